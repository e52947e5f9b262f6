/*
 * Builds a POST request for the OD service whose body is always an empty JSON object. The URL
 * joins the configured base URL with the method path inherited from ApiRequest, and the headers
 * are the parent's map with the configured api-key added.
 */
package com.fenbetec.mtrmobile.v3.backendservice.odservice.api

import com.android.volley.RetryPolicy
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiRequest
import app.config2.AppConfig
import net.rentarex.PostRequest
import net.rentarex.RequestUtils

class ODServiceRequest: ApiRequest(), PostRequest {
    override fun getBody(): ByteArray? {
        val body = "{}"
        return body.toByteArray()
    }

    override fun getRetryPolicy(): RetryPolicy? {
        return RequestUtils.createRetryPolicy(this)
    }

    override fun getURL(): String {
        return AppConfig.odServiceBaseUrl + method
    }

    override fun getHeaders(): MutableMap<String, String> {
        @Suppress("UNCHECKED_CAST")
        val headers = super.getHeaders()!! as MutableMap<String, String>
        // Any api-key entry already in the parent's map is replaced by the configured key.
        headers["api-key"] = AppConfig.odServiceApiKey
        return headers
    }

}
