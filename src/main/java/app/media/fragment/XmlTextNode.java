/*
 * A text node whose content is appended as stored, or wrapped in a CDATA section when the cdata
 * flag is set.
 */
package app.media.fragment;

class XmlTextNode implements XmlNode {

	private final String text;
	private final boolean cdata;

	public XmlTextNode(String text, boolean cdata) {
		this.text = text;
		this.cdata = cdata;
	}

	@Override
	public void appendTo(StringBuilder xml) {
		if (cdata) {
			xml.append("<![CDATA[" + text + "]]>");
		} else {
			xml.append(text);
		}
	}

}
