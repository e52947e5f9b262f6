/*
 * Formats a Date as a text timestamp in the Asia/Shanghai zone, either as a full timestamp with
 * milliseconds and a +08:00 suffix, or as an eight-digit yyyyMMdd day.
 */
package com.brabeto.tpqr.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TPQRMobileSDKDateFormat {

    public static String getISO8601Timestamp(Date date) {
        TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
        // The offset is literal text in the pattern, so it only matches the actual time because
        // the zone is fixed on the next line.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'", Locale.getDefault());
        df.setTimeZone(tz);
        String nowAsISO = df.format(date);
        return nowAsISO;
    }

    public  static String getSJCPTimestamp(Date date){
        TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
        // Because of the fixed zone, an instant late in the UTC day can already fall on the next
        // day here.
        DateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        df.setTimeZone(tz);
        String nowAsISO = df.format(date);
        return nowAsISO;
    }
}
