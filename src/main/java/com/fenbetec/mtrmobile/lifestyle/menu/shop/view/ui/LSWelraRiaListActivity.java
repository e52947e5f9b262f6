/*
 * Runs a station shop list screen with search, removable filter chips and two lists backed by a
 * WelraRiaViewModel. onCreate initialises the view model from the intent extras, logs a page event
 * when a station alias extra is present, binds the layout, and then initUI wires the observers,
 * the filter button and both ShopListAdapters. The filter button opens the filter screen with
 * request code 209, and onActivityResult applies the returned category bundle and privilege
 * selection.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.shop.view.ui;

import ui.shop.adapter.WelraRiaAdapter2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.common.WelraRiaViewModel;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.SpaceItemDecoration;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.analytics2.AnalyticsEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.databinding2.StationShopsBaseBinding;

import lifestyle.adapters.ShopListAdapter;

import utilV2.AccessibilityUtils;

public class LSWelraRiaListActivity extends LifeStyleBaseActivity implements WelraRiaAdapter2.ShopClickListener {

    private WelraRiaViewModel viewModel;
    private StationShopsBaseBinding binding;
    private ShopListAdapter shopListAdapter;
    private ShopListAdapter secondShopListAdapter;

    private String stationName = "";

    /**
     * The tag must print as an integer position; parseInt throws otherwise, and that position is
     * passed to removeCategoryAt.
     */
    private View.OnClickListener tagClickListener = (view) -> {
        viewModel.removeCategoryAt(Integer.parseInt(view.getTag().toString()));

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(WelraRiaViewModel.class);
        viewModel.init(getIntent().getExtras());

        if (getIntent().getExtras() != null) {
            stationName = getIntent().getStringExtra("stationName");
        }

        // TextUtils.isEmpty covers both a missing and an empty alias extra, so no page event is
        // logged in either case.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("SHOP_SELECTED_STATION_ALIAS"))) {
            Map analyticsShopListPageMap = new HashMap();
            analyticsShopListPageMap.put("station", getIntent().getStringExtra("SHOP_SELECTED_STATION_ALIAS"));
            AnalyticsTracker.getInstance().trackEvent("Shop Directory Page", analyticsShopListPageMap); //Analytics
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_station_shop_list);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        initUI();
        setUpContentDescription();
    }

    private void setUpContentDescription() {
        if (MTRMobileApplication.getCurrentActivity() == null || MTRMobileApplication.getCurrentActivity().isFinishing())
            return;
        AccessibilityUtils.setContentDescription(binding.appBar.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setContentDescription(binding.appBar.searchButton, getString(R.string.ls_button_search_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setContentDescription(binding.appBar.filterButton, getString(R.string.ls_button_filter_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
    }

    private static void ignoreList(List list) {
        // Intentionally empty; the list is observed without using its value
    }

    private void initUI() {
        // This gives filteredShops an active observer tied to this activity's lifecycle, while the
        // callback discards each value.
        viewModel.filteredShops.observe(this, LSWelraRiaListActivity::ignoreList);

        // The visible count follows displayedShops, not filteredShops.
        viewModel.displayedShops.observe(this, result -> updateResultCount(result));

        binding.appBar.filterButton.setOnClickListener(view -> {
            Intent intent = new Intent(this, LSShopShoppingFilterActivity.class);
            intent.putExtras(viewModel.saveState());
            intent.putExtra("stationName", stationName);
            // pointsFilters goes out under the key "privileges" and privilegeFilters under
            // "selectedprivileges", the same keys the filter screen returns.
            intent.putStringArrayListExtra("privileges", viewModel.pointsFilters.getValue());
            intent.putStringArrayListExtra("selectedprivileges", viewModel.privilegeFilters.getValue());
            // The request code must match the check of 209 in onActivityResult.
            startActivityForResult(intent, 209);

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        binding.appBar.setOnTextChanged((s, start, before, count) -> onSearchTextChanged(s, start, before, count));

        binding.appBar.setOnCancelClickListener((view) -> onSearchCancelClick(view));
        binding.setFilterEnabled(binding.appBar.searchActive);

        binding.setFilterRemoveListener(tagClickListener);

        shopListAdapter = new ShopListAdapter(this, false);
        // setHasFixedSize tells RecyclerView that item changes do not resize the list itself; only
        // this list gets the spacing decoration.
        binding.shopList.setHasFixedSize(true);
        binding.shopList.addItemDecoration(new SpaceItemDecoration());
        binding.setItemsHandler(shopListAdapter);

        // The second adapter uses the one-argument constructor, unlike the first, which passes
        // false explicitly.
        secondShopListAdapter = new ShopListAdapter(this);
        binding.categoryList.setHasFixedSize(true);
        binding.setShopsHandler(secondShopListAdapter);
    }

    private void onSearchCancelClick(View view) {
        viewModel.clearSearch();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    private void onSearchTextChanged(CharSequence s, int start, int before, int count) {
        // Each edit sets the search text immediately.
        viewModel.setSearchText(s.toString());
    }

    private void updateResultCount(List result) {
        // A null or empty result shows a count of zero.
        binding.resultCount.setText(String.valueOf(result != null ? result.size() : 0));
    }

    @Override
    public void onShopClick(WelraRia shop) {
        //HockeyApp Logger
        Map params = HockeyAppLogger.getInstance().getParams();
        params.put("station", viewModel.stationAlias);
        params.put("shop", shop.uid);
        HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.VIEW_SHOP);
        //Analytics
        Map shopDetailMap = new HashMap();
        shopDetailMap.put("Shop ID", shop.uid);
        AnalyticsTracker.getInstance().trackEvent("MTR Shops > Shop Directory > Click Shop", shopDetailMap);
        // The keyboard is hidden before the detail screen opens.
        AppUtils.hideSoftKeyboard(this);

        Intent intent = new Intent(this, LSWelraRiaDetailActivity.class);
        intent.putExtra(WelraRia.class.getSimpleName(), shop);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any result carrying data is applied.
        if (requestCode == 209 && null != data) {
            // The bundle is null if the result lacks a "result" extra, and it is passed on
            // unchanged.
            scheduleUpdateAfterOnActivityResult(data.getBundleExtra("result"), (bundle) -> {
                applyFilterBundle((Bundle) bundle);
            });

            // Sync the privileges selected on the filter page
            ArrayList<String> selectedPrivilagesStationShopsDirectoryEntries = data.getStringArrayListExtra("selectedprivileges");
            // privilegeFilters is replaced even when the extra is missing, which sets it to null.
            viewModel.privilegeFilters.setValue(selectedPrivilagesStationShopsDirectoryEntries);
        }
    }

    private void applyFilterBundle(Bundle bundle) {
        viewModel.restoreCategories(bundle);
    }

    @Override
    public void onBackPressed() {
        // An active search is cleared first, so leaving the screen takes a second back press.
        if (binding.appBar.searchActive.get()) {
            binding.appBar.clearSearch();
        } else {
            super.onBackPressed();
        }
    }
}
