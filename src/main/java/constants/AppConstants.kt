package constants

import app.common2.AppConfig

/**
 * Values the in-app web pages send and the token checks use.
 */
object AppConstants {
    /** A web token counts as expired this long (ms) before its real expiry, so it is renewed early. */
    const val EXPIRY_MARGIN_MS: Long = 5 * 60 * 1000L

    /** The same early-renewal margin for the shop web token (ms). */
    const val TOKEN_REFRESH_THRESHOLD: Long = 5 * 60 * 1000L

    /** The app version sent in the App-Version header (the configured one). */
    @JvmStatic
    val appVersion: String
        get() = AppConfig.appVersion ?: ""

    /** The device key the web headers are encrypted with (null until the config is read). */
    @JvmStatic
    val encryptionKey: String?
        get() = AppConfig.deviceKey
}
