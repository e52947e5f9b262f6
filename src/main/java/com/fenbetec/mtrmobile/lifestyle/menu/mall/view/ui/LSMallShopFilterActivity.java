/*
 * Lets the user pick shop filters under tabs (category, location and privilege) and sends the
 * chosen set back to the screen that opened it. onCreate gets the view model, seeds it from the
 * intent extras and only then binds the layout, so the first bind reads prepared state. After
 * binding it selects the stored tab, wires the listeners and sets the accessibility labels. Tab
 * changes write selectedIndex. The static renderFilterOptions builds one tappable row per matching
 * filter, and taps toggle the filter in the view model. Done returns the selected filters and the
 * current tab index with RESULT_OK.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.parcel.SelectableFilter;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import utilV2.AccessibilityUtils;
import app.databinding7.MallFilterBinding;
import app.mall.FilterViewModel;

public class LSMallShopFilterActivity extends LifeStyleBaseActivity {

    private MallFilterBinding binding;
    private FilterViewModel viewModel;

    private void setUpContentDescription() {
        // Labels are applied only when the app-wide current activity exists and is not finishing;
        // that check is on the globally tracked activity, not necessarily this instance.
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            AccessibilityUtils.setContentDescription(binding.appBar.titleTextView, getString(R.string.mm_filter_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
            AccessibilityUtils.setContentDescription(binding.appBar.closeButton, getString(R.string.ls_button_close_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
            AccessibilityUtils.setContentDescription(binding.tabCategory, getString(R.string.mm_category_filter_header_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
            AccessibilityUtils.setContentDescription(binding.tabLocation, getString(R.string.mm_location_filter_header_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
            AccessibilityUtils.setContentDescription(binding.resetButton, getString(R.string.mm_filter_reset_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
            AccessibilityUtils.setContentDescription(binding.doneButton, getString(R.string.mm_filter_done_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(FilterViewModel.class);
        // init runs on every onCreate, including after recreation, with whatever extras the
        // launching intent carried.
        viewModel.init(getIntent().getExtras());

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_shop_filter);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        initUI();
        setListener();
        setUpContentDescription();
    }

    public void initUI(){
        // getTabAt returns null for an index with no tab, in which case nothing is selected.
        // initUI runs before setListener, so this selection does not reach the listener's tracking
        // or its write-back.
        TabLayout.Tab tab = binding.tabLayout.getTabAt(viewModel.selectedIndex.get());
        if (tab != null) tab.select();

    }

    // Rebuilds the rows when the view model or tab changes, otherwise only refreshes the tick marks
    public static void renderFilterOptions(LinearLayout l, FilterViewModel oldViewModel, int oldCategory, List oldFilteredList, FilterViewModel newViewModel, int category, List newFilteredList){

        // A null view model leaves the container empty and skips the tick refresh below, which
        // needs the view model.
        if (newViewModel == null){
            l.removeAllViews();
            return;
        }
        // Rows are rebuilt only when the view model instance or the tab index differs from the
        // previous call. Toggling a filter changes only the filtered list, so just the tick pass
        // below runs and existing rows are kept.
        if (oldViewModel != newViewModel || oldCategory != category) {

            l.removeAllViews();
            Context ctx = l.getContext();
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = ctx.getTheme();
            // The ripple background is resolved once from the theme and reused for every row.
            theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);

            for (SelectableFilter s : newViewModel.filters) {
                // Tab index maps to the filter type: 0 is category, 1 is location, 2 is privilege. Any other
                // index builds no rows.
                if (category == 0 && s.type.equals("category") || category == 1 && s.type.equals("location") || category == 2 && s.type.equals("privilege")) {
                    TextView v = new TextView(ctx);
                    int paddingH = AppUtils.dpToPx(16);
                    v.setPadding(paddingH, 0, paddingH, 0);
                    v.setGravity(Gravity.CENTER_VERTICAL);
                    v.setTextColor(Color.BLACK);
                    v.setAllCaps(false);
                    v.setText(s.title);
                    v.setTextSize(16);
                    v.setTypeface(null, Typeface.BOLD);
                    v.setBackgroundResource(typedValue.resourceId);

                    // The tag is how the refresh pass finds which filter a row stands for.
                    v.setTag(s);
                    v.setCompoundDrawablesWithIntrinsicBounds(0, 0, newViewModel.hasSelectedFilter(s) ? R.drawable.mtr_tnc_checkbox_tick : 0, 0);

                    l.addView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(56)));
                    // The divider has no tag, so the refresh loop skips it.
                    View divider = new View(ctx);
                    divider.setBackgroundColor(Color.argb(160, 0, 0, 0));
                    l.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpFloatToPx((float) 0.5)));

                    // The click does not redraw the tick here; the tick changes when this method
                    // is called again with a different filtered list.
                    v.setOnClickListener(view -> toggleFilterOnClick(newViewModel, s, view));
                }
            }
        }

        // This is a reference comparison. Rows built above already got their tick at creation, so
        // an unchanged list needs no pass.
        if (oldFilteredList != newFilteredList)
            for (int i = 0; i < l.getChildCount(); i++) {
                View v = l.getChildAt(i);

                if (v instanceof TextView && v.getTag() instanceof SelectableFilter)
                    ((TextView) v).setCompoundDrawablesWithIntrinsicBounds(0, 0, newViewModel.hasSelectedFilter((SelectableFilter) v.getTag()) ? R.drawable.mtr_tnc_checkbox_tick : 0, 0);
            }
    }

    private static void toggleFilterOnClick(FilterViewModel viewModel, SelectableFilter selectableFilter, View view){
        viewModel.toggleFilter(selectableFilter);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setListener() {

        // The second argument of createBundleWithTab is passed as null; the current tab index goes
        // back with the filters. Tracking runs after finish().
        binding.doneButton.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtras(SelectableFilter.createBundleWithTab(viewModel.selectedFilters.getValue(),null,viewModel.selectedIndex.get()));
            setResult(RESULT_OK, intent);
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        binding.resetButton.setOnClickListener(view -> {
            // Clearing happens in the view model; the rows update only through the filtered-list
            // pass.
            viewModel.resetSelected();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Storing the position here is what the Done button later returns as the selected
                // tab.
                viewModel.selectedIndex.set(tab.getPosition());
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this,tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }




}
