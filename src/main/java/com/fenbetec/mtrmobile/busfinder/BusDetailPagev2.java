/*
 * Shows one bus route's stops as a scrolling list, with live arrival data and route status banners
 * fetched over the network, and lets the user flip between the route's two directions. onCreate
 * reads the route and an optional preselected stop from the intent, builds the inner list adapter
 * and, when the route status extra is "on", starts the stop-detail request. Each successful
 * response updates the adapter, the last-updated label, the footer remarks and the status bar,
 * then schedules the next automatic refresh. The activity's stopList and stopList2 are never
 * swapped; only the adapter swaps which one it shows, so isReversed and the adapter must stay in
 * step. Location fixes from the base activity pick a nearby stop to highlight, expand and scroll
 * to, and a hidden template row is measured once to derive the text-width limits the adapter uses
 * to choose row heights.
 */
package com.fenbetec.mtrmobile.busfinder;

import app.config.DataUpdateManager;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.BaseLocationActivity;
import com.fenbetec.mtrmobile.BaseLocationMapActivity;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.MTRAutoDownloadDataSettingActivity;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.airportExpressV2.dao.AESStatusRemarks;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.busfinder.control.APICaseController;
import com.fenbetec.mtrmobile.busfinder.control.BusManager;
import com.fenbetec.mtrmobile.busfinder.dao.APIBus;
import com.fenbetec.mtrmobile.busfinder.dao.APIBusStop;
import com.fenbetec.mtrmobile.busfinder.dao.APIStatusRemarks;
import com.fenbetec.mtrmobile.busfinder.dao.BusRoute;
import com.fenbetec.mtrmobile.busfinder.dao.BusRouteLine;
import com.fenbetec.mtrmobile.busfinder.dao.BusStop;
import com.fenbetec.mtrmobile.busfinder.message.BusLineInfoPage;
import com.fenbetec.mtrmobile.busfinder.message.BusRouteStatus;
import com.fenbetec.mtrmobile.busfinder.message.BusRouteStatusRespond;
import com.fenbetec.mtrmobile.busfinder.message.GetBusStopsDetailRespond;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import ads.AdHelper;
import app.analytics2.AnalyticsEvent;
import app.update.AppConstants;
import utilV2.AccessibilityUtils;
import utilV2.Logger;
import utilV2.WaitingDialog;

/**
 * onClick compares the clicked view against each field, so any view registered with
 * setOnClickListener(this) needs a matching branch there, or the tap only reaches the analytics
 * call at the end of onClick.
 */
public class BusDetailPagev2  extends BaseLocationActivity implements View.OnClickListener{
    private static final String TAG = "BusDetailPagev2";
    /**
     * Bundle keys for the frequency page started from onClick: the remark key carries the joined
     * line remarks, the frequency key carries isReversed and KEY_ROUTE_ID carries routeId.
     */
    public static final String KEY_BUS_STOP_REMARK = "KEY_BUS_STOP_REMARK";
    public static final String KEY_ROUTE_FREQUENCY = "KEY_ROUTE_FREQUENCY";
    public static final String KEY_ROUTE_FARE = "KEY_ROUTE_FARE";
    public static final String KEY_BUS_ROUTE_SWAPPED = "KEY_BUS_ROUTE_SWAPPED";
    public static final String KEY_ROUTE_ID = "KEY_ROUTE_ID";
    /**
     * The three handlers are created while the activity is constructed on the UI thread, so their
     * delayed runnables run on that thread. refreshHandler drives the automatic refresh chain,
     * refreshDelayHandler re-enables the refresh bar and gpsTimeoutHandler closes the waiting
     * dialog after a location timeout. onDestroy only removes tmpRunnable from refreshHandler.
     */
    private final Handler refreshHandler = new Handler();
    private final Handler refreshDelayHandler = new Handler();
    private final Handler gpsTimeoutHandler = new Handler();
    private int refresh_disable_color = R.color.refresh_disable_text;
    private int refresh_enable_color = R.color.dark_text;

    private BaseLocationMapActivity baseLocationMapActivity;

    /**
     * Route status from the "busRouteStatus" extra. onCreate falls back to "off" when it is
     * missing or empty, so later equals calls never see null. Only "on" triggers network fetches,
     * and the refresh bar is hidden when it is "off".
     */
    String busRouteStatus;
    /**
     * Text shown in the last-updated label. updateLastRefreshTime resets it to "-" before each
     * parse, so this initial value is never displayed.
     */
    String display_time = "test";
    private BusStop busStop;

    ImageButton bus_backButton;

    RelativeLayout rlFare;
    RelativeLayout rlServiceTime;
    RelativeLayout rlMap;
    RelativeLayout rlNoticeAndTime;
    RelativeLayout rlOneWay;
    RelativeLayout rlTwoWay;

    View header;
    ImageButton ivHome;
    private ImageButton ib_MyLocation;
    private ImageButton ib_Info;
    ImageView iv_map;
    ImageView ivReverse;
    private TextView tvRouteNumber;
    private TextView tvSpecial;
    private TextView tvOneWay;
    private TextView tvOneWayTo;
    private TextView tvOneWayNextLine;
    private TextView tvTwoWayStart;
    private TextView tvTwoWayEnd;
    private TextView update_time_tv;
    private View refresh_bar;
    private LinearLayout llAdsContainer;
    View remarksFooter;
    ListView lvBus;
    BusStopListAdapter adapter;

    /**
     * Route looked up by routeId in onCreate and again in showFarePage; initUI reads its number,
     * descriptions and route lines.
     */
    BusRoute route;
    List<BusRoute> busRouteList;

    List<BusRouteStatus> busRouteStatusList;
    List<BusRouteStatus> targetBusRouteStatusList;
    /**
     * Latest successful stop-detail response, also handed to the adapter. Several checks require
     * respond.getRouteStatus() to equal "0" before a stop is expanded, so no stop expands before
     * the first response arrives.
     */
    GetBusStopsDetailRespond respond;
    /**
     * Holds at most one waiting dialog: showLoading dismisses any previous one before creating
     * another, and hideLoading nulls the field after dismissing.
     */
    private WaitingDialog loadDialog;

    private AlertDialog noNetworkDialog = null;
    private AlertDialog noNearbyDialog = null;

    /**
     * True from creation until the first automatic refresh run, refresh-bar tap or my-location tap
     * sets it false. While it is true, a response with no preselected stop and no GPS use falls
     * back to notOpenGPS, and failure handling clears expanded stops when it reloads.
     */
    boolean isInitialized = true;

    /**
     * routeName and routeStatus mirror the latest response. time holds that response's refresh
     * interval in seconds as text; it is cleared at the start of each request and set again from
     * the response.
     */
    String routeName = null,time = null, routeStatus = null;
    private boolean isFetchByStop = true;

    /**
     * Hidden template row from the layout, measured once to size the adapter's text limits. The
     * row and its text, right-side layout and rail icon children each get a global layout listener
     * in onCreate, and their sizes land in the matching ViewSize fields.
     */
    ViewGroup dummyView;
    View dummyTextView, dummyImageView;
    ViewGroup dummyRightLayout;
    ViewSize dummyViewViewSize = new ViewSize();
    ViewSize dummyTextViewViewSize = new ViewSize();
    ViewSize dummyRightLayoutViewSize = new ViewSize();
    ViewSize dummyImageViewViewSize = new ViewSize();

    /**
     * Width limits computed in processListViewScroll and passed to the adapter: width4Icon for
     * rows with left rail icons, width2Icon for up to two icons, widthNoIcon for none. A stop name
     * wider than its limit gets the taller cell.
     */
    int width4Icon;
    int width2Icon;
    int widthNoIcon;
    /**
     * Number of pending measurement callbacks. getViewRenderListener4BusStopCell adds one per
     * listener and processListViewScroll subtracts one per call, running its body only on the call
     * that brings the count to zero.
     */
    int countForViewRenderListener4BusStopCell = 0;
    /**
     * Location fixes since the last my-location tap. The branches in onGetLocationSuccess that
     * reset the list and scroll run only while the count is below 2, that is, on the first fix.
     */
    private int successLocationCount = 0;
    /**
     * Row cap used when sizing an expanded stop's panel in getView; addBusScheduleRow caps its
     * rows at a literal 4.
     */
    private int maxBusSchedulesRow = 4;

    /**
     * Set by startRequestLocation from whether requestLocation started. While it is true,
     * responses no longer fall back to notOpenGPS.
     */
    boolean isUsingGPS;
    boolean isOpenGPs;
    /**
     * isReverse is flipped only by the reverse button and decides which line notOpenGPS uses.
     * isReversed also follows initUI's switch to the second line and decides list item taps, data
     * updates and scrolling.
     */
    boolean isReverse = false;
    /**
     * Set by the refresh-bar tap before its request, so the response neither schedules another
     * automatic refresh nor reloads the adapter; that response clears it again.
     */
    boolean clickRefresh = false;
    /**
     * Cleared by do45SecondsAutoRefresh and set again at the end of every successful response.
     * Within a response it is therefore true only for a refresh-bar response, which skips
     * scheduling, or on the first response, where checkInitializedo45SecondsAutoRefresh restores
     * it. It gates the adapter reload and the selected-stop expansion.
     */
    boolean firstdo45SecondsAutoRefresh = true;
    /**
     * True until the first successful response, which uses it once to set
     * firstdo45SecondsAutoRefresh back to true right after scheduling the refresh.
     */
    boolean checkInitializedo45SecondsAutoRefresh = true;
    /**
     * Set by the my-location tap so that onGetLocationSuccess shows the no-nearby dialog for a
     * mismatch and then clears the flag.
     */
    boolean checkClickMyLocation = false;
    /**
     * Starts false, so the red suspended-stop banner in busStopSuspendedRouteStatusLayout is drawn
     * only if the flag is set to true.
     */
    boolean SUPPORT_BUS_STOP_SUSPENDED_TOP_BANNER_FEATURE = false;

    /**
     * Set when the user chooses to update data from the fare dialog; finish then returns result
     * code 0 instead of 1.
     */
    boolean isFinishMainPage = false;

    /**
     * Id of the route line now shown. onCreate, initUI, the reverse button and the adapter's
     * reverse() all assign it.
     */
    String routeLineId;
    /**
     * Always holds the first route line's stops, while stopList2 holds the second (null for
     * single-line routes). The activity never swaps them, only the adapter does, so code that
     * reads them picks one by isReversed.
     */
    List<BusStop> stopList;
    List<BusRouteLine> routeLineList;
    /**
     * Station remarks for each line in the app language. They are kept null rather than empty so
     * the remark label's visibility can test for null; onClick joins them for the frequency page.
     */
    private String remarkOfRouteLine1 = null, remarkOfRouteLine2 = null;

    List<BusStop> stopList2;

    /**
     * Stop highlighted as nearby: the GPS match, the preselected stop or a line's first stop.
     * near_stop2 holds the GPS match on the second line.
     */
    BusStop near_stop;
    BusStop near_stop2;
    /**
     * Optional stop chosen before this page opened, from the "busStopName" and "busStopID" extras.
     * initUI searches both lines for it and processListViewScroll scrolls to it.
     */
    String selectedStopName;
    String selectedStopID;
    private BusStop selectedStop;

    List<APIBus> apiBusList;

    /**
     * Mutable width and height holder filled in by a layout listener, so the measured size is
     * still there when processListViewScroll reads it.
     */
    public static class ViewSize {
        public int width;
        public int height;
    }

    /**
     * Route key from the "routeId" extra, used for lookups and passed on to the frequency page.
     */
    String routeId;
    Boolean isReversed = false;
    BusStop clicked_stop;

    /**
     * Delay in milliseconds before the next automatic refresh. It is reset to 45000 on each
     * schedule and replaced by the server interval when that applies.
     */
    long refresh = 45000;
    Handler mHandler = new Handler();
    /**
     * Latest scheduled refresh runnable. Each schedule overwrites it, so onDestroy can only remove
     * the most recent one.
     */
    Runnable tmpRunnable;

