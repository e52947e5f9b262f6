/*
 * Shows live light-rail arrivals for one station in two tabs: one grouped by platform and one
 * grouped by route. onCreate reads the station and an optional platform from the Intent and binds
 * a view model, which loads CMS notices and arrival data. A Handler timer started in onResume
 * calls fetchNextTrains, and each new lrResponse value triggers reloadAll. reloadAll rebuilds the
 * platformItems and routeTabItems row lists, hands them to the tab pager, and refills a banner
 * pager with red-alert and CMS messages. The bookmark, the expand toggle and the chosen tab are
 * kept across launches in BookmarkHistoryDb and SharedPreferences, and the expand toggle decides
 * how repeated routes are collapsed.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route.next_train_detail;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.LRStation;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.LanguageManager;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiJson;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.CmsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainLRApiResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.tools.BookmarkHistoryDb;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.common.GoogleAdHelper;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.MapInfoPagerAdapter;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.V3LSNextBusBannerBottomSheetDialogFragment;
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.DepartureTimeText;
import com.fenbetec.mtrmobile.v3.utils.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import ads.AdHelper;
import ads.BannerAdManager;

import app.analytics2.AnalyticsEvent;
import config.AppConfig;
import app.config.DataUpdateManager;
import app.deeplink.DeepLinkHandler;
import app.transit.ui.TrafficMessageView;
import app.obmero.info.LSNextTrainLRDetailPagerAdapter;
import app.nexttrain2.NextTrainLrCmsViewModel;
import app.route.binding.LSNextTrainLRStationDetailBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;
import utilV2.AppLogger;

/**
 * Lists, scroll-position maps, ListView references and the scroll footer live in the view model,
 * while the row lists and timer state live in fields here; the lists are cleared and refilled in
 * place, so the pager adapter sees the same objects it was first given.
 */
public class LSNextTrainLRStationDetailPage extends LifeStyleBaseActivity {

    /**
     * Stored as an int rather than a boolean: 1 means expanded and anything else means collapsed.
     * It is read in onCreate and written in onExpandClicked.
     */
    public static String PREF_EXPANDED_KEY = "NEXT_TRAIN_LR_DETAIL_IS_EXPEND";
    /**
     * Index of the tab the user last picked. It is written from onTabSelected only after setupTabs
     * finishes its own selections, and read in onCreate only when no platform extra was given.
     */
    public static String PREF_SELECTED_TAB_KEY = "NEXT_TRAIN_LR_DETAIL_SELECTED_TAB";

    /**
     * Formats the timestamp stored with a new bookmark as day, English month abbreviation and
     * 24-hour time. It is static, so every instance shares one formatter.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH);

    /**
     * Captured when the Activity object is built; getLines2 reads the station's line list from it.
     */
    final StationBaseInfo stationBaseInfo = Repository.getStationBaseInfo();

    /**
     * Loaded from the bookmark table in onCreate and flipped by onBookmarkClicked; it picks both
     * the icon drawable and the spoken description.
     */
    protected boolean isBookmarked = false;
    protected ImageView bookmarkIcon;
    private BookmarkHistoryDb bookmarkManager;

    private LSNextTrainLRStationDetailBinding binding;
    /**
     * Stays null until the first setupTabs call. That null is how setupTabs tells a first build
     * (create adapter, wire tabs) from a data refresh, and how updateSystemTime knows there are no
     * fragments yet.
     */
    private LSNextTrainLRDetailPagerAdapter pagerAdapter;
    private SharedPreferences prefs;

    private AdHelper tutorialHelper;

    private NextTrainLrCmsViewModel viewModel;
    /**
     * Null when the station id is not found in the repository; then the title is left blank and
     * fetchNextTrains does nothing.
     */
    LRStation station;
    private boolean hasLoadedAlert = false;

    /**
     * The "station_id" extra. It serves as the bookmark key, the getLines2 lookup key and the id
     * checked against specialLines2.
     */
    public String platformId;
    /**
     * Optional "platform" extra. When present, the page starts in fromPlatform mode and
     * scrollFromMap jumps to this key's saved list position.
     */
    private String platform;
    /**
     * Static, so the value is shared by every instance of this page; onDestroy resets it and
     * routeId to an empty string.
     */
    public static String platformNumber = "";
    public static String routeId = "";

    /**
     * Created without a Looper argument, so it posts to the thread that builds the Activity, the
     * main thread; refresh fetches therefore start on the UI thread.
     */
    Handler handler = new Handler();

    private int scrollOffset = 0;
    /**
     * True while setupTabs selects tabs itself, which stops onTabSelected from treating those
     * selections as user choices and saving them.
     */
    private boolean isTabSetup = false;
    private boolean sortChanged = false;

    private boolean pendingFlag = false;

    /**
     * Mixed list: an LSNextTrainLRApiResponse entry stands for the red alert and String entries
     * are CMS messages; the banner click listener branches on the runtime type.
     */
    private List bannerItems;
    /**
     * Defaults to "All Tool" when the extra is absent; passed to analytics and to the pager
     * adapter.
     */
    private String entryPoint;

    /**
     * Makes the select-every-tab pass in setupTabs run once per Activity instance.
     */
    boolean isFirstTabInit = true;

    /**
     * Row model shared by both tab lists. Each implementation below returns fixed constants from
     * these predicates, so a row's kind is decided by which class is created, and the pager
     * adapter reads the kind through these methods.
     */
    public interface Item extends Parcelable {
        /**
         * Non-null only for rows built around a platform or route group: PlatformInfo and
         * PlatformEndOfService. findSelectedItemPosition and indexItemPositions skip rows that
         * return null.
         */
        LSNextTrainLRApiResponse.LightRailRouteList getPlatform();
        boolean isNoRoutes();
        boolean isPlatformSection();
        /**
         * True only for PlatformWithoutHeaderNumber; indexItemPositions skips such rows even if
         * they had a platform.
         */
        boolean hasNoHeaderNumber();
        boolean isRouteException();
        LSNextTrainLRApiResponse.LightRailRouteData getRouteData();
        boolean isRemark();
        boolean isSystemError();
        boolean isEndOfService();
        boolean isDisrupted();

    }

    /**
     * Header row. In the platform tab it wraps one platform from platform_list; in the route tab
     * it wraps one route group returned by getRoute_list. Its platform_id or route_no is what
     * position lookups match on.
     */
    @SuppressLint("ParcelCreator")
    public class PlatformInfo implements Item {
        private final LSNextTrainLRApiResponse.LightRailRouteList platform;

        public PlatformInfo(LSNextTrainLRApiResponse.LightRailRouteList platform) {
            this.platform = platform;
        }

        @Override public boolean isPlatformSection()   { return true; }
        @Override public boolean isNoRoutes()          { return false; }
        @Override public LSNextTrainLRApiResponse.LightRailRouteList getPlatform()   { return platform; }
        @Override public LSNextTrainLRApiResponse.LightRailRouteData getRouteData()    { return null; }
        @Override public boolean isSystemError()       { return false; }
        @Override public boolean isEndOfService()      { return false; }
        @Override public boolean isRemark()            { return false; }
        @Override public boolean isRouteException()    { return false; }
        @Override public boolean hasNoHeaderNumber()   { return false; }

