/*
 * Builds a two-tab filter screen by hand, filling one container with rows for either categories or
 * privileges. Each row is a label plus a thin divider. Each row registers its own observer on the
 * view model's selection list so it can show or clear a tick, and a click on a row asks the view
 * model to toggle that entry. Choosing a tab, or receiving a category load while the first tab is
 * showing, rebuilds the container and replaces every row observer. The done path packs the
 * selections into a result intent and sends analytics events, while the close button leaves
 * without setting a result.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.shop.view.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.common.ShopCategoryFilterViewModel;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.analytics2.AnalyticsEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import utilV2.AccessibilityUtils;

import app.shop.ShopCategoryArgs;

import app.databinding2.TabbedScreenBinding;

/**
 * Shop filter screen with two tabs. Tab position 0 lists categories and any other position lists
 * privileges. The selections live in ShopCategoryFilterViewModel and are returned only through
 * onBackPressed.
 */
public class LSShopShoppingFilterActivity extends LifeStyleBaseActivity {
    private TabbedScreenBinding binding;
    private ShopCategoryFilterViewModel viewModel;
    private String stationName = "";
    /**
     * Observers registered by the current rows are kept here so the next rebuild can detach them;
     * otherwise old observers would keep running against removed labels and pile up on every tab
     * switch.
     */
    private final List<Observer<List<WelraRiaCategory>>> categoryObservers = new ArrayList<>();
    private final List<Observer<ArrayList<String>>> privilegeObservers = new ArrayList<>();

    /**
     * Detaches every row observer from both LiveData lists and empties both tracking lists,
     * leaving no row observer registered.
     */
    private void removeRowObservers() {
        for (Observer<List<WelraRiaCategory>> o : categoryObservers) {
            viewModel.categories.removeObserver(o);
        }
        categoryObservers.clear();
        for (Observer<ArrayList<String>> o : privilegeObservers) {
            viewModel.selectedPrivileges.removeObserver(o);
        }
        privilegeObservers.clear();
    }

