package com.fenbetec.mtrmobile.lifestyle.garreVio.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketDetail

/**
 * Tourist ticket row (item_monthly_pass). A tap reports the ticket's sales URL, its uid and its
 * type, which is the row's place in the list (0 cross-boundary travel pass, 1 day pass).
 */
class OtherTicketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val row = TicketViewHolder(itemView)

    fun bind(ticket: MTRTicketDetail, type: Int, isLast: Boolean, listener: TicketListener?) {
        AirportExpressTicketItem.bindTicketRow(row, ticket, isLast)
        row.mainLayout.setOnClickListener {
            listener?.onPassSelected(ticket.product_sales_url?.href ?: "", ticket.uid ?: "", type)
        }
    }

    interface TicketListener {
        fun onPassSelected(url: String, uid: String, type: Int)
    }
}
