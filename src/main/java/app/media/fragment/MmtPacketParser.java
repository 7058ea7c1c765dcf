/*
 * Reassembles MMTP packets into media samples per payload track, learns which track carries audio
 * and which video, creates output tracks once enough data has arrived, aligns the two streams and
 * then hands finished samples to the sink. parsePacket drives each step: media fragments go into a
 * TrackBuffer's samples keyed by fragment timestamp, signalling messages feed the NtpTimeline pair
 * in TimelineState, and then tryInitTracks, syncTracks and flushReady run in that order. The track
 * id fields, trackInitDone and syncPending are shared by these stages and gate each later one.
 * setSink must be called before track init, since that stage creates tracks on the sink.
 */
package app.media.fragment;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

public class MmtPacketParser {

    /**
     * Per-track store of samples, kept in ascending fragment-timestamp order, plus the output
     * tracks created for it; complete turns true once one of its samples has finished its
     * metadata, and tryInitTracks reads that flag directly.
     */
    public class TrackBuffer {
        private TreeMap<Long, MediaSampleProcessor> samples = new TreeMap<>();

        private boolean complete = false;
        public long startTime= -1;

        public MediaSampleProcessor getSample(long sampleId) {
            return samples.get(sampleId);
        }

        public void putSample(long sampleId, MediaSampleProcessor sample) {
            samples.put(sampleId, sample);
        }

        public void markComplete() {
            complete = true;
        }

        /**
         * Keys are the per-buffer format index tno that tryInitTracks assigns from 0; flushReady
         * passes the whole map to outputSamples.
         */
        private TreeMap<Integer, TrackOutput> trackConfigs = new TreeMap<>();

        public void putTrackConfig(int id, TrackOutput queue) {
            trackConfigs.put(id, queue);
        }

        public TreeMap<Integer, TrackOutput> getTrackConfigs() {
            return trackConfigs;
        }
        public void removeSampleAt(long sampleId) {
            samples.remove(sampleId);
        }

        /**
         * Empties the samples and clears complete but keeps trackConfigs, so output tracks created
         * earlier stay registered.
         */
        public void clearAll() {
            if (samples != null)
                samples.clear();
            complete = false;
        }

    }
    /**
     * Joins signalling payloads split over several packets: a payload whose sequence directly
     * follows the last one is appended, while a gap discards what was buffered and starts again
     * from the new payload.
     */
    private class SignallingAssembler {
        private java.io.ByteArrayOutputStream buffer =
                new java.io.ByteArrayOutputStream();
        private long lastSeq = -1;

        public void appendPayload(long nextSeq,
                                  SignallingPayloadReader f) throws IOException {
            // A packet without payload only advances the sequence, so the next payload is judged
            // contiguous against it.
            if (f.getPayload() == null) {
                lastSeq = nextSeq;
                return;
            }
            // A sequence of -1 appends without a continuity check and leaves lastSeq at -1, so a
            // following 0 counts as contiguous.
            if (nextSeq == -1) {
                lastSeq = nextSeq;
                buffer.write(f.getPayload());
            }
            else {
                // Example: with lastSeq 5, nextSeq 6 appends; nextSeq 9 instead resets the buffer
                // and keeps only the new payload.
                if (lastSeq + 1 == nextSeq) {
                    buffer.write(f.getPayload());
                }
                else {
                    buffer.reset();
                    buffer.write(f.getPayload());
                }
                lastSeq = nextSeq;
            }
        }
        /**
         * Returns everything buffered since the last gap; this call does not clear the buffer.
         */
        public byte[] getBytes() {
            return buffer.toByteArray();
        }
    }

    /**
     * Per-stream record of NTP timestamp and local arrival time for each offset reported in
     * package table entries; syncTracks and flushReady look these up with the same ids they use as
     * TrackBuffer sample keys.
     */
    public class NtpTimeline {
        public TreeMap<Long, Long> ntpTimes = new TreeMap<>();
        public TreeMap<Long, Long> arrivalTimes = new TreeMap<>();

