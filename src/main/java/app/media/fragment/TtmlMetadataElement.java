/*
 * Holds attributes from the TTML metadata namespace collected by the parser helper.
 */
package app.media.fragment;

class TtmlMetadataElement extends TtmlElement {

    public TtmlMetadataElement() {

    }
}
