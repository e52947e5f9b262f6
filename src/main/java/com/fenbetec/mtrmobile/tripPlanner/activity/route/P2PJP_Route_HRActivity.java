/*
 * Drives a heavy-rail trip result screen: onRouteReady sorts the routes from TripPlannerViewModel
 * into suggested, other and disturbed cards, and a tapped card goes to showRoute, which builds the
 * station cells plus routeHashtables, one table per stop. Fares come from saved ticket settings
 * that loadFareInfo reads on each resume, and updateFareDisplay draws them into either a summary
 * box or a detail box. The alighting reminder starts from the start button and passes through the
 * permission result, the location check and startAlightingReminder, which hands the stop tables to
 * the AlightingReminderManager singleton. Progress comes back through alightingReceiver into
 * updateStationStates and updateAlightingMessage. setupViews must create the view model before
 * initUI and the onCreate observer read it, and the manager's reminder is matched to this page by
 * origin, destination and route path.
 */
package com.fenbetec.mtrmobile.tripPlanner.activity.route;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.zenmeria.starbeacon.transitsdk.TransitState;
import com.cp.mtr.constant.MTRConstant;
import com.cp.mtrapi.MTRAPI;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.Fare;
import com.cp.mtrapi.object.FareClass;
import com.cp.mtrapi.object.CyraNia;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.activity.route.FastExitHelper;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.Line;
import com.cp.mtrapi.repository.HRFare;
import com.cp.mtrapi.response.HRStationsResponse;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.Banner.InAppWebBrowser;
import com.fenbetec.mtrmobile.ChatBot.ChatBotBrowser;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.MTRMobileActivity;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.OblaLio.MTROblaLioMainPage;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioHelper;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioManager;
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioPopView;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.boardingSuggestionV2.BSResultActivity;
import com.fenbetec.mtrmobile.boardingSuggestionV2.BSSelectExitActivity;
import com.fenbetec.mtrmobile.boardingSuggestionV2.dao.HashtableContainer;
import com.fenbetec.mtrmobile.common.widget.LSYouTubePlayerView;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity;
import app.deeplink.DeepLinkHandler;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSAdvertisingSetting;
import com.fenbetec.mtrmobile.nextTrain.NextTrainManager;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tripPlanner.activity.P2PJP_LorveLiaActivity;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.activity.P2PJP_HRFirstLastTrainPage;
import com.fenbetec.mtrmobile.tripPlanner.activity.P2PJP_HRStationPopup;
import com.fenbetec.mtrmobile.tripPlanner.activity.P2PJP_HRSystemMapPage;
import com.fenbetec.mtrmobile.tripPlanner.fragment.P2PJP_MapViewFragment;
import app.cyrania.RouteCard;
import com.fenbetec.mtrmobile.tripPlanner.fragment.TrafficBanner;
import com.fenbetec.mtrmobile.tripPlanner.widget.P2PJP_CR_TaxiBookNowSubHeader;
import com.fenbetec.mtrmobile.tripPlanner.widget.P2PJP_HR_InterchangeStationCell;
import com.fenbetec.mtrmobile.tripPlanner.widget.P2PJP_HR_MidwayStationCell;
import com.fenbetec.mtrmobile.tripPlanner.widget.P2PJP_HR_StationCell;
import com.fenbetec.mtrmobile.tripPlanner.widget.P2PJP_Route_Header;
import com.fenbetec.mtrmobile.tripPlanner.widget.P2PJP_TaxiPromotionBookNowCell;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.fare.P2PJP_FarePage;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.RouteViewModel;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.ViewModelOwnerHolder;

import app.session.CmsCache;

import ads.AdBannerLoader;
import adloader.AdRequest;

import alighting.AlightingMessageHelper;
import alighting2.AlightingReminderManager;
import alighting2.AlightingModes;
import alighting.AlightingStationItem;
import alighting2.AlightingLog;
import alighting2.ReminderConfig;

import com.fenbetec.mtrmobile.CommonNewTTP.utilities.ui.AnimationTools;

import config.AppConfig;
import config.AppSettings;
import app.config.DataUpdateManager;

import app.analytics2.AnalyticsEvent;

import app.format.StyledHtmlTagHandler;
import app.format.XmlTagInterceptor;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import app.carbon.SpUtils;


import systemmap.SystemMapRouteData;

import tripplanner.list.TrafficMessagePagerAdapter;

import utilV2.AccessibilityUtils;
import utilV2.AnalyticsUtil;
import utilV2.CustomAutoScrollViewPager;
import utilV2.Logger;

import util.ViewUtils;

import static util.ViewUtils.bindClick;

/**
 * Heavy-rail result page with two modes. The summary lists suggested, other and disturbed routes;
 * the detail draws one route's stations and fares and hosts the alighting reminder controls.
 * viewMode follows the shown mode.
 */
@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
public class P2PJP_Route_HRActivity extends RouteBaseActivity {
    private ImageView shareButton;
    private TextView fareAmount2;
    private TextView fareEditText;
    private TextView fareTipText;
    // Kept between calls so showWrongWayDialog can tell whether a wrong-way dialog is already on
    // screen; both OK handlers dismiss it and set it back to null, so the next wrong-way broadcast
    // builds a fresh one.
    AlertDialog wrongWayDialog = null;
    private LSYouTubePlayerView youtubePlayer;
    // Fares shown in the summary fare box. While it is null, loadFareInfo asks the repository for
    // the origin-destination fares and onFareLoaded fills it; once it is set, later resumes redraw
    // from it without loading again.
    Fare currentFare = null;
    // Route drawn in the detail view. showRoute sets it and onBackPressed clears it on the way
    // back to the summary. onResume, stopAlightingReminder and updateStationStates pass it back to
    // showRoute to redraw the cells without their reminder marks.
    private CyraNia currentRoute;
    View bluetoothErrorView;
    private ScrollView routeSummaryScroll;
    // Holds the cf extra until the first showRoute, which turns "ptn" or "deeplink" into the
    // analytics source and then sets this to null, so only the first route opened after launch
    // reports that source.
    private String sourceCf;
    // Same cf extra as sourceCf but never cleared; the home button and onBackPressed read it to
    // send a push-notification launch back through returnToHome.
    private String cfValue;
    private View firstLastLayout;
    private View summaryPageLayout;
    private ScrollView routeContentScroll;
    // showRoute sends this value and then sets it to null, so the default "TripPlanner" (or the
    // push or deep link source) is reported for the first route opened only; later routes report a
    // null source.
    private String analyticsSource = "TripPlanner"; //For ptn push channel parameter
    // Set by onRouteReady when NextTrainManager reports the origin or destination as an AEL
    // station, and never cleared in this class; updateFareDisplay then shows the AEL fare note,
    // which takes precedence over the fare tip.
    private boolean showAelNote = false;
    // True when computeFareTip finds that the routes' standard fares differ for the chosen ticket
    // source and passenger type; updateFareDisplay then shows the fare tip unless showAelNote is
    // set.
    private boolean showFareTip = false;
    // Copied from AppSettings by setupFunctionBar and passed to the system map page as
    // intent_key_show_map_btn.
    private boolean showMapButton = false;
    private LinearLayout routeHrList;
    private LinearLayout routeDetailLayout;
    private LinearLayout fareContainer2;
    private LinearLayout fareContainer;
    private TextView fareType2;
    private TextView fareAmount;
    private TextView fareType;
    private View includedFare;
    private View includedFare2;
    private View reportProblemView;
    // One table per stop of the shown route, in travel order, rebuilt from scratch by every
    // showRoute. The keys are UpLine, downLine, StationID, InterChange and the arrival, depart and
    // display platform IDs; "sp" in a line key marks a walking link. saveRouteStops turns it into
    // the reminder's station list, and while it is null refreshAlightingUi keeps the start button
    // disabled.
    private List<Hashtable<String, String>> routeHashtables;
    // Path key of the shown route, set near the end of showRoute. Comparing it with
    // AlightingReminderManager's current path tells whether a running reminder belongs to this
    // route, both for the status banner and for accepting broadcasts.
    private String routePathString;
    // Set by showRoute. onFareLoaded, openFarePage and onSystemMapClick pick the route with this
    // name and fall back to the first route when none matches; the LorveLia and fare-page launches
    // also pass it on as whichRoute.
    private String routeName; // Route Name, e.g. R1
    private TextView actionBarTitle;
    // One-shot request from the launching intent, "fare" or "first_last"; onRouteReady opens the
    // matching page once the routes are ready and then sets it to null, so a later onRouteReady
    // does not open it again.
    private String actionParam;
    // Set while the LorveLia sheet is animating in or out. showLorveLiaList and hideLorveLiaList
    // return early while it is true, and each animation's end callback clears it, so rapid taps
    // cannot start overlapping animations.
    private boolean isLorveLiaAnimating = false;
    // Ticket source index that loadFareInfo reads from the "app_setting" store, 0 when unset. It
    // selects which fare-type key is read, indexes R.array.sourceType and is passed as the
    // fareType argument of computeFareTip, getFareAmount and updateFareDisplay.
    int sourceType;
    // Passenger type index read by loadFareInfo; it indexes R.array.fareTypeId and is the userType
    // argument of the fare helpers. A stored -1 leaves the type name out of the fare label.
    int fareTypeIndex;

    // Window coordinates of the last ACTION_DOWN on a station cell, set by recordTouchPosition and
    // sent to the station popup as screenX and screenY; -1 until a cell has been touched.
    private float touchX = -1.0f;
    private float touchY = -1.0f;
    private ImageView alightingBellIcon;
    private TextView alightingStartText;
    // Timer started through onRouteSelected for the delayed detail-screen tracking; onPause and
    // onBackPressed cancel it, so leaving within 5000 ms sends no screen event.
    private Timer routeTimer;
    // Both lists are cleared by onAdsLoaded whenever the ads of their page are rebuilt.
    private List<View> suggestedAdViews = new ArrayList<>();
    private List<View> detailAdViews = new ArrayList<>();
    private View alightingStartButton;
    private ImageView alightingStatusIcon;
    private TextView alightingStatusText;
    private View alightingStatusLayout;
    // Set true by markAlightingStarted 5000 ms after the first status update, and reset to false
    // when a reminder is started or replaced. Status text changes vibrate the device only while it
    // is true, so the opening messages arrive silently.
    private boolean isAlightingStarted = false;
    // Debug station info panel
    private View stationInfoLayout;
    private TextView stationInfoText;
    // Log text for one broadcast: onReceive starts it with a header line, and updateStationStates
    // appends the index, the state and one entry per station cell before writing it to
    // AlightingLog.
    private String debugLog;
    private ImageView alightingStopButton;
    // Set by the start button. startAlightingReminder writes the opening reminder message only
    // when it is true, so a reminder started through the auto-select path after returning from the
    // reminder does not rewrite the opening message.
    private boolean startedFromSearch = false;
    // Created in setupViews; holds the origin, the destination, their labels and the routes and
    // stations responses that every part of the page reads.
    private TripPlannerViewModel viewModel;
    // From the appInForegroundCase extra; returnToHome sets MTRMobileApplication.openedFromPush
    // only when it is false.
    private boolean appInForeground;
    // Station data captured by showRoute before the route tables are rebuilt; the add...Station
    // helpers resolve line aliases from it.
    HRStationsResponse stationsResponse;

    /**
     * Route that is selected automatically when returning from the alighting reminder.
     */
    private CyraNia autoSelectRoute = null;

    /**
     * Set once the page has resumed, so permission requests are only sent while visible.
     */
    private boolean isResumed = false;

    /**
     * Whether the alighting reminder can be started for the current route.
     */
    private boolean alightingEnabled = true;

    /**
     * Whether the alighting permission has already been requested, to avoid repeated popups.
     */
    private boolean permissionRequested = false;

    // Pending retry of requestAlightingPermission, posted on a new Handler every 500 ms while the
    // request cannot be sent yet; onStop removes the runnable so no retry runs after the page
    // stops.
    private Handler handler;
    private Runnable handlerRunnable;

    // Comes from the key_need_auto_select_route extra and is forced true when arriving from the
    // alighting reminder. onRouteReady clears it after looking up the reminder's route, and
    // showRoute clears it on first use.
    private boolean needAutoSelectRoute;

    // From the isComeFromAlighting extra. Besides the auto-select, it switches onAdsLoaded to the
    // alighting ad units, category and page names.
    private boolean isFromAlighting;

    // Kept so showArriveDestinationDialog can skip building a second arrival popup while one is
    // still showing; the popup's buttons dismiss it.
    Dialog arrivalDialog = null;

