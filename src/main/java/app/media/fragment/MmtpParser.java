/*
 * Parses one packet from a ByteBuffer, reading straight from the caller's buffer. parse builds an
 * MmtpPacket, which reads a fixed 23-byte header, then a box header that must carry the muli code,
 * then one flag byte that picks either a 4-byte PayloadHeader or a 2-byte FragmentInfo, and
 * finally copies the payload bytes. On success the buffer position ends after the payload. On
 * failure it is left wherever reading stopped.
 */
package app.media.fragment;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class MmtpParser
{
    /**
     * Replaced on every parse call, even one that fails, and null until the first call.
     */
    private MmtpPacket packet = null;
    public MmtpPacket getPacket()
    {
        return packet;
    }

    public boolean parse(ByteBuffer input)
    {
        packet = new MmtpPacket( input );
        return packet.isValid();
    }


    class PayloadHeader
    {
        int version;
        boolean lastFragment;
        int fragmentType;
        int sequence;
        int offset;
        int length;

        /**
         * Consumes exactly 32 bits (3+1+4+3+1, then 4+6+10), which matches the 4 bytes the packet
         * constructor hands in. The skipped bit runs are read past and dropped.
         */
        PayloadHeader(BitReader bits)
        {
            version = bits.readBits( 3);
            lastFragment = bits.readBit();
            bits.skipBits( 4);
            fragmentType = bits.readBits( 3);
            bits.skipBits( 1);

            sequence = bits.readBits( 4);
            offset = bits.readBits( 6);
            length = bits.readBits( 10);
        }
    }

    class FragmentInfo
    {
        int payloadType;
        int fragmentIndex;

        /**
         * Reads 9 of the 16 bits the constructor supplies; the last 7 bits are ignored.
         */
        FragmentInfo(BitReader bits)
        {
            payloadType = bits.readBits( 6);
            fragmentIndex = bits.readBits( 3);
        }
    }


    public class BoxHeader
    {

        private int size;
        private int type;
        private long largeSize;
        protected boolean valid;

        /**
         * Reads size then type from 8 bytes. A size of 1 selects the extended form: the buffer is
         * rewound and 16 bytes are read from the same start. Otherwise largeSize is -1. If input
         * runs short, valid stays false: under 8 bytes consumes nothing, and a short extended form
         * leaves the position back at the start.
         */
        public BoxHeader(ByteBuffer input)
        {
            int offset = input.position();
            if( input.remaining() < 8)
            {
                valid = false;
                return;
            }

            byte[] buf = new byte[8];
            input.get( buf );

            ByteReader source = new ByteReader(buf, 8);
            size = source.readInt();
            type = source.readInt();
            if (size == 1)
            {
                ((Buffer) input).position( offset );
                if( input.remaining() < 16)
                {
                    valid = false;
                    return;
                }
                byte[] large = new byte[ 16 ];
                input.get( large );

                source = new ByteReader(large, 16);
                largeSize = source.readExtendedLong();

            }
            else
            {
                largeSize = -1;
            }
            valid = true;
        }

        public int getType()
        {
            return type;
        }

    }

    class MmtpPacket
    {
        int packetType;

        long packetId;
        long timestamp;
        long deliveryTime;
        int flags;
        int fragmentCount;
        long sequenceNumber;
        long payloadLength;

        BoxHeader boxHeader;

        boolean fragmented;

        long length;

        byte [] payload;
        boolean valid;

        PayloadHeader payloadHeader = null;
        FragmentInfo fragmentInfo = null;
        int headerType;


        /**
         * valid turns true only at the end, so every early return below leaves the packet invalid.
         */
        public MmtpPacket(ByteBuffer buffer)
        {
            int startPosition = buffer.position();
            valid = false;
            if (buffer.remaining() < 23)
                return;

            byte[] header = new byte[23];
            buffer.get( header );

            ByteReader source = new ByteReader(header, 23);
            packetId = source.readLong();
            packetType = source.readShort();
            timestamp = source.readLong();
            deliveryTime = source.readLong();
            flags = source.readShort();
            fragmentCount = source.readShort();
            sequenceNumber = source.readLong();
            payloadLength = source.readLong();

            boxHeader = new BoxHeader( buffer );

            // When no muli box follows the header, the parser rewinds to the packet start. It
            // reads the first two bytes as a header type and looks for the box right after them.
            if (boxHeader.getType() != muliType)
            {
                // read header type;
                ((Buffer) buffer).position( startPosition );

                byte[] headerData = new byte[2];
                buffer.get( headerData );

                // Big-endian 16-bit value, e.g. bytes 0x01 0x02 give 258.
                headerType = ((headerData[0] & 0xFF) << 8) | (headerData[1] & 0xFF);
                boxHeader = new BoxHeader( buffer );
                if (boxHeader.getType() != muliType)
                {
                    valid = false;
                    return;
                }
            }

            if (buffer.remaining() < 1)
                return;

            // Reuses the header array as scratch; only the first bit read from this byte is used,
            // as the fragmented flag.
            buffer.get(header,0,1);
            BitReader bits = new BitReader(header, 1);
            fragmented = bits.readBit();

            if( fragmented )
            {
                if( buffer.remaining() < 4)
                    return;

                buffer.get( header,0,4 );
                bits = new BitReader(header, 4);
                payloadHeader = new PayloadHeader( bits );
            }
            else
            {
                if( buffer.remaining() < 2)
                    return;

                buffer.get( header,0,2 );
                bits = new BitReader(header, 2);
                fragmentInfo = new FragmentInfo( bits );
            }

            length = payloadLength;

            // A negative length, or one longer than what is left, fails the packet before any
            // payload is copied.
            if (length < 0 || buffer.remaining() < length )
            {
                valid = false;
                return;
            }
            payload = new byte[ (int)length];
            buffer.get( payload );
            valid = true;
        }

        public boolean isValid()
        {
            return valid;
        }
    }

    /**
     * Four-character codes compared with BoxHeader.getType; the packet constructor accepts only
     * muliType.
     */
    public static final int muliType = MediaUtil.fourCc( "muli" );
    public static final int mmpuType = MediaUtil.fourCc( "mmpu" );

}
