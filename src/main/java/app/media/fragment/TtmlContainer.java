/*
 * Parses a container element and its descendants from a pull parser, sorting metadata, block and
 * inline children into separate lists. Text from TEXT events and from parsed inline children is
 * joined into one string, which becomes the container's text. Parsing starts on the container's
 * start tag and stops at the end tag with the same name or at end of document.
 */
package app.media.fragment;

import java.io.IOException;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class TtmlContainer extends InlineElement {
    protected Vector<Meta> metadataItems;
    protected Vector<Element2> blockItems;
    protected Vector<InlineElement> contentItems;

    private String text = "";

    protected TtmlContainer(XmlPullParser xmlParser) throws XmlPullParserException,
            IOException {
        super(xmlParser);
        // Read before the parser advances, so the loop can recognise the closing tag with the same
        // name.
        String parentTag = xmlParser.getName();
        parseAttributes(xmlParser);
        // Only attributes in the TTML metadata namespace are gathered; the result is null when the
        // tag has none.
        metadata = (TtmlMetadataElement)TtmlParserHelper.createElementForNamespace(xmlParser,
                "http://www.w3.org/ns/ttml#metadata");

        StringBuffer contentBuffer = new StringBuffer();

        // Each list stays null until the first child of its kind appears, so callers must treat a
        // null list as no children.
        int eventType = xmlParser.next();
        while (eventType != XmlPullParser.END_DOCUMENT)

        {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    String tag = xmlParser.getName();
                    if (tag != null) {
                        if (Meta.isMetaName(tag)) {
                            if (metadataItems == null)
                                metadataItems = new Vector<>();
                            Meta meta = Meta.parse(xmlParser);
                            if (meta != null)
                                metadataItems.add(meta);
                        } else if (Element2.isElementName(tag)) {
                            if (blockItems == null)
                                blockItems = new Vector<>();
                            Element2 element2 = Element2.parse(xmlParser);
                            if (element2 != null)
                                blockItems.add(element2);
                        } else if (InlineElement.isInlineName(tag)) {
                            if (contentItems == null)
                                contentItems = new Vector<>();
                            InlineElement inlineElement = InlineElement
                                    .parseInline(xmlParser);
                            if (inlineElement != null) {
                                contentItems.add(inlineElement);
                                // Inline text is appended in document order between plain TEXT
                                // events, e.g. "a", <span>b</span>, "c" gives "abc" when the
                                // span's getText returns "b".
                                contentBuffer.append(inlineElement.getText());
                            }
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // Text is refreshed on every end tag, not only the closing one, so the stored
                    // value holds everything gathered up to the last end tag seen.
                    text = contentBuffer.toString();
                    String endTag = xmlParser.getName();
                    if (endTag != null && endTag.equals(parentTag))
                        return;

                    break;
                case XmlPullParser.TEXT:
                    contentBuffer.append(xmlParser.getText());
                    break;
                default:
                    break;

            }
            eventType = xmlParser.next();
        }
    }

    @Override
    public String getText() {
        return text;
    }
}
