/*
 * Parses a metadata element from its start tag: reads attributes, then collects each meta-named
 * child via Meta.parse in document order and returns at the end tag with the same name.
 */
package app.media.fragment;

import java.io.IOException;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// Metadata element holding metadata children.
class Metadata extends Element2 {

	protected Vector<Meta> metaItems;

	protected Metadata(XmlPullParser parser) throws XmlPullParserException, IOException {
		String startElementName = parser.getName();
		parseAttributes(parser);

		// Other child tags are ignored; the end of the document ends the loop without error.
		for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
			switch (type) {
			case XmlPullParser.START_TAG:
				String tagName = parser.getName();
				if (tagName != null) {
					if (Meta.isMetaName(tagName)) {
						if (metaItems == null)
							metaItems = new Vector<Meta>();
						Meta element = Meta.parse(parser);
						metaItems.add(element);
					}
				}
				break;
			case XmlPullParser.END_TAG:
				tagName = parser.getName();
				if (tagName != null && tagName.equals(startElementName)) {
					return;
				}
				break;
			}
		}	
	}

}
