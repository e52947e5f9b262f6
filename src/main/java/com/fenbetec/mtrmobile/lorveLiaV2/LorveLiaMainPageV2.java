/*
 * Runs a facility-information screen with three modes, a web system map, a station list and a
 * facility-type list, switched through the view model's view mode by three header texts. Each mode
 * switch sets the shared page and screen names and shows the matching banner ad, and back returns
 * from either list to the map before the activity finishes. A floating label window shows the
 * section key of the scrolled station list and hides one second after scrolling stops. One second
 * after creation, if GPS is granted, a location is requested; on success the view model updates
 * the nearest station, and its observer highlights that station on the map through JavaScript.
 * Station taps from the list or the map open a detail page, which is told to forward to the news
 * page when the station reports a new problem.
 */
package com.fenbetec.mtrmobile.lorveLiaV2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cp.mtr.constant.MTRConstant;
import com.cp.mtrapi.object.HRStation;
import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.BaseLocationActivity;
import com.fenbetec.mtrmobile.ExpandableList.DisabilityListAdapter;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.MapInfoAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.util.Locale;

import ads.BannerAdManager;
import app.databinding.station.StationInfoBinding;
import app.listing.SectionDividerDecoration;
import app.location2.PoiItem;
import app.map.model.StationKey;
import lorvelia.OutageFetcher;
import lorvelia.OutageXmlHandler;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;
import utilV2.AppLogger;

@Deprecated
public class LorveLiaMainPageV2 extends BaseLocationActivity {

    private static final String TAG = "BarrierFreeMainPageV2";

    private LorveLiaViewModel viewModel;
    /**
     * Points at OutageFetcher.cachedReport, read in onCreate and again in onResume and cleared in
     * onDestroy; it can be null, so every use checks it first.
     */
    private OutageXmlHandler.OutageReport realTimeNewsManager;

    /**
     * A single instance, so removeCallbacks can cancel a pending hide before reposting it.
     */
    private HidePositionTask hidePositionTask = new HidePositionTask();
    private Handler handler = new Handler();
    /**
     * The last sort toast, kept so the next sort can cancel it before a new one is shown.
     */
    private Toast toast = null;
    private LinearLayoutManager layoutManager;

    private StationInfoBinding binding;

    private WindowManager windowManager;
    private TextView positionTextView;
    /**
     * Tracks the label's visibility so setVisibility runs only on a change between shown and
     * hidden.
     */
    private boolean positionVisible;
    /**
     * Set once the overlay window is added; scroll events before that are ignored.
     */
    private boolean positionViewAttached;

    DisabilityListAdapter expandableAdapter;

