package app.media.fragment;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import com.lantalia.media.ibis.Logger;

/**
 * Parser for NTTML cue point documents.
 * 
 */
public class NttmlParser {
	/**
	 * cuepoint 엘리먼트의 time 속성 포맷 패턴
	 */
	private static final Pattern TIME_PATTERN = Pattern.compile("^(((([0-9]+):)?([0-9]+):)?([0-9]+))(\\.([0-9]+)?)?$");
	/**
	 * Sample time strings paired with their millisecond values. For example, 12:32:21.002 is
	 * 43200000 + 1920000 + 21000 + 2 = 45141002.
	 */
	private static TimeSample[] timeSamples = new TimeSample[] {
			new TimeSample("12:32:21.002", 45141002), 	// +φ 포맷 테스트(일반적인 포맷, 12시간 32분 21.002초)
			new TimeSample("32:21.002", 1941002L),		// +φ 포맷 테스트(일반적인 포맷, 32분 21.002초)
			new TimeSample("21.002", 21002L),			// +φ 포맷 테스트(일반적인 포맷, 21.002초)

			new TimeSample("12:32:21", 45141000L),		// φ 포맷 테스트(일반적인 포맷, 12시간 32분 21.000초)
			new TimeSample("32:21", 1941000L),			// φ 포맷 테스트(일반적인 포맷, 32분 21.000초)
			new TimeSample("21", 21000L),				// φ 포맷 테스트(일반적인 포맷, 21.000초)

			new TimeSample("12:32:21.", 45141000L),		// -φ 포맷 테스트(마지막에 . 있음, 12시간 32분 21.000초)
			new TimeSample("32:21.", 1941000L),			// -φ 포맷 테스트(마지막에 . 있음, 32분 21.000초)
			new TimeSample("21.", 21000L),				// -φ 포맷 테스트(마지막에 . 있음, 21.000초)

			new TimeSample("0", 0L)
	};

	/**
	 * Cue point 목록
	 */
    private List<CuePoint> cues;

    /**
     * cuepoints 엘리먼트의 속성들
     */
    private Map<String, String> headerAttributes;

    /**
     * Parsing runs here. If any exception occurs, cues and headerAttributes stay null.
     */
    public NttmlParser(InputStream input, int timeOffset) {
    	parseCues(input, timeOffset);
    }

