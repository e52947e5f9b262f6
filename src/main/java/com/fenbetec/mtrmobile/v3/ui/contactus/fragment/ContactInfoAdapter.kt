/*
 * Binds each contact group to one of five row layouts and sets what a tap on that row does.
 * getItemLayoutId picks the layout from the group type code or, for other types, the number of
 * entries. convertItem then receives that layout id and fills the matching views, taking English
 * or Chinese text through LocaleUtils. Tap handlers call the private helpers, which open the map
 * screen, compose an email, open a view intent or show a call confirmation, all started from the
 * stored context. Last, spoken descriptions are set so screen readers announce the group and its
 * detail.
 */
package com.fenbetec.mtrmobile.v3.ui.contactus.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbetec.mtrmobile.ContactInfo.MTRLocationMap
import com.fenbetec.mtrmobile.ContactInfo.dao.ContactInfo
import com.fenbetec.mtrmobile.ContactInfo.dao.ContactInfoGroup
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.tools.LocaleUtils
import com.fenbetec.mtrmobile.v3.basic.BasicAdapter
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import d3.ViewUtils
import java.net.URL
import java.util.Locale
import org.json.JSONObject
import app.transit.ui.CallPhoneDialog
import utilV2.AccessibilityUtils
import utilV2.EventTracker

class ContactInfoAdapter(context: Context): BasicAdapter<ContactInfoGroup>(context) {

    /**
     * Type codes are checked before the entry count, so a group of type "1", "4" or "5" gets its
     * own layout however many entries it has. For example, a type "2" group with three entries
     * gets the tels layout, and with one entry the tel layout.
     */
    override fun getItemLayoutId(item: ContactInfoGroup): Int {
        return when {
            item.contactGroupType == "1" -> R.layout.contact_info_item_view_map

            item.contactGroupType == "4" -> R.layout.contact_info_item_view_web

            item.contactGroupType == "5" -> R.layout.contact_info_item_view_email

            item.listContactInfo.size > 1 -> R.layout.contact_info_item_view_tels

            else -> R.layout.contact_info_item_view_tel
        }
    }

