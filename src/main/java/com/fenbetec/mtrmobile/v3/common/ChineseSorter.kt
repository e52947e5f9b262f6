/*
 * Orders SortKeyProvider lists in place by their compareStr, using AppUtils.getFirstCharCategory
 * for Chinese characters. sortByStroke walks both strings character by character. It caches each
 * string's categories for the length of one sort and falls back to a locale collator.
 * sortOthersLast keeps the localized "Others" label at the end. Otherwise it compares plain text
 * in English, or the group of the leading character in Chinese. Both call Collections.sort, so the
 * list passed in must be mutable underneath.
 */
package com.fenbetec.mtrmobile.v3.common

import com.fenbetec.mtrmobile.tools.AppUtils
import java.io.UnsupportedEncodingException
import java.text.Collator
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Locale
import java.util.regex.Pattern

class ChineseSorter {

    companion object {
        private val digitPattern: Pattern = Pattern.compile("[0-9]")
        private val letterPattern: Pattern = Pattern.compile("[a-zA-Z]")
        /**
         * Each caller passes a single-character string, so this checks one character.
         */
        private val hanziPattern: Pattern = Pattern.compile("[\u4E00-\u9FA5]")

        /**
         * Sorts a list of data items by the strokes of their Chinese characters.
         *
         * @param data The list of items to sort.
         */
        @JvmStatic
        fun sortByStroke(data: List<SortKeyProvider>) {
            // Cache for one call only, keyed by whole text. Each array holds the category of each
            // position and is filled lazily, so comparing the same string again skips
            // getFirstCharCategory.
            val strokeMap: MutableMap<String, Array<Int?>> = LinkedHashMap()
            // English collates with the US locale, otherwise with the Taiwan locale. The same
            // collator serves the per-character and whole-string comparisons.
            val locale = if (AppUtils.isEnglish()) Locale.US else Locale.TAIWAN
            val collator = Collator.getInstance(locale)
            Collections.sort(
                data
            ) { a: SortKeyProvider, b: SortKeyProvider ->
                val aText = a.compareStr
                val bText = b.compareStr
                // Equal texts tie, and an empty text sorts before any non-empty one.
                if (aText == bText) {
                    return@sort 0
                } else if ("" == aText) {
                    return@sort -1
                } else if ("" == bText) {
                    return@sort 1
                } else {
                    val aSize = aText.length
                    val bSize = bText.length
                    val size = minOf(aSize, bSize)
                    var result: Int? = null
                    // cate1 and cate2 outlive the loop and keep the categories of the last Hanzi
                    // pair reached, or stay null if none was reached.
                    var cate1: Int? = null
                    var cate2: Int? = null

                    // Walks the shared prefix. Two non-Hanzi characters that collate differently
                    // decide at once, equal ones move on; a Hanzi sorts before a non-Hanzi.
                    for (i in 0 until size) {
                        val aChar = aText[i]
                        val bChar = bText[i]
                        try {
                            val aT = aChar.toString()
                            val bT = bChar.toString()
                            val aIsHanzi = isHanzi(aT)
                            val bIsHanzi = isHanzi(bT)
                            if (!aIsHanzi && !bIsHanzi) {
                                val cmp = collator.compare(aT, bT) //非中文 non-Chinese
                                if (cmp != 0) return@sort cmp
                                continue
                            } else if (!aIsHanzi) {
                                return@sort 1 //排序靠後 sort below
                            } else if (!bIsHanzi) {
                                return@sort -1 //排序靠前 sort above
                            }

                            // Both characters at i are Hanzi here. Each text's cache array is
                            // created on first use and sized to that text's length.
                            var cateArray1 = strokeMap[aText]
                            if (cateArray1 == null) {
                                cateArray1 = arrayOfNulls(aText.length)
                                strokeMap[aText] = cateArray1
                            }

                            var cateArray2 = strokeMap[bText]
                            if (cateArray2 == null) {
                                cateArray2 = arrayOfNulls(bText.length)
                                strokeMap[bText] = cateArray2
                            }

                            cate1 = cateArray1[i]
                            if (cate1 == null) {
                                cate1 = AppUtils.getFirstCharCategory(aT)
                                cateArray1[i] = cate1
                            }
                            cate2 = cateArray2[i]
                            if (cate2 == null) {
                                cate2 = AppUtils.getFirstCharCategory(bT)
                                cateArray2[i] = cate2
                            }

                            if (cate1 == cate2) {
                                continue
                            }
                        } catch (e: UnsupportedEncodingException) {
                            e.printStackTrace()
                        }
                        // Reached only when the categories differ or getFirstCharCategory threw;
                        // the values left in cate1 and cate2 decide below.
                        break
                    }

                    // When both categories are positive, different ones give cate1 - cate2 and
                    // equal ones fall back to length, so the shorter text goes first. Otherwise,
                    // for example with Latin-only prefixes such as "AB" against "ABC", the whole
                    // texts go to the collator.
                    if (
                        cate1 != null && cate1 > 0 &&
                        cate2 != null && cate2 > 0
                    ) {
                        if (cate1 != cate2) result = cate1 - cate2
                        else result = aText.length - bText.length
                    } else {
                        result = collator.compare(aText, bText)
                    }
                    return@sort result
                }
            }
        }

        /**
         Chinese sorting utility:
         - Sorts by text order or custom character group order (supports English and Chinese locales)
         - "Others" / "其他" is always placed last
         */
        @JvmStatic
        fun sortOthersLast(data: List<SortKeyProvider>) {
            // isEnglish is read on every comparison. The matching label, "Others" or "其他",
            // compares as greater, so it ends up last.
            Collections.sort(data, Comparator { o1, o2 ->
                val isEnglish = AppUtils.isEnglish()
                val others: String = if (isEnglish) {
                    "Others"
                } else {
                    "其他"
                }
                if (others == o1.compareStr) {
                    1
                } else if (others == o2.compareStr) {
                    -1
                } else {
                    // English uses case-sensitive String.compareTo, so "Zoo" sorts before "apple".
                    // Chinese goes by the group of the leading character.
                    if (isEnglish) compareByText(
                        o1,
                        o2
                    ) else compareCharGroups(o1, o2)
                }
            })
        }

        private fun isHanzi(str: String): Boolean {
            return hanziPattern.matcher(str).matches()
        }

        private fun isLetter(str: String): Boolean {
            return letterPattern.matcher(str).matches()
        }

        private fun isDigit(str: String): Boolean {
            return digitPattern.matcher(str).matches()
        }

        private fun compareByText(o1: SortKeyProvider, o2: SortKeyProvider): Int {
            return o1.compareStr.compareTo(o2.compareStr)
        }

        /**
         * Ranks texts by their first character: other symbols 1, digits 2, Latin letters 3, Hanzi
         * 4, and a lower group sorts first. Within a group the rules below apply, and an empty
         * text sorts first.
         */
        private fun compareCharGroups(o1: SortKeyProvider, o2: SortKeyProvider): Int {
            val aText = o1.compareStr
            val bText = o2.compareStr
            if (aText == bText) {
                return 0
            } else if ("" == aText) {
                return -1
            } else if ("" == bText) {
                return 1
            }
            val aChar = aText.get(0).toString()
            val bChar = bText.get(0).toString()
            val aIsNumber = isDigit(aChar)
            val aPriority = if (aIsNumber) 2 else 0
            val bPriority = if (isDigit(bChar)) 2 else 0
            val aIsEnglish = isLetter(aChar)
            val aEnglish = if (aIsEnglish) 3 else 0
            val bEnglish = if (isLetter(bChar)) 3 else 0
            val aIsChinese = isHanzi(aChar)
            val aChinese = if (aIsChinese) 4 else 0
            val bChinese = if (isHanzi(bChar)) 4 else 0
            val aValue = if (aPriority == 0 && aEnglish == 0 && aChinese == 0) 1 else 0
            val bValue = if (bPriority == 0 && bEnglish == 0 && bChinese == 0) 1 else 0
            if (aPriority != 0 && bPriority != 0) {
                // Compares the numeric values of the two leading digits, so "3" and "7" give -4.
                // Texts that share a leading digit compare as equal.
                return aChar.toInt() - bChar.toInt()
            } else if (aEnglish != 0 && bEnglish != 0) {
                // Whole texts, ignoring case.
                return aText.compareTo(bText, ignoreCase = true)
            } else if (aChinese != 0 && bChinese != 0) {
                var result: Int
                try {
                    val aCategory = AppUtils.getFirstCharCategory(aChar)
                    val bCategory = AppUtils.getFirstCharCategory(bChar)
                    // The same category at the first character falls back to full
                    // String.compareTo, as does an encoding failure.
                    if (aCategory == bCategory) {
                        result = aText.compareTo(bText)
                    } else {
                        result = aCategory - bCategory
                    }
                } catch (e: UnsupportedEncodingException) {
                    result = aText.compareTo(bText)
                }
                return result
            } else {
                // Mixed groups: "3号" against "A線" gives 2 - 3 = -1, so the digit text sorts first.
                // Two texts that both start with other symbols get 1 each and tie.
                val finalAValue =
                    if (aPriority != 0) aPriority else (if (aEnglish != 0) aEnglish else (if (aChinese != 0) aChinese else aValue))
                val finalBValue =
                    if (bPriority != 0) bPriority else (if (bEnglish != 0) bEnglish else (if (bChinese != 0) bChinese else bValue))
                return finalAValue - finalBValue
            }
        }

    }

}
