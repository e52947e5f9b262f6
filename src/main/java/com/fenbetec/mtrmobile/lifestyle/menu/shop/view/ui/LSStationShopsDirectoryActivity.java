/*
 * Runs a station shop directory screen with a search bar, removable filter chips and two paged
 * lists, all backed by a ShopListViewModel. onCreate reads the station name, initialises the view
 * model from the intent extras and binds the layout before initUI wires the observers and
 * listeners, so the binding must exist first. Scrolling near the end of either list asks the view
 * model for its next page, and page states drive a loading indicator and error dialogs. The filter
 * button opens a filter screen with request code 209, and the returned bundle and privilege
 * selection are fed back into the view model.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.shop.view.ui;

import ui.shop.adapter.WelraRiaAdapter2;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ShopListViewModel;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.pager.LSCMSPagedResource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.analytics2.AnalyticsEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.databinding2.StationShopsCategoryBinding;

import lifestyle.adapters.PagedShopAdapter;

import utilV2.AccessibilityUtils;

public class LSStationShopsDirectoryActivity extends LifeStyleBaseActivity implements WelraRiaAdapter2.ShopClickListener {

    private ShopListViewModel viewModel;
    private StationShopsCategoryBinding binding;

    /**
     * Stays empty when the intent has no extras; if extras exist but lack the "stationName" key,
     * getStringExtra yields null and that null is what onFilterClick forwards.
     */
    private String stationName = "";


    /**
     * The clicked view's tag must print as an integer, such as the running index that
     * populateFilterChips sets; any other tag makes parseInt throw NumberFormatException.
     */
    private View.OnClickListener tagClickListener = (view) -> {
        viewModel.removeCategory(Integer.parseInt(view.getTag().toString()));

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() != null) {
            stationName = getIntent().getStringExtra("stationName");
        }
        // ViewModelProviders returns the same instance across configuration changes, so init runs
        // again on that instance each time onCreate runs.
        viewModel = ViewModelProviders.of(this).get(ShopListViewModel.class);
        viewModel.init(getIntent().getExtras());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_station_shops_directory);
        binding.setViewModel(viewModel);
        // Without a lifecycle owner, the bound layout would not observe the view model's LiveData.
        binding.setLifecycleOwner(this);

        initUI();
        setUpContentDescription();

        //Analytics
        Map shopActivityMap = new HashMap();
        // The "station" value is read only after viewModel.init has processed the intent extras.
        shopActivityMap.put("station", viewModel.selectedCategoryUid);

        AnalyticsTracker.getInstance().trackEvent("Shop Directory Page", shopActivityMap);
    }

    private void setUpContentDescription() {
        // The check is against the application-wide current activity, not this instance; if that
        // activity is null or finishing, no content descriptions are set.
        if (MTRMobileApplication.getCurrentActivity() == null || MTRMobileApplication.getCurrentActivity().isFinishing())
            return;
        AccessibilityUtils.setContentDescription(binding.appBar.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setContentDescription(binding.appBar.searchButton, getString(R.string.ls_button_search_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setContentDescription(binding.appBar.filterButton, getString(R.string.ls_button_filter_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
    }

    private void initUI() {
        viewModel.results.observe(this, result -> updateResultCount(result));

        binding.appBar.filterButton.setOnClickListener(this::onFilterClick);

        binding.appBar.setOnTextChanged((s, start, before, count) -> onSearchTextChanged(s, start, before, count));

        binding.appBar.setOnCancelClickListener((view) -> onSearchCancelClick(view));
        // The observable itself is passed, not its current value, so the filter state follows
        // searchActive as it changes.
        binding.setFilterEnabled(binding.appBar.searchActive);

        binding.setFilterRemoveListener(tagClickListener);

        // The items handler reloads shops through onLoadNextPageClick, while the shops handler
        // reloads all stations through onReloadClick.
        PagedShopAdapter shopListAdapter = new PagedShopAdapter(this, this::onLoadNextPageClick);
        binding.setItemsHandler(shopListAdapter);
        PagedShopAdapter secondShopListAdapter = new PagedShopAdapter(this, this::onReloadClick);
        binding.setShopsHandler(secondShopListAdapter);

        // Shop page states go through handleResourceState, which manages loading and pagination,
        // while all-stations states only go through showResourceError.
        viewModel.shopsPagerObservable.observe(this, this::handleResourceState);
        viewModel.allStationsPagerObservable.observe(this, this::showResourceError);

        binding.shopList.setItemAnimator(null);
        binding.categoryList.setItemAnimator(null);
        binding.shopList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // This per-listener flag stops loadMoreShops from firing on every scroll event of one
            // gesture; it resets when scrolling settles or stops.
            private boolean isLoadingMore = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // RecyclerView also calls onScrolled with zero offsets after a layout pass, and
                // those calls must not trigger loading.
                if (dy == 0 || isLoadingMore) {
                    return;
                }

                // The cast assumes a LinearLayoutManager; any other layout manager throws
                // ClassCastException here.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (manager == null || adapter == null || adapter.getItemCount() == 0) {
                    return;
                }

                // With 20 items the threshold is 17, so loading starts once position 17 is fully
                // visible. With 2 items the threshold is -1, and even the -1 NO_POSITION result
                // satisfies it.
                int threshold = adapter.getItemCount() - 3;
                int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();

                if (lastVisibleItem >= threshold) {
                    isLoadingMore = true;
                    viewModel.loadMoreShops();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Resetting on SETTLING as well as IDLE means a fling can trigger one more load
                // after the finger lifts.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING || newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isLoadingMore = false;
                }
            }
        });

        // This mirrors the shop list listener but loads more stations, and it also hides the
        // keyboard when a drag begins.
        binding.categoryList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean isLoadingMore = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dy == 0 || isLoadingMore) {
                    return;
                }

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (manager == null || adapter == null || adapter.getItemCount() == 0) {
                    return;
                }

                int threshold = adapter.getItemCount() - 3;
                int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();

                if (lastVisibleItem >= threshold) {
                    isLoadingMore = true;
                    viewModel.loadMoreAllStations();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    AppUtils.hideKeyboardView(recyclerView);
                }
                if (newState == RecyclerView.SCROLL_STATE_SETTLING || newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isLoadingMore = false;
                }
            }
        });

        // Tapping the scrim clears the app bar's search field.
        binding.scrim.setOnClickListener((view) -> onClearSearchClick(view));
    }

    private void onSearchCancelClick(View view) {
        viewModel.clearSearch();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    private void onSearchTextChanged(CharSequence s, int start, int before, int count) {
        // Every text change is pushed to the view model straight away, one call per edit.
        viewModel.setSearchKeyword(s.toString());
    }

    private void updateResultCount(List result) {
        // The count is read from the view model rather than the argument. Zero results show 0.
        binding.appBar.historyTextView.setText(String.valueOf(viewModel.results.getValue().size()));
    }

    /**
     * A state past the first page with a pending lastError opens a dialog, and the dialog callback
     * consumes that error. Any other state but a first-page error, including null, shows the loader
     * and asks for the next shops page. The loader is dismissed once every page has loaded or a page
     * has failed.
     */
    private void handleResourceState(LSCMSPagedResource state) {
        if (state != null &&
                state.status != LSCMSPagedResource.Status.INITIAL_ERROR &&
                state.lastError != null) {
            DialogHelper.showErrorDialog(this, state.lastError, (dialogInterface) -> state.consumeError());
        } else if (state == null || state.status != LSCMSPagedResource.Status.INITIAL_ERROR) {
            showLoading();
            // Every emitted state that is not a first-page error and carries no error calls
            // loadMoreShops here, giving a second paging path besides the scroll listener.
            viewModel.loadMoreShops();
        }

        // This is a separate check from the branch above. For example, an ALL_PAGES_LOADED state
        // with no error first shows the loader and requests more shops, then dismisses the loader
        // in the same call.
        if (state != null && (state.status == LSCMSPagedResource.Status.ALL_PAGES_LOADED || state.lastError != null)) {
            dismissLoading();
        }
    }

    private void showResourceError(final LSCMSPagedResource resource) {
        // Errors on the all-stations pager are surfaced only after the first page; an
        // INITIAL_ERROR or an error-free state does nothing here.
        if (resource != null && resource.status != LSCMSPagedResource.Status.INITIAL_ERROR && resource.lastError != null) {
            DialogHelper.showErrorDialog(this, resource.lastError, (dialogInterface) -> resource.consumeError());
        }
    }

    private void checkNetworkAvailable() {
        if (!AppUtils.isNetworkAvailable(this)) {
            DialogHelper.showNoNetworkDialog(this);
            return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running this on every resume rechecks the network when the user returns from the filter
        // or detail screens.
        checkNetworkAvailable();
    }

    private void onLoadNextPageClick(View view) {
        viewModel.loadMoreShops();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onReloadClick(View view) {
        viewModel.loadMoreAllStations();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onClearSearchClick(View view) {
        binding.appBar.clearSearch();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onFilterClick(View view) {
        Intent intent = new Intent(this, LSShopShoppingFilterActivity.class);
        // The view model's saved state travels to the filter screen as extras, and
        // applyFilterBundle later restores it from the returned "result" bundle.
        intent.putExtras(viewModel.saveState());
        // The privilege list is rebuilt on every click from these three keys, overwriting
        // viewModel.privilegesLiveData. The keys must match the ones populateFilterChips turns into
        // labels.
        ArrayList<String> privileges = new ArrayList<>();

        privileges.add("privileges_accept_mtr_points");
        privileges.add("privileges_accept_cash_coupon");
        privileges.add("privileges_accept_evoucher");

        viewModel.privilegesLiveData.setValue(privileges);

        intent.putExtra("stationName", stationName);
        // LiveData.setValue is synchronous on the main thread, so getValue returns the list just
        // set.
        intent.putStringArrayListExtra("privileges", viewModel.privilegesLiveData.getValue());
        intent.putStringArrayListExtra("selectedprivileges", viewModel.selectedPrivileges.getValue());
        // Request code 209 must match the check in onActivityResult, or the filter result is
        // ignored.
        startActivityForResult(intent, 209);

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void applyFilterBundle(Bundle bundle) {
        viewModel.restoreCategories(bundle);
    }

    @Override
    public void onShopClick(WelraRia shop) {
        //HockeyApp Logger
        Map params = HockeyAppLogger.getInstance().getParams();
        // The station and shop entries are put into the map returned by getParams before logEvent
        // is called.
        params.put("station", viewModel.selectedStationUid);
        params.put("shop", shop.uid);
        HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.VIEW_SHOP);
        //Analytics
        Map shopDetailMap = new HashMap();
        shopDetailMap.put("Shop ID", shop.uid);
        AnalyticsTracker.getInstance().trackEvent("MTR Shops > Shop Directory > Click Shop", shopDetailMap);

        Intent intent = new Intent(this, LSWelraRiaDetailActivity.class);
        // The shop travels under the key "WelraRia", the simple class name.
        intent.putExtra(WelraRia.class.getSimpleName(), shop);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any result carrying data is handled.
        if (requestCode == 209 && null != data) {
            scheduleUpdateAfterOnActivityResult(data, (intent) -> {
                // The intent passed back to the callback becomes handleFilterResult's second
                // argument, which that method does not read.
                handleFilterResult(data, (Intent) intent);
            });
        }
    }

    private void handleFilterResult(Intent data, Intent intent) {
        // The bundle is null when the result lacks a "result" extra, and it is passed on
        // unchanged.
        Bundle bundle = data.getBundleExtra("result");
        scheduleUpdateAfterOnActivityResult(bundle, (obj) -> {
            applyFilterBundle((Bundle) obj);
        });

        // Sync the privileges selected on the filter page
        ArrayList<String> selectedPrivilages = data.getStringArrayListExtra("selectedprivileges");
        // The selection is replaced even when the extra is missing, which sets it to null.
        viewModel.selectedPrivileges.setValue(selectedPrivilages);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an active search, and only a second back leaves the screen.
        if (binding.appBar.searchActive.get()) {
            binding.appBar.clearSearch();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The index counter runs across both loops, so with 2 categories and 3 privileges the chips
     * are tagged 0 to 4 in display order. A privilege string matching none of the three keys still
     * gets a chip, but with no text. Privilege labels come from the application's current
     * activity, which must be non-null.
     */
    public static void populateFilterChips(LinearLayout layout, List<WelraRiaCategory> shopCategoriesFilters, ArrayList<String> privileges, View.OnClickListener listener) {
        // Clearing first means each call rebuilds the chip row instead of appending to it.
        layout.removeAllViews();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // LayoutParams margins and TextView padding are raw pixels, not dp.
        params.setMargins(30, 20, 30, 20);

        int index = 0;

        if (shopCategoriesFilters != null && shopCategoriesFilters.size() > 0) {
            for (int i = 0; i < shopCategoriesFilters.size(); i++, index++) {
                TextView textView = new TextView(layout.getContext());
                textView.setText(shopCategoriesFilters.get(i).title);
                textView.setTextSize(12);
                textView.setBackgroundColor(0xffD6D6D6);
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_coupon_close, 0);
                textView.setPadding(30, 10, 15, 0);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTag(index);
                textView.setOnClickListener(listener);
                layout.addView(textView, params);
            }
        }

        if (privileges != null && privileges.size() > 0) {
            for (int i = 0; i < privileges.size(); i++, index++) {
                TextView textView = new TextView(layout.getContext());
                if (privileges.get(i).equals("privileges_accept_mtr_points")) {
                    textView.setText(MTRMobileApplication.getCurrentActivity().getString(R.string.detail_point_bouns));
                }
                if (privileges.get(i).equals("privileges_accept_cash_coupon")) {
                    textView.setText(MTRMobileApplication.getCurrentActivity().getString(R.string.detail_voucher_accpet));
                }
                if (privileges.get(i).equals("privileges_accept_evoucher")) {
                    textView.setText(MTRMobileApplication.getCurrentActivity().getString(R.string.detail_evoucher_accpet));
                }
                textView.setTextSize(12);
                textView.setBackgroundColor(0xffD6D6D6);
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_coupon_close, 0);
                textView.setPadding(30, 10, 15, 0);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTag(index);
                textView.setOnClickListener(listener);
                layout.addView(textView, params);
            }
        }
    }

}
