/*
 * Hands the first finished Resource2 from a LiveData to the callback, ignoring LOADING values,
 * then detaches.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.fenbetec.mtrmobile.common.network.resource.Resource2

// 函數用來只觀察一次LiveData
fun <T> observeOnce(observable: LiveData<Resource2<T>>, callback: (T?, Exception?) -> Unit) {
    // observeForever takes no lifecycle owner, so the observer stays attached until a non-loading,
    // non-null value arrives.
    observable.observeForever(object : Observer<Resource2<T>> {
        override fun onChanged(resource: Resource2<T>?) {
            if (resource != null) {
                if (resource.status == Resource2.Status.LOADING) {
                    return
                }
                observable.removeObserver(this)
                // Any status but SUCCESS is a failure; lacking an exception, the error message is
                // wrapped in IllegalStateException.
                when (resource.status) {
                    Resource2.Status.SUCCESS -> callback(resource.data, null)
                    else -> callback(null, resource.exception
                        ?: IllegalStateException(resource.getErrorMessage()))
                }
            }
        }
    })
}

/** The same, called on the LiveData. */
fun <T> LiveData<Resource2<T>>.observeOnce(callback: (T?, Exception?) -> Unit) = observeOnce(this, callback)