        @Override
        public boolean isDisrupted() {
            return false;
        }

        @Override public int describeContents() { return 0; }
        @Override public void writeToParcel(Parcel dest, int flags) {}
    }

    /**
     * Placeholder header used when there is no platform data or the status is not 1. No
     * constructor sets its field, so getPlatform returns null and the row is never indexed or
     * matched.
     */
    @SuppressLint("ParcelCreator")
    public class PlatformWithoutHeaderNumber implements Item {
        private LSNextTrainLRApiResponse.LightRailRouteList platform;

        @Override public boolean isPlatformSection()   { return true; }
        @Override public boolean isNoRoutes()          { return false; }
        @Override public LSNextTrainLRApiResponse.LightRailRouteList getPlatform()   { return platform; }
        @Override public LSNextTrainLRApiResponse.LightRailRouteData getRouteData()    { return null; }
        @Override public boolean isSystemError()       { return false; }
        @Override public boolean isEndOfService()      { return false; }
        @Override public boolean isRemark()            { return false; }
        @Override public boolean isRouteException()    { return false; }
        @Override public boolean hasNoHeaderNumber()   { return true; }

        @Override
        public boolean isDisrupted() {
            return false;
        }

        @Override public int describeContents() { return 0; }
        @Override public void writeToParcel(Parcel dest, int flags) {}

    }

    /**
     * One arrival row for a route that is running normally (stop is not 1).
     */
    @SuppressLint("ParcelCreator")
    public class RouteInfo implements Item {
        public final LSNextTrainLRApiResponse.LightRailRouteData routeData;

        public RouteInfo(LSNextTrainLRApiResponse.LightRailRouteData routeData){
            this.routeData = routeData;
        }

        @Override public boolean isPlatformSection()   { return false; }
        @Override public boolean isNoRoutes()          { return false; }
        @Override public LSNextTrainLRApiResponse.LightRailRouteList getPlatform()   { return null; }
        @Override public LSNextTrainLRApiResponse.LightRailRouteData getRouteData()    { return routeData; }
        @Override public boolean isSystemError()       { return false; }
        @Override public boolean isEndOfService()      { return false; }
        @Override public boolean isRemark()            { return false; }
        @Override public boolean isRouteException()    { return false; }
        @Override public boolean hasNoHeaderNumber()   { return false; }

        @Override
        public boolean isDisrupted() {
            return false;
        }

        @Override public int describeContents() { return 0; }
        @Override public void writeToParcel(Parcel dest, int flags) {}

    }

    /**
     * Arrival row for a route whose stop flag is 1. The platform tab moves these after the normal
     * rows of their platform, while the route tab adds at most one per group.
     */
    @SuppressLint("ParcelCreator")
    public class DisruptedRoute implements Item {
        public final LSNextTrainLRApiResponse.LightRailRouteData routeData;

        public DisruptedRoute(LSNextTrainLRApiResponse.LightRailRouteData routeData) {
            this.routeData = routeData;
        }

        @Override public boolean isPlatformSection()   { return false; }
        @Override public boolean isNoRoutes()          { return false; }
        @Override public LSNextTrainLRApiResponse.LightRailRouteList getPlatform()   { return null; }
        @Override public LSNextTrainLRApiResponse.LightRailRouteData getRouteData()    { return routeData; }
        @Override public boolean isSystemError()       { return false; }
        @Override public boolean isEndOfService()      { return false; }
        @Override public boolean isRemark()            { return false; }
        @Override public boolean isRouteException()    { return false; }
        @Override public boolean hasNoHeaderNumber()   { return false; }

        @Override public boolean isDisrupted() { return true; }

        @Override public int describeContents() { return 0; }
        @Override public void writeToParcel(Parcel dest, int flags) {}
    }

    /**
     * Empty body under a header. It is used when a platform has no routes, when there is no
     * platform data at all, or in the route tab when a group has ended service but the whole
     * station has not.
     */
    @SuppressLint("ParcelCreator")
    public class PlatformWithNoRoutes implements Item {

        @Override public boolean isPlatformSection()   { return false; }
        @Override public boolean isNoRoutes()          { return true; }
        @Override public LSNextTrainLRApiResponse.LightRailRouteList getPlatform()   { return null; }
        @Override public LSNextTrainLRApiResponse.LightRailRouteData getRouteData()    { return null; }
        @Override public boolean isSystemError()       { return false; }
        @Override public boolean isEndOfService()      { return false; }
        @Override public boolean isRemark()            { return false; }
        @Override public boolean isRouteException()    { return false; }
        @Override public boolean hasNoHeaderNumber()   { return false; }

        @Override
        public boolean isDisrupted() {
            return false;
        }

        @Override public int describeContents() { return 0; }
        @Override public void writeToParcel(Parcel dest, int flags) {}

    }

    /**
     * Keeps the platform so the row can still read data from the group that has ended service.
     */
    @SuppressLint("ParcelCreator")
    public class PlatformEndOfService implements Item {

        private final LSNextTrainLRApiResponse.LightRailRouteList platform;

        public PlatformEndOfService (LSNextTrainLRApiResponse.LightRailRouteList platform){
            this.platform = platform;
        }

        @Override public boolean isPlatformSection()   { return false; }
        @Override public boolean isNoRoutes()          { return false; }
        @Override public LSNextTrainLRApiResponse.LightRailRouteList getPlatform()   { return this.platform; }
        @Override public LSNextTrainLRApiResponse.LightRailRouteData getRouteData()    { return null; }
        @Override public boolean isSystemError()       { return false; }
        @Override public boolean isEndOfService()      { return true; }
        @Override public boolean isRemark()            { return false; }
        @Override public boolean isRouteException()    { return false; }
        @Override public boolean hasNoHeaderNumber()   { return false; }

        @Override
        public boolean isDisrupted() {
            return false;
        }

        @Override public int describeContents() { return 0; }
        @Override public void writeToParcel(Parcel dest, int flags) {}


    }

    /**
     * Body row used when lrResponse.status is neither 1 nor 2.
     */
    @SuppressLint("ParcelCreator")
    public class SystemErrorException implements Item {

        @Override public boolean isPlatformSection()   { return false; }
        @Override public boolean isNoRoutes()          { return false; }
        @Override public LSNextTrainLRApiResponse.LightRailRouteList getPlatform()   { return null; }
        @Override public LSNextTrainLRApiResponse.LightRailRouteData getRouteData()    { return null; }
        @Override public boolean isSystemError()       { return true; }
        @Override public boolean isEndOfService()      { return false; }
        @Override public boolean isRemark()            { return false; }
        @Override public boolean isRouteException()    { return false; }
        @Override public boolean hasNoHeaderNumber()   { return false; }

        @Override
        public boolean isDisrupted() {
            return false;
        }

        @Override public int describeContents() { return 0; }
        @Override public void writeToParcel(Parcel dest, int flags) {}
    }

    /**
     * Body row used when lrResponse.status is 2.
     */
    @SuppressLint("ParcelCreator")
    public class AllRouteException implements Item {

