package app.debug

/**
 * Switch for the app's own assertion checks: when enabled a failed check throws AssertionError,
 * otherwise the caller only logs it. Off unless a debug session or test turns it on.
 */
object AssertHelper {
    @JvmStatic
    var isEnabled: Boolean = false
}
