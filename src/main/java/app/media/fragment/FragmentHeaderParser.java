/*
 * Parses one fragment in three parts. First comes a bit-packed header: a 16-bit length, 4-bit
 * fragment type, extended flag, 2-bit frame type, extra-field flag, 8-bit index, 32-bit timestamp
 * and an optional 16-bit extra length. For fragment type 2 a stream header follows, 14 bytes when
 * extended and 4 otherwise. The rest of the length is the payload. readFrom returns true unless it
 * throws.
 */
package app.media.fragment;

import java.io.IOException;

/**
 * Reads one fragment header and its payload.
 */
public class FragmentHeaderParser extends Payload {

    private int length;
    private int fragmentType;
    private boolean extended;
    private int frameType;
    private boolean hasExtraField;
    private int fragmentIndex;
    private long timestamp;
    private TrackMarker streamHeader;
    private int extraLength;
    private byte[] payload;

    public FragmentHeaderParser() {
        super();
    }

    @Override
    public boolean readFrom(DataReader input) throws IOException, InterruptedException {
        // the length field counts from two bytes past the current position
        long pos = input.getPosition()+2;

        byte[] header = new byte[14];
        // Peeks 10 bytes, enough for the optional extra-length field, without consuming them. Only
        // the 8 or 10 bytes actually parsed are skipped below, so the next read starts at the
        // stream header.
        input.peekFully(header, 0, 10);
        BitReader reader = new BitReader(header, 10);

        length = reader.readBits(16);
        fragmentType = reader.readBits(4);
        extended = reader.readBit();
        frameType = reader.readBits(2);
        hasExtraField = reader.readBit();
        fragmentIndex = reader.readBits(8);
        timestamp = reader.readBits(32);

        if (hasExtraField) {
            extraLength = reader.readBits(16);
            input.skipFully(10);
        } else {
            extraLength = 0;
            input.skipFully(8);
        }

        if (fragmentType == 0x2) {
            if (extended) {
                input.readFully(header, 0, 14);
                streamHeader = new PresentationTimeInfo(header);
            } else {
                input.readFully(header, 0, 4);
                streamHeader = new CompactTimeInfo(header);
            }
        }

        // pos lies past the length field, so count is every byte read after it. With no extra
        // field and a compact header this is 8 + 4 - 2 = 10, so a length of 100 leaves 90 payload
        // bytes.
        int count = (int)(input.getPosition() - pos);
        int payloadLength = length - count;
        if (payloadLength < 0) {
            throw new IOException("Invalid fragment payload length: " + payloadLength);
        }
        payload = new byte[payloadLength];
        input.readFully(payload, 0, payloadLength);

        return true;
    }

    public int getFragmentType() {return fragmentType;}

    public int getFrameType() {return frameType;}

    public int getFragmentIndex() { return fragmentIndex; }

    public long getTimestamp() { return timestamp; }

    public TrackMarker getStreamHeader() {
        return streamHeader;
    }

    public byte[] getPayload() {
        return payload;
    }

}
