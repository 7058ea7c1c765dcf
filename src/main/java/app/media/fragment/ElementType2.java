package app.media.fragment;

// Kind of a TTML block element.
enum ElementType2 {
	DIV,
	P
}
