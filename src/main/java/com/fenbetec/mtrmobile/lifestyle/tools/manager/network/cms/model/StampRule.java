/*
 * Gson-mapped stamp campaign rule from the CMS. The check-in and check-out sections each hold
 * station-platform entries, and a rule accepts a location when any entry's first station id and
 * one of its platform codes both equal the given codes. checkWhetherWithinPeriod runs three
 * separate tests on the current clock (date range, daily time slot and excluded dates), and all
 * three must pass. Matching and the station-id lookups read only this object's fields and keep no
 * state between calls.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import app.binding.checkbox.DateFormatUtils;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import utilV2.AppLogger;

public class StampRule {
    @SerializedName("number_of_stamp_to_redeem")
    public int numberOfStampToRedeem;//总印章数

    public String uid;
    public String title;

    @SerializedName("check_in")
    public CheckIn checkIn;

    @SerializedName("check_out")
    public CheckOut checkOut;

    @SerializedName("date_ranges")
    public List<DateRange> dateRanges;

    @SerializedName("time_slots")
    public List<TimeSlot> timeSlots;

    @SerializedName("exclude_dates")
    public List<String> excludeDates;

    @SerializedName("stamp_per_timeslot_per_device")
    public int stamp_per_timeslot_per_device;

    public static class CheckIn {
        @SerializedName("station_platforms")
        public List<StationPlatformsList> stationPlatforms;

        /**
         * True when any entry in the list matches both codes. A missing list yields false rather
         * than an exception, which is what canCheckIn relies on.
         */
        public boolean matches(String stationCode, String platformCode) {
            if (stationPlatforms == null) return false;
            for (StationPlatformsList stationPlatform : stationPlatforms)
                if (stationPlatform.matches(stationCode, platformCode))
                    return true;
            return false;
        }
    }

    public static class CheckOut {
        @SerializedName("station_platforms")
        public List<StationPlatformsList> stationPlatforms;

        @SerializedName("check_out_buffer")
        public int checkOutBuffer;

        /**
         * Same rule as the check-in side: any matching entry wins, and a null list means no match.
         */
        public boolean matches(String stationCode, String platformCode) {
            if (stationPlatforms == null) return false;
            for (StationPlatformsList stationPlatform : stationPlatforms)
                if (stationPlatform.matches(stationCode, platformCode))
                    return true;
            return false;
        }
    }

    public static class StationPlatformsList {
        public String uid;
        public List<Station> station;
        public String title;
        public String code;

        @SerializedName("station_platform")
        public List<StationPlatform> stationPlatform;

        /**
         * Only the first element of station is compared, so further stations in the list never
         * count. With station id "S1" and platforms coded "1" and "2", the call ("S1", "2") is
         * true, while ("S2", "1") fails at the first test.
         */
        public boolean matches(String stationCode, String platformCode) {
            if (station == null || (station.size() < 1) || station.get(0).stationId.equals(stationCode) == false)
                return false;

            if (stationPlatform == null) return false;
            for (StationPlatform stationPlatform : stationPlatform)
                if (stationPlatform.code.equals(platformCode))
                    return true;
            return false;
        }
    }

    public static class DateRange {
        @SerializedName("from_date")
        public String fromDate;

        @SerializedName("to_date")
        public String toDate;
    }

    public static class TimeSlot {
        @SerializedName("from_hour")
        public String fromHour;

        @SerializedName("to_hour")
        public String toHour;
    }

    //判断时间是否在日期范围内
    public boolean checkWhetherWithinPeriod() {
        Date todayDate = new Date();
        SimpleDateFormat sdfUtc = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdfTime = new SimpleDateFormat("HHmm");

        Date curDate = new Date();
        SimpleDateFormat sdfHHmmSs = new SimpleDateFormat("HHmm", Locale.US);

        //判断时间是否在日期范围内
        boolean isWithinRange = false;
        // A date range counts only when both ends are present. Each entry is tried in turn, and
        // the loop stops at the first range that contains now.
        for (int i = 0; i < dateRanges.size(); i++) {
            if (dateRanges.get(i).fromDate != null && dateRanges.get(i).toDate != null) {
                try {
                    Date fromDate = DateFormatUtils.dashDateFormat.parse(dateRanges.get(i).fromDate);
                    Date toDate = DateFormatUtils.dashDateFormat.parse(dateRanges.get(i).toDate);


                    // Adding zero hours, minutes and seconds leaves the parsed start unchanged, so
                    // the window opens at the parsed instant of the from date.
                    Calendar fromCalendar = Calendar.getInstance();
                    fromCalendar.setTime(fromDate);
                    fromCalendar.add(Calendar.HOUR, 0);
                    fromCalendar.add(Calendar.MINUTE, 0);
                    fromCalendar.add(Calendar.SECOND, 0);

                    // End date counts up to 23:59:59 of that day
                    Calendar todayCalendar = Calendar.getInstance();
                    todayCalendar.setTime(toDate);
                    todayCalendar.add(Calendar.HOUR, 23);
                    todayCalendar.add(Calendar.MINUTE, 59);
                    todayCalendar.add(Calendar.SECOND, 59);

                    // Both comparisons are strict, so a moment exactly equal to either bound falls
                    // outside the range.
                    if (curDate.after(fromCalendar.getTime()) && curDate.before(todayCalendar.getTime())) {
                        isWithinRange = true;
                        break;
                    }

                } catch (Exception e) {
                    // A range that fails to parse is logged and skipped, and later ranges are
                    // still tried.
                    AppLogger.logException("StampRule", "Error: ", e);
                }
            }
        }

        //判断时间是否在时间段内
        boolean isWithinTimeSlot = false;
        // Each slot is parsed as HHmm, and only its hour and minute are copied onto today's
        // calendar, so the slot is rebuilt on the current day. Seconds and milliseconds stay those
        // of now, so slot "0900" to "1800" is satisfied from 09:01 through 17:59. During 09:00 the
        // start equals now and after() fails, and during 18:00 the end equals now. A slot whose
        // end is earlier than its start, such as "2200" to "0200", never matches.
        for (int i = 0; i < timeSlots.size(); i++) {
            if (timeSlots.get(i).fromHour != null && timeSlots.get(i).toHour != null) {
                try {
                    Date fromDate2 = sdfHHmmSs.parse(timeSlots.get(i).fromHour);
                    Calendar fromCalendar2 = Calendar.getInstance();
                    fromCalendar2.setTime(fromDate2);
                    Calendar todayCalendar2 = Calendar.getInstance();
                    todayCalendar2.setTime(curDate);
                    todayCalendar2.set(Calendar.HOUR_OF_DAY, fromCalendar2.get(Calendar.HOUR_OF_DAY));
                    todayCalendar2.set(Calendar.MINUTE, fromCalendar2.get(Calendar.MINUTE));

                    Date toDate2 = sdfHHmmSs.parse(timeSlots.get(i).toHour);
                    Calendar toCalendar2 = Calendar.getInstance();
                    toCalendar2.setTime(toDate2);
                    Calendar todayCalendar3 = Calendar.getInstance();
                    todayCalendar3.setTime(curDate);
                    todayCalendar3.set(Calendar.HOUR_OF_DAY, toCalendar2.get(Calendar.HOUR_OF_DAY));
                    todayCalendar3.set(Calendar.MINUTE, toCalendar2.get(Calendar.MINUTE));

                    if (curDate.after(todayCalendar2.getTime()) && curDate.before(todayCalendar3.getTime())) {
                        isWithinTimeSlot = true;
                        break;
                    }
                } catch (Exception e) {
                    AppLogger.logException("StampRule", "Error: ", e);
                }
            }
        }

        //判断时间是否在排除日期内
        String todayDateStr = DateFormatUtils.dashDateFormat.format(curDate);
        // Despite its name, true means today is not excluded. It turns false when today's date,
        // formatted with the same pattern used for the ranges, equals an excluded string exactly.
        // A null or empty list excludes nothing.
        boolean isWithinExcludeDates = true;
        if (excludeDates != null && excludeDates.size() > 0)
            for (String date : excludeDates) {
                if (todayDateStr.equals(date)) {
                    isWithinExcludeDates = false;
                    break;
                }
            }

        // Requires a hit in both dateRanges and timeSlots, so an empty list in either makes the
        // rule inactive.
        return isWithinRange && isWithinTimeSlot && isWithinExcludeDates;
    }


    /**
     * Gives the same answer as canCheckIn, but expects checkIn and its platform list to be
     * non-null.
     */
    public boolean getIsCheckInStationPlatform(String stationCode, String platformCode) {
        boolean isCheckInStationPlatform = false;
        if (checkIn.stationPlatforms.size() > 0) {
            for (StationPlatformsList stationPlatformsList : checkIn.stationPlatforms) {
                if (stationPlatformsList.matches(stationCode, platformCode))
                    return true;
            }
        }
        return isCheckInStationPlatform;
    }

    /**
     * Compares stationCode with each entry's first station id. It returns that id, which equals
     * the argument, or null when none matches. Platforms are ignored, and every entry needs a
     * non-empty station list.
     */
    public String getCheckInStationId(String stationCode) {
        if (checkIn.stationPlatforms.size() > 0) {
            for (int i = 0; i < checkIn.stationPlatforms.size(); i++) {
                if (stationCode.equals(checkIn.stationPlatforms.get(i).station.get(0).stationId)) {
                    return checkIn.stationPlatforms.get(i).station.get(0).stationId;
                }
            }
        }
        return null;
    }

    /**
     * Check-out counterpart of getIsCheckInStationPlatform, with the same non-null expectation on
     * checkOut.
     */
    public boolean getIsCheckOutStationPlatform(String stationCode, String platformCode) {
        boolean isCheckOutStationPlatform = false;
        if (checkOut.stationPlatforms.size() > 0) {
            for (StationPlatformsList stationPlatformsList : checkOut.stationPlatforms) {
                if (stationPlatformsList.matches(stationCode, platformCode))
                    return true;
            }
        }
        return isCheckOutStationPlatform;
    }

    /**
     * Check-out counterpart of getCheckInStationId, returning an id equal to the argument or null.
     */
    public String getCheckOutStationId(String stationCode) {
        if (checkOut.stationPlatforms.size() > 0) {
            for (int i = 0; i < checkOut.stationPlatforms.size(); i++) {
                if (stationCode.equals(checkOut.stationPlatforms.get(i).station.get(0).stationId)) {
                    return checkOut.stationPlatforms.get(i).station.get(0).stationId;
                }
            }
        }
        return null;
    }

    /**
     * Null-tolerant entry point: a rule without a check-in section accepts no location.
     */
    public boolean canCheckIn(String stationCode, String platformCode) {
        if (checkIn == null) return false;
        return checkIn.matches(stationCode, platformCode);
    }

    public boolean canCheckOut(String stationCode, String platformCode) {
        if (checkOut == null) return false;
        return checkOut.matches(stationCode, platformCode);
    }
}
