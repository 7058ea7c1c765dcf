package app.media.fragment;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// Metadata item (ttm:title, ttm:desc, ttm:copyright, ttm:agent, ttm:actor, ttm:name) with its text.
class Meta extends TtmlBase {

	protected String name;
	protected String text;

	public static boolean isMetaName(String tagName) {
		return tagName.equals("title") || tagName.equals("desc") || tagName.equals("copyright")
				|| tagName.equals("agent") || tagName.equals("actor") || tagName.equals("name");
	}

	/**
	 * Returns null, without moving the parser, when the tag is no metadata item. Otherwise reads
	 * up to the item's end tag, keeping the text found inside it.
	 */
	public static Meta parse(XmlPullParser parser) throws XmlPullParserException, IOException {
		String startElementName = parser.getName();
		if (startElementName == null || !isMetaName(startElementName))
			return null;
		Meta element = new Meta();
		element.name = startElementName;
		element.parseCommonAttributes(parser);
		StringBuilder text = new StringBuilder();
		for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
			if (type == XmlPullParser.TEXT) {
				text.append(parser.getText());
			} else if (type == XmlPullParser.END_TAG && startElementName.equals(parser.getName())) {
				break;
			}
		}
		element.text = text.toString();
		return element;
	}

	private Meta() {
	}

	@Override
	public String toString() {
		return name + "=" + text;
	}
}
