/*
 * Builds the general contact tab: a list of contact groups taken from the repository, followed by
 * a sentence that ends in a tappable report link. setupContactList keeps only the groups that have
 * both contacts and a group type, and shows them in a vertical list with 1dp dividers.
 * setupReportText builds the sentence, ending it with the full stop that suits the current
 * language, and makes the link log an analytics event before opening the problem report.
 */
package com.fenbetec.mtrmobile.v3.ui.contactus.fragment

import com.fenbetec.mtrmobile.ContactInfo.dao.ContactInfoGroup
import android.text.method.LinkMovementMethod
import com.fenbetec.mtrmobile.LanguageManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.tools.AnalyticsTracker2
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.fenbetec.mtrmobile.v3.utils.StringCallback
import com.fenbetec.mtrmobile.v3.utils.TextSpanUtils
import com.fenbetec.mtrmobile.v3.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.contactdb.ContactRepository
import com.fenbetec.mtrmobile.v3.ui.contactus.GeneralTabBinding

class GeneralTabFragment : BasicFragment<GeneralTabBinding>() {

    override fun getContentLayoutId(): Int = R.layout.v3_fragment_contact_us_general_tab

    override fun initViewModel() {}

    override fun onInit(binding: GeneralTabBinding) {
        setupContactList()
        setupReportText()
    }

    private fun setupReportText() {
        // English text ends with "." and any other language ends with the ideographic full stop.
        val dot = if (LanguageManager.isEnglish()) "." else "\u3002"
        // The "%s" between the message and the full stop is handed to TextSpanUtils.clickableSpans
        // along with the link text passed as its last argument.
        val problemReportText = getString(R.string.Msg_Report_Problem_title_contactus_content) + "%s" + dot;
        binding.reportTextView.text = TextSpanUtils.clickableSpans(problemReportText, object : StringCallback {
            override fun onResult(value: String) {
                // A tap logs "Report Button" with via = "Contact Info" first and then opens the
                // problem report from the host activity.
                AnalyticsTracker2.getInstance().logEvent("Report Button", hashMapOf("via" to "Contact Info"));
                CommonHelper.sendProblemReport(requireActivity())
            }
        }, resources.getColor(R.color.v3_color_2D70AD), false, getString(R.string.Msg_Report_Problem2))
        // LinkMovementMethod is what lets the clickable span in a TextView receive taps.
        binding.reportTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setupContactList() {
        // The loaded list is required here: a null result throws at the !! and the tab is never
        // set up.
        val groups = (ContactRepository.getInstance().loadContactGroups(requireActivity()) as List<ContactInfoGroup>?)!!
        // Groups whose contact list or type is null or empty are dropped, so they never reach the
        // adapter.
        val targetGroups = groups.filter { !it.listContactInfo.isNullOrEmpty() && !it.contactGroupType.isNullOrEmpty() }
        val adapter = ContactGroupAdapter(requireActivity())
        adapter.setNewData(targetGroups)
        with(binding.contactRecyclerView) {
            layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            // The divider is 1dp converted to pixels for this view and drawn in the shared line
            // colour.
            addItemDecoration(DividerItemDecoration(ScreenUtils.viewDpToPx(this, 1), resources.getColor(R.color.v3_line_color), true))
            this.adapter = adapter
        }
    }
}
