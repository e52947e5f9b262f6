/*
 * Builds a collapsible section for the free ticket page from a data-bound layout and fills its
 * title and footer from CMS ticketing content. The constructor inflates the layout, binds it to
 * the activity's second view model and selects the activity's ticket there. It then starts
 * observing the content and only afterwards exposes the inflated view as root. The binding is kept
 * so the observer can update the text whenever content arrives later.
 */
package com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSLRMobileTicketingContentResponse
import app.binding8.CollapsibleSectionBinding

public class FreeTicketDetailRightSection {
    val root: View
    /**
     * Set once in inflateBinding and read later by the content observer.
     */
    private var binding: CollapsibleSectionBinding? = null

    public constructor(container: ViewGroup, activity: V3FreeTicketPageActivity) {
        this.inflateBinding(activity)
        this.observeContent(activity)
        this.root = binding!!.getRoot()
    }

    private fun inflateBinding(activity: V3FreeTicketPageActivity) {
        // Inflated without a parent, so root carries no layout params and the caller has to add it
        // to a container.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.v3_free_ticket_detail_right,
            null,
            false
        )
        // With the activity as lifecycle owner, LiveData bound in the layout updates the views
        // while the activity is active.
        binding?.setLifecycleOwner(activity)
        binding?.setSectionModel(activity.getViewModel2())
        activity.getViewModel2().selectTicket(activity.ticket)
    }

    private fun observeContent(activity: V3FreeTicketPageActivity) {
        val liveData = LifestyleCmsService.getInstance()
            .getTicketingContent()
        // The observer is tied to the activity lifecycle. Any status other than success is ignored
        // and leaves the current text as it is.
        liveData.observe(
            activity,
            Observer<Resource2<LSCMSLRMobileTicketingContentResponse>?> { response ->
                if (response != null && response.status == Resource2.Status.SUCCESS) {
                    // Title and footer both come from the first entry only; with no entries, or a
                    // null field, that text stays unchanged.
                    if (response.data!!.entries.size > 0) {
                        if (response.data!!.getEntry(0)!!
                                .about_single_journey_ticket != null
                        ) binding?.titleText?.setText(
                            response.data!!.getEntry(0)!!.about_single_journey_ticket
                        )
                    }
                    if (response.data!!.entries.size > 0) {
                        if (response.data!!.getEntry(0)!!
                                .purchase_t_c != null
                        ) binding!!.footerText.setText(
                            response.data!!.getEntry(0)!!.purchase_t_c
                        )
                    }
                }
            })
    }

}
