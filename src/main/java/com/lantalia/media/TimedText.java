package com.lantalia.media;

/**
 * A subtitle text handed to OnTimedTextListener: the text with its start and end time in
 * milliseconds and its language. An empty text tells the listener to clear the display.
 */
public class TimedText {
    public final String text;
    public final long startTimeMs;
    public final long endTimeMs;
    public final String language;

    public TimedText(String text) {
        this(text, 0, 0, null);
    }

    public TimedText(String text, long startTimeMs, long endTimeMs, String language) {
        this.text = text;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.language = language;
    }

    public String getText() {
        return text;
    }

    public long getStartTime() {
        return startTimeMs;
    }
}
