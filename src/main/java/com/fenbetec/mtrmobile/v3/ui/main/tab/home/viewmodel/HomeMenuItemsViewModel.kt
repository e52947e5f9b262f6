/*
 * Builds the lists of home menu entries from the GPS helper's profile and location-permission
 * checks, creating each entry with the application context.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel

import android.app.Application
import com.fenbetec.mtrmobile.v3.basic.viewmodel.EventViewModel
import com.fenbetec.mtrmobile.v3.common.GpsHelper
import app.homepage.card.UserExperienceData

class HomeMenuItemsViewModel(app: Application) : EventViewModel() {
    private val application = app

    fun buildHomeMenuItems(): List<UserExperienceData> {
        val items: MutableList<UserExperienceData> = ArrayList()
        // The Octopus link entry is added only when no profile update is required.
        if (!GpsHelper.isProfileUpdateRequired()) {
            items += UserExperienceData.createOctopusLink(application)
        }

        if (!shouldHideMenuItem()) {
            items += UserExperienceData.createLocation(application)
        }

        return items
    }

    fun buildFallbackMenuItems(): List<UserExperienceData> {
        val items: MutableList<UserExperienceData> = ArrayList()
        items += UserExperienceData.createRegisterMember(application)

        if (!shouldHideMenuItem()) {
            items += UserExperienceData.createLocation(application)
        }

        return items
    }

    /**
     * Returns true when location permissions are already granted, so the location entry is added
     * only while they are missing.
     */
    private fun shouldHideMenuItem(): Boolean {
        return GpsHelper.hasLocationPermissions(application)
    }
}
