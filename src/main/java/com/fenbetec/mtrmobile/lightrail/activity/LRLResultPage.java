/*
 * Shows the result of a light-rail journey search: either a trip wholly on light rail, or a mixed
 * trip where one end is a heavy-rail station reached through an interchange walk. onCreate reads
 * the end ids, end-type flags and optional point-of-interest ids from the intent. In the mixed
 * case it also resolves the interchange pair and the heavy-rail plan, then fetches the light-rail
 * plan and parses it into a linked array of Station objects. initUI renders either a per-station
 * list or a leg, walk, leg summary, after which spoken descriptions, bookmark state and a history
 * entry are set up from the same fields. Header and bottom-bar controls route through onClick to
 * fare, first/last-train, map, LorveLia, sharing and system-map pages, all reading the ids and
 * plans stored during onCreate.
 */
package com.fenbetec.mtrmobile.lightrail.activity;

import Util.AccessibilityTool;
import Util.AccessibilityTool.DescriptionType;
import Util.AccessibilityTool.SpecialFormatCase;
import Util.FlurryHelper;
import Util.LogUtil;
import Util.StaticTool;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cp.mtr.constant.MTRConstant;
import com.cp.mtr.dao.JP;
import com.cp.mtr.db.MTRDBController;
import com.wellenor.sqlite.DatabaseManager;
import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateConstant;
import com.fenbetec.mtrmobile.BaseLRJPActivity;
import com.fenbetec.mtrmobile.JourneyPlanner.JPSearchResultPage;
import com.fenbetec.mtrmobile.MTRExit.MTRExitLandmark;
import com.fenbetec.mtrmobile.MTRExit.MTRLandmarkDetailPage;
import com.fenbetec.mtrmobile.MTRFromToStationMap;
import com.fenbetec.mtrmobile.MTRMobileMenu;
import com.fenbetec.mtrmobile.MTRUpdateSettingActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.Sharing.SharingActivity;
import com.fenbetec.mtrmobile.lightrail.LRLUIHelper;
import com.fenbetec.mtrmobile.lightrail.LightRailManager;
import com.fenbetec.mtrmobile.lightrail.dao.LRStationDAO;
import com.fenbetec.mtrmobile.lightrail.dao.LightRailJP;
import com.fenbetec.mtrmobile.lightrail.dao.LightRailStationToHeavyRailInfo;
import com.fenbetec.mtrmobile.tools.CustomWebView;
import com.fenbetec.mtrmobile.tools.HistoryStorage;
import com.fenbetec.mtrmobile.tools.PointOfInterestDAO;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The activity is its own click listener: onClick compares the clicked view with the header and
 * bottom-bar fields, so findView must bind those fields before initUI registers them. Cells built
 * at run time get their own anonymous listeners instead.
 */
public class LRLResultPage extends BaseLRJPActivity implements OnClickListener {
    private static final String TAG = "LRLResultPage";
    ImageButton ivHome;
    ImageView iv_AddBookmark;
    ImageView iv_Share;
    RelativeLayout rl_Fare;
    RelativeLayout rl_FLTrain;
    RelativeLayout rl_SystemMap;
    RelativeLayout rl_GoogleMap;
    RelativeLayout rl_LorveLia;
    TextView tv_Fare;
    TextView tv_FLTrain;
    TextView tv_SystemMap;
    TextView tv_GoogleMap;
    TextView tv_LorveLia;

    TextView textViewFromStationName;
    TextView textViewToStationName;
    TextView textViewSTTValue;
    /**
     * Display names of the light-rail interchange stations in the current language, filled by
     * convertJourneyStrToData. It stays null when the journey has none, and
     * getLRInterchangeForShareMsg treats null as an empty list.
     */
    private List<String> mInterchangeStationListForShareMsg = null;

    TextView tv_STT_Text;
    TextView tv_STT_Value;
    LinearLayout layoutEstimatedTime;
    LinearLayout layoutSearchResult;
    LinearLayout layoutJourney;
    LinearLayout ll_JPSearchResultTop;
    LinearLayout JPResultBottomTabBar;
    View reportProblemLayout;
    CustomWebView cwv_Banner;

    /**
     * Interchange record linking the light-rail end to a heavy-rail station, including the walking
     * time between them. It is set only when the two ends differ in rail type, so code that reads
     * it runs only on the mixed-trip path.
     */
    LightRailStationToHeavyRailInfo twoRailJP;
    /**
     * Light-rail plan for the leg from fromLRStationId to toLRStationId; it supplies the travel
     * time and the journey and path strings that become stations. The mixed-trip code treats a
     * null plan as zero minutes.
     */
    LightRailJP lrJP;
    /**
     * Heavy-rail plan for the heavy-rail leg, loaded from the database controller. It is null for
     * a light-rail-only trip, and the mixed-trip code counts a null plan as zero minutes.
     */
    JP hrJP;

    /**
     * Raw end ids from the intent; isFromLR and isToLR decide which of the light-rail and
     * heavy-rail id fields below they feed.
     */
    String fromId;
    String toId;
    /**
     * Per-rail leg ends. In a mixed trip, one of each pair is an interchange station: light rail
     * first makes toLRStationId and fromHRStationId the interchange pair, and heavy rail first
     * makes fromLRStationId and toHRStationId the pair.
     */
    String fromLRStationId;
    String toLRStationId;
    String fromHRStationId;
    String toHRStationId;
    String fromLRPoiId;
    String toLRPoiId;
    String fromHRPoiId;
    String toHRPoiId;

    /**
     * Both flags true selects the light-rail-only layout; any other combination goes down the
     * mixed-trip path.
     */
    boolean isFromLR;
    boolean isToLR;

    /**
     * Optional point-of-interest ids for each end; empty or null means the end is a plain station.
     * onCreate copies each into the LR or HR POI field that matches its end's rail type.
     */
    String fromPoiId;
    String toPoiId;

    /**
     * POI names, set only by addFromPOICell and addToPOICell. Sharing, bookmarking and history
     * read them, so those features must run after the POI cells are built.
     */
    String fromPoiName;
    String fromPoiName_Cn;

    String toPoiName;
    String toPoiName_Cn;

    /**
     * Pixel sizes loaded from dimension resources in initUI. drawLine and addRouteLineIntoGreyBox
     * use them, so they must be loaded before any list cell is built.
     */
    int blackLineWidth;
    int colorLineWidth;
    int lineMarkerPaddingBottom;

    /**
     * Bookmark toggle state. setUpBookMarkBtn reads it from storage first, and each click on
     * iv_AddBookmark flips it.
     */
    private boolean alreadyBookMarked;
    private boolean alreadyStoreed;
    /**
     * History store opened by setUpBookMarkBtn. saveHistory closes it and opens a fresh one, and
     * the bookmark click handler replaces it with a new instance on each click.
     */
    HistoryStorage storage;
    private MTRDBController mtrdb;
    
    /**
     * Ordered stations of the light-rail leg, built by convertJourneyStrToData and linked through
     * previousStation and nextStation. It is null when the plan or its path or journey string is
     * missing, so most readers fall back to looking the station up by id.
     */
    Station[] stations;
    
    /**
     * Chooses the result code that finish passes back: true gives 0, false gives 1.
     */
    boolean isFinishMainPage = false;
    
    /**
     * Cached coordinate pairs for the two light-rail ends, with index 0 sent as latitude and index
     * 1 as longitude. The first map click fetches them, and later clicks reuse them.
     */
    private String[] mFromLatLon = null;
    private String[] mToLatLon = null;

    /**
     * Starts the tracker here; onStop releases it, so each visible period of the page has a
     * matching pair of calls.
     */
    @Override
    protected void onStart() {
        UserTracker.getInstance().initTracker(this);
        super.onStart();
    }

