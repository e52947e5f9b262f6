@file:JvmName("ViewClick")

package app.view

import android.view.View

/** Sets the view's click listener (a lambda, a function reference or a listener object); null clears it. */
fun View.bindClick(listener: View.OnClickListener?) {
    setOnClickListener(listener)
}
