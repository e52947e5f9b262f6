/*
 * Prepares HTML-like text for parsing and styles an Editable while tags are handled. wrapImageTags
 * encloses each img tag in an img-wrap element. markEnd places a zero-width mark where an element
 * opens. After its content is appended, applySpansFromMark or replaceSpan spans from that mark to
 * the current end. onEndTag and ensureNewline make the text end in a newline.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.richtext

import android.text.Editable
import android.text.Spannable
import android.text.Spanned
import java.util.regex.Pattern
import org.xml.sax.Attributes

class RichTextFacade {
    companion object {
        /**
         * Compiled once, on first call to getImageTagPattern; the lazy match stops at the first
         * '>'.
         */
        private val imageTagPattern: Lazy<Pattern> = lazy { Pattern.compile("<(img|IMG)(.*?)>") }

        @JvmStatic
        fun wrapImageTags(txt: String): String {
            val regex = getImageTagPattern().matcher(txt)
            val regexValues = ArrayList<String>()
            while (regex.find()) regexValues.add(regex.group().trim())
            val content = StringBuilder(txt)
            var startIndex = 0
            regexValues.forEach {
                // find index by text
                val findStartIndex = content.indexOf(it, startIndex)
                val findLength = it.length
                // add tag start
                content.insert(findStartIndex, "<img-wrap>")
                // 10 is the length of "<img-wrap>"; "x<img a>" gives 1 + 10 + 7 = 18.
                val closeTagIndex = findStartIndex + 10 + findLength
                // add tag end
                content.insert(closeTagIndex, "</img-wrap>")
                // Skips the 11 characters of "</img-wrap>" so a repeated tag's next search starts
                // after this wrap.
                startIndex = closeTagIndex + 11
            }
            return content.toString()
        }

        fun ensureTrailingNewline(text: Editable) {
            val len = text.length
            if (len == 0) return

            var consecutiveNewlinesBefore = 0

            // Count how many '\n' at the end
            for (i in len - 1 downTo 0) {
                if (text[i] == '\n') {
                    consecutiveNewlinesBefore++
                } else {
                    break
                }
            }

            // If less than 1 newline, append the difference
            repeat(1 - consecutiveNewlinesBefore) {
                text.append("\n")
            }
        }

        @JvmStatic
        fun ensureNewline(text: Editable) = ensureTrailingNewline(text)

        @JvmStatic
        fun replaceSpan(output: Editable, kind: Class<*>, repl: Any) {
            // find head position
            val len = output.length
            // Takes the last span of that kind, so the innermost open element is the one closed.
            val obj = getLastSpan(output, kind)
            val where = output.getSpanStart(obj)

            output.removeSpan(obj)
            output.setSpan(repl, where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        @JvmStatic
        fun <T> getLastSpan(text: Spanned, kind: Class<T>): T? {
            val objs = text.getSpans(0, text.length, kind)
            // Spans come back in the order getSpans returns them; null means none of that kind.
            return if (objs.isEmpty()) null else objs[objs.size - 1]
        }

        @JvmStatic
        fun applySpansFromMark(text: Spannable, mark: Any, vararg spans: Any) {
            val start = text.getSpanStart(mark)
            text.removeSpan(mark)
            val len = text.length

            // An element with no content gets no spans, though its mark is still removed.
            if (start != len) {
                for (span in spans) {
                    text.setSpan(span, start, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }

        @JvmStatic
        fun onEndTag(text: Editable, attributes: Attributes) {
            ensureTrailingNewline(text)
        }

        @JvmStatic
        fun markEnd(output: Editable, mark: Any) {
            val len = output.length
            // MARK_MARK keeps the point before text inserted there, so its start later shows where
            // the content began.
            output.setSpan(mark, len, len, Spanned.SPAN_MARK_MARK)
        }

        private fun getImageTagPattern(): Pattern {
            return imageTagPattern.value
        }
    }
}
