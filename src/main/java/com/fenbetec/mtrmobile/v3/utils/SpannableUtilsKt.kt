/*
 * Extension helpers for Android text built around "%s" placeholders, and for replacing literal
 * substrings in one pass. The create functions pair each argument with exactly one span, in order,
 * and hand both to buildSpannable. The replace functions quote literal strings into a single
 * alternation regex. They then feed that regex to replaceRegex, which rewrites matches left to
 * right in a copy of the text.
 */
@file:JvmName("SpannableUtilsKt")

package com.fenbetec.mtrmobile.v3.utils

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle
import com.fenbetec.mtrmobile.v3.widget.CenteredImageSpan
import java.util.regex.Pattern

/**
 * Collects the start index of each literal "%s", searching from one past the previous hit. For
 * example, "a%sb%s" gives [1, 4].
 */
private fun String.findPlaceholders(): List<Int> {
    val list = mutableListOf<Int>()
    var i = -1
    do {
        i = indexOf("%s", i + 1)
        if (i != -1) {
            list.add(i)
        }
    } while (i >= 0)
    return list
}

// Positions of the arguments in the formatted text: each earlier "%s" (2 chars) is replaced by its argument.
private fun String.findPlaceholderOffsets(vararg arg: String): List<Int> {
    val list = findPlaceholders()
    require(list.size == arg.size) { "placeholder size not equal arg size!" }
    val offsets = mutableListOf<Int>()
    list.forEachIndexed { index, placeholder ->
        var lengthDiff = 0
        for (a in 0 until index) {
            lengthDiff += arg[a].length
        }
        // Example: "a%sb%s" with args "xy" and "z" gives placeholders [1, 4]. The offsets are 1 +
        // 0 - 0 = 1 and 4 + 2 - 2 = 4, which match "axybz", where "xy" starts at 1 and "z" at 4.
        offsets.add(placeholder + lengthDiff - 2 * index)
    }
    return offsets
}

/**
 * Each drawable is paired with a CenteredImageSpan and a single-space argument, kept in the same
 * order for buildSpannable.
 */
fun String.createDrawableString(vararg args: Drawable): SpannableString {
    val styles = mutableListOf<CharacterStyle>()
    val spaces = mutableListOf<String>()
    args.forEach {
        styles.add(CenteredImageSpan(it))
        spaces.add(" ")
    }
    return buildSpannable(styles, *spaces.toTypedArray())
}

fun String.createClickableString(listener: StringCallback, textColor: Int, underline: Boolean, vararg arg: String): SpannableString {
    return buildSpannable(arg.map { ClickableLinkSpan(listener, it, textColor, underline) }, *arg)
}

fun String.createClickableStringWithColors(listener: StringCallback, textColor: ArrayList<Int>, underline: Boolean, vararg arg: String) : SpannableString{
    // Colors are matched to arguments by index, so there must be exactly one color per argument;
    // otherwise this throws before any span is built.
    if (textColor.size != arg.size) throw IllegalArgumentException("textColor size not equal arg size!")
    return buildSpannable(arg.mapIndexed { index, s -> ClickableLinkSpan(listener, s, textColor[index], underline) }, *arg)
}

/**
 * Replaces each match of a pair's first with that pair's second.
 */
fun String.replaceByPairs(vararg pairs: Pair<String, String>): String {
    val regex = StringBuilder()
    pairs.forEach { regex.append("(${Pattern.quote(it.first)})").append("|") }
    // The firsts are quoted and joined as regex alternatives. Each match is mapped back by
    // equality, so a match that differs from every first is kept.
    return replaceRegex(regex.substring(0, regex.length - 1)) { find -> pairs.find { find == it.first }?.second }
}

fun String.replaceAnyOf(onReplace: (find: String) -> String?, arg: List<String>): String {
    // Returning early keeps the trailing-"|" trim below from running on an empty builder.
    if (arg.isEmpty()) return this
    val regex = StringBuilder()
    arg.forEach {
        regex.append("(${Pattern.quote(it)})")
        regex.append("|")
    }
    return replaceRegex(regex.substring(0, regex.length - 1), onReplace)
}

/**
 * The matcher scans the original string while edits go into a copy, so match indices always refer
 * to the unchanged text.
 */
fun String.replaceRegex(regex: String, onReplace: (find: String) -> String?): String {
    val sb = StringBuilder(this)
    val pattern = Pattern.compile(regex)
    val matcher = pattern.matcher(this)
    var offset = 0
    while (matcher.find()) {
        val find = matcher.group()
        val start = matcher.start()
        val end = matcher.end()
        // A null from onReplace leaves that match unchanged and leaves the offset as it was.
        val replace = onReplace(find) ?: continue
        sb.replace(start + offset, end + offset, replace)
        // offset is how far earlier replacements have shifted the copy. For example, replacing
        // "ab" at 0..2 with "xyz" makes offset 1, so a later match at 5..7 is edited at 6..8.
        offset += replace.length - find.length
    }
    return sb.toString()
}
