/*
 * Renders an alighting reminder panel that switches between an idle state and an active state. In
 * the idle state it shows the nearby station and a prompt to set up a reminder. In the active
 * state it shows the running reminder container. Callers switch states with setupARRView and set
 * the shown station with setupNearByStationID, which also stores the id for the idle panel's tap.
 * Each tap handler opens a function through the deep link handler. Station names come from the
 * repository's cached station response, which is read again on each call and may be absent.
 */
package com.fenbetec.mtrmobile.alightingReminderV2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;

import app.location2.PoiItem;

import alighting2.AlightingReminderManager;

import app.deeplink.DeepLinkHandler;

import utilV2.AccessibilityUtils;

public class AlightingReminderWidget extends RelativeLayout {

    private Context context;
    /**
     * Starts empty and is replaced only by non-empty ids, so a tap before any station is set sends
     * an empty start station.
     */
    private String nearbyStationId = "";
    private TextView stationName = null;
    private HRStationsResponse hrStationsResponse = null;
    private HRStation station69 = null;
    private HRStation station70 = null;
    private View arrRow = null;
    private TextView arrTitle = null;
    private TextView stationNameTitle = null;
    private View arrContainer = null;
    private View firstView = null;
    private View stationOneView = null;
    private View stationTwoView = null;
    private View stationThreeView = null;
    private View stationOneV2View = null;
    private View stationTwoV2View = null;
    private View statusView = null;
    private LinearLayout arrBar;
    private LinearLayout arrBarV2;
    private TextView setupAlightingText = null;
    private ImageView arrIcon = null;
    private TextView arrStatusText = null;

    private int count = 0;

    private String highlightBlueColor = "#cce5ff";
    private String activeYellowColor = "#ffca25";
    private String defaultBlueColor = "#cce5ff";

    /**
     * Every constructor calls initViews, so the layout is inflated and the listeners are attached
     * on each construction path.
     */
    public AlightingReminderWidget(Context context) {
        super(context);
        initViews();
    }

