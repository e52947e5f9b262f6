/*
 * Turns one server-time response into a ServerTimeApiResult and then stops observing the source.
 * An error or a successful response each write exactly one result and remove this observer.
 * LOADING updates are ignored, so the observer stays attached until a final status arrives.
 */
package com.fenbetec.mtrmobile.v3.common

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMServerTimeResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.TokenResultLiveData
import com.fenbetec.mtrmobile.v3.common.TimeCheckHelper.ServerTimeApiResult
import app.binding.checkbox.DateFormatUtils

class ServerTimeObserver(
    private val result: MutableLiveData<ServerTimeApiResult>,
    private val source: TokenResultLiveData<*>
) : Observer<Resource2<*>> {
    override fun onChanged(resp: Resource2<*>) {
        when (resp.status) {
            Resource2.Status.ERROR -> {
                result.value = ServerTimeApiResult(error = "no return time status Error")
                source.removeObserver(this)
            }
            Resource2.Status.SUCCESS -> {
                // A null body is reported as an error result rather than a parse failure.
                val lsCrmResponse = resp.data as LSCRMResponse<*>?
                if(lsCrmResponse != null) {
                    try {
                        val timeResponse = lsCrmResponse.data as LSCRMServerTimeResponse
                        // Any failure in the cast or the date parsing is caught and reported
                        // through the error field, so callers only ever see a result.
                        val serverDate = DateFormatUtils.parseDate(timeResponse.datetime)
                        result.value = ServerTimeApiResult(serverTime = serverDate.time)
                    } catch (e: Exception) {
                        result.value = ServerTimeApiResult(error = e.message ?: "Error parsing date")
                    }
                }else {
                    result.value = ServerTimeApiResult(error = "no return time")
                }
                // Removed after the result is written, so a later refresh of the shared source
                // cannot overwrite it.
                source.removeObserver(this)
            }
            Resource2.Status.LOADING -> {
            }
        }
    }
}
