/*
 * Turns the payload type from a sample header into the matching payload parser and reads it from
 * the data source; null means an unknown or reserved type, a failed read, or an exception, which
 * is printed.
 */
package app.media.fragment;

import java.io.IOException;

public abstract class Payload {

    public abstract boolean readFrom(DataReader source) throws IOException, InterruptedException;

    public static Payload create(DataReader dataReader,
                                 SampleHeader sampleHeader) throws IOException, InterruptedException {

        Payload payload;
        try {
            switch (sampleHeader.getConfig()) {
                case MPU:
                    payload = new FragmentHeaderParser();
                    break;
                case GenericObject:
                    payload = new PacketHeader();
                    break;
                case SignallingMessage:
                    payload = new SignallingPayloadReader();
                    break;
                case RepairSymbol:
                    payload = new ChunkHeaderParser();
                    break;
                default:
                    //unknown or reserved
                    return null;
            }
            // A read that returns false falls through to the final null.
            if (payload.readFrom(dataReader))
                return payload;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
