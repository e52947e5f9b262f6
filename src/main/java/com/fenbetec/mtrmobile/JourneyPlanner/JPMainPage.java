/*
 * Runs the journey planner screen, where the user picks an origin and a destination and then
 * starts a route search. A station can be picked from a sliding search panel (alphabetical or
 * stroke-order list, by-line expandable list, nearby-station row, or a POI search result) or by
 * tapping a station on a WebView system map and choosing from a popup menu. Every pick goes
 * through setFromStation(int) or setToStation(int). These store the ID in the shared jpFTSMgr,
 * push a JavaScript call to the map and refresh the first/last train button, while the calling
 * handler updates the visible From/To labels. The Search button checks the pair against duplicate
 * and landmark rules, then opens the result page or a prompt. curPage and nowUsing choose the list
 * mode, selectionStationID carries a map tap to the popup actions, and touchedMap stops automatic
 * map scrolling once the user has handled the map.
 */
package com.fenbetec.mtrmobile.JourneyPlanner;

import Util.AccessibilityTool;
import Util.AccessibilityTool.DescriptionType;
import Util.FlurryHelper;
import Util.LogUtil;
import Util.StaticTool;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.cp.mtr.constant.MTRConstant;
import com.cp.mtr.dao.JP;
import com.cp.mtr.db.MTRDBController;
import com.wellenor.sqlite.DatabaseManager;
import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.BaseLocationActivity;
import com.fenbetec.mtrmobile.ExpandableList.MTRBaseExpandableListAdapter;
import com.fenbetec.mtrmobile.ExpandableList.MTRBaseExpandableListAdapter.DATA_MODE;
import com.fenbetec.mtrmobile.ExpandableList.MTRBaseExpandableListAdapter.Listener4JP;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.HockeyAppLog.constant.HockeyAppEvent;
import com.fenbetec.mtrmobile.JourneyPlanner.controls.SystemMapWebView;
import com.fenbetec.mtrmobile.MTRExit.MTRExitLandmark;
import com.fenbetec.mtrmobile.MTRExit.MTRLandmarkDetailPage;
import com.fenbetec.mtrmobile.MTRLineInfoPage;
import com.fenbetec.mtrmobile.MTRMobileMenu;
import com.fenbetec.mtrmobile.MTRSearchPOIPage;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.Utils.Sorter;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.baseActivity.OnCheckPermissionResultCallback;
import com.fenbetec.mtrmobile.common.appInterface.IndexDisplay;
import com.fenbetec.mtrmobile.tools.CustomWebView;
import com.fenbetec.mtrmobile.tools.ExitDirectory;
import com.fenbetec.mtrmobile.tools.googleMap.LandmarkMap;
import com.fenbetec.mtrmobile.tools.JPFromToSelectedManager;
import com.fenbetec.mtrmobile.tools.PointOfInterestDAO;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager.RailType;
import com.fenbetec.mtrmobile.tools.StationDAO;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.StationDetailinfo.MTRLine;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.Tools.sortType;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.lang.reflect.Field;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Most state is split between view fields set up in onCreate and the selection held by jpFTSMgr.
 * The system map part works only in non-FAM layouts, so every map access first checks
 * systemMapView for null.
 */
public class JPMainPage extends BaseLocationActivity

{
    private static final String TAG = JPMainPage.class.getSimpleName();
    /**
     * Intent extra key that viewStationMore always sets to false before opening JPMorePage. It is
     * public so other classes can refer to the same key.
     */
    public static final String KEY_SHOWFOURBTN = "key_ShowFourBtn";

    /**
     * Gap in dp between a tapped point and a popup menu shown below it. getViewParams multiplies
     * it by screenDensity, so a density of 3 gives 9 px.
     */
    private static final int MENU_TOP_MARGIN = 3;
    /**
     * Divisor in getInitialScale. The WebView's measured height, times the configured scale
     * resource, is divided by this value to give the starting zoom percentage.
     */
    private static final int SYSTEM_MAP_HEIGHT = 2048;

    /**
     * Quadrant codes that showPopupMenu picks by comparing the tap with the map centre. The chosen
     * code decides which of the four arrow views is visible.
     */
    private static final int TOP_LEFT = 0;
    private static final int TOP_RIGHT = 1;
    private static final int BOTTOM_LEFT = 2;
    private static final int BOTTOM_RIGHT = 3;
    /**
     * Delay in milliseconds between a touch-up on the map and the top controls sliding back in;
     * showSystemMapControls waits this long and skips the slide if a new touch has begun.
     */
    private static final long SHOW_SEARCH_BAR_GRACEFUL_PERIOD = 1200;

    /**
     * Set true by hideSearchDialog and showSearchBarIfNecessary whenever both ends are chosen,
     * then set back to false when CheckCaseStation calls them the same station. The Search handler
     * reads it only when at least one end is a landmark exit.
     */
    public boolean checkPath = false;

    private CustomWebView cwv_Banner;
    private CustomWebView cwv_BannerJPSetFromTo;
    private RelativeLayout rl_FromStation;
    private TextView tv_FromStation;
    private RelativeLayout rl_ToStation;
    private TextView tv_ToStation;
    /**
     * Swap control. Reset hides it, and it becomes visible only after both From and To hold a
     * station ID.
     */
    private View ib_swap;
    /**
     * Bar holding the Search, Reset and first/last train buttons. Like ib_swap, it is shown only
     * when both ends are set.
     */
    private RelativeLayout rl_SearchBarJP;
    private Button btn_firstLastTrain;
    private Button btn_SearchJP;
    private Button btn_resetJP;
    private ImageButton ib_MyLocation;
    private View v_Info;
    private ImageView ib_Info;
    /**
     * Full-screen blocker made visible under the search panel and the info overlay, and hidden
     * again when either closes through back or hideSearchDialog.
     */
    private Button btn_block;

    /**
     * Floating label that shows the current group title while a station list scrolls. It is added
     * straight to the WindowManager instead of the layout, so onDestroy has to remove it.
     */
    private TextView mDialogText;
    /**
     * True while the scroll label is visible. removeWindow hides the label only when this is set
     * and then clears it.
     */
    private boolean mShowing;
    /**
     * Becomes true in the delayed runnable posted from onCreate. Until then the scroll listener
     * does not touch the label, because the label has not yet been given to the WindowManager.
     */
    private boolean mReady;
    private WindowManager mWindowManager;
    /**
     * Runnable that hides the scroll label. It is reposted 1000 ms after each scroll event and
     * posted at once when a row is clicked or the panel closes.
     */
    private RemoveWindow mRemoveWindow = new RemoveWindow();
    private Handler mHandler;
    /**
     * Title shown most recently, compared on the next scroll event before the label is made
     * visible again.
     */
    private String mPrevString = "";

    /**
     * Cleared the first time showNearbyStation actually clicks the nearby station on the map.
     * After that, later location fixes only mark the nearby station.
     */
    boolean isFirstTime = true;

    /**
     * Search panel that covers the map while a From or To station is being chosen. Its visibility
     * is what the back key and the scroll listener check.
     */
    private View v_Search;
    private ViewGroup poiSearch_keywordLayout;
    private TextView poiSearch_hintTextView;
    private TextView tv_TitleSearch;
    private View btn_Sorting;
    /**
     * Alphabetical (or, in Chinese, stroke-order) list. It is shown when nowUsing is ByA2Z, while
     * elv_MainList is shown for ByLine.
     */
    private ListView lv_station;
    private ExpandableListView elv_MainList;
    private View v_MyLocation;
    private ImageView ib_Info_station;

    /**
     * Adapter for lv_station. resetAdapter, setupSearchView and searchByInput each replace it with
     * a new instance built from freshly grouped data.
     */
    private ListByAToZAdapter a2zAdapter;
    /**
     * By-line adapter for elv_MainList. It is rebuilt in the same three places and is handed the
     * shared v_MyLocation row and mListener4JP.
     */
    MTRBaseExpandableListAdapter stationLineList;

    /**
     * Station list modes. ByA2Z and ByLine switch the two list views; ByStation appears only in
     * SignageComparator.
     */
    private static enum SearchType {ByLine, ByA2Z, ByStation}

    ;
    /**
     * Current list mode. It stays null until setupSearchView assigns it, and searchByInput does
     * nothing while it is null.
     */
    private SearchType nowUsing;

    private TextView tv_Title_NearByStation;
    private TextView tv_TheStationNearBy;
    private ImageView iv_MyLocation;

    /**
     * 1 means the by-line mode and 2 the alphabetical mode. Click handlers and the scroll listener
     * act only when it is 1 or 2, and it is never set to anything else.
     */
    private int curPage = 1;
    /**
     * Maps a localized station name to its numeric ID. setupStationIDMapping fills it, and the
     * first ID seen for a repeated name is the one kept.
     */
    private HashMap<String, Integer> stationIDMap;


    /**
     * Alphabetical groups that the scroll listener walks to find the current title. Only the ByA2Z
     * branch of searchByInput assigns it.
     */
    private List<Pair<String, List<StationDAO>>> theDatas;
    /**
     * Holder for the whole From/To selection: station IDs, landmark IDs and names, the set-from
     * and set-to landmark flags, and the AEL flags. It comes from getInstance, and onCreate and
     * onNewIntent rebuild the labels from whatever it already contains.
     */
    private JPFromToSelectedManager jpFTSMgr;

    /**
     * Exit directories found from the landmark IDs when Search is pressed. setFromStation(int) and
     * setToStation(int) clear the matching field, reset clears both, and swap exchanges them.
     */
    private ExitDirectory fromLandMarkIDselected = null;
    private ExitDirectory toLandMarkIDselected = null;
    private ImageView iv_viMap;


    /**
     * Releases what the screen attached outside its own layout. It takes the scroll label out of
     * the WindowManager, stops and destroys both ad banners, then detaches and destroys the map
     * WebView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // Reset accessibility flag
        AccessibilityTool.SKIP_CHECKING = false;

        // The label is attached only if the delayed runnable from onCreate ran and addView
        // succeeded. A null parent means there is nothing to remove.
        if (mWindowManager != null && mDialogText != null && mDialogText.getParent() != null)
            mWindowManager.removeView(mDialogText);
        if (cwv_Banner != null) {
            cwv_Banner.stopBanner();
            cwv_Banner.destroyBanner();
            cwv_Banner = null;
        }
        if (cwv_BannerJPSetFromTo != null) {
            cwv_BannerJPSetFromTo.stopBanner();
            cwv_BannerJPSetFromTo.destroyBanner();
            cwv_BannerJPSetFromTo = null;
        }

        if (systemMapView != null) {
            // The WebView is removed from its container only when it is still that container's
            // child, and only then destroyed.
            ViewGroup parentLayout = (ViewGroup) findViewById(R.id.SystemMapViewContainer);
            if (systemMapView != null) {
                if (parentLayout != null && systemMapView.getParent() == parentLayout) {
                    parentLayout.removeView(systemMapView);
                }
                // The client and picture listener are cleared before destroy so that late page or
                // picture callbacks no longer reach this activity's handlers.
                systemMapView.setWebViewClient(null);
                systemMapView.setPictureListener(null);
                systemMapView.destroy();
                systemMapView = null;
            }
        }
    }

    @Override
    protected void onStart() {
        // The tracker is set up before super.onStart and released after onStop, so it covers the
        // whole visible period.
        UserTracker.getInstance().initTracker(this);
        super.onStart();
        // Outside FAM mode, each start checks again whether a screen reader is running and turns
        // map zoom and touch gestures on or off to match.
        if (!AppConfig.ENABLE_FAM_MODE) {
            updatedDisableContentDescription();
        }
    }

    @Override
    protected void onStop() {
        UserTracker.getInstance().releaseTracker(this);
        super.onStop();
    }

    /**
     * Handles the result of the POI search opened from the search panel. A POI goes to
     * setFromToWithPOI. A plain station fills whichever side the panel title names, clears that
     * side's landmark state and stores the ID, and then hideSearchDialog closes the panel.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1001 is the request code that the keyword bar click handler passes to
        // startActivityForResult.
        if (requestCode == 1001) {
            Log.d(TAG, "Result from MTRSearchPOIPage");
            if (resultCode == RESULT_OK) {
                IndexDisplay indexDisplay = data.getParcelableExtra(MTRSearchPOIPage.INTENT_SELECTED_INDEX_DISPLAY);
                if (indexDisplay instanceof PointOfInterestDAO) {
                    PointOfInterestDAO poi = (PointOfInterestDAO) indexDisplay;
                    setFromToWithPOI(poi);
                } else if (indexDisplay instanceof StationDAO) {
                    StationDAO station = (StationDAO) indexDisplay;
                    // The title text is the only record of which side the panel is setting. The
                    // From and To click handlers write it just before the panel opens.
                    if (tv_TitleSearch.getText().toString().equals(getResources().getText(R.string.Button_set_from))) {

                        if (Tools.getIsEng()) {
                            tv_FromStation.setText(station.getStationEngName());
                            if (!AppConfig.ENABLE_FAM_MODE) {
                                tv_FromStation.setTextColor(Color.parseColor("#BC153F"));
                            }
                            tv_FromStation.setHint("");
                        } else {
                            tv_FromStation.setText(station.getStationCnName());
                            if (!AppConfig.ENABLE_FAM_MODE) {
                                tv_FromStation.setTextColor(Color.parseColor("#BC153F"));
                            }
                            tv_FromStation.setHint("");
                        }
                        // A plain station replaces any landmark on this side. The flag is cleared
                        // and the landmark ID and names are reset below, so Search will not
                        // resolve an old exit directory.
                        jpFTSMgr.setIsSetFrom(false);

                        resetFromPOIInJPMgr();
                        // The station ID comes back as a string. A non-numeric value would make
                        // parseInt throw here.
                        setFromStation(Integer.parseInt(station.getStationId()));
                    } else {
                        if (Tools.getIsEng()) {
                            tv_ToStation.setText(station.getStationEngName());
                            if (!AppConfig.ENABLE_FAM_MODE) {
                                tv_ToStation.setTextColor(Color.parseColor("#BC153F"));
                            }
                            tv_ToStation.setHint("");
                        } else {
                            tv_ToStation.setText(station.getStationCnName());
                            if (!AppConfig.ENABLE_FAM_MODE) {
                                tv_ToStation.setTextColor(Color.parseColor("#BC153F"));
                            }
                            tv_ToStation.setHint("");
                        }
                        jpFTSMgr.setIsSetTo(false);

                        resetToPOIInJPMgr();
                        setToStation(Integer.parseInt(station.getStationId()));
                    }
                }
                hideSearchDialog();
            }
        }
    }

    /**
     * Has the public void(View) shape that layout onClick attributes need. Its empty body means a
     * click on such a view does nothing.
     */
    public void emptyClick(View view) {
    }

