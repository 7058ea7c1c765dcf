/*
 * Reads one feature element: maps its value attribute to a requirement, reads the common
 * attributes, then takes the next event as its text if it is text.
 */
package app.media.fragment;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// Feature element with an optional requirement value and text content.
class Feature extends TtmlBase {

	enum Requirement {
		OPTIONAL,
		REQUIRED,
		USE
	}
	
	protected Requirement requirement;
	protected Text text;
	
	public static Feature read(XmlPullParser parser) throws XmlPullParserException, IOException {
		Feature element = new Feature();
		element.parse(parser);
		return element;
	}
	
	private Feature() {
	}
	
	public void parse(XmlPullParser parser) throws XmlPullParserException, IOException {
		String value = TtmlParserHelper.getAttributeValue(parser, "value", null);
		// Attribute: value
		if (value != null) {
			// Any value other than optional, required or use leaves requirement null.
			if (value.equals("optional"))
				requirement = Requirement.OPTIONAL;
			else if (value.equals("required"))
				requirement = Requirement.REQUIRED;
			else if (value.equals("use"))
				requirement = Requirement.USE;
		}
		parseCommonAttributes(parser);
		// Advances exactly one event and does not consume the end tag; the enclosing loop meets
		// the feature end tag and skips it because its name differs.
		if (parser.next() == XmlPullParser.TEXT)
			text = new Text(parser.getText());
	}

}
