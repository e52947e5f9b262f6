/*
 * Supplies fixed tip-source values for the ride map and picks the source id from the fragment's
 * tab type.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.ride

import androidx.fragment.app.FragmentActivity
import com.fenbetec.mtrmobile.v3.common.BaseTipSource

class RideMapSource(
    private val fragment: RideMenuFragment,
    activity: FragmentActivity
) : BaseTipSource(activity) {

    /**
     * A constant margin that the BaseTipSource base class reads.
     */
    override fun getBottomMargin(): Int = 108

    /**
     * Tab type 0 gives the HR id; any other value, such as 1, gives the LR id.
     */
    override fun getSourceId(): String = if (fragment.tabType == 0) {
            "HR_trip_planner_system_map"
        } else {
            "LR_trip_planner_system_map"
        }

    override fun getSourceName(): String = "Transport"

    override fun getSourceNameInClicking(): String = "ride_homepage"
}
