/*
 * The constructor does all the work: it decodes the bytes, takes the format from the options or by
 * sniffing the text, and fills two parallel lists, languages and tracks, whose entries at the same
 * index describe one track. After that the instance is only read: isValid and the language getters
 * look at these lists, and getCue scans one track from its first cue.
 */
package app.media.fragment;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses a side-loaded subtitle file (SubRip, SAMI or WebVTT) into cue lists, one per language.
 * SAMI files hold one language per paragraph class; the others hold a single track. Text without
 * a byte order mark that is not UTF-8 is read as EUC-KR.
 */
public final class SubtitleParser {

	public enum Format {
		AUTO_DETECT,
		SRT,
		SAMI,
		WEBVTT,
		INVALID;

		public static Format fromMimeType(String mimeType) {
			// Lower-cases and drops any parameters after ';', so "Text/VTT; charset=utf-8" maps to
			// WEBVTT.
			String type = mimeType.toLowerCase(Locale.US);
			int parameters = type.indexOf(';');
			if (parameters >= 0) {
				type = type.substring(0, parameters).trim();
			}
			if (type.equals("application/x-subrip") || type.equals("text/srt")) {
				return SRT;
			} else if (type.equals("application/smi") || type.equals("application/x-sami")
					|| type.equals("text/smi")) {
				return SAMI;
			} else if (type.equals("text/vtt")) {
				return WEBVTT;
			}
			return INVALID;
		}
	}

	public static final class Options {

		public Format format = Format.AUTO_DETECT;
	}

	/**
	 * Matches timings such as 00:01:02,500 --> 00:01:04.000 or 1:02.5 --> 1:04.0; group 1 is the
	 * start and group 2 the end, each with optional hours and one to three fraction digits.
	 */
	private static final Pattern CUE_TIMING = Pattern.compile(
			"((?:\\d+:)?\\d{1,2}:\\d{2}[,.]\\d{1,3})\\s*-->\\s*((?:\\d+:)?\\d{1,2}:\\d{2}[,.]\\d{1,3})");
	/**
	 * Group 1 is the SYNC start value, with or without quotes, later used as milliseconds as it
	 * stands.
	 */
	private static final Pattern SAMI_SYNC = Pattern.compile("<sync[^>]*start\\s*=\\s*\"?(\\d+)[^>]*>",
			Pattern.CASE_INSENSITIVE);
	private static final Pattern SAMI_CLASS = Pattern.compile("<p[^>]*class\\s*=\\s*\"?([\\w-]+)",
			Pattern.CASE_INSENSITIVE);
	/**
	 * Reads class names with their lang from a style sheet: ".KRCC { Name: Korean; lang: ko-KR; }"
	 * gives KRCC and ko-KR.
	 */
	private static final Pattern SAMI_STYLE_CLASS = Pattern.compile(
			"\\.([\\w-]+)\\s*\\{[^}]*lang\\s*:\\s*([\\w-]+)", Pattern.CASE_INSENSITIVE);
	private static final Pattern LINE_BREAK = Pattern.compile("<br\\s*/?>", Pattern.CASE_INSENSITIVE);
	private static final Pattern TAG = Pattern.compile("<[^>]*>");

	private final List<String> languages = new ArrayList<>();
	private final List<List<SubtitleCue>> tracks = new ArrayList<>();

	public SubtitleParser(byte[] buffer, Options options) {
		String text = decode(buffer);
		// A format with no branch below, INVALID included, leaves both lists empty, so isValid
		// returns false.
		Format format = options.format == Format.AUTO_DETECT ? detect(text) : options.format;
		if (format == Format.SAMI) {
			parseSami(text);
		} else if (format == Format.SRT || format == Format.WEBVTT) {
			List<SubtitleCue> cues = parseTimedBlocks(text);
			if (!cues.isEmpty()) {
				// SubRip and WebVTT carry no language, so their single track is tagged "und".
				languages.add("und");
				tracks.add(cues);
			}
		}
	}

