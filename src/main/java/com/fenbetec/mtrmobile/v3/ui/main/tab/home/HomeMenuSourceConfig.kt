/*
 * Gives the home-screen onboarding guide its fixed source id, names and an 80 bottom margin;
 * HomeMenuFragment hands it to GuideOverlayController.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home

import androidx.fragment.app.FragmentActivity
import com.fenbetec.mtrmobile.v3.common.GuideSource

class HomeMenuSourceConfig(
    fragmentActivity: FragmentActivity,
) : GuideSource(fragmentActivity){
    override fun getSourceId(): String? {
        return "main_home"
    }

    override fun getSourceName(): String {
        return "MTRMobileHomeScreen"
    }

    override fun getSourceNameInClicking(): String? {
        return "homepage"
    }

    override fun getBottomMargin(): Int {
        return 80;
    }
}