    public AlightingReminderWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AlightingReminderWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }



    /**
     * Hides the nearby station info from accessibility services while it is not shown.
     */
    private void setNearbyInfoVisible(boolean value) {
        // Passing the negation of value means false hides the title, the name and the setup group
        // from accessibility services, and true exposes them again.
        AccessibilityUtils.setAccessibilityHidden(findViewById(R.id.tv_station_name_title), value ? false : true );
        AccessibilityUtils.setAccessibilityHidden(findViewById(R.id.tv_station_name), value ? false : true );
        AccessibilityUtils.setGroupAccessibilityHidden(findViewById(R.id.rl_setup_alighting), value ? false : true );
    }

    private void initViews() {
        context = getContext();
        // Inflating with this view as root attaches the layout's children here, so the
        // findViewById lookups below must come after this call.
        View.inflate(context, R.layout.alighting_reminder_menu_ui, this);

        arrRow = findViewById(R.id.rl_arr);
        arrTitle = (TextView) findViewById(R.id.tv_arr_title);
        firstView = findViewById(R.id.rl_first_view);
        stationNameTitle = (TextView) findViewById(R.id.tv_station_name_title);
        stationName = (TextView) findViewById(R.id.tv_station_name);
        setupAlightingText = (TextView) findViewById(R.id.tv_setup_alighting_reminder);

        arrContainer = findViewById(R.id.rl_arr_container);
        arrBar = (LinearLayout) findViewById(R.id.ll_arr_bar);
        stationOneView = findViewById(R.id.alighting_reminder_station_one);
        stationTwoView = findViewById(R.id.alighting_reminder_station_two);
        stationThreeView = findViewById(R.id.alighting_reminder_station_three);

        arrBarV2 = (LinearLayout) findViewById(R.id.ll_arr_bar_v2);
        stationOneV2View = findViewById(R.id.alighting_reminder_station_one_v2);
        stationTwoV2View = findViewById(R.id.alighting_reminder_station_two_v2);

        statusView = findViewById(R.id.rl_alightingReminder_status);
        arrIcon = (ImageView) findViewById(R.id.arr_icon);
        arrStatusText = (TextView) findViewById(R.id.tv_arr_status_text);

        // Only firstView and arrContainer are null-checked, here and in setupARRView; arrRow and
        // arrTitle are used without checks, so the layout must contain those ids.
        if (firstView != null) {
            firstView.setOnClickListener(this::onFirstViewClick);
        }

        if (arrContainer != null) {
            arrContainer.setOnClickListener(AlightingReminderWidget::onArrContainerClick);
        }

        // The cached response may be null, in which case both station fields stay null.
        hrStationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
        if (hrStationsResponse != null) {
            station69 = hrStationsResponse.getStation("69");
            station70 = hrStationsResponse.getStation("70");
        }
    }

    /**
     * Logs an analytics event, then opens the reminder function with the stored nearby station as
     * the start and flags marking the main page as the source.
     */
    private void onFirstViewClick(View view) {
        AnalyticsTracker2.getInstance().logEvent("Alighting Reminder", null);
        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("alightingStartStation", nearbyStationId);
        mHashMap.put("is_from_main_page", true);
        mHashMap.put("isComeFromAlighting", true);

        DeepLinkHandler.getInstance().goToFunction(MTRMobileApplication.getCurrentActivity(), ShortcutMenuManager.MenuItemType.ALIGHTING_REMINDER, mHashMap);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Reads only the reminder manager and the repository, never widget state, so it can be static;
     * if the station response is missing, it skips navigation but still reports the click.
     */
    private static void onArrContainerClick(View view) {
        HRStationsResponse response = Repository.getStationBaseInfo().getHRStationsResponse();
        if (response != null) {
            PoiItem from = PoiItem.of(response.getStation(AlightingReminderManager.getInstance().getStartStationId()));
            PoiItem to = PoiItem.of(response.getStation(AlightingReminderManager.getInstance().getEndStationId()));
            HashMap<String, Object> mHashMap = new HashMap<>();
            mHashMap.put("oType", from.getTypeName());
            mHashMap.put("oValue", from.getId());
            mHashMap.put("oLabel", from.getName());
            mHashMap.put("dType", to.getTypeName());
            mHashMap.put("dValue", to.getId());
            mHashMap.put("dLabel", to.getName());

            // English, Chinese and full labels are sent for both ends alongside the generic
            // labels, so the detail screen receives every name form of the origin and destination.
            mHashMap.put("oLabelEN", from.getNameEnglish());
            mHashMap.put("oLabelTC", from.getNameChinese());
            mHashMap.put("dLabelEN", to.getNameEnglish());
            mHashMap.put("dLabelTC", to.getNameChinese());
            mHashMap.put("oLabelFull", from.getFullName());
            mHashMap.put("dLabelFull", to.getFullName());
            mHashMap.put("isComeFromAlighting", true);

            DeepLinkHandler.getInstance().goToFunction(MTRMobileApplication.getCurrentActivity(), ShortcutMenuManager.MenuItemType.ALIGHTING_REMINDER_TTP_DETAIL, mHashMap);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setupARRView(boolean isStarted) {
        // Started: the dark blue background and white title are shown, the container is visible,
        // and the idle panel and its accessibility info are hidden; otherwise the light grey look
        // and the idle panel return.
        if (isStarted) {
            setBackgroundColor(context.getColor(R.color.blue_234));
            arrRow.setBackgroundColor(context.getColor(R.color.blue_234));
            arrTitle.setTextColor(Color.WHITE);
            if (arrContainer != null) {
                arrContainer.setVisibility(VISIBLE);
            }
            if (firstView != null) {
                firstView.setVisibility(GONE);
            }

            setNearbyInfoVisible(false);
        } else {
            setBackgroundColor(Color.parseColor("#F0F0F0"));
            arrRow.setBackgroundColor(Color.parseColor("#F0F0F0"));
            arrTitle.setTextColor(Color.parseColor("#6C6C6C"));
            if (arrContainer != null) {
                arrContainer.setVisibility(GONE);
            }
            if (firstView != null) {
                firstView.setVisibility(VISIBLE);
            }

            setNearbyInfoVisible(true);
        }
    }

    public void setupNearByStationID(String stationId) {
        // A null or empty id returns early and keeps the previous id and text.
        if (TextUtils.isEmpty(stationId)) {
            return;
        }

        nearbyStationId = stationId;
        HRStationsResponse response = Repository.getStationBaseInfo().getHRStationsResponse();
        // The dash stays when the station response is missing or the id has no station.
        String nearbyStation = "-";
        if (response != null) {
            HRStation station = response.getStation(stationId);
            if (station != null) {
                // The Chinese name and then the English name are placed on two lines of the same
                // text view.
                nearbyStation = station.getNameTC() + "\n" + station.getNameEN();
            }
        }

        if (stationName != null) {
            stationName.setText(nearbyStation);
        }
    }
}
