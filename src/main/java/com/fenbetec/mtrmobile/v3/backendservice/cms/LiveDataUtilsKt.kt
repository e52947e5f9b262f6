/*
 * Turns a LiveData of Resource2 into a one-shot callback. An observer attached with observeForever
 * ignores LOADING and detaches on the first other status, passing the data on SUCCESS or an
 * exception otherwise. The extension and the ResultLiveData overload both delegate to the
 * top-level function, the latter through an unchecked cast.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData

fun <T> observeOnce(observable: LiveData<Resource2<T>>, callback: (T?, Exception?) -> Unit) {
    observable.observeForever(object : Observer<Resource2<T>> {
        override fun onChanged(response: Resource2<T>) {
            when (response.status) {
                Resource2.Status.LOADING -> Unit
                Resource2.Status.SUCCESS -> {
                    // Detaching before the callback runs keeps it to a single call.
                    observable.removeObserver(this)
                    callback.invoke(response.data, null)
                }
                else -> {
                    observable.removeObserver(this)
                    // When the resource carries no exception, one is built from its error message.
                    response.error?.let {
                        callback.invoke(null, it)
                    } ?: callback.invoke(
                        null,
                        IllegalStateException(response.getErrorMessage())
                    )

                }
            }

        }

    })
}

/** The same, called on the LiveData. */
@JvmName("observeOnceOn")
fun <T> LiveData<Resource2<T>>.observeOnce(callback: (T?, Exception?) -> Unit) = observeOnce(this, callback)

/**
 * The form for the CMS client's untyped ResultLiveData: the caller's callback names the response
 * type the request was created with.
 */
@Suppress("UNCHECKED_CAST")
fun <R> observeOnce(observable: ResultLiveData<*>, callback: (R?, Exception?) -> Unit) =
    observeOnce(observable as LiveData<Resource2<R>>, callback)
