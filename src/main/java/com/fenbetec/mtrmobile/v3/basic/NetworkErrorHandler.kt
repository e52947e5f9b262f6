/*
 * Reports a failure by showing the API error dialog for it, then clears the member, token and
 * server errors held by the session manager. Throwables that are not Exceptions are ignored.
 */
package com.fenbetec.mtrmobile.v3.basic

import android.content.Context
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager

class NetworkErrorHandler(private val context: Context) : ErrorHandler {

    override fun handleError(throwable: Throwable) {
        if (throwable is Exception) {
            ApiErrorDialogs.showError(context, Resource2.error<Any>(throwable))
            LsSessionManager.getInstance().apply {
                clearMemberErrors()
                clearTokenErrors()
                clearServerErrors()
            }
        }
    }
}
