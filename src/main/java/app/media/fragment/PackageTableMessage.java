/*
 * Parses a package table signalling message body and collects, for each asset, byte offsets paired
 * with wall-clock timestamps in milliseconds. parse reads a 5-byte section header, copies the
 * section body into its own buffer and walks it: optional descriptor and extra data, then per
 * asset an Asset record, a 4-byte id, clock relation data, location records skipped by type, and
 * an embedded block of NTP entries. Each NTP entry becomes a Location2 appended to entries, which
 * getEntries exposes.
 */
package app.media.fragment;

import java.io.IOException;
import java.util.ArrayList;

public class PackageTableMessage extends SignallingMessage
{
    private int tableId;
    private int sectionNumber;
    private int sectionLength;
    private int sectionFlags;
    private byte[] descriptor;
    private byte[] extraData;
    private int assetCount;
    private Asset currentAsset;
    /**
     * Appended to by every parse call and never cleared, so a second parse on the same object adds
     * to the earlier results.
     */
    private ArrayList<Location2> entries = new ArrayList<>();

    protected PackageTableMessage(MessageType type, int messageId, long length) {
        super(type, messageId, length);
    }

    /**
     * Turns each pair of hex digits into the character with that code, so "414243" gives "ABC";
     * with an odd length the last digit is ignored.
     */
    public String decodeHex(String hex)
    {
        StringBuilder output = new StringBuilder();
        StringBuilder output2 = new StringBuilder();
        for (int i = 0; i < hex.length() - 1; i += 2) {

            //grab the hex in pairs
            String pair = hex.substring(i, (i + 2));
            //convert hex to decimal
            int decimal = Integer.parseInt(pair, 16);
            //convert the decimal to character
            output.append((char)decimal);
            output2.append(decimal);
        }
        return output.toString();
    }


