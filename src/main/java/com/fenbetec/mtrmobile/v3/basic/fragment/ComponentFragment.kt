/*
 * Fragment layer that exchanges untyped events with parent and child fragments through two
 * LifecycleEventBinder links created in onViewCreated. Events arriving on either link go to
 * onEvent. sendToParent and sendToChild push out on the matching link and quietly drop the event
 * until the links exist. It also reaches child fragments by their container id.
 */
package com.fenbetec.mtrmobile.v3.basic.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.fenbetec.mtrmobile.v3.basic.LifecycleEventBinder
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions

open class ComponentFragment: HostFragment() {
    private lateinit var parentEventProvider: LifecycleEventBinder
    private lateinit var childEventProvider: LifecycleEventBinder

    /**
     * Runs on every onViewCreated, so a recreated view gets new links, and each link routes what
     * it receives to onEvent.
     */
    private fun registerEventProviders() {
        val factory = LifecycleEventBinder
        parentEventProvider = factory.ofChildFragment(this)
        parentEventProvider.observe {
            onEvent(it)
        }
        childEventProvider = factory.ofFragment(this)
        childEventProvider.observe {
            onEvent(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerEventProviders()
    }

    protected open fun onEvent(event: Any) {

    }

    fun sendToChild(newEvent: Any) {
        // Before onViewCreated the lateinit link is unset, so the event is discarded, not queued.
        if (!::childEventProvider.isInitialized) return
        childEventProvider.send(newEvent)
    }

    /**
     * The fragment form of ComponentActivity.sendEvent: the event goes out on this fragment's own
     * link, to its child fragments.
     */
    fun sendEvent(newEvent: Any) = sendToChild(newEvent)

    fun sendToParent(newEvent: Any) {
        // Same rule as sendToChild: with no parent link yet, the event is dropped.
        if (!::parentEventProvider.isInitialized) return
        parentEventProvider.send(newEvent)
    }

    protected fun getChildFragment(frgId: Int) : Fragment? =
            childFragmentManager.findFragmentById(frgId)

    /**
     * Shows or hides the fragment's view through ViewExtensions.setVisible; it does nothing when
     * the fragment has no view.
     */
    fun Fragment.setViewEnabled(isEnabled: Boolean){
        this.view?.let { ViewExtensions.setVisible(it, isEnabled) }
    }

    /**
     * The member extension above compiles to setViewEnabled(Fragment, boolean), so JvmName keeps
     * the two JVM signatures apart.
     */
    @JvmName("setFragmentViewEnabled")
    fun setViewEnabled(fragment: Fragment, isEnabled: Boolean) = fragment.setViewEnabled(isEnabled)

    protected fun getChildView(frgId: Int): View{
        // Throws NullPointerException if no fragment holds frgId, and IllegalStateException if
        // that fragment has no view.
        return getChildFragment(frgId)!!.requireView()
    }
}