    /**
     * The container and the observers are cleared before the null check, so a null list leaves an
     * empty screen rather than stale rows. Each category adds two children, a 56dp label and a
     * 0.5dp divider, so n categories give 2n children.
     */
    private void addCategoryViews(List<WelraRiaCategory> categories) {
        binding.container.removeAllViews();
        removeRowObservers();
        if (categories == null) {
            return;
        }
        for (int i = 0; i < categories.size(); i++) {
            TextView label = new TextView(this);
            int sidePadding = AppUtils.dpToPx(16);
            label.setPadding(sidePadding, 0, sidePadding, 0);
            label.setGravity(Gravity.CENTER_VERTICAL);
            label.setTextColor(Color.BLACK);
            label.setText(categories.get(i).title);
            label.setTextSize(16);
            label.setTypeface(null, Typeface.BOLD);
            int viewHeight = AppUtils.dpToPx(56);
            binding.container.addView(label, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewHeight));

            View divider = new View(this);
            divider.setBackgroundColor(Color.argb(160, 0, 0, 0));
            binding.container.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpFloatToPx(0.5f)));

            // The loop index is copied into a local so the lambdas below capture this row's
            // position rather than the changing loop variable.
            int index = i;
            Observer<List<WelraRiaCategory>> observer = c -> updateCategoryCheck(categories, index, label, c);
            categoryObservers.add(observer);
            // Observing with the activity as owner ties the observer to its lifecycle, and
            // LiveData hands the current selection to a new observer once the owner is active, so
            // the tick is drawn without waiting for a change.
            viewModel.categories.observe(this, observer);
            label.setOnClickListener(v -> onCategoryClicked(categories, index, v));
        }
    }

    private void addPrivilegeViews(ArrayList<String> privileges) {
        binding.container.removeAllViews();
        removeRowObservers();
        // A null or empty list leaves the container empty after clearing.
        if (privileges != null && privileges.size() > 0) {
            for (int i = 0; i < privileges.size(); i++) {
                TextView label = new TextView(this);
                int sidePadding = AppUtils.dpToPx(16);
                label.setPadding(sidePadding, 0, sidePadding, 0);
                label.setGravity(Gravity.CENTER_VERTICAL);
                label.setTextColor(Color.BLACK);
                // Only these three keys get a label; any other key leaves the row with no text but
                // still clickable. The checks are separate ifs, and at most one can match a given
                // key.
                if (privileges.get(i).equals("privileges_accept_mtr_points")) {
                    label.setText(getString(R.string.detail_point_bouns));
                }
                if (privileges.get(i).equals("privileges_accept_cash_coupon")) {
                    label.setText(getString(R.string.detail_voucher_accpet));
                }
                if (privileges.get(i).equals("privileges_accept_evoucher")) {
                    label.setText(getString(R.string.detail_evoucher_accpet));
                }
                label.setTextSize(16);
                label.setTypeface(null, Typeface.BOLD);
                int viewHeight = AppUtils.dpToPx(56);
                binding.container.addView(label, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewHeight));

                View divider = new View(this);
                divider.setBackgroundColor(Color.argb(160, 0, 0, 0));
                binding.container.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpFloatToPx(0.5f)));

                int index = i;
                Observer<ArrayList<String>> observer = p -> updatePrivilegeCheck(privileges, index, label, p);
                privilegeObservers.add(observer);
                viewModel.selectedPrivileges.observe(this, observer);
                label.setOnClickListener(v -> onPrivilegeClicked(privileges, index, v));
            }
        }
    }

    /**
     * Matches by category code rather than by object, so a category object not shared with the
     * selection list still shows as selected. For example, with selected codes A and C and this
     * row's code C, the scan sets checked to true and the tick goes into the right-hand drawable
     * slot; 0 clears it.
     */
    private static void updateCategoryCheck(List<WelraRiaCategory> categories, int index, TextView label, List<WelraRiaCategory> c) {
        boolean checked = false;
        for (int i = 0; i < c.size(); i++) {
            if (c.get(i).code.equals(categories.get(index).code)) {
                checked = true;
            }
        }

        label.setCompoundDrawablesWithIntrinsicBounds(0, 0, checked ? R.drawable.mtr_tnc_checkbox_tick : 0, 0);

    }

    private void onCategoryClicked(List<WelraRiaCategory> categories, int index, View v) {
        viewModel.toggleCategory(categories.get(index));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * A null selection list leaves the row's current tick unchanged instead of clearing it.
     */
    private static void updatePrivilegeCheck(ArrayList<String> privileges, int index, TextView label, ArrayList<String> c) {
        if (c != null) {
            boolean checked = false;
            for (int i = 0; i < c.size(); i++) {
                if (c.get(i).equals(privileges.get(index))) {
                    checked = true;
                }
            }

            label.setCompoundDrawablesWithIntrinsicBounds(0, 0, checked ? R.drawable.mtr_tnc_checkbox_tick : 0, 0);
        }
    }

    private void onPrivilegeClicked(ArrayList<String> privileges, int index, View v) {
        viewModel.togglePrivilege(privileges.get(index));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Calling the superclass back handling skips onBackPressed here, so no result intent is set
     * and no analytics event is sent.
     */
    private void onCloseClicked(View v) {
        superBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void setListener() {
        // getSelectedTabPosition returns -1 when no tab is selected, so "<= 0" covers both that
        // state and the category tab. This keeps a late category load from replacing privilege
        // rows.
        viewModel.allCategories.observe(this, categories -> {
            if (categories != null && binding.tabLayout.getSelectedTabPosition() <= 0) {
                addCategoryViews(categories);
            }
        });

        // The first label is the done action and goes through onBackPressed, which builds the
        // result.
        binding.labelFirst.setOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        binding.labelSecond.setOnClickListener(v -> {
            // Resetting the selection changes the observed lists, and the row observers then
            // redraw the ticks.
            viewModel.resetSelected();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        binding.appBar.closeButton.setOnClickListener(v -> onCloseClicked(v));

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The chosen tab is stored in the view model before the rows are rebuilt from the
                // current LiveData values. A null value gives an empty list.
                viewModel.selectedTab.set(tab.getPosition());
                if (tab.getPosition() == 0) {
                    renderCategories(viewModel.allCategories.getValue());
                } else {
                    renderPrivileges(viewModel.privileges.getValue());
                }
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

    private void setUpContentDescription() {
        // Content descriptions are skipped when no current activity is known or it is finishing.
        if (MTRMobileApplication.getCurrentActivity() == null || MTRMobileApplication.getCurrentActivity().isFinishing())
            return;

        AccessibilityUtils.setContentDescription(this.binding.appBar.closeButton, this.getString(R.string.ls_button_close_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);

        AccessibilityUtils.setContentDescription(this.binding.labelSecond, this.getString(R.string.shop_reset_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);

        AccessibilityUtils.setContentDescription(this.binding.labelFirst, this.getString(R.string.shop_done_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
    }

    private void renderCategories(List<WelraRiaCategory> categories) {
        addCategoryViews(categories);
    }

    private void renderPrivileges(ArrayList<String> privileges) {
        addPrivilegeViews(privileges);
    }


    public void superBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The result carries the category args under "result" and the privilege keys under
        // "selectedprivileges", which may be null. Analytics run only when at least one of the two
        // lists is non-null.
        Intent result = new Intent();
        result.putExtra("result", ShopCategoryArgs.buildCategoryArgs(viewModel.categories.getValue(), null));
        result.putStringArrayListExtra("selectedprivileges",viewModel.selectedPrivileges.getValue());

        if(viewModel.categories.getValue()!=null || viewModel.selectedPrivileges.getValue()!=null) {
            HashMap infos = HockeyAppLogger.getInstance().getProperties();
            StringBuilder categorysb,uidsb,privilegesb;
            uidsb = new StringBuilder();
            categorysb =   new StringBuilder();
            privilegesb = new  StringBuilder();
            if(viewModel.categories.getValue()!=null) {
                for(WelraRiaCategory category : viewModel.categories.getValue()){
                    // A comma is put before every item and the first one is stripped later. For
                    // example, uids 5 and 9 give ",5,9", which becomes "5,9".
                    uidsb.append(",").append(category.uid);
                    categorysb.append(",").append(category.title);
                }
            }
            // The first event carries category uids. An empty builder stores an empty string.
            infos.put("shopsCategories", uidsb.length()>0?uidsb.substring(1):uidsb.toString());
            HockeyAppLogger.getInstance().track(AnalyticsEvent.VIEW_SHOP_CATEGORY);


            // The properties are fetched again and the privilege builder is recreated before the
            // second event is filled.
            infos = HockeyAppLogger.getInstance().getProperties();
            infos.put("trigger","FiterDoneButton");
            infos.put("source",TextUtils.isEmpty(stationName)?"":stationName);
            privilegesb = new StringBuilder();
            if(viewModel.selectedPrivileges.getValue()!=null) {
                for (String name : viewModel.selectedPrivileges.getValue()) {
                    // Privilege keys are turned into fixed English labels for the analytics
                    // property. Unknown keys add nothing.
                    if(name.equals("privileges_accept_mtr_points")){
                        privilegesb.append(",").append("Eligible to MTR Points") ;
                    }
                    if(name.equals("privileges_accept_cash_coupon")){
                        privilegesb.append(",").append("Accept MTR Shops Cash Coupon") ;
                    }
                    if(name.equals("privileges_accept_evoucher")){
                        privilegesb.append(",").append("Accept MTR Shops eCash Voucher") ;
                    }
                }
            }
            // The second event overwrites the category property with titles and adds the reward
            // type, each only when something was selected.
            if(categorysb.length() > 0)
                infos.put("shopsCategories", categorysb.length()>0?categorysb.substring(1):categorysb.toString() );

            if(privilegesb.length() > 0)
                infos.put("rewardstype",  privilegesb.length()>0?privilegesb.substring(1):privilegesb.toString());
            HockeyAppLogger.getInstance().track(AnalyticsEvent.SHOP_DIRECTORY);

        }


        // The result must be set before the superclass back handling finishes the activity, or the
        // caller would not receive it.
        setResult(RESULT_OK, result);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getStringExtra returns null when the key is absent, which is why the analytics step
        // tests stationName with TextUtils.isEmpty.
        if(getIntent().getExtras()!=null)
            stationName=getIntent().getStringExtra("stationName");
        // The view model is initialised from the extras before binding, so the layout sees the
        // initial state. setListener comes after binding because it uses the bound views.
        viewModel = ViewModelProviders.of(this).get(ShopCategoryFilterViewModel.class);
        viewModel.init(getIntent().getExtras());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_shop_shopping_directory_filter);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        setListener();
        setUpContentDescription();
    }
}
