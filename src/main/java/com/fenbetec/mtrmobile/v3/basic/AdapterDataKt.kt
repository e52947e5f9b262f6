package com.fenbetec.mtrmobile.v3.basic

/**
 * Replaces the current contents. A null list leaves the adapter empty.
 */
fun <T : Any> BasicAdapter<T>.setAdapterData(list: List<T>?) {
    if (data == null) {
        setNewData(list)
    } else {
        data.clear()
        notifyDataSetChanged()  // the list told of the removal, else the shown rows outnumber the data
        list?.let { addData(it) }
    }
}
