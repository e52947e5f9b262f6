/*
 * Draws a strip of station markers and a status line for an alighting reminder, all driven by the
 * shared AlightingReminderManager singleton. refreshLayout picks the three-slot bar when the
 * manager's alert list has more than two entries and the two-slot bar otherwise. It then fills
 * each slot from the list, starting at the manager's current index, with plain line colours and no
 * highlights. updateAlert restyles those same slots against the active alert index and transit
 * state: earlier entries are drawn in the close-line colour, the active one pulses on Arrive or
 * turns grey on Depart, and later entries keep their line colours, with a departure sign on the
 * next one. The bind methods write currentIndex and updateAlert reads it, so refreshLayout has to
 * run first. setStatusText and showErrorStatus set the status text, its icon and the left icon,
 * vibrating when the text changes, and tapping the container opens a trip detail screen through a
 * deep link.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmeria.starbeacon.transitsdk.TransitState;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.LanguageManager;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.RailLines;
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.AlertIconUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import alighting2.AlightingLog;
import alighting2.AlightingMessages;
import alighting2.AlightingReminderManager;
import alighting2.ReminderConfig;

import app.deeplink.DeepLinkHandler;
import app.location2.PoiItem;
import app.transit.ui.LineResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import utilV2.AccessibilityUtils;

public class AlightingReminderWidget extends RelativeLayout {

    /**
     * Container for the three-slot layout; arrBarV2 is the two-slot one. refreshLayout looks both
     * up again and shows exactly one of them.
     */
    private LinearLayout arrBar;
    private LinearLayout arrBarV2;
    /**
     * List index of the entry shown in the first slot. It is copied from the manager's current
     * index in bindTwoStations and bindThreeStations, where -1 becomes 0, and updateAlert adds 0,
     * 1 and 2 to it for the slots.
     */
    private int currentIndex = 0;


    /**
     * Kept for inflating the layout, reaching the vibrator service and setting accessibility
     * roles. Every constructor assigns it before calling initViews.
     */
    private final Context context;

    private LinearLayout stop;
    private View rl_arr_container;

    /**
     * Slot views for the three-slot bar and the two-slot (V2) bar. Each slot inflates the same
     * child ids (lines, arrival point, departure signs, name text), and these are looked up inside
     * the slot.
     */
    private View stationOne, stationTwo, stationThree, stationOneV2, stationTwoV2;
    /**
     * Set by setupNearByStationID when it is given a non-empty id.
     */
    private String nearbyStationId = ""; // 附近車站id

    private ImageView arrIcon, leftIcon;
    private TextView statusText;

    /**
     * Station lookup taken once in initViews. If it was not loaded yet, this stays null, station
     * names resolve to null, and the name text ends up empty.
     */
    private HRStationsResponse stationsResponse;
    /**
     * Stations looked up by the fixed ids "69" and "70". They supply the combined "first / second"
     * label used for alerts whose message type is 69 or 70, and they stay null if either lookup
     * fails.
     */
    private HRStation firstStation, secondStation;

    /**
     * All three constructors store the context first because initViews inflates with it.
     */
    public AlightingReminderWidget(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public AlightingReminderWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public AlightingReminderWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    // 脈衝動畫輔助方法
    private void startPulse(View view) {
        // Passing true makes both scales share the set's interpolator. The children's transforms
        // multiply, so the second scale acts on the size left by the first.
        AnimationSet animationSet = new AnimationSet(true);

        // 放大效果
        ScaleAnimation scaleUp = new ScaleAnimation(
                0.6f, 1.2f, 0.6f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );

        // 縮小效果
        ScaleAnimation scaleDown = new ScaleAnimation(
                1f, 0.6f / 1.2f, 1f, 0.6f / 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );

        scaleUp.setDuration(500);
        scaleDown.setDuration(500);
        scaleDown.setStartOffset(500);

        animationSet.addAnimation(scaleUp);
        animationSet.addAnimation(scaleDown);

        // Fill-after is applied to the children when the set initializes, so the first scale keeps
        // its 1.2 end value while the second one runs, and the view holds its final size between
        // cycles.
        animationSet.setFillAfter(true);
        animationSet.setFillEnabled(true);

        // 使用 AnimationListener 實現動畫結束後再重新開始
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            // Each end starts a brand-new AnimationSet on the same view, so the pulse repeats
            // without using a repeat count.
            @Override
            public void onAnimationEnd(Animation animation) {
                // 動畫結束後重新開始
                startPulse(view);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });

        view.startAnimation(animationSet);
    }

    /**
     * Two-stop horizontal gradient from the line colour to white. With isUpward, RIGHT_LEFT puts
     * the colour at the right edge and white at the left; this is used for a left line in slot 0,
     * which fades toward the bar's left end. With false, the colour is at the left and white at
     * the right, used for a right line in slot 2.
     */
    private GradientDrawable createGradient(int color, boolean isUpward) {
        GradientDrawable drawable;

        if (isUpward) {
            drawable = new GradientDrawable(
                    GradientDrawable.Orientation.RIGHT_LEFT,
                    new int[]{color, Color.WHITE}
            );
        } else {
            drawable = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{color, Color.WHITE}
            );
        }

        drawable.setCornerRadius(0f);
        return drawable;
    }

    /**
     * Resolves a line code to a colour through LineResources. An empty code, or a code with no
     * resource, gives 0, and a 0 colour int is fully transparent, so that line segment draws
     * nothing.
     */
    private int getLineColor(String uplineCode){
        if(TextUtils.isEmpty(uplineCode)){ return 0; }
        int colorFormat = LineResources.lineColor(uplineCode);
        return colorFormat != 0 ? getResources().getColor(colorFormat) : 0;
    }

    /**
     * Inflates the reminder layout into this view and caches its children. Any of them can be null
     * if the layout lacks the id, which is why every later use checks for null first.
     */
    private void initViews() {
        inflate(context, R.layout.alighting_reminder_menu_ui1, this);

        stop = findViewById(R.id.stop);
        leftIcon = findViewById(R.id.left);
        rl_arr_container = findViewById(R.id.rl_arr_container);
        arrBar = findViewById(R.id.ll_arr_bar);
        stationOne = findViewById(R.id.alighting_reminder_station_one);
        stationTwo = findViewById(R.id.alighting_reminder_station_two);
        stationThree = findViewById(R.id.alighting_reminder_station_three);
        arrBarV2 = findViewById(R.id.ll_arr_bar_v2);
        stationOneV2 = findViewById(R.id.alighting_reminder_station_one_v2);
        stationTwoV2 = findViewById(R.id.alighting_reminder_station_two_v2);
        arrIcon = findViewById(R.id.arr_icon);
        statusText = findViewById(R.id.tv_arr_status_text);

        // A tap on the arrival container goes to OnArrivalClick.
        if (rl_arr_container != null) {
            rl_arr_container.setOnClickListener((v)->{
                    OnArrivalClick(v);
            });
        }

        // The fixed stations are resolved only here. If the station data arrives after
        // construction, firstStation and secondStation stay null for the life of this widget.
        stationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
        if (stationsResponse != null) {
            firstStation = stationsResponse.getStation("69");
            secondStation = stationsResponse.getStation("70");
        }
    }

    /**
     * Reads the station list fresh on every tap and maps the manager's start and end station ids
     * to PoiItems. It passes them as origin (o*) and destination (d*) parameters, with two flags
     * marking the source, to the alighting detail deep link. The click is reported to the
     * auto-track helper exactly once on every path: after navigating, when the station data is
     * missing, or when the start station is not found.
     */
    private static void OnArrivalClick(View v) {
        HRStationsResponse hrStationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
        if (hrStationsResponse != null) {
            AlightingReminderManager alightingReminderManager = AlightingReminderManager.getInstance();
            // If the start id does not resolve, the tap only gets tracked and no screen opens.
            HRStation station = hrStationsResponse.getStation(alightingReminderManager.getStartStationId());
            if (station == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            PoiItem startStationPoiItem = PoiItem.of(station);
            PoiItem endStationPoiItem = PoiItem.of(hrStationsResponse.getStation(alightingReminderManager.getEndStationId()));
            HashMap<String, Object> params = new HashMap<>();
            params.put("oType", startStationPoiItem.getTypeName());
            params.put("oValue", startStationPoiItem.getId());
            params.put("oLabel", startStationPoiItem.getName());
            params.put("dType", endStationPoiItem.getTypeName());
            params.put("dValue", endStationPoiItem.getId());
            params.put("dLabel", endStationPoiItem.getName());
            params.put("oLabelEN", startStationPoiItem.getNameEnglish());
            params.put("oLabelTC", startStationPoiItem.getNameChinese());
            params.put("dLabelEN", endStationPoiItem.getNameEnglish());
            params.put("dLabelTC", endStationPoiItem.getNameChinese());
            params.put("oLabelFull", startStationPoiItem.getFullName());
            params.put("dLabelFull", endStationPoiItem.getFullName());
            params.put("isFromHomeAl", true);
            params.put("isComeFromAlighting", true);
            // The current activity is taken from the application at tap time rather than from this
            // view's context.
            DeepLinkHandler.getInstance().goToFunction(MTRMobileApplication.getCurrentActivity(), ShortcutMenuManager.MenuItemType.ALIGHTING_REMINDER_TTP_DETAIL, params);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Restyles one slot for the current trip progress. currentViewIndex is the list entry the slot
     * shows, currentAlertIndex is the active entry, and position is the slot's place in the bar (0
     * to 2), which decides where end gradients go. The method takes one of three paths: the entry
     * is before the active one, it is the active one (split into Arrive and Depart), or it comes
     * after. After that, the first and last entries of the list get their outer line hidden. If
     * the entry index is out of range or there is no alert info, nothing changes.
     */
    private void bindAlertItem(View alert, int currentViewIndex, int currentAlertIndex, int position, TransitState state, boolean isOnlyUpline) {
        ReminderConfig alertInfo = null;
        if (alert == null) {
            return;
        }

        Log.e("acccsdf", currentViewIndex + "--->" + currentAlertIndex + "--->" + state.name() + "---" + position + "---" + "0");

        if (AlightingReminderManager.getInstance().getAlertInfoList() != null &&
                AlightingReminderManager.getInstance().getAlertInfoList().size() > currentViewIndex &&
                currentViewIndex >= 0){
            alertInfo = AlightingReminderManager.getInstance().getAlertInfoList().get(currentViewIndex);
        }

        // An entry with message type 69 is swapped for the manager's current alert info when the
        // detected station id is 70. From here on the headers and name come from that alert.
        if (alertInfo != null && alertInfo.getMessageType() == 69 && AlightingReminderManager.getInstance().getDetectedStationId() == 70) {
            alertInfo = AlightingReminderManager.getInstance().getCurrentAlertInfo();
        }

        if (alertInfo == null){
            return;
        }

        // Raw table read under two differently cased keys, "UpLine" and "downLine". Each value is
        // either a line code for getLineColor or "sp", which selects the special-platform line
        // with a walking icon.
        Hashtable headers;
        headers = alertInfo.getHeaders();

        // The default label is the station whose id is the alert's message type written as a
        // string. It stays null if the station data or the station is missing.
        String messageEnglish = null;
        String messageChinese = null;
        if (stationsResponse != null) {
            HRStation station = stationsResponse.getStation(String.valueOf(alertInfo.getMessageType()));
            if (station != null) {
                messageEnglish = station.getNameEN();
                messageChinese = station.getNameTC();
            }
        }

        ImageView iv_leftLine = alert.findViewById(R.id.iv_leftLine);
        ImageView iv_rightLine = alert.findViewById(R.id.iv_rightLine);
        ImageView iv_arrivalPoint = alert.findViewById(R.id.iv_arrivalPoint_HighLight);
        FrameLayout fl_arrivalLayout = alert.findViewById(R.id.fl_arrivalLayout);
        ImageView iv_depart_sign_left = alert.findViewById(R.id.iv_depart_sign_left);
        ImageView iv_depart_sign_right = alert.findViewById(R.id.iv_depart_sign_right);
        TextView tv = alert.findViewById(R.id.tv_StationName_Zh);

        // Entry already passed: both lines use the close-line colour, with gradients only on the
        // bar's outer ends. An "sp" header instead gives a 3 dp special line plus a walking icon,
        // and all arrival and departure marks are cleared.
        if (currentViewIndex < currentAlertIndex) {
            // 處理 leftLine 和 rightLine
            if (iv_leftLine != null) {
                // 判斷 upLine（左側線條）
                alert.findViewById(R.id.iv_walk_left).setVisibility(View.GONE);
                if (position == 0) {
                    iv_leftLine.setBackgroundDrawable(createGradient(getContext().getColor(R.color.close_line_color),true));
                }else{
                    iv_leftLine.setBackgroundColor(getContext().getColor(R.color.close_line_color));
                }
                if (headers != null && headers.get("UpLine") != null && ((String) headers.get("UpLine")).equals("sp")) {
                    // The height is set before the drawable, so the special line is drawn 3 dp
                    // tall. Both changes are made through the slot's own layout params.
                    setLineHeight(iv_leftLine, 3);
                    iv_leftLine.setBackgroundResource(R.drawable.arr_sp_line);
                    alert.findViewById(R.id.iv_walk_left).setVisibility(View.VISIBLE);
                }
            }

            // 判斷 downLine（右側線條）
            if (iv_rightLine != null) {
                alert.findViewById(R.id.iv_walk_right).setVisibility(View.GONE);
                if (position == 2) {
                    iv_rightLine.setBackgroundDrawable(createGradient(getContext().getColor(R.color.close_line_color), false));
                }else{
                    iv_rightLine.setBackgroundColor(getContext().getColor(R.color.close_line_color));
                }
                if (headers != null && headers.get("downLine") != null && ((String) headers.get("downLine")).equals("sp")) {
                    setLineHeight(iv_rightLine, 3);
                    iv_rightLine.setBackgroundResource(R.drawable.arr_sp_line);
                    alert.findViewById(R.id.iv_walk_right).setVisibility(View.VISIBLE);
                }
            }

            // 停止 iv_arrivalPoint 抖动
            if (iv_arrivalPoint != null) {
                // Clearing both the pending and the running animation removes any pulse left from
                // a time when this entry was active.
                iv_arrivalPoint.setAnimation(null);
                iv_arrivalPoint.clearAnimation();
            }

            if (fl_arrivalLayout != null) fl_arrivalLayout.setVisibility(View.GONE);

            if (iv_depart_sign_left != null) {
                iv_depart_sign_left.setVisibility(View.GONE);

                // 停止动画
                iv_depart_sign_left.setAnimation(null);
                iv_depart_sign_left.clearAnimation();
            }

            if (iv_depart_sign_right != null) iv_depart_sign_right.setVisibility(View.GONE);

            // Up & down / 隔牆
            if (currentViewIndex != 0 &&
                    currentViewIndex != AlightingReminderManager.getInstance().getAlertInfoList().size() - 1 &&
                    (alertInfo.getMessageType() == 69 || alertInfo.getMessageType() == 70) &&
                    firstStation != null && secondStation != null) {

                messageEnglish = firstStation.getNameEN() + " / " + secondStation.getNameEN();
                messageChinese = firstStation.getNameTC() + " / " + secondStation.getNameTC();
            }

            if (tv != null) {
                tv.setText(LanguageManager.isEnglish() ? messageEnglish : messageChinese);
            }
        } else if (currentViewIndex == currentAlertIndex) {
            // Arriving: the left line is in the close-line colour, while the right line keeps the
            // downLine colour of the track still ahead. The arrival point pulses and the arrival
            // layout is shown.
            if (state == TransitState.Arrive) {
                if (iv_leftLine != null) {
                    alert.findViewById(R.id.iv_walk_left).setVisibility(View.GONE);
                    if (position == 0) {
                        iv_leftLine.setBackgroundDrawable(createGradient(getContext().getColor(R.color.close_line_color),true));
                    }else{
                        iv_leftLine.setBackgroundColor(getContext().getColor(R.color.close_line_color));
                    }
                    if (headers != null && headers.get("UpLine") != null && ((String) headers.get("UpLine")).equals("sp")) {
                        setLineHeight(iv_leftLine, 3);
                        iv_leftLine.setBackgroundResource(R.drawable.arr_sp_line);
                        alert.findViewById(R.id.iv_walk_left).setVisibility(View.VISIBLE);
                    }
                }

                if (iv_rightLine != null) {
                    alert.findViewById(R.id.iv_walk_right).setVisibility(View.GONE);
                    // Looked up once here. A missing header gives null, which getLineColor turns
                    // into a transparent line.
                    String downLine = headers != null ? (String) headers.get("downLine") : null;
                    if (position == 2) {
                        iv_rightLine.setBackgroundDrawable(createGradient(getLineColor(downLine), false));
                    }else{
                        iv_rightLine.setBackgroundColor(getLineColor(downLine));
                    }
                    if ("sp".equals(downLine)) {
                        setLineHeight(iv_rightLine, 3);
                        iv_rightLine.setBackgroundResource(R.drawable.arr_sp_line);
                        alert.findViewById(R.id.iv_walk_right).setVisibility(View.VISIBLE);
                    }
                }

                if (iv_arrivalPoint != null) {
                    // 启动抖动动画
                    startPulse(iv_arrivalPoint);
                }

                if (fl_arrivalLayout != null) fl_arrivalLayout.setVisibility(View.VISIBLE);
                if (iv_depart_sign_left != null) {
                    // 停止动画
                    iv_depart_sign_left.setVisibility(View.GONE);
                    iv_depart_sign_left.setAnimation(null);
                    iv_depart_sign_left.clearAnimation();
                }
                if (iv_depart_sign_right != null) iv_depart_sign_right.setVisibility(View.GONE);

                // Up & down / 隔牆
                if (currentViewIndex != 0 &&
                        currentViewIndex != AlightingReminderManager.getInstance().getAlertInfoList().size() - 1 &&
                        (alertInfo.getMessageType() == 69 || alertInfo.getMessageType() == 70)) {

                    if (alertInfo.getMessageType() == 69) {
                        if (firstStation != null && secondStation != null) {
                            messageEnglish = "<font color='#000000'>" + firstStation.getNameEN() + "</font> " +
                                    "<font color='#000000'>/ " + secondStation.getNameEN() + "</font>";
                            messageChinese = "<font color='#000000'>" + firstStation.getNameTC() + "</font> " +
                                    "<font color='#000000'>/ " + secondStation.getNameTC() + "</font>";
                        }
                    } else {
                        if (firstStation != null && secondStation != null) {
                            messageEnglish = "<font color='#000000'>" + firstStation.getNameEN() + " /</font> " +
                                    "<font color='#000000'>" + secondStation.getNameEN() + "</font>";
                            messageChinese = "<font color='#000000'>" + firstStation.getNameTC() + " /</font> " +
                                    "<font color='#000000'>" + secondStation.getNameTC() + "</font>";
                        }
                    }

                    if (tv != null) {
                        String htmlMessage = LanguageManager.isEnglish() ? messageEnglish : messageChinese;
                        // A null label becomes an empty string so that Html.fromHtml is never
                        // given null.
                        tv.setText(htmlMessage != null ? Html.fromHtml(htmlMessage) : "");
                    }
                } else {
                    // Any other active entry shows its own name in black.
                    if (tv != null) {
                        tv.setText(LanguageManager.isEnglish() ? messageEnglish : messageChinese);
                        tv.setTextColor(Color.BLACK);
                    }
                }
            } else if (state == TransitState.Depart) {
                Log.e("cffdsfsds", currentAlertIndex + "---" + currentViewIndex + "----" + state + "---" + iv_leftLine);

                if (iv_leftLine != null) {
                    alert.findViewById(R.id.iv_walk_left).setVisibility(View.GONE);
                    if (position == 0) {
                        iv_leftLine.setBackgroundColor(getContext().getColor(R.color.close_line_color));
                    }else{
                        iv_leftLine.setBackgroundColor(getContext().getColor(R.color.close_line_color));
                    }
                    if (headers != null && headers.get("UpLine") != null && ((String) headers.get("UpLine")).equals("sp")) {
                        setLineHeight(iv_leftLine, 3);
                        iv_leftLine.setBackgroundResource(R.drawable.arr_sp_line);
                        alert.findViewById(R.id.iv_walk_left).setVisibility(View.VISIBLE);
                    }
                }

                if (iv_rightLine != null) {
                    alert.findViewById(R.id.iv_walk_right).setVisibility(View.GONE);
                    if (position == 2) {
                        iv_rightLine.setBackgroundColor(getContext().getColor(R.color.close_line_color));
                    }else{
                        iv_rightLine.setBackgroundColor(getContext().getColor(R.color.close_line_color));
                    }
                    if (headers != null && headers.get("downLine") != null && ((String) headers.get("downLine")).equals("sp")) {
                        setLineHeight(iv_rightLine, 3);
                        iv_rightLine.setBackgroundResource(R.drawable.arr_sp_line);
                        alert.findViewById(R.id.iv_walk_right).setVisibility(View.VISIBLE);
                    }
                }

                if (iv_arrivalPoint != null) {
                    // 停止动画
                    iv_arrivalPoint.setAnimation(null);
                    iv_arrivalPoint.clearAnimation();
                }

                if (fl_arrivalLayout != null) fl_arrivalLayout.setVisibility(View.GONE);

                if (iv_depart_sign_left != null) {
                    // 停止动画
                    iv_depart_sign_left.setVisibility(View.GONE);
                    iv_depart_sign_left.setAnimation(null);
                    iv_depart_sign_left.clearAnimation();
                }

                if (iv_depart_sign_right != null) {
                    // The right departure sign shows unless the trip is upline only or the
                    // downLine code counts as a special platform for the manager. A missing header
                    // is passed as an empty string. When the sign shows, the right line is
                    // repainted in the close-line colour.
                    boolean shouldShowRightSign = !isOnlyUpline && ((!AlightingReminderManager.isSpecialPlatform(headers != null && headers.get("downLine") != null ? (String) headers.get("downLine") : "")));
                    iv_depart_sign_right.setVisibility(shouldShowRightSign ? View.VISIBLE : View.GONE);
                    if (shouldShowRightSign) {
                        iv_rightLine.setBackgroundColor(getContext().getColor(R.color.close_line_color));
                    }
                }

                // Up & down / 隔牆
                if (currentViewIndex != 0 &&
                        currentViewIndex != AlightingReminderManager.getInstance().getAlertInfoList().size() - 1 &&
                        (alertInfo.getMessageType() == 69 || alertInfo.getMessageType() == 70) &&
                        firstStation != null && secondStation != null) {

                    messageEnglish = firstStation.getNameEN() + " / " + secondStation.getNameEN();
                    messageChinese = firstStation.getNameTC() + " / " + secondStation.getNameTC();
                }

                if (tv != null) {
                    tv.setText(LanguageManager.isEnglish() ? messageEnglish : messageChinese);
                    // The departed active entry's name is drawn in grey, unlike the black used in
                    // the other branches.
                    tv.setTextColor(getContext().getColor(R.color.gray6f));
                }
            }
        } else {
            // 處理 leftLine 和 rightLine
            if (iv_leftLine != null) {
                if (headers == null) {
                    logBuffer += "currentIndex(value: " + currentViewIndex + ")" +
                            " > currentAlertIndex(value: " + currentAlertIndex + ")" +
                            " in setting iv_leftLine: data == null\n";
                } else {
                    // 判斷 upLine（左側線條）
                    if (headers.get("UpLine") != null && ((String) headers.get("UpLine")).equals("sp")) {
                        setLineHeight(iv_leftLine, 3);
                        iv_leftLine.setBackgroundResource(R.drawable.arr_sp_line);
                    } else {
                        // In slot 0 the left gradient uses the close-line colour once the state is
                        // Depart, and the UpLine colour otherwise.
                        if (position == 0) {
                            if(state == TransitState.Depart){
                                iv_leftLine.setBackgroundDrawable(createGradient(getContext().getColor(R.color.close_line_color),true));
                            }else{
                                iv_leftLine.setBackgroundDrawable(createGradient(getLineColor((String) headers.get("UpLine")),true));
                            }
                        }else{
                            iv_leftLine.setBackgroundColor(getLineColor((String) headers.get("UpLine")));
                            // During Depart, the entry right after the active one gets a
                            // close-line left line, and later entries keep the UpLine colour. For
                            // example, with active index 2, entry 3 turns to the close-line colour
                            // and entry 4 does not.
                            if (state == TransitState.Depart && currentViewIndex == currentAlertIndex + 1) {
                                iv_leftLine.setBackgroundColor(getContext().getColor(R.color.close_line_color));
                            }else{
                                iv_leftLine.setBackgroundColor(getLineColor((String) headers.get("UpLine")));
                            }
                        }
                    }
                }
            }

            if (iv_rightLine != null) {
                if (headers == null) {
                    logBuffer += "currentIndex(value: " + currentViewIndex + ")" +
                            " > currentAlertIndex(value: " + currentAlertIndex + ")" +
                            " in setting iv_rightLine: data == null\n";
                } else {
                    // 判斷 downLine（右側線條）
                    if (headers.get("downLine") != null && ((String) headers.get("downLine")).equals("sp")) {
                        setLineHeight(iv_rightLine, 3);
                        iv_rightLine.setBackgroundResource(R.drawable.arr_sp_line);
                    } else {
                        if (position == 2) {
                            iv_rightLine.setBackgroundDrawable(createGradient(getLineColor((String) headers.get("downLine")), false));
                        }else{
                            iv_rightLine.setBackgroundColor(getLineColor((String) headers.get("downLine")));
                        }
                    }
                }
            }

            if (iv_arrivalPoint != null) {
                // 停止动画
                iv_arrivalPoint.setAnimation(null);
                iv_arrivalPoint.clearAnimation();
            }

            if (fl_arrivalLayout != null) fl_arrivalLayout.setVisibility(View.GONE);

            if (iv_depart_sign_left != null) {
                // Special-platform check on the UpLine code, with "" used when the header is
                // missing.
                boolean isSpePlatform = AlightingReminderManager.isSpecialPlatform(headers != null && headers.get("UpLine") != null ?
                        (String) headers.get("UpLine") : "");
                // The left departure sign appears only on the entry right after the active one
                // (for example entry 3 when the active index is 2), in Depart, when the trip is
                // not upline only and the platform is not special. The left line then becomes an
                // UpLine-coloured gradient and the sign's frame animation starts.
                if (currentViewIndex == currentAlertIndex + 1 &&
                        state == TransitState.Depart && !isOnlyUpline && !isSpePlatform) {
                    iv_depart_sign_left.setVisibility(View.VISIBLE);

                    iv_leftLine.setBackgroundDrawable(createGradient(getLineColor((String) headers.get("UpLine")), true));

                    // 启动动画
                    startIconAnimation(iv_depart_sign_left);
                } else {
                    iv_depart_sign_left.setVisibility(View.GONE);

                    // 停止动画
                    iv_depart_sign_left.setAnimation(null);
                    iv_depart_sign_left.clearAnimation();
                }
            }

            if (iv_depart_sign_right != null) iv_depart_sign_right.setVisibility(View.GONE);

            // Up & down / 隔牆
            if (currentViewIndex != 0 &&
                    currentViewIndex != AlightingReminderManager.getInstance().getAlertInfoList().size() - 1 &&
                    (alertInfo.getMessageType() == 69 || alertInfo.getMessageType() == 70) &&
                    firstStation != null && secondStation != null) {

                messageEnglish = firstStation.getNameEN() + " / " + secondStation.getNameEN();
                messageChinese = firstStation.getNameTC() + " / " + secondStation.getNameTC();
            }

            if (tv != null) {
                tv.setText(LanguageManager.isEnglish() ? messageEnglish : messageChinese);
                tv.setTextColor(Color.BLACK);
            }
        }

        // Runs after the three paths, so it overrides them. The first list entry has no incoming
        // segment, so its left line and sign are hidden. INVISIBLE keeps their space, so the slot
        // widths stay aligned.
        if(currentViewIndex == 0) {
            if (iv_depart_sign_left != null) {
                iv_depart_sign_left.setVisibility(View.INVISIBLE);

                // 停止动画
                iv_depart_sign_left.setAnimation(null);
                iv_depart_sign_left.clearAnimation();
            }

            if (iv_leftLine != null) {
                iv_leftLine.setVisibility(View.INVISIBLE);
            }
        }

        // The list is known to be non-null here because alertInfo came from it. The last entry
        // hides its right line, right sign and walking icon the same way.
        if(currentViewIndex == AlightingReminderManager.getInstance().getAlertInfoList().size() - 1) {
            if (iv_depart_sign_right != null) iv_depart_sign_right.setVisibility(View.INVISIBLE);

            if(iv_rightLine != null){
                iv_rightLine.setVisibility(View.INVISIBLE);
                alert.findViewById(R.id.iv_walk_right).setVisibility(View.GONE);
            }

        }
    }

    /**
     * Sets the view's height in pixels from a dp value through MtrUtils.dpToPx. The view must
     * already have layout params, which inflated slot children do.
     */
    private void setLineHeight(View view, int dp){
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = MtrUtils.dpToPx(dp);
        view.setLayoutParams(layoutParams);
    }

    // 雙車站顯示邏輯
    private void bindTwoStations() {
        stationOneV2 = findViewById(R.id.alighting_reminder_station_one_v2);
        stationTwoV2 = findViewById(R.id.alighting_reminder_station_two_v2);
        ArrayList<ReminderConfig> alertInfoList = AlightingReminderManager.getInstance().getAlertInfoList();
        if(alertInfoList != null){
            currentIndex = AlightingReminderManager.getInstance().getCurrentIndex();
            if(currentIndex == -1){
                currentIndex = 0;
                AlightingReminderManager.getInstance().setCurrentIndex(currentIndex);
            }
            // Slot 0 shows entry currentIndex, and slot 1 shows currentIndex + 1 only if the list
            // reaches that far. For example, with size 2 and index 0, both slots get bound.
            if(alertInfoList.size() > currentIndex && alertInfoList.get(currentIndex) != null){
                if (stationOneV2 != null){
                    stationOneV2.setVisibility(View.VISIBLE);
                    bindStationView(0, currentIndex, stationOneV2, alertInfoList.get(currentIndex));
                }
            }

            if(alertInfoList.size() > currentIndex + 1 && alertInfoList.get(currentIndex + 1) != null){
                if (stationTwoV2 != null){
                    stationTwoV2.setVisibility(View.VISIBLE);
                    bindStationView(1,currentIndex + 1, stationTwoV2, alertInfoList.get(currentIndex + 1));
                }
            }
        }
    }

    // 三車站顯示邏輯
    private void bindThreeStations() {
        stationOne = findViewById(R.id.alighting_reminder_station_one);
        stationTwo = findViewById(R.id.alighting_reminder_station_two);
        stationThree = findViewById(R.id.alighting_reminder_station_three);
        ArrayList<ReminderConfig> alertInfoList = AlightingReminderManager.getInstance().getAlertInfoList();

        if(alertInfoList != null){
            currentIndex = AlightingReminderManager.getInstance().getCurrentIndex();
            if(currentIndex == -1){
                currentIndex = 0;
                AlightingReminderManager.getInstance().setCurrentIndex(currentIndex);
            }
            if(alertInfoList.size() > currentIndex &&
                    alertInfoList.get(currentIndex) != null && stationOne != null){
                stationOne.setVisibility(View.VISIBLE);
                bindStationView(0, currentIndex, stationOne, alertInfoList.get(currentIndex));
            }

            if(alertInfoList.size() > currentIndex+1 &&
                    alertInfoList.get(currentIndex+1) != null && stationTwo != null){
                stationTwo.setVisibility(View.VISIBLE);
                bindStationView(1,currentIndex+1, stationTwo, alertInfoList.get(currentIndex+1));
            }

            if(alertInfoList.size() > currentIndex+2 &&
                    alertInfoList.get(currentIndex+2) != null && stationThree != null){
                stationThree.setVisibility(View.VISIBLE);
                bindStationView(2,currentIndex+2, stationThree, alertInfoList.get(currentIndex+2));
            }
        }
    }

    /**
     * Marks both bars and all five slot containers as grouped and decorative for accessibility,
     * whichever bar is shown. bindStationView then exposes each slot's name text again.
     */
    private void resetViewStates() {
        AccessibilityUtils.setGroupedForAccessibility(findViewById(R.id.ll_arr_bar), true);
        AccessibilityUtils.setDecorative(findViewById(R.id.ll_arr_bar), true);

        AccessibilityUtils.setGroupedForAccessibility(findViewById(R.id.alighting_reminder_station_one), true);
        AccessibilityUtils.setDecorative(findViewById(R.id.alighting_reminder_station_one), true);

        AccessibilityUtils.setGroupedForAccessibility(findViewById(R.id.alighting_reminder_station_two), true);
        AccessibilityUtils.setDecorative(findViewById(R.id.alighting_reminder_station_two), true);

        AccessibilityUtils.setGroupedForAccessibility(findViewById(R.id.alighting_reminder_station_three), true);
        AccessibilityUtils.setDecorative(findViewById(R.id.alighting_reminder_station_three), true);

        AccessibilityUtils.setGroupedForAccessibility(findViewById(R.id.ll_arr_bar_v2), true);
        AccessibilityUtils.setDecorative(findViewById(R.id.ll_arr_bar_v2), true);

        AccessibilityUtils.setGroupedForAccessibility(findViewById(R.id.alighting_reminder_station_one_v2), true);
        AccessibilityUtils.setDecorative(findViewById(R.id.alighting_reminder_station_one_v2), true);

        AccessibilityUtils.setGroupedForAccessibility(findViewById(R.id.alighting_reminder_station_two_v2), true);
        AccessibilityUtils.setDecorative(findViewById(R.id.alighting_reminder_station_two_v2), true);
    }


    /**
     * One 500 ms vibration at default strength. It uses VibrationEffect on API 26 and above and
     * the older duration-only call below that, and does nothing if the service is missing.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(500);
            }
        }
    }

    /**
     * Starts the view's background frame animation. A background that is not an AnimationDrawable,
     * including null, fails the instanceof check and is left alone. The departure sign only
     * animates if its layout gives it an animated background.
     */
    public void startIconAnimation(ImageView iconView) {
        if (iconView.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) iconView.getBackground();
            if (animationDrawable != null) {
                animationDrawable.start();
            }
        }
    }

    /**
     * Shows an error status. It vibrates only when the new text differs from what is shown, and an
     * empty message leaves the text and icon unchanged. If the left icon exists, it is always
     * switched to the error icon, with black text.
     */
    public void showErrorStatus(String message) {
        if(statusText != null && !TextUtils.isEmpty(message)){
            if (!statusText.getText().equals(message)) {
                vibrate();
            }
            AlertIconUtils.Companion.setAlertIcon(message, arrIcon);
            statusText.setText(message);
        }
        if(leftIcon != null){
            leftIcon.setImageDrawable(getResources().getDrawable(R.drawable.ar_icon_wrong_2));
            if(statusText != null) statusText.setTextColor(getContext().getColor(R.color.black));
        }
    }

    /**
     * Gives callers the stop layout cached in initViews.
     */
    public LinearLayout getStopLl() {
        return stop;
    }


    // 狀態日誌記錄（每次更新都會追加）
    private String logBuffer;

    /**
     * Restyles the visible slots for the active entry and state. It uses the same more-than-two
     * threshold as refreshLayout, so it writes to the bar that refreshLayout made visible, passing
     * currentIndex plus the slot offset along with the slot position. Both paths end by adding a
     * separator and writing the buffer to AlightingLog.
     */
    public void updateAlert(int currentAlertIndex, TransitState state, boolean isOnlyUpline) {
        logBuffer += String.format("value: childIndex = %s\n", String.valueOf(currentAlertIndex));
        logBuffer += String.format("state: %s\n", AlightingReminderManager.getInstance().stateToString(state));

        if (AlightingReminderManager.getInstance().getAlertInfoList() != null) {
            Log.e("fcccsdsds", (AlightingReminderManager.getInstance().getAlertInfoList().size() > 2) +  "---" + stationOne + "--" + stationTwo + "---" + stationThree);
            if(AlightingReminderManager.getInstance().getAlertInfoList().size() > 2){
                if (stationOne != null) {
                    bindAlertItem(stationOne, currentIndex, currentAlertIndex, 0, state, isOnlyUpline);
                }

                if (stationTwo != null) {
                    bindAlertItem(stationTwo, currentIndex + 1, currentAlertIndex, 1, state, isOnlyUpline);
                }

                if (stationThree != null) {
                    bindAlertItem(stationThree, currentIndex + 2, currentAlertIndex, 2, state, isOnlyUpline);
                }
            } else {
                if (stationOneV2 != null) {
                    bindAlertItem(stationOneV2, currentIndex, currentAlertIndex, 0, state, isOnlyUpline);
                }

                if (stationTwoV2 != null) {
                    bindAlertItem(stationTwoV2, currentIndex + 1, currentAlertIndex, 1, state, isOnlyUpline);
                }
            }
            logBuffer += "========================================\n";
            AlightingLog.log(MTRMobileApplication.getInstance().getApplicationContext(), logBuffer);
        } else {
            logBuffer += "AlightingReminderManager.getManager().getAlertInfoList() == null\n";
            logBuffer += "========================================\n";
            AlightingLog.log(MTRMobileApplication.getInstance().getApplicationContext(), logBuffer);
        }
    }

    /**
     * Plain binding of one slot with no trip progress shown. It sets the name from the station
     * whose id is the message type, colours the lines from the headers, and clears the pulse,
     * arrival layout and both departure signs. Lines are only touched when the headers and both
     * line views are present.
     */
    public void bindStationView(int position, int currentViewIndex, View stationView, ReminderConfig alertInfo) {
        if (stationView == null || alertInfo == null) return;

        Log.e("acccsdg", position + "----" + currentViewIndex + "---");

        ImageView iv_leftLine = stationView.findViewById(R.id.iv_leftLine);
        ImageView iv_rightLine = stationView.findViewById(R.id.iv_rightLine);
        ImageView iv_arrivalPoint = stationView.findViewById(R.id.iv_arrivalPoint_HighLight);
        FrameLayout fl_arrivalLayout = stationView.findViewById(R.id.fl_arrivalLayout);

        ImageView iv_depart_sign_left = stationView.findViewById(R.id.iv_depart_sign_left);
        ImageView iv_depart_sign_right = stationView.findViewById(R.id.iv_depart_sign_right);
        TextView tv = stationView.findViewById(R.id.tv_StationName_Zh);

        int messageType = alertInfo.getMessageType();
        Hashtable headers = alertInfo.getHeaders();
        if (tv != null) {
            String stationName = "";
            if (stationsResponse != null) {
                HRStation station = stationsResponse.getStation(String.valueOf(messageType));
                if (station != null) {
                    stationName = LanguageManager.isEnglish() ? station.getNameEN() : station.getNameTC();
                }
            }
            tv.setText(stationName);
        }

        // The first list entry hides its left line and the last entry hides its right line. Other
        // entries use "sp" for the 3 dp special line with a walking icon, or the line colour, with
        // a gradient on the bar's outer ends (position 0 left, position 2 right).
        if (headers != null && iv_leftLine != null && iv_rightLine != null) {
            // 设置线条可见性和颜色
            if (currentViewIndex != 0) {
                iv_leftLine.setVisibility(View.VISIBLE);
                if (headers.get("UpLine") != null && ((String) headers.get("UpLine")).equals("sp")) {
                    setLineHeight(iv_leftLine, 3);
                    iv_leftLine.setBackgroundResource(R.drawable.arr_sp_line);
                    stationView.findViewById(R.id.iv_walk_left).setVisibility(View.VISIBLE);
                } else {
                    stationView.findViewById(R.id.iv_walk_left).setVisibility(View.GONE);
                    if (position == 0) {
                        iv_leftLine.setBackgroundDrawable(createGradient(getLineColor((String) headers.get("UpLine")),true));
                    }else{
                        iv_leftLine.setBackgroundColor(getLineColor((String) headers.get("UpLine")));
                    }
                }
            } else {
                iv_leftLine.setVisibility(View.INVISIBLE);
            }

            // The list size is read again from the manager. The list is non-null here because
            // every caller took the alert from it.
            if (currentViewIndex != AlightingReminderManager.getInstance().getAlertInfoList().size() - 1) {
                iv_rightLine.setVisibility(View.VISIBLE);
                if (headers.get("downLine") != null && ((String) headers.get("downLine")).equals("sp")) {
                    setLineHeight(iv_rightLine, 3);
                    iv_rightLine.setBackgroundResource(R.drawable.arr_sp_line);
                    stationView.findViewById(R.id.iv_walk_right).setVisibility(View.VISIBLE);
                } else {
                    stationView.findViewById(R.id.iv_walk_right).setVisibility(View.GONE);
                    if (position == 2) {
                        iv_rightLine.setBackgroundDrawable(createGradient(getLineColor((String) headers.get("downLine")),false));
                    }else{
                        iv_rightLine.setBackgroundColor(getLineColor((String) headers.get("downLine")));
                    }
                }
            } else {
                iv_rightLine.setVisibility(View.INVISIBLE);
            }
        }

        // 重置所有特殊效果
        if (iv_arrivalPoint != null) {
            iv_arrivalPoint.setAnimation(null);
            iv_arrivalPoint.clearAnimation();
        }

        if (fl_arrivalLayout != null) fl_arrivalLayout.setVisibility(View.GONE);
        if (iv_depart_sign_right != null) iv_depart_sign_right.setVisibility(View.GONE);

        if (iv_depart_sign_left != null) {
            iv_depart_sign_left.setVisibility(View.GONE);
            iv_depart_sign_left.setAnimation(null);
            iv_depart_sign_left.clearAnimation();
        }

        // Decorations are hidden from accessibility services and the station name is exposed as
        // normal text, which undoes the decorative flag that resetViewStates set on the container.
        AccessibilityUtils.setDecorative(iv_leftLine, true);
        AccessibilityUtils.setDecorative(iv_rightLine, true);
        AccessibilityUtils.setDecorative(iv_arrivalPoint, true);
        AccessibilityUtils.setDecorative(fl_arrivalLayout, true);
        AccessibilityUtils.setDecorative(iv_depart_sign_left, true);
        AccessibilityUtils.setDecorative(iv_depart_sign_right, true);
        AccessibilityUtils.setDecorative(tv, false);
        AccessibilityUtils.setRole(tv,
                AccessibilityUtils.AccessibilityRole.NORMAL,
                context);
    }

    /**
     * Chooses and fills a bar for the current alert list, and does nothing while the list is null.
     * For example, a size of 2 gives the two-slot bar and a size of 3 gives the three-slot bar.
     * Call it before updateAlert, because it sets currentIndex.
     */
    public void refreshLayout() {
        if (AlightingReminderManager.getInstance().getAlertInfoList() == null) return;

        // 当车站数量大于2时显示三站点UI
        boolean threeStation = AlightingReminderManager.getInstance().getAlertInfoList().size() > 2;

        arrBar = findViewById(R.id.ll_arr_bar);
        arrBarV2 = findViewById(R.id.ll_arr_bar_v2);

        // Accessibility flags are reset first, so the bind calls below can re-expose the name
        // texts.
        resetViewStates();

        if (arrBarV2 != null) {
            arrBarV2.setVisibility(threeStation ? GONE : VISIBLE);
        }

        if (arrBar != null) {
            arrBar.setVisibility(threeStation ? VISIBLE : GONE);
        }

        if (threeStation) {
            bindThreeStations();
        } else {
            bindTwoStations();
        }
    }

    /**
     * Sets the status line and left icon. An empty message is replaced by the manager's localized
     * message. Vibration needs low battery and a change of text, and only happens in the first
     * three branches: empty message, arrived at destination, or message from leaving. A plain
     * message never vibrates.
     */
    public void setStatusText(String message, boolean isFromLeaveMessage, boolean isCharging, boolean isLowBattery) {

        if (TextUtils.isEmpty(message)) {
            message = AlightingReminderManager.getInstance().getLocalizedMessage();
            if(statusText != null){
                if (isLowBattery && !statusText.getText().equals(message)) {
                    vibrate(); // 触发震动
                }
                statusText.setText(message);
                AlertIconUtils.Companion.setAlertIcon(message, arrIcon);
            }
        } else if (AlightingReminderManager.getInstance().isArrivedDestination()) {
            if(statusText != null){
                if (isLowBattery && !statusText.getText().equals(message)) {
                    vibrate(); // 触发震动
                }
                statusText.setText(message);
                AlertIconUtils.Companion.setAlertIcon(message, arrIcon);
            }
        } else if (isFromLeaveMessage) {
            if(statusText != null){
                if (isLowBattery && !statusText.getText().equals(message)) {
                    vibrate(); // 触发震动
                }
                statusText.setText(message);
                AlertIconUtils.Companion.setAlertIcon(message, arrIcon);
            }
        } else {
            if(statusText != null){
                statusText.setText(message);
                AlertIconUtils.Companion.setAlertIcon(message, arrIcon);
            }
        }

        // While charging, any running left-icon animation stops and the error icon with black text
        // is shown.
        if (leftIcon != null) {
            if (isCharging) {
                // 停止左图标动画
                if (leftIcon.getDrawable() != null &&
                        leftIcon.getDrawable() instanceof AnimationDrawable) {
                    ((AnimationDrawable) leftIcon.getDrawable()).stop();
                }

                leftIcon.setImageDrawable(getResources().getDrawable(R.drawable.ar_icon_wrong_2));
                if (statusText != null) statusText.setTextColor(getContext().getColor(R.color.black));
            } else {
                // Otherwise the animated blue bell is shown and started, except for the
                // move-away-from-door message in the current language, which gets a static navy
                // alert icon.
                if(!message.equals(AlightingMessages.getMoveAwayFromDoorMessage(MtrUtils.isEnglish()))){
                    leftIcon.setImageDrawable(getResources().getDrawable(R.drawable.arr_blue_bell_anim));
                    // 检查图标是否是动画资源并启动
                    if (leftIcon.getDrawable() != null &&
                            leftIcon.getDrawable() instanceof AnimationDrawable) {
                        ((AnimationDrawable) leftIcon.getDrawable()).start();
                    }
                }else{
                    leftIcon.setImageDrawable(getResources().getDrawable(R.drawable.ar_icon_alert_navy_2));
                }
            }
        }
        // The status text is exposed to accessibility services as normal text.
        AccessibilityUtils.setDecorative(statusText, false);
        AccessibilityUtils.setRole(statusText,
                AccessibilityUtils.AccessibilityRole.NORMAL,
                context);
    }

    /**
     * Shows or hides getRootView(), the top of the view hierarchy this widget is attached to,
     * rather than only this widget.
     */
    public void setupARRView(boolean show) {
        if (show) {
            if (this.getRootView() != null) this.getRootView().setVisibility(VISIBLE);
        } else {
            if (this.getRootView() != null) this.getRootView().setVisibility(GONE);
        }
    }

    /**
     * Ignores an empty id. Otherwise it stores the id and looks the station up in freshly fetched
     * station data, not in the cached stationsResponse field.
     */
    public void setupNearByStationID(String stationID) {
        if (TextUtils.isEmpty(stationID)) return;
        nearbyStationId = stationID;

        HRStationsResponse stationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
        if (stationsResponse != null) {
            HRStation station = stationsResponse.getStation(stationID);
            if (station != null) {
                String nearbyStationNameTc = station.getNameTC();
                String nearbyStationNameEn = station.getNameEN();
            }
        }
    }

}