	/**
	 * True when at least one track with cues was found.
	 */
	public boolean isValid() {
		return !tracks.isEmpty();
	}

	public String[] getLanguages() {
		return languages.toArray(new String[languages.size()]);
	}

	/**
	 * The language of the first track, or null when there is none.
	 */
	public String getLanguage() {
		return languages.isEmpty() ? null : languages.get(0);
	}

	/**
	 * The cue of track index shown at timeMs, or null.
	 */
	public SubtitleCue getCue(int index, long timeMs) {
		if (index < 0 || index >= tracks.size()) {
			return null;
		}
		for (SubtitleCue cue : tracks.get(index)) {
			// The span is half-open: a cue ending at 5000 is not shown at 5000, so back-to-back
			// cues do not overlap; the first match in list order wins.
			if (cue.getStartTime() <= timeMs && timeMs < cue.getEndTime()) {
				return cue;
			}
		}
		return null;
	}

	private static String decode(byte[] buffer) {
		// Fewer than three bytes cannot hold a UTF-8 byte order mark, so such input is decoded as
		// UTF-8 with no detection.
		if (buffer.length < 3) {
			return new String(buffer, Charset.forName("UTF-8"));
		}
		CharsetDetector detector = new CharsetDetector(buffer);
		// EUC-KR is handed to the detector only when the platform supports it, since
		// Charset.forName throws for an unsupported charset.
		if (Charset.isSupported("EUC-KR")) {
			detector.setCharset(Charset.forName("EUC-KR"));
		}
		String text = new String(buffer, detector.detectCharset());
		// Strips a leading U+FEFF kept by the decoding, so detection sees a WebVTT header at index
		// 0.
		return text.startsWith("\uFEFF") ? text.substring(1) : text;
	}

	private static Format detect(String text) {
		// Only the first 1024 characters are sniffed, case-insensitively; the checks run SAMI
		// first, then WebVTT, which must open the text, then any timing line for SubRip.
		String head = text.substring(0, Math.min(text.length(), 1024)).toLowerCase(Locale.US);
		if (head.contains("<sami")) {
			return Format.SAMI;
		} else if (head.startsWith("webvtt")) {
			return Format.WEBVTT;
		} else if (CUE_TIMING.matcher(head).find()) {
			return Format.SRT;
		}
		return Format.INVALID;
	}

	/**
	 * SubRip and WebVTT: blank-line separated blocks whose timing line holds "start --> end".
	 */
	private static List<SubtitleCue> parseTimedBlocks(String text) {
		List<SubtitleCue> cues = new ArrayList<>();
		// Line endings are unified first, then blocks are split at lines that are empty or hold
		// only whitespace.
		for (String block : text.replace("\r\n", "\n").replace('\r', '\n').split("\n\\s*\n")) {
			String[] lines = block.split("\n");
			for (int i = 0; i < lines.length; i++) {
				Matcher matcher = CUE_TIMING.matcher(lines[i]);
				// Lines above the timing line, such as a SubRip counter or a WebVTT cue id, are
				// skipped; the rest of the block, tags removed, is the text. A block with no
				// timing line, like the WEBVTT header, adds no cue.
				if (matcher.find()) {
					StringBuilder cueText = new StringBuilder();
					for (int j = i + 1; j < lines.length; j++) {
						if (cueText.length() > 0) {
							cueText.append('\n');
						}
						cueText.append(TAG.matcher(lines[j]).replaceAll(""));
					}
					cues.add(new SubtitleCue(parseTimestamp(matcher.group(1)), parseTimestamp(matcher.group(2)),
							cueText.toString().trim()));
					break;
				}
			}
		}
		return cues;
	}

