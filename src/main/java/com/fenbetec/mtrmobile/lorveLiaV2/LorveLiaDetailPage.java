/*
 * Shows one station's barrier-free facilities as a sectioned list and marks the rows that the
 * cached outage report lists as broken. onCreate reads the station id from the extras and loads
 * that station's facility rows and the facility type table from the local database. It builds Pair
 * sections in the fixed order AJ, VJ, HJ, MJ, which FacilityAdapter flattens into one header row
 * plus data rows per section. Each onResume reloads OutageFetcher.cachedReport into the adapter
 * and recomputes showReportHint through hasUnreportedExits, and the map button depends on that
 * value. A floating section label sits in its own overlay window; ScrollSectionListener drives it
 * through the static accessors, and HeaderRunnable hides it once scrolling pauses.
 */
package com.fenbetec.mtrmobile.lorveLiaV2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.cp.mtr.dao.Disability;
import com.cp.mtr.dao.Disability_Type;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;
import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.adManagerV2.CustomWebView;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.PoiManager;
import com.fenbetec.mtrmobile.tools.SortableDistanceItem;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import ads.BannerAdManager;
import app.analytics2.AnalyticsEvent;
import app.config.DataUpdateManager;
import lorvelia.OutageFetcher;
import lorvelia.OutageXmlHandler.OutageReport;
import lorvelia.OutageXmlHandler.OutageReport.ProblemState;
import utilV2.AccessibilityUtils;
import utilV2.AccessibilityUtils.DescriptionMode;
import utilV2.AnalyticsTracker;
import utilV2.AppLogger;
import utilV2.AppUtils;

/**
 * Station facility detail screen. Rows come from the local database for the station in the
 * "key_LorveLia_stationId" extra. They are grouped into sections and marked against
 * OutageFetcher.cachedReport.
 */
public class LorveLiaDetailPage extends baseActivity {
    /**
     * Station code taken from the "key_LorveLia_stationId" extra. It is used for the database
     * lookups, the outage report, PoiManager and the extras of every screen this page opens.
     */
    private String stationId;
    /**
     * Read from the extras only to be forwarded unchanged to the news page.
     */
    private String topBarMargin;
    private HRStationsResponse stationsResponse;
    /**
     * Label last written to the floating header. It starts empty, so the first scroll into any
     * section counts as a change.
     */
    private String currentSection = "";
    //for list position
    private View reportFooter;
    /**
     * Holds Pair(type code, List of Disability) entries in AJ, VJ, HJ, MJ order, with empty
     * sections left out. It stays null when the station has no facility rows, and
     * ScrollSectionListener checks for that.
     */
    private List sections;
    private TextView floatingHeader;
    /**
     * Set by the runnable posted in onCreate at the moment the floating header is added to the
     * window. The scroll listener ignores events until then.
     */
    private boolean listReady;
    private WindowManager windowManager;
    /**
     * One shared instance, so that removeCallbacks in ScrollSectionListener can cancel the pending
     * hide before posting it again.
     */
    private HeaderRunnable headerUpdater = new HeaderRunnable();
    /**
     * Tracks whether floatingHeader is currently VISIBLE, so the show and hide paths only change
     * visibility when needed.
     */
    private boolean headerVisible;
    //for news check
    private Boolean showReportHint;
    //for view
    private ImageView homeButton;
    private ImageView newsButton;
    private ImageView gmapButton;
    private TextView stationTitle;
    private TextView facilityTitle;
    private ListView detailListView;
    private CustomWebView webView;
    private LorveLiaDetailPage.FacilityAdapter adapter;
    /**
     * Facility type table, loaded only when the station has facility rows. hasDisability and
     * getItemName2 treat null or an empty table as no match.
     */
    private Disability_Type[] disabilityTypes;
    /**
     * Created during field initialisation on the activity's thread, so runnables posted to it and
     * the delayed header hide run on the main looper.
     */
    private Handler handler = new Handler();