    /**
     * Checked on every resume rather than once, so the first/last-train button follows the current
     * update settings and table availability. Its click listener is attached only when the button
     * is shown.
     */
    @Override
    public void onResume() {
        if (AppUpdateManager.getAppUpdateManager().shouldEnableLRFLTrain()
                && LightRailManager.getInstance().isLRFirstLastTrainTableExist(mContext)) {
            rl_FLTrain.setVisibility(View.VISIBLE);
            rl_FLTrain.setOnClickListener(this);
        } else {
            rl_FLTrain.setVisibility(View.GONE);
        }
        
        // While an accessibility service runs, the two map buttons are removed from the
        // accessibility tree. onClick also ignores clicks on them in that state, so the two checks
        // must stay in agreement.
        if (AccessibilityTool.checkIsRunning(mContext)) {
            AccessibilityTool.disableGroupAccessibility(rl_SystemMap, true);
            AccessibilityTool.disableGroupAccessibility(rl_GoogleMap, true);
        } else {
            AccessibilityTool.disableGroupAccessibility(rl_SystemMap, false);
            AccessibilityTool.disableGroupAccessibility(rl_GoogleMap, false);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Releases the tracker that onStart initialised.
     */
    @Override
    protected void onStop() {
        UserTracker.getInstance().releaseTracker(this);
        super.onStop();
    }

    /**
     * Stops and destroys the banner after the base teardown; the null check covers a page that
     * ended before findView bound it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cwv_Banner != null) {
            cwv_Banner.stopBanner();
            cwv_Banner.destroyBanner();
        }
    }

    @Override
    public void finish() {
        Intent data = new Intent();

        // The result code is 0 when isFinishMainPage is set and 1 otherwise, sent with an empty
        // data intent.
        int result = 1;
        if (isFinishMainPage) {
            result = 0;
        } else {
            result = 1;
        }

        // Pass on the result value to it's parent class
        if (getParent() == null) {
            setResult(result, data);
        } else {
            getParent().setResult(result, data);
        }

        super.finish();
    }

    /**
     * Sets up the whole page from the intent extras; the order of the final calls below is
     * required.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lrl_result_page);

        // getExtras returns null for an intent without extras, so this page needs its extras, or
        // the first getString throws.
        Bundle bundle = this.getIntent().getExtras();
        fromId = bundle.getString("fromID");
        toId = bundle.getString("toID");

        isFromLR = bundle.getBoolean("fromIsLR");
        isToLR = bundle.getBoolean("toIsLR");
        
        fromPoiId = bundle.getString("fromPoiId");
        toPoiId = bundle.getString("toPoiId");

        // Both ends are light rail: the ids map straight onto the light-rail leg, and no
        // interchange record or heavy-rail plan is loaded.
        if (isFromLR && isToLR) {
            fromLRStationId = fromId;
            toLRStationId = toId;
            fromLRPoiId = fromPoiId;
            toLRPoiId = toPoiId;
        } else {
            // Mixed trip: the interchange record is looked up by whichever end is light rail, and
            // it names the pair of stations where the two rail systems meet.
            twoRailJP = LightRailManager.getInstance().getToHRInterchangeInfo(this.getApplicationContext(), isFromLR ? fromId : toId);

            // Light rail first: the light-rail leg runs from the origin to its interchange, and
            // the heavy-rail leg runs from the heavy-rail interchange to the destination, which
            // keeps the destination POI.
            if (isFromLR) {
                fromLRStationId = fromId;
                fromLRPoiId = fromPoiId;
                toLRStationId = twoRailJP.getLrInterchangeStationId();
                fromHRStationId = twoRailJP.getHrInterchangeStationId();
                toHRStationId = toId;
                toHRPoiId = toPoiId;        
            } else {
                // Heavy rail first, the mirror case: the heavy-rail leg ends at its interchange,
                // and the light-rail leg starts at the light-rail interchange and keeps the
                // destination POI.
                fromHRStationId = fromId;
                fromHRPoiId = fromPoiId;
                toHRStationId = twoRailJP.getHrInterchangeStationId();
                fromLRStationId = twoRailJP.getLrInterchangeStationId();
                toLRStationId = toId;
                toLRPoiId = toPoiId;
            }

            // The heavy-rail plan is computed only here, after both heavy-rail ids are known.
            mtrdb = Tools.getMTRDB(this.getApplicationContext());
            hrJP = mtrdb.JPlanner(fromHRStationId, toHRStationId);
        }

        // Runs for both trip types, using whichever light-rail ids were set above;
        // convertJourneyStrToData then turns the plan into stations.
        lrJP = LightRailManager.getInstance().getJP(mContext, fromLRStationId, toLRStationId);
        convertJourneyStrToData();

        // Order matters. findView binds the views that initUI fills. initUI builds the cells that
        // set the POI names, reportProblemLayout and the travel-time text, all of which
        // setUpContentDescription reads. initUI also calls setUpBookMarkBtn, which opens the
        // storage that saveHistory closes first.
        findView();
        initUI();
        setUpContentDescription();
        saveHistory();
    }

    /**
     * Parses the plan into stations. The path is a '+'-separated list of station ids once its
     * final character is dropped. The journey string holds ';'-separated alternatives, each a
     * '+'-separated list of tokens whose bracketed text lists route ids joined by '|'. If the plan
     * or either string is missing, nothing happens and stations stays null.
     */
    private void convertJourneyStrToData() {
        if (lrJP != null) {
            String journeyStr = lrJP.getJourneys();
            String pathStr = lrJP.getPath();

            if (!TextUtils.isEmpty(pathStr) && !TextUtils.isEmpty(journeyStr)) {
                String[] journeys = journeyStr.split(";");
                // Example: a path of 'A+B+C' plus one trailing character keeps 'A+B+C' and splits
                // into three ids, so the array has length 3.
                String[] stationIds = pathStr.substring(0, pathStr.length() - 1).split("\\+");
                Station[] stations = new Station[stationIds.length];
                this.stations = stations;

                // Each journey adds its routes to the same Station objects, so a station's route
                // lists become the union over all journeys, and addRoutesStr recomputes the
                // interchange flag for each journey.
                for (int i = 0; i < journeys.length; i++) {
                    String[] stationIdNRouteIds = journeys[i].split("\\+");

                    for (int j = 0; j < stationIdNRouteIds.length; j++) {
                        int openBracketIndex = stationIdNRouteIds[j].indexOf("(");
                        // Takes the text after the first '(' up to, but not including, the last
                        // character; for example, token 'B(1_x|2_y)' gives '1_x|2_y'.
                        String strInBracket = stationIdNRouteIds[j].substring(openBracketIndex + 1, stationIdNRouteIds[j].length() - 1);

                        // A station is created the first time it appears and linked after the one
                        // before it. Its non-null route-line array makes it eligible for the
                        // interchange check. Token j maps to station j, so a journey must not have
                        // more tokens than the path has ids.
                        if (stations[j] == null) {
                            stations[j] = new Station(stationIds[j], lrJP.getStationList().get(j), new String[journeys.length], j == 0 ? null
                                    : stations[j - 1]);
                        }
                        // Station j-1 has already taken this journey's routes in the previous pass
                        // of the inner loop, so the comparison inside addRoutesStr uses the same
                        // journey on both sides.
                        stations[j].addRoutesStr(strInBracket);
                    }

                    // After each journey the final station is rebuilt with no route-line array, so
                    // it never holds routes or counts as an interchange, and its line colours come
                    // from its previous station. The rebuild also relinks that station's
                    // nextStation. The path needs at least two ids, or index length-2 is negative.
                    stations[stationIds.length - 1] = new Station(stationIds[stationIds.length - 1], lrJP.getStationList().get(stationIds.length - 1),
                            null, stations[stationIds.length - 2]);
                }
                
                // Prepare interchange stations list for share msg
                if (stations != null) {
                    // Skips null slots, which remain when the journeys list fewer tokens than the
                    // stations before the last.
                    for (Station station : stations) {
                        if (station!=null && station.isInterchangeStaton) {
                            if (mInterchangeStationListForShareMsg == null) {
                                mInterchangeStationListForShareMsg = new ArrayList<String>();
                            }
                            mInterchangeStationListForShareMsg.add(Tools
                                    .getIsEng() ? station.stationDAO.getStationEngName()
                                    : station.stationDAO.getStationCnName());
                        }
                    }
                }
            }
        }
    }

    private void findView() {
        ivHome = (ImageButton) this.findViewById(R.id.iv_Home);
        iv_AddBookmark = (ImageView) this.findViewById(R.id.iv_AddBookmark);
        iv_Share = (ImageView) this.findViewById(R.id.iv_Share);

        textViewFromStationName = (TextView) this.findViewById(R.id.tv_FromStationName);
        textViewToStationName = (TextView) this.findViewById(R.id.tv_ToStationName);
        textViewSTTValue = (TextView) this.findViewById(R.id.tv_STT_Value);
        tv_STT_Text = (TextView) this.findViewById(R.id.tv_STT_Text);
        tv_STT_Value = (TextView) this.findViewById(R.id.tv_STT_Value);
        tv_Fare = (TextView) this.findViewById(R.id.tv_Fare);
        tv_FLTrain = (TextView) this.findViewById(R.id.tv_FLTrain);
        tv_LorveLia = (TextView) this.findViewById(R.id.tv_Barrier_Free);
        tv_SystemMap = (TextView) this.findViewById(R.id.tv_SystemMap);
        tv_GoogleMap = (TextView) this.findViewById(R.id.tv_GoogleMap);
        layoutSearchResult = (LinearLayout) this.findViewById(R.id.ll_LRLSearchResult);
        JPResultBottomTabBar = (LinearLayout) this.findViewById(R.id.JPResultBottomTabBar);
        layoutJourney = (LinearLayout) this.findViewById(R.id.layoutJourney);
        ll_JPSearchResultTop = (LinearLayout) this.findViewById(R.id.ll_JPSearchResultTop);
        rl_Fare = (RelativeLayout) this.findViewById(R.id.rl_Fare);
        rl_FLTrain = (RelativeLayout) this.findViewById(R.id.rl_FLTrain);
        rl_LorveLia = (RelativeLayout) this.findViewById(R.id.rl_LorveLia);
        rl_GoogleMap = (RelativeLayout) this.findViewById(R.id.rl_GoogleMap);
        rl_SystemMap = (RelativeLayout) this.findViewById(R.id.rl_SystemMap);
        cwv_Banner = (CustomWebView) findViewById(R.id.cwv_Banner);
    }

    /**
     * Loads the line dimensions, fills the header names and time, builds either the station list
     * or the summary, then wires the bookmark button, listeners and the ad banner.
     */
    private void initUI() {
        blackLineWidth = getResources().getDimensionPixelSize(R.dimen.lrl_black_line_width);
        colorLineWidth = getResources().getDimensionPixelSize(R.dimen.lrl_color_line_width);
        lineMarkerPaddingBottom = getResources().getDimensionPixelSize(R.dimen.lrl_line_marker_padding_bottom);

        String FromStationName;
        // Header names have the form 'Chinese\nEnglish'. A light-rail end uses the first or last
        // parsed station when there is one and otherwise looks the station up by id; a heavy-rail
        // end comes from StationDetailinfo.
        if (isFromLR) {
            if (stations == null) {
                LRStationDAO lrStationDAO = LightRailManager.getInstance().getLRStationByID(this, fromLRStationId);

                FromStationName = lrStationDAO.getStationCnName() + "\n" + lrStationDAO.getStationEngName();
            } else {
                FromStationName = stations[0].stationDAO.getStationCnName() + "\n" + stations[0].stationDAO.getStationEngName();
            }
        } else {
            FromStationName = StationDetailinfo.getStationName_ZH(fromHRStationId) + "\n" + StationDetailinfo.getStationName_EN(fromHRStationId);
        }

        String ToStationName;
        if (isToLR) {
            if (stations == null) {
                LRStationDAO lrStationDAO = LightRailManager.getInstance().getLRStationByID(this, toLRStationId);

                ToStationName = lrStationDAO.getStationCnName() + "\n" + lrStationDAO.getStationEngName();
            } else {
                ToStationName = stations[stations.length - 1].stationDAO.getStationCnName() + "\n"
                        + stations[stations.length - 1].stationDAO.getStationEngName();
            }
        } else {
            ToStationName = StationDetailinfo.getStationName_ZH(toHRStationId) + "\n" + StationDetailinfo.getStationName_EN(toHRStationId);
        }

        textViewFromStationName.setText(FromStationName);
        textViewToStationName.setText(ToStationName);

        if (AppConfig.ENABLE_FAM_MODE) {
            textViewFromStationName.setTextSize(10.0f);
            textViewToStationName.setTextSize(10.0f);
        }

        // Light rail only: the shown time is the plan's value rounded to the nearest minute, so
        // '12.6' shows 13. lrJP must be non-null here because this branch does not check it.
        if (isFromLR && isToLR) {
            JPResultBottomTabBar.setVisibility(View.VISIBLE);
            double timeFromDB = Double.valueOf(lrJP.getTravelTime());
            int travelTime = (int) Math.round(timeFromDB);
            textViewSTTValue.setText("" + travelTime);

            setupSearchResultList();
        } else {
            JPResultBottomTabBar.setVisibility(View.GONE);
            // Mixed trip: the total is the sum of three parts, each rounded separately. Example:
            // heavy rail 20.4, walk 3.5 and light rail 7.2 round to 20, 4 and 7, giving 31; a
            // missing plan adds 0.
            int hrTime = 0;
            if (hrJP != null) {
                double dblHrTime = Double.valueOf(hrJP.getChg_time());
                hrTime = (int) Math.round(dblHrTime);
            }

            double dblWalkingTime = Double.valueOf(twoRailJP.getWalkingTime());
            int walkingTime = (int) Math.round(dblWalkingTime);

            int lrTime = 0;
            if (lrJP != null) {
                double dblLrTime = Double.valueOf(lrJP.getTravelTime());
                lrTime = (int) Math.round(dblLrTime);
            }

            int totalTime = hrTime + walkingTime + lrTime;
            textViewSTTValue.setText("" + totalTime);

            setupSearchResultList4Summary();
        }

        setUpBookMarkBtn();

        ivHome.setOnClickListener(this);
        iv_Share.setOnClickListener(this);
        rl_Fare.setOnClickListener(this);
        rl_LorveLia.setOnClickListener(this);
        rl_GoogleMap.setOnClickListener(this);
        rl_SystemMap.setOnClickListener(this);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The wide banner is used only on non-tablets that are at least 360 dp wide (pixels
        // divided by density) and at least 1440 px wide. Example: 1440 px at density 4.0 is 360 dp
        // and qualifies, while 1080 px at density 3.0 is also 360 dp but fails the pixel test.
        // Every other screen gets the standard zone.
        float density = getResources().getDisplayMetrics().density;
        // UI change for screen width >= 360dp and >= 1440px : BEGIN
        if ((displayMetrics.widthPixels / density) >= 360f && displayMetrics.widthPixels >= 1440 && !StaticTool.checkIsTablet(this)) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cwv_Banner.getLayoutParams();
            if (lp != null) {
                lp.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                cwv_Banner.setLayoutParams(lp);
            }
            RelativeLayout rl_Banner = (RelativeLayout) findViewById(R.id.lightRail_Banner);
            lp = (RelativeLayout.LayoutParams) rl_Banner.getLayoutParams();
            if (lp != null) {
                lp.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                rl_Banner.setLayoutParams(lp);
            }
            rl_Banner.setBackgroundResource(Tools.getIsEng() ? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360);
            // UI change for screen width >= 360dp and >= 1440px : END
            cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_light_rail_long_size));
        } else {
            cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_light_rail));
        }
    }

    /**
     * Builds one cell per station of the light-rail leg, between the optional POI cells and the
     * report cell. The first, last and interchange stations get a boxed cell with time, lines,
     * routes and a tap to station details; other stations get a slim cell with only the name and
     * lines. stations must be non-null.
     */
    private void setupSearchResultList() {
        tv_STT_Text.setText(R.string.estimated_journey_time);

        // Removes only the children from index 2 onward, so the first two children survive
        // repeated builds.
        if (layoutSearchResult.getChildCount() > 2) {
            layoutSearchResult.removeViews(2, layoutSearchResult.getChildCount() - 2);
        }
        
        if (!TextUtils.isEmpty(fromLRPoiId)) {
            addFromPOICell(fromLRPoiId);
        }

        int stationLength = stations.length;
        for (int i = 0; i < stationLength; i++) {
            // An interchange station is never the last one, because the final station is rebuilt
            // without routes. The first station is followed by at least one more, so stations[i +
            // 1] used below exists in both cases.
            if (i == 0 || i == stationLength - 1 || stations[i].isInterchangeStaton) {
                View child = getLayoutInflater().inflate(R.layout.lrl_result_ll_list_cell_with_box, null);
                // The station id is stored on the view tag, and the click listener below reads it
                // back.
                child.setTag(stations[i].getStationID());
                
                TextView textViewTime = (TextView) child.findViewById(R.id.tv_Time);
                LinearLayout layoutTopLine = (LinearLayout) child.findViewById(R.id.layoutTopLine);
                LinearLayout layoutBottomLine = (LinearLayout) child.findViewById(R.id.layoutBottomLine);
                TextView tv_StationName_Zh = (TextView) child.findViewById(R.id.tv_StationName_Zh);
                TextView tv_StationName_En = (TextView) child.findViewById(R.id.tv_StationName_En);
                LinearLayout layoutAvailableRoute = (LinearLayout) child.findViewById(R.id.layoutInfo);
                LinearLayout layoutPaths = (LinearLayout) child.findViewById(R.id.layoutPaths);
                LinearLayout layoutNonInterchange = (LinearLayout) child.findViewById(R.id.layoutNonInterchange);
                ImageView iv_StationPoint = (ImageView) child.findViewById(R.id.iv_StationPoint);
                LinearLayout layoutNoInterchangeRequired = (LinearLayout) child.findViewById(R.id.layoutNoInterchangeRequired);
                ImageView imageViewDiv = (ImageView) child.findViewById(R.id.imageViewDiv);
                ImageView imageViewRightArrow = (ImageView) child.findViewById(R.id.imageViewRightArrow);
                LinearLayout layoutInterchange = (LinearLayout) child.findViewById(R.id.layoutInterchange);
                imageViewRightArrow.setVisibility(View.VISIBLE);

                tv_StationName_Zh.setText(stations[i].stationDAO.getStationCnName());
                tv_StationName_En.setText(stations[i].stationDAO.getStationEngName());
                // Time column: 0 at the origin, the plan total at the destination, and at an
                // interchange a separate plan lookup from the origin to that station. Each value
                // is rounded, and every one except the origin is prefixed with '~'.
                if (i == 0) {
                    textViewTime.setText("0" + "\n" + getString(R.string.Label_mins));
                    iv_StationPoint.setImageResource(R.drawable.lr_route_stop_point_l);
                } else if (i == stationLength - 1) {
                    double timeFromDB = Double.valueOf(lrJP.getTravelTime());
                    int travelTime = (int) Math.round(timeFromDB);
                    textViewTime.setText("~" + travelTime + "\n" + getString(R.string.Label_mins));
                    iv_StationPoint.setImageResource(R.drawable.lr_route_stop_point_l);
                } else if (stations[i].isInterchangeStaton) {
                    // This lookup must return a plan, since a null result throws on getTravelTime.
                    LightRailJP jp = LightRailManager.getInstance().getJP(mContext, fromLRStationId, stations[i].id);

                    double timeFromDB = Double.valueOf(jp.getTravelTime());
                    int travelTime = (int) Math.round(timeFromDB);
                    textViewTime.setText("~" + travelTime + "\n" + getString(R.string.Label_mins));
                    iv_StationPoint.setImageResource(R.drawable.lr_route_stop_point_l);
                } else {
                    textViewTime.setText("");
                    iv_StationPoint.setImageResource(R.drawable.lr_route_stop_point_s);
                    imageViewRightArrow.setVisibility(View.GONE);
                }

                // Line strips are rebuilt from scratch. The bottom strip shows the routes leaving
                // this station, and the top strip shows the routes arriving from the previous
                // station, which is why the last station draws only its top strip, taken from
                // previousStation.
                layoutTopLine.removeAllViews();
                layoutBottomLine.removeAllViews();
                int j;
                if (i == 0) {
                    layoutTopLine.setVisibility(View.INVISIBLE);
                    layoutBottomLine.setVisibility(View.VISIBLE);

                    // Each route adds a black stripe and a colour stripe, and only the last route
                    // adds a closing black stripe; see drawLine.
                    for (j = 0; j < stations[i].routeNumbers.size(); j++) {
                        String routeLineNumber = stations[i].routeNumbers.get(j);
                        drawLine(layoutBottomLine, LRLUIHelper.getLineColorResId(routeLineNumber), j == stations[i].routeNumbers.size() - 1);
                    }
                } else if (i == stationLength - 1) {
                    layoutTopLine.setVisibility(View.VISIBLE);
                    layoutBottomLine.setVisibility(View.INVISIBLE);

                    // Remove the bottom shadow in final station
                    ImageView shadow = (ImageView) child.findViewById(R.id.jp_item_shadow);
                    shadow.setVisibility(View.INVISIBLE);
                    for (j = 0; j < stations[i].previousStation.routeNumbers.size(); j++) {
                        String routeLineNumber = stations[i].previousStation.routeNumbers.get(j);
                        drawLine(layoutTopLine, LRLUIHelper.getLineColorResId(routeLineNumber),
                                j == stations[i].previousStation.routeNumbers.size() - 1);
                    }
                } else {
                    layoutTopLine.setVisibility(View.VISIBLE);
                    layoutBottomLine.setVisibility(View.VISIBLE);

                    for (j = 0; j < stations[i].routeNumbers.size(); j++) {
                        String routeLineNumber = stations[i].routeNumbers.get(j);
                        drawLine(layoutBottomLine, LRLUIHelper.getLineColorResId(routeLineNumber), j == stations[i].routeNumbers.size() - 1);
                    }

                    for (j = 0; j < stations[i].previousStation.routeNumbers.size(); j++) {
                        String routeLineNumber = stations[i].previousStation.routeNumbers.get(j);
                        drawLine(layoutTopLine, LRLUIHelper.getLineColorResId(routeLineNumber),
                                j == stations[i].previousStation.routeNumbers.size() - 1);
                    }
                }

                // Grey box of route markers. At the origin, every route id is listed with its
                // direction from stations[0] to stations[1], and the interchange panels are
                // hidden.
                layoutPaths.removeAllViews();
                if (i == 0) {
                    for (j = 0; j < stations[i].routeIds.size(); j++) {
                        addRouteLineIntoGreyBox(layoutPaths, stations[i].routeIds.get(j), stations[0], stations[1], "", j == stations[i].routeIds.size() - 1);
                    }

                    layoutNoInterchangeRequired.setVisibility(View.GONE);
                    layoutInterchange.setVisibility(View.GONE);
                } else {
                    // Keeps the interchange panel's first two children and removes any markers
                    // added after them.
                    if (layoutInterchange.getChildCount() > 2) {
                        layoutInterchange.removeViews(2, layoutInterchange.getChildCount() - 2);
                    }

                    // Continuing routes, the ones shared with the previous station, go into
                    // layoutPaths. The divider and its panel show only when at least one route was
                    // added.
                    if (stations[i].isInterchangeStaton) {
                        layoutAvailableRoute.setVisibility(View.VISIBLE);
                        layoutInterchange.setVisibility(View.VISIBLE);

                        // Normal route line marker
                        for (j = 0; j < stations[i].nonInterchangeRouteIds.size(); j++) {
                            addRouteLineIntoGreyBox(layoutPaths, stations[i].nonInterchangeRouteIds.get(j), stations[i], stations[i + 1], "", false);
                        }

                        if (layoutPaths.getChildCount() > 0) {
                            layoutNonInterchange.setVisibility(View.VISIBLE);
                            imageViewDiv.setVisibility(View.VISIBLE);
                        } else {
                            layoutNonInterchange.setVisibility(View.GONE);
                            imageViewDiv.setVisibility(View.GONE);
                        }

                        // interchange route line markers
                        for (j = 0; j < stations[i].interchangeRouteIds.size(); j++) {
                            // Each route to change to gets a platform number for leaving this
                            // station toward the next one; addInterchangeRouteLineIntoGreyBox
                            // controls what is displayed.
                            String platformNumber = LightRailManager.getInstance().getPlatformNumber(mContext, stations[i].id,
                                    Station.getRouteNumber(stations[i].interchangeRouteIds.get(j)), stations[i + 1].id);

                            addInterchangeRouteLineIntoGreyBox(layoutInterchange, stations[i].interchangeRouteIds.get(j), platformNumber, stations[i],
                                    stations[i + 1]);
                        }
                    } else {
                        layoutAvailableRoute.setVisibility(View.GONE);
                    }
                }

                // Each boxed cell opens the station detail page for its tagged id and records the
                // action along with where it came from.
                child.setClickable(true);
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("via", "LR Result > Station Detail");
                        UserTracker.getInstance().trackUserAction("Barrier-Free", params);
                        
                        Intent intent = new Intent(LRLResultPage.this, LRLLorveLiaDetailPage.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("stationId", (String) child.getTag());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });

                // Spoken description. Each route phrase is the route number, the 'and' word, the
                // direction and 'and' again. English uses direction index 1 and Chinese index 0,
                // and route numbers pass through convert2DigitReadable first.
                String routeNames = "";
                String andStr = getString(R.string.talkback_lrl_jp_detail_from_station_description_and);
                String stationName = null;
                String accessStr = "";
                if (Tools.getIsEng()) {
                    stationName = stations[i].stationDAO.getStationEngName();
                } else {
                    stationName = stations[i].stationDAO.getStationCnName();
                }
                if (i == 0) {
                    String stationText = String.format(getString(R.string.talkback_lrl_jp_detail_from_station_description1), stationName);

                    for (j = 0; j < stations[i].routeIds.size(); j++) {
                        String routeLineId = stations[i].routeIds.get(j);
                        int underLineIndex = routeLineId.indexOf("_");
                        String routeNumber = routeLineId.substring(0, underLineIndex);

                        // The route number is the id text before the first '_'; an id without '_'
                        // makes substring throw.
                        String[] routeDirection = LightRailManager.getInstance().getRouteDirection(null, mContext, routeNumber,
                                stations[0].getStationID(), stations[1].getStationID(), null);
                        routeNumber = AccessibilityTool.convert2DigitReadable(routeNumber);

                        if (Tools.getIsEng()) {
                            routeNames += routeNumber + andStr + routeDirection[1] + andStr;
                        } else {
                            routeNames += routeNumber + andStr + routeDirection[0] + andStr;
                        }
                    }

                    // Html.fromHtml(...).toString() strips any markup in the joined direction text
                    // before it is spoken.
                    String routesText = String.format(getString(R.string.talkback_lrl_jp_detail_from_station_description2),
                            Html.fromHtml(routeNames).toString());

                    accessStr = stationText + routesText;
                } else if (i == stationLength - 1) {
                    double timeFromDB = Double.valueOf(lrJP.getTravelTime());
                    int travelTime = (int) Math.round(timeFromDB);
                    String stationText = String.format(getString(R.string.talkback_jp_detail_to_station_description), stationName);
                    // Without a destination POI, the station phrase comes first and the time
                    // second; with one, the order is reversed.
                    if (toPoiId == null || toPoiId.equals("")) {
                        accessStr = stationText
                                + ". "
                                + String.format(getString(R.string.talkback_jp_detail_to_station_end_time_in_min),
                                        Integer.valueOf(travelTime));
                    } else {
                        accessStr = String.format(getString(R.string.talkback_jp_detail_to_station_end_time_in_min),
                                Integer.valueOf(travelTime))
                                + ". " + stationText;
                    }
                } else if (stations[i].isInterchangeStaton) {
                    // Interchange: %1$s takes the continuing routes now, while %2$s and %3$s stay
                    // in the text for a second pass. String.replace allows this staged filling,
                    // whereas String.format needs every argument at once.
                    for (j = 0; j < stations[i].nonInterchangeRouteIds.size(); j++) {
                        String routeLineId = stations[i].nonInterchangeRouteIds.get(j);

                        int underLineIndex = routeLineId.indexOf("_");
                        String routeNumber = routeLineId.substring(0, underLineIndex);

                        String[] routeDirection = LightRailManager.getInstance().getRouteDirection(null, mContext, routeNumber,
                                stations[i].getStationID(), stations[i + 1].getStationID(), null);
                        routeNumber = AccessibilityTool.convert2DigitReadable(routeNumber);

                        if (Tools.getIsEng()) {
                            routeNames += routeNumber + andStr + routeDirection[1] + andStr;
                        } else {
                            routeNames += routeNumber + andStr + routeDirection[0] + andStr;
                        }
                    }

                    accessStr = getString(R.string.talkback_lrl_jp_detail_interchange_station_description).replace("%1$s", routeNames);

                    // Reset before collecting the routes to change to, each with its platform; the
                    // English phrase puts the platform last and the Chinese phrase puts it first.
                    routeNames = "";
                    for (j = 0; j < stations[i].interchangeRouteIds.size(); j++) {
                        String routeLineId = stations[i].interchangeRouteIds.get(j);
                        int underLineIndex = routeLineId.indexOf("_");
                        String routeNumber = routeLineId.substring(0, underLineIndex);
                        String platform = LightRailManager.getInstance().getPlatformNumber(mContext, stations[i].id, routeNumber, stations[i + 1].id);
                        String[] routeDirection = LightRailManager.getInstance().getRouteDirection(null, mContext, routeNumber, stations[i].getStationID(),
                                stations[i + 1].getStationID(), null);
                        routeNumber = AccessibilityTool.convert2DigitReadable(routeNumber);

                        if (Tools.getIsEng()) {
                            routeNames += routeNumber + andStr + routeDirection[1] + andStr
                                    + getResources().getString(R.string.talkback_lrl_jp_detail_interchange_platform) + platform + andStr;
                        } else {
                            routeNames += (String.format(getResources().getString(R.string.talkback_lrl_jp_detail_interchange_platform), platform) + andStr
                                    + routeNumber + andStr + routeDirection[0] + andStr);
                        }
                    }

                    // When no route continues, a different template is used that takes only the
                    // change routes and the station name.
                    if (stations[i].nonInterchangeRouteIds.size() == 0) {
                        accessStr = getString(R.string.talkback_lrl_jp_detail_interchange_station_description_interchange_route_only).replace("%1$s",
                                routeNames).replace("%2$s", stationName);
                    } else {
                        accessStr = accessStr.replace("%2$s", routeNames).replace("%3$s", stationName);
                    }
                }

                AccessibilityTool
                        .setContentDescription(child, accessStr, DescriptionType.NORMAL, mContext);

                layoutSearchResult.addView(child);
            } else {
                // Slim cell for a pass-through station: one line reading 'Chinese English' and
                // both line strips. previousStation is non-null here because index 0 always takes
                // the boxed branch.
                View child = getLayoutInflater().inflate(R.layout.lrl_result_ll_list_cell, null);

                LinearLayout layoutTopLine = (LinearLayout) child.findViewById(R.id.layoutTopLine);
                LinearLayout layoutBottomLine = (LinearLayout) child.findViewById(R.id.layoutBottomLine);
                TextView tv_StationName = (TextView) child.findViewById(R.id.tv_StationName);

                tv_StationName.setText(stations[i].stationDAO.getStationCnName() + " " + stations[i].stationDAO.getStationEngName());

                layoutTopLine.removeAllViews();
                layoutBottomLine.removeAllViews();
                int j;
                for (j = 0; j < stations[i].routeNumbers.size(); j++) {
                    String routeLineNumber = stations[i].routeNumbers.get(j);
                    drawLine(layoutBottomLine, LRLUIHelper.getLineColorResId(routeLineNumber), j == stations[i].routeNumbers.size() - 1);
                }

                for (j = 0; j < stations[i].previousStation.routeNumbers.size(); j++) {
                    String routeLineNumber = stations[i].previousStation.routeNumbers.get(j);
                    drawLine(layoutTopLine, LRLUIHelper.getLineColorResId(routeLineNumber),
                            j == stations[i].previousStation.routeNumbers.size() - 1);
                }

                String stationName = null;
                if (Tools.getIsEng()) {
                    stationName = stations[i].stationDAO.getStationEngName();
                } else {
                    stationName = stations[i].stationDAO.getStationCnName();
                }
                String accessStr = String.format(getString(R.string.talkback_jp_detail_station_description), stationName);

                AccessibilityTool
                        .setContentDescription(child, accessStr, DescriptionType.NORMAL, mContext);

                layoutSearchResult.addView(child);
            }
        }

        // Adds the destination POI cell, then the report cell, which comes last in the list.
        if (!TextUtils.isEmpty(toLRPoiId)) {
            addToPOICell(toLRPoiId);
        }
        addReportCell(); // Add Report Problem Button
    }

    /**
     * Builds one change marker: the route image, colour-coded texts and a platform badge from
     * LRLUIHelper keyed by route number, plus the Chinese and English direction when one is found.
     */
    private void addInterchangeRouteLineIntoGreyBox(LinearLayout layoutInterchange, String routeLineId, String platformNumber, Station station,
            Station nextStation) {
        int underLineIndex = routeLineId.indexOf("_");
        String routeNumber = routeLineId.substring(0, underLineIndex);

        String[] routeDirection = LightRailManager.getInstance().getRouteDirection(null, mContext, routeNumber, station.getStationID(),
                nextStation.getStationID(), null);

        // The platform shown is looked up from this station to its nextStation link, which
        // convertJourneyStrToData sets when it links the stations.
        String platformNumber1 = LightRailManager.getInstance()
                .getPlatformNumber(mContext, station.getStationID(), routeNumber, station.nextStation.getStationID());
        View interchangeLineMarker = getLayoutInflater().inflate(R.layout.lrl_result_ll_line_marker_interchange, null);
        ImageView imageViewLineMarker = (ImageView) interchangeLineMarker.findViewById(R.id.imageViewLineMarker);
        TextView textViewPlatform = (TextView) interchangeLineMarker.findViewById(R.id.textViewPlatform);
        TextView tv_toPlatformValue = (TextView) interchangeLineMarker.findViewById(R.id.tv_toPlatformValue);
        TextView textViewToStopEn = (TextView) interchangeLineMarker.findViewById(R.id.textViewToStopEn);
        TextView textViewToStopZh = (TextView) interchangeLineMarker.findViewById(R.id.textViewToStopZh);

        int textColor = getResources().getColor(LRLUIHelper.getTextColorResId(routeNumber));
        textViewPlatform.setTextColor(textColor);
        textViewToStopEn.setTextColor(textColor);
        textViewToStopZh.setTextColor(textColor);

        imageViewLineMarker.setImageResource(LRLUIHelper.getImageResId(routeNumber, 0));
        tv_toPlatformValue.setText(platformNumber1);
        tv_toPlatformValue.setBackgroundResource(LRLUIHelper.getImageResId(routeNumber, 2));

        if (routeDirection != null) {
            textViewToStopZh.setText(Html.fromHtml(routeDirection[0]));
            textViewToStopEn.setText(routeDirection[1]);
        }

        layoutInterchange.addView(interchangeLineMarker);
    }

    /**
     * Adds one route marker showing its direction toward nextStation and an optional remark. The
     * notice is hidden when the remark is empty, which is what both callers pass.
     */
    private void addRouteLineIntoGreyBox(LinearLayout layoutPaths, String routeLineId, Station station, Station nextStation, String remark, boolean isEnd) {
        int underLineIndex = routeLineId.indexOf("_");
        String routeNumber = routeLineId.substring(0, underLineIndex);

        String[] routeDirection = LightRailManager.getInstance().getRouteDirection(null, mContext, routeNumber, station.getStationID(),
                nextStation.getStationID(), null);

        View lineMarker = getLayoutInflater().inflate(R.layout.lrl_result_ll_line_marker, null);
        ImageView imageViewLineMarker = (ImageView) lineMarker.findViewById(R.id.imageViewLineMarker);
        TextView textViewToStopZh = (TextView) lineMarker.findViewById(R.id.textViewToStopZh);
        TextView textViewToStopEn = (TextView) lineMarker.findViewById(R.id.textViewToStopEn);
        TextView textViewNotice = (TextView) lineMarker.findViewById(R.id.textViewNotice);

        imageViewLineMarker.setImageResource(LRLUIHelper.getImageResId(routeNumber, 0));

        // A missing direction is only logged, and the direction texts keep their layout defaults.
        if (routeDirection == null) {
            Log.d(TAG, "routeDirection == null");
        } else {
            textViewToStopZh.setText(Html.fromHtml(routeDirection[0]));
            textViewToStopEn.setText(routeDirection[1]);
        }

        if (TextUtils.isEmpty(remark)) {
            textViewNotice.setVisibility(View.GONE);
        } else {
            textViewNotice.setText(remark);
        }

        layoutPaths.addView(lineMarker);

        // A spacer of lineMarkerPaddingBottom height follows each marker except the one flagged
        // isEnd.
        if (!isEnd) {
            LinearLayout.LayoutParams lineMarkerPaddingLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineMarkerPaddingBottom);

            layoutPaths.addView(new View(mContext), lineMarkerPaddingLP);

            getLayoutInflater().inflate(R.layout.lrl_result_ll_line_marker, null);
        }
    }

    /**
     * Mixed-trip summary, in this order: origin POI, first leg, walk, second leg, destination POI
     * and report cell. At each end the LR or HR POI id is used, whichever matches that end's rail
     * type.
     */
    private void setupSearchResultList4Summary() {
        tv_STT_Text.setText(R.string.estimated_time_for_the_whole_journey);

        if (layoutSearchResult.getChildCount() > 2) {
            layoutSearchResult.removeViews(2, layoutSearchResult.getChildCount() - 2);
        }

        // Each leg is checked against its own rail type: the first leg is light rail exactly when
        // the origin is, and the second leg exactly when the destination is.
        boolean isStartOneStop = checkIsOneStopJourney(isFromLR);
        boolean isEndOneStop = checkIsOneStopJourney(isToLR);

        if (isFromLR) {
            if (!TextUtils.isEmpty(fromLRPoiId)) {
                addFromPOICell(fromLRPoiId);
            }
        } else {
            if (!TextUtils.isEmpty(fromHRPoiId)) {
                addFromPOICell(fromHRPoiId);
            }
        }
        
        // The walk cell sits between the two legs, and the second leg passes isEnd as true so it
        // draws the end-of-list styling.
        addStop2StopCell(isStartOneStop, isFromLR, false);
        addWalkCell(isStartOneStop, isEndOneStop);
        addStop2StopCell(isEndOneStop, isToLR, true);
        
        if (isToLR) {
            if (!TextUtils.isEmpty(toLRPoiId)) {
                addToPOICell(toLRPoiId);
            }
        } else {
            if (!TextUtils.isEmpty(toHRPoiId)) {
                addToPOICell(toHRPoiId);
            }
        }
        
        addReportCell(); // Add Report Problem Button
    }

    /**
     * @param isLR
     * @return isOneStop
     */
    private boolean checkIsOneStopJourney(boolean isLR) {
        // Reads as (isLR and the LR ends are equal) or (not isLR and the HR ends are equal).
        // Example: a light-rail-to-heavy-rail trip that starts at the light-rail interchange has
        // equal LR ids, so its first leg is one stop.
        return (isLR && (fromLRStationId.equals(toLRStationId)) || (!isLR && (fromHRStationId.equals(toHRStationId))));
    }

    /**
     * Walk cell between the legs, showing the rounded walking time and a message chosen by which
     * legs are one stop. The spoken text puts a station name in %1$s and, in the general case, the
     * minutes in %2$s.
     */
    private void addWalkCell(boolean isStartOneStop, boolean isEndOneStop) {
        View child = getLayoutInflater().inflate(R.layout.lrl_result_lw_list_walk_cell, null);

        TextView textViewTime = (TextView) child.findViewById(R.id.tv_Time);
        TextView textViewNotice = (TextView) child.findViewById(R.id.tv_spText);

        double timeFromDB = Double.valueOf(twoRailJP.getWalkingTime());
        int travelTime = (int) Math.round(timeFromDB);

        textViewTime.setText("~" + travelTime + "\n" + getString(R.string.Label_mins));
        String walkingStr = "";
        String accessStr = "";

        // Light-rail origin: if both legs are one stop a fixed message is used; a one-stop first
        // leg names the heavy-rail start; a one-stop second leg names the light-rail end;
        // otherwise the heavy-rail start is named.
        if (isFromLR) {
            if (isStartOneStop && isEndOneStop) {
                walkingStr = getString(R.string.walking_to_lrl_wrl_interch_both);
                accessStr = getString(R.string.talkback_lrl_jp_detail_walking_lrl_wrl_interch_description);
            } else if (isStartOneStop) {
                String stationName = getLRHRStationName(false, true);
                walkingStr = getString(R.string.walking_to_wrl_interch_start);
                walkingStr = String.format(walkingStr, stationName);

                accessStr = getString(R.string.talkback_lrl_jp_detail_walking_wrl_interch_start_description).replace("%1$s", stationName);
            } else if (isEndOneStop) {
                String stationName = getLRHRStationName(true, false);
                walkingStr = getString(R.string.walking_to_wrl_interch_end);
                walkingStr = String.format(walkingStr, stationName);

                accessStr = getString(R.string.talkback_lrl_jp_detail_walking_wrl_interch_end_description).replace("%1$s", stationName);
            } else {
                String stationName = getLRHRStationName(false, true);
                walkingStr = getString(R.string.walking_to_wrl);
                walkingStr = String.format(walkingStr, stationName);

                accessStr = getString(R.string.talkback_lrl_jp_detail_walking_wrl_description).replace("%1$s", stationName).replace("%2$s",
                        String.valueOf(travelTime));
            }
        } else {
            String stationName = null;
            if (stations == null) {
                LRStationDAO lrStationDAO = LightRailManager.getInstance().getLRStationByID(this, fromLRStationId);

                if (Tools.getIsEng()) {
                    stationName = lrStationDAO.getStationEngName();
                } else {
                    stationName = lrStationDAO.getStationCnName();
                }
            } else {
                if (Tools.getIsEng()) {
                    stationName = stations[0].stationDAO.getStationEngName();
                } else {
                    stationName = stations[0].stationDAO.getStationCnName();
                }
            }

            // Heavy-rail origin: a one-stop first leg names the light-rail start, where the walk
            // ends; a one-stop second leg names the heavy-rail end; otherwise the light-rail start
            // is named.
            if (isStartOneStop && isEndOneStop) {
                walkingStr = getString(R.string.walking_to_lrl_wrl_interch_both);
                accessStr = getString(R.string.talkback_lrl_jp_detail_walking_lrl_wrl_interch_description);
            } else if (isStartOneStop) {
                stationName = getLRHRStationName(true, true);
                walkingStr = getString(R.string.walking_to_lrl_interch_start);
                walkingStr = String.format(walkingStr, stationName);
                accessStr = getString(R.string.talkback_lrl_jp_detail_walking_lrl_interch_start_description).replace("%1$s", stationName);
            } else if (isEndOneStop) {
                stationName = getLRHRStationName(false, false);
                walkingStr = getString(R.string.walking_to_lrl_interch_end);
                walkingStr = String.format(walkingStr, stationName);
                accessStr = getString(R.string.talkback_lrl_jp_detail_walking_lrl_interch_end_description).replace("%1$s", stationName);
            } else {
                stationName = getLRHRStationName(true, true);
                walkingStr = getString(R.string.walking_to_lrl);
                walkingStr = String.format(walkingStr, stationName);

                accessStr = getString(R.string.talkback_lrl_jp_detail_walking_lrl_description).replace("%1$s", stationName).replace("%2$s",
                        String.valueOf(travelTime));
            }
        }
        textViewNotice.setText(Html.fromHtml(walkingStr));

        // Hides the children from accessibility so the cell is read as a single description.
        AccessibilityTool.disableGroupAccessibility(child, true);
        AccessibilityTool.setContentDescription(child, accessStr, AccessibilityTool.DescriptionType.NORMAL, mContext);

        layoutSearchResult.addView(child);
    }

    /**
     * Returns one name in the current language. A light-rail end uses the first or last parsed
     * station and falls back to a lookup by id; a heavy-rail end comes from StationDetailinfo.
     */
    private String getLRHRStationName(boolean isLR, boolean isStart) {
        String s = null;
        if (isLR) {
            if (stations == null || stations.length < 1) {
                LRStationDAO lrStationDAO = LightRailManager.getInstance().getLRStationByID(this, (isStart ? fromLRStationId : toLRStationId));
                s = Tools.getIsEng() ? lrStationDAO.getStationEngName() : lrStationDAO.getStationCnName();
            } else {
                s = isStart ? (Tools.getIsEng() ? stations[0].stationDAO.getStationEngName() : stations[0].stationDAO.getStationCnName()) : (Tools.getIsEng() ? stations[stations.length - 1].stationDAO.getStationEngName()
                        : stations[stations.length - 1].stationDAO.getStationCnName());
            }
        } else {
            s = Tools.getIsEng() ? StationDetailinfo.getStationName_EN((isStart ? fromHRStationId : toHRStationId)) : StationDetailinfo.getStationName_ZH((isStart ? fromHRStationId : toHRStationId));
        }

        return s;
    }

    /**
     * Returns the origin names by langType: 0 gives [English], 1 gives [Chinese], 2 gives
     * [English, Chinese], and any other value returns null. Bookmark, history and sharing all pass
     * 2 and read indexes 0 and 1.
     */
    private String[] getFromStationName(int langType) {
        String[] ss = null;
        if (isFromLR) {
            LRStationDAO lrStationDAO = null;
            if (stations == null) {
                lrStationDAO = LightRailManager.getInstance().getLRStationByID(this, fromLRStationId);
            } else {
                lrStationDAO = stations[0].stationDAO;
            }
            switch (langType) {
            case 0:
                ss = new String[1];
                ss[0] = lrStationDAO.getStationEngName();
                break;
            case 1:
                ss = new String[1];
                ss[0] = lrStationDAO.getStationCnName();
                break;
            case 2:
                ss = new String[2];
                ss[0] = lrStationDAO.getStationEngName();
                ss[1] = lrStationDAO.getStationCnName();
                break;
            }
        } else {
            switch (langType) {
            case 0:
                ss = new String[1];
                ss[0] = StationDetailinfo.getStationName_EN(fromHRStationId);
                break;
            case 1:
                ss = new String[1];
                ss[0] = StationDetailinfo.getStationName_ZH(fromHRStationId);
                break;
            case 2:
                ss = new String[2];
                ss[0] = StationDetailinfo.getStationName_EN(fromHRStationId);
                ss[1] = StationDetailinfo.getStationName_ZH(fromHRStationId);
                break;
            }
        }

        return ss;
    }

    /**
     * Mirror of getFromStationName for the destination, using the last parsed station when there
     * is one.
     */
    private String[] getToStationName(int langType) {
        String[] ss = null;
        if (isToLR) {
            LRStationDAO lrStationDAO = null;
            if (stations == null) {
                lrStationDAO = LightRailManager.getInstance().getLRStationByID(this, toLRStationId);
            } else {
                lrStationDAO = stations[stations.length - 1].stationDAO;
            }
            switch (langType) {
            case 0:
                ss = new String[1];
                ss[0] = lrStationDAO.getStationEngName();
                break;
            case 1:
                ss = new String[1];
                ss[0] = lrStationDAO.getStationCnName();
                break;
            case 2:
                ss = new String[2];
                ss[0] = lrStationDAO.getStationEngName();
                ss[1] = lrStationDAO.getStationCnName();
                break;
            }
        } else {
            switch (langType) {
            case 0:
                ss = new String[1];
                ss[0] = StationDetailinfo.getStationName_EN(toHRStationId);
                break;
            case 1:
                ss = new String[1];
                ss[0] = StationDetailinfo.getStationName_ZH(toHRStationId);
                break;
            case 2:
                ss = new String[2];
                ss[0] = StationDetailinfo.getStationName_EN(toHRStationId);
                ss[1] = StationDetailinfo.getStationName_ZH(toHRStationId);
                break;
            }
        }

        return ss;
    }

	/**
	 * Header cell for the origin POI. It also stores the POI names in the fromPoiName fields,
	 * which sharing, bookmarking and history read later.
	 */
	private void addFromPOICell(String poiID) {
		View child = getLayoutInflater().inflate(R.layout.jp_result_list_header, null);
        
        DatabaseManager dbMgr = DatabaseManager.getInstance();
        PointOfInterestDAO poi = PointOfInterestManager.getInstance().getPOIByID(dbMgr, poiID);
        fromPoiName = poi.getMTR_THREAD_SUBJECT_EN();
        fromPoiName_Cn = poi.getMTR_THREAD_SUBJECT();

        TextView tv_landmark_name = (TextView)child.findViewById(R.id.tv_landmark_name);
        tv_landmark_name.setText(Tools.getIsEng() ? fromPoiName : fromPoiName_Cn);

        child.setOnClickListener(new OnClickListener() {
        	@Override
        	public void onClick(View v) {
        		Intent goLandMarkDetail = new Intent(LRLResultPage.this, MTRLandmarkDetailPage.class);

        		// landMarkOrigin is 2 for a light-rail end and 1 otherwise, and it is paired with
        		// that end's station and POI ids.
        		goLandMarkDetail.putExtra("landMarkOrigin", isFromLR ? 2 : 1);
        		goLandMarkDetail.putExtra("stationID", isFromLR?fromLRStationId:fromHRStationId);
        		goLandMarkDetail.putExtra(MTRExitLandmark.SELECTED_LANDMARK,isFromLR?fromLRPoiId:fromHRPoiId);

        		startActivity(goLandMarkDetail);
	        	overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
        	}
        });
        // The spoken text reuses the displayed name, so it follows the current language.
        String accessStr = String.format(getResources().getString(R.string.talkback_lrl_summary_from_poi), tv_landmark_name.getText().toString());
        AccessibilityTool.setContentDescription(child, accessStr, DescriptionType.NORMAL, mContext);
        
        layoutSearchResult.addView(child);
	}
	
	/**
	 * Footer cell for the destination POI; like the origin cell, it stores the toPoiName fields
	 * for later use.
	 */
	private void addToPOICell(String poiID) {
		View child = getLayoutInflater().inflate(R.layout.jp_result_list_footer, null);
        
        DatabaseManager dbMgr = DatabaseManager.getInstance();
        PointOfInterestDAO poi = PointOfInterestManager.getInstance().getPOIByID(dbMgr, poiID);
        toPoiName = poi.getMTR_THREAD_SUBJECT_EN();
        toPoiName_Cn = poi.getMTR_THREAD_SUBJECT();

        TextView tv_landmark_name = (TextView)child.findViewById(R.id.tv_landmark_name);
        tv_landmark_name.setText(Tools.getIsEng() ? toPoiName : toPoiName_Cn);

        child.setOnClickListener(new OnClickListener() {
        	@Override
        	public void onClick(View v) {
	        	Intent goLandMarkDetail = new Intent(LRLResultPage.this, MTRLandmarkDetailPage.class);
	        	
	        	goLandMarkDetail.putExtra("landMarkOrigin", isToLR ? 2 : 1);
	        	goLandMarkDetail.putExtra("stationID", isToLR?toLRStationId:toHRStationId);
	        	goLandMarkDetail.putExtra(MTRExitLandmark.SELECTED_LANDMARK,isToLR?toLRPoiId:toHRPoiId);

	        	startActivity(goLandMarkDetail);
	        	overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
        	}
        });
        
        // The destination station name is looked up by id here instead of being read from
        // stations.
        String toStation = null;
        if(isToLR) {
        	if(Tools.getIsEng()) {
        		toStation = LightRailManager.getInstance().getLRStationByID(this, toLRStationId).getStationEngName();
        	} else {
        		toStation = LightRailManager.getInstance().getLRStationByID(this, toLRStationId).getStationCnName();
        	}
        } else {
        	if(Tools.getIsEng()) {
        		toStation = StationDetailinfo.getStationName_EN(toHRStationId);
        	} else {
        		toStation = StationDetailinfo.getStationName_ZH(toHRStationId);
        	}
        }
        
        String station2POI = null;
        // The argument order depends on the language: English passes the POI then the station,
        // Chinese passes the station then the POI.
        if (Tools.getIsEng()) {
            station2POI = String.format(getString(R.string.talkback_lrl_summary_to_poi), tv_landmark_name
                    .getText().toString(), toStation);
        } else {
            station2POI = String.format(getString(R.string.talkback_lrl_summary_to_poi),
                    toStation, tv_landmark_name.getText().toString());
        }
        
        String accessStr = station2POI;
        
        AccessibilityTool.setContentDescription(child, accessStr, DescriptionType.NORMAL, mContext);
        layoutSearchResult.addView(child);
	}
	
    /**
     * Cell for a one-stop leg. It always names the leg's from station: a one-stop leg has equal
     * from and to ids, so that station is also its to station. isEnd shows the top dash line for
     * the second leg and the bottom one for the first.
     */
    private void add1StopCell(boolean isLR, boolean isEnd) {
        View child = getLayoutInflater().inflate(R.layout.lrl_result_lw_list_1stop_cell, null);

        TextView textViewTime = (TextView) child.findViewById(R.id.tv_Time);
        TextView textViewNameZh = (TextView) child.findViewById(R.id.textViewNameZh);
        TextView textViewNameEn = (TextView) child.findViewById(R.id.textViewNameEn);
        View viewTopDashLine = child.findViewById(R.id.viewTopDashLine);
        View viewBottomDashLine = child.findViewById(R.id.viewBottomDashLine);

        LRStationDAO lrStationDAO = LightRailManager.getInstance().getLRStationByID(this, fromLRStationId);

        if (isLR) {
            textViewNameZh.setText(lrStationDAO.getStationCnName());
            textViewNameEn.setText(lrStationDAO.getStationEngName());
        } else {
            textViewNameZh.setText(StationDetailinfo.getStationName_ZH(fromHRStationId));
            textViewNameEn.setText(StationDetailinfo.getStationName_EN(fromHRStationId));
        }

        if (isEnd) {
            viewTopDashLine.setVisibility(View.VISIBLE);
            viewBottomDashLine.setVisibility(View.INVISIBLE);
        } else {
            viewTopDashLine.setVisibility(View.INVISIBLE);
            viewBottomDashLine.setVisibility(View.VISIBLE);
        }

        textViewTime.setText("0" + "\n" + getString(R.string.Label_mins));

        String s = Tools.getIsEng() ? textViewNameEn.getText().toString() : textViewNameZh.getText().toString();
        String accessStr = String.format(getString(R.string.talkback_lrl_jp_detail_station_description), s);

        AccessibilityTool.disableGroupAccessibility(child, true);
        AccessibilityTool.setContentDescription(child, accessStr, AccessibilityTool.DescriptionType.NORMAL, mContext);

        layoutSearchResult.addView(child);
    }

    /**
     * A leg with distinct ends gets a two-stop cell with both end names, the rounded leg time and
     * a coloured line; a one-stop leg is handed to add1StopCell.
     */
    private void addStop2StopCell(boolean isOneStop, boolean isLR, boolean isEnd) {
        if (isOneStop) {
            add1StopCell(isLR, isEnd);
        } else {
            View child = getLayoutInflater().inflate(R.layout.lrl_result_lw_list_2stop_cell, null);

            TextView textViewTime = (TextView) child.findViewById(R.id.tv_Time);
            View line = child.findViewById(R.id.line);
            View viewTopDashLine = child.findViewById(R.id.viewTopDashLine);
            View viewBottomDashLine = child.findViewById(R.id.viewBottomDashLine);
            TextView textViewTopNameZh = (TextView) child.findViewById(R.id.textViewTopNameZh);
            TextView textViewTopNameEn = (TextView) child.findViewById(R.id.textViewTopNameEn);
            TextView textViewBottomNameZh = (TextView) child.findViewById(R.id.textViewBottomNameZh);
            TextView textViewBottomNameEn = (TextView) child.findViewById(R.id.textViewBottomNameEn);


            // The leg type and position are stored as tags so the shared click handler can read
            // them from the clicked view.
            child.setTag(R.id.lightRail_summary_key_is_lr, isLR);
            child.setTag(R.id.lightRail_summary_key_is_end, isEnd);

            int accessTime = 0;
            // Light-rail leg names come from the parsed stations, so stations must be non-null
            // here; the time is 0 when lrJP is null.
            if (isLR) {
                line.setBackgroundResource(R.color.lrl_summary_lr);

                textViewTopNameZh.setText(stations[0].stationDAO.getStationCnName());
                textViewTopNameEn.setText(stations[0].stationDAO.getStationEngName());
                textViewBottomNameZh.setText(stations[stations.length - 1].stationDAO.getStationCnName());
                textViewBottomNameEn.setText(stations[stations.length - 1].stationDAO.getStationEngName());

                double timeFromDB = 0D;
                if (lrJP != null) {
                    timeFromDB = Double.valueOf(lrJP.getTravelTime());
                }
                int travelTime = (int) Math.round(timeFromDB);

                accessTime = travelTime;
                textViewTime.setText("~" + travelTime + "\n" + getString(R.string.Label_mins));
            } else {
                line.setBackgroundResource(R.color.lrl_summary_hr);

                textViewTopNameZh.setText(StationDetailinfo.getStationName_ZH(fromHRStationId));
                textViewTopNameEn.setText(StationDetailinfo.getStationName_EN(fromHRStationId));
                textViewBottomNameZh.setText(StationDetailinfo.getStationName_ZH(toHRStationId));
                textViewBottomNameEn.setText(StationDetailinfo.getStationName_EN(toHRStationId));

                // The heavy-rail leg time is the plan's rounded value, or 0 when there is no plan.
                int hrTime = 0;
                if (hrJP != null) {
                    double dblHrTime = Double.valueOf(hrJP.getChg_time());
                    hrTime = (int) Math.round(dblHrTime);
                }

                accessTime = hrTime;
                textViewTime.setText("~" + hrTime + "\n" + getString(R.string.Label_mins));
            }

            // The second leg shows the top dash line and hides its bottom shadow; the first leg
            // does the reverse.
            if (isEnd) {
                viewTopDashLine.setVisibility(View.VISIBLE);
                viewBottomDashLine.setVisibility(View.INVISIBLE);
                // Remove the bottom shadow in final station
                ImageView shadow = (ImageView) child.findViewById(R.id.jp_item_shadow);
                shadow.setVisibility(View.INVISIBLE);
            } else {
                viewTopDashLine.setVisibility(View.INVISIBLE);
                viewBottomDashLine.setVisibility(View.VISIBLE);
            }

            child.setClickable(true);
            child.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                	UserTracker.getInstance().trackUserAction("Light Rail Planner > Search > Details", null);
                	
                    boolean isLR = (boolean) v.getTag(R.id.lightRail_summary_key_is_lr);
                    boolean isEnd = (boolean) v.getTag(R.id.lightRail_summary_key_is_end);

                    if (isLR) {
                        // Opens this page again for the light-rail leg alone, with both flags set
                        // to true. Only the POI on the outer end of the whole trip is kept, and
                        // the interchange side gets an empty id.
                        Intent intent = new Intent(LRLResultPage.this, LRLResultPage.class);
                        Bundle bundle = new Bundle();

                        bundle.putString("fromID", fromLRStationId);
                        bundle.putString("toID", toLRStationId);
                        bundle.putBoolean("fromIsLR", true);
                        bundle.putBoolean("toIsLR", true);
                        if (isEnd) {
                            bundle.putString("fromPoiId", "");
                            bundle.putString("toPoiId", toLRPoiId);
                        } else {
                            bundle.putString("fromPoiId", fromLRPoiId);
                            bundle.putString("toPoiId", "");
                        }
                        
                        intent.putExtras(bundle);
                        startActivity(intent);

                    } else {
                        // Opens the heavy-rail result page for the heavy-rail leg. The interchange
                        // side's landmark is cleared, and the outer end's landmark and its is-set
                        // flag are added only when that end has a POI id.
                        Intent intent = new Intent(getApplicationContext(), JPSearchResultPage.class);
                        Bundle bundle = new Bundle();

                        bundle.putString("key_fromStationId", fromHRStationId);
                        bundle.putString("key_toStationId", toHRStationId);
                        bundle.putBoolean("key_from_AELStation", false);
                        bundle.putBoolean("key_to_AELStation", false);
                        if (isEnd) {
                        	bundle.putBoolean("key_is_set_from", false);
                        	
                            bundle.putString("key_from_landmark_id", "");
                            bundle.putString("key_from_landmark_name", "");
                            bundle.putString("key_from_landmark_name_cn", "");
                            if(!TextUtils.isEmpty(toHRPoiId)) {
                            	DatabaseManager dbMgr = DatabaseManager.getInstance();
                            	PointOfInterestDAO poi = PointOfInterestManager.getInstance().getPOIByID(dbMgr, toHRPoiId);

                            	bundle.putBoolean("key_is_set_to", true);
                            	bundle.putString("key_to_landmark_id", toHRPoiId);
                            	bundle.putString("key_to_landmark_name", poi.getMTR_THREAD_SUBJECT_EN());
                            	bundle.putString("key_to_landmark_name_cn", poi.getMTR_THREAD_SUBJECT());
                        	}
                        } else {
                        	bundle.putBoolean("key_is_set_to", false);

                            bundle.putString("key_to_landmark_id", "");
                            bundle.putString("key_to_landmark_name", "");
                            bundle.putString("key_to_landmark_name_cn", "");
                            if(!TextUtils.isEmpty(fromHRPoiId)) {
                            	DatabaseManager dbMgr = DatabaseManager.getInstance();
                            	PointOfInterestDAO poi = PointOfInterestManager.getInstance().getPOIByID(dbMgr, fromHRPoiId);

                            	bundle.putBoolean("key_is_set_from", true);
                            	bundle.putString("key_from_landmark_id", fromHRPoiId);
                            	bundle.putString("key_from_landmark_name", poi.getMTR_THREAD_SUBJECT_EN());
                            	bundle.putString("key_from_landmark_name_cn", poi.getMTR_THREAD_SUBJECT());
                        	}
                        }
                        Log.i("error", "error from_StationId" + fromHRStationId);
                        Log.i("error", "error to_StationId" + toHRStationId);

                        // The boarding-suggestion flag is put on the intent directly, separately
                        // from the bundle.
                        intent.putExtra("key_enable_boarding_suggestion", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });

            AccessibilityTool.disableGroupAccessibility(child, true);
            String fromStationName = null;
            String toStationName = null;
            if (Tools.getIsEng()) {
                fromStationName = textViewTopNameEn.getText().toString();
                toStationName = textViewBottomNameEn.getText().toString();
            } else {
                fromStationName = textViewTopNameZh.getText().toString();
                toStationName = textViewBottomNameZh.getText().toString();
            }

            // Spoken summary: %1$s is the from station, %2$s the to station and %3$s the leg
            // minutes.
            String accessStr =  getString(R.string.talkback_lrl_jp_detail_hr_lr_description).replace("%1$s", fromStationName).replace("%2$s", toStationName).replace("%3$s", String.valueOf(accessTime));

            AccessibilityTool.setContentDescription(child, accessStr, AccessibilityTool.DescriptionType.NORMAL, mContext);
            layoutSearchResult.addView(child);
        }
    }

    /**
     * Report button cell. Its view is kept in reportProblemLayout for setUpContentDescription, so
     * this method must run before that one.
     */
    private void addReportCell() {
        View v_ReportProblem = getLayoutInflater().inflate(R.layout.report_problem, null);
        reportProblemLayout = v_ReportProblem;
        v_ReportProblem.findViewById(R.id.tv_Report_problem).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            	Map<String, String> params = new HashMap<String, String>();
            	params.put("via", "LR Planner");
            	UserTracker.getInstance().trackUserAction("Report Button", params);
            	
            	// Plain-text send intent addressed to the report address from the update manager,
            	// with a fixed subject and body.
            	Intent intent = new Intent(android.content.Intent.ACTION_SEND);

				intent.putExtra(Intent.EXTRA_EMAIL, new String[] { AppUpdateManager.getAppUpdateManager().getReportProblemEmail() });
				intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.EM_Report_MSG));
				intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.EM_Report_Title));
				intent.setType("text/plain");

				// Prefer the Gmail app when it is installed
				final PackageManager pm = getPackageManager();
				// Among the activities that can handle the intent, the last one that passes the
				// package-suffix or activity-name test is targeted directly; with no match, the
				// intent is started unchanged.
				final List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
				ResolveInfo best = null;
				for (final ResolveInfo info : matches)
					if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
						best = info;
				if (best != null)
					intent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
				startActivity(intent);
            }
        });

        // Wrap v_ReportProblem in a RelativeLayout so it stays aligned to the
        // bottom of the LinearLayout
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Weight 1 with bottom gravity lets the wrapper fill the list's remaining height, and
        // ALIGN_PARENT_BOTTOM keeps the button on its bottom edge.
        lparams.weight = 1.0f;
        lparams.gravity = Gravity.BOTTOM;
        RelativeLayout relative = new RelativeLayout(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        v_ReportProblem.setLayoutParams(lparams);
        relative.addView(v_ReportProblem, params);
        layoutSearchResult.addView(relative, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Appends one route's stripes to a line strip: a black stripe, a colour stripe, and a closing
     * black stripe when isEnd is true. Example: routes A then B give black, A's colour, black, B's
     * colour, black.
     */
    private void drawLine(LinearLayout ll, int colorId, boolean isEnd) {
        View blackLine = new View(mContext);
        LinearLayout.LayoutParams blackLineLP = new LinearLayout.LayoutParams(blackLineWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        blackLine.setBackgroundResource(R.color.black);
        ll.addView(blackLine, blackLineLP);

        View colorLine = new View(mContext);
        LinearLayout.LayoutParams colorLineLP = new LinearLayout.LayoutParams(colorLineWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        colorLine.setBackgroundResource(colorId);
        ll.addView(colorLine, colorLineLP);

        if (isEnd) {
            View blackLine1 = new View(mContext);
            blackLine1.setBackgroundResource(R.color.black);
            ll.addView(blackLine1, blackLineLP);
        }
    }

    /**
     * Dispatches by view identity to the header and bottom-bar controls registered in initUI and
     * onResume.
     */
    @Override
    public void onClick(View v) {
        if (v == ivHome) {
            Intent goHome = new Intent(this, MTRMobileMenu.class);
            goHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(goHome);
        } else if (v == rl_Fare) {
            ClickFare();
        } else if (v == rl_FLTrain) {
       		// The first/last-train check uses the light-rail leg ends.
       		Tools.checkLRFirstLastTrainDB(this, fromLRStationId, toLRStationId);
        } else if (v == rl_GoogleMap) {
        	FlurryHelper.logViewMap("LR Result > Function Bar");
        	
            // Click GoogleMap
        	if(!AccessibilityTool.checkIsRunning(mContext)) {
        		// The map page reads the end names from stations, so it needs a parsed plan. The
        		// coordinates are fetched once into the cache, and if either lookup returns null
        		// the click does nothing.
        		Intent intent = new Intent(this, MTRFromToStationMap.class);
        		Bundle bundle = new Bundle();

        		bundle.putString("KEY_FROM_POI", fromPoiId);
        		bundle.putString("KEY_TO_POI", toPoiId);
        		if(Tools.getIsEng()) {
        			bundle.putString("KEY_FROM_STATION_NAME", stations[0].stationDAO.getStationEngName());
        			bundle.putString("KEY_TO_STATION_NAME", stations[stations.length - 1].stationDAO.getStationEngName());
        		} else {
        			bundle.putString("KEY_FROM_STATION_NAME", stations[0].stationDAO.getStationCnName());
        			bundle.putString("KEY_TO_STATION_NAME", stations[stations.length - 1].stationDAO.getStationCnName());
        		}

        		if (mFromLatLon == null || mToLatLon == null) {
        			mFromLatLon = LightRailManager.getInstance().getStationLocationById(this, fromLRStationId);
        			mToLatLon = LightRailManager.getInstance().getStationLocationById(this, toLRStationId);
        			if (mFromLatLon == null || mToLatLon == null ) {
        				return;
        			}
        		}
        		
        		bundle.putString("KEY_FROM_LAT", mFromLatLon[0]);
        		bundle.putString("KEY_FROM_LON", mFromLatLon[1]);
        		bundle.putString("KEY_TO_LAT", mToLatLon[0]);
        		bundle.putString("KEY_TO_LON", mToLatLon[1]);

        		intent.putExtras(bundle);
        		startActivity(intent);
        	}
        } else if (v == rl_LorveLia) {
            // Click LorveLia
        	Map<String, String> params = new HashMap<String, String>();
        	params.put("via", "LR Result > Function Bar");
        	UserTracker.getInstance().trackUserAction("Barrier-Free", params);

            // Records the action, then opens the LorveLia page for the light-rail leg ends.
            Intent goBF = new Intent(this, LRLLorveLiaPage.class);
            Bundle bundle = new Bundle();

            bundle.putString("fromID", fromLRStationId);
            bundle.putString("toID", toLRStationId);
            goBF.putExtras(bundle);
            startActivity(goBF);
        } else if (v == iv_Share) {
            clickShareLRJP();
        } else if (v == rl_SystemMap) {
            // Click SystemMap
        	FlurryHelper.logViewSystemMap("LR Result > Function Bar");
        	
        	// Ignored while an accessibility service runs, which matches the state onResume sets.
        	if(!AccessibilityTool.checkIsRunning(mContext)) {
        		showRouteMap();
        	}
        }

    }

    /**
     * Checks the update state of resource 11. A required update shows a dialog whose decline
     * option does nothing; an optional update shows a dialog whose cancel option still opens the
     * fare page; any other state opens the fare page at once. Both dialogs get a spoken
     * description.
     */
    private void ClickFare() {
        if (AppUpdateManager.getAppUpdateManager().getUpdateStateOfResource(11) == AppUpdateConstant.UpdateState.REQUIRED_UPDATE) {
            LogUtil.Error(TAG, "REQUIRED_UPDATE ==== need update");
            AlertDialog dialog = new AlertDialog.Builder(this).setMessage(R.string.Warning_JP_Update_Label)
                    .setNegativeButton(R.string.Button_NotNow, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LogUtil.Error(TAG, "REQUIRED_UPDATE ==== not now");
                        }
                    }).setPositiveButton(R.string.Button_UpdateNow, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LogUtil.Error(TAG, "REQUIRED_UPDATE ==== update now");
                            startActivity(new Intent(LRLResultPage.this, MTRUpdateSettingActivity.class));
                        }
                    }).show();
            AccessibilityTool.setDialogContentDescription(mContext, AccessibilityTool.DialogType.MESSAGE, getString(R.string.talkback_new_message)
                    + getString(R.string.Warning_JP_Update_Label), dialog);
        } else if (AppUpdateManager.getAppUpdateManager().getUpdateStateOfResource(11) == AppUpdateConstant.UpdateState.OPTIONAL_UPDATE) {
            AlertDialog dialog = new AlertDialog.Builder(this).setMessage(R.string.Warning_JP_Soft_Update_Label)
                    .setNegativeButton(R.string.Button_Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showFarePage();
                        }
                    }).setPositiveButton(R.string.Button_UpdateNow, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(LRLResultPage.this, MTRUpdateSettingActivity.class));
                        }
                    }).show();
            AccessibilityTool.setDialogContentDescription(mContext, AccessibilityTool.DialogType.MESSAGE, getString(R.string.talkback_new_message)
                    + getString(R.string.Warning_JP_Soft_Update_Label), dialog);
        } else {
            showFarePage();
        }
    }

    /**
     * Logs the fare view, then opens the fare page for the light-rail leg ends.
     */
    private void showFarePage() {
        FlurryHelper.logFlurryFare("LR");
        
        Intent intent = new Intent(this, LRLFarePage.class);

        Bundle bundle = new Bundle();

        bundle.putString("fromID", fromLRStationId);
        bundle.putString("toID", toLRStationId);

        intent.putExtras(bundle);
        
        startActivity(intent);
    }
    
    /**
     * Joins the stored interchange names with ', ', so ['A', 'B'] gives 'A, B'. A missing or empty
     * list gives '', and so does any exception.
     */
    private String getLRInterchangeForShareMsg() {
        String s = "";
        try {
            if ((mInterchangeStationListForShareMsg == null || mInterchangeStationListForShareMsg.size() <= 0)) {
                return "";
            }
            if (mInterchangeStationListForShareMsg.size() > 0) {
                for (int i = 0; i < mInterchangeStationListForShareMsg.size(); i++) {
                    s += mInterchangeStationListForShareMsg.get(i);
                    if (i < mInterchangeStationListForShareMsg.size() - 1)
                        s += ", ";
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getLRInterchangeForShareMsg exception ", e);
            s = "";
        }
        return s;
    }
    
    /**
     * Splits the heavy-rail plan's change-station field on '+' and joins the matching station
     * names with ', '. No plan, no field or any exception gives ''.
     */
    private String getHRInterchangeForShareMsg() {
        String s = "";
        try {
            if ((hrJP != null) && hrJP.getChgstationid2() != null) {
                String[] ic_Route = hrJP.getChgstationid2().split("\\+");
                if (ic_Route.length > 0) {
                    for (int i = 0; i < ic_Route.length; i++) {
                        s += (Tools.getIsEng() ? StationDetailinfo.getStationName_EN(ic_Route[i]) : StationDetailinfo.getStationName_ZH(ic_Route[i]));
                        if (i < ic_Route.length - 1)
                            s += ", ";
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getHRInterchangeForShareMsg exception ", e);
            s = "";
        }
        return s;
    }
    
    /**
     * Builds the share text and opens the sharing page; without a network connection it shows a
     * dialog instead, unless the page is already finishing.
     */
    private void clickShareLRJP() {
        if (!Tools.isNetworkAvailable(getApplicationContext())) {
            if (!isFinishing()) {
                Tools.getNoNetworkDialogBuilder(mContext).show();
            }
            return;
        }

        Intent goShare = new Intent(this, SharingActivity.class);
        goShare.putExtra("canShareFB", true);
        goShare.putExtra(MTRConstant.INTENT_KEY_START_BY, MTRConstant.StartBy.LR_Result);

        String icText = "";
        try {
            // Interchange list. Light rail only: its own interchanges. Light rail first: LR
            // interchanges, then the heavy-rail start station, then HR interchanges. Heavy rail
            // first: HR interchanges, then the light-rail start, then LR interchanges. Empty parts
            // are skipped without adding extra commas.
            if (isFromLR && isToLR) {
                icText = getLRInterchangeForShareMsg();
            } else if (isFromLR) {
                icText = getLRInterchangeForShareMsg();
                String tmpStr = Tools.getIsEng() ? StationDetailinfo.getStationName_EN(fromHRStationId) : StationDetailinfo.getStationName_ZH(fromHRStationId);
                if (!TextUtils.isEmpty(tmpStr)) {
                    if (icText.length() > 0)
                        icText += ", ";
                    icText += tmpStr;
                }
                
                tmpStr = getHRInterchangeForShareMsg();
                if (tmpStr.length() > 0) {
                    if (icText.length() > 0)
                        icText += ", ";
                    icText += tmpStr;
                }
            } else {
                icText = getHRInterchangeForShareMsg();
                String stationName = null;
                if (stations == null) {
                    LRStationDAO lrStationDAO = LightRailManager.getInstance().getLRStationByID(this, fromLRStationId);

                    if (Tools.getIsEng()) {
                        stationName = lrStationDAO.getStationEngName();
                    } else {
                        stationName = lrStationDAO.getStationCnName();
                    }
                } else {
                    if (Tools.getIsEng()) {
                        stationName = stations[0].stationDAO.getStationEngName();
                    } else {
                        stationName = stations[0].stationDAO.getStationCnName();
                    }
                }
                if (!TextUtils.isEmpty(stationName)) {
                    if (icText.length() > 0)
                        icText += ", ";
                    icText += stationName;
                }
                
                String tmpStr = getLRInterchangeForShareMsg(); 
                if (tmpStr.length() > 0) {
                    if (icText.length() > 0)
                        icText += ", ";
                    icText += tmpStr;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "prepare interchange stations for share msg: exception", e);
            icText = "-";
        }
        // An exception or an empty list is shown as '-'.
        if (TextUtils.isEmpty(icText)) {
            icText = "-";
        } 

        final String[] fromStationName = getFromStationName(2);
        final String[] toStationName = getToStationName(2);
        
        // -1 marks a failed time calculation and is shown as '-'. The total is rounded the same
        // way as the header, so a mixed trip of 20, 4 and 7 gives 31.
        long roundedTime = -1L;
        try {
            if (isFromLR && isToLR) {
                roundedTime = Math.round(Double.parseDouble(lrJP.getTravelTime()));
            } else {
                int hrTime = 0;
                if (hrJP != null) {
                    double dblHrTime = Double.valueOf(hrJP.getChg_time());
                    hrTime = (int) Math.round(dblHrTime);
                }
                
                double dblWalkingTime = Double.valueOf(twoRailJP.getWalkingTime());
                int walkingTime = (int) Math.round(dblWalkingTime);
                int lrTime = 0;
                if (lrJP != null) {
                    double dblLrTime = Double.valueOf(lrJP.getTravelTime());
                    lrTime = (int) Math.round(dblLrTime);
                }
                roundedTime = (hrTime + walkingTime + lrTime);
            }
        } catch (Exception e) {
            Log.e(TAG, "round up travel time exception", e);
        }

        String fromStation = "";
        // Each end is shown as the POI name when a POI id was given, otherwise as the station name
        // followed by the station label; English text adds a space before whatever follows.
        if(!TextUtils.isEmpty(fromPoiId)) {
        	if (Tools.getIsEng()) {
        		fromStation = fromPoiName + " ";
            } else {
            	fromStation = fromPoiName_Cn;
            }
        } else {
        	fromStation = (Tools.getIsEng() ? 
	        					fromStationName[0] + " " : 
	        						fromStationName[1]) + 
	        						getString(R.string.Label_Share_Station);
        }
        String toStation = "";
        if(!TextUtils.isEmpty(toPoiId)) {
        	if (Tools.getIsEng()) {
        		toStation = toPoiName + " ";
            } else {
            	toStation = toPoiName_Cn;
            }
        } else {
        	toStation = (Tools.getIsEng() ? 
	        					toStationName[0] + " " :
	        						toStationName[1]) +
	        						getString(R.string.Label_Share_Station);
        }
        
        // Fills the sub-message placeholders, then places the sub-message into the main message
        // along with the download link.
        String em_jp_use_sub_msg = getString(R.string.EM_Share_JP_SubMSG)
                .replace("{from.station}", fromStation)
                .replace("{to.station}", toStation)
                .replace("{duration}", roundedTime != -1L ? "" + roundedTime : "-")
                .replace("{interchange.stations}", icText);
        String em_jp_use_msg = getString(R.string.EM_Share_JP_Message)
                .replace("{SubMSG}", em_jp_use_sub_msg)
                .replace("{download.landing}", Tools.getDownLoadLink());
        
        // Extras for the sharing page; the exit-related ones are empty or false because this is a
        // journey share.
        goShare.putExtra("fb_isExit", false);
        goShare.putExtra("fb_fromStation", fromStation);
        goShare.putExtra("fb_toStation", toStation);
        goShare.putExtra("fb_duration", roundedTime != -1L ? "" + roundedTime : "-");
        goShare.putExtra("fb_attractionName", "");
        goShare.putExtra("fb_exit_use_msg", "");
        goShare.putExtra("em_isExit", false);
        goShare.putExtra("em_jp_use_msg", em_jp_use_msg);
        goShare.putExtra("em_exit_use_msg", "");

        startActivity(goShare);
        overridePendingTransition(0, 0);
    }

    /**
     * Sets spoken descriptions for the title, buttons and top summary. It reads tv_STT_Value as an
     * integer and uses reportProblemLayout, so it must run after initUI.
     */
    private void setUpContentDescription() {
        AccessibilityTool.setContentDescription(R.id.title, getString(R.string.lightRail_main_title), DescriptionType.HEADING, mContext);

        AccessibilityTool.setContentDescription(findViewById(R.id.iv_Home), getString(R.string.talkback_bffd_home_button), DescriptionType.NORMAL,
                mContext);
        AccessibilityTool.setContentDescription(iv_Share, getString(R.string.talkback_three_panel_share_button), DescriptionType.NORMAL,
                mContext);

        // The from and to names are chosen in the current language the same way as the header
        // names.
        String from;
        if (isFromLR) {
            LRStationDAO lrStationDAO;
            if (stations == null) {
                lrStationDAO = LightRailManager.getInstance().getLRStationByID(this, fromLRStationId);
            } else {
                lrStationDAO = stations[0].stationDAO;
            }

            if (Tools.getIsEng()) {
                from = lrStationDAO.getStationEngName();
            } else {
                from = lrStationDAO.getStationCnName();
            }
        } else {
            if (Tools.getIsEng()) {
                from = StationDetailinfo.getStationName_EN(fromHRStationId);
            } else {
                from = StationDetailinfo.getStationName_ZH(fromHRStationId);
            }
        }
        from = String.format(getString(R.string.talkback_jp_result_From), from);

        String to;
        if (isToLR) {
            LRStationDAO lrStationDAO;
            if (stations == null) {
                lrStationDAO = LightRailManager.getInstance().getLRStationByID(this, toLRStationId);
            } else {
                lrStationDAO = stations[stations.length - 1].stationDAO;
            }

            if (Tools.getIsEng()) {
                to = lrStationDAO.getStationEngName();
            } else {
                to = lrStationDAO.getStationCnName();
            }
        } else {
            if (Tools.getIsEng()) {
                to = StationDetailinfo.getStationName_EN(toHRStationId);
            } else {
                to = StationDetailinfo.getStationName_ZH(toHRStationId);
            }
        }
        to = String.format(getString(R.string.talkback_jp_result_To), to);

        // Integer.valueOf on the time text works because initUI writes a plain integer there in
        // both branches.
        String min = String.format(getString(R.string.talkback_jp_result_Shortest_Traveling_Time_in_mins),
                AccessibilityTool.getMinText(Integer.valueOf(tv_STT_Value.getText().toString()), !Tools.getIsEng())
                        + " ");

        String s = null;
        // Light-rail-only trips speak a shortest-time phrase; mixed trips speak a total-time
        // phrase.
        if (isFromLR && isToLR) {
            s = getString(R.string.talkback_jp_search_jp_shortest_traveling_time);
        } else {
            s = getString(R.string.talkback_lrl_jp_search_jp_total_traveling_time);
        }

        String accessStr = from + " " + to + ". " + s + " " + min + ". "
                + getString(R.string.talkback_jp_result_detail_follows);

        // The top summary is read as one item, using the OR special format case.
        AccessibilityTool.disableGroupAccessibility(ll_JPSearchResultTop, true);
        AccessibilityTool.setContentDescription(ll_JPSearchResultTop, accessStr, DescriptionType.NORMAL, mContext,
                SpecialFormatCase.OR);

        AccessibilityTool.setContentDescription(tv_Fare, tv_Fare.getText().toString(), DescriptionType.BUTTON, mContext);
        AccessibilityTool.setContentDescription(tv_FLTrain, getString(R.string.talkback_jp_result_first_last_train_button), DescriptionType.BUTTON,
                mContext);
        AccessibilityTool.setContentDescription(tv_LorveLia, getString(R.string.talkback_jp_result_barrier_free_button), DescriptionType.BUTTON,
                mContext);
        AccessibilityTool.setContentDescription(tv_LorveLia, getString(R.string.talkback_jp_result_barrier_free_button), DescriptionType.BUTTON,
                mContext);
        AccessibilityTool.setContentDescription(tv_SystemMap, tv_SystemMap.getText().toString(), DescriptionType.BUTTON, mContext);
        AccessibilityTool.setContentDescription(tv_GoogleMap, tv_GoogleMap.getText().toString(), DescriptionType.BUTTON, mContext);

        AccessibilityTool.setContentDescription(reportProblemLayout.findViewById(R.id.tv_Report_problem),
                getString(R.string.talkback_report_a_problem_button), DescriptionType.NORMAL, mContext);
    }

	/**
	 * Opens storage, checks whether this exact pair of ends and POIs is already bookmarked, and
	 * wires up the toggle. The ends are keyed by getFromStationIdForBookmark and
	 * getToStationIdForBookmark, the same keys saveHistory uses.
	 */
	private void setUpBookMarkBtn() {
		storage = new HistoryStorage(this);
		alreadyBookMarked = storage.isAlreadyBookmarked(
				getFromStationIdForBookmark(), getToStationIdForBookmark(),
				fromPoiId, toPoiId);

		setBookMarked(alreadyBookMarked);

		iv_AddBookmark.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each click opens its own storage and closes it at the end; the timestamp uses
				// 'dd MMM HH:mm' with English month names.
				storage = new HistoryStorage(LRLResultPage.this);
				SimpleDateFormat formatter = new SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH);
				String currentDateTimeString = formatter.format(new Date());

				if (!alreadyBookMarked) {
					alreadyBookMarked = true;

					String fromId = getFromStationIdForBookmark();
					String toId = getToStationIdForBookmark();
					String[] fromStationName = getFromStationName(2);
					String[] toStationName = getToStationName(2);

					String flurryFromId = "";
					String flurryToId = "";
					if(!TextUtils.isEmpty(fromPoiId)) {
						flurryFromId = fromPoiId;
					} else {
						flurryFromId = fromId;
					}
					if(!TextUtils.isEmpty(toPoiId)) {
						flurryToId = toPoiId;
					} else {
						flurryToId = toId;
					}

					FlurryHelper.logAddBookmark("LR Result", flurryFromId, flurryToId);
					
					// Saves the English names joined as 'from,to', the Chinese names joined the
					// same way, the keyed ids, the POI flags and ids, and the POI names. For an
					// end without a POI the flag is false and its name fields remain unset.
					storage.saveBookMark(fromStationName[0] + "," + toStationName[0],
							fromStationName[1] + "," + toStationName[1], currentDateTimeString, false,
							fromId, 
							toId, 
							false,
							false,
							!TextUtils.isEmpty(fromPoiId),
							!TextUtils.isEmpty(toPoiId),
							fromPoiId,
							toPoiId,
							fromPoiName,
							toPoiName,
							0, 0, fromPoiName_Cn, toPoiName_Cn);

					setBookMarked(alreadyBookMarked);
				} else {
					alreadyBookMarked = false;
					// Removing deletes the entry by the same four keys used for the lookup.
					storage.deleteBookmark(
							getFromStationIdForBookmark(),
							getToStationIdForBookmark(),
							fromPoiId,
							toPoiId);
					setBookMarked(alreadyBookMarked);
				}
				storage.close();
			}
		});
	}

	/**
	 * Records this search in history, one entry per pair of ends and POIs.
	 */
	private void saveHistory() {
		try {
			// Closes the storage opened by setUpBookMarkBtn before opening a new one; any failure
			// here is only logged.
			storage.close();
		} catch (Exception e) {
			Log.e("LRLResultPage", "LRLResultPage", e);
		}

		storage = new HistoryStorage(this);
		SimpleDateFormat formatter = new SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH);
		String currentDateTimeString = formatter.format(new Date());

		// An existing entry is deleted and saved again, so either way one entry remains and it
		// carries the current timestamp. The flag read here is passed through as the fourth
		// argument.
		alreadyStoreed = storage.isAlreadyInHistory(getFromStationIdForBookmark(), getToStationIdForBookmark(),
				fromPoiId, toPoiId);

		String fromId = getFromStationIdForBookmark();
		String toId = getToStationIdForBookmark();
		String[] fromStationName = getFromStationName(2);
		String[] toStationName = getToStationName(2);

		if (!alreadyStoreed)
			storage.saveHistory(fromStationName[0] + "," + toStationName[0],
					fromStationName[1] + "," + toStationName[1], currentDateTimeString,
					alreadyStoreed,
					false,
					fromId, 
					toId, 
					false,
					false,
					!TextUtils.isEmpty(fromPoiId),
					!TextUtils.isEmpty(toPoiId),
					fromPoiId,
					toPoiId,
					fromPoiName,
					toPoiName,
					0, 0, fromPoiName_Cn, toPoiName_Cn);
		else {
			storage.deleteHistory(getFromStationIdForBookmark(), getToStationIdForBookmark(),
					fromPoiId, toPoiId);

			storage.saveHistory(fromStationName[0] + "," + toStationName[0],
					fromStationName[1] + "," + toStationName[1], currentDateTimeString,
					alreadyStoreed,
					false,
					fromId, 
					toId, 
					false,
					false,
					!TextUtils.isEmpty(fromPoiId),
					!TextUtils.isEmpty(toPoiId),
					fromPoiId,
					toPoiId,
					fromPoiName,
					toPoiName,
					0, 0, fromPoiName_Cn, toPoiName_Cn);
		}

		storage.close();
	}

	/**
	 * A light-rail id gets HistoryStorage.LR_STATION_PREFIX in front of it; a heavy-rail id is
	 * used as it is.
	 */
	private String getFromStationIdForBookmark() {
		return isFromLR ? HistoryStorage.LR_STATION_PREFIX + fromLRStationId : fromHRStationId;
	}

	/**
	 * Same keying as getFromStationIdForBookmark, applied to the destination.
	 */
	private String getToStationIdForBookmark() {
		return isToLR ? HistoryStorage.LR_STATION_PREFIX + toLRStationId : toHRStationId;
	}

	/**
	 * The icon and spoken label follow the state: the added icon with the remove label, or the add
	 * icon with the add label.
	 */
	private void setBookMarked(boolean alreadyBookMarked) {
		if (alreadyBookMarked) {
			AccessibilityTool.setContentDescription(iv_AddBookmark,
					getString(R.string.talkback_search_jp_add_bookmark_btn_remove), DescriptionType.NORMAL, mContext,
					SpecialFormatCase.OR);
			iv_AddBookmark.setImageResource(R.drawable.mtr_topbar_icon_bkmark_added);
		} else {
			AccessibilityTool.setContentDescription(iv_AddBookmark,
					getString(R.string.talkback_search_jp_add_bookmark_btn_add), DescriptionType.NORMAL, mContext,
					SpecialFormatCase.OR);
			iv_AddBookmark.setImageDrawable(getResources().getDrawable(R.drawable.mtr_topbar_icon_bkmark_add_black));
		}
	}

    /**
     * Passes every key to the base class without handling any here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends stations to the system map page through Station.writeToParcel, so only each station's
     * id, route numbers and interchange flag arrive there.
     */
    public void showRouteMap() {
        Intent intent = new Intent(this, LRSystemMapPage.class);

        Bundle bundle = new Bundle();
        bundle.putParcelableArray("stations", stations);
        bundle.putBoolean("fromIsLR", isFromLR);
        bundle.putBoolean("toIsLR", isToLR);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    /**
     * One station of the parsed light-rail leg: its id and DAO, the route lists built by
     * addRoutesStr, and links to its neighbours.
     */
    public static class Station implements Parcelable {
        String id;
        List<String> routeNumbers;
        /**
         * Only checked for null: a null value keeps the station out of the interchange check.
         */
        String[] routeLineStr;
        LRStationDAO stationDAO;
        /**
         * True when this station's route ids differ from the previous station's; addRoutesStr sets
         * it.
         */
        boolean isInterchangeStaton;
        /**
         * Route ids, sorted and without duplicates after each addRoutesStr call; routeNumbers
         * holds the part of each id before '_'.
         */
        List<String> routeIds;
        List<String> nonInterchangeRouteIds;
        List<String> interchangeRouteIds;

        List<String> nonInterchangeRouteNumbers;
        List<String> interchangeRouteNumbers;

        Station previousStation;
        Station nextStation;

        /**
         * Links itself after inPreStation by also setting that station's nextStation, and starts
         * with empty route lists and the interchange flag off.
         */
        public Station(String id, LRStationDAO stationDAO, String[] inRouteLineStr, Station inPreStation) {
            this.id = id;
            this.stationDAO = stationDAO;
            if (inRouteLineStr != null) {
                this.routeLineStr = StaticTool.copyArrayString(inRouteLineStr);
            } else {
                this.routeLineStr = null;
            }
            this.previousStation = inPreStation;
            if (inPreStation != null)
                inPreStation.nextStation = this;
            
            this.routeIds = new ArrayList<String>();
            this.routeNumbers = new ArrayList<String>();
            this.nonInterchangeRouteIds = new ArrayList<String>();
            this.interchangeRouteIds = new ArrayList<String>();

            this.nonInterchangeRouteNumbers = new ArrayList<String>();
            this.interchangeRouteNumbers = new ArrayList<String>();
            this.isInterchangeStaton = false;
        }
        
        public boolean isInterchangeStation() {
            return isInterchangeStaton;
        }
        
        public LRStationDAO getStationDAO() {
            return stationDAO;
        }
        
        /**
         * Adds one journey's '|'-separated route ids, then recomputes the interchange flag and
         * splits the routes into continuing and changed. Each id must contain '_', because the
         * part before it becomes a route number.
         */
        public void addRoutesStr(String routesStr) {
            String[] routeIdArray = routesStr.split("\\|");

            for (int i = 0; i < routeIdArray.length; i++) {
                routeIds.add(routeIdArray[i]);
                int underLineIndex = routeIdArray[i].indexOf("_");
                routeNumbers.add(routeIdArray[i].substring(0, underLineIndex));
            }

            // Sorts before removing duplicates, then applies the 614/615 ordering from
            // sortStationId.
            Collections.sort(routeIds);
            stringListRemoveDuplicateString(routeIds);
            sortStationId(routeIds);
    		
            Collections.sort(routeNumbers);

            // Recomputed on every call. The flag is true when the previous station's route ids
            // differ in count or at any position; both lists are sorted, so comparing by position
            // is enough.
            isInterchangeStaton = false;
            if (previousStation != null && routeLineStr != null) {
				if(previousStation.routeIds.size() == routeIds.size()) {
					for (int i = 0; i < routeIds.size(); i++) {
	            		if (previousStation.routeIds.get(i).equals(routeIds.get(i)) == false) {
	            			isInterchangeStaton = true;
	            			break;
	            		}
	            	}
				} else {
					isInterchangeStaton = true;
				}
            }

            // Ids also found on the previous station go to nonInterchangeRouteIds, and the rest
            // become interchangeRouteIds. Example: previous [1_a, 2_b] and this [2_b, 3_c] give
            // continuing [2_b] and change [3_c]. If nothing is left, interchangeRouteIds becomes
            // the same list object as nonInterchangeRouteIds.
            if (isInterchangeStaton) {
                List<String> tmpRouteIds = new ArrayList<String>(routeIds);
                List<String> tmpRouteIdsPreStation = new ArrayList<String>(previousStation.routeIds);

                stringListRemoveDuplicateString(tmpRouteIds);

                for (int i = 0; i < tmpRouteIds.size(); i++) {
                    for (int j = 0; j < tmpRouteIdsPreStation.size(); j++) {
                        if (tmpRouteIds.get(i).equals(tmpRouteIdsPreStation.get(j))) {
                            nonInterchangeRouteIds.add(tmpRouteIds.get(i));
                        }
                    }
                }

                for (int i = 0; i < nonInterchangeRouteIds.size(); i++) {
                    for (int j = 0; j < tmpRouteIds.size(); j++) {
                        if (tmpRouteIds.get(j).equals(nonInterchangeRouteIds.get(i))) {
                            tmpRouteIds.remove(j);
                        }
                    }
                }

                if (tmpRouteIds.isEmpty()) {
                    interchangeRouteIds = nonInterchangeRouteIds;
                } else {
                    interchangeRouteIds = tmpRouteIds;
                }
            }

            // nonInterchangeRouteIds is not cleared between calls, so ids added by earlier
            // journeys are de-duplicated here before the final sort.
            stringListRemoveDuplicateString(routeNumbers);
            stringListRemoveDuplicateString(nonInterchangeRouteIds);

            // Final sort and 614/615 reordering of each list.
            Collections.sort(routeIds);
            Collections.sort(routeNumbers);
            Collections.sort(nonInterchangeRouteIds);
            Collections.sort(interchangeRouteIds);

            sortStationId(routeIds);
            sortStationId(nonInterchangeRouteIds);
            sortStationId(interchangeRouteIds);
        }

        /**
         * Swaps an id starting with '614P' with the next id when that one starts with '614_', and
         * does the same for '615'. A plain sort puts '614P…' before '614_…' because 'P' sorts
         * before '_'; for example, ['614P_1', '614_1'] becomes ['614_1', '614P_1'].
         */
        private void sortStationId(List<String> list) {
        	int listLastIndex = list.size() - 1;

        	for(int i = 0; i < list.size(); i++) {
	        	if(list.get(i).startsWith("614P")) {
	        		if(i != listLastIndex && list.get(i + 1).startsWith("614_")) {
	        			String tmp = list.get(i + 1);
	        			list.set(i + 1, list.get(i));
	        			list.set(i, tmp);
	        		}
	        	}

	        	if(list.get(i).startsWith("615P")) {
	        		if(i != listLastIndex && list.get(i + 1).startsWith("615_")) {
	        			String tmp = list.get(i + 1);
	        			list.set(i + 1, list.get(i));
	        			list.set(i, tmp);
	        		}
	        	}
        	}
        }
        
		/**
		 * Removes later copies in place and keeps the first one. j steps back after each removal
		 * so the element that shifts into slot j is checked too; for example, [a, b, a, a] becomes
		 * [a, b].
		 */
		private void stringListRemoveDuplicateString(List<String> list) {
			for (int i = 0; i < list.size(); i++) {
				for (int j = i + 1; j < list.size(); j++) {
					if (list.get(i).equals(list.get(j))) {
						list.remove(j);
						j--;
					}
				}
			}
		}
        
        /**
         * Returns the first route id whose part before '_' equals routeNumber, or null when none
         * matches.
         */
        public String getRouteId(String routeNumber) {
            for (int i = 0; i < routeIds.size(); i++) {
            	int underLineIndex = routeIds.get(i).indexOf("_");
            	String routeNumberFromId = routeIds.get(i).substring(0, underLineIndex);
            	
            	if (routeNumberFromId.equals(routeNumber)) {
            		return routeIds.get(i);
                }
            }
            return null;
        }
        
        /**
         * Unlike addRoutesStr, returns null instead of throwing for an id without '_'.
         */
        public static String getRouteNumber(String routeId) {
        	int underLineIndex = routeId.indexOf("_");
        	if (underLineIndex < 0) {
        		return null;
        	}
        	return routeId.substring(0, underLineIndex);
        }
        
        public String getStationID() {return this.id;}

        public List<String> getStationRouteNumberList() {return this.routeNumbers;}
        
		public boolean getIsInterchangeStaton() {
			return this.isInterchangeStaton;	
		}
		
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes only the id, the route numbers and the interchange flag, in that order; the
         * Parcel constructor reads them back in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeStringList(routeNumbers);
            dest.writeByte((byte) (isInterchangeStaton ? 1 : 0));
        }

        /**
         * Raw Creator that rebuilds stations from a parcel through the Parcel constructor.
         */
        public static final Creator CREATOR = new Creator() {
            @Override
            public Station createFromParcel(Parcel in) {
                return new Station(in);
            }

            @Override
            public Station[] newArray(int size) {
                return new Station[size];
            }
        };

        /**
         * A station rebuilt here has no DAO, neighbours or route-id lists; those fields stay null.
         */
        public Station(Parcel in) {
            this.id = in.readString();
            this.routeNumbers = in.createStringArrayList();
            this.isInterchangeStaton = in.readByte() != 0;
        }
    }
}
