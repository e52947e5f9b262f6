/*
 * A Dialog that forwards its attach, create, start, stop and detach callbacks to a single
 * LifecycleHelper, logging all of them but onCreate. Subclasses reach the helper through
 * getLifecycleHelper.
 */
package ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.fenbetec.mtrmobile.v3.utils.MtrLog

// Abstract base class for dialogs that supports lifecycle
abstract class LifecycleDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    /**
     * Renames the generated getter on the JVM so it does not clash with the explicit
     * getLifecycleHelper method.
     */
    @get:JvmName("lazyLifecycleHelper")
    private val lifecycleHelper: LifecycleHelper by lazy {
        createLifecycleHelper()
    }

    protected fun getLifecycleHelper(): LifecycleHelper = lifecycleHelper

    private fun createLifecycleHelper(): LifecycleHelper {
        return LifecycleHelper()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        MtrLog.logDebug("LifecycleDialog onAttachedToWindow")
        // The helper is created lazily, so whichever callback or getter touches it first creates
        // it.
        lifecycleHelper.onAttached()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleHelper.onCreate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        MtrLog.logDebug("LifecycleDialog onDetachedFromWindow")
        lifecycleHelper.onDetached()
    }

    override fun onStart() {
        super.onStart()
        MtrLog.logDebug("LifecycleDialog onStart")
        lifecycleHelper.onStart()
    }

    override fun onStop() {
        super.onStop()
        MtrLog.logDebug("LifecycleDialog onStop")
        lifecycleHelper.onStop()
    }
}