    @Override
    protected boolean handleBackPressed() {
        // With a fragment on the back stack, the content layout is marked not important for
        // accessibility and false is returned instead of handling the press here.
        if(getSupportFragmentManager().getBackStackEntryCount() > 0){
            AccessibilityUtils.setImportantForAccessibility(binding.layoutContent,false);
            return false;
        }
        LorveLiaViewModel.ViewMode mode = this.viewModel.getViewMode().getValue();
        // From the station list or facility-type mode, back only switches to the map and keeps the
        // activity; any other mode finishes it with the slide-out animation.
        if(LorveLiaViewModel.ViewMode.BROWSING.equals(mode)
                || LorveLiaViewModel.ViewMode.TYPE.equals(mode)) {
            // back to map
            this.viewModel.setViewMode(LorveLiaViewModel.ViewMode.MAP);
            return true;
        }
        finish();
        overridePendingTransition(R.anim.push_out_parent,R.anim.push_right_out);
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model is obtained before the binding so it can be set on the layout;
        // setLifecycleOwner lets LiveData bound in the layout update the views.
        viewModel = ViewModelProviders.of(this).get(LorveLiaViewModel.class);

        binding = DataBindingUtil.setContentView(this, R.layout.barrier_free_main_page_v2);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // These two LiveData objects are created once and handed to each header click handler,
        // which overwrites them on a mode change before showing a new banner. For example, tapping
        // the station header from the map sets the screen name to "ListStation".
        MutableLiveData<String> pageName = new MutableLiveData<>();
        MutableLiveData<String> screenName = new MutableLiveData<>();
        pageName.setValue("LorveLia");
        screenName.setValue("SystemMap");
        // The first banner uses the map banner with screen name "SystemMap".
        BannerAdManager test = new BannerAdManager(this);
        test.showDefaultBanner(binding.layoutAds, AdSize.LARGE_BANNER, BannerAdManager.bfMapBanner,pageName, screenName);

        binding.toolbarBinding.btnBack.setVisibility(View.VISIBLE);
        binding.toolbarBinding.btnBack.setOnClickListener(v -> {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // May be null here; onResume reads the cached report again.
        this.realTimeNewsManager = OutageFetcher.cachedReport;

        binding.textAddress.setOnClickListener(v -> {
                onStationListClicked(pageName, screenName, v);
        });
        binding.textName.setOnClickListener(v -> {
                onSystemMapClicked(pageName, screenName, v);
        });

        binding.textRemark.setOnClickListener(v -> {
                onFacilityTypeClicked(pageName, screenName, v);
        });
        // A missing station response only shows a toast; setup continues and the list adapter
        // receives null.
        if(viewModel.stationBaseInfo.getHRStationsResponse() == null){
            showToast("Could not load MTR Station Info!");
        }

        // Setup each view
        setupListeners();
        // Needs the recycler view's layout manager to be a LinearLayoutManager, since
        // setupStationList casts it.
        setupStationList();
        setupExpandableList();

        // Location
        this.positionTextView = (TextView)getLayoutInflater().inflate(R.layout.list_position, null);
        this.positionTextView.setVisibility(View.INVISIBLE);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The window is added in a later message on the main thread, not during onCreate itself.
        handler.post(new Runnable() {
            @Override
            public void run() {
                positionViewAttached = true;
                // Not focusable and not touchable, so the overlay never takes input from the list
                // beneath it.
                final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        PixelFormat.TRANSLUCENT);
                windowManager.addView(positionTextView, params);
            }
        });

        setUpContentDescription();
        Bundle bundle = getIntent().getExtras();
        // Runs after all views are set up, so the forwarded news page opens over a complete
        // screen.
        openRealTimeNewsFromBundle(bundle);

        scheduleLocationRequest();
    }

    /**
     * A start without extras does nothing.
     */
    private void openRealTimeNewsFromBundle(Bundle bundle) {
        if(bundle == null) return;

        // A "Class" extra of "LorveLiaRealTimeNewsPage" forwards straight to the news page. The
        // incoming bundle is reused, with the top-bar margin set to "1".
        String activityName = bundle.getString("Class");
        if(activityName != null && activityName.equals("LorveLiaRealTimeNewsPage")){
            Intent nextScreen = new Intent(getApplicationContext(), LorveLiaRealTimeNewsPage.class);
            bundle.putString("key_LorveLia_top_bar_margin", "1");
            nextScreen.putExtras(bundle);
            // CLEAR_TOP reuses an existing news page instance in the task instead of stacking a
            // second one.
            nextScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(nextScreen);
            overridePendingTransition(R.anim.push_right_in,R.anim.push_in_parent);
        }
    }

    @Override
    protected void onDestroy() {
        AppLogger.logErrorMessage(TAG, "onDestroy() called");

        // Pending messages with codes -1, -2 and 1 are removed so none is handled after the
        // activity is gone.
        if (gpsHandler != null) {
            gpsHandler.removeMessages(-1);
            gpsHandler.removeMessages(-2);
            gpsHandler.removeMessages(1);
            gpsHandler = null;
        }

        ((ViewGroup)binding.mapWebView.getParent()).removeView(binding.mapWebView);
        binding.mapWebView.setWebViewClient(null);
        binding.mapWebView.setPictureListener(null);
        binding.mapWebView.destroy();
        this.realTimeNewsManager = null;

        if(this.windowManager != null && this.positionTextView != null)
            this.windowManager.removeView(positionTextView);

        super.onDestroy();
    }

    private void scheduleLocationRequest() {
        // Check location
        new Handler().postDelayed(() -> {
            requestLocationIfGpsGranted();
        }, 1000);
    }

    /**
     * Only when GPS is granted: the location dialog is disabled, fine-location permission is
     * checked, and a cached MtrUtils.lastLocation is used directly, otherwise a new location is
     * requested. A denied permission does nothing.
     */
    private void requestLocationIfGpsGranted() {
        if (baseActivity.isGPSGranted(LorveLiaMainPageV2.this)) {
            setEnableLocationDialog(false);

            checkPermissionAccessFineLoc(isGranted -> {
                if(isGranted) {
                    if (MtrUtils.lastLocation != null) {
                        onGetLocationSuccess();
                    } else {
                        requestLocation();
                    }
                }
            });
        }
    }

    /**
     * The station header acts as a toggle: from the map or facility-type mode it opens the station
     * list with its banner, while in the list it toggles the sort order. The click is tracked in
     * every case.
     */
    private void onStationListClicked(MutableLiveData<String> pageName, MutableLiveData<String> screenName, View v) {
        LorveLiaViewModel.ViewMode mode = this.viewModel.getViewMode().getValue();
        if (LorveLiaViewModel.ViewMode.MAP.equals(mode)
                || LorveLiaViewModel.ViewMode.TYPE.equals(mode)) {
            // go to station
            this.viewModel.setViewMode(LorveLiaViewModel.ViewMode.BROWSING);
            pageName.setValue("LorveLia");
            screenName.setValue("ListStation");
            BannerAdManager test = new BannerAdManager(this);
            test.showDefaultBanner(binding.layoutAds, AdSize.LARGE_BANNER, BannerAdManager.bfStationListBanner, pageName, screenName);
        } else {
            //sort
            onSortButtonClicked(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Only from either list mode does this switch to the map and reload the map banner; in map
     * mode only the click is tracked.
     */
    private void onSystemMapClicked(MutableLiveData<String> pageName, MutableLiveData<String> screenName, View v) {
        //map
        LorveLiaViewModel.ViewMode mode = this.viewModel.getViewMode().getValue();
        if(LorveLiaViewModel.ViewMode.BROWSING.equals(mode)
                || LorveLiaViewModel.ViewMode.TYPE.equals(mode)) {
            AnalyticsTracker.trackSystemMap("Station Facilities");
            this.viewModel.setViewMode(LorveLiaViewModel.ViewMode.MAP);
            pageName.setValue("LorveLia");
            screenName.setValue("SystemMap");
            BannerAdManager test = new BannerAdManager(this);
            test.showDefaultBanner(binding.layoutAds, AdSize.LARGE_BANNER, BannerAdManager.bfMapBanner, pageName, screenName);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Only from the map or station list mode does this switch to the facility-type list; a tap
     * while already there only tracks the click.
     */
    private void onFacilityTypeClicked(MutableLiveData<String> pageName, MutableLiveData<String> screenName, View v) {
        //facility
        LorveLiaViewModel.ViewMode mode = this.viewModel.getViewMode().getValue();
        if(LorveLiaViewModel.ViewMode.MAP.equals(mode)
                || LorveLiaViewModel.ViewMode.BROWSING.equals(mode)) {
            this.viewModel.setViewMode(LorveLiaViewModel.ViewMode.TYPE);
            pageName.setValue("LorveLia");
            screenName.setValue("ListFacilityType");
            BannerAdManager test = new BannerAdManager(this);
            test.showDefaultBanner(binding.layoutAds, AdSize.LARGE_BANNER, BannerAdManager.bfFacilityTypeBanner, pageName, screenName);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, so the data is requested again each time the screen returns.
        requestBFreeXML();
        if (this.binding.recyclerView != null) {
            // The cached report is read again because OutageFetcher may have replaced it while the
            // activity was paused.
            this.realTimeNewsManager = OutageFetcher.cachedReport;
            if (this.realTimeNewsManager != null)
                this.realTimeNewsManager.checkRealTimeStatus(getApplicationContext());
        }
    }

    @Override
    protected void onGetLocationSuccess() {
        // Updating the nearest station feeds the LiveData observed in setupListeners, which marks
        // it on the map.
        viewModel.updateNearestStation();
        // A nearest station id of -1 means none was found, so handleLocationReady is not called.
        if (MtrUtils.getNearestStationId(MtrUtils.lastLocation) != -1) {
            handleLocationReady(true);
        }
    }

    @Override
    protected void onGetLocationFailed() {
    }

    private void handleLocationReady(boolean b) {
    }

    /**
     * An empty or missing report shows a dialog whose OK button only records the dialog click;
     * otherwise the news page opens with the tapped view's window position and no transition
     * animation.
     */
    public void showRealTimeFacilities(View view) {
        AnalyticsTracker.trackLorveLiaSpecialNotice();
        OutageFetcher.getInstance();
        OutageXmlHandler.OutageReport report = OutageFetcher.cachedReport;
        if (report == null || report.getFacilityCount() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.Label_bf_detailpage_No_News);
            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            };
            builder.setNeutralButton(R.string.Button_bf_detailpage_No_News_OK, onClickListener);
            builder.show();
        } else {
            final int[] position = new int[2];
            // Fills position with x then y in window coordinates; a view at 980, 120 sends screenX
            // 980.0 and screenY 120.0.
            view.getLocationInWindow(position);
            Intent nextScreen = new Intent(getApplicationContext(), LorveLiaRealTimeNewsPage.class);
            Bundle bundle = new Bundle();
            bundle.putFloat("screenX", position[0]);
            bundle.putFloat("screenY", position[1]);
            // Margin "1" is used for the news page, while openStationDetail passes "0" for the
            // detail page.
            bundle.putString("key_LorveLia_top_bar_margin", "1");
            nextScreen.putExtras(bundle);
            nextScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(nextScreen);
            overridePendingTransition(0, 0);
        }
    }

    public void emptyClick(View v) {
    }

    private void setupListeners() {
        // binding.btnBack is separate from the toolbar back button wired in onCreate; it starts
        // the GPS location flow.
        binding.btnBack.setOnClickListener(v -> {
            onGpsButtonClicked(v);
        });
        // The callbacks are registered before loadMap so they are in place before loading starts.
        binding.mapWebView.setSystemMapWebCallBack(stationID -> {
            onSystemMapStationSelected(stationID);
        });
        // When the map reports ready, the default station is selected.
        binding.mapWebView.setSystemMapReadyCallback(() -> {
            loadDefaultStationMap();
        });
        binding.mapWebView.loadMap();
        // Bound to the activity lifecycle, so updates stop after destroy.
        viewModel.getNearestStation().observe(this, data -> {
            setNearbyStation2(data);
        });
    }

    private void setupStationList() {
        MapInfoAdapter adapter = new MapInfoAdapter(2);
        adapter.setStationClickListener(poi -> {
            onStationSelected(poi);
        });
        adapter.setSortButtonOnClickListener(v -> {
            onSortButtonClicked(v);
        });
        adapter.setGetLocationListener(v -> {
            onLocationButtonClicked(v);
        });
        // Stations are set and the mode chosen before refresh, which builds the rows for that
        // mode.
        adapter.setHRStations(viewModel.stationBaseInfo.getHRStationsResponse());
        // 102: alphabetical order
        adapter.setMode(102);
        adapter.refresh();
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new SectionDividerDecoration());
        // Kept for the scroll listener, which asks it for the last visible row.
        layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
        binding.recyclerView.addOnScrollListener(scrollListener);
    }

    private void setupExpandableList() {
        expandableAdapter = new DisabilityListAdapter(LorveLiaMainPageV2.this);
        binding.expandableList.setAdapter(expandableAdapter);
        // Data is loaded after the adapter is attached to the list.
        expandableAdapter.loadData();
    }

    /**
     * Shows the section key of the row just above the last visible row. For example, with row 7
     * last visible, row 6 is read and, if it is a StationKey, its key becomes the label. No
     * visible row gives -2 and returns, and rows other than StationKey leave the label unchanged.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (!positionViewAttached) return;

            final int position = layoutManager.findLastVisibleItemPosition() - 1;
            MapInfoAdapter adapter = (MapInfoAdapter) binding.recyclerView.getAdapter();

            if (position <= -1 || position >= adapter.getItemCount()) {
                return;
            }

            final Object item = adapter.getItem(position);
            if (item == null) return;

            String text = "?";
            if (item instanceof StationKey) {
                text = ((StationKey) item).key;
            } else {
                return;
            }

            final TextView positionTextView = LorveLiaMainPageV2.this.positionTextView;
            if (!positionVisible) {
                positionVisible = true;
                positionTextView.setVisibility(View.VISIBLE);
            }

            positionTextView.setText(text);
            // Each scroll cancels the pending hide and schedules a new one, so the label hides
            // 1000 ms after the last qualifying scroll event.
            handler.removeCallbacks(hidePositionTask);
            handler.postDelayed(hidePositionTask, 1000);
        }
    };

    private void onStationSelected(PoiItem poi) {
        openStationDetail(poi.getStationId());
    }

    /**
     * Only modes 101 and 102 are toggled, each refreshing the list and showing a toast; any other
     * mode changes nothing, but the click is still tracked.
     */
    private void onSortButtonClicked(View v) {
        MapInfoAdapter adapter = (MapInfoAdapter) binding.recyclerView.getAdapter();
        // 101: by line, 102: alphabetical order
        switch (adapter.getMode()) {
            case 101:
                adapter.setMode(102);
                adapter.refresh();
                showSortToast(R.string.sort_alphabetical);
                break;
            case 102:
                adapter.setMode(101);
                adapter.refresh();
                showSortToast(R.string.sort_by_line);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Analytics receive the raw id, while the detail page receives the id converted by
     * mapLegacyStationId. The "Class" extra is added only when the report is present and marks
     * this station as NEW_PROBLEM, which the detail page can use to forward to the news page.
     */
    private void openStationDetail(String id) {
        AnalyticsTracker.trackLorveLiaStation(id);
        AnalyticsTracker.trackLorveLiaDetail(id, "Station");
        String stationId = MtrUtils.mapLegacyStationId(id);

        Intent nextScreen = new Intent(getApplicationContext(), LorveLiaDetailPage.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_LorveLia_top_bar_margin", "0");
        bundle.putString("key_LorveLia_stationId", stationId);
        bundle.putString("logPoint", "onSelectedStation");
        if (this.realTimeNewsManager != null && this.realTimeNewsManager.getRealTimeStatusByStation("" + id) == OutageXmlHandler.OutageReport.ProblemState.NEW_PROBLEM) {
            bundle.putString("Class", "LorveLiaRealTimeNewsPage");
        }

        nextScreen.putExtras(bundle);
        nextScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(nextScreen);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Takes any string resource id, despite the parameter name. The previous toast is cancelled,
     * and the screen reader description is the talkback template filled with the same text.
     */
    private void showSortToast(int sort_by_line) {
        if (toast != null) {
            toast.cancel();
        }
        String text = getString(sort_by_line);
        toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        AccessibilityUtils.setContentDescription(toast.getView(),
                String.format(getString(R.string.talkback_sort_currently),text)
                ,AccessibilityUtils.AccessibilityRole.NORMAL,this);
        toast.show();
    }

    /**
     * Runs only while usingGPS is false; after permission is granted, a started request sets
     * usingGPS and waits for the location callback, while a request that cannot start sends
     * message -2 to gpsHandler.
     */
    private void onGpsButtonClicked(View v) {
        setEnableLocationDialog(true);
        if (!usingGPS) {
            checkPermissionAccessFineLoc(isGranted -> {
                if(isGranted) {
                    if (requestLocation()) {
                        usingGPS = true;
                        // waiting the callback
                    } else {
                        gpsHandler.sendEmptyMessage(-2);
                    }
                }
            });
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Unlike the GPS button, this does not check usingGPS and ignores what requestLocation
     * returns.
     */
    private void onLocationButtonClicked(View v) {
        setEnableLocationDialog(true);

        checkPermissionAccessFineLoc(isGranted -> {
            if(isGranted) {
                requestLocation();
            }
        });
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Empty or null ids are ignored, and so is the first HSR id, which is the station the map
     * selects on load.
     */
    private void onSystemMapStationSelected(String stationID) {
        if (!TextUtils.isEmpty(stationID)) {
            if (!stationID.equals(MTRConstant.googleMapStationID_HSR[0])) {
                // station selected
                openStationDetail(stationID);
            }
        }
    }

    private void loadDefaultStationMap() {
        binding.mapWebView.selectStation(MTRConstant.googleMapStationID_HSR[0]);
    }

    /**
     * The station ID is put into a JavaScript call, so station 5 loads
     * "javascript:setNearbyStation(5)". A null station is skipped.
     */
    private void setNearbyStation2(HRStation station) {
        if (station != null) {
            String url = String.format(Locale.ENGLISH, "javascript:setNearbyStation(%s)", "" + station.getID());
            WebView webView = binding.mapWebView;
            JSHookAop.loadUrl(webView, url);
            webView.loadUrl(url);
        }
    }

    /**
     * Called by HidePositionTask; it does nothing when the label is already hidden.
     */
    private void hidePositionView() {
        if (positionVisible) {
            positionVisible = false;
            positionTextView.setVisibility(View.INVISIBLE);
        }
    }

    private final class HidePositionTask implements Runnable {
        @Override
        public void run() {
            hidePositionView();
        }
    }

    /**
     * Sets screen reader text for the toolbar and marks btnBack focusable, then labels the station
     * and facility headers for the mode at this moment. In station list mode the station header
     * text depends on the adapter mode (101, 102 or other); map mode sets no header text. It is
     * called only from onCreate, so later mode switches do not update these descriptions.
     */
    private void setUpContentDescription() {
        //back home
        AccessibilityUtils.setContentDescription(binding.toolbarBinding.btnHome,getString(R.string.talkback_bffd_home_button), AccessibilityUtils.AccessibilityRole.NORMAL,mContext);
        AccessibilityUtils.setContentDescription(binding.toolbarBinding.title,getString(R.string.talkback_Barrier_free_title), AccessibilityUtils.AccessibilityRole.NORMAL,mContext);
        //VI Special Notice Button
        AccessibilityUtils.setContentDescription(binding.toolbarBinding.btnInfo,getString(R.string.VI_Special_Notice), AccessibilityUtils.AccessibilityRole.NORMAL,mContext);
        AccessibilityUtils.setScreenReaderFocusable(binding.btnBack,true);

        binding.mapWebView.reset();

        LorveLiaViewModel.ViewMode mode = this.viewModel.getViewMode().getValue();
        if(LorveLiaViewModel.ViewMode.BROWSING.equals(mode)) {
            MapInfoAdapter adapter = (MapInfoAdapter) binding.recyclerView.getAdapter();
            int modeType = adapter.getMode();
            if(modeType == 101){
                AccessibilityUtils.setContentDescription(binding.textAddress,
                        getString(R.string.talkback_Barrier_free_v2_station_toggle_selected_by_line),
                        AccessibilityUtils.AccessibilityRole.NORMAL,this.mContext);
            }else if(modeType == 102){
                AccessibilityUtils.setContentDescription(binding.textAddress,
                        getString(R.string.talkback_Barrier_free_v2_station_toggle_selected_by_alphabetically),
                        AccessibilityUtils.AccessibilityRole.NORMAL,this.mContext);
            }else {
                AccessibilityUtils.setContentDescription(binding.textAddress,
                        getString(R.string.talkback_Barrier_free_station_toggle_selected),
                        AccessibilityUtils.AccessibilityRole.NORMAL,this.mContext);
            }
            AccessibilityUtils.setContentDescription(binding.textRemark,getString(R.string.talkback_Barrier_free_facility_toggle_not_selected),AccessibilityUtils.AccessibilityRole.NORMAL,this.mContext);
        }else if(LorveLiaViewModel.ViewMode.TYPE.equals(mode)){
            AccessibilityUtils.setContentDescription(binding.textAddress,
                    getString(R.string.talkback_Barrier_free_station_toggle_not_selected),
                    AccessibilityUtils.AccessibilityRole.NORMAL,this.mContext);
            AccessibilityUtils.setContentDescription(binding.textRemark,
                    getString(R.string.talkback_Barrier_free_facility_toggle_selected),
                    AccessibilityUtils.AccessibilityRole.NORMAL,this.mContext);
        }
    }
}
