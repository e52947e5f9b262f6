/*
 * Formats epoch milliseconds as date text with the China locale; formatDate fixes the pattern to a
 * year-month-day date.
 */
package app.util2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class DateUtils2 {

    public static String formatDate(long time) {
        return format2(time, "yyyy-MM-dd");
    }

    public static String format2(long time, String format) {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        return sdf.format(new Date(time));
    }
}
