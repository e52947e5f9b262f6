/*
 * Reports an error through the context's error dialog, then clears the member, login and service
 * errors held by MemberRepository.
 */
package com.fenbetec.mtrmobile.v3.basic

import android.content.Context
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ErrorDialogs
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.MemberRepository

class ContextErrorHandler(private val context: Context) : ErrorHandler {
    override fun handleError(throwable: Throwable) {
        // Throwables that are not Exceptions, such as Errors, are ignored entirely, with no dialog
        // and no clearing.
        if (throwable is Exception) {
            ErrorDialogs.showError(context, Resource2.error<Any>(throwable))
            MemberRepository.getInstance().clearMemberError()
            MemberRepository.getInstance().clearLoginError()
            MemberRepository.getInstance().clearServiceError()
        }
    }
}
