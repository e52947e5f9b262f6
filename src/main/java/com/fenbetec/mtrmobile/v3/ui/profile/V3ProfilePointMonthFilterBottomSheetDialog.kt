/*
 * Shows a dialog listing point-history months plus a leading "all" option, and writes the chosen
 * month into the activity's PointHistoryViewModel. Rows are built once in onCreateView from
 * monthLabels, with a tick on the entry matching searchKeyword. Tapping a row stores the keyword,
 * with "" standing for "all", and dismisses the dialog. onStart then pins the window to the bottom
 * of the screen. The remaining lifecycle overrides forward each callback to the SensorsData
 * fragment tracking helpers.
 */
package com.fenbetec.mtrmobile.v3.ui.profile

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.binding3.ProfilePointFilterMonthBinding
import app.viewmodel4.PointHistoryViewModel
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.v3.utils.applyBoldPx16
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import utilV2.AccessibilityUtils

class V3ProfilePointMonthFilterBottomSheetDialog : DialogFragment() {
    private lateinit var binding: ProfilePointFilterMonthBinding
    private lateinit var viewModel: PointHistoryViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext(), R.style.CustomDialogStyle).apply {
            setCanceledOnTouchOutside(true)
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ProfilePointFilterMonthBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        requireActivity().viewModelStore
        // Scoping to the activity gives the same PointHistoryViewModel the host screen uses, so a
        // selection here reaches that screen.
        viewModel = ViewModelProvider(requireActivity()).get(PointHistoryViewModel::class.java)

        populateFilterOptions()
        setUpCloseButton()
        setUpContentDescription()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        setDialogSize()
    }

    private fun populateFilterOptions() {
        // If monthLabels has no value yet, no rows are added at all, not even "all".
        val months = viewModel.monthLabels.value ?: return
        val allLabel: String = getString(R.string.v3_ph_month_filter_all)
        addFilterOption(allLabel)
        for (month in months) {
            addFilterOption(month)
        }
    }

    /**
     * Each call appends a 55dp row followed by a divider, so the container holds two children per
     * option, with a divider after the last one too.
     */
    private fun addFilterOption(text: String) {
        val textView = TextView(requireContext()).apply {
            val horizontalPadding = AppUtils.dpToPx(24)
            setPadding(horizontalPadding, 0, horizontalPadding, 0)
            compoundDrawablePadding = AppUtils.dpToPx(8)
            gravity = Gravity.CENTER_VERTICAL

            setTextColor(requireContext().getColor(R.color.v3_color_43515C))

            this.text = text
            this.tag = text
            this.applyBoldPx16()
            // On API 28 and later this replaces the typeface with weight 500, after applyBoldPx16
            // has run.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                typeface = Typeface.create(null, 500, false)
            }

            // The row's own text is passed, so the label shown is also the keyword stored.
            setOnClickListener { selectFilterOption(text, this@V3ProfilePointMonthFilterBottomSheetDialog, it) }

            val selected = viewModel.searchKeyword.value

            // With no month selected, the "all" option carries the tick
            if (selected.isNullOrEmpty() && text == getString(R.string.v3_ph_month_filter_all)) {
                setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.v3_month_filter_tick, 0
                )
            } else if (text == selected) {
                setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.v3_month_filter_tick, 0
                )
            }
        }

        binding.monthContainer.addView(
            textView, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                AppUtils.dpToPx(55)
            )
        )

        val divider = View(requireContext()).apply {
            // Black at alpha 160 of 255, drawn as a 0.5dp line under each row.
            setBackgroundColor(Color.argb(160, 0, 0, 0))
        }

        binding.monthContainer.addView(
            divider,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                AppUtils.dpToPxAtLeastOne(0.5f)
            )
        )
    }

    private fun setDialogSize() {
        // System resources give the full display height; for example, 2000 px gives a dialog 1000
        // px tall.
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        val maxHeight = (screenHeight * 0.5).toInt()
        val rowHeight = AppUtils.dpToPx(55)
        val dividerHeight = AppUtils.dpToPxAtLeastOne(0.5f)
        val cancelRow = AppUtils.dpToPx(64)
        val filters = viewModel.monthLabels.value ?: emptyList()
        val dynamicContentHeight = filters.size * (rowHeight + dividerHeight)

        // The dialog always takes half of the screen height
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight)
            // The window's own background is made transparent, so only the layout's drawn content
            // is visible.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
        }
    }

    private fun setUpContentDescription() {
        // The close icon is announced with this label for accessibility services.
        val contentDescription = getString(R.string.ls_button_close_vi)
        AccessibilityUtils.setContentDescription(
            binding.filterIcon,
            contentDescription,
            AccessibilityUtils.AccessibilityRole.NORMAL,
            MTRMobileApplication.getInstance()
        )
    }

    private fun setUpCloseButton() {
        binding.filterIcon.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * "All" is stored as an empty keyword, which addFilterOption reads back as "all" when the
     * dialog is next opened; any other label is stored exactly as shown.
     */
    private fun selectFilterOption(option: String, fragment: V3ProfilePointMonthFilterBottomSheetDialog, view: View) {
        if (option == fragment.getString(R.string.v3_ph_month_filter_all)) {
            viewModel.setSearchKeyword("")
        } else {
            viewModel.setSearchKeyword(option)
        }
        // The dialog closes right after the keyword is set, so a single tap both chooses and
        // confirms.
        fragment.dismiss()

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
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
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
