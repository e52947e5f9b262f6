/*
 * A bottom-sheet dialog fragment that shows a time-info layout with a close icon, and hides its
 * content area when the allWaitingTimeHidden argument is true. onCreateDialog builds the sheet
 * with dragging disabled. onCreateView inflates the binding, reads the argument, then wires the
 * close button, its accessibility description and the content visibility; these steps come after
 * inflation because all three read binding.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.widget

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding8.RouteTimeInfoBottomDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import utilV2.AccessibilityUtils

class CyraNiaListBottomSheetDialog : BottomSheetDialogFragment() {

    private lateinit var binding: RouteTimeInfoBottomDialogBinding
    private var allWaitingTimeHidden: Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireActivity(), R.style.CustomDialogStyle)
        // The value 4 is BottomSheetBehavior.STATE_COLLAPSED, so the sheet opens at its peek
        // height, and with dragging turned off the user cannot drag it to another state.
        dialog.behavior.setState(4)
        dialog.behavior.setSkipCollapsed(false)
        dialog.behavior.setDraggable(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = RouteTimeInfoBottomDialogBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        // Missing arguments and a missing key both fall back to false, so the content is shown by
        // default.
        allWaitingTimeHidden = arguments?.getBoolean("allWaitingTimeHidden", false) ?: false

        setUpCloseButton()
        setUpContentDescription()
        updateWaitingTimeVisibility()

        return binding.root
    }

    private fun updateWaitingTimeVisibility() {
        if (allWaitingTimeHidden) {
            binding.contentLayout.visibility = View.GONE
        } else {
            binding.contentLayout.visibility = View.VISIBLE
        }
    }
    private fun setUpCloseButton() {
        binding.closeIcon.setOnClickListener {
            dismiss()
        }
    }

    private fun setUpContentDescription() {
        AccessibilityUtils.setContentDescription(
            binding.closeIcon,
            getString(R.string.ls_button_close_vi),
            AccessibilityUtils.AccessibilityRole.NORMAL,
            MTRMobileApplication.getInstance()
        )
    }
}
