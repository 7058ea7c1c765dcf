package app.media.fragment;

import java.io.IOException;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// Block content: div or p.
abstract class Block extends TimedElement {

	protected ElementType2 elementType;
	protected TtmlMetadataElement metadata;
	protected Vector<Meta> metaItems;
	protected Vector<Element2> styleElements;

	public static boolean isBlockName(String tagName) {
		return tagName.equals("div") || tagName.equals("p");
	}

	/**
	 * Expects the parser on the block's start tag; any other name yields null.
	 */
	public static Block parse(XmlPullParser parser) throws XmlPullParserException, IOException {
		String elementName = parser.getName();
		if ("div".equals(elementName))
			return new Division(parser);
		if ("p".equals(elementName))
			return new Paragraph(parser);
		return null;
	}
}
