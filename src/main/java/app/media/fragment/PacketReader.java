/*
 * Reads one packet through a resumable state machine: a header, then an extension block only if
 * the header is encrypted, then the payload, then a 4-byte payload id unless the stream type is 0.
 * State lives in fields between calls. A step that returns false leaves the reader at that step,
 * and the next readPacket resumes there.
 */
package app.media.fragment;

import java.io.IOException;

public class PacketReader {
    private enum ParseState
    {
        Header,
        HeaderExtension,
        PayLoad,
        PayLoadId,

        Done
    }
    private SampleHeader header;
    private LengthPrefixedBlock headerExtension;
    private Payload payload;
    private long payloadId;
    private ParseState state = ParseState.Header;


    /**
     * After reading the header, skips getHeaderSize bytes. An unencrypted header clears the
     * extension field and goes straight to the payload.
     */
    private boolean readHeader(DataReader input) throws IOException, InterruptedException {

        header = SampleHeader.readHeader(input);
        if (header == null)
            return false;

        input.skipFully(header.getHeaderSize());

        if (header.isEncrypted())
        {
            state = ParseState.HeaderExtension;
        }
        else
        {
            headerExtension = null;
            state = ParseState.PayLoad;
        }
        return true;
    }

    private boolean readHeaderExtension(DataReader input) throws IOException, InterruptedException {
        headerExtension = new LengthPrefixedBlock();
        // On failure the state stays HeaderExtension, so a later call builds a fresh block and
        // tries again.
        boolean result = headerExtension.parse( input );
        if (result) {
            state = ParseState.PayLoad;
            return true;
        }

        return result;


    }

    private boolean readPayloadHeader(DataReader input) throws IOException, InterruptedException {
        payload = Payload.create( input, header );
        if( payload != null )
        {
            // Stream type 0 carries no payload id, so the packet ends here.
            if (header.getStreamType() == 0)
                state = ParseState.Done;
            else
                state = ParseState.PayLoadId;
            return true;
        }
        return false;
    }
    private boolean readPayloadId(DataReader input) throws IOException, InterruptedException {
        byte[] id = new byte[4 ];
        input.readFully(id,0,4);

        // Unsigned big-endian 32-bit value. Each byte is widened to long before shifting, so the
        // top byte cannot make the result negative; e.g. FF 00 00 01 gives 4278190081.
        payloadId  = (long)(id[0]&0xFF) << 24 | (long)(id[1]&0xFF)  << 16 | (long)(id[2]&0xFF) << 8  | (long)(id[3]&0xFF);
        state = ParseState.Done;
        return true;
            }

    /**
     * Runs steps until one fails or Done is reached, and returns true only at Done. state is not
     * reset here, so a call after Done returns true at once without reading. IO and interrupt
     * errors are printed and reported as false.
     */
    public boolean readPacket(DataReader input)
    {
        try {
            for(;;)
            {
                boolean result = false;
                switch( state )
                {
                    case Header:
                        result = readHeader( input );
                        break;
                    case HeaderExtension:
                        result =readHeaderExtension( input );
                        break;
                    case PayLoad:
                        result = readPayloadHeader( input );
                        break;
                    case PayLoadId:
                        result = readPayloadId( input );
                        break;

                    case Done:
                        return true;

                    default:
                        break;
                }
                if (!result)
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return false;
    }

    public SampleHeader getHeader()
    {
        return header;
    }

    public Payload getPayload()
    {
        return payload;
    }

    public int getPayloadSize()
    {
        // -1 until a header has been parsed.
        if( header == null )
            return -1;
        return header.getPacketSize();
    }
}
