/*
 * Builds date and date-time formatters for English and Chinese display, each created on first use
 * and then reused. Every formatter comes from createFormat, which sets the locale by language and
 * fixes the time zone to Hong Kong, so the output does not depend on the device's zone. Three
 * selectors choose between paired English and Chinese formatters by calling AppUtils.isEnglish()
 * on each read, so a language change applies from the next access.
 */
package com.fenbetec.mtrmobile.v3.common

import com.fenbetec.mtrmobile.tools.AppUtils
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class DateFormats {
    companion object {
        fun createFormat(format: String, isEng: Boolean): SimpleDateFormat {
            return SimpleDateFormat(
                format,
                if (isEng) Locale.ENGLISH else Locale.TAIWAN
            ).apply {
                // Times are shown in UTC+8: an instant at 06:07:09 UTC prints as 14:07:09, for
                // example "5 Mar 14:07:09" with the English day-month-time pattern.
                timeZone = TimeZone.getTimeZone("Asia/Hong_Kong")
            }
        }

        // The selectors below pick the English or the Chinese pattern for the current language.
        @JvmStatic
        val dateTimeFormat: SimpleDateFormat
            get() = if (AppUtils.isEnglish()) dayMonthTimeFormat else monthDayTimeChineseFormat

        /**
         * Each lazy builds its formatter once, and every later read returns that same instance.
         */
        private val dayMonthTimeLazy = lazy { createFormat("d MMM HH:mm:ss", isEng = true) }
        val dayMonthTimeFormat: SimpleDateFormat get() = dayMonthTimeLazy.value

        /**
         * The getter reads the lazy only when called, so declaring it above dayMonthLazy works
         * once the companion has been initialized.
         */
        val dayMonthFormat: SimpleDateFormat get() = dayMonthLazy.value
        private val dayMonthLazy = lazy { createFormat("d MMM", isEng = true) }

        val monthDayChineseFormat: SimpleDateFormat get() = monthDayChineseLazy.value
        private val monthDayChineseLazy = lazy { createFormat("M月d日", isEng = false) }

        @JvmStatic
        val dateFormat: SimpleDateFormat
            get() = if (AppUtils.isEnglish()) dayMonthYearFormat else yearMonthDayChineseFormat

        val dayMonthYearFormat: SimpleDateFormat get() = dayMonthYearLazy.value
        private val dayMonthYearLazy = lazy { createFormat("d MMM yyyy", isEng = true) }

        private val yearMonthDayChineseLazy = lazy { createFormat("yyyy年M月d日", isEng = false) }
        val yearMonthDayChineseFormat: SimpleDateFormat get() = yearMonthDayChineseLazy.value

        val monthDayTimeChineseFormat: SimpleDateFormat get() = monthDayTimeChineseLazy.value
        private val monthDayTimeChineseLazy = lazy { createFormat("M月d日 HH:mm:ss", isEng = false) }

        @JvmStatic
        val dateTimeMinuteFormat: SimpleDateFormat
            get() = if (AppUtils.isEnglish()) dayMonthYearTimeFormat else yearMonthDayTimeChineseFormat

        private val dayMonthYearTimeLazy = lazy { createFormat("d MMM yyyy HH:mm", isEng = true) }
        val dayMonthYearTimeFormat: SimpleDateFormat get() = dayMonthYearTimeLazy.value

        val yearMonthDayTimeChineseFormat: SimpleDateFormat get() = yearMonthDayTimeChineseLazy.value
        private val yearMonthDayTimeChineseLazy = lazy { createFormat("yyyy年M月d日 HH:mm", isEng = false) }
    }
}
