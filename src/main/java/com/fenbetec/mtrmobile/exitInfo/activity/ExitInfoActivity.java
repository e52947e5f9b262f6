/*
 * Runs the exit-info screen: a system map in a WebView and a searchable station and landmark list,
 * switched between the MAP, BROWSING and SEARCHING view modes held in ExitInfoViewModel. onCreate
 * binds the view model, starts the map and wires the search box and both lists. Touching or
 * clicking the search box moves from MAP to BROWSING, and onBackPressed goes back to MAP. Once a
 * location fix arrives, the view model works out the nearby station, and the nearest-station
 * LiveData observer passes it to the map through JavaScript. Picking a station or landmark opens
 * StationLandmarks or LandmarkDetailPage, and the ad banner is reloaded on every view-mode change.
 */
package com.fenbetec.mtrmobile.exitInfo.activity;

import android.content.Intent;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.StationLandmarks;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import com.cp.mtr.constant.MTRConstant;
import com.cp.mtrapi.object.HRStation;
import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.BaseLocationActivity;
import com.fenbetec.mtrmobile.MTRLineInfoPage;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.util.Locale;

import lists.SearchResultAdapter;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.StationListAdapter;

import ui.StationOrPoiWrapper;

import decoration.ItemSpacingDecoration;

import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;
import utilV2.Logger;

import ads.AdBannerLoader;

public class ExitInfoActivity extends BaseLocationActivity {
    private static final String TAG = ExitInfoActivity.class.getSimpleName();
    private ExitInfoViewModel viewModel;
    /**
     * Holds the last sort toast so showSortToast can cancel it before showing the next; it stays
     * null until the first sort tap.
     */
    private Toast toast = null;
    private ExitInfoBinding binding;


    /**
     * Called by the view-mode observer on each mode change. MAP mode loads the map banner unit and
     * every other mode loads the list unit, both into llAdsContainer with two LiveData carrying
     * fixed labels.
     */
    private void showAdsBanner(ExitInfoViewModel.ViewMode mode) {
        MutableLiveData<String> hidden = new MutableLiveData<>(),
                displayed = new MutableLiveData<>();
        hidden.setValue("ExitInfo");
        if (ExitInfoViewModel.ViewMode.MAP.equals(mode)) {
            displayed.setValue("Search by System Map");
            new AdBannerLoader(this)
                    .loadBanner((ViewGroup) findViewById(R.id.llAdsContainer), AdSize.LARGE_BANNER,
                            AdBannerLoader.MAP_BANNER_UNIT, hidden, displayed);
        } else {
            displayed.setValue("Search by Station List");
            new AdBannerLoader(this)
                    .loadBanner((ViewGroup) findViewById(R.id.llAdsContainer), AdSize.LARGE_BANNER,
                            AdBannerLoader.LIST_BANNER_UNIT, hidden, displayed);
        }
    }

    @Override
    protected void onGetLocationSuccess() {
        // The result reaches the map only through the getNearestStation observer registered in
        // setupMapCallbacks, which hands it to updateNearbyStation.
        viewModel.setNearbyStation();
    }


    @Override
    protected void onGetLocationFailed() {
        // Intentionally non-implemented
    }

    @Override // Entry point of this page
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model must exist before it is bound to the layout and before the observers
        // below are registered.
        viewModel = ViewModelProviders.of(this)
                .get(ExitInfoViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_exit_info);
        binding.setViewModel(viewModel);
        // Without a lifecycle owner, the layout's LiveData bindings would not update.
        binding.setLifecycleOwner(this);
        new AdBannerLoader(this).preload(AdBannerLoader.EXIT_INFO_UNIT);
        // LiveData sends the current mode when the activity becomes active and then each change,
        // so a banner is loaded for the starting mode as well.
        viewModel.getViewMode().observe(this, this::showAdsBanner);

        binding.model.imageLeft.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // At startup, location is requested only if GPS permission is already granted, and with
        // the location dialog turned off; the map and list location buttons turn the dialog back
        // on.
        if (baseActivity.isGPSGranted(this)) {
            setEnableLocationDialog(false);
            checkPermissionAccessFineLoc(this::requestLocationIfGranted);
        }
        setupMapCallbacks();


