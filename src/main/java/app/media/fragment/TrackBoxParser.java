/*
 * Parses a tree of ISO base-media style boxes from a ByteReader and fills TrackFormat objects with
 * codec, size, timing and encryption details. readBox reads each box header and either recurses
 * through child boxes until the box's declared size is consumed, or hands the payload to a
 * per-type reader. Readers write into shared state: currentTrack while inside a track box,
 * currentFragment while inside a track fragment, and trackMap, the caller's map keyed by track id.
 * Order matters: the fragment header must come before the track run, because the run reads
 * defaults and a base offset from the fragment's timing. Most readers return false on short or
 * inconsistent input, which stops the enclosing container loop.
 */
package app.media.fragment;

import android.media.MediaCodec;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

public class TrackBoxParser extends SampleMetadata {

    /**
     * Four-character codes packed into ints by MediaUtil.parseFourCc, so they can be compared with
     * the type ints that readBox and readDataEntry read from box headers.
     */
    public static final int  mmpuType = MediaUtil.parseFourCc("mmpu");
    public static final int  mmthType = MediaUtil.parseFourCc("mmth");
    public static final int  mpufType = MediaUtil.parseFourCc("mpuf");
    public static final int  mhm1Type = MediaUtil.parseFourCc("mhm1");
    public static final int  dinfType = MediaUtil.parseFourCc("dinf");
    public static final int  drefType = MediaUtil.parseFourCc("dref");
    public static final int   urlType = MediaUtil.parseFourCc("url ");
    public static final int   urnType = MediaUtil.parseFourCc("urn ");
    public static final int  soundType = MediaUtil.parseFourCc("soun");
    public static final int  videoType = MediaUtil.parseFourCc("vide");
    public static final int  mfhdType = MediaUtil.parseFourCc("mfhd");

    /**
     * Receives the map of data-reference streams from readDataRef, only when the handler seen was
     * a sound handler; may be null, in which case nothing is reported.
     */
    private MmtpExtractor.EventListener dataRefCallback;

    /**
     * Holds the second int of an mfhd box; stays -1 until one is read.
     */
    private long mehdDuration;
    /**
     * Set from the mvhd box; starts at 1 so it is never zero before a movie header is read.
     */
    protected long timescale = 1L;
    /**
     * Handler four-cc taken from bytes 8..11 of the last hdlr payload, -1 until then; it is not
     * reset per track, so it reflects the most recent hdlr read.
     */
    private int handlerType;
    /**
     * Type of the last audio sample entry parsed; readEsds checks it before choosing an audio MIME
     * type, so the entry box must be read before its esds child.
     */
    private int sampleEntryType;

    /**
     * One sample of a track run, built by readTrackRun; offset is an absolute position computed
     * from the fragment base, the run's data offset and the sizes of earlier samples.
     */
    public class FragmentSample {
        public boolean firstSample = false;
        public int duration = 0;
        public int size = 0;
        public int flags = 0;
        public int timeOffset = 0;
        public long offset = 0;

        @Override
        public String toString() {
            return "offset = " + offset + ", size = " + size + ", duration = " + duration;
        }
    }

    /**
     * Replaced by a fresh TrackFormat at each track box; the leaf readers write into it without a
     * null check, so they rely on a track box having been entered first.
     */
    private TrackFormat currentTrack;
    /**
     * Created anew for each track fragment box, or swapped for the existing trackMap entry when
     * the fragment header names a known track id.
     */
    protected TrackFormat currentFragment;
    /**
     * The caller's map, stored by reference, so entries added here are visible to the caller.
     */
    private TreeMap<Long, TrackFormat> trackMap;
    /**
     * Used as the fragment's decodeTime when the fragment header lacks flag 0x1; this class never
     * assigns it, so it stays 0 unless a subclass changes it.
     */
    protected long defaultBaseOffset = 0;
    /**
     * Reset to 0 at each track fragment and advanced by the total sample size of each track run,
     * so a later run without its own data offset starts right after the earlier runs.
     */
    protected long fragmentOffset = 0;

    /**
     * Keeps the map and callback as given; -1 marks handler type, sample entry type and duration
     * as not yet seen.
     */
    public TrackBoxParser(TreeMap<Long, TrackFormat> map, MmtpExtractor.EventListener callback) {
        trackMap = map;
        sampleEntryType = -1;
        dataRefCallback = callback;
        handlerType = -1;
        mehdDuration = -1;
        fragmentOffset = 0;
    }

    /**
     * Consumes a 4-byte field, one byte, two unsigned ints and then a length-prefixed block of
     * bytes. Only the block length is checked: false means it is negative or longer than what
     * remains, and in that case nothing after the fixed fields is consumed.
     */
    private boolean skipMetaBox(ByteReader parser) {
        int version = parser.readInt();
        // read full box fields
        int size = parser.readUnsignedByte();
        if (size > 127) {
            size -= 128;
        }
        parser.readUnsignedInt();
        parser.readUnsignedInt();
        int length = parser.readInt();
        if (!fitsInRemaining(parser, length)) {
            return false;
        }
        parser.readBytes(new byte[length], 0, length);
        return true;
    }

    /**
     * Guards every allocation sized by a value read from the stream: a length of 100 with 40 bytes
     * left gives false, as does any negative length.
     */
    private static boolean fitsInRemaining(ByteReader parser, long length) {
        return length >= 0 && length <= parser.remaining();
    }

