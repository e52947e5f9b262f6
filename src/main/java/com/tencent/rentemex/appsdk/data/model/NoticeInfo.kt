/*
 * Holds one notice as ten strings and lets it travel between components as a Parcelable.
 * writeToParcel writes the fields in declaration order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so the two lists must change together.
 * equals and hashCode cover all ten fields, so two notices match only when every string is equal.
 */
package com.tencent.rentemex.appsdk.data.model

import android.os.Parcel
import android.os.Parcelable

class NoticeInfo(
    private var yktId: String,
    private val content: String, //公告概要
    private val detailTitle: String, //公告标题
    private val detailContent: String, //公告内容
    private val richDetailContent: String, //富文本内容
    private val location: String,
    private val isShowCloseBtn: String,
    private val isShowNoticeLogo: String,
    private val type: String, //公告类型
    private val md5: String
) : Parcelable {

    companion object NoticeInfoCompanion {
        @JvmField
        val CREATOR: Parcelable.Creator<NoticeInfo> = object : Parcelable.Creator<NoticeInfo> {
            override fun newArray(size: Int): Array<NoticeInfo?> = arrayOfNulls(size)
            override fun createFromParcel(parcel: Parcel): NoticeInfo = NoticeInfo(parcel)
        }
    }

    /**
     * Reads by position, so a string written into another slot lands in the wrong field with no
     * error. The !! throws NullPointerException if a slot holds a null string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoticeInfo) return false

        if (yktId != other.yktId) return false
        if (content != other.content) return false
        if (detailTitle != other.detailTitle) return false
        if (detailContent != other.detailContent) return false
        if (richDetailContent != other.richDetailContent) return false
        if (location != other.location) return false
        if (isShowCloseBtn != other.isShowCloseBtn) return false
        if (isShowNoticeLogo != other.isShowNoticeLogo) return false
        if (type != other.type) return false
        if (md5 != other.md5) return false

        return true
    }

    /**
     * Folds each field in with multiplier 31, in the same order as equals. For two fields with
     * hashes a and b the result is 31*a+b, so equal notices always hash equally.
     */
    override fun hashCode(): Int {
        var result = yktId.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + detailTitle.hashCode()
        result = 31 * result + detailContent.hashCode()
        result = 31 * result + richDetailContent.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + isShowCloseBtn.hashCode()
        result = 31 * result + isShowNoticeLogo.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + md5.hashCode()
        return result
    }

    override fun toString(): String {
        return "NoticeInfo(ykt_id=$yktId, content=$content, detail_title=$detailTitle, detail_content=$detailContent, rich_detail_content=$richDetailContent, location=$location, is_show_close_btn=$isShowCloseBtn, is_show_notice_logo=$isShowNoticeLogo, type=$type, md5=$md5)"
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must mirror the Parcel constructor exactly. flags has no effect because every
     * field is a plain string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(yktId)
        parcel.writeString(content)
        parcel.writeString(detailTitle)
        parcel.writeString(detailContent)
        parcel.writeString(richDetailContent)
        parcel.writeString(location)
        parcel.writeString(isShowCloseBtn)
        parcel.writeString(isShowNoticeLogo)
        parcel.writeString(type)
        parcel.writeString(md5)
    }
}
