/*
 * Formats dates as text in the Asia/Shanghai zone, one as a full timestamp with milliseconds and
 * one as an eight-digit day.
 */
package com.brabeto.sjqr.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class SJQRMobileSDKDateFormat {
    public static String getISO8601Timestamp(Date date) {
        TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
        // The +08:00 offset is quoted literal text; it agrees with the zone set below, which stays
        // at UTC+8 all year.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'", Locale.getDefault());
        df.setTimeZone(tz);
        String nowAsISO = df.format(date);
        return nowAsISO;
    }

    public static String getSJCPTimestamp(Date date) {
        TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
        DateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        df.setTimeZone(tz);
        String nowAsISO = df.format(date);
        return nowAsISO;
    }
}
