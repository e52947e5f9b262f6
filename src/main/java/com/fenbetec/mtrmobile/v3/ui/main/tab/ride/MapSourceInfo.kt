/*
 * Supplies guide-source values for the ride menu's system map. Ids and click names start with HR
 * when the fragment's tabType is 0 and with LR otherwise, e.g. LR_system_map. The activity must be
 * non-null.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.ride

import androidx.fragment.app.FragmentActivity
import com.fenbetec.mtrmobile.v3.common.GuideSource

class MapSourceInfo(private val fragment: RideMenuFragment,activity: FragmentActivity?) : GuideSource(activity!!) {

    override fun getSourceNameInClicking(): String {
        return (if (fragment.tabType == 0) "HR" else "LR") + "_system_map"
    }

    override fun getSourceId(): String {
        return (if (fragment.tabType == 0) "HR" else "LR") + "_trip_planner_system_map"
    }

    override fun getSourceName(): String {
        return "Transport"
    }

    override fun getBottomMargin(): Int {
        return 108
    }
}
