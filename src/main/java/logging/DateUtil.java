package logging;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date Util
 *
 */

abstract class DateUtil {
    /**
     * get date string
     * @return today's date formatted as yyyyMMMdd
     */
    static String getTodayString() {
        return new SimpleDateFormat("yyyyMMMdd", Locale.getDefault()).format(new Date());
    }
}
