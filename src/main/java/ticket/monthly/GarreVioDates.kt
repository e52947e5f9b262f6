/*
 * Works out the purchase window and validity dates for a monthly ticket from a given time and a
 * sales period length in days. Purchase is open during two windows. The first runs from the start
 * of a month until 05:00 on day salesPeriod + 1. The second covers the last salesPeriod days of a
 * month. getPurchaseDate uses the first window to choose between the current month and the next
 * one. It then fills a TicketPurchaseDate with validity text, URL dates and purchase start and end
 * dates. The private helpers move the Calendar they receive, so the order of calls decides what
 * each one sees.
 */
package ticket.monthly

import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TicketPurchaseDate
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.v3.common.DateFormats
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class GarreVioDates {

    companion object {
        /**
         * True when now is after midnight on day 1 of currentTime's month and before 05:00 on day
         * salesPeriod + 1. Both bounds are exclusive. For example, salesPeriod 5 keeps the window
         * open until 05:00 on the 6th.
         */
        private fun isInNextMonthWindow(now: Calendar, currentTime: Date, salesPeriod: Int): Boolean {
            val start = Calendar.getInstance()
            start.time = currentTime
            start.set(Calendar.DAY_OF_MONTH, 1)
            start.set(Calendar.HOUR_OF_DAY, 0)
            start.set(Calendar.MINUTE, 0)
            start.set(Calendar.SECOND, 0)

            val end = Calendar.getInstance()
            end.time = currentTime
            end.set(Calendar.DAY_OF_MONTH, salesPeriod + 1)
            end.set(Calendar.HOUR_OF_DAY, 5)
            end.set(Calendar.MINUTE, 0)
            end.set(Calendar.SECOND, 0)
            return now.after(start) && now.before(end)
        }

        private fun isInCurrentMonthWindow(now: Calendar, currentTime: Date, salesPeriod: Int): Boolean {
            val start = Calendar.getInstance()
            start.time = currentTime
            // For a 30-day month with salesPeriod 5, the start day is 30 - 4 = 26 at 04:59:59, so
            // days 26 to 30 are covered.
            start.set(Calendar.DAY_OF_MONTH, start.getActualMaximum(Calendar.DAY_OF_MONTH) - (salesPeriod - 1))
            start.set(Calendar.HOUR_OF_DAY, 4)
            start.set(Calendar.MINUTE, 59)
            start.set(Calendar.SECOND, 59)

            val end = Calendar.getInstance()
            end.time = currentTime
            // The end is 23:59:59 on the last day, and before() is strict, so that final second
            // itself is excluded.
            end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH))
            end.set(Calendar.HOUR_OF_DAY, 23)
            end.set(Calendar.MINUTE, 59)
            end.set(Calendar.SECOND, 59)
            return now.after(start) && now.before(end)
        }

        /**
         * The given day becomes the start date and the last day of its month the end date, filling
         * the resource string's two placeholders. The caller's Calendar is left on the month's
         * last day.
         */
        private fun formatValidDate(now: Calendar): String {
            now.timeZone = now.timeZone
            val startDate = DateFormats.dateFormat.format(now.time)
            now.set(Calendar.DAY_OF_MONTH, now.getActualMaximum(Calendar.DAY_OF_MONTH))
            val endDate = DateFormats.dateFormat.format(now.time)
            val garreVioValidDate = AppUtils.getResourceString(MTRMobileApplication.getInstance(), "monthly_pass_valid_date")
            return String.format(garreVioValidDate, startDate, endDate)
        }

        /**
         * Formats day 1 and then the last day of now's month into the URL fields, leaving now on
         * the last day.
         */
        private fun fillUrlDates(now: Calendar, dates: TicketPurchaseDate): TicketPurchaseDate {
            val sdf = SimpleDateFormat("")
            now.timeZone = now.timeZone
            now.set(Calendar.DAY_OF_MONTH,1)
            dates.purchaseTicketStartDateInUrl = sdf.format(now.time)
            now.set(Calendar.DAY_OF_MONTH, now.getActualMaximum(Calendar.DAY_OF_MONTH))
            dates.purchaseTicketEndDateInUrl = sdf.format(now.time)
            return dates
        }

        /**
         * Uses the same day calculation as isInCurrentMonthWindow, so the purchase start matches
         * the opening of the late-month window.
         */
        private fun formatCurrentMonthStart(now: Calendar, salesPeriod: Int): String {
            val sdf = SimpleDateFormat("")
            now.set(Calendar.DAY_OF_MONTH, now.getActualMaximum(Calendar.DAY_OF_MONTH) - (salesPeriod - 1))
            return sdf.format(now.time)
        }

        /**
         * Day salesPeriod + 1 is the day on which the early-month window closes.
         */
        private fun formatNextMonthDate(now: Calendar, salesPeriod: Int): String {
            val sdf = SimpleDateFormat("")
            now.set(Calendar.DAY_OF_MONTH,salesPeriod + 1)
            return sdf.format(now.time)
        }

        fun getPurchaseDate (currentTime: Date, salesPeriod: Int): TicketPurchaseDate {
            val now = Calendar.getInstance()
            now.time = currentTime
            var dates = TicketPurchaseDate()
            if (isInNextMonthWindow(now, currentTime, salesPeriod)) { //current month
                val currentMonth = Calendar.getInstance()
                currentMonth.time = currentTime
                currentMonth.set(Calendar.MONTH, currentMonth[Calendar.MONTH])
                currentMonth.set(Calendar.DAY_OF_MONTH, 1)
                dates.validDate = formatValidDate(currentMonth)
                dates = fillUrlDates(currentMonth, dates)

                // fillUrlDates left the calendar on the month's last day. Calendar is lenient by
                // default, so stepping back from, say, March 31 would give February 31, which
                // rolls into March. Resetting to day 1 first avoids that, and the purchase start
                // then lands in the previous month's late window.
                currentMonth.set(Calendar.DAY_OF_MONTH, 1)
                currentMonth.set(Calendar.MONTH, currentMonth[Calendar.MONTH] - 1)
                dates.purchaseTicketStartDate = formatCurrentMonthStart(currentMonth, salesPeriod)
                currentMonth.set(Calendar.MONTH, currentMonth[Calendar.MONTH])
                dates.purchaseTicketEndDate = formatNextMonthDate(currentMonth, salesPeriod)
            } else {
                val nextMonth = Calendar.getInstance()
                nextMonth.time = currentTime
                // Under lenient Calendar, December plus one month rolls into January of the next
                // year.
                nextMonth.set(Calendar.MONTH, nextMonth[Calendar.MONTH] + 1)
                nextMonth.set(Calendar.DAY_OF_MONTH, 1)
                dates.validDate = formatValidDate(nextMonth)
                dates = fillUrlDates(nextMonth, dates)

                nextMonth.set(Calendar.DAY_OF_MONTH, 1)
                // A fresh calendar keeps the purchase start in the current month rather than in
                // nextMonth.
                val now = Calendar.getInstance()
                now.time = currentTime
                dates.purchaseTicketStartDate = formatCurrentMonthStart(now, salesPeriod)
                nextMonth.set(Calendar.DAY_OF_MONTH, salesPeriod)
                dates.purchaseTicketEndDate = formatNextMonthDate(nextMonth, salesPeriod)
            }
            return dates
        }

        /**
         * Purchase is available inside either the early-month or the late-month window.
         */
        fun isPurchaseAvailable(currentTime: Date, salesPeriod: Int): Boolean {
            val now = Calendar.getInstance()
            now.time = currentTime
            return (isInNextMonthWindow(now, currentTime, salesPeriod) || isInCurrentMonthWindow(now, currentTime, salesPeriod))
        }
    }
}