        public long baseOffset = 0;
        public long firstNtp = -1;
        public long lagOffset = 0;
        public long lastSeq = -1;
        public long cumulativeOffset = 0;
        public long accumulated = 0;
        public long lastDiff = 0;

        /**
         * Records the entry in both maps before validating it, so a rejected entry stays there.
         * Returns false when the timestamp is earlier than the first one seen or the offset moves
         * more than 10 from the previous one, leaving lastSeq unchanged. Example: firstNtp 1000,
         * lastSeq 4, then offset 6 with timestamp 1500 gives accumulated +2, lastSeq 6 and
         * lastDiff 500; a following offset 20 differs by 14 and is rejected.
         */
        public boolean addSample(PackageTableMessage.Location2 next, int type) {
            ntpTimes.put(next.offset, next.timestamp);
            arrivalTimes.put(next.offset, System.currentTimeMillis());
            if (firstNtp < 0)
                firstNtp = next.timestamp;
            else if (firstNtp > next.timestamp) {
                Log.e("MMTPacketParser", "NTP Rotate");
                return false;
            }
            if (lastSeq < 0) {
                lastSeq = next.offset;
                accumulated = 0;
            } else {
                if (Math.abs(next.offset - lastSeq) > 10) {
                    Log.e("MMTPacketParser", "NTP Rotate " + next.offset + ", " + lastSeq);
                    return false;
                }
                accumulated = accumulated + (next.offset - lastSeq);
                lastSeq = next.offset;
            }

            lastDiff = (next.timestamp - firstNtp);

            return true;
        }
        public void removeSample(long offset) {
            ntpTimes.remove(offset);
            arrivalTimes.remove(offset);
        }
        /**
         * Arrival wall-clock millis minus the NTP timestamp for this offset; both maps must hold
         * the offset, since unboxing a missing value throws NullPointerException.
         */
        public long getElapsed(long offset) {
            long ntp = ntpTimes.get(offset);
            long arrival = arrivalTimes.get(offset);
            return arrival - ntp;
        }
    }
    /**
     * Shared timing state handed to outputSamples and accumulateAudioDrop; syncOffset stays -1
     * until syncTracks aligns the streams, and dropTotal grows as leading audio samples are
     * dropped.
     */
    public class TimelineState {
        public NtpTimeline videoTimeline = new NtpTimeline();
        public NtpTimeline audioTimeline = new NtpTimeline();
        public long syncOffset = -1;
        public long dropTotal = 0;
    }

    private ExtractorOutput sink;
    public void setSink(ExtractorOutput sink) {
        this.sink = sink;
    }

    /**
     * Track buffers keyed by pt, the reader's payload size value for the packet.
     */
    private TreeMap<Integer, TrackBuffer> tracks = new TreeMap<>();
    private boolean trackInitDone = false;
    /**
     * Counts packets that got through parsePacket; tryInitTracks works on its own argument, not on
     * this field.
     */
    private int packetCount = 0;
    private boolean videoFound = false;
    private boolean audioFound = false;
    private MmtpExtractor.EventListener listener;

    /**
     * Duration of the first successfully output sample, -1 until then.
     */
    private long firstTimestamp = -1;
    /**
     * Buffer keys of the video and audio tracks, -1 until known; cast to int for map lookups.
     */
    private long videoTrackId = -1;
    private long audioTrackId = -1;

    private SignallingAssembler assembler = new SignallingAssembler();

    private TimelineState timeline = new TimelineState();
    /**
     * Stays true until syncTracks aligns the streams or finds one of them missing; flushReady
     * outputs nothing while it is true.
     */
    private boolean syncPending = true;

