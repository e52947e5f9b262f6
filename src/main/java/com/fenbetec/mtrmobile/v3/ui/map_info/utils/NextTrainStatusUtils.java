/*
 * Turns next-train responses into a status enum for the map info screen, with one classifier for
 * heavy rail and one for light rail, plus a line ranking and private time helpers.
 * getNextTrainStatus checks conditions in a fixed order: lines that are not fixed, then bad
 * responses, then the timing of the first train in the UP and DOWN lists. Terminus and
 * non-terminus stations take separate branches. For the time checks, getEffectiveTime picks a
 * timestamp from the response. isInMorningWindow then separates overnight empty schedules from
 * route exceptions, and isBeforeNoTrainCutoff chooses between End_OF_SERVICE_MESSAGE and
 * NO_TRAIN_MESSAGE.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.utils;

import android.text.TextUtils;
import android.util.Log;

import com.cp.mtrapi.object.HRStation;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.MessageConfigResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainHRApiResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainLRApiResponse;
import com.fenbetec.mtrmobile.nextTrain.NextTrainManager;

import app.format.DateFormatter;
import utilV2.LogUtil2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import com.fenbetec.mtrmobile.v3.backendservice.ttp.model.HRLineScheduleInfo;
import com.fenbetec.mtrmobile.v3.backendservice.ttp.model.HRSchedulesByStationResponse;

public class NextTrainStatusUtils {

    /**
     * None stays as the result when no branch of getNextTrainStatus assigns a status, for example
     * when the first UP train at a terminus is under 60 minutes away.
     */
    public enum NextTrainStatus {
        SYSTEM_ERROR_MESSAGE, End_OF_SERVICE_MESSAGE, NO_TRAIN_MESSAGE, ALL_ROUTE_EXCEPTION_MESSAGE, ROUTE_EXCEPTION_MESSAGE, ENABLE_LINE, None
    }

    /**
     * The checks run in strict order and the first match wins. A null nextTrainResponse gives
     * SYSTEM_ERROR_MESSAGE, but scheduleResponse is read without a null check once the line is
     * fixed and the response status is 1.
     */
    public static NextTrainStatus getNextTrainStatus(HRSchedulesByStationResponse nextTrainResponse, HRLineScheduleInfo scheduleResponse, HRStation hrStation, String lineCode, MessageConfigResponse msgcfg) {
        NextTrainManager mgr = NextTrainManager.instance();
        NextTrainStatus status = NextTrainStatus.None;
        // This check runs before any response is read, so a line outside the manager's fixed set
        // returns ENABLE_LINE even when the response is null.
        if (!mgr.isFixedLine(lineCode)) {
            status = NextTrainStatus.ENABLE_LINE;
        } else if (nextTrainResponse == null || nextTrainResponse.getStatus() != 1) {
            status = NextTrainStatus.SYSTEM_ERROR_MESSAGE;
        } else if (scheduleResponse.getLineSchedule() != null && Objects.equals(scheduleResponse.getLineSchedule().isOblaLio(), "Y")) {
            // This path returns directly, so it skips the status log at the end of the method.
            return NextTrainStatus.SYSTEM_ERROR_MESSAGE;
        } else {
            // up and down stay null when the line schedule or its data is missing. Later checks
            // treat null (no data) differently from empty (data but no trains).
            ArrayList<LSNextTrainHRApiResponse.HeavyRailData> down = null;
            ArrayList<LSNextTrainHRApiResponse.HeavyRailData> up = null;
            if (scheduleResponse.getLineSchedule() != null && scheduleResponse.getLineSchedule().getData() != null) {
                down = scheduleResponse.getLineSchedule().getData().DOWN;
                up = scheduleResponse.getLineSchedule().getData().UP;
            }

            // Terminus stations take their own branch, keyed by the station ID parsed as an int.
            if(mgr.isTerminusForLine(lineCode,Integer.parseInt(hrStation.getID()))){
                if (Objects.equals(nextTrainResponse.getCurrTime(), "-")) {
                    status = NextTrainStatus.ALL_ROUTE_EXCEPTION_MESSAGE;
                } else if (up != null && !up.isEmpty()) {
                    // Only the first train of each direction is checked against the 60 minute threshold
                    boolean allUpMinutesNotEarly = up.get(0).ttnt >= 60;
                    // DOWN passes when it is missing, empty or has its first train 60 or more
                    // minutes away. Example: UP first ttnt 75 and DOWN empty gives true for both,
                    // so the cutoff check decides the status. With UP first ttnt 12 the status
                    // stays None.
                    boolean allDownMinutesNotEarly = down == null || down.isEmpty() || down.get(0).ttnt >= 60;
                    if (allUpMinutesNotEarly && allDownMinutesNotEarly) {
                        if (isBeforeNoTrainCutoff(nextTrainResponse, msgcfg)) {
                            status = NextTrainStatus.End_OF_SERVICE_MESSAGE;
                        } else {
                            status = NextTrainStatus.NO_TRAIN_MESSAGE;
                        }
                    }
                }else if (down != null && !down.isEmpty()) {
                    boolean allDownMinutesEarly = down.get(0).ttnt >= 60;
                    if (allDownMinutesEarly) {
                        if (isBeforeNoTrainCutoff(nextTrainResponse, msgcfg)) {
                            status = NextTrainStatus.End_OF_SERVICE_MESSAGE;
                        } else {
                            status = NextTrainStatus.NO_TRAIN_MESSAGE;
                        }
                    }
                }else if (up != null && up.isEmpty() && down != null && down.isEmpty()) {
                    if (isInMorningWindow(getEffectiveTime(nextTrainResponse))) {
                        status = isBeforeNoTrainCutoff(nextTrainResponse, msgcfg) ? NextTrainStatus.End_OF_SERVICE_MESSAGE : NextTrainStatus.NO_TRAIN_MESSAGE;
                    } else {
                        status = NextTrainStatus.ALL_ROUTE_EXCEPTION_MESSAGE;
                    }
                }else {
                    // Reached when one list is null and neither has trains. This case is handled
                    // like the both-empty case.
                    if (isInMorningWindow(getEffectiveTime(nextTrainResponse))) {
                        if (isBeforeNoTrainCutoff(nextTrainResponse, msgcfg)) {
                            status = NextTrainStatus.End_OF_SERVICE_MESSAGE;
                        } else {
                            status = NextTrainStatus.NO_TRAIN_MESSAGE;
                        }
                    } else {
                        status = NextTrainStatus.ALL_ROUTE_EXCEPTION_MESSAGE;
                    }
                }
            }else if (Objects.equals(nextTrainResponse.getCurrTime(), "-")) {
                status = NextTrainStatus.ALL_ROUTE_EXCEPTION_MESSAGE;
            } else if (scheduleResponse.getLineSchedule() != null && scheduleResponse.getLineSchedule().getStatus() != 1) {
                status = NextTrainStatus.SYSTEM_ERROR_MESSAGE;
            } else if (up != null && up.isEmpty() && down != null && down.isEmpty()) {
                if (isInMorningWindow(getEffectiveTime(nextTrainResponse))) {
                    if (isBeforeNoTrainCutoff(nextTrainResponse, msgcfg)) {
                        status = NextTrainStatus.End_OF_SERVICE_MESSAGE;
                    } else {
                        status = NextTrainStatus.NO_TRAIN_MESSAGE;
                    }
                } else {
                    status = NextTrainStatus.ALL_ROUTE_EXCEPTION_MESSAGE;
                }
            } else if (scheduleResponse.getLineSchedule() != null && scheduleResponse.getLineSchedule().getData() != null) {
                // Needs a first UP train 60 or more minutes away, with DOWN missing, empty or also
                // 60 or more minutes away.
                if (up != null && !up.isEmpty() && up.get(0).ttnt >= 60 && (down == null || down.isEmpty() || down.get(0).ttnt >= 60)) {
                    if (isBeforeNoTrainCutoff(nextTrainResponse, msgcfg)) {
                        status = NextTrainStatus.End_OF_SERVICE_MESSAGE;
                    } else {
                        status = NextTrainStatus.NO_TRAIN_MESSAGE;
                    }
                }else if (down != null && !down.isEmpty() && down.get(0).ttnt >= 60 && (up == null || up.isEmpty() || up.get(0).ttnt >= 60)) {
                    if (isBeforeNoTrainCutoff(nextTrainResponse, msgcfg)) {
                        status = NextTrainStatus.End_OF_SERVICE_MESSAGE;
                    } else {
                        status = NextTrainStatus.NO_TRAIN_MESSAGE;
                    }
                } else if ((scheduleResponse.getLineSchedule().getData().DOWN == null || scheduleResponse.getLineSchedule().getData().DOWN.isEmpty()) && (scheduleResponse.getLineSchedule().getData().UP == null || scheduleResponse.getLineSchedule().getData().UP.isEmpty())) {
                    if (isInMorningWindow(getEffectiveTime(nextTrainResponse))) {
                        if (isBeforeNoTrainCutoff(nextTrainResponse, msgcfg)) {
                            status = NextTrainStatus.End_OF_SERVICE_MESSAGE;
                        } else {
                            status = NextTrainStatus.NO_TRAIN_MESSAGE;
                        }
                    } else {
                        status = NextTrainStatus.ALL_ROUTE_EXCEPTION_MESSAGE;
                    }
                }
            }
        }
        Log.e("acdsddv", status.name());
        return status;
    }

    public enum LightRailStatus {
        SYSTEM_ERROR_MESSAGE, End_OF_SERVICE_MESSAGE, NO_TRAIN_MESSAGE, ALL_ROUTE_EXCEPTION_MESSAGE, ROUTE_EXCEPTION_MESSAGE, NO_DATA, None
    }

    /**
     * Any status other than 1 or 2 keeps the default SYSTEM_ERROR_MESSAGE. nextTrain is read
     * without a null check.
     */
    public static LightRailStatus getLightRailStatus(LSNextTrainLRApiResponse nextTrain) {
        LightRailStatus status = LightRailStatus.SYSTEM_ERROR_MESSAGE;
        if (nextTrain.status == 1) {
            if (nextTrain.platform_list != null && nextTrain.platform_list.isEmpty() == false) {
                boolean allDataIsEndServices = true;

                // Stops at the first platform whose end_service_status is not 1, so all-ended
                // holds only if every platform reports 1.
                for (LSNextTrainLRApiResponse.LightRailRouteList platformList : nextTrain.platform_list) {
                    Log.e("a111111", platformList.end_service_status + "---"+ platformList);
                    if (platformList.end_service_status != 1) {
                        allDataIsEndServices = false;
                        break;
                    }
                }

                if (allDataIsEndServices) {
                    // The response system time is compared with 03:00 on the device's current
                    // date. A parse failure counts as not after, which gives
                    // End_OF_SERVICE_MESSAGE.
                    status = isAfterEarlyMorning(nextTrain.system_time)
                            ? LightRailStatus.NO_DATA
                            : LightRailStatus.End_OF_SERVICE_MESSAGE;
                } else {
                    // A single platform with a non-empty route list is enough for None. Otherwise
                    // every route counts as exceptional.
                    boolean notLightRailData = true;

                    for (LSNextTrainLRApiResponse.LightRailRouteList platformList : nextTrain.platform_list) {
                        if (platformList.route_list != null && platformList.route_list.isEmpty() == false) {
                            notLightRailData = false;
                            break;
                        }
                    }

                    status = notLightRailData
                            ? LightRailStatus.ALL_ROUTE_EXCEPTION_MESSAGE
                            : LightRailStatus.None;
                }
            } else {
                // A null or empty platform list with status 1 is treated as an all-route
                // exception.
                status = LightRailStatus.ALL_ROUTE_EXCEPTION_MESSAGE;
            }
        } else if (nextTrain.status == 2) {
            status = LightRailStatus.ALL_ROUTE_EXCEPTION_MESSAGE;
        }

        return status;
    }

    /**
     * Matching ignores case, so "drl" and "DRL" both give 4. Any code not listed gives 9.
     */
    public static int getLineRank(String lineCode) {
        switch (lineCode.toUpperCase()) {
            case "DRL":
                return 4;
            case "SIL":
                return 3;
            case "AEL":
                return 7;
            case "ISL":
            case "TWL":
            case "KTL":
            case "TKL":
            case "ERL":
            case "TCL":
            case "TML":
                return 8;
            default:
                return 9;
        }
    }

    /**
     * Returns the first non-empty value among current time, system time and timestamp, or "" if
     * all are empty. A "-" current time is non-empty, so it is returned as is.
     */
    private static String getEffectiveTime(HRSchedulesByStationResponse nextTrainResponse) {
        if (nextTrainResponse.getCurrTime() != null && !nextTrainResponse.getCurrTime().isEmpty()) {
            return nextTrainResponse.getCurrTime();
        }
        if (nextTrainResponse.getSystemTime() != null && !nextTrainResponse.getSystemTime().isEmpty()) {
            return nextTrainResponse.getSystemTime();
        }
        if (nextTrainResponse.getTimestamp() != null && !nextTrainResponse.getTimestamp().isEmpty()) {
            return nextTrainResponse.getTimestamp();
        }
        return "";
    }

    /**
     * Returns true only when the effective time is strictly before the cutoff on the same date.
     * Example: effective "D 05:30:00" with cutoff "05:45" builds "D 05:45:00" and returns true. A
     * null response, an empty cutoff, an empty time or a parse failure all return false, which
     * selects NO_TRAIN_MESSAGE.
     */
    private static boolean isBeforeNoTrainCutoff(HRSchedulesByStationResponse response, MessageConfigResponse msgCfg) {
        if (response == null) {
            return false;
        }
        // Cutoff time of day from the CMS static messages, combined with the response's date
        String cutoffTime = msgCfg.getStaticMsg().no_train_message_display_time();
        if (cutoffTime.equals("")) {
            return false;
        }
        String effectiveTime = getEffectiveTime(response);
        if (TextUtils.isEmpty(effectiveTime) || effectiveTime.isEmpty()) {
            return false;
        }
        try {
            String currentDatePart = effectiveTime.split(" ")[0];
            // The cutoff is taken as hours and minutes, and ":00" is appended for seconds, so it
            // lines up with the time of day in the effective time.
            String cutoffDateTime = String.format("%s %s:00", currentDatePart, cutoffTime);
            return DateFormatter.dateTimeDashFormat.parse(effectiveTime).before(DateFormatter.dateTimeDashFormat.parse(cutoffDateTime));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Both bounds are exclusive, so exactly 00:00:00 or 06:00:00 returns false. For an empty
     * effectiveTime, the date falls back to the device date, but parsing "" then throws
     * ParseException and the method returns false.
     */
    private static boolean isInMorningWindow(String effectiveTime) {
        String currentDatePart = "";
        try {
            currentDatePart = effectiveTime.split(" ")[0];
        } catch (Exception e) {
            currentDatePart = "";
        }

        String localDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        if (TextUtils.isEmpty(currentDatePart)) {
            currentDatePart = localDate;
        }

        String morningStart = String.format("%s 00:00:00", currentDatePart);
        String morningEnd = String.format("%s 06:00:00", currentDatePart);

        try {
            Date currentTimeDate = DateFormatter.dateTimeDashFormat.parse(effectiveTime);
            Date morningStartDate = DateFormatter.dateTimeDashFormat.parse(morningStart);
            Date morningEndDate = DateFormatter.dateTimeDashFormat.parse(morningEnd);
            return morningStartDate.before(currentTimeDate) && morningEndDate.after(currentTimeDate);
        } catch (ParseException e) {
            LogUtil2.logException("Error", "", e);
            return false;
        }
    }

    /**
     * The 03:00 bound uses the device's date, not the date in effectiveTime. A ParseException is
     * logged and returns false.
     */
    private static boolean isAfterEarlyMorning(String effectiveTime) {
        String localDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        String earlyMorningEnd = String.format("%s 03:00:00", localDate);

        try {
            Date currentTimeDate = DateFormatter.dateTimeDashFormat.parse(effectiveTime);
            Date earlyMorningEndDate = DateFormatter.dateTimeDashFormat.parse(earlyMorningEnd);
            return currentTimeDate.after(earlyMorningEndDate);
        } catch (ParseException e) {
            LogUtil2.logException("Error", "", e);
            return false;
        }
    }
}
