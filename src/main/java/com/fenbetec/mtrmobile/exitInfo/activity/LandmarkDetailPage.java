/*
 * Displays one exit landmark (signage) and the station exits that serve it, then lets the user
 * bookmark, share, report, view the photo or open map and path screens. onCreate reads the intent
 * extras into ExitLandmarkDetailViewModel and waits for its stationBaseInfo LiveData; only a
 * loaded status triggers bindContent, which fills the views, reads the bookmark state and records
 * a history visit. populateExits rebuilds the exit rows and runs again each time distancesLiveData
 * emits. As it runs, it adds to the linkStationNames and exitSummary fields that logExitInfo
 * reads. The BookmarkHistoryDb helper is opened in onResume and closed in onPause, and the
 * bookmark and history methods close and reopen it around their own use.
 */
package com.fenbetec.mtrmobile.exitInfo.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import app.analytics2.AnalyticsEvent;
import app.config.DataUpdateManager;
import app.databinding.landmark.ExitInfoBinding;
import app.databinding.landmark.LandmarkDetailExitBinding;
import app.deeplink.DeepLinkHandler;
import app.image.ImageLoaderFacade;
import app.map.RouteManager;

import com.cp.mtr.constant.MTRConstant;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.response.HRStationsResponse;
import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.ShowImagePage;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.tools.BookmarkHistoryDb;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.PoiManager;
import com.fenbetec.mtrmobile.tools.googleMap.GoogleMapPathActivity;
import com.fenbetec.mtrmobile.tools.googleMap.LandmarkMap;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import ads.BannerAdManager;
import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;
import utilV2.AppLogger;

/**
 * The control for the exit info
 */
public class LandmarkDetailPage extends baseActivity {

    /**
     * Shared route singleton: the click handlers set the origin or destination on it just before
     * calling launchBackTtp.
     */
    private static final RouteManager mapLauncher = RouteManager.getInstance();

    // Models
    private ExitLandmarkDetailViewModel viewModel;
    /**
     * Replaced rather than reused: onResume, bindContent, recordVisit and toggleBookmark each
     * create a new instance, and onPause and recordVisit close it.
     */
    private BookmarkHistoryDb bookmarkHelper;

    /**
     * Read from the database in bindContent and flipped by toggleBookmark; it selects both the
     * bookmark icon and its talkback label in setUpContentDescription.
     */
    private boolean bookmarked = false;

    // State variables
    //whether to show the exit path buttons and the remarks
    boolean remarkVisible = false;

    /**
     * Unique station aliases from populateExits, each followed by ";", for example "A;B;";
     * logExitInfo trims the last separator before sending.
     */
    private StringBuilder linkStationNames = new StringBuilder();
    /**
     * One "alias_Exit_exitName" entry per row that has a station, joined by ";", for example rows
     * (A, exit A1) and (B, exit C) give "A_Exit_A1;B_Exit_C".
     */
    private StringBuilder exitSummary = new StringBuilder();
    /**
     * Keeps logExitInfo to a single call per activity instance, because populateExits runs again
     * on every distance update.
     */
    private boolean hasTracked = false;
    /**
     * Aliases already written into linkStationNames, kept for the duplicate check in
     * populateExits.
     */
    private List aliases = new ArrayList();

    /**
     * Inflated in onCreate, so it is null before that point.
     */
    private ExitInfoBinding binding;

