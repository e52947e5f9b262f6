/*
 * Builds styled text. colorizeLinks adds a color to each HTML anchor tag. The span functions
 * format a %s template with the given strings and attach one span over each inserted string, at
 * offsets worked out from where each %s sits in the template. The clickable and drawable variants
 * only build the span list and leave formatting and placement to buildSpannable. The replace
 * functions edit matches in a builder while tracking how far earlier edits have shifted later
 * positions.
 */
package com.fenbetec.mtrmobile.v3.utils

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import com.fenbetec.mtrmobile.v3.widget.CenteredImageSpan
import java.util.regex.Matcher
import java.util.regex.Pattern

fun colorizeLinks(htmlString: String?, color: String): String {
    // Group 1 is the opening <a, its whitespace and any attributes before href; group 2 is the
    // href attribute. Only that part of each tag is matched and rewritten.
    val regex = "(<a\\s+(?:[^>]*?\\s+)?)(href=\"[^\"]*\")"
    val matcher = Pattern.compile(regex).matcher(htmlString)
    val buffer = StringBuffer()
    while (matcher.find()) {
        val str = matcher.group()
        // Only a style attribute placed before href falls inside the match. Example with red: <a
        // style="x" href="u"> becomes <a style="x;color: red;" href="u">, and <a href="u"> becomes
        // <a style="color: red;" href="u">.
        if (str.contains("style=\"")) {
            val head = matcher.group(1).replaceFirst(Regex("style=\"([^\"]*)\""), "style=\"\$1;color: $color;\"")
            // quoteReplacement keeps any $ or backslash in the rewritten head literal, while the
            // appended $2 still refers back to the href group.
            matcher.appendReplacement(
                buffer,
                Matcher.quoteReplacement(head) + "\$2"
            )
        } else {
            matcher.appendReplacement(
                buffer,
                "\$1style=\"color: $color;\" \$2"
            )
        }
    }
    // Copies the text after the last tag, or the whole input when no tag matched.
    matcher.appendTail(buffer)
    return buffer.toString()
}


/*
* Required %s on the string e.g. "Eta %s is required"
* arg.size must equal to the %s count
 */
fun String.clickableSpans(
    stringCallback: StringCallback,
    widgetColor: Int,
    showUnderline: Boolean,
    vararg arg: String
): SpannableString {
    // Builds one span per argument, in argument order, so the i-th span lands on the i-th %s.
    val spans = Array(arg.size) {
        ClickableLinkSpan(
            stringCallback,
            arg[it],
            widgetColor,
            showUnderline
        )
    }
    return this.buildSpannable(spans.asList(), *arg)
}

/*
* Required %s on the string e.g. "Eta %s is required"
* arg.size must equal to the %s count
* textColor.size must equal to the arg.size
 */
fun String.clickableSpansColored(
    stringCallback: StringCallback,
    textColor: ArrayList<Int>,
    showUnderline: Boolean,
    vararg arg: String
): SpannableString {
    // This check throws before buildSpannable runs, so it reaches the caller instead of falling
    // back to the raw template.
    if (textColor.size != arg.size) throw IllegalArgumentException("textColor size not equal arg size!")
    val spans = Array(arg.size) {
        ClickableLinkSpan(
            stringCallback,
            arg[it],
            textColor[it],
            showUnderline
        )
    }
    return this.buildSpannable(spans.asList(), *arg)
}

/*
* Required %s on the string e.g. "Eta %s is required"
* arg.size must equal to the %s count
 */