    override fun convertItem(
        helper: BaseViewHolder,
        binding: ViewDataBinding?,
        item: ContactInfoGroup,
        layoutId: Int
    ) {

        val contactGroupDesc = if (LocaleUtils.isEnglish()) item.contactDescEn else item.contactDescZh

        // Every layout reads the first entry here, so a group with an empty list throws before any
        // view is filled, and the !! throws if that entry is null.
        val info = item.listContactInfo[0]!!
        helper.setText(R.id.tv_contact_group_desc, contactGroupDesc)

        when (layoutId) {
            R.layout.contact_info_item_view_map -> {
                val infoDesc = if (LocaleUtils.isEnglish()) info.contactDescEn else info.contactDescZh
                helper.setText(R.id.tv_contact_info_desc, infoDesc)
                // Show map
                ViewUtils.setClickListener(helper.itemView) {
                    openMap(info)
                }
            }

            R.layout.contact_info_item_view_email -> {
                ViewUtils.setClickListener(helper.itemView) {
                    sendEmail(info)
                }
            }

            R.layout.contact_info_item_view_tel -> {
                // Type "2" marks a fixed line: it gets the fixed-line icon, is announced without
                // the phone-call style, and tapping it shows no call dialog.
                val isFixed = (item.contactGroupType == "2")
                val desc = if (LocaleUtils.isEnglish()) item.contactDescEn else item.contactDescZh
                val phoneNo = info.contactDetail

                // A null or empty number shows "-", gets no spoken description, and makes
                // showCallDialog return without a dialog.
                helper.setText(R.id.tv_contact_detail, if (phoneNo.isNullOrEmpty()) "-" else phoneNo)
                helper.setImageResource(R.id.contact_type_icon, if(isFixed) {R.drawable.v3_icon_contact_us_general_fix} else {R.drawable.v3_icon_contact_us_general_phone})
                if (!phoneNo.isNullOrEmpty()) {
                    val phoneText = AccessibilityUtils.formatPhoneNumberForSpeech(phoneNo, !LocaleUtils.isEnglish())
                    val accessibilityTextStyle = if (isFixed) AccessibilityUtils.TextStyle.NORMAL else AccessibilityUtils.TextStyle.PHONE_CALL
                    AccessibilityUtils.setContentDescription(helper.getView(R.id.tv_contact_detail), phoneText, accessibilityTextStyle, storedContext)
                }
                ViewUtils.setClickListener(helper.itemView) {
                    // Call Phone
                    if (!isFixed) {
                        showCallDialog(phoneNo, desc)
                    }
                }
            }

            R.layout.contact_info_item_view_web -> {
                val url = info.contactDetail
                // Constructing a URL throws MalformedURLException for a string with no known
                // protocol, so binding stops before the click handler is set.
                val urlString = URL(url).toString()
                if (urlString.startsWith("https://wa.me/")) {
                    helper.setImageResource(R.id.iv_urlImage,R.drawable.v3_icon_contact_us_general_web)
                } else {
                    helper.setImageResource(R.id.iv_urlImage,R.drawable.v3_icon_contact_us_general_web)
                }
                ViewUtils.setClickListener(helper.itemView) {
                    // Open Url
                    openUrl(url)
                }
            }

            R.layout.contact_info_item_view_tels -> {
                val isFixed = (item.contactGroupType == "2")
                helper.setImageResource(R.id.contact_type_icon, if(isFixed) {R.drawable.v3_icon_contact_us_general_fix} else {R.drawable.v3_icon_contact_us_general_phone})
                val listLayout = helper.getView<LinearLayout>(R.id.ll_contact_info_list)
                // Row views are reused by the list for other groups, so old sub-rows are cleared
                // before one is added per entry.
                listLayout.removeAllViews()
                val count = item.listContactInfo.size
                for (i in 0 until count) {
                    val infoMulti = item.listContactInfo[i]
                    // Each sub-row is inflated with no parent and gets its own click handler, so
                    // tapping it offers only that entry's number and description.
                    val subLayout: View = LayoutInflater.from(storedContext).inflate(R.layout.contact_info_item_view_tels_subitem, null)
                    val desc = if (LocaleUtils.isEnglish()) infoMulti.contactDescEn else infoMulti.contactDescZh
                    val tvDesc = subLayout.findViewById<TextView>(R.id.tv_contact_info_desc)
                    tvDesc.text = desc
                    val phoneNo = infoMulti.contactDetail
                    val tvDetail = subLayout.findViewById<TextView>(R.id.tv_contact_detail)
                    tvDetail.text = if (phoneNo.isNullOrEmpty()) "-" else phoneNo
                    ViewUtils.setClickListener(subLayout) {
                        if (!isFixed) {
                            showCallDialog(phoneNo, desc)
                        }
                    }
                    listLayout.addView(subLayout)
                    if (!phoneNo.isNullOrEmpty()) {
                        val phoneText = AccessibilityUtils.formatPhoneNumberForSpeech(phoneNo, !LocaleUtils.isEnglish())
                        val accessibilityTextStyle = if (isFixed) AccessibilityUtils.TextStyle.NORMAL else AccessibilityUtils.TextStyle.PHONE_CALL
                        AccessibilityUtils.setContentDescription(tvDetail, phoneText, accessibilityTextStyle, storedContext)
                    }
                }
            }
        }

        // Read " no." as " number" in the spoken description
        val desc = contactGroupDesc.lowercase(Locale.getDefault())
            .replace(" no.", " number")
        // A map row is announced as the lowercased group text, then the address label, then the
        // entry text set above. For example, "Hotline No." becomes "hotline number" before the
        // label is appended.
        if (item.contactGroupType == "1") {
            AccessibilityUtils.setContentDescription(
                helper.itemView,
                desc + storedContext.getString(R.string.talkback_contact_info_address) + helper.getView<TextView>(R.id.tv_contact_info_desc).text,
                AccessibilityUtils.TextStyle.NORMAL,
                mContext
            )
        }
        // This check is separate from the one above, so a type "1" row also takes the else branch
        // and its title view gets the group text as well.
        if (item.contactGroupType == "4") {
            AccessibilityUtils.setContentDescription(
                helper.itemView,
                String.format(
                    storedContext.getString(R.string.talkback_leave_mtr_and_open_website_not_support_vi),
                    "$desc "
                ),
                AccessibilityUtils.TextStyle.NORMAL,
                mContext
            )
        } else {
            AccessibilityUtils.setContentDescription(
                helper.getView(R.id.tv_contact_group_desc),
                desc,
                AccessibilityUtils.TextStyle.NORMAL,
                mContext
            )
        }
    }

