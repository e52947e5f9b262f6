package com.fenbetec.mtrmobile.tools;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HTML Sanitizer specifically for trusted remote sources
 * Removes inline event handlers, embedded frames/objects and meta refresh tags
 * while keeping scripts and styles intact, then adds a Content Security Policy
 */
public abstract class HtmlSanitizer {

    // Pattern to match script tags and their content
    private static final Pattern SCRIPT_PATTERN = Pattern.compile(
            "<script[^>]*>.*?</script>",
            Pattern.DOTALL | Pattern.CASE_INSENSITIVE
    );

    // Pattern to match javascript: protocols
    private static final Pattern JAVASCRIPT_PATTERN = Pattern.compile(
            "javascript:",
            Pattern.CASE_INSENSITIVE
    );

    // Pattern to match event handlers (onclick, onload, etc.)
    private static final Pattern EVENT_HANDLER_PATTERN = Pattern.compile(
            "\\s*on\\w+\\s*=\\s*['\"]?[^'\"]*['\"]?",
            Pattern.CASE_INSENSITIVE
    );

    // Pattern to match iframe, object, embed, applet tags
    private static final Pattern FRAME_BLOCK_PATTERN = Pattern.compile(
            "<(iframe|object|embed|applet)[^>]*>.*?</\\1>",
            Pattern.DOTALL | Pattern.CASE_INSENSITIVE
    );

    // Pattern to match remaining (e.g. self-closing) iframe, object, embed, applet tags
    private static final Pattern FRAME_TAG_PATTERN = Pattern.compile(
            "<(iframe|object|embed|applet)[^>]*/?>",
            Pattern.CASE_INSENSITIVE
    );

    // Pattern to match data: URIs (can be abused)
    private static final Pattern DATA_URI_PATTERN = Pattern.compile(
            "data:[^,]*,",
            Pattern.CASE_INSENSITIVE
    );

