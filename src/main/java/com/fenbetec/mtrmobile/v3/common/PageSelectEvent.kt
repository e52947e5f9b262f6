package com.fenbetec.mtrmobile.v3.common

import android.app.Activity
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity

/**
 * Back to the home tab of the main menu (tab 0 of MenuActivity; a running one is reused and the screens above it close).
 */
object PageSelectEvent {

    /** Opens the home tab; with finishCurrent the calling screen also finishes. */
    @JvmStatic
    fun selectPage(activity: Activity, finishCurrent: Boolean) {
        MenuActivity.start(activity, 0, null)
        if (finishCurrent) {
            activity.finish()
        }
    }

    /** The same, as the screens of the start path call it. */
    @JvmStatic
    fun resetToHome(activity: Activity, finishCurrent: Boolean) = selectPage(activity, finishCurrent)
}
