/*
 * Builds a p block from its start tag: reads attributes and metadata, then walks child events,
 * keeping meta, element and inline children in lists and every text event as a Text run.
 * Alongside, it builds one plain string from inline texts and trimmed text runs, which getText and
 * toString return.
 */
package app.media.fragment;

import java.io.IOException;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// Paragraph block; collects inline elements and text runs into a plain text string.
class Paragraph extends Block {

	protected Vector<InlineElement> inlines;
	protected Vector<Text> textRuns;
	private String text;
	
	public Paragraph(XmlPullParser parser) throws XmlPullParserException, IOException {
		super();
		this.elementType = ElementType2.P;
		String startElementName = parser.getName();
		parseAttributes(parser);
		metadata = (TtmlMetadataElement)TtmlParserHelper.createElementForNamespace(parser, "http://www.w3.org/ns/ttml#metadata");
		// Starts empty so the appends below never see null.
		text = "";
		
		// Index of the most recently added item of each kind, stored with every text run.
		int metaRef = -1;
		int styleRef = -1;
		int inlineRef = -1;
		
		for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
			switch (type) {
			case XmlPullParser.START_TAG:
				String tagName = parser.getName();
				if (tagName != null) {
					if (Meta.isMetaName(tagName)) {
						if (metaItems == null)
							metaItems = new Vector<Meta>();
						Meta element = Meta.parse(parser);
						if (metaItems != null && element != null) {
							metaItems.add(element);
							metaRef = metaItems.size()-1;
						}
					} else if (Element2.isElementName(tagName)) {
						if (styleElements == null)
							styleElements = new Vector<Element2>();
						Element2 element = Element2.parse(parser);
						if (styleElements != null && element != null) {
							styleElements.add(element);
							styleRef = styleElements.size()-1;
						}
					} else if (InlineElement.isInlineName(tagName)) {
						if (inlines == null)
							inlines = new Vector<InlineElement>();
						InlineElement element = InlineElement.parseInline(parser);
						if (inlines != null && element != null) {
							inlines.add(element);
							inlineRef = inlines.size()-1;
							// Inline text is appended untrimmed, and a br appends its own text
							// here.
							text += element.getText();
						}
					}
				}
				break;
			case XmlPullParser.END_TAG:
				tagName = parser.getName();
				if (tagName != null && tagName.equals(startElementName)) {
					return;
				}
				break;
			case XmlPullParser.TEXT:
				if (textRuns == null)
					textRuns = new Vector<Text>();
				// Each run records which meta, element and inline entries preceded it, with -1
				// meaning none yet; after two elements, styleRef is 1.
				Text element = new Text(parser.getText(), metaRef, styleRef, inlineRef);
				textRuns.add(element);
				// Trimming drops surrounding whitespace, so in "Hello <br/> world" the parts join
				// as Hello<br>world with no spaces.
				text += parser.getText().trim();
				break;
			}
		}
	}

	

	public String getText() {
		return text;
	}

	@Override
	public String toString() {
		String result = "";
		// Begin and end are joined with no separator inside the brackets.
		if (begin != null || end != null) {
			result += "[";
			if (begin != null)
				result += begin;
			if (end != null)
				result += end;
			result += "] ";
		}
		
		if (text != null)
			result += text;
		else if (inlines != null)
			result += inlines.toString();
		else if (textRuns != null)
			result += textRuns.toString();
		else
			result = "<empty>";
		return result;
	}

}
