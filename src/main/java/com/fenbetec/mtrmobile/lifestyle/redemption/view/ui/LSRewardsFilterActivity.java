/*
 * Lets the user pick reward filters from a list and returns the selection to the caller. onCreate
 * builds the view model from the intent extras and binds it. generateTabContent turns the view
 * model's available filters into a column of tappable rows, with a tick on each selected one, and
 * each tap goes back to the view model's toggleFilter. Done packs the selected list into the
 * result intent and closes the screen, while Reset clears the selection through the view model.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSRewardsFilterBinding;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsFilterViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.parcel.SelectableFilter;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import utilV2.AccessibilityUtils;

public class LSRewardsFilterActivity extends LifeStyleBaseActivity {

    private LSRewardsFilterViewModel viewModel;
    private LSRewardsFilterBinding binding;

    /**
     * Compares the previous and current view model and filter list by reference. A different view
     * model instance rebuilds every row, and a different list instance only refreshes the ticks,
     * so a list changed in place shows no new ticks. A null view model just empties the layout.
     */
    public static void generateTabContent(LinearLayout linearLayout,
                                          LSRewardsFilterViewModel oldViewModel, List<SelectableFilter> oldFilterList,
                                          LSRewardsFilterViewModel viewModel, List<SelectableFilter> newFilterList) {

        if (viewModel == null) {
            linearLayout.removeAllViews();
            return;
        }

        if (oldViewModel != viewModel) {
            linearLayout.removeAllViews();

            Context context = linearLayout.getContext();
            TypedValue intValue = new TypedValue();
            // Resolves the theme's selectable item background once, following references, so each
            // row can use its resourceId as the pressed-state background.
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, intValue, true);

            // Sorts the view model's own list in place. The order is case-sensitive, and a filter
            // with a null title would throw.
            Collections.sort(viewModel.availableFilters,
                    (filter1, filter2) -> filter1.title.compareTo(filter2.title));

            // Each filter adds two children, a 56dp text row tagged with its filter and a 0.5dp
            // divider, so three filters give six children at indices 0 to 5.
            for (SelectableFilter filter : viewModel.availableFilters) {
                TextView textView = new TextView(context);
                int margin16 = AppUtils.dpToPx(16);
                textView.setPadding(margin16, 0, margin16, 0);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTextColor(Color.BLACK);
                textView.setText(filter.title);
                textView.setTextSize(16.0f);
                textView.setTypeface(null, Typeface.BOLD);
                textView.setBackgroundResource(intValue.resourceId);
                textView.setTag(filter);
                // The right-hand drawable is the tick when the filter is selected, and 0, meaning
                // no drawable, otherwise.
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, viewModel.hasSelectedFilter(filter) ? R.drawable.mtr_tnc_checkbox_tick : 0, 0);

                linearLayout.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(56)));

                View lineView = new View(context);
                // The divider is black at alpha 160 out of 255, about 63 percent opacity.
                lineView.setBackgroundColor(Color.argb(160, 0, 0, 0));
                linearLayout.addView(lineView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpFloatToPx(0.5f)));

                textView.setOnClickListener((view) -> {
                    viewModel.toggleFilter(filter);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
        }
        if (oldFilterList != newFilterList) { // Update check status of filter
            // Dividers fail the type and tag checks and are skipped, so with three filters only
            // children 0, 2 and 4 are updated.
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                View child = linearLayout.getChildAt(i);
                if (child instanceof TextView && child.getTag() instanceof SelectableFilter) {
                    ((TextView) child).setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            viewModel.hasSelectedFilter((SelectableFilter) child.getTag()) ? R.drawable.mtr_tnc_checkbox_tick : 0, 0);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(LSRewardsFilterViewModel.class);
        viewModel.init(getIntent().getExtras());

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_rewards_filter);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        setListener();
        setUpContentDescription();
    }

    public void setListener() {
        binding.tvDone.setOnClickListener((view) -> {
            Intent resultIntent = new Intent();
            List<SelectableFilter> selectableFilterList = viewModel.selectedFilters.getValue();
            // The extra needs an ArrayList, so the LiveData value is copied into one; when there
            // is no value the extra is null.
            ArrayList<SelectableFilter> seleted = null;
            if (selectableFilterList != null) {
                seleted = new ArrayList<>(selectableFilterList);
            }
            // Both extras go back under RESULT_OK: SELECTED_FILTER holds the copy and
            // AVAILABLE_FILTER is null.
            resultIntent.putParcelableArrayListExtra("SELECTED_FILTER", seleted);
            resultIntent.putParcelableArrayListExtra("AVAILABLE_FILTER", null);
            setResult(RESULT_OK, resultIntent);
            // finish only schedules the close, so the click is still tracked afterwards.
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        binding.tvReset.setOnClickListener((view) -> {
            // Only the view model's selection is reset here; the rows themselves are not touched.
            viewModel.resetSelected();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Gives the title, close button, Reset and Done views their spoken descriptions, all with the
     * normal role.
     */
    private void setUpContentDescription() {
        AccessibilityUtils.setContentDescription(binding.appBar.titleTextView, getString(R.string.rd_filter_page_header_vi),
                AccessibilityUtils.AccessibilityRole.NORMAL, this);
        AccessibilityUtils.setContentDescription(binding.appBar.closeButton, getString(R.string.ls_button_close_vi),
                AccessibilityUtils.AccessibilityRole.NORMAL, this);
        AccessibilityUtils.setContentDescription(binding.tvReset, getString(R.string.rd_filter_action_button_reset_vi),
                AccessibilityUtils.AccessibilityRole.NORMAL, this);
        AccessibilityUtils.setContentDescription(binding.tvDone, getString(R.string.rd_filter_action_button_done_vi),
                AccessibilityUtils.AccessibilityRole.NORMAL, this);
    }
}
