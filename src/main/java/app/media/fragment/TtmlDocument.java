/*
 * Builds a TTML document from a pull parser on the root tag: it reads the root's attributes, then
 * walks forward, handing head and body start tags to their own parsers until the root's end tag or
 * end of document.
 */
package app.media.fragment;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TtmlDocument extends TtmlBase {
    protected String extent;
    protected TtmlRootElement root;
    private Head head;
    private Timing body;

    private TtmlDocument() {
        // Starts as DEFAULT; parseCommonAttributes replaces it only when xml:space is default or
        // preserve.
        space = XmlSpace.DEFAULT;
    }

    public Head getHead() {
        return head;
    }

    public Timing getBody() {
        return body;
    }

    private void parseContents(XmlPullParser xmlParser) throws XmlPullParserException,
            IOException {
        String parentTag = xmlParser.getName();
        parseCommonAttributes(xmlParser);
        extent = TtmlParserHelper.getAttributeValue(xmlParser, "extent",
                "http://www.w3.org/ns/ttml#styling");
        // Keeps the root's TTML-namespace attributes, or null when it has none.
        root = (TtmlRootElement)TtmlParserHelper.createElementForNamespace(xmlParser,
                "http://www.w3.org/ns/ttml");
        int eventType = xmlParser.next();

        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    String tag = xmlParser.getName();
                    if (tag != null) {
                        if (tag.equals("head")) {
                            // A second head or body tag replaces the earlier one; both stay null
                            // when absent.
                            head = Head.read(xmlParser);
                        } else if (tag.equals("body")) {
                            body = Timing.parse(xmlParser);
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    String endTag = xmlParser.getName();
                    if (endTag != null && endTag.equals(parentTag))
                        return;

                    break;
                default:
                    break;

            }
            eventType = xmlParser.next();
        }
    }

    /**
     * The parser must already be on the root start tag, because the tag name read first marks
     * where parsing ends.
     */
    public static TtmlDocument parse(XmlPullParser xmlParser) throws XmlPullParserException,
            IOException {
        TtmlDocument document = new TtmlDocument();
        document.parseContents(xmlParser);
        return document;
    }
}
