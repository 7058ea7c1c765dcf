/*
 * Reads a features element from its start tag: common attributes, then meta-named children via
 * Meta.parse and feature children via Feature.read, returning at the end tag with the start tag's
 * name.
 */
package app.media.fragment;

import java.io.IOException;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// Features element: metadata and feature children.
class FeatureList extends TtmlBase {

	/**
	 * Each list is null until the first child of that kind, and its entries keep document order.
	 */
	protected Vector<Meta> metaItems;
	protected Vector<Feature> features;
	
	public static FeatureList read(XmlPullParser parser) throws XmlPullParserException, IOException {
		FeatureList element = new FeatureList();
		element.parse(parser);
		return element;
	}

	private FeatureList() {
	}

	public void parse(XmlPullParser parser) throws XmlPullParserException, IOException {
		String startElementName = parser.getName();
		parseCommonAttributes(parser);
		
		// Other child tags are not matched and their events are read through here; reaching the
		// end of the document ends the loop without error.
		for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
			switch (type) {
			case XmlPullParser.START_TAG:
				String tagName = parser.getName();
				if (tagName != null) {
					if (Meta.isMetaName(tagName)) {
						if (metaItems == null)
							metaItems = new Vector<Meta>();
						Meta meta = Meta.parse(parser);
						metaItems.add(meta);
					} else if (tagName.equals("feature")) {
						if (features == null)
							features = new Vector<Feature>();
						Feature feature = Feature.read(parser);
						if (feature != null && features != null)
							features.add(feature);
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
