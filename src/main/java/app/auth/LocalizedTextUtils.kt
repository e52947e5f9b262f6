/*
 * Picks one of two texts stored in the "rentemex_app" preferences, based on the saved "Language"
 * value; LocalizedTextUtils.getText simply delegates to it.
 */
package app.auth

import android.content.Context
import util.PrefsStore

class LocalizedTextHelper {

    companion object {

        fun getLocalizedText(context: Context, enKey: String, zhKey: String): String {
            // The language defaults to zh_HK and is compared case-insensitively; any other code
            // selects the English key. A missing key yields "".
            val languageCode = PrefsStore.getString(context, "rentemex_app", "Language", "zh_HK")
            val englishValue = PrefsStore.getString(context, "rentemex_app", enKey, "")
            val chineseValue = PrefsStore.getString(context, "rentemex_app", zhKey, "")
            return if (languageCode.equals("zh_HK", ignoreCase = true)) chineseValue else englishValue
        }
    }
}

/** The same lookup as a singleton, for callers that reach it as LocalizedTextUtils.INSTANCE. */
object LocalizedTextUtils {
    fun getText(context: Context, enKey: String, zhKey: String): String =
        LocalizedTextHelper.getLocalizedText(context, enKey, zhKey)
}
