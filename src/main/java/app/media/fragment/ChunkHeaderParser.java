/*
 * Reads a fixed 10-byte chunk header into fields: a 32-bit unsigned offset, then a 24-bit length
 * and a 24-bit type. readFrom consumes exactly those bytes and always returns false.
 */
package app.media.fragment;

import java.io.IOException;

public class ChunkHeaderParser extends Payload {

    private long chunkOffset;
    private long chunkLength;
    private int chunkType;

    public ChunkHeaderParser() {
        super();
    }

    @Override
    public boolean readFrom(DataReader input) throws IOException, InterruptedException {
        byte[] header = new byte[10];
        input.readFully(header, 0, 10);
        ByteReader reader = new ByteReader(header, 10);
        chunkOffset = reader.readUnsignedInt();
        chunkLength = reader.readUnsignedInt24();
        chunkType = reader.readUnsignedInt24();
        return false;
    }
}
