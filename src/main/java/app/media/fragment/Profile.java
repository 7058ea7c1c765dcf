/*
 * Reads a profile element from its start tag: takes the use attribute, then collects meta-named
 * children, features children via FeatureList.read and extensions children via Extensions.read
 * until the end tag with the start tag's name. It does not extend TtmlBase and reads no other
 * attributes.
 */
package app.media.fragment;

import java.io.IOException;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// Profile element: "use" attribute with metadata, features and extensions children.
class Profile {

	protected String use;
	protected Vector<Meta> metaItems;
	protected Vector<FeatureList> features;
	protected Vector<Extensions> extensions;
	
	public static Profile read(XmlPullParser parser) throws XmlPullParserException, IOException {
		Profile element = new Profile();
		element.parse(parser);
		return element;
	}

	private Profile() {
	}

	private void parse(XmlPullParser parser) throws XmlPullParserException, IOException {
		String startElementName = parser.getName();
		// This is null when the attribute is absent, since the default passed is null.
		use = TtmlParserHelper.getAttributeValue(parser, "use", null);
		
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
					} else if (tagName.equals("features")) {
						if (features == null)
							features = new Vector<FeatureList>();
						FeatureList element = FeatureList.read(parser);
						if (element != null && features != null)
							features.add(element);
					} else if (tagName.equals("extensions")) {
						if (extensions == null)
							extensions = new Vector<Extensions>();
						Extensions element = Extensions.read(parser);
						if (element != null && extensions != null)
							extensions.add(element);
					}
				}
				break;
			case XmlPullParser.END_TAG:
				tagName = parser.getName();
				// FeatureList.read and Extensions.read consume through their own end tags, so
				// theirs never reach this check.
				if (tagName != null && tagName.equals(startElementName)) {
					return;
				}
				break;
			}
		}	
	
	}

}