    /**
     * Maps a line id joined with an index to four drawable ids; getBusPointSmallImg reads the
     * first of them.
     */
    private Map<String ,int[]> imgMap = new HashMap<String ,int[]>();
    /**
     * Routes a fare tap by the data update state of group 10. REQUIRED_UPDATE shows a dialog whose
     * positive button opens the data download settings and makes finish report code 0. A state
     * that is neither required nor optional opens the fare page. OPTIONAL_UPDATE runs neither
     * branch, so the tap has no effect.
     */
    private void ClickFare(){
        if (DataUpdateManager.getInstance().getGroupUpdateState(10) == AppConstants.UpdateState.REQUIRED_UPDATE) {
            Logger.warn(TAG, "REQUIRED_UPDATE ==== need update");
            AlertDialog jpmnDialog = new AlertDialog.Builder(BusDetailPagev2.this)
                    .setMessage(R.string.Warning_JP_Update_Label)
                    .setNegativeButton(R.string.Button_NotNow, new DialogInterface.OnClickListener() {

                        @Override
                        @SensorsDataInstrumented
                        public void onClick(DialogInterface dialog, int which) {
                            Logger.warn(TAG, "REQUIRED_UPDATE ==== not now");
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    }).setPositiveButton(R.string.Button_UpdateNow,
                            new DialogInterface.OnClickListener() {

                        @Override
                        @SensorsDataInstrumented
                        public void onClick(DialogInterface dialog, int which) {
                            Logger.warn(TAG, "REQUIRED_UPDATE ==== update now");
                            startActivity(new Intent(BusDetailPagev2.this,
                                    MTRAutoDownloadDataSettingActivity.class));
                            isFinishMainPage = true;
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }

                    }).show();
            // Announces the dialog text to screen readers, prefixed by the new-message label.
            AccessibilityUtils.announceDialog(mContext, AccessibilityUtils.ElementType.MESSAGE,
                    getString(R.string.talkback_new_message) + getString(R.string.Warning_JP_Update_Label), jpmnDialog);
        } else if (DataUpdateManager.getInstance().getGroupUpdateState(10) != AppConstants.UpdateState.OPTIONAL_UPDATE) {
            showFarePage();
        }
    }

    /**
     * Schedules a single delayed refresh rather than a repeating timer. The runnable fetches
     * again, and the next response or error calls this method, so the chain continues only while
     * requests complete. Without network the runnable shows the offline state and does not
     * reschedule, which ends the chain.
     */
    private void do45SecondsAutoRefresh() {
        firstdo45SecondsAutoRefresh = false;
        Logger.debug(TAG, "do45SecondsAutoRefresh: getRefreshTime: " + getRefreshTime());
        // Worked number: a response whose route name matches the shown route number and whose
        // refresh time is "30" gives 30 * 1000 = 30000 ms; otherwise the delay stays at 45000 ms.
        // The refresh time must be plain digits for parseInt.
        refresh = 45000;
        if (tvRouteNumber.getText().toString().equals(getRouteName()) && getRefreshTime() != null) {
            refresh = Integer.parseInt(getRefreshTime()) * 1000;
        }

        tmpRunnable = new Runnable() {
            public void run() {
                Logger.debug(TAG, "doAutoRefresh");
                // Marks later responses as refreshes, which stops the first-stop fallback in the
                // response handler.
                isInitialized = false;

                if(!AppUtils.isNetworkAvailable(BusDetailPagev2.this.mContext)) {
                    Logger.info(TAG, "no network");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Shows the no-network status and reloads the list, then closes any
                            // waiting dialog five seconds later.
                            failedCaseAdapterAndLayoutSetiing(true);
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    hideLoading();
                                }
                            }, 5000);
                            showNoNetworkDialogue();
                        }
                    });
                } else {
                    if (!isFinishing()) {
                        // The fetch below passes false for its dialog flag, so its response will
                        // not close the waiting dialog; this one-second timer closes it instead.
                        showLoading();
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                hideLoading();
                            }
                        }, 1000);
                        callGetBusStopsDetailAPI(false, false, false);
                    }
                }
            }
        };
        refreshHandler.postDelayed(tmpRunnable, refresh);
    }

    /**
     * Attaches or removes the refresh listener. setUpRefreshClickListener must already have run,
     * because a null listener leaves the bar inert even when enabling.
     */
    private void enableRefreshLayout(boolean enable) {
        refresh_bar.setOnClickListener(enable ? refreshClickListener : null);
    }

    /**
     * Binds the views and the list's tap handler. It reads busRouteStatus, so onCreate must have
     * set or defaulted that field before calling.
     */
    private void findView(){
        ivHome = (ImageButton) findViewById(R.id.iv_Home);
        ib_MyLocation = (ImageButton) findViewById(R.id.iv_Location);
        ib_Info = (ImageButton) findViewById(R.id.iv_Info);
        iv_map = (ImageView) findViewById(R.id.iv_map);
        iv_map.setVisibility(View.GONE);
        rlFare = (RelativeLayout) findViewById(R.id.rl_Fare);
        rlServiceTime = (RelativeLayout) findViewById(R.id.rl_service_time);

        rlMap = (RelativeLayout) findViewById(R.id.rl_map);
        rlMap.setVisibility(View.GONE);
        rlNoticeAndTime = (RelativeLayout) findViewById(R.id.rlNoticeAndTime);

        lvBus = (ListView) findViewById(R.id.lvBus);
        // Tapping a stop collapses every other stop on the same line and toggles the tapped one.
        // The stop expands only when the latest response has route status "0" and the stop has API
        // data. Stops with an API remark are never toggled, and taps do nothing offline. The list
        // used follows isReversed, because the activity's lists are not swapped.
        lvBus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (AppUtils.isNetworkAvailable(mContext)) {
                    if (!isReversed) {
                        // Guards against positions past the stop rows.
                        if (position < stopList.size()) {
                            clicked_stop = stopList.get(position);
                            if (clicked_stop != null && clicked_stop.getApiBusStop() != null && clicked_stop.getApiBusStop().getBusStopRemark() == null) {
                                for (int i = 0; i < stopList.size(); i++) {
                                    if (i != position) {
                                        stopList.get(i).setExpanded(false);
                                    }
                                }

                                if (clicked_stop.isExpanded()) {
                                    clicked_stop.setExpanded(false);
                                } else {
                                    if (respond != null && respond.getRouteStatus().equals("0") && clicked_stop.getApiBusStop() != null) {
                                        clicked_stop.setExpanded(true);
                                    }
                                }
                            }
                            // Redraws the visible rows so the changed expanded flags show.
                            lvBus.invalidateViews();
                        }
                    } else {
                        clicked_stop = stopList2.get(position);
                        Logger.debug(TAG,"clicked position=" + stopList2.get(position));
                        if (clicked_stop != null && clicked_stop.getApiBusStop() != null && clicked_stop.getApiBusStop().getBusStopRemark() == null) {
                            for (int i = 0; i < stopList2.size(); i++) {
                                if (i != position) {
                                    stopList2.get(i).setExpanded(false);
                                }
                            }

                            if (clicked_stop.isExpanded()) {
                                clicked_stop.setExpanded(false);
                            } else {
                                if (respond != null && respond.getRouteStatus().equals("0") && clicked_stop.getApiBusStop() != null) {
                                    clicked_stop.setExpanded(true);
                                }
                            }
                        }
                        lvBus.invalidateViews();
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        tvRouteNumber = (TextView) findViewById(R.id.tv_route_number);
        tvOneWay = (TextView) findViewById(R.id.tv_one_way);
        tvOneWayNextLine = (TextView) findViewById(R.id.tv_one_way_to);
        tvOneWayTo = (TextView) findViewById(R.id.tv_one_way_to_string);
        tvTwoWayStart = (TextView) findViewById(R.id.tv_two_way_start);
        tvTwoWayEnd = (TextView) findViewById(R.id.tv_two_way_end);
        tvSpecial = (TextView) findViewById(R.id.tv_special);
        tvBusStopRemark = (TextView) findViewById(R.id.tv_bus_stop_remark);

        rlOneWay = (RelativeLayout) findViewById(R.id.rl_one_way);
        rlTwoWay = (RelativeLayout) findViewById(R.id.rl_two_way);
        ivReverse = (ImageView) findViewById(R.id.iv_reverse);

        refresh_bar = findViewById(R.id.refresh_bar);

        // Routes with status "off" never fetch data, so the refresh bar is hidden for them.
        if (busRouteStatus.equals("off")) {
            refresh_bar.setVisibility(View.GONE);
        }

        update_time_tv = (TextView) findViewById(R.id.update_time);

        // Shows "-" until a response supplies a time.
        update_time_tv.setText(String.format(getString(R.string.Label_Last_Updated_On), "-"));

        // The footer is added hidden and not selectable; loadFooterRemarks removes it and adds it
        // back when a response carries remarks.
        remarksFooter = View.inflate(mContext, R.layout.list_footer_bus_route_page, null);
        remarksFooter.setVisibility(View.GONE);
        lvBus.addFooterView(remarksFooter, null, false);
    }



    /**
     * Looks up imgMap with the line id and index joined as text; unknown keys give a transparent
     * drawable. Example: "H1" and 1 form "H11", which returns the first drawable of that entry.
     */
    private int getBusPointSmallImg(String lineID,Integer index)
    {
        String key = new StringBuilder(lineID).append(index).toString();
        int [] resSet = imgMap.get(key);
        if(resSet!=null) {
            return resSet[0];
        }
        return R.drawable.transparent;
    }

    /**
     * Returns the index of the first stop whose id and English name both match, or 0 when nothing
     * matches or either argument is null, so a miss scrolls to the top.
     */
    private int getSelectedStopPosition(List<BusStop> list, BusStop busStop) {
        if (busStop == null || list == null) return 0;
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            if (busStop.getStopId().equals(list.get(i).getStopId()) && busStop.getNameEn().equals(list.get(i).getNameEn())) {
                position = i;
                break;
            }
        }
        return position;
    }
    /**
     * Clears imgMap and refills it with its single entry.
     */
    private void initImgMap()
    {
        imgMap.clear();
        imgMap.put("H11", new int[]{R.drawable.aes_h1_1_stop_point_on,R.drawable.aes_h1_1_stop_point_off,R.drawable.aes_h1_1_start_point_off,R.drawable.trail_line_ae_h1a});
    }


    /**
     * Builds the adapter for one or both lines, selects the preselected stop, fills the route
     * header and wires the click listeners. It needs findView to have bound the views and onCreate
     * to have loaded stopList and routeLineList. The adapter is not attached to the list here;
     * processListViewScroll does that once the template row has been measured.
     */
    private void initUI(){
        // Both language branches build the adapter the same way.
        if (AppUtils.isEnglish()) {
        		adapter = stopList2 != null
        				? new BusStopListAdapter(mContext, stopList, stopList2)
        				: new BusStopListAdapter(mContext, stopList);
        } else {
        		adapter = stopList2 != null
        				? new BusStopListAdapter(mContext, stopList, stopList2)
        						: new BusStopListAdapter(mContext, stopList);
        }

        // The remark label starts with the first line's remark, matching the adapter's initial
        // orientation.
        if (remarkOfRouteLine1 == null) {
            tvBusStopRemark.setVisibility(View.GONE);
        } else {
            tvBusStopRemark.setVisibility(View.VISIBLE);
        }

        boolean enterSecondSearch = false;
        // Search rule: a name containing Chinese matches by stop id when an id was passed,
        // otherwise by Chinese name. Any other name matches by English name, and also by id when
        // one was passed. A match breaks with enterSecondSearch false. Non-matching iterations set
        // it true, except an English-name match whose id differs, which leaves it unchanged.
        if (!TextUtils.isEmpty(selectedStopName)) {
            for (int i = 0; i < stopList.size(); i++) {
                if (AppUtils.containsChinese(selectedStopName)) {
                    if (!TextUtils.isEmpty(selectedStopID)) {
                        if (stopList.get(i).getStopId().equals(selectedStopID)) {
                            adapter.setSelected(i);
                            selectedStop = stopList.get(i);
                            adapter.setSelectedStop(selectedStop);
                            routeLineId = routeLineList.get(0).getRouteLineId();
                            enterSecondSearch = false;
                            break;
                        }
                    } else if (stopList.get(i).getNameCh().equals(selectedStopName)) {
                        adapter.setSelected(i);
                        selectedStop = stopList.get(i);
                        adapter.setSelectedStop(selectedStop);
                        routeLineId = routeLineList.get(0).getRouteLineId();
                        enterSecondSearch = false;
                        break;
                    }
                    enterSecondSearch = true;
                } else if (stopList.get(i).getNameEn().equals(selectedStopName)){
                    if (TextUtils.isEmpty(selectedStopID)) {
                        adapter.setSelected(i);
                        selectedStop = stopList.get(i);
                        adapter.setSelectedStop(selectedStop);
                        routeLineId = routeLineList.get(0).getRouteLineId();
                        enterSecondSearch = false;
                        break;
                    } else if (stopList.get(i).getStopId().equals(selectedStopID)) {
                        adapter.setSelected(i);
                        selectedStop = stopList.get(i);
                        adapter.setSelectedStop(selectedStop);
                        routeLineId = routeLineList.get(0).getRouteLineId();
                        enterSecondSearch = false;
                        break;
                    }
                } else {
                    enterSecondSearch = true;
                }

            }

            // The second-line search uses names only. foundInFirstList is read before the loop, so
            // it reflects the first search alone.
            if (stopList2 != null) {
                if (enterSecondSearch) {
                    boolean foundInFirstList = selectedStop != null;
                    for (int i = 0; i < stopList2.size(); i++) {

                        if (AppUtils.containsChinese(selectedStopName)) {
                            if (stopList2.get(i).getNameCh().equals(selectedStopName)) {
                                adapter.setSelected2(i);
                                selectedStop = stopList2.get(i);
                                adapter.setSelectedStop(selectedStop);
                                routeLineId = routeLineList.get(1).getRouteLineId();
                                break;
                            }
                        } else {
                            if (stopList2.get(i).getNameEn().equals(selectedStopName)) {
                                adapter.setSelected2(i);
                                selectedStop = stopList2.get(i);
                                adapter.setSelectedStop(selectedStop);
                                routeLineId = routeLineList.get(1).getRouteLineId();
                                break;
                            }
                        }
                    }
                    // Whenever the first list had no match, the adapter switches to the second
                    // line, even if this search also missed. isReversed follows, so the tap and
                    // scroll code read stopList2.
                    if (!foundInFirstList) {
                        adapter.reverse();
                        isReversed = true;
                    }
                }
            }
        }
        tvRouteNumber.setText(route.getRouteNo());

        // Circular routes are recognised from the English description. They keep the two-way
        // header without a reverse icon and split the description at the localised "to" label.
        // When the label is absent they fall back to the line's first and last stop names plus the
        // circular suffix.
        if(route.getDescEn().contains("Circular")){
            String circular = getString(R.string.mtr_bus_circular);
            rlOneWay.setVisibility(View.GONE);
            rlTwoWay.setVisibility(View.VISIBLE);
            ivReverse.setVisibility(View.GONE);
            String routeDescTo = getString(R.string.bus_db_circular_route_desc_to);
            if(AppUtils.isEnglish()){
                // English split: the start text drops the character just before the label, and the
                // end text begins three characters after the label's start.
                int labelPositionTo = route.getDescEn().indexOf(routeDescTo+" ");
                if (labelPositionTo > -1) {
                    tvTwoWayStart.setText(route.getDescEn().substring(0, labelPositionTo - 1));
                    tvTwoWayEnd.setText(route.getDescEn().substring(labelPositionTo + 3));
                } else {
                    tvTwoWayStart.setText(stopList.get(0).getNameEn());

                    String endPointName;
                    endPointName = stopList.get(stopList.size() - 1).getNameEn();
                    tvTwoWayEnd.setText(endPointName + circular);
                }
            } else {
                // Chinese split: the start is the text before the label, and the end begins one
                // character after the label's position.
                int labelPositionTo = route.getDescZh().indexOf(routeDescTo);
                if (labelPositionTo > -1) {
                    tvTwoWayStart.setText(route.getDescZh().substring(0, labelPositionTo));
                    tvTwoWayEnd.setText(route.getDescZh().substring(labelPositionTo + 1)) ;
                } else {
                    tvTwoWayStart.setText(stopList.get(0).getNameCh());
                    String endPointName;
                    endPointName = stopList.get(stopList.size() - 1).getNameCh();
                    tvTwoWayEnd.setText(endPointName + circular);
                }
            }
            Logger.info("dev_test","index of circular: "+tvTwoWayEnd.getText().toString().indexOf(circular));
            // Colours the circular suffix black wherever it first appears in the end text,
            // including when the description already contained it.
            int index = tvTwoWayEnd.getText().toString().indexOf(circular);
            if(index > -1) {
                SpannableString spannableString = new SpannableString(tvTwoWayEnd.getText());
                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), index, index + circular.length(), 0);
                tvTwoWayEnd.setText(spannableString);
            }
        }else{
            // Non-circular routes show the first and last stops of the line now shown; initUI may
            // already have set isReversed above.
            rlOneWay.setVisibility(View.GONE);
            rlTwoWay.setVisibility(View.VISIBLE);

            if (AppUtils.isEnglish()) {
                if (isReversed){
                    tvTwoWayStart.setText(stopList2.get(0).getNameEn());
                    tvTwoWayEnd.setText(stopList2.get(stopList2.size() - 1).getNameEn());
                }else{
                    tvTwoWayStart.setText(stopList.get(0).getNameEn());
                    tvTwoWayEnd.setText(stopList.get(stopList.size() - 1).getNameEn());
                }
            } else {
                if(isReversed) {
                    tvTwoWayStart.setText(stopList2.get(0).getNameCh());
                    tvTwoWayEnd.setText(stopList2.get(stopList2.size() - 1).getNameCh());
                }else {
                    tvTwoWayStart.setText(stopList.get(0).getNameCh());
                    tvTwoWayEnd.setText(stopList.get(stopList.size() - 1).getNameCh());
                }
            }

            // The reverse icon appears only when the route has more than one line.
            if (route.getListRouteLine() != null && route.getListRouteLine().size() > 1){
                ivReverse.setVisibility(View.VISIBLE);
            } else {
                ivReverse.setVisibility(View.GONE);
            }
        }

        // Visibility is decided from the English extra description, while the text shown comes
        // from the app's language.
        if (TextUtils.isEmpty(route.getExtDescEn())) {
            tvSpecial.setVisibility(View.GONE);
        } else {
            tvSpecial.setVisibility(View.VISIBLE);
            if (AppUtils.isEnglish()) {
                tvSpecial.setText(route.getExtDescEn());
            } else {
                tvSpecial.setText(route.getExtDescZh());
            }
        }

        rlFare.setOnClickListener(this);
        rlServiceTime.setOnClickListener(this);
        rlMap.setOnClickListener(this);
        rlNoticeAndTime.setOnClickListener(this);
        ivReverse.setOnClickListener(this);
        ivHome.setOnClickListener(this);
        ib_MyLocation.setOnClickListener(this);
        ib_Info.setOnClickListener(this);
        iv_map.setOnClickListener(this);

        // The listener must exist before enableRefreshLayout attaches it.
        setUpRefreshClickListener();
        enableRefreshLayout(true);

        adapter.notifyDataSetChanged();
    }

    /**
     * Fallback when no location is in use: highlights, expands and scrolls to the first stop of
     * the line chosen by isReverse.
     */
    private void notOpenGPS() {
        if(!isReverse) {
            near_stop = stopList.get(0);
        } else {
            near_stop = stopList2.get(0);
        }
        near_stop.setExpanded(true);
        adapter.setNearbyStop(near_stop);// set alighting stop / nearest stop
        scrollToPosition(near_stop);
    }

    /**
     * Posts to the list so the selection runs after pending layout. It searches stopList only, so
     * a second-line stop that matches nothing there scrolls to row 0.
     */
    private void scrollToPosition(final BusStop selected) {
        lvBus.post(new Runnable() {
            @Override
            public void run() {
                Logger.debug(TAG, "scrollToPosition stop id: " + selected.getStopId());
                int position = getSelectedStopPosition(stopList, selected);
                if (position == 0){
                    Logger.debug(TAG, "scrollToPosition position: " + position);

                }
                lvBus.setSelection(position);
            }
        });
    }

    /**
     * Looks the stop up in stopList2 and selects one row above it, so the stop sits below the top.
     * Example: a match at index 3 selects row 2, while index 0 stays 0.
     */
    private void scrollToPosition2(final BusStop selected) {
        lvBus.post(new Runnable() {
            @Override
            public void run() {
                int position = getSelectedStopPosition(stopList2, selected);
                if (position > 0){
                    position = position - 1;
                }
                lvBus.setSelection(position);
            }
        });
    }
    /**
     * Builds the screen-reader text for the last-updated label from display_time. Splitting on
     * spaces, hyphens and colons turns "yyyy-MM-dd HH:mm" into five parts ordered year, month,
     * day, hour, minute. These are passed as day, month, year, hour, minute, with a Chinese flag
     * when the app is not in English. Any other shape, such as "-", leaves the description
     * unchanged.
     */
    private void setDateRefreshBtnAccessibility(String start_time) {

        String start_date_accessible = "";

        String[] time = start_time.split("[\\s-:]");
        if (time.length == 5) {
            start_date_accessible = AccessibilityUtils.getDateTimeDescription(
                    Integer.valueOf(time[2]),
                    Integer.valueOf(time[1]),
                    Integer.valueOf(time[0]),
                    Integer.valueOf(time[3]),
                    Integer.valueOf(time[4]),
                    AppUtils.isEnglish() ? false : true);
        }
        if (!TextUtils.isEmpty(start_date_accessible)) {
            AccessibilityUtils.setDescription(update_time_tv,
                    String.format(getString(R.string.talkback_nearby_shuttle_last_updated), start_date_accessible),
                    AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        }

    }

    /**
     * Closes the waiting dialog 30 seconds after a location request starts, whether or not a fix
     * arrived; nothing cancels it when the fix comes earlier.
     */
    private void setHideLoadingDialogAfterGPSLoadingTimeout() {

        gpsTimeoutHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Logger.info(TAG, "after clicked gps location button and the time " + 30000 + " has passed ");
                hideLoading();
            }
        }, 30000);
    }

    /**
     * Sets the icon for one rail type code and returns its screen-reader text. The "WRL" and "TML"
     * codes share a branch whose icon depends on the TML mode being "2". An unknown code hides the
     * view and returns an empty string, so getView's accumulated description skips it.
     */
    private String setMileTixIcon(ImageView ivImageView, String railType) {
        String string;

        if (railType.equals("LR")) {
            ivImageView.setImageResource(R.drawable.bus_route_icon_rl);
            string = getResources().getString(R.string.talkback_bus_stop_icon_lr);

        }
        else if (railType.equals("WRL") || railType.equals("TML")) {
            if (DataUpdateManager.getInstance().getTmlMode().equals("2")) {
                ivImageView.setImageResource(R.drawable.bus_route_icon_tml);
                string = getResources().getString(R.string.talkback_bus_stop_icon_tml);
            } else {
                ivImageView.setImageResource(R.drawable.bus_route_icon_wrl);
                string = getResources().getString(R.string.talkback_bus_stop_icon_wrl);
            }
        }
        else if (railType.equals("ERL")) {
            ivImageView.setImageResource(R.drawable.bus_route_icon_eal);
            string = getResources().getString(R.string.talkback_bus_stop_icon_erl);
        } else if (railType.equals("walking")) {
            ivImageView.setImageResource(R.drawable.bus_route_icon_exitonly);
            string = getResources().getString(R.string.talkback_bus_stop_icon_exit);
        }
        else {
            ivImageView.setVisibility(View.GONE);
            string = "";
        }

        return string;
    }

    /**
     * Re-enables the refresh bar two seconds after a refresh response or error, so taps stay
     * blocked from the tap until then.
     */
    private void setRefreshLayoutAfterDelay() {

        refreshDelayHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Logger.info(TAG, "after clicked refresh and the time " + 2000 + " has passed ");
                enableRefreshLayout(true);
            }
        }, 2000);
    }

    /**
     * Sets screen-reader labels for the header. It must run after initUI, which fills the route
     * number and the start and end texts read here.
     */
    private void setUpContentDescription() {
        AccessibilityUtils.setDescriptionById(R.id.title, getString(R.string.talkback_bus_detail_title), AccessibilityUtils.AccessibilityRole.HEADING, mContext);

        AccessibilityUtils.setDescription(findViewById(R.id.iv_Home), getString(R.string.talkback_bffd_home_button), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);

        AccessibilityUtils.setDescription(rlFare, getString(R.string.Label_Toolbar_Fare), AccessibilityUtils.AccessibilityRole.BUTTON, mContext);
        AccessibilityUtils.setDescription(rlServiceTime, getString(R.string.service_time), AccessibilityUtils.AccessibilityRole.BUTTON, mContext);
        AccessibilityUtils.setDescription(rlNoticeAndTime, getString(R.string.notice_and_remark), AccessibilityUtils.AccessibilityRole.BUTTON, mContext);

        if (tvRouteNumber.getText() != null) {
            String routeNo = AccessibilityUtils.getRouteNumberDescription(tvRouteNumber.getText().toString());
            if (!TextUtils.isEmpty(routeNo)) {

                // initUI makes rlTwoWay visible on both of its paths, so after it this branch is
                // the one taken. The whole route-info block becomes one focusable element, read as
                // the number, then "From" with the start and "To" with the end, and the reverse
                // icon is no longer focused on its own.
                if (rlTwoWay !=null && rlTwoWay.getVisibility() == View.VISIBLE) {
                    String separator = getString(R.string.talkback_comma);
                    String des = routeNo + separator + getResources().getString(R.string.Label_From_colon) + " " + tvTwoWayStart.getText() + separator + getResources().getString(R.string.Label_To_colon) + " " + tvTwoWayEnd.getText();

                    // Adds a trailing separator when the special label is visible, so that label
                    // reads as a following item.
                    if (tvSpecial != null && tvSpecial.getVisibility() == View.VISIBLE) {
                        des += separator;
                    }

                    AccessibilityUtils.setAccessibilityFocusableById(R.id.rl_route_info, true, mContext);
                    AccessibilityUtils.setDescriptionById(R.id.rl_route_info, des, AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
                    AccessibilityUtils.setAccessibilityFocusable(ivReverse, false);
                    AccessibilityUtils.setDescription(ivReverse, getString(R.string.talkback_bus_detail_reverse_button), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
                } else {
                    AccessibilityUtils.setDescription(tvRouteNumber, routeNo, AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
                }
            }
        }
    }
    // 判斷refresh_bar
    private void setUpRefreshClickListener(){
        // Each tap marks the page as refreshed and checks the network first, then disables the bar
        // and shows loading. clickRefresh is set before the request so its response does not start
        // a second automatic refresh chain. Routes with status "off" just close the dialog.
        refreshClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                isInitialized = false;
                HashMap<String, String> data = new HashMap<String, String>();
                AnalyticsTracker.getInstance().trackEvent("Free Airport Express Shuttle > Route Details > Last Update ", data);
                if (!AppUtils.isNetworkAvailable(mContext)) {
                    showNoNetworkDialogue();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                enableRefreshLayout(false);
                showLoading();
                clickRefresh = true;
                if(busRouteStatus.equals("on")){
                    callGetBusStopsDetailAPI(true, true, false);
                }else{
                    hideLoading();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
    }
    /**
     * Assigned by setUpRefreshClickListener; it stays null until initUI calls that method.
     */
    private View.OnClickListener refreshClickListener;


    /**
     * Looks the route up again, stores its fare on the application object for the fare page, and
     * starts that page with an empty bundle.
     */
    private void showFarePage() {
        route = BusManager.getInstance().getBusRouteByRouteId(getApplicationContext(), routeId);
        utilV2.AnalyticsTracker.trackNextBusFare(route.getRouteNo());
        Intent goToBusFarePage = new Intent(getApplicationContext(), BusFarePage.class);
        Bundle b_str = new Bundle();
        MTRMobileApplication.setBusFare(route.getBusFare());
        goToBusFarePage.putExtras(b_str);
        startActivity(goToBusFarePage);
    }

    /**
     * Overload for requests the user did not trigger.
     */
    private void startRequestLocation(boolean showWaitingDialog) {
        startRequestLocation(showWaitingDialog, false);
    }
    /**
     * Checks fine location permission, passing !isRequestLocByUserTrigged to the check, then
     * starts a location request. Without permission nothing happens. With permission it optionally
     * shows a waiting dialog with its 30-second timeout, then either sets the GPS flags on success
     * or hides the dialog on failure. Results arrive later through onGetLocationSuccess or
     * onGetLocationFailed.
     */
    private void startRequestLocation(final boolean showWaitingDialog, final boolean isRequestLocByUserTrigged) {
        baseActivity.OnCheckPermissionResultCallback locationRequestCallback = new baseActivity.OnCheckPermissionResultCallback() {

            @Override
            public void onCheckPermissionResult(boolean hasPermission) {
                if (!hasPermission) return;
                if (showWaitingDialog) {
                    Logger.info(TAG, "request location show loading");
                    showLoading();
                    setHideLoadingDialogAfterGPSLoadingTimeout();
                }
                if (requestLocation()) {
                    // Turns the location dialog off once a request is running; the my-location tap
                    // turns it back on.
                    setEnableLocationDialog(false);
                    Logger.info(TAG, "has request location");
                    // Sets both the shared static flag and this page's own flag.
                    BaseLocationActivity.usingGPS = true;
                    isUsingGPS = true;
                } else {
                    Logger.info(TAG, "fail request location");
                    isUsingGPS = false;
                    hideLoading();
                    if (isRequestLocByUserTrigged) {
                        // if GPS is not enable, request show GPS location on UI
                        gpsHandler.sendEmptyMessage(-2);
                    }
                }
            }
        };

        this.checkPermissionAccessFineLoc( locationRequestCallback, !isRequestLocByUserTrigged );

    }

    /**
     * Requests route statuses with an empty JSON body. The response goes to
     * constructBusRouteStatus, and errors are only logged.
     */
    public void callGetBusRouteStatusAPI() {
        Logger.info(TAG, "callGetBusRouteStatusAPI");
        JSONObject requestJsonObject = new JSONObject();
        BusManager.getInstance().getBusRouteStatus(requestJsonObject, new Response.Listener<BusRouteStatusRespond>() {
            @Override
            public void onResponse(BusRouteStatusRespond response) {
                Logger.info(TAG, "BusRouteStatus response: " + response);
                constructBusRouteStatus(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.debug(TAG, "msg = " + error.getMessage());
            }
        });
    }

    /**
     * Fetches live stop data for the route. showLoadingDialog decides whether the response or
     * error closes the waiting dialog, and isClickRefresh schedules the two-second re-enable of
     * the refresh bar. Offline it returns at once without scheduling a refresh, which ends the
     * automatic chain.
     */
    public void callGetBusStopsDetailAPI(final boolean showLoadingDialog, final boolean isClickRefresh, boolean isShowLocationAlertDialog){
        Logger.info(TAG, "callGetBusStopsDetailAPI");
        JSONObject stopListJsonObject=null;
        // Clears the server interval so a failed request falls back to 45 seconds.
        setRefreshTime(null);
        if (!AppUtils.isNetworkAvailable(this)) {
            Logger.info(TAG, "no network");
            if(showLoadingDialog){
                hideLoading();
            }
            return;
        }

        // With no stop list the request body stays null.
        if(stopList!=null){
            stopListJsonObject = BusManager.getInstance().buildGetBusStopsDetail(stopList, route);
            Logger.info(TAG, "API 2 value: "+stopListJsonObject.toString());
        }

        BusManager.getInstance().getBusStopsDetail(stopListJsonObject,new Response.Listener<GetBusStopsDetailRespond>() {
            @Override
            public void onResponse(GetBusStopsDetailRespond response) {
                Logger.info(TAG, "API2 response: " + response.getRouteStatus());
                if(showLoadingDialog){
                    hideLoading();
                }

                // Step0. Sync the properity
                respond = response;
                // respond must be stored before the layout steps, because getView reads it
                // whenever the adapter redraws.
                adapter.setBusStopsDetailRespond(respond);

                // Step1. Load Updated Data
                loadUpdateTimeData(response);

                // Step2. Handling Route Remarks
                loadFooterRemarks(response);

                // Step3. Bus Stop Status Remarks
                loadRouteStatusData(response);

                // Step4. Bus ETA Information, and Sorting It
                constructAPIBus(response);
                // Runs after constructAPIBus so it sees the refreshed line.
                sortingAPIBusList(response);

                routeName = response.getRouteName();
                routeStatus = response.getRouteStatus();

                // Stored before do45SecondsAutoRefresh, which reads it to pick the delay.
                setRefreshTime(response.getAppRefreshTimeInSecond());
                if(!clickRefresh){
                    do45SecondsAutoRefresh();
                }

                // First response only: do45SecondsAutoRefresh has just cleared the flag, and
                // setting it back lets the reload and selected-stop steps below run once.
                if (checkInitializedo45SecondsAutoRefresh) {
                    Logger.debug(TAG, "do45SecondsAutoRefresh isInitialized: " + isInitialized);

                    firstdo45SecondsAutoRefresh = true;

                    checkInitializedo45SecondsAutoRefresh = false;

                }

                adapter.notifyDataSetChanged();

                lvBus.invalidate();

                // Runs on the first response when there is no preselected stop, because every
                // later automatic response has its flag cleared and refresh-bar responses take the
                // other branch. setDataList points the adapter back at the first line, so a
                // reversed page is reversed again right after.
                if (!clickRefresh && selectedStop == null && firstdo45SecondsAutoRefresh) {

                    reloadRouteListAdapter(false);

                    if (isReversed) {
                        adapter.reverse();
                    }

                    Logger.debug(TAG, "reloadRouteListAdapter run");
                } else if (clickRefresh) {

                    clickRefresh = false;

                    Logger.debug(TAG, "reloadRouteListAdapter not run");
                }

                if(isClickRefresh) {
                    setRefreshLayoutAfterDelay();
                }

                // Applies the preselected stop as the nearby stop when none exists yet: it expands
                // the stop if the status is "0" and it has API data, then marks it and scrolls to
                // it. On a refresh-bar response the flag is still true from the previous response,
                // so this can run then too.
                if (selectedStop != null && near_stop == null && firstdo45SecondsAutoRefresh) {

                    near_stop = selectedStop;
                    Logger.debug(TAG, "near_stop: selectedStop: " + near_stop.getNameEn());

                    if(respond != null && respond.getRouteStatus().equals("0") && near_stop.getApiBusStop() != null) {
                        near_stop.setExpanded(true);
                    }

                    adapter.setNearbyStop(near_stop);

                    if (!isReversed) {
                        scrollToPosition(near_stop);
                        Logger.debug(TAG, "enter scrollToPosition(near_stop);");
                    } else {
                        scrollToPosition2(near_stop);
                        Logger.debug(TAG, "enter scrollToPosition2(near_stop);");
                    }
                }

                // Fallback for a page opened without a stop and without GPS. It runs only while
                // isInitialized is still true, that is, before any refresh or location tap.
                if(selectedStop == null && !isUsingGPS && isInitialized){
                    Logger.debug(TAG, "enter notOpenGPS()");
                    if(response.getRouteStatus().equals("0") && response.getBusStop()!= null) {
                        notOpenGPS();
                    }
                }
                // Leaves the flag true for the next response; do45SecondsAutoRefresh clears it
                // again when it schedules.
                firstdo45SecondsAutoRefresh = true;
            }
        } , new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.debug(TAG, "API2 error msg = " + error.getMessage());
                Logger.error(TAG, "Error: ", error);
                // Errors always schedule the next automatic refresh, including errors from
                // refresh-bar requests.
                do45SecondsAutoRefresh();
                if (showLoadingDialog) {
                    hideLoading();
                }
                // Shows the failed state with the grey status bar.
                failedCaseAdapterAndLayoutSetiing(false);
                if (isClickRefresh) {
                    setRefreshLayoutAfterDelay();
                }
            }
        });
    }

    /**
     * Merges the response into the line now shown, chosen by isReversed, and stores the returned
     * list back in that field.
     */
    void constructAPIBus(GetBusStopsDetailRespond response) {
        Logger.info(TAG, "constructAPI2ESBus");
        if (!isReversed) {
            stopList = BusManager.constructAPIBusForStopList(response, stopList);
        } else {
            stopList2 = BusManager.constructAPIBusForStopList(response, stopList2);
        }
    }

    /**
     * Stores the route status list, resets the adapter's data for one or two lines, then counts
     * down the measurement counter through processListViewScroll.
     */
    void constructBusRouteStatus(BusRouteStatusRespond response) {
        Logger.info(TAG, "constructBusRouteStatus");
        busRouteStatusList = constructBusRouteStatusList(response, targetBusRouteStatusList);
        for (int i = 0; i < busRouteStatusList.size(); i++) {
            Logger.info(TAG, "busRouteStatus: " + busRouteStatusList.get(i).getRouteNumber() + busRouteStatusList.get(i).getStatus());
        }
        if (stopList2 != null) {
            adapter.setDataList(mContext, stopList, stopList2, busRouteStatusList, tvRouteNumber.getText().toString());
        } else {
            adapter.setDataList(mContext, stopList, busRouteStatusList, tvRouteNumber.getText().toString());
        }
        processListViewScroll();
    }

    /**
     * Returns the response's status list when it is present, otherwise targetList unchanged; both
     * log lines print the response entries.
     */
    public List<BusRouteStatus> constructBusRouteStatusList(BusRouteStatusRespond response, List<BusRouteStatus> targetList) {
        Logger.info(TAG, "constructBusRouteStatusList");
        List<BusRouteStatus> busRouteStatus = response.getBusRouteStatus();
        if (response.getBusRouteStatus() != null) {
            for (int i = 0; i < busRouteStatus.size(); i++) {
                Logger.info(TAG, "busRouteStatus: " + busRouteStatus.get(i).getRouteNumber() + busRouteStatus.get(i).getStatus());
                Logger.info(TAG, "targetBusRouteStatusList: " + busRouteStatus.get(i).getRouteNumber() + busRouteStatus.get(i).getStatus());
            }
            targetList = busRouteStatus;
        }
        Logger.info(TAG, "end of constructBusRouteStatusList");
        return targetList;
    }

    /**
     * Dismisses and rebuilds the dialog when one is showing; a dialog that exists but is hidden is
     * reused. OK dismisses the dialog and nulls the field, so the next call builds a new one.
     */
    void createNoNetworkDialogue() {
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismiss();
            noNetworkDialog = null;
        }
        if (noNetworkDialog == null) {
            noNetworkDialog = new AlertDialog.Builder(mContext).create();
            noNetworkDialog.setMessage(getString(R.string.Alert_Title_NoNetwork));
            noNetworkDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.Button_OK), new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                    noNetworkDialog.dismiss();
                    noNetworkDialog = null;
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });
        }
    }

    /**
     * Marks the adapter as being in the failed case.
     */
    void failCaseListAdapterSetting() {
        Logger.info(TAG, "failCaseListAdapterSetting");
        adapter.setApiCase(APICaseController.APICase.CASE_FAILED);
    }

    /**
     * Shared failure path for offline and request errors. It clears the update time to "-",
     * removes the footer, and sets the adapter case and the grey status text. It then reloads the
     * adapter, clearing expanded stops only while isInitialized is true. The reload points the
     * adapter back at the first line, so a reversed page is reversed again.
     */
    void failedCaseAdapterAndLayoutSetiing(boolean isNoNetwork) {
        loadUpdateTimeData(null);
        loadFooterRemarks(null);
        if (isNoNetwork) {
            noNetworkCaseListAdapterSetting();
            noNetworkCaseRouteStatusLayout();
        } else {
            failCaseListAdapterSetting();
            failedCaseRouteStatusLayout();
        }
        reloadRouteListAdapter(isInitialized);
        if (isReversed) {
            adapter.reverse();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks the adapter as being in the no-network case.
     */
    void noNetworkCaseListAdapterSetting() {
        Logger.info(TAG, "failCaseListAdapterSetting");
        adapter.setApiCase(APICaseController.APICase.CASE_NO_NETWORK);
    }

    /**
     * Reports result code 1 normally and 0 after the user chose to update data, setting it on the
     * parent activity when hosted in one.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        int resultCode = !isFinishMainPage ? 1 : 0;
        if (getParent() == null) {
            setResult(resultCode, intent);
        } else {
            getParent().setResult(resultCode, intent);
        }
        super.finish();
    }

    /**
     * Returns the base class result; the first call's result is discarded.
     */
    @Override
    protected boolean getGPSIsOn() {
        super.getGPSIsOn();
        return super.getGPSIsOn();
    }

    /**
     * Measures the tight bounding width of the text in pixels, using a fresh default Paint at
     * textSize rather than the row's own typeface; null or empty text gives 0. Callers add the
     * name and remark widths together.
     */
    public int getStringWidth(String text, int textSize) {
        if (text != null && text.length() != 0) {
            Rect bounds = new Rect();
            Paint paint = new Paint();
            paint.reset();
            paint.setTextSize(textSize);
            paint.getTextBounds(text, 0, text.length(), bounds);
            return bounds.width();
        }
        return 0;
    }

    /**
     * Counts one pending measurement and returns a listener that removes itself on its first
     * layout pass, so it fires once. It copies the view's width and height into viewSize, then
     * calls processListViewScroll to count down.
     */
    public ViewTreeObserver.OnGlobalLayoutListener getViewRenderListener4BusStopCell(final View view, final ViewSize viewSize) {
        countForViewRenderListener4BusStopCell++;
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @SuppressLint("NewApi")
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                viewSize.width = view.getWidth();
                viewSize.height = view.getHeight();
                processListViewScroll();
            }
        };
    }

    /**
     * Does nothing when no dialog exists, so many paths call it without checking first.
     */
    public void hideLoading() {
        if (loadDialog != null) {
            if (loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
            loadDialog = null;
        }
    }

    /**
     * Logs a bus-info analytics event tagged with the route number.
     */
    public void hockeyAppLogging() {
        HockeyAppLogger.getInstance().getProperties().put("busNo", route.getRouteNo());
        HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.BUS_INFO);
    }

    /**
     * Only logs; the list order stays as constructAPIBus produced it.
     */
    void sortingAPIBusList(GetBusStopsDetailRespond response){
        Logger.info(TAG, "sortingAESBusList");
    }

    /**
     * First fetch, made from onCreate. Offline it shows the failed state and the no-network dialog
     * without scheduling refreshes; online it fetches with a waiting dialog that the response
     * closes.
     */
    void initialGetBusStopsDetail() {
        setRefreshTime(null);
        if (!AppUtils.isNetworkAvailable(mContext)) {
            Logger.info(TAG, "onCreate no network");
            hideLoading();
            failedCaseAdapterAndLayoutSetiing(true);
            showNoNetworkDialogue();
        } else {
            Logger.info(TAG, "onCreate to network");
            callGetBusStopsDetailAPI(true, false, !isInitialized);
        }
    }

    /**
     * Always removes the footer first so it is never added twice. It adds the footer back and
     * fills it only for a non-null response with non-empty footer remarks.
     */
    void loadFooterRemarks(GetBusStopsDetailRespond respond) {
        remarksFooter.setVisibility(View.GONE);
        lvBus.removeFooterView(remarksFooter);

        if (respond == null) return;

        if (!TextUtils.isEmpty(respond.getFooterRemarks())) {
            lvBus.addFooterView(remarksFooter, null, false);
            remarksFooter.setVisibility(View.VISIBLE);
            TextView tvFooterRemark = ((TextView) remarksFooter.findViewById(R.id.tv_Remark_text));
            tvFooterRemark.setText(respond.getFooterRemarks());
        }
    }

    /**
     * Maps the response to an API case, tells the adapter, and lays out the status bar for that
     * case. Two steps after the switch can override it: a route status of "0" hides both bars, and
     * a non-null remark content shows the grey or red bar again by colour. Example: status "0",
     * content "" and colour "red" first hide both bars, then show the red one.
     */
    void loadRouteStatusData(GetBusStopsDetailRespond response){
        Logger.info(TAG, "loadRouteStatusData");
        APICaseController.APICase aesCase;
        APICaseController apiCaseController = new APICaseController(response);
        aesCase = apiCaseController.getAPICase();
        adapter.setApiCase(aesCase);

        // A null case skips the switch, but the later steps still run.
        if (aesCase != null) {
            switch(aesCase) {

                case CASE_0_NORMAL:
                    normalCaseRouteStatusLayout();
                    if(SUPPORT_BUS_STOP_SUSPENDED_TOP_BANNER_FEATURE) {
                        busStopSuspendedRouteStatusLayout(response);
                    }
                    break;

                case CASE_1_404_NO_RESPONSE:
                    noResponse404CaseRouteStatusLayout(response);
                    break;

                case CASE_2_SERVICE_ALL_SUSPENDED:
                    serviceAllSuspendedCaseRouteStatusLayout(response);
                    break;

                case CASE_3_STATUS_OK_SUSPENDED:
                    statusOKSuspendedCaseRouteStatusLayout(response);
                    break;

                case CASE_5_BUS_STOP_TRAFFIC_JAM:
                    busStopTrafficJamCaseRouteStatusLayout();
                    break;

                case CASE_5_BUS_STOP_SUSPENDED:
                    busStopSuspendedCaseRouteStatusLayout(response);
                    break;

                case CASE_7_BUS_STOP_SPECIAL_ARRANGEMENTS:
                    busStopSpecialArrangementCaseRouteStatusLayout(response);
                    break;

                case CASE_8_9_ROUTE_BUS_STOP_SPECIAL_ARRANGEMENTS:
                    routeBusStopSpecialArrangementCaseRouteStatusLayout(response);
                    break;

                case CASE_16_ROUTE_OFF:
                    routeOffCaseRouteStatusLayout(response);
                    break;

                // The failed case reuses the no-response layout.
                case CASE_FAILED:
                    noResponse404CaseRouteStatusLayout(response);
                    break;

                default:
                    break;
            }
        }

        if (response.getRouteStatus().equals("0")) {
            normalCaseRouteStatusLayout();
            if(SUPPORT_BUS_STOP_SUSPENDED_TOP_BANNER_FEATURE) {
                busStopSuspendedRouteStatusLayout(response);
            }
        }

        if (response.getRouteStatusRemarkContent()!=null) {
            getStatusBar(getRouteStatusColour(response));
        }
    }

    /**
     * A null response clears the label to "-".
     */
    void loadUpdateTimeData(GetBusStopsDetailRespond respond) {
        if (respond != null ) {
            updateLastRefreshTime(respond.getRouteStatusTime());
        } else  {
            updateLastRefreshTime(null);
        }
    }
    /* ---Present Different Case--- */
    String getRouteStatusColour(GetBusStopsDetailRespond response) {
        // Returns the response's colour name, or "black" when it is missing. getStatusBar treats
        // anything but "red" (in any case) as grey, so "black" picks the grey bar.
        if (response != null) {
            if (!TextUtils.isEmpty(response.getRouteStatusColour())) {
                return response.getRouteStatusColour();
            }
        }
        return "black";
    }

    /**
     * Returns the remark title when the response has one, else ""; callers keep the bar's previous
     * text when it is empty.
     */
    String getRouteStatusText(GetBusStopsDetailRespond response) {
        String statusText = "";
        if (response != null) {
            if (response.hasRouteStatusRemarkTitle()) {
                statusText = response.getRouteStatusRemarkTitle();
            }
        }
        return statusText;
    }
    /**
     * Shows the coloured bar with the status title, no arrow, and no click handling.
     */
    void routeOffCaseRouteStatusLayout(GetBusStopsDetailRespond response){
        String routeStatusColor = getRouteStatusColour(response);
        LinearLayout statusbar = getStatusBar(routeStatusColor);
        ImageView status_ivArrow = (ImageView) statusbar.findViewById(R.id.iv_status_to);
        status_ivArrow.setVisibility(View.GONE);
        RelativeLayout ll_clickableStatus = (RelativeLayout) statusbar.findViewById(R.id.ll_clickableStatus);
        ll_clickableStatus.setVisibility(View.VISIBLE);
        TextView errorstatus = (TextView) ll_clickableStatus.findViewById(R.id.route_error_status);
        String statusTitleText = getRouteStatusText(response);
        if (!TextUtils.isEmpty(statusTitleText)) {
            errorstatus.setText(statusTitleText);
        }
        statusbar.setClickable(false);
        statusbar.setOnClickListener(null);
    }
    /**
     * Hides both bars and passes the adapter a remark holder with an empty title and content.
     */
    void busStopSuspendedCaseRouteStatusLayout(GetBusStopsDetailRespond response){
        ((LinearLayout)findViewById(R.id.routeGreyStatusBar)).setVisibility(View.GONE);
        ((LinearLayout)findViewById(R.id.routeRedStatusBar)).setVisibility(View.GONE);

        APIStatusRemarks statusRemarks =
                new APIStatusRemarks(response.getRouteName(),response.getRouteStatusTime(),"","");
        adapter.setApiStatusRemarks(statusRemarks);
    }
    /**
     * Only when the response includes a stop remark: shows the red bar with the fixed suspended
     * text, no arrow and no click listener.
     */
    void busStopSuspendedRouteStatusLayout(GetBusStopsDetailRespond response){
        if (response.hasIncludeBusStopRemark()) {
            LinearLayout statusbar = getStatusBar("red");

            RelativeLayout ll_clickableStatus = (RelativeLayout) statusbar.findViewById(R.id.ll_clickableStatus);
            ll_clickableStatus.setVisibility(View.VISIBLE);
            TextView errorstatus = (TextView) ll_clickableStatus.findViewById(R.id.route_error_status);
            errorstatus.setText(mContext.getResources().getString(R.string.next_bus_stop_service_temporarily_suspended));
            ImageView status_ivArrow = (ImageView) statusbar.findViewById(R.id.iv_status_to);
            status_ivArrow.setVisibility(View.GONE);
            statusbar.setOnClickListener(null);
        }
    }
    /**
     * Shows the coloured bar with the title. The arrow shows when the remark content differs from
     * "", null included; for "" the arrow hides and the bar's click listener is cleared.
     */
    void routeBusStopSpecialArrangementCaseRouteStatusLayout(GetBusStopsDetailRespond response){
        String routeStatusColor = getRouteStatusColour(response);
        LinearLayout statusbar = getStatusBar(routeStatusColor);
        RelativeLayout ll_clickableStatus = (RelativeLayout) statusbar.findViewById(R.id.ll_clickableStatus);
        ll_clickableStatus.setVisibility(View.VISIBLE);
        TextView errorstatus = (TextView) ll_clickableStatus.findViewById(R.id.route_error_status);
        String statusTitleText = getRouteStatusText(response);
        if (!TextUtils.isEmpty(statusTitleText)) {
            errorstatus.setText(statusTitleText);
        }

        APIStatusRemarks statusRemarks = new APIStatusRemarks(response.getRouteName(),response.getRouteStatusTime(),response.getRouteStatusRemarkTitle(),response.getRouteStatusRemarkContent());

        if(!"".equals(response.getRouteStatusRemarkContent())){
            ImageView status_ivArrow = (ImageView) statusbar.findViewById(R.id.iv_status_to);
            status_ivArrow.setVisibility(View.VISIBLE);
        }
        else
        {
            ImageView status_ivArrow = (ImageView) statusbar.findViewById(R.id.iv_status_to);
            status_ivArrow.setVisibility(View.GONE);
            statusbar.setOnClickListener(null);
        }
    }
    /**
     * Does nothing without a non-empty remark title. Otherwise it lays out the bar like the other
     * banners, except that the content must not be null here because its length is read.
     */
    void noResponse404CaseRouteStatusLayout(GetBusStopsDetailRespond response){
        Logger.info(TAG, "noResponse404CaseRouteStatusLayout");
        if((response.getRouteStatusRemarkTitle() != null) && !"".equals(response.getRouteStatusRemarkTitle()))
        {
            String routeStatusColor = getRouteStatusColour(response);
            LinearLayout statusbar = getStatusBar(routeStatusColor);
            ImageView status_ivArrow = (ImageView) statusbar.findViewById(R.id.iv_status_to);
            status_ivArrow.setVisibility(View.GONE);

            RelativeLayout ll_clickableStatus = (RelativeLayout) statusbar.findViewById(R.id.ll_clickableStatus);
            ll_clickableStatus.setVisibility(View.VISIBLE);
            TextView errorstatus = (TextView) ll_clickableStatus.findViewById(R.id.route_error_status);
            String statusTitleText = getRouteStatusText(response);
            if (!TextUtils.isEmpty(statusTitleText)) {
                errorstatus.setText(statusTitleText);
            }

            APIStatusRemarks statusRemarks = new APIStatusRemarks(response.getRouteName(),response.getRouteStatusTime(),response.getRouteStatusRemarkTitle(),response.getRouteStatusRemarkContent());

            String content = response.getRouteStatusRemarkContent();
            if(content.length() > 0)
            {
                ImageView status_ivArrow2 = (ImageView) statusbar.findViewById(R.id.iv_status_to);
                status_ivArrow2.setVisibility(View.VISIBLE);
            }
            else
            {
                ImageView status_ivArrow2 = (ImageView) statusbar.findViewById(R.id.iv_status_to);
                status_ivArrow2.setVisibility(View.GONE);
                statusbar.setOnClickListener(null);
            }

        }
    }
    /**
     * Same layout rule as the route special-arrangement case: the title is shown, and the arrow
     * appears only when the content is not "".
     */
    void statusOKSuspendedCaseRouteStatusLayout(GetBusStopsDetailRespond response){
        String routeStatusColor = getRouteStatusColour(response);
        LinearLayout statusbar = getStatusBar(routeStatusColor);

        RelativeLayout ll_clickableStatus = (RelativeLayout) statusbar.findViewById(R.id.ll_clickableStatus);
        ll_clickableStatus.setVisibility(View.VISIBLE);
        TextView errorstatus = (TextView) ll_clickableStatus.findViewById(R.id.route_error_status);

        String statusTitleText = getRouteStatusText(response);
        if (!TextUtils.isEmpty(statusTitleText)) {
            errorstatus.setText(statusTitleText);
        }

        APIStatusRemarks statusRemarks = new APIStatusRemarks(response.getRouteName(),response.getRouteStatusTime(),response.getRouteStatusRemarkTitle(),response.getRouteStatusRemarkContent());
        if(!"".equals(response.getRouteStatusRemarkContent()))
        {
            ImageView status_ivArrow = (ImageView) statusbar.findViewById(R.id.iv_status_to);
            status_ivArrow.setVisibility(View.VISIBLE);
        }
        else
        {
            ImageView status_ivArrow = (ImageView) statusbar.findViewById(R.id.iv_status_to);
            status_ivArrow.setVisibility(View.GONE);
            statusbar.setOnClickListener(null);
        }
    }
    /**
     * Shows the arrow first, then keeps or hides it according to the remark content.
     */
    void serviceAllSuspendedCaseRouteStatusLayout(GetBusStopsDetailRespond response){
        String routeStatusColor = getRouteStatusColour(response);
        LinearLayout statusbar = getStatusBar(routeStatusColor);

        ImageView status_ivArrow = (ImageView) statusbar.findViewById(R.id.iv_status_to);
        status_ivArrow.setVisibility(View.VISIBLE);

        RelativeLayout ll_clickableStatus = (RelativeLayout) statusbar.findViewById(R.id.ll_clickableStatus);
        ll_clickableStatus.setVisibility(View.VISIBLE);
        TextView errorstatus = (TextView) ll_clickableStatus.findViewById(R.id.route_error_status);
        String statusTitleText = getRouteStatusText(response);
        if (!TextUtils.isEmpty(statusTitleText)) {
            errorstatus.setText(statusTitleText);
        }

        APIStatusRemarks statusRemarks = new APIStatusRemarks(response.getRouteName(),response.getRouteStatusTime(),response.getRouteStatusRemarkTitle(),response.getRouteStatusRemarkContent());
        if(!"".equals(response.getRouteStatusRemarkContent()))
        {
            status_ivArrow.setVisibility(View.VISIBLE);
        }
        else
        {
            status_ivArrow.setVisibility(View.GONE);
            statusbar.setOnClickListener(null);
        }
    }
    /**
     * Hides both bars.
     */
    void busStopTrafficJamCaseRouteStatusLayout(){
        ((LinearLayout)findViewById(R.id.routeGreyStatusBar)).setVisibility(View.GONE);
        ((LinearLayout)findViewById(R.id.routeRedStatusBar)).setVisibility(View.GONE);
    }

    /**
     * Hides both bars and gives the adapter a remark holder with an empty title and content.
     */
    void busStopSpecialArrangementCaseRouteStatusLayout(GetBusStopsDetailRespond response){
        ((LinearLayout)findViewById(R.id.routeGreyStatusBar)).setVisibility(View.GONE);
        ((LinearLayout)findViewById(R.id.routeRedStatusBar)).setVisibility(View.GONE);

        APIStatusRemarks statusRemarks = new APIStatusRemarks(response.getRouteName(),response.getRouteStatusTime(),"","");
        adapter.setApiStatusRemarks(statusRemarks);
    }

    /**
     * Grey bar with the fixed some-stops-unavailable text, no arrow and no click handling.
     */
    void failedCaseRouteStatusLayout(){
        Logger.info(TAG, "failedCaseRouteStatusLayout");
        String routeStatusColor = "grey";
        LinearLayout statusbar = getStatusBar(routeStatusColor);
        ((ImageView) statusbar.findViewById(R.id.iv_status_to)).setVisibility(View.GONE);
        RelativeLayout ll_clickableStatus = (RelativeLayout) statusbar.findViewById(R.id.ll_clickableStatus);
        ll_clickableStatus.setVisibility(View.VISIBLE);
        TextView errorstatus = (TextView) ll_clickableStatus.findViewById(R.id.route_error_status);
        errorstatus.setText(mContext.getResources().getString(R.string.nearby_shuttle_status_some_stops_arrival_time_not_available));

        statusbar.setClickable(false);
        statusbar.setOnClickListener(null);
    }
    /**
     * Grey bar with the no-network text, no arrow and no click handling.
     */
    void noNetworkCaseRouteStatusLayout(){
        Logger.info(TAG, "noNetworkCaseRouteStatusLayout");
        String routeStatusColor = "grey";
        LinearLayout statusbar = getStatusBar(routeStatusColor);
        ((ImageView) statusbar.findViewById(R.id.iv_status_to)).setVisibility(View.GONE);
        RelativeLayout ll_clickableStatus = (RelativeLayout) statusbar.findViewById(R.id.ll_clickableStatus);
        ll_clickableStatus.setVisibility(View.VISIBLE);
        TextView errorstatus = (TextView) ll_clickableStatus.findViewById(R.id.route_error_status);
        errorstatus.setText(mContext.getResources().getString(R.string.Alert_Title_NoNetwork));
        statusbar.setClickable(false);
        statusbar.setOnClickListener(null);
    }
    /**
     * Hides both bars.
     */
    void normalCaseRouteStatusLayout(){
        ((LinearLayout)findViewById(R.id.routeGreyStatusBar)).setVisibility(View.GONE);
        ((LinearLayout)findViewById(R.id.routeRedStatusBar)).setVisibility(View.GONE);
    }
    /* ---Different Route Status Bar--- */
    LinearLayout getStatusBar(String routeStatusColor) {
        // Shows exactly one bar and returns it so callers can fill its children: red for "red" in
        // any case, grey otherwise.
        LinearLayout greyStatusBar = (LinearLayout)findViewById(R.id.routeGreyStatusBar);
        LinearLayout redStatusBar = (LinearLayout)findViewById(R.id.routeRedStatusBar);
        if(routeStatusColor.equalsIgnoreCase("red")){
            greyStatusBar.setVisibility(View.GONE);
            redStatusBar.setVisibility(View.VISIBLE);
            return redStatusBar;
        }else{
            greyStatusBar.setVisibility(View.VISIBLE);
            redStatusBar.setVisibility(View.GONE);
            return greyStatusBar;
        }
    }

    /**
     * Finishes with the result code first, then plays the slide-out animation.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
        super.onBackPressed();
    }

    /**
     * Uses separate if checks rather than else-if, so each branch tests the view on its own. The
     * notice branch returns early after its own tracking call; the others reach the tracking call
     * at the end.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == rlFare) {
            ClickFare();
        }
        if (v == rlServiceTime) {
            utilV2.AnalyticsTracker.trackNextBusServiceTime(route.getRouteNo());
            Intent goToFrequencyPage = new Intent(getApplicationContext(), BusFrequencyPage.class);
            Bundle b_str = new Bundle();
            b_str.putString(KEY_ROUTE_ID, routeId);
            // Joins the two line remarks with "<br>". Example: "A" and "B" give "A<br>B", only "B"
            // gives "B", and neither gives "".
            String busStopRemark;
            if (!TextUtils.isEmpty(remarkOfRouteLine1)) {
                busStopRemark = remarkOfRouteLine1;
            } else {
                busStopRemark = "";
            }
            if (!TextUtils.isEmpty(remarkOfRouteLine2)) {
                if (busStopRemark.length() > 0) {
                    busStopRemark = busStopRemark + "<br>";
                }
                busStopRemark = busStopRemark + remarkOfRouteLine2;
            }
            b_str.putString(KEY_BUS_STOP_REMARK, busStopRemark);
            // Tells the frequency page which direction is shown.
            b_str.putBoolean(KEY_ROUTE_FREQUENCY, isReversed);
            goToFrequencyPage.putExtras(b_str);
            startActivity(goToFrequencyPage);
        }
        if (v == rlNoticeAndTime) {
            utilV2.AnalyticsTracker.trackNextBusNotice(route.getRouteNo());
            if (route != null) {
                String remark;
                if (AppUtils.isEnglish()) {
                    remark = route.getRemarkEn();
                } else {
                    remark = route.getRemarkZh();
                }
                // Without a remark in the app language nothing opens.
                if (remark != null) {
                    Intent goToNoticePage = new Intent(this, BusNoticePage.class);
                    Bundle b_str = new Bundle();
                    b_str.putString("KEY_BUS_REMARK", remark);
                    goToNoticePage.putExtras(b_str);
                    startActivity(goToNoticePage);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Flips the direction. Both lines' stops are collapsed, the adapter is reattached and
        // swapped, and isReversed, the adapter's flag, routeLineId and the remark label follow.
        // adapter.reverse() always sets routeLineId to the second line, so the assignments below
        // must come after it. The header then reads the new first and last items, and routes with
        // status "on" refetch for the new line.
        if (v == ivReverse) {
            if (isReverse) {
                isReverse = false;
            } else {
                isReverse = true;
            }
            for (int i = 0; i < stopList.size(); i++) {
                stopList.get(i).setExpanded(false);
            }
            for (int i = 0; i < stopList2.size(); i++) {
                stopList2.get(i).setExpanded(false);
            }
            // Reattaching the adapter resets the list's scroll position and its recycled rows
            // before the swap.
            lvBus.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            adapter.reverse();
            isReversed = !isReversed;
            adapter.setisReversed(isReversed);
            if (isReversed) {
                routeLineId = routeLineList.get(1).getRouteLineId();
                if (remarkOfRouteLine2 == null) {
                    tvBusStopRemark.setVisibility(View.GONE);
                } else {
                    tvBusStopRemark.setVisibility(View.VISIBLE);
                }
            } else {
                routeLineId = routeLineList.get(0).getRouteLineId();
                if (remarkOfRouteLine1 == null) {
                    tvBusStopRemark.setVisibility(View.GONE);
                } else {
                    tvBusStopRemark.setVisibility(View.VISIBLE);
                }
            }
            adapter.notifyDataSetChanged();
            if (AppUtils.isEnglish()) {
                tvTwoWayStart.setText(adapter.getItem(0).getNameEn());
                tvTwoWayEnd.setText(adapter.getItem(adapter.getCount() - 1).getNameEn());
            } else {
                tvTwoWayStart.setText(adapter.getItem(0).getNameCh());
                tvTwoWayEnd.setText(adapter.getItem(adapter.getCount() - 1).getNameCh());
            }
            adapter.notifyDataSetChanged();
            if (busRouteStatus.equals("on")) {
                callGetBusStopsDetailAPI(true, true, false);
            }
        }
        if (v == ivHome) {
            Intent goToMenu = new Intent(this, MenuActivity.class);
            // CLEAR_TOP returns to an existing menu instance and closes the activities above it.
            goToMenu.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(goToMenu);
        }
        // Resetting successLocationCount lets the first fix re-run the reset-and-scroll branches.
        // With isInitialized false the request shows a waiting dialog, and checkClickMyLocation
        // lets a mismatch show the no-nearby dialog.
        if (v == ib_MyLocation) {
            setEnableLocationDialog(true);
            successLocationCount = 0;
            isInitialized = false;
            new HashMap<String, String>();
            Logger.info(TAG, "GPS location clicked");
            startRequestLocation(!isInitialized, true);
            checkClickMyLocation = true;
        }
        if (v == ib_Info) {
            startActivity(new Intent(mContext, BusLineInfoPage.class));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Order matters here. The template row's listeners are registered first so measurement can
     * finish. The extras and the "off" default come before findView, which reads busRouteStatus.
     * findView comes before initUI, which uses the views, and initUI comes before
     * setUpContentDescription, which reads the header texts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_detail_page);
        dummyView = (ViewGroup) findViewById(R.id.dummyView);
        dummyTextView = dummyView.findViewById(R.id.tvNameZH);
        dummyRightLayout = (ViewGroup) dummyView.findViewById(R.id.layoutRight);
        dummyImageView = dummyView.findViewById(R.id.ivMileTixTopLeft);
        // Four listeners raise the pending count to 4; the fourth layout callback brings it to
        // zero and attaches the adapter.
        dummyView.getViewTreeObserver().addOnGlobalLayoutListener(getViewRenderListener4BusStopCell(dummyView, dummyViewViewSize));
        dummyTextView.getViewTreeObserver().addOnGlobalLayoutListener(getViewRenderListener4BusStopCell(dummyTextView, dummyTextViewViewSize));
        dummyRightLayout.getViewTreeObserver().addOnGlobalLayoutListener(getViewRenderListener4BusStopCell(dummyRightLayout, dummyRightLayoutViewSize));
        dummyImageView.getViewTreeObserver().addOnGlobalLayoutListener(getViewRenderListener4BusStopCell(dummyImageView, dummyImageViewViewSize));
        llAdsContainer = (LinearLayout) findViewById(R.id.llAdsContainer);
        new AdHelper(this).loadPageAd(AdHelper.PAGE_AD_UNIT);
        new AdHelper(this).loadBannerAd((ViewGroup) findViewById(R.id.llAdsContainer), AdSize.LARGE_BANNER, AdHelper.BANNER_AD_UNIT, null, null);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            routeId = extras.getString("routeId");
            selectedStopName = extras.getString("busStopName");
            selectedStopID = extras.getString("busStopID");
            busRouteStatus = extras.getString("busRouteStatus");
            Logger.debug(TAG, "selectedStoppppp: " + selectedStopID + " " + selectedStopName);
            Logger.debug(TAG, "busRouteStatus: " + busRouteStatus);
        }
        if (TextUtils.isEmpty(busRouteStatus)) {
            busRouteStatus = "off";
        }
        // The route must exist and have at least one line; the first route line provides stopList
        // and the first remark.
        route = BusManager.getInstance().getBusRouteByRouteId(getApplicationContext(), routeId);
        routeLineList = route.getListRouteLine();
        routeLineId = routeLineList.get(0).getRouteLineId();
        stopList = routeLineList.get(0).getListBusStop();
        String stationRemark;
        if (AppUtils.isEnglish()) {
            stationRemark = routeLineList.get(0).getStationRemarkEn();
        } else {
            stationRemark = routeLineList.get(0).getStationRemarkZh();
        }
        if (TextUtils.isEmpty(stationRemark)) {
            remarkOfRouteLine1 = null;
        } else {
            remarkOfRouteLine1 = stationRemark;
        }
        // A second line is read only when there are exactly two. Otherwise stopList2 stays null
        // and the page behaves as single-direction.
        if (routeLineList.size() == 2) {
            stopList2 = routeLineList.get(1).getListBusStop();
            String stationRemark2;
            if (AppUtils.isEnglish()) {
                stationRemark2 = routeLineList.get(1).getStationRemarkEn();
            } else {
                stationRemark2 = routeLineList.get(1).getStationRemarkZh();
            }
            if (TextUtils.isEmpty(stationRemark2)) {
                remarkOfRouteLine2 = null;
            } else {
                remarkOfRouteLine2 = stationRemark2;
            }
        }
        bus_backButton = (ImageButton) findViewById(R.id.bus_backButton);
        bus_backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        new Handler();
        findView();
        initUI();
        if (!BaseLocationActivity.usingGPS) {
            Logger.debug(TAG, "!usingGPS");
        }
        setUpContentDescription();
        hockeyAppLogging();
        // Routes with status "off" never fetch, and their rows ignore taps.
        if (busRouteStatus.equals("on")) {
            initialGetBusStopsDetail();
        } else {
            lvBus.setOnItemClickListener(null);
        }
        // Without a preselected stop a location request starts; isInitialized is still true here,
        // so no waiting dialog is shown.
        if (TextUtils.isEmpty(selectedStopName)) {
            startRequestLocation(!isInitialized, true);
        }
    }

    /**
     * Cancels the pending automatic refresh.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        refreshHandler.removeCallbacks(tmpRunnable);
    }

    /**
     * Falls back to the first stop of the shown line as the nearby stop and expands it when the
     * latest status is "0". It then shows the no-nearby dialog and closes loading.
     */
    @Override
    protected void onGetLocationFailed() {
        adapter.resetAllStopExpandedStates();
        if (!isReversed) {
            near_stop = stopList.get(0);
            adapter.setNearbyStop(near_stop);
            scrollToPosition(near_stop);
        } else {
            near_stop = stopList2.get(0);
            adapter.setNearbyStop(near_stop);
            scrollToPosition2(near_stop);
        }
        if (respond != null && respond.getRouteStatus().equals("0")) {
            near_stop.setExpanded(true);
        }
        promptNoNearbyDialog();
        hideLoading();
    }

    /**
     * Searches within 0.5 km for a stop on the route's lines and highlights it. near_stop is
     * searched on the first line's route line id and near_stop2 on the second's, which needs at
     * least two stops on the first line and three on the second when it exists. The
     * reset-and-scroll branches run only on the first fix after a reset; later fixes still set the
     * nearby stop when it matches.
     */
    @Override
    protected void onGetLocationSuccess() {
        adapter.resetAllStopExpandedStates();
        showLoading();
        Logger.info(TAG, "getLocationSuccess: " + (isInitialized ? "initialized" : "not initialized"));
        successLocationCount++;
        if (stopList2 != null) {
            near_stop2 = BusManager.getInstance().getNearStopWithinLimitedKilometers(AppUtils.lastLocation, this, 0.5, stopList2.get(2).getRouteLineId());
            near_stop = BusManager.getInstance().getNearStopWithinLimitedKilometers(AppUtils.lastLocation, this, 0.5, stopList.get(1).getRouteLineId());
        } else {
            near_stop = BusManager.getInstance().getNearStopWithinLimitedKilometers(AppUtils.lastLocation, this, 0.5, stopList.get(1).getRouteLineId());
        }
        if (near_stop != null) {
            if (!isReversed) {
                // Nearby stop on the first line: expand it when the status is "0", mark it and
                // scroll to it, then reload. setDataList's init clears the expanded flag but also
                // resets near_shop_initial, so getView expands the nearby stop again on bind when
                // the status is "0". Both isInitialized branches do the same.
                if (stopList.get(1).getRouteLineId().equals(near_stop.getRouteLineId())) {
                    Logger.info(TAG, "same bus route: bus number equal");
                    Logger.info(TAG, "not the first stop");
                    if (respond != null && respond.getRouteStatus().equals("0")) {
                        near_stop.setExpanded(true);
                    }
                    adapter.setNearbyStop(near_stop);
                    scrollToPosition(near_stop);
                    if (isInitialized) {
                        reloadRouteListAdapter(false);
                        adapter.notifyDataSetChanged();
                    } else {
                        reloadRouteListAdapter(false);
                        adapter.notifyDataSetChanged();
                    }
                    lvBus.invalidateViews();
                } else {
                    // Match on another line: on the first fix, clear the highlight, reload with a
                    // reset and scroll to the top. The dialog shows only after a my-location tap.
                    Logger.info(TAG, "other bus route: bus number mismatch");
                    if (successLocationCount < 2) {
                        if (isInitialized) {
                            adapter.setNearbyStop(null);
                            reloadRouteListAdapter(true);
                            scrollToPosition(stopList.get(0));
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.setNearbyStop(null);
                            reloadRouteListAdapter(true);
                            scrollToPosition(stopList.get(0));
                            adapter.notifyDataSetChanged();
                        }
                    }
                    if (checkClickMyLocation) {
                        promptNoNearbyDialog();
                        checkClickMyLocation = false;
                    }
                }
            } else {
                // Second line shown: collapse its stops first, then expand near_stop2 when it lies
                // on the second line.
                for (BusStop stop : stopList2) {
                    stop.setExpanded(false);
                }
                if (near_stop2 != null && stopList2.get(1).getRouteLineId().equals(near_stop2.getRouteLineId())) {
                    Logger.info(TAG, "same bus route: bus number equal");
                    Logger.info(TAG, "not the first stop");
                    near_stop2.setExpanded(true);
                    adapter.setNearbyStop(near_stop2);
                    scrollToPosition2(near_stop2);
                    if (isInitialized) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    lvBus.invalidateViews();
                } else {
                    Logger.info(TAG, "other bus route: bus number mismatch");
                    if (successLocationCount < 2) {
                        if (isInitialized) {
                            adapter.setNearbyStop(null);
                            // scrollToPosition2 selects one row above, so passing the second stop
                            // puts the first stop at the top.
                            scrollToPosition2(stopList2.get(1));
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.setNearbyStop(null);
                            scrollToPosition2(stopList2.get(1));
                            adapter.notifyDataSetChanged();
                        }
                    }
                    if (checkClickMyLocation) {
                        promptNoNearbyDialog();
                        checkClickMyLocation = false;
                    }
                }
            }
            hideLoading();
        } else {
            // No stop within range: on the first fix, highlight the first stop of the shown line,
            // or near_stop2 on the second line when one was found.
            if (!isReversed) {
                if (successLocationCount < 2) {
                    if (isInitialized) {
                        near_stop = stopList.get(0);
                        adapter.setNearbyStop(stopList.get(0));
                        reloadRouteListAdapter(true);
                        scrollToPosition(stopList.get(0));
                        adapter.notifyDataSetChanged();
                    } else {
                        near_stop = stopList.get(0);
                        adapter.setNearbyStop(stopList.get(0));
                        reloadRouteListAdapter(true);
                        scrollToPosition(stopList.get(0));
                        adapter.notifyDataSetChanged();
                    }
                }
            } else if (successLocationCount < 2) {
                if (isInitialized) {
                    if (near_stop2 != null) {
                        near_stop = near_stop2;
                    } else {
                        near_stop = stopList2.get(0);
                    }
                    adapter.setNearbyStop(near_stop);
                    scrollToPosition2(near_stop);
                    adapter.notifyDataSetChanged();
                } else {
                    if (near_stop2 != null) {
                        near_stop = near_stop2;
                    } else {
                        near_stop = stopList2.get(0);
                    }
                    adapter.setNearbyStop(near_stop);
                    scrollToPosition2(near_stop);
                    adapter.notifyDataSetChanged();
                }
                near_stop.setExpanded(true);
            }
            // After a my-location tap the dialog shows when near_stop2 is null or the first line
            // is shown, and the flag then clears; without a tap it always shows.
            if (checkClickMyLocation) {
                if (near_stop2 == null) {
                    promptNoNearbyDialog();
                    checkClickMyLocation = false;
                } else if (!isReversed) {
                    promptNoNearbyDialog();
                    checkClickMyLocation = false;
                }
            } else {
                promptNoNearbyDialog();
            }
            hideLoading();
        }
    }

    /**
     * Refetches on each resume for live routes, with a waiting dialog and the two-second re-enable
     * of the bar. On first start this runs after onCreate's own fetch, so two requests go out.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (busRouteStatus.equals("on")) {
            callGetBusStopsDetailAPI(true, true, false);
        }
    }

    /**
     * Once all measurements are in, derives the width limits, hides the template row and attaches
     * the adapter. After the list's next layout it scrolls to the preselected stop. Example: text
     * 200, icon 30 and right layout 100 px give width4Icon 200, width2Icon 230 and widthNoIcon 200
     * + 100 - (100 - 60) = 260.
     */
    public void processListViewScroll() {
        // Runs once all dummy views have reported their measured sizes
        if (--countForViewRenderListener4BusStopCell == 0) {
            Logger.debug(TAG, "Ready to calcuate");
            Logger.debug(TAG, "dummyViewW=" + dummyViewViewSize.width + " dummyTextViewViewSizeW=" + dummyTextViewViewSize.width
                    + " dummyRightLayoutViewSizeW=" + dummyRightLayoutViewSize.width + " dummyImageViewViewSizeW="
                    + dummyImageViewViewSize.width);
            dummyView.setVisibility(View.GONE);
            int textWidth = dummyTextViewViewSize.width;
            width4Icon = textWidth;
            int imageWidth = dummyImageViewViewSize.width;
            width2Icon = textWidth + imageWidth;
            int rightLayoutWidth = dummyRightLayoutViewSize.width;
            widthNoIcon = textWidth + rightLayoutWidth - (rightLayoutWidth - imageWidth * 2);
            Logger.debug(TAG, "width4Icon=" + width4Icon + " width2Icon=" + width2Icon + " widthNoIcon=" + widthNoIcon);
            adapter.setTextWidthLimit(width4Icon, width2Icon, widthNoIcon);
            lvBus.setAdapter(adapter);
            lvBus.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                @SuppressLint("NewApi")
                public void onGlobalLayout() {
                    Logger.debug(TAG, "ListView Ready");
                    lvBus.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    List<BusStop> curBusStopList = adapter.getCurBusStopList();
                    // Matches by Chinese or English name on the list the adapter now shows. It
                    // then picks a width limit by the stop's rail code count (none, up to two, or
                    // more) to predict the cell height.
                    if (selectedStopName != null && curBusStopList != null) {
                        int offset = 0;
                        int position = 0;
                        BusStop matchedStop = null;
                        for (int i = 0; i < curBusStopList.size(); i++) {
                            Logger.debug(TAG, "stopList Name=" + curBusStopList.get(i).getNameCh());
                            if (selectedStopName.equals(curBusStopList.get(i).getNameCh())
                                    || selectedStopName.equals(curBusStopList.get(i).getNameEn())) {
                                matchedStop = curBusStopList.get(i);
                                // The list selects the row after the matched stop.
                                position = i + 1;
                                break;
                            }
                        }
                        if (matchedStop != null) {
                            String[] railLines = TextUtils.isEmpty(matchedStop.getMileTix()) ? null : matchedStop.getMileTix().split(",");
                            int limitWidth;
                            if (railLines == null) {
                                limitWidth = widthNoIcon;
                            } else if (railLines.length <= 2) {
                                limitWidth = width2Icon;
                            } else {
                                limitWidth = width4Icon;
                            }
                            int textSize = adapter.getTextSize();
                            int subTextSize = adapter.getSubTextSize();
                            int nameWidthCh = getStringWidth(matchedStop.getNameCh(), textSize)
                                    + getStringWidth(matchedStop.getRemarkCh(), subTextSize);
                            int nameWidthEn = getStringWidth(matchedStop.getNameEn(), textSize)
                                    + getStringWidth(matchedStop.getRemarkEn(), subTextSize);
                            int cellHeight = nameWidthCh <= limitWidth && nameWidthEn <= limitWidth
                                    ? adapter.getCellHeight()
                                    : adapter.getHigherCellHeight();
                            // The offset places that row's top at half the list height minus half
                            // a cell. Example: a 1000 px list and a 120 px cell give 440. With no
                            // match, row 0 goes to the top.
                            offset = lvBus.getHeight() / 2 - cellHeight / 2;
                        }
                        lvBus.setSelectionFromTop(position, offset);
                    }
                }
            });
        }
    }

    /**
     * Builds and shows a new dialog on each call.
     */
    void promptNoNearbyDialog() {
        noNearbyDialog = new AlertDialog.Builder(mContext).create();
        noNearbyDialog.setMessage(getString(R.string.nearby_shuttle_no_nearby));
        noNearbyDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.Button_OK), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                noNearbyDialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        noNearbyDialog.show();
    }

    /**
     * Points the adapter back at the first line, plus the second when present. setDataList re-runs
     * init, which already clears selections and the shown line's expanded flags before
     * resetExpandedStates is checked. Callers that show the second line must reverse the adapter
     * afterwards.
     */
    void reloadRouteListAdapter(boolean resetExpandedStates) {
        if (stopList2 != null) {
            adapter.setDataList(mContext, stopList, stopList2, busRouteStatusList, tvRouteNumber.getText().toString());
        } else {
            adapter.setDataList(mContext, stopList, busRouteStatusList, tvRouteNumber.getText().toString());
        }
        if (resetExpandedStates) {
            adapter.resetAllStopExpandedStates();
        }
        lvBus.invalidate();
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces any current waiting dialog with a new one.
     */
    @Override
    public void showLoading() {
        if (loadDialog != null) {
            if (loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
            loadDialog = null;
        }
        loadDialog = new WaitingDialog(this);
        loadDialog.startLoading();
    }

    /**
     * Shows the dialog only when the app's current activity exists and is not finishing.
     */
    void showNoNetworkDialogue() {
        createNoNetworkDialogue();
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            noNetworkDialog.show();
        }
    }

    /**
     * Reformats "yyyy/MM/dd HH:mm" as "yyyy-MM-dd HH:mm" for the label; empty or unparsable input
     * shows "-". The accessibility text is then rebuilt from the shown value.
     */
    public void updateLastRefreshTime(String routeStatusTime) {
        display_time = "-";
        if (!TextUtils.isEmpty(routeStatusTime)) {
            DateFormat inputFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            try {
                Date date = inputFormat.parse(routeStatusTime);
                display_time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Long.valueOf(date.getTime())).toString();
            } catch (ParseException e) {
                // keep "-" when the time cannot be parsed
            }
        }
        update_time_tv.setText(String.format(getString(R.string.Label_Last_Updated_On), display_time));
        setDateRefreshBtnAccessibility("" + display_time);
    }

    /**
     * Server refresh interval in seconds as text, or null before a response arrives.
     */
    public String getRefreshTime() {
        return time;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRefreshTime(String time) {
        this.time = time;
    }

    /**
     * Renders one route line's stops at a time. busStopList is the line shown and busStopList2 the
     * other; reverse() swaps them, and setDataList points them back at the activity's first and
     * second lines. Row appearance depends on each stop's expanded flag, the latest response, the
     * nearby and selected stops, and the width limits set after measurement.
     */
    private class BusStopListAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        private Context mContext;
        List<BusStop> busStopList, busStopList2;
        List<BusRouteStatus> busRouteStatusList;
        List<BusRoute> busRouteList;
        BusStop tempBusStop,nearbyStop,selectedStop;
        /**
         * Selection indices, -1 when unset; reverse() swaps the first two.
         */
        int selectedIndex = -1, selectedIndex2= -1, selectedIndexCircular = -1;
        /**
         * Pixel sizes read from dimension resources in init.
         */
        int higherCellHeight, cellHeight, textSize, subTextSize;
        int lastPosition, tempPosition, width2Icon, width4Icon, widthNoIcon;

        private boolean isFetchByStop = false;
        GetBusStopsDetailRespond respond;
        private APIStatusRemarks apiStatusRemarks;

        String tvRouteNumber;
        ImageView clock_img;
        int pressItem = 0;
        int selectPosition = 99;
        private APICaseController.APICase apiCase = null;

        /**
         * Set once the nearby stop has been auto-expanded during binding, so that happens once per
         * init; init clears it.
         */
        boolean near_shop_initial = false;
        boolean isReversed = false;

        public BusStopListAdapter(Context mContext, List<BusStop> stopList) {
            this.mContext = mContext;
            this.busStopList = stopList;
            init();
        }

        public BusStopListAdapter(Context mContext, List<BusStop> stopList,
                                  List<BusStop> stopList2) {
            this.mContext = mContext;
            this.busStopList = stopList;
            this.busStopList2 = stopList2;
            init();
        }
        /**
         * Opens the ETA panel only when the row's English name is the same reference as stop's
         * (compared with ==) and the holder is still bound to this position.
         */
        private void showEstimatedArrivalTimeview(ViewHolder holder, int position, BusStop stop) {
            tempPosition = position;
            if (busStopList.get(position).getNameEn() == stop.getNameEn() && holder.position == tempPosition)
            {
                holder.shuttleEstimatedArrivalTime.setVisibility(View.VISIBLE);
                holder.rl_bus_list.setBackgroundColor(Color.parseColor("#F4E6F1"));
                holder.layoutStopPoint2.setVisibility(View.VISIBLE);
                busStopList.get(position).setExpanded(true);
            }
        }

        /**
         * Closes the panel under the same name-reference check, without the holder position check.
         */
        private void notShowEstimatedArrivalTimeview(ViewHolder holder, int position, BusStop stop) {
            tempPosition = position;
            if (busStopList.get(position).getNameEn() == stop.getNameEn())
            {
                holder.shuttleEstimatedArrivalTime.setVisibility(View.GONE);
                holder.rl_bus_list.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.layoutStopPoint2.setVisibility(View.GONE);
                busStopList.get(position).setExpanded(false);
            }
        }

        /**
         * Shows the ETA layout with the highlighted background when foundETA is true; otherwise it
         * hides the layout and restores the normal background.
         */
        @SuppressLint("NewApi")
        private void constructEstimatedSchedule(boolean foundETA, View view, boolean isShowMoreETA, List<APIBus> busScheduleList, String busRouteNo, String compareStopId) {
            Logger.info(TAG, "constructEstimatedSchedule -> visible: " + (foundETA == true ? "yes" : "no") + " schedule size: " + busScheduleList.size() + " is last one: " + (isShowMoreETA==true?"yes":"no"));
            LinearLayout layoutEstimatedTime = (LinearLayout) view.findViewById(R.id.ll_shuttle_estimated_arrival_time);

            if (foundETA) {
                Map<String, String> data = new HashMap<String, String>();
                data.put("bus_no", busRouteNo);
                data.put("stop", compareStopId);

                layoutEstimatedTime.setVisibility(View.VISIBLE);

                if (busScheduleList.size() > maxBusSchedulesRow) {
                }

                AccessibilityUtils.setAccessibilityFocusable(view.findViewById(R.id.tv_bus_schedule_estimateTime), true);
                view.setBackgroundResource(R.drawable.aes_nearby_station_bg);
            }
            else {
                layoutEstimatedTime.setVisibility(View.GONE);
                view.setBackgroundResource(R.drawable.list_normal);
            }
        }

        /**
         * Collapses only the shown line's stops.
         */
        public void resetAllStopExpandedStates() {
            for(BusStop j : busStopList) {
                j.setExpanded(false);
            }
        }

        /**
         * Resets the selections, reads the sizes, collapses the shown line and lets the nearby
         * stop auto-expand again.
         */
        private void init() {
            selectedIndex = -1;
            selectedIndex2 = -1;
            selectedIndexCircular = -1;
            mInflater = LayoutInflater.from(mContext);
            higherCellHeight = mContext.getResources().getDimensionPixelSize(R.dimen.bus_detail_height_4line_text);
            cellHeight = mContext.getResources().getDimensionPixelSize(R.dimen.bus_detail_height);
            textSize = mContext.getResources().getDimensionPixelSize(R.dimen.bus_cell_content_text_size);
            subTextSize = mContext.getResources().getDimensionPixelSize(R.dimen.bus_detail_sub_text);
            resetAllStopExpandedStates();
            near_shop_initial = false;
        }

        /**
         * Returns true when any status entry has this route number and status "on";
         * busRouteStatusList must be set before the call.
         */
        public boolean checkETAStopEnable(BusStop stop, String routeNumber) {
            Logger.debug(TAG, "checkETAStopEnable: tvRouteNumber: " + routeNumber.toString());
            for (int i = 0; i < busRouteStatusList.size(); i++) {
                Logger.info(TAG, "busRouteStatusList.getRouteNo(): " + busRouteStatusList.get(i).getRouteNumber());
                if (routeNumber.equals(busRouteStatusList.get(i).getRouteNumber().toString())
                        && busRouteStatusList.get(i).getStatus().toString().equals("on")) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Points the adapter at stopList and re-runs init, which clears the selections and
         * expanded flags.
         */
        public void setDataList(Context mContext, List<BusStop> stopList, List<BusRouteStatus> busRouteStatusList, String tvRouteNumber) {
            this.mContext = mContext;
            this.busStopList = stopList;
            init();
            adapter.notifyDataSetChanged();
        }

        public void setFetchByStop(boolean isFetchByStop) {
            this.isFetchByStop = isFetchByStop;
        }

        /**
         * Restores the unreversed orientation, because busStopList becomes the first line again.
         */
        public void setDataList(Context mContext, List<BusStop> stopList, List<BusStop> stopList2,
                                List<BusRouteStatus> busRouteStatusList, String tvRouteNumber) {
            this.mContext = mContext;
            this.busStopList = stopList;
            this.busStopList2 = stopList2;
            init();
            adapter.notifyDataSetChanged();
        }
        public void setBusStopsDetailRespond(GetBusStopsDetailRespond respond) {
            this.respond = respond;
        }

        public void setApiStatusRemarks(APIStatusRemarks apiStatusRemarks){
            this.apiStatusRemarks = apiStatusRemarks;
        }

        /**
         * Counts the shown line only; the ListView adds the footer itself.
         */
        @Override
        public int getCount() {
            return busStopList.size();
        }

        @Override
        public BusStop getItem(int position) {
            return busStopList.get(position);
        }

        public int getTextSize() {
            return textSize;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public int getCellHeight() {
            return cellHeight;
        }

        public int getHigherCellHeight() {
            return higherCellHeight;
        }

        public int getSubTextSize() {
            return subTextSize;
        }

        /**
         * Returns the shown line, which after reverse() is the second line.
         */
        public List<BusStop> getCurBusStopList() {
            return busStopList;
        }

        /**
         * Binds one stop row, resetting every part a recycled row may carry: line ends, stop
         * point, rail icons, heights, ETA panel, clock and warning icons, and bus position icons.
         * The last row never shows ETAs. Expansion comes from the stop's flag, from the nearby
         * stop on its first bind, and from a response status of "0".
         */
        @SuppressLint("NewApi")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;
            final BusStop stop;
            View view;

            // Recycles rows through the ViewHolder tag.
            if(convertView == null) {
                view = View.inflate(mContext, R.layout.list_bus_detail_cell, null);
                holder = new ViewHolder();
                holder.ivUpLine = (ImageView) view.findViewById(R.id.iv_upLine);
                holder.ivDownLine = (ImageView) view.findViewById(R.id.iv_downLine);
                holder.ivStopPoint = (ImageView) view.findViewById(R.id.iv_StopPoint);
                holder.iv_StopPoint_arrow = (ImageView) view.findViewById(R.id.iv_StopPoint_arrow);
                holder.ivMileTixTopLeft = (ImageView) view.findViewById(R.id.ivMileTixTopLeft);
                holder.ivMileTixBottomLeft = (ImageView) view.findViewById(R.id.ivMileTixBottomLeft);
                holder.ivMileTixTopMiddle = (ImageView) view.findViewById(R.id.ivMileTixTopMiddle);
                holder.layoutMiddle = (LinearLayout) view.findViewById(R.id.layoutMiddle);
                holder.shuttleEstimatedArrivalTime = (LinearLayout) view.findViewById(R.id.ll_shuttle_estimated_arrival_time);
                holder.rl_bus_list = (RelativeLayout) view.findViewById(R.id.rl_bus_list);
                holder.clock_img = (ImageView) view.findViewById(R.id.clock_img);
                holder.clock_on_img = (ImageView) view.findViewById(R.id.clock_img_on);
                holder.warning_img = (ImageView) view.findViewById(R.id.warning_img);
                holder.grey_warning_image = (ImageView) view.findViewById(R.id.grey_warning_img);
                holder.tvNameZH = (TextView) view.findViewById(R.id.tvNameZH);
                holder.tvNameEN = (TextView) view.findViewById(R.id.tvNameEN);
                holder.layoutStopPoint = (RelativeLayout) view.findViewById(R.id.layoutStopPoint);
                holder.layoutStopPoint2 = (RelativeLayout) view.findViewById(R.id.layoutStopPoint2);
                holder.layoutStopPoint3 = (RelativeLayout) view.findViewById(R.id.layoutStopPoint3);
                holder.rlEstimatedLayout = (RelativeLayout) view.findViewById(R.id.rl_general_row_estimated_time);
                holder.ll_bus_icon_above_stop = (LinearLayout) view.findViewById(R.id.ll_bus_icon_above_stop);
                holder.ll_bus_icon_next_to_stop = (LinearLayout) view.findViewById(R.id.ll_bus_icon_next_to_stop);
                view.setTag(holder);
            }
            else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            // Stored for the position check in showEstimatedArrivalTimeview.
            holder.position = position;
            // Recycled rows may carry the grey remark colour, so black is restored on each bind.
            holder.tvNameEN.setTextColor(Color.BLACK);
            holder.tvNameZH.setTextColor(Color.BLACK);

            stop = busStopList.get(position);
            // Every case just breaks, so apiCase does not change the row here.
            if (apiCase != null) {
                switch (apiCase) {
                    case CASE_0_NORMAL:
                        break;
                    case CASE_FAILED:
                        break;
                    case CASE_NO_NETWORK:
                        break;
                    default:
                        break;
                }
            }

            // Rows at the ends of the line hide the half of the track that would run past the
            // terminal.
            if (position == 0 || position == getCount() - 1) {
                holder.iv_StopPoint_arrow.setVisibility(View.GONE);
                if (position == 0) {
                    holder.ivUpLine.setVisibility(View.INVISIBLE);
                    holder.ivDownLine.setVisibility(View.VISIBLE);
                }
                else if (position == getCount() - 1) {
                    holder.ivUpLine.setVisibility(View.VISIBLE);
                    holder.ivDownLine.setVisibility(View.INVISIBLE);
                }
                if (stop.isExpanded()) {
                    holder.ivStopPoint.setImageResource(R.drawable.bus_route_start_point_selected);
                } else {
                    holder.ivStopPoint.setImageResource(R.drawable.bus_route_start_point);
                }
            }
            else {
                holder.ivUpLine.setVisibility(View.VISIBLE);
                holder.ivDownLine.setVisibility(View.VISIBLE);
                holder.iv_StopPoint_arrow.setVisibility(View.GONE);

                if (stop.isExpanded()) {
                    holder.ivStopPoint.setImageResource(R.drawable.bus_route_start_point_selected);
                }
                else {
                    holder.ivStopPoint.setImageResource(R.drawable.bus_route_start_point);
                }
            }
            holder.layoutStopPoint3.setVisibility(View.GONE);
            // Rows other than the last get the extra spacer when the English name plus remark
            // exceed 30 characters; for example 25 + 8 = 33 shows it.
            if (position != getCount() - 1) {
                if (stop.getNameEn().length() + stop.getRemarkEn().length() > 30) {
                    holder.layoutStopPoint3.setVisibility(View.VISIBLE);
                }
            }

            // The icons are hidden first so a recycled row shows only this stop's rail links.
            holder.ivMileTixTopLeft.setVisibility(View.GONE);
            holder.ivMileTixBottomLeft.setVisibility(View.GONE);
            holder.ivMileTixTopMiddle.setVisibility(View.GONE);
            String railContentDescription = "";

            // A single rail code uses the middle icon. Several codes alternate between top-left
            // and bottom-left by index, so a third code overwrites the first code's image and
            // codes past the fourth are skipped. The description collects each of the first four
            // codes. Example: "LR,ERL,walking" ends with walking on top-left and ERL on
            // bottom-left.
            if (!TextUtils.isEmpty(stop.getMileTix())) {
                String[] busLineString = stop.getMileTix().split(",");

                if (busLineString != null) {
                    // if only Train logo
                    for (int lineIndex = 0; lineIndex < busLineString.length; lineIndex++) {
                        if (busLineString.length == 1) {
                            switch (lineIndex) {
                                case 0:
                                    holder.ivMileTixTopMiddle.setVisibility(View.VISIBLE);
                                    railContentDescription += setMileTixIcon(holder.ivMileTixTopMiddle, busLineString[0]);
                                    break;
                                case 1:
                                    holder.ivMileTixTopMiddle.setVisibility(View.VISIBLE);
                                    railContentDescription += setMileTixIcon(holder.ivMileTixTopMiddle, busLineString[1]);
                                    break;
                                case 2:
                                    holder.ivMileTixTopMiddle.setVisibility(View.VISIBLE);
                                    railContentDescription += setMileTixIcon(holder.ivMileTixTopMiddle, busLineString[2]);
                                    break;
                                case 3:
                                    holder.ivMileTixTopMiddle.setVisibility(View.VISIBLE);
                                    railContentDescription += setMileTixIcon(holder.ivMileTixTopMiddle, busLineString[3]);
                                    break;
                            }

                        } else {
                            switch (lineIndex) {
                                case 0:
                                    holder.ivMileTixTopLeft.setVisibility(View.VISIBLE);
                                    railContentDescription += setMileTixIcon(holder.ivMileTixTopLeft, busLineString[0]);
                                    break;
                                case 1:
                                    holder.ivMileTixBottomLeft.setVisibility(View.VISIBLE);
                                    railContentDescription += setMileTixIcon(holder.ivMileTixBottomLeft, busLineString[1]);
                                    break;
                                case 2:
                                    holder.ivMileTixTopLeft.setVisibility(View.VISIBLE);
                                    railContentDescription += setMileTixIcon(holder.ivMileTixTopLeft, busLineString[2]);
                                    break;
                                case 3:
                                    holder.ivMileTixBottomLeft.setVisibility(View.VISIBLE);
                                    railContentDescription += setMileTixIcon(holder.ivMileTixBottomLeft, busLineString[3]);
                                    break;
                            }
                        }
                    }
                }
            }

            // Base heights are set on every bind; the width check below may raise them.
            ViewGroup.LayoutParams params = holder.layoutStopPoint.getLayoutParams();
            params.height = cellHeight;
            holder.layoutStopPoint.setLayoutParams(params);
            holder.layoutStopPoint.requestLayout();

            ViewGroup.LayoutParams params_up = holder.ivUpLine.getLayoutParams();
            params_up.height = cellHeight / 2;
            holder.ivUpLine.setLayoutParams(params_up);
            holder.ivUpLine.requestLayout();

            ViewGroup.LayoutParams params_down = holder.ivDownLine.getLayoutParams();
            params_down.height = cellHeight / 2;
            holder.ivDownLine.setLayoutParams(params_down);
            holder.ivDownLine.requestLayout();

            // The remark follows the name at subTextSize / textSize of its size; for example 12 /
            // 16 px gives 0.75.
            String txtCh = stop.getNameCh() + stop.getRemarkCh();
            SpannableString ssCh = new SpannableString(txtCh);
            float txtSizeEn = (float) subTextSize / textSize;
            ssCh.setSpan(new RelativeSizeSpan(txtSizeEn), stop.getNameCh().length(), txtCh.length(), 0);

            holder.tvNameZH.setText(ssCh);

            String txtEn = stop.getNameEn() + stop.getRemarkEn();
            SpannableString ssEn = new SpannableString(txtEn);
            ssEn.setSpan(new RelativeSizeSpan(txtSizeEn), stop.getNameEn().length(), txtEn.length(), 0);

            holder.tvNameEN.setText(ssEn);

            // set up with the last stop
            if (position == getCount() -1) {
                // Last stop: no ETA panel and a plain point. The clock-on slot stays invisible
                // rather than gone when API data exists, so the spacing matches.
                if (stop.getApiBusStop() != null)
                    holder.clock_on_img.setVisibility(View.INVISIBLE);
                else
                    holder.clock_on_img.setVisibility(View.GONE);
                holder.ivStopPoint.setImageResource(R.drawable.bus_route_start_point);
                holder.rl_bus_list.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.shuttleEstimatedArrivalTime.setVisibility(View.GONE);
                holder.layoutStopPoint2.setVisibility(View.GONE);
            } else {
                // A selected stop, matched by English name, gets the highlighted point.
                if (selectedStop != null && stop.getNameEn().equals(selectedStop.getNameEn())) {
                    holder.ivStopPoint.setImageResource(R.drawable.bus_route_start_point_selected);
                    if (position == 0 || position == getCount() - 1) {
                        holder.ivStopPoint.setImageResource(R.drawable.bus_route_start_point_selected);
                    }
                }

                // Auto-expands the nearby stop once per init, when the status is "0" and the stop
                // has API data.
                if (near_shop_initial != true && nearbyStop != null) {
                    if (stop.getStopId().equals(nearbyStop.getStopId())) {
                        Logger.debug(TAG, "near_shop_initial: " + stop.getNameEn());
                        if(respond != null && respond.getRouteStatus().equals("0") && stop.getApiBusStop() != null) {
                            stop.setExpanded(true);
                        }
                        near_shop_initial = true;
                    }
                }

                Logger.debug(TAG, "obj: " + stop.getNameEn() + " setExpanded: " + stop.isExpanded());

                // An expanded stop with API data and no stop remark shows the ETA panel with the
                // highlighted background.
                if (stop.isExpanded() && stop.getApiBusStop()!= null && stop.getApiBusStop().getBusStopRemark()==null) {
                    holder.shuttleEstimatedArrivalTime.setVisibility(View.VISIBLE);
                    holder.rl_bus_list.setBackgroundColor(Color.parseColor("#F4E6F1"));
                    holder.layoutStopPoint3.setVisibility(View.GONE);
                    if (stop.getNameEn().length() + stop.getRemarkEn().length() > 30) {
                        holder.layoutStopPoint3.setVisibility(View.VISIBLE);
                    }

                    if (position == 0) {
                        holder.ivStopPoint.setImageResource(R.drawable.bus_route_start_point_selected);
                        holder.layoutStopPoint2.setVisibility(View.VISIBLE);
                    }
                    else if (position == getCount() - 1) {
                        holder.ivStopPoint.setImageResource(R.drawable.bus_route_start_point_selected);
                    } else {
                        holder.layoutStopPoint2.setVisibility(View.VISIBLE);
                        holder.ivStopPoint.setImageResource(R.drawable.bus_route_start_point_selected);
                    }

                    if(stop.getApiBusStop() != null){
                        int counter = 0;
                        for ( int b = 0 ; b < stop.getApiBusStop().getBus().size() ;b++ ){
                            if(stop.getApiBusStop().getBus().get(b).getBusRemark() != null) {
                                Logger.debug(TAG,"getBusRemarkkk is not empty: " + stop.getApiBusStop().getBus().get(b).getBusRemark());
                                counter++;
                            }
                        }

                        // Panel height in dp, times density: 40 per bus with a remark, 100 as a
                        // base, and 40 per bus up to maxBusSchedulesRow. Example: 5 buses with 2
                        // remarks at density 2 give (80 + 100 + 160) * 2 = 680 px.
                        int height = (int) ((counter*40+100+ ((stop.getApiBusStop().getBus().size() > maxBusSchedulesRow ? maxBusSchedulesRow : stop.getApiBusStop().getBus().size()) * 40)) * mContext.getResources().getDisplayMetrics().density);
                        View v = (View) holder.layoutStopPoint2;
                        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                        layoutParams.height = height;
                        v.setLayoutParams(layoutParams);
                    }

                    if(position != getCount() - 1){
                        addBusScheduleRow(holder.shuttleEstimatedArrivalTime, stop.getApiBusStop().getBus(), maxBusSchedulesRow,position,stop.getApiBusStop());
                    }
                }
                else {
                    // A collapsed row closes its panel.
                    if(!stop.isExpanded()) {
                        holder.shuttleEstimatedArrivalTime.setVisibility(View.GONE);
                        holder.rl_bus_list.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        holder.layoutStopPoint2.setVisibility(View.GONE);
                    }
                }
                // A stop remark always shows in its own panel at a fixed 300 px height, and the
                // flag is cleared so the stop does not stay expanded.
                if (stop.getApiBusStop() != null && stop.getApiBusStop().getBusStopRemark() != null){

                    holder.shuttleEstimatedArrivalTime.setVisibility(View.VISIBLE);
                    addBusScheduleRow(holder.shuttleEstimatedArrivalTime, stop.getApiBusStop().getBus(), maxBusSchedulesRow,position,stop.getApiBusStop());
                    stop.setExpanded(false);
                    holder.layoutStopPoint2.setVisibility(View.VISIBLE);

                    int height = 300;
                    View v = (View) holder.layoutStopPoint2;
                    ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                    layoutParams.height = height;
                    v.setLayoutParams(layoutParams);

                }

                // Needs a non-null MileTix. split never returns null, so the 16 dp top and 30 dp
                // left clock margins always apply; density 2 gives 32 and 60 px.
                String[] busLineString = stop.getMileTix().split(",");
                int top_margin = 0;
                int left_margin = 0;
                if (busLineString != null) {
                    top_margin = (int) (16 * mContext.getResources().getDisplayMetrics().density);
                    left_margin = (int) (30 * mContext.getResources().getDisplayMetrics().density);
                }
                // Clock icons: a stop remark greys the row and shows the grey warning, status "0"
                // with stop data shows the active clock, and other stops show the plain clock.
                if (stop.getApiBusStop() != null ) {
                    if (stop.getApiBusStop().getBusStopRemark() != null) {
                        holder.clock_img.setVisibility(View.INVISIBLE);
                        holder.clock_on_img.setVisibility(View.INVISIBLE);
                        holder.warning_img.setVisibility(View.GONE);
                        holder.grey_warning_image.setVisibility(View.VISIBLE);
                        holder.ivStopPoint.setImageResource(R.drawable.bus_route_start_point_grey);
                        holder.tvNameEN.setTextColor(Color.rgb(101, 101, 101));
                        holder.tvNameZH.setTextColor(Color.rgb(101, 101, 101));
                    } else {
                        if (this.respond.getRouteStatus().equals("0") && this.respond.getBusStop() != null) {
                            holder.warning_img.setVisibility(View.GONE);
                            holder.grey_warning_image.setVisibility(View.GONE);
                            holder.clock_img.setVisibility(View.INVISIBLE);
                            holder.clock_on_img.setVisibility(View.VISIBLE);
                            if (busLineString != null) {
                                ViewGroup.MarginLayoutParams p = new ViewGroup.MarginLayoutParams(holder.clock_on_img.getLayoutParams());
                                p.setMargins(left_margin, top_margin, 0, 0);
                                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(p);
                                holder.clock_on_img.setLayoutParams(lp);
                            }
                        } else {
                            holder.warning_img.setVisibility(View.GONE);
                            holder.grey_warning_image.setVisibility(View.GONE);
                            holder.clock_on_img.setVisibility(View.INVISIBLE);
                            holder.clock_img.setVisibility(View.VISIBLE);
                            if (busLineString != null) {
                                ViewGroup.MarginLayoutParams p = new ViewGroup.MarginLayoutParams(holder.clock_img.getLayoutParams());
                                p.setMargins(left_margin, top_margin, 0, 0);
                                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(p);
                                holder.clock_img.setLayoutParams(lp);
                            }
                        }
                    }
                }
                else {
                    holder.warning_img.setVisibility(View.GONE);
                    holder.grey_warning_image.setVisibility(View.GONE);
                    holder.clock_on_img.setVisibility(View.GONE);
                    holder.clock_img.setVisibility(View.VISIBLE);
                    if (busLineString != null) {
                        ViewGroup.MarginLayoutParams p = new ViewGroup.MarginLayoutParams(holder.clock_img.getLayoutParams());
                        p.setMargins(left_margin, top_margin, 0, 0);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(p);
                        holder.clock_img.setLayoutParams(lp);
                    }
                }
                // Before any response the warnings hide, and the plain clock shows only for live
                // routes.
                if(this.respond == null){
                    holder.warning_img.setVisibility(View.GONE);
                    holder.grey_warning_image.setVisibility(View.GONE);
                    if (busRouteStatus.equals("on")) {
                        holder.clock_img.setVisibility(View.VISIBLE);
                    } else {
                        holder.clock_img.setVisibility(View.GONE);
                    }
                }

                // Bus position: "2" draws the bus above the stop and "1" next to it, while other
                // values and the last row draw none. A delayed first bus swaps in a different
                // background.
                holder.ll_bus_icon_above_stop.setVisibility(View.GONE);
                holder.ll_bus_icon_next_to_stop.setVisibility(View.GONE);
                if (stop.getApiBusStop() != null) {
                    if (stop.getApiBusStop().getBusIcon() != null && position != getCount() - 1) {
                        if (stop.getApiBusStop().getBusIcon().equals("2")) {
                            holder.ll_bus_icon_above_stop.setVisibility(View.VISIBLE);
                            holder.ll_bus_icon_next_to_stop.setVisibility(View.GONE);

                            List<APIBus> busList = new ArrayList<APIBus>();
                            busList = stop.getApiBusStop().getBus();
                            if(busList != null && busList.size()>0) {
                                if (busList.get(0).isDelayed()) {
                                    holder.ll_bus_icon_above_stop.setBackgroundResource(R.drawable.bus_info_oos);
                                }
                            }
                            Logger.debug(TAG,"busIcon2: " + stop.getStopId() + " " + stop.getNameCh());

                        } else if (stop.getApiBusStop().getBusIcon().equals("1")){
                            holder.ll_bus_icon_above_stop.setVisibility(View.GONE);
                            holder.ll_bus_icon_next_to_stop.setVisibility(View.VISIBLE);
                            List<APIBus> busList2 = new ArrayList<APIBus>();
                            busList2 = stop.getApiBusStop().getBus();
                            Logger.debug(TAG,"busIcon1: " + stop.getStopId() + " " + stop.getNameCh());

                            if(busList2 != null && busList2.size()>0) {
                                if (busList2.get(0).isDelayed()) {
                                    holder.ll_bus_icon_above_stop.setBackgroundResource(R.drawable.bus_info_oos_stop);
                                }
                            }

                        } else {
                            Logger.debug(TAG,"busIcon0: " + stop.getStopId() + " " + stop.getNameCh() + " " + stop.getLatitude() + " " + stop.getLongitude());
                            holder.ll_bus_icon_above_stop.setVisibility(View.GONE);
                            holder.ll_bus_icon_next_to_stop.setVisibility(View.GONE);
                        }
                    } else {
                        holder.ll_bus_icon_above_stop.setVisibility(View.GONE);
                        holder.ll_bus_icon_next_to_stop.setVisibility(View.GONE);
                        Logger.debug(TAG,"busIcon0: " + stop.getStopId() + " " + stop.getNameCh() + " " + stop.getLatitude() + " " + stop.getLongitude());
                    }
                } else {
                    holder.ll_bus_icon_above_stop.setVisibility(View.GONE);
                    holder.ll_bus_icon_next_to_stop.setVisibility(View.GONE);
                }
            }

            // Chooses a taller cell when either name plus its remark is wider than the limit:
            // width4Icon when a left rail icon shows, otherwise widthNoIcon. Example: an English
            // width of 270 px against a 260 px limit raises the cell to higherCellHeight.
            int stopNameWidthCh = getStringWidth(stop.getNameCh(), textSize) + getStringWidth(stop.getRemarkCh(), subTextSize);
            int stopNameWidthEn = getStringWidth(stop.getNameEn(), textSize) + getStringWidth(stop.getRemarkEn(), subTextSize);
            int limitWidth;
            if (!(holder.ivMileTixTopLeft.getVisibility() == View.GONE && holder.ivMileTixBottomLeft.getVisibility() == View.GONE)) {
                limitWidth = width4Icon;
            } else {
                limitWidth = widthNoIcon;
            }
            Logger.debug(TAG, "position=" + position + " nameEnWidth=" + stopNameWidthEn + " nameTextWidth=" + limitWidth);
            if (stopNameWidthCh > limitWidth || stopNameWidthEn > limitWidth) {
                ViewGroup.LayoutParams params_w = holder.layoutStopPoint.getLayoutParams();
                params_w.height = higherCellHeight;
                holder.layoutStopPoint.setLayoutParams(params_w);
                holder.layoutStopPoint.requestLayout();

                ViewGroup.LayoutParams params_up_w = holder.ivUpLine.getLayoutParams();
                params_up_w.height = higherCellHeight / 2;
                holder.ivUpLine.setLayoutParams(params_up_w);
                holder.ivUpLine.requestLayout();

                ViewGroup.LayoutParams params_down_w = holder.ivDownLine.getLayoutParams();
                params_down_w.height = higherCellHeight / 2;
                holder.ivDownLine.setLayoutParams(params_down_w);
                holder.ivDownLine.requestLayout();
            }

            // Screen readers get the name, remark and rail descriptions in the app language.
            if (AppUtils.isEnglish()) {
                AccessibilityUtils.setDescription(view, stop.getNameEn() + stop.getRemarkEn() + railContentDescription, AccessibilityUtils.AccessibilityRole.NORMAL, BusDetailPagev2.this);
            } else {
                AccessibilityUtils.setDescription(view, stop.getNameCh() + stop.getRemarkCh() + railContentDescription, AccessibilityUtils.AccessibilityRole.NORMAL, BusDetailPagev2.this);
            }

            // Handle Logo shown in the last destination stop
            if (position == getCount() -1) {

                // Last row: the warnings hide. With no response the clock hides too; otherwise
                // both clocks stay invisible to keep the spacing.
                if (this.respond == null) {
                    Logger.info("dev_test", "respond is null");

                    holder.warning_img.setVisibility(View.GONE);
                    holder.grey_warning_image.setVisibility(View.GONE);
                    holder.clock_img.setVisibility(View.GONE);
                }
                else {
                    Logger.info("dev_test", "respond exist");
                    holder.clock_img.setVisibility(View.INVISIBLE);
                    holder.clock_on_img.setVisibility(View.INVISIBLE);
                    holder.warning_img.setVisibility(View.GONE);
                    holder.grey_warning_image.setVisibility(View.GONE);
                }
            }
            return view;
        }//End getView

        /**
         * Fills the time list with a top gap and divider, then three general rows with a gap and
         * divider after each of the first two.
         */
        public void addBusScheduleRow(View view) {
            float scale = mContext.getResources().getDisplayMetrics().density;
            LinearLayout parentLayout = (LinearLayout) view.findViewById(R.id.ll_estimated_time_list);
            parentLayout.removeAllViews();

            View topDivider = new View(mContext);
            int gapHeight = (int) (scale * 12.0f);
            View tmp_gapView = new View(mContext);
            tmp_gapView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, gapHeight));
            View gapView = new View(mContext);
            gapView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, gapHeight));
            parentLayout.addView(gapView);
            topDivider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
            topDivider.setBackgroundColor(Color.parseColor("#CCCCCC"));
            parentLayout.addView(topDivider);

            for (int row = 0; row < 3; row++) {
                View child = View.inflate(mContext, R.layout.bus_estimated_arrival_time_list_item, null);
                parentLayout.addView(child);
                ((RelativeLayout)child.findViewById(R.id.rl_arriving_soon_row_estimated_time)).setVisibility(View.GONE);
                ((RelativeLayout)child.findViewById(R.id.rl_general_row_estimated_time)).setVisibility(View.VISIBLE);
                ((RelativeLayout)child.findViewById(R.id.rl_failure_status_red_row)).setVisibility(View.GONE);
                if (row < 2) {
                    View appendView = new View(mContext);
                    appendView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, gapHeight));
                    parentLayout.addView(appendView);

                    View divider = new View(mContext);
                    divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
                    divider.setBackgroundColor(Color.parseColor("#CCCCCC"));
                    parentLayout.addView(divider);
                }
            }
        }

        /**
         * Fills a stop's ETA panel, except on the last row, and shows a stop remark instead of
         * times when there is one. Otherwise, with buses, it sets the departure heading for the
         * first stop or the arrival heading elsewhere. It keeps buses with a departure time at the
         * first stop, or arrival text elsewhere, and adds up to 4 rows separated by gaps and
         * dividers. An empty bus list with no remark leaves the time list empty.
         */
        public void addBusScheduleRow(final View view, List<APIBus> arrArrivalTimeList,int maxRows, int currentPosition, APIBusStop apiBusStop) {
            float scale = mContext.getResources().getDisplayMetrics().density;

            LinearLayout parentLayout = (LinearLayout) view.findViewById(R.id.ll_estimated_time_list);
            parentLayout.removeAllViews();

            RelativeLayout ll_bus_schedule = (RelativeLayout) view.findViewById(R.id.ll_bus_schedule);
            TextView tvScheduleEstimateTime = (TextView) view.findViewById(R.id.tv_bus_schedule_estimateTime);

            if (currentPosition != getCount() - 1) {
                RelativeLayout ll_no_schedule = (RelativeLayout) view.findViewById(R.id.ll_no_schedule);
                ll_no_schedule.setVisibility(View.GONE);
                if(apiBusStop.getBusStopRemark() != null) {
                    ll_no_schedule.setVisibility(View.VISIBLE);
                    TextView tvScheduleNoTime = (TextView) ll_no_schedule.findViewById(R.id.tv_no_schedule_estimateTime);
                    tvScheduleNoTime.setVisibility(View.VISIBLE);
                    tvScheduleNoTime.setText(apiBusStop.getBusStopRemark());
                    parentLayout.setVisibility(View.GONE);
                    ll_bus_schedule.setVisibility(View.GONE);
                }else if (arrArrivalTimeList.size() > 0  ) {
                    if(currentPosition == 0){
                        if(AppUtils.isEnglish()){
                            // The first stop shows departures; these two headings are fixed text
                            // rather than resources.
                            tvScheduleEstimateTime.setText("Estimated Departure Time");
                        }else{
                            tvScheduleEstimateTime.setText("預計離開時間");
                        }
                    }else{
                        tvScheduleEstimateTime.setText(mContext.getResources().getString(R.string.nearby_shuttle_estimated_arrival_time));
                    }

                    ll_bus_schedule.setVisibility(View.VISIBLE);
                    parentLayout.setVisibility(View.VISIBLE);

                    View topDivider = new View(mContext);
                    int gapHeight = (int) (scale * 12.0f);
                    View tmp_gapView = new View(mContext);
                    tmp_gapView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, gapHeight));
                    View gapView = new View(mContext);
                    gapView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, gapHeight));
                    parentLayout.addView(gapView);

                    topDivider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
                    topDivider.setBackgroundColor(Color.parseColor("#CCCCCC"));
                    parentLayout.addView(topDivider);

                    // rows without a displayable time are not shown
                    List<APIBus> displayableList = new ArrayList<APIBus>();
                    for (APIBus bus : arrArrivalTimeList) {
                        if (bus != null && !(currentPosition == 0 ? TextUtils.isEmpty(bus.getDepartureTimeInSecond())
                                : TextUtils.isEmpty(bus.getArrivalTimeText()))) {
                            displayableList.add(bus);
                        }
                    }
                    arrArrivalTimeList = displayableList;
                    int rowsCount = arrArrivalTimeList.size();
                    // Caps the rows at 4; for example, 6 displayable buses give 4 rows.
                    if (rowsCount > 4) {
                        rowsCount = 4;
                    }

                    for (int counter = 0; counter < rowsCount; counter++) {
                        if (arrArrivalTimeList.get(counter) != null) {
                            Logger.info(TAG, "addBusScheduleRow: " + arrArrivalTimeList.get(counter).getBusId() + ", " + arrArrivalTimeList.get(counter).getArrivalTimeText());
                            View child = View.inflate(mContext,
                                    R.layout.bus_estimated_arrival_time_list_item, null);
                            parentLayout.addView(child);
                            ((RelativeLayout)child.findViewById(R.id.rl_arriving_soon_row_estimated_time)).setVisibility(View.GONE);
                            ((RelativeLayout)child.findViewById(R.id.rl_general_row_estimated_time)).setVisibility(View.GONE);
                            ((RelativeLayout)child.findViewById(R.id.rl_failure_status_red_row)).setVisibility(View.GONE);
                            // Delayed buses show the red row with their arrival text; the others
                            // show the general row.
                            if (arrArrivalTimeList.get(counter).isDelayed()) {
                                displayBusErrorRow(child, arrArrivalTimeList.get(counter));
                            } else {
                                displayArrivingSoonRow(child, arrArrivalTimeList.get(counter), currentPosition);
                            }

                            if (counter < rowsCount - 1) {
                                View appendView = new View(mContext);
                                appendView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, gapHeight));
                                parentLayout.addView(appendView);

                                View divider = new View(mContext);
                                divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
                                divider.setBackgroundColor(Color.parseColor("#CCCCCC"));
                                parentLayout.addView(divider);
                            }

                            String busRemark = arrArrivalTimeList.get(counter).getBusRemark();

                            // Runs after the delayed-row step, so the red row's final visibility
                            // and text follow busRemark: an empty remark hides the row, and any
                            // remark replaces its text.
                            View bus_error = child.findViewById(R.id.rl_failure_status_red_row);
                            if (TextUtils.isEmpty(busRemark)) {
                                bus_error.setVisibility(View.GONE);
                            } else {
                                bus_error.setVisibility(View.VISIBLE);
                                TextView bus_error_content = (TextView) bus_error.findViewById(R.id.tv_schedule_failure_status_red_text);
                                bus_error_content.setText(busRemark);
                            }
                        }
                    }
                }
            }
        }

        public APICaseController.APICase getAesCase() {
            return apiCase;
        }

        /**
         * Shows the red row with the bus's arrival text.
         */
        void displayBusErrorRow(View child, APIBus bus) {
            View bus_error = child.findViewById(R.id.rl_failure_status_red_row);
            bus_error.setVisibility(View.VISIBLE);
            TextView bus_error_content = (TextView) bus_error.findViewById(R.id.tv_schedule_failure_status_red_text);
            bus_error_content.setText(bus.getArrivalTimeText());
        }

        /**
         * Shows the general row. Scheduled buses get the scheduled label and the arrow, and the
         * first stop shows departure text instead of arrival text.
         */
        void displayArrivingSoonRow(View child, APIBus bus, int currentPosition) {

            RelativeLayout content_schedule = (RelativeLayout)child.findViewById(R.id.rl_general_row_estimated_time);
            content_schedule.setVisibility(View.VISIBLE);

            TextView bus_row_bus_scheduled = (TextView) content_schedule.findViewById(R.id.tv_bus_scheduled);
            TextView bus_row_text_etaTime = (TextView) content_schedule.findViewById(R.id.tv_estimated_time);
            ImageView bus_row_ivExtraNoticesArrow = (ImageView) content_schedule.findViewById(R.id.iv_extraNoticesArrow);
            bus_row_ivExtraNoticesArrow.setVisibility(bus.isScheduled() ? View.VISIBLE : View.GONE);

            Logger.debug(TAG, "displayArrivingSoonRow: position: " + currentPosition);
            if (currentPosition == 0) {
                bus_row_text_etaTime.setText(bus.getDepartureTimeText());
                Logger.debug(TAG, "displayArrivingSoonRow: click getDepartureTimeText: " + bus.getDepartureTimeText());
            } else {
                bus_row_text_etaTime.setText( bus.getArrivalTimeText());
                Logger.debug(TAG, "displayArrivingSoonRow: click getArrivalTimeText");
            }

            bus_row_bus_scheduled.setVisibility(bus.isScheduled() ? View.VISIBLE : View.GONE);
            new AESStatusRemarks(mContext.getResources().getString(R.string.aes_extra_notes),
                    mContext.getResources().getString(R.string.mtr_bus_extra_notes_desc));
        }

        /**
         * The first call sets selectedIndex; while that is set, later calls go to
         * selectedIndexCircular. Example: calls with 3 then 7 leave selectedIndex 3 and
         * selectedIndexCircular 7.
         */
        public void setSelected(int position) {
            if (selectedIndex != -1) {
                selectedIndexCircular = position;
            } else {
                selectedIndex = position;
            }
        }

        public void setSelectedStop(BusStop selectedStop) {
            this.selectedStop = selectedStop;
        }

        public void setSelected2(int position) {
            selectedIndex2 = position;
        }

        /**
         * Swaps the shown and other lines along with their selection indices; single-line routes
         * are unchanged. Each swap sets the activity's routeLineId to the second line, so callers
         * must set the right id afterwards.
         */
        public void reverse() {
            if (busStopList2 != null) {
                routeLineId = routeLineList.get(1).getRouteLineId();
                List<BusStop> stopListTmp = this.busStopList;
                this.busStopList = busStopList2;
                busStopList2 = stopListTmp;
                int temp = selectedIndex;
                selectedIndex = selectedIndex2;
                selectedIndex2 = temp;
            }
        }

        /**
         * A null stop clears the highlight without redrawing; a non-null stop is stored and the
         * list redraws. getView expands it once per init.
         */
        public void setNearbyStop(BusStop near_stop) {
            if(near_stop == null){
                this.nearbyStop=null;
            }else {
                this.nearbyStop = near_stop;
                adapter.notifyDataSetChanged();
                Logger.info(TAG, "setNearbyStop near stop: " + near_stop.getStopId() + " " + near_stop.getNameEn());
                Logger.info(TAG, "setNearbyStop near stop is Expanded: " + near_stop.isExpanded());
            }
        }

        /**
         * Receives the limits from processListViewScroll. Until then they are 0, so every
         * non-empty name counts as too wide.
         */
        public void setTextWidthLimit(int w4, int w2, int wNo) {
            width4Icon = w4;
            width2Icon = w2;
            widthNoIcon = wNo;
        }

        /**
         * Stores the orientation; rows are still bound from busStopList.
         */
        public void setisReversed (boolean b) {
            this.isReversed = b;
        }

        public void setApiCase(APICaseController.APICase apiCase) {
            this.apiCase = apiCase;
        }
    }

    /**
     * Views of one row, found once per inflation; position records the row the holder was last
     * bound to.
     */
    private class ViewHolder {
        ImageView ivUpLine, ivDownLine, ivStopPoint,ivMileTixTopLeft,ivMileTixBottomLeft, ivMileTixTopMiddle,iv_StopPoint_arrow ;
        TextView tvNameZH, tvNameEN;
        LinearLayout layoutMiddle, shuttleEstimatedArrivalTime,ll_bus_icon_above_stop,ll_bus_icon_next_to_stop;
        RelativeLayout rl_bus_list,layoutStopPoint,layoutStopPoint2,layoutStopPoint3,rl_general_row_estimated_time,rlEstimatedLayout;
        ImageView clock_img, clock_on_img, warning_img, grey_warning_image;
        int position;
    }

    private List<BusStop> mStopData;

    /**
     * Remark label, shown when the current line has a station remark; findView binds it.
     */
    private TextView tvBusStopRemark;
}
