/*
 * Works out when a monthly ticket may be bought and which month it covers, from a given time and a
 * sales period length in days. The window opens in the last salesPeriod days of each month and
 * runs into the first days of the next; isInSalesWindow tests both parts. getPurchaseDate picks
 * the covered month by whether the time falls in the early part. It then fills a
 * TicketPurchaseDate with the validity text, the URL start and end dates and the dd/MM purchase
 * dates. The helpers move the Calendar they are passed, so the order of calls on one calendar
 * matters.
 */
package ticket2

import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TicketPurchaseDate
import com.fenbetec.mtrmobile.tools.AppUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class TicketDates {

    companion object Calculator{

        /**
         * Sets the day to salesPeriod + 1 in the passed calendar's month; with salesPeriod 3 that
         * is day 4.
         */
        private fun formatNextMonthDay(nextMonthCalendar: Calendar, salesPeriod: Int): String {
            val formatter: DateFormat = SimpleDateFormat("dd/MM")
            nextMonthCalendar.set(Calendar.DAY_OF_MONTH, salesPeriod + 1)
            return formatter.format(nextMonthCalendar.time)
        }

        /**
         * Leaves the calendar on the month's last day; for a 30-day month this gives a start of
         * 01MMyyyy and an end of 30MMyyyy.
         */
        private fun fillUrlDates(calendar: Calendar, ticketPurchaseDate: TicketPurchaseDate): TicketPurchaseDate {
            val urlDateFormatter: DateFormat = SimpleDateFormat("ddMMyyyy")

            calendar.timeZone = calendar.timeZone
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            ticketPurchaseDate.setPurchaseTicketStartDateInUrl(
                urlDateFormatter.format(calendar.time)
            )
            calendar.set(
                Calendar.DAY_OF_MONTH,
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            )
            ticketPurchaseDate.setPurchaseTicketEndDateInUrl(
                urlDateFormatter.format(calendar.time)
            )

            return ticketPurchaseDate
        }

        /**
         * The day is the last day minus (salesPeriod - 1), so a 30-day month with salesPeriod 3
         * gives day 28, the first day of the late part.
         */
        private fun formatCurrentMonthDay(currentMonthCalendar: Calendar, salesPeriod: Int): String {
            val formatter: DateFormat = SimpleDateFormat("dd/MM")
            currentMonthCalendar.set(
                Calendar.DAY_OF_MONTH,
                currentMonthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH) - (salesPeriod - 1)
            )
            return formatter.format(currentMonthCalendar.time)
        }

        /**
         * Takes the calendar's current day as the start date, so callers set it to day 1 first.
         * The calendar is left on the month's last day.
         */
        private fun buildValidDateText(calendar: Calendar): String {
            val validDateFormatter: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            calendar.timeZone = calendar.timeZone
            val startDate: String = validDateFormatter.format(calendar.time)
            calendar.set(
                Calendar.DAY_OF_MONTH,
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            )

            val endDate: String = validDateFormatter.format(calendar.time)

            return String.format(
                AppUtils.getResourceString(MTRMobileApplication.getInstance(), "monthly_pass_valid_date"),
                startDate,
                endDate
            )
        }

        /**
         * The early part runs from the 1st at 00:00:00 to day salesPeriod + 1 at 05:00:00, with
         * both ends excluded. With salesPeriod 3 that is the 1st to the 4th at 05:00.
         */
        private fun isInFirstPeriod(currentCalendar: Calendar, currentTime: Date, salesPeriod: Int): Boolean {
            val firstPeriodBegin = Calendar.getInstance().apply {
                time = currentTime
                set(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
            }
            val firstPeriodEnd = Calendar.getInstance().apply {
                time = currentTime
                set(Calendar.DAY_OF_MONTH, salesPeriod + 1)
                set(Calendar.HOUR_OF_DAY, 5)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
            }
            return (currentCalendar.after(firstPeriodBegin) && currentCalendar.before(firstPeriodEnd))
        }

        /**
         * The late part runs from day (last day - salesPeriod + 1) at 04:59:59 to the last day at
         * 23:59:59, with both ends excluded. A 30-day month with salesPeriod 3 gives the 28th to
         * the 30th.
         */
        private fun isInSecondPeriod(currentCalendar: Calendar, currentTime: Date, salesPeriod: Int): Boolean {
            val secondPeriodBegin = Calendar.getInstance().apply {
                time = currentTime
                set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH) - (salesPeriod - 1))
                set(Calendar.HOUR_OF_DAY, 4)
                set(Calendar.MINUTE, 59)
                set(Calendar.SECOND, 59)
            }

            val secondPeriodEnd = Calendar.getInstance().apply {
                time = currentTime
                set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
                set(Calendar.HOUR_OF_DAY, 23)
                set(Calendar.MINUTE, 59)
                set(Calendar.SECOND, 59)
            }

            return (currentCalendar.after(secondPeriodBegin) && currentCalendar.before(secondPeriodEnd))
        }

        fun getPurchaseDate(currentTime: Date, salesPeriod: Int): TicketPurchaseDate {
            val currentCalendar: Calendar = Calendar.getInstance().apply {
                time = currentTime
            }

            var tempCalendar: Calendar // To perform temp calendar operation
            val ticketPurchaseDate = TicketPurchaseDate()

            // Outside the early part, the ticket covers next month; a lenient Calendar rolls
            // December plus one into January of the next year. For example, mid-month in a 30-day
            // month with salesPeriod 3 gives purchase dates from 28/MM of this month to 04/MM of
            // next month.
            if (!isInFirstPeriod(currentCalendar, currentTime, salesPeriod)) {
                tempCalendar = Calendar.getInstance().apply {
                    time = currentTime
                    set(Calendar.MONTH, get(Calendar.MONTH) + 1)
                    set(Calendar.DAY_OF_MONTH, 1)
                }
                ticketPurchaseDate.validDate = buildValidDateText(tempCalendar)
                // Must come after buildValidDateText, which needs day 1 and leaves the calendar on
                // the last day; fillUrlDates sets day 1 again itself.
                fillUrlDates(tempCalendar, ticketPurchaseDate)

                tempCalendar.run {
                    set(Calendar.DAY_OF_MONTH, 1)
                    val calendarInstance = Calendar.getInstance().apply {
                        time = currentTime
                    }
                    // The start comes from a new calendar at currentTime, so it always falls in
                    // the current month.
                    ticketPurchaseDate.purchaseTicketStartDate = formatCurrentMonthDay(calendarInstance, salesPeriod)
                    set(Calendar.DAY_OF_MONTH, salesPeriod)
                    ticketPurchaseDate.purchaseTicketEndDate = formatNextMonthDay(tempCalendar, salesPeriod)
                }
            } else {
                // Inside the early part, the ticket covers the current month.
                tempCalendar = Calendar.getInstance().apply {
                    time = currentTime
                    set(Calendar.MONTH, get(Calendar.MONTH))
                    set(Calendar.DAY_OF_MONTH, 1)
                }
                ticketPurchaseDate.validDate = buildValidDateText(tempCalendar)
                fillUrlDates(tempCalendar, ticketPurchaseDate)

                tempCalendar.run {
                    set(Calendar.DAY_OF_MONTH, 1)
                    set(Calendar.MONTH, get(Calendar.MONTH) - 1)
                    // Moves back one month, so the purchase start falls in the previous month's
                    // late part.
                    ticketPurchaseDate.purchaseTicketStartDate = formatCurrentMonthDay(tempCalendar, salesPeriod)
                    set(Calendar.MONTH, get(Calendar.MONTH))
                    ticketPurchaseDate.purchaseTicketEndDate = formatNextMonthDay(tempCalendar, salesPeriod)
                }
            }
            return ticketPurchaseDate
        }

        fun isInSalesWindow(currentTime: Date, salesPeriod: Int): Boolean {
            val todayCalendar = Calendar.getInstance().apply {
                time = currentTime
            }

            // True when the time falls in either part of the window.
            return (isInFirstPeriod(todayCalendar, currentTime, salesPeriod)) ||
                    (isInSecondPeriod(todayCalendar, currentTime,salesPeriod))
        }
    }
}
