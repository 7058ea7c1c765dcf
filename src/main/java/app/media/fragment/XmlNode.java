/*
 * A node of an XML tree that appends its own markup to a shared builder.
 */
package app.media.fragment;

interface XmlNode {

	public void appendTo(StringBuilder out);

}
