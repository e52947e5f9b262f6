/*
 * Screen where the user picks filters grouped under tabs and sends the picks back to the caller.
 * onCreate loads the view model from the intent extras and the shared static filter list, binds
 * the layout, selects the saved tab and then attaches listeners. Tab changes go into
 * viewModel.currentTab. Done returns the selected filters and current tab as an activity result
 * built by GeneralFilterSubObj.createArguments. updateCheckmarks is a static helper that clears or
 * refreshes the tick marks in a list of filter rows when the category, the tab or the selection
 * changes.
 */
package com.fenbetec.mtrmobile.lifestyle.generalPage.view.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.generalPage.dataModel.GeneralFilterSubObj;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import utilV2.AccessibilityUtils;

import filterbinding.ActivityLsGeneralFilterBinding;

import filterviewmodel.GeneralFilterViewModel;

import java.util.Iterator;
import java.util.List;

public class LSGeneralFilterActivity extends LifeStyleBaseActivity {

    private GeneralFilterViewModel viewModel;
    /**
     * Static, so one list is shared by every instance of this screen and outlives any single
     * activity; onCreate hands it to the view model.
     */
    private static List filters;
    private ActivityLsGeneralFilterBinding binding;

    /**
     * The three checks use reference comparison. A selection list changed in place keeps the same
     * reference, so it does not refresh the ticks; only a new list object does.
     */
    public static void updateCheckmarks(LinearLayout parent, GeneralFilterViewModel oldCategoryVM, int oldTabPosition, List oldSelectedFilter, GeneralFilterViewModel newCategoryVM, int newTabPosition, List newSelectedFilter) {
        // With no category view model there is nothing to show, so every row is removed.
        if (newCategoryVM == null) {
            parent.removeAllViews();
            return;
        }
        // A different view model instance or tab means the old rows belong to another group, so
        // they are cleared. The group for the current tab must exist, or requireNonNull throws.
        if (oldCategoryVM != newCategoryVM || oldTabPosition != newTabPosition) {
            parent.removeAllViews();

            Context context = parent.getContext();

            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            java.util.Objects.requireNonNull(newCategoryVM.filterGroups.get(newCategoryVM.currentTab.get()));

        }

        // Only children that are TextViews tagged with a GeneralFilterSubObj are updated. Each one
        // gets the tick drawable at its right (end) slot when isFilterSelected matches its id, and
        // 0 (no drawable) otherwise.
        if (oldSelectedFilter != newSelectedFilter) {
            for (int i = 0, n = parent.getChildCount(); i < n; i++) {
                View child = parent.getChildAt(i);
                if (child instanceof TextView && child.getTag() instanceof GeneralFilterSubObj) {
                    TextView view = (TextView) child;
                    GeneralFilterSubObj subObj = (GeneralFilterSubObj) child.getTag();
                    boolean checked = newCategoryVM.isFilterSelected(subObj.id);
                    view.setCompoundDrawablesWithIntrinsicBounds(0, 0, checked ? R.drawable.mtr_tnc_checkbox_tick : 0, 0);
                }
            }
        }
    }



    /**
     * Restores the tab stored in viewModel.currentTab. This runs before setListener adds the tab
     * listener, so selecting the tab here does not write the position back through onTabSelected.
     */
    public void initUI() {

        if (filters != null && filters.size() > 0) {
            for (Iterator iterator = filters.iterator(); iterator.hasNext();) {
                java.util.Objects.requireNonNull(iterator.next());
                throw null;
            }
        }
        if (binding.tabLayout.getTabCount() > 0) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(viewModel.currentTab.get());
            if (tab != null) {
                tab.select();
            }

            // A single tab gives no choice to make, so the bar is hidden. For example, 1 tab means
            // GONE and 3 tabs means VISIBLE.
            binding.tabLayout.setVisibility(binding.tabLayout.getTabCount() == 1 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(GeneralFilterViewModel.class);

        // Must come before the binding is created, so the layout binds to filters that are already
        // loaded.
        viewModel.initFilters(getIntent().getExtras(), filters);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_general_filter);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        initUI();
        setListener();

        setUpContentDescription();
    }

    /**
     * Done passes null as the available filters, so the result holds an empty AVAILABLE_FILTER
     * list alongside SELECTED_FILTER and LAST_TAB.
     */
    public void setListener() {

        binding.doneButton.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtras(GeneralFilterSubObj.createArguments(viewModel.selectedFilters.getValue(), null, viewModel.currentTab.get()));
            setResult(RESULT_OK, intent);
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        binding.resetButton.setOnClickListener(view -> {
            viewModel.resetSelected();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewModel.currentTab.set(tab.getPosition());
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Skips labelling when the application reports no current activity or that activity is
     * finishing.
     */
    private void setUpContentDescription(){
        if(MTRMobileApplication.getCurrentActivity() == null || MTRMobileApplication.getCurrentActivity().isFinishing()){
            return;
        }

        AccessibilityUtils.setContentDescription(binding.header.title, getString(R.string.mm_filter_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setContentDescription(binding.header.closeButton, getString(R.string.ls_button_close_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setContentDescription(binding.resetButton, getString(R.string.mm_filter_reset_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setContentDescription(binding.doneButton, getString(R.string.mm_filter_done_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
    }
}