    /**
     * Runs after the first layout pass (it is posted from onCreate), so the visible positions are
     * real. last minus first visible is one less than the number of visible rows. Example: rows 0
     * to 4 visible gives 4; with 7 rows the test is 6 > 4 and the footer path is taken. With all 7
     * visible the test is 6 > 6, and the fixed ll_Report_title view is shown instead.
     */
    private void attachListView() {
        int facilityCount = detailListView.getLastVisiblePosition() - detailListView.getFirstVisiblePosition();
        if ((adapter.getCount() - 1) > facilityCount) {
            // The adapter is detached before addFooterView and set again at the end of this
            // method. Older Android versions only accept a footer while no adapter is set.
            detailListView.setAdapter(null);
            detailListView.addFooterView(reportFooter);
        } else {
            View reportView = (LinearLayout) findViewById(R.id.ll_Report_title);
            reportView.setVisibility(View.VISIBLE);
            // Same email flow as the footer link built in onCreate, wired to the fixed report view
            // in the layout.
            reportView.findViewById(R.id.default_tv_Report_problem).setOnClickListener(v -> {
                HashMap<String, String> eventParams = new HashMap();
                eventParams.put("via", "Barrier-free");
                UserTracker.getInstance().logEvent("Report Button", eventParams);
                Intent mailIntent = new Intent("android.intent.action.SEND");
                mailIntent.putExtra("android.intent.extra.EMAIL", new String[]{DataUpdateManager.getInstance().getReportProblemEmail()});
                mailIntent.putExtra("android.intent.extra.TEXT", LorveLiaDetailPage.this.getString(R.string.EM_Report_MSG));
                mailIntent.putExtra("android.intent.extra.SUBJECT", LorveLiaDetailPage.this.getString(R.string.EM_Report_Title));
                mailIntent.setType("text/plain");
                // Among the activities that can take the plain-text SEND intent, one whose package
                // ends with ".gm" or whose class name contains "gmail" is targeted directly. With
                // several matches the last one wins. With none, the system resolves the intent as
                // usual.
                List<ResolveInfo> resolveInfo =  LorveLiaDetailPage.this.getPackageManager().queryIntentActivities(mailIntent, 0);
                ResolveInfo gmailApp = null;

                for (ResolveInfo ri : resolveInfo) {
                    if (ri.activityInfo.packageName.endsWith(".gm") || ri.activityInfo.name.toLowerCase().contains("gmail")) {
                        gmailApp = ri;
                    }
                }

                if (gmailApp != null) {
                    mailIntent.setClassName(gmailApp.activityInfo.packageName, gmailApp.activityInfo.name);
                }

                LorveLiaDetailPage.this.startActivity(mailIntent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        // The scroll listener is set on both paths, so the floating header follows sections
        // whether or not the footer was added.
        detailListView.setOnScrollListener(new ScrollSectionListener(LorveLiaDetailPage.this));
        // Reattaching the adapter redraws the rows and, on the footer path, includes the footer
        // added above.
        detailListView.setAdapter(adapter);
    }

    /**
     * Called through HeaderRunnable one second after the last scroll event that found a section.
     */
    private void hideHeaderIfVisible() {
        if (headerVisible) {
            headerVisible = false;
            floatingHeader.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides the map icon and the ad container from TalkBack. Matching this, the map button only
     * records tracking when TalkBack is on.
     */
    private void setUpViewVisibility() {
        AccessibilityUtils.setIconTalkbackHidden(R.id.iv_bf_news_Gmap, true, mContext);
        AccessibilityUtils.setAdsTalkbackHidden(R.id.llAdsContainer, true, mContext);
    }

    /**
     * These package-level static accessors give ScrollSectionListener read and write access to the
     * page's private section and header state. The page is passed in as the first argument.
     */
    static List getSections(LorveLiaDetailPage page) {
        return page.sections;
    }

    static boolean isListReady(LorveLiaDetailPage page) {
        return page.listReady;
    }

    static String getFacilityTypeLabel(LorveLiaDetailPage page, String type) {
        return page.getFacilityTypeName(type);
    }

    static boolean isHeaderVisible(LorveLiaDetailPage page) {
        return page.headerVisible;
    }

    static void setHeaderVisible(LorveLiaDetailPage page, boolean visible) {
        page.headerVisible = visible;
    }

    static String getCurrentSection(LorveLiaDetailPage page) {
        return page.currentSection;
    }

    static void setCurrentSection(LorveLiaDetailPage page, String section) {
        page.currentSection = section;
    }

    static TextView getFloatingHeader(LorveLiaDetailPage page) {
        return page.floatingHeader;
    }

    static Handler getHandler(LorveLiaDetailPage page) {
        return page.handler;
    }

    static HeaderRunnable getHeaderUpdater(LorveLiaDetailPage page) {
        return page.headerUpdater;
    }

    /**
     * Sets the TalkBack descriptions. The title description embeds the current station name and
     * the footer's report link is looked up, so this must run after stationTitle is filled and
     * reportFooter is inflated. That is why onCreate calls it near its end.
     */
    private void setUpContentDescription() {
        AccessibilityUtils.setContentDescription(homeButton, getString(R.string.talkback_bffd_home_button), DescriptionMode.NORMAL, mContext);
        AccessibilityUtils.setContentDescription(stationTitle, String.format(getString(R.string.talkback_station_detail_title_include_station), stationTitle.getText().toString()), DescriptionMode.NORMAL, mContext);
        AccessibilityUtils.setContentDescription(facilityTitle, getString(R.string.talkback_Barrier_free_facilities_detail_title), DescriptionMode.NORMAL, mContext);
        AccessibilityUtils.setContentDescription(reportFooter.findViewById(R.id.tv_Report_problem), getString(R.string.talkback_report_a_problem_button), DescriptionMode.NORMAL, mContext);
        AccessibilityUtils.setContentDescription(newsButton, getString(R.string.Label_Special_Notice), DescriptionMode.NORMAL, mContext);
        setUpViewVisibility();
    }

    /**
     * Maps a section type code to its label and gives "" for any other code. The four labels match
     * the header rows drawn in FacilityAdapter.getView. ScrollSectionListener uses this for the
     * floating header text.
     */
    private String getFacilityTypeName(String type) {
        if (type.equals("AJ")) {
            return this.getString(R.string.Label_facility_type_for_sys_accessibility);
        } else if (type.equals("VJ")) {
            return this.getString(R.string.Label_facility_type_for_VI);
        } else if (type.equals("HJ")) {
            return this.getString(R.string.Label_facility_type_for_HI);
        } else {
            return type.equals("MJ") ? this.getString(R.string.Label_facility_type_for_MI) : "";
        }
    }

    /**
     * Extras that are missing fall back to defaults: "onSelectedStation" for logPoint and "" for
     * the facility fields. The station alias is looked up with the id passed through
     * MtrUtils.mapLegacyStationId, and only when station info has loaded.
     */
    private void logPageInfo() {
        HashMap<String, Object> properties = HockeyAppLogManager.getInstance().buildProperties();
        properties.put("logPoint", this.getIntent().getExtras().getString("logPoint", "onSelectedStation"));
        if (this.stationsResponse != null) {
            properties.put("station", this.stationsResponse.getStationAliasByStationID(MtrUtils.mapLegacyStationId(this.stationId)));
        }

        properties.put("facilityType", this.getIntent().getExtras().getString("facilityType", ""));
        properties.put("facilityCategory", this.getIntent().getExtras().getString("facilityCategory", ""));
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.BARRIER_FREE);
    }

    /**
     * Moves straight on to the news page when the caller asked for it through the "Class" extra.
     * Without a network connection, or without that extra, the page stays. The whole incoming
     * bundle is forwarded. Because onCreate calls this last, the news page opens on top of this
     * page.
     */
    private void openRealTimeNews(Bundle b){
        if (!MtrUtils.isNetworkAvailable(this)) {
            return;
        }

        String caller = b.getString("Class");

        if(caller == null)
            return;

        if(caller.equals("LorveLiaRealTimeNewsPage")) {
            Intent intent = new Intent(getApplicationContext(), LorveLiaRealTimeNewsPage.class);
            intent.putExtras(b);
            // With FLAG_ACTIVITY_CLEAR_TOP, an existing news page in the task is brought forward
            // and the activities above it are closed, instead of stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.barrier_free_detail_page);
        // When station base info is missing, no title is set and no rows are loaded, so the
        // no-record dialog closes the page.
        this.stationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
        // ccfc and detailPage carry fixed labels for this screen into the banner request, together
        // with the large banner size and the selected-station slot.
        MutableLiveData<String> ccfc = new MutableLiveData<>();
        MutableLiveData<String> detailPage = new MutableLiveData<>();
        ccfc.setValue("LorveLia");
        detailPage.setValue("FacilitiesDetails");
        BannerAdManager googleAdManger = new BannerAdManager(this);
        googleAdManger.showDefaultBanner((ViewGroup) findViewById(R.id.llAdsContainer), AdSize.LARGE_BANNER, BannerAdManager.bfSelectedStationBanner, ccfc, detailPage);
        this.homeButton = (ImageView)this.findViewById(R.id.iv_Home);
        this.homeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(LorveLiaDetailPage.this, LSMainMenuActivity.class);
                // CLEAR_TOP returns to an existing main menu instance and closes the screens above
                // it, this page included.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                LorveLiaDetailPage.this.startActivity(i);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Extras are required here. The station id, the top bar margin, the logging fields and the
        // "Class" jump are all read from them.
        Bundle bundle = this.getIntent().getExtras();
        this.topBarMargin = bundle.getString("key_LorveLia_top_bar_margin");
        AppLogger.logDebug("LorveLiaDetailPage", "isNotMargin : " + this.topBarMargin);
        AppLogger.logDebug("LorveLiaDetailPage", "bundle.keySet() : " + bundle.toString());
        this.stationId = bundle.getString("key_LorveLia_stationId");
        AppLogger.logDebug("LorveLiaDetailPage", "LorveLiaMainPageV2.KEY_BF_STATIONID : " + "key_LorveLia_stationId");
        AppLogger.logDebug("LorveLiaDetailPage", "stationID = " + this.stationId);
        this.newsButton = (ImageView)this.findViewById(R.id.iv_bf_news_page);
        this.newsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AnalyticsTracker.trackLorveLiaDetailNotice(LorveLiaDetailPage.this.stationId);
                // The returned instance is discarded; only the static cachedReport is read.
                OutageFetcher.getInstance();
                OutageReport bfNewsBroker = OutageFetcher.cachedReport;
                AppLogger.logError("sssssssssss", "ggggg" + (bfNewsBroker == null ? null : bfNewsBroker.getFacilityCount()));
                // No cached report, or a facility count of zero in it, shows a notice instead of
                // opening the news page.
                if (bfNewsBroker == null || bfNewsBroker.getFacilityCount() == 0) {
                    AlertDialog.Builder bfNoNewsDialog = new AlertDialog.Builder(LorveLiaDetailPage.this);
                    bfNoNewsDialog.setMessage(R.string.Label_bf_detailpage_No_News);
                    DialogInterface.OnClickListener mSetNewsNagativeButtonListener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    };
                    bfNoNewsDialog.setNeutralButton(R.string.Button_bf_detailpage_No_News_OK, mSetNewsNagativeButtonListener);
                    bfNoNewsDialog.show();
                } else {
                    // The news page receives only the station id and the top bar margin. It does
                    // not receive the rest of this page's extras.
                    Intent intent = new Intent(LorveLiaDetailPage.this.getApplicationContext(), LorveLiaRealTimeNewsPage.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_LorveLia_stationId", LorveLiaDetailPage.this.stationId);
                    bundle.putString("key_LorveLia_top_bar_margin", LorveLiaDetailPage.this.topBarMargin);
                    intent.putExtras(bundle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    LorveLiaDetailPage.this.startActivity(intent);
                    overridePendingTransition(R.anim.slide_down_in, R.anim.push_in_parent);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Inflated without a parent because the header lives in its own window, added below,
        // rather than in the activity layout.
        this.floatingHeader = (TextView)this.getLayoutInflater().inflate(R.layout.list_position, null);
        this.floatingHeader.setVisibility(View.INVISIBLE);
        this.windowManager = (WindowManager)this.getSystemService(WINDOW_SERVICE);
        // Adding the overlay is posted so that it runs after onCreate returns. listReady is set in
        // the same step, so scroll events that arrive earlier leave the header alone.
        this.handler.post(new Runnable() {
            public void run() {
                LorveLiaDetailPage.this.listReady = true;
                // The overlay window is neither focusable nor touchable, so touches fall through
                // to the list beneath it. TRANSLUCENT allows its background to show transparency.
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, LayoutParams.TYPE_APPLICATION, LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
                LorveLiaDetailPage.this.windowManager.addView(LorveLiaDetailPage.this.floatingHeader, params);
            }
        });
        this.stationTitle = (TextView)this.findViewById(R.id.tv_Title_BF_DetailPage);
        this.facilityTitle = (TextView)this.findViewById(R.id.tv_List_Name);
        this.detailListView = (ListView)this.findViewById(R.id.lv_LorveLia_Detail);
        // Inflated up front because attachListView may add it as a list footer and
        // setUpContentDescription reads its report link.
        reportFooter = getLayoutInflater().inflate(R.layout.report_problem, null);
        reportFooter.findViewById(R.id.tv_Report_problem).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HashMap<String, String> eventParams = new HashMap();
                eventParams.put("via", "Barrier-free");
                UserTracker.getInstance().logEvent("Report Button", eventParams);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.EMAIL", new String[]{DataUpdateManager.getInstance().getReportProblemEmail()});
                intent.putExtra("android.intent.extra.TEXT", LorveLiaDetailPage.this.getString(R.string.EM_Report_MSG));
                intent.putExtra("android.intent.extra.SUBJECT", LorveLiaDetailPage.this.getString(R.string.EM_Report_Title));
                intent.setType("text/plain");
                List<ResolveInfo> resolveInfo = LorveLiaDetailPage.this.getPackageManager().queryIntentActivities(intent, 0);
                ResolveInfo gmailApp = null;

                for (ResolveInfo ri : resolveInfo) {
                    if (ri.activityInfo.packageName.endsWith(".gm") || ri.activityInfo.name.toLowerCase().contains("gmail")) {
                        gmailApp = ri;
                    }
                }

                if (gmailApp != null) {
                    intent.setClassName(gmailApp.activityInfo.packageName, gmailApp.activityInfo.name);
                }

                LorveLiaDetailPage.this.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // noRecord stays true unless at least one row lands in a section. That covers a missing
        // station id, missing station info, an empty database result, and rows that are all
        // unmarked or untyped.
        boolean noRecord = true;
        Disability[] disabilityRes = null;
        if (this.stationId != null && stationsResponse != null) {
            disabilityRes = MtrUtils.getDbController(this.getApplicationContext()).stationDisability(this.stationId);
            HRStation station = stationsResponse.getStation(this.stationId);
            // The title is set only when the station appears in the loaded station info. Otherwise
            // it keeps the layout's text.
            if (station != null) {
                this.stationTitle.setText(station.getName());
            }
        }

        if (disabilityRes != null && disabilityRes.length > 0) {
            // The type table must be loaded before the section loop, because hasDisability reads
            // disabilityTypes.
            this.disabilityTypes = MtrUtils.getDbController(this.getApplicationContext()).stationDisability_Type();
            this.sections = new ArrayList();
            List<String> facilityTypes = new ArrayList();
            facilityTypes.add("AJ");//System Accessibility
            facilityTypes.add("VJ");//For Visual Impaired
            facilityTypes.add("HJ");//For Hearing Impaired
            facilityTypes.add("MJ");//For Mobility Impaired
            // Each type code collects the rows whose key is listed under that code in the type
            // table and whose value is "Y" in any letter case. A key listed under two codes shows
            // in both sections. Example: K1 under AJ and K2 under MJ, both "Y", give an AJ section
            // and then an MJ section.
            for(int i = 0; i < facilityTypes.size(); ++i) {
                List<Disability> disabilityForSection = new ArrayList();
                int j = 0;

                int l;
                for(l = disabilityRes.length; j < l; ++j) {
                    Disability disability = disabilityRes[j];
                    if (hasDisability(facilityTypes.get(i), disability.getDisability_Key()) && disability.getDisability_Value().toUpperCase().equals("Y")) {
                        disabilityForSection.add(disability);
                        noRecord = false;
                    }
                }

                // Sections without rows are dropped, so no header is drawn without rows beneath
                // it.
                if (disabilityForSection.size() > 0) {
                    this.sections.add(new Pair(facilityTypes.get(i), disabilityForSection));
                }
            }

            // The adapter is created even when noRecord is true, so onResume still refreshes it
            // and computes showReportHint.
            this.adapter = new LorveLiaDetailPage.FacilityAdapter(this.sections);
            if (!noRecord) {
                this.detailListView.setAdapter(this.adapter);
                // attachListView is posted so that it runs after the list has laid out its first
                // rows and the visible positions are known.
                this.detailListView.post(() -> LorveLiaDetailPage.this.attachListView());
            }
        }

        // The dialog cannot be cancelled. Its only button, the neutral one (-3), finishes the
        // activity, so a station with no rows always closes the page.
        if (noRecord) {
            AlertDialog noRecordDialog = (new AlertDialog.Builder(this)).create();
            noRecordDialog.setMessage(this.getString(R.string.Msg_No_Record));
            noRecordDialog.setButton(-3, this.getString(R.string.Button_OK), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    LorveLiaDetailPage.this.finish();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });
            noRecordDialog.setCancelable(false);
            noRecordDialog.show();
        }

        this.gmapButton = (ImageView)this.findViewById(R.id.iv_bf_news_Gmap);
        this.gmapButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With TalkBack on, the icon is hidden from it and a click only records tracking.
                if (AccessibilityUtils.isTalkbackEnabled(LorveLiaDetailPage.this.mContext)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                } else {
                    AnalyticsTracker.trackLorveLiaDetailMap(LorveLiaDetailPage.this.stationId);
                    // Opens the facility map only when the last onResume found unreported exits.
                    // Otherwise a dialog with a single positive (-1) button says the exit map is
                    // not available.
                    if (LorveLiaDetailPage.this.showReportHint) {
                        AnalyticsTracker.trackViewMap("Barrier-free detail");
                        Intent intent = new Intent(LorveLiaDetailPage.this.getApplicationContext(), LorveLiaFacilityGMap.class);
                        Bundle bundle = new Bundle();
                        // The map page always receives "99" as its top bar margin rather than this
                        // page's value.
                        bundle.putString("key_LorveLia_top_bar_margin", "99");
                        bundle.putString("key_LorveLia_stationId", LorveLiaDetailPage.this.stationId);
                        intent.putExtras(bundle);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        LorveLiaDetailPage.this.startActivity(intent);
                        LorveLiaDetailPage.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                    } else {
                        AlertDialog noExitDialog = (new AlertDialog.Builder(LorveLiaDetailPage.this)).create();
                        noExitDialog.setCancelable(false);
                        noExitDialog.setMessage(LorveLiaDetailPage.this.getString(R.string.Label_Station_Exit_Not_Available));
                        noExitDialog.setButton(-1, LorveLiaDetailPage.this.getString(R.string.Button_OK), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        });
                        noExitDialog.show();
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            }
        });
        // Runs last because the descriptions need the title text, and the possible jump to the
        // news page should only happen once this page is fully set up.
        this.setUpContentDescription();
        this.logPageInfo();
        this.openRealTimeNews(this.getIntent().getExtras());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the overlay added by the runnable posted in onCreate. A view left in the window
        // manager after the activity is destroyed would leak its window.
        if (this.windowManager != null && this.floatingHeader != null) {
            this.windowManager.removeViewImmediate(this.floatingHeader);
        }

        if (webView != null) {
            this.webView.hide();
            this.webView.release();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        this.requestBFreeXML();
        if (this.adapter != null) {
            // Reloads cachedReport on every resume, so outage marks follow the latest fetched
            // report. showReportHint is recomputed from the same report.
            this.adapter.refresh();
            this.showReportHint = this.hasUnreportedExits();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Compares this station's broken exits in the cached report with the exit lists written in its
     * AJ rows and with the exits PoiManager knows. Returns false when PoiManager has no exits.
     * With equal counts, it returns true when a matched broken exit found among the known exits
     * has keys that differ in number from, or are missing from, that exit's AJ keys, or when no
     * broken exit matches but a known exit matches an AJ entry. With unequal counts, it returns
     * true only for fewer broken exits plus a known-exit match.
     */
    public boolean hasUnreportedExits() {
        OutageFetcher.getInstance();
        OutageReport brokenExitsReport = OutageFetcher.cachedReport;
        ArrayList<String> brokenExits = new ArrayList();
        ArrayList<String> loopExitsKeyList = new ArrayList();
        if (brokenExitsReport != null) {
            // The two lists are read index by index together, so entry i of the exits pairs with
            // entry i of the facility keys.
            brokenExits = brokenExitsReport.getBrokenExits(this.stationId);
            loopExitsKeyList = brokenExitsReport.getFacilityTypesByStation(this.stationId);
        }

        // Distinct broken exit names, each with its facility keys joined by ","
        ArrayList<String> names = new ArrayList();
        ArrayList<String> keyName = new ArrayList();

        for(int i = 0; i < brokenExits.size(); ++i) {
            Boolean hasUp = false;
            if (!names.isEmpty()) {
                for(int j = 0; j < names.size(); ++j) {
                    if (brokenExits.get(i).equals(names.get(j))) {
                        hasUp = true;
                        break;
                    }
                }
            }

            // Only the first occurrence of a name is kept, and it gathers the keys of all later
            // duplicates. Example: exits [A, B, A] with keys [K1, K2, K3] give names [A, B] and
            // keyName ["K1,K3", "K2"].
            if (!hasUp) {
                String type = loopExitsKeyList.get(i);

                for(int a = i + 1; a < brokenExits.size(); ++a) {
                    if (brokenExits.get(i).equals(brokenExits.get(a))) {
                        type = type + "," + loopExitsKeyList.get(a);
                    }
                }

                names.add(brokenExits.get(i));
                keyName.add(type);
            }
        }

        Disability[] disabilityRes = MtrUtils.getDbController(this.getApplicationContext()).stationDisability(this.stationId);
        List<Disability> arrayList = new ArrayList();

        // Rows count here when the key contains "AJ" and the value is exactly "Y". This is a
        // different test from the type-table lookup used to build the sections in onCreate.
        for(int i = 0; i < disabilityRes.length; ++i) {
            if (disabilityRes[i].getDisability_Key().contains("AJ") && disabilityRes[i].getDisability_Value().equals("Y")) {
                arrayList.add(disabilityRes[i]);
            }
        }

        ArrayList<String> exitCord = new ArrayList();
        ArrayList<String> exitTextKey = new ArrayList();

        for(int i = 0; i < arrayList.size(); ++i) {
            String tokeniserEn = arrayList.get(i).getDisability_AJTextEn();
            String tokeniserZh = arrayList.get(i).getDisability_AJTextZh();
            // A row counts as an exit list when its Chinese text ends with 出口 and its English text
            // starts with "Exit". The English is then split on spaces, commas and "&": the first
            // word must be "Exit" or "Exits", and every other non-empty word must be one capital
            // letter with an optional digit. Example: "Exits A1, B & C" splits into Exits, A1, "",
            // B, "", "", C and passes.
            if (!TextUtils.isEmpty(tokeniserZh) && !TextUtils.isEmpty(tokeniserEn) && tokeniserZh.matches(".*(出口)$") && tokeniserEn.matches("^(Exit).*")) {
                String[] isRelatedToIncidentStr = tokeniserEn.split("[ ,&]");
                boolean isSingleExit = isRelatedToIncidentStr[0].equals("Exit");
                if (isRelatedToIncidentStr[0].equals("Exits") | isSingleExit) {
                    Boolean isExit = true;

                    for(int lv = 1; lv < isRelatedToIncidentStr.length; ++lv) {
                        if (!TextUtils.isEmpty(isRelatedToIncidentStr[lv]) && !isRelatedToIncidentStr[lv].matches("[A-Z]{1}[0-9]?")) {
                            isExit = false;
                        }
                    }

                    if (isExit) {
                        // Exit names are taken from the Chinese text after
                        // AppUtils.stripNonAlphanumeric, split on whitespace, and added in the
                        // order they appear.
                        exitCord.addAll(Arrays.asList(AppUtils.stripNonAlphanumeric(tokeniserZh).split("[ \\s]+")));
                    }
                }
            }
        }

        // Guarantees at least one entry, so the key-collecting loop below runs at least once.
        if (exitCord.size() < 1) {
            exitCord.add("");
        }

        // Passing through the HashSet removes duplicates and also loses the order. exitTextKey is
        // built afterwards in the new order, so index k of both lists still pairs up.
        HashSet<String> duplicateset = new HashSet();
        duplicateset.addAll(exitCord);
        exitCord.clear();
        exitCord.addAll(duplicateset);

        for(int k = 0; k < exitCord.size(); ++k) {
            String keys = "";

            // For each exit entry, joins with commas the keys of every AJ "Y" row whose Chinese
            // text contains it. Containment is a substring test, so exit A also picks up a row
            // whose text names A1.
            for(int l = 0; l < disabilityRes.length; ++l) {
                if (disabilityRes[l].getDisability_Key().contains("AJ") && disabilityRes[l].getDisability_Value().equals("Y") && disabilityRes[l].getDisability_AJTextZh() != null && disabilityRes[l].getDisability_AJTextZh().contains((CharSequence)exitCord.get(k))) {
                    keys = keys + (TextUtils.isEmpty(keys) ? "" : ",") + disabilityRes[l].getDisability_Key();
                }
            }

            exitTextKey.add(keys);
        }

        // sortValue is tested with String.matches, so each broken exit name or exit entry acts as
        // a regular expression against a known exit.
        List<SortableDistanceItem> map2 = PoiManager.getInstance().getExitsByStationId(this.stationId);
        if (map2 != null && !map2.isEmpty()) {
            // With equal counts, each broken exit is compared with each AJ exit entry of the same
            // name.
            if (names.size() == exitCord.size()) {
                int matchedNames = 0;
                boolean isHasUpdate = false;

                for(int i = 0; i < names.size(); ++i) {
                    String name = names.get(i);

                    for(int j = 0; j < exitCord.size(); ++j) {
                        if (name.equals(exitCord.get(j))) {
                            ++matchedNames;
                            boolean isKnownExit = false;

                            for(int k = 0; k < map2.size(); ++k) {
                                if (map2.get(k).sortValue.matches(name)) {
                                    isKnownExit = true;
                                }
                            }

                            if (isKnownExit) {
                                // Compares the keys reported broken for this exit with the keys of
                                // the AJ rows that name it. Example: broken "K1,K3" against AJ
                                // "K1" gives lengths 2 and 1, which sets the flag. With equal
                                // lengths, any broken key missing from the AJ key string sets it.
                                String[] brokenKeys = keyName.get(i).split(",");
                                String[] textKeys = exitTextKey.get(j).split(",");
                                if (brokenKeys.length == textKeys.length) {
                                    for(int k = 0; k < brokenKeys.length; ++k) {
                                        if (!exitTextKey.get(j).contains(brokenKeys[k])) {
                                            isHasUpdate = true;
                                            // This break only leaves the key loop; the continue
                                            // below then moves on to the next exit entry.
                                            break;
                                        }
                                    }
                                    continue;
                                }

                                isHasUpdate = true;
                                // Leaves the exit-entry loop for this name. The outer loop still
                                // goes on to the next broken name.
                                break;
                            }
                        }
                    }
                }

                // No broken exit name equals any AJ exit entry.
                if (matchedNames == 0) {
                    boolean hasKnownExit = false;

                    for(int i = 0; i < map2.size(); ++i) {
                        for(int j = 0; j < exitCord.size(); ++j) {
                            if (map2.get(i).sortValue.matches(exitCord.get(j))) {
                                hasKnownExit = true;
                            }
                        }
                    }

                    if (hasKnownExit) {
                        return true;
                    }
                }

                return isHasUpdate;
            }

            boolean hasKnownExit = false;

            for(int i = 0; i < map2.size(); ++i) {
                for(int j = 0; j < exitCord.size(); ++j) {
                    if (map2.get(i).sortValue.matches(exitCord.get(j))) {
                        hasKnownExit = true;
                    }
                }
            }

            // Counts differ: true only with fewer broken exits than AJ exit entries and at least
            // one known exit matching an entry.
            return names.size() < exitCord.size() && hasKnownExit;
        } else {
            return false;
        }
    }

    /**
     * True when the type table has an entry whose category equals type and whose item code equals
     * the key, both compared without case. False when the table is null or empty.
     */
    private boolean hasDisability(String type, String disabilityKey) {
        if (this.disabilityTypes != null && this.disabilityTypes.length > 0) {
            for (Disability_Type disabilityType : this.disabilityTypes) {
                if (type.toUpperCase().equals(disabilityType.getCategory_Id().toUpperCase()) && disabilityKey.toUpperCase().equals(disabilityType.getItem_Code().toUpperCase())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Flattens the sections into rows, each section taking one header row followed by its
     * Disability rows. Example: sections of sizes 2 and 3 give 7 rows: row 0 is the first header,
     * rows 1 and 2 its data, row 3 the second header, rows 4 to 6 its data. brokenExitsList and
     * brokenKeyList come from the same report and are read by the same index.
     */
    private class FacilityAdapter extends BaseAdapter {
        List sections;
        OutageReport stationData;
        /**
         * Start empty, so getView's loops have nothing to scan when no report is cached.
         */
        ArrayList brokenExitsList = new ArrayList();
        ArrayList brokenKeyList = new ArrayList();
        OutageReport.ProblemState status;

        public FacilityAdapter(List sections) {
            // NO_PROBLEM stays the status whenever no report is cached.
            this.status = ProblemState.NO_PROBLEM;
            this.sections = sections;
            OutageFetcher.getInstance();
            this.stationData = OutageFetcher.cachedReport;
            if (this.stationData != null) {
                this.status = this.stationData.getRealTimeStatusByStation(LorveLiaDetailPage.this.stationId);
                this.brokenExitsList = this.stationData.getBrokenExits(LorveLiaDetailPage.this.stationId);
                this.brokenKeyList = this.stationData.getFacilityTypesByStation(LorveLiaDetailPage.this.stationId);
                AppLogger.logDebug("LorveLiaDetailPage", "showStationBFData " + this.status + "brokenExitsList=  " + this.brokenExitsList);
            }

        }

        /**
         * Returns the section that holds a position, counting its header row, or -1 past the end.
         * With sizes 2 and 3, position 3 misses the range 0 to 2, the offset becomes 3, and the
         * range 3 to 6 returns index 1.
         */
        private int getSectionIndex(int position) {
            int offset = 0;
            byte delta = 1;

            for(int i = 0; i < this.sections.size(); ++i) {
                if (position >= offset && position < offset + delta + ((List)((Pair)this.sections.get(i)).second).size()) {
                    return i;
                }

                offset += delta + ((List)((Pair)this.sections.get(i)).second).size();
            }

            return -1;
        }

        /**
         * Resets to the no-report defaults before reading cachedReport again, so marks vanish when
         * the report has gone. notifyDataSetChanged then redraws every visible row.
         */
        public void refresh() {
            OutageFetcher.getInstance();
            this.stationData = OutageFetcher.cachedReport;
            this.status = ProblemState.NO_PROBLEM;
            this.brokenKeyList.clear();
            this.brokenExitsList.clear();
            if (this.stationData != null) {
                this.status = this.stationData.getRealTimeStatusByStation(LorveLiaDetailPage.this.stationId);
                this.brokenExitsList = this.stationData.getBrokenExits(LorveLiaDetailPage.this.stationId);
                this.brokenKeyList = this.stationData.getFacilityTypesByStation(LorveLiaDetailPage.this.stationId);
            }

            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Each section adds one header row plus one row per Disability.
            int count = 0;

            for(int i = 0; i < this.sections.size(); ++i) {
                count = count + 1 + ((List)((Pair)this.sections.get(i)).second).size();
            }

            return count;
        }

        /**
         * Returns the Disability for a data row and null for a header row or a position past the
         * end; getView relies on the null to draw a header. offset starts at 1 to skip the first
         * header. With sizes 2 and 3, position 2 gives index 1 of section 0, and position 3 falls
         * between the ranges and gives null.
         */
        @Override
        public Object getItem(int position) {
            byte delta = 1;
            int offset = 1;

            for(int i = 0; i < this.sections.size(); ++i) {
                if (position >= offset && position < offset + ((List)((Pair)this.sections.get(i)).second).size()) {
                    return ((List)((Pair)this.sections.get(i)).second).get(position - offset);
                }

                offset += delta + ((List)((Pair)this.sections.get(i)).second).size();
            }

            return null;
        }

        @Override
        public long getItemId(int position) {
            return (long)position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views are reused. Both the header part and the data part are in one layout,
            // and each branch below sets the visibility of both, so a reused view never shows the
            // wrong part.
            if (convertView == null) {
                convertView = LorveLiaDetailPage.this.getLayoutInflater().inflate(R.layout.barrier_free_detail_page_cell, (ViewGroup)null);
            }

            Disability disabilityRes = (Disability)this.getItem(position);
            if (disabilityRes == null) {
                convertView.findViewById(R.id.ll_BF_Header).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.ll_BF_Data).setVisibility(View.GONE);
                ImageView icon = (ImageView)convertView.findViewById(R.id.iv_BF_Type);
                TextView name = (TextView)convertView.findViewById(R.id.tv_BF_TypeName);
                // The icon and title are picked by the section's facility type code.
                int sectionLv = this.getSectionIndex(position);
                switch((String)((Pair)this.sections.get(sectionLv)).first) {
                    case "AJ":
                        icon.setImageResource(R.drawable.lorvelia_cat_sa);
                        name.setText(R.string.Label_facility_type_for_sys_accessibility);
                        break;
                    case "VJ":
                        icon.setImageResource(R.drawable.lorvelia_cat_vi);
                        name.setText(R.string.Label_facility_type_for_VI);
                        break;
                    case "HJ":
                        icon.setImageResource(R.drawable.lorvelia_cat_hi);
                        name.setText(R.string.Label_facility_type_for_HI);
                        break;
                    case "MJ":
                        icon.setImageResource(R.drawable.lorvelia_cat_mi);
                        name.setText(R.string.Label_facility_type_for_MI);
                }

                AccessibilityUtils.setContentDescription(name, LorveLiaDetailPage.this.getString(R.string.talkback_bffd_type_of_facilities) + " " + name.getText().toString(), DescriptionMode.NORMAL, LorveLiaDetailPage.this.mContext);
            } else {
                convertView.findViewById(R.id.ll_BF_Header).setVisibility(View.GONE);
                convertView.findViewById(R.id.ll_BF_Data).setVisibility(View.VISIBLE);
                TextView name = (TextView)convertView.findViewById(R.id.tv_Value_Name);
                TextView valueText = (TextView)convertView.findViewById(R.id.tv_Value);
                ImageView tick = (ImageView)convertView.findViewById(R.id.rl_Tick);
                LinearLayout llyellowZone = (LinearLayout)convertView.findViewById(R.id.ll_BF_data_yellowZone);
                TextView outOfService = (TextView)convertView.findViewById(R.id.tv_outofservice);
                // The name comes from the type table in the current language, and is "" when the
                // key is not listed.
                name.setText(this.getItemName2(disabilityRes.getDisability_Key()));
                AppLogger.logError("tag", "getItemName(" + position + ")= " + this.getItemName2(disabilityRes.getDisability_Key()) + " disabilityRes.getDisability_Key() = " + disabilityRes.getDisability_Key() + "  " + this.getSectionIndex(position));
                // True when the text is a plain exit list such as "Exits A1, B & C"
                Boolean all5Surround = true;
                // When either text is empty the flag stays true, but the AJ text branch below is
                // skipped anyway because it needs both texts.
                if (!TextUtils.isEmpty(disabilityRes.getDisability_AJTextZh()) && !TextUtils.isEmpty(disabilityRes.getDisability_AJTextEn())) {
                    if (disabilityRes.getDisability_AJTextZh().matches(".*(出口)$") && disabilityRes.getDisability_AJTextEn().matches("^(Exit).*")) {
                        String[] exitWords = disabilityRes.getDisability_AJTextEn().split("[ ,&]");
                        if (!exitWords[0].equals("Exit") && !exitWords[0].equals("Exits")) {
                            all5Surround = false;
                        } else {
                            for(int indexA = 1; indexA < exitWords.length; ++indexA) {
                                if (!exitWords[indexA].matches("[A-Z]{1}[0-9]?") && !exitWords[indexA].equals("")) {
                                    all5Surround = false;
                                    break;
                                }
                            }
                        }
                    } else {
                        all5Surround = false;
                    }
                }

                Boolean allStationAll5OnTrack = true;
                // Rows of the AJ section that have both texts show the text instead of a tick.
                if ("AJ".equals(((Pair)this.sections.get(this.getSectionIndex(position))).first) && !TextUtils.isEmpty(disabilityRes.getDisability_AJTextEn()) && !TextUtils.isEmpty(disabilityRes.getDisability_AJTextZh())) {
                    valueText.setVisibility(View.VISIBLE);
                    tick.setVisibility(View.GONE);
                    valueText.setText(MtrUtils.isEnglish() ? disabilityRes.getDisability_AJTextEn() : disabilityRes.getDisability_AJTextZh());
                    AppLogger.logError("ggjhgdsds", (MtrUtils.isEnglish() ? disabilityRes.getDisability_AJTextEn() : disabilityRes.getDisability_AJTextZh() + "--------" + all5Surround));
                    // For an exit list, each exit is redrawn in red when the report has an entry
                    // with that exit name and this row's key. This happens only while the
                    // station's status is not NO_PROBLEM.
                    if (all5Surround) {
                        String[] exitNumbersStr = AppUtils.stripNonAlphanumeric(disabilityRes.getDisability_AJTextZh()).split("[ \\s]+");
                        int indexA = 0;

                        for(int mapSize = this.brokenExitsList.size(); indexA < mapSize; ++indexA) {
                            // The text is rebuilt once for each report entry carrying this row's
                            // key. Every pass builds the same string.
                            if (((String)this.brokenKeyList.get(indexA)).equals(disabilityRes.getDisability_Key()) && this.stationData != null && this.brokenExitsList.size() > 0 && this.status != ProblemState.NO_PROBLEM) {
                                String strBuilder = "";

                                // Example: exits [A, B, C] with B broken give "Exits A, B & C" in
                                // English with B in red. In Chinese they give "A、B 和 C 出口". A
                                // single exit is prefixed "Exit ".
                                for(int i = 0; i < exitNumbersStr.length; ++i) {
                                    String exitNum = exitNumbersStr[i];
                                    int j = 0;

                                    for(int loopMapSize = this.brokenExitsList.size(); j < loopMapSize; ++j) {
                                        if (((String)this.brokenExitsList.get(j)).equals(exitNumbersStr[i]) && ((String)this.brokenKeyList.get(j)).equals(disabilityRes.getDisability_Key())) {
                                            exitNum = String.format("<font color=\'red\'>%s</font>", exitNumbersStr[i]);
                                            allStationAll5OnTrack = false;
                                        }
                                    }

                                    strBuilder = strBuilder + exitNum;
                                    // Exits before the last two are followed by a comma (English)
                                    // or 、 (Chinese). The second-to-last is followed by & or 和.
                                    // The last has no separator.
                                    if (i < exitNumbersStr.length - 2) {
                                        strBuilder = strBuilder + (MtrUtils.isEnglish() ? ", " : "\u3001");
                                    } else if (i < exitNumbersStr.length - 1) {
                                        strBuilder = strBuilder + (MtrUtils.isEnglish() ? " & " : " 和 ");
                                    }
                                }

                                valueText.setText(Html.fromHtml(MtrUtils.isEnglish() ? (exitNumbersStr.length > 1 ? "Exits " : "Exit ") + strBuilder : strBuilder + " 出口"));
                            }
                        }
                    }

                    AppLogger.logError("hhhhhhhhhh", valueText.getText().toString());
                } else {
                    valueText.setVisibility(View.GONE);
                    tick.setVisibility(View.VISIBLE);
                    // A tick row is flagged when the report has an entry with this key and an
                    // empty exit name. The tick is then set INVISIBLE, which keeps its space in
                    // the row.
                    int disabilityKeyOnTrack = 0;

                    for(int mapSize = this.brokenExitsList.size(); disabilityKeyOnTrack < mapSize; ++disabilityKeyOnTrack) {
                        if (((String)this.brokenKeyList.get(disabilityKeyOnTrack)).equals(disabilityRes.getDisability_Key()) && TextUtils.isEmpty((CharSequence)this.brokenExitsList.get(disabilityKeyOnTrack))) {
                            tick.setVisibility(View.INVISIBLE);
                            allStationAll5OnTrack = false;
                        }
                    }
                }

                // Unflagged rows get a transparent background and no out-of-service line. Flagged
                // rows get a yellow background: tick rows show the no-exit message, and text rows
                // list every reported exit for this key through AppUtils.formatExitNames.
                if (allStationAll5OnTrack) {
                    llyellowZone.setBackgroundColor(Color.TRANSPARENT);
                    outOfService.setVisibility(View.GONE);
                } else {
                    llyellowZone.setBackgroundColor(Color.rgb(255, 234, 136));
                    if (valueText.getVisibility() == View.GONE) {
                        outOfService.setText(String.format(LorveLiaDetailPage.this.getString(R.string.bf_detailpage_cell_outofservice_no_exit)));
                    } else {
                        ArrayList<String> exitList = new ArrayList();
                        int a = 0;

                        for(int size = this.brokenExitsList.size(); a < size; ++a) {
                            if (((String)this.brokenKeyList.get(a)).equals(disabilityRes.getDisability_Key())) {
                                exitList.add((String)this.brokenExitsList.get(a));
                            }
                        }

                        outOfService.setText(String.format(LorveLiaDetailPage.this.getString(R.string.bf_detailpage_cell_outofservice), AppUtils.formatExitNames(exitList)));
                    }

                    outOfService.setVisibility(View.VISIBLE);
                }
            }
            return convertView;
        }

        /**
         * Looks up the key's item name in the type table without case, returning English or
         * Chinese by MtrUtils.isEnglish. Gives "" when the key is absent or the table is missing.
         */
        private String getItemName2(String disabilityKey){
            if (disabilityTypes != null && disabilityTypes.length > 0) {
                for (Disability_Type data : disabilityTypes) {
                    if (disabilityKey.toUpperCase().equals(data.getItem_Code().toUpperCase())) {
                        return MtrUtils.isEnglish() ? data.getItem_en() : data.getItem_cn();
                    }
                }
            }

            return "";
        }
    }

    /**
     * ScrollSectionListener posts this one second after each scroll event that finds a section.
     * Since earlier posts are cancelled first, the header hides one second after the last such
     * event.
     */
    final class HeaderRunnable implements Runnable {
        private HeaderRunnable() {
        }

        @Override
        public void run() {
            hideHeaderIfVisible();
        }
    }
}
