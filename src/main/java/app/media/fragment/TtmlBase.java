/*
 * Shared base for TTML nodes: reads the xml:lang and xml:space attributes from the parser's
 * current start tag and exposes the language as a plain string.
 */
package app.media.fragment;

import org.xmlpull.v1.XmlPullParser;

class TtmlBase {
    protected Language language;
    protected XmlSpace space;
    protected Extra annotation;

    /**
     * Must be called while the parser sits on a start tag, because it only reads attributes; any
     * xml:space value other than default or preserve leaves space unchanged.
     */
    public void parseCommonAttributes(XmlPullParser xmlParser) {
        String value = TtmlParserHelper.getAttributeValue(xmlParser, "lang",
                "http://www.w3.org/XML/1998/namespace");
        if (value != null) {
            language = new Language(value);
        }

        TtmlParserHelper
                .getAttributeValue(xmlParser, "id", "http://www.w3.org/XML/1998/namespace");

        value = TtmlParserHelper.getAttributeValue(xmlParser, "space",
                "http://www.w3.org/XML/1998/namespace");
        if (value != null) {
            if (value.equals("default"))
                space = XmlSpace.DEFAULT;
            else if (value.equals("preserve"))
                space = XmlSpace.PRESERVE;
        }
    }

    public String getLanguage() {
        if (language == null)
            return null;
        else
            return language.getValue();
    }

    public class Language {
        public String value;

        public Language(String str) {
            value = str;
        }

        /**
         * Empty and null values both come back as null, so callers see a single "no language"
         * case.
         */
        public String getValue() {
            if (value == null)
                return null;
            else if (value.length() <= 0)
                return null;
            else
                return value;
        }
    }

    public class Extra {

    }

    enum XmlSpace {
        DEFAULT
        , PRESERVE
    }
}