    /**
     * Builds the screen in a fixed order. It chooses the layout, sizes the banner and maps station
     * names. Then it wires the From/To, swap, Search, Reset and first/last controls, builds the
     * search panel, info, location and map, refills the labels from jpFTSMgr, and finally may
     * locate the user.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FAM mode uses its own layout. setupSystemMapView returns early in that mode, so
        // systemMapView stays null and map calls are skipped.
        if (AppConfig.ENABLE_FAM_MODE) {
            setContentView(R.layout.jp_main_view_fam);
        } else {
            setContentView(R.layout.jp_main_view);
        }

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // Read once here. It later decides whether the user's location is requested
            // automatically.
            isFromMain = extras.getBoolean("is_from_main_page");

        }

        if (!AppConfig.ENABLE_FAM_MODE) {
            cwv_Banner = (CustomWebView) findViewById(R.id.cwv_Banner);
            DisplayMetrics metrics1 = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics1);
            float logicalDensity = getResources().getDisplayMetrics().density;
            float dpWidth = metrics1.widthPixels / logicalDensity;
            // The banner is widened only for non-tablets at least 360 dp and 1440 px wide. For
            // example, 1440 px at density 4.0 is exactly 360 dp and qualifies, while 1080 px fails
            // the pixel test whatever the density.
            if (dpWidth >= 360 && metrics1.widthPixels >= 1440 && !StaticTool.checkIsTablet(JPMainPage.this)) {
                LayoutParams lp = (LayoutParams) cwv_Banner.getLayoutParams();
                if (lp != null) {
                    lp.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                    cwv_Banner.setLayoutParams(lp);
                }
                RelativeLayout rl_Banner = (RelativeLayout) findViewById(R.id.rl_Banner);
                LayoutParams lp1 = (LayoutParams) rl_Banner.getLayoutParams();
                if (lp1 != null) {
                    lp1.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                    rl_Banner.setLayoutParams(lp1);
                }
                rl_Banner.setBackgroundResource(Tools.getIsEng() ? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360);
                // The widened banner uses the long-size ad zone from resources; every other case
                // uses the standard journey planner zone.
                cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_journey_planner_long_size));
            } else {
                cwv_Banner.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_journey_planner));
            }
        }

        // Runs before any handler needs stationIDMap. The map is keyed by names in the current
        // language, so a language change only takes effect on the next onCreate.
        setupStationIDMapping();

        // Setup HomeButton
        ImageView iv_Home = (ImageView) findViewById(R.id.iv_Home);
        iv_Home.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goHome = new Intent(JPMainPage.this, MTRMobileMenu.class);
                // CLEAR_TOP brings an existing menu instance forward and finishes the activities
                // above it, this one included.
                goHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(goHome);
            }
        });

        jpFTSMgr = JPFromToSelectedManager.getInstance();

        // Setup Dialog Text position
        mDialogText = (TextView) getLayoutInflater().inflate(R.layout.list_position, null);
        mDialogText.setVisibility(View.INVISIBLE);
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        mHandler = new Handler();
        // The runnable is deferred 10 ms so the label is added after onCreate returns. mReady
        // becomes true even if addView then fails, and that failure is only logged.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                mReady = true;

                // NOT_FOCUSABLE and NOT_TOUCHABLE keep the floating label from taking key focus or
                // touches from the lists under it.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        PixelFormat.TRANSLUCENT);

                // isShown is false both before the first add and while the label is invisible. The
                // try block also catches an add of a view that is already attached.
                if (mDialogText != null && !mDialogText.isShown()) {
                    try {
                        mWindowManager.addView(mDialogText, lp);
                    } catch (Exception ex) {
                        Log.d(TAG, "mWindowManager.addView ex:" + ex.getMessage());
                    }
                }
            }
        }, 10);

        rl_FromStation = (RelativeLayout) findViewById(R.id.rl_FromStation);
        rl_FromStation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                disableJPMainView(true);
                Map<String, String> params = new HashMap<>();
                params.put("via", "From");
                UserTracker.getInstance().trackUserAction("Train Trip Planner > Suggested Route", params);

                tv_TitleSearch.setText(R.string.Button_set_from);
                btn_block.setVisibility(View.VISIBLE);
                v_Search.setVisibility(View.VISIBLE);
                resetAdapter();
                touchedMap = false;
            }
        });
        tv_FromStation = (TextView) findViewById(R.id.tv_FromStation);
        rl_ToStation = (RelativeLayout) findViewById(R.id.rl_ToStation);
        // Same as the From handler, but the panel title is set to the To string, so later picks
        // fill the destination.
        rl_ToStation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                disableJPMainView(true);
                Map<String, String> params = new HashMap<>();
                params.put("via", "To");
                UserTracker.getInstance().trackUserAction("Train Trip Planner > Suggested Route", params);

                tv_TitleSearch.setText(R.string.Button_set_to);
                btn_block.setVisibility(View.VISIBLE);
                v_Search.setVisibility(View.VISIBLE);
                resetAdapter();
                touchedMap = false;
            }
        });
        tv_ToStation = (TextView) findViewById(R.id.tv_ToStation);
        ib_swap = findViewById(R.id.ib_swap);
        // Exchanges the ends everywhere they are kept: station IDs, set flags and landmarks in
        // jpFTSMgr, the two label texts, the local exit directories, and the map markers through
        // one JavaScript call. Label colours and hints are not exchanged.
        ib_swap.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopupMenu();
                UserTracker.getInstance().trackUserAction("Train Trip Planner > Swap button", null);
                jpFTSMgr.swapFromToStationID();

                String tempName = tv_FromStation.getText().toString();
                tv_FromStation.setText(tv_ToStation.getText().toString());
                tv_ToStation.setText(tempName);

                jpFTSMgr.swapSetFromTo();
                jpFTSMgr.swapFromToLandMark();

                if (systemMapView != null) {
                    // The IDs are inserted unquoted with %s. When an end has no ID, the script
                    // gets the literal null.
                    systemMapView.loadUrl(String.format("javascript:setFromStation(%s);setToStation(%s);", jpFTSMgr.getFromStationID(), jpFTSMgr.getToStationID()));
                }

                ExitDirectory tempselected;
                tempselected = fromLandMarkIDselected;
                fromLandMarkIDselected = toLandMarkIDselected;
                toLandMarkIDselected = tempselected;
                setUpContentDescription();
            }
        });
        rl_SearchBarJP = (RelativeLayout) findViewById(R.id.rl_SearchBarJP);
        btn_SearchJP = (Button) findViewById(R.id.btn_SearchJP);
        // Validates and starts a search. Same-named stations, or both ends on the same exit, lead
        // to showDuplicatedSelectionPrompt. With no landmark the result page opens at once. With a
        // landmark it opens only when checkPath is true.
        btn_SearchJP.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A missing end makes the tap do nothing, with no message.
                if (TextUtils.isEmpty(jpFTSMgr.getFromStationID()) || TextUtils.isEmpty(jpFTSMgr.getToStationID())) {
                    return;
                }
                // Both AEL flags are cleared first, so a value left from an earlier search cannot
                // carry over.
                jpFTSMgr.setIsFromAEL(false);
                jpFTSMgr.setIsToAEL(false);
                int from_StationId = Integer.parseInt(jpFTSMgr.getFromStationID());
                int to_StationId = Integer.parseInt(jpFTSMgr.getToStationID());

                // At most one AEL flag is set, and the origin takes precedence. From 44 to 46 sets
                // only the From flag; from 12 to 45 sets only the To flag.
                if (from_StationId == 44 || from_StationId == 45 || from_StationId == 46) {
                    jpFTSMgr.setIsFromAEL(true);
                } else if (to_StationId == 44 || to_StationId == 45 || to_StationId == 46) {
                    jpFTSMgr.setIsToAEL(true);
                }
                // The lookups are assumed to succeed for stored IDs. A null result would throw in
                // the name comparison below.
                StationDAO fromStat = StationDetailinfo.getStationData("" + from_StationId);
                StationDAO toStat = StationDetailinfo.getStationData("" + to_StationId);

                // English names are compared with spaces removed, so two different IDs that share
                // a name still count as the same station.
                if (fromStat.getStationEngName().replace(" ", "").equals(toStat.getStationEngName().replace(" ", ""))) {
                    showDuplicatedSelectionPrompt();
                } else {
                    final DatabaseManager dbMgr = DatabaseManager.getInstance();
                    // A stored landmark ID is turned into an ExitDirectory. If the lookup returns
                    // null, the field keeps whatever value it had before.
                    if (!TextUtils.isEmpty(jpFTSMgr.getFromLandMarkID())) {
                        ExitDirectory e = PointOfInterestManager.getInstance().getExitDirectoryByPoiID(dbMgr, jpFTSMgr.getFromLandMarkID());
                        if (e != null) {
                            fromLandMarkIDselected = e;
                            LogUtil.Debug(TAG, "fromLandMarkIDselected = " + fromLandMarkIDselected.NameEng
                                    + " id = " + Arrays.toString(fromLandMarkIDselected.ThreadIDs)
                                    + " station = " + Arrays.toString(fromLandMarkIDselected.StationIDs));
                        }
                    }
                    if (!TextUtils.isEmpty(jpFTSMgr.getToLandMarkID())) {
                        ExitDirectory e = PointOfInterestManager.getInstance().getExitDirectoryByPoiID(dbMgr, jpFTSMgr.getToLandMarkID());
                        if (e != null) {
                            toLandMarkIDselected = e;
                            LogUtil.Debug(TAG, "toLandMarkIDselected = " + toLandMarkIDselected.NameEng
                                    + " id = " + Arrays.toString(toLandMarkIDselected.ThreadIDs)
                                    + " station = " + Arrays.toString(toLandMarkIDselected.StationIDs));
                        }
                    }
                    // Neither end is a landmark exit, so this is a plain station-to-station
                    // search.
                    if (fromLandMarkIDselected == null && toLandMarkIDselected == null) {
                        Intent intent = new Intent(getApplicationContext(), JPSearchResultPage.class);
                        Log.i("error", "error from_StationId " + jpFTSMgr.getFromStationID());
                        Log.i("error", "error to_StationId " + jpFTSMgr.getToStationID());
                        Log.i("error", "error fromAELStation" + jpFTSMgr.getIsFromAEL());
                        Log.i("error", "error toAELStation" + jpFTSMgr.getIsToAEL());
                        Log.i("error", "error isSetFrom" + jpFTSMgr.getIsSetFrom());
                        Log.i("error", "error isSetTo" + jpFTSMgr.getIsSetTo());
                        Log.i("error", "error fromLandMarkID" + jpFTSMgr.getFromLandMarkID());
                        Log.i("error", "error toLandMarkID" + jpFTSMgr.getToLandMarkID());
                        Log.i("error", "error fromLandMarkName" + jpFTSMgr.getFromLandMarkName());
                        Log.i("error", "error toLandMarkName" + jpFTSMgr.getToLandMarkName());
                        Log.i("error", "error fromLandMarkName_cn" + jpFTSMgr.getFromLandMarkName_cn());
                        Log.i("error", "error toLandMarkName_cn" + jpFTSMgr.getToLandMarkName_cn());
                        // Tracking records the landmark ID for an end when one is set, and
                        // otherwise that end's station ID.
                        Map<String, String> params = new HashMap<>();
                        if (!TextUtils.isEmpty(jpFTSMgr.getFromLandMarkID())) {
                            params.put("set_from", jpFTSMgr.getFromLandMarkID());
                        } else {
                            params.put("set_from", jpFTSMgr.getFromStationID());
                        }
                        if (!TextUtils.isEmpty(jpFTSMgr.getToLandMarkID())) {
                            params.put("set_to", jpFTSMgr.getToLandMarkID());
                        } else {
                            params.put("set_to", jpFTSMgr.getToStationID());
                        }
                        UserTracker.getInstance().trackUserAction("Train Trip Planner > Search", params);
                        // The properties map from getProperties is filled in place and is not
                        // passed to trackEvent.
                        HashMap<String, String> eventProperties = HockeyAppLogManager.getInstance().getProperties();
                        eventProperties.put("Trigger", "HR");
                        // Source and Destination use the landmark name when there is one, and
                        // otherwise the station alias.
                        eventProperties.put("Source", (jpFTSMgr.getFromLandMarkName() != null) ? jpFTSMgr.getFromLandMarkName() : fromStat.getStationALIAS());
                        eventProperties.put("SourceStation", fromStat.getStationALIAS());
                        eventProperties.put("Destination", (jpFTSMgr.getToLandMarkName() != null) ? jpFTSMgr.getToLandMarkName() : toStat.getStationALIAS());
                        eventProperties.put("DestinationStation", toStat.getStationALIAS());
                        HockeyAppLogManager.getInstance().trackEvent(HockeyAppEvent.TRAIN_TRIP_PLANNER);
                        // The intent has no extras. The chosen ends reach the next page only
                        // through jpFTSMgr.
                        startActivity(intent);
                    } else if (fromLandMarkIDselected != null && toLandMarkIDselected != null
                            && Arrays.equals(fromLandMarkIDselected.ThreadIDs, toLandMarkIDselected.ThreadIDs)
                            && Arrays.equals(fromLandMarkIDselected.StationIDs, toLandMarkIDselected.StationIDs)) {

                        showDuplicatedSelectionPrompt();

                    } else if (checkPath) {
                        Intent intent = new Intent(getApplicationContext(), JPSearchResultPage.class);

                        Log.i("error", "short error from_StationId " + jpFTSMgr.getFromStationID());
                        Log.i("error", "short error to_StationId " + jpFTSMgr.getToStationID());
                        Log.i("error", "short error fromAELStation" + jpFTSMgr.getIsFromAEL());
                        Log.i("error", "short error toAELStation" + jpFTSMgr.getIsToAEL());
                        Log.i("error", "short error isSetFrom" + jpFTSMgr.getIsSetFrom());
                        Log.i("error", "short error isSetTo" + jpFTSMgr.getIsSetTo());
                        Log.i("error", "short error fromLandMarkID" + jpFTSMgr.getFromLandMarkID());
                        Log.i("error", "short error toLandMarkID" + jpFTSMgr.getToLandMarkID());
                        Log.i("error", "short error fromLandMarkName" + jpFTSMgr.getFromLandMarkName());
                        Log.i("error", "short error toLandMarkName" + jpFTSMgr.getToLandMarkName());
                        Log.i("error", "short error fromLandMarkName_cn" + jpFTSMgr.getFromLandMarkName_cn());
                        Log.i("error", "short error toLandMarkName_cn" + jpFTSMgr.getToLandMarkName_cn());
                        Map<String, String> params = new HashMap<>();
                        if (!TextUtils.isEmpty(jpFTSMgr.getFromLandMarkID())) {
                            params.put("set_from", jpFTSMgr.getFromLandMarkID());
                        } else {
                            params.put("set_from", jpFTSMgr.getFromStationID());
                        }
                        if (!TextUtils.isEmpty(jpFTSMgr.getToLandMarkID())) {
                            params.put("set_to", jpFTSMgr.getToLandMarkID());
                        } else {
                            params.put("set_to", jpFTSMgr.getToStationID());
                        }
                        UserTracker.getInstance().trackUserAction("Train Trip Planner > Search", params);
                        HashMap<String, String> eventProperties = HockeyAppLogManager.getInstance().getProperties();
                        eventProperties.put("Trigger", "HR");
                        eventProperties.put("Source", (jpFTSMgr.getFromLandMarkName() != null) ? jpFTSMgr.getFromLandMarkName() : fromStat.getStationALIAS());
                        eventProperties.put("SourceStation", fromStat.getStationALIAS());
                        eventProperties.put("Destination", (jpFTSMgr.getToLandMarkName() != null) ? jpFTSMgr.getToLandMarkName() : toStat.getStationALIAS());
                        eventProperties.put("DestinationStation", toStat.getStationALIAS());
                        HockeyAppLogManager.getInstance().trackEvent(HockeyAppEvent.TRAIN_TRIP_PLANNER);
                        startActivity(intent);
                    } else {
                        showDuplicatedSelectionPrompt();
                    }
                }
            }
        });
        btn_resetJP = (Button) findViewById(R.id.btn_resetJP);
        // Clears the whole selection. The manager, local exit directories, labels and hints, the
        // search bar, the swap control and the map markers (through reset()) are all reset, and
        // then the accessibility text is updated.
        btn_resetJP.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ib_swap.setVisibility(View.GONE);
                jpFTSMgr.clear();
                UserTracker.getInstance().trackUserAction("Train Trip Planner > Reset", null);
                toLandMarkIDselected = null;
                fromLandMarkIDselected = null;
                tv_FromStation.setText("");
                tv_FromStation.setHint(R.string.Label_Select_Station_or_Exit);
                tv_FromStation.setBackgroundColor(Color.TRANSPARENT);
                tv_ToStation.setText("");
                tv_ToStation.setHint(R.string.Label_Select_Station_or_Exit);
                tv_ToStation.setBackgroundColor(Color.TRANSPARENT);
                rl_SearchBarJP.setVisibility(View.GONE);
                ib_swap.setVisibility(View.GONE);

                if (systemMapView != null) {
                    systemMapView.loadUrl("javascript:reset()");
                }
                setUpContentDescription();
            }
        });

        btn_firstLastTrain = (Button) findViewById(R.id.btn_firstLastTrain);
        btn_firstLastTrain.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The IDs are read at click time because onProceed may run only after the database
                // check completes.
                final String from_StationId = jpFTSMgr.getFromStationID();
                final String to_StationId = jpFTSMgr.getToStationID();

                Tools.checkHRFirstLastTrainDB(JPMainPage.this, new Tools.ForceOrSoftUpdateCheckListener() {

                    @Override
                    public void onProceed() {
                        FlurryHelper.logFlurryFirstLastTrain("JP");
                        Intent intent = new Intent(JPMainPage.this, JPFirstLastTrainActivity.class);
                        intent.putExtra("KEY_FORM_STATION_ID", from_StationId);
                        intent.putExtra("KEY_TO_STATION_ID", to_StationId);
                        JPMainPage.this.startActivity(intent);
                    }
                });
            }
        });

        // Must be assigned before the From/To handlers or the back key use it. setupSearchView
        // does not use it.
        btn_block = (Button) findViewById(R.id.btn_block);
        // setupSearchView also calls StationDetailinfo.setup. It must therefore run before the
        // label refill below, which looks up station names by ID.
        setupSearchView();
        setupInfoView();
        setupMyLocation();

        setupSystemMapView();

        // Refills the labels from jpFTSMgr. A side flagged as a landmark shows the landmark name;
        // otherwise a side with an ID shows that station's name in the current language.
        try {
            String stationID = jpFTSMgr.getFromStationID();
            if (jpFTSMgr.getIsSetFrom()) {
                tv_FromStation.setText(Tools.getIsEng() ? jpFTSMgr.getFromLandMarkName() : jpFTSMgr.getFromLandMarkName_cn());
                if (!AppConfig.ENABLE_FAM_MODE) {
                    tv_FromStation.setTextColor(Color.parseColor("#BC153F"));
                }
                tv_FromStation.setHint("");
            } else if (!TextUtils.isEmpty(stationID)) {
                tv_FromStation.setText(Tools.getIsEng() ? StationDetailinfo.getStationName_EN(stationID) : StationDetailinfo.getStationName_ZH(stationID));
                if (!AppConfig.ENABLE_FAM_MODE) {
                    tv_FromStation.setTextColor(Color.parseColor("#BC153F"));
                }
                tv_FromStation.setHint("");
            }

            stationID = jpFTSMgr.getToStationID();
            if (jpFTSMgr.getIsSetTo()) {
                tv_ToStation.setText(Tools.getIsEng() ? jpFTSMgr.getToLandMarkName() : jpFTSMgr.getToLandMarkName_cn());
                if (!AppConfig.ENABLE_FAM_MODE) {
                    tv_ToStation.setTextColor(Color.parseColor("#BC153F"));
                }
                tv_ToStation.setHint("");
            } else if (!TextUtils.isEmpty(stationID)) {
                tv_ToStation.setText(Tools.getIsEng() ? StationDetailinfo.getStationName_EN(stationID) : StationDetailinfo.getStationName_ZH(stationID));
                if (!AppConfig.ENABLE_FAM_MODE) {
                    tv_ToStation.setTextColor(Color.parseColor("#BC153F"));
                }
                tv_ToStation.setHint("");
            }
        } catch (Exception e) {
            LogUtil.Debug(TAG, e.getMessage());
            jpFTSMgr.setIsSetFrom(false);
            jpFTSMgr.setIsSetTo(false);
            Log.i(TAG, "Normal flow");

            jpFTSMgr.setFromLandMarkName(null);
            jpFTSMgr.setToLandMarkName(null);

            jpFTSMgr.setFromLandMarkID(null);
            jpFTSMgr.setToLandMarkID(null);

            fromLandMarkIDselected = null;
            toLandMarkIDselected = null;
        }
        // The location is requested automatically only without a screen reader, when started from
        // the main page, and with GPS permission. setEnableLocationDialog(false) is called before
        // that request.
        if (!AccessibilityTool.checkIsRunning(this)) {
            if (isFromMain && baseActivity.isGPSGranted(this)) {
                setEnableLocationDialog(false);
                locateMyself();
            }
        }
        // With a screen reader running, the search bar is shown here, without waiting for the map
        // page to finish loading.
        if (AccessibilityTool.checkIsRunning(this)) {
            showSearchBarIfNecessary();
        }
        setUpContentDescription();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map image is chosen again on every resume from the mode the update manager reports
        // at that moment.
        setUpVIMap();
    }

    /**
     * Rebuilds the alphabetical and by-line adapters. It collects every distinct first character
     * across all routes, sorts them with the collator, then fills each group with its stations,
     * deduplicated and sorted. The fields get the new adapters, but neither list view is attached
     * to them here.
     */
    private void resetAdapter() {

        List<Pair<String, List<StationDAO>>> TheDatas = new ArrayList<Pair<String, List<StationDAO>>>();

        List<String> theFirstChar = new ArrayList<String>();
        List<StationDAO> mtr_Station_Data;

        StationDAO[][] mtr_Station = StationDetailinfo.Route;

        for (int i = 0; i < mtr_Station.length; i++) {
            for (int j = 0; j < mtr_Station[i].length; j++) {
                // A character is added only if no earlier route station starts with it. With names
                // Alpha, Beta, Apex, the list ends as A, B.
                boolean needAdd = true;
                for (int k = 0; k < theFirstChar.size(); k++) {
                    if (Tools.getIsEng()) {
                        // substring(0, 1) assumes every station name is non-empty; an empty name
                        // would throw.
                        if (mtr_Station[i][j].getStationEngName().substring(0, 1).equals(theFirstChar.get(k))) {
                            needAdd = false;
                            break;
                        }
                    } else {
                        if (mtr_Station[i][j].getStationCnName().substring(0, 1).equals(theFirstChar.get(k))) {
                            needAdd = false;
                            break;
                        }
                    }
                }
                if (needAdd) {
                    if (Tools.getIsEng()) {
                        theFirstChar.add(mtr_Station[i][j].getStationEngName().substring(0, 1));
                    } else {
                        theFirstChar.add(mtr_Station[i][j].getStationCnName().substring(0, 1));
                    }
                }
            }
        }

        Collections.sort(theFirstChar, new firstCharComparator());

        for (int k = 0; k < theFirstChar.size(); k++) {
            mtr_Station_Data = new ArrayList<StationDAO>();

            for (int i = 0; i < mtr_Station.length; i++) {
                for (int j = 0; j < mtr_Station[i].length; j++) {
                    if (Tools.getIsEng()) {
                        if (mtr_Station[i][j].getStationEngName().substring(0, 1).equals(theFirstChar.get(k))) {
                            boolean needAdd = true;
                            for (int l = 0; l < mtr_Station_Data.size(); l++) {
                                // English duplicates are found by exact name. The Chinese branch
                                // below instead skips a station whose name is contained in one
                                // already added: with "AB" added first, "A" is skipped, but in the
                                // other order both stay.
                                if (mtr_Station_Data.get(l).getStationEngName().equals(mtr_Station[i][j].getStationEngName())) {
                                    needAdd = false;
                                    break;
                                }
                            }

                            if (needAdd)
                                mtr_Station_Data.add(mtr_Station[i][j]);
                        }
                    } else {
                        if (mtr_Station[i][j].getStationCnName().substring(0, 1).equals(theFirstChar.get(k))) {
                            boolean needAdd = true;
                            for (int l = 0; l < mtr_Station_Data.size(); l++) {
                                if (mtr_Station_Data.get(l).getStationCnName().indexOf(mtr_Station[i][j].getStationCnName()) != -1) {
                                    needAdd = false;
                                    break;
                                }
                            }

                            if (needAdd)
                                mtr_Station_Data.add(mtr_Station[i][j]);
                        }
                    }
                }
            }
            Collections.sort(mtr_Station_Data, new stationComparator());
            TheDatas.add(new Pair<String, List<StationDAO>>(theFirstChar.get(k), mtr_Station_Data));
        }
        // In Chinese, the first-character grouping is replaced completely by stroke-order groups.
        if (!Tools.getIsEng()) {
            TheDatas = prepareChineseStationListInStrokeOrder();
        }
        a2zAdapter = new ListByAToZAdapter(TheDatas);
        // The line data is stored in forLineUseDatas, which searchByInput reuses when it rebuilds
        // the by-line adapter.
        forLineUseDatas = Tools.getForLineUseData_WF(getApplicationContext(), Tools.PageType.LorveLia);
        stationLineList = new MTRBaseExpandableListAdapter(forLineUseDatas, DATA_MODE.STATION, mListener4JP, v_MyLocation, this);
    }

