/*
 * Reads boxes from a byte array through the inherited readBox.
 */
package app.media.fragment;

import java.util.TreeMap;

public class SampleReader extends TrackBoxParser {

    public SampleReader(TreeMap<Long, TrackFormat> trackSamples, MmtpExtractor.EventListener listener) {
        super(trackSamples, listener);
    }

    /**
     * The do-while always calls readBox at least once, and the result is that of the last call.
     */
    public boolean parseAll(byte[] bytes) {
        ByteReader reader = new ByteReader(bytes);
        boolean isMatch = true;
        do {
            isMatch = readBox(reader);
        } while (reader.getPosition() > reader.getLimit() & isMatch);
        return isMatch;
    }

}
