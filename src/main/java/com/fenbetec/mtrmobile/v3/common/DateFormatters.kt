package com.fenbetec.mtrmobile.v3.common

import com.fenbetec.mtrmobile.tools.AppUtils
import java.text.SimpleDateFormat

/**
 * The date formats the screens name by use, on the app's two shared patterns of [DateFormats] for the current
 * language: a date ("d MMM yyyy" / "yyyy年M月d日") and a date with time ("d MMM yyyy HH:mm" / "yyyy年M月d日 HH:mm"),
 * in Hong Kong time.
 */
object DateFormatters {

    /** A date: expiry, redemption, approval and offer dates. */
    @JvmStatic
    fun expiryDateFormat(): SimpleDateFormat = DateFormats.dateFormat

    @JvmStatic
    fun redeemedDateFormat(): SimpleDateFormat = DateFormats.dateFormat

    @JvmStatic
    fun approvalDateFormat(): SimpleDateFormat = DateFormats.dateFormat

    @JvmStatic
    fun outputDateFormat(): SimpleDateFormat = DateFormats.dateFormat

    @JvmStatic
    fun v3DateFormatter(): SimpleDateFormat = DateFormats.dateFormat

    /** A date with its time: when a voucher was used, when a ticket was issued or bought. */
    @JvmStatic
    fun getDisplayDateFormat(): SimpleDateFormat = DateFormats.dateTimeMinuteFormat

    @JvmStatic
    fun getIssueTimeFormat(): SimpleDateFormat = DateFormats.dateTimeMinuteFormat

    val purchaseDateFormat: SimpleDateFormat get() = DateFormats.dateTimeMinuteFormat

    /** A new date format of its own (the caller keeps it), for the current language. */
    @JvmStatic
    fun createDisplayDateFormat(): SimpleDateFormat =
        if (AppUtils.isEnglish()) DateFormats.createFormat("d MMM yyyy", isEng = true)
        else DateFormats.createFormat("yyyy年M月d日", isEng = false)

    /** The ticket dates: valid date and validity end as a date, purchase with its time. */
    object DateFormatHolder {
        @JvmStatic
        fun dateFormat(): SimpleDateFormat = DateFormats.dateFormat

        @JvmStatic
        fun validDateFormat(): SimpleDateFormat = DateFormats.dateFormat

        @JvmStatic
        fun purchaseDateFormat(): SimpleDateFormat = DateFormats.dateTimeMinuteFormat
    }
}
