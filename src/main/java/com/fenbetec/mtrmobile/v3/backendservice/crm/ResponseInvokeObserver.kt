/*
 * Turns the first final emission of a CRM LiveData into one (value, error) callback. LOADING is
 * ignored, and the observer unregisters itself on any other status. On success it passes the inner
 * data of the LSCRMResponse, cast to T.
 */
package com.fenbetec.mtrmobile.v3.backendservice.crm

import androidx.lifecycle.Observer
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.TokenResultLiveData

class ResponseInvokeObserver<T>(private val tokenResult: TokenResultLiveData<Any?>, private val callback: (T?, Exception?) -> Unit) : Observer<Resource2<Any?>> {
    override fun onChanged(it: Resource2<Any?>) {
        if (it.status == Resource2.Status.LOADING) {
            return
        }
        tokenResult.removeObserver(this)

        if (it.status == Resource2.Status.SUCCESS) {
            callback((it.data as LSCRMResponse<*>?)?.data as T?, null)
        } else {
            // On failure the callback gets the attached exception, else an IllegalStateException
            // with the body's displayMessage, else one with errorMessage.
            val error = it.error
            if (error != null) {
                callback(null, error)
            } else {
                val responseData = it.data as LSCRMResponse<*>?
                if (responseData != null) {
                    callback(null, IllegalStateException(responseData.displayMessage))
                } else {
                    callback(null, IllegalStateException(it.errorMessage))
                }
            }
        }
    }
}
