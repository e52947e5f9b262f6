/*
 * Turns events posted by a view model into actions on the host: it shows or hides loading, routes
 * errors to a handler, and shows toasts. Event types that match no branch are ignored.
 */
package com.fenbetec.mtrmobile.v3.basic.viewmodel

import androidx.lifecycle.Observer
import com.fenbetec.mtrmobile.v3.basic.BaseHost
import com.fenbetec.mtrmobile.v3.basic.ErrorHandler
import com.fenbetec.mtrmobile.v3.utils.ToastUtils.showLayoutToast
import com.fenbetec.mtrmobile.v3.utils.ToastUtils.showTextToast

open class EventObserver(private val host: BaseHost) : Observer<Any> {

    override fun onChanged(event: Any) {
        if (event is ShowLoadingEvent) {
            event.message?.also {
                host.showLoading(it)
            } ?: host.showLoading()
        } else if (event is HideLoadingEvent) {
            host.hideLoading()
        } else if (event is ErrorEvent) {
            // A host that itself implements ErrorHandler handles the error directly; otherwise its
            // errorHandler property handles it.
            if (host is ErrorHandler) {
                host.handleError(event.throws)
            } else {
                host.errorHandler.handleError(event.throws)
            }
        } else if (event is ToastEvent) {
            // A non-zero resId takes precedence. The text message is used only when resId is 0,
            // and nothing is shown if that message is null.
            if (event.resId != 0) {
                showLayoutToast(host.context3, event.resId, event.duration)
            } else {
                event.message?.also { text ->
                    showTextToast(host.context3, text, event.duration)
                }
            }
        }
    }
}
