package com.fenbetec.mtrmobile.lifestyle.garreVio.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketDetail

/**
 * Ticket rows followed by footer ad rows, for the Airport Express and tourist ticket tabs. The
 * listener decides the row kind: an AirportExpressTicketItem.AirportExpressListener gets Airport
 * Express rows, an OtherTicketViewHolder.TicketListener tourist rows. Any entry that is not an
 * MTRTicketDetail is drawn as a footer ad row.
 */
class AirportExpressAdapter(
    private val fragment: Fragment?,
    private val recyclerView: RecyclerView?,
    private val listener: Any?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<Any> = ArrayList()

    fun setItems(items: List<Any>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(fragment?.context ?: parent.context)
        return if (viewType == 0) {
            val rootView = inflater.inflate(R.layout.item_monthly_pass, parent, false)
            if (listener is OtherTicketViewHolder.TicketListener) OtherTicketViewHolder(rootView) else AirportExpressTicketItem(rootView)
        } else {
            AdFooterViewHolder(inflater.inflate(R.layout.cell_footer_ad, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item !is MTRTicketDetail) {
            return
        }
        // The divider of the last ticket row is hidden, as on the monthly pass list.
        val isLast = position + 1 >= items.size || items[position + 1] !is MTRTicketDetail
        when (holder) {
            is AirportExpressTicketItem ->
                holder.bind(item, position, isLast, listener as? AirportExpressTicketItem.AirportExpressListener)
            is OtherTicketViewHolder ->
                holder.bind(item, position, isLast, listener as? OtherTicketViewHolder.TicketListener)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = if (items[position] is MTRTicketDetail) 0 else 1
}