    /**
     * Builds the search panel. It sizes its banner, wires POI search and the sort toggle, loads
     * station data, and prepares the nearby-station row. It then builds both adapters, chooses the
     * first list mode from the language and the saved sort preference, and attaches the lists.
     */
    private void setupSearchView() {
        v_Search = findViewById(R.id.v_Search);
        cwv_BannerJPSetFromTo = (CustomWebView) v_Search.findViewById(R.id.cwv_BannerJPSetFromTo);
        DisplayMetrics metrics1 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics1);
        float logicalDensity = getResources().getDisplayMetrics().density;
        float dpWidth = metrics1.widthPixels / logicalDensity;
        // Unlike the main banner in onCreate, this banner is widened only when checkIsTablet
        // returns true, together with the same width tests.
        if (dpWidth >= 360 && metrics1.widthPixels >= 1440 && StaticTool.checkIsTablet(JPMainPage.this)) {
            LayoutParams lp = (LayoutParams) cwv_BannerJPSetFromTo.getLayoutParams();
            if (lp != null) {
                lp.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                cwv_BannerJPSetFromTo.setLayoutParams(lp);
            }
            RelativeLayout rl_Banner = (RelativeLayout) v_Search.findViewById(R.id.rl_Banner);
            LayoutParams lp1 = (LayoutParams) rl_Banner.getLayoutParams();
            if (lp1 != null) {
                lp1.width = (int) getResources().getDimension(R.dimen.ad_banner_width_longer_size);
                rl_Banner.setLayoutParams(lp1);
            }
            rl_Banner.setBackgroundResource(Tools.getIsEng() ? R.drawable.mtr_banner_eng_360 : R.drawable.mtr_banner_chi_360);
            cwv_BannerJPSetFromTo.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_journey_planner_long_size));
        } else {
            cwv_BannerJPSetFromTo.setupAsAdBanner(mContext, getResources().getInteger(R.integer.ads_zone_journey_planner));
        }

        poiSearch_keywordLayout = (ViewGroup) findViewById(R.id.poiSearch_keywordLayout);
        // Opens POI search for HR stations and signage, using request code 1001. INTENT_IS_FROM
        // sends the From landmark flag, not which side the panel is setting.
        poiSearch_keywordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goSearch = new Intent(JPMainPage.this, MTRSearchPOIPage.class);
                goSearch.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                goSearch.putExtra(MTRSearchPOIPage.INTENT_SIGNAGE_TYPE_ID, PointOfInterestManager.POIType.POITypeSignageAndPOI);
                goSearch.putExtra(MTRSearchPOIPage.INTENT_RAIL_TYPE, PointOfInterestManager.RailType.RailTypeHR);
                goSearch.putExtra(MTRSearchPOIPage.INTENT_IS_FROM, jpFTSMgr.getIsSetFrom());
                startActivityForResult(goSearch, 1001);
            }
        });
        poiSearch_hintTextView = (TextView) findViewById(R.id.poiSearch_hintTextView);
        poiSearch_hintTextView.setText(getString(R.string.Label_SearchBar_PlaceHolder_JP));

        tv_TitleSearch = (TextView) findViewById(R.id.tv_TitleSearch);
        btn_Sorting = findViewById(R.id.tv_Sort);
        // Toggles the sort order. It works out the current mode, switches to the other one, saves
        // it, updates curPage, shows a toast, swaps the visible list and rebuilds through
        // searchByInput.
        btn_Sorting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default is alphabetical in English and by line in Chinese. The first saved
                // entry naming either kind overrides it, and entries naming neither are skipped.
                nowUsing = Tools.getIsEng() ? SearchType.ByA2Z : SearchType.ByLine;
                List<String> sortMethod = Tools.getSortMethod(mContext);
                if (curPage == 1 || curPage == 2) {
                    for (int j = 0; j < sortMethod.size(); j++) {
                        if (sortMethod.get(j).equals(sortType.kAlphabetic.name())) {
                            nowUsing = SearchType.ByA2Z;
                            break;
                        } else if (sortMethod.get(j).equals(sortType.kLine.name())) {
                            nowUsing = SearchType.ByLine;
                            break;
                        }
                    }
                    // Line mode switches to alphabetical and the opposite. searchByInput then
                    // reads the saved preference again, so the value just stored decides the list
                    // that appears.
                    if (nowUsing == SearchType.ByLine) {
                        Map<String, String> params = new HashMap<>();
                        params.put("by", "Alphabetically");
                        UserTracker.getInstance().trackUserAction("Train Trip Planner > Sort", params);
                        nowUsing = SearchType.ByA2Z;
                        Tools.setSortMethod(mContext, sortType.kAlphabetic);
                        curPage = 2;
                        showToast(JPMainPage.this, R.string.sort_alphabetical);
                    } else {
                        Map<String, String> params = new HashMap<>();
                        params.put("by", "Line");
                        UserTracker.getInstance().trackUserAction("Train Trip Planner > Sort", params);
                        nowUsing = SearchType.ByLine;
                        Tools.setSortMethod(mContext, sortType.kLine);
                        showToast(JPMainPage.this, R.string.sort_by_line);
                        curPage = 1;
                    }
                    if (SearchType.ByA2Z == nowUsing) {
                        lv_station.setVisibility(View.VISIBLE);
                        elv_MainList.setVisibility(View.GONE);
                    } else {
                        lv_station.setVisibility(View.GONE);
                        elv_MainList.setVisibility(View.VISIBLE);
                    }
                    searchByInput();
                }
                setUpContentDescription();
            }
        });
        lv_station = (ListView) findViewById(R.id.lv_station);

        // Station data is loaded here from the station database. Every later call to
        // StationDetailinfo, including getAllStation below, depends on it.
        StationDetailinfo.setup(getApplicationContext(), Tools.getMTRDB(getApplicationContext()).allStationsByStationID());

        // One nearby-station row serves as the header of lv_station and is also given to the
        // by-line adapter. Click handlers recognise it by identity.
        v_MyLocation = getLayoutInflater().inflate(R.layout.mtr_station_list_mylocation, null);
        tv_Title_NearByStation = (TextView) v_MyLocation.findViewById(R.id.tv_Nearby_Title);
        tv_TheStationNearBy = (TextView) v_MyLocation.findViewById(R.id.tv_Name);
        iv_MyLocation = (ImageView) v_MyLocation.findViewById(R.id.iv_MyLocation);

        // A location from an earlier fix may already exist. getNearStation returns -1 when no
        // station is found, and then the row shows the dimmed prompt.
        if (Tools.currentLocation != null) {
            int station_ID = Tools.getNearStation(Tools.currentLocation);
            if (station_ID != -1) {
                if (Tools.getIsEng()) {
                    tv_TheStationNearBy.setText(StationDetailinfo.getStationName_EN("" + station_ID));
                } else {
                    tv_TheStationNearBy.setText(StationDetailinfo.getStationName_ZH("" + station_ID));
                }
                // The tag holds the nearby station ID as a string. Group and item clicks read it
                // back, and it stays null until a station is found.
                v_MyLocation.setTag("" + station_ID);
                iv_MyLocation.setImageResource(R.drawable.txtsearch_icon_location);
                setContentDescriptionNearByStation(true);
            } else {
                tv_TheStationNearBy.setText(R.string.press_get_location);
                tv_TheStationNearBy.setTextColor(Color.rgb(127, 127, 127));
                iv_MyLocation.setImageResource(R.drawable.txtsearch_icon_location_dim);
                setContentDescriptionNearByStation(false);
            }
            // The header is added here only when a location exists, but searchByInput removes and
            // adds it again in every mode.
            lv_station.addHeaderView(v_MyLocation);
        } else {
            tv_TheStationNearBy.setText(R.string.press_get_location);
            tv_TheStationNearBy.setTextColor(Color.rgb(127, 127, 127));
            iv_MyLocation.setImageResource(R.drawable.txtsearch_icon_location_dim);
            setContentDescriptionNearByStation(false);
        }

        // Station arrays and route list, both indexed by line. The by-line scroll title and
        // getStationList read them.
        mtr_Stations = StationDetailinfo.getAllStation(Tools.getIsEng());
        theLines = StationDetailinfo.getAllRoute(Tools.getIsEng());

        // Builds the same first-character groups as resetAdapter, with the same deduplication
        // rules, for the first alphabetical adapter.
        List<Pair<String, List<StationDAO>>> TheDatas = new ArrayList<Pair<String, List<StationDAO>>>();

        List<String> theFirstChar = new ArrayList<String>();
        List<StationDAO> mtr_Station_Data;

        StationDAO[][] mtr_Station = StationDetailinfo.Route;

        for (int i = 0; i < mtr_Station.length; i++) {
            for (int j = 0; j < mtr_Station[i].length; j++) {
                boolean needAdd = true;
                for (int k = 0; k < theFirstChar.size(); k++) {
                    if (Tools.getIsEng()) {
                        if (mtr_Station[i][j].getStationEngName().substring(0, 1).equals(theFirstChar.get(k))) {
                            needAdd = false;
                            break;
                        }
                    } else {
                        if (mtr_Station[i][j].getStationCnName().substring(0, 1).equals(theFirstChar.get(k))) {
                            needAdd = false;
                            break;
                        }
                    }
                }
                if (needAdd) {
                    if (Tools.getIsEng()) {
                        theFirstChar.add(mtr_Station[i][j].getStationEngName().substring(0, 1));
                    } else {
                        theFirstChar.add(mtr_Station[i][j].getStationCnName().substring(0, 1));
                    }
                }
            }
        }

        Collections.sort(theFirstChar, new firstCharComparator());

        for (int k = 0; k < theFirstChar.size(); k++) {
            mtr_Station_Data = new ArrayList<StationDAO>();

            for (int i = 0; i < mtr_Station.length; i++) {
                for (int j = 0; j < mtr_Station[i].length; j++) {
                    if (Tools.getIsEng()) {
                        if (mtr_Station[i][j].getStationEngName().substring(0, 1).equals(theFirstChar.get(k))) {
                            boolean needAdd = true;
                            for (int l = 0; l < mtr_Station_Data.size(); l++) {
                                if (mtr_Station_Data.get(l).getStationEngName().equals(mtr_Station[i][j].getStationEngName())) {
                                    needAdd = false;
                                    break;
                                }
                            }

                            if (needAdd)
                                mtr_Station_Data.add(mtr_Station[i][j]);
                        }
                    } else {
                        if (mtr_Station[i][j].getStationCnName().substring(0, 1).equals(theFirstChar.get(k))) {
                            boolean needAdd = true;
                            for (int l = 0; l < mtr_Station_Data.size(); l++) {
                                if (mtr_Station_Data.get(l).getStationCnName().indexOf(mtr_Station[i][j].getStationCnName()) != -1) {
                                    needAdd = false;
                                    break;
                                }
                            }

                            if (needAdd)
                                mtr_Station_Data.add(mtr_Station[i][j]);
                        }
                    }
                }
            }
            Collections.sort(mtr_Station_Data, new stationComparator());
            TheDatas.add(new Pair<String, List<StationDAO>>(theFirstChar.get(k), mtr_Station_Data));
        }
        if (!Tools.getIsEng()) {
            TheDatas = prepareChineseStationListInStrokeOrder();
        }
        a2zAdapter = new ListByAToZAdapter(TheDatas);
        forLineUseDatas = Tools.getForLineUseData_WF(getApplicationContext(), Tools.PageType.LorveLia);
        stationLineList = new MTRBaseExpandableListAdapter(forLineUseDatas, DATA_MODE.STATION, mListener4JP, v_MyLocation, this);

        // curPage is set from the language only. The saved sort preference below can still change
        // nowUsing, and searchByInput later brings curPage into line with it.
        if (Tools.getIsEng()) {
            nowUsing = SearchType.ByA2Z;
            curPage = 2;
        } else {
            nowUsing = SearchType.ByLine;
            curPage = 1;
        }
        List<String> sortMethod = Tools.getSortMethod(mContext);
        for (int j = 0; j < sortMethod.size(); j++) {
            if (sortMethod.get(j).equals(sortType.kAlphabetic.name())) {
                nowUsing = SearchType.ByA2Z;
                break;
            } else if (sortMethod.get(j).equals(sortType.kLine.name())) {
                nowUsing = SearchType.ByLine;
                break;
            }
        }

        lv_station.setFastScrollEnabled(true);
        lv_station.setOnScrollListener(mOnScrollListener);
        lv_station.setAdapter(a2zAdapter);
        lv_station.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemClickListItem(view, position);
            }
        });

        elv_MainList = (ExpandableListView) findViewById(R.id.elv_MainList);
        elv_MainList.setOnScrollListener(mOnScrollListener);
        elv_MainList.setAdapter(stationLineList);
        // A click on the nearby-station group header in the by-line list sets that station on the
        // side the panel is choosing. Without a known station it asks for location permission and
        // a fix instead. Returning false keeps the default expand and collapse.
        elv_MainList.setOnGroupClickListener(new OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView theview, View view, int groupPosition, long id) {
                if (view == v_MyLocation) {
                    // When no station was ever found, the tag is null. Every null result from this
                    // lookup goes to the location request branch.
                    StationDAO theStationData = StationDetailinfo.getStationData((String) v_MyLocation.getTag());
                    if (theStationData != null) {
                        if (tv_TitleSearch.getText().toString().equals(getResources().getText(R.string.Button_set_from))) {
                            if (Tools.getIsEng()) {
                                tv_FromStation.setText(theStationData.getStationEngName());
                                if (!AppConfig.ENABLE_FAM_MODE) {
                                    tv_FromStation.setTextColor(Color.parseColor("#BC153F"));
                                }
                                tv_FromStation.setHint("");
                            } else {
                                tv_FromStation.setText(theStationData.getStationCnName());
                                if (!AppConfig.ENABLE_FAM_MODE) {
                                    tv_FromStation.setTextColor(Color.parseColor("#BC153F"));
                                }
                                tv_FromStation.setHint("");
                            }
                            setFromStation(theStationData.getStationID());

                            Map<String, String> params = new HashMap<>();
                            params.put("id", theStationData.getStationId());
                            UserTracker.getInstance().trackUserAction("Train Trip Planner > Set From", params);

                            // The landmark flag and ID are cleared after setFromStation, which
                            // stores only the station ID.
                            jpFTSMgr.setIsSetFrom(false);
                            jpFTSMgr.setFromLandMarkID(null);
                        }

                        if (tv_TitleSearch.getText().toString().equals(getResources().getText(R.string.Button_set_to))) {
                            if (Tools.getIsEng()) {
                                tv_ToStation.setText(theStationData.getStationEngName());
                                if (!AppConfig.ENABLE_FAM_MODE) {
                                    tv_ToStation.setTextColor(Color.parseColor("#BC153F"));
                                }
                                tv_ToStation.setHint("");
                            } else {
                                tv_ToStation.setText(theStationData.getStationCnName());
                                if (!AppConfig.ENABLE_FAM_MODE) {
                                    tv_ToStation.setTextColor(Color.parseColor("#BC153F"));
                                }
                                tv_ToStation.setHint("");
                            }
                            setToStation(theStationData.getStationID());

                            Map<String, String> params = new HashMap<>();
                            params.put("id", theStationData.getStationId());
                            UserTracker.getInstance().trackUserAction("Train Trip Planner > Set To", params);

                            jpFTSMgr.setIsSetTo(false);
                            jpFTSMgr.setToLandMarkID(null);
                        }

                        hideSearchDialog();
                    } else {
                        FlurryHelper.logGPS("JP List > Map");
                        setEnableLocationDialog(true);
                        checkPermissionAccessFineLoc(new OnCheckPermissionResultCallback() {
                            @Override
                            public void onCheckPermissionResult(boolean isGranted) {
                                if (isGranted) {
                                    // If requestLocation returns false, empty message -2 goes to
                                    // gpsHandler.
                                    if (!requestLocation()) {
                                        gpsHandler.sendEmptyMessage(-2);
                                    }
                                }
                            }
                        });
                    }
                }
                return false;
            }
        });
        // searchByInput attaches adapters for the chosen mode, and the visibility lines below then
        // show the matching list.
        searchByInput();
        if (SearchType.ByA2Z == nowUsing) {
            lv_station.setVisibility(View.VISIBLE);
            elv_MainList.setVisibility(View.GONE);
        } else {
            lv_station.setVisibility(View.GONE);
            elv_MainList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles a tap in lv_station. The scroll label is hidden at once. A station row sets the
     * panel's side, and the header row sets the nearby station or asks for a location. Group
     * heading rows do nothing.
     */
    private void onItemClickListItem(View view, int position) {
        mHandler.removeCallbacks(mRemoveWindow);
        mHandler.post(mRemoveWindow);
        if ((curPage == 1 || curPage == 2)) {
            StationDAO theData;
            // With a header added, ListView.getAdapter returns a wrapper that counts the header.
            // Position 0 is the header (null data), position 1 is ListByAToZAdapter position 0,
            // the first heading (null), and position 2 is the first station.
            theData = (StationDAO) lv_station.getAdapter().getItem(position);
            if (theData != null) {
                if (tv_TitleSearch.getText().toString().equals(getResources().getText(R.string.Button_set_from))) {
                    if (Tools.getIsEng()) {
                        tv_FromStation.setText(theData.getStationEngName());
                        if (!AppConfig.ENABLE_FAM_MODE) {
                            tv_FromStation.setTextColor(Color.parseColor("#BC153F"));
                        }
                        tv_FromStation.setHint("");
                    } else {
                        tv_FromStation.setText(theData.getStationCnName());
                        if (!AppConfig.ENABLE_FAM_MODE) {
                            tv_FromStation.setTextColor(Color.parseColor("#BC153F"));
                        }
                        tv_FromStation.setHint("");
                    }

                    // In alphabetical mode only the From side passes the ID through
                    // handleDuplicatedStationIDHkKlnTy first; the To side below always uses the
                    // raw ID.
                    if (curPage == 2) {
                        int sID = theData.getStationID();

                        setFromStation(Integer.parseInt(Tools.handleDuplicatedStationIDHkKlnTy("" + sID), 10));
                    } else {
                        setFromStation(theData.getStationID());
                    }

                    Map<String, String> params = new HashMap<>();
                    params.put("id", theData.getStationId());
                    UserTracker.getInstance().trackUserAction("Train Trip Planner > Set From", params);

                    jpFTSMgr.setIsSetFrom(false);
                    jpFTSMgr.setFromLandMarkID(null);
                }

                if (tv_TitleSearch.getText().toString().equals(getResources().getText(R.string.Button_set_to))) {
                    if (Tools.getIsEng()) {
                        tv_ToStation.setText(theData.getStationEngName());
                        if (!AppConfig.ENABLE_FAM_MODE) {
                            tv_ToStation.setTextColor(Color.parseColor("#BC153F"));
                        }
                        tv_ToStation.setHint("");
                    } else {
                        tv_ToStation.setText(theData.getStationCnName());
                        if (!AppConfig.ENABLE_FAM_MODE) {
                            tv_ToStation.setTextColor(Color.parseColor("#BC153F"));
                        }
                        tv_ToStation.setHint("");
                    }
                    setToStation(theData.getStationID());

                    Map<String, String> params = new HashMap<>();
                    params.put("id", theData.getStationId());
                    UserTracker.getInstance().trackUserAction("Train Trip Planner > Set To", params);

                    jpFTSMgr.setIsSetTo(false);
                    jpFTSMgr.setToLandMarkID(null);
                }

                hideSearchDialog();
            } else if (view == v_MyLocation) {
                StationDAO theStationData = StationDetailinfo.getStationData((String) v_MyLocation.getTag());
                if (theStationData != null) {
                    if (tv_TitleSearch.getText().toString().equals(getResources().getText(R.string.Button_set_from))) {
                        if (Tools.getIsEng()) {
                            tv_FromStation.setText(theStationData.getStationEngName());
                            if (!AppConfig.ENABLE_FAM_MODE) {
                                tv_FromStation.setTextColor(Color.parseColor("#BC153F"));
                            }
                            tv_FromStation.setHint("");
                        } else {
                            tv_FromStation.setText(theStationData.getStationCnName());
                            if (!AppConfig.ENABLE_FAM_MODE) {
                                tv_FromStation.setTextColor(Color.parseColor("#BC153F"));
                            }
                            tv_FromStation.setHint("");
                        }
                        setFromStation(theStationData.getStationID());

                        Map<String, String> params = new HashMap<>();
                        params.put("id", theStationData.getStationId());
                        UserTracker.getInstance().trackUserAction("Train Trip Planner > Set From", params);

                        jpFTSMgr.setIsSetFrom(false);
                        jpFTSMgr.setFromLandMarkID(null);
                    }

                    if (tv_TitleSearch.getText().toString().equals(getResources().getText(R.string.Button_set_to))) {
                        if (Tools.getIsEng()) {
                            tv_ToStation.setText(theStationData.getStationEngName());
                            if (!AppConfig.ENABLE_FAM_MODE) {
                                tv_ToStation.setTextColor(Color.parseColor("#BC153F"));
                            }
                            tv_ToStation.setHint("");
                        } else {
                            tv_ToStation.setText(theStationData.getStationCnName());
                            if (!AppConfig.ENABLE_FAM_MODE) {
                                tv_ToStation.setTextColor(Color.parseColor("#BC153F"));
                            }
                            tv_ToStation.setHint("");
                        }
                        setToStation(theStationData.getStationID());

                        Map<String, String> params = new HashMap<>();
                        params.put("id", theStationData.getStationId());
                        UserTracker.getInstance().trackUserAction("Train Trip Planner > Set To", params);

                        jpFTSMgr.setIsSetTo(false);
                        jpFTSMgr.setToLandMarkID(null);
                    }

                    hideSearchDialog();
                } else {
                    FlurryHelper.logGPS("JP List > Map");
                    setEnableLocationDialog(true);
                    checkPermissionAccessFineLoc(new OnCheckPermissionResultCallback() {
                        @Override
                        public void onCheckPermissionResult(boolean isGranted) {
                            if (isGranted) {
                                if (!requestLocation()) {
                                    gpsHandler.sendEmptyMessage(-2);
                                }
                            }
                        }
                    });
                }
            }
        }
        setUpContentDescription();
    }

    /**
     * Gives stroke-order groups for all stations. With an empty keyword, contains("") is true for
     * every name.
     */
    private ArrayList<Pair<String, List<StationDAO>>> prepareChineseStationListInStrokeOrder() {
        return prepareChineseStationListInStrokeOrder("");
    }

    /**
     * Sorter returns a map from list positions to headings. The loop relies on stationList being
     * in the order those positions refer to. With keys 0 and 3 over five stations, heading one
     * gets stations 0–2 and heading two gets 3–4.
     */
    private ArrayList<Pair<String, List<StationDAO>>> prepareChineseStationListInStrokeOrder(final String keyword) {
        ArrayList<Pair<String, List<StationDAO>>> result = new ArrayList<>();
        ArrayList<StationDAO> stationList = getStationList(keyword);
        SparseArray<String> index = Sorter.sortArrayWithStrokeOrder(stationList, new Sorter.SortValue<StationDAO>() {
            @Override
            public String getStringForSort(StationDAO station) {
                return station.getStationCnName();
            }
        }, getApplicationContext());

        int i = 0;
        ArrayList<StationDAO> l = null;
        for (StationDAO s : stationList) {

            // A new group starts at each key. If the list is not empty and key 0 is missing, l is
            // still null at the first add and the call throws.
            if (index.indexOfKey(i) >= 0) {
                l = new ArrayList<>();
                String strokeString = index.get(i);
                result.add(new Pair<String, List<StationDAO>>(strokeString, l));
            }

            l.add(s);

            i++;
        }
        return result;
    }

    /**
     * Walks every station array and keeps the first station for each trimmed Chinese name that
     * contains the keyword, so stations shared between lines appear once.
     */
    private ArrayList<StationDAO> getStationList(String keyword) {
        ArrayList<StationDAO> list = new ArrayList<StationDAO>();
        HashSet<String> cache = new HashSet<String>();
        // This reads the field set in setupSearchView, not the route table. It must not be called
        // before that field is assigned.
        for (StationDAO[] t : mtr_Stations) {
            for (StationDAO s : t) {
                String name = s.getStationCnName().trim();
                if (name.contains(keyword) && !cache.contains(name)) {
                    list.add(s);

                    cache.add(name);
                }
            }
        }
        return list;
    }

    /**
     * Closes the search panel, turns the main view's accessibility back on, and decides whether to
     * show swap and the search bar. The bar appears only when both IDs are non-empty.
     */
    private void hideSearchDialog() {
        disableJPMainView(false);
        btn_block.setVisibility(View.GONE);
        v_Search.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(jpFTSMgr.getFromStationID()) && !TextUtils.isEmpty(jpFTSMgr.getToStationID())) {

            String fromStationId = jpFTSMgr.getFromStationID();
            String toStationId = jpFTSMgr.getToStationID();
            // checkPath starts true and is cleared for pairs CheckCaseStation calls the same. From
            // "44" to "39" leaves it false; "44" to "45" leaves it true.
            checkPath = true;
            if (CheckCaseStation(fromStationId, toStationId)) {
                checkPath = false;
            }

            ib_swap.setVisibility(View.VISIBLE);
            rl_SearchBarJP.setVisibility(View.VISIBLE);

        } else {
            ib_swap.setVisibility(View.GONE);
            rl_SearchBarJP.setVisibility(View.GONE);
        }
    }

    /**
     * Applies a POI to the side the panel is setting. The station is the POI's selected station
     * when present, and otherwise the first station the manager gives for its thread ID on HR. The
     * label shows the POI subject, and the landmark names, flag and ID are stored.
     */
    private void setFromToWithPOI(PointOfInterestDAO poi) {
        DatabaseManager dbMgr = DatabaseManager.getInstance();

        int stationID;
        if (poi.getSelectedStation() == null) {
            // get(0) assumes the lookup gives at least one station; an empty list would throw.
            stationID = PointOfInterestManager.getInstance().getStationIDByPoiID(dbMgr, poi.getMTR_THREAD_ID(), RailType.RailTypeHR).get(0);
        } else {
            StationDAO station = (StationDAO) poi.getSelectedStation();
            stationID = station.getStationID();
        }

        // -1 from either source cancels the whole selection and leaves the labels unchanged.
        if (stationID == -1)
            return;

        boolean isEnglish = Tools.getIsEng();
        if (tv_TitleSearch.getText().toString().equals(getResources().getText(R.string.Button_set_from))) {
            tv_FromStation.setText(isEnglish ? poi.getMTR_THREAD_SUBJECT_EN() : poi.getMTR_THREAD_SUBJECT());
            if (!AppConfig.ENABLE_FAM_MODE) {
                tv_FromStation.setTextColor(Color.parseColor("#BC153F"));
            }
            tv_FromStation.setHint("");
            setFromStation(stationID);
            jpFTSMgr.setFromLandMarkName(poi.getMTR_THREAD_SUBJECT_EN());
            jpFTSMgr.setFromLandMarkName_cn(poi.getMTR_THREAD_SUBJECT());
            jpFTSMgr.setIsSetFrom(true);
            // The stored landmark ID is turned into an ExitDirectory only later, when Search is
            // pressed.
            jpFTSMgr.setFromLandMarkID(poi.getMTR_THREAD_ID());
        }
        if (tv_TitleSearch.getText().toString().equals(getResources().getText(R.string.Button_set_to))) {
            tv_ToStation.setText(isEnglish ? poi.getMTR_THREAD_SUBJECT_EN() : poi.getMTR_THREAD_SUBJECT());
            if (!AppConfig.ENABLE_FAM_MODE) {
                tv_ToStation.setTextColor(Color.parseColor("#BC153F"));
            }
            tv_ToStation.setHint("");
            setToStation(stationID);
            jpFTSMgr.setToLandMarkName(poi.getMTR_THREAD_SUBJECT_EN());
            jpFTSMgr.setToLandMarkName_cn(poi.getMTR_THREAD_SUBJECT());
            jpFTSMgr.setIsSetTo(true);
            jpFTSMgr.setToLandMarkID(poi.getMTR_THREAD_ID());
        }
    }

    /**
     * Refreshes the station list for the saved mode. It detaches the header and adapter, decides
     * the mode again and re-adds the header. Line mode gets a new expandable adapter; alphabetical
     * mode rebuilds theDatas and a new alphabetical adapter. curPage is set to match.
     */
    private void searchByInput() {
        // Does nothing until setupSearchView has assigned nowUsing, lv_station and the header row.
        if ((curPage == 1 || curPage == 2) && nowUsing != null && lv_station != null && v_MyLocation != null) {
            // The header is removed and the adapter cleared before addHeaderView. Older platforms
            // reject a header added to a ListView that already has an adapter.
            lv_station.removeHeaderView(v_MyLocation);
            lv_station.setAdapter(null);

            if (Tools.getIsEng()) {
                nowUsing = SearchType.ByA2Z;
            } else {
                nowUsing = SearchType.ByLine;
            }
            List<String> sortMethod = Tools.getSortMethod(mContext);
            for (int j = 0; j < sortMethod.size(); j++) {
                if (sortMethod.get(j).equals(sortType.kAlphabetic.name())) {
                    nowUsing = SearchType.ByA2Z;
                    break;
                } else if (sortMethod.get(j).equals(sortType.kLine.name())) {
                    nowUsing = SearchType.ByLine;
                    break;
                }
            }

            if (nowUsing == SearchType.ByLine) {
                // The header is re-added even in line mode, where lv_station is hidden, so the
                // header is in place when the list is shown again.
                lv_station.addHeaderView(v_MyLocation);

                mtr_Stations = StationDetailinfo.getAllStation(Tools.getIsEng());
                theLines = StationDetailinfo.getAllRoute(Tools.getIsEng());
                stationLineList = new MTRBaseExpandableListAdapter(forLineUseDatas, DATA_MODE.STATION, mListener4JP, v_MyLocation, this);
                elv_MainList.setAdapter(stationLineList);

                curPage = 1;
            } else if (nowUsing == SearchType.ByA2Z) {
                lv_station.addHeaderView(v_MyLocation);

                theDatas = new ArrayList<Pair<String, List<StationDAO>>>();

                List<String> theFirstChar = new ArrayList<String>();
                List<StationDAO> mtr_Station_Data;

                // This local shadows the per-line field and holds the route table instead, so the
                // field the scroll listener uses is left unchanged.
                StationDAO[][] mtr_Stations = StationDetailinfo.Route;

                for (int i = 0; i < mtr_Stations.length; i++) {
                    for (int j = 0; j < mtr_Stations[i].length; j++) {
                        boolean needAdd = true;
                        for (int k = 0; k < theFirstChar.size(); k++) {
                            if (Tools.getIsEng()) {
                                if (mtr_Stations[i][j].getStationEngName().substring(0, 1).equals(theFirstChar.get(k))) {
                                    needAdd = false;
                                    break;
                                }
                            } else {
                                if (mtr_Stations[i][j].getStationCnName().substring(0, 1).equals(theFirstChar.get(k))) {
                                    needAdd = false;
                                    break;
                                }
                            }
                        }
                        if (needAdd) {
                            if (Tools.getIsEng()) {
                                theFirstChar.add(mtr_Stations[i][j].getStationEngName().substring(0, 1));
                            } else {
                                theFirstChar.add(mtr_Stations[i][j].getStationCnName().substring(0, 1));
                            }
                        }
                    }
                }

                Collections.sort(theFirstChar, new firstCharComparator());

                for (int k = 0; k < theFirstChar.size(); k++) {
                    mtr_Station_Data = new ArrayList<StationDAO>();

                    for (int i = 0; i < mtr_Stations.length; i++) {
                        for (int j = 0; j < mtr_Stations[i].length; j++) {
                            if (Tools.getIsEng()) {
                                if (mtr_Stations[i][j].getStationEngName().substring(0, 1).equals(theFirstChar.get(k))) {
                                    boolean needAdd = true;
                                    for (int l = 0; l < mtr_Station_Data.size(); l++) {
                                        if (mtr_Station_Data.get(l).getStationEngName().equals(mtr_Stations[i][j].getStationEngName())) {
                                            needAdd = false;
                                            break;
                                        }
                                    }

                                    if (needAdd)
                                        mtr_Station_Data.add(mtr_Stations[i][j]);
                                }
                            } else {
                                if (mtr_Stations[i][j].getStationCnName().substring(0, 1).equals(theFirstChar.get(k))) {
                                    boolean needAdd = true;
                                    for (int l = 0; l < mtr_Station_Data.size(); l++) {
                                        if (mtr_Station_Data.get(l).getStationCnName().indexOf(mtr_Stations[i][j].getStationCnName()) != -1) {
                                            needAdd = false;
                                            break;
                                        }
                                    }

                                    if (needAdd)
                                        mtr_Station_Data.add(mtr_Stations[i][j]);
                                }
                            }
                        }
                    }
                    Collections.sort(mtr_Station_Data, new stationComparator());
                    // These groups go into theDatas, the field the scroll listener walks, so the
                    // floating title matches the adapter attached below.
                    theDatas.add(new Pair<String, List<StationDAO>>(theFirstChar.get(k), mtr_Station_Data));
                }
                if (!Tools.getIsEng()) {
                    theDatas = prepareChineseStationListInStrokeOrder();
                }
                a2zAdapter = new ListByAToZAdapter(theDatas);
                lv_station.setAdapter(a2zAdapter);
                curPage = 2;
            }
        }
    }

    /**
     * Both info buttons show the same overlay and fill it through populateLayout. Only the first
     * one is tracked.
     */
    private void setupInfoView() {
        v_Info = findViewById(R.id.ic_Info);
        ib_Info = (ImageView) findViewById(R.id.ib_Info);
        ib_Info.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FlurryHelper.logMTRLine("JP Home");
                Map<String, String> params = new HashMap<>();
                params.put("via", "Train Trip Planner");
                UserTracker.getInstance().trackUserAction("i Info Button", params);

                btn_block.setVisibility(View.VISIBLE);
                v_Info.setVisibility(View.VISIBLE);
                MTRLineInfoPage.populateLayout(mContext);
                // disableViewByInfo mutes whichever view is visible under the overlay, the search
                // panel or the main screen.
                disableViewByInfo(true);
            }
        });
        ib_Info_station = (ImageView) findViewById(R.id.ib_Info_station);
        ib_Info_station.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                btn_block.setVisibility(View.VISIBLE);
                v_Info.setVisibility(View.VISIBLE);
                MTRLineInfoPage.populateLayout(mContext);
                disableViewByInfo(true);
            }
        });
    }

    private void setupMyLocation() {
        ib_MyLocation = (ImageButton) findViewById(R.id.ib_MyLocation);
        // Clears touchedMap so the coming fix can move the map, and allows the location dialog.
        ib_MyLocation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                touchedMap = false;
                setEnableLocationDialog(true);
                FlurryHelper.logGPS("JP Home");
                locateMyself();
            }
        });
    }

    private void locateMyself() {
        // Skipped while a screen reader runs or while usingGPS is already true. usingGPS is set
        // only when requestLocation starts successfully.
        if(!AccessibilityTool.checkIsRunning(mContext) && !usingGPS){
            checkPermissionAccessFineLoc(new OnCheckPermissionResultCallback() {
                @Override
                public void onCheckPermissionResult(boolean isGranted) {
                    if (isGranted) {
                        if (requestLocation()) {
                            usingGPS = true;
                        } else {
                            gpsHandler.sendEmptyMessage(-2);
                        }
                    }
                }
            });
        }
    }

    /**
     * Runs after a location fix. It finds the nearest station, updates the nearby row's text,
     * colour, tag and icon, and marks the station on the map. With no station found it sends -1 to
     * gpsHandler. Any exception, such as a null location, is logged.
     */
    @Override
    protected void onGetLocationSuccess() {
        try {
            Log.i(TAG, "get Location Success: " + Tools.currentLocation.getLatitude());

            int station_ID = Tools.getNearStation(Tools.currentLocation);
            if (station_ID != -1) {
                if (Tools.getIsEng()) {
                    tv_TheStationNearBy.setText(StationDetailinfo.getStationName_EN("" + station_ID));
                } else {
                    tv_TheStationNearBy.setText(StationDetailinfo.getStationName_ZH("" + station_ID));
                }
                tv_TheStationNearBy.setTextColor(Color.BLACK);
                v_MyLocation.setTag("" + station_ID);
                iv_MyLocation.setImageResource(R.drawable.txtsearch_icon_location);
                showNearbyStation(station_ID);
                setContentDescriptionNearByStation(true);
            } else {
                gpsHandler.sendEmptyMessage(-1);
            }
        } catch (Exception e) {
            Log.e(TAG, TAG, e);
        }
    }

    /**
     * Empty, so a failed fix leaves the nearby row as it was.
     */
    @Override
    protected void onGetLocationFailed() {}

    /**
     * Back closes the info overlay first, then the search panel, using up the key press each time.
     * Returning true stops the default back handling, and so onBackPressed, for that press.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (v_Info.getVisibility() == View.VISIBLE) {
                LogUtil.Info(TAG, "onKeyDown: v_Info.getVisibility() == View.VISIBLE");
                btn_block.setVisibility(View.GONE);
                v_Info.setVisibility(View.GONE);
                disableViewByInfo(false);
                return true;
            }
            if (v_Search.getVisibility() == View.VISIBLE) {
                disableJPMainView(false);
                mHandler.removeCallbacks(mRemoveWindow);
                mHandler.post(mRemoveWindow);
                btn_block.setVisibility(View.GONE);
                v_Search.setVisibility(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the label instead of removing it from the window, so the scroll listener can show it
     * again without another addView.
     */
    private void removeWindow() {
        if (mShowing) {
            mShowing = false;
            mDialogText.setVisibility(View.INVISIBLE);
        }
    }

    private final class RemoveWindow implements Runnable {
        public void run() {
            removeWindow();
        }
    }

    /**
     * Shared by both station lists. While the search panel is visible and mReady is true, it finds
     * the group under the first visible row, shows that title in the floating label, and hides it
     * again 1000 ms after the last scroll event.
     */
    private OnScrollListener mOnScrollListener = new OnScrollListener() {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            if (v_Search.getVisibility() == View.VISIBLE) {
                if ((curPage == 1 || curPage == 2)) {
                    if (SearchType.ByA2Z == nowUsing) {
                        if (mReady && theDatas.size() > 0) {
                            String groupTitle = null;
                            int c = lv_station.getHeaderViewsCount();

                            for (int i = 0; i < theDatas.size(); i++) {
                                // Each group spans its heading row plus its stations, so group i
                                // covers c to c + size, with c starting after the header rows.
                                // With one header and group sizes 3 and 2, positions 1–4 give the
                                // first title and 5–7 the second.
                                if (firstVisibleItem >= c && firstVisibleItem < c + theDatas.get(i).second.size() + 1) {
                                    groupTitle = theDatas.get(i).first;
                                }
                                c = c + theDatas.get(i).second.size() + 1;
                            }

                            if (groupTitle != null) {
                                // Visibility changes only when the label is hidden. The text and
                                // the hide timer are updated on every matching event.
                                if (!mShowing && groupTitle != mPrevString) {
                                    mShowing = true;
                                    mDialogText.setVisibility(View.VISIBLE);
                                }
                                mDialogText.setText(groupTitle);
                                mHandler.removeCallbacks(mRemoveWindow);
                                mHandler.postDelayed(mRemoveWindow, 1000);
                                mPrevString = groupTitle;
                            }
                        }
                    } else if (SearchType.ByLine == nowUsing) {
                        // In line mode, c starts at 1 to skip the header row. With lines of 4 and
                        // 3 stations, positions 1–4 give the first line's name and 6–8 the second.
                        // Position 5 matches neither range, so no update happens.
                        if (mReady && theLines.length > 0 && mtr_Stations.length > 0) {
                            String groupTitle = null;
                            int c = 1;

                            for (int i = 0; i < mtr_Stations.length; i++) {
                                if (firstVisibleItem >= c && firstVisibleItem < c + mtr_Stations[i].length) {
                                    if (Tools.getIsEng()) {
                                        groupTitle = StationDetailinfo.getRouteName(true, theLines[i]);
                                    } else {
                                        groupTitle = StationDetailinfo.getRouteName(false, theLines[i]);
                                    }
                                }
                                c = c + mtr_Stations[i].length + 1;
                            }

                            if (groupTitle != null) {
                                if (!mShowing && groupTitle != mPrevString) {
                                    mShowing = true;
                                    mDialogText.setVisibility(View.VISIBLE);
                                }
                                mDialogText.setText(groupTitle);
                                mHandler.removeCallbacks(mRemoveWindow);
                                mHandler.postDelayed(mRemoveWindow, 1000);
                                mPrevString = groupTitle;
                            }
                        }
                    }
                }
            }

        }

        @Override
        public void onScrollStateChanged(AbsListView v, int s) {
            // When a finger drag starts, the focused view loses focus.
            if (OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == s) {
                View focusedView = getCurrentFocus();
                if (focusedView != null) {
                    focusedView.clearFocus();
                }
            }
        }
    };


    /**
     * Flattens groups into one list where each group is one heading row followed by its stations.
     * Heading rows have no item, which getView uses to pick the heading layout.
     */
    private class ListByAToZAdapter extends BaseAdapter {
        private List<Pair<String, List<StationDAO>>> theDatas;

        public ListByAToZAdapter(List<Pair<String, List<StationDAO>>> theData) {
            this.theDatas = theData;
        }

        /**
         * One heading row plus the stations for each group. Sizes 3 and 2 give 4 + 3 = 7 rows.
         */
        public int getCount() {
            int res = 0;
            for (int i = 0; i < theDatas.size(); i++) {
                res = res + theDatas.get(i).second.size() + 1;
            }

            return res;
        }


        /**
         * Sizes 3 and 2 give a heading at 0, stations at 1–3, a heading at 4 and stations at 5–6.
         * Heading positions and anything past the end return null.
         */
        public Object getItem(int position) {
            int c = 1;

            for (int i = 0; i < theDatas.size(); i++) {
                if (position >= c && position < c + theDatas.get(i).second.size()) {
                    return theDatas.get(i).second.get(position - c);
                }
                c = c + theDatas.get(i).second.size() + 1;
            }
            return null;
        }

        /**
         * Each group's span includes its heading, starting at 0, so positions 0–3 give the first
         * title for a group of 3. Positions past the end give "Nothing".
         */
        public String getFirstChar(int position) {
            int c = 0;

            for (int i = 0; i < theDatas.size(); i++) {
                if (position >= c && position < c + theDatas.get(i).second.size() + 1) {
                    return theDatas.get(i).first;
                }
                c = c + theDatas.get(i).second.size() + 1;
            }
            return "Nothing";
        }

        public long getItemId(int position) {
            return position;
        }


        /**
         * Reuses the recycled row and switches between its heading and station parts. A station
         * row shows the name and one coloured badge per line serving that station, and the row is
         * described for accessibility as the name followed by the badge labels.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            StationDAO station_res = (StationDAO) getItem(position);

            View res = convertView;


            // The empty click listener is attached once per new row. It makes the heading
            // clickable, so a tap on a heading is used up there and does not reach the list's item
            // click.
            if (res == null) {
                res = getLayoutInflater().inflate(R.layout.mtr_station_list_cell, null);
                res.findViewById(R.id.ll_Group_Hander).setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {

                    }
                });
            }

            LinearLayout ll_Group_Header = (LinearLayout) res.findViewById(R.id.ll_Group_Hander);
            RelativeLayout rl_Station_Data = (RelativeLayout) res.findViewById(R.id.rl_Station_Data);

            if (station_res == null) {
                ll_Group_Header.setVisibility(View.VISIBLE);
                rl_Station_Data.setVisibility(View.GONE);

                ImageView mtrLine_shortName = (ImageView) res.findViewById(R.id.iv_Station_Line);
                TextView mtrLine_LongName = (TextView) res.findViewById(R.id.tv_Station_Line_Name);
                mtrLine_shortName.setVisibility(View.GONE);
                mtrLine_LongName.setText(getFirstChar(position));
                AccessibilityTool.setContentDescription(mtrLine_LongName, mtrLine_LongName.getText().toString(), AccessibilityTool.DescriptionType.LIST_HEADING, mContext);
            } else {
                ll_Group_Header.setVisibility(View.GONE);
                rl_Station_Data.setVisibility(View.VISIBLE);

                TextView tv_Name = (TextView) res.findViewById(R.id.tv_Name);
                if (Tools.getIsEng()) {
                    tv_Name.setText(station_res.getStationEngName());
                } else {
                    tv_Name.setText(station_res.getStationCnName());
                }
                MTRLine[] theLineData = StationDetailinfo.getAllRouteByStationId(station_res.getStationID(), false);

                LinearLayout ll_Station_Line = (LinearLayout) res.findViewById(R.id.ll_Station_Line);
                // Recycled rows still hold the previous station's badges, so all badges are
                // removed before new ones are added.
                ll_Station_Line.removeAllViews();
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                llp.setMargins(Tools.dpToPx(2), 0, Tools.dpToPx(2), 0);
                String line = "";
                for (int i = 0; i < theLineData.length; i++) {
                    TextView tv_TheLine = new TextView(getApplicationContext());
                    // Badges are hidden from accessibility, and their text is added to the name's
                    // description instead.
                    AccessibilityTool.disableAccessibility(tv_TheLine, true);
                    tv_TheLine.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.station_cell_line_text_size));
                    tv_TheLine.setTextColor(Color.WHITE);
                    tv_TheLine.setGravity(Gravity.CENTER);
                    tv_TheLine.setTypeface(null, Typeface.BOLD);
                    // A line missing from the switch still adds a badge, with no text and no
                    // background.
                    switch (theLineData[i]) {
                        case DRL:
                            tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_drl);
                            tv_TheLine.setText(Tools.getIsEng() ? R.string.DRL_en_Short : R.string.DRL_zh);
                            break;
                        case ERL:
                            tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_erl);
                            tv_TheLine.setText(Tools.getIsEng() ? R.string.ERL_en_Short : R.string.ERL_zh);
                            break;
                        case ISL:
                            tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_isl);
                            tv_TheLine.setText(Tools.getIsEng() ? R.string.ISL_en_Short : R.string.ISL_zh);
                            break;
                        case KTL:
                            tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_ktl);
                            tv_TheLine.setText(Tools.getIsEng() ? R.string.KTL_en_Short : R.string.KTL_zh);
                            break;
                        case MOL:
                            tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_mol);
                            tv_TheLine.setText(Tools.getIsEng() ? R.string.MOL_en_Short : R.string.MOL_zh);
                            break;
                        case TKL:
                            tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_tkl);
                            tv_TheLine.setText(Tools.getIsEng() ? R.string.TKL_en_Short : R.string.TKL_zh);
                            break;
                        case TWL:
                            tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_twl);
                            tv_TheLine.setText(Tools.getIsEng() ? R.string.TWL_en_Short : R.string.TWL_zh);
                            break;
                        case TCL:
                            tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_tcl);
                            tv_TheLine.setText(Tools.getIsEng() ? R.string.TCL_en_Short : R.string.TCL_zh);
                            break;
                        case WRL:
                            tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_wrl);
                            tv_TheLine.setText(Tools.getIsEng() ? R.string.WRL_en_Short : R.string.WRL_zh);
                            break;
                        case LR:
                            tv_TheLine.setBackgroundResource(R.drawable.jp_main_line_marked_lr);
                            tv_TheLine.setText(Tools.getIsEng() ? R.string.LR_en_Short : R.string.LR_zh);
                            break;
                        case AEL:
                            tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_ael);
                            tv_TheLine.setText(Tools.getIsEng() ? R.string.AEL_en_Short : R.string.AEL_zh);
                            break;
                        case SIL:
                            tv_TheLine.setBackgroundResource(R.drawable.txtsearch_line_marked_sil);
                            tv_TheLine.setText(Tools.getIsEng() ? R.string.SIL_en_Short : R.string.SIL_zh);
                            break;
                        default:
                            break;
                    }
                    line += tv_TheLine.getText().toString() + " ";
                    ll_Station_Line.addView(tv_TheLine, llp);
                }
                AccessibilityTool.setContentDescription(tv_Name, tv_Name.getText().toString() + " " + line, AccessibilityTool.DescriptionType.LIST_BUTTON, mContext);
            }

            return res;
        }
    }

    /**
     * Compares by English name with the default-locale collator, or by Chinese name with a zh-TW
     * collator. The language is checked again on every comparison.
     */
    private class stationComparator implements Comparator<StationDAO> {

        private Collator collator = Collator.getInstance();

        @Override
        public int compare(StationDAO station1, StationDAO station2) {
            if (Tools.getIsEng()) {
                collator = Collator.getInstance();
            } else {
                collator = Collator.getInstance(new Locale("zh", "TW"));
            }

            return collator.compare(Tools.getIsEng() ? station1.getStationEngName() : station1.getStationCnName(),
                    Tools.getIsEng() ? station2.getStationEngName() : station2.getStationCnName());
        }
    }

    /**
     * Orders group headings with the same language-based collator choice as stationComparator.
     */
    private class firstCharComparator implements Comparator<String> {

        private Collator collator = Collator.getInstance();

        @Override
        public int compare(String s1, String s2) {
            if (Tools.getIsEng()) {
                collator = Collator.getInstance();
            } else {
                collator = Collator.getInstance(new Locale("zh", "TW"));
            }

            return collator.compare(s1, s2);
        }
    }

    @Override
    public void onBackPressed() {
        // An open popup menu is closed first; otherwise the activity finishes with a slide-out
        // animation.
        if (isPopupMenuShown) {
            hidePopupMenu();
        } else {
            finish();
            overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
            super.onBackPressed();
        }
    }

    // Implement System Map in JP Page

    private SystemMapWebView systemMapView;

    /**
     * Top section with the From/To fields. It slides out while the map scrolls and comes back
     * after the delay.
     */
    private View topSectionView;

    /**
     * Station last tapped on the map. The popup actions read it; setFromStation(View) and
     * setToStation(View) set it to -1 after use.
     */
    private int selectionStationID;

    /**
     * Set as soon as the hide animation starts, so repeated scroll events do not start it again.
     */
    private boolean isControlHidden;
    /**
     * True from a map scroll until touch-up. The delayed show action runs only while it is false.
     */
    private boolean isTouchingOnMap;
    boolean touchedMap = false;
    /**
     * Each flag absorbs one of the two scale-change events caused by the zoomIn/zoomOut pair in
     * handleStationSelect, so that pair does not close the menu it is about to open.
     */
    private boolean mIs1stZoomForPopupMenuIssue = false;
    private boolean mIs2ndZoomForPopupMenuIssue = false;

    /**
     * Set by getViewParams. The popup geometry is read once, on the first popup, and reused after
     * that.
     */
    private boolean hasGotParams;

    /**
     * showMapCenterPosition acts only while this is false, and only setupSystemMapView writes it.
     */
    private boolean shownCenter;
    private Handler handler;
    private Runnable showSystemMapControlsAction;
    /**
     * Latest scale from onScaleChanged. It stays -1 until the first change, and then
     * handleStationSelect asks the WebView instead.
     */
    private float mCurrentScale = -1;
    /**
     * Sets up the map WebView with zoom and JavaScript enabled, a client that handles the page's
     * custom URL schemes, a throttled picture listener, and touch actions. Loading waits for the
     * first layout. The method does nothing in FAM mode.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupSystemMapView() {
        if (AppConfig.ENABLE_FAM_MODE) {
            return;
        }
        isPostInited = false;
        handler = new Handler();
        shownCenter = false;

        selectionStationID = 0;

        topSectionView = findViewById(R.id.JPTopSection);
        systemMapView = (SystemMapWebView) findViewById(R.id.SystemMapWebview);
        WebSettings settings = systemMapView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(false);
        systemMapView
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        LogUtil.Debug(TAG, "shouldOverrideUrlLoading url = " + url);
                        if (url.startsWith("station://")) {
                            handleStationSelect(url);
                        } else if (url.startsWith("position://")) {
                            if (!touchedMap)
                                handlePositionChange(url);
                        }
                        return true;
                    }

                    // API 24 and later call this overload instead, with the same handling.
                    @RequiresApi(Build.VERSION_CODES.N)
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        if (request.getUrl().toString().startsWith("station://")) {
                            handleStationSelect(request.getUrl().toString());
                        } else if (request.getUrl().toString().startsWith("position://")) {
                            if (!touchedMap)
                                handlePositionChange(request.getUrl().toString());
                        }
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // After the page loads, the stored ends are pushed back into it. Each call
                        // also clears that side's exit directory and updates the first/last train
                        // button.
                        if (jpFTSMgr.getFromStationID() != null) setFromStation(Integer.parseInt(jpFTSMgr.getFromStationID()));

                        if (jpFTSMgr.getToStationID() != null) setToStation(Integer.parseInt(jpFTSMgr.getToStationID()));
                        if (jpFTSMgr.getFromStationID() != null && jpFTSMgr.getToStationID() != null)
                            showSearchBarIfNecessary();
                    }

                    // Records the new scale. A change that is not one of the two flagged ones
                    // closes the popup menu, because its position no longer matches the zoomed
                    // map.
                    public void onScaleChanged(WebView view, float oldScale, float newScale) {
                        mCurrentScale = newScale;
                        if (mIs1stZoomForPopupMenuIssue) {
                            mIs1stZoomForPopupMenuIssue = false;
                        } else if (mIs2ndZoomForPopupMenuIssue) {
                            mIs2ndZoomForPopupMenuIssue = false;
                        } else {
                            hidePopupMenu();
                        }
                    }
                });
        systemMapView.setPictureListener(new WebView.PictureListener() {
            // Events less than 1000 ms after the last handled one are dropped. Pictures at 0, 400
            // and 1100 ms have the first and last handled.
            private static final long MIN_EVENT_INTERVAL = 1000;
            private long lastFireTime = 0;

            @Override
            public void onNewPicture(WebView webView, Picture picture) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastFireTime < MIN_EVENT_INTERVAL) {
                    // Ignore since too frequent
                    return;
                }

                lastFireTime = currentTime;
                // The zoom limits are changed in a posted task. onSystemMapReady runs directly,
                // and its own guard lets it act only once.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateZoomSetting();
                    }
                });

                onSystemMapReady();
            }
        });

        setupSystemMapScrollActions();

        loadSystemMap();
    }

    private void loadSystemMap() {

        // Loading waits for the first layout because getInitialScale needs the WebView's measured
        // height; the loaded flag keeps later layouts from loading again.
        ViewTreeObserver observer = systemMapView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

            private boolean loaded = false;

            @Override
            public void onGlobalLayout() {
                if (!loaded) {
                    systemMapView.setInitialScale(getInitialScale());
                    if (AppConfig.ENABLE_FAM_MODE) {
                        systemMapView.loadUrl("file:///android_asset/system_map_FAM.html");
                    } else {
                        systemMapView.loadUrl(Tools.getSystemMapPath());
                    }
                    loaded = true;
                }
            }
        });
    }

    /**
     * Scrolls the map to a fixed page point. Its zoom step only runs when a boolean resource
     * allows it.
     */
    private void showMapCenterPosition() {
        if (!shownCenter) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showPosition(1465, 1567);

                    // Zoom in twice below Android 4.4
                    if (Build.VERSION.SDK_INT < 19 && getResources().getBoolean(R.bool.isInitZoomIn)) {
                        systemMapView.zoomIn();
                        systemMapView.zoomIn();
                    }

                }
            });
        }
    }

    /**
     * Scrolling closes the popup, hides the top controls and marks a touch in progress. Touch-down
     * only closes the popup. Touch-up ends the touch and schedules the controls to return.
     */
    private void setupSystemMapScrollActions() {
        systemMapView.setActionEvents(new SystemMapWebView.SystemMapActionEvent() {
            @Override
            public void onScroll() {
                if (isPopupMenuShown) {
                    hidePopupMenu();
                }
                touchedMap = true;
                isTouchingOnMap = true;
                hideSystemMapControls();
            }

            @Override
            public void onTouchDown(MotionEvent event) {
                touchedMap = true;
                if (isPopupMenuShown) {
                    hidePopupMenu();
                }
            }

            @Override
            public void onTouchUp(MotionEvent event) {
                isTouchingOnMap = false;
                touchedMap = true;
                showSystemMapControls();
            }
        });
    }

    /**
     * Below API 19 only, reflection is used to reach the WebView's zoom manager through mProvider
     * (API 16+) and mZoomManager (API 14+). It then sets the maximum zoom to the screen density,
     * the minimum to minScale / 100, and marks the minimum as fixed. For example, minScale 35
     * gives 0.35.
     */
    private void updateZoomSetting() {
        int version = Build.VERSION.SDK_INT;
        if (version < 19) {
            float minScale = this.minScale / 100.0F;
            Object webViewManager = systemMapView;
            Class webViewManagerClass = WebView.class;
            if (version >= 16) {
                try {
                    Field mProviderField = WebView.class.getDeclaredField("mProvider");
                    mProviderField.setAccessible(true);
                    Object o = mProviderField.get(systemMapView);
                    if (o != null) {
                        webViewManager = o;
                        webViewManagerClass = o.getClass();
                    }
                } catch (Exception e) {
                    LogUtil.Debug(TAG, e.toString());
                }
            }
            // Each step has its own try block. If a lookup fails, the previous object is kept, the
            // later setters throw on it, and those errors are logged.
            if (version >= 14) {
                try {
                    Field mZoomManagerField = webViewManagerClass.getDeclaredField("mZoomManager");
                    mZoomManagerField.setAccessible(true);
                    Object o = mZoomManagerField.get(webViewManager);
                    if (o != null) {
                        webViewManager = o;
                        webViewManagerClass = webViewManager.getClass();
                    }
                } catch (NoSuchFieldException e) {
                    LogUtil.Debug(TAG, e.toString());
                } catch (IllegalAccessException e) {
                    LogUtil.Debug(TAG, e.toString());
                } catch (IllegalArgumentException e) {
                    LogUtil.Debug(TAG, e.toString());
                }
            }
            try {
                Field mMaxZoomScaleField = webViewManagerClass.getDeclaredField("mMaxZoomScale");
                mMaxZoomScaleField.setAccessible(true);
                mMaxZoomScaleField.setFloat(webViewManager, this.screenDensity);
            } catch (Exception e) {
                LogUtil.Debug(TAG, e.toString());
            }
            try {
                Field mMinZoomScaleField = webViewManagerClass.getDeclaredField("mMinZoomScale");
                mMinZoomScaleField.setAccessible(true);
                mMinZoomScaleField.setFloat(webViewManager, minScale);
            } catch (Exception e) {
                LogUtil.Debug(TAG, e.toString());
            }
            try {
                Field mMinZoomScaleFixedField = webViewManagerClass.getDeclaredField("mMinZoomScaleFixed");
                mMinZoomScaleFixedField.setAccessible(true);
                mMinZoomScaleFixedField.setBoolean(webViewManager, true);
            } catch (Exception e) {
                LogUtil.Debug(TAG, e.toString());
            }
        }
    }

    private void handleStationSelect(String url) {
        final String[] d = url.substring("station://".length()).split("\\.");
        if (d.length == 3) {
            selectionStationID = Integer.parseInt(d[0]);
            Log.d("JPMAIN", (touchedMap == true) ? "Touched" : "No Touched");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        int x = Integer.parseInt(d[1]);
                        int y = Integer.parseInt(d[2]);
                        float scale;

                        WebView wv = (WebView) findViewById(R.id.SystemMapWebview);
                        if (mCurrentScale == -1) {
                            scale = wv.getScale();
                        } else {
                            scale = mCurrentScale;
                        }
                        // On APIs above 19, when the scale is not 1:1 in device pixels (scale
                        // equals density), a zoom in and out is made and both resulting scale
                        // events are flagged.
                        if (Build.VERSION.SDK_INT > 19 && scale != getResources().getDisplayMetrics().density * 1) {
                            wv.zoomIn();
                            wv.zoomOut();
                            mIs1stZoomForPopupMenuIssue = true;
                            mIs2ndZoomForPopupMenuIssue = true;
                        }

                        touchedMap = true;
                        // Page point to screen: x × scale − scrollX. With x 300, scale 2 and
                        // scrollX 100, the menu anchors at 500.
                        showPopupMenu((int) (x * scale) - wv.getScrollX(),
                                (int) (y * scale) - wv.getScrollY());
                        systemMapView.invalidate();
                    } catch (Exception e) {
                        Log.e(TAG,TAG,e);
                    }
                }
            }, touchedMap == true ? 0 : 1000);

        }
    }

    private void handlePositionChange(String url) {
        final String[] d = url.substring("position://".length()).split("\\.");
        if (d.length == 2) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int x = Integer.parseInt(d[0]);
                    int y = Integer.parseInt(d[1]);
                    showPosition(x, y);
                }
            }, 100);
        }
    }

    private boolean isPostInited;
    private int minScale;
    private float screenDensity;

    /**
     * Records the screen density and works out the starting zoom percentage: measured height ×
     * scale resource / 2048, in integer division. A height of 1600 with a resource of 100 gives
     * 78. A result of 0 becomes 1, so the scale is never zero.
     */
    private int getInitialScale() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        screenDensity = dm.density;

        minScale = systemMapView.getMeasuredHeight()
                * getResources().getInteger(R.integer.jp_map_initial_scale)
                / SYSTEM_MAP_HEIGHT;
        if (minScale == 0)
            minScale = 1;
        return minScale;
    }

    /**
     * Places the popup menu at screen point (x, y). The quadrant against the map centre picks the
     * arrow and which side of the point the menu opens on. The map then scrolls by any overshoot
     * so the menu stays inside the WebView and below the top section.
     */
    public void showPopupMenu(int x, int y) {
        if (!hasGotParams) {
            getViewParams();
        }
        int position;

        int centerX = mapCenterX;
        int centerY = mapCenterY;

        if (x < centerX) {
            if (y < centerY) {
                position = TOP_LEFT;
            } else {
                position = BOTTOM_LEFT;
            }
        } else {
            if (y < centerY) {
                position = TOP_RIGHT;
            } else {
                position = BOTTOM_RIGHT;
            }
        }

        final View menuView = findViewById(R.id.JPPopupMenu);
        menuView.setVisibility(View.VISIBLE);

        findViewById(R.id.PopupMenuTopLeftArrow).setVisibility(position == TOP_LEFT ? View.VISIBLE : View.GONE);
        findViewById(R.id.PopupMenuTopRightArrow).setVisibility(position == TOP_RIGHT ? View.VISIBLE : View.GONE);
        findViewById(R.id.PopupMenuBottomLeftArrow).setVisibility(position == BOTTOM_LEFT ? View.VISIBLE : View.GONE);
        findViewById(R.id.PopupMenuBottomRightArrow).setVisibility(position == BOTTOM_RIGHT ? View.VISIBLE : View.GONE);

        int menuTop, menuLeft;
        int menuArrowLeftMargin, menuArrowRightMargin;

        // Above the centre line the menu hangs below the point by the top margin; below it, the
        // menu sits above the point by its whole height.
        if (y < centerY) {
            menuTop = y - menuTopMargin;
        } else {
            menuTop = y - menuHeight;
        }
        if (y < centerY) {
            menuArrowLeftMargin = topArrowLeftMargin;
        } else {
            menuArrowLeftMargin = bottomArrowLeftMargin;
        }
        if (y < centerY) {
            menuArrowRightMargin = topArrowLeftMargin;
        } else {
            menuArrowRightMargin = bottomArrowLeftMargin;
        }
        // In the left half the arrow tip is offset from the menu's left edge. In the right half
        // the menu ends at the point plus the same offset. With width 600, offset 50 and x 900,
        // left = 350.
        if (x < centerX) {
            menuLeft = x - menuArrowLeftMargin;
        } else {
            menuLeft = x - menuWidth + menuArrowRightMargin;
        }

        // The map scrolls by the overshoot, and the menu is then clamped. For example, left −40
        // scrolls the map 40 px left and puts the menu at 0.
        if (menuLeft < 0) {
            systemMapView.scrollBy(menuLeft, 0);
            menuLeft = 0;
        } else if (menuLeft + menuWidth > webviewWidth) {
            systemMapView.scrollBy(menuLeft + menuWidth - webviewWidth, 0);
            menuLeft = webviewWidth - menuWidth;
        }
        // A menu that would rise into the top section is pushed 30 dp below it, which is 90 px at
        // density 3, and the map scrolls by the same amount. At the bottom the menu is kept 20 px
        // above the edge.
        if (menuTop < topSectionHeight) {
            systemMapView.scrollBy(0, -(topSectionHeight - menuTop + (int) (30 * screenDensity)));
            menuTop = topSectionHeight + (int) (30 * screenDensity);
        } else if (menuTop + menuHeight > webviewHeight) {
            systemMapView.scrollBy(0, menuTop + menuHeight + 20 - webviewHeight);
            menuTop = webviewHeight - menuHeight - 20;
        }
        LayoutParams lParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lParams.setMargins(menuLeft, menuTop, 0, 0);
        menuView.setLayoutParams(lParams);

        isPopupMenuShown = true;
    }

    /**
     * Caches the popup geometry on first use. The centre is measured below the top section: a
     * height of 1800 with a 300 px section gives centreY 300 + 750 = 1050. Measured sizes read
     * before layout would be 0.
     */
    private void getViewParams() {
        Resources resources = getResources();
        topSectionHeight = resources.getDimensionPixelSize(R.dimen.jp_main_top_section_height);
        webviewWidth = systemMapView.getMeasuredWidth();
        webviewHeight = systemMapView.getMeasuredHeight();
        mapCenterX = webviewWidth / 2;
        mapCenterY = topSectionHeight + (webviewHeight - topSectionHeight) / 2;
        menuTopMargin = (int) (MENU_TOP_MARGIN * screenDensity);
        menuWidth = resources.getDimensionPixelSize(R.dimen.jp_popup_menu_width);
        menuHeight = resources.getDimensionPixelSize(R.dimen.jp_popup_menu_height_for_positioning);
        // The arrow tip offset is the arrow's left margin plus half its width, for the top and the
        // bottom arrows separately.
        topArrowLeftMargin = resources.getDimensionPixelSize(R.dimen.jp_popup_menu_top_left_arrow_left_margin)
                + resources.getDimensionPixelSize(R.dimen.jp_popup_menu_top_arrow_width) / 2;
        bottomArrowLeftMargin = resources.getDimensionPixelSize(R.dimen.jp_popup_menu_bottom_left_arrow_left_margin)
                + resources.getDimensionPixelSize(R.dimen.jp_popup_menu_bottom_arrow_width) / 2;

        hasGotParams = true;
    }

    public void hidePopupMenu() {
        findViewById(R.id.JPPopupMenu).setVisibility(View.GONE);
        isPopupMenuShown = false;
    }

    /**
     * Every way of setting the origin ends here. It closes the popup, drops the resolved exit
     * directory so Search resolves it again, marks the map with the quoted ID, stores the ID as a
     * string and updates the first/last button.
     */
    private void setFromStation(int stationID) {
        hidePopupMenu();
        fromLandMarkIDselected = null;
        if (systemMapView != null) {
            systemMapView.loadUrl(String.format("javascript:setFromStation('%d')", stationID));
        }
        jpFTSMgr.setFromStationID("" + stationID);

        setFirstLastTrainBtn();
    }

    /**
     * Same steps as the origin version, applied to the destination.
     */
    private void setToStation(int stationID) {
        hidePopupMenu();
        toLandMarkIDselected = null;
        if (systemMapView != null) {
            systemMapView.loadUrl(String.format("javascript:setToStation('%d')", stationID));
        }
        jpFTSMgr.setToStationID("" + stationID);

        setFirstLastTrainBtn();
    }

    /**
     * Hides the "First/Last Trains" button and widens the "Search" and "Reset"
     * buttons when origin or destination is missing or both are the same station.
     */
    public void setFirstLastTrainBtn() {
        if (jpFTSMgr.getFromStationID() == null || jpFTSMgr.getToStationID() == null) {
            btn_firstLastTrain.setVisibility(View.GONE);
            setMarginBtn();
            return;
        }
        if (jpFTSMgr.getFromStationID().equals(jpFTSMgr.getToStationID())) {
            btn_firstLastTrain.setVisibility(View.GONE);
            setMarginBtn();
        } else {
            btn_firstLastTrain.setVisibility(View.VISIBLE);
            resetMarginBtn();
        }
    }

    /**
     * Popup "set as origin" action. It uses selectionStationID, fills the label in the current
     * language, sets the ID to -1, and shows the search bar if both ends are now set. The landmark
     * flag is cleared first and the landmark ID last.
     */
    public void setFromStation(View view) {
        jpFTSMgr.setIsSetFrom(false);
        setFromStation(selectionStationID);
        hidePopupMenu();
        if (Tools.getIsEng()) {
            tv_FromStation.setText(StationDetailinfo.getStationName_EN(String.format("%d", selectionStationID)));
            if (!AppConfig.ENABLE_FAM_MODE) {
                tv_FromStation.setTextColor(Color.parseColor("#BC153F"));
            }
            tv_FromStation.setHint("");
        } else {
            tv_FromStation.setText(StationDetailinfo.getStationName_ZH(String.format("%d", selectionStationID)));
            if (!AppConfig.ENABLE_FAM_MODE) {
                tv_FromStation.setTextColor(Color.parseColor("#BC153F"));
            }
            tv_FromStation.setHint("");
        }
        // From here on, popup actions that read the field see -1 until another station is tapped.
        selectionStationID = -1;

        showSearchBarIfNecessary();
        if (systemMapView != null) {
            systemMapView.invalidate();
        }
        jpFTSMgr.setFromLandMarkID(null);
    }

    /**
     * Popup "set as destination" action, the same as the origin version but for To.
     */
    public void setToStation(View view) {
        jpFTSMgr.setIsSetTo(false);
        setToStation(selectionStationID);
        hidePopupMenu();
        if (Tools.getIsEng()) {
            tv_ToStation.setText(StationDetailinfo.getStationName_EN(String.format("%d", selectionStationID)));
            if (!AppConfig.ENABLE_FAM_MODE) {
                tv_ToStation.setTextColor(Color.parseColor("#BC153F"));
            }
            tv_ToStation.setHint("");
        } else {
            tv_ToStation.setText(StationDetailinfo.getStationName_ZH(String.format("%d", selectionStationID)));
            if (!AppConfig.ENABLE_FAM_MODE) {
                tv_ToStation.setTextColor(Color.parseColor("#BC153F"));
            }
            tv_ToStation.setHint("");
        }
        selectionStationID = -1;

        showSearchBarIfNecessary();
        if (systemMapView != null) {
            systemMapView.invalidate();
        }
        jpFTSMgr.setToLandMarkID(null);
    }


    /**
     * Marks the nearby station on the map after 1000 ms. On the first call it also, after 800 ms,
     * clears the selection and clicks that station, unless the user has touched the map by then.
     */
    public void showNearbyStation(int stationID) {
        if (systemMapView != null) {
            final int fStationID = stationID;
            // isFirstTime is cleared only when the click actually runs, so a touched map leaves
            // the automatic click for the next fix.
            if (isFirstTime) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!touchedMap) {
                                isFirstTime = false;
                                systemMapView.loadUrl(String.format("javascript:hideStationSelection()"));
                                systemMapView.loadUrl(String.format("javascript:clickStation(%d)", fStationID));
                            }
                        } catch (Exception e) {
                            Log.e(TAG,TAG,e);
                        }
                    }
                }, 800);
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        systemMapView.loadUrl(String.format("javascript:setNearbyStation(%d)", fStationID));
                    } catch (Exception e) {
                        Log.e(TAG,TAG,e);
                    }
                }
            }, 1000);
            systemMapView.invalidate();

        }
    }

    /**
     * Shows swap and the search bar and sets checkPath as hideSearchDialog does, but without
     * closing any panel. It also uses the taller top section height for popup clamping.
     */
    private void showSearchBarIfNecessary() {
        if (!TextUtils.isEmpty(jpFTSMgr.getFromStationID()) && !TextUtils.isEmpty(jpFTSMgr.getToStationID())) {
            String fromStationId = jpFTSMgr.getFromStationID();
            String toStationId = jpFTSMgr.getToStationID();
            checkPath = true;
            if (CheckCaseStation(fromStationId, toStationId)) {
                checkPath = false;
            }
            ib_swap.setVisibility(View.VISIBLE);
            rl_SearchBarJP.setVisibility(View.VISIBLE);
            // If getViewParams has not run yet, its first run will replace this with the shorter
            // height.
            topSectionHeight = getResources().getDimensionPixelSize(R.dimen.jp_main_top_section_search_height);
        }
    }

    /**
     * The tapped station reaches JPMorePage through jpFTSMgr's station ID, not through an intent
     * extra.
     */
    public void viewStationMore(View view) {
        hidePopupMenu();
        Intent showMoreIntent = new Intent(this, JPMorePage.class);
        jpFTSMgr.setStationID(String.format("%d", selectionStationID));
        showMoreIntent.putExtra(KEY_SHOWFOURBTN, false);
        showMoreIntent.putExtra(MTRConstant.INTENT_KEY_START_BY, MTRConstant.StartBy.JP_Home);
        startActivity(showMoreIntent);
    }

    public void viewExitDirectory(View view) {
        hidePopupMenu();
        Intent showExitDirectoryIntent = new Intent(this, MTRExitLandmark.class);
        // The station ID is sent as a long under the "station_name" key.
        showExitDirectoryIntent.putExtra("station_name", (long) selectionStationID);
        startActivity(showExitDirectoryIntent);
    }

    public void viewMapPage(View view) {
        hidePopupMenu();
        FlurryHelper.logViewMap("JP List > Map");
        Intent goMap = new Intent(this, LandmarkMap.class);
        goMap.putExtra("stationID", "" + selectionStationID);
        goMap.putExtra("showPopup", true);
        startActivity(goMap);
    }

    /**
     * onProceed reads selectionStationID when it runs, not when the button was pressed.
     */
    public void viewServiceHours(View view) {
        hidePopupMenu();

        Map<String, String> params = new HashMap<>();
        params.put("station_id", "" + selectionStationID);
        UserTracker.getInstance().trackUserAction("Train Trip Planner > Service Hours", params);

        Tools.checkHRFirstLastTrainDB(this, new Tools.ForceOrSoftUpdateCheckListener() {

            @Override
            public void onProceed() {
                Intent activity = new Intent(JPMainPage.this, JPServiceHoursActivity.class);
                activity.putExtra("KEY_STATION_ID", "" + selectionStationID);
                JPMainPage.this.startActivity(activity);
            }
        });
    }

    public void viewStationMapPage(View view) {
        hidePopupMenu();
        StationDAO station = StationDetailinfo.getStationData("" + selectionStationID);
        if (station != null) {
            FlurryHelper.logClickJPStationMap();
            // The PDF URL is the base URL plus the lowercased alias, so alias "ABC" gives base +
            // "abc.pdf". Nothing opens if the station lookup fails.
            String url = AppConfig.STATION_MAP_URL + station.getStationALIAS().toLowerCase() + ".pdf";
            Tools.openPDFByInAppWeb(this, url);
        }
    }

    /**
     * Popup geometry cached by getViewParams. topSectionHeight is also raised by
     * showSearchBarIfNecessary.
     */
    private int webviewWidth;
    private int webviewHeight;
    private int mapCenterX;
    private int mapCenterY;
    private int menuTopMargin;
    private int menuWidth;
    private int menuHeight;
    private int topArrowLeftMargin;
    private int bottomArrowLeftMargin;
    /**
     * Set by showPopupMenu and cleared by hidePopupMenu. Back and map touches use it to close the
     * menu first.
     */
    private boolean isPopupMenuShown;
    private int topSectionHeight;

    /**
     * Scrolls so page point (x, y) is centred horizontally and sits above centre to leave room for
     * a popup. With scale 2, width 1080 and x 1000: visible width 540, posX 730, scrollX 1460.
     */
    private void showPosition(int x, int y) {
        if (systemMapView != null) {
            float scale = systemMapView.getScale();
            int w = (int) (systemMapView.getWidth() / scale);
            int h = (int) (systemMapView.getHeight() / scale);
            int posX = Math.max(0, x - w / 2);

            int subView_HEIGHT = 30;
            int popupmenu_HEIGHT = 42;
            int marginTopPopupMenu = 3;
            int allOffset = marginTopPopupMenu + popupmenu_HEIGHT + subView_HEIGHT;
            //note: 71 = marginTopPopupMenu(3) + popupmenu_HEIGHT(42) + subView_HEIGHT(30)
            int posY = Math.max(0, y - h / 2 - (int) ((allOffset / scale) * screenDensity));
            if (posY < 0) {
                posY = 0;
            }
            LogUtil.Debug(TAG, "scrollTo scale = " + scale + " pox = " + (int) (posX * scale) + " poY = " + (int) (posY * scale));
            systemMapView.scrollTo((int) (posX * scale), (int) (posY * scale));
        }
    }

    /**
     * Replaces any pending show action, so only the latest touch-up counts. The controls come back
     * 1200 ms later unless a new touch has started.
     */
    private void showSystemMapControls() {
        if (isControlHidden) {
            if (showSystemMapControlsAction != null) {
                handler.removeCallbacks(showSystemMapControlsAction);
            }
            showSystemMapControlsAction = new Runnable() {
                @Override
                public void run() {
                    if (!isTouchingOnMap) {
                        Animation inAnimation = AnimationUtils.loadAnimation(JPMainPage.this, R.anim.slide_down_in);
                        topSectionView.startAnimation(inAnimation);
                        topSectionView.setVisibility(View.VISIBLE);
                        isControlHidden = false;
                    }
                }
            };
            handler.postDelayed(showSystemMapControlsAction, SHOW_SEARCH_BAR_GRACEFUL_PERIOD);
        }
    }

    /**
     * The view is set to GONE only when the animation ends, so it stays in place while sliding
     * out.
     */
    private void hideSystemMapControls() {
        if (!isControlHidden) {
            Animation outAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up_out);
            outAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    topSectionView.setVisibility(View.GONE);
                }
            });
            topSectionView.startAnimation(outAnimation);
            isControlHidden = true;
        }
    }

    /**
     * Runs once per setup. It schedules the centring scroll for 1000 ms later and pushes the
     * stored ends into the map without quotes.
     */
    private void onSystemMapReady() {
        if (!isPostInited) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showMapCenterPosition();
                }
            }, 1000);
            if (!TextUtils.isEmpty(jpFTSMgr.getFromStationID()))
                systemMapView.loadUrl(String.format("javascript:setFromStation(%s);", jpFTSMgr.getFromStationID()));
            if (!TextUtils.isEmpty(jpFTSMgr.getToStationID()))
                systemMapView.loadUrl(String.format("javascript:setToStation(%s);", jpFTSMgr.getToStationID()));
            isPostInited = true;
        }
    }

    // End of Implement System Map in JP Page

    private Toast toast;

    private void showToast(Context context, int message) {
        showToast(context, context.getString(message));
    }

    /**
     * One Toast is reused, so quick sort toggles replace its text instead of stacking toasts. Its
     * accessibility text wraps the message in the current-sort phrase.
     */
    private void showToast(Context context, CharSequence message) {
        if (toast != null) {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        }
        AccessibilityTool.setContentDescription(toast.getView(), String.format(getString(R.string.talkback_sort_currently), message), DescriptionType.NORMAL, mContext);
        toast.show();
    }

    /**
     * Runs when the existing instance gets a new intent. Landmark ends are filled again from
     * jpFTSMgr, and both sides take their station from the manager's single station ID field. Any
     * failure drops landmark state, as in onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Log.i(TAG, "JP restarted");
        try {
            if (jpFTSMgr.getIsSetFrom()) {
                tv_FromStation.setText(Tools.getIsEng() ? jpFTSMgr.getFromLandMarkName() : jpFTSMgr.getFromLandMarkName_cn());
                if (!AppConfig.ENABLE_FAM_MODE) {
                    tv_FromStation.setTextColor(Color.parseColor("#BC153F"));
                }
                tv_FromStation.setHint("");
                setFromStation(Integer.parseInt(jpFTSMgr.getStationID()));
            }

            if (jpFTSMgr.getIsSetTo()) {
                tv_ToStation.setText(Tools.getIsEng() ? jpFTSMgr.getToLandMarkName() : jpFTSMgr.getToLandMarkName_cn());
                if (!AppConfig.ENABLE_FAM_MODE) {
                    tv_ToStation.setTextColor(Color.parseColor("#BC153F"));
                }
                tv_ToStation.setHint("");
                setToStation(Integer.parseInt(jpFTSMgr.getStationID()));
            }
            showSearchBarIfNecessary();
        } catch (Exception e) {
            jpFTSMgr.setIsSetFrom(false);
            jpFTSMgr.setIsSetTo(false);
            Log.i(TAG, "Normal flow");

            jpFTSMgr.setFromLandMarkName(null);
            jpFTSMgr.setToLandMarkName(null);

            jpFTSMgr.setFromLandMarkID(null);
            jpFTSMgr.setToLandMarkID(null);

            fromLandMarkIDselected = null;
            toLandMarkIDselected = null;
        }
        setUpContentDescription();
    }

    /**
     * Builds name → ID from parallel arrays in the current language. For names [X, Y, X] with IDs
     * [1, 2, 3], X maps to 1 because the first index wins.
     */
    private void setupStationIDMapping() {
        stationIDMap = new HashMap<String, Integer>();
        String[] stationNameArray;
        if (Tools.getIsEng()) {
            stationNameArray = MTRConstant.googleMapStationNamee;
        } else {
            stationNameArray = MTRConstant.googleMapStationNamec;
        }
        for (int i = 0; i < stationNameArray.length; i++) {
            if (!stationIDMap.containsKey(stationNameArray[i])) {
                stationIDMap.put(stationNameArray[i], Integer.parseInt(MTRConstant.googleMapStationID[i]));
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Last planner result from comparePathTime, kept in a field so its change time can be read
     * after each query.
     */
    private JP searchResultJP;

    // Line related Data
    private MTRLine[] theLines;
    private StationDAO[][] mtr_Stations;

    /**
     * Line data built in resetAdapter and setupSearchView. searchByInput reuses it without
     * building it again.
     */
    private List<Pair<String, List<StationDAO>>> forLineUseDatas;

    //Expandable List listener
    private Listener4JP mListener4JP = new Listener4JP() {

        @Override
        public void onClickChild(StationDAO theData) {
            mHandler.removeCallbacks(mRemoveWindow);
            mHandler.post(mRemoveWindow);
            if ((curPage == 1 || curPage == 2)) {
                if (theData != null) {
                    if (tv_TitleSearch.getText().toString().equals(getResources().getText(R.string.Button_set_from))) {
                        if (Tools.getIsEng()) {
                            tv_FromStation.setText(theData.getStationEngName());
                            if (!AppConfig.ENABLE_FAM_MODE) {
                                tv_FromStation.setTextColor(Color.parseColor("#BC153F"));
                            }
                            tv_FromStation.setHint("");
                        } else {
                            tv_FromStation.setText(theData.getStationCnName());
                            if (!AppConfig.ENABLE_FAM_MODE) {
                                tv_FromStation.setTextColor(Color.parseColor("#BC153F"));
                            }
                            tv_FromStation.setHint("");
                        }
                        if (curPage == 2) {
                            int sID = theData.getStationID();
                            setFromStation(Integer.parseInt(Tools.handleDuplicatedStationIDHkKlnTy("" + sID), 10));

                        } else {
                            setFromStation(theData.getStationID());
                        }

                        Map<String, String> params = new HashMap<>();
                        params.put("id", theData.getStationId());
                        UserTracker.getInstance().trackUserAction("Train Trip Planner > Set From", params);

                        jpFTSMgr.setIsSetFrom(false);
                        jpFTSMgr.setFromLandMarkID(null);
                    }

                    if (tv_TitleSearch.getText().toString().equals(getResources().getText(R.string.Button_set_to))) {
                        if (Tools.getIsEng()) {
                            tv_ToStation.setText(theData.getStationEngName());
                            if (!AppConfig.ENABLE_FAM_MODE) {
                                tv_ToStation.setTextColor(Color.parseColor("#BC153F"));
                            }
                            tv_ToStation.setHint("");
                        } else {
                            tv_ToStation.setText(theData.getStationCnName());
                            if (!AppConfig.ENABLE_FAM_MODE) {
                                tv_ToStation.setTextColor(Color.parseColor("#BC153F"));
                            }
                            tv_ToStation.setHint("");
                        }

                        setToStation(theData.getStationID());

                        Map<String, String> params = new HashMap<>();
                        params.put("id", theData.getStationId());
                        UserTracker.getInstance().trackUserAction("Train Trip Planner > Set To", params);

                        jpFTSMgr.setIsSetTo(false);
                        jpFTSMgr.setToLandMarkID(null);
                    }
                    hideSearchDialog();

                }
            }
            setUpContentDescription();
        }
    };

    /**
     * For landmark ends that can be reached from several stations, it tries each station pair,
     * asks the planner for change time, and keeps the lowest. A null time counts as 0. Times 12,
     * null and 8 pick the null pair, and the strict < keeps the first of equal times. It then
     * stores the chosen stations and matching landmark thread IDs.
     */
    private boolean comparePathTime(ExitDirectory fromSelected, ExitDirectory toSelected) {
        int minTime = 9999;
        int currentTime;
        String currentIdFrom;
        String currentIdTo;
        String shortIdFrom = null;
        String shortIdTo = null;
        int shortIdFromIndex = 0;
        int shortIdToIndex = 0;
        MTRDBController mtrdb = Tools.getMTRDB(getApplicationContext());
        if (fromSelected != null && toSelected != null) {
            LogUtil.Info(TAG, "comparePathTime case 1: ");
            for (int i = 0; i < fromSelected.StationIDs.length; i++) {
                for (int f = 0; f < toSelected.StationIDs.length; f++) {
                    currentIdFrom = "" + getStationId(fromSelected, i);
                    currentIdTo = "" + getStationId(toSelected, f);
                    // A pair CheckCaseStation calls the same stops the search with the duplicate
                    // prompt. Only this both-landmark case also stores that pair as the selection.
                    if (CheckCaseStation(currentIdFrom, currentIdTo)) {
                        showDuplicatedSelectionPrompt();
                        setFromStation(Integer.parseInt(currentIdFrom));
                        setToStation(Integer.parseInt(currentIdTo));
                        return false;
                    }
                    searchResultJP = mtrdb.JPlanner(currentIdFrom, currentIdTo);
                    if (searchResultJP.getChg_time() == null)
                        currentTime = 0;
                    else
                        currentTime = Integer.parseInt(searchResultJP.getChg_time());
                    if (currentTime < minTime) {
                        minTime = currentTime;
                        shortIdFrom = currentIdFrom;
                        shortIdTo = currentIdTo;
                        shortIdFromIndex = i;
                        shortIdToIndex = f;
                    }
                }
            }
            setFromStation(Integer.parseInt(shortIdFrom));
            setToStation(Integer.parseInt(shortIdTo));
            reSetLandMark(fromSelected, Integer.parseInt(shortIdFrom), shortIdFromIndex, true);
            reSetLandMark(toSelected, Integer.parseInt(shortIdTo), shortIdToIndex, false);

        } else if (fromSelected != null && toSelected == null) {
            LogUtil.Info(TAG, "comparePathTime case 2: ");
            for (int i = 0; i < fromSelected.StationIDs.length; i++) {
                currentIdFrom = "" + getStationId(fromSelected, i);
                currentIdTo = jpFTSMgr.getToStationID();
                LogUtil.Info(TAG, "comparePathTime case 2: currentIdFrom = " + currentIdFrom + " currentIdTo = " + currentIdTo);
                if (CheckCaseStation(currentIdFrom, currentIdTo)) {
                    showDuplicatedSelectionPrompt();
                    return false;
                }
                searchResultJP = mtrdb.JPlanner(currentIdFrom, currentIdTo);
                if (searchResultJP.getChg_time() == null)
                    currentTime = 0;
                else
                    currentTime = Integer.parseInt(searchResultJP.getChg_time());
                LogUtil.Info(TAG, "comparePathTime case 2: currentTime = " + currentTime);
                if (currentTime < minTime) {
                    minTime = currentTime;
                    shortIdFrom = currentIdFrom;
                    shortIdTo = currentIdTo;
                    shortIdFromIndex = i;
                }
            }
            setFromStation(Integer.parseInt(shortIdFrom));
            setToStation(Integer.parseInt(shortIdTo));
            reSetLandMark(fromSelected, Integer.parseInt(shortIdFrom), shortIdFromIndex, true);
        } else if (fromSelected == null && toSelected != null) {
            LogUtil.Info(TAG, "comparePathTime case 3: ");
            for (int f = 0; f < toSelected.StationIDs.length; f++) {
                currentIdFrom = jpFTSMgr.getFromStationID();
                currentIdTo = "" + getStationId(toSelected, f);
                if (CheckCaseStation(currentIdFrom, currentIdTo)) {
                    showDuplicatedSelectionPrompt();
                    return false;
                }
                searchResultJP = mtrdb.JPlanner(currentIdFrom, currentIdTo);
                if (searchResultJP.getChg_time() == null)
                    currentTime = 0;
                else
                    currentTime = Integer.parseInt(searchResultJP.getChg_time());
                LogUtil.Debug(TAG, "From = " + currentIdFrom + " To = " + currentIdTo + "currentTime = " + currentTime);
                if (currentTime < minTime) {
                    minTime = currentTime;
                    shortIdFrom = currentIdFrom;
                    shortIdTo = currentIdTo;
                    shortIdToIndex = f;
                }
            }
            setFromStation(Integer.parseInt(shortIdFrom));
            setToStation(Integer.parseInt(shortIdTo));
            reSetLandMark(toSelected, Integer.parseInt(shortIdTo), shortIdToIndex, false);
        } else {
            LogUtil.Info(TAG, "comparePathTime case4: ");
        }
        LogUtil.Info(TAG, "minTime = " + minTime + " from_StationId = " + jpFTSMgr.getFromStationID() + " to_StationId = " + jpFTSMgr.getToStationID());
        return true;
    }

    /**
     * Returns true for equal IDs and for the pairs 44/39, 45/40 and 46/42 in either order. ("39",
     * "44") gives true; ("44", "45") gives false. A null origin would throw.
     */
    private boolean CheckCaseStation(String currentIdFrom, String currentIdTo) {
        boolean sameStation = false;
        if ((currentIdFrom.equals("44") || currentIdFrom.equals("39")) && (currentIdTo.equals("44") || currentIdTo.equals("39"))) {
            sameStation = true;
        } else if ((currentIdFrom.equals("45") || currentIdFrom.equals("40")) && (currentIdTo.equals("45") || currentIdTo.equals("40"))) {
            sameStation = true;
        } else if ((currentIdFrom.equals("46") || currentIdFrom.equals("42")) && (currentIdTo.equals("46") || currentIdTo.equals("42"))) {
            sameStation = true;
        } else if (currentIdFrom == currentIdTo || currentIdFrom.equals(currentIdTo)) {
            sameStation = true;
        }

        return sameStation;
    }

    /**
     * Chooses a duplicate-end alert from the two landmark flags: both landmarks with the same
     * name, both landmarks, neither, or exactly one. The alert and its buttons depend on the case
     * and, for landmarks, on whether the POI is an attraction.
     */
    private void showDuplicatedSelectionPrompt() {
        // With both flags set, this needs a non-null origin landmark name.
        if (jpFTSMgr.getIsSetFrom() == true && jpFTSMgr.getIsSetTo() == true && jpFTSMgr.getFromLandMarkName().equals(jpFTSMgr.getToLandMarkName())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getResources().getText(R.string.Alert_Same_ExitD));

            // Set up the buttons
            builder.setPositiveButton(getString(R.string.Button_SelectAgain), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    return;
                }
            });

            builder.create().show();
        } else if (jpFTSMgr.getIsSetFrom() == true && jpFTSMgr.getIsSetTo() == true) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getResources().getText(R.string.Alert_Same_Station_Same_ExitD));

            final DatabaseManager dbMgr = DatabaseManager.getInstance();
            PointOfInterestDAO fromPOI = PointOfInterestManager.getInstance().getPOIByID(dbMgr, jpFTSMgr.getFromLandMarkID());
            PointOfInterestDAO toPOI = PointOfInterestManager.getInstance().getPOIByID(dbMgr, jpFTSMgr.getToLandMarkID());

            // A POI is an attraction when its type ID is anything other than "0". A null POI from
            // the lookup would throw here.
            Boolean fromPOIisAttraction = !fromPOI.getATTRACTION_TYPE_ID().equals("0");
            Boolean toPOIisAttraction = !toPOI.getATTRACTION_TYPE_ID().equals("0");

            AlertDialog dialog = null;
            if (fromPOIisAttraction || toPOIisAttraction) {
                builder.setPositiveButton(getString(R.string.Button_View_Origin_Info), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        goLandmarkDetail(true, fromPOIisAttraction);
                    }
                });
                builder.setNeutralButton(getString(R.string.Button_View_Dest_Info), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        goLandmarkDetail(false, toPOIisAttraction);
                    }
                });
                builder.setNegativeButton(getString(R.string.Button_Cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });
                dialog = builder.create();
                // All three buttons are fixed at three lines, so long labels wrap to the same
                // height.
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        Button positiveButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                        positiveButton.setMaxLines(3);
                        positiveButton.setMinLines(3);
                        Button neutralButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEUTRAL);
                        neutralButton.setMaxLines(3);
                        neutralButton.setMinLines(3);
                        Button negativeButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
                        negativeButton.setMaxLines(3);
                        negativeButton.setMinLines(3);
                    }
                });
            } else if (!fromPOIisAttraction && !toPOIisAttraction) {
                // Set up the buttons
                builder.setPositiveButton(getString(R.string.Button_View_In_Map), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (Tools.isNetworkAvailable(getApplicationContext())) {
                            Intent goMap = new Intent(JPMainPage.this, LandmarkMap.class);
                            // The map opens with both landmark IDs, click-through allowed and
                            // origin code 0. Without a network connection a plain OK alert appears
                            // instead.
                            goMap.putExtra("stationID", jpFTSMgr.getFromStationID());
                            String[] temp = new String[2];
                            temp[0] = jpFTSMgr.getFromLandMarkID();
                            temp[1] = jpFTSMgr.getToLandMarkID();
                            goMap.putExtra("landmarks", temp);
                            goMap.putExtra("canClick", true);
                            goMap.putExtra("landMarkOrigin", 0);
                            startActivity(goMap);
                        } else {
                            AlertDialog noNetworkDialog = new AlertDialog.Builder(JPMainPage.this).create();
                            noNetworkDialog.setMessage(getString(R.string.Alert_Title_NoNetwork));
                            noNetworkDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.Button_OK), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            noNetworkDialog.show();
                        }

                    }
                });

                builder.setNegativeButton(getString(R.string.Button_Cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });

                dialog = builder.create();
            }
            if (dialog != null) {
                dialog.show();
            }
        } else if (jpFTSMgr.getIsSetFrom() == false && jpFTSMgr.getIsSetTo() == false) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getResources().getText(R.string.Alert_Same_Station));

            // Set up the buttons
            builder.setPositiveButton(getString(R.string.Button_SelectAgain), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    return;
                }
            });

            builder.create().show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            Boolean isAttraction;
            final DatabaseManager dbMgr = DatabaseManager.getInstance();
            if (jpFTSMgr.getIsSetFrom()) {
                PointOfInterestDAO poi = PointOfInterestManager.getInstance().getPOIByID(dbMgr, jpFTSMgr.getFromLandMarkID());
                isAttraction = !poi.getATTRACTION_TYPE_ID().equals("0");
            } else {
                PointOfInterestDAO poi = PointOfInterestManager.getInstance().getPOIByID(dbMgr, jpFTSMgr.getToLandMarkID());
                isAttraction = !poi.getATTRACTION_TYPE_ID().equals("0");
            }

            // With exactly one landmark end, the first/last train button is hidden before the
            // alert appears.
            btn_firstLastTrain.setVisibility(View.GONE);
            if (isAttraction) {
                // The message names the other end by its label text: the To label when the origin
                // is the landmark, and the From label otherwise.
                builder.setMessage(String.format(getString(R.string.Alert_Same_Station_With_Attraction),
                        jpFTSMgr.getIsSetFrom() ? tv_ToStation.getText().toString() : tv_FromStation.getText().toString()));
                final Boolean b = isAttraction;
                builder.setPositiveButton(R.string.Button_View_Landmark_Info, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        goLandmarkDetail(jpFTSMgr.getIsSetFrom(), b);
                    }

                });
                builder.setNeutralButton(getString(R.string.Button_View_In_Map), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (Tools.isNetworkAvailable(getApplicationContext())) {
                            Intent goMap = new Intent(JPMainPage.this, LandmarkMap.class);
                            goMap.putExtra("stationID", jpFTSMgr.getFromStationID());
                            String[] temp = new String[1];
                            temp[0] = jpFTSMgr.getIsSetFrom() ? jpFTSMgr.getFromLandMarkID() : jpFTSMgr.getToLandMarkID();
                            goMap.putExtra("landmarks", temp);
                            goMap.putExtra("canClick", true);
                            goMap.putExtra("landMarkOrigin", 3);
                            startActivity(goMap);
                        } else {
                            AlertDialog noNetworkDialog = new AlertDialog.Builder(JPMainPage.this).create();
                            noNetworkDialog.setMessage(getString(R.string.Alert_Title_NoNetwork));
                            noNetworkDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.Button_OK), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            noNetworkDialog.show();
                        }
                    }

                });
                builder.setNegativeButton(R.string.Button_Cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });
            } else {
                builder.setMessage(String.format(getString(R.string.Alert_Same_Station_With_ExitD),
                        jpFTSMgr.getIsSetFrom() ? tv_ToStation.getText().toString() : tv_FromStation.getText().toString()));

                final Boolean b = isAttraction;
                builder.setPositiveButton(R.string.exit_info, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        goLandmarkDetail(jpFTSMgr.getIsSetFrom(), b);
                    }

                });
                builder.setNegativeButton(R.string.Button_Cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
            }

            AlertDialog alert = builder.create();
            final Boolean b = isAttraction;
            // In the attraction case the positive button text shrinks to 12 sp once the dialog is
            // shown.
            alert.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(final DialogInterface dialog) {
                    if (b) {
                        Button positiveButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                        positiveButton.setTextSize(12);
                    }
                }

            });
            alert.show();
        } // end else
    }

    /**
     * Array adapter for one-line rows from the exit select cell layout. It keeps its own copy of
     * the values, with null becoming empty, and inflates a new row on every call.
     */
    public class selectAdapter extends ArrayAdapter<String> {
        private final Context context;
        private final String[] values;

        public selectAdapter(Context context, String[] values) {
            super(context, R.layout.exit_select_dialog_cell, values);
            this.context = context;
            if (values == null) {
                this.values = new String[0];
            } else {
                this.values = Arrays.copyOf(values, values.length);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.exit_select_dialog_cell, parent, false);
            TextView station = (TextView) rowView.findViewById(R.id.tv_station);
            station.setText(values[position]);
            return rowView;
        }

    }

    /**
     * Writes one end back to jpFTSMgr: the chosen station, the exit's names, the landmark flag,
     * and the thread ID at the same index as the station. Index 1 stores ThreadIDs[1].
     */
    private void reSetLandMark(ExitDirectory selected, int stationId, int index, boolean from) {
        if (selected != null) {
            if (from) {
                jpFTSMgr.setFromStationID("" + stationId);
                jpFTSMgr.setFromLandMarkName(selected.NameEng);
                jpFTSMgr.setFromLandMarkName_cn(selected.NameChi);
                jpFTSMgr.setIsSetFrom(true);
                jpFTSMgr.setFromLandMarkID(selected.ThreadIDs[index]);
            } else {
                jpFTSMgr.setToStationID("" + stationId);
                jpFTSMgr.setToLandMarkName(selected.NameEng);
                jpFTSMgr.setToLandMarkName_cn(selected.NameChi);
                jpFTSMgr.setIsSetTo(true);
                jpFTSMgr.setToLandMarkID(selected.ThreadIDs[index]);
            }
        }
    }

    /**
     * Reads the station ID at the index, trimmed. A value that cannot be parsed gives 0.
     */
    private int getStationId(ExitDirectory selected, int index) {
        int stationID = 0;
        try {
            stationID = Integer.parseInt(selected.StationIDs[index].trim());
        } catch (Exception e) {

            LogUtil.Debug(TAG, e.getMessage());
        }

        return stationID;
    }

    /**
     * Opens landmark detail with the origin station ID. The origin or, if set, the destination
     * landmark is passed. The origin code is 1, or 3 for an attraction, and no landmark extra is
     * added when neither case applies.
     */
    private void goLandmarkDetail(Boolean isFromLandmark, Boolean isAttraction) {
        Intent goLandMarkDetail = new Intent(JPMainPage.this, MTRLandmarkDetailPage.class);
        goLandMarkDetail.putExtra("stationID", jpFTSMgr.getFromStationID());
        if (isFromLandmark) {//for fromLandmark
            goLandMarkDetail.putExtra(MTRExitLandmark.SELECTED_LANDMARK, jpFTSMgr.getFromLandMarkID());
            goLandMarkDetail.putExtra("landMarkOrigin", 1);
        } else if (jpFTSMgr.getIsSetTo()) {//for toLandmark
            goLandMarkDetail.putExtra(MTRExitLandmark.SELECTED_LANDMARK, jpFTSMgr.getToLandMarkID());
            goLandMarkDetail.putExtra("landMarkOrigin", 1);
        }
        if (isAttraction) {
            goLandMarkDetail.putExtra("landMarkOrigin", 3);
        }
        startActivity(goLandMarkDetail);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
    }

    /**
     * Orders exits by first station ID when nowUsing is ByStation, and by English name otherwise.
     * IDs are compared as text, not as numbers.
     */
    private class SignageComparator implements Comparator<ExitDirectory> {

        private Collator collator = Collator.getInstance();

        @Override
        public int compare(ExitDirectory exit1, ExitDirectory exit2) {
            collator = Collator.getInstance();
            return nowUsing == SearchType.ByStation ?
                    collator.compare(exit1.StationIDs[0], exit2.StationIDs[0])
                    : collator.compare(exit1.NameEng, exit2.NameEng);
        }
    }

    boolean isFromMain = false;

    /**
     * Chooses the map image from the update manager's mode. Layouts without this view are left
     * alone.
     */
    public void setUpVIMap() {
        iv_viMap = (ImageView) findViewById(R.id.iv_viMap);
        if (iv_viMap != null) {
            switch (AppUpdateManager.getAppUpdateManager().getKteSileMode()) {
                case KTEOnly:
                    iv_viMap.setImageResource(R.drawable.vi_map_hr_kte);
                    break;
                case KTEAndSILE:
                    iv_viMap.setImageResource(R.drawable.vi_map_hr_sil);
                    break;
                default:
                    iv_viMap.setImageResource(R.drawable.vi_map_hr);
                    break;
            }
        }
    }

    /**
     * Updates every accessibility description after any label, sort or selection change. From and
     * To say either the empty-field prompt or the chosen name, and the sort button describes the
     * current mode.
     */
    private void setUpContentDescription() {
        AccessibilityTool.setContentDescription(btn_SearchJP, getString(R.string.talkback_jp_main_suggested_route_button), DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(R.id.tv_Title, getString(R.string.talkback_jp_main_JP_title), DescriptionType.NORMAL, mContext);
        AccessibilityTool.emptyAccessibility(systemMapView);
        AccessibilityTool.setContentDescription(findViewById(R.id.iv_Home), getString(R.string.talkback_bffd_home_button), DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(findViewById(R.id.ib_Info), getString(R.string.talkback_bffd_info_button), DescriptionType.NORMAL, mContext);
        if(TextUtils.isEmpty(tv_FromStation.getText().toString())){
            AccessibilityTool.setContentDescription(rl_FromStation, getString(R.string.talkback_jp_main_From_edit_box), DescriptionType.NORMAL, mContext);
        }else{
            AccessibilityTool.setContentDescription(rl_FromStation, String.format(getString(R.string.talkback_jp_main_From_edit_box_selected_station), tv_FromStation.getText().toString()), DescriptionType.NORMAL, mContext);
        }
        if(TextUtils.isEmpty(tv_ToStation.getText().toString())){
            AccessibilityTool.setContentDescription(rl_ToStation, getString(R.string.talkback_jp_main_To_edit_box), DescriptionType.NORMAL, mContext);
        }else{
            AccessibilityTool.setContentDescription(rl_ToStation, String.format(getString(R.string.talkback_jp_main_To_edit_box_selected_station),tv_ToStation.getText().toString()), DescriptionType.NORMAL, mContext);
        }
        AccessibilityTool.setContentDescription(ib_MyLocation, getString(R.string.talkback_jp_main_GPS_button), DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(ib_swap, getString(R.string.talkback_jp_main_swap_button), DescriptionType.NORMAL, mContext);
        if (nowUsing == SearchType.ByLine) {
            AccessibilityTool.setContentDescription(btn_Sorting, getString(R.string.talkback_jp_main_Set_From_sort_by_line), DescriptionType.NORMAL, mContext);
            LogUtil.Debug(TAG, TAG + " JPMainPage sort ByLine");
        } else if (nowUsing == SearchType.ByA2Z) {
            LogUtil.Debug(TAG, TAG + " JPMainPage sort ByA2Z");
            AccessibilityTool.setContentDescription(btn_Sorting, getString(R.string.talkback_jp_main_Set_From_sort_by_alphabetically), DescriptionType.NORMAL, mContext);
        } else {
            LogUtil.Debug(TAG, TAG + " JPMainPage sort other");
        }
        AccessibilityTool.setContentDescription(ib_Info_station, getString(R.string.talkback_bffd_info_button), DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(tv_TitleSearch, getString(R.string.talkback_jp_main_Set_From), DescriptionType.NORMAL, mContext);
        if (!AppConfig.ENABLE_FAM_MODE) {
            updatedDisableContentDescription();
        }
        AccessibilityTool.setContentDescription(poiSearch_keywordLayout, getString(R.string.talkback_Search_MTR_station_textbox), DescriptionType.NORMAL, mContext);
        AccessibilityTool.setContentDescription(R.id.tv_station_list, getString(R.string.talkback_jp_main_search_by_station), DescriptionType.NORMAL, mContext);
    }

    /**
     * With a screen reader running, map zoom is turned off and disableTouchGestoryByVI gets false;
     * without one, zoom is on and it gets true. systemMapView must exist, so callers skip this in
     * FAM mode.
     */
    private void updatedDisableContentDescription() {
        AccessibilityTool.disableAccessibility(btn_block, true);
        AccessibilityTool.disableAccessibility(ib_MyLocation, true);
        if (AccessibilityTool.checkIsRunning(this)) {
            LogUtil.Debug(TAG, "updatedDisableContentDescription VI is true");
            systemMapView.getSettings().setSupportZoom(false);
            systemMapView.getSettings().setBuiltInZoomControls(false);
            systemMapView.disableTouchGestoryByVI(false);
        } else {
            LogUtil.Debug(TAG, "updatedDisableContentDescription VI is false");
            systemMapView.getSettings().setSupportZoom(true);
            systemMapView.getSettings().setBuiltInZoomControls(true);
            systemMapView.disableTouchGestoryByVI(true);
        }
        AccessibilityTool.onResumeWebViewDisable((ViewGroup) findViewById(R.id.SystemMapViewContainer), systemMapView, this);
    }

    /**
     * Turns accessibility on or off for the search panel. When it is turned back on, both adapters
     * are notified so their rows bind their descriptions again.
     */
    private void disableJPFromToView(boolean isTrue) {
        AccessibilityTool.disableGroupAccessibility(v_Search, isTrue);
        if (!AppConfig.ENABLE_FAM_MODE) {
            updatedDisableContentDescription();
        }
        if (!isTrue) {
            if (stationLineList != null) {
                stationLineList.notifyDataSetChanged();
            }

            if (a2zAdapter != null) {
                a2zAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Turns accessibility on or off for the main screen, the top bar, the banner and the blocker
     * while an overlay or the panel is open.
     */
    private void disableJPMainView(boolean isTrue) {
        AccessibilityTool.disableGroupAccessibility(R.id.rl_main, isTrue,mContext);
        AccessibilityTool.disableGroupAccessibility(R.id.rl_TopBar, isTrue,mContext);
        AccessibilityTool.setWebViewDisable(cwv_Banner,isTrue);
        AccessibilityTool.disableAccessibility(R.id.btn_block, isTrue,mContext);
        if (!AppConfig.ENABLE_FAM_MODE) {
            updatedDisableContentDescription();
        }
    }

    private void disableViewByInfo(boolean isTrue) {
        if (v_Search.getVisibility() == View.VISIBLE) {
            disableJPFromToView(isTrue);
        } else {
            disableJPMainView(isTrue);
        }
    }

    /**
     * The whole nearby row is described as one item, either title plus station or a generic
     * prompt, and its two text views are hidden from accessibility.
     */
    private void setContentDescriptionNearByStation(boolean isFind){
        if(isFind){
            AccessibilityTool.setContentDescription(v_MyLocation, tv_Title_NearByStation.getText().toString() + " " + tv_TheStationNearBy.getText().toString(), DescriptionType.NORMAL, mContext);
            AccessibilityTool.disableAccessibility(tv_TheStationNearBy,true);
            AccessibilityTool.disableAccessibility(tv_Title_NearByStation,true);
        }else{
            AccessibilityTool.setContentDescription(v_MyLocation, getString(R.string.talkback_exit_Nearby_Station), DescriptionType.NORMAL, mContext);
            AccessibilityTool.disableAccessibility(tv_TheStationNearBy,true);
            AccessibilityTool.disableAccessibility(tv_Title_NearByStation,true);
        }
    }

    /**
     * Clears only the origin landmark ID and names; the origin set flag is left as it is.
     */
    public void resetFromPOIInJPMgr(){
        jpFTSMgr.setFromLandMarkID(null);
        jpFTSMgr.setFromLandMarkName(null);
        jpFTSMgr.setFromLandMarkName_cn(null);
    }

    public void resetToPOIInJPMgr(){
        jpFTSMgr.setToLandMarkID(null);
        jpFTSMgr.setToLandMarkName(null);
        jpFTSMgr.setToLandMarkName_cn(null);
    }

    /**
     * With the first/last button hidden, Search and Reset get weight 1.5 and raw pixel margins of
     * 50 and 100, without density scaling.
     */
    private void setMarginBtn(){
        btn_SearchJP.setLayoutParams(retrunParam(50, 0, 100, 0, 1.5F));
        btn_resetJP.setLayoutParams(retrunParam(100, 0, 50, 0, 1.5F));

        btn_resetJP.setBackgroundResource(R.drawable.mtr_txtsearch_btn_reset);
    }

    /**
     * With all three buttons visible, margins are 3 dp and 7 dp, which is 9 and 21 px at density
     * 3. screenDensity is 0 until getInitialScale has run, so the margins are 0 before then.
     */
    private void resetMarginBtn(){
        int value = (int) (3 * screenDensity);
        int value1 = (int) (7 * screenDensity);
        btn_SearchJP.setLayoutParams(retrunParam(value, 0, value1, 0, 1.0F));
        btn_resetJP.setLayoutParams(retrunParam(value1, 0, 0, 0, 1.0F));

        btn_resetJP.setBackgroundResource(R.drawable.jp_btn_reset);
        btn_firstLastTrain.setLayoutParams(retrunParam(value, 0, 0, 0, 1.0F));
    }

    /**
     * Builds WRAP_CONTENT parameters with the given weight and margins for buttons in the search
     * bar's linear layout.
     */
    private LinearLayout.LayoutParams retrunParam(int left, int top, int right, int bottom, float weight){
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight);
        param.setMargins(left, top, right, bottom);
        return param;
    }
}
