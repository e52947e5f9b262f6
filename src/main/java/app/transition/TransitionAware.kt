package app.transition

/**
 *  Marker interface of an Activity instance that can be customized for its pending transitions.
 *
 *  By default, push transitions are applied. Property [isDefaultTransition] with value
 *  false should be returned for an Activity that require a pending transition customized by the
 *  implementation of methods [setEnterPendingTransition] and [setExitPendingTransition].
 *
 * @see [ActivityTransitions.Installer.TransitionCallbacks]
 */
interface TransitionAware {

    fun setEnterPendingTransition() {}

    fun setExitPendingTransition() {}

    /**
     * Only when this returns false are setEnterPendingTransition and setExitPendingTransition
     * called, and the push animations skipped.
     */
    val isDefaultTransition: Boolean
        get() = true
}
