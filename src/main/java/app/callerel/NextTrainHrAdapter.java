/*
 * Builds and draws a list of heavy-rail next-train rows for one station and schedule key. populate
 * turns the API response and the message configuration into an ordered list that mixes marker
 * strings with HeavyRailData objects. A marker is either a direction header or a message key, and
 * a HeavyRailData object is a train row. getView draws each entry by its type. Drawing keeps state
 * between calls: a header records the index of the row below it and the direction it shows, and
 * the first train row under a header reads both to decide on and place the passenger-load section.
 * So rows must be drawn after the header above them.
 */
package app.callerel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtrapi.Repository;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.MessageConfigResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainHRApiResponse;
import com.fenbetec.mtrmobile.nextTrain.widget.LSHighSpeedTrain;
import com.fenbetec.mtrmobile.nextTrain.widget.LSHighSpeedTrainEmpty;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.NextTrainStatusUtils;
import com.fenbetec.mtrmobile.v3.ui.map_info.widget.CircleTextView;

import app.format.DateFormatter;
import app.line.LineResources;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import utilV2.AccessibilityUtils;
import utilV2.LogUtil2;

/**
 * Each row view is inflated fresh on every getView call, so row content never depends on a
 * recycled view.
 */
public class NextTrainHrAdapter extends BaseAdapter {

    private Context context;
    boolean headerShown = false;
    /**
     * These hold the index just below the last UP or DOWN header drawn. UP/DOWN sets both to the
     * same index. Each stays 0 until a header has been drawn.
     */
    private int upHeaderPos = 0, downHeaderPos = 0;
    boolean carFieldShown = false;
    /**
     * Source of every configurable message and flag used below. It is used without null checks
     * outside populate's remind-message tests.
     */
    MessageConfigResponse staticMsgHolder;
    LSNextTrainHRApiResponse response;
    /**
     * Raw list of either String markers or HeavyRailData rows; getView branches on the runtime
     * type of each entry.
     */
    List items;
    /**
     * The schedule picked from the response data by scheduleKey. When the response has no data it
     * keeps whatever an earlier populate call set.
     */
    LSNextTrainHRApiResponse.HeavyRailSchedule schedule;
    LayoutInflater inflater;
    boolean combinedDirections, warningSuppressed;
    String stationCode, scheduleKey, lineCode;
    /**
     * Shared between getView calls: every string entry drawn overwrites it, and platformOffset
     * reads it.
     */
    String currentDirection = "";
    View placeholderView = null;


    /**
     * All flags and codes are stored before populate runs, because populate reads lineCode,
     * stationCode, scheduleKey, combinedDirections and warningSuppressed while building the list.
     */
    public NextTrainHrAdapter(Context context, MessageConfigResponse holder, LSNextTrainHRApiResponse response, boolean isCombinedDirections, boolean isWarningSuppressed, String lineCode, String stationCode, String scheduleKey) {
        this.context = context;
        this.combinedDirections = isCombinedDirections;
        this.warningSuppressed = isWarningSuppressed;
        this.lineCode = lineCode;
        this.stationCode = stationCode;
        this.scheduleKey = scheduleKey;
        inflater = LayoutInflater.from(context);
        this.populate(holder, response);
    }

    /**
     * Maps a destination alias to its display name through the station repository, with one
     * combined-label exception.
     */
    private String displayStationName(String stationName) {
        // At HOK, KOW or TSY the AWE destination shows the combined airport/expo label in the
        // current language instead of the repository name.
        if (stationName.equals("AWE") && (stationCode.equals("HOK") || stationCode.equals("KOW") || stationCode.equals("TSY"))) {
            boolean isEn = AppUtils.isEnglish();
            if (isEn) return "Airport/AWE";
            else return "機場/博覽館";
        }
        else return Repository.getStationBaseInfo().getHRStationsResponse().getStationNameByStationAlias(stationName);
    }

    /**
     * Only EAL and ERL shift platform numbers: UP gives 4, DOWN gives 6, and anything else gives
     * 0. currentDirection holds the marker getView drew last, or the header of the train row
     * being drawn.
     */
    private int platformOffset(String lineCode) {
        int platformTranslation = 0;
        if ("EAL".equals(lineCode) || "ERL".equals(lineCode)) {
            if (currentDirection.equals("UP")) platformTranslation = 4;
            else if (currentDirection.equals("DOWN")) platformTranslation = 6;
        }
        return platformTranslation;
    }

    /**
     * Returns the direction of the nearest header above position, as the header branch would set it.
     */
    private String headerDirection(int position) {
        // Scans backwards from the row above position. A plain UP or DOWN header returns itself,
        // and UP/DOWN resolves to the schedule's up-or-down line, which mirrors what getView
        // stores when it draws that header. With no header above, the last stored direction is
        // returned unchanged.
        for (int i = position - 1; i >= 0; i--) {
            Object item = items.get(i);
            if ("UP".equals(item) || "DOWN".equals(item)) return (String) item;
            if ("UP/DOWN".equals(item)) return schedule != null ? schedule.getUpOrDownLine() : "UP/DOWN";
        }
        return currentDirection;
    }

