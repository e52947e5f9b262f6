/*
 * Inflates an onboarding card, binds it to the activity's actions and the shared
 * PointsSummaryViewModel, and marks its arrow image as a button for accessibility; the caller adds
 * rootView to a container.
 */
package com.fenbetec.mtrmobile.v3.ui.earn_point

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.ui.earn_point.viewModel.PointsSummaryViewModel
import app.earnpoint.databinding.ShopOnboardBinding
import utilV2.AccessibilityUtils

class MellaViaCard(
    rootViewContainer: ViewGroup,
    private val activity: V3EarnPointOnboardActivity
) {
    /**
     * Scoped to the activity, so this is the same instance the other onboarding sections use.
     */
    private val viewModel: PointsSummaryViewModel = ViewModelProviders.of(activity).get(PointsSummaryViewModel::class.java)

    private val binding: ShopOnboardBinding = ShopOnboardBinding.inflate(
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
        // Lets LiveData expressions in the layout refresh the views while the activity is active.
        binding.lifecycleOwner = activity
        val loyaltyLiveData = MutableLiveData<String>()
        val earnLiveData = MutableLiveData<String>()
        loyaltyLiveData.value = loyaltyTitle
        earnLiveData.value = earnTitle

        // The BUTTON role presents the arrow to accessibility services as actionable, with its
        // label taken from string resources.
        AccessibilityUtils.setAccessibilityInfo(
            binding.ivOctopusArrow,
            activity.getString(R.string.e1_self_earn_button_vi),
            AccessibilityUtils.AccessibilityRole.BUTTON,
            activity.ctx
        )
    }
}
