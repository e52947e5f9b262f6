package com.fenbetec.mtrmobile.v3.basic

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Clears and refills the existing list in place. A null list leaves the adapter empty.
 */
fun <T : Any> BasicAdapter<T>.replaceAdapterData(list: List<T?>?) {
    if (data == null) {
        setNewData(list)
    } else {
        data.clear()
        // the removed rows are told to the list before the new ones are inserted
        notifyDataSetChanged()
        if(list != null) {
            addData(list)
        }
    }
}

fun <T, K : BaseViewHolder> BaseQuickAdapter<T, K>.notifyDataItemChanged(position: Int) {
    // Adds the header count to turn a data index into an adapter position. Index 0 with 1 header
    // becomes 1.
    notifyItemChanged(position + headerLayoutCount)
}
