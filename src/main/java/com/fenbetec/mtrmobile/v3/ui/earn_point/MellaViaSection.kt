/*
 * Inflates a data-bound section layout and binds it to the activity's action listener and the
 * activity-scoped view model, with the activity as lifecycle owner. It exposes the root view and
 * gives the section's button a spoken description, in button style, taken from a string resource.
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

class MellaViaSection(
    container: ViewGroup,
    private val activity: V3EarnPointOnboardActivity
) {
    private val loyaltyLabel = "Loyalty"
    private val earnLabel = "Earn"

    val root: View

    init {
        // Resolved through the activity, so this returns the instance already shared with the
        // activity's other sections.
        val viewModel = ViewModelProvider(activity).get(
            EarnPointOnboardViewModel::class.java
        )
        val mellaViaBinding = MellaViaBinding.inflate(
            LayoutInflater.from(container.context), container, false
        )

        mellaViaBinding.setListener(activity.actions)
        mellaViaBinding.setViewModel(viewModel)
        mellaViaBinding.setLifecycleOwner(activity)

        root = mellaViaBinding.root

        val loyaltyData = MutableLiveData<String>().apply { value = loyaltyLabel }
        val earnData = MutableLiveData<String>().apply { value = earnLabel }
        // Runs after inflation because it needs the bound button view.
        AccessibilityUtils.setAccessibilityDescription(
            mellaViaBinding.button,
            activity.getString(R.string.e1_self_earn_button_vi),
            AccessibilityUtils.TextStyle.BUTTON,
            activity.accessibilityContext
        )
    }
}
