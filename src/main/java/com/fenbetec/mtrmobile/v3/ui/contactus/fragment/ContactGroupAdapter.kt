/*
 * Binds contact-us groups into list rows and handles taps on them. getItemLayoutId picks a row
 * layout from the group type and the number of entries, and convertItem fills that layout.
 * convertItem sets the group description, then wires clicks to the private helpers that open a map
 * screen, a web page, an email composer or a call dialog. English or Chinese text is chosen
 * through MtrUtils.isEnglish on every bind. After the layout-specific step, convertItem sets
 * talkback text for the row from the lowercased group description.
 */
package com.fenbetec.mtrmobile.v3.ui.contactus.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import app.cyrania.CallPhoneDialog
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbetec.mtrmobile.ContactInfo.MTRLocationMap
import com.fenbetec.mtrmobile.ContactInfo.dao.ContactInfo
import com.fenbetec.mtrmobile.ContactInfo.dao.ContactInfoGroup
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.basic.BasicAdapter
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.net.URL
import java.util.Locale
import org.json.JSONObject
import utilV2.AccessibilityUtils
import utilV2.AnalyticsTracker

/**
 * Every helper starts activities or dialogs through storedContext. When a call is confirmed,
 * storedContext is cast to FragmentActivity, so it must be one.
 */
internal class ContactGroupAdapter(context: Context) : BasicAdapter<ContactInfoGroup>(context) {

    /**
     * The localized description must hold JSON with "subject" and "content" keys. getString throws
     * JSONException if either key is missing. contactDetail is used as the only recipient.
     */
    private fun sendEmail(info: ContactInfo) {
        val contactDetail = info.contactDetail
        val json = JSONObject(
            if (MtrUtils.isEnglish()) {
                info.contactDescEn
            } else {
                info.contactDescZh
            }
        )
        val subject = json.getString("subject")
        val content = json.getString("content")
        CommonHelper.sendEmail(
            storedContext,
            arrayOf(contactDetail),
            subject,
            content
        )
    }

    private fun openMapLocation(info: ContactInfo) {
        val contactDetail = info.contactDetail
        // A detail without a comma does nothing, so no screen opens and no tracking event fires.
        if (contactDetail.indexOf(',') != -1) {
            // dropLastWhile strips trailing empty parts. For example, "22.3,114.1," splits into
            // ["22.3", "114.1"], which gives lat 22.3 and lon 114.1.
            val locations = contactDetail.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (locations.size > 1) { // At least 2 value
                // Each part is parsed as a Float and then widened to Double, and any text after
                // the second comma is ignored. A part that is not a number throws
                // NumberFormatException.
                val lat = locations[0].toFloat().toDouble()
                val lon = locations[1].toFloat().toDouble()

                AnalyticsTracker.trackContactHqMap()

                val intent = Intent(storedContext, MTRLocationMap::class.java)
                val bundle = Bundle()
                bundle.putDouble("key_lat", lat)
                bundle.putDouble("key_lon", lon)
                bundle.putString(
                    "key_location_name",
                    storedContext.getString(R.string.Label_MTR_Corporation_Headquarters_add)
                )
                intent.putExtras(bundle)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                storedContext.startActivity(intent)
            }
        }
    }

    /**
     * The website event is tracked before the VIEW intent is sent, so it counts even if no app
     * handles the URL.
     */
    private fun openUrl(url: String) {
        AnalyticsTracker.trackContactWebsite()
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        storedContext.startActivity(intent)
    }

    private fun showCallDialog(number: String?, dialogTitle: String?) {
        // A null or empty number shows no dialog, so taps on a "-" row do nothing beyond tracking.
        if (number != null && !number.isEmpty()) {
            // Asterisks in the title become spaces and a null title becomes empty. For example,
            // title "Hotline*" gives the prompt "<Label_Call> Hotline ?".
            var numberTem = dialogTitle?.replace('*', ' ') ?: ""
            numberTem = "" + storedContext.getString(R.string.Label_Call) + " " + numberTem + "?"
            val finalNumber = number
            CallPhoneDialog(
                storedContext,
                numberTem,
                number
            ) { CommonHelper.callPhoneNumber(storedContext as FragmentActivity, finalNumber) }.showDialog()
        }
    }

