/*
 * Holds a player view's former parent, child index and layout params for restoring it.
 */
package app.binding.checkbox

import android.view.ViewGroup

class FullscreenState(val parent: ViewGroup, val index: Int, val layoutParams: ViewGroup.LayoutParams)
