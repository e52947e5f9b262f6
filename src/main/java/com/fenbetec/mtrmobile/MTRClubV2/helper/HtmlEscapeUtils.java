/*
 * Singleton holding HTML-related string constants and one method that rewrites each adjacent "<>"
 * pair in a string into its entity form.
 */
package com.fenbetec.mtrmobile.MTRClubV2.helper;

public class HtmlEscapeUtils {

    private static final HtmlEscapeUtils instance = new HtmlEscapeUtils();

    private HtmlEscapeUtils(){}

    public static HtmlEscapeUtils getInstance() {
        return instance;
    }

    /**
     * Matches one tag from "<" to ">", where a quoted attribute value may itself contain ">".
     */
    public static final String HTML_TAG_PATTERN = "<(\"[^\"]*\"|'[^']*'|[^'\">])*>";

    public class HtmlEntityCode {
        public static final String LEFT_RIGHT_ARROW = "&lt;&gt;";
    }

    public static final String LEFT_RIGHT_ARROW = "<>";
    public static final String BACKSLASH = "\\";
    public static final String AMPERSAND = "&";
    public static final String SINGLE_QUOTE = "'";
    public static final String DOUBLE_QUOTE = "\"";

    public String escapeSpecialChar(String origin){
        // Only the two-character run "<>" is replaced, so "a<b>" stays as is while "x<>y" becomes
        // "x&lt;&gt;y".
        return origin.replace(LEFT_RIGHT_ARROW, HtmlEntityCode.LEFT_RIGHT_ARROW);
    }

}
