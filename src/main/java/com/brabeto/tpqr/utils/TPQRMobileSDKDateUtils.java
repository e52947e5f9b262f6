/*
 * Static date helpers that parse and reformat date strings, shift dates by days or minutes, and
 * compare a ticket timestamp with a yyyyMMdd day. A new SimpleDateFormat is built on every call,
 * in the default locale and default time zone. Patterns ending in a quoted +08:00 treat the offset
 * as plain text, so such timestamps are read as device-local time. Parse failures surface as
 * ParseException.
 */
package com.brabeto.tpqr.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TPQRMobileSDKDateUtils {

    /**
     * subDate can be negative to go back in time. Calendar handles month and year rollover, so
     * adding 1 to the last day of a month gives the first day of the next month.
     */
    public static String addOrSubDate(String currentDate, int subDate, String pattern) throws ParseException {
        DateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        Date date = dateFormat.parse(currentDate);
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, subDate);
        String lastTime = dateFormat.format(calendar.getTime());
        return lastTime;
    }

    /**
     * With a pattern that includes the date, 23:50 plus 15 minutes gives 00:05 on the following
     * day. With a time-only pattern, the day change is lost in the output.
     */
    public static String addOrSubMinDate(String currentDate, int subMin, String pattern) throws ParseException {
        DateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        Date date = dateFormat.parse(currentDate);
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MINUTE, subMin);
        String lastTime = dateFormat.format(calendar.getTime());
        return lastTime;
    }

    /**
     * Formats in the device's default time zone.
     */
    public static String dateFormat(Date date, String pattern){
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        String time = dateFormat.format(date);
        return time;
    }

    /**
     * Parsing stops after the seconds, so a trailing offset is ignored and the time is read in the
     * default zone. The round trip through a numeric-offset format with UK locale keeps the same instant.
     */
    public static String dealDateFormat(String dateStr, String pattern) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        Date oldDate = formatter.parse(dateStr);
        SimpleDateFormat f = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.UK);
        Date newDate = f.parse(f.format(oldDate));
        formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        String time = formatter.format(newDate);
        return time;
    }

    /**
     * Null or empty input returns null. A 25-character string is taken as 19 characters of date
     * and time followed by a 6-character offset, and ".000" is inserted between them to make 29
     * characters that fit the millisecond pattern. Strings of other lengths are parsed as they
     * are, and an offset other than the literal +08:00 throws ParseException.
     */
    public static Date strToDate(String dateTime) throws ParseException {
        SimpleDateFormat simpleDateFormat = null;
        Date date = null;
        if (dateTime != null && dateTime.length() != 0) {
            // Insert milliseconds when the timestamp has none
            if(dateTime.length() == 25){
                StringBuilder sb = new StringBuilder();
                sb.append(dateTime.substring(0, 19));
                sb.append(".000");
                sb.append(dateTime.substring(19));
                dateTime = sb.toString();
            }
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'", Locale.getDefault());
            date = simpleDateFormat.parse(dateTime);
            return date;
        } else {
            return null;
        }
    }

    public static Date strToDateForSJCP(String dateTime) throws ParseException {
        SimpleDateFormat simpleDateFormat = null;
        Date date = null;
        if (!TextUtils.isEmpty(dateTime)) {
            simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            date = simpleDateFormat.parse(dateTime);
            return date;
        } else {
            return null;
        }
    }

    /**
     * Both strings are parsed in the default zone, and the day string is read as midnight. So a
     * ticket time later in that same day compares as positive, only exactly midnight gives 0, and
     * an earlier day gives a negative result.
     */
    public static int ticketEnquiryCompareDates(String ticketFormat, String sjcFormat) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'", Locale.getDefault());
        Date ticketD = sdf.parse(ticketFormat);

        sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Date sjcpD = sdf.parse(sjcFormat);

        return ticketD.compareTo(sjcpD);
    }

    /**
     * Takes milliseconds but returns whole seconds: the shifted time is divided by 1000, dropping
     * any millisecond remainder.
     */
    public static long addOrSubDate(long timestamp, int subDate){
        Date date = new Date(timestamp);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, subDate);
        Date time = calendar.getTime();
        long time1 = time.getTime()/1000;
        return time1;
    }
}
