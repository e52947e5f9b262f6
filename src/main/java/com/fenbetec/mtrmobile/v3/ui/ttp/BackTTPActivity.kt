/*
 * Hosts the ride menu fragment and sends the system back press into that fragment's own child back
 * stack before the activity's default handling runs. onInit places a RideMenuFragment in the
 * container under a fixed tag, and handleBackPressed finds it again by that same tag, so the two
 * strings must stay equal. Each onResume asks TutorialCacheHandler whether a trip planner tutorial
 * step is due, and any step it reports is added as a separate fragment on the activity's own back
 * stack.
 */
package com.fenbetec.mtrmobile.v3.ui.ttp

import android.os.Bundle
import ui.binding2.ContainerBinding
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.common.TutorialCacheHandler
import com.fenbetec.mtrmobile.v3.ui.main.tab.ride.RideMenuFragment
import com.fenbetec.mtrmobile.v3.ui.main.tab.tutorial.InAppTripPlannerTutorialFragment
import com.fenbetec.mtrmobile.v3.utils.WindowInsetsUtils

class BackTTPActivity: BasicActivity<ContainerBinding>() {

    companion object {
    }

    override fun initViewModel() {
        // do nothing
    }

    override fun onInit(binding: ContainerBinding) {
        WindowInsetsUtils.setLightStatusBars(this, false)

        val fragment = RideMenuFragment.newInstance(true)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, fragment, "TTPWrapperActivity")
            .commitAllowingStateLoss()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.v3_activity_back_ttp
    }

    /**
     * Returns true when a nested page was popped, so the back press is consumed. Returns false
     * when the tagged fragment is missing or its child stack is empty, which leaves the default
     * back handling to run.
     */
    override fun handleBackPressed(): Boolean {
        val fragment = supportFragmentManager.findFragmentByTag("TTPWrapperActivity")
        val childFragmentManager = fragment?.childFragmentManager

        childFragmentManager?.takeIf { it.backStackEntryCount != 0 }?.let { fragmentManager ->
            fragmentManager.popBackStack()
            if (fragment is RideMenuFragment) {
                fragment.onBackButtonFromRoute("back")
            }
            return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()

        // The handler decides whether to call showTutorialStep and with which step number, so this
        // call may show nothing.
        TutorialCacheHandler.showTtpTutorialIfNeeded(::showTutorialStep)
    }

    private fun showTutorialStep(tutorialStep: Int) {
        showTutorialFragment(tutorialStep)
    }

    private fun showTutorialFragment(tutorialStep: Int) {
        val bundle = Bundle().apply {
            putInt("TTP_TUTORIAL_STEP", tutorialStep)
        }
        supportFragmentManager.beginTransaction().apply {
            val tutorialFragment = InAppTripPlannerTutorialFragment().apply {
                arguments = bundle
            }
            add(R.id.fragment_container, tutorialFragment, "InAppTripPlannerTutorialFragment")
            // The tutorial goes on the activity's back stack, not on the ride menu's child stack
            // that handleBackPressed checks.
            addToBackStack(null)
            commit()
        }
    }
}
