/*
 * Shows a mixed list in a RecyclerView, where ticket entries become ticket rows and every other
 * element becomes a footer row. getItemViewType returns 0 for MTRTicketDetail and 1 otherwise,
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder fills only ticket
 * rows. The list and the fragment must be non-null, and the fragment attached, before rows are
 * counted, created or bound, because both are dereferenced with !!.
 */
package com.fenbetec.mtrmobile.lifestyle.garreVio.view

import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketDetail
import com.fenbetec.mtrmobile.v3.utils.imageloader.ImageLoader2
import d3.ViewUtils
import utilV2.AccessibilityUtils

class GarreVioAdapter(
    private val garreVioItems: ArrayList<Any>?,
    private val context: Fragment?,
    private val callback: TicketClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = garreVioItems?.get(position)
        if (holder is TicketViewHolder && item is MTRTicketDetail) {
            holder.title.text = item.product_name_v2
            holder.price.text = item.price
            // INVISIBLE rather than GONE keeps the label's space, so rows with and without a price
            // line up the same.
            if (TextUtils.isEmpty(item.price)) {
                holder.priceLeft.visibility = View.INVISIBLE
            } else {
                holder.priceLeft.visibility = View.VISIBLE
            }
            // The "$ " prefix is added only when an original price exists, so "120" shows as "$
            // 120". Otherwise the text is cleared, so a recycled row does not keep an earlier
            // value.
            holder.oldPrice.text = if (TextUtils.isEmpty(item.original_price)) "" else "$ ${item.original_price}"
            // OR-ing adds strike-through and keeps the existing flags, so setting it again on a
            // recycled holder changes nothing.
            holder.oldPrice.paintFlags =
                Paint.STRIKE_THRU_TEXT_FLAG or holder.oldPrice.paintFlags
            ImageLoader2.createRequest(item.product_line_image?.url).into(holder.icon)
            ViewUtils.setOnClickListener(holder.mainLayout) { callback?.onTicketClick(item) }
            // With 5 items, only position 4 hides its divider. Both branches set visibility
            // because a holder that once sat last may be reused further up.
            if (position == itemCount - 1) {
                holder.divider.visibility = View.INVISIBLE
            } else {
                holder.divider.visibility = View.VISIBLE
            }
            // The spoken label is the shown title followed by the button suffix string, so screen
            // readers announce the row as a button.
            AccessibilityUtils.setAccessibilityText(
                holder.mainLayout,
                (holder.title.text.toString()) + MTRMobileApplication.getInstance().applicationContext.getString(
                    R.string.VI_button
                ),
                AccessibilityUtils.TextStyle.NORMAL,
                context!!.requireContext()
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val rootView = LayoutInflater.from(context!!.requireContext())
                .inflate(R.layout.item_monthly_pass, parent, false)
            TicketViewHolder(rootView)
        } else {
            val rootView = LayoutInflater.from(context!!.requireContext())
                .inflate(R.layout.cell_footer_ad, parent, false)
            AdFooterViewHolder(rootView)
        }
    }

    override fun getItemCount(): Int = garreVioItems!!.size

    /**
     * Type 0 means a ticket row and 1 means a footer row, and onCreateViewHolder branches on
     * exactly these values.
     */
    override fun getItemViewType(position: Int): Int = if (garreVioItems!![position] is MTRTicketDetail) 0 else 1

    interface TicketClickListener {
        fun onTicketClick(ticket: MTRTicketDetail)
    }
}
