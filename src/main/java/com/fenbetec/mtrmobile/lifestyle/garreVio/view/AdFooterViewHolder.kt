/*
 * Wraps one footer row of the ticket list and resolves its container layout once, when the holder
 * is built.
 */
package com.fenbetec.mtrmobile.lifestyle.garreVio.view

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenbetec.mtrmobile.R

class AdFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val container: LinearLayout = itemView.findViewById(R.id.container)

}
