package com.fenbetec.mtrmobile.v3.utils

/**
 * Helpers for HTML shown in a WebView.
 */
object HtmlUtils {

    /** The html with a style rule that gives its links the CSS colour (e.g. "rgb(0, 95, 191)"); null html gives "". */
    @JvmStatic
    fun applyLinkColor(html: String?, color: String): String =
        "<style>a{color:$color;}</style>" + (html ?: "")
}