    // Receives the reminder service's progress. Each update carries the transit state, the index
    // of the detected stop, a message and flags for alert, arrival, wrong way and wrong platform.
    // Non-exit states update the cells and banner and may open the wrong-way or arrival dialog.
    // The exit state turns the banner to the wrong style, unregisters this receiver and shows a
    // dialog whose OK stops the reminder.
    private BroadcastReceiver alightingReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!"com.fenbetec.mtrmobile.android.broadcast.ALIGHTINGREMINDER".equals(intent.getAction())) {
                return;
            }

            // The update is applied only when the reminder is on and its saved start station, end
            // station and route path all equal this page's origin, destination and shown route. A
            // broadcast for another trip leaves the page unchanged, and so does one for the same
            // origin and destination on a different route path.
            boolean isAlightingReminderOn = AlightingReminderManager.getInstance().isAlightingEnabled();
            boolean isSameStartAndDest = viewModel != null
                    && AlightingReminderManager.getInstance().getStartStationId().equals(viewModel.originValue)
                    && AlightingReminderManager.getInstance().getEndStationId().equals(viewModel.destinationValue);
            boolean isSameRoute = AlightingReminderManager.getInstance().getCurrentAlightingRoutePath().equals(routePathString);

            boolean resends = (isAlightingReminderOn && isSameStartAndDest && isSameRoute);
            if (resends) {
                // Clears the manager's broadcast-active flag before handling, as
                // unregisterAlightingReceiver also does.
                AlightingReminderManager.getInstance().setBroadcastActive(false);
                TransitState transitState = AlightingReminderManager.getInstance().parseTransitState(intent.getStringExtra("ALIGHTING_REMINDER_ALERT_STATE"));
                // Defaults to -1 when the extra is missing. updateStationStates treats -1 as "no
                // detected stop" and answers by redrawing the route and refreshing the controls.
                int childIndex = intent.getIntExtra("ALIGHTING_REMINDER_ALERT_CHILD_INDEX", -1);
                String mAlightingMessageSummary = intent.getStringExtra("ALIGHTING_REMINDER_ALERT_MESSAGE");
                boolean isShowAlert = intent.getBooleanExtra("ALIGHTING_REMINDER_IS_SHOW_ALERT", false);
                boolean isArriveDestination = intent.getBooleanExtra("ALIGHTING_REMINDER_IS_ARRIVE_DESTINATION", false);
                boolean isWrongWay = intent.getBooleanExtra("ALIGHTING_REMINDER_IS_WRONG_WAY", false);
                boolean isWrongPlatform = intent.getBooleanExtra("ALIGHTING_REMINDER_IS_WRONG_PLATFORM", false);

                // States other than Exit update the station cells first, then the banner, then any
                // dialog. updateAlightingMessage gets showMsg true, so a changed message vibrates
                // once the start delay has passed.
                if (transitState != TransitState.Exit) {

                    // Starts a fresh debug log for this broadcast. updateStationStates appends to
                    // it and writes it out, so it has to be reset here before that call.
                    debugLog = "==================== For Sam testing (P2PJP_Route_HRActivity: broadcastReceiver -> onReceive() ) ====================\n";

                    updateStationStates(childIndex, transitState, isWrongPlatform);

                    updateAlightingMessage(mAlightingMessageSummary, isShowAlert, isWrongWay, true);

                    // Wrong way is checked before arrival, so an update carrying both flags shows
                    // only the wrong-way dialog. Neither dialog appears unless isShowAlert is set.
                    if (isShowAlert) {
                        if (isWrongWay) {
                            showWrongWayDialog();
                        }
                        else if (isArriveDestination) {
                            showArriveDestinationDialog();
                        }
                    }

                }
                else {  // Exit state: no wrong way or arrive dialog, only the exit message
                    // Unregisters at once so that no later broadcast reaches the page after the
                    // journey has ended.
                    AlightingLog.log(P2PJP_Route_HRActivity.this, "DetailPage BroadcastReceiver: Exit State");
                    unregisterAlightingReceiver();

                    if (alightingStatusText != null) {
                        if (!TextUtils.isEmpty(mAlightingMessageSummary)) {
                            // Vibrates only after the start delay and only when the text actually
                            // changes, so a repeat of the same exit message is silent.
                            if (isAlightingStarted) {
                                if (!alightingStatusText.getText().equals(mAlightingMessageSummary)) {
                                    vibrateDevice();
                                }
                            }
                            alightingStatusText.setText(mAlightingMessageSummary);
                        }
                    }
                    if (alightingStatusLayout != null) {
                        alightingStatusLayout.setBackground(getResources().getDrawable(R.drawable.bg_jp_alinght_reminder_wrong));
                    }

                    // A running bell animation is stopped before its drawable is replaced, the
                    // same way updateAlightingMessage handles the wrong-way state.
                    if (alightingStatusIcon != null) {
                        if (alightingStatusIcon.getDrawable() != null && alightingStatusIcon.getDrawable() instanceof AnimationDrawable) {
                            ((AnimationDrawable) alightingStatusIcon.getDrawable()).stop();
                        }
                        alightingStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.ar_icon_wrong_2));
                        alightingStopButton.setImageResource(R.drawable.ar_icon_stop_2);
                        if (alightingStatusText != null) {
                            alightingStatusText.setTextColor(getColor(R.color.black));
                        }
                    }

                    // The dialog cannot be cancelled, so it closes only through OK, which stops
                    // the reminder on this page, clears the manager's alert and dismisses the
                    // dialog.
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(P2PJP_Route_HRActivity.this, R.style.AlertDialogCustom);
                    dialogBuilder.setMessage(mAlightingMessageSummary);
                    dialogBuilder.setCancelable(false);

                    dialogBuilder.setPositiveButton(P2PJP_Route_HRActivity.this.getString(R.string.Button_OK), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            stopAlightingReminder();

                            AlightingReminderManager.getInstance().clearAlert();

                            dialog.cancel();
                        }
                    });
                    AlertDialog alert = dialogBuilder.create();
                    alert.show();
                }

                // Refreshes the spoken description after the text change so a screen reader reads
                // the new message; this runs for every accepted update, exit or not.
                AccessibilityUtils.refreshDescription(alightingStatusText, AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
            }
        }
    };

    // Appends the route table for a stop the train passes through, with InterChange "N". showRoute
    // passes (previous, current), so StationID and the three platform IDs come from the current
    // stop. UpLine comes from the previous path's towards line and downLine from the current
    // one's, both through convertLineAlias.
    private void addPassStation(CyraNia.CyraNiaPath routePath, CyraNia.CyraNiaPath lastRoutePath) {
        Hashtable<String, String> routeHashtable = new Hashtable<>();
        routeHashtable.put("UpLine", convertLineAlias(routePath.getLineAliasByTowardsId(stationsResponse)));
        routeHashtable.put("downLine",
                convertLineAlias(lastRoutePath.getLineAliasByTowardsId(stationsResponse)));
        routeHashtable.put("InterChange", "N");
        routeHashtable.put("StationID", lastRoutePath.getID());
        // A walking link on the previous path replaces UpLine with "sp", the marker these tables
        // use for walking segments.
        if (routePath.getLinkType().equals("WALKINTERCHANGE")) {
            routeHashtable.put("UpLine", "sp");
        }

        routeHashtable.put("arrivalPlatformID", lastRoutePath.getPlatform());
        routeHashtable.put("departPlatformID", lastRoutePath.getPlatform());
        routeHashtable.put("displayPlatformID", lastRoutePath.getPlatform());
        routeHashtables.add(routeHashtable);
    }

    // Appends the table for a stop reached on foot: UpLine comes from the first argument's towards
    // line, downLine is fixed to "sp" and InterChange is "Y". Station and platforms come from the
    // second argument, which is the current stop in showRoute's call.
    private void addWalkDownStation(CyraNia.CyraNiaPath routePath, CyraNia.CyraNiaPath lastRoutePath) {
        Hashtable<String, String> routeHashtable = new Hashtable<>();
        routeHashtable.put("UpLine", convertLineAlias(routePath.getLineAliasByTowardsId(stationsResponse)));
        routeHashtable.put("downLine", "sp");
        routeHashtable.put("StationID", lastRoutePath.getID());
        routeHashtable.put("InterChange", "Y");

        routeHashtable.put("arrivalPlatformID", lastRoutePath.getPlatform());
        routeHashtable.put("departPlatformID", lastRoutePath.getPlatform());
        routeHashtable.put("displayPlatformID", lastRoutePath.getPlatform());
        routeHashtables.add(routeHashtable);
    }

    // Touch listener for station cells. On ACTION_DOWN it adds the view's position in the window
    // to the event's view-relative coordinates. For example, a touch at (20, 30) inside a cell
    // placed at (0, 400) stores (20, 430). It returns false so the touch still goes on to the
    // click handler.
    private boolean recordTouchPosition(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int[] locations = new int[2];
            v.getLocationInWindow(locations);
            touchX = event.getX() + locations[0];
            touchY = event.getY() + locations[1];
        }
        return false;
    }

    // Inflates the page layout and binds the views and buttons that both modes share. It reads
    // viewModel for the fare check and the header labels, so setupViews must have created the view
    // model before this runs.
    @Override
    void initUI() {
        setContentView(R.layout.p2pjp_activity_route_hr);

        // Only the scene is set on this loader; setupAds requests the ads themselves through
        // onAdsLoaded, each time with a new loader.
        AdBannerLoader adBannerLoader = new AdBannerLoader(this);
        adBannerLoader.setScene(AdBannerLoader.SCENE_TRIP_PLANNER_ROUTE);

        actionBarTitle = (TextView) findViewById(R.id.p2pjp_route_actionbar).findViewById(R.id.title);

        routeHrList = findViewById(R.id.p2pjp_route_hr_list);
        routeDetailLayout = findViewById(R.id.ll_RouteDetail);
        bookmarkIcon = findViewById(R.id.iv_AddBookmark);
        routeContentScroll = findViewById(R.id.p2pjp_route_content);
        // Lets the content stretch to the scroll view's full height when it is shorter than the
        // screen.
        routeContentScroll.setFillViewport(true);

        routeSummaryScroll = findViewById(R.id.sv_summary);
        routeSummaryScroll.setFillViewport(true);
        firstLastLayout = findViewById(R.id.ll_FirstLastTrain);
        summaryPageLayout = findViewById(R.id.ll_SummaryPage);
        includedFare = findViewById(R.id.included_fare);

        includedFare2 = findViewById(R.id.included_fare2);
        // Both fare boxes come from the same included layout, so their children share IDs and have
        // to be looked up inside each box. The second box, used by the detail view, drops its
        // header.
        includedFare2.findViewById(R.id.fareHeader).setVisibility(View.GONE);
        fareContainer = includedFare.findViewById(R.id.llFare);
        fareContainer2 = includedFare2.findViewById(R.id.llFare);
        fareEditText = includedFare.findViewById(R.id.tvEdit);
        fareTipText = includedFare.findViewById(R.id.tvTypeTip);
        fareType = includedFare.findViewById(R.id.tvType);
        fareType2 = includedFare2.findViewById(R.id.tvType);
        fareAmount = includedFare.findViewById(R.id.tvFare);
        fareAmount2 = includedFare2.findViewById(R.id.tvFare);

        // The fare boxes are hidden for the fixed origin and destination pairs listed in
        // isExcludedStationPair.
        if (isExcludedStationPair(viewModel.originValue, viewModel.destinationValue)) {
            includedFare.setVisibility(View.GONE);
            includedFare2.setVisibility(View.GONE);
        }

        // A long press on the title toggles the debug station panel, but only in the
        // CP_DEVELOPMENT environment.
        if (AppConfig.environment == AppConfig.AppEnvironment.CP_DEVELOPMENT) {
            actionBarTitle.setOnLongClickListener(this::onDebugLongClick);
        }

        bindClick(findViewById(R.id.iv_Home), v -> {
            // A page opened from a push notification goes through returnToHome. Otherwise the main
            // menu is brought forward, and FLAG_ACTIVITY_CLEAR_TOP removes any activities stacked
            // above an existing instance of it.
            if ("ptn".equals(cfValue)) { // opened from a push notification
                returnToHome();
            } else {
                Intent intent = new Intent(this, LSMainMenuActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        bindClick(bookmarkIcon, this::onBookmarkClick);
        bindClick(shareButton = (ImageView) findViewById(R.id.iv_Share), this::onShareClick);
        bindClick(fareContainer, v -> openFarePage());
        bindClick(fareContainer2, v -> openFarePage());
        // The edit link opens the ticket type settings. Returning resumes this page, where
        // loadFareInfo picks up the changed settings.
        bindClick(fareEditText, this::onMainMenuClick);

        P2PJP_Route_Header header = (P2PJP_Route_Header) findViewById(R.id.p2pjp_summary_route_header);
        header.setOrigin(getRouteViewModel().originLabel);
        header.setDestination(getRouteViewModel().destinationLabel);

        // Alighting Reminder
        initAlightingViews();

        // Loads the summary ads now; showRoute calls setupAds(true) for the detail ads, and
        // onBackPressed reloads the summary ones.
        setupAds(false);
    }

    // Binds the reminder's start button, status banner and stop button, attaches the debug
    // listener and registers the broadcast receiver; onResume registers it again and onStop
    // removes it.
    private void initAlightingViews() {
        stationInfoLayout = findViewById(R.id.ll_ARR_TestingUI);
        stationInfoText = findViewById(R.id.tv_ARR_StationInfo);

        // Routes the manager's station detections to this page's debug panel; the listener fills
        // the panel text whether or not the panel is visible.
        AlightingReminderManager.getInstance().setStationInfoListener(stationInfoListener);

        alightingStartButton = findViewById(R.id.rl_AlightingReminder_startButton);
        alightingBellIcon = findViewById(R.id.iv_arr_start_bell);
        alightingStartText = findViewById(R.id.tv_arr_start_button);
        alightingStatusLayout = findViewById(R.id.rl_alightingReminder_status);
        alightingStatusIcon = findViewById(R.id.arr_icon);

        alightingStatusText = findViewById(R.id.tv_arr_status_text);
        // Limits the status message to three lines.
        alightingStatusText.setMaxLines(3);

        alightingStopButton = findViewById(R.id.iv_AlightingReminder_stopButton);
        bindClick(alightingStopButton, this::onStopAlightingClick);

        registerAlightingReceiver();
    }

    // Formats each station detection for the debug panel. An empty code or "-1" shows "Unknown".
    // Any other code is looked up for its English station name, and a code with no match shows
    // "[Unknown station <code>]". Empty platform or state values show "-". The text is set through
    // runOnUiThread, so the callback may arrive on any thread.
    private AlightingReminderManager.StationInfoListener stationInfoListener = new AlightingReminderManager.StationInfoListener() {
        @Override
        public void onStationInfoUpdate(final String stationCode, final String areaName, final String stateDescription) {

            if (TextUtils.isEmpty(stationCode) || stationCode.equals("-1")) {
                final String displayText = String.format("Station: %s\nPlatform: %s\nState: %s",
                        "Unknown",
                        TextUtils.isEmpty(areaName) ? "-" : areaName,
                        TextUtils.isEmpty(stateDescription) ? "-" : stateDescription);

                runOnUiThread(() -> showUnknownInfo(displayText));
            }
            else {
                HRStationsResponse hrStations = Repository.getStationBaseInfo().getHRStationsResponse();
                String stationName = "";
                if (hrStations != null) {
                    HRStation station = hrStations.getStation(stationCode);
                    if (station != null) {
                        stationName = station.getNameEN();
                    }
                }

                if (TextUtils.isEmpty(stationName)) {
                    stationName = "[Unknown station " + stationCode + "]";
                }

                final String displayText = String.format("Station: %s\nPlatform: %s\nState: %s",
                        TextUtils.isEmpty(stationName) ? "-" : stationName,
                        TextUtils.isEmpty(areaName) ? "-" : areaName,
                        TextUtils.isEmpty(stateDescription) ? "-" : stateDescription);

                runOnUiThread(() -> showStationInfo(displayText));
            }
        }

        private void showStationInfo(String displayText) {
            stationInfoText.setText(displayText);
        }

        private void showUnknownInfo(String displayText) {
            stationInfoText.setText(displayText);
        }
    };

    // Set in setupViews; null before it runs.
    @Override
    public TripPlannerViewModel getRouteViewModel() {
        return viewModel;
    }

    @SuppressLint("ClickableViewAccessibility")
    private View.OnTouchListener stationTouchListener = this::recordTouchPosition;
    private View.OnClickListener stationClickListener = this::onStationClick;

    // Reads the launch intent into the view model and the page's fields. extras is used without a
    // null check, so the intent must carry extras.
    @Override
    void setupViews() {
        viewModel = ViewModelProviders.of(this).get(TripPlannerViewModel.class);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        viewModel.init(extras);

        // actionParam stays null unless the caller passes "action".
        if (extras.containsKey("action")) {
            actionParam = extras.getString("action", null);
        }
        sourceCf = extras.getString("cf", null);
        appInForeground = intent.getBooleanExtra("appInForegroundCase", false);
        cfValue = extras.getString("cf", null);
        // For launches from a push notification or a deep link, the API singleton is asked to
        // check whether an update is needed; only the push case also sets
        // MTRMobileApplication.openedFromPush.
        if (!TextUtils.isEmpty(sourceCf) && (sourceCf.equals("ptn") || sourceCf.equals("deeplink"))) {
            if (sourceCf.equals("ptn")) MTRMobileApplication.openedFromPush = true;
            MTRAPI.getInstance().checkNeedTriggerUpdatePTN(true, null);
        }

        // A missing start-by extra becomes Undefined, so later code never sees null.
        startBy = (MTRConstant.StartBy) getIntent().getSerializableExtra(MTRConstant.INTENT_KEY_START_BY);
        if (startBy == null) {
            startBy = MTRConstant.StartBy.Undefined;
        }

        isFromAlighting = getIntent().getBooleanExtra("isComeFromAlighting", false);
        needAutoSelectRoute = getIntent().getBooleanExtra("key_need_auto_select_route", false);

        // Arriving from the alighting reminder always requests the auto-select, whatever the extra
        // said.
        if (isFromAlighting) {
            needAutoSelectRoute = true;
        }
    }

    /**
     * Toggles the debug station info panel.
     */
    private boolean onDebugLongClick(View v) {
        if (stationInfoLayout != null) {
            if (stationInfoLayout.getVisibility() == View.VISIBLE) {
                stationInfoLayout.setVisibility(View.GONE);
            }
            else {
                // Builds the same three-line text as stationInfoListener, but from the manager's
                // last detected station and transit info rather than a fresh callback, so the
                // panel shows the latest state as soon as it opens.
                HRStationsResponse hrStations = Repository.getStationBaseInfo().getHRStationsResponse();
                String stationName = "";
                if (hrStations != null) {
                    HRStation station = hrStations.getStation(String.valueOf(AlightingReminderManager.getInstance().getDetectedStationId()));
                    if (station != null) {
                        stationName = station.getNameEN();
                    }
                }

                if (TextUtils.isEmpty(stationName)) {
                    stationName = "[Unknown station " + AlightingReminderManager.getInstance().getDetectedStationId() + "]";
                }

                String areaName = "-";
                if (AlightingReminderManager.getInstance().getCurrentTransitInfo() != null && !TextUtils.isEmpty(AlightingReminderManager.getInstance().getCurrentTransitInfo().getAreaName())) {
                    areaName = AlightingReminderManager.getInstance().getCurrentTransitInfo().getAreaName();
                }

                String stateDescription = "-";
                if (AlightingReminderManager.getInstance().getCurrentTransitInfo() != null) {
                    stateDescription = AlightingReminderManager.getInstance().stateToString(AlightingReminderManager.getInstance().getCurrentTransitInfo().getState());
                }

                final String displayText = String.format("Station: %s\nPlatform: %s\nState: %s",
                        TextUtils.isEmpty(stationName) ? "-" : stationName,
                        TextUtils.isEmpty(areaName) ? "-" : areaName,
                        TextUtils.isEmpty(stateDescription) ? "-" : stateDescription);

                runOnUiThread(() -> setStationInfoText(displayText));

                stationInfoLayout.setVisibility(View.VISIBLE);
            }
        }

        // Returns false, so the long press is not reported as consumed.
        return false;
    }

    // Writes the opening reminder message for the start type the manager chose. Each branch builds
    // the message once with true and once with false to store both language versions, and resets
    // the show-alert, wrong-way and arrived flags. It then shows the version for the current
    // language and saves the manager state. The station list must hold at least one item, and the
    // walking start types also read the second; any other start type changes nothing.
    private void setupAlightingStations() {
        // The first item is the boarding stop; its route table supplies the downLine used in most
        // of the messages.
        AlightingStationItem fromStationItem = (AlightingStationItem) AlightingReminderManager.getInstance().getAlightingStations().get(0);
        if (fromStationItem != null && fromStationItem.getRouteInfo() != null) {
            if (AlightingReminderManager.getInstance().getStartType() == AlightingReminderManager.StartType.NONE) {
                updateAlightingMessage(AlightingMessageHelper.getStartMessage(AppUtils.isEnglish(), fromStationItem.getStationId(), fromStationItem.getPlatformId(), fromStationItem.getRouteInfo().get("downLine")), true, false, false);
                AlightingReminderManager.getInstance().setAlightingMessageEn(AlightingMessageHelper.getStartMessage(true, fromStationItem.getStationId(), fromStationItem.getPlatformId(), fromStationItem.getRouteInfo().get("downLine")));
                AlightingReminderManager.getInstance().setAlightingMessageTc(AlightingMessageHelper.getStartMessage(false, fromStationItem.getStationId(), fromStationItem.getPlatformId(), fromStationItem.getRouteInfo().get("downLine")));
                AlightingReminderManager.getInstance().setShowAlert(true);
                AlightingReminderManager.getInstance().setWrongWay(false);
                AlightingReminderManager.getInstance().setArriveDestination(false);
                // The NONE branch shows its start message and then shows the manager's current
                // message, so the banner ends with whatever getCurrentMessage returns after the
                // flags are reset.
                updateAlightingMessage(AlightingReminderManager.getInstance().getCurrentMessage(), AlightingReminderManager.getInstance().isShowAlert(), AlightingReminderManager.getInstance().isWrongWay(), false);
                AlightingReminderManager.getInstance().saveState();
            }
            else if (AlightingReminderManager.getInstance().getStartType() == AlightingReminderManager.StartType.START_FROM_WALKING_CASE_TST_TO_ETS ||
                    AlightingReminderManager.getInstance().getStartType() == AlightingReminderManager.StartType.START_FROM_WALKING_CASE_ETS_TO_TST ||
                    AlightingReminderManager.getInstance().getStartType() == AlightingReminderManager.StartType.START_FROM_WALKING_CASE_CEN_TO_HOK ||
                    AlightingReminderManager.getInstance().getStartType() == AlightingReminderManager.StartType.START_FROM_WALKING_CASE_HOK_TO_CEN ||
                    AlightingReminderManager.getInstance().getStartType() == AlightingReminderManager.StartType.START_FROM_WALKING_CASE_WEK_TO_AUS ||
                    AlightingReminderManager.getInstance().getStartType() == AlightingReminderManager.StartType.START_FROM_WALKING_CASE_WEK_TO_KOW
                    ) {

                // Walking start types describe the first ride after the walk, so the message uses
                // the second stop's station, platform and downLine instead of the boarding stop's.
                AlightingStationItem toStationItem = (AlightingStationItem) AlightingReminderManager.getInstance().getAlightingStations().get(1);
                AlightingReminderManager.getInstance().setAlightingMessageEn(AlightingMessageHelper.getWalkingCaseStartMessage(true, toStationItem.getStationId(), toStationItem.getPlatformId(), toStationItem.getRouteInfo().get("downLine")));
                AlightingReminderManager.getInstance().setAlightingMessageTc(AlightingMessageHelper.getWalkingCaseStartMessage(false, toStationItem.getStationId(), toStationItem.getPlatformId(), toStationItem.getRouteInfo().get("downLine")));
                AlightingReminderManager.getInstance().setShowAlert(true);
                AlightingReminderManager.getInstance().setWrongWay(false);
                AlightingReminderManager.getInstance().setArriveDestination(false);
                updateAlightingMessage(AlightingMessageHelper.getWalkingCaseStartMessage(AppUtils.isEnglish(), toStationItem.getStationId(), toStationItem.getPlatformId(), toStationItem.getRouteInfo().get("downLine")), true, false, false);
                AlightingReminderManager.getInstance().saveState();
            }
            else if (AlightingReminderManager.getInstance().getStartType() == AlightingReminderManager.StartType.START_FROM_TSEUNG_KWAN_O_SPECIAL_CASE) {
                AlightingReminderManager.getInstance().setAlightingMessageEn(AlightingMessageHelper.getSpecialCaseStartMessage(true, fromStationItem.getStationId(), fromStationItem.getPlatformId()));
                AlightingReminderManager.getInstance().setAlightingMessageTc(AlightingMessageHelper.getSpecialCaseStartMessage(false, fromStationItem.getStationId(), fromStationItem.getPlatformId()));
                AlightingReminderManager.getInstance().setShowAlert(true);
                AlightingReminderManager.getInstance().setWrongWay(false);
                AlightingReminderManager.getInstance().setArriveDestination(false);
                updateAlightingMessage(AlightingMessageHelper.getSpecialCaseStartMessage(AppUtils.isEnglish(), fromStationItem.getStationId(), fromStationItem.getPlatformId()), true, false, false);
                AlightingReminderManager.getInstance().saveState();
            }
            else if (AlightingReminderManager.getInstance().getStartType() == AlightingReminderManager.StartType.START_FROM_SHEUNG_SHUI_SPECIAL_CASE) {
                AlightingReminderManager.getInstance().setAlightingMessageEn(AlightingMessageHelper.getSpecialCaseStartMessage(true, fromStationItem.getStationId(), fromStationItem.getPlatformId()));
                AlightingReminderManager.getInstance().setAlightingMessageTc(AlightingMessageHelper.getSpecialCaseStartMessage(false, fromStationItem.getStationId(), fromStationItem.getPlatformId()));
                AlightingReminderManager.getInstance().setShowAlert(true);
                AlightingReminderManager.getInstance().setWrongWay(false);
                AlightingReminderManager.getInstance().setArriveDestination(false);
                updateAlightingMessage(AlightingMessageHelper.getSpecialCaseStartMessage(AppUtils.isEnglish(), fromStationItem.getStationId(), fromStationItem.getPlatformId()), true, false, false);
                AlightingReminderManager.getInstance().saveState();
            }
            else if (AlightingReminderManager.getInstance().getStartType() == AlightingReminderManager.StartType.START_FROM_RACECOURSE) {
                AlightingReminderManager.getInstance().setAlightingMessageEn(AlightingMessageHelper.getRacecourseStartMessage(true, fromStationItem.getPlatformId()));
                AlightingReminderManager.getInstance().setAlightingMessageTc(AlightingMessageHelper.getRacecourseStartMessage(false, fromStationItem.getPlatformId()));
                AlightingReminderManager.getInstance().setShowAlert(true);
                AlightingReminderManager.getInstance().setWrongWay(false);
                AlightingReminderManager.getInstance().setArriveDestination(false);
                updateAlightingMessage(AlightingMessageHelper.getRacecourseStartMessage(AppUtils.isEnglish(), fromStationItem.getPlatformId()), true, false, false);
                AlightingReminderManager.getInstance().saveState();
            }
            else if (AlightingReminderManager.getInstance().getStartType() == AlightingReminderManager.StartType.START_FROM_SPECIAL_CASE_TO_RACECOURSE) {
                AlightingReminderManager.getInstance().setAlightingMessageEn(AlightingMessageHelper.getToRacecourseStartMessage(true, fromStationItem.getStationId(), fromStationItem.getPlatformId()));
                AlightingReminderManager.getInstance().setAlightingMessageTc(AlightingMessageHelper.getToRacecourseStartMessage(false, fromStationItem.getStationId(), fromStationItem.getPlatformId()));
                AlightingReminderManager.getInstance().setShowAlert(true);
                AlightingReminderManager.getInstance().setWrongWay(false);
                AlightingReminderManager.getInstance().setArriveDestination(false);
                updateAlightingMessage(AlightingMessageHelper.getToRacecourseStartMessage(AppUtils.isEnglish(), fromStationItem.getStationId(), fromStationItem.getPlatformId()), true, false, false);
                AlightingReminderManager.getInstance().saveState();
            }
            else if (AlightingReminderManager.getInstance().getStartType() == AlightingReminderManager.StartType.START_FROM_2_SAME_PLATFORM_STATION) {
                AlightingReminderManager.getInstance().setAlightingMessageEn(AlightingMessageHelper.getSamePlatformStartMessage(true, fromStationItem.getStationId(), fromStationItem.getPlatformId(), fromStationItem.getRouteInfo().get("downLine")));
                AlightingReminderManager.getInstance().setAlightingMessageTc(AlightingMessageHelper.getSamePlatformStartMessage(false, fromStationItem.getStationId(), fromStationItem.getPlatformId(), fromStationItem.getRouteInfo().get("downLine")));
                AlightingReminderManager.getInstance().setShowAlert(true);
                AlightingReminderManager.getInstance().setWrongWay(false);
                AlightingReminderManager.getInstance().setArriveDestination(false);
                updateAlightingMessage(AlightingMessageHelper.getSamePlatformStartMessage(AppUtils.isEnglish(), fromStationItem.getStationId(), fromStationItem.getPlatformId(), fromStationItem.getRouteInfo().get("downLine")), true, false, false);
                AlightingReminderManager.getInstance().saveState();
            }
        }
    }

    @Override
    protected String getLSFloatingAvatarSourceId() {
        return "suggested_route";
    }

    @Override
    protected String getLoggingSourceName() {
        return "TripPlannerSuggestedRoute";
    }

    @Override
    protected boolean shouldAddFloatingAvatarOnStart() {
        return false;
    }

    // Raises the floating avatar's bottom margin from 105 to 175 when the banner ad container
    // holds any view, so the avatar stays clear of a loaded banner.
    @Override
    protected int getLSFloatingAvatarBottomMargin() {
        ViewGroup container = (ViewGroup) findViewById(R.id.llAdsContainer);
        if (container.getChildCount() > 0) {
            return 175;
        }
        return 105;
    }

    @Override
    protected boolean supportMuteControl() {
        return true;
    }

    @Override
    protected boolean supportVideoCellAd() {
        return true;
    }

    // The floating button appears only on the summary; onBackPressed adds or restores it when the
    // user returns from a route.
    @Override
    protected void addFloatingButton() {
        if (viewMode == RouteViewType.Detail) {
            return;
        }
        super.addFloatingButton();
    }

    // Builds the summary once the routes response exists. It returns early when there is no
    // response, and also when offline unless a reminder is running. Routes with a banner "2"
    // message or a non-empty routeStatus go to the disturbed list. Of the others, the first
    // becomes the suggested route and the rest become other routes. For example, routes [A, B with
    // banner 2, C] give suggested A, other [C] and disturbed [B].
    @Override
    void onRouteReady() {
        if (viewModel.getRoutesResponse() == null) {
            return;
        }
        if (!AppUtils.isNetworkAvailable(getApplicationContext()) && !AlightingReminderManager.getInstance().isAlightingEnabled()) {
            return;
        }

        // With a reminder running the page may be shown offline, so the connection error view is
        // hidden.
        if (AlightingReminderManager.getInstance().isAlightingEnabled()) {
            findViewById(R.id.p2pjp_connection_error).setVisibility(View.GONE);
        }

        summaryPageLayout.setVisibility(View.VISIBLE);
        ViewGroup llSuggestRoute = findViewById(R.id.ll_SuggestRoute);
        LinearLayout moreRoutesLayout = findViewById(R.id.ll_spRoute);
        List<CyraNia> arrRoutes = viewModel.getRoutesResponse().routes;

        List<CyraNia> otherRoutes = new ArrayList<>();
        CyraNia suggestedRoute = null;
        List<CyraNia> disturbedRoutes = new ArrayList<>();
        for (CyraNia route : arrRoutes) {
            // a route with a disturbance message or a route status goes to the disturbed list
            boolean messageTypeIsDisturbance = false;
            if (route.getMessages() != null && route.getMessages().size() > 0) {
                for (CyraNia.TrafficMessage message : route.getMessages()) {
                    if ("2".equals(message.getBanner())) {
                        messageTypeIsDisturbance = true;
                        break;
                    }
                }
            }

            if (messageTypeIsDisturbance) {
                disturbedRoutes.add(route);
            } else if (route.routeStatus != null && route.routeStatus.size() > 0) {
                disturbedRoutes.add(route);
            } else if (suggestedRoute == null) {
                suggestedRoute = route;
            } else {
                otherRoutes.add(route);
            }
        }

        // Collects banner codes "2" to "5" from every route for the summary banner pager. Banner
        // "1" messages are left out here; hasBannerMessage uses them only to decide whether the
        // other-transport option is added.
        List<CyraNia.TrafficMessage> matrixMessages = new ArrayList<>();
        for (CyraNia route : arrRoutes) {
            if (route.getMessages() != null && route.getMessages().size() > 0) {
                for (CyraNia.TrafficMessage trafficMessage : route.getMessages()) {
                    if ("2".equals(trafficMessage.getBanner())) {
                        matrixMessages.add(trafficMessage);
                    }
                    else if ("3".equals(trafficMessage.getBanner())) {
                        matrixMessages.add(trafficMessage);
                    }
                    else if ("4".equals(trafficMessage.getBanner())) {
                        matrixMessages.add(trafficMessage);
                    }
                    else if ("5".equals(trafficMessage.getBanner())) {
                        matrixMessages.add(trafficMessage);
                    }
                }
            }
        }

        if (matrixMessages.size() > 0) {
            // sort by banner type
            Collections.sort(matrixMessages, new Comparator<CyraNia.TrafficMessage>() {
                @Override
                public int compare(CyraNia.TrafficMessage l, CyraNia.TrafficMessage r) {
                    // Sorts by banner string; the kept codes are single characters, so string
                    // order matches numeric order, e.g. "2" before "5".
                    return l.getBanner().compareTo(r.getBanner());
                }
            });
            // distinct by message text
            List<CyraNia.TrafficMessage> distinctList = new ArrayList<>();
            Set<String> distinctMessages = new HashSet<>();
            // Collections.sort is stable, so after sorting, the first copy of a repeated text is
            // the one with the lowest banner code, and that copy is kept. For example, the same
            // text under "4" and "2" is kept once, as its "2" message.
            for (CyraNia.TrafficMessage msg : matrixMessages) {
                if (!distinctMessages.contains(msg.getMsgText())) {
                    distinctList.add(msg);
                    distinctMessages.add(msg.getMsgText());
                }
            }

            CustomAutoScrollViewPager oblaLioPager = findViewById(R.id.vp_SummaryOblaLioBanner);
            oblaLioPager.setAdapter(new TrafficMessagePagerAdapter(this, distinctList, trafficBannerListener));

            if (distinctList.size() > 0) {
                findViewById(R.id.rl_SummaryOblaLioBanner).setVisibility(View.VISIBLE);
                TabLayout tabLayout = findViewById(R.id.summary_tabDots);
                tabLayout.setupWithViewPager(oblaLioPager, true);
                if (distinctList.size() >= 1)
                    tabLayout.setVisibility(View.VISIBLE);
                else
                    tabLayout.setVisibility(View.GONE);

                // The touch listener and the page listener both stop the parent from intercepting,
                // so horizontal swipes page the banner instead of being taken by the enclosing
                // scroll view.
                oblaLioPager.setOnTouchListener((v, event) -> {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                });

                oblaLioPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        oblaLioPager.getParent().requestDisallowInterceptTouchEvent(true);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });

                oblaLioPager.startAutoScroll();

            }
            else {
                oblaLioPager.stopAutoScroll();
                findViewById(R.id.rl_SummaryOblaLioBanner).setVisibility(View.GONE);
            }
        }

        if (suggestedRoute == null) { // every route is disturbed
            // With no suggested route, the disturbed routes become the main list under the generic
            // route title, and the other-routes section stays hidden.
            findViewById(R.id.ll_OtherRoute_Section).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_suggested_route_title)).setText(getString(R.string.rttp_route));
            for (CyraNia disturbedRoute : disturbedRoutes) {
                llSuggestRoute.addView(new RouteCard(this, null, disturbedRoute, this::onSuggestedRouteClick).getRootView());
            }
            // The other-transport option appears only when some disturbed route carries a banner
            // "1" message.
            if (disturbedRoutes.size() > 0 && hasBannerMessage(disturbedRoutes))
                addMoreRoutesOption(moreRoutesLayout);
        }
        else {
            ((TextView) findViewById(R.id.tv_suggested_route_title)).setText(getString(R.string.Button_Suggested_Route));
            // Only the suggested card goes through onRouteSelected, which also starts the delayed
            // detail tracking; other and disturbed cards call showRoute directly.
            RouteCard suggestedRouteCard = new RouteCard(this, null, suggestedRoute, this::onRouteSelected);
            // In UI test mode the suggested card gets the fixed ID route0 so tests can find it.
            if (AppConfig.uiTestMode) suggestedRouteCard.getRootView().setId(R.id.route0);
            llSuggestRoute.addView(suggestedRouteCard.getRootView());

            List<RouteCard> otherRouteCards = new ArrayList<>();
            // other suggested routes
            for (CyraNia otherRoute : otherRoutes) {
                // Other routes are listed before disturbed ones in the same section.
                otherRouteCards.add(new RouteCard(this, null, otherRoute, this::onOtherRouteClick));
            }

            // disturbed routes
            for (CyraNia disturbedRoute : disturbedRoutes) {
                otherRouteCards.add(new RouteCard(this, null, disturbedRoute, this::onOtherRouteClickSecond));
            }

            if (otherRouteCards.size() > 0) {
                findViewById(R.id.ll_OtherRoute_Section).setVisibility(View.VISIBLE);
                // When every extra route is disturbed, the section title changes to the generic
                // route title.
                if (otherRoutes.size() == 0 && disturbedRoutes.size() > 0)
                    ((TextView) findViewById(R.id.tv_other_route_title)).setText(getString(R.string.rttp_route));

                for (RouteCard card : otherRouteCards) {
                    ((LinearLayout) findViewById(R.id.ll_OtherRoute)).addView(card.getRootView());
                }
            }
            if (disturbedRoutes.size() > 0 && hasBannerMessage(disturbedRoutes))
                addMoreRoutesOption(moreRoutesLayout);
        }

        // open the fare or first/last train page when requested by the caller
        if (!TextUtils.isEmpty(actionParam)) {
            // The "fare" action first shows the first route's detail and then opens the fare page
            // on top. "first_last" opens the first and last train page without changing the view.
            // Either way actionParam is cleared, so the page opens only once.
            if (actionParam.equals("fare")) {
                showRoute(arrRoutes.get(0), true);

                AnalyticsUtil.logFare("HR");

                Intent intent = new Intent(this, P2PJP_FarePage.class);
                intent.putExtras(viewModel.buildArguments());
                intent.putExtra("tandcHtml", viewModel.getRoutesResponse().tnc);
                startActivity(intent);
                actionParam = null;
            } else if (actionParam.equals("first_last")) {
                AnalyticsUtil.logFirstLastTrain("JP Result > Function Bar");

                Intent intent = new Intent(this, P2PJP_HRFirstLastTrainPage.class);
                intent.putExtras(viewModel.buildArguments());

                startActivity(intent);
                actionParam = null;
            }
        }

        // The summary is the mode at this point; any showRoute below, from the auto-select,
        // switches it to Detail.
        viewMode = RouteViewType.SuggestedRoute;

        // when returning from the alighting reminder, reselect the route it was running on
        if (needAutoSelectRoute && isFromAlighting) {
            // Coming back from the reminder, the route whose path key equals the reminder's
            // current path is shown, and the permission check starts so the reminder can resume.
            // needAutoSelectRoute is cleared only when the manager has a path, and with no match
            // nothing is shown. showRoute also calls requestAlightingPermission for a matching
            // path; the permissionRequested flag keeps the request from being sent twice.
            String currentRoutePath = AlightingReminderManager.getInstance().getCurrentAlightingRoutePath();
            if (!TextUtils.isEmpty(currentRoutePath)) {
                for (CyraNia route : arrRoutes) {
                    if (route.getRoutePathString().equals(currentRoutePath)) {
                        autoSelectRoute = route;
                        break;
                    }
                }
                needAutoSelectRoute = false;

                if (autoSelectRoute != null) {
                    showRoute(autoSelectRoute, true);
                    requestAlightingPermission();
                }
            }
        }

        {
            // Caps each station name in the first and last train box at half of the screen width
            // left after paddings and margins. For example, on a 1080 px screen where dpToPx(16)
            // is 48, the width is (1080 − 96 − (270 + 24) − (57 + 24)) / 2, which is 609 / 2, and
            // integer division makes it 304 px.
            TextView tvFirstLastTrainOrigin = findViewById(R.id.tvFirstLastTrainOrigin);
            TextView tvFirstLastTrainDestination = findViewById(R.id.tvFirstLastTrainDestination);
            ImageView ivFirstLastTrain = findViewById(R.id.ivFirstLastTrain);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenWidthPx = displayMetrics.widthPixels;
            int padding16Px = AppUtils.dpToPx(16);
            int paddingFirstLastTrainBoxPx = AppUtils.dpToPx(90);
            int marinFirstLastTrainBoxPx = AppUtils.dpToPx(8);
            int paddingIvPx = AppUtils.dpToPx(19);
            int marinIvPx = AppUtils.dpToPx(8);
            int longestWordMaxWidth = (screenWidthPx - (2 * padding16Px) - (paddingFirstLastTrainBoxPx + marinFirstLastTrainBoxPx) - (paddingIvPx + marinIvPx)) / 2;
            tvFirstLastTrainOrigin.setMaxWidth(longestWordMaxWidth);
            tvFirstLastTrainDestination.setMaxWidth(longestWordMaxWidth);

            // English labels and the _en image in English; otherwise the originLabelTC and
            // destinationLabelTC labels with the _tc image.
            if (AppUtils.isEnglish()) {
                tvFirstLastTrainOrigin.setText(getRouteViewModel().originLabelEN);
                tvFirstLastTrainDestination.setText(getRouteViewModel().destinationLabelEN);
                ivFirstLastTrain.setImageResource(R.drawable.icon_first_last_train_en);
            } else {
                tvFirstLastTrainOrigin.setText(getRouteViewModel().originLabelTC);
                tvFirstLastTrainDestination.setText(getRouteViewModel().destinationLabelTC);
                ivFirstLastTrain.setImageResource(R.drawable.icon_first_last_train_tc);
            }
            bindClick(ivFirstLastTrain, this::onFirstLastClick);
        }

        addFloatingButton();

        // The AEL note flag is set after the summary is built; it takes effect the next time
        // updateFareDisplay runs.
        if (NextTrainManager.instance().isAelStation(viewModel.originValue) || NextTrainManager.instance().isAelStation(viewModel.destinationValue)) {
            showAelNote = true;
        }
    }

    // Opens the ticket type settings through the deep link handler; loadFareInfo rereads the
    // settings on resume.
    private void onMainMenuClick(View view) {
        DeepLinkHandler.getInstance().openTicketTypeSetting(this);
    }

    /**
     * Station pairs for which the fare sections are hidden.
     */
    private boolean isExcludedStationPair(String startStationId, String destStationId) {
        // Each pair is listed in both directions, so for example "888" to "111" and "111" to "888"
        // both hide the fares.
        return ("888".equals(startStationId) && "111".equals(destStationId)) ||
                ("111".equals(startStationId) && "888".equals(destStationId)) ||
                ("888".equals(startStationId) && "40".equals(destStationId)) ||
                ("40".equals(startStationId) && "888".equals(destStationId)) ||
                ("888".equals(startStationId) && "45".equals(destStationId)) ||
                ("45".equals(startStationId) && "888".equals(destStationId)) ||
                ("3".equals(startStationId) && "80".equals(destStationId)) ||
                ("80".equals(startStationId) && "3".equals(destStationId)) ||
                ("39".equals(startStationId) && "1".equals(destStationId)) ||
                ("1".equals(startStationId) && "39".equals(destStationId));
    }

    // Listener given to every traffic banner adapter, both on the summary pager and in the detail
    // header.
    private TrafficBanner.BannerListener trafficBannerListener = this::onTrafficMessageClick;

    /**
     * Opens the target of a tapped traffic news banner.
     */
    private void onTrafficMessageClick(View v, CyraNia.TrafficMessage bannerMessage) {
        if (bannerMessage != null && !TextUtils.isEmpty(bannerMessage.getUrlm())) {

            // Internal links containing train_trip_planner with "&action=first_last" or
            // "&action=fare" open those pages here with this search's arguments; the fare page
            // also gets the shown route name. Any other internal link goes to the deep link
            // handler. The action must follow "&", so a link whose only parameter is
            // "?action=fare" goes to the handler.
            if (bannerMessage.getUrlm().startsWith("mtrmobile://")) {
                if (bannerMessage.getUrlm().contains("train_trip_planner") && bannerMessage.getUrlm().contains("&action=first_last")) {
                    Intent intent = new Intent(this, P2PJP_HRFirstLastTrainPage.class);
                    intent.putExtras(viewModel.buildArguments());
                    startActivity(intent);
                } else if (bannerMessage.getUrlm().contains("train_trip_planner") && bannerMessage.getUrlm().contains("&action=fare")) {
                    Intent intent = new Intent(this, P2PJP_FarePage.class);
                    intent.putExtras(viewModel.buildArguments());
                    intent.putExtra("tandcHtml", viewModel.getRoutesResponse().tnc);
                    intent.putExtra("whichRoute", routeName);
                    startActivity(intent);
                } else {
                    DeepLinkHandler.getInstance().handleDeepLink(this, Uri.parse(bannerMessage.getUrlm()));
                }

            } else if (bannerMessage.getUrlm().startsWith("oblalio://")) {
                Intent intent = new Intent(this, MTROblaLioMainPage.class);
                intent.putExtra("config", OblaLioHelper.getInstance().getAlertUrl());
                intent.putExtra("oblaLioMsgURL", bannerMessage.getUrlm().replace("oblalio://", ""));
                startActivity(intent);
            } else if (bannerMessage.getUrlm().startsWith("web://")) {
                Intent intent = new Intent(this, InAppWebBrowser.class);
                intent.putExtra("key_webURL", bannerMessage.getUrlm().replace("web://", ""));
                startActivity(intent);
            }
        }
    }

    // Opens the first and last train page with this search's arguments, logged as opened from the
    // function bar.
    private void onFirstLastClick(View v) {
        AnalyticsUtil.logFirstLastTrain("JP Result > Function Bar");

        Intent intent = new Intent(this, P2PJP_HRFirstLastTrainPage.class);
        intent.putExtras(viewModel.buildArguments());
        startActivity(intent);
    }

    // True when any disturbed route has a banner "1" message; null or empty input gives false.
    private boolean hasBannerMessage(List<CyraNia> disturbedRoutes) {
        if (disturbedRoutes != null && disturbedRoutes.size() > 0) {
            for (CyraNia route : disturbedRoutes) {
                if (route.getMessages() != null && route.getMessages().size() > 0) {
                    for (CyraNia.TrafficMessage message : route.getMessages()) {
                        if ("1".equals(message.getBanner())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    // Adds the other-transport row under the routes, with a white background, a bold title and a
    // description, and binds it to openOtherTransport.
    private void addMoreRoutesOption(LinearLayout container) {
        View moreRoutesOption = getLayoutInflater().inflate(R.layout.p2pjp_view_more_options, null);
        container.addView(moreRoutesOption);
        RelativeLayout rlMoreRoute = moreRoutesOption.findViewById(R.id.rlMoreRoute);
        moreRoutesOption.findViewById(R.id.rlMoreRoute).setBackgroundColor(Color.WHITE);
        TextView tvTitle = moreRoutesOption.findViewById(R.id.ls_more_option_title);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);

        TextView tvDesc = moreRoutesOption.findViewById(R.id.tvDescription1);
        tvDesc.setText(getString(R.string.p2pjp_other_transport));
        bindClick(rlMoreRoute, this::openOtherTransport);
    }

    // Opens the trip planner menu item with the origin and destination given as their stations'
    // coordinates, and with needSkipMTRLine set. Both the origin and destination values must
    // resolve to stations in the view model's station data, since their coordinates are read
    // directly.
    private void openOtherTransport(View v) {
        HRStation originStation = viewModel.getStationsResponse().getStation(viewModel.originValue);
        HRStation endStation = viewModel.getStationsResponse().getStation(viewModel.destinationValue);

        HashMap params = new HashMap<>();
        params.put("oType", "Coordinate");
        params.put("oLabel", viewModel.originLabel);
        params.put("oValue", originStation.getCoordinate());
        params.put("dType", "Coordinate");
        params.put("dLabel", viewModel.destinationLabel);
        params.put("dValue", endStation.getCoordinate());
        params.put("needSkipMTRLine", Boolean.TRUE);

        DeepLinkHandler.getInstance().goToMenu(this, ShortcutMenuManager.MenuItemType.TRAIN_TRIP_PLANNER2, params);
    }

    // The observer is added right after super.onCreate and dereferences getRouteViewModel(), so
    // viewModel must already exist by then.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getRouteViewModel().dataSource.isLoaded.observe(this, P2PJP_Route_HRActivity::onPageLoaded);
    }

    /**
     * Requests the alighting permission once the page has resumed, retrying until it has.
     */
    private void requestAlightingPermission() {
        // Sends the request once the page is resumed and the reminder is allowed for this route;
        // until then it retries every 500 ms. After one request, permissionRequested stays true
        // and later calls do nothing, so this path asks at most once per page instance.
        if (!permissionRequested && isResumed && alightingEnabled) {
            permissionRequested = true;
            checkPermissionForAlighting(permissionCallback);
            handler = null;
        } else if (!permissionRequested) {
            handler = new Handler();
            handlerRunnable = () -> {
                requestAlightingPermission();
            };
            handler.postDelayed(handlerRunnable, 500);
        }
    }

    // Single callback for every permission path: the start button, the retries and
    // onRequestPermissionsResult.
    private PermissionCheckCallback permissionCallback = isGranted -> {
        onAlightingPermissionResult(isGranted);
    };

    // A grant moves on to the location check and then the Bluetooth check in
    // startAlightingReminder; a denial shows the error dialog unless the page is closing.
    private void onAlightingPermissionResult(boolean isGranted) {
        if (isGranted) {
            checkLocationAndStart();
        } else {
            if (!isFinishing()) {
                showAlightingPermissionErrorDialog();
            }
        }
    }

    // Requires the GPS or network location provider. The reminder starts at once when the
    // manager's saved origin, destination and route path are each empty or equal to this page's.
    // Any non-empty value that differs means a reminder for another trip or route is stored, so
    // the user is asked before replacing it. For example, a saved origin "5" against this page's
    // "7" brings up the dialog, but an empty saved origin does not. Empty values count as matching
    // here, unlike in refreshAlightingUi.
    private void checkLocationAndStart() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            boolean locationEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (locationEnabled) {
                String currentOriginStationId = AlightingReminderManager.getInstance().getStartStationId();
                String currentDestStationId = AlightingReminderManager.getInstance().getEndStationId();
                String currentRoutePath = AlightingReminderManager.getInstance().getCurrentAlightingRoutePath();
                boolean isOriginChanged = !TextUtils.isEmpty(currentOriginStationId) && !currentOriginStationId.equals(viewModel.originValue);
                boolean isDestChanged = !TextUtils.isEmpty(currentDestStationId) && !currentDestStationId.equals(viewModel.destinationValue);
                boolean isRoutePathChanged = !TextUtils.isEmpty(currentRoutePath) && !currentRoutePath.equals(routePathString);
                if (!isOriginChanged && !isDestChanged && !isRoutePathChanged) {
                    // Reset so that status changes stay silent for the first 5000 ms of the new
                    // reminder.
                    isAlightingStarted = false;
                    startAlightingReminder();
                } else {
                    // another reminder is running: ask before replacing it
                    new AlertDialog.Builder(this, R.style.AlertDialogCustom)
                            .setMessage(R.string.alightingReminder_stop_update)
                            .setPositiveButton(R.string.Button_Confirm, this::onReplaceReminderConfirm)
                            .setNegativeButton(R.string.Button_Cancel, P2PJP_Route_HRActivity::onReplaceReminderCancel)
                            .show();
                }
            } else {
                // With location off, only an OK dialog is shown and nothing starts.
                new AlertDialog.Builder(this, R.style.AlertDialogCustom)
                        .setMessage(R.string.alighting_reminder_alert_message_start_no_enable_location_service)
                        .setPositiveButton(R.string.Button_OK, P2PJP_Route_HRActivity::onLocationDisabledOk)
                        .show();
            }
        }
    }

    // Confirming a replacement ends the old reminder's service id with a user-cancel event;
    // clearing the id lets startAlightingReminder create a new one and send a fresh start event.
    // Stop comes before start: it clears the manager's stations and unregisters the receiver, and
    // start then stores this trip and registers again.
    private void onReplaceReminderConfirm(DialogInterface dialog, int which) {
        isAlightingStarted = false;
        if (!TextUtils.isEmpty(AlightingReminderManager.getServiceId())) {
            HashMap<String, String> analyticData = HockeyAppLogger.getInstance().getParams();
            analyticData.put("service_id", AlightingReminderManager.getServiceId());
            analyticData.put("cancel_by", "user");
            HockeyAppLogger.getInstance().send(AnalyticsEvent.ALIGHTING_MESSAGE_End_Reminder);
            AlightingReminderManager.clearServiceId();
        }
        stopAlightingReminder();
        startAlightingReminder();
    }

    // Does nothing, so the reminder stored for the other trip stays on.
    private static void onReplaceReminderCancel(DialogInterface dialog, int which) {
    }

    private static void onLocationDisabledOk(DialogInterface dialog, int which) {
    }

    // Pairs with onResume: the receiver is registered there and removed here, and any pending
    // permission retry is dropped.
    @Override
    protected void onStop() {
        unregisterAlightingReceiver();
        if (handler != null && handlerRunnable != null) {
            handler.removeCallbacks(handlerRunnable);
        }
        super.onStop();
    }

    private static void onPageLoaded(Boolean loaded) {
    }

    // For request code 22, stores each permission's result when the two arrays have the same
    // length, then judges the request by its first result only. For example, fine location granted
    // with coarse denied counts as granted. On a denial, each permission whose rationale is no
    // longer shown is flagged as never-ask-again; BLUETOOTH_SCAN is checked only from API level S.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 22:
                if (permissions != null && grantResults != null && permissions.length == grantResults.length) {
                    for (int i = 0; i < Math.min(permissions.length, grantResults.length); i++) {
                        utilV2.AppUtils.storePermissionStatus(this, permissions[i], grantResults[i]);
                    }
                }

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Logger.log("P2PJP_HRActivity", "location PERMISSION_GRANTED result" + grantResults[0]);
                    permissionCallback.onResult(true);
                }
                else {
                    Logger.log("P2PJP_HRActivity", "location NOT PERMISSION_GRANTED");
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_FINE_LOCATION")) {
                        // set "Never ask again" flag.
                        utilV2.AppUtils.storePermissionFlag(this, "android.permission.ACCESS_FINE_LOCATION", true);
                    }
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_COARSE_LOCATION")) {
                        // set "Never ask again" flag.
                        utilV2.AppUtils.storePermissionFlag(this, "android.permission.ACCESS_COARSE_LOCATION", true);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                            !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.BLUETOOTH_SCAN")) {
                        // set "Never ask again" flag.
                        utilV2.AppUtils.storePermissionFlag(this, "android.permission.BLUETOOTH_SCAN", true);
                    }
                    permissionCallback.onResult(false);
                }

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registers the receiver again, since onStop removed it, and refreshes the controls for
        // anything that changed while the page was away.
        registerAlightingReceiver();

        refreshAlightingUi();

        // the page is visible now, so permission requests may be sent
        isResumed = true;
        // Rereads the saved ticket settings on every resume, so changes made in the settings page
        // show up here.
        loadFareInfo();

        // Without a running reminder, the shown route is redrawn so that marks left by an ended
        // reminder disappear. This is skipped in full screen and when no detail has been built.
        if (!AlightingReminderManager.getInstance().isAlightingEnabled() && !isInFullScreen() && routeHrList.getChildCount() > 0 && currentRoute != null) {
            showRoute(currentRoute, true);
        }

        // The video ad resumes only when its player is visible.
        if (supportVideoCellAd() && getYoutubePlayer() != null) {
            if (ViewUtils.isVisible(getYoutubePlayer())) {
                autoPlayVideo();
            }
        }
    }

    // Cancels the pending detail tracking so that leaving the page within 5000 ms sends nothing.
    @Override
    protected void onPause() {
        super.onPause();
        if (routeTimer != null) {
            routeTimer.cancel();
            routeTimer.purge();
        }
    }

    // Back is handled in this order: full-screen helper, full-screen video, cancelling the delayed
    // tracking, closing the LorveLia sheet, returning from detail to summary, sending a
    // push-notification launch through returnToHome, and finally the default back.
    @Override
    public void onBackPressed() {
        if (fullScreenHelper.exitFullscreen()) {
            return;
        }
        if (supportVideoCellAd() && youtubePlayer != null && isInFullScreen()) {
            youtubePlayer.exitFullScreen();
            return;
        }
        if (routeTimer != null) {
            routeTimer.cancel();
            routeTimer.purge();
        }
        if (findViewById(R.id.fl_LorveLiaList).getVisibility() == View.VISIBLE) {
            hideLorveLiaList();
            return;
        }
        // back from the route detail to the summary
        if (routeSummaryScroll.getVisibility() == View.GONE) {
            // Returning to the summary reloads its ads, restores the summary controls and hides
            // the detail tab bar; currentRoute is cleared so onResume does not redraw a detail.
            setupAds(false);
            routeSummaryScroll.setVisibility(View.VISIBLE);
            firstLastLayout.setVisibility(View.VISIBLE);
            routeContentScroll.setVisibility(View.GONE);
            bookmarkIcon.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            findViewById(R.id.p2pjp_route_hr_tabbar).setVisibility(View.GONE);
            currentRoute = null;
            viewMode = RouteViewType.SuggestedRoute;
            if (getLSFloatingAvatarManager() == null) {
                addFloatingButton();
            } else {
                getLSFloatingAvatarManager().restoreVisibility(true);
            }
            return;
        }
        if ("ptn".equals(cfValue)) {
            returnToHome();
            return;
        }
        super.onBackPressed();
    }

    // Reads the ticket source and passenger type, writes the fare type label and refreshes the
    // fare. Source 0 reads the "fare_type" key, and any other source reads
    // "fare_type_with_single_ride_ticket". For example, source 0 and type 2 give "<localized
    // fareTypeId[2]>, <sourceType[0]>", and a stored -1 drops its part. Fares are loaded from the
    // repository the first time; later calls recompute the tip and redraw the summary box from
    // currentFare.
    private void loadFareInfo() {
        SpUtils.factory preferenceStore = SpUtils.factory;
        sourceType = preferenceStore.getInstance(this, "app_setting").getInt("source_type", 0);
        fareTypeIndex = preferenceStore.getInstance(this, "app_setting").getInt(sourceType == 0 ? "fare_type" : "fare_type_with_single_ride_ticket", 0);

        String fareTypeStr = "";
        if (fareTypeIndex != -1) {
            String temp = getResources().getStringArray(R.array.fareTypeId)[fareTypeIndex];
            fareTypeStr = "" + AppUtils.getLocalizedString(this, temp);
        }

        if (sourceType != -1)
            fareTypeStr = fareTypeStr + ", " + getResources().getStringArray(R.array.sourceType)[sourceType];

        fareType.setText(fareTypeStr);
        fareType2.setText(fareTypeStr);
        if (currentFare == null) {
            HRFare fare = Repository.getHRFare(viewModel.originValue, viewModel.destinationValue);
            fare.load(true);
            // The observer runs when loading finishes, and onFareLoaded ignores unsuccessful
            // results.
            fare.isLoaded.observe(this, successful -> onFareLoaded(fare, successful));
        }
        else {
            if (viewModel.getRoutesResponse() != null && viewModel.getRoutesResponse().routes.size() > 1) {
                computeFareTip(viewModel.getRoutesResponse().routes, sourceType, fareTypeIndex);
            }
            updateFareDisplay(currentFare, sourceType, fareTypeIndex, false);
        }
    }

    // On success, it computes the tip when there are at least two routes. It then takes the fares
    // of the route named routeName, or of the first route when no name is set or none matches, and
    // draws them in the summary box. A successful load without a routes response redraws with the
    // previous currentFare.
    private void onFareLoaded(HRFare fare, Boolean isSuccess) {
        if (isSuccess != null && isSuccess) {
            if (fare.getRoutesResponse() != null) {
                if (fare.getRoutesResponse().routes.size() > 1) {
                    computeFareTip(fare.getRoutesResponse().routes, sourceType, fareTypeIndex);
                }
                // With a selected route name that matches one of the loaded routes, currentFare
                // takes that route's fares. Otherwise it falls back to the first route's fares.
                if (!TextUtils.isEmpty(routeName)) {
                    boolean found = false;
                    for (CyraNia r : fare.getRoutesResponse().routes) {
                        if (r.getRouteName().equals(routeName)) {
                            currentFare = r.fares;
                            found = true;
                            break;
                        }
                    }

                    if (!found) {
                        currentFare = fare.getRoutesResponse().routes.get(0).fares;
                    }
                }
                else {
                    currentFare = fare.getRoutesResponse().routes.get(0).fares;
                }
            }

            updateFareDisplay(currentFare, sourceType, fareTypeIndex, false);
        }
    }

    // Card handler for disturbed routes when no route could be suggested.
    private void onSuggestedRouteClick(View ignored, CyraNia route) {
        showRoute(route, true);
    }

    // Card handler for other suggested routes.
    private void onOtherRouteClick(View ignored, CyraNia route) {
        showRoute(route, true);
    }

    // Card handler for disturbed routes listed under other routes.
    private void onOtherRouteClickSecond(View ignored, CyraNia route) {
        showRoute(route, true);
    }

    // Card handler for the suggested route; unlike the other card handlers, it schedules the
    // delayed detail tracking first.
    private void onRouteSelected(View ignored, CyraNia route) {
        scheduleAnalyticsTimer();
        showRoute(route, true);
    }

    // Sends the route details screen view after 5000 ms on the timer's own thread, unless onPause
    // or back cancels routeTimer first. A new Timer is created on every call.
    private void scheduleAnalyticsTimer() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                utilV2.AnalyticsTracker.trackScreen("TripPlannerRouteDetails");
            }
        };
        routeTimer = new Timer();
        routeTimer.schedule(task, 5000);
    }

    // Switches the page to the detail view of route and rebuilds everything that depends on it:
    // the detail fare, detail ads, the route analytics event, the header and traffic banners, the
    // station cells, routeHashtables, the function bar, the taxi promotion and the reminder
    // controls. Called with scrollToTop false, it is also the redraw path that clears marks set by
    // updateStationStates.
    void showRoute(CyraNia route, boolean scrollToTop) {
        // Fills the detail fare box from this route's own fares, using the settings that
        // loadFareInfo last read.
        updateFareDisplay(route.getFares(), sourceType, fareTypeIndex, true);

        HRStationsResponse hrStations = viewModel.getStationsResponse();
        AnalyticsTracker.getInstance().logEvent("AlternativeRoute", null);

        setupAds(true);

        final HashMap<String, String> analyticData = HockeyAppLogger.getInstance().getParams();
        analyticData.put("trigger", "LoadTabBar");
        if (!TextUtils.isEmpty(sourceCf)) {
            // opened from a push notification or a deeplink
            if ("ptn".equals(sourceCf)) {
                analyticsSource = "PTNPush";
            } else if ("deeplink".equals(sourceCf)) {
                analyticsSource = "Deeplink";
            }
            sourceCf = null;
        }
        analyticData.put("source", analyticsSource);
        analyticsSource = null;
        // The tab bar name is the route's 1-based position in the response, e.g. "3" for the third
        // route; a route not in the list gives "0".
        analyticData.put("tabBarName", String.valueOf(viewModel.getRoutesResponse().routes.indexOf(route) + 1));
        StringBuilder featureString = new StringBuilder();
        if (route.getFeature() != null) {
            for (String f : route.getFeature()) {
                featureString.append(",").append(f);
            }
        }
        // Lists are built with a leading comma that substring(1) drops, so stations 5, 9 and 12
        // give "5,9,12". An empty list stays "". For oblaLioURL an empty list is sent as null.
        analyticData.put("routeFeature", (featureString.length() > 1 ? featureString.substring(1) : featureString.toString()));
        StringBuilder stationIDString = new StringBuilder(),
                lineString = new StringBuilder(),
                stationStatusString = new StringBuilder(),
                linkStatusString = new StringBuilder();
        for (CyraNia.CyraNiaPath routePath : route.getPath()) {
            stationIDString.append(",").append(routePath.getID());
            // Line aliases are collected only when station data is available; otherwise routeLine
            // is sent empty.
            if (hrStations != null) {
                Line line = hrStations.getLineByID(routePath.getLineID());
                lineString.append(",").append(line.getAlias());
            }
            stationStatusString.append(",").append(routePath.getStationStatus());
            linkStatusString.append(",").append(routePath.getLinkStatus());
        }

        analyticData.put("routeStationID", (stationIDString.length() > 1 ? stationIDString.substring(1) : stationIDString.toString()));
        analyticData.put("routeLine", (lineString.length() > 1 ? lineString.substring(1) : lineString.toString()));
        analyticData.put("routeStationStatus", (stationStatusString.length() > 1 ? stationStatusString.substring(1) : stationStatusString.toString()));
        analyticData.put("routeLinkStatus", (linkStatusString.length() > 1 ? linkStatusString.substring(1) : linkStatusString.toString()));
        StringBuilder bannerStatusString = new StringBuilder(), oblaLioUrlString = new StringBuilder();
        if (route.getMessages() != null) {
            for (CyraNia.TrafficMessage trafficMessage : route.getMessages()) {
                bannerStatusString.append(",").append(trafficMessage.getBanner());
                oblaLioUrlString.append(",").append(trafficMessage.getUrlm());
            }
        }

        analyticData.put("bannerStatus", (bannerStatusString.length() > 1 ? bannerStatusString.substring(1) : bannerStatusString.toString()));
        analyticData.put("oblaLioURL", (oblaLioUrlString.length() > 1 ? oblaLioUrlString.substring(1) : (String) null));
        HockeyAppLogger.getInstance().send(AnalyticsEvent.ALTERNATIVE_ROUTE);

        if (scrollToTop) {
            routeContentScroll.scrollTo(0, 0);
        }
        // Hides the summary and its header buttons and shows the detail scroll view and tab bar;
        // onBackPressed undoes exactly these changes.
        findViewById(R.id.p2pjp_route_hr_tabbar).setVisibility(View.VISIBLE);
        bookmarkIcon.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        routeSummaryScroll.setVisibility(View.GONE);
        firstLastLayout.setVisibility(View.GONE);
        routeContentScroll.setVisibility(View.VISIBLE);
        this.routeName = route.getRouteName();
        routeMeta.setRouteHRPageHeader(route);
        routeMeta.setTrafficNewAdapter(new TrafficMessagePagerAdapter(this, route.getMessages(), trafficBannerListener));
        setSubTitle("");
        // stationsResponse has to be set before the tables are rebuilt, because the add...Station
        // helpers read it for line aliases.
        stationsResponse = viewModel.getStationsResponse();
        // Fresh tables for this route; the loop below appends one per stop.
        initRouteHashtables();
        setupFunctionBar();
        setupLorveLiaButtons();

        LinearLayout llRoute = routeHrList;
        llRoute.removeAllViews();

        currentRoute = route;

        // Builds one cell and one table per stop. Index 0 adds a walking or first-station cell
        // plus the start table, and each later stop picks both by its own link type. For example,
        // a path [A, B with RIDE, C with another type] gives a first-station cell, a midway cell
        // and an end cell, and the tables start, pass and end.
        for (int pIndex = 0; pIndex < currentRoute.getPath().size(); pIndex++) {
            CyraNia.CyraNiaPath cPath = currentRoute.getPath(pIndex);
            if (pIndex == 0) {
                // first cell
                if (cPath.getLinkType().equals("WALKINTERCHANGE")) {
                    addWalkingCell(null, cPath);
                } else {
                    addFirstStationCell(cPath);
                }
                addStartStation(cPath);
            } else {
                // regular cells
                CyraNia.CyraNiaPath lPath = currentRoute.getPath(pIndex - 1);
                // String.valueOf turns a null link type into "null", which falls to the default
                // case instead of making the string switch throw.
                switch (String.valueOf(cPath.getLinkType())) {
                    case "WALKINTERCHANGE":
                        addWalkingCell(lPath, cPath);
                        addWalkDownStation(lPath, cPath);
                        break;
                    case "INTERCHANGE":
                        addInterchangeCell(lPath, cPath);
                        addInterchangeStation(lPath, cPath);
                        break;
                    case "RIDE":
                        addMidwayCell(lPath, cPath);
                        addPassStation(lPath, cPath);
                        break;
                    default:
                        addRideStation(lPath, cPath);
                        addEndStation(lPath, cPath);
                        break;
                }
            }
        }

        // Set only after the cells are built; refreshAlightingUi below compares it with the
        // reminder's path.
        routePathString = currentRoute.getRoutePathString();

        // Re-enabled for each route shown; refreshAlightingUi turns it off again when the start
        // button cannot be used.
        alightingEnabled = true;

        // Adjust walking case heights after layout
        routeHrList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // After the first layout, each pair of adjacent station cells exchange their
                // walking-case heights as padding, so a walking segment drawn across two cells
                // lines up. The listener removes itself after one pass, since the heights are
                // known only after layout.
                int childCount = routeHrList.getChildCount();
                for (int i = 0; i < childCount - 1; i++) {
                    if (routeHrList.getChildAt(i) instanceof P2PJP_HR_StationCell &&
                        routeHrList.getChildAt(i + 1) instanceof P2PJP_HR_StationCell) {

                        P2PJP_HR_StationCell currentStation =
                            (P2PJP_HR_StationCell) routeHrList.getChildAt(i);
                        P2PJP_HR_StationCell nextStation =
                            (P2PJP_HR_StationCell) routeHrList.getChildAt(i + 1);

                        currentStation.setDownLineWalkingCasePadding(nextStation.getUpLineWalkingCaseHeight());
                        nextStation.setUpLineWalkingCasePadding(currentStation.getDownLineWalkingCaseHeight());
                    }
                }
                routeHrList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Taxi booking
        if (viewModel.getRoutesResponse().getTaxiPromotion() != null) {
            // The taxi header is added whenever a promotion exists; the book-now cell follows only
            // when the promotion has a title or a discount.
            P2PJP_CR_TaxiBookNowSubHeader mHeader = new P2PJP_CR_TaxiBookNowSubHeader(this);
            mHeader.setBackgroundColor(Color.parseColor("#f7f7f7"));
            llRoute.addView(mHeader);
            if (viewModel.getRoutesResponse().getTaxiPromotion() != null) {
                final CyraNia.Promotion promotion = viewModel.getRoutesResponse().getTaxiPromotion();

                // show the book now cell only when a title or a discount is present
                if (!TextUtils.isEmpty(promotion.title) || !TextUtils.isEmpty(promotion.discount)) {
                    P2PJP_TaxiPromotionBookNowCell tapCell = new P2PJP_TaxiPromotionBookNowCell(this);
                    TextView promotionTitle = tapCell.findViewById(R.id.tvPromotionTitle);
                    String titleText = !TextUtils.isEmpty(promotion.title) ? promotion.title : "";
                    promotionTitle.setEllipsize(TextUtils.TruncateAt.END);
                    promotionTitle.setMaxLines(2);

                    XmlTagInterceptor h = new XmlTagInterceptor(new StyledHtmlTagHandler(MTRMobileApplication.getInstance().getApplicationContext()));
                    // The title goes through the HTML parser with the app's tag handler, and
                    // toString keeps only the text, so the promotion title shows without styling.
                    promotionTitle.setText(Html.fromHtml("<html>" + titleText + "<html>", null, h).toString());
                    TextView promotionDiscount = tapCell.findViewById(R.id.tvDiscount);
                    if (!TextUtils.isEmpty(promotion.discount)) {
                        promotionDiscount.setVisibility(View.VISIBLE);
                        promotionDiscount.setEllipsize(TextUtils.TruncateAt.END);
                        promotionDiscount.setMaxLines(2);
                        promotionDiscount.setText(promotion.discount);
                    }

                    // The route analytics map built above is handed to the taxi click handler.
                    bindClick(tapCell.findViewById(R.id.llBtnBookNow), v -> onTaxiBookClick(promotion, analyticData, v));

                    llRoute.addView(tapCell);
                    // Accessibility
                    AccessibilityUtils.setDescription(tapCell.findViewById(R.id.llBtnBookNow), getString(R.string.p2pjp_taxi_book_now_btn_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
                }
            }
        }
        // The report button is bound only once, on the first route shown.
        if (reportProblemView == null) {
            setupReportProblem();
        }

        // Alighting Reminder
        refreshAlightingUi();

        // Returning from the reminder to the route it runs on requests the permission again, so
        // the reminder can carry on.
        String currentRoutePath = AlightingReminderManager.getInstance().getCurrentAlightingRoutePath();
        boolean isPathMatch = !TextUtils.isEmpty(currentRoutePath) && currentRoutePath.equals(routePathString);

        if (isFromAlighting && isPathMatch) {
            requestAlightingPermission();
        }

        setupAccessibility();

        setAlightingButtonAccessibility();

        setAlightingStatusAccessibility();

        // An auto-select request that is still pending here asks for the permission only when no
        // explanatory popup is needed first.
        if (needAutoSelectRoute) {
            needAutoSelectRoute = false;

            if (!checkPermissionNeedPopupForAlighting()) {
                requestAlightingPermission();
            }
        }

        // The floating avatar is dismissed because the detail view does not show it.
        viewMode = RouteViewType.Detail;
        if (getLSFloatingAvatarManager() != null) {
            getLSFloatingAvatarManager().dismiss();
        }
    }

    // Runs only when the promotion has a link. It logs the taxi event with station IDs from the
    // first and last path entries of the first route, not the shown one, and then hands the link
    // to the deep link handler.
    private void onTaxiBookClick(CyraNia.Promotion promotion, HashMap<String, String> routeAnalyticData, View v) {
        if (!TextUtils.isEmpty(promotion.link)) {
            HashMap<String, String> eventProperties = new HashMap<>();
            eventProperties.put("Page", "Trip Planner");
            AnalyticsTracker.getInstance().logEvent("BookTaxi > ChooseTaxiProvider", eventProperties);
            HashMap<String, String> taxiData = HockeyAppLogger.getInstance().getParams();
            taxiData.put("sourceFunction", "Trip Planner");
            taxiData.put("trigger", "ClickBookTaxiButton");
            taxiData.put("airportrelated", "1");
            taxiData.put("fromstation", viewModel.getRoutesResponse().routes.get(0).path.get(0).getID());
            int lastIndex = viewModel.getRoutesResponse().routes.get(0).path.size() - 1;
            routeAnalyticData.put("tostation", viewModel.getRoutesResponse().routes.get(0).path.get(lastIndex).getID());
            HockeyAppLogger.getInstance().send(AnalyticsEvent.AEL_TAXI_BOOK_TAXI);
            Logger.log("vvvv", " hihi: " + promotion.link);
            DeepLinkHandler.getInstance().handleDeepLink(this, Uri.parse(promotion.link));
        }
    }

    // Toggles the bookmark. Adding records the journey with an empty name, and removing resets the
    // recorder; the icon and its spoken description follow the new state.
    private void onBookmarkClick(View view) {
        if (!bookmarked) {
            if (viewModel.getRoutesResponse() != null) {
                recordJourney("");
            } else {
                recordJourney("");
            }

            bookmarked = true;
            bookmarkIcon.setImageDrawable(getDrawable(R.drawable.mtr_topbar_icon_bkmark_added_2));
            AccessibilityUtils.setDescriptionWithJoin(bookmarkIcon, getString(R.string.talkback_search_jp_add_bookmark_btn_remove), AccessibilityUtils.AccessibilityRole.NORMAL, mContext, AccessibilityUtils.AnnounceJoin.OR);
        }
        else {
            initRouteRecorder();

            bookmarked = false;
            bookmarkIcon.setImageDrawable(getDrawable(R.drawable.top_bar_btn_add_to_bkmark_2));
            AccessibilityUtils.setDescriptionWithJoin(bookmarkIcon, getString(R.string.talkback_search_jp_add_bookmark_btn_add), AccessibilityUtils.AccessibilityRole.NORMAL, mContext, AccessibilityUtils.AnnounceJoin.OR);
        }

    }

    // Needs a network connection; without one it shows the no-network dialog. The message fills
    // {from.station}, {to.station}, {duration} with the first route's time ("-" without routes)
    // and {SuggestedRouteLink}, then wraps the result in the share template.
    private void onShareClick(View view) {
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            String timeStr = viewModel.getRoutesResponse() == null ? "-" : viewModel.getRoutesResponse().routes.get(0).getTime();
            String shareSubMsg = getString(R.string.EM_Share_JP_SubMSG)
                    .replace("{from.station}", shareStationName(viewModel.originValue, viewModel.originLabel))
                    .replace("{to.station}", shareStationName(viewModel.destinationValue, viewModel.destinationLabel))
                    .replace("{duration}", timeStr);

            shareSubMsg = shareSubMsg.replace("{SuggestedRouteLink}", Tools.getSuggestedRoute(viewModel.originType, viewModel.originLabel, viewModel.originValue, viewModel.destinationType, viewModel.destinationLabel, viewModel.destinationValue));

            String shareMessage = getString(R.string.EM_Share_JP_Message).replace("{SubMSG}", shareSubMsg);
            String shareSubject = getString(R.string.EM_Share_JP_Title);
            DeepLinkHandler.getInstance().share(this, shareSubject, shareMessage);
        }
        else {
            if (!isFinishing()) {
                AppUtils.createNoNetworkDialog(mContext).show();
            }
        }
    }

    // A station gets the station name format; a place keeps its label.
    private String shareStationName(String stationId, String label) {
        HRStation station = viewModel.getStationsResponse().getStation(stationId);
        return station != null ? String.format(getResources().getString(R.string.name_station), station.getName()) : label;
    }

    // Binds the report button and its spoken description.
    private void setupReportProblem() {
        reportProblemView = findViewById(R.id.v_ReportProblem);
        bindClick(reportProblemView.findViewById(R.id.tv_Report_problem), this::onReportProblemClick);

        AccessibilityUtils.setDescription(reportProblemView.findViewById(R.id.tv_Report_problem), getString(R.string.talkback_report_a_problem_button), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
    }

    // Opens a plain-text mail to the report address. Among the apps that can take the intent, the
    // last one matched by the package and name tests below is chosen. With no match, the intent is
    // left for the system to resolve.
    private void onReportProblemClick(View view) {
        Map<String, String> eventProperties = new HashMap<>();
        eventProperties.put("via", "Train Trip Planner");
        AnalyticsTracker.getInstance().logEvent("Report Button", eventProperties);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{DataUpdateManager.getInstance().getReportProblemEmail()});
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.EM_Report_MSG));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.EM_Report_Title));
        intent.setType("text/plain");

        // prefer the Gmail app when it is installed
        PackageManager pm = getPackageManager();
        List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
        ResolveInfo best = null;
        for (ResolveInfo info : matches)
            if (info.activityInfo.packageName.endsWith(".gm") ||
                    info.activityInfo.name.toLowerCase().contains("gmail"))
                best = info;
        if (best != null)
            intent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        startActivity(intent);
    }

    // Only interchange-style cells carry this handler. The station "888" opens the partner app
    // after the telephone permission check, falling back to the partner web page when no activity
    // can open it. Other stations open the station popup at the touched point, with no transition
    // animation.
    private void onStationClick(View view) {
        if (!(view instanceof P2PJP_HR_InterchangeStationCell)) {
            return;
        }
        HRStation station = ((P2PJP_HR_InterchangeStationCell) view).getStation();
        if (station == null) {
            return;
        }
        if (station.getID().equals("888")) {
            try {
                checkPermissionAos6Telephone(granted -> openPartnerApp(granted));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.partnerAppWebUrl)));
            }
        } else {
            Intent intent = new Intent(getApplicationContext(), P2PJP_HRStationPopup.class);
            Bundle bundle = new Bundle();
            bundle.putString("oValue", station.getID());
            bundle.putString("oLabel", station.getName());
            bundle.putFloat("screenX", touchX);
            bundle.putFloat("screenY", touchY);
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(MTRConstant.INTENT_KEY_START_BY, MTRConstant.StartBy.P2PJP_ROUTE_HR);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }

    // Does nothing when the telephone permission was refused; otherwise it launches the partner
    // app with the language flag.
    private void openPartnerApp(boolean granted) {
        if (!granted) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN, Uri.parse(AppConfig.partnerAppUri));
        intent.putExtra("isEng", AppUtils.isEnglish());
        startActivity(intent);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
    }

    private void initRouteHashtables() {
        routeHashtables = new ArrayList<>();
    }

    // Compares every route that has standard-class fares with the first such route, and any
    // difference sets showFareTip. Callers pass the ticket source as fareType and the passenger
    // type as userType. For example, "10.5", "10.5" and "12.1" show the tip. A first fare that is
    // null or empty never counts as different, so the tip stays hidden.
    private void computeFareTip(List<CyraNia> routes, int fareType, int userType) {
        String prev = null;
        boolean tip = true;

        for (CyraNia aRoute : routes) {
            if (aRoute.fares != null && aRoute.fares.getStandardClass() != null) {
                String curr = getFareAmount(aRoute, fareType, userType);
                if (prev == null) {
                    prev = curr;
                }

                if (!TextUtils.isEmpty(prev) && !prev.equals(curr)) {
                    tip = false;
                }
            }
        }

        showFareTip = !tip;
    }

    // Picks the standard-class fare for the ticket source and passenger type: source 0 uses the
    // getOctopus... getters, and any other source uses the getSj... getters. Types 2 and 3 share
    // one getter for source 0. Unlisted types, and types above 2 for other sources, return null.
    private String getFareAmount(CyraNia route, int fareType, int userType) {
        if (fareType == 0) {
            // Octopus
            switch (userType) {
                case 0:
                    return route.fares.getStandardClass().getOctopusAdult();
                case 1:
                    return route.fares.getStandardClass().getOctopusConcessionChild();
                case 2:
                case 3:
                    return route.fares.getStandardClass().getOctopusConcessionElderly();
                case 4:
                    return route.fares.getStandardClass().getOctopusJoyYouSixty();
                case 5:
                    return route.fares.getStandardClass().getOctopusStudent();
            }
        }
        else {
            // single journey ticket
            switch (userType) {
                case 0:
                    return route.fares.getStandardClass().getSjAdult();
                case 1:
                    return route.fares.getStandardClass().getSjConcessionChild();
                case 2:
                    return route.fares.getStandardClass().getSjConcessionElderly();
            }
        }

        return null;
    }

    // A null fare shows whatever MtrUtils.getFareAmountByType returns for a null class.
    private void updateFareDisplay(Fare currentFare, int fareType, int userType, boolean showDetailFare) {
        // Shows the fare in the detail box when showDetailFare is set, otherwise in the summary
        // box. When an AEL class is present, ticket source is 1 and the standard fare is usable,
        // the two fares are added and formatted "##0.0". For example, "60" and "5.3" give "65.3",
        // and a value that does not parse gives "-". In every other AEL case the AEL fare replaces
        // the standard one.
        FareClass ael = null;
        FareClass stdClass = null;
        if (currentFare != null) {
            ael = currentFare.getAEL();
            stdClass = currentFare.getStandardClass();
        }

        String stdFare = MtrUtils.getFareAmountByType(stdClass, fareType, userType);

        if (ael != null) {
            String aelFare = MtrUtils.getFareAmount(ael, fareType, userType);

            if (fareType == 1 && !TextUtils.isEmpty(stdFare) && !"-".equals(stdFare)) {

                try {
                    DecimalFormat df = new DecimalFormat("##0.0");
                    double aelFareD = Double.parseDouble(aelFare);
                    double stdFareD = Double.parseDouble(stdFare);
                    stdFare = df.format(aelFareD + stdFareD);
                } catch (Exception e) {
                    stdFare = "-";
                }
            }
            else {
                stdFare = aelFare;
            }
        }

        if (showDetailFare) {
            fareAmount2.setText(stdFare);
        }
        else {
            fareAmount.setText(stdFare);
        }

        // The tip text sits in the summary box only; the AEL note takes precedence over the fare
        // tip, and with neither flag set the tip is hidden.
        if (showAelNote) {
            fareTipText.setVisibility(View.VISIBLE);
            fareTipText.setText(R.string.rttp_fare_ael);
        }
        else if (showFareTip) {
            fareTipText.setVisibility(View.VISIBLE);
            fareTipText.setText(R.string.rttp_fare_tip1);
        }
        else {
            fareTipText.setVisibility(View.GONE);
        }
    }

    // Opens the fare page with this search's arguments, the terms text and the shown route name.
    // With no route shown, routeName is null, no name matches and the first route's fares are
    // sent.
    private void openFarePage() {
        AnalyticsUtil.logFare("HR");

        Intent intent = new Intent(this, P2PJP_FarePage.class);
        intent.putExtras(viewModel.buildArguments());
        intent.putExtra("tandcHtml", viewModel.getRoutesResponse().tnc);
        intent.putExtra("whichRoute", routeName);
        // The fare page sums the fares of the list it is handed: the shown route's, or the first route's.
        CyraNia shown = viewModel.getRoutesResponse().routes.get(0);
        for (CyraNia route : viewModel.getRoutesResponse().routes) {
            if (route.getRouteName().equals(routeName)) {
                shown = route;
                break;
            }
        }
        ArrayList<Fare> fares = new ArrayList<>();
        fares.add(shown.getFares());
        intent.putParcelableArrayListExtra("HRFareList", fares);
        startActivity(intent);
    }

    /**
     * Sets up the ads of the summary page or of the route detail.
     *
     * @param isDetailAd whether the ads belong to the route detail
     */
    private void setupAds(boolean isDetailAd) {
        // Picks the cell-ad container and the scroll view of the chosen page, loads ads whenever
        // the advertising setting arrives, and checks the video ad on every scroll.
        ViewGroup adsViewGroup;
        ScrollView adsScrollView;

        if (isDetailAd) {
            adsViewGroup = (ViewGroup) findViewById(R.id.rl_cell_ads);
            adsScrollView = (ScrollView) findViewById(R.id.p2pjp_route_content);
        } else {
            adsViewGroup = (ViewGroup) findViewById(R.id.suggested_route_cell_ads);
            adsScrollView = (ScrollView) findViewById(R.id.sv_summary);
        }
        CmsCache.getInstance().advertisingSetting.observe(this, adConfig -> onAdsLoaded(isDetailAd, adsViewGroup, adConfig));

        adsScrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onAdsScroll(adsViewGroup, v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    // Plays the video ad when its cover button is hidden and the video is not playing, and pauses
    // it when the cover is visible during playback. Nothing happens until the container holds both
    // a player and a view tagged "coverBtn".
    private void onAdsScroll(ViewGroup adsViewGroup, View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        LSYouTubePlayerView youtubePlayerView = adsViewGroup.findViewById(R.id.player);
        View coverBtn = adsViewGroup.findViewWithTag("coverBtn");
        if (youtubePlayerView != null && coverBtn != null) {
            if (!ViewUtils.isVisible(coverBtn) && !youtubePlayerView.isPlaying()) {
                autoPlayVideo();
            } else if (ViewUtils.isVisible(coverBtn) && youtubePlayerView.isPlaying()) {
                youtubePlayerView.pause();
            }
        }

    }

    // Builds one AdRequest per configured ad and loads them together.
    private void onAdsLoaded(boolean isDetailAd, ViewGroup adsViewGroup, LSAdvertisingSetting adsConfig) {

        boolean isDetail = isDetailAd;
        ViewGroup wrapperView = adsViewGroup;

        // A null setting loads nothing and leaves the current ads in place.
        if (adsConfig != null) {

            if (isDetail) {
                Log.e("isDetail", "isDetail");
                detailAdViews.clear();
            } else {
                suggestedAdViews.clear();
            }

            ((ViewGroup) findViewById(R.id.llAdsContainer)).removeAllViews();
            // The banner container and this page's cell container are emptied before reloading, so
            // ads from the other page or an earlier load do not stay behind.
            wrapperView.removeAllViews();
            List<AdRequest> params = new ArrayList<>();
            for (LSAdvertisingSetting.AdvertisingInfo info : adsConfig.advertisingPriority.info) {
                AdRequest cellAd = new AdRequest();
                // The ad unit depends on the ad type, on detail or summary, and on
                // P2PJP_MapViewFragment.tabType: 0, 1 and any other value pick the _HR, _LR and
                // _MAP units, while an alighting launch uses the ALIGHTING_ units. Cell and video
                // ads go into the page's container, and double banners go into the shared banner
                // container.
                cellAd.adType = LSAdvertisingSetting.AdType.getTypeByValue(info.type);
                cellAd.priority = info.priority;
                if (cellAd.adType == LSAdvertisingSetting.AdType.CellAd) {
                    if (!isFromAlighting) {
                        if (isDetail) {
                            if (P2PJP_MapViewFragment.tabType == 0) {
                                cellAd.adUnitId = AdBannerLoader.DETAIL_CELL_AD_HR;
                            } else if (P2PJP_MapViewFragment.tabType == 1) {
                                cellAd.adUnitId = AdBannerLoader.DETAIL_CELL_AD_LR;
                            } else {
                                cellAd.adUnitId = AdBannerLoader.DETAIL_CELL_AD_MAP;
                            }
                        } else {
                            if (P2PJP_MapViewFragment.tabType == 0) {
                                cellAd.adUnitId = AdBannerLoader.SUMMARY_CELL_AD_HR;
                            } else if (P2PJP_MapViewFragment.tabType == 1) {
                                cellAd.adUnitId = AdBannerLoader.SUMMARY_CELL_AD_LR;
                            } else {
                                cellAd.adUnitId = AdBannerLoader.SUMMARY_CELL_AD_MAP;
                            }
                        }
                    } else {
                        cellAd.adUnitId = isDetail ? AdBannerLoader.ALIGHTING_DETAIL_CELL_AD : AdBannerLoader.ALIGHTING_SUMMARY_CELL_AD;
                    }
                    cellAd.adSize = AdSize.MEDIUM_RECTANGLE;
                    cellAd.container = wrapperView;
                } else if (cellAd.adType == LSAdvertisingSetting.AdType.DoublerBanner) {
                    if (!isFromAlighting) {
                        if (isDetail) {
                            if (P2PJP_MapViewFragment.tabType == 0) {
                                cellAd.adUnitId = AdBannerLoader.DETAIL_BANNER_HR;
                            } else if (P2PJP_MapViewFragment.tabType == 1) {
                                cellAd.adUnitId = AdBannerLoader.DETAIL_BANNER_LR;
                            } else {
                                cellAd.adUnitId = AdBannerLoader.DETAIL_BANNER_MAP;
                            }
                        } else {
                            if (P2PJP_MapViewFragment.tabType == 0) {
                                cellAd.adUnitId = AdBannerLoader.SUMMARY_BANNER_HR;
                            } else if (P2PJP_MapViewFragment.tabType == 1) {
                                cellAd.adUnitId = AdBannerLoader.SUMMARY_BANNER_LR;
                            } else {
                                cellAd.adUnitId = AdBannerLoader.SUMMARY_BANNER_MAP;
                            }
                        }
                    } else {
                        cellAd.adUnitId = isDetail ? AdBannerLoader.ALIGHTING_DETAIL_BANNER : AdBannerLoader.ALIGHTING_SUMMARY_BANNER;
                    }
                    cellAd.adSize = AdSize.LARGE_BANNER;
                    cellAd.container = (ViewGroup) findViewById(R.id.llAdsContainer);
                } else if (cellAd.adType == LSAdvertisingSetting.AdType.VideoCellAd) {
                    if (!isFromAlighting) {
                        if (isDetail) {
                            if (P2PJP_MapViewFragment.tabType == 0) {
                                cellAd.adUnitId = AdBannerLoader.DETAIL_VIDEO_AD_HR;
                            } else if (P2PJP_MapViewFragment.tabType == 1) {
                                cellAd.adUnitId = AdBannerLoader.DETAIL_VIDEO_AD_LR;
                            } else {
                                cellAd.adUnitId = AdBannerLoader.DETAIL_VIDEO_AD_MAP;
                            }
                        } else {
                            if (P2PJP_MapViewFragment.tabType == 0) {
                                cellAd.adUnitId = AdBannerLoader.SUMMARY_VIDEO_AD_HR;
                            } else if (P2PJP_MapViewFragment.tabType == 1) {
                                cellAd.adUnitId = AdBannerLoader.SUMMARY_VIDEO_AD_LR;
                            } else {
                                cellAd.adUnitId = AdBannerLoader.SUMMARY_VIDEO_AD_MAP;
                            }
                        }
                    } else {
                        cellAd.adUnitId = isDetail ? AdBannerLoader.ALIGHTING_DETAIL_VIDEO_AD : AdBannerLoader.ALIGHTING_SUMMARY_VIDEO_AD;
                    }
                    cellAd.container = wrapperView;
                }


                if (isFromAlighting) {
                    cellAd.category = "Alightling Reminder";
                    cellAd.pageName = !isDetail ? "Search Result -Suggested Route" : "Search Result -Route Detail";
                } else {
                    cellAd.category = "Train Trip Planner";
                    if (isDetail) {
                        if (P2PJP_MapViewFragment.tabType == 0) {
                            cellAd.pageName = "HR-Search Result -Route Detail";
                        } else if (P2PJP_MapViewFragment.tabType == 1) {
                            cellAd.pageName = "LR-Search Result -Route Detail";
                        } else {
                            cellAd.pageName = "Map-Search Result -Route Detail";
                        }
                    } else {
                        if (P2PJP_MapViewFragment.tabType == 0) {
                            cellAd.pageName = "HR-Search Result -Suggested Route";
                        } else if (P2PJP_MapViewFragment.tabType == 1) {
                            cellAd.pageName = "LR-Search Result -Suggested Route";
                        } else {
                            cellAd.pageName = "Map-Search Result -Suggested Route";
                        }
                    }
                }


                // Types other than the three handled keep a null ad unit and are dropped.
                if (cellAd.adUnitId != null) {
                    params.add(cellAd);
                }

                Log.e("AdVideoOrOtherLog", "所有参数---" + cellAd.toString());
            }


            // All requests go to one new loader, which gets fullScreenHelper so video ads can go
            // full screen.
            AdBannerLoader loader = new AdBannerLoader(this);
            loader.loadAds(params, this.fullScreenHelper);
        }
    }

    // Runs only when the manager allows the clear-reminder dialog on this page. A popup that is
    // already showing is left alone; otherwise a new one is built that cannot be cancelled. It
    // shows the manager's current message, or the helper's arrival text when that is empty. Either
    // way the manager's reminder is then stopped, even when no popup was shown.
    private void showArriveDestinationDialog() {
        if (AlightingReminderManager.getInstance().ifShowClearARRDialogInJPP()) {
            if (arrivalDialog != null) {
                if (!arrivalDialog.isShowing()) {
                    View dialogView = getLayoutInflater().inflate(R.layout.alighting_reminder_arrive_dest_popup, null);
                    arrivalDialog = new Dialog(this);
                    arrivalDialog.setContentView(dialogView);
                    // A transparent window background lets the popup layout's own shape show.
                    arrivalDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    arrivalDialog.setCancelable(false);

                    TextView message = dialogView.findViewById(R.id.text);
                    if (message != null) {
                        if (!TextUtils.isEmpty(AlightingReminderManager.getInstance().getCurrentMessage())) {
                            message.setText(AlightingReminderManager.getInstance().getCurrentMessage());
                        }
                        else if (!TextUtils.isEmpty(AlightingMessageHelper.getArriveDestinationMessage(AppUtils.isEnglish()))) {
                            message.setText(AlightingMessageHelper.getArriveDestinationMessage(AppUtils.isEnglish()));
                        }
                    }

                    TextView btnOk = dialogView.findViewById(R.id.btn_ok);
                    ImageView closeButton = dialogView.findViewById(R.id.iv_close);

                    if (btnOk != null) {
                        bindClick(btnOk, this::onArrivalOk);
                    }

                    if (closeButton != null) {
                        bindClick(closeButton, this::onArrivalClose);
                    }

                    if (!isFinishing()) {
                        AlightingLog.log(getApplicationContext(), "P2PJP_Route_HRActivity >> Now will show Arrive Destination Dialog.\n");
                        arrivalDialog.show();
                        WindowManager.LayoutParams lp = arrivalDialog.getWindow().getAttributes();
                        lp.width = AppUtils.dpToPx(240);
                        arrivalDialog.getWindow().setAttributes(lp);
                    }
                    else {
                        AlightingLog.log(getApplicationContext(), "P2PJP_Route_HRActivity >> Want to show Arrive Destination Dialog, but activity is finishing.\n");
                    }
                }
            }
            else {
                View dialogView = getLayoutInflater().inflate(R.layout.alighting_reminder_arrive_dest_popup, null);
                arrivalDialog = new Dialog(this);
                arrivalDialog.setContentView(dialogView);
                arrivalDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                arrivalDialog.setCancelable(false);

                TextView message = dialogView.findViewById(R.id.text);
                if (message != null) {
                    if (!TextUtils.isEmpty(AlightingReminderManager.getInstance().getCurrentMessage())) {
                        message.setText(AlightingReminderManager.getInstance().getCurrentMessage());
                    }
                    else if (!TextUtils.isEmpty(AlightingMessageHelper.getArriveDestinationMessage(AppUtils.isEnglish()))) {
                        message.setText(AlightingMessageHelper.getArriveDestinationMessage(AppUtils.isEnglish()));
                    }
                }

                TextView btnOk = dialogView.findViewById(R.id.btn_ok);
                ImageView closeButton = dialogView.findViewById(R.id.iv_close);

                if (btnOk != null) {
                    bindClick(btnOk, this::onArrivalOkSecond);
                }

                if (closeButton != null) {
                    bindClick(closeButton, this::onArrivalCloseSecond);
                }

                if (!isFinishing()) {
                    AlightingLog.log(getApplicationContext(), "P2PJP_Route_HRActivity >> Now will show Arrive Destination Dialog.\n");
                    arrivalDialog.show();
                    WindowManager.LayoutParams lp = arrivalDialog.getWindow().getAttributes();
                    lp.width = AppUtils.dpToPx(240);
                    arrivalDialog.getWindow().setAttributes(lp);
                }
                else {
                    AlightingLog.log(getApplicationContext(), "P2PJP_Route_HRActivity >> Want to show Arrive Destination Dialog, but activity is finishing.\n");
                }
            }

            AlightingReminderManager.getInstance().stopAlightingReminder2();
        }
        else {
            AlightingLog.log(getApplicationContext(), "P2PJP_Route_HRActivity >> AlightingReminderManager.getInstance().ifShowClearARRDialogInJPP(getApplicationContext()) = " + AlightingReminderManager.getInstance().ifShowClearARRDialogInJPP() + "\n");
        }
    }

    // Each arrival button stops the reminder on this page, refreshes the controls and closes the
    // popup.
    private void onArrivalOk(View view) {
        stopAlightingReminder();
        refreshAlightingUi();
        arrivalDialog.dismiss();
    }

    private void onArrivalClose(View view) {
        stopAlightingReminder();
        refreshAlightingUi();
        arrivalDialog.dismiss();
    }

    // Handlers for a popup built when none existed before; they act the same as the first pair.
    private void onArrivalOkSecond(View view) {
        stopAlightingReminder();
        refreshAlightingUi();
        arrivalDialog.dismiss();
    }

    private void onArrivalCloseSecond(View view) {
        stopAlightingReminder();
        refreshAlightingUi();
        arrivalDialog.dismiss();
    }

    // Follows the same pattern as the arrival popup: shown only when the manager allows it, at
    // most one at a time, not cancelable, with the helper's wrong-way text. The manager's reminder
    // is stopped afterwards either way.
    private void showWrongWayDialog() {
        if (AlightingReminderManager.getInstance().ifShowClearARRDialogInJPP()) {
            if (wrongWayDialog != null) {
                if (!wrongWayDialog.isShowing()) {
                    AlightingLog.log(getApplicationContext(), "Sam Testing: Want to show Wrong Way Popup, wrongWayDialog != null && not showing.\n");

                    wrongWayDialog = new AlertDialog.Builder(this, R.style.AlertDialogCustom)
                            .setMessage(AlightingMessageHelper.getWrongWayMessage(AppUtils.isEnglish()))
                            .setCancelable(false)
                            .setPositiveButton(R.string.Button_OK, (dialog, which) -> onWrongWayOk(dialog, which))
                            .show();
                }
                else {
                    AlightingLog.log(getApplicationContext(), "Sam Testing: Want to show Wrong Way Popup, wrongWayDialog != null && is showing.\n");
                }
            }
            else {
                // A failure while building or showing the dialog is logged instead of ending the
                // broadcast handling.
                try {
                    AlightingLog.log(getApplicationContext(), "Sam Testing: Try to show Wrong Way Popup, wrongWayDialog == null.\n");

                    wrongWayDialog = new AlertDialog.Builder(this, R.style.AlertDialogCustom)
                            .setMessage(AlightingMessageHelper.getWrongWayMessage(AppUtils.isEnglish()))
                            .setCancelable(false)
                            .setPositiveButton(R.string.Button_OK, (dialog, which) -> onWrongWayOkSecond(dialog, which))
                            .show();

                }
                catch (Exception e) {
                    AlightingLog.log(getApplicationContext(), "Sam Testing: Show Wrong Way Popup fail, error: " + e.getMessage() + "\n");
                }
            }

            AlightingReminderManager.getInstance().stopAlightingReminder2();
        }
        else {
            AlightingLog.log(getApplicationContext(), "Sam Testing: Want to show Wrong Way Popup, but AlightingReminderManager.getInstance().ifShowClearARRDialogInJPP() return false.\n");
        }
    }

    // OK closes the dialog and forgets it, so the next wrong-way update can show a new one; it
    // then stops the reminder and refreshes the controls.
    private void onWrongWayOk(DialogInterface dialog, int which) {
        wrongWayDialog.dismiss();
        wrongWayDialog = null;
        stopAlightingReminder();
        refreshAlightingUi();
    }

    private void onWrongWayOkSecond(DialogInterface dialog, int which) {
        wrongWayDialog.dismiss();
        wrongWayDialog = null;
        stopAlightingReminder();
        refreshAlightingUi();
    }

    // Binds the LorveLia, fast exit and system map buttons. For a special station pair, the fast
    // exit button gets the off icon and no click handler.
    private void setupFunctionBar() {
        bindClick(findViewById(R.id.btnLorveLia), this::onLorveLiaClick);
        View fastExit = findViewById(R.id.btnFastExit);
        if (AppUtils.isSpecialStationPair(viewModel.originValue, viewModel.destinationValue)) {
            ImageView icon = fastExit.findViewById(R.id.icon_bs);
            TextView text = fastExit.findViewById(R.id.tv_bs);

            icon.setImageResource(R.drawable.mtr_jp_route_icon_bs_off_2);

        }
        else {
            bindClick(fastExit, this::onFastExitClick);
        }
        showMapButton = AppSettings.getInstance().isShowMapButton();
        bindClick(findViewById(R.id.btnSystemMap), this::onSystemMapClick);
    }

    // Runs the action only when AppUtils.checkNetworkThen finds the network.
    private void onLorveLiaClick(View v) {
        View parentView = findViewById(R.id.fl_LorveLiaList);
        AppUtils.checkNetworkThen(this, () -> onLorveLiaAction(parentView));
    }

    private void onLorveLiaAction(View parentView) {
        // the barrier-free page (P2PJP_LorveLiaActivity) reads this page's route from the shared owner
        ViewModelOwnerHolder.viewModelStoreOwner = this;
        ViewModelProviders.of(this).get("commonHrViewModel", RouteViewModel.class).setRoute(viewModel.getRoute());
        // The event is logged on every tap, whether the sheet then opens or closes.
        Map<String, String> eventProperties = new HashMap<>();
        eventProperties.put("via", "JP Result > Function Bar");
        AnalyticsTracker.getInstance().logEvent("Barrier-Free", eventProperties);
        if (parentView.getVisibility() == View.GONE) {
            showLorveLiaList();
        } else {
            hideLorveLiaList();
        }
    }

    // Makes the sheet visible first so both animations can play, fades in the scrim and slides in
    // the list. It then updates which views the screen reader sees and moves its focus to the
    // function bar button.
    private void showLorveLiaList() {
        if (isLorveLiaAnimating) {
            return;
        }
        isLorveLiaAnimating = true;

        LinearLayout functionBar = findViewById(R.id.btnLorveLia);

        View parentView = findViewById(R.id.fl_LorveLiaList);
        parentView.setVisibility(View.VISIBLE);
        findViewById(R.id.ll_LorveLiaListBlackView).startAnimation(AnimationTools.getDialogScrimEnter());

        View listView = findViewById(R.id.ll_LorveLiaList);
        Animation listViewAnimation = AnimationTools.getBottomSheetEnter();
        listViewAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isLorveLiaAnimating = false;
            }
        });
        listView.startAnimation(listViewAnimation);
        setSummaryVisibility(true);
        AccessibilityUtils.requestFocus(functionBar);
    }

    // The sheet is set to GONE only in the exit animation's end callback, so the slide-out stays
    // visible until it finishes.
    private void hideLorveLiaList() {
        if (isLorveLiaAnimating) {
            return;
        }
        isLorveLiaAnimating = true;
        findViewById(R.id.ll_LorveLiaListBlackView).startAnimation(AnimationTools.getDialogScrimExit());
        View listView = findViewById(R.id.ll_LorveLiaList);
        Animation listViewAnimation = AnimationTools.getBottomSheetExit();
        listViewAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation ignored) {
            }

            @Override
            public void onAnimationRepeat(Animation ignored) {
            }

            @Override
            public void onAnimationEnd(Animation ignored) {
                findViewById(R.id.fl_LorveLiaList).setVisibility(View.GONE);
                isLorveLiaAnimating = false;
            }
        });
        listView.startAnimation(listViewAnimation);
        setSummaryVisibility(false);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupLorveLiaButtons() {
        bindClick(findViewById(R.id.ll_LorveLiaListBlackView), this::onLorveLiaBlackClick);
        bindClick(findViewById(R.id.tv_BF_SA), this::onLorveLiaSa);
        bindClick(findViewById(R.id.tv_BF_FVIP), this::onLorveLiaFvip);
        bindClick(findViewById(R.id.tv_BF_FHIP), this::onLorveLiaFhip);
        bindClick(findViewById(R.id.tv_BF_FMIP), this::onLorveLiaFmip);
    }

    private void onLorveLiaBlackClick(View view) {
        hideLorveLiaList();
    }

    // The four entry handlers differ only in barrier_free_index, 0 here and 1, 2 and 3 for the
    // next three; each passes the origin, the destination and the shown route name.
    private void onLorveLiaSa(View v) {
        AnalyticsUtil.logLorveLia("VIA_JP_RESULT_FUNCTION_BAR");
        Intent intent = new Intent(this, P2PJP_LorveLiaActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("oValue", viewModel.originValue);
        bundle.putString("dValue", viewModel.destinationValue);
        bundle.putString("whichRoute", routeName);
        bundle.putInt("barrier_free_index", 0);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void onLorveLiaFvip(View v) {
        AnalyticsUtil.logLorveLia("VIA_JP_RESULT_FUNCTION_BAR");
        Intent intent = new Intent(this, P2PJP_LorveLiaActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("oValue", viewModel.originValue);
        bundle.putString("dValue", viewModel.destinationValue);
        bundle.putInt("barrier_free_index", 1);
        bundle.putString("whichRoute", routeName);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void onLorveLiaFhip(View v) {
        AnalyticsUtil.logLorveLia("VIA_JP_RESULT_FUNCTION_BAR");
        Intent intent = new Intent(this, P2PJP_LorveLiaActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("oValue", viewModel.originValue);
        bundle.putString("dValue", viewModel.destinationValue);
        bundle.putInt("barrier_free_index", 2);
        bundle.putString("whichRoute", routeName);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void onLorveLiaFmip(View v) {
        AnalyticsUtil.logLorveLia("VIA_JP_RESULT_FUNCTION_BAR");
        Intent intent = new Intent(this, P2PJP_LorveLiaActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("oValue", viewModel.originValue);
        bundle.putString("dValue", viewModel.destinationValue);
        bundle.putInt("barrier_free_index", 3);
        bundle.putString("whichRoute", routeName);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Start button of the alighting reminder: logs the tap and asks for the permissions.
     */
    private void onStartAlightingClick(View v) {
        // Marks the start as coming from this page, so startAlightingReminder writes the opening
        // message, and prepares the log file before the reminder begins.
        startedFromSearch = true;
        AlightingLog.prepareLogFile(getApplicationContext());

        Map<String, String> eventProperties = new HashMap<>();
        eventProperties.put("From Station", viewModel.originValue);
        eventProperties.put("To Station", viewModel.destinationValue);
        AnalyticsTracker.getInstance().logEvent("Trip Planner > Select OD > Suggested Route > Start Alighting Reminder", eventProperties);

        final HashMap<String, String> analyticData = HockeyAppLogger.getInstance().getParams();
        analyticData.put("trigger", "HR");
        analyticData.put("sourceStation", viewModel.originLabelEN);
        analyticData.put("destinationStation", viewModel.destinationLabelEN);
        HockeyAppLogger.getInstance().send(AnalyticsEvent.ALIGHTING_REMINDER_START);

        checkPermissionForAlighting(permissionCallback);
    }

    // Brings the start button and status banner in line with the manager. The start button is
    // dimmed and unbound for a two-stop route whose stops form a special pair, and unbound while
    // no route tables exist; both cases clear alightingEnabled. The banner replaces the button
    // only when the reminder is on and its saved origin, destination and path all equal this
    // page's, and an empty saved value counts as different. For example, a running reminder for
    // another route of the same search still shows the start button.
    private void refreshAlightingUi() {
        alightingStartButton.setBackground(getResources().getDrawable(R.drawable.btn_alight_round));
        alightingStartText.setTextColor(Color.WHITE);
        boolean duplicatedStations = false;

        if (routeHashtables != null && routeHashtables.size() == 2 && AppUtils.isSpecialStationPair(routeHashtables.get(0).get("StationID"), routeHashtables.get(1).get("StationID"))) {
            duplicatedStations = true;
        }

        if (duplicatedStations) {
            alightingStartButton.setBackground(getResources().getDrawable(R.drawable.btn_alight_round_dim));
            alightingStartText.setTextColor(Color.WHITE);
        }

        if (routeHashtables != null && !duplicatedStations) {
            bindClick(alightingStartButton, this::onStartAlightingClick);
        }
        else {
            alightingStartButton.setOnClickListener(null);
            alightingEnabled = false;
        }

        if (alightingStartButton != null && alightingStatusLayout != null) {

            String currentOriginStationId = AlightingReminderManager.getInstance().getStartStationId();
            String currentDestStationId = AlightingReminderManager.getInstance().getEndStationId();
            String currentRoutePath = AlightingReminderManager.getInstance().getCurrentAlightingRoutePath();

            boolean isCurrentOriginStationChanged = TextUtils.isEmpty(currentOriginStationId) || !currentOriginStationId.equals(viewModel.originValue);
            boolean isCurrentDestStationChanged = TextUtils.isEmpty(currentDestStationId) || !currentDestStationId.equals(viewModel.destinationValue);
            boolean isCurrentRoutePathChanged = TextUtils.isEmpty(currentRoutePath) || !currentRoutePath.equals(routePathString);

            if (!AlightingReminderManager.getInstance().isAlightingEnabled()
                    || isCurrentOriginStationChanged
                    || isCurrentDestStationChanged
                    || isCurrentRoutePathChanged
            ) {
                alightingStartButton.setVisibility(View.VISIBLE);
                alightingStatusLayout.setVisibility(View.GONE);
                setAlightingButtonVisibility(true);
                setAlightingStatusVisibility(false);
            }
            else {
                alightingStartButton.setVisibility(View.GONE);
                alightingStatusLayout.setVisibility(View.VISIBLE);

                // While a reminder runs on this route, the action bar and status bar turn blue36
                // and the title becomes the reminder label; stopAlightingReminder restores them.
                if (findViewById(R.id.p2pjp_route_actionbar) != null) {
                    findViewById(R.id.p2pjp_route_actionbar).setBackgroundColor(getResources().getColor(R.color.blue36));
                    getWindow().setStatusBarColor(getResources().getColor(R.color.blue36));
                    if (actionBarTitle != null) {
                        actionBarTitle.setText(getString(R.string.Label_Alighting_Reminder));
                    }
                }

                updateAlightingMessage(AlightingReminderManager.getInstance().getCurrentMessage(), AlightingReminderManager.getInstance().isShowAlert(), AlightingReminderManager.getInstance().isWrongWay(), false);
                // Redraws station marks from the manager's last detection, but only when the
                // detected station is one of the reminder's stops.
                if (AlightingReminderManager.getInstance().getCurrentTransitInfo() != null && AlightingReminderManager.getInstance().findStationIndex(AlightingReminderManager.getInstance().getDetectedStationId()) != -1) {
                    TransitState transitState = TransitState.Unknown;
                    if (AlightingReminderManager.getInstance().getCurrentTransitInfo() != null) {
                        transitState = AlightingReminderManager.getInstance().getCurrentTransitInfo().getState();
                    }
                    updateStationStates(AlightingReminderManager.getInstance().findStationIndex(AlightingReminderManager.getInstance().getDetectedStationId()), transitState, AlightingReminderManager.getInstance().isWrongPlatform());
                }

                setAlightingButtonVisibility(false);
                setAlightingStatusVisibility(true);
            }
        }
    }

    // Only hides or shows the start button to the screen reader; the caller sets its real
    // visibility.
    private void setAlightingButtonVisibility(boolean visible) {
        AccessibilityUtils.setExcluded(alightingStartButton, !visible);
    }

    // Only hides or shows the status text and stop button to the screen reader.
    private void setAlightingStatusVisibility(boolean visible) {
        AccessibilityUtils.setExcluded(alightingStatusText, !visible);
        AccessibilityUtils.setExcluded(alightingStopButton, !visible);
    }

    // Called 5000 ms after the first status update; from then on, message changes vibrate.
    private void markAlightingStarted() {
        isAlightingStarted = true;
    }

    // Writes a reminder message to the status banner and picks the icon. Until
    // markAlightingStarted has run, each call schedules it again for 5000 ms later. An empty
    // message falls back to setupAlightingStations, which writes the opening message. With
    // isShowAlert, the text is set only when non-empty, a changed text vibrates when showMsg is
    // set and the delay is over, and isWrongWay picks the wrong-way background. Without it, the
    // text falls back to the default message on the normal background.
    private void updateAlightingMessage(String message, boolean isShowAlert, boolean isWrongWay, final boolean showMsg) {

        if (!isAlightingStarted) {
            // vibrate on message changes only after the first few seconds
            new Handler().postDelayed(() -> markAlightingStarted(), 5000);
        }
        if (TextUtils.isEmpty(message)) {
            setupAlightingStations();
            return;
        }

        if (isShowAlert) {
            if (alightingStatusText != null && !TextUtils.isEmpty(message)) {
                if (showMsg && isAlightingStarted && !alightingStatusText.getText().equals(message)) {
                    vibrateDevice();
                }
                alightingStatusText.setText(message);
            }

            if (alightingStatusLayout != null) {
                alightingStatusLayout.setBackground(getResources().getDrawable(isWrongWay ? R.drawable.bg_jp_alinght_reminder_wrong : R.drawable.bg_jp_alinght_reminder));
            }
        } else {
            if (alightingStatusText != null) {
                alightingStatusText.setText(!TextUtils.isEmpty(message) ? message : getString(R.string.alighting_reminder_default_message));
            }

            if (alightingStatusLayout != null) {
                alightingStatusLayout.setBackground(getResources().getDrawable(R.drawable.bg_jp_alinght_reminder));
            }
        }

        // Icons: wrong way shows the static wrong icon with black text, and the helper's alert
        // message shows the static navy alert icon. Any other message shows the animated bell,
        // which is started here.
        if (alightingStatusIcon != null) {
            if (isWrongWay) {
                if (alightingStatusIcon.getDrawable() != null && alightingStatusIcon.getDrawable() instanceof AnimationDrawable) {
                    ((AnimationDrawable) alightingStatusIcon.getDrawable()).stop();
                }
                alightingStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.ar_icon_wrong_2));
                alightingStopButton.setImageResource(R.drawable.ar_icon_stop_2);
                if (alightingStatusText != null) {
                    alightingStatusText.setTextColor(getColor(R.color.black));
                }
            }
            else {
                if (!message.equals(AlightingMessageHelper.getAlertMessage(AppUtils.isEnglish()))) {
                    alightingStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.arr_blue_bell_anim)); // Animation icon
                    if (alightingStatusIcon.getDrawable() != null && alightingStatusIcon.getDrawable() instanceof AnimationDrawable) {
                        ((AnimationDrawable) alightingStatusIcon.getDrawable()).start();
                    }
                }
                else {
                    alightingStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.ar_icon_alert_navy_2)); // Static icon
                }
            }
        }

        AccessibilityUtils.refreshDescription(alightingStatusText, AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
    }

    // Ends the reminder and resets the page in this order: stops it in the manager, redraws the
    // route without marks, restores the action bar colour and title, refreshes the controls,
    // removes the receiver and clears the manager's station list.
    private void stopAlightingReminder() {
        AlightingReminderManager.getInstance().stopAlightingReminder2();
        if (routeHrList.getChildCount() > 0) {
            showRoute(currentRoute, false);
        }

        if (findViewById(R.id.p2pjp_route_actionbar) != null) {
            findViewById(R.id.p2pjp_route_actionbar).setBackgroundColor(getColor(R.color.ui_2_title_color));
            getWindow().setStatusBarColor(getColor(R.color.ui_2_title_color));
            if (actionBarTitle != null) {
                actionBarTitle.setText(getString(R.string.main_menu_v2_title_p2p_journey_planner));
            }
        }
        refreshAlightingUi();
        unregisterAlightingReceiver();

        AlightingReminderManager.getInstance().setAlightingStations(null);
    }

    // Also shows the Bluetooth error banner when the device has no adapter or Bluetooth is
    // switched off.
    private boolean isBluetoothOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            showBluetoothError(true);
            return false;
        }
        return true;
    }

    // Needs Bluetooth on. When no service id exists yet, it creates one and sends a start event
    // with the first route's time, lines, stations and platforms and the default reminder mode. It
    // then stores this trip in the manager, saves the stops and refreshes the controls. It writes
    // the opening message when the start came from this page's button, registers the receiver and
    // finally starts the manager's reminder.
    private void startAlightingReminder() {
        if (!isBluetoothOn()) {
            return;
        }

        if (TextUtils.isEmpty(AlightingReminderManager.getServiceId())) {
            final HashMap<String, String> analyticData = HockeyAppLogger.getInstance().getParams();
            analyticData.put("service_id", AlightingReminderManager.createServiceId());
            analyticData.put("initiation_page", "train trip planner");
            analyticData.put("estimated_travel_time", viewModel.getRoutesResponse().routes.get(0).getTime());

            // lines, stations and platforms of the route
            List<CyraNia.CyraNiaPath> paths = viewModel.getRoutesResponse().routes.get(0).getPath();
            HRStationsResponse hrStations = Repository.getStationBaseInfo().getHRStationsResponse();
            if (hrStations != null && paths != null && paths.size() > 0) {
                // Each list is built with a trailing comma that deleteCharAt removes before the
                // closing bracket, e.g. "[A,B,C," becomes "[A,B,C]". The lists are added only with
                // station data and a non-empty path.
                StringBuilder linesNo = new StringBuilder(), stationsNo = new StringBuilder(), platforms = new StringBuilder();
                linesNo.append("[");
                stationsNo.append("[");
                platforms.append("[");
                for (CyraNia.CyraNiaPath path : paths) {
                    linesNo.append(path.getLineAliasByTowardsId(hrStations)).append(",");
                    stationsNo.append(hrStations.getStation(path.getID()).getAlias()).append(",");
                    platforms.append(path.getPlatform()).append(",");
                }

                linesNo.deleteCharAt(linesNo.length() - 1).append("]");
                stationsNo.deleteCharAt(stationsNo.length() - 1).append("]");
                platforms.deleteCharAt(platforms.length() - 1).append("]");

                analyticData.put("in_route_lines", linesNo.toString());
                analyticData.put("in_route_stations", stationsNo.toString());
                analyticData.put("in_route_platforms", platforms.toString());
            }

            String selectedReminders = "";
            // The default mode maps to the reminder list sent in the event; unlisted modes send an
            // empty string.
            switch (AlightingModes.getDefaultMode(this)) {
                case ARRIVE_ONLY: selectedReminders = "destination"; break;
                case ARRIVE_AND_ONE_STATION_BEFORE: selectedReminders = "1 to destination, destination"; break;
                case ARRIVE_AND_TWO_STATION_BEFORE: selectedReminders = "2 to destination, destination"; break;
                default: selectedReminders = ""; break;
            }

            analyticData.put("selected_reminders", selectedReminders);

            HockeyAppLogger.getInstance().send(AnalyticsEvent.ALIGHTING_MESSAGE_Start_Reminder);
        }

        // Origin, destination and path must be stored before refreshAlightingUi below, which shows
        // the banner only when they match this page.
        AlightingReminderManager.getInstance().setEnabled(true);

        AlightingReminderManager.getInstance().setCurrentOriginStationId(viewModel.originValue);
        AlightingReminderManager.getInstance().setCurrentDestStationId(viewModel.destinationValue);
        AlightingReminderManager.getInstance().setCurrentAlightingRoutePath(routePathString);

        saveRouteStops();

        refreshAlightingUi();

        if (findViewById(R.id.p2pjp_route_actionbar) != null) {
            findViewById(R.id.p2pjp_route_actionbar).setBackgroundColor(getResources().getColor(R.color.ui_2_title_color));
            getWindow().setStatusBarColor(getResources().getColor(R.color.ui_2_title_color));
            if (actionBarTitle != null) {
                actionBarTitle.setText(getString(R.string.Label_Alighting_Reminder));
            }
        }

        // The opening message is written only when stations were saved and the start came from
        // this page's button.
        if (AlightingReminderManager.getInstance().getAlightingStations() != null && AlightingReminderManager.getInstance().getAlightingStations().size() > 0 && startedFromSearch) {
            setupAlightingStations();
        }

        registerAlightingReceiver();

        HRStationsResponse hrStations = Repository.getStationBaseInfo().getHRStationsResponse();
        if (hrStations != null) {
            String from = hrStations.getStationNameByStationID(true, viewModel.originValue);
            String to = hrStations.getStationNameByStationID(true, viewModel.destinationValue);
            AlightingLog.log(this, "StartAlightingReminder >> From: " + from + ", To: " + to + "\n");
        }

        // The manager's reminder starts last, after the receiver is registered, so its broadcasts
        // find the receiver in place.
        AlightingReminderManager.getInstance().startAlightingReminder();
    }

    // Registers for the reminder action only. From API 26 on, it uses the overload with
    // RECEIVER_NOT_EXPORTED, so broadcasts from other apps are not delivered.
    private void registerAlightingReceiver() {
        if (alightingReceiver != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.fenbetec.mtrmobile.android.broadcast.ALIGHTINGREMINDER");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(alightingReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            }
            else {
                registerReceiver(alightingReceiver, filter);
            }
        }
    }

    // Also clears the manager's broadcast-active flag. Unregistering a receiver that is not
    // registered throws IllegalArgumentException, which is caught, so onStop,
    // stopAlightingReminder and the exit broadcast can each call this in any order.
    private void unregisterAlightingReceiver() {
        AlightingReminderManager.getInstance().setBroadcastActive(false);
        try {
            if (alightingReceiver != null) {
                unregisterReceiver(alightingReceiver);
            }
        }
        catch (IllegalArgumentException e) {
            // the receiver was not registered
        }
    }

    // Turns routeHashtables into the manager's station items and reminder configs, one pair per
    // stop in travel order. StationID is parsed with Integer.parseInt, so it must be numeric. Only
    // inner stops take their InterChange flag; the first and last are always false. For example,
    // tables flagged Y, N, Y, Y give false, false, true, false.
    private void saveRouteStops() {
        if (routeHashtables == null) {
            return;
        }
        ArrayList<AlightingStationItem> allStations = new ArrayList<>();
        ArrayList<ReminderConfig> alertInfoList = new ArrayList<>();

        for (int i = 0; i < routeHashtables.size(); i++) {

            int stationId = Integer.parseInt(routeHashtables.get(i).get("StationID"));
            boolean isInterchange = ((i != 0) && (i != routeHashtables.size() - 1)) ? routeHashtables.get(i).get("InterChange").equals("Y") : false;
            String startPlatform = routeHashtables.get(i).get("departPlatformID");
            String endPlatform = routeHashtables.get(i).get("arrivalPlatformID");
            Hashtable<String, String> hashtables = routeHashtables.get(i);

            String displayPlatformID = routeHashtables.get(i).get("displayPlatformID");
            AlightingStationItem item = new AlightingStationItem(stationId, isInterchange, startPlatform, endPlatform, hashtables, displayPlatformID);

            allStations.add(item);
            // the stop the beacons are matched against: its station id, platform and route table
            alertInfoList.add(new ReminderConfig(stationId, true, displayPlatformID, "", hashtables, ""));
        }

        AlightingReminderManager.getInstance().setAlightingStations(allStations);
        AlightingReminderManager.getInstance().setAlertInfoList(alertInfoList);

        for (int i = 0; i < AlightingReminderManager.getInstance().getAlightingStations().size(); i++) {
            if (routeHashtables.get(i) != null) {
                routeHashtables.get(i).toString();
            }
        }
    }

    // Logs the stop and ends the current service id with a user-cancel event. Clearing the id
    // means the next start creates a new one. It then stops the reminder.
    private void onStopAlightingClick(View v) {
        AnalyticsTracker.getInstance().logEvent("Alighting Reminder > Stop Alighting Reminder", null);

        final HashMap<String, String> analyticData = HockeyAppLogger.getInstance().getParams();
        analyticData.put("trigger", "HR");
        analyticData.put("sourceStation", viewModel.originLabelEN);
        analyticData.put("destinationStation", viewModel.destinationLabelEN);
        HockeyAppLogger.getInstance().send(AnalyticsEvent.ALIGHTING_REMINDER_START);

        if (!TextUtils.isEmpty(AlightingReminderManager.getServiceId())) {
            final HashMap<String, String> endReminderData = HockeyAppLogger.getInstance().getParams();
            endReminderData.put("service_id", AlightingReminderManager.getServiceId());
            endReminderData.put("cancel_by", "user");
            HockeyAppLogger.getInstance().send(AnalyticsEvent.ALIGHTING_MESSAGE_End_Reminder);
            AlightingReminderManager.clearServiceId();
        }

        stopAlightingReminder();
    }

    private static void onBluetoothErrorClick(View view) {

    }

    private void onBluetoothCloseClick(View v) {
        showBluetoothError(false);
    }

    // Looks the banner up on each call; showing it sets the open-Bluetooth message and binds its
    // close and settings buttons.
    private void showBluetoothError(boolean show) {
        bluetoothErrorView = findViewById(R.id.ic_Alighting_Bluetooth_Error);
        if (show) {
            bindClick(bluetoothErrorView, P2PJP_Route_HRActivity::onBluetoothErrorClick);
            ((TextView) bluetoothErrorView.findViewById(R.id.tv_error_msg)).setText(getString(R.string.Msg_Open_Bluetooth));
            bindClick(bluetoothErrorView.findViewById(R.id.iv_close), this::onBluetoothCloseClick);
            bindClick(bluetoothErrorView.findViewById(R.id.tv_setting), this::openBluetoothSettings);
            bluetoothErrorView.setVisibility(View.VISIBLE);
        }
        else {
            bluetoothErrorView.setVisibility(View.GONE);
        }
    }

    // Opens the system Bluetooth settings and hides the banner.
    private void openBluetoothSettings(View v) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
        startActivity(intent);
        showBluetoothError(false);
    }

    // Skips the prompt when it is off and go-to-ride is on, opening the main activity straight at
    // the ride page with FLAG_ACTIVITY_CLEAR_TOP; this page is not finished on that path.
    // Otherwise a dialog that cannot be cancelled asks whether to continue. Confirm does the same
    // and finishes this page. Quit resets the OblaLio popup and helper and the data update state,
    // finishes the chat bot page when this page was opened from it, and then finishes.
    private void returnToHome() {
        // go straight to the ride page when the prompt is not needed
        if (!AppSettings.getInstance().isContinuePromptEnabled() && AppSettings.getInstance().isGotoRideEnabled()) {
            if (!appInForeground) {
                MTRMobileApplication.openedFromPush = true;
            }
            Intent intent = new Intent(getApplicationContext(), MTRMobileActivity.class);
            intent.putExtra("needGotoRide", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return;
        }

        new android.app.AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(R.string.ls_continue_to_use_app)
                .setPositiveButton(R.string.Button_Confirm, (dialog, which) -> {
                    Intent intent = new Intent(getApplicationContext(), MTRMobileActivity.class);
                    intent.putExtra("needGotoRide", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();

                })
                .setNegativeButton(R.string.Button_Quit, (dialog, which) -> {
                    OblaLioPopView.getInstance().destroy();
                    OblaLioHelper.getInstance().reset();
                    dataupdate.DataUpdateManager.getInstance().reset();
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("fromAct")) && getIntent().getStringExtra("fromAct").equals(ChatBotBrowser.class.getSimpleName())) {
                        ChatBotBrowser.currentActivity.finish();
                    }
                    finish();
                }).show();

    }

    // Gives the summary and detail headers one combined spoken description of origin, destination,
    // journey time, a TCL interchange note when the first route asks for it, and a cue that
    // details follow. Their inner views are hidden from the screen reader. It parses
    // currentRoute's time as an integer, so it must run after showRoute has set currentRoute.
    private void setupAccessibility() {

        // Page header
        View addBookmarkView = findViewById(R.id.iv_AddBookmark);
        String addBookmark = String.format("%s %s", getString(R.string.talkback_search_jp_add_bookmark_btn_add), getString(R.string.VI_button));
        AccessibilityUtils.setDescriptionWithJoin(addBookmarkView, addBookmark, AccessibilityUtils.AccessibilityRole.NORMAL, mContext, AccessibilityUtils.AnnounceJoin.OR);


        View homeView = findViewById(R.id.iv_Home);
        String home = String.format("%s %s", getString(R.string.talkback_bffd_home_button), getString(R.string.VI_button));
        AccessibilityUtils.setDescription(homeView, home, AccessibilityUtils.AccessibilityRole.NORMAL, mContext);

        View shareView = findViewById(R.id.iv_Share);
        String share = String.format("%s %s", getString(R.string.talkback_three_panel_share_button), getString(R.string.VI_button));
        AccessibilityUtils.setDescription(shareView, share, AccessibilityUtils.AccessibilityRole.NORMAL, mContext);


        // Summary
        String fromStation = getRouteViewModel().originLabel;
        String destStation = getRouteViewModel().destinationLabel;

        if (getRouteViewModel().isOriginStation()) { // a station, not a place
            fromStation = String.format(this.getString(R.string.name_station), getRouteViewModel().originLabel);
        }
        if (getRouteViewModel().isDestinationStation()) { // a station, not a place
            destStation = String.format(this.getString(R.string.name_station), getRouteViewModel().destinationLabel);
        }
        String routeDescription = "";
        routeDescription += String.format(getString(R.string.talkback_jp_result_From), fromStation);
        routeDescription += String.format(getString(R.string.talkback_jp_result_To), destStation);
        routeDescription += getString(R.string.p2pjp_talkback_estimated_journey_time);

        String timeDescription = String.format(mContext.getString(R.string.talkback_jp_result_Shortest_Traveling_Time_in_mins), AccessibilityUtils.formatMinutes(Integer.valueOf(currentRoute.getTime()), !AppUtils.isEnglish()) + " ");

        String summaryPageServiceDescription = routeDescription + timeDescription;

        if ((viewModel != null && viewModel.getRoutesResponse() != null && viewModel.getRoutesResponse().routes != null && viewModel.getRoutesResponse().routes.size() > 0 && viewModel.getRoutesResponse().routes.get(0) != null)) {
            if (viewModel.getRoutesResponse().routes.get(0).showTCL()) {
                summaryPageServiceDescription += getString(R.string.InterChangeTCL);
            }
        }

        summaryPageServiceDescription += getString(R.string.talkback_jp_result_detail_follows);

        View p2pjp_summary_route_header = findViewById(R.id.p2pjp_summary_route_header);
        AccessibilityUtils.setExcluded(p2pjp_summary_route_header, true);

        View ll_summary_route_header = findViewById(R.id.ll_summary_route_header);
        AccessibilityUtils.setExcluded(ll_summary_route_header, false);
        AccessibilityUtils.setDescription(findViewById(R.id.ll_summary_route_header), summaryPageServiceDescription, AccessibilityUtils.AccessibilityRole.NORMAL, mContext);

        View p2pjp_route_header = findViewById(R.id.p2pjp_route_header);
        AccessibilityUtils.setExcluded(p2pjp_route_header, true);

        View p2pjp_route_meta = findViewById(R.id.p2pjp_route_meta);
        AccessibilityUtils.setExcluded(p2pjp_route_meta, true);

        View ll_route_header = findViewById(R.id.ll_route_header);
        AccessibilityUtils.setExcluded(ll_route_header, false);

        AccessibilityUtils.setDescription(findViewById(R.id.ll_route_header), summaryPageServiceDescription, AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
    }

    // Shows or hides the page's main views to the screen reader as a group; the LorveLia sheet
    // calls it with true when opening and false when closing.
    private void setSummaryVisibility(boolean isVisibile) {
        AccessibilityUtils.setAccessibilityVisibility(R.id.p2pjp_summary_route_header, isVisibile, mContext);
        AccessibilityUtils.setAccessibilityVisibility(R.id.sv_summary, isVisibile, mContext);
        AccessibilityUtils.setGroupAccessibilityVisibility(R.id.p2pjp_route_actionbar, isVisibile, mContext);
        AccessibilityUtils.setAccessibilityVisibility(R.id.p2pjp_route_header, isVisibile, mContext);
        AccessibilityUtils.setAccessibilityVisibility(R.id.p2pjp_route_content, isVisibile, mContext);
        AccessibilityUtils.setAccessibilityVisibility(R.id.llFare, isVisibile, mContext);
        AccessibilityUtils.setAccessibilityVisibility(R.id.btnFLTrain, isVisibile, mContext);
        AccessibilityUtils.setAccessibilityVisibility(R.id.btnFastExit, isVisibile, mContext);
        AccessibilityUtils.setAccessibilityVisibility(R.id.btnSystemMap, isVisibile, mContext);
    }

    // Needs a shown route. Without a destination landmark, it opens exit selection for the
    // stations. With one, it logs the request, using the origin station when no origin landmark is
    // set, and opens the boarding suggestion result for the landmarks. Both pages get the route
    // data that FastExitHelper builds.
    private void onFastExitClick(View v) {
        if (currentRoute == null) {
            return;
        }

        AnalyticsUtil.logFastExit();

        HashtableContainer hashtableDataContainer = new FastExitHelper(currentRoute).getRouteData();

        if (TextUtils.isEmpty(viewModel.destinationLandmarkId)) {
            Intent intent = new Intent(this, BSSelectExitActivity.class);
            intent.putExtra("oValue", viewModel.originValue);
            intent.putExtra("dValue", viewModel.destinationValue);
            intent.putExtra("intent_key_hashtable_data", hashtableDataContainer);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        else {
            AnalyticsUtil.logBoardingSuggestion("By Lankmark", !TextUtils.isEmpty(viewModel.originLandmarkId) ? viewModel.originLandmarkId : viewModel.originValue, viewModel.destinationLandmarkId);

            Intent intent = new Intent(this, BSResultActivity.class);
            intent.putExtra("intent_key_from_poi_id", viewModel.originLandmarkId);
            intent.putExtra("intent_key_to_poi_id", viewModel.destinationLandmarkId);
            intent.putExtra("intent_key_hashtable_data", hashtableDataContainer);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    // Does nothing while the accessibility tool is running, without station data, or when the
    // origin or destination is not a station. The map gets the shown route, or the first route
    // when none is shown or matched, plus the map-button flag.
    private void onSystemMapClick(View v) {
        if (Util.AccessibilityTool.checkIsRunning(mContext)) return;
        if (viewModel.getStationsResponse() == null) return;
        HRStationsResponse hrStations = viewModel.getStationsResponse();
        HRStation originStation = hrStations.getStation(viewModel.originValue);
        HRStation endStation = hrStations.getStation(viewModel.destinationValue);
        if (originStation == null || endStation == null) return;
        AnalyticsUtil.logSystemMap("JP Result > Function Bar");
        Intent intent = new Intent(this, P2PJP_HRSystemMapPage.class);
        SystemMapRouteData routeInfo = new SystemMapRouteData();

        CyraNia aRoute = null; // the selected route among the suggestions
        for (CyraNia route : viewModel.getRoutesResponse().routes) {
            if (route.getRouteName().equals(routeName)) {
                aRoute = route;
                break;
            }
        }

        if (aRoute == null) {
            // not found: use the first route
            aRoute = viewModel.getRoutesResponse().routes.get(0);
        }
        routeInfo.setRoute(originStation, endStation, viewModel.getStationsResponse(), aRoute.getPath());
        Bundle bundle = routeInfo.toBundle(viewModel.buildArguments());

        if (showMapButton) {
            bundle.putBoolean("intent_key_show_map_btn", true);
        }
        else {
            bundle.putBoolean("intent_key_show_map_btn", false);
        }

        intent.putExtras(bundle);
        AnalyticsUtil.logSystemMapOpen("JP Result > Function Bar");
        startActivity(intent);
    }

    private void setAlightingButtonAccessibility() {
        AccessibilityUtils.setFocusable(alightingStartButton, false);
        AccessibilityUtils.setExcluded(alightingStartButton, false);
        AccessibilityUtils.setDescription(alightingStartButton, String.format("%s %s", getString(R.string.Btn_start_alightingReminder), getString(R.string.VI_button)), AccessibilityUtils.AccessibilityRole.NORMAL, getApplication());
    }

    // The status layout itself is hidden from the screen reader, so the text and the stop button
    // are read as separate items.
    private void setAlightingStatusAccessibility() {
        AccessibilityUtils.setFocusable(alightingStatusLayout, true);
        AccessibilityUtils.setExcluded(alightingStatusLayout, true);
        AccessibilityUtils.setExcluded(alightingStatusIcon, true);
        AccessibilityUtils.setExcluded(alightingStatusText, false);
        AccessibilityUtils.refreshDescription(alightingStatusText, AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        AccessibilityUtils.setExcluded(alightingStopButton, false);
        AccessibilityUtils.setDescription(alightingStopButton, String.format("%s %s", getString(R.string.alighting_reminder_vi_stop_alighting), getString(R.string.VI_button)), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
    }

    // One 500 ms vibration; before API 26 the older vibrate(long) call is used.
    private void vibrateDevice() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            }
            else {
                vibrator.vibrate(500);
            }
        }
    }

    // Table for the boarding stop: empty UpLine, InterChange "Y", and downLine from the path's
    // towards line, or "sp" when the journey starts with a walk.
    private void addStartStation(CyraNia.CyraNiaPath path) {
        Hashtable<String, String> routeHashtable = new Hashtable<>();
        routeHashtable.put("UpLine", "");

        if (path.getLinkType().equals("WALKINTERCHANGE")) {
            routeHashtable.put("downLine", "sp");
        }
        else {
            routeHashtable.put("downLine", convertLineAlias(path.getLineAliasByTowardsId(stationsResponse)));
        }

        routeHashtable.put("StationID", path.getID());
        routeHashtable.put("InterChange", "Y");
        routeHashtable.put("arrivalPlatformID", path.getPlatform());
        routeHashtable.put("departPlatformID", path.getPlatform());
        routeHashtable.put("displayPlatformID", path.getPlatform());
        routeHashtables.add(routeHashtable);
    }

    // Table for an interchange stop: UpLine from the previous path's towards line, downLine from
    // the current one's, InterChange "Y", and the current stop's station and platforms. A walk
    // into the stop sets UpLine to "sp".
    private void addInterchangeStation(CyraNia.CyraNiaPath routePath, CyraNia.CyraNiaPath lastRoutePath) {
        Hashtable<String, String> routeHashtable = new Hashtable<>();
        routeHashtable.put("UpLine", convertLineAlias(routePath.getLineAliasByTowardsId(stationsResponse)));
        routeHashtable.put("downLine", convertLineAlias(lastRoutePath.getLineAliasByTowardsId(stationsResponse)));
        routeHashtable.put("StationID", lastRoutePath.getID());
        routeHashtable.put("InterChange", "Y");

        if (routePath.getLinkType().equals("WALKINTERCHANGE")) {
            routeHashtable.put("UpLine", "sp");
        }

        routeHashtable.put("arrivalPlatformID", lastRoutePath.getPlatform());
        routeHashtable.put("departPlatformID", lastRoutePath.getPlatform());
        routeHashtable.put("displayPlatformID", lastRoutePath.getPlatform());
        routeHashtables.add(routeHashtable);
    }


    // Cell for a stop reached or left on foot. previousPath is null for the first stop, which then
    // gets no up line and the source-station description. Later walking stops get the previous
    // line, its link status and a walking description.
    private void addWalkingCell(CyraNia.CyraNiaPath previousPath, CyraNia.CyraNiaPath currentPath) {
        HRStationsResponse response = viewModel.getStationsResponse();
        HRStation interchangeStation = response.getStation(currentPath.getID());
        P2PJP_HR_InterchangeStationCell cell = new P2PJP_HR_InterchangeStationCell(P2PJP_Route_HRActivity.this);
        cell.setStation(interchangeStation);
        cell.setTime(currentPath.getTime());

        if (previousPath != null) {
            Line previousLine = response.getLineByID(previousPath.getLineID());
            cell.setUpLine(previousLine);
        }

        cell.showDownSpecialLine();
        cell.setWalkingCase(currentPath.getLinkText());
        cell.setTag(currentPath.getID());
        cell.setOnTouchListener(stationTouchListener);
        bindClick(cell, stationClickListener);
        cell.setStationStatus(currentPath.getStationStatus());
        cell.setDownLineStatus(currentPath.getLinkStatus());
        routeHrList.addView(cell);

        if (previousPath == null) {
            cell.setAccessibilityForSourceStation();
        }
        else {
            cell.setAccessibilityForWalkingCase(currentPath.getLinkText());
            cell.setUpLineStatus(previousPath.getLinkStatus());
        }
    }

    // Cell for the boarding stop: the path's line is drawn below the cell and is also used for the
    // interchange details, together with the platform and the towards stations.
    private void addFirstStationCell(CyraNia.CyraNiaPath path) {
        HRStationsResponse hrStations = viewModel.getStationsResponse();
        HRStation fromStation = hrStations.getStation(path.getID());

        Line upLine = hrStations.getLineByID(path.getLineID());
        Line downLine = hrStations.getLineByID(path.getLineID());
        ArrayList<HRStation> upTowardsStations = hrStations.getStations(path.getTowardsStationIDArray());

        P2PJP_HR_InterchangeStationCell cell = new P2PJP_HR_InterchangeStationCell(P2PJP_Route_HRActivity.this);
        cell.setStation(fromStation);
        cell.setTime(path.getTime());
        cell.setDownLine(upLine);
        cell.setInterchangeInfoByPlatform(upLine.getAlias(), path.getPlatform(), downLine, upTowardsStations);

        cell.setTag(path.getID());
        cell.setOnTouchListener(P2PJP_Route_HRActivity.this.stationTouchListener);
        bindClick(cell, stationClickListener);
        cell.setStationStatus(path.getStationStatus());
        cell.setDownLineStatus(path.getLinkStatus());
        routeHrList.addView(cell);
        cell.setAccessibilityForSourceStation();
    }

    // Cell for an interchange: the up line is the walking line after a walk, otherwise the
    // previous path's line. The down line and towards stations come from the current path, and
    // both link statuses are shown.
    private void addInterchangeCell(CyraNia.CyraNiaPath previousPath, CyraNia.CyraNiaPath currentPath) {
        HRStationsResponse response = viewModel.getStationsResponse();
        HRStation station = response.getStation(currentPath.getID());
        Line downLine = response.getLineByID(currentPath.getLineID());
        P2PJP_HR_InterchangeStationCell cell = new P2PJP_HR_InterchangeStationCell(P2PJP_Route_HRActivity.this);
        cell.setStation(station);
        cell.setTime(currentPath.getTime());
        if (previousPath.getLinkType().equals("WALKINTERCHANGE")) {
            cell.showUpWalkingLine();
        }
        else {
            cell.setUpLine(viewModel.getStationsResponse().getLineByID(previousPath.getLineID()));
        }
        cell.setDownLine(downLine);
        cell.setTag(currentPath.getID());
        cell.setOnTouchListener(P2PJP_Route_HRActivity.this.stationTouchListener);
        bindClick(cell, stationClickListener);
        Line towardsLine = viewModel.getStationsResponse().getLineByID(currentPath.getLineID());
        ArrayList<HRStation> towardsStations = response.getStations(currentPath.getTowardsStationIDArray());
        cell.setInterchangeInfoFromPath(currentPath, towardsLine, towardsStations);
        cell.setStationStatus(currentPath.getStationStatus());
        cell.setDownLineStatus(currentPath.getLinkStatus());
        cell.setUpLineStatus(previousPath.getLinkStatus());
        routeHrList.addView(cell);
        cell.setAccessibilityForInterchange(currentPath, station, towardsLine, towardsStations);
    }

    // After a walk, the stop gets a clickable interchange-style cell with a walking up line.
    // Otherwise it gets a plain midway cell between the previous and current lines, without touch
    // or click handlers, so tapping it opens nothing.
    private void addMidwayCell(CyraNia.CyraNiaPath previousPath, CyraNia.CyraNiaPath currentPath) {
        HRStationsResponse response = viewModel.getStationsResponse();
        HRStation station = response.getStation(currentPath.getID());
        Line downLine = response.getLineByID(currentPath.getLineID());

        if (previousPath.getLinkType().equals("WALKINTERCHANGE")) {
            P2PJP_HR_InterchangeStationCell cell = new P2PJP_HR_InterchangeStationCell(P2PJP_Route_HRActivity.this);
            cell.setStation(station);
            cell.setTime(currentPath.getTime());
            cell.showUpWalkingLine();
            cell.setDownLine(downLine);
            cell.setTag(currentPath.getID());
            cell.setOnTouchListener(P2PJP_Route_HRActivity.this.stationTouchListener);
            bindClick(cell, stationClickListener);
            cell.setStationStatus(currentPath.getStationStatus());
            cell.setDownLineStatus(currentPath.getLinkStatus());
            cell.setUpLineStatus(previousPath.getLinkStatus());
            routeHrList.addView(cell);
            cell.setAccessibilityForStation();
        }
        else {
            Line upLine = response.getLineByID(previousPath.getLineID());
            P2PJP_HR_MidwayStationCell cell = new P2PJP_HR_MidwayStationCell(P2PJP_Route_HRActivity.this);
            cell.setStation(station);
            cell.setUpLine(upLine);
            cell.setDownLine(downLine);
            cell.setStationStatus(currentPath.getStationStatus());
            cell.setDownLineStatus(currentPath.getLinkStatus());
            cell.setUpLineStatus(previousPath.getLinkStatus());
            routeHrList.addView(cell);
            cell.announceStation();
        }
    }

    // Cell for the final stop: only an up line, either walking or the previous path's line, plus
    // the end-station description.
    private void addRideStation(CyraNia.CyraNiaPath previousPath, CyraNia.CyraNiaPath currentPath) {
        HRStation station = viewModel.getStationsResponse().getStation(currentPath.getID());

        P2PJP_HR_InterchangeStationCell cell = new P2PJP_HR_InterchangeStationCell(P2PJP_Route_HRActivity.this);
        cell.setStation(station);
        cell.setTime(currentPath.getTime());

        if (previousPath.getLinkType().equals("WALKINTERCHANGE")) {
            cell.showUpWalkingLine();
        }
        else {
            Line upLine = viewModel.getStationsResponse().getLineByID(previousPath.getLineID());
            cell.setUpLine(upLine);
        }

        cell.setTag(currentPath.getID());
        cell.setOnTouchListener(P2PJP_Route_HRActivity.this.stationTouchListener);
        bindClick(cell, stationClickListener);
        cell.setStationStatus(currentPath.getStationStatus());
        cell.setUpLineStatus(previousPath.getLinkStatus());
        routeHrList.addView(cell);
        cell.setAccessibilityForEnd(currentPath);
    }

    // Table for the final stop: empty downLine, InterChange "Y", and UpLine from the previous
    // path, or "sp" after a walk.
    private void addEndStation(CyraNia.CyraNiaPath routePath, CyraNia.CyraNiaPath lastRoutePath) {
        Hashtable<String, String> routeHashtable = new Hashtable<>();
        routeHashtable.put("UpLine", convertLineAlias(routePath.getLineAliasByTowardsId(stationsResponse)));
        routeHashtable.put("downLine", "");
        routeHashtable.put("StationID", lastRoutePath.getID());
        routeHashtable.put("InterChange", "Y");
        if (routePath.getLinkType().equals("WALKINTERCHANGE")) {
            routeHashtable.put("UpLine", "sp");
        }

        routeHashtable.put("arrivalPlatformID", lastRoutePath.getPlatform());
        routeHashtable.put("departPlatformID", lastRoutePath.getPlatform());
        routeHashtable.put("displayPlatformID", lastRoutePath.getPlatform());
        routeHashtables.add(routeHashtable);
    }

    // Maps line aliases to the codes stored in the route tables, ignoring case: "eal" or "EAL"
    // becomes "ERL", "AEL" becomes "AIR", and anything else passes through. The input must not be
    // null.
    private String convertLineAlias(String inputLineAlias) {
        if (inputLineAlias.equalsIgnoreCase("EAL")) {
            return "ERL";
        }
        else if (inputLineAlias.equalsIgnoreCase("AEL")) {
            return "AIR";
        }

        return inputLineAlias;
    }

    // Debug panel text setter, called through runOnUiThread.
    private void setStationInfoText(String text) {
        stationInfoText.setText(text);
    }

    /**
     * Updates the station cells to the current alighting reminder state.
     */
    private void updateStationStates(int childIndex, TransitState transitState, boolean isWrongPlatform) {
        if (routeHrList == null) {
            return;
        }

        debugLog += String.format("value: childIndex = %s\n", String.valueOf(childIndex));
        debugLog += String.format("state: %s\n", AlightingReminderManager.getInstance().stateToString(transitState));
        debugLog += String.format("isWrongPlatform: %s\n", String.valueOf(isWrongPlatform));

        // An index of -1 means no stop is detected: the route is redrawn without marks and the
        // controls are refreshed.
        if (childIndex == -1) {
            if (routeHrList.getChildCount() > 0 && currentRoute != null) {
                showRoute(currentRoute, false);
            }
            refreshAlightingUi();
            return;
        }

        // Walks every child and marks each station cell by comparing its child index with
        // childIndex. For example, childIndex 2 with state Depart over five cells gives Passed,
        // Passed, Departed, WillArrived, Upcoming; with Arrive, the third cell is Arrived and the
        // fourth Upcoming. States other than Arrive and Depart leave the detected cell as it was.
        int count = routeHrList.getChildCount();

        for (int i = 0; i < count; i++) {
            if (routeHrList.getChildAt(i) instanceof P2PJP_HR_StationCell) {
                P2PJP_HR_StationCell cell = (P2PJP_HR_StationCell) routeHrList.getChildAt(i);

                String stationLog = "";
                // The log entry names the station from the manager's list at the same index, or
                // from the cell tag when that lookup fails.
                try {
                    AlightingStationItem alighting = (AlightingStationItem) AlightingReminderManager.getInstance().getAlightingStations().get(i);
                    HRStation station = viewModel.getStationsResponse().getStation("" + alighting.getStationId());
                    stationLog += String.format("Station: %s, ", station.getNameEN());
                }
                catch (Exception e) {
                    if (cell.getTag() != null && cell.getTag() instanceof String) {
                        HRStation station = viewModel.getStationsResponse().getStation("" + cell.getTag());
                        stationLog += String.format("Station: %s, ", station.getNameEN());
                    }
                    else if (cell.getTag() != null) {
                        stationLog += "Station: " + cell.getTag() + ", ";
                    }
                    else {
                        stationLog += "Station: null, ";
                    }
                }

                if (cell != null) {
                    P2PJP_HR_StationCell.StationPosition position;
                    // The position is taken from the child index among all children of
                    // routeHrList. The last station cell matches the last route table, so cells
                    // appended after the stations do not count.
                    if (i == 0) {
                        position = P2PJP_HR_StationCell.StationPosition.First;
                    }
                    else if (i == routeHashtables.size() - 1) {
                        position = P2PJP_HR_StationCell.StationPosition.Last;
                    }
                    else {
                        position = P2PJP_HR_StationCell.StationPosition.Middle;
                    }

                    if (i == childIndex) {
                        if (transitState == TransitState.Arrive) {
                            stationLog += "State: Arrive, setup the station view, i = " + i;
                            cell.bindState(position, P2PJP_HR_StationCell.StationStatus.Arrived, isWrongPlatform);
                        }
                        else if (transitState == TransitState.Depart) {
                            stationLog += String.format(Locale.CHINA,
                                    "State: %s, setup the station view, i = %d",
                                    (transitState == TransitState.Depart) ? "Depart" : "Exit", i);
                            cell.bindState(position, P2PJP_HR_StationCell.StationStatus.Departed, isWrongPlatform);
                        }
                    }
                    else if (i < childIndex) {
                        cell.bindState(position, P2PJP_HR_StationCell.StationStatus.Passed, isWrongPlatform);
                    }
                    else if (i == childIndex + 1 && transitState == TransitState.Depart) {
                        cell.bindState(position, P2PJP_HR_StationCell.StationStatus.WillArrived, isWrongPlatform);
                    }
                    else {
                        cell.bindState(position, P2PJP_HR_StationCell.StationStatus.Upcoming, isWrongPlatform);
                    }
                }

                debugLog = debugLog + stationLog;
            }
        }

        debugLog = debugLog + "========================================\n";
        AlightingLog.log(getApplicationContext(), debugLog);
    }
}
