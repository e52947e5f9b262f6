/*
 * Turns next-train API responses into a display status enum for light rail and heavy rail. The
 * light rail path checks the response status, then the platform list, then whether every platform
 * reports end of service, and finally whether any platform has routes. The heavy rail path first
 * filters out unsupported lines. It then branches on whether the station is a line terminal,
 * reading the first train's ttnt in each direction with a threshold of 60. Where a train status is
 * needed, a late-night window and a CMS display time decide between end-of-service and no-train.
 * The private time helpers parse with DateFormatUtils.dashDateTimeFormat and return false when
 * parsing fails.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.utils;

import android.text.TextUtils;
import android.util.Log;

import com.cp.mtrapi.object.HRStation;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.CmsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainHRApiResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainLRApiResponse;
import com.fenbetec.mtrmobile.v3.backendservice.ttp.model.HRLineScheduleInfo;
import com.fenbetec.mtrmobile.v3.backendservice.ttp.model.HRSchedulesByStationResponse;

import app.binding.checkbox.DateFormatUtils;
import station2.StationLineFilter;
import utilV2.AppLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public abstract class NextTrainStatusHelper {

    public enum LightRailStatus {
        SYSTEM_ERROR_MESSAGE,
        End_OF_SERVICE_MESSAGE,
        NO_TRAIN_MESSAGE,
        ALL_ROUTE_EXCEPTION_MESSAGE,
        ROUTE_EXCEPTION_MESSAGE,
        NO_DATA,
        None
    }

    public enum HeavyRailStatus {
        SYSTEM_ERROR_MESSAGE,
        End_OF_SERVICE_MESSAGE,
        NO_TRAIN_MESSAGE,
        ALL_ROUTE_EXCEPTION_MESSAGE,
        ROUTE_EXCEPTION_MESSAGE,
        ENABLE_LINE,
        None,
    }

    /**
     * Handle all possible cases and return the corresponding {@link LightRailStatus}.
     */
    public static LightRailStatus getLightRailStatus(LSNextTrainLRApiResponse resp) {
        LightRailStatus status = LightRailStatus.SYSTEM_ERROR_MESSAGE;

        // ---- Core validation ----
        if (resp.status != 1) {
            // A response status of 2 maps to the all-route exception, and any other value besides
            // 1 maps to a system error.
            status = (resp.status == 2) ? LightRailStatus.ALL_ROUTE_EXCEPTION_MESSAGE : LightRailStatus.SYSTEM_ERROR_MESSAGE;
            return status;
        }

        // Without this guard an empty list would leave allEndOfService true in the loop below and
        // wrongly report end of service.
        if (resp.platform_list == null || resp.platform_list.isEmpty())
            return LightRailStatus.ALL_ROUTE_EXCEPTION_MESSAGE;

        // ---- Check for end-of-service condition (only if ALL platforms have ended) ----
        boolean allEndOfService = true;
        // Stops at the first platform whose end_service_status is not 1, so a single running
        // platform rules out end of service.
        for (LSNextTrainLRApiResponse.LightRailRouteList platform : resp.platform_list) {
            Log.e("a111111", platform.end_service_status + "---" + platform);
            if (platform.end_service_status != 1) {
                allEndOfService = false;
                break;
            }
        }
        if (allEndOfService) {
            // The 03:00 cutoff uses the device's current date, not the response's date. An
            // unparseable system_time gives false and so End_OF_SERVICE_MESSAGE.
            return isAfterThreeAm(resp.system_time)
                    ? LightRailStatus.NO_DATA
                    : LightRailStatus.End_OF_SERVICE_MESSAGE;
        }

        // ---- If all platforms are empty ----
        boolean hasRouteData = false;
        for (LSNextTrainLRApiResponse.LightRailRouteList platform : resp.platform_list) {
            if (platform.route_list != null && !platform.route_list.isEmpty()) {
                hasRouteData = true;
                break;
            }
        }

        // A single platform with a non-empty route_list is enough for None.
        return hasRouteData ? LightRailStatus.None : LightRailStatus.ALL_ROUTE_EXCEPTION_MESSAGE;
    }

    /**
     * Handle all possible cases and return the corresponding {@link HeavyRailStatus}.
     */
    public static HeavyRailStatus getHeavyRailStatus(HRSchedulesByStationResponse resp,
                                                     HRLineScheduleInfo hrLineScheduleInfo,
                                                     HRStation hrStation, String locationCode,
                                                     CmsResponse cms) {

        HeavyRailStatus status = HeavyRailStatus.None;

        // Unsupported line codes return ENABLE_LINE before resp is examined, so a null resp still
        // yields ENABLE_LINE here.
        if (!StationLineFilter.getInstance().isSupportedLine(locationCode)) {
            status = HeavyRailStatus.ENABLE_LINE;
        } else if (resp != null && resp.getStatus() == 1) {

            // ---- 1. Basic failure checks ----
            if (hrLineScheduleInfo.getLineSchedule() != null && Objects.equals(hrLineScheduleInfo.getLineSchedule().isOblaLio(),"Y"))
                return HeavyRailStatus.SYSTEM_ERROR_MESSAGE;

            // ---- 2. Prepare header lists ----
            ArrayList<LSNextTrainHRApiResponse.HeavyRailData> dn = null;
            ArrayList<LSNextTrainHRApiResponse.HeavyRailData> up = null;

            // dn and up stay null when the schedule or its data is missing. Later branches treat
            // null lists differently from empty ones.
            if (hrLineScheduleInfo.getLineSchedule() != null && hrLineScheduleInfo.getLineSchedule().getData() != null) {
                dn = hrLineScheduleInfo.getLineSchedule().getData().DOWN;
                up = hrLineScheduleInfo.getLineSchedule().getData().UP;
            }

            // hrStation.getID() must be a decimal integer string, or Integer.parseInt throws
            // NumberFormatException.
            int stationId = Integer.parseInt(hrStation.getID());

            if (StationLineFilter.getInstance().isLineTerminalStation(locationCode, stationId)) {

                // At a terminal station, a currTime of exactly "-" yields the all-route exception
                // before any train data is read.
                if (Objects.equals(resp.getCurrTime(), "-")) {
                    status = HeavyRailStatus.ALL_ROUTE_EXCEPTION_MESSAGE;
                } else if (up != null && !up.isEmpty()) {

                    // If either direction's first train is under 60, status stays None. For
                    // example, up ttnt 75 and down ttnt 3 gives None.
                    if (up.get(0).ttnt >= 60 && (dn == null || dn.isEmpty() || dn.get(0).ttnt >= 60)) {
                        if (isBeforeDisplayTime(resp, cms)) {
                            status = HeavyRailStatus.End_OF_SERVICE_MESSAGE;
                        } else {
                            status = HeavyRailStatus.NO_TRAIN_MESSAGE;
                        }
                    }

                } else if (dn != null && !dn.isEmpty()) {
                    // Reached only when up is null or empty, so only the down direction decides
                    // here.
                    if (dn.get(0).ttnt >= 60) {
                        if (isBeforeDisplayTime(resp, cms)) {
                            status = HeavyRailStatus.End_OF_SERVICE_MESSAGE;
                        } else {
                            status = HeavyRailStatus.NO_TRAIN_MESSAGE;
                        }
                    }
                } else {
                    // Both branches apply the same rule. Between 00:00 and 06:00 of the response
                    // day the status is end-of-service or no-train, otherwise it is the all-route
                    // exception.
                    if (up != null && up.isEmpty() && dn != null && dn.isEmpty()) {
                        if (isLateNight(getResponseTime(resp))){
                            if (isBeforeDisplayTime(resp, cms)) {
                                status = HeavyRailStatus.End_OF_SERVICE_MESSAGE;
                            } else {
                                status = HeavyRailStatus.NO_TRAIN_MESSAGE;
                            }
                        }else {
                            status = HeavyRailStatus.ALL_ROUTE_EXCEPTION_MESSAGE;
                        }
                    } else {
                        if (isLateNight(getResponseTime(resp))){
                            if (isBeforeDisplayTime(resp, cms)) {
                                status = HeavyRailStatus.End_OF_SERVICE_MESSAGE;
                            } else {
                                status = HeavyRailStatus.NO_TRAIN_MESSAGE;
                            }
                        }else {
                            status = HeavyRailStatus.ALL_ROUTE_EXCEPTION_MESSAGE;
                        }
                    }
                }

            } else if (Objects.equals(resp.getCurrTime(), "-")) {
                status = HeavyRailStatus.ALL_ROUTE_EXCEPTION_MESSAGE;
            } else if (hrLineScheduleInfo.getLineSchedule() != null && hrLineScheduleInfo.getLineSchedule().getStatus() != 1) {
                status = HeavyRailStatus.SYSTEM_ERROR_MESSAGE;
            } else if (up != null && up.isEmpty() && dn != null && dn.isEmpty()) {
                if (isLateNight(getResponseTime(resp))){
                    if (isBeforeDisplayTime(resp, cms)) {
                        status = HeavyRailStatus.End_OF_SERVICE_MESSAGE;
                    } else {
                        status = HeavyRailStatus.NO_TRAIN_MESSAGE;
                    }
                }else {
                    status = HeavyRailStatus.ALL_ROUTE_EXCEPTION_MESSAGE;
                }
            } else if (hrLineScheduleInfo.getLineSchedule() != null && hrLineScheduleInfo.getLineSchedule().getData() != null) {

                // If up's first ttnt is at least 60 but down's is under 60, status stays None and
                // the down branch is not tried.
                if (up != null && !up.isEmpty() && up.get(0).ttnt >= 60) {
                    // up[0] >= 60, then also check down[0].
                    if (dn == null || dn.isEmpty() || dn.get(0).ttnt >= 60) {
                        if (isBeforeDisplayTime(resp, cms)) {
                            status = HeavyRailStatus.End_OF_SERVICE_MESSAGE;
                        } else {
                            status = HeavyRailStatus.NO_TRAIN_MESSAGE;
                        }
                    }

                } else if (dn != null && !dn.isEmpty() && dn.get(0).ttnt >= 60) {
                    // down[0] >= 60, then also check up[0].
                    if (up == null || up.isEmpty() || up.get(0).ttnt >= 60) {
                        // The display time splits the same no-service case into end-of-service,
                        // before that time, and no-train, at or after it.
                        if (isBeforeDisplayTime(resp, cms)) {
                            status = HeavyRailStatus.End_OF_SERVICE_MESSAGE;
                        } else {
                            status = HeavyRailStatus.NO_TRAIN_MESSAGE;
                        }
                    }
                } else {

                    // Neither direction has any train data.
                    if ((hrLineScheduleInfo.getLineSchedule().getData().DOWN == null || hrLineScheduleInfo.getLineSchedule().getData().DOWN.isEmpty())
                            && (hrLineScheduleInfo.getLineSchedule().getData().UP == null || hrLineScheduleInfo.getLineSchedule().getData().UP.isEmpty())) {

                        // Empty-and-empty was handled earlier, so this catches lists that are
                        // null, or one null and one empty.
                        if (isLateNight(getResponseTime(resp))){
                            if (isBeforeDisplayTime(resp, cms)) {
                                status = HeavyRailStatus.End_OF_SERVICE_MESSAGE;
                            } else {
                                status = HeavyRailStatus.NO_TRAIN_MESSAGE;
                            }
                        }else {
                            status = HeavyRailStatus.ALL_ROUTE_EXCEPTION_MESSAGE;
                        }
                    }


                }
            }
        } else {
            // Covers a null resp and any response status other than 1.
            status = HeavyRailStatus.SYSTEM_ERROR_MESSAGE;
        }

        Log.e("acdsddv", status.name());
        return status;
    }

    /**
     * The code is upper-cased, so "tml" also maps to 8. Unknown codes return 9, and a null code
     * throws NullPointerException.
     */
    public static int getLineCategory(String locationCode) {
        int type_head = 9;  // 9: default
        switch(locationCode.toUpperCase()) {
            case "TML":  // Tuen Ma 屯馬綫
            case "TWL":  // Tsuen Wan 荃灣綫
            case "KTL":  // Kwun Tong 觀塘線
            case "ISL":  // Island 港島綫
            case "TCL":  // Tung Chung 東涌綫
            case "ERL":  // East Rail 東鐵綫
            case "TKL":  // Tseung Kwan O 將軍澳綫
                type_head = 8;
                break;
            case "SIL":  // Southern 南港綫
                type_head = 3;
                break;
            case "AEL":  // Airport Express 機場快綫
                type_head = 7;
                break;
            case "DRL":  // DisneyLand Resort 迪士尼綫
                type_head = 4;
                break;
        }
        return type_head;
    }

    /**
     * The precedence is currTime, then systemTime, then timestamp, with "" when all are null or
     * empty. A currTime of "-" is returned as is and then fails parsing in the callers, which
     * makes them return false.
     */
    private static String getResponseTime(HRSchedulesByStationResponse data) {
        if (data.getCurrTime() != null && !data.getCurrTime().isEmpty()){
            return data.getCurrTime();
        } else if (data.getSystemTime() != null && !data.getSystemTime().isEmpty()) {
            return data.getSystemTime();
        } else if (data.getTimestamp() != null && !data.getTimestamp().isEmpty()) {
            return data.getTimestamp();
        }
            return "";
    }

    /**
     * The CMS value is treated as HH:mm and gets ":00" appended on the response's day. For
     * example, response "D 00:45:10" with stime "01:30" is compared against "D 01:30:00" and gives
     * true. An empty stime or any parse error gives false.
     */
    private static boolean isBeforeDisplayTime(HRSchedulesByStationResponse data, CmsResponse cms){
        if (data == null){
            return false;
        }
        String stime = cms.getStaticMsg().no_train_message_display_time();
        if (!stime.equals("")){

            final String time = getResponseTime(data);

            if (TextUtils.isEmpty(time) || time.isEmpty()){
                return false;
            }

            try {
                String day = time.split(" ")[0];
                String det_time = String.format("%s %s:00", day, stime);
                return DateFormatUtils.dashDateTimeFormat.parse(time).before(DateFormatUtils.dashDateTimeFormat.parse(det_time));
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }
    /**
     * Both bounds are strict, so exactly 00:00:00 and exactly 06:00:00 are not late night. If no
     * date part can be taken from the input, the device's current date is used for the bounds.
     */
    private static boolean isLateNight(String date){

        String curDate = "";
        try {
            curDate = date.split(" ")[0];
        }catch (Exception e){}

        // This date is only used as the fallback when the input yields no date part.
        final String sysDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

        if (TextUtils.isEmpty(curDate)){
            curDate = sysDate;
        }
        String zeroTime  = String.format("%s 00:00:00", curDate);
        String startTime = String.format("%s 06:00:00", curDate);
        try {
            Date curTime = DateFormatUtils.dashDateTimeFormat.parse(date);
            Date one = DateFormatUtils.dashDateTimeFormat.parse(zeroTime);
            Date two = DateFormatUtils.dashDateTimeFormat.parse(startTime);
            return one.before(curTime) && two.after(curTime);
        } catch (ParseException e) {
            AppLogger.logException("Error", "", e);
        }
        // Reached only when a parse failed; the exception is logged and the time is treated as
        // outside the window.
        return false;
    }

    /**
     * This is strictly after 03:00:00 of today on the device, so a system_time from the previous
     * day counts as before 03:00. A ParseException gives false.
     */
    private static boolean isAfterThreeAm(String time){

        final String curDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        String startTime = String.format("%s 03:00:00", curDate);
        try {
            if (DateFormatUtils.dashDateTimeFormat.parse(time).after(DateFormatUtils.dashDateTimeFormat.parse(startTime))){
                return true;
            }
        } catch (ParseException e) {
            AppLogger.logException("Error", "", e);
        }

        return false;
    }
}
