/*
 * Checks whether a date falls today or yesterday on the device's local calendar, through
 * DateUtils.isToday.
 */
package app.format

import android.text.format.DateUtils
import java.util.Date

class TodayChecker {
    companion object {
        fun isToday(date: Date): Boolean {
            return DateUtils.isToday(date.time)
        }

        @JvmStatic
        fun isYesterday(date: Date): Boolean {
            return isYesterday(date.time)
        }

        fun isToday(time: Long): Boolean {
            return DateUtils.isToday(time)
        }

        fun isYesterday(time: Long): Boolean {
            // Adding one day maps yesterday onto today: yesterday afternoon plus 24 hours lands
            // this afternoon.
            return DateUtils.isToday(time + DateUtils.DAY_IN_MILLIS)
        }
    }
}
