/*
 * A read-only XML element that writes itself back to markup, including its attributes and,
 * recursively, its child nodes.
 */
package app.media.fragment;

import java.util.Collections;
import java.util.List;
import java.util.Map;

class XmlElement implements XmlNode {

	/**
	 * XML 노드 이름
	 */
    final String name;

    /**
     * XML 속성들
     */
    final Map<String, String> attributes;

    /**
     * XML 내부 자식 노드들
     */
    final List<XmlNode> children;

    public XmlElement(String name, Map<String, String> attributes, List<XmlNode> children) {
        this.name = name;
        // Null inputs become empty collections. The wrappers are read-only views, so later changes
        // to the caller's map or list still show through.
        this.attributes = (attributes != null) ? Collections.unmodifiableMap(attributes) : Collections.emptyMap();
        this.children = (children != null) ? Collections.unmodifiableList(children) : Collections.emptyList();
    }

    public String toXmlString() {
    	StringBuilder xml = new StringBuilder();
    	appendTo(xml);
        return xml.toString();
    }

    @Override
    public void appendTo(StringBuilder xml) {
        xml.append("<");
        xml.append(name);

        if (!attributes.isEmpty()) {
			for (Map.Entry<String, String> entry : attributes.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				// Each attribute is written as stored, in the map's iteration order.
				xml.append(" " + key + "=\"" + value + "\"");
			}
        }

        // An element with no children, not even text, is written as a self-closing tag, for
        // example <cuepoint time="5" />.
        if (children.isEmpty()) {
            xml.append(" />");
        } else {
        	xml.append(">");
        	for (XmlNode child : children) {
        		child.appendTo(xml);
        	}
        	xml.append("</" + name + ">");
        }
    }

}
