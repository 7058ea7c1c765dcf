/*
 * Builds a body element from an XML pull parser. It first reads the start tag's own attributes and
 * its metadata-namespace attributes. It then walks the parser's events, handing meta, style and
 * block children to their own parse methods and collecting the non-null results in lists created
 * on first use. It stops at the matching end tag or at the end of the document.
 */
package app.media.fragment;

import java.io.IOException;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// Body element: the document's timed content, made of metadata, style changes and blocks.
class Timing extends TimedElement {

	enum TimeContainerType {
		PAR,
		SEQ
	}

	protected TtmlMetadataElement metadata;
	/**
	 * Each of these lists stays null until the first child of its kind is parsed, so readers must
	 * check all three for null.
	 */
	protected Vector<Meta> metaItems;
	protected Vector<Element2> styleElements;
	protected Vector<Block> blocks;

	/**
	 * Expects the parser on the body start tag and returns at its end tag, or at end of document.
	 */
	public static Timing parse(XmlPullParser parser) throws XmlPullParserException, IOException {
		Timing element = new Timing();
		element.parseContent(parser);
		return element;
	}

	private Timing() {
	}

	private void parseContent(XmlPullParser parser) throws XmlPullParserException, IOException {
		// Remembered so that the loop returns at the end tag with this same name.
		String startElementName = parser.getName();
		parseAttributes(parser);
		// Taken from the start tag before parser.next moves past it.
		metadata = (TtmlMetadataElement)TtmlParserHelper.createElementForNamespace(parser, "http://www.w3.org/ns/ttml#metadata");
		for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
			switch (type) {
			case XmlPullParser.START_TAG:
				String tagName = parser.getName();
				if (tagName != null) {
					// The tests run in this order, so a name accepted by more than one test is
					// parsed only by the first one that matches.
					if (Meta.isMetaName(tagName)) {
						if (metaItems == null)
							metaItems = new Vector<Meta>();
						Meta element = Meta.parse(parser);
						if (element != null)
							metaItems.add(element);
					} else if (Element2.isElementName(tagName)) {
						if (styleElements == null)
							styleElements = new Vector<Element2>();
						Element2 element = Element2.parse(parser);
						if (element != null)
							styleElements.add(element);
					} else if (Block.isBlockName(tagName)) {
						if (blocks == null)
							blocks = new Vector<Block>();
						Block element = Block.parse(parser);
						if (element != null)
							blocks.add(element);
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