        EditText editText = binding.searchBox.getEditText();
        editText.setOnTouchListener(this::onEditTextTouch);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int after, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.e("EditText", "s:" + s);
                Logger.e("EditText", "start:" + start);
                Logger.e("EditText", "before:" + before);
                Logger.e("EditText", "count:" + count);
                // Every keystroke sends the whole current text to the view model; appending an
                // empty string turns the CharSequence into a String.
                viewModel.setCurrentInput(ExitInfoActivity.this, s + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editText.setOnKeyListener(this::onEditTextKey);
        editText.setOnClickListener(this::onEditTextClick);
        // Touching either list hides the keyboard, and returning false lets the list still scroll
        // and handle item taps.
        binding.secondListView.setOnTouchListener(this::onResultsTouch);
        binding.listView.setOnTouchListener(this::onLandmarksTouch);

        // Missing station or exit data only shows a toast and setup goes on, so setupStationList
        // may get a null HR station response.
        if (viewModel.stationBaseInfo.getHRStationsResponse() == null)
            showToast("Could not load MTR Station Info!");
        if (viewModel.stationBaseInfo.getLRStationsResponse() == null)
            showToast("Could not load Light Rail Station Info!");
        if (viewModel.stationBaseInfo.getMTRSignagesResponse() == null)
            showToast("Could not load Exit Info!");

        setupStationList();
        setupLandmarkList();

        setUpContentDescription();

    }

    private void requestLocationIfGranted(boolean granted) {
        if (!granted)
            return;
        requestLocation();
    }

    /**
     * Returning false lets the EditText still take focus and place the cursor after the mode
     * switches to BROWSING and the title changes to Search.
     */
    private boolean onEditTextTouch(View v, MotionEvent event) {
        ExitInfoViewModel.ViewMode mode = viewModel.getViewMode().getValue();
        if (ExitInfoViewModel.ViewMode.MAP.equals(mode)) {
            AnalyticsTracker.trackSearchClick();
            viewModel.setViewMode(ExitInfoViewModel.ViewMode.BROWSING);
            binding.model.titleText.setText(R.string.Button_Search);
        }
        return false;
    }

