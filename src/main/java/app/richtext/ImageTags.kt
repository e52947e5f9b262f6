/*
 * Helpers for image handling during HTML conversion. wrapImages brackets each <img> tag in the
 * source string with <img-wrap> markers. The other functions act on the Editable being built: they
 * keep a zero-length mark where an element opens, later swap it for a real span covering the text
 * written since, and make an image start on a fresh line.
 */
package app.richtext

import android.text.Editable
import android.text.Spanned
import org.xml.sax.Attributes
import java.util.regex.Pattern

object ImageTags {
    /**
     * Matches only all-lowercase or all-uppercase img, up to the first '>'.
     */
    private val pattern by lazy { Pattern.compile("<(img|IMG)(.*?)>") }

    // Wraps every <img> tag in <img-wrap>...</img-wrap>
    @JvmStatic
    fun wrapImages(txt: String): String {
        val txtBuilder = StringBuilder(txt)
        var coveredUntil = 0
        pattern.matcher(txt)
            .let { matcher ->
                val matches =
                    mutableListOf<String>().also { list ->
                        while (true) {
                            val discard = matcher.find()
                            if (discard.not()) break

                            list.add(matcher.group().trim())
                        }
                    }

                val imagePlaceholderStart = "<img-wrap>"
                val imagePlaceholderEnd = "</img-wrap>"

                // Each match is searched from coveredUntil, so a tag repeated verbatim wraps each
                // later occurrence once. Example: "x<img a>" gets the start marker at 1, the end
                // marker at 1 + 10 + 7 = 18, and coveredUntil moves to 29.
                matches.forEach { match ->
                    val index = txtBuilder.indexOf(match, coveredUntil)
                    val matchLength = match.length
                    txtBuilder.insert(index, imagePlaceholderStart)
                    val insertEndAt = (index + imagePlaceholderStart.length) + matchLength
                    txtBuilder.insert(insertEndAt, imagePlaceholderEnd)
                    coveredUntil = insertEndAt + imagePlaceholderEnd.length
                }
            }

        return txtBuilder.toString()
    }

    // Makes sure a non-empty text ends with at least one newline
    fun appendNewlines(text: Editable) {
        val len = text.length
        if (len == 0) {
            return
        } else {
            var newlineCount = 0
            var i: Int = len - 1

            // Counts existing trailing newlines so none are added when the text already ends with
            // one.
            while (i >= 0 && text[i] == '\n') {
                newlineCount += 1
                i -= 1
            }

            while (newlineCount < 1) {
                text.append("\n")
                newlineCount += 1
            }
        }
    }

    @JvmStatic
    fun ensureTrailingNewline(text: Editable) {
        appendNewlines(text)
    }

    @JvmStatic
    fun setMarkSpan(output: Editable, mark: Any) {
        val len = output.length
        // SPAN_MARK_MARK keeps this zero-length span at its offset while text is appended there,
        // so its start still records where the element opened.
        output.setSpan(mark, len, len, Spanned.SPAN_MARK_MARK)
    }

    /**
     * Pairs with setMarkSpan: takes the last span of kind that getSpans returns, removes it and
     * sets repl from that span's start to the current end.
     */
    @JvmStatic
    fun replaceSpan(output: Editable, kind: Class<*>, repl: Any) {
        val len = output.length
        val obj = findSpan(output, kind)
        val where = output.getSpanStart(obj)
        output.removeSpan(obj)
        output.setSpan(repl, where, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    @JvmStatic
    fun findSpan(text: Spanned, kind: Class<*>): Any? {
        val objs = text.getSpans(0, text.length, kind)
        return if (objs.isEmpty()) null else objs[objs.size - 1]
    }

    @JvmStatic
    fun onImageTagOpen(output: Editable, attrs: Attributes?) {
        appendNewlines(output)
    }
}
