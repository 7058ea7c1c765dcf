/*
 * Reads a signalling payload from a DataReader in one of two ways, and offers parseMessage to
 * decode a standalone byte array. For a ByteArrayExtractorInput the bytes after a 2-byte prefix
 * are kept raw in payload; otherwise the message header is peeked and, for a known kind, read
 * through SignallingMessage.readMessage into message.
 */
package app.media.fragment;

import java.io.IOException;

public class SignallingPayloadReader extends Payload
{
    private SignallingMessage message = null;
    private byte[] payload = null;
    private long timestamp = 0;

    @Override
    public boolean readFrom(DataReader input)
            throws IOException, InterruptedException {

        if (input instanceof ByteArrayExtractorInput) {
            long size = input.getLength() - input.getPosition();
            if (size > 2) {
                input.skipFully(2);
                int l = (int)size - 2;
                payload = new byte[l];
                input.readFully(payload, 0, payload.length);
            }

        } else {
            byte[] buffer = new byte[16];
            input.peekFully(buffer, 0, 16);

            // The message id sits after the 2-byte prefix, at bytes 2 and 3 of the peeked data.
            int messageId = (0xff & buffer[2]) << 8 | (0xff & buffer[3]);
            MessageType type = MessageType.fromId(messageId);

            if (SignallingMessage.isKnownType(type)) {
                input.skipFully(2);
                message = SignallingMessage.readMessage(input);
            } else {
                input.skipFully(2);
            }
        }

        // Always reports success; a null message means the kind was unknown or not parsed.
        return true;
    }

    public SignallingMessage getMessage() {
        return message;
    }

    public byte[] getPayload() {
        return payload;
    }

    /**
     * Decodes only if the array holds exactly one message: 7 header bytes plus length for the
     * 32-bit-length kinds, 5 otherwise, so an MPT message with length 16 needs 21 bytes; any
     * exception yields null.
     */
    public static SignallingMessage parseMessage(byte[] input) {

        long remaining = 0;
        SignallingMessage message = null;

        try {

            remaining = input.length;

            int messageId = (0xff & (int)input[0]) << 8 | (0xff & (int)input[1]);
            MessageType type = MessageType.fromId(messageId);

            if ((type == MessageType.PA_Mssage) || (type == MessageType.MPI_Message)
                    || (type == MessageType.ATSC3_Message)) {

                long l = (0xFFL & input[3]) << 24;
                long l2 = l | ((0xFFL & input[4]) << 16);
                long length = l2 | ((0xFFL & input[5]) << 8) | ((long) (input[6] & 0xFF));

                if (remaining == length + 7) {
                    message = SignallingMessage.readMessage(new ByteArrayExtractorInput(input,
                            0, input.length));
                }

            } else {
                long length = (((long) input[3] & 0xFF) << 8) | ((long) input[4] & 0xFF);
                if (remaining == length + 5) {
                    message = SignallingMessage.readMessage(new ByteArrayExtractorInput(input,
                            0, input.length));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return message;
    }

}
