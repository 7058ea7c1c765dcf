/*
 * Builds a div block from the parser positioned on its start tag. It reads the attributes and the
 * TTML metadata namespace element, then walks the child events. Meta-named tags go to Meta.parse,
 * element-named tags to Element2.parse and block-named tags to Block.parse, and it returns on the
 * matching end tag.
 */
package app.media.fragment;

import java.io.IOException;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// Division block holding metadata, elements and nested blocks.
class Division extends Block {
	
	/**
	 * Holds nested blocks in document order; it stays null until the first block child is seen.
	 */
	protected Vector<Block> children;
	
	public Division(XmlPullParser parser) throws XmlPullParserException, IOException {
		super();
		this.elementType = ElementType2.DIV;
		String startElementName = parser.getName();
		parseAttributes(parser);
		metadata = (TtmlMetadataElement)TtmlParserHelper.createElementForNamespace(parser, "http://www.w3.org/ns/ttml#metadata");
		// Stops at the end tag with the start tag's name, or quietly at the end of the document;
		// this relies on each child parser consuming its own end tag.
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
						if (styleElements == null)
							styleElements = new Vector<Element2>();
						Element2 element = Element2.parse(parser);
						styleElements.add(element);
					} else if (Block.isBlockName(tagName)) {
						if (children == null)
							children = new Vector<Block>();
						Block element = Block.parse(parser);
						children.add(element);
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
