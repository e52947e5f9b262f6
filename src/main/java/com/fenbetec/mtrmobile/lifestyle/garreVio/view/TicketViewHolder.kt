/*
 * Caches the child views of one ticket row, so the adapter can set title, prices, icon, click area
 * and divider without looking them up again on each bind. Every lookup runs once, when the holder
 * is constructed.
 */
package com.fenbetec.mtrmobile.lifestyle.garreVio.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbetec.mtrmobile.R

class TicketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val title: TextView = itemView.findViewById(R.id.text_title)
    val price: TextView = itemView.findViewById(R.id.text_price)
    val priceLeft: TextView = itemView.findViewById(R.id.text_price_left)
    val oldPrice: TextView = itemView.findViewById(R.id.tv_old_price)
    val icon: ImageView = itemView.findViewById(R.id.image_icon)
    val mainLayout: View = itemView.findViewById(R.id.layout_main)
    val divider: View = itemView.findViewById(R.id.divider)

}