        @Override public boolean isPlatformSection()   { return false; }
        @Override public boolean isNoRoutes()          { return false; }
        @Override public LSNextTrainLRApiResponse.LightRailRouteList getPlatform()   { return null; }
        @Override public LSNextTrainLRApiResponse.LightRailRouteData getRouteData()    { return null; }
        @Override public boolean isSystemError()       { return false; }
        @Override public boolean isEndOfService()      { return false; }
        @Override public boolean isRemark()            { return false; }
        @Override public boolean isRouteException()    { return true; }
        @Override public boolean hasNoHeaderNumber()   { return false; }

        @Override
        public boolean isDisrupted() {
            return false;
        }

        @Override public int describeContents() { return 0; }
        @Override public void writeToParcel(Parcel dest, int flags) {}
    }

    /**
     * Trailing row; updateListData and the two add methods put it last in each list they build.
     */
    @SuppressLint("ParcelCreator")
    public class SetRemarks implements Item {

        @Override public boolean isPlatformSection()   { return false; }
        @Override public boolean isNoRoutes()          { return false; }
        @Override public LSNextTrainLRApiResponse.LightRailRouteList getPlatform()   { return null; }
        @Override public LSNextTrainLRApiResponse.LightRailRouteData getRouteData()    { return null; }
        @Override public boolean isSystemError()       { return false; }
        @Override public boolean isEndOfService()      { return false; }
        @Override public boolean isRemark()            { return true; }
        @Override public boolean isRouteException()    { return false; }
        @Override public boolean hasNoHeaderNumber()   { return false; }

        @Override
        public boolean isDisrupted() {
            return false;
        }

        @Override public int describeContents() { return 0; }
        @Override public void writeToParcel(Parcel dest, int flags) {}

    }

    /**
     * Raw lists of Item rows for tab 0 (by platform) and tab 1 (by route). Their indexes are the
     * list positions used for scrolling, so any change to the order they are filled in changes
     * where jumps land.
     */
    ArrayList platformItems = new ArrayList();
    ArrayList routeTabItems = new ArrayList();

    /**
     * Setup order matters here: isExpanded must be set before updateExpandIcon and setListeners
     * read it, and isBookmarked must be known before setupContentDescription. No fetch happens
     * here; the first fetch comes from onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bookmarkManager = new BookmarkHistoryDb(this);

        /* Get Extra station_id */
        final Bundle extras = this.getIntent().getExtras();
        // The launching Intent must carry "station_id"; "platform", "platNumber" and "routeId" are
        // optional and become null when absent.
        platformId = extras.get("station_id").toString();
        platform = extras.get("platform") == null ? null : extras.get("platform").toString();
        platformNumber = extras.get("platNumber") == null ? null : extras.get("platNumber").toString();
        routeId = extras.get("routeId") != null ? extras.get("routeId").toString() : null;
        entryPoint = extras.getString("by_entry_point", "All Tool");

        // Analytics event
        AnalyticsTracker.trackNextTrain("LR", platformId, entryPoint);

        // Initialize view model
        viewModel = new ViewModelProvider(this).get(NextTrainLrCmsViewModel.class);

        // Binding and lifecycle owner are set before any LiveData changes, so layout bindings
        // follow the view model from the start.
        binding = DataBindingUtil.setContentView(this, R.layout.next_train_lr_station_detail_page1);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        // Starts the CMS load. updateListData does nothing until both this and the first arrival
        // response have arrived.
        viewModel.loadLrCms();

        bookmarkIcon = findViewById(R.id.iv_exchange);

        prefs = PreferenceManager.getDefaultSharedPreferences(MTRMobileApplication.getInstance().getApplicationContext());
        // Read through the application context's default preferences, so the values are shared
        // with any other screen using the same keys.
        int isExpanded = prefs.getInt(PREF_EXPANDED_KEY, 0);
        int selectedTabIndex = prefs.getInt(PREF_SELECTED_TAB_KEY, 0);
        viewModel.isExpanded.setValue( isExpanded == 1 );

        // When arriving for a specific platform, the saved tab index is ignored and scrollMode is
        // not set from preferences.
        if(platform != null) viewModel.fromPlatform.setValue(true);
        else viewModel.scrollMode.setValue(selectedTabIndex);

        updateExpandIcon();

        setListeners();

        // Guide
        setupGuide();

        // Hide banner
        binding.banner.container.setVisibility(View.GONE);

        /* Get Title */
        station = Repository.getStationBaseInfo().getLRStationsResponse().getStation(platformId);
        if (station != null) {
            binding.header.titleView.setText(MtrUtils.isEnglish() ? station.getNameEN() : station.getNameTC());
            viewModel.settings.setStationId(station.getID());
        }

        //Show Loading
        showLoading();

        /* Bookmark */
        isBookmarked = bookmarkManager.isAlreadyBookmarkedMalls(platformId, "next_train_lr");
        // Fixes the icon at 15 by 20 dp with a 24 dp end margin, converted to pixels for the
        // current screen density.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(MtrUtils.dpToPx(15), MtrUtils.dpToPx(20));
        param.setMarginEnd(MtrUtils.dpToPx(24));
        bookmarkIcon.setLayoutParams(param);
        if (isBookmarked) {
            bookmarkIcon.setBackgroundResource(R.drawable.v3_mtr_topbar_icon_bkmark_added_2);
        } else {
            bookmarkIcon.setBackgroundResource(R.drawable.v3_bookmark_white);
        }

