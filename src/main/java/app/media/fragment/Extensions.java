/*
 * Reads an extensions element from its start tag: common attributes first, then metadata children
 * and feature children, each parsed by its own reader, until the end tag with the same name.
 */
package app.media.fragment;

import java.io.IOException;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// Extensions element: metadata and feature children.
class Extensions extends TtmlBase {

	/**
	 * Both lists stay null until the first child of their kind appears.
	 */
	protected Vector<Meta> metaItems;
	protected Vector<Feature> features;
	
	public static Extensions read(XmlPullParser parser) throws XmlPullParserException, IOException {
		Extensions element = new Extensions();
		element.parse(parser);
		return element;
	}
	
	private Extensions() {
	}

	public void parse(XmlPullParser parser) throws XmlPullParserException, IOException {
		String startElementName = parser.getName();
		parseCommonAttributes(parser);
		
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
				// A feature's own end tag does not match this element's name, so it is skipped
				// here.
				if (tagName != null && tagName.equals(startElementName)) {
					return;
				}
				break;
			}
		}
		
	}

	
}
