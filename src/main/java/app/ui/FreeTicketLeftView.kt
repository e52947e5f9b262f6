/*
 * Inflates the free-ticket left list layout without a parent and binds it to the activity's view
 * model, with the activity as lifecycle owner. It then passes the activity's ticket to
 * updateTicketId, and root exposes the inflated view.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.V3FreeTicketPageActivity
import app.binding8.TextListBinding

class FreeTicketLeftView(container: ViewGroup, activity: V3FreeTicketPageActivity) {

    private var binding: TextListBinding? = null
    val root: View

    init {
        inflateBinding(activity)
        // Reads binding only after inflateBinding has set it. Swapping these lines would make
        // binding!! throw.
        root = binding!!.root
    }

    private fun inflateBinding(activity: V3FreeTicketPageActivity) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.v3_free_ticket_left,
            null,
            false
        )
        binding?.lifecycleOwner = activity
        binding?.setViewModel(activity.getViewModel2())
        activity.getViewModel2().updateTicketId(activity.ticket)
    }

}
