/*
 * Base fragment that inflates a layout, binds it with DataBinding and runs a fixed setup order. It
 * then passes language and login changes on to its child fragments. Setup happens in
 * onViewCreated, after the parent classes have created the UI delegate and the event links, so the
 * binding can take its lifecycle owner from that delegate. Teardown unbinds in onDestroyView. View
 * model event observers are built with this fragment as their BaseView host.
 */
package com.fenbetec.mtrmobile.v3.basic.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.fenbetec.mtrmobile.v3.basic.LanguageChangeListener
import com.fenbetec.mtrmobile.v3.basic.LoginState
import com.fenbetec.mtrmobile.v3.basic.LoginStateListener
import com.fenbetec.mtrmobile.v3.basic.LoginStateManager
import com.fenbetec.mtrmobile.v3.basic.ViewInitializer
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.basic.BaseView
import com.fenbetec.mtrmobile.v3.basic.viewmodel.FragmentEventObserver
import app.binding.checkbox.PlayerFullscreenListener
import java.util.Locale
import utilV2.AppLogger

/**
 * T is the generated binding class of the layout that getContentLayoutId names.
 */
abstract class BasicFragment<T: ViewDataBinding>: ComponentFragment(), ViewInitializer<T>,
        LoginStateListener, LanguageChangeListener {

    /**
     * The observer is built on first read and the same instance is reused after that.
     */
    private val eventObserverLazy = lazy { createEventObserver() }

    protected val eventObserver: FragmentEventObserver
        get() {
            return eventObserverLazy.value
        }

    lateinit var binding: T

    fun getFullScreenHelper(): PlayerFullscreenListener {
        // Throws when the fragment is detached, so context is null, or when the hosting activity
        // is some other type.
        return ((context) as? BasicActivity<*>)?.fullScreenHelper ?:
        throw IllegalStateException("The context is null or is not BasicActivity")
    }

    /**
     * Creates the DataBinding object and assigns it to the current class's binding object
     */
    protected open fun initBinding(view: View) {
        // The !! turns a null result from bind into a NullPointerException.
        binding = DataBindingUtil.bind(view)!!
        // lifecycleOwner comes from HostFragment's delegate, so this must run after
        // super.onViewCreated has created it.
        binding.lifecycleOwner = lifecycleOwner
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getContentLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Super runs first so HostFragment creates the delegate and ComponentFragment registers
        // its event links. Then come the binding, the view model setup and onInit, which receives
        // a ready binding.
        super.onViewCreated(view, savedInstanceState)
        initBinding(view)
        initViewModel()
        onInit(binding)

        AppLogger.logDebug("BasicFragment", "class_name====>${this::class.java.name}")
    }

    override fun onDestroyView() {
        // Unbinding and dropping the owner before super stops the binding from observing data tied
        // to the view being destroyed.
        binding.unbind()
        binding.lifecycleOwner = null
        super.onDestroyView()
    }

    override fun onLanguageChange(locale: Locale) {
        // Children are told first; then clearing the store drops this fragment's ViewModels,
        // cancelling their viewModelScope, so the next request builds fresh ones.
        childFragmentManager.fragments.forEach {
            if (it is LanguageChangeListener) {
                it.onLanguageChange(locale)
            }
        }
        viewModelStore.clear()
    }

    override fun onLoginStateChange(loginState: LoginState) {
        childFragmentManager.fragments.forEach {
            if(it is LoginStateListener) {
                it.onLoginStateChange(loginState)
            }
        }

        // Children always get the raw state. This fragment reacts only when isActiveState is
        // false, passing false for Initial and true for any other such state.
        if(!LoginStateManager.isActiveState(loginState)) {
            onLoggedInChange(loginState != LoginState.Initial)
        }
    }

    /**
     * Hook for subclasses; it does nothing by default.
     */
    open fun onLoggedInChange(loggedIn: Boolean){}

    private fun createEventObserver(): FragmentEventObserver {
        return FragmentEventObserver(this)
    }

    /** An observer that shows this fragment's view model events (loading, error, toast). */
    protected fun eventObserverOf(): FragmentEventObserver = createEventObserver()

    /** The same observer, made once, under the name the fragments read. */
    protected val eventListener: FragmentEventObserver by lazy { createEventObserver() }

    /**
     * Returns the lazy eventListener instance, which is a different object from eventObserver;
     * eventObserverOf() builds a new one on each call.
     */
    protected val viewModelEventListener: FragmentEventObserver
        get() = eventListener

    /** A view of this fragment's layout by id; throws if there is none. */
    protected fun findViewById(id: Int): View = binding.root.requireViewById<View>(id)

    /**
     * Static factories for hosts other than this fragment. Both return a new observer on every
     * call.
     */
    companion object {
        /** An observer that shows a view model's loading, error and toast events on host. */
        @JvmStatic
        fun eventObserverOf(host: BaseView): FragmentEventObserver = FragmentEventObserver(host)

        @JvmStatic
        fun getEventListener(host: BaseView): FragmentEventObserver = eventObserverOf(host)
    }
}
