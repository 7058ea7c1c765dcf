/*
 * Holds attributes from the TTML styling namespace collected by the parser helper.
 */
package app.media.fragment;

class TtmlStylingElement extends TtmlElement {
    public TtmlStylingElement() {

    }
}
