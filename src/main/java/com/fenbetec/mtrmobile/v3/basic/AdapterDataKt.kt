package com.fenbetec.mtrmobile.v3.basic

/**
 * Replaces the current contents. A null list leaves the adapter empty.
 */
fun <T : Any> BasicAdapter<T>.setAdapterData(list: List<T>?) {
    if (data == null) {
        setNewData(list)
    } else {
        data.clear()
        list?.let { addData(it) }
    }
}
