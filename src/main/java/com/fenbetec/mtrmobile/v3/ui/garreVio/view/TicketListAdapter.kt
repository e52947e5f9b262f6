/*
 * Lists tickets, where MTRTicketDetail entries become product rows and any other entry becomes a
 * footer ad cell. getItemViewType picks type 0 or 1, and onCreateViewHolder inflates the matching
 * layout from the fragment's context. onBindViewHolder fills only product rows, setting name,
 * prices, image, divider and accessibility text. A row click reaches OnTicketClickListener through
 * the companion's onItemClicked.
 */
package com.fenbetec.mtrmobile.v3.ui.garreVio.view

import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoaderFacade
import app.ui.cell.ContainerViewHolder
import app.ui.cell.ProductViewHolder
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketDetail
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import utilV2.AccessibilityUtils

class TicketListAdapter(
    private val items: ArrayList<Any>?,
    private val fragment: Fragment?,
    private val listener: OnTicketClickListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnTicketClickListener {
        fun onTicketClick(ticket: MTRTicketDetail)
    }

    /**
     * items must not be null; a null list throws here and in getItemViewType.
     */
    override fun getItemCount(): Int {
        return items!!.size
    }

    /**
     * Returns 0 for a ticket detail and 1 for anything else; onCreateViewHolder relies on exactly
     * these two values.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items!![position] is MTRTicketDetail) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = items?.get(position)
        // Footer cells, and product holders whose data is not a ticket detail, are left as
        // inflated.
        if (holder is ProductViewHolder && data is MTRTicketDetail) {

            holder.titleText.text = data.product_name_v2
            holder.priceText.text = data.price
            // An empty price hides the label beside it while keeping its space.
            if (TextUtils.isEmpty(data.price)) {
                holder.priceLeftText.visibility = View.INVISIBLE
            } else {
                holder.priceLeftText.visibility = View.VISIBLE
            }
            // For example, original_price "120" shows "$120" struck through, and an empty one
            // shows blank text. OR-ing the flag keeps it set when a holder is reused.
            holder.oldPriceText.text =
                if (TextUtils.isEmpty(data.original_price)) "" else "$" + data.original_price
            holder.oldPriceText.paintFlags = holder.oldPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            // Rows without an original price colour both price texts with the first colour, and
            // rows with one use the second. A null fragment leaves the colours unchanged.
            if (TextUtils.isEmpty(data.original_price)) {
                fragment?.getResources()?.getColor(R.color.v3_color_2C363D)
                    ?.let {
                        holder.priceLeftText.setTextColor(it)
                        holder.priceText.setTextColor(it)

                    }
            } else {
                fragment?.getResources()?.getColor(R.color.v3_color_2D70AD)
                    ?.let {
                        holder.priceLeftText.setTextColor(it)
                        holder.priceText.setTextColor(it)
                    }
            }
            ImageLoaderFacade.helper.requestFor(data.product_line_image?.url)
                .into(holder.iconView)
            // Binds a new listener on every bind, so a recycled row always reports its current
            // ticket.
            holder.mainLayout.setOnClickListener { onItemClicked(this, data, it) }

            // Only the last row hides its divider: with 5 items, position 4 hides it and positions
            // 0 to 3 show it.
            if (position == itemCount - 1) {
                holder.divider.visibility = View.INVISIBLE
            } else {
                holder.divider.visibility = View.VISIBLE
            }
            // The spoken label is the title text followed by the VI_button string; fragment must
            // be non-null here.
            AccessibilityUtils.setAccessibilityInfo(holder.mainLayout, holder.titleText.text.toString() + MTRMobileApplication.getInstance().applicationContext.getString(R.string.VI_button), AccessibilityUtils.Role.NORMAL, fragment!!.requireContext())

        }
    }

    private companion object {
        /**
         * The cast holds because this is only wired to data that already passed the
         * MTRTicketDetail check.
         */
        private fun onItemClicked(adapter: TicketListAdapter, item: Any, view: View) {
            adapter.listener?.onTicketClick(item as MTRTicketDetail)
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        // Both layouts inflate with the fragment's context, so the fragment must be non-null and
        // attached.
        if (viewType == 0) {
            val view = LayoutInflater.from(fragment!!.requireContext())
                .inflate(R.layout.v3_item_monthly_pass, parent, false)
            holder = ProductViewHolder(
                view
            )
        } else {
            val view = LayoutInflater.from(fragment!!.requireContext())
                .inflate(R.layout.cell_footer_ad, parent, false)
            holder = ContainerViewHolder(view)
        }
        return holder
    }
}
