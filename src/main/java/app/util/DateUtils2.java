package app.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

import tcm.util.TcmUtil;

/**
 * Date texts of the QR ticket notices, from epoch-millisecond strings as the QR ticket back end
 * sends them (effective times of a deactivation or a channel change).
 */
public class DateUtils2 {

    /** True for a non-empty string of digits that fits a long. */
    public static boolean isValidTimestamp(String time) {
        if (TextUtils.isEmpty(time) || !TextUtils.isDigitsOnly(time)) {
            return false;
        }
        try {
            Long.parseLong(time);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The day as "yyyy/MM/dd", the form the notices use; the input unchanged when it is no timestamp. */
    public static String formatDate(String time) {
        if (!isValidTimestamp(time)) {
            return time;
        }
        return new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(Long.parseLong(time));
    }

    /** The time of day, as the QR ticket module formats it (TcmUtil.formatTime). */
    public static String formatTime(String time) {
        return TcmUtil.formatTime(time);
    }
}
