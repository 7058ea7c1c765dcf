/*
 * Serves as the base for inline content: the constructor reads the TTML metadata namespace element
 * at the current start tag, and parseInline picks the subclass by tag name, span to TtmlContainer
 * and br to LineBreak.
 */
package app.media.fragment;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// Inline content: span or br.
abstract class InlineElement extends TimedElement {

	protected TtmlMetadataElement metadata;
	
	protected InlineElement(XmlPullParser parser) {
		metadata = (TtmlMetadataElement)TtmlParserHelper.createElementForNamespace(parser, "http://www.w3.org/ns/ttml#metadata");
	}

	public static InlineElement parseInline(XmlPullParser parser) throws XmlPullParserException, IOException {
		String elementName = parser.getName();
		if (elementName != null) {
			if (elementName.equals("span")) {
				return new TtmlContainer(parser);
			} else if (elementName.equals("br")) {
				return new LineBreak(parser);
			}
		}
		// Any other name, or a null name, gives null, which callers must check.
		return null;
	}

	public static boolean isInlineName(String tagName) {
		return tagName.equals("span") || tagName.equals("br");
	}

	public abstract String getText();

}
