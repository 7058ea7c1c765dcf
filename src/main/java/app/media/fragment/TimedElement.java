/*
 * Holds timing, region, style and styling data shared by timed elements: parseAttributes fills
 * them from the current start tag, and the getters turn absent timestamps into 0 so getResolvedEnd
 * can combine them.
 */
package app.media.fragment;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// Element carrying styling, timing, region, style and time container attributes.
class TimedElement extends TtmlBase {

	public static int defaultDuration = 7000;
	protected TtmlStylingElement styling;
	protected Timestamp begin;
	protected Timestamp duration;
	protected Timestamp end;
	protected String region;
	protected TtmlStyle style;
	protected Timing.TimeContainerType timeContainer;

	public void parseAttributes(XmlPullParser parser) throws XmlPullParserException, IOException {
		parseCommonAttributes(parser);
		// Reads the styling namespace element after the common attributes, while still on the
		// start tag.
		styling = (TtmlStylingElement)TtmlParserHelper.createElementForNamespace(parser, "http://www.w3.org/ns/ttml#styling");

		int n = parser.getAttributeCount();
		for (int i = 0; i < n; i++) {
			String name = parser.getAttributeName(i);
			if (name != null) {
				if (name.equals("begin")) {
					begin = Timestamp.parse(parser.getAttributeValue(i));
				} else if (name.equals("dur")) {
					duration = Timestamp.parse(parser.getAttributeValue(i));
				} else if (name.equals("end")) {
					end = Timestamp.parse(parser.getAttributeValue(i));
				} else if (name.equals("region")) {
					region = parser.getAttributeValue(i);
				} else if (name.equals("style")) {
					// Unlike the other attributes, this passes the whole parser rather than the
					// attribute value.
					style = TtmlStyle.parse(parser);
				} else if (name.equals("timeContainer")) {
					String value = parser.getAttributeValue(i);
					if (value != null) {
						if (value.equals("par")) {
							timeContainer = Timing.TimeContainerType.PAR;
						} else if (value.equals("seq")) {
							timeContainer = Timing.TimeContainerType.SEQ;
						}
					}
				}
			}
		}
	}

	/**
	 * Returns 0 when begin is absent, the same value the resolver treats as unset.
	 */
	public long getBegin() {
		if (begin == null)
			return 0L;
		return begin.getTime();
	}

	public long getDuration() {
		if (duration == null)
			return 0L;
		return duration.getTime();
	}

	public long getEnd() {
		if (end == null)
			return 0L;
		return end.getTime();
	}

	// Explicit end if set, otherwise begin plus duration when both are set, else 0.
	public long getResolvedEnd() {
		long beginTime = getBegin();
		long durationTime = getDuration();
		long endTime = getEnd();
		// An end of 4000 wins over begin 1000 plus dur 2000; without end, the result is 3000.
		if (endTime != 0L)
			return endTime;
		// A begin of exactly 0 counts as unset, so begin 0 with dur 5000 resolves to 0.
		if (beginTime != 0L && durationTime != 0L)
			return beginTime + durationTime;
		return 0L;
	}

}
