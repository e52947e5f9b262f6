/*
 * Adapts either a FragmentActivity or a Fragment to BaseHost, so callers can launch coroutines,
 * show a loading dialog and start activities without knowing which one they hold. Each constructor
 * sets the context, the result launcher and a ContextErrorHandler from its host. Coroutines run in
 * a MainScope that is created lazily on first use, and launchCatching goes through that scope.
 * Started activities receive the vararg pairs as intent extras.
 */
package com.fenbetec.mtrmobile.v3.basic

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.bundle.pairsToBundle
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.common.dialog.LoadingDialog
import com.fenbetec.mtrmobile.v3.utils.ActivityResultHelper
import com.fenbetec.mtrmobile.v3.utils.launchCatching
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class ActivityOrFragmentHost : BaseHost {

    private lateinit var context: Context
    private var activity: FragmentActivity? = null
    private var fragment: Fragment? = null
    override val errorHandler: ErrorHandler
    private var cachedScope: CoroutineScope? = null
    private var scopeInvalid = false
    private lateinit var resultLauncher: ActivityResultHelper
    private var dialog: LoadingDialog? = null

    constructor(activity: FragmentActivity) {
        this.activity = activity
        this.context = activity
        this.resultLauncher = ActivityResultHelper.forActivity(activity)
        this.errorHandler = ContextErrorHandler(context)
    }

    constructor(fragment: Fragment) {
        this.fragment = fragment
        // The fragment must already be attached, because requireContext throws otherwise.
        this.context = fragment.requireContext()
        this.resultLauncher = ActivityResultHelper.forFragment(fragment)
        this.errorHandler = ContextErrorHandler(context)
    }

    override val context3: Context get() = context

    /**
     * For a fragment this reads viewLifecycleOwner, so the fragment's view must exist; an activity
     * is its own owner.
     */
    override val lifecycleOwner: LifecycleOwner
        get() = (activity ?: fragment!!.viewLifecycleOwner)

    override val scope: CoroutineScope
        get() {
            // A new MainScope is made on first access or once the scope is marked invalid, and
            // later calls reuse the same instance.
            if (scopeInvalid || cachedScope == null) {
                cachedScope = MainScope()
                scopeInvalid = false
            }
            return cachedScope!!
        }

    override fun launchCatching(
        whenComplete: (() -> Unit)?,
        errorHandler: ((Throwable) -> Unit)?,
        block: suspend () -> Unit
    ) {
        scope.launchCatching(whenComplete, errorHandler, block)
    }

    override fun showLoading() = showLoading(context.getString(R.string.Loading))

    override fun showLoading(msg: String) {
        if (dialog == null) {
            dialog = LoadingDialog(context)
        }
        // Only one dialog instance is kept, and a call while it is visible does nothing.
        if (dialog!!.isShowing) return
        dialog!!.show()
    }

    override fun hideLoading() {
        // If no dialog was ever created, this does nothing.
        dialog?.dismiss()
    }

    override fun startActivity2(t: Class<*>, vararg pairs: Pair<String, Any?>) {
        val intent = Intent(context, t)
        intent.putExtras(pairsToBundle(*pairs))
        context.startActivity(intent)
    }

    override fun startActivityForResult2(
        t: Class<*>,
        callback: (resultCode: Int, data: Intent?) -> Unit,
        vararg pairs: Pair<String, Any?>
    ) {
        val intent = Intent(context, t)
        intent.putExtras(pairsToBundle(*pairs))
        // The callback receives the launched activity's result code and data through
        // resultLauncher.
        resultLauncher.launch(intent, callback)
    }
}
