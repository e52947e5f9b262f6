/*
 * Shows a legend in a bottom sheet that opens fully expanded and cannot be collapsed or dragged
 * away, with a close icon that dismisses it. onCreateDialog configures the sheet, and onCreateView
 * inflates the binding and wires the close button and its spoken description. onStart runs after
 * the view exists and schedules HeightAdjuster to size the scroll view before the first draw. The
 * remaining lifecycle overrides only forward events to the Sensors Data fragment tracker.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.widget

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import app.binding8.LegendBottomDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import utilV2.AccessibilityUtils

class SuggestionOtherTransportLegendBottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView; onStart and HeightAdjuster read it, so they rely on the view having
     * been created first.
     */
    private lateinit var binding: LegendBottomDialogBinding

    private fun setUpContentDescription() {
        AccessibilityUtils.setContentDescription(
            binding.closeIcon,
            getString(R.string.ls_button_close_vi),
            AccessibilityUtils.AccessibilityRole.NORMAL, MTRMobileApplication.getInstance()
        )
    }

    private fun setUpClickListener() {
        // The dialog is dismissed before the click is reported to the tracker.
        binding.closeIcon.setOnClickListener { view ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The sheet starts expanded; skipCollapsed avoids the collapsed peek state, and isHideable
        // false stops a downward drag from hiding it.
        return BottomSheetDialog(requireActivity(), R.style.CustomDialogStyle).apply {
            behavior.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
                isHideable = false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = LegendBottomDialogBinding.inflate(inflater, container, false)
        // Lets data-binding expressions in the layout follow the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = this.viewLifecycleOwner
        setUpClickListener()
        setUpContentDescription()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Adjust the height of the bottom sheet
        val bottomSheet =
            dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        // design_bottom_sheet is the Material container that holds the content; if it is absent,
        // nothing is adjusted.
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            // The settings from onCreateDialog are applied again to the behavior attached to that
            // container.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.isHideable = false
            val root = binding.root
            // OneShotPreDrawListener runs HeightAdjuster once, after layout has set heights but
            // before drawing, then removes itself; each onStart adds a new one.
            OneShotPreDrawListener.add(root, HeightAdjuster(root, it, this))
        }
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        FragmentTrackHelper.onFragmentViewCreated(this, view, bundle)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    /**
     * Holds the fragment rather than its binding and reads dialog.binding only when it runs.
     */
    private class HeightAdjuster(
        private val root: View,
        private val sheetView: View,
        private val dialog: SuggestionOtherTransportLegendBottomSheetDialog
    ) : Runnable {
        override fun run() {
            val parent = sheetView.parent
            if (parent is View) {
                val parentHeight = parent.height
                val legendHeight = dialog.binding.legendList.height

                // Space left for the scroll view once the legend list is placed; for example, a
                // parent of 2000 px minus a legend of 600 px leaves 1400 px.
                val viewRemainingSpace = parentHeight - legendHeight

                // Get the scroll view child height
                val child = dialog.binding.scrollView.getChildAt(0)
                // With no child the height counts as 0, which always leads to WRAP_CONTENT.
                val childHeight = child?.height ?: 0

                // Set the scroll view height to remaining height if the height is smaller than child height otherwise wrap content
                val layoutParams = dialog.binding.scrollView.layoutParams
                // In the example, content 1800 px tall is capped at 1400 px and scrolls, while
                // content 1000 px tall keeps WRAP_CONTENT; a remainder of zero or less also falls
                // back to WRAP_CONTENT.
                layoutParams.height =
                    if (viewRemainingSpace > 0 && childHeight > viewRemainingSpace) {
                        viewRemainingSpace
                    } else {
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                // Assigning the params back through the setter requests a new layout, so the
                // changed height takes effect.
                dialog.binding.scrollView.layoutParams = layoutParams
            }
        }
    }
}
