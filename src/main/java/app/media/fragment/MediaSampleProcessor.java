/*
 * Gathers the fragments of one duration and turns them into samples. processFragment sends
 * metadata fragments (types 0 and 1) through reassembly into the two metadata parsers, which fill
 * the shared trackSamples formats. It sends media fragments (type 2) into TrackBuffer objects that
 * join their parts and parse one packet each. isComplete tells the caller when metadata is done
 * and enough buffers are finished. outputSamples then pairs each formatted track's sample entries
 * with the buffers, derives timestamps from the shared TimelineState, writes to that track's
 * output and clears the buffers.
 */
package app.media.fragment;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * Collects the fragments of one duration, parses their metadata and samples
 * and hands the samples to the track outputs.
 */
public class MediaSampleProcessor {

    /**
     * Converted from the constructor's milliseconds, so 2000 ms becomes 2,000,000 µs.
     */
    private long durationUs;
    private long baseTimeUs;

    /**
     * Keyed by the getDuration() value of each extended stream header. The ascending key order
     * decides which sample entry each buffer is paired with in outputSamples.
     */
    private TreeMap<Long, TrackBuffer> trackBuffers;
    /**
     * Latched true by isComplete once all its checks pass; after that they are not run again.
     */
    private boolean complete;

    /**
     * Once true, later metadata fragments are ignored and answered with READ_MODE.
     */
    private boolean fragmentMetaDone;
    /**
     * Partial metadata payloads keyed by fragment index; a repeated index replaces the earlier
     * part.
     */
    private TreeMap<Integer, byte[]> metaFragments;
    //parsed fragment meta for this duration
    private SampleReader videoMeta;
    /**
     * Set only when a type-1 parse succeeds; checkMetaComplete needs both this and videoMeta to be
     * non-null.
     */
    private SegmentMetaParser audioMeta;
    /**
     * The metadata parsers receive this same map and fill it. Only entries with a format are
     * counted and output.
     */
    private TreeMap<Long, SampleMetadata.TrackFormat> trackSamples;
    /**
     * Total entries of all formatted tracks, summed once when metadata completes. isComplete waits
     * until at least this many buffers exist.
     */
    private int pendingSampleCount;

    private boolean active;
    /**
     * Passed to both metadata parsers, and used by outputSamples to raise event 1006 for video
     * tracks.
     */
    private MmtpExtractor.EventListener listener;

    public MediaSampleProcessor(long baseTimeUs, long durationMs) {
        super();
        this.baseTimeUs = baseTimeUs;
        this.durationUs = durationMs * 1000L;
        trackBuffers = new TreeMap<Long, TrackBuffer>();
        complete = false;
        fragmentMetaDone = false;
        metaFragments = new TreeMap<Integer, byte[]>();
        videoMeta = null;
        audioMeta = null;
        trackSamples = new TreeMap<Long, SampleMetadata.TrackFormat>();
        pendingSampleCount = 0;
        listener = null;
        active = true;
    }

    public long getDurationUs() {
        return durationUs;
    }

    public void setListener(MmtpExtractor.EventListener listener) {
        this.listener = listener;
    }

    public TreeMap<Long, SampleMetadata.TrackFormat> getTrackSamples() { return trackSamples;}

    /**
     * Fragment type 0 is parsed by SampleReader.parseAll and type 1 by SegmentMetaParser.parse. A
     * parser is kept only when it succeeds, and any other type yields false.
     */
    private boolean parseMeta(FragmentHeaderParser fp, byte[] data) {
        boolean ret = false;
        switch (fp.getFragmentType()) {
            case 0:
                SampleReader vr = new SampleReader(trackSamples, listener);
                boolean vret = vr.parseAll(data);
                if (vret)
                    videoMeta = vr;
                ret = vret;
                break;
            case 1:
                SegmentMetaParser ar = new SegmentMetaParser(trackSamples, listener);
                boolean aret = ar.parse(data);
                if (aret)
                    audioMeta = ar;
                // ret is still false here, so the result is just aret.
                ret = ret || aret;
                break;
            default: break;
        }
        return ret;
    }

