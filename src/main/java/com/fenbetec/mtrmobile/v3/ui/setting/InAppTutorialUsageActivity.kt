/*
 * Tutorial entry screen with two choices. The left area starts the home tutorial and deep-links to
 * the home menu; the right area starts the TTP tutorial and deep-links to the ride main menu. In
 * each case the tutorial is flagged on TutorialCacheHandler before navigation, and the click is
 * reported to Sensors analytics.
 */
package com.fenbetec.mtrmobile.v3.ui.setting

import app.deeplink.DeepLinkHandler
import app.ui.filter.ActionBarBindingBase
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.common.TutorialCacheHandler
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class InAppTutorialUsageActivity : BasicActivity<ActionBarBindingBase>() {

    override fun onInit(binding: ActionBarBindingBase) {
        // The click is tracked after navigation has been requested, mirroring the right-hand
        // listener.
        binding.shadowLeft.setOnClickListener {
            goToHome()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.shadowRight.setOnClickListener {
            openRideMain()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun goToHome() {
        TutorialCacheHandler.getInstance().startHomeTutorial()
        DeepLinkHandler.instance.goToMenu(
            this,
            ShortcutMenuManager.MenuItemType.GO_TO_HOME,
        )
    }

    private fun openRideMain() {
        TutorialCacheHandler.getInstance().startTtpTutorial()
        DeepLinkHandler.instance.goToMenu(
            this,
            ShortcutMenuManager.MenuItemType.RIDE_MAIN,
        )
    }

    override fun getContentLayoutId(): Int = R.layout.v3_activity_tutorial_usage

    /**
     * No view model is needed; this screen only routes clicks.
     */
    override fun initViewModel() {}
}
