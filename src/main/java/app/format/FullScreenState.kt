/*
 * Holds what entering full screen saved, so exit can restore it.
 */
package app.format

import android.view.ViewGroup

class FullScreenState(
    val parent: ViewGroup,
    val index: Int,
    val layoutParams: ViewGroup.LayoutParams,
    val systemUiVisibility: Int
) {
}