    /**
     * Only the buffers are cleared; trackInitDone, syncPending, the found flags, the track ids and
     * the timelines keep their values.
     */
    public void reset() {
        if (tracks != null) {
            Iterator<Integer> i = tracks.keySet().iterator();
            while (i.hasNext()) {
                tracks.get(i.next()).clearAll();
            }
        }
        tracks.clear();
    }

    // 2 = video, 1 = audio, 3 = text, -1 = other
    private int getMediaType(String mime) {
        if (mime.startsWith("video/"))
            return 2;
        else if (mime.startsWith("audio/"))
            return 1;
        else if (mime.startsWith("text/"))
            return 3;
        return -1;
    }
    /**
     * Waits for the value passed in (parsePacket passes its bytes argument) to reach 16384, then
     * proceeds once audio has been found or the value reaches 131072. Output tracks are built only
     * when every buffer has finished metadata; one incomplete buffer postpones the whole pass to a
     * later packet.
     */
    private void tryInitTracks(long packetCount) {
        if (!trackInitDone) {
            if (packetCount < 1024 * 16)
                return;
            else if (audioFound || packetCount >= 1024 * 128 || (videoFound && audioFound)) {
                if (tracks.size() > 0) {
                    Iterator<Integer> keys = tracks.keySet().iterator();
                    boolean complete = true;

                    while (keys.hasNext() && complete) {
                        Integer trackId = keys.next();
                        TrackBuffer track = tracks.get(trackId);
                        complete &= track.complete;
                    }

                    if (complete) {
                        int trackCount = 0;
                        int toff = 0;

                        // For each buffer, samples are scanned in key order until one yields at
                        // least one usable format; every format of that sample becomes an output
                        // track, numbered across all buffers by toff and within the buffer by tno.
                        Iterator<Integer> kt = tracks.keySet().iterator();
                        while (kt.hasNext()) {
                            Integer trackId = kt.next();
                            TrackBuffer track = tracks.get(trackId);
                            boolean got = false;
                            Iterator<Long> s = track.samples.keySet().iterator();
                            while (!got && s.hasNext()) {
                                Long sid = s.next();
                                MediaSampleProcessor p = track.samples.get(sid);
                                if (p == null)
                                    continue;
                                TreeMap<Long, SampleMetadata.TrackFormat> tracks = p.getTrackSamples();
                                Iterator<Long> i = tracks.keySet().iterator();
                                //create media track instance for each track
                                int tno = 0;

                                while (i.hasNext()) {
                                    Long skey = i.next();
                                    SampleMetadata.TrackFormat format = tracks.get(skey);
                                    if (format.getFormat() == null)
                                        continue;
                                    // The buffer key of the last audio or video format seen
                                    // overwrites the ids that parsePacket set earlier.
                                    switch (getMediaType(format.getFormat().sampleMimeType)) {
                                        case 1:
                                            audioTrackId = trackId;
                                            break;
                                        case 2:
                                            videoTrackId = trackId;
                                            break;
                                    }
                                    //initialize media track here
                                    Log.d("MMTPacketParser", "track init " + tno + ", " + format.getFormat().sampleMimeType);

                                    // createTrack receives the running index and the media type
                                    // code, and the format is set before the output is stored
                                    // under tno.
                                    TrackOutput queue = sink.createTrack(toff, getMediaType(format.getFormat().sampleMimeType));
                                    queue.setFormat(format.getFormat());
                                    track.putTrackConfig(tno, queue);

                                    tno++;
                                    toff++;
                                    trackCount++;
                                    got = true;
                                }

                            }
                        }
                        // tracks is the field again here, so init completes when the number of
                        // created tracks equals the number of buffers, for example two buffers
                        // with one format each; otherwise trackInitDone stays false and the pass
                        // repeats on later packets.
                        if (trackCount > 0 && tracks.size() == trackCount) {
                            sink.flush();
                            sink.seek(new SeekCommand(-9223372036854775807L));
                            trackInitDone = true;
                            Log.d("MMTPacketParser", "track init done");
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops every sample whose id is below the first synced id of its track; ascending TreeMap
     * order lets each scan stop at the first id that is kept. Keys are gathered first because
     * removing from the map while iterating its key set would throw
     * ConcurrentModificationException. Both track ids must name existing buffers.
     */
    private void trimSamples(long firstVideoId, long firstAudioId) {
        TrackBuffer video = tracks.get((int)videoTrackId);
        Iterator<Long> paI = video.samples.keySet().iterator();

        ArrayList<Long> remove = new ArrayList<>();
        while (paI.hasNext()) {
            Long a = paI.next();
            if (a < firstVideoId)
                remove.add(a);
            else
                break;
        }
        if (!remove.isEmpty()) {
            Iterator<Long> ll = remove.iterator();
            while(ll.hasNext()) {
                Long k = ll.next();
                video.samples.remove(k);
            }
        }


        remove.clear();

        TrackBuffer audio = tracks.get((int)audioTrackId);
        Iterator<Long> paA = audio.samples.keySet().iterator();

        while (paA.hasNext()) {
            Long a = paA.next();
            if (a < firstAudioId)
                remove.add(a);
            else
                break;
        }
        if (!remove.isEmpty()) {
            Iterator<Long> ll = remove.iterator();
            while(ll.hasNext()) {
                Long k = ll.next();
                audio.samples.remove(k);
            }
        }


    }
    /**
     * Aligns audio and video by the arrival times of the first complete sample in each buffer,
     * doing its work only once after track init. A missing audio or video track ends syncing at
     * once with nothing trimmed.
     */
    private void syncTracks() {

        if (!trackInitDone ) return;

        if (!syncPending) return;

        if (audioTrackId < 0) {
            syncPending = false;
            return;
        }
        if (videoTrackId < 0) {
            syncPending = false;
            return;
        }

        long vts = -1, ats = -1;
        long firstVideoId = -1, firstAudioId = -1;
        TrackBuffer video = tracks.get((int)videoTrackId);
        Iterator<Long> paI = video.samples.keySet().iterator();
        while (paI.hasNext()) {
            long id = paI.next();
            MediaSampleProcessor p = video.samples.get(id);
            if (p == null || !p.isComplete())
                continue;
            firstVideoId = id;
            // Unboxing throws NullPointerException if the timeline holds no arrival time for this
            // sample id.
            vts = (timeline.videoTimeline.arrivalTimes.get(id));
            break;
        }

        TrackBuffer audio = tracks.get((int)audioTrackId);
        Iterator<Long> paA = audio.samples.keySet().iterator();
        while (paA.hasNext()) {
            long id = paA.next();
            MediaSampleProcessor p = audio.samples.get(id);
            if (p == null || !p.isComplete())
                continue;
            firstAudioId = id;
            ats = (timeline.audioTimeline.arrivalTimes.get(id));
            break;
        }

        // Waits for a complete sample in both tracks; syncPending stays true, so the next packet
        // retries.
        if (vts<0 || ats<0)
            return;
        long diff = vts - ats;

        // Example: video arriving at 5000 and audio at 5040 gives diff -40, inside the 100 ms
        // window; syncOffset then comes from the stream that arrived later, here audio.
        if (Math.abs(diff)<100) {
            syncPending = false;
            trimSamples(firstVideoId, firstAudioId);

            if (diff > 0)
                timeline.syncOffset = timeline.videoTimeline.getElapsed(firstVideoId);
            else
                timeline.syncOffset = timeline.audioTimeline.getElapsed(firstAudioId);
            // cumulativeOffset starts each stream from the NTP timestamp of its first kept sample.
            timeline.videoTimeline.cumulativeOffset = timeline.videoTimeline.ntpTimes.get(firstVideoId);
            timeline.audioTimeline.cumulativeOffset =  timeline.audioTimeline.ntpTimes.get(firstAudioId);

            // media clock found
            if (listener != null) {
                listener.onEvent(102, 0);
            }

        }
        else {
            // Outside the window, when video is 100 ms or more behind (5300 against 5000), the
            // first audio sample and its timeline entry are discarded and syncing stays pending,
            // so the next call tries the following audio sample. When audio is behind, video keeps
            // its samples, video lagOffset becomes diff times 1000 (audio 250 later gives -250000)
            // and syncing completes on the audio start.
            if (diff > 0) {
                //sync on video start time
                timeline.audioTimeline.removeSample(firstAudioId);
                audio.samples.remove(firstAudioId);
            }
            else {
                //sync on audio start time
                timeline.videoTimeline.lagOffset = diff * 1000;
                timeline.videoTimeline.cumulativeOffset = timeline.videoTimeline.ntpTimes.get(firstVideoId);
                timeline.audioTimeline.cumulativeOffset =  timeline.audioTimeline.ntpTimes.get(firstAudioId);

                syncPending = false;
                trimSamples(firstVideoId, firstAudioId);
                timeline.syncOffset = timeline.audioTimeline.getElapsed(firstAudioId);

                if (listener != null) {
                    listener.onEvent(102, 0);
                }
            }
        }

    }

    /**
     * Processes one parsed packet and returns the state for the caller. A rejected package table
     * returns NTP_ROTATE at once, skipping init, sync, output and packetCount; an unsupported
     * payload returns ERROR the same way.
     */
    public MmtpExtractor.ReadState parsePacket(PacketReader reader, long bytes, boolean skipSignalling) {
        MmtpExtractor.ReadState state = MmtpExtractor.ReadState.READ_MODE;
        int pt = reader.getPayloadSize();

        Payload frag = reader.getPayload();

        if (frag instanceof FragmentHeaderParser) {
            FragmentHeaderParser p = (FragmentHeaderParser) frag;

            TrackBuffer trackBuf = tracks.get(pt);
            if (trackBuf == null) trackBuf = new TrackBuffer();

            // Fragments of one sample share its fragment timestamp, so a new processor is created
            // only for the first fragment seen; it also keeps that packet's header timestamp.
            MediaSampleProcessor sample = trackBuf.getSample(p.getTimestamp());

            if (sample == null) {
                sample = new MediaSampleProcessor(p.getTimestamp(), reader.getHeader().getTimestamp());
                sample.setListener(listener);
            }

            state = sample.processFragment(reader.getHeader(), p);

            if (state == MmtpExtractor.ReadState.FRAGMENT_META_DONE) {
                trackBuf.markComplete();

                // Runs only while neither media kind is known: the first sample to finish metadata
                // with recognised formats sets the found flags and marks pt as the audio or video
                // track.
                if (!videoFound && !audioFound) {
                    TreeMap<Long, SampleMetadata.TrackFormat> tracks = sample.getTrackSamples();
                    Iterator<Long> i = tracks.keySet().iterator();
                    while (i.hasNext()) {
                        Long k = i.next();
                        SampleMetadata.TrackFormat format = tracks.get(k);
                        if (format.getFormat() == null)
                            continue;
                        switch (getMediaType(format.getFormat().sampleMimeType)) {
                            case 1:
                                audioFound = true;
                                audioTrackId = pt;
                                break;
                            case 2:
                                videoFound = true;
                                videoTrackId = pt;
                                break;
                        }
                    }
                }
                trackBuf.putSample(p.getTimestamp(), sample);
            } else if (state == MmtpExtractor.ReadState.READ_MODE_ERROR) {
                // A failed sample is dropped before track init but kept afterwards; either way the
                // state becomes READ_MODE so reading continues.
                if (!trackInitDone) {
                    trackBuf.removeSampleAt(p.getTimestamp());
                }
                else
                    trackBuf.putSample(p.getTimestamp(), sample);
                state = MmtpExtractor.ReadState.READ_MODE;
            } else {
                trackBuf.putSample(p.getTimestamp(), sample);
            }
            // Stores a newly created buffer; for an existing one this puts the same object back.
            tracks.put(pt, trackBuf);

        } else if (frag instanceof SignallingPayloadReader) {
            boolean processed = true;
            // Parses the raw payload first; only when that fails is it appended to the assembler,
            // using the header presentation time as the sequence number, and the joined bytes are
            // parsed again.
            if (skipSignalling) {
                //reassemble if needed, otherwise dont
                SignallingPayloadReader f = (SignallingPayloadReader) frag;
                if (f.getPayload() != null) {
                    SignallingMessage msg = SignallingPayloadReader.parseMessage(f.getPayload());
                    if (msg != null) {
                        processed = processDecoded(pt, msg);
                    } else {
                        try {
                            assembler.appendPayload(reader.getHeader().getPresentationTime(), f);
                            msg = SignallingPayloadReader.parseMessage(assembler.getBytes());
                            if (msg != null) {
                                processed = processDecoded(pt, msg);
                            }
                        } catch (IOException e) {
                            // An IOException is only printed, and processed stays true.
                            e.printStackTrace();
                        }
                    }
                }
            }
            else {
                SignallingPayloadReader f = (SignallingPayloadReader) frag;
                // Without skipSignalling, the message the reader has already decoded is used as
                // is.
                SignallingMessage msg = f.getMessage();
                if (msg != null)
                    processed = processDecoded(pt, msg);
            }

            // streams out of sync
            if (!processed) {
                if (listener != null)
                    listener.onEvent(1005, 0);
                return MmtpExtractor.ReadState.NTP_ROTATE;
            }
        }
        else {
            Log.e("MMTPacketParser", "UnSupported payLoad type");
            state = MmtpExtractor.ReadState.ERROR;
            return state;
        }


        // Runs on each packet in this order: init must precede sync, and output begins only after
        // sync.
        tryInitTracks(bytes);
        syncTracks();

        if (!flushReady()) {
            if (listener != null) {
                listener.onEvent(1005, 0);
            }
            state = MmtpExtractor.ReadState.NTP_ROTATE;
            return state;
        }

        packetCount++;
        return state;
    }

    /**
     * Forwards XML text to the listener and feeds package table entries into the timelines.
     * Entries whose assetId starts with mp4a go to audio, all others to video; processed keeps
     * only the result of the last entry added.
     */
    private boolean processDecoded(long track, SignallingMessage msg) {
        boolean processed = true;

        if (msg instanceof XmlMetadataParser) {
            String xml = ((XmlMetadataParser)msg).getXmlText();
            if (xml != null && listener != null) {
                listener.onMessage(xml);
            }
        }
        else if (msg instanceof PackageTableMessage) {
            ArrayList<PackageTableMessage.Location2> entries = ((PackageTableMessage) msg).getEntries();

            for (int i = 0; i < entries.size(); i++) {
                PackageTableMessage.Location2 next = entries.get(i);
                if (next != null & next.assetId != null)
                {
                    if (next.assetId.startsWith("mp4a")) {
                        processed = timeline.audioTimeline.addSample(entries.get(i), 1);
                    }
                    else
                        processed = timeline.videoTimeline.addSample(entries.get(i), 2);
                }
            }
            // audio sample added
            if (audioTrackId>=0 && audioTrackId == track && listener != null && entries.size() > 0) {
                // The first entry's timestamp is reported only when this table arrived on the
                // audio track's key.
                PackageTableMessage.Location2 next = entries.get(0);
                listener.onEvent(1004, next.timestamp);
            }
            // video sample added
            if (videoTrackId>=0 && videoTrackId == track && listener != null && entries.size() > 0) {
                PackageTableMessage.Location2 next = entries.get(0);
                listener.onEvent(1003, next.timestamp);
            }

        }
        return processed;

    }
    /**
     * Outputs at most one complete sample per track per call, video first; before track init or
     * while sync is pending nothing is output. An output sample is removed whether or not
     * outputSamples reports success, and the first success records firstTimestamp and fires event
     * 103.
     */
    private boolean flushReady() {
        if (!trackInitDone) return true;

        if (!syncPending) {
            ArrayList<Long> toRemove = new ArrayList<>();
            if (videoTrackId >= 0) {

                TrackBuffer t = tracks.get((int) videoTrackId);
                if (t != null) {
                    Iterator<Long> ss = t.samples.keySet().iterator();
                    boolean got = false;
                    while (!got && ss.hasNext()) {
                        Long sid = ss.next();
                        MediaSampleProcessor p = t.samples.get(sid);
                        if (p == null || !p.isComplete())
                            continue;
                        boolean processed = p.outputSamples(sid, t.getTrackConfigs(), timeline);
                        if (firstTimestamp < 0 && processed) {
                            firstTimestamp = p.getDurationUs();
                            // playout started
                            if (listener != null) {
                                listener.onEvent(103, 0);
                            }
                        }
                        got = true;
                        toRemove.add(sid);
                    }
                    Iterator<Long> sr = toRemove.iterator();
                    while (sr.hasNext()) {
                        Long sid = sr.next();
                        t.samples.remove(sid);
                    }
                }
            }
            if (audioTrackId >= 0) {
                toRemove.clear();
                TrackBuffer a = tracks.get((int) audioTrackId);
                if (a != null) {
                    // drop an incomplete leading audio sample
                    if (a.samples.size() >= 2) {
                        Iterator<Long> ss = a.samples.keySet().iterator();
                        Long sid1 = ss.next();
                        Long sid2 = ss.next();
                        MediaSampleProcessor p1 = a.samples.get(sid1);
                        MediaSampleProcessor p2 = a.samples.get(sid2);

                        if (p1 == null || !p1.isComplete()) {
                            Log.d("MMTPacketParser", "Audio Drop " + sid1 + ", " + sid2);
                            // With NTP times for both leading ids, the incomplete sample is
                            // dropped only when the next one is complete or has a positive NTP
                            // time, and accumulateAudioDrop records it in the timeline; otherwise
                            // it waits. A null sample or a missing NTP time removes it at once and
                            // adds a fixed 1066000 to dropTotal.
                            if (p1 != null && timeline.audioTimeline.ntpTimes.get(sid1) != null &&
                                    timeline.audioTimeline.ntpTimes.get(sid2) != null) {
                                if (p2.isComplete() || timeline.audioTimeline.ntpTimes.get(sid2) > 0) {
                                    p1.accumulateAudioDrop(sid1, sid2, timeline);
                                    a.samples.remove(sid1);
                                }
                            } else {
                                a.samples.remove(sid1);
                                timeline.dropTotal = timeline.dropTotal + 1066000;
                            }
                        }
                    }

                    // Same single-sample output as for video, now on what remains after any drop.
                    Iterator<Long> ss = a.samples.keySet().iterator();
                    boolean got = false;
                    while (!got && ss.hasNext()) {
                        Long sid = ss.next();
                        MediaSampleProcessor p = a.samples.get(sid);
                        if (p == null || !p.isComplete())
                            continue;
                        boolean processed = p.outputSamples(sid, a.getTrackConfigs(), timeline);
                        if (firstTimestamp < 0 && processed) {
                            firstTimestamp = p.getDurationUs();
                            if (listener != null) {
                                listener.onEvent(103, 0);
                            }
                        }
                        got = true;
                        toRemove.add(sid);
                    }
                    Iterator<Long> sr = toRemove.iterator();
                    while (sr.hasNext()) {
                        Long sid = sr.next();
                        a.samples.remove(sid);
                    }
                }
            }
        }
        else
            return true;
        return true;
    }
}