    /**
     * XML pull parser를 사용하여 입력에 대한 NTTML 문서 파싱
     * 
     * @param input 입력 데이터
     * @param timeOffset 시간 보정치
     */
    private void parseCues(InputStream input, int timeOffset) {
    	// Every failure is caught and printed, so a bad document gives a parser whose cues is
    	// null.
    	try {
    		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
    		parser.setInput(input, null);

    		int event = parser.getEventType();
    		List<CuePoint> list = new ArrayList<CuePoint>();
    		while (event != XmlPullParser.END_DOCUMENT) {
    			if (event == XmlPullParser.START_TAG) {
    				// Depth 1 is the root element and depth 2 its direct children. A cuepoint at
    				// any other depth is not collected here.
    				int depth = parser.getDepth();
    				String tagName = parser.getName();

    				// cuepoints 루트 엘리먼트의 속성 처리
    				if (depth == 1 && tagName.equals("cuepoints")) {
    					int count = parser.getAttributeCount();
    					Map<String, String> attributes = new HashMap<String, String>(count);
    					for (int i = 0; i < count; i++) {
    						String name = parser.getAttributeName(i);
    						String value = parser.getAttributeValue(i);
							attributes.put(name, value);
    					}
    					headerAttributes = Collections.unmodifiableMap(attributes);
    				}
    				// cuepoint 엘리먼트 파싱
    				else if (depth == 2 && tagName.equals("cuepoint")) {
    					// parseElement consumes everything up to this element's end tag, so next()
    					// resumes after the cuepoint. The cast holds because parseElement returns
    					// a CuePoint for every cuepoint tag.
    					CuePoint child = (CuePoint) parseElement(parser, timeOffset);
    					list.add(child);
    				}
    			}
    			event = parser.next();
    		}

    		cues = Collections.unmodifiableList(list);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    /**
     * The parser must be on a START_TAG when this is called. It returns with the parser on this
     * element's END_TAG, or on END_DOCUMENT for truncated input.
     */
    private XmlNode parseElement(XmlPullParser parser, int timeOffset) throws XmlPullParserException, IOException {
    	if (parser.getEventType() != XmlPullParser.START_TAG) {
    		throw new IllegalArgumentException("current event type " + parser.getEventType());
    	}

    	String tagName = parser.getName();
    	int count = parser.getAttributeCount();
    	Map<String, String> attributes = new HashMap<String, String>(count);
    	long time = 0;
		for (int i = 0; i < count; i++) {
			String name = parser.getAttributeName(i);
			String value = parser.getAttributeValue(i);
			attributes.put(name, value);

			// 현재 엘리먼트가 cuepoint 엘리먼트이고 time 속성이 있는 경우 cuepoint의 시간 처리
			if (tagName.equals("cuepoint") && name.equals("time")) {
				// An unparsable time leaves 0, so that cue is placed at timeOffset.
				time = 0;
				try {
					time = parseTime(value);
				} catch (Exception e) {}
			}
		}

		List<XmlNode> children = new ArrayList<XmlNode>();
		// nextToken is used rather than next so that CDATA sections arrive as CDSECT and stay
		// separate from plain text. Comments and other tokens are dropped.
		for (int event = parser.nextToken(); event != XmlPullParser.END_TAG
				&& event != XmlPullParser.END_DOCUMENT; event = parser.nextToken()) {
			XmlNode node = null;
			if (event == XmlPullParser.START_TAG) {
				node = parseElement(parser, timeOffset);
			} else if (event == XmlPullParser.CDSECT) {
				node = new XmlTextNode(parser.getText(), true); // CDATA
			} else if (event == XmlPullParser.TEXT) {
				node = new XmlTextNode(parser.getText(), false); // TEXT
			}
			if (node != null) {
				children.add(node);
			}
		}

		// 현재 처리한 노드가 cuepoint 이면 CuePoint 객체 생성하여 반환
		if (tagName.equals("cuepoint")) {
			// The offset is applied only to cuepoint elements. Nested elements carry no time.
			return new CuePoint(tagName, time + timeOffset, attributes, children);
		} else {
			return new XmlElement(tagName, attributes, children);
		}
    }

    /**
     * NTTML 문서의 시간 값을 파싱하여 MS 단위의 시간 값으로 변환
     * @param time 파싱할 시간 문자열
     * @return MS 단위의 시간 값
     */
    private static long parseTime(String time) {
    	if (time == null) {
    		throw new NullPointerException("time is null");
    	}

    	Matcher matcher = TIME_PATTERN.matcher(time);
    	if (!matcher.matches()) {
    		Logger.info("NttmlParser", "NTTML: time=" + time + " not matches");
            throw new IllegalArgumentException("time " + time + " not compatible.");
    	}

    	if (matcher.groupCount() < 8) {
    		throw new IllegalArgumentException();
    	}

    	// TIME_PATTERN groups: 4 is hours, 5 is minutes, 6 is seconds, 7 is the dot with its
    	// fraction, and 8 is the bare fraction digits.
    	String hourString = matcher.group(4);
    	String minuteString = matcher.group(5);
    	String secondString = matcher.group(6);
    	String fractionString = matcher.group(7);

        long result = 0;
        if (hourString != null) {
        	// The product is computed in int before being added to the long, so hour values above
        	// 596 overflow.
        	result += Integer.parseInt(hourString) * 60 * 60 * 1000;
        }
        if (minuteString != null) {
        	result += Integer.parseInt(minuteString) * 60 * 1000;
        }
        if (secondString != null) {
        	result += Integer.parseInt(secondString) * 1000;
        }
        if (fractionString != null) {
        	if (fractionString.charAt(0) == '.') {
        		fractionString = fractionString.substring(1);
        	}
        	// len is taken before truncation, so any fraction of 4 or more digits keeps factor 1.
        	// For example, ".0025" uses "002", which is 2 ms.
        	int len = fractionString.length();
        	if (len > 0) {
        		if (len >= 4) {
        			// ms 단위를 넘어서는 소숫점은 모두 버림 / 현재는 ms까지만 처리함.
        			fractionString = fractionString.substring(0, 3);
        		}
        		int factor = 1;
        		if (len == 1) {
        			factor = 100;
        		} else if (len == 2) {
        			factor = 10;
        		}
        		// The digits are scaled to milliseconds: "5" gives 500, "05" gives 50 and "005"
        		// gives 5. A bare trailing dot, as in "21.", adds nothing.
        		result += Integer.parseInt(fractionString) * factor;
        	}
        }

        Logger.info("NttmlParser", "NTTML: time(MS)=" + result);

        return result;
    }

    /**
     * NTTML 파서로 파싱한 Cue point들을 정규화된 형식의 TileGroup에 포함
     *
     * @return List of TileGroup containing parsed cuepoints
     */
    public List<TileGroup> getTracks() {
		// Always returns exactly one group, named "default". Each cue becomes a standalone
		// document made of the root start tag with the header attributes, that cue, and the
		// closing tag.
		List<TileGroup> tileGroups = new ArrayList<>(1);
		TileGroup tileGroup = new TileGroup("default");

		StringBuilder builder = new StringBuilder();
		builder.append("<cuepoints");
		// headerAttributes is set only when the document had a cuepoints root.
		for (Map.Entry<String, String> attribute : headerAttributes.entrySet()) {
			builder.append(" " + attribute.getKey() + "=\"" + attribute.getValue() + "\"");
		}
		builder.append(">\n");
		String rootStart = builder.toString();

		List<Cue> list = new ArrayList<>(cues != null ? cues.size() : 0);

    	if (cues != null) {
			for (CuePoint source : cues) {
				String body = rootStart;
				body += source.toXmlString() + "\n";
				body += "</cuepoints>";
				// The long time is narrowed to int, so values outside the int range wrap.
				int startTime = (int) source.time;
				Cue destination = new Cue(startTime, -1, body);
				list.add(destination);
			}
    		// When parsing failed, the group is returned without setTiles being called.
    		tileGroup.setTiles(list);
    	}
		tileGroups.add(tileGroup);

		return tileGroups;
    }

	/**
	 * Claims a document with confidence 1 when its root element is cuepoints, and 0 otherwise or
	 * on any parse error.
	 */
	public static class NttmlProvider implements SubtitleDecoders.Factory {

		@Override
		public SubtitleFormat.Kind getFormat() {
			return SubtitleFormat.Kind.NTTML;
		}

		@Override
		public float getConfidence(String content) {
			try {
				XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
				parser.setInput(new StringReader(content));

				int event = parser.getEventType();
				while (event != XmlPullParser.END_DOCUMENT) {
					if (event == XmlPullParser.START_TAG) {
						int depth = parser.getDepth();
						String tagName = parser.getName();

						// The scan stops at the first matching start tag. It does not read the
						// rest of the document.
						if (depth == 1 && tagName.equals("cuepoints")) {
							return 1f;
						}
					}
					event = parser.next();
				}
			} catch (Throwable error) {
				return 0f;
			}

			return 0f;
		}

		@Override
		public List<TileGroup> parse(InputStream input, int timeOffset) {
			NttmlParser parser = new NttmlParser(input, timeOffset);
			List<TileGroup> tileGroups = parser.getTracks();
			return tileGroups;
		}

	}

	private static class TimeSample {

		final String text;
		final long timeMs;

		TimeSample(String text, long timeMs) {
			this.text = text;
			this.timeMs = timeMs;
		}

	}

}
