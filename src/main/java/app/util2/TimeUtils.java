/*
 * Compares "yyyy-MM-dd HH:mm:ss" strings against the server clock taken from QrCodeManager and
 * formatted through DateUtils2.
 */
package app.util2;

import com.tencent.rentemex.appsdk.data.QrCodeManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public abstract class TimeUtils {

    public static String nowString() {
        return DateUtils2.format2(QrCodeManager.INSTANCE.getServerTime(), "yyyy-MM-dd HH:mm:ss");
    }

    public static boolean isAfterNow(String targetDateTime) {
        return compareTime(targetDateTime, nowString()) > 0;
    }

    public static int compareTime(String t1, String t2) {
        // No locale is given here, unlike nowString, which formats with the China locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();

        // Calendar.getInstance starts at the device's current time, so an unparsable string
        // compares as now; if t1 fails to parse, t2 is not parsed either.
        try {
            calendar1.setTime(sdf.parse(t1));
            calendar2.setTime(sdf.parse(t2));
        } catch (ParseException e) {
            AppLogger.logException("", e, "timeCompare: ");
        }

        // Negative, zero or positive as t1 is before, equal to or after t2.
        return calendar1.compareTo(calendar2);
    }
}
