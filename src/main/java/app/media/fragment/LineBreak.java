/*
 * Parses a br element: the superclass constructor reads metadata, then attributes are read and
 * child events are walked, collecting meta-named and element-named children until the br end tag.
 * Its text is a fixed marker that Paragraph appends to its plain text.
 */
package app.media.fragment;

import java.io.IOException;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// Inline line break; its text is always "<br>".
class LineBreak extends InlineElement {
	
	protected Vector<Element2> styleElements;
	protected Vector<Meta> metadataItems;
	
	protected LineBreak(XmlPullParser parser) throws XmlPullParserException, IOException {
		super(parser);
		// Captured before parsing advances, so the loop can find the matching end tag.
		String startElementName = parser.getName();
		parseAttributes(parser);
		metadata = (TtmlMetadataElement)TtmlParserHelper.createElementForNamespace(parser, "http://www.w3.org/ns/ttml#metadata");
		
		// Consuming through the end tag leaves the caller's parser past this element.
		for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
			switch (type) {
			case XmlPullParser.START_TAG:
				String tagName = parser.getName();
				if (tagName != null) {
					if (Meta.isMetaName(tagName)) {
						if (metadataItems == null)
							metadataItems = new Vector<Meta>();
						Meta element = Meta.parse(parser);
						if (metadataItems != null && element != null)
							metadataItems.add(element);
					} else if (Element2.isElementName(tagName)) {
						if (styleElements == null)
							styleElements = new Vector<Element2>();
						Element2 element = Element2.parse(parser);
						if (styleElements != null && element != null)
							styleElements.add(element);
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
	
	
	@Override 
	public String getText() {
		return "<br>";
	}

}