    /**
     * Returns true at once when metadata was already finished, so the count below is added only
     * once; otherwise both parsers must exist. For example, formatted tracks with 30 and 47
     * entries add 77, and a track without a format adds nothing.
     */
    private boolean checkMetaComplete() {
        boolean complete = fragmentMetaDone;
        if (complete)
            return complete;
        complete = (videoMeta != null && audioMeta != null);
        if (complete) {
            // count the samples of all tracks that have a format
            Set<Long> keys = trackSamples.keySet();
            for (long k : keys) {
                SampleMetadata.TrackFormat tf = trackSamples.get(k);
                if (tf.getFormat() == null)
                    continue;
                List<TrackBoxParser.FragmentSample> samples = tf.getEntries();
                pendingSampleCount += samples.size();
            }
        }

        return complete;
    }

    /**
     * Fragment types 0 and 1 are metadata, 2 is media, and anything else is logged and answered
     * with ERROR. The frame type is read as 2 bits, so the frame-type switches only ever see 0 to
     * 3.
     */
    public MmtpExtractor.ReadState processFragment(SampleHeader h, FragmentHeaderParser fp) {

        // fragment metadata
        if ((fp.getFragmentType() == 0) ||
                (fp.getFragmentType() == 1)) {

            if (fragmentMetaDone)
                return MmtpExtractor.ReadState.READ_MODE;

            boolean ret = false;
            switch (fp.getFrameType()) {
                case 0:
                    // complete payload
                    ret = parseMeta(fp, fp.getPayload());
                    break;
                case 1:
                case 2:
                    // partial payloads are collected
                    metaFragments.put(fp.getFragmentIndex(), fp.getPayload());
                    return MmtpExtractor.ReadState.READ_MODE;
                case 3:
                    // last part: join the collected payloads
                    metaFragments.put(fp.getFragmentIndex(), fp.getPayload());
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    // Parts are joined from the highest fragment index down, so indexes 0, 1 and 2
                    // are written as 2, 1, 0.
                    Set<Integer> keys = metaFragments.descendingKeySet();
                    for (int k : keys) {
                        byte[] m = metaFragments.get(k);
                        if (m != null) {
                            try {
                                outputStream.write(m);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    ret = parseMeta(fp, outputStream.toByteArray());
                    outputStream.reset();
                    break;
            }

            // A failed parse drops all collected parts. fragmentMetaDone stays false, so later
            // metadata fragments are still parsed.
            if (!ret) {
                Log.e("MediaProcessingUnit","FragementMeta Parse Fail "+fp.getTimestamp());
                metaFragments.clear();
                return MmtpExtractor.ReadState.ERROR;
            }

            // Becomes true only after both parsers have succeeded; until then each success just
            // returns READ_MODE.
            fragmentMetaDone = checkMetaComplete();

            if (fragmentMetaDone) {
                metaFragments.clear();
                return MmtpExtractor.ReadState.FRAGMENT_META_DONE;
            }

            return MmtpExtractor.ReadState.READ_MODE;
        } else if (fp.getFragmentType() == 2) {
            // media fragment
            TrackMarker st = fp.getStreamHeader();
            // A compact stream header fails this test, so such fragments are passed over with
            // READ_MODE.
            if (st instanceof PresentationTimeInfo) {
                long trackId = ((PresentationTimeInfo)st).getDuration();

                TrackBuffer tb = trackBuffers.get(trackId);
                // A new buffer reaches trackBuffers only through the puts below.
                if (tb == null) {
                    tb = new TrackBuffer(baseTimeUs, trackId);
                }
                // After finishBuild a buffer is complete, so later fragments with the same key are
                // dropped.
                if (!tb.isComplete()) {
                    switch (fp.getFrameType()) {
                        case 1:
                        case 2:
                            tb.addPayload(fp.getFragmentIndex(), fp.getPayload());
                            trackBuffers.put(trackId, tb);
                            break;
                        // Frame types 3 and 0 both end the buffer: the part is added, then
                        // finishBuild joins and parses all parts.
                        case 3:
                        case 0:
                            tb.addPayload(fp.getFragmentIndex(), fp.getPayload());
                            //tb finished parsing
                            if (!tb.finishBuild()){
                                Log.e("MediaProcessingUnit","MediaSample parse Fail "
                                        +h.getPacketSize()+", "+fp.getTimestamp()+", "+trackId);
                                // The buffer is stored even when parsing fails, so isComplete
                                // still counts it as a complete buffer.
                                trackBuffers.put(trackId, tb);
                                return MmtpExtractor.ReadState.READ_MODE_ERROR;
                            }
                            trackBuffers.put(trackId, tb);
                            return MmtpExtractor.ReadState.READ_MODE;
                        default: break;
                    }
                }
            }
            return MmtpExtractor.ReadState.READ_MODE;
        }
        // Reached for fragment types 3 to 15.
        Log.e("MediaProcessingUnit","Error UnKnown Fragment Type : "+fp.getFragmentType());
        return MmtpExtractor.ReadState.ERROR;
    }

    /**
     * Every formatted track walks all buffers in ascending key order, pairing the n-th buffer with
     * its n-th sample entry. Returns true if any valid packet was handled, even when its write was
     * skipped or threw.
     */
    public boolean outputSamples(final long pts, TreeMap<Integer, TrackOutput> trackOutputs, final MmtPacketParser.TimelineState timelineState) {
        boolean sampleParsed = false;
        int trackIndex = 0;
        long trackStartTime;
        long trackTimeOffset = 0;
        Set<Long> trackIds = trackSamples.keySet();

        for (Long l : trackIds) {
            // Every track starts from the audio base offset, in track time units; video tracks
            // replace it below.
            trackStartTime = timelineState.audioTimeline.baseOffset;
            trackTimeOffset = 0;

            SampleMetadata.TrackFormat tf = trackSamples.get(l);
            if ((tf.getFormat() == null))
                continue;

            // trackIndex counts only formatted tracks, so outputs are looked up as 0, 1 and so on
            // in that order. A missing output still updates the track's timing but writes nothing.
            TrackOutput output = trackOutputs.get(trackIndex);
            trackIndex++;

            ArrayList<TrackBoxParser.FragmentSample> samples = tf.getEntries();
            boolean encrypted = tf.hasEncryption();
            // Any encrypted track ends the whole call with an exception, and tracks after it are
            // not handled.
            if (encrypted) {
                throw new UnsupportedOperationException("Drm Does not support yet");
            }

            ArrayDeque crypts = tf.getCryptoInfos();
            tf.getKeyIds();
            if (encrypted) {
                if (crypts.size() != trackBuffers.size())
                    Log.e("MediaProcessingUnit","ERROR Encryt Table size Mismatch"+crypts.size()+","+trackBuffers.size());
            }

            if (tf.isAvc() || tf.isHevc()) {
                // video timestamps are taken relative to the NTP time of this pts when it is known
                if (timelineState.videoTimeline.ntpTimes.containsKey(pts)) {
                    long ntp = timelineState.videoTimeline.ntpTimes.get(pts);
                    // When NTP time is known for this pts, timestamps become offsets from the
                    // video cumulative offset in µs, less the dropped audio time. For example, ntp
                    // 5000, cumulative 4000 and dropTotal 200,000 give 800,000.
                    trackTimeOffset = (ntp - timelineState.videoTimeline.cumulativeOffset) * 1000L - timelineState.dropTotal;
                    trackStartTime = 0L;
                }
                else {
                    //fallback
                    Log.d("MediaProcessingUnit", "Video NTP Miss, use timeTick " + timelineState.videoTimeline.baseOffset);
                    trackStartTime = timelineState.videoTimeline.baseOffset;
                }
                if (listener != null) {
                    listener.onEvent(1006, pts);
                }
            }

            long lastSampleTime = 0L;
            int sampleIndex = 0;
            Set<Long> indexes = trackBuffers.keySet();
            for (long index : indexes) {
                TrackBuffer tb = trackBuffers.get(index);
                MmtpParser.MmtpPacket audio = tb.getSampleInfo();
                // A buffer without a packet still uses up one sample index, keeping later buffers
                // aligned with their entries.
                if (audio == null) {
                    sampleIndex++;
                    continue;
                }
                if (audio.isValid()) {
                    TrackBoxParser.FragmentSample sample = samples.get(sampleIndex);

                    // getTrackIdValue serves as the timescale here. For example, timeOffset 0,
                    // trackStartTime 90000 and a value of 90000 give 1,000,000 µs, plus
                    // trackTimeOffset.
                    long sampleTime = (sample.timeOffset + trackStartTime)*1000000L/tf.getTrackIdValue()+trackTimeOffset;
                    if (sampleTime < 0L) {
                        Log.w("MediaProcessingUnit", "Negative sampletime!");
                        sampleTime = 0L;
                    }

                    // trackStartTime is decoding time
                    long decodeTime = (sample.duration * 1000000L / tf.getTrackIdValue());
                    // Advances in track units, for example by 3000 to 93000, so the next sample
                    // starts where this one ends. decodeTime holds only this sample's duration in
                    // µs; 3000 at 90000 gives 33,333.
                    trackStartTime += sample.duration;
                    int size = (int)audio.length;
                    long flags = sample.flags;
                    int sampleSize = sample.size;

                    try {
                        // Audio payloads are written unchanged, each with flag 1.
                        if (!tf.isAvc() && !tf.isHevc()) {
                            if (output != null && sampleTime >= 0L) {
                                output.sampleData(new ByteReader(audio.payload), size);
                                sendSample(output, sampleTime, 1, size);
                            }
                        } else {
                            // The lag offset is added only to positive times, and the result is
                            // clamped at 0 again.
                            if (sampleTime > 0L)
                                sampleTime = sampleTime + timelineState.videoTimeline.lagOffset;
                            if (sampleTime < 0L) sampleTime = 0L;

                            // The copy lets the Annex B rewrite change the bytes without touching
                            // the packet's own array.
                            NalSample nal = new NalSample(audio.payload);
                            nal.ptsUs = sampleTime;
                            nal.dtsUs = decodeTime;
                            // getMaxInputSize is passed as the NAL length-field size. A sample
                            // that fails conversion is not written but still counts as parsed.
                            if (convertToAnnexB(nal, tf.getMaxInputSize(), tf.isAvc(), tf.isHevc())) {
                                if (output != null) {
                                    output.sampleData(new ByteReader(nal.data), nal.length);
                                    int flag = nal.keyFrame ? 1 : 0;
                                    sendSample(output, nal.ptsUs, flag, nal.length);
                                }
                            }
                        }
                    } catch (final IllegalArgumentException e) {
                        e.printStackTrace();
                    }

                    sampleParsed = true;
                    lastSampleTime = sampleTime;

                } else {
                    // invalid sample, only its timing is used
                    TrackBoxParser.FragmentSample sample = samples.get(sampleIndex);
                    // Unlike the valid path, trackTimeOffset is not added here.
                    long sampleTime = (sample.timeOffset + trackStartTime)*1000000L/tf.getTrackIdValue();
                    if (sampleTime < 0L) {
                        Log.w("MediaProcessingUnit", "Negative sampletime!");
                        sampleTime = 0L;
                    }
                    lastSampleTime = sampleTime;

                    long decodeTime = (sample.duration * 1000000L / tf.getTrackIdValue());
                    trackStartTime += sample.duration;
                }

                sampleIndex++;
            }
            if (tf.isAvc() || tf.isHevc()){
                // lastSampleTime is in µs, so it is scaled back to track units: 1,000,000 µs at
                // 90000 becomes 90000.
                timelineState.videoTimeline.baseOffset = scaleTimestamp(lastSampleTime, tf.getTrackIdValue());
                timelineState.videoTimeline.removeSample(pts);
            }
            else {
                timelineState.audioTimeline.baseOffset = trackStartTime;
                timelineState.audioTimeline.removeSample(pts);
            }
        }

        // Buffers are dropped only after every track has read them.
        trackBuffers.clear();

        return sampleParsed;
    }

    /**
     * BigInteger keeps the product from overflowing a long before the division. The result is
     * truncated, so 1,000,001 µs at 90000 gives 90000.
     */
    public long scaleTimestamp(long timestamp, long targetTimescale) {
        return BigInteger.valueOf(timestamp)
                .multiply(BigInteger.valueOf(targetTimescale))
                .divide(BigInteger.valueOf(1000000L)).longValue();
    }

    private void sendSample(TrackOutput output, long pts, int flag, int size) {
        output.sampleMetadata(pts, flag, size, 0, null);
    }

    /**
     * Needs finished metadata, at least pendingSampleCount buffers, at least one buffer, and every
     * buffer complete. For example, 77 pending with 76 buffers gives false. A buffer whose parse
     * failed still counts as complete.
     */
    public boolean isComplete() {
        boolean ret = complete;
        if (ret)
            return ret;

        ret = (fragmentMetaDone && (videoMeta != null && audioMeta != null));
        if (ret && (pendingSampleCount > trackBuffers.size()))
            return false;
        ret = ret && (trackBuffers.size() > 0);
        if (ret == false)
            return ret;
        boolean isSampleDone = true;
        Set<Long> idset = trackBuffers.keySet();
        for (long l : idset) {
            TrackBuffer tb = trackBuffers.get(l);
            isSampleDone = isSampleDone && tb.isComplete();
        }

        ret = ret && isSampleDone;
        if (ret)
            complete = ret;

        return ret;
    }

    /**
     * Gathers the parts of one media fragment by fragment index and parses the joined bytes into
     * one packet when finishBuild runs.
     */
    public class TrackBuffer {
        private long baseTime;
        private long trackId;
        private MmtpParser sampleInfo;
        /**
         * Set at the start of finishBuild, whatever the parse result.
         */
        private boolean complete;
        private TreeMap<Long, byte[]> payloads;

        public TrackBuffer(long baseTime, long trackId) {
            super();
            this.baseTime = baseTime;
            this.trackId = trackId;
            this.sampleInfo = null;
            this.complete = false;
            payloads = new TreeMap<Long, byte[]>();
        }

        public void addPayload(long key, byte[] data) {
            try {
                payloads.put(key, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Joins the parts from the highest index down. It sums their sizes first so the buffer is
         * allocated exactly, and it skips null parts.
         */
        private ByteBuffer concatPayloads() {
            int totalCount = 0;
            Set<Long> indexes = payloads.descendingKeySet();
            for (long i : indexes) {
                byte[] tmp = payloads.get(i);
                if (tmp != null) {
                    totalCount += tmp.length;
                }
            }
            ByteBuffer buffer = ByteBuffer.allocate(totalCount);
            // put leaves the position at the end, so it is reset to 0 before returning and the
            // parser reads from the first byte.
            for (long i : indexes) {
                byte[] tmp = payloads.get(i);
                if (tmp != null) {
                    buffer.put(tmp);
                }
            }
            ((Buffer) buffer).position(0);
            return buffer;
        }

        public boolean finishBuild() {
            complete = true;
            ByteBuffer buffer = concatPayloads();
            sampleInfo = new MmtpParser();
            boolean parsed = sampleInfo.parse(buffer);
            ((Buffer) buffer).clear();
            return parsed;
        }

        public boolean isComplete() {
            return complete;
        }

        /**
         * Null until finishBuild has run.
         */
        public MmtpParser.MmtpPacket getSampleInfo() {
            if (sampleInfo == null) {
                return null;
            }
            return sampleInfo.getPacket();
        }

    }

    /**
     * Replaces the length fields of the NAL units with start codes, widening 1 and 2 byte
     * length fields to 4 bytes, and marks key frames.
     */
    protected boolean convertToAnnexB(NalSample nal, int naluLength, boolean parseAvc, boolean parseHevc) {
        // Rewrites nal.data in place, one unit per pass. offset is the read position, count is the
        // current data length, and startCodeOffset marks the current length field, where 00 00 00
        // 01 is written. Any exception, such as an index past the array, yields false.
        try {
            int offset = 0;
            int count = nal.length;
            int originHeaderLength = 4;
            int headerSize = 0;
            int dstSize = 0;
            // start codes are written where each length field began
            int startCodeOffset = 0;

            while (offset < count) {
                // The length field itself must fit in the remaining data.
                if ((offset + naluLength) > count) {
                    throw new IllegalArgumentException("no room to add nal length");
                }

                switch (naluLength) {
                    case 1:
                    case 2:
                        // The 1- or 2-byte length is read before widening. The array then grows by
                        // 4 minus naluLength, and the rest shifts right so the field fills 4
                        // bytes. For example, a 2-byte field of 0x0005 with 5 data bytes (7 in
                        // all) becomes 9 bytes with the data at 4.
                        headerSize = (naluLength==1)? (nal.data[offset] & 0xff) :
                                (naluLength==2)?((nal.data[offset]  & 0xff) << 8)
                                        | (nal.data[offset+1] & 0xff) : 0;
                        int padding = originHeaderLength - naluLength;
                        byte[] src = nal.data;
                        nal.data = new byte[count + padding];
                        if (offset > 0) {
                            System.arraycopy(src, 0, nal.data, 0, offset);
                        }
                        System.arraycopy(src, offset, nal.data, padding + offset, src.length - offset);
                        count = nal.data.length;
                        nal.length = count;
                        break;
                    case 4:
                        headerSize = (nal.data[offset] & 0xff) << 24
                                | (nal.data[offset+1] & 0xff) << 16
                                | (nal.data[offset+2] & 0xff) << 8
                                | (nal.data[offset+3] & 0xff);
                        break;
                    default:
                        return false;
                }

                offset += originHeaderLength;
                dstSize = offset + headerSize;

                // A unit running past the data ends with false, and nal.data may already be partly
                // rewritten.
                if ((dstSize) > count) {
                    return false;
                }

                nal.data[startCodeOffset] = 0;
                nal.data[startCodeOffset + 1] = 0;
                nal.data[startCodeOffset + 2] = 0;
                nal.data[startCodeOffset + 3] = 1;
                offset += headerSize;

                // offset - headerSize is the unit's first byte. A key frame is AVC type 5 (IDR)
                // from the low 5 bits, or HEVC type 19, 20 or 21 (IDR or CRA) from bits 1 to 6.
                if (parseAvc && (nal.data[offset - headerSize] & 0x1F) == 5) {
                    nal.keyFrame = true;
                } else if (parseHevc) {
                    int nalUnitType = (nal.data[offset - headerSize] & 0x7E) >> 1;
                    if (nalUnitType == 19 || nalUnitType == 20 || nalUnitType == 21)
                        nal.keyFrame = true;
                }
                // In the example above this moves from 0 to 4 + 5 = 9.
                startCodeOffset += originHeaderLength + headerSize;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A private copy of one video payload whose timestamps and key-frame flag are filled in during
     * output; conversion keeps length equal to the data size.
     */
    public class NalSample {
        public long ptsUs;
        public long dtsUs;
        public int length;
        public byte[] data;
        public boolean keyFrame;

        NalSample(byte[] nal) {
            // Long.MIN_VALUE + 1 marks timestamps not yet set; outputSamples overwrites both.
            ptsUs = Long.MIN_VALUE+1;
            dtsUs = Long.MIN_VALUE+1;
            keyFrame = false;
            length = nal.length;
            data = new byte[length];
            System.arraycopy(nal, 0, data, 0, length);
        }
    }

    /**
     * Adds the time between two audio ticks to the dropped audio time.
     */
    public void accumulateAudioDrop(long dropStartTick, long currentTick, MmtPacketParser.TimelineState timelineState) {
        // Both ticks are looked up in the audio NTP map in ms, and the gap is added to dropTotal
        // in µs. For example, 1500 - 1200 = 300 ms adds 300,000, which outputSamples subtracts
        // from video timestamps.
        long preTimeMs = timelineState.audioTimeline.ntpTimes.get(currentTick);
        long startTimeMs = timelineState.audioTimeline.ntpTimes.get(dropStartTick);
        long diffMs = preTimeMs - startTimeMs;
        timelineState.dropTotal += 1000L*diffMs;
        Log.d("MediaProcessingUnit","audioDropTime "+ dropStartTick + ", "+currentTick+", "+timelineState.dropTotal);
    }
}