    /**
     * When displaying the detail, add it to history also
     */
    private void recordVisit() {
        // Closes whatever helper is held before opening a fresh one; if the field is null or close
        // fails, the exception is logged and the visit is still recorded.
        try {
            bookmarkHelper.close();
        } catch (Exception e) {
            AppLogger.logException("LandmarkDetailPage", "LandmarkDetailPage", e);
        }
        bookmarkHelper = new BookmarkHistoryDb(LandmarkDetailPage.this);
        // Timestamp uses a two-digit day, an English three-letter month and 24-hour time, whatever
        // the device locale.
        String sDatetime = new SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH).format(new Date());
        boolean hasHistory = bookmarkHelper.hasHistoryLandmark(viewModel.signageId, "normal");
        // A first visit adds one history row. A repeat visit deletes the old row and adds a new
        // one with the current time, so each signage keeps a single "normal" history entry.
        if (!hasHistory) {
            bookmarkHelper.addSignageHistory(viewModel.signage, sDatetime, false, true, "normal");
        } else {
            bookmarkHelper.deleteHistoryByLandmark(viewModel.signageId, "normal");
            bookmarkHelper.addSignageHistory(viewModel.signage, sDatetime, true, true, "normal");
        }
        // Leaves the helper closed; later database use in toggleBookmark creates its own instance.
        bookmarkHelper.close();
    }

    /**
     * Builds LiveData holders with a fixed screen name and title and passes them to
     * BannerAdManager, which fills llAdsContainer with a large banner for the exit-details ad
     * unit.
     */
    private void handleGoogleAd(){
        MutableLiveData<String> screenValue = new MutableLiveData<>();
        MutableLiveData<String> screenTitleValue = new MutableLiveData<>();

        screenValue.setValue("ExitInfo");
        screenTitleValue.setValue("Search Result -Exit Info");

        BannerAdManager adManager = new BannerAdManager(this);
        adManager.showDefaultBanner(binding.llAdsContainer , AdSize.LARGE_BANNER
                , BannerAdManager.getAdUnitId(BannerAdManager.AdScreen.ExitInfoDetails)
                , screenValue , screenTitleValue);
    }

    /**
     * Called once from onCreate after the binding exists; everything that needs loaded data is
     * deferred to bindContent.
     */
    private void initUI(){
        handleGoogleAd();
        binding.btnHome.setOnClickListener(this::openMenu);

    }

    private void openMenu(View v) {
        Intent intent = new Intent(LandmarkDetailPage.this, MenuActivity.class);
        // CLEAR_TOP finishes the activities above an existing MenuActivity in the task instead of
        // stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Like every click handler here, this one reports the click to the Sensors auto-track
        // helper on each exit path, including early returns.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Do the initialization of the class related to displaying the station information/
     *
     * @param status The status of the station information
     */
    private void onStatusLoaded(StationBaseInfo.Status status) {
        // The observer can deliver statuses that are not loaded yet; content is bound only once
        // isLoaded is true, and again on each later loaded status.
        if (status.isLoaded) {
            bindContent();
        }
    }

    /**
     * Setup event listener to the control
     */
    private void bindContent() {

        // Without a signage the page shows a malformed-data toast and stays without listeners or
        // content.
        if (viewModel.signage == null) {
            Toast.makeText(LandmarkDetailPage.this, getResources().getString(R.string.p2pjp_error_malformed_data), Toast.LENGTH_SHORT).show();
            return;
        }

        binding.reportProblem.btnReport.setOnClickListener(this::sendReport);
        // The tag records whether a photo was requested; showPhoto reads it, and it turns true
        // only when a non-empty photo URL is loaded below.
        binding.landmarkHero.ivLandmarkImage.setTag(false);
        binding.landmarkHero.ivLandmarkImage.setOnClickListener(this::showPhoto);

        //bookmark image
        bookmarkHelper = new BookmarkHistoryDb(LandmarkDetailPage.this);
        // Bookmark state comes from the "normal" category in the database, looked up by signage
        // id.
        bookmarked = bookmarkHelper.hasBookmarkLandmark(viewModel.signageId, "normal");
        if (bookmarked) {
            binding.btnBookmark.setImageDrawable(LandmarkDetailPage.this.getResources().getDrawable(R.drawable.mtr_topbar_icon_bkmark_added));
        } else {
            binding.btnBookmark.setImageDrawable(LandmarkDetailPage.this.getResources().getDrawable(R.drawable.mtr_topbar_icon_bkmark_add_white));
        }
        binding.landmarkHero.btnSetFrom.setOnClickListener(this::openGoogleMaps);
        binding.landmarkHero.btnSetTo.setOnClickListener(this::openMtrMap);

        binding.btnShare.setOnClickListener(this::shareExit);
        binding.btnBookmark.setOnClickListener(this::toggleBookmark);

        // mainFunction comes from baseActivity; this detail view is only tracked when the page
        // belongs to the exit-info function.
        if (mainFunction == MTRConstant.MainFunction.Exit_Info) {
            AnalyticsTracker.trackExitDetail(viewModel.signageId, "YES");
        }

        if (viewModel.signage != null) {
            binding.landmarkHero.tvLandmarkName.setText(viewModel.signage.getName());
            binding.tvAddress.setText(viewModel.signage.getAddress());
        }

        // The address is read back from the TextView just set and inserted into the talkback
        // template.
        String addressDescription = String.format(getString(R.string.talkback_exit_location), binding.tvAddress.getText().toString());
        AccessibilityUtils.setContentDescription(binding.tvAddress, addressDescription, AccessibilityUtils.AccessibilityRole.NORMAL, mContext);

        //list exit
        populateExits();

        // Both the placeholder and the error image are the default exit image, so a failed load
        // looks the same as one still in progress.
        String URL = viewModel.signage.getPhotoURL();
        if (!TextUtils.isEmpty(URL)) {
            binding.landmarkHero.ivLandmarkImage.setTag(true);
            ImageLoaderFacade.requestFor(URL)
                    .placeholder(R.drawable.exit_default_image)
                    .error(R.drawable.exit_default_image)
                    .into(binding.landmarkHero.ivLandmarkImage);
        }

        // With a coordinate, the address row opens the landmark map. Without one, the arrow icon
        // is hidden and the row gets no click handler.
        if (viewModel.signage.getCoordinate() != null) {
            ((LinearLayout) findViewById(R.id.ll_address)).setOnClickListener(this::openLandmarkMap);
        } else {
            findViewById(R.id.iv_WebSite_arrow).setVisibility(View.GONE);
        }

        // Runs after the bookmark lookup, and on every later loaded status as well.
        recordVisit();
        // The distance request is only made when the exit-strategy config is on; its result
        // arrives through distancesLiveData.
        if (remarkVisible) {
            //load remark: distances of the exits
            viewModel.callGetDistanceApi();
        }
        setUpContentDescription();
        // Registered last. If the LiveData already holds a value, it is delivered once the
        // activity is started, so the rows can be built a second time right away.
        viewModel.distancesLiveData.observe(this, this::onExitsChanged);
    }

    /**
     * Builds a plain-text send intent addressed to the report email from config, with fixed
     * subject and body strings.
     */
    private void sendReport(View v) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        String email = DataUpdateManager.getInstance().getReportProblemEmail();
        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.EM_Report_MSG));
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.EM_Report_Title));
        sendIntent.setType("text/plain");

        // First, get a list of the installed native mail client apps.
        PackageManager pm = getPackageManager();
        // Lists every activity that can handle the send intent.
        List<ResolveInfo> resInfoList = pm.queryIntentActivities(sendIntent, 0);
        ResolveInfo gmailInfo = null;
        // Keeps the last resolver whose package ends in ".gm" or whose activity name contains
        // "gmail". Matching is case-insensitive only for the activity name.
        for (ResolveInfo resInfo : resInfoList) {
            // Then iterate through each application. If not a GMail app, continue.

            if (resInfo.activityInfo.packageName.endsWith(".gm")
                    || resInfo.activityInfo.name.toLowerCase().contains("gmail")) {
                gmailInfo = resInfo;
            }
        }
        // When a match exists the intent becomes explicit and goes straight to it; otherwise the
        // system resolves the implicit intent.
        if (gmailInfo != null) {
            // If we found a GMail app, then use it.
            sendIntent.setClassName(gmailInfo.activityInfo.packageName,
                    gmailInfo.activityInfo.name);
        }

        startActivity(sendIntent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showPhoto(View view) {
        // The tag is set as a Boolean in bindContent, so this cast depends on bindContent having
        // run first.
        boolean tag = (boolean) view.getTag();
        if (tag == false) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        if (viewModel.signage.getPhotoURL() != null) {
            Intent showImageIntent = new Intent(getApplicationContext(), ShowImagePage.class);
            Bundle bnd = new Bundle();
            // ShowImagePage gets the photo URL under "key_image_url" and a title flag of 1 under
            // "key_istitle".
            bnd.putString("key_image_url", viewModel.signage.getPhotoURL());
            bnd.putInt("key_istitle", 1);
            showImageIntent.putExtras(bnd);
            startActivity(showImageIntent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void openGoogleMaps(View view) {
        if (mainFunction == MTRConstant.MainFunction.Exit_Info) {
            AnalyticsTracker.trackExitDetailSetFrom(viewModel.signageId, "YES");
        }
        // Sets this signage as the route origin with the GoogleMaps provider, then launches the
        // route screen.
        mapLauncher.setOriginSignage(viewModel.signage, RouteManager.MapProvider.GoogleMaps);
        mapLauncher.launchBackTtp(LandmarkDetailPage.this);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void openMtrMap(View view) {
        if (mainFunction == MTRConstant.MainFunction.Exit_Info) {
            AnalyticsTracker.trackExitDetailSetTo(viewModel.signageId, "YES");
        }
        // Sets this signage as the route destination with the MTR provider, then launches the
        // route screen.
        mapLauncher.setDestinationSignage(viewModel.signage, RouteManager.MapProvider.MTR);
        mapLauncher.launchBackTtp(LandmarkDetailPage.this);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void shareExit(View view) {
        if (viewModel.signage == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // Sharing needs a network. Offline, a no-network dialog appears, unless the activity is
        // already finishing, where showing it could fail.
        if (MtrUtils.isNetworkAvailable(getApplicationContext())) {
            // The sub-message template gets the landmark name in its "{attraction name}"
            // placeholder.
            StringBuilder builder = new StringBuilder(getString(R.string.EM_Share_Exit_SubMSG).replace("{attraction name}", viewModel.signage.getName()));
            // Station names are looked up in the cached HR stations response; a missing response,
            // station id or station gives "-".
            HRStationsResponse response = Repository.getStationBaseInfo().getHRStationsResponse();
            List<ExitLandmarkDetailViewModel.ExitLandmarkRow> rows = viewModel.rows;
            int index = 0;
            if (rows != null) {
                for (ExitLandmarkDetailViewModel.ExitLandmarkRow row : rows) {
                    // Only rows with both a station exit and a signage are counted in index and
                    // written into the message.
                    if (null != row.stationExit && null != row.signage) {
                        index += 1;
                        String stationExit = TextUtils.isEmpty(row.signage.getStationExit()) ? "-" : row.signage.getStationExit();
                        String station = null != response && !TextUtils.isEmpty(row.signage.getStationID()) && null != response.getStation(row.signage.getStationID()) ? response.getStation(row.signage.getStationID()).getName() : "-";
                        String message2 = getString(R.string.FB_Share_Exit_Sub_Message).replace("{station name}", station).replace("{exit name}", stationExit);
                        builder.append(getString(R.string.EM_Share_Exit_SubMSG2).replace("{station name}", station).replace("{exit name}", stationExit));
                        // A separator ("or" or "或" by language) follows each counted row while
                        // index differs from the full row count. With three rows that all pass,
                        // separators follow the first and second rows.
                        if (viewModel.rows.size() > 1 && index != viewModel.rows.size()) {
                            builder.append(MtrUtils.isEnglish() ? "or\n" : "或\n");
                        }
                    }
                }
            }
            builder.append("\n");
            // The final template gets the built exit lines in "{SubMSG}" and the what's-new URL in
            // "{download.landing}".
            String message = getString(R.string.EM_Share_Exit_Message).replace("{SubMSG}", builder.toString()).replace("{download.landing}", MtrUtils.getWhatsNewUrl());
            String subject = getString(R.string.EM_Share_Exit_Title);
            DeepLinkHandler.getInstance().shareText(this, subject, message);
        } else {
            if (!isFinishing()) {
                MtrUtils.buildNoNetworkOkDialog(mContext).show();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void toggleBookmark(View view) {
        if (viewModel.signage == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // Closes the helper from onResume or bindContent before opening a new one, so only one
        // instance stays open.
        if (bookmarkHelper != null) {
            bookmarkHelper.close();
        }
        bookmarkHelper = new BookmarkHistoryDb(LandmarkDetailPage.this);
        if (!bookmarked) {
            bookmarked = true;
            // Same timestamp format as recordVisit.
            String sDatetime = new SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH).format(new Date());
            bookmarkHelper.addSignageBookmarkWithId(viewModel.signage, sDatetime, true, "normal");
            binding.btnBookmark.setImageDrawable(LandmarkDetailPage.this.getResources().getDrawable(R.drawable.mtr_topbar_icon_bkmark_added));
            AnalyticsTracker.trackAddBookmark("Exit Info", viewModel.signageId, null);
        } else {
            bookmarked = false;
            binding.btnBookmark.setImageDrawable(LandmarkDetailPage.this.getResources().getDrawable(R.drawable.mtr_topbar_icon_bkmark_add_white));
            bookmarkHelper.deleteBookmarkByLandmark(viewModel.signageId, "normal");
        }
        // Refreshes the talkback labels so the bookmark button's label matches the new state.
        setUpContentDescription();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void openLandmarkMap(View view) {

        // While accessibility is enabled, the map is not opened; the click is only tracked.
        if (AccessibilityUtils.isAccessibilityEnabled(mContext)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (mainFunction == MTRConstant.MainFunction.Exit_Info) {
            AnalyticsTracker.trackExitDetailMap(viewModel.signageId, "YES");
        }

        AnalyticsTracker.trackViewMap("Exit detail");
        // startBy is inherited state and is set before being passed, so the map screen knows it
        // was opened from exit detail.
        startBy = MTRConstant.StartBy.Exit_Detail;
        Intent exitToLandmark = new Intent(LandmarkDetailPage.this, LandmarkMap.class);
        exitToLandmark.putExtra(MTRConstant.INTENT_KEY_START_BY, startBy);
        exitToLandmark.putExtra("stationID", viewModel.getStationId());
        exitToLandmark.putExtra("landmarks", viewModel.getStationIds());
        // Coordinates go as a two-element array [x, y], and names as [English, Traditional
        // Chinese].
        exitToLandmark.putExtra("coordinate", new String[]{viewModel.signage.getCoorX(), viewModel.signage.getCoorY()});
        exitToLandmark.putExtra("signage", new String[]{viewModel.signage.getNameEN(), viewModel.signage.getNameTC()});
        exitToLandmark.putExtra("canClick", false);
        exitToLandmark.putExtra("showPopup", true);
        startActivity(exitToLandmark);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Build View section for each exit.
     */
    public void populateExits() {
        // Without rows nothing is drawn, and the remark views keep their layout defaults.
        if (viewModel.rows == null) {
            return;
        }
        LinearLayout view = findViewById(R.id.ll_exit);
        //remove inner view
        view.removeAllViews();
        for (int i = 0; i < viewModel.rows.size(); i++) {
            ExitLandmarkDetailViewModel.ExitLandmarkRow item = viewModel.rows.get(i);
            // Inflated without attaching, so the row is added to the container only after binding
            // and listeners are set.
            LandmarkDetailExitBinding binding = LandmarkDetailExitBinding.inflate(LayoutInflater.from(this), view, false);
            binding.setIndex(i);
            binding.setExitInfo(item);
            // Rows flagged isRepeatedStation, or with no station, add nothing to linkStationNames.
            // Others are added only if the alias is new, so rows with aliases A, A, B give "A;B;".
            if (item.station != null && !item.isRepeatedStation) {
                if (aliases.size() > 0) {
                    boolean isDuplicated = false;
                    for (int index = 0; index < aliases.size(); index++) {
                        if (item.station.getAlias().equals(aliases.get(index))) {
                            isDuplicated = true;
                            break;
                        }
                    }
                    if (!isDuplicated) {
                        aliases.add(item.station.getAlias());
                        linkStationNames.append(item.station.getAlias());
                        linkStationNames.append(";");
                    }
                } else {
                    aliases.add(item.station.getAlias());
                    linkStationNames.append(item.station.getAlias());
                    linkStationNames.append(";");
                }
            }
            // The separator is skipped only at the last index. Analytics are logged there once, so
            // logging happens only when the final row has a station.
            if (item.station != null) {
                exitSummary.append(item.station.getAlias());
                exitSummary.append("_Exit_");
                exitSummary.append(viewModel.rows.get(i).getExitName());
                if (i != viewModel.rows.size() - 1) {
                    exitSummary.append(";");
                } else if (!hasTracked) {
                    logExitInfo();
                    hasTracked = true;
                }
            }
            // Talkback reads each row as "station, exit, distance".
            String description = String.format("%s, %s, %s", item.getStationName(), item.getExitName(), item.getDistanceText());
            AccessibilityUtils.setContentDescription(binding.getRoot(), description, AccessibilityUtils.AccessibilityRole.NORMAL, mContext);

            // The per-row path button and the page-level remark views follow remarkVisible, and
            // the remark views are set again on every iteration.
            if (remarkVisible) {
                binding.btnPath.setVisibility(View.VISIBLE);
                findViewById(R.id.tv_remark_text).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_remark_content).setVisibility(View.VISIBLE);
            } else {
                binding.btnPath.setVisibility(View.GONE);
                findViewById(R.id.tv_remark_text).setVisibility(View.GONE);
                findViewById(R.id.tv_remark_content).setVisibility(View.GONE);
            }

            // The lambda captures this row's item, so each button opens the path for its own exit.
            binding.btnPath.setOnClickListener(v -> openExitPath(item, v));

            view.addView(binding.getRoot());
        }
    }

    /**
     * The emitted list is ignored; the rows are rebuilt from viewModel.rows.
     */
    private void onExitsChanged(List exits) {
        populateExits();
    }

    private void openExitPath(ExitLandmarkDetailViewModel.ExitLandmarkRow item, View view) {
        // Order of checks: offline shows a network error, accessibility-enabled does nothing, and
        // a row without a station opens nothing.
        if (!MtrUtils.isNetworkAvailable(LandmarkDetailPage.this)) {
            //No network
            ApiErrorDialogs.showNoNetworkError(LandmarkDetailPage.this);
        } else {

            if(AccessibilityUtils.isAccessibilityEnabled(mContext)){
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            //go Google map path
            if (item.station != null) {
                Intent intent = new Intent(getApplicationContext(), GoogleMapPathActivity.class);
                // The path screen gets the station id, the POI id and coordinates, the chosen
                // exit, the heavy-rail type, the default direction and the exit-detail start
                // source, with its first popup off.
                intent.putExtra("intent_key_station_id", item.station.getID());
                intent.putExtra("intent_key_poi_id", item.signage.getID());
                intent.putExtra("intent_key_poi_x", item.signage.getCoorX());
                intent.putExtra("intent_key_poi_y", item.signage.getCoorY());
                intent.putExtra("intent_key_selected_exit", item.getExitName());
                intent.putExtra("intent_key_rail_type", PoiManager.RailType.RailTypeHR);
                intent.putExtra("intent_key_path_direction", GoogleMapPathActivity.DEFAULT_PATH_DIRECTION);
                intent.putExtra(MTRConstant.INTENT_KEY_START_BY, MTRConstant.StartBy.Exit_Detail);
                intent.putExtra("intent_enable_first_popup", false);
                // CLEAR_TOP reuses an existing path screen in the task and drops the activities
                // above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //read config in this page
        remarkVisible = DataUpdateManager.getInstance().isExitStrategyEnabled();

        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
        }
        // Initialize the view model
        viewModel = ViewModelProviders.of(this).get(ExitLandmarkDetailViewModel.class);

        // init parses the extras; a false result finishes the page.
        if (!viewModel.init(getIntent().getExtras())) {
            finish();
        }

        // Data binding sets the layout; the lifecycle owner lets LiveData expressions in the
        // layout update the views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_landmark_detail);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        initUI();

        // Content binding waits for this observer to report that station info has loaded.
        viewModel.stationBaseInfo.observe(this, status -> onStatusLoaded(status));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the helper whenever the page leaves the foreground.
        if (bookmarkHelper != null) {
            bookmarkHelper.close();
        }
    }

    @Override
    public void onResume() {
        // The helper is recreated on every resume, before super.onResume.
        bookmarkHelper = new BookmarkHistoryDb(LandmarkDetailPage.this);
        super.onResume();
        // With accessibility enabled, the hero image is disabled, so the photo viewer cannot be
        // opened from it.
        if(AccessibilityUtils.isAccessibilityEnabled(mContext)){
            binding.landmarkHero.ivLandmarkImage.setEnabled(false);
        }else{
            binding.landmarkHero.ivLandmarkImage.setEnabled(true);
        }
    }

    public void logExitInfo() {
        // Requires both the signage and the cached HR stations response; otherwise nothing is
        // sent.
        if (viewModel.signage != null && viewModel.stationBaseInfo.getHRStationsResponse() != null) {
            // "Source" defaults to 2. 1 marks the trigger "HR", 2 marks it "exit", and any other
            // value adds neither trigger nor station.
            int source = this.getIntent().getExtras().getInt("Source", 2);
            HashMap properties = HockeyAppLogManager.getInstance().buildProperties();
            // The station may be absent from the response, in which case no station property is
            // set.
            HRStation station = viewModel.stationBaseInfo.getHRStationsResponse().getStation(viewModel.signage.getStationID());
            if (source == 1) {

                AppLogger.logError("LandmarkDetailPage", "===KEY_ORIGIN_HR===");
                properties.put("trigger", "HR");
                if (station != null) {
                    properties.put("station", station.getAlias());
                }
            } else if (source == 2) {
                AppLogger.logError("LandmarkDetailPage", "===KEY_ORIGIN_DEFAULT===");
                properties.put("trigger", "exit");
                if (station != null) {
                    properties.put("station", station.getAlias());
                }

            }
            properties.put("exit", exitSummary.toString());
            properties.put("signage", viewModel.signage.getNameEN());
            // Drops the trailing ";", so "A;B;" becomes "A;B"; an empty builder is left alone.
            if (linkStationNames.length() > 0) {
                linkStationNames.setLength(linkStationNames.length() - 1);
            }

            properties.put("linkStations", linkStationNames.toString());
            HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.EXIT_INFO);
        }
    }

    /**
     * Called from bindContent and after each bookmark toggle, so every label is reapplied each
     * time; only the bookmark label depends on state.
     */
    private void setUpContentDescription(){
        //setContentDescription
        AccessibilityUtils.setContentDescription(binding.btnHome,getString(R.string.talkback_bffd_home_button), AccessibilityUtils.AccessibilityRole.NORMAL,mContext);
        if(bookmarked){
            AccessibilityUtils.setContentDescription(binding.btnBookmark,getString(R.string.talkback_search_jp_add_bookmark_btn_remove), AccessibilityUtils.AccessibilityRole.NORMAL,mContext);
        }else{
            AccessibilityUtils.setContentDescription(binding.btnBookmark,getString(R.string.talkback_search_jp_add_bookmark_btn_add), AccessibilityUtils.AccessibilityRole.NORMAL,mContext);
        }
        AccessibilityUtils.setContentDescription(binding.btnShare,getString(R.string.talkback_three_panel_share_button), AccessibilityUtils.AccessibilityRole.NORMAL,mContext);
        AccessibilityUtils.setScrollAccessibility(binding.scrollView);
        AccessibilityUtils.setContentDescription(binding.reportProblem.btnReport,getString(R.string.talkback_report_a_problem_button), AccessibilityUtils.AccessibilityRole.NORMAL,mContext);
        AccessibilityUtils.setContentDescription(binding.appBarTitle,getString(R.string.talkback_exit_info_title), AccessibilityUtils.AccessibilityRole.NORMAL,mContext);

        AccessibilityUtils.setContentDescription(binding.landmarkHero.btnSetFrom
                ,getString(R.string.talkback_exit_info_set_from_btn), AccessibilityUtils.AccessibilityRole.NORMAL,mContext);

        AccessibilityUtils.setContentDescription(binding.landmarkHero.btnSetTo
                ,getString(R.string.talkback_exit_info_set_to_btn), AccessibilityUtils.AccessibilityRole.NORMAL,mContext);

        // Keeps the hero image visible to accessibility services even while onResume disables it.
        AccessibilityUtils.setImportantForAccessibility(binding.landmarkHero.ivLandmarkImage,true);
    }
}
