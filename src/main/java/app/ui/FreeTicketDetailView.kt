/*
 * Builds the detail section of the free-ticket page. It inflates the layout without a parent,
 * binds it to the activity's view model with the activity as lifecycle owner, and selects the
 * activity's ticket. It then observes the shared master-setting LiveData. Each successful load
 * copies the first entry's about_single_journey_ticket and purchase_t_c strings into the title and
 * footer text.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSLRMobileTicketingContentResponse
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.V3FreeTicketPageActivity
import app.binding8.CollapsibleSectionBinding

class FreeTicketDetailView(container: ViewGroup, activity: V3FreeTicketPageActivity) {

    private var binding: CollapsibleSectionBinding? = null
    val root: View

    /**
     * Order matters: inflateBinding must assign binding before root reads it, or binding!! throws.
     */
    init {
        inflateBinding(activity)
        observeContent(activity)
        root = binding!!.root
    }

    private fun inflateBinding(activity: V3FreeTicketPageActivity) {
        // A null parent with attach false returns a detached layout, so root has no parent until
        // something adds it.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.v3_free_ticket_detail_right,
            null,
            false
        )
        // Without a lifecycle owner, LiveData expressions in the layout would not refresh.
        binding?.lifecycleOwner = activity
        binding?.setSectionModel(activity.getViewModel2())
        activity.getViewModel2().selectTicket(activity.ticket)
    }

    private fun observeContent(activity: V3FreeTicketPageActivity) {
        // With the activity as owner, updates stop once the activity is destroyed.
        CmsApi.getInstance().hrmtsMasterSetting.observe(
            activity
        ) { resource ->
            @Suppress("UNCHECKED_CAST")
            updateContent(
                resource as Resource2<LSCMSLRMobileTicketingContentResponse?>?
            )
        }
    }

    private fun updateContent(resource: Resource2<LSCMSLRMobileTicketingContentResponse?>?) {
        // Loading and error results are ignored, which leaves the current title and footer text in
        // place.
        if (resource != null && resource.status == Resource2.Status.SUCCESS) {
            val lsCMSLRMobileTicketingContentResponse = resource.data
            // data!! throws if a SUCCESS carries no body. An empty entries list skips both
            // updates. Title and footer are checked separately, so a missing field leaves only its
            // own view unchanged.
            if (lsCMSLRMobileTicketingContentResponse!!.entries.size > 0
                && lsCMSLRMobileTicketingContentResponse.getEntry(0)!!.about_single_journey_ticket != null && binding != null && binding!!.titleText != null
            ) {
                binding!!.titleText.text =
                    lsCMSLRMobileTicketingContentResponse.getEntry(0)!!.about_single_journey_ticket
            }
            if (lsCMSLRMobileTicketingContentResponse.entries.size > 0
                && lsCMSLRMobileTicketingContentResponse.getEntry(0)!!.purchase_t_c != null
            ) {
                binding!!.footerText.text =
                    lsCMSLRMobileTicketingContentResponse.getEntry(0)!!.purchase_t_c
            }
        }
    }

}