    /**
     * Type "1" maps to the map layout, "5" to email and "4" to web. Any other type, including
     * null, uses the multi-number layout when the group has more than one entry. For example, type
     * "2" with three entries gives contact_info_item_view_tels, and with one entry gives
     * contact_info_item_view_tel.
     */
    override fun getItemLayoutId(item: ContactInfoGroup): Int {
        item.contactGroupType?.let {
            return when (it) {
                "1" -> R.layout.contact_info_item_view_map
                "5" -> R.layout.contact_info_item_view_email
                "4" -> R.layout.contact_info_item_view_web
                else ->
                    if (item.listContactInfo.size > 1) R.layout.contact_info_item_view_tels else R.layout.contact_info_item_view_tel
            }
        }
        return if (item.listContactInfo.size > 1) R.layout.contact_info_item_view_tels
        else R.layout.contact_info_item_view_tel
    }

    override fun convertItem(helper: BaseViewHolder, binding: ViewDataBinding?, item: ContactInfoGroup, position: Int) {
        val contactGroupDesc =
            if (MtrUtils.isEnglish()) {
                item.contactDescEn
            } else {
                item.contactDescZh
            }

        // Each group needs at least one entry, or this indexing throws. The map, tel, web and
        // email branches read only this first entry.
        val info = item.listContactInfo[0]
        helper.setText(R.id.tv_contact_group_desc, contactGroupDesc)

        // position is compared with the layout ids from getItemLayoutId. If it matches none of
        // them, only the group description and the talkback steps below run.
        when (position) {
            R.layout.contact_info_item_view_map -> {
                val contactDesc =
                    if (MtrUtils.isEnglish()) {
                        info.contactDescEn
                    } else {
                        info.contactDescZh
                    }

                helper.setText(R.id.tv_contact_info_desc, contactDesc)
                helper.itemView.setOnClickListener {
                    openMapLocation(info)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }

            R.layout.contact_info_item_view_tel -> {
                // Type "2" rows get the fixed-line icon and the NORMAL accessibility role, and
                // tapping them opens no call dialog. Other types get the phone icon, the
                // PHONE_CALL role and a call prompt.
                val isFixNumber = item.contactGroupType == "2"
                val contactDesc = if (MtrUtils.isEnglish()) item.contactDescEn else item.contactDescZh
                val contactDetail = info.contactDetail
                // An empty detail shows "-" and skips the accessibility setup below.
                helper.setText(R.id.tv_contact_detail, if (contactDetail.isNullOrEmpty()) "-" else contactDetail)
                helper.setImageResource(
                    R.id.contact_type_icon,
                    if (isFixNumber) R.drawable.v3_icon_contact_us_general_fix else R.drawable.v3_icon_contact_us_general_phone
                )

                if (!contactDetail.isNullOrEmpty()) {
                    val detailsFormatted = AccessibilityUtils.formatForTalkback(contactDetail, !MtrUtils.isEnglish())
                    AccessibilityUtils.setAccessibility(
                        helper.getView(R.id.tv_contact_detail),
                        detailsFormatted,
                        if (isFixNumber) AccessibilityUtils.AccessibilityRole.NORMAL else AccessibilityUtils.AccessibilityRole.PHONE_CALL,
                        storedContext
                    )
                }

                // The dialog title is the group description here, not the entry's own description.
                helper.itemView.setOnClickListener {
                    if (!isFixNumber) {
                        showCallDialog(contactDetail, contactDesc)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }

            R.layout.contact_info_item_view_tels -> {
                val isFixNumber = item.contactGroupType == "2"
                helper.setImageResource(
                    R.id.contact_type_icon,
                    if (isFixNumber) R.drawable.v3_icon_contact_us_general_fix else R.drawable.v3_icon_contact_us_general_phone
                )
                val listLayout = helper.getView<LinearLayout>(R.id.ll_contact_info_list)

                // Recycled holders still hold the sub-rows from their previous bind, so clearing
                // them first stops rows from accumulating.
                listLayout.removeAllViews()

                // One sub-row is inflated per entry, in list order. Each sub-row captures its own
                // detail and description for the call dialog, which is titled with that entry's
                // description.
                for (n in item.listContactInfo.indices) {
                    val info = item.listContactInfo[n]
                    val view =
                        LayoutInflater.from(storedContext).inflate(R.layout.contact_info_item_view_tels_subitem, null)
                    val contactDesc = if (MtrUtils.isEnglish()) {
                        info.contactDescEn
                    } else {
                        info.contactDescZh
                    }
                    val tvContactDesc = view.findViewById<TextView>(R.id.tv_contact_info_desc)
                    tvContactDesc.text = contactDesc
                    val contactDetail = info.contactDetail
                    val tvContactDetail = view.findViewById<TextView>(R.id.tv_contact_detail)
                    tvContactDetail.text = if (contactDetail.isNullOrEmpty()) "-" else contactDetail
                    view.setOnClickListener {
                        if (!isFixNumber) {
                            showCallDialog(
                                contactDetail, contactDesc
                            )
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                    listLayout.addView(view)

                    if (!contactDetail.isNullOrEmpty()) {
                        val detailsFormatted = AccessibilityUtils.formatForTalkback(contactDetail, !MtrUtils.isEnglish())
                        AccessibilityUtils.setAccessibility(
                            tvContactDetail,
                            detailsFormatted,
                            if (isFixNumber) AccessibilityUtils.AccessibilityRole.NORMAL else AccessibilityUtils.AccessibilityRole.PHONE_CALL,
                            storedContext
                        )
                    }
                }
            }

            R.layout.contact_info_item_view_web -> {
                val contactDetail = info.contactDetail
                val url = URL(contactDetail)
                val urlText = url.toString()
                // Both outcomes set the same web icon.
                if (urlText.contains("https://wa.me/")) {
                    helper.setImageResource(R.id.iv_urlImage, R.drawable.v3_icon_contact_us_general_web)
                } else {
                    helper.setImageResource(R.id.iv_urlImage, R.drawable.v3_icon_contact_us_general_web)
                }


                // The raw contactDetail is opened, not urlText. The URL constructor above throws
                // on a malformed detail before any listener is set.
                helper.itemView.setOnClickListener {
                    openUrl(contactDetail)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }

            R.layout.contact_info_item_view_email -> {
                helper.itemView.setOnClickListener {
                    sendEmail(info)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        }

        // The lowercase form uses the device's default locale, not the app language chosen by
        // MtrUtils.
        var talkbackText = contactGroupDesc.lowercase(Locale.getDefault())

        // Have talkback read a trailing "no." as "number".
        if (talkbackText.endsWith(" no.")) {
            // replace swaps every " no." in the text, not only the trailing one. For example,
            // "Customer Service Hotline No." becomes "customer service hotline number".
            talkbackText = talkbackText.replace(" no.", " number")
        }

        // Add talkback script
        if (item.contactGroupType == "1") { // Map
            AccessibilityUtils.setAccessibility(
                helper.itemView, talkbackText + storedContext.getString(
                    R.string.talkback_contact_info_address
                ) + helper.getView<TextView>(R.id.tv_contact_info_desc).text, AccessibilityUtils.AccessibilityRole.NORMAL, mContext
            )
        }

        // Web rows get one row-level label built from a format string, with a trailing space
        // appended to the description. All other types label only the group description view.
        if (item.contactGroupType == "4") {
            val s = String.format(
                storedContext.getString(R.string.talkback_leave_mtr_and_open_website_not_support_vi), "$talkbackText "
            )
            AccessibilityUtils.setAccessibility(helper.itemView, s, AccessibilityUtils.AccessibilityRole.NORMAL, mContext)
        } else {
            AccessibilityUtils.setAccessibility(
                helper.getView(R.id.tv_contact_group_desc), talkbackText, AccessibilityUtils.AccessibilityRole.NORMAL, mContext
            )
        }
    }
}
