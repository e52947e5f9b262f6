/*
 * Checks whether a millisecond timestamp or Date falls on the current or previous local day, using
 * DateUtils.isToday.
 */
package app.binding.checkbox

import android.text.format.DateUtils
import java.util.Date

abstract class DateChecks {

    companion object {
        fun isTodayMillis(dateMillis: Long): Boolean {
            return DateUtils.isToday(dateMillis)
        }

        fun isYesterdayMillis(dateMillis: Long): Boolean {
            // Adding one day turns yesterday into today: 22:00 yesterday plus 24 hours is 22:00
            // today, so the result is true.
            return DateUtils.isToday(dateMillis + DateUtils.DAY_IN_MILLIS)
        }

        fun isToday(date: Date): Boolean {
            return DateUtils.isToday(date.time)
        }

        @JvmStatic
        fun isYesterday(date: Date): Boolean {
            return isYesterdayMillis(date.time)
        }
    }

}
