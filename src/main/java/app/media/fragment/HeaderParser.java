/*
 * Fills a map from a block of "Name: value" lines and adds single headers, either overwriting or
 * only when the name is absent.
 */
package app.media.fragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Map;
import java.util.regex.Pattern;

public class HeaderParser {
    private static final Pattern LEADING_WHITESPACE = Pattern.compile("^\\s+");

    public static void parseHeaders(final Map<String, String> headers, final String str)
            throws IOException {
        final BufferedReader in = new BufferedReader(new StringReader(str));
        String line;
        try {
            while ((line = in.readLine()) != null) {
                // An empty line ends the block; any lines after it are not read.
                if (line.length() == 0) {
                    return;
                }
                // Splits at the first colon, so values may contain colons. Example: "Host: a:8080"
                // gives name "Host" and value "a:8080".
                final int colon = line.indexOf(":");
                if (colon < 0) {
                    // The catch below absorbs this exception, so parsing stops quietly and headers
                    // already put stay in the map.
                    throw new IOException("Header string is not valid: [" + line + "]");
                }
                final String name = line.substring(0, colon);
                final String value = line.substring(colon + 1, line.length());
                // Only leading whitespace of the value is removed; the name and trailing
                // whitespace are kept as written.
                headers.put(name, LEADING_WHITESPACE.matcher(value).replaceAll(""));
            }
        } catch (Exception e) {
            // ignored
        }
    }

    public static void addHeader(final Map<String, String> headers, final String name,
                                 final String value) {
        headers.put(name, value);
    }

    public static void addHeaderIfAbsent(final Map<String, String> headers, final String name,
                                         final String value) {
        if (!headers.containsKey(name)) {
            headers.put(name, value);
        }
    }
}
