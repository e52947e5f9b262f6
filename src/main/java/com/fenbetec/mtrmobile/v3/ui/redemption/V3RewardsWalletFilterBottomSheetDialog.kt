/*
 * Shows a wallet filter bottom sheet with one tappable row per available filter id, each with a
 * tick or untick icon. Selection state lives in an LSRewardsWalletFilterViewModel scoped to the
 * host activity and set up from the fragment's arguments. Taps toggle a filter in the view model,
 * and each row observes the selected list to redraw its icon. Reset clears the selection through
 * the view model; Apply passes the current selection to the parent V3RewardsWalletListFragment,
 * then closes the sheet.
 */
package com.fenbetec.mtrmobile.v3.ui.redemption

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletFilterViewModel
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.utils.applyBoldPx16
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import utilV2.AccessibilityUtils

class V3RewardsWalletFilterBottomSheetDialog : BottomSheetDialogFragment() {

    private lateinit var binding: WalletFilterBinding
    private lateinit var viewModel: LSRewardsWalletFilterViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireActivity(), theme)
        // 4 is BottomSheetBehavior.STATE_COLLAPSED; dragging is turned off, so the sheet does not
        // move under a drag gesture.
        dialog.behavior.setState(4)
        dialog.behavior.setSkipCollapsed(false)
        dialog.behavior.setDraggable(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val activity = activity
        binding = WalletFilterBinding.inflate(inflater, container, false)
        binding.setLifecycleOwner(activity)

        // Scoped to the activity, not this fragment, so the view model is shared with other users
        // of the same activity.
        viewModel = ViewModelProvider(requireActivity()).get(LSRewardsWalletFilterViewModel::class.java)
        viewModel.init(arguments)

        populateFilters()
        bindClickListeners()
        setUpContentDescription()

        return binding.root
    }

    private fun populateFilters() {
        // With no available filter list the sheet shows no rows.
        val availableFilters = viewModel.availableFilters.value ?: return
        val filterTextViews = SparseArray<TextView>(availableFilters.size)


        for (filterId in availableFilters) {
            val textView = TextView(requireActivity())
            val horizontalPadding = MtrUtils.dpToPx(24)
            textView.setPadding(horizontalPadding, 0, horizontalPadding, 0)
            textView.setCompoundDrawablePadding(MtrUtils.dpToPx(8))
            textView.setGravity(Gravity.CENTER_VERTICAL)
            textView.setTextColor(requireActivity().getColor(R.color.v3_color_43515C))

            // Only these three ids get a label; any other id still gets a row, divider and click
            // handler, but with no text.
            if (filterId.equals("wallet_filter_ride")) {
                textView.setText(getString(R.string.rewards_wallet_filter_free_ride))
            }

            if (filterId.equals("wallet_filter_rewards")) {
                textView.setText(getString(R.string.rewards_wallet_filter_rewards))
            }

            if (filterId.equals("wallet_filter_evoucher")) {
                textView.setText(getString(R.string.rewards_wallet_filter_evoucher))
            }

            // The filter id is kept as the view tag.
            textView.setTag(filterId)

            textView.applyBoldPx16()

            textView.setOnClickListener { onFilterClick(filterId, textView) }

            // Every row starts unticked; the selectedFilters observer below sets the real icon.
            val drawable = R.drawable.v3_filter_untick_icon
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)

            binding.contentLayout.addView(textView, LinearLayout.LayoutParams(-1, MtrUtils.dpToPx(56)))

            val dividerView = View(requireActivity())
            // Thin divider, 0.5 dp but never under one pixel, in black at alpha 160 of 255.
            dividerView.setBackgroundColor(Color.argb(160, 0, 0, 0))
            binding.contentLayout.addView(dividerView, LinearLayout.LayoutParams(-1, MtrUtils.dpToPxAtLeastOne(0.5f)))

            // One observer per row, tied to this fragment's lifecycle, redraws only that row's
            // icon on each selection change.
            viewModel.selectedFilters.observe(this) { selectedFilters ->
                updateFilterIcon(filterId, textView, selectedFilters)
            }
        }
    }

    private fun onFilterClick(filterId: String, view: View) {
        viewModel.toggleFilter(filterId)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Scans the whole selected list with equals; a match anywhere, even a duplicated one, shows
     * the tick icon.
     */
    private fun updateFilterIcon(filterId: String, textView: TextView, selectedFilters: ArrayList<*>) {
        var found = false
        for (i in selectedFilters.indices) {
            if (selectedFilters[i] == filterId) {
                found = true
            }
        }
        val drawable = if (found) {
            R.drawable.v3_filter_tick_icon
        } else {
            R.drawable.v3_filter_untick_icon
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)
    }

    private fun bindClickListeners() {
        binding.closeButton.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.btnReset.setOnClickListener {
            // Resetting only changes the view model; the observers redraw the icons, and nothing
            // is applied until Apply is pressed.
            viewModel.resetSelected()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.btnApply.setOnClickListener {
            applyChanges()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun applyChanges() {
        // The selection is sent only when the parent fragment is a V3RewardsWalletListFragment; a
        // null selection is sent as an empty list, and the sheet closes in every case.
        val parent = parentFragment
        if (parent is V3RewardsWalletListFragment) {
            val selected = viewModel.selectedFilters.value
            parent.applyFilters(selected ?: ArrayList())
        }
        dismiss()
    }

    private fun setUpContentDescription() {
        // Skipped when the fragment is not attached to an activity; close is given the normal
        // role, reset and apply the button role.
        if (getActivity() != null) {
            AccessibilityUtils.applyContentDescription(
                binding.closeButton,
                getString(R.string.ls_button_close_vi), AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance())

            AccessibilityUtils.applyContentDescription(
                binding.btnReset,
                getString(R.string.v3_btn_reset), AccessibilityUtils.AccessibilityRole.BUTTON, MTRMobileApplication.getInstance())
            AccessibilityUtils.applyContentDescription(
                binding.btnApply,
                getString(R.string.v3_btn_apply), AccessibilityUtils.AccessibilityRole.BUTTON, MTRMobileApplication.getInstance())
        }
    }
}