    /**
     * Converts an NTP seconds and 32-bit fraction pair to milliseconds; the fraction over 2^32 is
     * the part of a second, rounded to whole milliseconds, so fraction 0x80000000 adds 500.
     */
    public long ntpToMillis(long seconds, long fraction) {
        double d;
        d = (double) fraction * 1000.0d / 4.294967296E9d;
        try {
            d = Math.round(d);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        // The top bit of the seconds value picks which of the two fixed millisecond offsets is
        // added.
        boolean isUnixEra = (seconds & 0x80000000L) == 0;
        if (isUnixEra) {
            return (seconds * 1000) + 2085978496000L + (long) d;
        }
        return (seconds * 1000) + -2208988800000L + (long) d;
    }

    @Override
    public boolean parse(DataReader input) throws IOException, InterruptedException {

        byte[] data = new byte[5];
        input.readFully(data, 0, data.length);
        ByteReader bitmap = new ByteReader(data);

        // Header layout: table id byte, section number byte, 16-bit length, then a byte whose low
        // two bits are kept as flags.
        tableId = bitmap.readUnsignedByte();
        sectionNumber = bitmap.readUnsignedByte();
        // The body read below is one byte shorter than this length field; the flags byte after it
        // is taken from the fixed 5-byte header.
        sectionLength = bitmap.readShort() - 1;

        sectionFlags = bitmap.readUnsignedByte() & 0x3;

        data = new byte[this.sectionLength];
        input.readFully(data, 0, data.length);
        bitmap = new ByteReader(data);

        // Only table ids 0x20 and 0x11 carry a 1-byte-length descriptor and a 2-byte-length extra
        // data block before the asset count.
        if ((this.tableId == 0x20) || (this.tableId == 0x11)) {

            int descriptorLength = bitmap.readUnsignedByte();
            this.descriptor = new byte[descriptorLength];
            bitmap.readBytes(this.descriptor, 0, this.descriptor.length);

            int extraDataLength = bitmap.readUnsignedShort();
            this.extraData = new byte[extraDataLength];
            bitmap.readBytes(this.extraData, 0, this.extraData.length);
        }

        this.assetCount = bitmap.readUnsignedByte();

        for(int i = 0; i < assetCount; i++) {

            // Asset consumes the asset type and its type-specific identifier; only the type is
            // kept.
            this.currentAsset = new Asset(bitmap);

            // Four bytes read as a number and rendered as hex, so decodeHex yields at most four
            // characters.
            String assetId = decodeHex(Long.toHexString(bitmap.readUnsignedInt()));

            int assetClockRelationDataLength = bitmap.readUnsignedByte();
            // When the low bit of this byte is set, one byte and a second flag byte follow, and
            // that flag's low bit adds four more bytes.
            if ((assetClockRelationDataLength & 1) == 1) {
                bitmap.readUnsignedByte();
                int assetClockTypeDataLength = bitmap.readUnsignedByte();
                if ((assetClockTypeDataLength & 1) == 1) {
                    bitmap.skipBytes(4);
                }
            }

            int locationCount = bitmap.readUnsignedByte();
            for(int ig = 0; ig < locationCount; ig++) {
                // Types 5 and 6 carry their own 1- or 2-byte length; type 7 and any type not
                // listed skip nothing beyond the type byte.
                int locationAssetIdType = bitmap.readUnsignedByte();
                // Skip the location data; its size depends on the location type.
                switch (locationAssetIdType) {
                    case (0x00):
                        bitmap.skipBytes(2);
                        break;
                    case (0x01):
                        bitmap.skipBytes(12);
                        break;
                    case (0x02):
                        bitmap.skipBytes(36);
                        break;
                    case (0x03):
                        bitmap.skipBytes(6);
                        break;
                    case (0x04):
                        bitmap.skipBytes(36);
                        break;
                    case (0x05):
                        bitmap.skipBytes(bitmap.readUnsignedByte());
                        break;
                    case (0x06):
                        bitmap.skipBytes(bitmap.readUnsignedShort());
                        break;
                    case (0x08):
                        bitmap.skipBytes(2);
                        break;
                    case (0x09):
                        bitmap.skipBytes(4);
                        break;
                    case (0x0A):
                        bitmap.skipBytes(14);
                        break;
                    case (0x0B):
                        bitmap.skipBytes(38);
                        break;
                    case (0x0C):
                        bitmap.skipBytes(12);
                        break;
                }
            }

            // Length in bytes of the embedded NTP block, copied into its own reader so its entries
            // are parsed without touching the bytes that follow it.
            int embededNtp = bitmap.readUnsignedShort();
            if (embededNtp > 0) {
                byte[] entryCount = new byte[embededNtp];
                bitmap.readBytes(entryCount, 0, entryCount.length);
                ByteReader ntpReader = new ByteReader(entryCount);
                int ntpId = ntpReader.readUnsignedShort();
                // This byte is treated as a byte count: each entry is three 4-byte values, so 36
                // gives three entries and any remainder is ignored.
                int entryCount2 = ntpReader.readUnsignedByte();
                for (int i2 = 0; i2 < (entryCount2 / 12); i2++) {
                    long offset23 = ntpReader.readUnsignedInt();
                    long ntpS = ntpReader.readUnsignedInt();
                    long ntpF = ntpReader.readUnsignedInt();
                    long ntp = ntpToMillis(ntpS, ntpF);
                    this.entries.add(new Location2(assetId, offset23, ntp));
                }
            }
        }
        return true;
    }

    public ArrayList<Location2> getEntries() {
        return entries;
    }

    /**
     * Reads the asset type byte, then skips the identifier: type 0 has a 4-byte value and 4-byte
     * text length, type 1 a count of 2-byte-length entries, every other type one 2-byte-length
     * block.
     */
    public class Asset {
        public int typeId;

        public Asset(ByteReader bitmap) {
            this.typeId = bitmap.readUnsignedByte();

            switch (this.typeId) {
                case 0:
                    long random = bitmap.readUnsignedInt();
                    long textLength = bitmap.readUnsignedInt();
                    // Uses the enclosing message's sectionLength, so an Asset must be built only
                    // after parse has read the header; larger text lengths are rejected before
                    // allocation.
                    if (textLength > sectionLength) {
                        throw new IllegalArgumentException("Invalid asset text length: " + textLength);
                    }
                    byte[] text = new byte[(int)textLength];
                    bitmap.readBytes(text, 0, (int)text.length);

                    break;

                case 1:
                    int noOfSubAssets = bitmap.readUnsignedShort();
                    for (int i=0; i<noOfSubAssets; i++) {
                        int subId = bitmap.readUnsignedShort();
                        byte[] sub = new byte[subId];
                        bitmap.readBytes(sub, 0, (int)sub.length);

                    }
                    break;
                case 2:
                    int host = bitmap.readUnsignedShort();
                    byte[] hostId = new byte[host];
                    bitmap.readBytes(hostId, 0, (int)hostId.length);

                    break;
                case 3:
                    int asset = bitmap.readUnsignedShort();
                    byte[] assetId = new byte[asset];
                    bitmap.readBytes(assetId, 0, (int)assetId.length);

                    break;
                default:
                    int unknowAsset = bitmap.readUnsignedShort();
                    byte[] unknowAssetId = new byte[unknowAsset];
                    bitmap.readBytes(unknowAssetId, 0, (int)unknowAssetId.length);

                    break;
            }
        }
    }

    public class Location2 {
        public String assetId;
        public long offset;
        public long timestamp;

        public Location2(String assetId2, long offset2, long timestamp2) {
            this.assetId = assetId2;
            this.offset = offset2;
            this.timestamp = timestamp2;
        }
    }
}