    /**
     * Tests whether the server time falls strictly between 00:00:00 and 06:00:00 on the server's
     * own date.
     */
    private boolean isLateNightPeriod() {
        String serverTime = "";
        try {
            // Takes the date part before the first space. Any failure, such as a null sys_time,
            // leaves the string empty, so the device's date is used instead.
            serverTime = response.sys_time.split(" ")[0];
        } catch (Exception e) {
        }
        String currDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        if (TextUtils.isEmpty(serverTime)) serverTime = currDate;
        // For example, a server time of 03:15:00 lies after the 00:00:00 bound and before the
        // 06:00:00 bound, so the result is true. At exactly 06:00:00 it is false, because both
        // comparisons are strict.
        String startTime = String.format("%s 00:00:00", serverTime);
        String endOfServiceTime = String.format("%s 06:00:00", serverTime);

        Date serverDate, startDate, endDate;
        try {
            serverDate = DateFormatter.dateTimeDashFormat.parse(response.sys_time());
            startDate = DateFormatter.dateTimeDashFormat.parse(startTime);
            endDate = DateFormatter.dateTimeDashFormat.parse(endOfServiceTime);
        } catch (ParseException e) {
            LogUtil2.logException("Error", "", e);
            return false;
        }

        // A parse failure of any of the three strings is logged and counts as not late night.
        return startDate.before(serverDate) && endDate.after(serverDate);
    }

    /**
     * True only for the row directly under a header, when the schedule enables passenger load, the
     * configuration enables it for this line, and the row either has passenger-load entries or is
     * null.
     */
    private boolean shouldShowPaxLoad(LSNextTrainHRApiResponse.HeavyRailData data, int itemsIndex) {
        if ((upHeaderPos == itemsIndex || downHeaderPos == itemsIndex)
                && schedule != null
                && "Y".equals(schedule.isPaxLoadEnabled)
                && staticMsgHolder.getStaticMsg().isPaxLoad(lineCode)
                && (data == null || data.getPaxLoadSize() > 0))
            return true;
        else return false;
    }

    /**
     * Hides this row's divider when the next entry is a direction header, so no line is drawn just
     * above a section heading.
     */
    private void hideDivider(View v, int index) {
        if (index + 1 < items.size()
                && items.get(index + 1) != null
                && (items.get(index + 1).equals("UP/DOWN") || items.get(index + 1).equals("UP") || items.get(index + 1).equals("DOWN")))
            v.findViewById(R.id.vDivider).setVisibility(View.GONE);
    }

    /**
     * Swaps the train graphic for an empty placeholder with as many cars as the line's rank gives,
     * and shows the not-available text.
     */
    private void showPaxLoadUnavailable(View mView) {
        TextView msgView = (TextView) mView.findViewById(R.id.tv_msg);
        LSHighSpeedTrainEmpty tv_empty = (LSHighSpeedTrainEmpty) mView.findViewById(R.id.tv_empty);
        LSHighSpeedTrain hsTrain = mView.findViewById(R.id.high_speed_train);

        hsTrain.setVisibility(View.GONE);
        tv_empty.setVisibility(View.VISIBLE);

        // The car count comes from the line code alone, so the placeholder never depends on the
        // row's data.
        tv_empty.setCarCount(NextTrainStatusUtils.getLineRank(lineCode));
        msgView.setText(staticMsgHolder.getStaticMsg().pax_load_not_available());
    }

