/*
 * Shows a bottom sheet listing status filters as tappable rows, each with a status icon on the
 * left and a tick or untick mark on the right. Rows are built once from the activity-scoped view
 * model's available filters. Tapping a row toggles it in the pending selection, and an observer on
 * the pending list redraws every row's mark. Reset clears filters through the view model. Apply
 * copies the pending list into the status filters and closes the sheet. The view model must be
 * fetched before the rows are built, since both the rows and the observer read from it.
 */
package com.fenbetec.mtrmobile.v3.ui.profile

import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import app.binding3.PointFilterStatusBinding
import app.viewmodel4.PointHistoryViewModel

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.parcel.SelectableFilter
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.utils.applyBoldPx16
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import utilV2.AccessibilityUtils

class V3ProfilePointStatusFilterBottomSheetDialog : BottomSheetDialogFragment() {
    private lateinit var binding: PointFilterStatusBinding
    private lateinit var viewModel: PointHistoryViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(
            /* context = */ requireActivity(),
            /* theme = */ theme
        ).apply {
            behavior.setState(4)
            behavior.setSkipCollapsed(false)
            // With dragging off the sheet cannot be swiped away; the close and apply buttons both
            // call dismiss().
            behavior.setDraggable(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PointFilterStatusBinding.inflate(
            /* inflater = */ inflater,
            /* parent = */ container,
            /* attachToParent = */ false,
        )
        binding.lifecycleOwner = activity
        // Scoped to the activity, so this sheet shares pending and applied filters with the host
        // screen that uses the same view model.
        viewModel = ViewModelProvider(requireActivity())[PointHistoryViewModel::class.java]
        // Must run after viewModel is assigned, because it reads availableFilters and registers
        // the pendingFilters observer.
        populateFilters()
        setUpClickListeners()
        setUpContentDescription()
        return binding.root
    }

    private fun setUpClickListeners() {
        binding.ivCloseButton.setOnClickListener {
            // Close dismisses without calling setStatusFilters, so the pending selection is not
            // committed here.
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.btnReset.setOnClickListener {
            // The sheet stays open after a reset; if the pending list changes, the pendingFilters
            // observer redraws the marks.
            viewModel.clearFilters()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.btnApply.setOnClickListener {
            // Commits whatever is pending at the moment of the tap, then closes the sheet.
            viewModel.setStatusFilters(viewModel.pendingFilters.value)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun setUpContentDescription() {
        // Skipped when the fragment is not attached to an activity; the descriptions use the
        // application instance as context.
        activity?.let {
            AccessibilityUtils.setContentDescription(
                /* view = */ binding.ivCloseButton,
                /* contentDescription = */ getString(R.string.ls_button_close_vi),
                /* role = */ AccessibilityUtils.AccessibilityRole.NORMAL,
                /* context = */ MTRMobileApplication.getInstance(),
            )
            AccessibilityUtils.setContentDescription(
                /* view = */ binding.btnReset,
                /* contentDescription = */ getString(R.string.v3_btn_reset),
                /* role = */ AccessibilityUtils.AccessibilityRole.BUTTON,
                /* context = */ MTRMobileApplication.getInstance(),
            )
            AccessibilityUtils.setContentDescription(
                /* view = */ binding.btnApply,
                /* contentDescription = */ getString(R.string.v3_btn_apply),
                /* role = */ AccessibilityUtils.AccessibilityRole.BUTTON,
                /* context = */ MTRMobileApplication.getInstance(),
            )
        }
    }

    /**
     * Maps a status code string to its left-hand icon. Codes "3" and "4" share the rejected icon,
     * and any other code gives 0, which setCompoundDrawablesWithIntrinsicBounds treats as no
     * drawable.
     */
    private fun getStatusIconRes(code: String): Int {
        return when (code) {
            "1" -> R.drawable.v3_status_icon_pending
            "2" -> R.drawable.v3_status_icon_approved
            "3", "4" -> R.drawable.v3_status_icon_rejected
            "5" -> R.drawable.v3_status_icon_pause
            else -> 0
        }
    }

    /**
     * True when any selected filter's code parses to the given number. For example, a selection
     * with codes "2" and "5" matches 5 but not 1. A non-numeric code makes toInt() throw.
     */
    private fun isCodeSelected(filters: List<SelectableFilter>, code: Int): Boolean {
        return filters.any { it.code.toInt() == code }
    }

    private fun populateFilters() {
        // Without available filters no rows are added and no pendingFilters observer is
        // registered.
        val availableFilters = viewModel.availableFilters.value ?: return
        // Keyed by the numeric status code. If two filters share a code, put() keeps only the
        // later view, so the earlier row never gets its mark updated.
        val filterViews = SparseArray<TextView>(availableFilters.size)
        for (filterStatus in availableFilters) {
            val textStatus = TextView(requireActivity()).apply {
                val horizontalPadding = MtrUtils.dpToPx(24)
                setPadding(horizontalPadding, 0, horizontalPadding, 0)
                compoundDrawablePadding = MtrUtils.dpToPx(8)
                gravity = Gravity.CENTER_VERTICAL
                setTextColor(requireActivity().getColor(R.color.v3_color_43515C))
                text = filterStatus.compareStr
                // The filter itself is stored as the tag so onFilterClicked can recover which
                // status was tapped.
                tag = filterStatus
                this.applyBoldPx16()
                // On API 28 and above the typeface is replaced by a weight-500 one, overriding
                // whatever applyBoldPx16 set; older versions keep the earlier typeface.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    typeface = Typeface.create(
                        /* family = */ null,
                        /* weight = */ 500,
                        /* italic = */ false,
                    )
                }
                setOnClickListener {
                    onFilterClicked(it)
                }
            }
            // Every row starts with the untick mark; the correct mark is applied when the
            // pendingFilters observer delivers a value.
            val drawableIcon = getStatusIconRes(filterStatus.code).toLong()
            val drawableEnd = R.drawable.v3_filter_untick_icon.toLong()
            textStatus.setCompoundDrawablesWithIntrinsicBounds(
                /* left = */ drawableIcon.toInt(),
                /* top = */ 0,
                /* right = */ drawableEnd.toInt(),
                /* bottom = */ 0,
            )
            var height = 56
            binding.llContent.addView(
                /* child = */ textStatus,
                /* params = */ LinearLayout.LayoutParams(
                    /* w = */ LinearLayout.LayoutParams.MATCH_PARENT,
                    /* h = */ MtrUtils.dpToPx(height),
                ),
            )

            // A thin semi-transparent black divider is added after each row, so the container
            // alternates row and divider.
            View(requireActivity()).apply {
                setBackgroundColor(
                    Color.argb(
                        160, 0, 0, 0
                    )
                )

                var width = 0.5f
                binding.llContent.addView(
                    this,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        MtrUtils.dpToPxAtLeastOne(width),
                    )
                )
            }
            filterViews.put(filterStatus.code.toInt(), textStatus)
        }
        // Fires on each change to pendingFilters, so taps, Reset and the current value all redraw
        // the marks through updateTickIcons.
        viewModel.pendingFilters.observe(this) { selectedFilters ->
            updateTickIcons(filterViews, selectedFilters)
        }
    }

    private fun updateTickIcons(
        filterViews: SparseArray<TextView>,
        selectedFilters: List<SelectableFilter>?,
    ) {
        // A null selection leaves all marks as they are rather than clearing them.
        if (selectedFilters == null) return
        for (i in 0 until filterViews.size()) {
            val code = filterViews.keyAt(i)
            val textStatus = filterViews.valueAt(i)
            val start = getStatusIconRes(code.toString())
            val top = 0
            val end = R.drawable.v3_filter_untick_icon.toLong()
            textStatus.let {
                // The right mark is the tick icon when isCodeSelected finds this row's code in the
                // selection, and the untick icon otherwise; end only serves as a non-null value
                // for takeIf. For example, with selection codes ["2"], row 2 gets the tick and row
                // 1 the untick.
                textStatus.setCompoundDrawablesWithIntrinsicBounds(
                    /* left = */ start,
                    /* top = */ top,
                    /* right = */ end.takeIf { isCodeSelected(selectedFilters, code) }?.let {
                        return@let R.drawable.v3_filter_tick_icon
                    } ?: R.drawable.v3_filter_untick_icon,
                    /* bottom = */ top,
                )
            }
        }
    }

    /**
     * Reads the SelectableFilter stored as the row's tag and asks the view model to toggle it.
     * Views without such a tag are ignored, but the click is still tracked.
     */
    private fun onFilterClicked(view: View) {
        (view.tag as? SelectableFilter)?.let {
            (view.tag as? SelectableFilter)?.let { selectedStatus ->
                viewModel.toggleFilter(selectedStatus)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // These lifecycle overrides call super first and then report the event to the analytics
        // tracking helper.
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(
            /* fragment = */ this,
            /* isVisibleToUser = */ isVisibleToUser,
        )
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(
            /* fragment = */ this,
            /* hidden = */ hidden,
        )
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(
            /* fragment = */ this,
        )
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(
            /* fragment = */ this,
        )
    }

    @SensorsDataInstrumented
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(
            view,
            savedInstanceState,
        )
        FragmentTrackHelper.onFragmentViewCreated(
            this,
            view,
            savedInstanceState,
        )
    }
}