        // Setup content description, once isBookmarked is known
        setupContentDescription();

    }

    /**
     * Builds a self-rescheduling runnable and posts it at once, so the first fetch happens right
     * away. It then reposts with the delay from DataUpdateManager in milliseconds; if that
     * returned 30000, fetches would run at 0, 30 s, 60 s and so on.
     */
    private void startRefreshTimer() {
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                // Guards a run that fires after onPause has set the flag; the fetch is skipped but
                // the runnable still reschedules itself.
                if (!isPaused) {
                    fetchNextTrains();
                }

                handler.postDelayed(refreshRunnable, DataUpdateManager.getInstance().getNextTrainLRTimeout());
            }
        };
        handler.post(refreshRunnable);
    }

    /**
     * Wires the header, debug, bookmark and expand buttons, plus observers for route errors,
     * arrival data and map scroll requests. It must run after viewModel.isExpanded is set, because
     * it reads that value for the expand button's spoken label.
     */
    private void setListeners(){
        binding.header.routeInfo.setOnClickListener(this::onRouteInfoClicked);

        // Shows the current arrival response serialized with the shared Gson instance, with a
        // button that copies the JSON to the clipboard.
        binding.debugButton.setOnClickListener(new View.OnClickListener() {
            private void copyToClipboard(String text, DialogInterface dialog, int which) {
                ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clip.setPrimaryClip(ClipData.newPlainText("", text));

                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }

            @Override
            public void onClick(View view) {
                LSNextTrainLRApiResponse response = viewModel.lrResponse.getValue();
                String json = ApiJson.gson.toJson(response);
                new AlertDialog.Builder(mContext)
                        .setMessage(json)
                        .setPositiveButton("Copy Log", (dialog, which) -> copyToClipboard(json, dialog, which))
                        .show();

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        binding.debugButton.setVisibility(View.GONE);
        binding.debugButton.setEnabled(false);

        // Every value emitted on routeError shows the no-network dialog; dismissing that dialog
        // closes the page through onDialogDismissed.
        viewModel.routeError.observe(this, (Observer<Boolean>) this::onLoadingChanged);
        // LiveData delivers only while this Activity is at least started, so responses that arrive
        // in the background are applied on return. Each delivery removes the loading view and
        // rebuilds banner, time and lists.
        viewModel.lrResponse.observe(this, new Observer<LSNextTrainLRApiResponse>() {
            @Override
            public void onChanged(LSNextTrainLRApiResponse response) {
                dismissLoading();
                reloadAll();
            }
        });

        bookmarkIcon.setOnClickListener(this::onBookmarkClicked);
        binding.header.homeButton.setOnClickListener(this::onHomeClicked);
        if(viewModel.isExpanded.getValue()){
            // Expanded
            AccessibilityUtils.setContentDescription(binding.expandIcon, getString(R.string.next_train_lr_detail_collapse_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }else{
            // Not expanded
            AccessibilityUtils.setContentDescription(binding.expandIcon, getString(R.string.next_train_lr_detail_extend_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }
        binding.expandButton.setOnClickListener(this::onExpandClicked);

        // Each new scroll-position map may trigger a jump to the requested platform.
        viewModel.scrollMap.observe(this, this::scrollFromMap);
    }

    /**
     * Opens the route information page with no extras.
     */
    private void onRouteInfoClicked(View view){
        Intent intent = new Intent(this, LSNextTrainObmeRoInfoPage.class);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onLoadingChanged(Boolean isLoading) {
        ApiErrorDialogs.showNoNetworkErrorOnDismiss(this, this::onDialogDismissed);
    }

    private void onDialogDismissed(DialogInterface dialog) {
        finish();
    }

    /**
     * Toggles the bookmark for this station. Adding stores the English and Chinese station names
     * with a formatted timestamp and sends a CREATE_BOOKMARK analytics event; removing deletes by
     * station id and type. Either way the icon, toast and spoken description are updated.
     */
    private void onBookmarkClicked(View view){
        if (!isBookmarked) {
            String now = timeFormat.format(new Date());
            bookmarkManager.addBookmarkStationName(platformId, "next_train_lr", station.getNameEN(), station.getNameTC(), "", now);

            isBookmarked = true;
            bookmarkIcon.setBackgroundResource(R.drawable.v3_mtr_topbar_icon_bkmark_added_2);
            AppLogger.logError("LSNextTrainHRDetailPage", "add bookmark");

            HashMap mixpanelMap = HockeyAppLogManager.getInstance().buildProperties();
            String stationName = Repository.getStationBaseInfo().getLRStationsResponse().getStationNameByStationID(platformId);
            mixpanelMap.put("bookmarkType", "NextTrain");
            mixpanelMap.put("origin", "");
            mixpanelMap.put("Destination", "");
            mixpanelMap.put("POI", "");
            mixpanelMap.put("newsfeedID", "");
            mixpanelMap.put("Station", stationName);
            mixpanelMap.put("Line", "LR");
            HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.CREATE_BOOKMARK);

            ToastUtils.showToast(this, getString(R.string.v3_mobility_bookmarks_add));
        } else {
            AppLogger.logError("LSNextTrainHRDetailPage", "delete bookmark");
            bookmarkManager.deleteBookmarkByStation(platformId, "next_train_lr");
            isBookmarked = false;
            bookmarkIcon.setBackgroundResource(R.drawable.v3_bookmark_white);

            ToastUtils.showToast(this, getString(R.string.v3_mobility_bookmarks_remove));
        }

        // Runs after isBookmarked changes so the spoken label matches the new state.
        setupContentDescription();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onHomeClicked(View view){
        MtrUtils.hideKeyboardActivity(this);
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Flips the expand state, then rebuilds the lists, because addRouteItems and
     * addRouteItemsByPlatform collapse repeated rows differently in each state. After the rebuild
     * it scrolls the visible tab's list back to the selected platform or route header and saves
     * the new state.
     */
    private void onExpandClicked(View view){
        viewModel.isExpanded.setValue(!viewModel.isExpanded.getValue());
        if(viewModel.isExpanded.getValue()){
            // Expanded
            AccessibilityUtils.setContentDescription(binding.expandIcon, getString(R.string.next_train_lr_detail_collapse_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }else{
            // Not expanded
            AccessibilityUtils.setContentDescription(binding.expandIcon, getString(R.string.next_train_lr_detail_extend_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }

        sortChanged = true;
        updateExpandIcon();
        indexItemPositions();
        viewModel.resetScrollMap();
        refreshData();

        // Looks up the selected key in the rebuilt list, since row indexes shift when repeated
        // routes are shown or hidden.
        int pos = findSelectedItemPosition();
        // -1 means nothing is selected or the key has no header row, and then the list is left
        // where it is.
        if(pos != -1){
            // Tab 0 is shown in listView and the route tab in altListView, so the scroll goes to
            // the list that belongs to the visible tab.
            if (binding.tabLayout.getSelectedTabPosition() == 0){
                viewModel.listView.getValue().setSelectionFromTop(pos, 0);
            }else{
                viewModel.altListView.getValue().setSelectionFromTop(pos, 0);
            }
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(PREF_EXPANDED_KEY, viewModel.isExpanded.getValue() ? 1 : 0  );
        // commit writes to disk synchronously before returning, unlike apply.
        editor.commit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    // Stations where route 751P is added to the route tab when it is running
    List specialLines2 = Arrays.asList(new String[]{ "550", "480", "468", "490", "500", "455", "450", "435", "430" });

    /**
     * Jumps only when the page was opened with a platform extra and fromPlatform is still true;
     * otherwise map updates are ignored.
     */
    private void scrollFromMap(HashMap map){
        // jump to the saved scroll position of the requested platform
        if(platform != null){

            if(viewModel.fromPlatform.getValue()) {
                scrollToSavedPosition(map);
            }

        }
    }

    /**
     * Checks the key on the delivered map but reads the value from scrollMap's current value,
     * which is the same map the observer received. The jump is posted to the ListView so it runs
     * after the next layout pass, when row heights can be measured.
     */
    private void scrollToSavedPosition(HashMap map) {

        int pos = map.containsKey(platform) && map.get(platform) != null ?
                viewModel.scrollMap.getValue().get( platform )
                :
                -1;

        if(pos != -1)
            viewModel.listView.getValue().post(()->{
                scrollToPosition(pos);
            });
    }
    /**
     * Selects the row, adds the padding footer, then selects again. The second call is needed
     * because the footer only now makes the list tall enough for the row to sit at the top.
     */
    private void scrollToPosition(int pos) {
        viewModel.listView.getValue().setSelectionFromTop( pos, 0);
        addScrollFooter(viewModel.listView.getValue(), pos);
        viewModel.listView.getValue().setSelectionFromTop(pos, 0);
        viewModel.scrolled.setValue(true);
    }

    /**
     * Returns the station's lines. For a special station with 751P running, it copies them into a
     * growable list first, since the list from Arrays.asList is fixed-size and add would throw
     * UnsupportedOperationException. Sorting is plain String order, so lines {"705", "706"} become
     * {"705", "706", "751P"}. The local array shadows the static platformNumber field.
     */
    private String[] getLines2(boolean special) {

        String[] platformNumber = stationBaseInfo.getLRStationsResponse().getStation(platformId).getLines();
        if(special && specialLines2.contains(platformId)){
            List<String> l = Arrays.asList(platformNumber);
            l = new ArrayList<>(l);
            (l).add("751P");
            Collections.sort(l);
            platformNumber = l.toArray(new String[l.size()]);
        }
        return platformNumber;

    }

    /**
     * Returns the index of the first header whose key equals viewModel.selectedStation, or -1. Tab
     * 0 compares platform_id as a string and the route tab compares route_no; rows with a null
     * platform are skipped.
     */
    private int findSelectedItemPosition() {
        int currentPosition = -1;
        int selectedTab = binding.tabLayout.getSelectedTabPosition();
        if(selectedTab == 0){
            for(int i = 0; i < platformItems.size(); i++){
                if(viewModel.selectedStation.getValue() != null && ((Item)platformItems.get(i)).getPlatform() != null && viewModel.selectedStation.getValue().equals(String.valueOf(((Item)platformItems.get(i)).getPlatform().platform_id)))
                    return i;
            }
        }else{
            for(int i = 0; i < routeTabItems.size(); i++){
                if(viewModel.selectedStation.getValue() != null && ((Item)routeTabItems.get(i)).getPlatform() != null && viewModel.selectedStation.getValue().equals(((Item)routeTabItems.get(i)).getPlatform().route_no))
                    return i;
            }
        }


        return currentPosition;
    }

    /**
     * Sums the unconstrained heights of rows from fromIndex to the end by inflating each through
     * the adapter with no recycled view. The cost grows with the number of rows: for three rows
     * measuring 80, 80 and 40 px, starting at index 0 gives 200.
     */
    private int measureListHeight(ListView list, int fromIndex) {
        int height = 0;
        for (int i = fromIndex; i < list.getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        return height;
    }

    /**
     * Records the list index of each keyed row in the current tab's list: platform_id in
     * regularPositions for tab 0, route_no in specialPositions otherwise. A PlatformEndOfService
     * row has the same key as its header, and put keeps the last index; a header at 3 followed by
     * its end-of-service row at 4 stores 4.
     */
    private void indexItemPositions() {
        int tab = binding.tabLayout.getSelectedTabPosition();
        ArrayList items = tab == 0 ? platformItems : routeTabItems;
        for (int i = 0; i < items.size(); i++) {
            if ( !((Item)items.get(i)).hasNoHeaderNumber() && ((Item)items.get(i)).getPlatform() != null) {
                if (binding.tabLayout.getSelectedTabPosition() == 0) {
                    viewModel.regularPositions.getValue().put(String.valueOf(((Item) items.get(i)).getPlatform().platform_id), i);
                } else {
                    viewModel.specialPositions.getValue().put(String.valueOf(((Item) items.get(i)).getPlatform().route_no), i);
                }
            }
        }
    }

    /**
     * Orders route keys: names starting with a digit come first, then other names, then names
     * starting with "SPR"; ties fall back to String.compareTo. So "610,special" sorts before
     * "K12,special", which sorts before "SPR1,special", and "10" sorts before "9". An empty string
     * makes charAt(0) throw StringIndexOutOfBoundsException.
     */
    private static int compareLineNames(Object a, Object b) {
        String aStr = a.toString(), bStr = b.toString();
        boolean aIsNumber = Character.isDigit(aStr.charAt(0));
        boolean bIsNumber = Character.isDigit(bStr.charAt(0));

        if (aIsNumber && !bIsNumber)
            return -1;
        else if (!aIsNumber && bIsNumber)
            return 1;

        if (!aIsNumber && !bIsNumber) {
            boolean aIsSpr = aStr.startsWith("SPR");
            boolean bIsSpr = bStr.startsWith("SPR");
            if (aIsSpr && !bIsSpr)
                return 1;
            else if (bIsSpr && !aIsSpr)
                return -1;
        }

        return aStr.compareTo(bStr);
    }

    /**
     * Stops ancestors from intercepting the rest of the touch gesture, so a scrolling parent does
     * not take horizontal swipes from the banner. Returning false leaves the event to the pager
     * itself.
     */
    private static boolean disallowParentIntercept(View v, MotionEvent event) {
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }

    /**
     * Results come back asynchronously through viewModel.lrResponse, not as a return value.
     */
    public void fetchNextTrains() {
        if (station != null) {
            viewModel.fetchLrRoutes(station.getID());
        }
    }

    /**
     * Configures an ad request with a cell container and a banner container, the next-train
     * light-rail ad unit ids from BannerAdManager and the analytics labels, then starts loading.
     */
    public void showTooltip(ViewGroup adContainer, ViewGroup videoContainer) {
        GoogleAdHelper.AdRequestBuilder builder = new GoogleAdHelper.AdRequestBuilder(this);

        builder.setCellContainer(adContainer);
        builder.setDoublerContainer(videoContainer);

        builder.setCellAdUnitId(BannerAdManager.ntLrSearchResultCellAd);
        builder.setDoublerAdUnitId(BannerAdManager.ntLrSearchResultBanner);
        builder.setVideoAdUnitId(BannerAdManager.ntLrSearchResultVideoCellAd);

        builder.setAnalyticsScreen("Next Train");
        builder.setAnalyticsSource("LR-Search Result");

        builder.setAdListener(fullScreenHelper);
        builder.load();
    }

    /**
     * Shows the loading view before fetching; the lrResponse observer dismisses it when data
     * arrives.
     */
    public void reloadWithLoading() {
        showLoading();
        fetchNextTrains();
    }

    /**
     * Falls back to "-" when there is no response yet or system_time is null or empty.
     */
    public void refreshSystemTime() {
        {
            LSNextTrainLRApiResponse response = viewModel.lrResponse.getValue();
            if (response != null && response.system_time != null && !response.system_time.isEmpty()) {
                updateSystemTime(response.system_time);
            } else {
                updateSystemTime("-");
            }
        }

    }

    /**
     * setupBanner can run again inside updateListData; each call replaces the banner adapter with
     * one built from the current data, so the result is the same.
     */
    private void reloadAll() {
        refreshSystemTime();
        setupBanner();
        updateListData(true);
    }

    public static class ItemHolder {
        public Type type;
        public Item item;

    }

    public enum Type {CELL, HEADER, REMARK}

    /**
     * Does nothing until both the arrival response and the CMS data exist. Status 1 builds full
     * lists for both tabs; status 2 gives both tabs a placeholder header, a route-exception row
     * and remarks; any other status gives the same layout with a system-error row.
     */
    private void updateListData(boolean updateBanner) {
        /* Show train info */
        if(viewModel.lrResponse.getValue() != null && viewModel.lrCmsLiveData.getValue() != null) {
            LSNextTrainLRApiResponse lrResponse = viewModel.lrResponse.getValue();
            CmsResponse cmsResponse = viewModel.lrCmsLiveData.getValue();
            if (lrResponse.status == 1) {
                // Add data for both section
                addPlatformItems(updateBanner);
                addRouteTabItems(updateBanner);
            } else if (lrResponse.status == 2) {
                platformItems.clear();
                routeTabItems.clear();
                platformItems.add(new PlatformWithoutHeaderNumber());
                platformItems.add(new AllRouteException());
                platformItems.add(new SetRemarks());
                routeTabItems.add(new PlatformWithoutHeaderNumber());
                routeTabItems.add(new AllRouteException());
                routeTabItems.add(new SetRemarks());
            } else {
                platformItems.clear();
                routeTabItems.clear();
                platformItems.add(new PlatformWithoutHeaderNumber());
                platformItems.add(new SystemErrorException());
                platformItems.add(new SetRemarks());
                routeTabItems.add(new PlatformWithoutHeaderNumber());
                routeTabItems.add(new SystemErrorException());
                routeTabItems.add(new SetRemarks());
            }
            // Passes the same list objects every time; setupTabs either builds the adapter around
            // them or tells it to refresh.
            setupTabs(platformItems, routeTabItems, lrResponse, cmsResponse);

            // updateBanner is false when called from refreshData, so an expand toggle does not
            // rebuild the banner.
            if (cmsResponse != null && updateBanner) {
                setupBanner();
            }
        }
    }

    /**
     * Builds the banner list from scratch: the response itself when red_alert_status is above 0
     * and the message in the current language is non-empty, then each non-empty static message
     * from the first CMS entry. A response with an alert plus two CMS messages gives three pages.
     */
    private void setupBanner() {
        bannerItems = new ArrayList<>();

        if(viewModel.lrResponse.getValue() != null){
            hasLoadedAlert = true;

            if(viewModel.lrResponse.getValue().red_alert_status > 0){
                String message = LanguageManager.isEnglish() ? viewModel.lrResponse.getValue().red_alert_message_en : viewModel.lrResponse.getValue().red_alert_message_ch;
                if(message != null && !message.isEmpty()){
                    bannerItems.add(viewModel.lrResponse.getValue());
                }
            }
        }

        if(viewModel.lrCmsLiveData.getValue() != null){
            CmsResponse cmsResponse = viewModel.lrCmsLiveData.getValue();
            // Only the first CMS entry is read; later entries are ignored.
            if(cmsResponse.entries.isEmpty() == false){
                for(String message : cmsResponse.entries.get(0).getStatic_message()){
                    if(message != null && !message.isEmpty()){
                        bannerItems.add(message);
                    }
                }
            }
        }

        // A new adapter is set on every call, so old pages are dropped rather than merged.
        binding.banner.pager.setAdapter(new MapInfoPagerAdapter(this,
                bannerItems,
                new TrafficMessageView.OnMessageClickListener() {
                    @Override
                    public void onClick(View v, Object item) {
                        // The red-alert page opens the traffic news function, passing the URL in
                        // the current language under the "oblaLioMsgURL" extra key.
                        if(item instanceof LSNextTrainLRApiResponse){
                            LSNextTrainLRApiResponse messageObj = (LSNextTrainLRApiResponse) item;
                            Log.e("trafficUrl", messageObj.red_alert_url_en + "---" + messageObj.red_alert_url_ch);
                            HashMap extra = new HashMap();
                            extra.put("oblaLioMsgURL", LanguageManager.isEnglish() ? messageObj.red_alert_url_en : messageObj.red_alert_url_ch);
                            DeepLinkHandler.getInstance().goToFunction(LSNextTrainLRStationDetailPage.this, ShortcutMenuManager.MenuItemType.TRAFFIC_NEWS, extra);
                        }else if(item instanceof String){// show the message in a bottom sheet
                            final V3LSNextBusBannerBottomSheetDialogFragment fragment = new V3LSNextBusBannerBottomSheetDialogFragment();
                            final Bundle args = new Bundle();
                            args.putString("msg", (String) item);
                            fragment.setArguments(args);
                            fragment.show(getSupportFragmentManager(), fragment.getTag());
                        }
                    }
                }
        ));

        if(!bannerItems.isEmpty()){

            binding.banner.container.setVisibility(View.VISIBLE);

                TabLayout tabLayout = findViewById(R.id.summary_tabDots);
                tabLayout.setupWithViewPager(binding.banner.pager, true);
                // The page dots appear only with two or more pages; a single message has nothing
                // to swipe to.
                if(bannerItems.size() > 1){
                    tabLayout.setVisibility(View.VISIBLE);
                }else{
                    tabLayout.setVisibility(View.GONE);
                }
            binding.banner.pager.setOnTouchListener(LSNextTrainLRStationDetailPage::disallowParentIntercept);
            // Removes the previous listener before making a new one, so repeated setupBanner calls
            // do not stack listeners on the same pager.
            binding.banner.pager.removeOnPageChangeListener(bannerPageChangeListener);
            // Re-asserts the no-intercept request during every page scroll, since a parent can
            // start intercepting again between gestures.
            bannerPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Disable banner page ScrollView Intercept
                    binding.banner.pager.getParent().requestDisallowInterceptTouchEvent(true);
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            binding.banner.pager.addOnPageChangeListener(bannerPageChangeListener);

            binding.banner.pager.startAutoScroll();

        }else{
            // Disable AutoScroll
            binding.banner.pager.stopAutoScroll();
            binding.banner.container.setVisibility(View.GONE);
        }

    }

    private void updateExpandIcon() {
        if(viewModel.isExpanded.getValue()){
            binding.expandIcon.setImageResource(R.drawable.v3_sort_close);
        }else{
            binding.expandIcon.setImageResource(R.drawable.v3_sort_open);
        }
    }

    /**
     * Null means no refresh is scheduled; onPause sets it back to null and onResume uses that to
     * decide whether to start a new timer.
     */
    Runnable refreshRunnable;

    private ViewPager.OnPageChangeListener bannerPageChangeListener;

    /**
     * Set in onPause and cleared in onResume; read by the refresh runnable.
     */
    private boolean isPaused = false;

    /**
     * Adds a blank footer so the row at pos can be scrolled to the top even near the end of the
     * list. With a list 1200 px high and 700 px of rows from pos onward, the footer is 500 px; if
     * the rows already fill the list, no footer is added. The footer is measured once and kept in
     * the view model, and later calls remove and re-add it without measuring again.
     */
    private void addScrollFooter(ListView listView, int pos) {
        if (viewModel.scrollFooter.getValue() == null) {
            int heightOfListBelowAnchor = measureListHeight(listView, pos);
            if (listView.getHeight() > heightOfListBelowAnchor) {
                int dummyFooterHeight = listView.getHeight() - heightOfListBelowAnchor;
                View footerView = new View(getBaseContext());
                footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, dummyFooterHeight));
                viewModel.scrollFooter.setValue(footerView);
                listView.addFooterView(viewModel.scrollFooter.getValue());
            }
        } else {
            listView.removeFooterView(viewModel.scrollFooter.getValue());
            listView.addFooterView(viewModel.scrollFooter.getValue());
        }

    }

    /**
     * Tab views captured in onTabSelected; setupTabs uses them to set each tab's spoken label.
     */
    View firstTabView;
    View secondTabView;
    /**
     * On the first call, builds the pager adapter, attaches the tab listener and pager, then
     * selects tabs so both tab views are captured and the saved or default tab ends up selected.
     * On later calls it only pushes the new lists and data into the existing adapter.
     */
    private void setupTabs(ArrayList platformData,
                           ArrayList routeTabData,
                           LSNextTrainLRApiResponse lrData,
                           CmsResponse cmsResponse) {
        if (pagerAdapter == null) {

            pagerAdapter = new LSNextTrainLRDetailPagerAdapter(this,
                    getSupportFragmentManager(),
                    platformData,
                    routeTabData,
                    lrData, cmsResponse, entryPoint, platformId);
            isTabSetup = true;
            binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // onTabSelected is the only place the tab views are captured, which is why
                    // setupTabs selects each tab once.
                    if(tab.getPosition() == 0)
                        LSNextTrainLRStationDetailPage.this.firstTabView = tab.view;
                    else
                        LSNextTrainLRStationDetailPage.this.secondTabView = tab.view;

                    // Saves only user selections; during setupTabs, isTabSetup is true and nothing
                    // is written.
                    if (!isTabSetup) {
                        viewModel.scrollMode.setValue(tab.getPosition());

                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt(PREF_SELECTED_TAB_KEY, tab.getPosition());
                        editor.commit();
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

            binding.tabPager.setAdapter(pagerAdapter);

            binding.tabLayout.setupWithViewPager(binding.tabPager);

            // Select each tab once so both tab views are captured, then restore the saved tab
            if(isFirstTabInit){
                // Selecting tab 0 and then tab 1 fires onTabSelected for both. If the saved index
                // is 1, the third select is a reselect, which calls onTabReselected instead, so
                // nothing more is captured.
                binding.tabLayout.getTabAt(0).select();
                binding.tabLayout.getTabAt(1).select();
                binding.tabLayout.getTabAt(viewModel.scrollMode.getValue()).select();
                isFirstTabInit = false;
            }
            // From here on, tab changes count as user choices and are persisted.
            isTabSetup = false;

            // Relies on both tab views having been captured by the selection pass above.
            AccessibilityUtils.setContentDescription(firstTabView, getString(R.string.ls_next_train_LR_station_detail_list_header1_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
            AccessibilityUtils.setContentDescription(secondTabView, getString(R.string.ls_next_train_LR_station_detail_list_header2_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);

        } else {

            pagerAdapter.updateData(platformData, routeTabData, lrData, cmsResponse);
            pagerAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Sets spoken labels for the back and bookmark buttons. It returns early when the app reports
     * no current Activity or that Activity is finishing.
     */
    private void setupContentDescription(){
        if(MTRMobileApplication.getCurrentActivity() == null || MTRMobileApplication.getCurrentActivity().isFinishing()){
            return;
        }

        // Back
        AccessibilityUtils.setContentDescription(binding.header.homeButton, getString(R.string.ls_next_train_map_view_btn_return_home_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);

        // Bookmark
        if(isBookmarked){
            AccessibilityUtils.setContentDescription(binding.header.bookmarkButton, getString(R.string.talkback_search_jp_add_bookmark_btn_remove), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }else{
            AccessibilityUtils.setContentDescription(binding.header.bookmarkButton, getString(R.string.talkback_search_jp_add_bookmark_btn_add), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }
    }


    /**
     * Creates the AdHelper once and shows it over the root view, but only when AppConfig.debugMode
     * is false.
     */
    private void setupGuide(){
        if(AppConfig.debugMode == false){
            if(tutorialHelper == null)
                tutorialHelper = new AdHelper();

            tutorialHelper.show(this, binding.getRoot());
        }
    }

    /*
        PLATFORM SELECTION
                                    PLATFORM
                                    ROUTE LIST
                                    SPACE
     */
    private void addPlatformItems(boolean updateBanner){
        // Clear old data
        platformItems.clear();

        // Fills the platform tab: for each platform, a header, then either an end-of-service row,
        // an empty row or its route rows, and finally a remarks row. Without both arrival and CMS
        // data the list is left empty after the clear.
        if(viewModel.lrResponse.getValue() != null && viewModel.lrCmsLiveData.getValue() != null) {
            // API response data
            LSNextTrainLRApiResponse lrData = viewModel.lrResponse.getValue();
            CmsResponse cmsResponse = viewModel.lrCmsLiveData.getValue();
            ArrayList<LSNextTrainLRApiResponse.LightRailRouteList> platformList = lrData.platform_list;

            if (platformList != null && platformList.size() > 0) {
                // Normal route
                for (LSNextTrainLRApiResponse.LightRailRouteList platform : lrData.platform_list) {
                    // Null entries in platform_list are skipped instead of producing a header.
                    if(platform == null) continue;

                    // An end-of-service status takes priority over the route list, so a closed
                    // platform shows no arrival rows even if routes are listed.
                    platformItems.add(new PlatformInfo(platform));

                    // End of service
                    if (platform.end_service_status == 1) {
                        platformItems.add(new PlatformEndOfService(platform));
                    }
                    // Route data is empty -> (Leave this platform blank)
                    else if(platform.route_list == null || platform.route_list.size() == 0) {
                        platformItems.add(new PlatformWithNoRoutes());
                    }
                    else {
                        // Add route items
                        addRouteItems(platform, platformItems);
                    }
                }

                platformItems.add(new SetRemarks());

                // Setup banner
                if(lrData.red_alert_status <= 0 && cmsResponse != null && updateBanner){
                    setupBanner();
                }
            } else {
                // No platform data
                platformItems.add(new PlatformWithoutHeaderNumber());
                platformItems.add(new PlatformWithNoRoutes());
                platformItems.add(new SetRemarks());
                if (cmsResponse != null && updateBanner) {
                    setupBanner();
                }

            }
        }
    }

    /*
    ROUTE TAB SELECTION .
                                   ROUTE
                                   SPACE (add route info if expanded)
                                   PLATFORM LIST
                                   SPACE
     */
    private void addRouteTabItems(boolean updateBanner) {

        // Clear old data
        routeTabItems.clear();

        // Fills the route tab. It collects the station's lines (plus 751P when it is running),
        // then special routes as "additionalInfo1,special" keys, removes duplicates, and asks the
        // response for a route group per key. Each group gets a header plus end-of-service, empty
        // or arrival rows, and remarks close the list.
        if(viewModel.lrResponse.getValue() != null && viewModel.lrCmsLiveData.getValue() != null) {
            // API response data
            LSNextTrainLRApiResponse lrData = viewModel.lrResponse.getValue();
            ArrayList<LSNextTrainLRApiResponse.LightRailRouteList> platformList = lrData.platform_list;

            if (platformList != null && platformList.size() > 0) {
                // Normal route

                // Is route 751P running at this station?
                boolean has751POpened = false;
                // Stops scanning once any platform lists route_no "751P"; platforms with no route
                // list are skipped.
                for(int i = 0; i < lrData.platform_list.size() && !has751POpened;i++){
                    if(lrData.platform_list.get(i).route_list == null) continue;
                    for(int j = 0; j < lrData.platform_list.get(i).route_list.size(); j++ ){
                        if("751P".equals(lrData.platform_list.get(i).route_list.get(j).route_no) ){
                            has751POpened = true;
                            break;
                        }
                    }
                }

                // True when every non-null platform has end_service_status 1, including when all
                // entries are null. Only then do closed route groups show an end-of-service row;
                // otherwise they show an empty row.
                boolean isAllClosed = true;
                for(LSNextTrainLRApiResponse.LightRailRouteList platform : lrData.platform_list){
                    if(platform == null) continue;
                    if(platform.end_service_status != 1){
                        isAllClosed = false;
                        break;
                    }
                }
                List<String> lines = new ArrayList<>();
                for (LSNextTrainLRApiResponse.LightRailRouteList platform : lrData.platform_list) {
                    if(platform.route_list == null || platform.route_list.isEmpty()) continue;
                    for (LSNextTrainLRApiResponse.LightRailRouteData route : platform.route_list) {
                        // Special routes get a key with the ",special" suffix, so a special "505"
                        // becomes "505,special" and stays apart from the regular line "505".
                        if(route.special == 1) lines.add(route.additionalInfo1 + ",special" );
                    }
                }


                if(!lines.isEmpty()) {
                    Collections.sort(lines, (o1, o2) -> LSNextTrainLRStationDetailPage.compareLineNames(o1, o2));
                }

                // Station lines first, then the special routes
                lines.addAll(0, Arrays.asList(getLines2(has751POpened)));

                // Display all routes
                String[] routeList = new LinkedHashSet<String>(lines).toArray(new String[0]);
                for (LSNextTrainLRApiResponse.LightRailRouteList route : lrData.getRoute_list(routeList)) {
                    // Skip
                    if(route == null) continue;

                    routeTabItems.add(new PlatformInfo(route));
                    // End of service
                    if (route.end_service_status == 1) {
                        if(isAllClosed)
                            routeTabItems.add(new PlatformEndOfService(route));
                        else
                            routeTabItems.add(new PlatformWithNoRoutes());

                    }
                    // Route data is empty -> (Leave this platform blank)
                    else if(route.route_list == null || route.route_list.size() == 0) {
                        routeTabItems.add(new PlatformWithNoRoutes());
                    }
                    else {
                        // Add route items
                        addRouteItemsByPlatform(route, routeTabItems);
                    }
                }

                routeTabItems.add(new SetRemarks());

                // Banner is set in addPlatformItems
            } else {
                // No platform data
                routeTabItems.add(new PlatformWithoutHeaderNumber());
                routeTabItems.add(new PlatformWithNoRoutes());
                routeTabItems.add(new SetRemarks());
            }
        }

    }

    /**
     * Adds arrival rows for one platform. When collapsed, only the first row per route_no is kept.
     * When expanded, every normal row is kept and disrupted rows are still limited to one per
     * route_no. Disrupted rows are held back and appended after the normal ones. Collapsed, [505
     * normal, 505 normal, 507 stopped] gives RouteInfo 505 then DisruptedRoute 507; expanded, it
     * gives RouteInfo 505, RouteInfo 505, DisruptedRoute 507.
     */
    private void addRouteItems(LSNextTrainLRApiResponse.LightRailRouteList platform, ArrayList list) {

        HashSet<String> routeNumbers = new HashSet<>();
        ArrayList<DisruptedRoute> tempItems = new ArrayList<>();
        for (LSNextTrainLRApiResponse.LightRailRouteData routeData : platform.route_list) {
            if(!viewModel.isExpanded.getValue()) {
                // When collapsed, a route_no first seen as a normal row also blocks any later
                // disrupted row for that route.
                if (!routeNumbers.contains(routeData.route_no)) {
                    if(routeData.stop == 1){
                        tempItems.add(new DisruptedRoute(routeData));
                    } else {
                        list.add(new RouteInfo(routeData));
                    }
                     routeNumbers.add(routeData.route_no);
                }
            } else {
                    if(routeData.stop == 1){
                        if(!routeNumbers.contains(routeData.route_no)){
                            tempItems.add(new DisruptedRoute(routeData));
                            routeNumbers.add(routeData.route_no);
                        }
                    } else {
                        list.add(new RouteInfo(routeData));
                    }
            }
        }
        list.addAll(tempItems);
    }

    /**
     * Adds arrival rows for one route group. When collapsed, repeats are removed by platform_id
     * instead of route_no. In both modes at most one DisruptedRoute is added per group, in place
     * rather than at the end. Collapsed, [p1 normal, p1 normal, p2 stopped, p3 stopped] gives
     * RouteInfo p1 and DisruptedRoute p2; p3 is recorded in the set but not added.
     */
    private void addRouteItemsByPlatform(LSNextTrainLRApiResponse.LightRailRouteList platform, ArrayList list) {

        HashSet<String> routeNumbers = new HashSet<>();
        boolean hasAdded = false;
        for (LSNextTrainLRApiResponse.LightRailRouteData routeData : platform.route_list) {
            if(!viewModel.isExpanded.getValue()) {
                if (!routeNumbers.contains(String.valueOf(routeData.platform_id))) {
                    if(routeData.stop == 1){
                        if(!hasAdded) {
                            list.add(new DisruptedRoute(routeData));
                            hasAdded = true;
                        }
                    } else {
                        list.add(new RouteInfo(routeData));
                    }
                    routeNumbers.add(String.valueOf(routeData.platform_id));
                }
            } else {
                    if(routeData.stop == 1){
                        if(!hasAdded) {
                            list.add(new DisruptedRoute(routeData));
                            hasAdded = true;
                        }
                    }else{
                        list.add(new RouteInfo(routeData));
                    }


            }
        }
    }

    /**
     * Clears the static route and platform number so a later instance starts from empty strings.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.routeId = "";
        this.platformNumber = "";
    }

    /**
     * Removes pending refresh runs and drops the runnable, so no fetches are scheduled while the
     * page is in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        if (refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
            refreshRunnable = null;
        }
    }

    /**
     * onCreate does not fetch, so on first resume this starts the timer, whose immediate post
     * performs the first fetch. Later resumes restart it after onPause cleared it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        // If resuming, restart the timer if needed
        if (refreshRunnable == null) {
            startRefreshTimer();
        }
    }

    /**
     * Writes the system time, with the local refresh tip, into the title view of each tab
     * fragment. A fragment whose view is not created yet returns a null title view and is skipped;
     * before the adapter exists, nothing happens.
     */
    private void updateSystemTime(String systemTime) {
        // Update System time
        if (pagerAdapter != null) {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                LSNextTrainLRDetailTabFragment frag = (LSNextTrainLRDetailTabFragment) pagerAdapter.getItem(i);
                if (frag.getTitleView() != null) {
                    DepartureTimeText.setDepartureTime(this,
                            frag.getTitleView(),
                            systemTime,
                            getString(R.string.v3_next_train_lr_refresh_tip_local)
                    );
                }
            }
        }
    }

    /**
     * Rebuilds both lists from the current data without touching the banner; used after the expand
     * toggle.
     */
    private void refreshData(){
        updateListData(false);
    }
}
