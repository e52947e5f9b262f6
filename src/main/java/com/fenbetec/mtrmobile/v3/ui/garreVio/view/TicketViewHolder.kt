/*
 * Wraps one ticket row for a RecyclerView: each child view is found by id once, in the
 * constructor, and the getters hand back those cached views so callers can fill them in without
 * further lookups.
 */
package com.fenbetec.mtrmobile.v3.ui.garreVio.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbetec.mtrmobile.R

class TicketViewHolder (itemView: View): RecyclerView.ViewHolder(itemView) {

    /**
     * Each id must exist in itemView's layout, since a null lookup assigned to these non-null
     * properties throws during construction.
     */
    private val titleView: TextView = itemView.findViewById(R.id.text_title)
    private val priceView: TextView = itemView.findViewById(R.id.text_price)
    private val priceLeftView: TextView = itemView.findViewById(R.id.text_price_left)
    private val oldPriceView: TextView = itemView.findViewById(R.id.tv_old_price)
    private val iconView: ImageView = itemView.findViewById(R.id.image_icon)
    private val mainLayout: View = itemView.findViewById(R.id.layout_main)
    private val dividerView: View = itemView.findViewById(R.id.divider)

    /**
     * Getters return the same view instances, so any change a caller makes stays when RecyclerView
     * reuses this holder for another row.
     */
    fun getDivider() : View = dividerView

    fun getIcon() : ImageView = iconView

    fun getMainLayout() : View = mainLayout

    fun getPriceView() : TextView = priceView

    fun getTitleView() : TextView = titleView

    fun getPriceLeftView() : TextView = priceLeftView

    fun getOldPriceView() : TextView = oldPriceView

}
