package privacy

import android.content.Context

/**
 * Whether the user agreed to the ticket SDK's privacy terms. The SDK starts its ticket work only
 * after this; nothing counts as agreed until setAgreed(context, true) stores it.
 */
object PrivacyChecker {
    private const val PREFS_NAME = "privacy"
    private const val KEY_AGREED = "agreed"

    @JvmStatic
    fun isAgreed(context: Context): Boolean =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getBoolean(KEY_AGREED, false)

    @JvmStatic
    fun setAgreed(context: Context, agreed: Boolean) {
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit().putBoolean(KEY_AGREED, agreed).apply()
    }
}
