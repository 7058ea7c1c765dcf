/*
 * Reads one signalling message from a DataReader and hands its body to a subclass parser.
 * readMessage decodes the header, picks PackageTableMessage or XmlMetadataParser by kind and calls
 * parse, which must consume the body from the same reader; other kinds are skipped by their length
 * and yield null.
 */
package app.media.fragment;

import android.util.Log;

import java.io.IOException;

public abstract class SignallingMessage
{
    protected MessageType type;
    protected int messageId;
    protected long length;

    protected SignallingMessage(MessageType type, int messageId, long length)
    {
        this.type = type;
        this.messageId = messageId;
        this.length = length;
    }

    public MessageType getType()
    {
        return this.type;
    }

    /**
     * True for every kind except Reserved, ReservedForISO_16, ReservedForISO_32 and
     * ReservedPrivate.
     */
    public static boolean isKnownType (MessageType type)
    {
        switch (type) {
            case PA_Mssage:
            case MPI_Message:
            case MPT_Message:
            case CRI_Message:
            case DCI_Message:
            case SSWR_Message:
            case AL_FEC_Message:
            case HRBM_Message:
            case MC_Message:
            case AC_Message:
            case AF_Message:
            case RQF_Message:
            case ADC_Message:
            case HRBM_Removal_Message:
            case LS_Message:
            case LR_Message:
            case NAMF_Message:
            case LDC_Message:
            case ATSC3_Message:
                return true;
            default:
                return false;
        }
    }

    public static SignallingMessage readMessage(DataReader input)
            throws IOException, InterruptedException {
        byte[] buffer = new byte[4];

        // Header is a 16-bit id and a version byte; the version is what gets passed to the
        // constructor's messageId parameter.
        input.readFully(buffer, 0, 3);
        int messageId = (0xFF & (int) buffer[0]) << 8 | (0xFF & (int) buffer[1]);
        long length;
        int version = (0xFF) & (int) buffer[2];
        MessageType type = MessageType.fromId(messageId);

        // These three kinds use a 32-bit length and all others a 16-bit one, so an MPT header
        // takes 5 bytes and an ATSC3 header 7.
        if ((type == MessageType.PA_Mssage) || (type == MessageType.MPI_Message)
                || (type == MessageType.ATSC3_Message)) {

            input.readFully(buffer, 0, 4);
            long l = (0xFFL & buffer[0]) << 24;
            long l2 = l | ((0xFF & buffer[1]) << 16);
            length = l2 | ((0xFF & buffer[2]) << 8) | ((long) (buffer[3] & 0xFF));

        } else {
            input.readFully(buffer, 0, 2);
            length = (((long) buffer[0] & 0xFF) << 8) | ((long) buffer[1] & 0xFF);
        }

        SignallingMessage message;

        switch (type) {
            case MPT_Message:
                message = new PackageTableMessage(type, version, length);
                break;
            case ATSC3_Message:
                message = new XmlMetadataParser(type, version, length);
                break;
            default:
                // Known kinds without a parser here are skipped too, leaving the reader at the
                // next message.
                input.skipFully((int)length);
                return null;
        }

        // A failed parse is logged and the message dropped.
        if (!message.parse(input)) {
            Log.e("SignallingMessage", "Error " + message.getType() + " init fail");
            return null;
        }

        return message;
    }

    public abstract boolean parse(DataReader reader) throws IOException, InterruptedException;
}
