/*
 * Reads a region element: read creates one and calls parseContent, which reads attributes through
 * parseAttributes2. It then collects meta-named children, element-named children and style
 * children until the end tag with the start tag's name.
 */
package app.media.fragment;

import java.io.IOException;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// Region element: timing, style name and role attributes plus metadata, elements and styles.
class Region extends TimedElement {

	/**
	 * The style attribute is kept as a raw name here, unlike the parsed style object of
	 * TimedElement.
	 */
	protected String styleName;
	protected String role;
	protected Vector<Meta> metaItems;
	protected Vector<Element2> elements;
	protected Vector<TtmlStyle> styles;
	
	public static Region read(XmlPullParser parser) throws XmlPullParserException, IOException {
		Region element = new Region();
		element.parseContent(parser);
		return element;
	}

	private Region() {
	}

	
	/**
	 * Reads the same timing and timeContainer attributes as TimedElement.parseAttributes but keeps
	 * style as a string, reads role, and does not read region.
	 */
	public void parseAttributes2(XmlPullParser parser) throws XmlPullParserException,
																	IOException {
		parseCommonAttributes(parser);
		styling = (TtmlStylingElement)TtmlParserHelper.createElementForNamespace(parser, "http://www.w3.org/ns/ttml#styling");

		int n = parser.getAttributeCount();
		for (int i = 0; i < n; i++) {
			String name = parser.getAttributeName(i);
			if (name != null) {
				// Each timing attribute is parsed on its own; end is not derived from begin and
				// dur here.
				if (name.equals("begin")) {
					begin = Timestamp.parse(parser.getAttributeValue(i));
				} else if (name.equals("dur")) {
					duration = Timestamp.parse(parser.getAttributeValue(i));
				} else if (name.equals("end")) {
					end = Timestamp.parse(parser.getAttributeValue(i));
				} else if (name.equals("style")) {
					styleName = parser.getAttributeValue(i);
				} else if (name.equals("role")) {
					role = parser.getAttributeValue(i);
				} else if (name.equals("timeContainer")) {
					String value = parser.getAttributeValue(i);
					// A timeContainer value other than par or seq leaves the field unchanged.
					if (value != null) {
						if (value.equals("par")) {
							timeContainer = Timing.TimeContainerType.PAR;
						} else if (value.equals("seq")) {
							timeContainer = Timing.TimeContainerType.SEQ;
						}
					}
				}
			}
		}
	}
	
	public void parseContent(XmlPullParser parser) throws XmlPullParserException, IOException {
		String startElementName = parser.getName();
		// Attributes must be read while the parser is still on the start tag, before the loop
		// advances it.
		parseAttributes2(parser);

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
					} else if (Element2.isElementName(tagName)) {
						if (elements == null)
							elements = new Vector<Element2>();
						Element2 element = Element2.parse(parser);
						elements.add(element);
					} else if (tagName.equals("style")) {
						if (styles == null)
							styles = new Vector<TtmlStyle>();
						TtmlStyle style = TtmlStyle.parse(parser);
						if (style != null && styles != null)
							styles.add(style);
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
