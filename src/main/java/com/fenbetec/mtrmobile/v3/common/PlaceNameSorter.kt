/*
 * Sorts lists of CompareStrProvider items in place by their compareStr, using one of two
 * orderings. sortByCollator walks both strings position by position. At each position a Chinese
 * character sorts before a non-Chinese one, two Chinese characters are ranked by Big5 level from
 * AppUtils, and the first non-Chinese pair that collates differently decides the order. Any
 * remaining ties fall back to level difference, length or whole-string collation.
 * sortByCompareString ranks items by the class of their first character and puts a sentinel
 * "others" entry last. Level lookups are cached per string and position only within one
 * sortByCollator call.
 */
package com.fenbetec.mtrmobile.v3.common

import com.fenbetec.mtrmobile.tools.AppUtils
import java.io.UnsupportedEncodingException
import java.text.Collator
import java.util.Collections
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.min

abstract class PlaceNameSorter {

    companion object {
        /**
         * matches() tests the whole input, so these patterns only accept single-character strings,
         * which is how the helpers are called.
         */
        private val digitPattern = Pattern.compile("[0-9]")
        private val letterPattern = Pattern.compile("[a-zA-Z]")
        /**
         * Covers the CJK Unified Ideographs range from U+4E00 to U+9FA5.
         */
        private val chinesePattern = Pattern.compile("[\u4e00-\u9fa5]")

        private fun isDigit(s: String): Boolean = digitPattern.matcher(s).matches()
        private fun isLetter(s: String): Boolean = letterPattern.matcher(s).matches()
        private fun isChinese(s: String): Boolean = chinesePattern.matcher(s).matches()

        @JvmStatic
        fun sortByCollator(data: MutableList<CompareStrProvider>) {
            // Caches the Big5 level of each character per string
            val cacheMap = mutableMapOf<String, Array<Int?>>()
            // English mode collates with US rules; otherwise it uses the Taiwan locale.
            val locale = if (AppUtils.isEnglish()) Locale.US else Locale.TAIWAN
            val collator = Collator.getInstance(locale)
            Collections.sort(data) { a, b ->
                val s1 = a.compareStr
                val s2 = b.compareStr
                when {
                    s1 == s2 -> 0
                    // An empty string sorts before any non-empty one.
                    s1 == "" -> -1
                    s2 == "" -> 1
                    else -> {
                        val minLen = min(s1.length, s2.length)
                        var res1: Int? = null
                        var res2: Int? = null
                        var stop = false
                        var i = 0
                        // Only the common prefix is scanned. stop ends the scan as soon as two
                        // Chinese characters have different levels.
                        while (i < minLen && !stop) {
                            try {
                                val char1 = s1[i].toString()
                                val char2 = s2[i].toString()
                                val isChinese1 = isChinese(char1)
                                val isChinese2 = isChinese(char2)
                                when {
                                    isChinese1 || isChinese2 -> {
                                        // If only one side is Chinese, that side sorts first. For
                                        // example, "中" at index 0 against "A" puts the "中" string
                                        // ahead.
                                        if (!isChinese1) return@sort 1
                                        if (!isChinese2) return@sort -1
                                        var arr1 = cacheMap[s1]
                                        if (arr1 == null) {
                                            arr1 = arrayOfNulls(s1.length)
                                            cacheMap[s1] = arr1
                                        }
                                        var arr2 = cacheMap[s2]
                                        if (arr2 == null) {
                                            arr2 = arrayOfNulls(s2.length)
                                            cacheMap[s2] = arr2
                                        }
                                        // res1 and res2 keep the levels of the most recent Chinese
                                        // pair examined, and the code after the loop uses them.
                                        res1 = arr1[i]
                                        if (res1 == null) {
                                            res1 = AppUtils.getBig5LevelOf(char1)
                                            arr1[i] = res1
                                        }
                                        res2 = arr2[i]
                                        if (res2 == null) {
                                            res2 = AppUtils.getBig5LevelOf(char2)
                                            arr2[i] = res2
                                        }
                                        if (res1 != res2) {
                                            stop = true
                                        }
                                    }
                                    else -> {
                                        // The first position where neither character is Chinese
                                        // and the characters collate differently decides the
                                        // order outright, by single-character collation.
                                        val cmp = collator.compare(char1, char2)
                                        if (cmp != 0) return@sort cmp
                                    }
                                }
                            } catch (e: UnsupportedEncodingException) {
                                e.printStackTrace()
                                stop = true
                            }
                            i++
                        }
                        // If both levels are positive, differing levels give their difference
                        // (levels 3 and 5 give -2). Equal levels put the shorter string first, so
                        // "中" against "中心" gives 1 - 2 = -1.
                        if (res1 != null && res1 > 0 && res2 != null && res2 > 0) {
                            if (res1 != res2) res1 - res2 else s1.length - s2.length
                        } else {
                            // This is reached when no Chinese pair was examined or a level was not
                            // positive. For example, "AB" against "ABC" matches at every scanned
                            // position, so whole-string collation decides.
                            collator.compare(s1, s2)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun sortByCompareString(data: MutableList<CompareStrProvider>) {
            Collections.sort(data) { a, b ->
                // The "Others" entry always sorts last
                if (CommonHelper.isHrStationEnabled()) {
                    when {
                        "Others" == a.compareStr -> 1
                        "Others" == b.compareStr -> -1
                        else -> a.compareStr.compareTo(b.compareStr)
                    }
                } else {
                    when {
                        "\u5176\u4ed6" == a.compareStr -> 1
                        "\u5176\u4ed6" == b.compareStr -> -1
                        else -> {
                            val s1 = a.compareStr
                            val s2 = b.compareStr
                            when {
                                s1 == s2 -> 0
                                s1 == "" -> -1
                                s2 == "" -> 1
                                else -> {
                                    // Rank by first character: other < digit < letter < Chinese
                                    val c1 = s1[0].toString()
                                    val c2 = s2[0].toString()
                                    // Type codes are 1 for other, 2 for digit, 3 for letter and 4
                                    // for Chinese. For mixed classes, type1 - type2 decides, so a
                                    // digit against a Chinese first character gives 2 - 4 = -2.
                                    val type1 = when {
                                        isDigit(c1) -> 2
                                        isLetter(c1) -> 3
                                        isChinese(c1) -> 4
                                        else -> 1
                                    }
                                    val type2 = when {
                                        isDigit(c2) -> 2
                                        isLetter(c2) -> 3
                                        isChinese(c2) -> 4
                                        else -> 1
                                    }
                                    when {
                                        // Only the first digits are compared. "10" against "2"
                                        // gives 1 - 2 = -1, so "10" comes first. "12" against "13"
                                        // gives 0, and the stable sort keeps their input order.
                                        type1 == 2 && type2 == 2 -> Integer.parseInt(c1) - Integer.parseInt(c2)
                                        // Letter-first strings compare as whole strings by code
                                        // unit, so the comparison is case-sensitive.
                                        type1 == 3 && type2 == 3 -> s1.compareTo(s2)
                                        type1 == 4 && type2 == 4 -> {
                                            try {
                                                // Chinese-first strings are ordered by the Big5
                                                // level of their first character. Equal levels, or a
                                                // failed lookup, fall back to whole-string code-unit
                                                // order.
                                                val level1 = AppUtils.getBig5LevelOf(c1)
                                                val level2 = AppUtils.getBig5LevelOf(c2)
                                                if (level1 == level2) s1.compareTo(s2) else level1 - level2
                                            } catch (e: UnsupportedEncodingException) {
                                                s1.compareTo(s2)
                                            }
                                        }
                                        else -> type1 - type2
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
