package app.media.fragment;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Attributes of one tag that lie in a single TTML namespace, kept by local name in document order.
 */
class TtmlElement {

	protected final Map<String, String> attributes = new LinkedHashMap<String, String>();

	public void setAttribute(String name, String value) {
		attributes.put(name, value);
	}

	public String getAttribute(String name) {
		return attributes.get(name);
	}

	public int getAttributeCount() {
		return attributes.size();
	}
}
