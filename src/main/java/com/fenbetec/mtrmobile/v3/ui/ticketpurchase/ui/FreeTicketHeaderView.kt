/*
 * Inflates the free-ticket header layout, binds it to the activity's lifecycle and page model, and
 * exposes its root view. Building it also passes the activity's ticket to that model.
 */
package com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.fenbetec.mtrmobile.R

class FreeTicketHeaderView(container: ViewGroup, activity: V3FreeTicketPageActivity) {

    private var bindingHeader: FreeTicketLeftBinding? = null
    val root: View

    private fun bindHeader(activity: V3FreeTicketPageActivity) {
        bindingHeader = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.v3_free_ticket_left,
            null,
            false
        )
        // The lifecycle owner lets LiveData-bound expressions refresh while the activity is
        // active.
        bindingHeader?.setLifecycleOwner(activity)
        bindingHeader?.setPageModel(activity.getViewModel2())
        activity.getViewModel2().updateTicketId(activity.ticket)
    }


    init {
        bindHeader(activity)
        // bindHeader has just assigned the binding, so this assertion fails only if inflation
        // returned null.
        root = bindingHeader!!.root
    }
}
