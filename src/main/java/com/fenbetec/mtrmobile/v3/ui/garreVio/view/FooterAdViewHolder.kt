/*
 * Holds a footer row's view for a RecyclerView and looks up the LinearLayout with id container
 * once, when the holder is built.
 */
package com.fenbetec.mtrmobile.v3.ui.garreVio.view

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenbetec.mtrmobile.R

class FooterAdViewHolder (itemView: View): RecyclerView.ViewHolder(itemView) {

    private val container: LinearLayout = itemView.findViewById(R.id.container)
}
