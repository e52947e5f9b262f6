/*
 * Fragment that meets BaseView and ErrorHandler by forwarding its members to a delegate made in
 * onViewCreated. The delegate comes from createDelegate, ActivityUiDelegate by default. It
 * supplies the context, activity launching, loading display, coroutine scope, lifecycle owner and
 * ViewModelStoreOwner. Because the delegate is lateinit, reading any of these before onViewCreated
 * throws UninitializedPropertyAccessException.
 */
package com.fenbetec.mtrmobile.v3.basic.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.fenbetec.mtrmobile.v3.basic.ActivityUiDelegate
import com.fenbetec.mtrmobile.v3.basic.BaseView
import com.fenbetec.mtrmobile.v3.basic.ErrorHandler
import kotlinx.coroutines.CoroutineScope

open class HostFragment: LazyLoadBaseFragment(), BaseView, ErrorHandler {
    /**
     * Replaced each time onViewCreated runs.
     */
    private lateinit var delegate: BaseView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        delegate = createDelegate()
    }

    override val ctx: Context
        get() = delegate.ctx

    override fun startActivity(
        t: Class<*>,
        vararg args: Pair<String, Any?>
    ) {
        // The vararg pairs are spread again so the delegate receives them as separate arguments.
        delegate.startActivity(t, *args)
    }

    override fun startActivityForResult(
        t: Class<*>,
        callback: (resultCode: Int, data: Intent?) -> Unit,
        vararg args: Pair<String, Any?>
    ) {
        delegate.startActivityForResult(t, callback, *args)
    }

    override val errorHandler: ErrorHandler
        get() = delegate.errorHandler

    override fun handleError(throwable: Throwable) {
        // The call goes through errorHandler, so the delegate's handler does the work.
        errorHandler.handleError(throwable)
    }

    override fun launchCatching(
        onStart: (() -> Unit)?,
        onError: ((Throwable) -> Unit)?,
        block: suspend () -> Unit
    ) {
        delegate.launchCatching(onStart, onError, block)
    }

    override fun showLoading() {
        delegate.showLoading()
    }

    override fun hideLoading(){
        delegate.hideLoading()
    }

    override fun showLoading(msg: String) {
        delegate.showLoading(msg)
    }

    /**
     * BasicFragment gives this owner to its binding.
     */
    override val lifecycleOwner: LifecycleOwner
        get() = delegate.lifecycleOwner

    override val mainScope: CoroutineScope
        get() = delegate.mainScope

    override fun cancelMainScope() {
        delegate.cancelMainScope()
    }

    //Can override this method to provider your own delegate class
    protected open fun createDelegate(): BaseView {
        // Called once per onViewCreated. An override returns the BaseView that backs every
        // forwarded call here.
        return ActivityUiDelegate(this)
    }

    override val viewModelStoreOwner: ViewModelStoreOwner
        get() = delegate.viewModelStoreOwner
}
