package com.fenbetec.mtrmobile.v3.common

import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager

/**
 * Keeps the app's mobile config (feature switches and settings from the server) current: the home
 * screen refreshes it when it starts and after each login change.
 */
object AppConfigSync {
    @JvmStatic
    fun refresh() {
        LSMobileConfigManager.getInstance().updateMobileConfig()
    }
}
