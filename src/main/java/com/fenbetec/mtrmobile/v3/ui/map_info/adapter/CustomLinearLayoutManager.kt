/*
 * Horizontal linear layout manager that allows horizontal scrolling only while its stored item
 * count is above four; setItemCount replaces that count.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.adapter

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

class CustomLinearLayoutManager(context: Context, customItemCount: Int) :
    LinearLayoutManager(context, HORIZONTAL, false) {

    private var itemCount = customItemCount
    override fun canScrollHorizontally() =
        itemCount > 4

    fun setItemCount(itemCount: Int) {
        this.itemCount = itemCount
    }
}
