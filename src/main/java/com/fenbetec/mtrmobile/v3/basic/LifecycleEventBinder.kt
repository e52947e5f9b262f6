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

/**
 * Passes events between components that share the [LoadingViewModel] of [viewModelStoreOwner].
 *
 * A component does not receive the events it sent itself.
 */
class LifecycleEventBinder(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val owner: Any,
) : DefaultLifecycleObserver {

    companion object {
        /**
         * One handler is shared by every binder; each binder's queued messages carry its own
         * eventCode as their what value.
         */
        private val mainHandler = Handler(Looper.getMainLooper())
        private val idCounter = AtomicInteger(1)

        /**
         * viewLifecycleOwner throws while the fragment has no view, so build this binder only
         * between onCreateView and onDestroyView.
         */
        fun ofFragment(fragment: Fragment): LifecycleEventBinder = LifecycleEventBinder(
            lifecycleOwner = fragment.viewLifecycleOwner,
            viewModelStoreOwner = fragment,
            owner = fragment,
        )

        fun ofActivity(activity: FragmentActivity): LifecycleEventBinder = LifecycleEventBinder(
            lifecycleOwner = activity,
            viewModelStoreOwner = activity,
            owner = activity,
        )

        /**
         * Shares the parent fragment's ViewModel, or the activity's when there is no parent, so
         * sibling fragments exchange events.
         */
        fun ofChildFragment(fragment: Fragment): LifecycleEventBinder {
            return if (fragment.parentFragment != null) {
                LifecycleEventBinder(
                    viewModelStoreOwner = fragment.requireParentFragment(),
                    lifecycleOwner = fragment.viewLifecycleOwner,
                    owner = fragment
                )
            } else {
                LifecycleEventBinder(
                    viewModelStoreOwner = fragment.requireActivity(),
                    lifecycleOwner = fragment.viewLifecycleOwner,
                    owner = fragment
                )
            }
        }

        /**
         * Skips an empty holder and events whose sender is this binder's owner. The flag makes a
         * send() made inside the listener queue instead of publishing during dispatch.
         */
        private fun dispatchEvent(binder: LifecycleEventBinder, listener: (Any) -> Unit, holder: ValueHolder) {
            val event = holder.value ?: return
            if (holder.owner == binder.owner) return
            binder.dispatching = true
            listener(event)
            binder.dispatching = false
        }

        /**
         * The count is lowered before publishing, so once the last queued event is out, later
         * sends publish at once.
         */
        private fun deliverQueuedEvent(binder: LifecycleEventBinder, event: Any) {
            val viewModel = binder.viewModel
            viewModel.loadingCount -= 1
            binder.queuedCount -= 1
            binder.eventHolder.value = event
            viewModel.disposables.value = binder.eventHolder
        }
    }

    /**
     * Unique per binder, starting at 1, so removeMessages in onDestroy touches only this binder's
     * messages.
     */
    private val eventCode = idCounter.getAndIncrement()
    private val viewModel: LoadingViewModel =
        ViewModelProvider(viewModelStoreOwner)[LoadingViewModel::class.java]
    private var dispatching = false
    private var queuedCount = 0
    private var observer: Observer<ValueHolder>? = null
    /**
     * One holder is reused for every send; its value is overwritten by the next published event.
     */
    private val eventHolder = ValueHolder(owner)

    init {
        // Lets onDestroy drop this binder's queued events and its listener.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Registers [listener] for events sent by the other binders sharing the same ViewModel,
     * replacing any listener registered before.
     */
    fun observe(listener: (Any) -> Unit) {
        // Keeps at most one listener per binder.
        unobserve()
        observer = Observer<ValueHolder> { eventHolder ->
            dispatchEvent(this, listener, eventHolder)
        }
        // Bound to lifecycleOwner, so the listener also stops at DESTROYED without unobserve().
        viewModel.disposables.observe(lifecycleOwner, observer!!)
    }

    /**
     * Removes the listener registered via [observe].
     */
    fun unobserve() {
        if (observer != null) {
            viewModel.disposables.removeObserver(observer!!)
        }
    }

    /**
     * Sends [event] to the listeners of the other binders sharing the same ViewModel.
     *
     * While a listener is running or earlier events are still queued, the event is posted to the
     * main thread behind them; events still queued by this binder are discarded in [onDestroy].
     */
    fun send(event: Any) {
        // Queues behind earlier events to keep order. Example: with two queued, a third send
        // becomes the third message.
        if (dispatching || viewModel.loadingCount > 0) {
            val msg = Message.obtain(mainHandler, Runnable {
                deliverQueuedEvent(this, event)
            })
            msg.what = eventCode
            viewModel.loadingCount += 1
            queuedCount += 1
            mainHandler.sendMessage(msg)
        } else {
            eventHolder.value = event
            viewModel.disposables.value = eventHolder
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        viewModel.loadingCount -= queuedCount
        queuedCount = 0
        // Drops only messages tagged with this binder's eventCode.
        mainHandler.removeMessages(eventCode)
        unobserve()
        super.onDestroy(owner)
    }
}