fun String.buildSpannable(spans: List<Any>, vararg arg: String): SpannableString {
    // A mismatch in span count throws to the caller. Any failure inside the try, including a wrong
    // %s count, instead returns the raw template, with its %s still in it and no spans.
    if (spans.size != arg.size) throw IllegalArgumentException("spans size not equal arg size!")
    return try {
        val argPos = this.placeholderOffsets(*arg)
        val result = SpannableString(String.format(this, *arg))
        repeat(argPos.size) {
            result.setSpan(
                spans[it],
                argPos[it],
                argPos[it] + arg[it].length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        result
    } catch (e: Exception) {
        SpannableString(this)
    }
}

private fun String.placeholderOffsets(vararg arg: String): List<Int> {
    val placeholders = this.findPlaceholders()
    if (placeholders.size != arg.size) throw IllegalArgumentException("placeholder size not equal arg size!")

    val result = mutableListOf<Int>()
    repeat(placeholders.size) { i ->
        var offsets = 0
        repeat(i) {
            offsets += (arg[it].length)
        }
        // Each earlier %s loses its 2 characters and gains its argument's length. Example: "Eta %s
        // is %s" with "A" and "BC" has %s at 4 and 10, giving 4 and 10 + 1 - 2 = 9, which is where
        // BC starts in "Eta A is BC".
        result.add(placeholders[i] + offsets - (i * 2))
    }
    return result
}

private fun String.findPlaceholders(): MutableList<Int> {
    val allIndexes: MutableList<Int> = ArrayList()
    var index: Int
    var lastIndex = 0
    do {
        index = this.indexOf("%s", lastIndex)
        if (index != -1) {
            allIndexes.add(index)
            // Resuming one past the match start still finds adjacent placeholders; for example,
            // "%s%s" gives 0 and 2.
            lastIndex = index + 1
        }
    } while (index >= 0)

    return allIndexes
}

fun String.drawableSpans(vararg args: Drawable): SpannableString {
    val spans = ArrayList<CenteredImageSpan>()
    val imgStrings = ArrayList<String>()

    args.forEach {
        spans.add(CenteredImageSpan(it))
        // Each drawable fills one %s with a single space, and its image span covers that space, so
        // the template needs one %s per drawable.
        imgStrings.add(" ")
    }

    return this.buildSpannable(spans, *imgStrings.toTypedArray())
}

fun String.replaceMatches(regex: String, onReplace: (String) -> String?): String {
    val stringBuilder = StringBuilder(this)
    val pattern = Pattern.compile(regex)
    val matcher = pattern.matcher(this)

    // offset is how much earlier replacements have lengthened or shortened the builder; adding it
    // maps the matcher's positions in the original text into the builder. Example: in "a-b-c",
    // replacing each "-" with "--" sets offset to 1 after the first match, so the match at 3 is
    // edited at 4 to 5.
    var offset = 0
    while (matcher.find()) {
        val match = matcher.group()
        val start = matcher.start()
        val end = matcher.end()

        val replaceValue = onReplace(match)
        // A null replacement keeps the matched text as it is and leaves offset unchanged.
        if (replaceValue != null) {
            stringBuilder.replace(start + offset, end + offset, replaceValue)
            offset += replaceValue.length - match.length
        }
    }

    return stringBuilder.toString()
}

fun String.replaceAllMatches(onReplace: (String) -> String?, arg: List<String>): String {
    if (arg.isEmpty()) return this
    val combinedRegex = StringBuilder()
    for (pattern in arg) {
        // Each pattern is quoted, so it matches as literal text. When two patterns match at the
        // same position, the one listed earlier wins.
        combinedRegex.append("(").append(Pattern.quote(pattern)).append(")").append("|")
    }
    val regex = combinedRegex.substring(0, combinedRegex.length - 1) // Remove trailing '|'
    return this.replaceMatches(regex, onReplace)
}


fun String.replacePairs(vararg args: Pair<String, String>): String {
    if (args.isEmpty()) return this
    val combinedRegex = StringBuilder()
    for (pair in args) {
        // pair.first is matched as literal text here and compared as literal text below. A match is
        // replaced only if its text equals some first exactly.
        combinedRegex.append("(").append(Pattern.quote(pair.first)).append(")").append("|")
    }
    val regex = combinedRegex.substring(0, combinedRegex.length - 1) // Remove trailing '|'
    return this.replaceMatches(regex) { find ->
        var result: String? = null
        for (pair in args) {
            // When two pairs share the same first, the earlier pair supplies the replacement.
            if (pair.first == find) {
                result = pair.second
                break
            }
        }
        return@replaceMatches result
    }
}

/**
 * The span helpers of this file in the call form TextSpanUtils.clickableSpans(text, ...), for Java
 * callers and Kotlin callers that name TextSpanUtils (the text is the first argument).
 */
object TextSpanUtils {
    @JvmStatic
    fun colorizeLinks(htmlString: String?, color: String): String =
        com.fenbetec.mtrmobile.v3.utils.colorizeLinks(htmlString, color)

    @JvmStatic
    fun clickableSpans(text: String, stringCallback: StringCallback, widgetColor: Int, showUnderline: Boolean, vararg arg: String): SpannableString =
        text.clickableSpans(stringCallback, widgetColor, showUnderline, *arg)

    @JvmStatic
    fun clickableSpansColored(text: String, stringCallback: StringCallback, textColor: ArrayList<Int>, showUnderline: Boolean, vararg arg: String): SpannableString =
        text.clickableSpansColored(stringCallback, textColor, showUnderline, *arg)

    @JvmStatic
    fun drawableSpans(text: String, vararg args: Drawable): SpannableString = text.drawableSpans(*args)

    @JvmStatic
    fun replaceMatches(text: String, regex: String, onReplace: (String) -> String?): String = text.replaceMatches(regex, onReplace)

    @JvmStatic
    fun replaceAllMatches(text: String, onReplace: (String) -> String?, arg: List<String>): String =
        text.replaceAllMatches(onReplace, arg)
}
