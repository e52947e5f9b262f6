/*
 * Shows the detail page for one attraction. It reads the launch extras into
 * AttractionRouteViewModel, binds the layout to it, then wires the banner ad and the handlers for
 * home, problem report, photo zoom, journey planning, sharing, bookmarking and the address map. On
 * start it records the visit in the history database, fetches distances if that is enabled, logs
 * exit analytics and sets the TalkBack descriptions. The BookmarkHistoryDb field is shared by all
 * of these and is closed and reopened often: initUI opens it, saveAttractionRecord closes and
 * reopens it then closes it again, onResume opens a new one and onPause closes it. initUI must run
 * only after viewModel.init succeeds and binding exists, because every handler reads
 * viewModel.attraction or binding views.
 */
package com.fenbetec.mtrmobile.attraction;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import ads.BannerAdManager;
import app.analytics2.AnalyticsEvent;
import app.config.DataUpdateManager;
import app.attraction.databinding.AttractionDetailBinding;
import app.deeplink.DeepLinkHandler;
import app.image.ImageLoaderFacade;

import com.cp.mtr.constant.MTRConstant;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.Attraction;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;
import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.ShowImagePage;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity;
import com.fenbetec.mtrmobile.tools.BookmarkHistoryDb;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.tools.googleMap.LandmarkMap;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;
import utilV2.AppLogger;

@Deprecated
public class AttractionDetailPage extends baseActivity {

    /**
     * Created in onCreate only after the view model has accepted the extras; initUI and
     * setUpContentDescription read their views through it.
     */
    private AttractionDetailBinding binding;
    /**
     * Holds the attraction, its ID, the route entries and the routes LiveData; init returns false
     * when the extras can't be used.
     */
    private AttractionRouteViewModel viewModel;

