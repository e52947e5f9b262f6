package com.fenbetec.mtrmobile.v3.ui.main.tab.ride

import androidx.fragment.app.FragmentActivity
import com.fenbetec.mtrmobile.v3.common.BaseTipSource

class RideMapSource(
    private val fragment: RideMenuFragment,
    activity: FragmentActivity
) : BaseTipSource(activity) {

    override val bottomMargin: Int
        get() = 108

    /**
     * Recomputed on each read. Tab type 0 gives the HR id; any other value gives LR.
     */
    override val sourceId: String
        get() = if (fragment.getTabType() == 0) {
            "HR_trip_planner_system_map"
        } else {
            "LR_trip_planner_system_map"
        }

    override val sourceName: String
        get() = "Transport"

    override val sourceNameInClicking: String
        get() = "ride_homepage"
}