    /**
     * The version is the top byte of the first int, so 0x01000000 gives version 1. Version 1
     * consumes 4 + 16 + 4 + 8 + 80 = 112 bytes and version 0 consumes 4 + 8 + 4 + 4 + 80 = 100;
     * only the timescale is kept. Any exception from the reader, such as running off the end, is
     * logged and gives false.
     */
    private boolean readMovieHeader(ByteReader parser) {
        try {
            int version = parser.readInt();
            version >>= 24;
            if(version == 1) {
                parser.skip(16); //not interested in created, modified times
                timescale = parser.readInt();
                long duration = parser.readUnsignedLong();
            }else{
                parser.skip(8);
                timescale = parser.readInt();
                long duration = parser.readInt();
            }
            parser.skip(80);
        }catch (Exception e) {
            Log.e("ISOParser", "EOFException while parsing 'mvhd' box", e);
            return false;
        }
        return true;
    }

    /**
     * Reads version/flags, track id, a skipped int, two ints and a final skipped int. The two ints
     * go into the track's IndexRange as start and end; readTrackRun later uses start as the
     * fallback sample duration and end as the fallback sample size. A track missing from the map
     * is created and stored.
     */
    private boolean readTrackExtends(ByteReader parser) {

        try {
            parser.skip(4);
            long trackId = parser.readInt();
            parser.skip(4);
            int so = parser.readInt();
            int ss = parser.readInt();
            parser.skip(4);

            TrackFormat track = trackMap.get(trackId);
            if(track == null) {
                track = new TrackFormat();
            }
            if(track.getRange() == null) {
                track.setRange(new IndexRange());
            }
            track.getRange().start = so;
            track.getRange().end = ss;

            trackMap.put(trackId, track);
            return true;
        }catch (Exception e) {
            Log.e("ISOParser", "IOException while parsing 'trex' box", e);
            return false;
        }
    }

