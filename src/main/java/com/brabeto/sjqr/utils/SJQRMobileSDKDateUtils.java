/*
 * Parses, shifts and reformats date strings and instants with SimpleDateFormat in the device's
 * default locale and time zone, except where a method fixes the locale.
 */
package com.brabeto.sjqr.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SJQRMobileSDKDateUtils {

    public static String addOrSubDate(String dateStr, int field, String formatType) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(formatType, Locale.getDefault());

        Date d = format.parse(dateStr);

        Calendar c = Calendar.getInstance();
        c.setTime(d);
        // field counts days and is negative to go back; the 31st of a 31-day month plus 1 becomes
        // the 1st of the next month.
        c.add(Calendar.DATE, field);    // add or subtract days
        Date newDate = c.getTime();

        return format.format(newDate);

    }


    //set dateFormat
    public static String dateFormat(Date date, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return simpleDateFormat.format(date);
    }


    /**
     * Transform date type
     * Parses a yyyy-MM-dd'T'HH:mm:ss string and formats it with the given pattern
     */
    public static String dealDateFormat(String oldDateStr, String formatType) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        // parse only needs a leading match, so trailing text such as milliseconds or an offset is
        // ignored.
        Date date = format.parse(oldDateStr);
        SimpleDateFormat format2 = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.UK);
        // Formatting and reparsing with the offset Z returns the same instant, so an input time of
        // 14:05:09 with formatType HH:mm gives 14:05.
        Date date2 = format2.parse(format2.format(date));
        return new SimpleDateFormat(formatType, Locale.getDefault()).format(date2);
    }

    public static Date strToDate(String date) throws ParseException {
        // The offset is matched as literal text only, and the fields are read in the device's
        // default zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'", Locale.getDefault());
        return dateFormat.parse(date);
    }

    public static Date strToDateForSJCP(String date) throws ParseException {
        // Null or empty input returns null instead of throwing.
        if (!TextUtils.isEmpty(date)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            return dateFormat.parse(date);
        }
        return null;
    }

    public static long addOrSubDate(long milliSecond, int field) {
        Date d = new Date(milliSecond);

        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(Calendar.DATE, field);    // add or subtract days
        Date newDate = c.getTime();

        // Returns seconds, not milliseconds: 86,400,000 ms plus one day, in a zone with no
        // daylight-saving change, gives 172,800.
        return newDate.getTime() / 1000;
    }


}
