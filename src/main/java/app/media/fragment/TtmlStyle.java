/*
 * Reads one style tag's attributes: language, space, a style reference and any styling-namespace
 * attributes, without advancing the parser.
 */
package app.media.fragment;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class TtmlStyle extends TtmlBase {
    protected String styleRef;
    protected TtmlStylingElement styling;

    private TtmlStyle() {
    }

    public void readAttributes(XmlPullParser xmlParser) {
        parseCommonAttributes(xmlParser);
        // A null namespace makes the style attribute match by name alone.
        styleRef = TtmlParserHelper.getAttributeValue(xmlParser, "style", null);
        styling = (TtmlStylingElement)TtmlParserHelper.createElementForNamespace(
                xmlParser, "http://www.w3.org/ns/ttml#styling");
    }

    public static TtmlStyle parse(XmlPullParser xmlParser) throws XmlPullParserException,
            IOException {
        TtmlStyle style = new TtmlStyle();
        style.readAttributes(xmlParser);
        return style;
    }
}
