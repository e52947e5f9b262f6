/*
 * Shows a list of filter rows, one per entry in the view model's selected filters list, ordered by
 * the numeric value of each entry's compare string. Tapping a row asks the view model to toggle
 * that filter. An observer on the view model's filter LiveData then redraws the tick on every row.
 * The subtitle returns the current filter list to the caller with RESULT_OK, and the title clears
 * all filters.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.parcel.SelectableFilter;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Collections;
import java.util.List;

import app.binding10.BasePointFilterBinding;

import app.profile.viewmodel.FilterViewModel;

import utilV2.AccessibilityUtils;

public class LSProfilePointFilterActivity extends LifeStyleBaseActivity implements View.OnClickListener {

    private BasePointFilterBinding binding;
    private FilterViewModel viewModel;

    /**
     * initialize UI
     */
    private void initUI() {
        // With no list, no rows are built and no observer is registered, so the page stays empty.
        List<SelectableFilter>  rewardCategoryFilters = viewModel.selectedFilters;
        if (rewardCategoryFilters == null) {
            return;
        }
        // Rows are keyed by their parsed code. If two filters share a code, the later row replaces
        // the earlier one in the map, and the earlier row never gets a tick.
        SparseArray<TextView> filterMap = new SparseArray<>(rewardCategoryFilters.size());
        // Sorts the view model's list in place. It compares numbers, not strings, so compare
        // strings "9" and "10" give 9 before 10. A non-numeric value makes parseInt throw.
        Collections.sort(rewardCategoryFilters, (o1, o2) -> compareFilterIds(o1, o2));

        for (SelectableFilter selectableFilter : rewardCategoryFilters) {
            TextView filterItem = new TextView(this);
            int padding = AppUtils.dpToPx(16);
            filterItem.setPadding(padding, 0, padding, 0);
            filterItem.setGravity(Gravity.CENTER_VERTICAL);
            filterItem.setTextColor(Color.BLACK);
            filterItem.setText(selectableFilter.title);
            // The filter is stored as the tag so onClick can find which filter a row stands for.
            filterItem.setTag(selectableFilter);
            filterItem.setTextSize(16);
            filterItem.setTypeface(null, Typeface.BOLD);
            filterItem.setOnClickListener(this);
            // Each 56dp row is followed by a 0.5dp divider, so the container holds two children
            // per filter.
            binding.contentLayout.addView(filterItem, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(56)));

            View line = new View(this);
            line.setBackgroundColor(Color.argb(160, 0, 0, 0));
            binding.contentLayout.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpFloatToPx(0.5f)));
            int categoryId = Integer.parseInt(selectableFilter.code);
            filterMap.put(categoryId, filterItem);
        }
        // Registered only after every row is in the map; each emission recalculates the tick on
        // all rows.
        viewModel.filtersLiveData.observe(this, filteredSelectedItems -> updateCheckmarks(filterMap, filteredSelectedItems));
    }

    private void setUpContentDescription() {
        Activity app = MTRMobileApplication.getCurrentActivity();
        if (app == null || app.isFinishing()) {
            return;
        }
        AccessibilityUtils.setContentDescription(binding.appBar.closeButton, getString(R.string.ls_button_close_vi), AccessibilityUtils.DescriptionType.NORMAL, mContext);
    }
    
    /**
     * Linear scan that parses each code on every call. Combined with updateCheckmarks, one update
     * costs rows × selected items.
     */
    private boolean containsFilterId(List<SelectableFilter> rewardCategory, int selectedCategoryId) {
        for (SelectableFilter id : rewardCategory) {
            if (Integer.parseInt(id.code) == selectedCategoryId) {
                return true;
            }
        }
        return false;
    }
    
    private static int compareFilterIds(SelectableFilter filter1, SelectableFilter filter2) {
        return Integer.compare(Integer.parseInt(filter1.compareStr), Integer.parseInt(filter2.compareStr));
    }

    private void updateCheckmarks(SparseArray<TextView> filterMap, List<SelectableFilter> filteredSelectedItems) {
        // A null emission leaves the ticks as they are, while an empty list clears every tick.
        if (filteredSelectedItems == null) {
            return;
        }
        for (int i = 0; i < filterMap.size(); i++) {
            int categoryId = filterMap.keyAt(i);
            TextView itemView = filterMap.valueAt(i);
            boolean isSelected = containsFilterId(filteredSelectedItems, categoryId);
            // A drawable id of 0 removes the right-hand drawable, which clears the tick.
            itemView.setCompoundDrawablesWithIntrinsicBounds(0, 0, isSelected ? R.drawable.mtr_tnc_checkbox_tick : 0, 0);
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the filter rows carry a SelectableFilter tag, so other clicks are just tracked.
        if (v.getTag() instanceof SelectableFilter) {
            viewModel.toggleFilter((SelectableFilter) v.getTag());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(FilterViewModel.class);
        // Must run before initUI, which reads the view model's selected filters.
        viewModel.init(getIntent().getExtras());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_profile_point_filter);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        initUI();
        setListener();
        setUpContentDescription();
    }


    public void setListener() {
        binding.subtitleText.setOnClickListener(view -> {
            Intent intent = new Intent();
            // The result bundle is built from the LiveData's current value, passing null and 0 as
            // the tab arguments.
            intent.putExtras(SelectableFilter.createBundleWithTab(viewModel.filtersLiveData.getValue(), null, 0));
            setResult(RESULT_OK, intent);
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        binding.titleText.setOnClickListener(view -> {
            viewModel.clearFilters();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }
}
