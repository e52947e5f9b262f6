@file:JvmName("ViewMarginsKt")

package viewutils

import android.view.View
import android.view.ViewGroup

/** Sets the same margin, in pixels, on all four sides (needs margin layout params). */
fun View.setMargin(px: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(px, px, px, px)
    layoutParams = params
}

/** Sets the same padding, in pixels, on all four sides. */
fun View.setPadding(px: Int) {
    setPadding(px, px, px, px)
}
