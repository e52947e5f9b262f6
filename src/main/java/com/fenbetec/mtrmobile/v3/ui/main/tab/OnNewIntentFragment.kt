/*
 * Base fragment that creates a NewIntentHandler once its view exists and forwards pause and resume
 * to it. onBundle is left empty so subclasses can override it.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import app.callback.BundleCallback
import app.callback.NewIntentHandler
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment

abstract class OnNewIntentFragment<T : ViewDataBinding> : BasicFragment<T>(), BundleCallback {
    private var lifecycleHelper : NewIntentHandler? = null

    override fun onBundle(bundle: Bundle?) {

    }

    override fun onPause() {
        lifecycleHelper?.pause()
        super.onPause()
    }

    override fun onResume() {
        lifecycleHelper?.resume()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The handler is created only here, so pause or resume calls before onViewCreated skip it
        // through the null-safe calls.
        lifecycleHelper = NewIntentHandler(lifecycleOwner, this)
    }
}
