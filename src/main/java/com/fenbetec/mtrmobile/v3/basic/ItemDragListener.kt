/*
 * Declares callbacks for when a list item is long-clicked, dragged, moved between positions and
 * dropped.
 */
package com.fenbetec.mtrmobile.v3.basic

import android.view.View

interface ItemDragListener {

    fun onItemLongClick(itemView: View?, position: Int): Boolean

    fun onDragStart(item: ExposureItem)

    fun onItemMove(fromPosition: Int, toPosition: Int)

    fun onDragEnd(item: ExposureItem)
}