    private boolean onEditTextKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled, so one Enter press does not fire twice; returning true
        // consumes the key so the EditText does not also act on it.
        if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
            AppUtils.hideKeyboard(this);
            return true;
        }
        return false;
    }

    /**
     * If the touch listener has already switched to BROWSING, the mode check here does nothing and
     * only the click is tracked.
     */
    private void onEditTextClick(View v) {
        ExitInfoViewModel.ViewMode mode = viewModel.getViewMode().getValue();
        if (ExitInfoViewModel.ViewMode.MAP.equals(mode)) {
            viewModel.setViewMode(ExitInfoViewModel.ViewMode.BROWSING);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private boolean onResultsTouch(View v, MotionEvent event) {
        AppUtils.hideKeyboard(this);
        return false;
    }

    private boolean onLandmarksTouch(View v, MotionEvent event) {
        AppUtils.hideKeyboard(this);
        return false;
    }

    /**
     * Handler for the list's get-location entry: it turns the location dialog on, then requests
     * location only when permission is granted.
     */
    private void onGetLocationClicked(View v) {
        setEnableLocationDialog(true);
        checkPermissionAccessFineLoc(this::onLocationPermissionResult);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onLandmarkSelected(StationOrPoiWrapper item) {
        openSelectedItem(item);
    }

    /**
     * Flips the adapter between modes 101 and 102, refreshes it and shows a toast naming the new
     * order. Any other mode only tracks the click.
     */
    private void onSortClicked(StationListAdapter adapter, View v) {
        switch (adapter.getListMode()) {
            case 101:
                AnalyticsTracker.trackExitInfoSort("Line");
                adapter.setListMode(102);
                adapter.refresh();
                showSortToast(R.string.sort_alphabetical);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
            case 102:
                AnalyticsTracker.trackExitInfoSort("Alphabetically");
                adapter.setListMode(101);
                adapter.refresh();
                showSortToast(R.string.sort_by_line);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                break;
            default:
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

        }
    }


    private void onLocationPermissionResult(boolean granted) {
        if (!granted)
            return;
        requestLocation();
    }

    /**
     * On success, usingGPS is set so later map-button taps skip the permission check; if
     * requestLocation fails, message -2 goes to gpsHandler instead.
     */
    private void onGpsPermissionResult(boolean granted) {
        if (!granted)
            return;
        if (requestLocation())
            usingGPS = true;
        else
            gpsHandler.sendEmptyMessage(-2);
    }

    private void onGpsButtonClicked(View v) {
        setEnableLocationDialog(true);
        if (!usingGPS)
            checkPermissionAccessFineLoc(this::onGpsPermissionResult);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Called by the map when a station is tapped. Empty names and the first HSR entry in
     * googleMapStationID_HSR (the id loadDefaultStation selects) open nothing.
     */
    private void openStationLandmarks(String stationName) {
        if (!TextUtils.isEmpty(stationName)
                && !stationName.equals(MTRConstant.googleMapStationID_HSR[0])) {
            Intent intent = new Intent(this, StationLandmarks.class);
            Bundle bundle = new Bundle();
            bundle.putString("station_name", stationName);
            bundle.putBoolean("come-from-exit-info", true);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
        }
    }

    private void loadDefaultStation() {
        binding.systemMapWebView.selectStation(MTRConstant.googleMapStationID_HSR[0]);
    }

    /**
     * The station ID is put into a javascript: URL calling setNearbyStation. Locale.ENGLISH keeps
     * the formatting the same on every device locale, and a null station is ignored.
     */
    private void updateNearbyStation(HRStation station) {
        if (station != null) {
            WebView webViewCompat = binding.systemMapWebView;
            String url = String.format(Locale.ENGLISH, "javascript:setNearbyStation(%s)", station.getID() + "");
            JSHookAop.loadUrl(webViewCompat, url);
            webViewCompat.loadUrl(url);
        }
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * "Signage" items open LandmarkDetailPage by id; everything else opens StationLandmarks. If
     * the exit data lists no landmarks for the item's station ID, the first HR station with the
     * same name but a different ID is used instead. For example, name X with ID A, zero landmarks
     * for A, and stations A and B named X gives B. If no such station exists or either response is
     * null, the original ID is kept.
     */
    private void openSelectedItem(StationOrPoiWrapper item) {
        AppUtils.hideKeyboard(this);
        if (item.getTypeName().equals("Signage")) {
            Intent intent = new Intent(this, LandmarkDetailPage.class);
            intent.putExtra("oValue", item.getId());
            startActivity(intent);
            overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
            return;
        }
        Intent intent = new Intent(this, StationLandmarks.class);
        Bundle bundle = new Bundle();
        String stationID = item.getStationId();
        // No landmarks for this station: use another station with the same name
        if (viewModel.stationBaseInfo.getMTRSignagesResponse() != null
                && viewModel.stationBaseInfo.getHRStationsResponse() != null
                && viewModel.stationBaseInfo.getMTRSignagesResponse()
                .getLandmarksByStationID(stationID).size() == 0) {
            for (HRStation station : viewModel.stationBaseInfo.getHRStationsResponse()
                    .getStationListByStationName(item.getName())) {
                if (!station.getID().equals(item.getStationId())) {
                    stationID = station.getID();
                    break;
                }
            }
        }
        bundle.putBoolean("come-from-exit-info", true);
        bundle.putString("station_name", stationID);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
    }

    private void setupLandmarkList() {
        // The adapter starts with no data; item taps are sent to onLandmarkSelected.
        SearchResultAdapter adapter = new SearchResultAdapter(null);
        adapter.setOnIndexItemClickListener(this::onLandmarkSelected);
        binding.listView.setAdapter(adapter);
        binding.listView.addItemDecoration(new ItemSpacingDecoration());
    }

    private void setupStationList() {
        StationListAdapter adapter = new StationListAdapter(2);
        adapter.setIndexDisplayListener(this::openSelectedItem);
        adapter.setSortButtonOnClickListener((view) -> onSortClicked(adapter, view));
        adapter.setGetLocationListener(this::onGetLocationClicked);

        adapter.setHrStations(viewModel.stationBaseInfo.getHRStationsResponse());
        // Starts in mode 102, so the first sort tap in onSortClicked switches to 101.
        adapter.setListMode(102);
        adapter.refresh();
        binding.secondListView.setAdapter(adapter);
        binding.secondListView.addItemDecoration(new ItemSpacingDecoration());
    }

    private void setupMapCallbacks() {
        binding.backButton.setOnClickListener(this::onGpsButtonClicked);
        binding.systemMapWebView.setSystemMapWebCallBack(this::openStationLandmarks);
        binding.systemMapWebView.setSystemMapReadyCallback(this::loadDefaultStation);
        binding.systemMapWebView.loadMap();
        viewModel.getNearestStation()
                .observe(this, this::updateNearbyStation);
    }

    /**
     * Cancelling the previous toast keeps quick repeated taps from queueing toasts; the label is
     * also put into the talkback sort template as the toast view's content description.
     */
    private void showSortToast(int string) {
        if (toast != null) {
            toast.cancel();
        }
        String label = getString(string);
        toast = Toast.makeText(this, label, Toast.LENGTH_SHORT);
        AccessibilityUtils.setContentDescription(toast.getView(), String.format(getString(R.string.talkback_sort_currently),
                label), AccessibilityUtils.AccessibilityRole.NORMAL, this);
        toast.show();
    }

    public void showMTRLineInfo(View v) {
        AnalyticsTracker.trackMtrLines("Exit Info");
        Intent intent = new Intent(this, MTRLineInfoPage.class);
        // Launched as a new task without a transition animation.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    public void emptyClick(View v) {
    }

    ///////////////////////////////////////////////////////////////////////////
    // Back from browsing or searching returns to map mode                   //
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onBackPressed() {
        // Fragments on the back stack are popped first, and the footer is hidden from
        // accessibility while that happens.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            AccessibilityUtils.setImportantForAccessibility(binding.footerLayout, false);
            super.onBackPressed();
            return;
        }
        ExitInfoViewModel.ViewMode mode = viewModel.getViewMode().getValue();
        // Leaving BROWSING or SEARCHING clears the input both in the view model and in the search
        // box, drops focus and restores the exit-info title. Only MAP mode finishes the activity.
        if (ExitInfoViewModel.ViewMode.BROWSING.equals(mode) || ExitInfoViewModel.ViewMode.SEARCHING.equals(mode)) {
            viewModel.setCurrentInput(this, "");
            viewModel.setViewMode(ExitInfoViewModel.ViewMode.MAP);
            binding.searchBox.clearText();
            binding.searchBox.unfocusEditText();
            binding.model.titleText.setText(R.string.main_menu_v2_title_exit_info);
        } else {
            finish();
            overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
        }
    }

    @Override
    protected void onDestroy() {
        Logger.d(TAG, "onDestroy() called");


        // Pending messages are removed and the handler is cleared so no queued location message
        // runs after the activity is gone.
        if (gpsHandler != null) {
            gpsHandler.removeMessages(-1);
            gpsHandler.removeMessages(-2);
            gpsHandler.removeMessages(1);
            gpsHandler = null;
        }


        ((ViewGroup) binding.systemMapWebView.getParent()).removeView(binding.systemMapWebView);
        binding.systemMapWebView.setWebViewClient(null);
        binding.systemMapWebView.setPictureListener(null);
        binding.systemMapWebView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The tracked page name is cleared on pause and set again in onResume.
        AnalyticsTracker.getInstance().setCurrentPage("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().setCurrentPage("exit_Info");
    }

    /**
     * Sets talkback descriptions for the header buttons, the title and the search box, and makes
     * the search field and map button focusable for accessibility; the map WebView sets up its own
     * accessibility.
     */
    private void setUpContentDescription() {
        AccessibilityUtils.setContentDescription(binding.model.imageLeft, getString(R.string.talkback_bffd_home_button), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setContentDescription(binding.model.titleText, getString(R.string.talkback_exit_info_title), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setContentDescription(binding.model.imageRight, getString(R.string.talkback_bffd_info_button), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setContentDescription(binding.searchBox, getString(R.string.ls_exit_search_box_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setFocusable(binding.searchBox.getEditText(), true);
        AccessibilityUtils.setFocusable(binding.backButton, true);
        binding.systemMapWebView.setUpAccessibility();
    }

}
