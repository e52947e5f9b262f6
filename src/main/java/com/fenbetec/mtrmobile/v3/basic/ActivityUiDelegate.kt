/*
 * Implements BaseView for either a FragmentActivity or a Fragment, so screens share one way to
 * show a loading dialog, run coroutines, start activities and reach lifecycle and ViewModel
 * owners. Each constructor sets exactly one of activity or fragment and takes the context, result
 * helper and error handler from it, and the owner getters fall back from activity to fragment on
 * that basis. Coroutines started through launchCatching run in a MainScope that is created lazily
 * and replaced after cancelMainScope.
 */
package com.fenbetec.mtrmobile.v3.basic

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.utils.ActivityResultHelper
import com.fenbetec.mtrmobile.v3.utils.launchCatching
import ui.dialog.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class ActivityUiDelegate : BaseView {
    private var activity: FragmentActivity? = null
    private var fragment: Fragment? = null
    override val ctx: Context
    private var loadingDialog: LoadingDialog? = null
    override val errorHandler: ErrorHandler
    private val activityResultHelper: ActivityResultHelper

    private var scope: CoroutineScope? = null
    private var mainScopeCancelled = false

    constructor(activity: FragmentActivity) {
        this.activity = activity
        ctx = activity
        this.activityResultHelper = ActivityResultHelper.forActivity(activity)
        this.errorHandler = NetworkErrorHandler(activity)
    }

    constructor(fragment: Fragment) {
        this.fragment = fragment
        // requireContext throws unless the fragment is attached, so this delegate must be built
        // after attachment.
        ctx = fragment.requireContext()
        this.activityResultHelper = ActivityResultHelper.forFragment(fragment)
        this.errorHandler = NetworkErrorHandler(ctx)
    }

    override val lifecycleOwner: LifecycleOwner
        get() = activity ?: fragment!!.viewLifecycleOwner

    override val mainScope: CoroutineScope
        get() {
            // A cancelled scope cannot launch again, so the first read after cancelMainScope
            // builds a fresh MainScope.
            if (mainScopeCancelled || scope == null) {
                scope = MainScope()
                mainScopeCancelled = false
            }
            return scope!!
        }

    override fun cancelMainScope() {
        val current = scope
        if (current != null) {
            current.cancel()
            mainScopeCancelled = true
        }
    }

    override val viewModelStoreOwner: ViewModelStoreOwner
        get() = activity ?: fragment!!

    override fun showLoading() {
        showLoading(ctx.getString(R.string.Loading))
    }

    override fun showLoading(msg: String) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(ctx)
        }

        // A second call while the dialog is up does nothing, and the one dialog instance is
        // reused.
        if (loadingDialog!!.isShowing) return

        loadingDialog!!.show()
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun launchCatching(
        onCatching: (() -> Unit)?,
        onCatch: ((Throwable) -> Unit)?,
        block: suspend () -> Unit
    ) {
        mainScope.launchCatching(onCatching, onCatch, block)
    }

    override fun startActivity(t: Class<*>, vararg args: Pair<String, Any?>) {
        val intent = Intent(ctx, t)
        // bundleOf throws for a value a Bundle cannot hold, such as an object that is neither
        // Serializable nor Parcelable.
        intent.putExtras(bundleOf(*args))
        ctx.startActivity(intent)
    }

    override fun startActivityForResult(
        t: Class<*>,
        callback: (Int, Intent?) -> Unit,
        vararg args: Pair<String, Any?>
    ) {
        val intent = Intent(ctx, t)
        intent.putExtras(bundleOf(*args))

        activityResultHelper.launch(intent, callback)
    }
}