    /**
     * The entry description in the current language must be a JSON object; getString throws
     * JSONException if the text isn't valid JSON or lacks "subject" or "content".
     */
    private fun sendEmail(info: ContactInfo) {
        val to = info.contactDetail
        val infoDesc = if (LocaleUtils.isEnglish()) info.contactDescEn else info.contactDescZh
        val jsonObject = JSONObject(infoDesc)
        val subject = jsonObject.getString("subject")
        val body = jsonObject.getString("content")
        CommonHelper.sendEmail(storedContext, arrayOf(to), subject, body)
    }

    private fun openMap(info: ContactInfo) {
        val latLng = info.contactDetail
        // Detail is read as "lat,lon": "22.3,114.2" gives 22.3 and 114.2. Text with no comma, or
        // "22.3," whose empty last part is dropped, leaves one part and does nothing. A part that
        // isn't a number makes toFloat throw.
        if (latLng.indexOf(',') != -1) {
            val latLngArray = latLng.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (latLngArray.size > 1) {
                val lat = latLngArray[0].toFloat().toDouble()
                val lon = latLngArray[1].toFloat().toDouble()

                // Coordinates are parsed before this check, and a blocked click returns without
                // tracking or navigation.
                if (AccessibilityUtils.isClickBlocked(mContext)){
                    return
                }
                EventTracker.logContactHqMap()
                val intent = Intent(storedContext, MTRLocationMap::class.java)
                val bundle = Bundle()
                bundle.putDouble("key_lat", lat)
                bundle.putDouble("key_lon", lon)
                // The location name always comes from the headquarters string resource, not from
                // the entry's own text.
                val location = storedContext.getString(R.string.Label_MTR_Corporation_Headquarters_add)
                bundle.putString("key_location_name", location)
                intent.putExtras(bundle)
                // If the map activity is already in the task, the activities above it are closed
                // and that instance is reused, so the map screen is not stacked again.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                storedContext.startActivity(intent)
            }
        }
    }

    private fun openUrl(url: String?) {
        EventTracker.logContactWebsite()
        val intent = Intent(Intent.ACTION_VIEW)
        // Any app that handles ACTION_VIEW for this URI can open it; if none does, startActivity
        // throws ActivityNotFoundException.
        intent.data = Uri.parse(url)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        storedContext.startActivity(intent)
    }

    /**
     * The prompt is the call label, the description with each '*' turned into a space, and a
     * question mark. For example, "Hotline*" gives the label followed by "Hotline ?". On confirm,
     * the stored context is cast to FragmentActivity, which throws ClassCastException if the
     * adapter was built with another kind of context.
     */
    private fun showCallDialog(phoneNo: String?, desc: String?) {
        if (phoneNo.isNullOrEmpty()) {
            return
        }
        val dialog = CallPhoneDialog(
            storedContext,
            storedContext.getString(R.string.Label_Call) + " " + (desc?.replace('*', ' ') ?: "") + "?",
            phoneNo
        ) { CommonHelper.callPhoneNumber(storedContext as FragmentActivity, phoneNo) }

        dialog.show()
    }

}
