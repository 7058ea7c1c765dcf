/*
 * Attribute helpers shared by the TTML parsers: one looks up a single attribute by name and
 * namespace, the other copies every attribute of one namespace into a typed element.
 */
package app.media.fragment;

import org.xmlpull.v1.XmlPullParser;

class TtmlParserHelper {
    /**
     * Returns the first matching value or null. With a name, the namespace is compared only when
     * both the wanted and the attribute's namespace are non-null, so an unqualified lang also
     * matches a lookup in the XML namespace. With no name, the first attribute in the namespace
     * wins; with neither, nothing is returned.
     */
    static String getAttributeValue(XmlPullParser xmlParser, String name, String namespace) {
        int attributeCount = xmlParser.getAttributeCount();
        for (int i = 0; i < attributeCount; i++) {
            String attrName = xmlParser.getAttributeName(i);
            String ns = xmlParser.getAttributeNamespace(i);

            if (name == null) {
                if (namespace == null)
                    break;
                else if (ns != null && ns.equals(namespace))
                    return xmlParser.getAttributeValue(i);
            } else if (attrName != null && attrName.equals(name)) {
                if (namespace == null || ns == null) {
                    return xmlParser.getAttributeValue(i);
                } else if (ns.equals(namespace)) {
                    return xmlParser.getAttributeValue(i);
                }
            }
        }
        return null;
    }

    /**
     * Picks the element type from the namespace URI, returning null for any other URI.
     */
    static TtmlElement createElementForNamespace(XmlPullParser xmlParser, String namespace) {
        if (namespace == null)
            return null;

        TtmlElement element = null;
        if (namespace.equals("http://www.w3.org/ns/ttml"))
            element = new TtmlRootElement();
        if (namespace.equals("http://www.w3.org/ns/ttml#metadata"))
            element = new TtmlMetadataElement();
        else if (namespace.equals("http://www.w3.org/ns/ttml#styling"))
            element = new TtmlStylingElement();

        if (element != null) {
            int attributeCount = xmlParser.getAttributeCount();
            for (int i = 0; i < attributeCount; i++) {
                String attrName = xmlParser.getAttributeName(i);
                String ns = xmlParser.getAttributeNamespace(i);

                if (ns.equals(namespace)) {
                    element.setAttribute(attrName, xmlParser.getAttributeValue(i));
                }
            }

            // an element without attributes in its namespace is not kept
            if (element.getAttributeCount() == 0)
                element = null;
        }

        return element;
    }
}
