/*
 * Reads a layout element from its start tag: common attributes, then metadata and region children
 * until the end tag with the start tag's name.
 */
package app.media.fragment;

import java.io.IOException;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// Layout element: metadata and regions.
class Layout2 extends TtmlBase {

	protected Vector<Meta> metaItems;
	protected Vector<Region> regions;
	
	public static Layout2 read(XmlPullParser parser) throws XmlPullParserException, IOException {
		Layout2 element = new Layout2();
		element.parseContent(parser);
		return element;
	}

	private Layout2() {
	}

	private void parseContent(XmlPullParser parser) throws XmlPullParserException, IOException {
		String startElementName = parser.getName();
		parseCommonAttributes(parser);
		
		for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
			switch (type) {
			case XmlPullParser.START_TAG:
				String tagName = parser.getName();
				if (tagName != null) {
					// A metadata tag only creates the list; its content is not parsed here, so the
					// loop goes on into its children and adds the meta-named ones among them
					// below.
					if (tagName.equals("metadata")) {
						if (metaItems == null)
							metaItems = new Vector<Meta>();
					} else if (Meta.isMetaName(tagName)) {
						Meta meta = Meta.parse(parser);
						// Meta-named tags seen before any metadata tag are parsed but dropped,
						// since the list is still null.
						if (metaItems != null && meta != null)
							metaItems.add(meta);
					} else if (tagName.equals("region")) {
						if (regions == null)
							regions = new Vector<Region>();
						Region region = Region.read(parser);
						if (region != null && regions != null)
							regions.add(region);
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