    /**
     * Replaced with a fresh instance at several points rather than kept open, so any use must
     * follow one of those reopen steps.
     */
    private BookmarkHistoryDb database;
    /**
     * Mirrors whether the database holds a bookmark of type "attraction" for this ID; read once in
     * initUI, flipped by toggleBookmark, and used to pick the bookmark icon and its TalkBack text.
     */
    private boolean bookmarked = false;
    /**
     * Read once in onCreate; when false, initUI never asks the view model to fetch distances.
     */
    boolean shouldLoadExits = false;
    private View reportButton;
    private ImageView landmarkImage;
    private ImageView bookmarkButton;
    /**
     * trackExitAnalytics drops its last character when it is non-empty and sends the rest as the
     * linkStations property.
     */
    private StringBuilder linkStationNames = new StringBuilder();
    ImageView pathImage;
    TextView distanceText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the view model is set up, so initUI can rely on it.
        shouldLoadExits = DataUpdateManager.getInstance().isExitStrategyEnabled();

        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
        }

        // ViewModelProviders scopes the view model to this activity, so the same instance survives
        // a configuration change.
        viewModel = ViewModelProviders.of(this).get(AttractionRouteViewModel.class);
        // On bad extras the page shows a toast and returns before the layout is inflated, so none
        // of the binding or initUI code runs.
        if (!viewModel.init(getIntent().getExtras())) {
            Toast.makeText(this, getResources().getString(R.string.p2pjp_error_malformed_data), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_attraction_detail);
        binding.setAttraction(viewModel);

        // A lifecycle owner is needed for LiveData used in layout expressions to update the views.
        binding.setLifecycleOwner(AttractionDetailPage.this);

        initUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initUI() {
        // Both LiveData values are set to fixed strings before they are handed to the banner
        // manager.
        MutableLiveData<String> touristInfo = new MutableLiveData<>();
        MutableLiveData<String> attractionsDetails = new MutableLiveData<>();
        touristInfo.setValue("TouristInfo");
        attractionsDetails.setValue("AttractionsDetails");
        new BannerAdManager(this).showDefaultBanner((ViewGroup) findViewById(R.id.llAdsContainer),
                AdSize.LARGE_BANNER, BannerAdManager.tiAttractionDetailBanner,
                touristInfo, attractionsDetails);

        // Set home button click listener
        binding.btnHome.setOnClickListener(this::openMainMenu);

        // Set Report a Problem button
        reportButton = findViewById(R.id.tv_Report_problem);
        reportButton.setOnClickListener(this::sendReportEmail);

        landmarkImage = findViewById(R.id.ivLandmarkImage);
        landmarkImage.setTag(false);
        landmarkImage.setOnClickListener(this::onLandmarkImageClick);
        {
            LinearLayout exitDistanceRemark = findViewById(R.id.ll_exitDistanceRemark);
            exitDistanceRemark.setBackgroundColor(Color.TRANSPARENT);
        }

        pathImage = findViewById(R.id.iv_path);

        distanceText = findViewById(R.id.tv_distance);

        // set bookmark
        bookmarkButton = binding.btnBookmark;

        database = new BookmarkHistoryDb(this);
        // Must run before saveAttractionRecord, which closes this database instance.
        bookmarked = database.hasBookmarkLandmark(viewModel.attractionId, "attraction");

        if (bookmarked) {
            bookmarkButton.setImageDrawable(getDrawable(R.drawable.mtr_topbar_icon_bkmark_added_2));
        } else {
            bookmarkButton.setImageDrawable(getDrawable(R.drawable.top_bar_btn_add_to_bkmark_2));
        }

        // Set plan journey, share and bookmark click listeners
        binding.heroBinding.btnPlanJourney.setOnClickListener(this::openJourneyPlanner);
        binding.btnShare.setOnClickListener(this::shareExitInfo);
        bookmarkButton.setOnClickListener(this::toggleBookmark);
        // mainFunction comes from baseActivity; only the Exit_Info case logs anything.
        switch (mainFunction) {
            case Exit_Info:
                AnalyticsTracker.trackExitDetail(viewModel.attractionId, "YES");
                break;
            default:
        }

        // The description is built from the address text as it stands when initUI runs, so later
        // changes to tvAddress do not update it.
        AccessibilityUtils.setContentDescription(binding.llAddress, String.format(getString(R.string.talkback_exit_location), binding.tvAddress.getText().toString()), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);

        clearExitViews();

        // Set the image
        String photoURL = viewModel.attraction.getPhotoURL();
        // A null or empty URL leaves the tag false and the image unloaded; both the placeholder
        // and the error image are the default attraction drawable.
        if (!TextUtils.isEmpty(photoURL)) {
            landmarkImage.setTag(true);
            ImageLoaderFacade
                    .requestFor(photoURL)
                    .placeholder(R.drawable.mtr_attraction_default)
                    .error(R.drawable.mtr_attraction_default)
                    .into(binding.heroBinding.ivLandmarkImage);
        }

        // Without a coordinate the address row gets no click listener and its arrow is hidden, so
        // there is no map to open.
        if (viewModel.attraction.getCoordinate() != null) {
            binding.llAddress.setOnClickListener(this::openAddressMap);
        } else {
            binding.ivAddressArrow.setVisibility(View.GONE);
        }

        // This closes the database before returning; onResume opens a new one.
        saveAttractionRecord();

        if (shouldLoadExits) {
            viewModel.fetchDistances();
        }
        trackExitAnalytics();
        setUpContentDescription();

        // Each change to the routes only clears the exit container.
        viewModel.routes.observe(this, this::onExitListChanged);
    }

    private void applyLandmarkAccessibility() {
        AccessibilityUtils.setImportantForAccessibility(landmarkImage, true);
    }

    private void openMainMenu(View v) {
        // FLAG_ACTIVITY_CLEAR_TOP makes an existing menu activity in the back stack come forward
        // and finishes the activities above it.
        Intent intent = new Intent(AttractionDetailPage.this, LSMainMenuActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Every click handler ends with this tracking call, including the early-return paths.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    private void sendReportEmail(View v) {
        // trace
        Map<String, String> param1 = new HashMap<>();
        {
            Attraction att = viewModel.attraction;
            // A null attraction is logged with an empty name instead of failing.
            param1.put("attraction", (att != null) ? att.getName() : "");
        }
        UserTracker.getInstance().logEvent("Attraction Detail > Report app related problem", param1);

        Map<String, String> param2 = new HashMap<>();

        param2.put("via", "Attraction");
        UserTracker.getInstance().logEvent("Report Button", param2);

        Intent intent = new Intent(Intent.ACTION_SEND);
        // EXTRA_EMAIL takes an array; it holds one address, taken from the remote configuration.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{DataUpdateManager.getInstance().getReportProblemEmail()});
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.EM_Report_MSG));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.EM_Report_Title));
        intent.setType("text/plain");

        PackageManager pm = getPackageManager();
        // Lists every activity that can handle the send intent, so a mail app can be chosen
        // directly.
        List<ResolveInfo> resInfo = pm.queryIntentActivities(intent, 0);
        ResolveInfo gmailResInfo = null;
        for (ResolveInfo resolveInfo : resInfo) {
            // A match is a package ending in ".gm" or an activity name that contains "gmail" in
            // any case; the loop does not stop, so the last match wins.
            if (resolveInfo.activityInfo.packageName.endsWith(".gm") || resolveInfo.activityInfo.name.toLowerCase().contains("gmail")) {
                gmailResInfo = resolveInfo;
            }
        }

        // With no match the intent stays implicit and the system decides which app handles it.
        if (gmailResInfo != null) {
            intent.setClassName(gmailResInfo.activityInfo.packageName, gmailResInfo.activityInfo.name);
        }

        startActivity(intent);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    private void onLandmarkImageClick(View v) {
        // The tag set in initUI is false when there was no photo URL, so the tap does nothing but
        // track.
        boolean imageLoaded = (boolean) v.getTag();
        if (!imageLoaded) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        Attraction attraction = viewModel.attraction;
        if (attraction == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        if (attraction.getPhotoURL() != null) {
            Intent i_detail = new Intent(getApplicationContext(),
                    ShowImagePage.class);
            Bundle b = new Bundle();
            b.putString("key_image_url", viewModel.attraction.getPhotoURL());
            // The viewer receives the photo URL and a fixed integer under key_istitle.
            b.putInt("key_istitle", 4);
            i_detail.putExtras(b);
            startActivity(i_detail);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    private void openJourneyPlanner(View v) {
        Intent i_detail = new Intent(this, NewAttractionSetJourneyActivity.class);
        // The journey screen gets the attraction ID under "oValue"; overridePendingTransition(0,
        // 0) turns off the switch animation.
        i_detail.putExtra("oValue", viewModel.attraction.getID());
        startActivity(i_detail);
        overridePendingTransition(0, 0);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    private void shareExitInfo(View v) {
        String final_msg = "";
        String sms_msg = "";

        // Without a network only the dialog is shown (skipped if the activity is finishing) and
        // nothing is shared.
        if (!MtrUtils.isNetworkAvailable(getApplicationContext())) {
            if (!isFinishing()) {
                MtrUtils.buildNoNetworkOkDialog(mContext).show();
            }
        } else {
            HRStationsResponse hrStationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
            String station_name;

            // The SMS text starts as a template with the attraction name filled in; one line per
            // route entry is appended below.
            sms_msg = getString(R.string.EM_Share_Exit_SubMSG).replace(
                    "{attraction name}", viewModel.attraction.getName());
            int index = 0;
            for (AttractionRouteViewModel.RouteEntry entry : viewModel.routeEntries) {
                // Reset on each pass so an unknown station ID falls back to the literal "Station"
                // rather than the previous entry's name.
                station_name = "Station";
                HRStation station = hrStationsResponse.getStation(entry.attraction.getStationID());
                if (station != null) {
                    station_name = station.getName();
                }

                // index is 1-based after this increment; with 3 entries, separators follow the 1st
                // and 2nd only.
                index += 1;
                {
                    final_msg += getString(R.string.FB_Share_Exit_Sub_Message)
                            .replace("{station name}", station_name).replace("{exit name}", entry.attraction.getStationExit());
                    sms_msg += getString(R.string.EM_Share_Exit_SubMSG2)
                            .replace("{station name}", station_name).replace("{exit name}", entry.attraction.getStationExit());

                    // separator between entries, none after the last one
                    if ((index != viewModel.routeEntries.size())) {
                        final_msg += ", ";
                        // English gets "or" plus a newline; every other language gets the Chinese
                        // word for "or".
                        sms_msg += MtrUtils.isEnglish() ? "or\n" : "或\n";
                    }
                }
            }

            sms_msg += "\n";

            // The text built so far goes into the outer template's {SubMSG} slot, and the download
            // link fills {download.landing}.
            sms_msg = getString(R.string.EM_Share_Exit_Message).replace("{SubMSG}",
                    sms_msg).replace("{download.landing}", MtrUtils.getWhatsNewUrl());

            DeepLinkHandler.getInstance().shareText(this,
                    getString(R.string.EM_Share_Exit_Title), sms_msg);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * Writes or removes the bookmark, then updates the icon, the state flag and the button's
     * TalkBack text together.
     */
    private void toggleBookmark(View v) {
        if (viewModel.attraction == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // The earlier instance may already have been closed by saveAttractionRecord or onPause, so
        // a fresh one is opened before writing.
        if (database != null) {
            database.close();
        }
        database = new BookmarkHistoryDb(this);
        if (!bookmarked) {
            bookmarked = true;
            // Day, short English month and 24-hour time with no year; Locale.ENGLISH keeps month
            // names the same whatever the device language.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH);
            String now = sdf.format(new Date());

            database.addAttractionBookmark(viewModel.attraction, now, true, "attraction");
            bookmarkButton.setImageDrawable(getDrawable(R.drawable.mtr_topbar_icon_bkmark_added_2));

            Map<String, String> params = new HashMap<>();
            params.put("attraction", viewModel.attraction.getNameEN());
            UserTracker.getInstance().logEvent("Attraction Detail > Bookmark", params);
            AnalyticsTracker.trackAddBookmark("Tourist Info", viewModel.attractionId, null);
        } else {
            bookmarked = false;
            bookmarkButton.setImageDrawable(getDrawable(R.drawable.top_bar_btn_add_to_bkmark_2));
            // Removes by attraction ID and the "attraction" type, the same key hasBookmarkLandmark
            // checked in initUI.
            database.deleteBookmarkByLandmark(viewModel.attractionId, "attraction");
        }

        // Refreshes the bookmark button's spoken label so it matches the new state.
        setUpContentDescription();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    private void openAddressMap(View v) {
        // With TalkBack on, activating the address row only tracks the tap and never opens the
        // map.
        if (AccessibilityUtils.isTalkBackEnabled(mContext)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        switch (mainFunction) {
            case Exit_Info:
                AnalyticsTracker.trackExitDetailMap(viewModel.attractionId, "YES");
                break;
            default:
        }

        Map<String, String> params = new HashMap<>();
        params.put("attraction", viewModel.attraction.getNameEN());
        UserTracker.getInstance().logEvent("Attraction Detail > Address", params);

        Intent i_detail = new Intent(this, LandmarkMap.class);
        i_detail.putExtra(MTRConstant.INTENT_KEY_START_BY, MTRConstant.StartBy.Attraction);
        // The attraction ID is sent both as stationID and as the only item in the landmarks array;
        // the map pins are not clickable and a popup is shown.
        i_detail.putExtra("stationID", viewModel.attractionId);
        i_detail.putExtra("landmarks", new String[]{
                viewModel.attractionId});
        i_detail.putExtra("canClick", false);
        i_detail.putExtra("showPopup", true);
        startActivity(i_detail);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * Called from initUI and after each bookmark toggle; only the bookmark label depends on state,
     * the rest are fixed strings.
     */
    private void setUpContentDescription() {
        AccessibilityUtils.setContentDescription(binding.btnHome, getString(R.string.talkback_bffd_home_button), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);

        if (bookmarked) {
            AccessibilityUtils.setContentDescription(binding.btnBookmark, getString(R.string.talkback_search_jp_add_bookmark_btn_remove), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        } else {
            AccessibilityUtils.setContentDescription(binding.btnBookmark, getString(R.string.talkback_search_jp_add_bookmark_btn_add), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }

        AccessibilityUtils.setContentDescription(binding.btnShare, getString(R.string.talkback_three_panel_share_button), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);

        AccessibilityUtils.applyScrollAccessibility(binding.scrollView);

        AccessibilityUtils.setContentDescription(reportButton, getString(R.string.talkback_report_a_problem_button), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setContentDescription(binding.appBarTitle, getString(R.string.attraction_detail), AccessibilityUtils.AccessibilityRole.HEADING, mContext);
        AccessibilityUtils.setContentDescription(binding.heroBinding.btnPlanJourney, getString(R.string.Button_plan_journey), AccessibilityUtils.AccessibilityRole.BUTTON, mContext);

        applyLandmarkAccessibility();
    }

    /**
     * The new list is ignored; each change only empties the exit container.
     */
    private void onExitListChanged(List<AttractionRouteViewModel.RouteEntry> routeEntries) {
        clearExitViews();
    }

    private void saveAttractionRecord() {
        // Past History
        try {
            // Any exception from closing is logged and the history write still goes ahead with a
            // new instance.
            database.close();
        } catch (Exception e) {
            AppLogger.logException("AttractionDetailPage", "AttractionDetailPage", e);
        }
        database = new BookmarkHistoryDb(this);
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH);
        String now = sdf.format(new Date());

        // A first visit adds a row; a repeat visit deletes the old row and adds a new one with the
        // current time and a true flag, so the attraction is not listed twice.
        if (!database.hasHistoryLandmark(viewModel.attractionId, "attraction"))
            database.addAttractionHistory(viewModel.attraction, now, false, true, "attraction");
        else {
            database.deleteHistoryByLandmark(viewModel.attractionId, "attraction");
            database.addAttractionHistory(viewModel.attraction, now, true, true, "attraction");
        }
        database.close();
    }

    /**
     * Removes every child of the ll_exit container; used during setup and on each routes change.
     */
    public void clearExitViews() {
        ((LinearLayout) findViewById(R.id.ll_exit)).removeAllViews();
    }

    /**
     * Sends the EXIT_INFO analytics event after building the properties from the route entries:
     * station aliases joined by commas and exit labels joined by semicolons.
     */
    public void trackExitAnalytics() {
        if (viewModel.attraction == null) {
            return;
        }

        List<String> stationName = new ArrayList<>(4);
        StringBuilder sb = new StringBuilder();
        // Entries with no station are skipped entirely; an entry with a station but no exit adds
        // only its alias.
        for (AttractionRouteViewModel.RouteEntry entry : viewModel.routeEntries) {
            if (entry.station != null) {
                stationName.add(entry.station.getAlias());
                if (entry.exit != null) {
                    sb.append(";").append(entry.station.getAlias()).append("_Exit_").append(entry.exit.nameEN);
                }
            }
        }
        // Removes the leading ";": for entries A exit A1 and B exit B2, ";A_Exit_A1;B_Exit_B2"
        // becomes "A_Exit_A1;B_Exit_B2".
        if (sb.length() > 0) {
            sb.delete(0, 1);
        }
        HashMap<String, String> properties = com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager.getInstance().buildProperties();
        properties.put("trigger", "exit");
        properties.put("station", TextUtils.join(",", stationName));
        properties.put("signage", viewModel.attraction.getNameEN());

        if (linkStationNames.length() > 0) {
            linkStationNames.setLength(linkStationNames.length() - 1);
        }
        properties.put("linkStations", linkStationNames.toString());
        properties.put("exit", sb.toString());

        com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.EXIT_INFO);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the page with a slide-out animation, then still passes the key to super
        // and returns its result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closed on every pause; onResume opens a replacement.
        if (null != database) {
            database.close();
        }
    }

    @Override
    public void onResume() {
        // Opened before super.onResume so handlers that run after resume have a database instance.
        database = new BookmarkHistoryDb(this);
        super.onResume();
        if (landmarkImage != null) {
            // Checked on every resume, so turning TalkBack on or off while away takes effect when
            // the user returns: the image is disabled under TalkBack.
            if (AccessibilityUtils.isTalkBackEnabled(mContext)) {
                landmarkImage.setEnabled(false);
            } else {
                landmarkImage.setEnabled(true);
            }
        }
    }
}
