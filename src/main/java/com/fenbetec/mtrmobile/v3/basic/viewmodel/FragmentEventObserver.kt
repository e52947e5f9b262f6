/*
 * Turns view model events into calls on a BaseView host. Loading events show or hide loading,
 * errors go to an error handler, and toasts go to ToastUtils. Events of any other type are
 * ignored.
 */
package com.fenbetec.mtrmobile.v3.basic.viewmodel

import androidx.lifecycle.Observer
import com.fenbetec.mtrmobile.v3.basic.BaseView
import com.fenbetec.mtrmobile.v3.basic.ErrorHandler
import com.fenbetec.mtrmobile.v3.utils.ToastUtils

open class FragmentEventObserver(private val host: BaseView): Observer<Any> {
    override fun onChanged(event: Any) {
        when(event) {
            is ViewModelKey -> {
                event.key?.also {
                    host.showLoading(it)
                } ?: run {
                    host.showLoading()
                }
            }
            is HideLoadingEvent -> {
                host.hideLoading()
            }
            is ErrorEvent -> {
                // HostFragment is itself an ErrorHandler, so fragments built on it take this
                // branch.
                if (host is ErrorHandler) {
                    host.handleError(event.throws)
                } else {
                    host.errorHandler.handleError(event.throws)
                }
            }
            is ToastEvent -> {
                // resId 0 means text. ToastEvent("Saved") shows text and ToastEvent(null) shows
                // nothing. Any nonzero resId uses the layout toast and ignores the message.
                if(event.resId == 0) {
                    event.message?.also {
                        ToastUtils.showTextToast(host.ctx, it, event.duration)
                    }
                } else {
                    event.resId.let {
                        ToastUtils.showLayoutToast(host.ctx, it, event.duration)
                    }
                }
            }
        }
    }
}
