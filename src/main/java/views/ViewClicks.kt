package views

import android.view.View

/**
 * Sets the view's click action; null clears it.
 */
fun View.bindClick(action: ((View) -> Unit)?) {
    setOnClickListener(action?.let { run -> View.OnClickListener { view -> run(view) } })
}
