package com.fenbetec.mtrmobile.v3.ui.main

import androidx.fragment.app.FragmentActivity

/**
 * What the home screen opens over itself once it is up: the first destination left pending on the
 * application (deep link, OblaLio message, stamp card, ...), which DeepLinkHandler opens and clears.
 */
object MenuPopupLauncher {
    @JvmStatic
    fun show(activity: FragmentActivity) {
        DeepLinkHandler.openPendingDestination(activity)
    }
}