    /**
     * Sanitize HTML from trusted sources
     * Preserves styling and layout while removing potentially problematic elements
     *
     * @param html The HTML content from a trusted source
     * @param trustedDomain The trusted domain name used in the Content Security Policy
     * @return Sanitized HTML, or the original content if sanitization fails
     */
    public static String sanitize(String html, String trustedDomain) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }

        try {
            Map<String, String> protectedContent = new HashMap<>();

            // Protect script and style blocks, then remove event handlers from the rest
            String sanitized = removeInlineHandlers(protectScriptsAndStyles(html, protectedContent));

            // Remove frame-related elements
            sanitized = FRAME_BLOCK_PATTERN.matcher(sanitized).replaceAll("");
            sanitized = FRAME_TAG_PATTERN.matcher(sanitized).replaceAll("");

            // Remove meta refresh tags
            sanitized = removeMetaRefresh(sanitized);

            // Restore protected content
            sanitized = restoreProtectedContent(sanitized, protectedContent);

            // Add Content Security Policy for trusted source
            sanitized = addContentSecurityPolicy(sanitized, trustedDomain);

            if (!sanitized.equals(html)) {
                // Length summary of the change; built but not used
                new StringBuilder().append("Original length: ").append(html.length())
                        .append(", Sanitized length: ").append(sanitized.length());
            }

            return sanitized;

        } catch (Exception e) {
            Log.e("HtmlSanitizer", "Error during trusted source HTML sanitization", e);
            return html;
        }
    }

    /**
     * Replace script and style blocks with placeholders, storing the originals in the given map
     */
    private static String protectScriptsAndStyles(String html, Map<String, String> protectedContent) {
        String sanitized = html;

        Pattern protectedScriptPattern = Pattern.compile("<script[^>]*>.*?</script>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
        Matcher scriptMatcher = protectedScriptPattern.matcher(sanitized);
        int placeholderCounter = 0;
        while (scriptMatcher.find()) {
            String placeholder = "___PROTECTED_SCRIPT_" + placeholderCounter + "___";
            protectedContent.put(placeholder, scriptMatcher.group());
            sanitized = sanitized.replace(scriptMatcher.group(), placeholder);
            placeholderCounter++;
            scriptMatcher = protectedScriptPattern.matcher(sanitized);
        }

        Pattern protectedStylePattern = Pattern.compile("<style[^>]*>.*?</style>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
        Matcher styleMatcher = protectedStylePattern.matcher(sanitized);
        while (styleMatcher.find()) {
            String placeholder = "___PROTECTED_STYLE_" + placeholderCounter + "___";
            protectedContent.put(placeholder, styleMatcher.group());
            sanitized = sanitized.replace(styleMatcher.group(), placeholder);
            placeholderCounter++;
            styleMatcher = protectedStylePattern.matcher(sanitized);
        }

        return sanitized;
    }

    /**
     * Put the protected script and style blocks back in place of their placeholders
     */
    private static String restoreProtectedContent(String html, Map<String, String> protectedContent) {
        String result = html;
        for (Map.Entry<String, String> entry : protectedContent.entrySet()) {
            result = result.replace(entry.getKey(), entry.getValue());
        }
        return result;
    }

    /**
     * Remove inline event handlers from tags
     */
    private static String removeInlineHandlers(String html) {
        String result = html;

        Pattern eventPattern = Pattern.compile("(<[a-zA-Z][^>]*?)(\\s+on[a-zA-Z]+\\s*=\\s*(?:\"[^\"]*\"|'[^']*'|[^\\s>]+))(.*?>)", Pattern.CASE_INSENSITIVE);
        Matcher eventMatcher = eventPattern.matcher(result);
        while (eventMatcher.find()) {
            String replacement = eventMatcher.group(1) + eventMatcher.group(3);
            result = result.substring(0, eventMatcher.start()) + replacement + result.substring(eventMatcher.end());
            eventMatcher = eventPattern.matcher(result);
        }

        return result;
    }

    /**
     * Remove meta refresh tags that could cause unwanted redirects
     */
    private static String removeMetaRefresh(String html) {
        String sanitized = html;

        Pattern metaRefreshPattern = Pattern.compile(
                "<meta[^>]*http-equiv\\s*=\\s*['\"]?refresh['\"]?[^>]*>",
                Pattern.CASE_INSENSITIVE
        );

        return metaRefreshPattern.matcher(sanitized).replaceAll("");
    }

    /**
     * Add Content Security Policy meta tag for trusted source content
     */
    private static String addContentSecurityPolicy(String html, String trustedDomain) {
        if (TextUtils.isEmpty(html) || TextUtils.isEmpty(trustedDomain)) {
            return html;
        }

        // Create a CSP that allows scripts and styles from the trusted domain
        String csp = "default-src 'self' https://" + trustedDomain + "; " +
                "script-src 'self' https://" + trustedDomain + " 'unsafe-inline'; " +
                "style-src 'self' https://" + trustedDomain + " 'unsafe-inline'; " +
                "img-src 'self' https: data:; " +
                "connect-src 'self' https://" + trustedDomain + "; " +
                "frame-src 'none'; " +
                "object-src 'none'";

        String cspMeta = "<meta http-equiv=\"Content-Security-Policy\" content=\"" + csp + "\">";

        // Insert CSP meta tag in the head section
        Pattern headPattern = Pattern.compile("<head[^>]*>", Pattern.CASE_INSENSITIVE);
        Matcher headMatcher = headPattern.matcher(html);

        if (headMatcher.find()) {
            return html.substring(0, headMatcher.end()) + cspMeta + html.substring(headMatcher.end());
        } else {
            // If no head tag found, look for html tag or insert at beginning
            Pattern htmlPattern = Pattern.compile("<html[^>]*>", Pattern.CASE_INSENSITIVE);
            Matcher htmlMatcher = htmlPattern.matcher(html);

            if (htmlMatcher.find()) {
                return html.substring(0, htmlMatcher.end()) + "<head>" + cspMeta + "</head>" + html.substring(htmlMatcher.end());
            } else {
                return cspMeta + html;
            }
        }
    }
}
