/*
 * Shows a floating guide avatar over a screen through a FloatingAvatarController built from the
 * builder's source. The constructor ties three listeners to the builder's lifecycle owner: the
 * controller's shown state, which attaches the avatar to a container; lifecycle callbacks, which
 * reload, restore or dismiss it; and an app background listener. The flags they share are active,
 * which marks a return from background, viewAttached, which records that the avatar was shown, and
 * released, which blocks later showings. The source and lifecycleOwner must be set before build,
 * and release undoes every registration.
 */
package com.fenbetec.mtrmobile.v3.common

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.fenbetec.mtrmobile.v3.utils.MainThread
import app.deeplink.FloatingAvatarController

class GuideOverlayController(private val builder: Builder) {

    /**
     * Set when the app goes to background. On the next onStart it is cleared 300 ms later, and in
     * that window onResume returns early if the controller is closed.
     */
    private var active = false
    private var released = false
    /**
     * Reads builder.source while the object is being constructed, so an unset lateinit source
     * throws at build time.
     */
    private val controller = FloatingAvatarController(builder.source)
    /**
     * Becomes true once the avatar has been shown into a container. onResume does nothing until
     * then, and updateSource skips reloading while it stays true.
     */
    private var viewAttached = false
    /**
     * Holds the CommonHelper.isGpsEnabled() value from the last load; a change forces a reload.
     */
    private var lastLoggedIn = false

    /**
     * Only a value equal to true shows the avatar; null, false and any value arriving after
     * release are ignored.
     */
    private val observer = androidx.lifecycle.Observer<Any?> { show ->
        if (show == true && !released) {
            // Without a container the builder's context is cast to Activity, so a non-Activity
            // context throws here; the activity's content view becomes the root.
            val root = builder.container
                ?: (builder.context as Activity)
                    .findViewById<ViewGroup>(android.R.id.content)
            viewAttached = true
            controller.show(root)
        }
    }

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            if (active) {
                // Delayed, so an onResume that follows this start still sees active as true.
                MainThread.postDelayed({ active = false }, 300L)
            }
            updateSource()
        }

        override fun onResume(owner: LifecycleOwner) {
            if (controller.isClosed && active) return
            if (!viewAttached) return
            // When pickAvatar returns an avatar, visibility is restored with true; otherwise the
            // avatar is dismissed with animation.
            if (controller.pickAvatar() != null) {
                controller.restoreVisibility(true)
            } else {
                controller.dismissAnimated(true)
            }
        }

        override fun onPause(owner: LifecycleOwner) {
            controller.dismiss()
        }
    }

    private val foregroundListener = object : AppLifecycleTracker.AppLifecycleObserver {
        override fun onBackground() {
            active = true
        }

        override fun onForeground() { }
    }

    init {
        // All registrations use builder.lifecycleOwner, so an unset lateinit owner throws here.
        controller.shownState.observe(builder.lifecycleOwner, observer)
        builder.lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        AppLifecycleTracker.observeWithLifecycle(builder.lifecycleOwner, foregroundListener)
        // The tickets list is passed as set, which may be null; Builder has no chained setter for
        // it.
        controller.setAttachedViews(builder.tickets)
    }

    /** Reports whether the avatar is showing: the inverse of [FloatingAvatarController.isClosed]. */
    val isShowing: Boolean get() = !controller.isClosed

    /**
     * Stops observing the controller and the lifecycle, then releases the controller.
     */
    fun release() {
        // Set first, so a shown-state value delivered during release cannot attach the view again.
        released = true
        controller.shownState.removeObserver(observer)
        builder.lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        AppLifecycleTracker.removeLifecycleObserver(builder.lifecycleOwner, foregroundListener)
        controller.removeFromParent()
    }

    /**
     * Passes the given step to the controller's bottom margin setting.
     *
     * @param step The value handed to the controller.
     */
    fun setStep(step: Int) {
        controller.setBottomMargin(step)
    }

    /**
     * Shows or hides the guide avatar.
     *
     * @param visible `true` to restore visibility; `false` to dismiss.
     */
    fun setVisible(visible: Boolean) {
        if (visible) controller.restoreVisibility(false) else controller.dismiss()
    }

    private fun updateSource() {
        val loggedIn = CommonHelper.isGpsEnabled()
        // Example: with viewAttached true and GPS unchanged, the method returns without loading.
        // If GPS changes from false to true, viewAttached resets and avatars load again for the
        // source id.
        if (lastLoggedIn != loggedIn) {
            viewAttached = false
        }
        if (viewAttached) return
        lastLoggedIn = loggedIn
        controller.loadAvatars(builder.source.getSourceId())
    }

    // ── Builder ──────────────────────────────────────────────────────────────

    class Builder(val context: Context) {
        /**
         * Both lateinit fields are read during construction and must be set before build().
         */
        lateinit var source: GuideSource
        lateinit var lifecycleOwner: LifecycleOwner
        var container: ViewGroup? = null
        var tickets: List<*>? = null

        // Chained forms of the setters for Kotlin callers (Java sets the fields).
        @JvmName("withLifecycleOwner")
        fun setLifecycleOwner(owner: LifecycleOwner): Builder = apply { lifecycleOwner = owner }

        @JvmName("withSource")
        fun setSource(source: GuideSource): Builder = apply { this.source = source }

        @JvmName("withContainer")
        fun setContainer(container: ViewGroup?): Builder = apply { this.container = container }

        fun build(): GuideOverlayController = GuideOverlayController(this)
    }
}
