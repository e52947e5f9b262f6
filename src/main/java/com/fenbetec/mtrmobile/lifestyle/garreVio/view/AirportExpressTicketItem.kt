package com.fenbetec.mtrmobile.lifestyle.garreVio.view

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketDetail
import com.fenbetec.mtrmobile.v3.utils.imageloader.ImageLoader2

/**
 * Airport Express ticket row (item_monthly_pass). A tap reports the ticket's sales URL, its uid and
 * the row index.
 */
class AirportExpressTicketItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val row = TicketViewHolder(itemView)

    fun bind(ticket: MTRTicketDetail, index: Int, isLast: Boolean, listener: AirportExpressListener?) {
        bindTicketRow(row, ticket, isLast)
        row.mainLayout.setOnClickListener {
            listener?.onPurchaseSelected(ticket.product_sales_url?.href ?: "", ticket.uid ?: "", index)
        }
    }

    interface AirportExpressListener {
        fun onPurchaseSelected(url: String, uid: String, index: Int)
    }

    companion object {
        /**
         * Title, price, struck-through original price and line image, as on the monthly pass rows.
         */
        fun bindTicketRow(row: TicketViewHolder, ticket: MTRTicketDetail, isLast: Boolean) {
            row.title.text = ticket.product_name_v2
            row.price.text = ticket.price
            row.priceLeft.visibility = if (TextUtils.isEmpty(ticket.price)) View.INVISIBLE else View.VISIBLE
            row.oldPrice.text = if (TextUtils.isEmpty(ticket.original_price)) "" else "$ ${ticket.original_price}"
            row.oldPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or row.oldPrice.paintFlags
            ImageLoader2.createRequest(ticket.product_line_image?.url).into(row.icon)
            row.divider.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
        }
    }
}
