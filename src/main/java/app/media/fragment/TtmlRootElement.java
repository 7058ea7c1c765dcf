/*
 * Holds attributes from the core TTML namespace found on a tag.
 */
package app.media.fragment;

class TtmlRootElement extends TtmlElement {
    public TtmlRootElement() {
    }
}
