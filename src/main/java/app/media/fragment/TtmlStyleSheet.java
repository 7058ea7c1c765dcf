/*
 * Parses a styling block from a pull parser, collecting metadata and style entries until the end
 * tag matching the starting tag.
 */
package app.media.fragment;

import java.io.IOException;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class TtmlStyleSheet extends TtmlBase {
    protected Vector<Meta> metadata;
    protected Vector<TtmlStyle> styles;

    private TtmlStyleSheet() {
    }

    private void parseContents(XmlPullParser xmlParser) throws XmlPullParserException,
            IOException {
        String parentTag = xmlParser.getName();
        parseCommonAttributes(xmlParser);

        int eventType = xmlParser.next();

        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    String tag = xmlParser.getName();
                    if (tag != null) {
                        // Meta items are kept only after a metadata tag has created the list; any
                        // met before it are parsed but dropped.
                        if (tag.equals("metadata")) {
                            if (metadata == null)
                                metadata = new Vector<Meta>();
                        } else if (Meta.isMetaName(tag)) {
                            Meta meta = Meta.parse(xmlParser);
                            if (metadata != null && meta != null)
                                metadata.add(meta);
                        } else if (tag.equals("style")) {
                            if (styles == null)
                                styles = new Vector<TtmlStyle>();
                            // TtmlStyle.parse reads attributes only, so this loop goes on to see
                            // the style's child events itself.
                            TtmlStyle style = TtmlStyle.parse(xmlParser);
                            if (style != null && styles != null)
                                styles.add(style);
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    String endTag = xmlParser.getName();
                    // End tags with other names are skipped; only the starting tag's own name, or
                    // end of document, ends parsing.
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
     * The parser must be on the sheet's opening tag.
     */
    public static TtmlStyleSheet parse(XmlPullParser xmlParser) throws XmlPullParserException,
            IOException {
        TtmlStyleSheet document = new TtmlStyleSheet();
        document.parseContents(xmlParser);
        return document;
    }
}
