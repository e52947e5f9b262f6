/*
 * Runs a search screen in which a SearchViewModel, bound through data binding, drives the text
 * input, the loading and empty-state overlay and a result list that mixes several item types.
 * onCreate binds the view model, wires listeners and LiveData observers in setListener, builds the
 * list in setupResultList, focuses the input and then creates the result helper that later opens
 * station maps. The loading and empty-state mediators both lead to updateResultVisibility, which
 * picks the searching, no-result or hidden state of the overlay. A tap on a result first logs a
 * "Search" event. It then branches on the item's class to log a typed click event and either open
 * a station map, landmark, deep link, list screen or live stream, or return a mall code to the
 * caller.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding12.ToolSearchBinding;
import app.deeplink.DeepLinkHandler;
import app.location2.PoiItem;
import app.map.RouteManager;
import app.station2.SearchViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.facilitiesV2.dao.StationFacilitiesType;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.adapter.SearchResultAdapterV3;
import com.fenbetec.mtrmobile.lifestyle.shoplinelive.view.ShopLineLiveActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.News;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSAppFunctionResponse;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.ui.map_info.MapInfoActivity;
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.ExitInfoIntentUtil;
import com.fenbetec.mtrmobile.v3.utils.ActivityResultHelper;
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions;

import kotlin.Unit;

import java.util.HashMap;
import java.util.Map;

import utilV2.AnalyticsTracker;

public class LSHomeMenuSearchActivity extends LifeStyleBaseActivity {

    /**
     * Supplies keyword, loadingStateMediator and emptyStateMediator, which are observed in
     * setListener and also read directly in updateResultVisibility.
     */
    private SearchViewModel viewModel;
    private ToolSearchBinding binding;
    /**
     * Assigned near the end of onCreate; openMtrStation and openLrStation call launch on it, so
     * they must run only after onCreate has finished.
     */
    private ActivityResultHelper dialogHelper;

    /**
     * Result callback for the heavy-rail map launched by openMtrStation. It goes on only when
     * resultCode is 1 and data is non-null, reads stationId and isFrom (true when the extra is
     * absent) and opens station info with true as the third argument, where handleLrMapResult
     * passes false. It returns Unit.INSTANCE because the helper takes a Kotlin function type.
     */
    private Unit handleMtrMapResult(Integer resultCode, Intent data) {
        if (resultCode == 1 && data != null) {
            AnalyticsTracker.trackTripPlanner("search");

            String stationCode = data.getStringExtra("stationId");
            boolean isOrigin = data.getBooleanExtra("isFrom", true);

            DeepLinkHandler.getInstance().openStationInfo(this, stationCode, true, isOrigin);
        }
        return Unit.INSTANCE;
    }

    /**
     * Light-rail counterpart of handleMtrMapResult; it differs only in passing false as the third
     * argument to openStationInfo.
     */
    private Unit handleLrMapResult(Integer resultCode, Intent data) {
        if (resultCode == 1 && data != null) {
            AnalyticsTracker.trackTripPlanner("search");

            String stationCode = data.getStringExtra("stationId");
            boolean isOrigin = data.getBooleanExtra("isFrom", true);

            DeepLinkHandler.getInstance().openStationInfo(this, stationCode, false, isOrigin);
        }
        return Unit.INSTANCE;
    }

    /**
     * Consumes only the key-down of Enter or D-pad centre and hides the keyboard; key-up events
     * and all other keys return false, so the input still receives normal typing.
     */
    private boolean onSearchKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN &&
                (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            MtrUtils.hideKeyboardActivity(this);
            return true;
        }
        return false;
    }

    /**
     * Hides the keyboard on any touch of the overlay container; returning false lets the touch
     * carry on to the views inside it.
     */
    private boolean onResultListTouch(View view, MotionEvent event) {
        MtrUtils.hideKeyboardActivity(this);
        return false;
    }

    /**
     * The isEmpty argument is not used; re-reading both mediators keeps a single decision path for
     * loading and empty changes.
     */
    private void onSearchStateChanged(Boolean isEmpty) {
        updateResultVisibility();
    }

    /**
     * Opens the map screen for a heavy-rail station with a popup and the "search" page tag, and
     * sends its result to handleMtrMapResult.
     */
    private void openMtrStation(String stationCode) {
        Intent intent = new Intent(this, MapInfoActivity.class);
        intent.putExtra("stationId", stationCode);
        intent.putExtra("mapType", RouteManager.MapProvider.MTR.name());
        intent.putExtra("isShowPop", true);
        intent.putExtra(MapInfoActivity.PAGE_KEY, "search");

        dialogHelper.launch(intent, (resultCode, data) -> handleMtrMapResult(resultCode, data));
    }

    /**
     * Same as openMtrStation but for a light-rail station, with the page tag under the "page"
     * extra and the result going to handleLrMapResult.
     */
    private void openLrStation(String stationCode) {
        Intent intent = new Intent(this, MapInfoActivity.class);
        intent.putExtra("stationId", stationCode);
        intent.putExtra("mapType", RouteManager.MapProvider.LR.name());
        intent.putExtra("isShowPop", true);
        intent.putExtra("page", "search");

        dialogHelper.launch(intent, (resultCode, data) -> handleLrMapResult(resultCode, data));
    }

    /**
     * Makes the input focusable in touch mode before requesting focus, so the soft keyboard shown
     * next attaches to the search field.
     */
    private void focusSearchInput() {
        binding.searchInput.setFocusable(true);
        binding.searchInput.setFocusableInTouchMode(true);
        binding.searchInput.requestFocus();
        MtrUtils.showSoftKeyboard(this);
    }

    private void showNoResult() {
        binding.container.setVisibility(View.VISIBLE);
        binding.loadingAnimation.setVisibility(View.GONE);
        binding.clearIcon.setVisibility(View.VISIBLE);
        binding.emptyStateText.setText(getString(R.string.v3_search_no_result));
    }

    /**
     * Shows the overlay with the spinner and the "searching" text, and hides the clear icon while
     * a search is in flight.
     */
    private void showSearching() {
        binding.container.setVisibility(View.VISIBLE);
        binding.loadingAnimation.setVisibility(View.VISIBLE);
        binding.clearIcon.setVisibility(View.GONE);
        binding.emptyStateText.setText(getString(R.string.v3_searching));
    }

    private void openLiveStream(Context context, String liveStreamId) {
        Intent intent = new Intent(context, ShopLineLiveActivity.class);
        intent.putExtra("EXTRA_LIVE_STREAM_ID", liveStreamId);
        intent.putExtra("isComeFromSearch", true);
        context.startActivity(intent);
    }

    /**
     * Empty takes priority over loading. For example, empty=true with loading=true gives
     * showNoResult, empty=false with loading=true gives showSearching, and both false gives
     * hideResults. Boolean.TRUE.equals treats a null LiveData value as false.
     */
    private void updateResultVisibility() {
        boolean isEmpty = Boolean.TRUE.equals(viewModel.emptyStateMediator.getValue());
        boolean isLoading = Boolean.TRUE.equals(viewModel.loadingStateMediator.getValue());

        if (isEmpty || isLoading) {
            if (isEmpty) {
                showNoResult();
            } else {
                showSearching();
            }
        } else {
            hideResults();
        }
    }

    private void hideResults() {
        binding.container.setVisibility(View.GONE);
    }

    /**
     * Attaches the adapter only after the vertical layout manager is set; clicks go to
     * onResultClicked with the adapter that reported them.
     */
    private void setupResultList() {
        BaseQuickAdapter adapter = new SearchResultAdapterV3(this);
        adapter.setOnItemClickListener((clickedAdapter, view, position) -> {
            onResultClicked(clickedAdapter, view, position);
        });

        binding.resultsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter.bindToRecyclerView(binding.resultsList);
    }

    /**
     * Looks up the tapped item by position in the adapter's data and casts the current keyword to
     * String, which may be null before any input.
     */
    private void onResultClicked(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getData().get(position);
        String keyword = (String) viewModel.keyword.getValue();

        // default event for each case
        Map<String, String> event = new HashMap<>();
        // Logged before branching, so every tap records the query, even for an item that matches
        // no branch. Each branch below builds its own new event map.
        event.put("search query value", keyword);
        UserTracker.getInstance().logEvent("Search", event);

        MtrUtils.hideKeyboardActivity(this);

        // A PoiItem with signage opens a landmark. Without signage, a heavy-rail station is
        // checked before a light-rail one; if it is neither, the method returns without logging a
        // click.
        if (item instanceof PoiItem) {
            PoiItem poi = (PoiItem) item;
            if (poi.getSignage() != null) {
                event = new HashMap<>();
                event.put("Type", "POI");
                UserTracker.getInstance().logEvent("ClickSearchResult", event);
                HashMap<String, String> map = new HashMap<>();
                map.put("Name", keyword);
                map.put("Type", "POI");
                HockeyAppLogManager.getInstance().trackSearchFunction("ClickSearchResult", "SearchFunction", map);
                // buildLandmarkIntent can return null; then nothing opens, but the click events
                // above are already logged.
                ExitInfoIntentUtil util = new ExitInfoIntentUtil();
                Intent intent = util.buildLandmarkIntent(this, poi.getId());
                if (intent != null) {
                    intent.putExtra("key_signage_name", poi.getDisplayName());
                    intent.putExtra("showPopup", false);
                    intent.putExtra("canClick", false);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                }
            } else {
                event = new HashMap<>();
                HashMap<String, String> map = new HashMap<>();
                // The tracker event takes the alias and getStationId(), while the HockeyApp map,
                // the analytics call and the map screen use getID().
                if (poi.getHrStation() != null) {
                    event.put("Type", "MTRStation");
                    event.put("Alias", poi.getHrStation().getAlias());
                    event.put("StationID", poi.getHrStation().getStationId());
                    map.put("Name", keyword);
                    map.put("Type", "MTRStation");
                    map.put("Alias", poi.getHrStation().getAlias());
                    map.put("StationID", poi.getHrStation().getID());
                    AnalyticsTracker.trackSearchResult("hr_station", poi.getHrStation().getID());
                    openMtrStation(poi.getHrStation().getID());
                } else if (poi.getLrStation() != null) {
                    event.put("Type", "LRStation");
                    event.put("StationID", poi.getLrStation().getID());
                    map.put("Name", keyword);
                    map.put("Type", "LRStation");
                    map.put("StationID", poi.getLrStation().getID());
                    AnalyticsTracker.trackSearchResult("lr_station", poi.getLrStation().getID());
                    openLrStation(poi.getLrStation().getID());
                } else {
                    // Returning here skips the shared ClickSearchResult logging below.
                    return;
                }

                // Runs after openMtrStation or openLrStation has launched the map, so the click is
                // logged whether or not a result later comes back.
                UserTracker.getInstance().logEvent("ClickSearchResult", event);
                HockeyAppLogManager.getInstance().trackSearchFunction("ClickSearchResult", "SearchFunction", map);
            }
        } else if (item instanceof LSCMSAppFunctionResponse.AppFunction) {
            // app function
            event = new HashMap<>();
            event.put("Type", "Functions");
            UserTracker.getInstance().logEvent("ClickSearchResult", event);
            HashMap<String, String> map = new HashMap<>();
            map.put("Name", keyword);
            map.put("Type", "Functions");
            HockeyAppLogManager.getInstance().trackSearchFunction("ClickSearchResult", "SearchFunction", map);

            LSCMSAppFunctionResponse.AppFunction appFunction = (LSCMSAppFunctionResponse.AppFunction) item;
            // The app function's app_url is used as a deep link.
            Uri uri = Uri.parse(appFunction.app_url);
            Log.e("cnnnnn", uri.toString() + "---" + ShortcutMenuManager.MenuItemType.TRAIN_TRIP_PLANNER.name() + "----" + uri.toString().contains(ShortcutMenuManager.MenuItemType.TRAIN_TRIP_PLANNER.name()));
            // The check is a plain substring test on the whole URL. When it matches,
            // "?isComeFromSearch=true" is appended as text and the result is re-parsed, so a URL
            // ending in train_trip_planner gains that query flag.
            if (uri.toString().contains("train_trip_planner")) {
                uri = Uri.parse(uri.toString() + "?isComeFromSearch=true");
            }

            AnalyticsTracker.trackSearchResult("app_function", appFunction.title);
            DeepLinkHandler.getInstance().handleDeepLink(this, uri);
        } else if (item instanceof MTRMall) {
            event = new HashMap<>();
            event.put("Type", "MTRMalls");
            UserTracker.getInstance().logEvent("ClickSearchResult", event);
            HashMap<String, String> map = new HashMap<>();
            map.put("Name", keyword);
            map.put("Type", "MTRMalls");
            HockeyAppLogManager.getInstance().trackSearchFunction("ClickSearchResult", "SearchFunction", map);
            MTRMall mall = (MTRMall) item;
            Intent intent = new Intent();
            intent.putExtra("selectedMall", mall.code);
            setResult(RESULT_OK, intent);
            finish();
        } else if (item instanceof WelraRia) {
            event = new HashMap<>();
            event.put("Type", "StationShops");
            UserTracker.getInstance().logEvent("ClickSearchResult", event);
            WelraRia shop = (WelraRia) item;
            Intent searchResultIntent = new Intent(getApplicationContext(), LSMenuSearchStationListActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putString("key_title", shop.name);
            mBundle.putString("key_search_name", shop.name);
            mBundle.putBoolean("key_keyword_equal_name", true);
            mBundle.putString("key_type", "type_station_shop");
            HashMap<String, String> map = new HashMap<>();
            map.put("Name", keyword);
            map.put("Type", "StationShops");
            HockeyAppLogManager.getInstance().trackSearchFunction("ClickSearchResult", "SearchFunction", map);
            searchResultIntent.putExtras(mBundle);
            searchResultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(searchResultIntent);
        } else if (item instanceof MTRMallShop) {
            event = new HashMap<>();
            event.put("Type", "MallShops");

            UserTracker.getInstance().logEvent("ClickSearchResult", event);
            MTRMallShop shop = (MTRMallShop) item;
            Intent searchResultIntent = new Intent(getApplicationContext(), LSMenuSearchStationListActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putString("key_title", shop.name);
            mBundle.putString("key_search_name", shop.name);
            mBundle.putString("key_type", "type_mall_shop");
            HashMap<String, String> map = new HashMap<>();
            map.put("Name", keyword);
            map.put("Type", "MallShops");
            HockeyAppLogManager.getInstance().trackSearchFunction("ClickSearchResult", "SearchFunction", map);
            searchResultIntent.putExtras(mBundle);
            searchResultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(searchResultIntent);
        } else if (item instanceof News) {
            News news = (News) item;

            AnalyticsTracker.trackNewsfeed(news.uid, news.shopLineLiveStreamId);

            Map<String, Object> map = new HashMap<>();
            map.put("id", news.uid);
            map.put("isComeFromSearch", "true");

            if (!TextUtils.isEmpty(news.shopLineLiveStreamId)) {
                AnalyticsTracker.trackSearchResult("newsfeed", news.shopLineLiveStreamId);
                // Redirect Live news feed
                openLiveStream(this, news.shopLineLiveStreamId);
            } else {
                AnalyticsTracker.trackSearchResult("newsfeed", news.uid);
                // Normal news feed
                DeepLinkHandler.getInstance().goToFunction(this, ShortcutMenuManager.MenuItemType.NEWSFEED, map);
            }
        } else if (item instanceof StationFacilitiesType) {
            event = new HashMap<>();
            event.put("Type", "Facilities");
            UserTracker.getInstance().logEvent("ClickSearchResult", event);
            HashMap<String, String> map = new HashMap<>();
            map.put("Name", keyword);
            map.put("Type", "Facilities");
            HockeyAppLogManager.getInstance().trackSearchFunction("ClickSearchResult", "SearchFunction", map);

            StationFacilitiesType type = (StationFacilitiesType) item;
            Intent searchResultIntent = new Intent(getApplicationContext(), LSMenuSearchStationListActivity.class);

            Bundle mBundle = new Bundle();
            mBundle.putString("key_title", type.getFacilityTypeName());
            mBundle.putString("key_type", "type_facilities");
            mBundle.putString("facilityTypeId", type.getSTATION_FACILITY_ID());
            searchResultIntent.putExtras(mBundle);
            searchResultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(searchResultIntent);
        }
    }

    /**
     * Hides the keyboard through the search input's window token, then returns false.
     */
    @Override
    protected boolean handleBackPressed() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(SearchViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_home_menu_search);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        setListener();
        setupResultList();
        focusSearchInput();

        dialogHelper = ActivityResultHelper.Companion.forActivity(this);

        AnalyticsTracker.trackSearch();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
            finish();
            overridePendingTransition(0, 0);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the keyboard on every scroll-state change, including a return to idle.
     */
    public void setListener() {
        binding.resultsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                MtrUtils.hideKeyboardActivity(LSHomeMenuSearchActivity.this);
            }
        });
        binding.searchInput.setOnKeyListener((view, i, event) -> onSearchKey(view, i, event));
        binding.container.setOnTouchListener((view, event) -> onResultListTouch(view, event));

        // The empty-state layout shows only for a non-null, non-empty keyword: "" hides it and
        // "abc" shows it.
        viewModel.keyword.observe(this, (keyword) ->
                ViewExtensions.setVisible(binding.emptyStateLayout, keyword != null && (!((String) keyword).isEmpty()))
        );
        // Both mediators send their changes to updateResultVisibility, so either one changing
        // re-evaluates the whole overlay.
        viewModel.loadingStateMediator.observe(this, (isLoading) -> updateResultVisibility());
        viewModel.emptyStateMediator.observe(this, (isEmpty) -> onSearchStateChanged(isEmpty));
    }
}
