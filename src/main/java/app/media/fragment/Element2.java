package app.media.fragment;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// Non-content child of a block or region: metadata, or set (a timed style change).
class Element2 extends TimedElement {

	public static boolean isElementName(String tagName) {
		return tagName.equals("metadata") || tagName.equals("set");
	}

	/**
	 * Expects the parser on the element's start tag and returns at its end tag.
	 */
	public static Element2 parse(XmlPullParser parser) throws XmlPullParserException, IOException {
		String startElementName = parser.getName();
		if ("metadata".equals(startElementName))
			return new Metadata(parser);
		if (!"set".equals(startElementName))
			return null;
		Element2 element = new Element2();
		element.parseAttributes(parser);
		for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
			if (type == XmlPullParser.END_TAG && startElementName.equals(parser.getName()))
				break;
		}
		return element;
	}

	protected Element2() {
	}
}
