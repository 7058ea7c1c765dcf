/*
 * Checks that the data opens with a SEGMENT_META box and skips its 64-bit size when the 32-bit
 * size is 1. It then resets the inherited defaultBaseOffset and reads the following boxes with
 * readBox.
 */
package app.media.fragment;

import java.util.TreeMap;

/**
 * Parses the segment metadata box and the boxes that follow it.
 */
public class SegmentMetaParser extends TrackBoxParser {

    public SegmentMetaParser(TreeMap<Long, SampleMetadata.TrackFormat> tracks,
                             MmtpExtractor.EventListener listener) {
        super(tracks, listener);
    }

    public boolean parse(byte[] data) {
        ByteReader reader = new ByteReader(data);
        long atomSize = reader.readUnsignedInt();
        int atomType = reader.readInt();

        if (atomType != BoxTypes.SEGMENT_META)
            return false;

        // extended box size
        if (atomSize == 1L) reader.readLong();

        defaultBaseOffset = 0L;

        boolean result = false;
        // Stops at the end of the data or at the first failing box; the result is that of the last
        // box read.
        while (true) {
            result = readBox(reader);
            if ((reader.limit() <= reader.getPosition())
                    || (result == false)) {
                break;
            }
        }

        return result;
    }
}