	/**
	 * [hours:]minutes:seconds(,|.)fraction in milliseconds.
	 */
	private static long parseTimestamp(String value) {
		String[] parts = value.replace(',', '.').split(":");
		long ms = 0;
		// All parts but the last are folded base 60 into minutes: "01:02:03,5" gives 1*60+2 = 62,
		// then 62*60000 + round(3.5*1000) = 3723500 ms. The fraction is read as a decimal, so ",5"
		// is 500 ms.
		for (int i = 0; i < parts.length - 1; i++) {
			ms = ms * 60 + Long.parseLong(parts[i]);
		}
		return ms * 60000 + Math.round(Double.parseDouble(parts[parts.length - 1]) * 1000);
	}

	/**
	 * SAMI: each SYNC starts the text of its paragraph class, shown until that class's next SYNC;
	 * an empty (&amp;nbsp;) text only ends the previous one.
	 */
	private void parseSami(String text) {
		Map<String, String> classLanguages = new LinkedHashMap<>();
		Matcher style = SAMI_STYLE_CLASS.matcher(text);
		while (style.find()) {
			// Class names are upper-cased here and when read from paragraphs, so the lookup
			// ignores case.
			classLanguages.put(style.group(1).toUpperCase(Locale.US), style.group(2));
		}

		List<Integer> syncOffsets = new ArrayList<>();
		List<Long> syncStarts = new ArrayList<>();
		Matcher sync = SAMI_SYNC.matcher(text);
		while (sync.find()) {
			// Each SYNC's text runs from its own tag up to the next SYNC tag or the end of the
			// text.
			syncOffsets.add(sync.start());
			syncStarts.add(Long.parseLong(sync.group(1)));
		}

		Map<String, List<Long>> times = new LinkedHashMap<>();
		Map<String, List<String>> texts = new LinkedHashMap<>();
		for (int i = 0; i < syncOffsets.size(); i++) {
			int bodyEnd = i + 1 < syncOffsets.size() ? syncOffsets.get(i + 1) : text.length();
			String body = text.substring(syncOffsets.get(i), bodyEnd);
			Matcher classMatcher = SAMI_CLASS.matcher(body);
			// A SYNC with no P class falls into the empty class "", which forms a track of its
			// own.
			String cls = classMatcher.find() ? classMatcher.group(1).toUpperCase(Locale.US) : "";
			String content = LINE_BREAK.matcher(body).replaceAll("\n");
			content = TAG.matcher(content).replaceAll("").replace("&nbsp;", " ").replace("&lt;", "<")
					.replace("&gt;", ">").replace("&amp;", "&").trim();
			if (!times.containsKey(cls)) {
				times.put(cls, new ArrayList<Long>());
				texts.put(cls, new ArrayList<String>());
			}
			times.get(cls).add(syncStarts.get(i));
			texts.get(cls).add(content);
		}

		for (Map.Entry<String, List<Long>> entry : times.entrySet()) {
			List<Long> starts = entry.getValue();
			List<String> contents = texts.get(entry.getKey());
			List<SubtitleCue> cues = new ArrayList<>();
			for (int i = 0; i < starts.size(); i++) {
				String content = contents.get(i);
				// A SYNC holding only &nbsp; trims to empty and adds no cue, but its start still
				// ends the cue before it: SYNC 1000 "Hi" then SYNC 3000 "&nbsp;" gives one cue
				// [1000, 3000) "Hi".
				if (content.isEmpty()) {
					continue;
				}
				// The last SYNC of a class has no successor, so Long.MAX_VALUE keeps its cue shown
				// to the end.
				long end = i + 1 < starts.size() ? starts.get(i + 1) : Long.MAX_VALUE;
				cues.add(new SubtitleCue(starts.get(i), end, content));
			}
			if (!cues.isEmpty()) {
				String language = classLanguages.get(entry.getKey());
				// Without a style entry the upper-cased class name stands as the language.
				languages.add(language != null ? language : entry.getKey());
				tracks.add(cues);
			}
		}
	}
}
