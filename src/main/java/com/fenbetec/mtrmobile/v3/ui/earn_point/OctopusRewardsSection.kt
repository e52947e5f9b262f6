/*
 * Inflates the Octopus rewards section layout and binds it to the activity's action listener and
 * the same activity-scoped view model the other sections use. It then exposes the root view. After
 * binding, it sets spoken descriptions in normal text style on the section title and on the city
 * saver title, each taken from a string resource.
 */
package com.fenbetec.mtrmobile.v3.ui.earn_point

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.ui.earn_point.viewModel.EarnPointOnboardViewModel
import utilV2.AccessibilityUtils

class OctopusRewardsSection(
    container: ViewGroup,
    private val activity: V3EarnPointOnboardActivity
) {
    private val loyaltyLabel = "Loyalty"
    private val earnLabel = "Earn"

    val root: View

    init {
        // Obtained through the activity, so this returns the instance the activity's other
        // sections already share.
        val viewModel = ViewModelProvider(activity).get(
            EarnPointOnboardViewModel::class.java
        )
        val rewardsBinding = OctopusRewardsBinding.inflate(
            LayoutInflater.from(container.context), container, false
        )
        
        rewardsBinding.setListener(activity.actions)
        rewardsBinding.setViewModel(viewModel)
        // Without a lifecycle owner, LiveData-backed expressions in the layout would not refresh.
        rewardsBinding.setLifecycleOwner(activity)
        
        root = rewardsBinding.root

        val loyaltyData = MutableLiveData<String>().apply { value = loyaltyLabel }
        val earnData = MutableLiveData<String>().apply { value = earnLabel }
        
        // 設置可訪問性
        AccessibilityUtils.setAccessibilityDescription(
            rewardsBinding.titleView,
            activity.getString(R.string.ls_earn_point_octopus_rewards),
            AccessibilityUtils.TextStyle.NORMAL,
            activity.accessibilityContext
        )
        // The city title gets its own description, separate from the section title's.
        AccessibilityUtils.setAccessibilityDescription(
            rewardsBinding.cityTitleView,
            activity.getString(R.string.e1_earn_point_transportation_page_city_saver_title),
            AccessibilityUtils.TextStyle.NORMAL,
            activity.accessibilityContext
        )
    }
}
