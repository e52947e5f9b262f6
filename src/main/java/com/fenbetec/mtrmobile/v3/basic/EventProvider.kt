/*
 * Passes events between lifecycle-bound parties through a LiveData held in a shared
 * EventViewModel, so every provider built on the same ViewModelStoreOwner sees the others' events,
 * while owner filtering drops its own. A send made during this provider's dispatch, or while
 * earlier sends are still queued, is posted to the main Handler instead, which keeps the order.
 * pendingCount counts the queued sends of all providers, and ownPending counts this provider's
 * share. The provider observes its lifecycle so that onDestroy drops its queued messages and its
 * observer.
 */
package com.fenbetec.mtrmobile.v3.basic

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import java.util.concurrent.atomic.AtomicInteger

class EventProvider(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModelStoreOwner: ViewModelStoreOwner, private val owner: Any
) : DefaultLifecycleObserver {

    private val viewModel = createViewModel()

    /**
     * Unique for each instance and used as Message.what, so onDestroy removes only this provider's
     * messages from the shared handler.
     */
    private val eventWhat = idGenerator.getAndIncrement()

    /**
     * A single instance is reused for every send, and each send overwrites its content before
     * setting it as the LiveData value.
     */
    private val ownedEvent = OwnedEvent(owner)

    private var eventObserver: Observer<OwnedEvent>? = null

    private var publishing: Boolean = false

    private var ownPending: Int = 0

    private fun createViewModel(): EventViewModel {
        return ViewModelProvider(viewModelStoreOwner).get(EventViewModel::class.java)
    }

    private fun onReceiveEvent(event: OwnedEvent?, consumer: (Any) -> Unit) {
        if (event == null) {
            return
        }
        val content = event.content ?: return
        if (event.owner == owner) {
            return
        }
        // publishing is raised only around the consumer call, so a send made from inside the
        // consumer is queued instead of being set reentrantly.
        publishing = true
        consumer(content)
        publishing = false
    }

    fun observe(consumer: (Any) -> Unit) {
        removeObserver()
        eventObserver = Observer {
            onReceiveEvent(it, consumer)
        }
        viewModel.event.observe(lifecycleOwner, eventObserver!!)
    }

    fun removeObserver() {
        eventObserver?.let {
            viewModel.event.removeObserver(it)
        }
    }

    fun send(content: Any) {
        val b = publishing
        // Defer while an event is being dispatched or earlier ones are still queued
        if (b || viewModel.pendingCount > 0) {
            val message = Message.obtain(mainHandler, {
                viewModel.pendingCount = viewModel.pendingCount - 1
                ownPending = ownPending - 1
                ownedEvent.content = content
                viewModel.event.value = ownedEvent
            })
            message.what = eventWhat
            // Example: with pendingCount at 0, a send made from this provider's consumer is queued
            // and the count becomes 1. Sends made before that message runs also queue behind it,
            // and the message's own decrement brings the count back down.
            viewModel.pendingCount = viewModel.pendingCount + 1
            ownPending = ownPending + 1
            mainHandler.sendMessage(message)
        } else {
            ownedEvent.content = content
            viewModel.event.value = ownedEvent
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Removed messages never run their decrement, so this provider's share of the count is
        // subtracted here.
        viewModel.pendingCount = viewModel.pendingCount - ownPending
        ownPending = 0
        mainHandler.removeMessages(eventWhat)
        removeObserver()
    }

    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())
        private val idGenerator = AtomicInteger(1)

        fun forFragment(fragment: Fragment): EventProvider {
            // viewLifecycleOwner is available only while the fragment has a view, so this must be
            // called between the creation and the destruction of that view.
            return EventProvider(fragment.viewLifecycleOwner, fragment, fragment)
        }

        fun forActivity(activity: FragmentActivity): EventProvider {
            return EventProvider(activity, activity, activity)
        }

        fun forNearestHost(fragment: Fragment): EventProvider {
            // A nested fragment shares events through its parent fragment's view model store, and
            // a top-level fragment through its activity's. The fragment itself stays the owner, so
            // it does not receive what it sends.
            return if (fragment.parentFragment != null) {
                EventProvider(
                    fragment.viewLifecycleOwner,
                    fragment.requireParentFragment(),
                    fragment
                )
            } else {
                EventProvider(fragment.viewLifecycleOwner, fragment.requireActivity(), fragment)
            }
        }
    }

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

}
