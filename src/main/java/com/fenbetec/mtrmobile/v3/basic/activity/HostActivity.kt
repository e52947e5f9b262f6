/*
 * Implements BaseView and ErrorHandler by forwarding every call to a BaseView delegate built by
 * createHostDelegate. Subclasses may override that method; by default it wraps this activity in an
 * ActivityUiDelegate. The delegate is a lateinit field set in onCreate right after super.onCreate,
 * so members such as ctx, mainScope and the loading and navigation calls throw if used before that
 * point. handleError reaches the delegate through the errorHandler property rather than calling
 * the delegate directly.
 */
package com.fenbetec.mtrmobile.v3.basic.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.fenbetec.mtrmobile.v3.basic.ActivityUiDelegate
import com.fenbetec.mtrmobile.v3.basic.BaseView
import com.fenbetec.mtrmobile.v3.basic.ErrorHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Activity which forwards [BaseView] and [ErrorHandler] calls to a host delegate.
 *
 * The delegate is created in [onCreate] via [createHostDelegate]
 * (see [ActivityUiDelegate]).
 */
open class HostActivity : FragmentActivity(), BaseView, ErrorHandler {

    /**
     * Called once per onCreate. An override must return a delegate that is ready for use, since it
     * backs every forwarded member.
     */
    protected open fun createHostDelegate(): BaseView = ActivityUiDelegate(this)

    private lateinit var delegate: BaseView

    /**
     * Exposes the delegate to callers; reading it before onCreate throws because the backing field
     * is lateinit.
     */
    val hostDelegate: BaseView get() = delegate

    override val ctx: Context
        get() = delegate.ctx

    override val errorHandler: ErrorHandler
        get() = delegate.errorHandler

    override val lifecycleOwner: LifecycleOwner
        get() = delegate.lifecycleOwner

    override val mainScope: CoroutineScope
        get() = delegate.mainScope

    override val viewModelStoreOwner: ViewModelStoreOwner
        get() = delegate.viewModelStoreOwner

    override fun cancelMainScope() {
        delegate.cancelMainScope()
    }

    override fun handleError(throwable: Throwable) {
        // Goes through the errorHandler getter, so the delegate's ErrorHandler decides how the
        // throwable is handled.
        errorHandler.handleError(throwable)
    }

    override fun hideLoading() {
        delegate.hideLoading()
    }

    override fun launchCatching(
        onStart: (() -> Unit)?,
        onError: ((Throwable) -> Unit)?,
        block: suspend () -> Unit
    ) {
        delegate.launchCatching(onStart, onError, block)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned after super.onCreate, so code that runs inside the superclass call cannot reach
        // the delegate yet.
        delegate = createHostDelegate()
    }

    override fun showLoading() {
        delegate.showLoading()
    }

    override fun startActivity(t: Class<*>, vararg args: Pair<String, Any?>) {
        delegate.startActivity(t, *args)
    }

    override fun startActivityForResult(
        t: Class<*>,
        callback: (Int, Intent?) -> Unit,
        vararg args: Pair<String, Any?>
    ) {
        delegate.startActivityForResult(t, callback, *args)
    }

    override fun showLoading(msg: String) {
        delegate.showLoading(msg)
    }

}
