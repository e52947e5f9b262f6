/*
 * Inflates the Alipay detail tab layout through data binding, ties it to an activity-scoped view
 * model and lifecycle, and exposes the inflated root view; a static companion helper writes a
 * formatted date into a TextView.
 */
package com.fenbetec.mtrmobile.v3.ui.ticketpurchase

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.common.DateFormats
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.V3AlipayDetailPageActivity
import app.ticketpurchase.AlipayTicketViewModel
import java.util.Date

class AlipayDetailViewHolder(
    container: ViewGroup,
    activity: V3AlipayDetailPageActivity,
) {
    /**
     * Scoped to the activity, so every holder created for the same activity gets the same view
     * model instance.
     */
    private val viewModel: AlipayTicketViewModel =
        ViewModelProviders.of(activity).get(
            AlipayTicketViewModel::class.java,
        )
    private var binding: AlipayDetailBinding? = null

    val rootView: View

    init {
        inflateBinding(activity)
        // Depends on inflateBinding running first, since binding stays null until then.
        rootView = binding!!.root
    }

    private fun inflateBinding(activity: V3AlipayDetailPageActivity) {
        // The parent is null and the container argument is never used, so the caller must attach
        // rootView itself.
        binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(activity),
                R.layout.v3_alipay_detail_left_tab,
                null,
                false,
            )
        // With a lifecycle owner set, LiveData values bound in the layout refresh the views while
        // the activity is active.
        binding?.lifecycleOwner = activity
        binding?.viewModel = viewModel
    }

    companion object {
        @JvmStatic
        fun setFormattedDate(
            text: TextView,
            date: Date?,
        ) {
            // A null date leaves the TextView's current text unchanged.
            if (date != null) {
                val f = DateFormats.dateFormat
                text.text = String.format("%s", f.format(date))
            }
        }
    }
}
