/*
 * Base fragment for screens hosted in V3MellaViaFormActivity. It captures the host in onCreate and
 * tracks whether the view is currently destroyed, so subclasses can skip UI work between
 * onDestroyView and the next onViewCreated.
 */
package com.fenbetec.mtrmobile.v3.ui.upload_receipt

import android.os.Bundle
import android.view.View
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseFragment

open class V3MellaViaBaseFragment: LifeStyleBaseFragment() {

    protected lateinit var formActivity: V3MellaViaFormActivity
    private var viewDestroyed = false

    protected val isViewDestroyed: Boolean
        get() = viewDestroyed

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parent = activity
        if (parent is V3MellaViaFormActivity) {
            formActivity = parent
        } else {
            // Failing here guarantees that formActivity is initialised for every later lifecycle
            // call. Attaching this fragment to any other activity crashes.
            throw AssertionError("Parent Activity must be V3MellaViaFormActivity")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDestroyed = false
    }

    override fun onDestroyView() {
        viewDestroyed = true
        super.onDestroyView()
    }
}