    /**
     * Shows the car-by-car train graphic, shifted by the platform offset, and picks the message
     * under it.
     */
    private void showPaxLoad(View mView, LSNextTrainHRApiResponse.HeavyRailData data, int platformTranslation) {
        TextView msgView = (TextView) mView.findViewById(R.id.tv_msg);
        View hrDataLayout = mView.findViewById(R.id.v_bottom_holder);
        LSHighSpeedTrainEmpty tv_empty = (LSHighSpeedTrainEmpty) mView.findViewById(R.id.tv_empty);
        LSHighSpeedTrain hsTrain = mView.findViewById(R.id.high_speed_train);

        hsTrain.setVisibility(View.VISIBLE);
        tv_empty.setVisibility(View.GONE);
        // The full message is chosen only when the list is non-empty and every entry has
        // availability "H". The first other value clears the flag and stops the loop, and an empty
        // or null list keeps it false.
        boolean shouldShowFullMessage = false;
        hsTrain.bindData(platformTranslation, data.paxLoad);
        if (data.paxLoad != null) {
            for (int i = 0; i < data.paxLoad.size(); i++) {
                if ("H".equals(data.paxLoad.get(i).getAvailability())) {
                    shouldShowFullMessage = true;
                } else {
                    shouldShowFullMessage = false;
                    break;
                }
            }
        }
        if (shouldShowFullMessage) {
            msgView.setText(staticMsgHolder.getStaticMsg().pax_load_full_message());
        } else {
            msgView.setText(staticMsgHolder.getStaticMsg().pax_load_message());
        }
        // An empty configured message hides the text. The whole bottom holder is hidden too when
        // the row would not show load data, and tv_empty is always GONE at this point.
        if (TextUtils.isEmpty(msgView.getText().toString())) {
            msgView.setVisibility(View.GONE);
            if (tv_empty.getVisibility() == View.GONE && !showsPaxLoadInfo(data)) {
                hrDataLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rows more than one minute away that carry exactly one passenger-load entry get no section at
     * all.
     */
    private void showPaxLoadSection(View mView, LSNextTrainHRApiResponse.HeavyRailData data, int platformTranslation, String currentDirection) {
        if (data.ttnt > 1 && data.getPaxLoadSize() == 1) return;
        LinearLayout hrDataLayout = (LinearLayout) mView.findViewById(R.id.hr_train_layout);
        hrDataLayout.setVisibility(View.VISIBLE);
        // The two modes differ only at ttnt 1. Combined mode treats it as unavailable, and
        // separate mode still shows the load. At ttnt 0 or below both show unavailable.
        if (combinedDirections) {
            if (data.ttnt > 1) {
                showPaxLoad(mView, data, platformTranslation);
            } else {
                showPaxLoadUnavailable(mView);
            }
        } else {
            if (data.ttnt >= 1) {
                showPaxLoad(mView, data, platformTranslation);
            } else {
                showPaxLoadUnavailable(mView);
            }
        }
    }

    /**
     * Appends every non-null train due within 59 minutes. If none qualifies, including an empty
     * list, a single message key is appended instead, so the section is never left blank.
     */
    public void addTrains(ArrayList<LSNextTrainHRApiResponse.HeavyRailData> trains) {
        boolean noTrain = true;
        for (LSNextTrainHRApiResponse.HeavyRailData train : trains) {
            if (train != null && train.ttnt <= 59) {
                items.add(train);
                noTrain = false;
            }
        }
        if (noTrain) {
            items.add(isEndOfService() ? "end_of_service_message" : "no_train_message");
        }
    }

    /**
     * The configured display time is appended with ":00" and set on the server's date. For
     * example, a display time of 05:30 and a server time of 05:10:00 give true, because 05:10 is
     * before 05:30:00.
     */
    public boolean isEndOfService() {
        String endOfServiceTime = staticMsgHolder.getStaticMsg().no_train_message_display_time();
        // An empty configured time turns the check off and gives false.
        if (!endOfServiceTime.equals("")) {

            String serverTime = response.sys_time();
            if (!TextUtils.isEmpty(serverTime) && serverTime.length() > 0) {
                String currDate;
                try {
                    currDate = serverTime.split(" ")[0];
                } catch (Exception e) {
                    return false;
                }
                endOfServiceTime = String.format("%s %s:00", currDate, endOfServiceTime);
                try {
                    // Parse failures fall through to the final false.
                    return DateFormatter.dateTimeDashFormat.parse(response.sys_time())
                            .before(DateFormatter.dateTimeDashFormat.parse(endOfServiceTime));
                } catch (Exception e) {
                }
            }
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // If the entry is a string that matches no branch below, convertView is returned
        // unchanged.
        View mView = convertView;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Items mix marker strings and HeavyRailData rows. Every marker, not only a header, is
        // copied into currentDirection before its branch runs. Train rows first set it from their
        // own header, then read it through platformOffset.
        if (items.get(position) instanceof String) {
            String itemKey = (String) items.get(position);
            // The raw key is stored first. Message keys therefore also land here, which gives an
            // offset of 0 until a train row resolves its own header again.
            currentDirection = itemKey;
            if (itemKey.equals("UP/DOWN")) {
                mView = mInflater.inflate(R.layout.cell_ls_next_train_hr_list_header1, parent, false);
                TextView arriveStation_tv = (TextView) mView.findViewById(R.id.arrive_station_tv);
                String upOrDown = "";
                if (schedule != null) {
                    // In combined mode the stored direction is the schedule's own up-or-down line
                    // rather than the literal "UP/DOWN".
                    currentDirection = schedule.getUpOrDownLine();
                    String arriveStation = "";
                    // The up station wins when it is non-empty, and the down station is the
                    // fallback. Both empty leave the header's station blank.
                    if (schedule.upDepartStation().length() > 0) {
                        arriveStation = schedule.upDepartStation();
                    } else if (schedule.downDepartStation().length() > 0) {
                        arriveStation = schedule.downDepartStation();
                    }
                    upOrDown = arriveStation;
                    if ((arriveStation.equals("AsiaWorld-Expo") || arriveStation.equals("博覽館")) && (stationCode.equals("HOK") || stationCode.equals("KOW") || stationCode.equals("TSY"))) {
                        boolean isEn = AppUtils.isEnglish();
                        if (isEn) upOrDown = "Airport/AsiaWorld-Expo";
                        else upOrDown = "機場/博覽館";
                    }
                }
                arriveStation_tv.setText(context.getString(R.string.ls_next_train_HR_station_detail_list_header, upOrDown));
                headerShown = true;
                // One combined header serves both directions, so the up and down anchors point at
                // the same first row.
                upHeaderPos = position + 1;
                downHeaderPos = upHeaderPos;
            } else if (itemKey.equals("UP")) {
                mView = mInflater.inflate(R.layout.cell_ls_next_train_hr_list_header1, parent, false);
                TextView arriveStation_tv = (TextView) mView.findViewById(R.id.arrive_station_tv);
                String upOrDown = "";
                if (schedule != null) {
                    String arriveStation = schedule.upDepartStation();
                    upOrDown = arriveStation;
                    if ((arriveStation.equals("AsiaWorld-Expo") || arriveStation.equals("博覽館")) && (stationCode.equals("HOK") || stationCode.equals("KOW") || stationCode.equals("TSY"))) {
                        boolean isEn = AppUtils.isEnglish();
                        if (isEn) upOrDown = "Airport/AsiaWorld-Expo";
                        else upOrDown = "機場/博覽館";
                    }
                }
                arriveStation_tv.setText(context.getString(R.string.ls_next_train_HR_station_detail_list_header, upOrDown));
                headerShown = true;
                // Only the up anchor moves, so a pax-load check below a DOWN header still matches
                // the earlier down anchor.
                upHeaderPos = position + 1;
            } else if (itemKey.equals("DOWN")) {
                mView = mInflater.inflate(R.layout.cell_ls_next_train_hr_list_header1, parent, false);
                TextView arriveStation_tv = (TextView) mView.findViewById(R.id.arrive_station_tv);
                String upOrDown = "";
                if (schedule != null) {
                    String arriveStation = schedule.downDepartStation();
                    upOrDown = arriveStation;
                    if ((arriveStation.equals("AsiaWorld-Expo") || arriveStation.equals("博覽館")) && (stationCode.equals("HOK") || stationCode.equals("KOW") || stationCode.equals("TSY"))) {
                        boolean isEn = AppUtils.isEnglish();
                        if (isEn) upOrDown = "Airport/AsiaWorld-Expo";
                        else upOrDown = "機場/博覽館";
                    }
                }
                arriveStation_tv.setText(context.getString(R.string.ls_next_train_HR_station_detail_list_header, upOrDown));
                headerShown = true;
                // Records the row just below this header as the down anchor.
                downHeaderPos = position + 1;
            } else if (itemKey.equals("system_error_message")) {
                mView = mInflater.inflate(R.layout.cell_ls_next_train_hr_list_item1, parent, false);
                TextView error_msg_tv = mView.findViewById(R.id.error_msg_tv);

                error_msg_tv.setVisibility(View.VISIBLE);

                LinearLayout hr_data_layout = (LinearLayout) mView.findViewById(R.id.hr_data_layout);
                hr_data_layout.setVisibility(View.GONE);
                // Every message cell hides the train layout and removes its divider when a header
                // follows.
                hideDivider(mView, position);


                String system_error_message = staticMsgHolder.getStaticMsg().system_error_message();
                error_msg_tv.setText(system_error_message);

            } else if (itemKey.equals("not_enable_station")) {
                mView = mInflater.inflate(R.layout.cell_ls_next_train_hr_list_item1, parent, false);

                TextView error_msg_tv = mView.findViewById(R.id.error_msg_tv);

                error_msg_tv.setVisibility(View.VISIBLE);

                LinearLayout hr_data_layout = (LinearLayout) mView.findViewById(R.id.hr_data_layout);
                hr_data_layout.setVisibility(View.GONE);
                hideDivider(mView, position);

                String stationErrorMessage = staticMsgHolder.getStaticMsg().getStationErrorMsg(stationCode);
                error_msg_tv.setText(stationErrorMessage);
            } else if (itemKey.equals("route_exception_message")) {
                mView = mInflater.inflate(R.layout.cell_ls_next_train_hr_list_item1, parent, false);

                TextView error_msg_tv = mView.findViewById(R.id.error_msg_tv);

                error_msg_tv.setVisibility(View.VISIBLE);

                LinearLayout hr_data_layout = (LinearLayout) mView.findViewById(R.id.hr_data_layout);
                hr_data_layout.setVisibility(View.GONE);
                hideDivider(mView, position);

                String routeExceptionMessage = staticMsgHolder.getStaticMsg().route_exception_message();
                error_msg_tv.setText(routeExceptionMessage);
            } else if (itemKey.equals("all_route_exception_message")) {
                mView = mInflater.inflate(R.layout.cell_ls_next_train_hr_list_item1, parent, false);

                TextView error_msg_tv = mView.findViewById(R.id.error_msg_tv);

                error_msg_tv.setVisibility(View.VISIBLE);

                LinearLayout hr_data_layout = (LinearLayout) mView.findViewById(R.id.hr_data_layout);
                hr_data_layout.setVisibility(View.GONE);
                hideDivider(mView, position);

                String allRouteExceptionMessage = staticMsgHolder.getStaticMsg().all_route_exception_message();
                error_msg_tv.setText(allRouteExceptionMessage);
            } else if (itemKey.equals("end_of_service_message")) {
                mView = mInflater.inflate(R.layout.cell_ls_next_train_hr_list_item1, parent, false);

                TextView error_msg_tv = mView.findViewById(R.id.error_msg_tv);

                error_msg_tv.setVisibility(View.VISIBLE);

                LinearLayout hr_data_layout = (LinearLayout) mView.findViewById(R.id.hr_data_layout);
                hr_data_layout.setVisibility(View.GONE);
                hideDivider(mView, position);

                String endOfServiceMsg = staticMsgHolder.getStaticMsg().end_of_service_message();
                error_msg_tv.setText(endOfServiceMsg);
            } else if (itemKey.equals("no_train_message")) {
                mView = mInflater.inflate(R.layout.cell_ls_next_train_hr_list_item1, parent, false);

                TextView error_msg_tv = mView.findViewById(R.id.error_msg_tv);

                error_msg_tv.setVisibility(View.VISIBLE);

                LinearLayout hr_data_layout = (LinearLayout) mView.findViewById(R.id.hr_data_layout);
                hr_data_layout.setVisibility(View.GONE);

                hideDivider(mView, position);

                String endOfServiceMsg = staticMsgHolder.getStaticMsg().no_train_message();
                error_msg_tv.setText(endOfServiceMsg);
            } else if (itemKey.equals("LB_TCLAEL_Warning_Message")) {
                mView = mInflater.inflate(R.layout.cell_ls_next_train_hr_list_item1, parent, false);

                TextView error_msg_tv = mView.findViewById(R.id.error_msg_tv);
                error_msg_tv.setVisibility(View.VISIBLE);

                LinearLayout hr_data_layout = (LinearLayout) mView.findViewById(R.id.hr_data_layout);
                hr_data_layout.setVisibility(View.GONE);
                hideDivider(mView, position);

                String airportExpressWarningMsg = context.getString(R.string.ls_next_train_airport_express_exception_msg);
                error_msg_tv.setText(airportExpressWarningMsg);
            } else if (itemKey.equals("remind_message")) {
                // The remark cell has no divider handling and is normally the last entry populate
                // adds.
                mView = mInflater.inflate(R.layout.next_train_station_detail_page_list_remark, parent, false);
                TextView tvRemarks = (TextView) mView.findViewById(R.id.tvRemarks);
                String remindMessage = staticMsgHolder.getStaticMsg().remind_message();
                tvRemarks.setText(remindMessage);

                LinearLayout llRemarks = (LinearLayout) mView.findViewById(R.id.llRemarks);
                // Returning true consumes every touch, so the remark area does not react to taps
                // or presses.
                llRemarks.setOnTouchListener((v, ev) -> NextTrainHrAdapter.onRemarkTouch(v, ev));
            }

        } else {
            if (items.get(position) instanceof LSNextTrainHRApiResponse.HeavyRailData) {
                LSNextTrainHRApiResponse.HeavyRailData hrApiResponseItem = (LSNextTrainHRApiResponse.HeavyRailData) items.get(position);

                mView = mInflater.inflate(R.layout.cell_ls_next_train_hr_list_item1, parent, false);

                // pax load section
                if (shouldShowPaxLoad(hrApiResponseItem, position)) {
                    // The direction is resolved from the header above before platformOffset reads
                    // it. The stored value may belong to whichever entry was drawn last, since
                    // rows can be drawn out of order.
                    currentDirection = headerDirection(position);
                    showPaxLoadSection(mView, hrApiResponseItem, platformOffset(lineCode), null);
                    headerShown = false;
                }


                // The car-length badge appears only on EAL when the configuration enables it.
                if ("EAL".equals(lineCode) && staticMsgHolder.getStaticMsg().isEALCarNoFieldEnable()) {
                    if (!carFieldShown) {
                        carFieldShown = true;
                    }
                    TextView tv_car = mView.findViewById(R.id.tv_car);
                    // Only 12-car and 9-car trains get a colour, text and spoken description.
                    // Other positive lengths keep the layout's default text.
                    if (hrApiResponseItem.getLength() == 12) {
                        tv_car.setTextColor(context.getColor(R.color.green56));
                        tv_car.setText(context.getString(R.string.next_train_car_12));
                        utilV2.AccessibilityUtils.applyTextStyle(tv_car, context.getString(R.string.next_train_car_12_vi), AccessibilityUtils.TextStyle.NORMAL, context);
                    } else if (hrApiResponseItem.getLength() == 9) {
                        tv_car.setTextColor(context.getColor(R.color.blue0c));
                        tv_car.setText(context.getString(R.string.next_train_car_9));
                        utilV2.AccessibilityUtils.applyTextStyle(tv_car, context.getString(R.string.next_train_car_9_vi), AccessibilityUtils.TextStyle.NORMAL, context);
                    }

                    // INVISIBLE rather than GONE keeps the badge's space, so rows stay aligned
                    // when the length is 0 or below.
                    if (hrApiResponseItem.getLength() > 0 ) tv_car.setVisibility(View.VISIBLE);
                    else tv_car.setVisibility(View.INVISIBLE);
                }

                // Rows more than 59 minutes away show the no-train text, or the end-of-service
                // text once isEndOfService holds.
                if (hrApiResponseItem.ttnt > 59) {

                    TextView error_msg_tv = mView.findViewById(R.id.error_msg_tv);
                    error_msg_tv.setVisibility(View.VISIBLE);

                    LinearLayout hr_data_layout = (LinearLayout) mView.findViewById(R.id.hr_data_layout);
                    hr_data_layout.setVisibility(View.GONE);
                    mView.findViewById(R.id.vDivider).setVisibility(View.VISIBLE);
                    String msgStr;
                    msgStr = staticMsgHolder.getStaticMsg().no_train_message();
                    if (isEndOfService()) msgStr = staticMsgHolder.getStaticMsg().end_of_service_message();
                    error_msg_tv.setText(msgStr);

                } else {
                    TextView error_msg_tv = mView.findViewById(R.id.error_msg_tv);
                    error_msg_tv.setVisibility(View.GONE);

                    LinearLayout hr_data_layout = (LinearLayout) mView.findViewById(R.id.hr_data_layout);
                    hr_data_layout.setVisibility(View.VISIBLE);
                    // The touch listener consumes all touches on the train layout.
                    hr_data_layout.setOnTouchListener((v, ev) -> NextTrainHrAdapter.onTrainTouch(v, ev));

                    String dest = hrApiResponseItem.dest;
                    TextView dest_tv = (TextView) mView.findViewById(R.id.dest_tv);
                    dest = displayStationName(dest);
                    // A racecourse route makes the row taller and adds the racecourse label on a
                    // second line, which relativeSizeNewline formats.
                    if (!TextUtils.isEmpty(hrApiResponseItem.route) && hrApiResponseItem.route.equals("RAC")) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) hr_data_layout.getLayoutParams();
                        params.height = AppUtils.scaleIntToPixels(64);
                        dest = dest + "\n" + staticMsgHolder.getStaticMsg().racecourse_label();
                        dest_tv.setText(AppUtils.relativeSizeNewline(dest));
                    } else {
                        dest_tv.setText(dest);
                    }
                    CircleTextView platform_tv = mView.findViewById(R.id.platform_tv);
                    // The platform circle takes the line's colour, so every row in the list shares
                    // one colour.
                    platform_tv.setCircleBackgroundColor(context.getColor(LineResources.getLineColor(lineCode)));
                    platform_tv.setText(hrApiResponseItem.plat);

                    TextView time_tv = mView.findViewById(R.id.time_tv);
                    TextView time_tv1 = mView.findViewById(R.id.time_tv1);
                    TextView tvMin = mView.findViewById(R.id.tvMin);

                    String timeStr;
                    // Zero or negative minutes read as departing. This string comes from the
                    // current activity rather than the stored context.
                    if (hrApiResponseItem.ttnt <= 0) {
                        timeStr = MTRMobileApplication.getCurrentActivity().getString(R.string.ls_next_train_HR_station_detail_list_cell_departing);
                    } else if (hrApiResponseItem.ttnt == 1) {
                        // At one minute, combined mode always shows departing. Separate mode shows
                        // departing only for an EAL train with time type "D", and arriving for
                        // every other train.
                        if (combinedDirections) {
                            timeStr = context.getString(R.string.ls_next_train_HR_station_detail_list_cell_departing);
                        } else {
                            if ("EAL".equals(lineCode) && "D".equals(hrApiResponseItem.timeType)) {
                                timeStr = context.getString(R.string.ls_next_train_HR_station_detail_list_cell_departing);
                            } else {
                                timeStr = context.getString(R.string.ls_next_train_HR_station_detail_list_cell_arriving);
                            }
                        }

                    } else {
                        // For example, ttnt 5 becomes "5", a space, then the minute unit string.
                        timeStr = String.valueOf(hrApiResponseItem.ttnt + " " + context.getString(R.string.ls_next_train_HR_station_detail_list_cell_minute1));
                    }
                    time_tv.setText(timeStr);
                    // Only the minutes form is split at spaces into a number and a unit. For ttnt
                    // 5, time_tv shows "5 " and tvMin shows the unit. Departing or arriving text
                    // goes whole into time_tv1.
                    if (time_tv.getText().toString().contains(context.getString(R.string.ls_next_train_HR_station_detail_list_cell_minute1))) {
                        String[] mins = time_tv.getText().toString().split(" ");
                        tvMin.setVisibility(View.VISIBLE);
                        time_tv.setVisibility(View.VISIBLE);
                        time_tv1.setVisibility(View.GONE);
                        time_tv.setText(mins[0] + " ");
                        tvMin.setText(mins[1]);
                    } else {
                        tvMin.setVisibility(View.GONE);
                        time_tv.setVisibility(View.GONE);
                        time_tv1.setVisibility(View.VISIBLE);
                        time_tv1.setText(timeStr);
                    }

                    // The divider is shown first so hideDivider can then remove it when a header
                    // comes next.
                    mView.findViewById(R.id.vDivider).setVisibility(View.VISIBLE);
                    hideDivider(mView, position);
                }
            }

        }

        return mView;

    }

    /**
     * Rebuilds the whole list from scratch. Every path that has a message configuration with a
     * non-null remind message ends with a remind_message entry.
     */
    public void populate(MessageConfigResponse holder, LSNextTrainHRApiResponse apiResponse) {

        staticMsgHolder = holder;
        response = apiResponse;
        items = new ArrayList<>();
        // A disabled station shows a single UP section with the station's own error text, whatever
        // else the response holds.
        if (null != apiResponse && !apiResponse.enableStation) {
            items.add("UP");
            items.add("not_enable_station");
            if (holder != null && holder.getStaticMsg().remind_message() != null)
                items.add("remind_message");
            return;
        }
        // Only server status 1 produces train rows. Any other status, or a null response, goes to
        // the system-error list at the end.
        if (apiResponse != null && apiResponse.serverStatus() == 1) {
            if (apiResponse.data != null) {
                schedule = apiResponse.data.get(scheduleKey);
            }
            ArrayList<LSNextTrainHRApiResponse.HeavyRailData> upPlatformList = null;
            ArrayList<LSNextTrainHRApiResponse.HeavyRailData> downPlatformList = null;
            if (schedule != null) {
                // When both directions are null or empty, each gets a header and a message.
                // Between 00:00 and 06:00 server time the message is an end-of-service or no-train
                // text, and at other times a whole-route exception.
                if ((schedule.UP == null || schedule.UP.isEmpty()) && (schedule.DOWN == null || schedule.DOWN.isEmpty())) {
                    items.add("UP");
                    if (isLateNightPeriod()) {
                        items.add(isEndOfService() ? "end_of_service_message" : "no_train_message");
                    } else {
                        items.add("all_route_exception_message");
                    }
                    items.add("DOWN");
                    if (isLateNightPeriod()) {
                        items.add(isEndOfService() ? "end_of_service_message" : "no_train_message");
                    } else {
                        items.add("all_route_exception_message");
                    }
                    if (holder != null && holder.getStaticMsg().remind_message() != null)
                        items.add("remind_message");
                    return;
                }
                // AEL asks the schedule for its platform lists with true, and every other line
                // asks with false.
                if (lineCode.equals("AEL")) {
                    upPlatformList = schedule.upPlatformList(true);
                    downPlatformList = schedule.downPlatformList(true);
                } else {
                    upPlatformList = schedule.upPlatformList(false);
                    downPlatformList = schedule.downPlatformList(false);
                }
            }
            // Combined mode shows one header and trains from only one direction: up if it has
            // trains and no exception, otherwise down under the same test, otherwise a message.
            if (combinedDirections) {
                items.add("UP/DOWN");
                // A current time of "-" marks the whole route as failed.
                if ("-".equals(apiResponse.getCurrTime())) {
                    items.add("all_route_exception_message");
                    if (holder != null && holder.getStaticMsg().remind_message() != null)
                        items.add("remind_message");
                    return;
                } else {
                    // With a null schedule both lists are null, so the null checks come before any
                    // schedule field is read.
                    if (null != upPlatformList && upPlatformList.size() > 0 && !schedule.isUpListException) {
                        addTrains(upPlatformList);
                    } else if (null != downPlatformList && downPlatformList.size() > 0 && !schedule.isDownListException){
                        addTrains(downPlatformList);
                    } else if (null != upPlatformList && schedule.isUpListException && null != downPlatformList && schedule.isDownListException) {
                        if (isLateNightPeriod()) {
                            items.add(isEndOfService() ? "end_of_service_message" : "no_train_message");
                        } else {
                            items.add("all_route_exception_message");
                        }
                    } else {
                        if (isLateNightPeriod()) {
                            items.add(isEndOfService() ? "end_of_service_message" : "no_train_message");
                        } else {
                            items.add("all_route_exception_message");
                        }
                    }
                    if (holder != null && holder.getStaticMsg().remind_message() != null)
                        items.add("remind_message");
                    return;
                }
            } else {
                // Separate mode builds an UP section and then a DOWN section. Each picks exception
                // messages, a warning or train rows from its own list and its partner's.
                if ("-".equals(apiResponse.getCurrTime())) {
                    items.add("UP");
                    items.add("all_route_exception_message");
                    items.add("DOWN");
                    items.add("all_route_exception_message");
                    if (holder != null && holder.getStaticMsg().remind_message() != null)
                        items.add("remind_message");
                    return;
                }
                // Both directions flagged as exceptions: station RAC always shows end of service,
                // and other stations apply the late-night rule.
                if (null != upPlatformList && schedule.isUpListException && null != downPlatformList && schedule.isDownListException) {
                    items.add("UP");
                    if ("RAC".equals(stationCode)) {
                        items.add("end_of_service_message");
                    } else {
                        if (isLateNightPeriod()) {
                            items.add(isEndOfService() ? "end_of_service_message" : "no_train_message");
                        } else {
                            items.add("all_route_exception_message");
                        }
                    }
                } else if (null != upPlatformList && schedule.isUpListException) {
                    items.add("UP");
                    // If the other direction's first train is more than 59 minutes away, the fault
                    // is treated as whole-route; otherwise it is treated as this route only,
                    // outside late night.
                    if (null != downPlatformList && !downPlatformList.isEmpty() && downPlatformList.get(0).ttnt > 59) {
                        items.add("all_route_exception_message");
                    } else {
                        if (isLateNightPeriod()) {
                            items.add(isEndOfService() ? "end_of_service_message" : "no_train_message");
                        } else {
                            items.add("route_exception_message");
                        }
                    }
                } else {
                    items.add("UP");
                    if (null != upPlatformList && upPlatformList.size() > 0) {
                        // An AEL up list that is an HKO case shows the express-line warning
                        // instead of trains, unless the caller suppressed the warning.
                        if (schedule.isUpToHKOCase() && lineCode.equals("AEL") && !warningSuppressed) {
                            items.add("LB_TCLAEL_Warning_Message");    // express line warning message
                        } else {
                            addTrains(upPlatformList);
                        }
                    } else {
                        if (isLateNightPeriod()) {
                            items.add(isEndOfService() ? "end_of_service_message" : "no_train_message");
                        }else if (null != downPlatformList && downPlatformList.size() == 0){
                            items.add("all_route_exception_message");
                        } else {
                            items.add("route_exception_message");
                        }
                    }
                }

                // The DOWN section repeats the UP logic with the roles of the two lists swapped.
                if (null != upPlatformList && schedule.isUpListException && null != downPlatformList && schedule.isDownListException) {
                    items.add("DOWN");
                    if ("RAC".equals(stationCode)) {
                        items.add("end_of_service_message");
                    } else {
                        if (isLateNightPeriod()) {
                            items.add(isEndOfService() ? "end_of_service_message" : "no_train_message");
                        } else {
                            items.add("all_route_exception_message");
                        }
                    }
                } else if (null != downPlatformList && schedule.isDownListException) {
                    items.add("DOWN");
                    if (null != upPlatformList && !upPlatformList.isEmpty() && upPlatformList.get(0).ttnt > 59) {
                        items.add("all_route_exception_message");
                    } else {
                        if (isLateNightPeriod()) {
                            items.add(isEndOfService() ? "end_of_service_message" : "no_train_message");
                        } else {
                            items.add("route_exception_message");
                        }
                    }
                } else {
                    items.add("DOWN");
                    if (null != downPlatformList && downPlatformList.size() > 0) {
                        if (schedule.isDownToHKOCase() && lineCode.equals("AEL") && !warningSuppressed) {
                            items.add("LB_TCLAEL_Warning_Message");    // express line warning message
                        } else {
                            addTrains(downPlatformList);
                        }
                    } else {
                        if (isLateNightPeriod()) {
                            items.add(isEndOfService() ? "end_of_service_message" : "no_train_message");
                        } else if (null != upPlatformList && upPlatformList.size() == 0){
                            items.add("all_route_exception_message");
                        } else {
                            items.add("route_exception_message");
                        }
                    }
                }
                if (holder != null && holder.getStaticMsg().remind_message() != null)
                    items.add("remind_message");
                return;
            }
        } else {
            // The schedule is still looked up on failure so the header text can use its station
            // names. Lookup errors are logged and ignored.
            if (apiResponse != null) {
                try {
                    if (apiResponse.data != null) {
                        schedule = apiResponse.data.get(scheduleKey);
                    }
                } catch (Exception e) {
                    LogUtil2.logError("NextTrainHrObjectAd", "error on hrApiResponse");
                }
            }
            // The failure list uses the UP header even in combined mode, and adds a DOWN section
            // only when directions are separate.
            items.add("UP");
            items.add("system_error_message");

            if (!combinedDirections) {
                items.add("DOWN");
                items.add("system_error_message");
            }

            if (holder != null && holder.getStaticMsg().remind_message() != null)
                items.add("remind_message");
        }
    }

    /**
     * True for ttnt 0 or below, or ttnt 1 in combined mode, or ttnt 1 with time type "D" on any
     * line.
     */
    private boolean isDepartingOrArriving(LSNextTrainHRApiResponse.HeavyRailData data) {
        return (data.ttnt <= 0
                || (data.ttnt == 1 && this.combinedDirections)
                || (data.ttnt == 1 && "D".equals(data.timeType)));
    }

    /**
     * Load data counts as shown only for a train that is neither departing nor arriving, is not 12
     * cars long, and has at least one passenger-load entry.
     */
    private boolean showsPaxLoadInfo(LSNextTrainHRApiResponse.HeavyRailData data) {
        return (data != null
                && !isDepartingOrArriving(data)
                && data.getLength() != 12
                && data.getPaxLoadSize() > 0);
    }

    /**
     * Returning true marks the touch as consumed.
     */
    private static boolean onRemarkTouch(View view, MotionEvent motion) {
        return true;
    }

    /**
     * Returning true marks the touch as consumed.
     */
    private static boolean onTrainTouch(View view, MotionEvent motion) {
        return true;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every entry reports id 0, so ids cannot tell rows apart.
        return 0;
    }
}
