/*
 * Inflates an onboarding card from RideOnboardBinding with the same binding set-up as
 * MellaViaCard. It then gives its QR code image and the ivZalveLor image spoken labels for
 * accessibility; the caller adds rootView to a container.
 */
package com.fenbetec.mtrmobile.v3.ui.earn_point

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.ui.earn_point.viewModel.PointsSummaryViewModel
import app.earnpoint.databinding.RideOnboardBinding
import utilV2.AccessibilityUtils

class OctopusRewardsCard(
    rootViewContainer: ViewGroup,
    private val activity: V3EarnPointOnboardActivity
) {
    /**
     * Scoped to the activity and shared with the other onboarding sections.
     */
    private val viewModel: PointsSummaryViewModel = ViewModelProviders.of(activity).get(PointsSummaryViewModel::class.java)

    private val binding: RideOnboardBinding = RideOnboardBinding.inflate(
        LayoutInflater.from(rootViewContainer.context),
        rootViewContainer,
        false
    )

    private val loyaltyTitle = "Loyalty"
    private val earnTitle = "Earn"

    val rootView: View = binding.root

    init {
        binding.setListener(activity.actions)
        binding.setViewModel(viewModel)
        // Needed for LiveData expressions in the layout to update the views.
        binding.lifecycleOwner = activity
        val loyaltyLiveData = MutableLiveData<String>()
        val earnLiveData = MutableLiveData<String>()
        loyaltyLiveData.value = loyaltyTitle
        earnLiveData.value = earnTitle

        // Both images take the NORMAL role, unlike the BUTTON role given to the arrow in
        // MellaViaCard; their labels come from string resources.
        AccessibilityUtils.setAccessibilityInfo(
            binding.ivQRCode,
            activity.getString(R.string.ls_earn_point_octopus_rewards),
            AccessibilityUtils.AccessibilityRole.NORMAL,
            activity.ctx
        )
        // Each image gets its own label, so the two are announced separately.
        AccessibilityUtils.setAccessibilityInfo(
            binding.ivZalveLor,
            activity.getString(R.string.e1_earn_point_transportation_page_city_saver_title),
            AccessibilityUtils.AccessibilityRole.NORMAL,
            activity.ctx
        )
    }
}
