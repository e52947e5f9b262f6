package app.util.flag

import androidx.annotation.DrawableRes

/**
 * One icon of a row of functions: its id, title and icon (the URL when set, else the drawable),
 * and for a function that opens another app, that app's package name.
 */
data class FunctionItem(
    val id: String? = null,
    val title: String? = null,
    val iconUrl: String? = null,
    @DrawableRes val iconRes: Int = 0,
    val packageName: String? = null,
)
