@file:JvmName("ViewClickExtensions")

package extensions

import android.view.View

/** Sets a click listener that receives the clicked view. */
fun View.onClick(listener: (View) -> Unit) {
    setOnClickListener { listener(it) }
}

/** Same as [onClick], for callers that pass a function reference. */
fun View.onClickEvent(listener: (View) -> Unit) = onClick(listener)