    /**
     * Copies exactly payloadSize bytes and parses them on a separate reader, so the outer parser
     * advances by the box length however much readTrackHeader consumes. Exceptions from either
     * step are printed and give false.
     */
    private boolean readBoxPayload(ByteReader parser, long payloadSize) {

        try {
            if (!fitsInRemaining(parser, payloadSize)) {
                return false;
            }
            byte[] payload = new byte[(int) payloadSize];
            parser.readBytes(payload, 0, (int) payloadSize);
            return readTrackHeader(payload);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Copies the payload, then reads fields by fixed offsets chosen by the version in byte 0.
     * Version 0 needs at least 22 bytes and version 1 at least 34, so every index read below stays
     * in bounds.
     */
    private boolean readMediaHeader(ByteReader parser, long payloadSize) {
        if (!fitsInRemaining(parser, payloadSize)) {
            return false;
        }
        int length = (int) payloadSize;
        byte[] payload = new byte[length];
        long duration;
        try {
            parser.readBytes(payload, 0, payload.length);
        }catch(Exception e) {
            Log.e("ISOParser", "IOException while parsing 'mdhd' box", e);
        }
        if (payload.length < 22 || (payload[0] == 1 && payload.length < 34)) {
            Log.e("ISOParser", "buffer too small");
            return false;
        }
        int trackTimescale;
        long mdhd_duration;
        short packedLanguage;

        if (payload[0] == 1) {
            trackTimescale = (((payload[20] & 0xFF) << 24) | ((payload[21] & 0xFF) << 16) | ((payload[22] & 0xFF) << 8) | (payload[23] & 0xFF));
            mdhd_duration = ((long) (payload[24] & 0xFF) << 56) | ((long) (payload[25] & 0xFF) << 48) | ((long) (payload[26] & 0xFF) << 40) | ((long) (payload[27] & 0xFF) << 32) | ((payload[28] & 0xFF) << 24) | ((payload[29] & 0xFF) << 16) | ((payload[30] & 0xFF) << 8) | (payload[31] & 0xFF);
            packedLanguage = (short) (((payload[32] & 0xFF) << 8) | (payload[33] & 0xFF));
        } else {
            trackTimescale = (((payload[12] & 0xFF) << 24) | ((payload[13] & 0xFF) << 16) | ((payload[14] & 0xFF) << 8) | (payload[15] & 0xFF));
            mdhd_duration = ((payload[16] & 0xFF) << 24) | ((payload[17] & 0xFF) << 16) | ((payload[18] & 0xFF) << 8) | (payload[19] & 0xFF);
            packedLanguage = (short) (((payload[20] & 0xFF) << 8) | (payload[21] & 0xFF));
        }
        // Each of the three 5-bit values is added to 0x60, so a value of 5 becomes 'e'; this is
        // the packed ISO-639 language code.
        String language = "";
        language = language + ((char) (0x60 + (packedLanguage >> 10)));
        language = language + ((char) (0x60 + ((packedLanguage >> 5) & 0x1f)));
        language = language + ((char) (0x60 + (packedLanguage & 0x1f)));
        currentTrack.setLanguage(language);
        currentTrack.setTrackId(trackTimescale);
        // Duration in milliseconds: a duration of 180000 with a timescale of 90000 gives 1000 *
        // 180000 / 90000 = 2000.
        duration = (1000L * mdhd_duration) / trackTimescale;
        currentTrack.setDuration(duration);
        return true;
    }

    /**
     * The version comes from BoxTypes.parseVersion, and the creation and modification times are 4
     * or 8 bytes each depending on it.
     */
    protected boolean readTrackHeader(byte[] payload) {
        long duration, trackId;
        int width, height, xO, yO, rotation = 0;
        TrackFormat track;
        ByteReader parser = new ByteReader(payload);

        int version = BoxTypes.parseVersion(parser.readInt());
        parser.skip(version == 0 ? 8 : 16); //skip creation and modification times
        trackId = parser.readInt();
        parser.skip(4); //skip reserved value;

        // now some logic to parse the duration.
        int off = parser.position();
        int len = (version == 0) ? 4 : 8;
        boolean unknown = true;
        for (int i = 0; i < len; i++) {
            if (parser.data[off + i] != (byte) 0xFF) {
                unknown = false;
                break;
            }
        }
        if (unknown) {
            parser.skip(len);
        } else {
            duration = (version == 0) ? parser.readUnsignedInt() : parser.readLong();
        }

        parser.skip(16); //16 bytes of zero reserved space
        xO = parser.readInt();
        yO = parser.readInt();
        parser.skip(4);
        width = parser.readInt();
        height = parser.readInt();

        if (xO == 0 && yO == 65536 && width == -65536 && height == 0) {
            rotation = 90;
        } else if (xO == 0 && yO == -65536 && width == 65536 && height == 0) {
            rotation = 270;
        } else if (xO == -65536 && yO == 0 && width == 0 && height == -65536) {
            rotation = 180;
        }
        // Ensures trackMap has an entry for this id, creating an empty TrackFormat when none
        // exists.
        track = trackMap.get(trackId);
        if (track == null) {
            track = new TrackFormat();
        }
        trackMap.put(trackId, track);
        // The track id is stored through setTimestamp, and the track branch of readBox reads it
        // back with getTimestamp to find the map entry; there, -1 means no track header was seen.
        currentTrack.setTimestamp(trackId);
        currentTrack.setFrameRate(rotation);
        return true;
    }

    /**
     * Copies the whole payload so the outer parser advances by the box length. The handler type
     * sits after 4 bytes of version/flags and 4 bytes before it, so at least 12 bytes are
     * required.
     */
    private boolean readHandler(ByteReader parser, long payloadSize) {
        if (!fitsInRemaining(parser, payloadSize)) {
            return false;
        }
        int length = (int) payloadSize;
        byte[] payload = new byte[length];
        try {
            parser.readBytes(payload, 0, payload.length);
        }catch (Exception e) {
            Log.e("ISOParser", "IOException while parsing 'hdlr' box", e);
            return false;
        }
        if (payload.length < 12) {
            Log.e("ISOParser", "buffer too small");
            return false;
        }

        handlerType =  ((payload[8] & 0xFF) << 24) | ((payload[9] & 0xFF) << 16) | ((payload[10] & 0xFF) << 8) | (payload[11] & 0xFF);
        return true;
    }

    /**
     * Reads two big-endian 16-bit values from the 28-byte entry that readMp4aEntry copies: bytes
     * 16..17 become the channel count and bytes 24..25 the bit depth.
     */
    protected void readVisualFields(byte[] payload) {

        int val1 = (short) (((payload[16] & 0xFF) << 8) | (payload[17] & 0xFF));
        int val2 = (short) (((payload[24] & 0xFF) << 8) | (payload[25] & 0xFF));
        // The short cast sign-extends, and the 0xFFFF mask restores the unsigned value: bytes 0xFF
        // 0xFE become -2 and then 65534.
        val1 = val1 & 0xFFFF;
        val2 = val2 & 0xFFFF;
        currentTrack.setChannelCount(val1);
        currentTrack.setBitDepth(val2);
        currentTrack.setSampleRate(32768);
    }

    /**
     * Width and height are unsigned 16-bit values at bytes 24..27 of the 78-byte sample entry
     * copy. The sample rate set here is a buffer-size estimate: for AVC, 1920x1080 gives 120 * 68
     * macroblocks * 192 = 1,566,720; otherwise it gives 1920 * 1080 * 3 / 2 = 3,110,400.
     */
    protected void parseVisualEntry(byte[] payload, String usedMimeType){
        int width = (short) (((payload[24] & 0xFF) << 8) | (payload[25] & 0xFF));
        int height = (short) (((payload[26] & 0xFF) << 8) | (payload[27] & 0xFF));
        width = width & 0xFFFF;
        height = height & 0xFFFF;
        int sampleRate;
        if (usedMimeType != null && "video/avc".equals(usedMimeType)) {
            // 192 bytes per 16x16 macroblock
            sampleRate = ((width + 15) / 16) * ((height + 15) / 16) * 192;
        } else {
            sampleRate = width * height * 3 / 2;
        }

        currentTrack.setSampleRate(sampleRate);
        currentTrack.setWidth(width);
        currentTrack.setHeight(height);
    }

    /**
     * Consumes the fixed 78-byte part of a visual sample entry; readBox then parses the child
     * boxes that follow it. A null MIME type leaves the track's current type unchanged.
     */
    private boolean readSampleEntry(ByteReader parser, String usedMimeType) {
        byte[] payload = new byte[78];
        try {
            parser.readBytes(payload, 0, payload.length);
        }catch (Exception e) {
            Log.e("ISOParser", "IOException while parsing '" + usedMimeType + "' box", e);
            return false;
        }
        if(usedMimeType != null){
            currentTrack.setMimeType(usedMimeType);
        }

        parseVisualEntry(payload, usedMimeType);
        return true;
    }

    /**
     * Parsing is delegated to BoxFieldParser, which advances the shared reader. The pixel aspect
     * ratio is written only while the track still holds -1.0, so a value set earlier wins.
     */
    private boolean readVideoSpecific(ByteReader parser, long payloadSize) {
        BoxFieldParser specifictBox = null;
        try {
            specifictBox = BoxFieldParser.parse(parser);
        }catch (TtmlException e) {
            e.printStackTrace();
            return false;
        }
        if(currentTrack.getPixelAspectRatio() == -1.0F){
            currentTrack.setPixelAspectRatio(specifictBox.pixelAspectRatio);
        }
        currentTrack.setMaxInputSize(specifictBox.maxInputSize);
        return true;
    }
    /**
     * Parsing is delegated to BoxPairParser; only the maximum input size is kept.
     */
    private boolean readAudioHeader(ByteReader parser, long payloadSize) {
        BoxPairParser specifictBox = null;
        try {
            specifictBox = BoxPairParser.parse(parser);
        }catch (TtmlException e) {
            e.printStackTrace();
            return false;
        }
        currentTrack.setMaxInputSize(specifictBox.maxInputSize);
        return true;
    }


    /**
     * Consumes the fixed 28-byte part of an audio sample entry; child boxes such as esds are read
     * afterwards by readBox.
     */
    private boolean readMp4aEntry(ByteReader parser, long payloadSize) {

        byte[] payload = new byte[28];
        try {
            parser.readBytes(payload, 0, payload.length);
        } catch(Exception e) {
            Log.e("ISOParser", "IOException while parsing 'Mp4a' box", e);
            return false;
        }
        readVisualFields(payload);
        return true;
    }

    /**
     * Skips 4 bytes of version/flags and copies the rest into prefix, then walks nested
     * descriptors by tag: 0x03 first, then 0x04, then 0x05. The bytes of the 0x05 descriptor
     * become the track's codec data. Every index is checked against len before use, so truncated
     * data gives false instead of an exception.
     */
    private boolean readEsds(ByteReader parser, long payloadSize) {
        if (payloadSize < 5 || !fitsInRemaining(parser, payloadSize)) {
            return false;
        }
        int len = (int) (payloadSize - 4);
        int limit = 0;
        byte[] prefix = new byte[len];
        try {
            parser.skip(4);
            parser.readBytes(prefix, 0 ,len);
        }catch (Exception e) {
            Log.e("ISOParser", "IOException while parsing 'Mp4a' box", e);
            return false;
        }
        if (prefix[0] != 0x03) {
            Log.e("ISOParser", "ESDS wrong tag, expected 0x03");
            return false;
        }

        // descriptor length: 7 bits per byte, high bit set on all but the last byte
        int idx = 1;
        byte nextval;
        do {
            if (idx >= len) return false;
            nextval = prefix[idx++];
            limit = (limit << 7) | (nextval & 0x7f);
        } while ((nextval & 0x80) != 0);
        // Rejects a descriptor whose declared length runs past the copied bytes; a negative value
        // can only come from shifting too many length bytes.
        if(limit < 0 || limit + idx > len) return false;
        idx++; //skip ID
        idx++;
        if (idx >= len) return false;
        // Keeps only the top three flag bits. Each one announces an optional field that is skipped
        // below: 2 bytes for 0x80, a length-prefixed block for 0x40 and 2 bytes for 0x20.
        final int streamMux = ((prefix[idx] & 0x80) | (prefix[idx] & 0x40) | (prefix[idx] & 0x20));
        idx++;
        //End of prefix

        if ((streamMux & 0x80) != 0) idx += 2;
        if ((streamMux & 0x40) != 0) {
            if (idx >= len) return false;
            idx = idx + 1 + (prefix[idx] & 0xFF);
        }
        if ((streamMux & 0x20) != 0) idx += 2;
        if (idx >= len) return false;
        if (prefix[idx] != 0x04) {
            Log.e("ISOParser", "ESDS wrong tag, expected 0x04");
            return false;
        }
        int idx2 = idx + 1;
        limit = 0;
        byte nextval2;
        do {
            if (idx2 >= len) return false;
            nextval2 = prefix[idx2++];
            limit = (limit << 7) | (nextval2 & 0x7f);
        } while ((nextval2 & 0x80) != 0);
        if(limit < 0 || limit + idx2 > len || idx2 >= len) {
            Log.e("ISOParser", "buffer too small");
            return false;
        }

        //object type indication
        if (sampleEntryType == BoxTypes.BOXTYPE_AUDIO_SAMPLE_ENTRY || sampleEntryType == BoxTypes.BOXTYPE_MP4A_SAMPLE_ENTRY) {
            if (prefix[idx2] == (byte) 0x6B){
                currentTrack.setMimeType("audio/mpeg");
            } else {
                currentTrack.setMimeType("audio/mp4a-latm");
            }
        }
        // Steps over the object type and the rest of the fixed decoder-configuration fields, 13
        // bytes in all, to reach the 0x05 tag.
        idx2 += 13;
        if (idx2 >= len) return false;
        if (prefix[idx2++] != 0x05) {
            Log.e("ISOParser", "wrong tag expected 0x05");
            return false;
        }
        limit = 0;
        byte nextval3;
        do {
            if (idx2 >= len) return false;
            nextval3 = prefix[idx2++];
            limit = (limit << 7) | (nextval3 & 0x7f);
        } while ((nextval3 & 0x80) != 0);
        if(limit < 0 || limit + idx2 > len) return false;
        currentTrack.setCodecData(Collections.singletonList(Arrays.copyOfRange(prefix, idx2, (idx2 + limit))));
        return true;
    }

    /**
     * An entry is a size and type header, widened to 64 bits when the size is 1, followed by 4
     * bytes of version/flags. The size must cover the header plus those 4 bytes, and the rest must
     * fit in the buffer. Entries of other types are skipped and still count as success.
     */
    private boolean readDataEntry(ByteReader parser, Map<String, String> streams) {
        String name;
        String url = "";
        long entrySize = parser.readUnsignedInt();
        int entryTag = parser.readInt();
        int read = 8;
        if (entrySize == 1) {
            /* for larger size */
            entrySize = parser.readUnsignedLong();
            read = 16;
        }
        if (entrySize < read + 4 || !fitsInRemaining(parser, entrySize - read)) {
            return false;
        }
        parser.skip(4); // version + flags
        if (entryTag == urlType) {
            // With no bytes after version/flags, for example entrySize 12 and an 8-byte header,
            // the url is recorded as empty. Names are "url" followed by the current map size, so
            // the first url entry is "url0".
            if ((int) entrySize - read - 4 == 0) {// empty
                name = "url" + streams.size();
                url = "";
            }else {
                name = "url" + streams.size();
                url = parser.readString();
            }
            streams.put(name, url);
        }else if (entryTag == urnType) {
            // The urn payload is copied to its own reader, so the two strings, a name and a
            // location, are read within the entry's bounds. The name becomes the map key, and a
            // repeated name overwrites the earlier one.
            int len = (int) entrySize - read - 4;
            byte[] urn = new byte[len];
            parser.readBytes(urn, 0 , len);
            ByteReader idParser = new ByteReader(urn);
            String urnVal = idParser.readString();
            url = idParser.readString();
            streams.put(urnVal, url);
        }else {
            parser.skip((int) (entrySize - read));
            return true;
        }
        return true;
    }

    /**
     * Reads version/flags and an entry count; a zero count means nothing to report and gives true.
     */
    private boolean readDataRef(ByteReader parser) {
        parser.skip(4); // version + flags
        int length = 0;
        Map<String, String> streams = new TreeMap<>();
        if ((length = parser.readInt()) != 0) {
            // Each entry needs at least 12 bytes, so a count above remaining / 12 cannot be
            // satisfied and is rejected before looping.
            if (length < 0 || length > parser.remaining() / 12) {
                return false;
            }
            boolean result = false;
            for(int i = 0; i < length; i++){
                result = readDataEntry(parser, streams);
                if(!result){
                    break;
                }
            }
            // Streams are reported only when every entry parsed, at least one was recorded, a
            // track is being parsed and the handler type is sound.
            if(result && dataRefCallback != null && streams.size() > 0){
                if(currentTrack != null && handlerType == soundType) {
                    dataRefCallback.onMetadata(streams);
                }
            }
            return result;
        }else {
            return true;
        }
    }

    /**
     * Reads one type int and maps the known sample entry types to MIME types; unknown types leave
     * the track unchanged, and the method always returns true.
     */
    private boolean readSampleType(ByteReader parser){
        int type = parser.readInt();
        if(type == BoxTypes.BOXTYPE_AVC_SAMPLE_ENTRY) {
            currentTrack.setMimeType("video/avc");
            // The macroblock estimate is recomputed only when the dimensions are already known,
            // for example from an earlier sample entry.
            if(currentTrack.getWidth() > 0 && currentTrack.getHeight() > 0){
                // 192 bytes per 16x16 macroblock
                int sampleRate = ((currentTrack.getWidth() + 15) / 16) * ((currentTrack.getHeight() + 15) / 16) * 192;
                currentTrack.setSampleRate(sampleRate);
            }
        }
        else if(type == BoxTypes.BOXTYPE_HEVC_SAMPLE_ENTRY || type == BoxTypes.BOXTYPE_HEVC_CONFIG) {
            currentTrack.setMimeType("video/hevc");
        }else if(type == BoxTypes.BOXTYPE_MP4V_SAMPLE_ENTRY) {
            currentTrack.setMimeType("video/mp4v-es");
        }else if(type == BoxTypes.BOXTYPE_AUDIO_SAMPLE_ENTRY){
            currentTrack.setMimeType("audio/mp4a-latm");
        }
        return true;
    }

    /**
     * The flags are the low bits of the first int. The track id selects currentFragment from
     * trackMap when present, and is also stored in presentationTimeValue, which readBox uses as
     * the map key when the fragment ends.
     */
    private boolean readTrackFragmentHeader(ByteReader parser){
        try{
            int flags = parser.readInt();
            long trackId = parser.readInt();
            TrackFormat track = trackMap.get(trackId);
            if(track != null){
                currentFragment = track;
            }
            TimingInfo info = currentFragment.getTiming();
            info.presentationTimeValue = trackId;
            // With flag 0x1 the 64-bit base value becomes decodeTime, which readTrackRun adds to
            // every sample offset; otherwise defaultBaseOffset is used.
            if( (flags & 0x1) != 0){
                info.decodeTime = parser.readUnsignedLong();
            }else{
                info.decodeTime = defaultBaseOffset;
            }
            if( (flags & 0x2) != 0) {
				parser.skip(4);
            }
            // Flag 0x8 gives the value readTrackRun uses as the default sample duration, stored in
            // sequenceNumber; flag 0x10 gives the default sample size, stored in layer.
            if( (flags &  0x8) != 0) {
                info.sequenceNumber = parser.readInt();
            }
            if( (flags &  0x10) != 0) {
                info.layer = parser.readInt();
            }
            if( (flags &  0x20) != 0) {
                parser.skip(4);
            }
        }catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * Version 1 stores a 64-bit value and other versions an unsigned 32-bit one; the value is
     * written to the current fragment, so a fragment must already be open.
     */
    private boolean readBaseMediaDecodeTime(ByteReader parser) {
        int val = parser.readInt();
        val  = BoxTypes.parseVersion(val);
        long decodeTime = val == 1 ? parser.readLong() : parser.readUnsignedInt();
        currentFragment.setPresentationTime(decodeTime);
        return true;
    }

    /**
     * Bits 0x100, 0x200, 0x400 and 0x800 each add a 4-byte per-sample field, so flags 0x301 give 2
     * fields, or 8 bytes per sample. A count above remaining / 8 is then rejected before
     * allocating. Bit 0x1 adds a data offset and bit 0x4 a first-sample field, which is skipped.
     */
    private boolean readTrackRun(ByteReader parser, long payloadSize) {
        try{
            int dataOffset = 0;
            int sampleFlags1 = parser.readInt();
            int sampleCount = parser.readInt();
            int bytesPerSample = Integer.bitCount(sampleFlags1 & 0xF00) * 4;
            if (sampleCount < 0 || (bytesPerSample > 0 && sampleCount > parser.remaining() / bytesPerSample)) {
                Log.e("ISOParser", "buffer too small");
                return false;
            }
            // The initial capacity is bounded by the bytes remaining, so a large count does not
            // preallocate beyond the buffer.
            ArrayList<FragmentSample> fSamples = new ArrayList<>((int) Math.min(sampleCount, parser.remaining()));
            boolean offsetFlag = (sampleFlags1 & 0x1 ) != 0 ;
            if(offsetFlag) {
                dataOffset = parser.readInt();
            }
            if((sampleFlags1 & 0x4 ) != 0) {
                parser.skip(4);
            }
            long sampleOffset = 0;
            for(int idx = 0; idx < sampleCount; idx++){
                TimingInfo timing = currentFragment.getTiming();
                FragmentSample  sampleInfo = new FragmentSample();
                if(idx == 0) {
                    sampleInfo.firstSample = true;
                }
                if( (sampleFlags1 & 0x100) != 0 ) {
                    sampleInfo.duration = parser.readInt();
                }else {
                    // Integer.MIN_VALUE marks the fragment default as unset; the fallback is then
                    // the range from the trex box, and with neither available the run fails.
                    if(timing.sequenceNumber != Integer.MIN_VALUE) {
                        sampleInfo.duration = timing.sequenceNumber;
                    }else {
                        IndexRange range = currentFragment.getRange();
                        if(range != null) {
                            sampleInfo.duration = range.start;
                        }else {
                            Log.v("ISOParser", "no applicable values for fragment sample duration available");
                            return false;
                        }
                    }
                }
                if( (sampleFlags1 & 0x200) != 0 ) {
                    sampleInfo.size = parser.readInt();
                }else {
                    if(timing.layer != Integer.MIN_VALUE) {
                        sampleInfo.size = timing.layer;
                    }else {
                        IndexRange range = currentFragment.getRange();
                        if(range != null) {
                            sampleInfo.size = range.end;
                        }else {
                            Log.v("ISOParser", "no applicable values for fragment sample size available");
                            return false;
                        }
                    }
                }
                if( (sampleFlags1 & 0x400) != 0) {
                    parser.skip(4);
                }
                if((sampleFlags1 & 0x800 ) != 0) {
                    sampleInfo.timeOffset = parser.readInt();
                }
                // Offset = decodeTime + (dataOffset or fragmentOffset) + the sizes of earlier
                // samples. With decodeTime 1000, dataOffset 200 and sizes 50 then 70, the offsets
                // are 1200 and 1250.
                if( offsetFlag){
                    sampleInfo.offset =  (timing.decodeTime + dataOffset + sampleOffset);
                }else {
                    sampleInfo.offset =  (timing.decodeTime + fragmentOffset + sampleOffset);
                }
                sampleOffset += (long) sampleInfo.size;
                fSamples.add(sampleInfo);
            }
            // The total size of this run moves the fragment position, so a following run without a
            // data offset continues after it.
            fragmentOffset += sampleOffset;
            currentFragment.addEntries(fSamples);

        }catch (Exception e) {
            Log.e("ISOParser", "IOException while parsing 'trun' box", e);
            return false;
        }
        return true;
    }

    /**
     * The version is the top byte of the first int. In version 1 a common value is read; when it
     * is zero, each entry carries an extra 4-byte field. An entry is therefore 4 + 2 + 1 + 16 = 23
     * bytes, or 19 without the extra field, and with 100 bytes left at most 5 entries of 19 bytes
     * pass the check.
     */
    private boolean readEncryptionInfo(ByteReader parser) {
        int val = parser.readInt();
        int version = val >> 24 & 0xFF;
        parser.readUnsignedInt();
        // only present in version 1; when zero every entry carries an extra field
        long commonEntryValue = version == 1 ? parser.readUnsignedInt() : 0;
        long sampleCount = parser.readUnsignedInt();
        int entrySize = commonEntryValue == 0 ? 23 : 19;
        if (sampleCount > parser.remaining() / entrySize) {
            return false;
        }
        for(long i = 0; i < sampleCount; i++)
        {
            if(commonEntryValue == 0){
                parser.readUnsignedInt();
            }
            parser.readShort();
            int updown = parser.readUnsignedByte();
            byte[] iv = new byte[16];
            parser.readBytes(iv, 0 , iv.length);
            currentFragment.setEncryptionInfo(updown, iv);
        }
        return true;
    }

    /**
     * MediaCodec.CryptoInfo is filled per sample and appended to the current fragment. The IV size
     * is 16 bytes when the fragment's crypto mode is 16 and 8 bytes otherwise; the count is
     * bounded by remaining / ivSize before any allocation.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private boolean readSencBox(ByteReader parser, long payloadSize) {
        int flag;
        try{
            flag = parser.readInt();
            int count = parser.readInt();
            int ivSize = currentFragment.getCryptoMode() == 16 ? 16 : 8;
            if (count < 0 || count > parser.remaining() / ivSize) {
                Log.e("ISOParser", "buffer too small");
                return false;
            }
            ArrayList<MediaCodec.CryptoInfo> fSamples = new ArrayList<>(count);
            for(int idx = 0; idx < count; idx++){
                MediaCodec.CryptoInfo info = new MediaCodec.CryptoInfo();
                info.mode = MediaCodec.CRYPTO_MODE_AES_CTR;
                info.iv = new byte[16];
                if(currentFragment.getCryptoMode() == 16){
                    parser.readBytes(info.iv, 0, 16);
                }else {
                    // An 8-byte IV fills the first half of the 16-byte array; the other 8 bytes
                    // keep the zero values of a new Java array.
                    byte[] iv = new byte[8];
                    parser.readBytes(iv, 0, 8);
                    System.arraycopy(iv, 0, info.iv, 0, 8);
                }
                // With flag 0x02 each subsample takes 6 bytes, a 16-bit clear count and a 32-bit
                // encrypted count, so the subsample count is bounded by remaining / 6.
                if((flag & 0x02) > 0) {
                    info.numSubSamples = parser.readUnsignedShort();
                    if (info.numSubSamples > parser.remaining() / 6) {
                        Log.e("ISOParser", "buffer too small");
                        return false;
                    }
                    info.numBytesOfClearData = new int[info.numSubSamples];
                    info.numBytesOfEncryptedData =  new int[info.numSubSamples];
                    for(int inIdx = 0; inIdx < info.numSubSamples; inIdx++){
                        info.numBytesOfClearData[inIdx] = parser.readUnsignedShort();
                        info.numBytesOfEncryptedData[inIdx] = parser.readInt();
                    }
                }else {
                    // no subsample info: the whole sample is treated as one encrypted part
                    info.numSubSamples = 1;
                    info.numBytesOfClearData = new int[info.numSubSamples];
                    info.numBytesOfClearData[0] = 0;
                    info.numBytesOfEncryptedData = new int[info.numSubSamples];
                    info.numBytesOfEncryptedData[0] = -1;
                }
                fSamples.add(info);
            }
            currentFragment.addCryptoInfos(fSamples);
        }catch (Exception e){
            Log.e("ISOParser", "Error parsing 'senc' box", e);
            return false;
        }
        return true;
    }

    /**
     * Reads the 8-byte size and type header, with a 64-bit size and a 16-byte header when size is
     * 1. A size below the header, or a payload above Integer.MAX_VALUE, is rejected, so the (int)
     * casts of size - headerSize below keep their value. Containers loop until the bytes consumed
     * since start reach the declared size and stop at the first child that fails.
     */
    protected boolean readBox(ByteReader parser) {
        long size;
        int type1;
        long start = parser.position();
        size = parser.readUnsignedInt();
        type1 = parser.readInt();
        int headerSize = 8;
        if(size == 1) {
            /* for larger size */
            size = parser.readUnsignedLong();
            headerSize = 16;
        }
        if (size < headerSize || size - headerSize > Integer.MAX_VALUE) {
            Log.e("ISOParser", "invalid box size");
            return false;
        }
        // Reads two ints and then (size - 16) / 4 item ids; the box counts as parsed only when the
        // first int equals the mpuf code.
        if (type1 == BoxTypes.BOXTYPE_SEGMENT_INDEX){
            int mpu_sequence_number = parser.readInt();
            int referenceId = parser.readInt();
            int entryCount = (int) (size - 16) / 4;
            if (entryCount < 0 || entryCount > parser.remaining() / 4) {
                return false;
            }
            int[] itemId = new int[entryCount];
            for(int i = 0; i < entryCount; i++){
                itemId[i] = parser.readInt();
            }
            if(mpu_sequence_number == mpufType) {
                return true;
            }else{
                return false;
            }
        }else if (type1 == mmpuType){
            return skipMetaBox(parser);
        } else if (type1 == BoxTypes.BOXTYPE_CONTAINER_1 ){
            boolean result = false;
            while(size > (parser.position() - start)){
                result = readBox(parser);
                if(!result){
                    return result;
                }
            }
            return result;
        } else if (type1 == BoxTypes.BOXTYPE_MOVIE_HEADER) {
            return readMovieHeader(parser);
        }
        else if (type1 == BoxTypes.BOXTYPE_CONTAINER_2) {
            boolean result = false;
            while(size > (parser.position() - start)){
                result = readBox(parser);
                if(!result){
                    return result;
                }
            }
            return result;
        }else if (type1 == BoxTypes.BOXTYPE_TRACK_EXTENDS) {
            return  readTrackExtends(parser);

        }else if ( type1 == BoxTypes.BOXTYPE_TRACK) {
            // Each track box starts a fresh currentTrack. The child loop breaks instead of
            // returning, so the track id check and the merge still run after a failed child. When
            // the map already holds the id, the parsed fields are merged into that entry.
            currentTrack = new TrackFormat();
            boolean result = false;
            while(size > (parser.position() - start)){
                result = readBox(parser);
                if(!result){
                    break;
                }
            }
            if(currentTrack.getTimestamp() == -1L){
                Log.e("ISOParser","Track Id not found");
                return false;
            }
            TrackFormat refTrack = trackMap.get(currentTrack.getTimestamp());
            if(refTrack == null){
                refTrack = currentTrack;
            }else{
                refTrack.merge(currentTrack);
            }
            return result;

        }else if (type1 == BoxTypes.BOXTYPE_TRACK_HEADER) {
            // The payload length is passed on so the track header is copied and the outer reader
            // advances exactly past it.
            return readBoxPayload(parser, size - headerSize);
        }else if (type1 == BoxTypes.BOXTYPE_CONTAINER_3) {
            boolean result = false;
            while(size > (parser.position() - start)){
                result = readBox(parser);
                if(!result){
                    return result;
                }
            }
            return result;
        }else if (type1 == BoxTypes.BOXTYPE_MEDIA_HEADER) {
            return readMediaHeader(parser, size - headerSize);
        }else if (type1 == BoxTypes.BOXTYPE_HANDLER ) {
            return readHandler(parser, size - headerSize);
        }else if ( type1 == BoxTypes.BOXTYPE_CONTAINER_4 || type1 == BoxTypes.BOXTYPE_CONTAINER_5) {
            boolean result = false;
            while(size > (parser.position() - start)){
                result = readBox(parser);
                if(!result){
                    return result;
                }
            }
            return result;
        }else if(type1 == BoxTypes.BOXTYPE_CONTAINER_6){
            boolean result = false;
            while(size > (parser.position() - start)){
                // Each child of this container is preceded by 8 bytes that are skipped before the
                // child header is read.
                parser.skip(8);
                result = readBox(parser);
                if(!result){
                    return result;
                }
            }
            return result;
        }else if (type1 == BoxTypes.BOXTYPE_AVC_SAMPLE_ENTRY  || type1 == BoxTypes.BOXTYPE_AVC_CONFIG) {
            // After the 78 fixed bytes, the remaining bytes of the entry are parsed as child
            // boxes, such as codec configuration boxes.
            boolean result = readSampleEntry(parser, "video/avc");
            while(result && size > (parser.position() - start)){
                try{
                    result = readBox(parser);
                }catch (Throwable e) {
                     throw e;
                }
                if(!result){
                    return result;
                }
            }
            return result;
        }else if ( type1 == BoxTypes.BOXTYPE_GENERIC_SAMPLE_ENTRY) {
            boolean result = readSampleEntry(parser, null);
            while(result && size > (parser.position() - start)){
                result = readBox(parser);
                if(!result){
                    return result;
                }
            }
            return result;
        }else if ( type1 == BoxTypes.BOXTYPE_MP4A_SAMPLE_ENTRY) {
            boolean result = readMp4aEntry(parser, size - headerSize);
            while(result && size > (parser.position() - start)){
                result = readBox(parser);
                if(!result){
                    return result;
                }
            }
            return result;
        }else if (type1 == BoxTypes.BOXTYPE_SAMPLE_TYPE ){
            return readSampleType(parser);

        } else if ( type1 == BoxTypes.BOXTYPE_VIDEO_SPECIFIC ) {
            return readVideoSpecific(parser, size - headerSize);
        }else if (type1 == BoxTypes.BOXTYPE_HEVC_SAMPLE_ENTRY || type1 == BoxTypes.BOXTYPE_HEVC_CONFIG ) {
            boolean result = readSampleEntry(parser, "video/hevc");
            while(result && size > (parser.position() - start)){
                result = readBox(parser);
                if(!result){
                    return result;
                }
            }
            return result;
        }else if ( type1 == BoxTypes.BOXTYPE_AUDIO_HEADER) {
            return readAudioHeader(parser, size - headerSize);
        }else if(type1 == mhm1Type) {
            // The payload is skipped and only the MIME type is set; the box then counts as parsed.
            int length = (int) (size - headerSize);
            parser.skip(length);
            currentTrack.setMimeType("audio/mpeg-h");
        }
        else if (type1 == BoxTypes.BOXTYPE_AUDIO_SAMPLE_ENTRY || type1 == BoxTypes.BOXTYPE_AMR_SAMPLE_ENTRY || type1 == BoxTypes.BOXTYPE_AMR_WB_SAMPLE_ENTRY) {
            boolean result = readMp4aEntry(parser, size - headerSize);
            if(result){
                // The entry type is recorded before the children are parsed, so an esds child can
                // see it when choosing the MIME type.
                sampleEntryType = type1;
                if(sampleEntryType == BoxTypes.BOXTYPE_AMR_SAMPLE_ENTRY) {
                    currentTrack.setMimeType("audio/3gpp");
                }else if(sampleEntryType == BoxTypes.BOXTYPE_AMR_WB_SAMPLE_ENTRY){
                    currentTrack.setMimeType("audio/amr-wb");
                } else{
                    currentTrack.setMimeType("audio/mp4a-latm");
                }
                while(size > (parser.position() - start)){
                    result = readBox(parser);
                    if(!result){
                        return result;
                    }
                }
            }
            return result;
        }
        else if ( type1 == BoxTypes.BOXTYPE_ESDS ) {
            return  readEsds(parser, size - headerSize);
        } else if( type1 == BoxTypes.BOXTYPE_OPTIONAL_BOX) {
            // While bytes remain, this box's payload is skipped and false is returned, which stops
            // the enclosing container; at the end of the buffer it counts as parsed.
            if(parser.remaining() > 0) {
                int length = (int) (size - headerSize);
                parser.skip(length);
                return false;
            }else {
                return true;
            }
        } else if (type1 == dinfType) {
            // Parses exactly one child box instead of looping over the declared size.
            return readBox(parser);
        }else if (type1 == drefType) {
            return readDataRef(parser);
        }else if (type1 == BoxTypes.BOXTYPE_CONTAINER_7) {
            boolean result = false;
            while(size > (parser.position() - start)){
                result = readBox(parser);
                if(!result){
                    return result;
                }
            }
            return result;
        }else if (type1 == mfhdType) {
            // The first int, version/flags, is discarded; the next unsigned int is kept.
            int val = parser.readInt();
            mehdDuration = parser.readUnsignedInt();

        }
        else if (type1 == BoxTypes.BOXTYPE_TRACK_FRAGMENT) {
            // Each track fragment restarts the sample position and opens a new fragment. On
            // success the fragment is stored under presentationTimeValue, which the fragment
            // header sets to the track id.
            fragmentOffset = 0;
            currentFragment = new TrackFormat();
            boolean result = false;
            while(size > (parser.position() - start)){
                result = readBox(parser);
                if(!result){
                    return result;
                }
            }
            if(result) {
                long key = currentFragment.getTiming().presentationTimeValue;
                trackMap.put(key, currentFragment);
            }
            return result;
        }else if (type1 == BoxTypes.BOXTYPE_TRACK_FRAGMENT_HEADER) {
            return readTrackFragmentHeader(parser);
        }else if (type1 == BoxTypes.BOXTYPE_BASE_MEDIA_DECODE_TIME) {
            return readBaseMediaDecodeTime(parser);
        }else if (type1 == BoxTypes.BOXTYPE_TRACK_RUN) {
            readTrackRun(parser, size - headerSize);
        }
        else if (type1 == BoxTypes.BOXTYPE_ENCRYPTION_INFO) {
            return readEncryptionInfo(parser);
        }else if (type1 == BoxTypes.BOXTYPE_SENC) {
            boolean result = true;
            // MediaCodec.CryptoInfo is used only from API level 16, so on older devices the box
            // fails.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                result =  readSencBox(parser, size - headerSize);
            }else {
                Log.e("ISOParser", "Error Drm UnSupport");
                return false;
            }
            return result;
        }else if( type1 == BoxTypes.BOXTYPE_OPTIONAL_BOX) {
            if (parser.position() == parser.length()) {
                return true;
            }
        }else {
            // Unknown box types are skipped by their payload length, so parsing continues with the
            // next sibling.
            parser.skip((int) (size - headerSize));
        }

        return true;
    }
}
