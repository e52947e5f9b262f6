package com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel

import android.app.Application
import app.homecards.UserExperienceData
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper

/**
 * ViewModel for home menu items
 * Manages menu item creation and visibility logic
 */
class MenuItemsViewModel(app: Application) : BaseViewModel() {
    private val application = app

    /**
     * Returns hasAllPermissions unchanged. Smart Travel is added only when this is false.
     */
    private fun isLimitedMode(): Boolean {
        return CommonHelper.hasAllPermissions(application)
    }

    /**
     * Get default menu items to show in the menu
     * - Octopus link: shown unless a profile update is needed
     * - Smart Travel: shown unless in limited mode
     */

    fun getDefaultMenuItems(): List<UserExperienceData?> {
        // The list may be empty. When both entries are present, the Octopus link comes before
        // Smart Travel.
        val result = ArrayList<UserExperienceData?>()

        // The Octopus link is left out while needsProfileUpdate is true.
        if (!CommonHelper.needsProfileUpdate()) {


            result.add(UserExperienceData.createOctopusLink(application))
        }


        if (!isLimitedMode()) {
            result.add(UserExperienceData.createSmartTravel(application))
        }

        return result
    }

    /**
     * Get pinned menu items
     * - Register Member (always shown)
     * - Smart Travel (if not limited mode)
     */
    fun getPinnedMenuItems(): List<UserExperienceData?> {
        // Register Member is always the first item.
        val result = ArrayList<UserExperienceData?>()

        // Add member registration (always show)
        result.add(UserExperienceData.createRegisterMember(application))

        // Conditionally add smart travel
        if (!isLimitedMode()) {
            result.add(UserExperienceData.createSmartTravel(application))
        }

        return result
    }
}
