/*
 * Reads the head element from its start tag: common attributes, then metadata, profile, styling
 * and layout children, each handed to its own parser, until the end tag with the start tag's name.
 * The meta list is created only by a metadata tag, and meta-named tags add to it only after that.
 */
package app.media.fragment;

import java.io.IOException;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// Head element: metadata, profiles, styling and layout.
class Head extends TtmlBase {

	protected Vector<Meta> metaItems;
	protected Vector<Profile> profiles;
	protected Layout2 layout;
	/**
	 * Styling and layout hold a single value; a second child of that kind replaces the first.
	 */
	protected TtmlStyleSheet styling;
	
	public static Head read(XmlPullParser parser) throws XmlPullParserException, IOException {
		Head element = new Head();
		element.parseContent(parser);
		return element;
	}

	private Head() {
	}

	private void parseContent(XmlPullParser parser) throws XmlPullParserException, IOException {
		String startElementName = parser.getName();
		parseCommonAttributes(parser);
		
		for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
			switch (type) {
			case XmlPullParser.START_TAG:
				String tagName = parser.getName();
				if (tagName != null) {
					// Tested before Meta.isMetaName, so a metadata tag always takes this branch.
					if (tagName.equals("metadata")) {
						if (metaItems == null)
							metaItems = new Vector<Meta>();
						Meta meta = Meta.parse(parser);
						if (metaItems != null && meta != null)
							metaItems.add(meta);
					} else if (Meta.isMetaName(tagName)) {
						// Before any metadata tag the list is null, so such an item is parsed but
						// not kept.
						Meta meta = Meta.parse(parser);
						if (metaItems != null && meta != null)
							metaItems.add(meta);
					} else if (tagName.equals("profile")) {
						if (profiles == null)
							profiles = new Vector<Profile>();
						Profile profile = Profile.read(parser);
						if (profile != null && profiles != null)
							profiles.add(profile);
					} else if (tagName.equals("styling")) {
						styling = TtmlStyleSheet.parse(parser);
					} else if (tagName.equals("layout")) {
						layout = Layout2.read(parser);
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
