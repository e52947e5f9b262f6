/*
 * Callback for a delivered launch bundle, which may be null.
 */
package app.intent

import android.os.Bundle

interface NewIntentListener {
    fun onNewIntent(bundle: Bundle?)
}
