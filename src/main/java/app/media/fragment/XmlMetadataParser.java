/*
 * Parses a signalling message body of the inherited length. It reads a 16-bit major version,
 * 16-bit content type, 8-bit flags and 8-bit compression type, then an optional name with an 8-bit
 * length, then a 32-bit payload length and the payload. For content type 1 or 0x8002, the payload
 * is checked as XML: gunzipped first when compression is 2, used as is when compression is 1.
 * getXmlText returns the text only if it holds an AEI element.
 */
package app.media.fragment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlMetadataParser extends SignallingMessage {

    private int majorVersion;
    private int contentType;
    private int flags;
    private int compressionType;
    private int nameLength;
    private byte[] nameBytes;
    private String xmlText;
    private long payloadLength;
    private byte[] payload;
    private byte[] xmlPayload;

    protected XmlMetadataParser(MessageType messageType, int packetId, long length) {
        super(messageType, packetId, length);
    }

    @Override
    public boolean parse(DataReader input) throws IOException, InterruptedException {
        boolean parsed = true;

        // The whole body is consumed from the input before any field is decoded.
        byte[] data = new byte[(int)length];
        input.readFully(data, 0, data.length);
        ByteReader reader = new ByteReader(data);

        majorVersion = reader.readUnsignedShort();
        contentType = reader.readUnsignedShort();
        flags = reader.readUnsignedByte();
        compressionType = reader.readUnsignedByte();

        nameLength = reader.readUnsignedByte();
        xmlText = null;

        if (nameLength > 0) {
            nameBytes = new byte[nameLength];
            reader.readBytes(nameBytes, 0, nameBytes.length);

        } else {
            nameBytes = null;
        }

        payloadLength = reader.readUnsignedInt();

        // A payload length beyond the bytes left in the body throws IOException instead of being
        // read.
        if (payloadLength > (long)(reader.limit() - reader.getPosition())) {
            throw new IOException("Invalid payload length: " + payloadLength);
        }

        // Other compression types keep the payload but produce no XML text.
        if (payloadLength > 0L) {
            payload = new byte[(int)payloadLength];
            reader.readBytes(payload, 0, payload.length);

            if (compressionType ==0x02) {
                // GZIP format errors leave parse as IOException.
                GZIPInputStream gzipInputStream = new GZIPInputStream(new ByteArrayInputStream(payload));
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int length;
                while ((length = gzipInputStream.read(buffer, 0, buffer.length)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
                gzipInputStream.close();
                xmlPayload = outputStream.toByteArray();
                if ((contentType == 0x01) || (contentType == 0x8002))
                    parseXmlTags(xmlPayload);
            } else if ((compressionType == 0x01) &&
                    ((contentType == 0x01) || (contentType == 0x8002))) {
                parseXmlTags(payload);
            }
        } else {
            payload = null;
        }

        return parsed;
    }

    /**
     * Keeps the text only when it contains an AEI element.
     */
    private void parseXmlTags(byte[] data) {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            ByteArrayInputStream input = new ByteArrayInputStream(data);
            // The text is taken from the raw bytes in the platform default charset, while the
            // parser is told UTF-8. If parsing throws, the null reset below is skipped and this
            // text stays.
            xmlText = new String(data);
            parser.setInput(input, "UTF-8");

            boolean isValid = false;
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // Any start tag named AEI, in any letter case and at any depth, marks the
                        // text valid; the loop still runs to the document end.
                        if (parser.getName().equalsIgnoreCase("AEI")) {
                            isValid = true;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    default: break;
                }
                eventType = parser.next();
            }

            if (!isValid)
                xmlText = null;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getXmlText() {
        return xmlText;
    }
}
