/*
 * Decides, from the server-aligned clock, whether train service is over for one route or for all
 * lines, and whether a route is within five minutes of its last train. Each public check passes a
 * first-train time, a last-train time and a list of overnight-operation dates into one shared
 * private comparison. That comparison reads the current time from
 * ServiceTimeHelper.getServiceTime. Overnight dates that match today or yesterday change which
 * time windows count as departed.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase

import app.binding.checkbox.DateChecks

import com.cp.mtrapi.response.HRRoutesResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingContent

import java.util.Calendar
import java.util.Date

class HRTicketCondition {
    companion object {
        @JvmStatic
        fun isLastTrainDeparted(
            routeRepo: HRRoutesResponse,
            ticketingContent: HRMobileTicketingContent
        ): Boolean {
            return isInTrainDepartedTime(
                routeRepo.getFirstTrainTime(),
                routeRepo.getLastTrainTime(),
                ticketingContent.getOvernights()
            )
        }

        @JvmStatic
        fun isLastTrainOfAllLineDeparted(ticketingContent: HRMobileTicketingContent): Boolean {
            return isInTrainDepartedTime(
                ticketingContent.getTodayStationOpenDate(),
                ticketingContent.getTodayStationCloseDate(),
                ticketingContent.getOvernights()
            )
        }

        /**
         * 5分前離駅判定
         */
        @JvmStatic
        fun isBeforeLastTrainFiveMinutes(
            routeRepo: HRRoutesResponse,
            ticketingContent: HRMobileTicketingContent
        ): Boolean {
            // Without a last-train time there is nothing to shift, so the check reports false
            // instead of falling back to another time.
            val lastTrainTime = routeRepo.getLastTrainTime() ?: return false
            // Moving the close time five minutes earlier makes the shared check report true from
            // five minutes before the last train; for example, a 23:30 last train gives a cutoff
            // of 23:25.
            val calLastTrainTime = Calendar.getInstance().apply {
                timeInMillis = lastTrainTime.timeInMillis
                add(Calendar.MINUTE, -5)
            }
            return isInTrainDepartedTime(routeRepo.getFirstTrainTime(), calLastTrainTime, ticketingContent.getOvernights())
        }

        private fun isInTrainDepartedTime(
            startTime: Calendar?,
            closeTime: Calendar?,
            overnights: List<Date>?
        ): Boolean {
            // The two overnight flags pick which departed windows apply. With neither flag set,
            // both the gap between yesterday's close and today's first train and the time after
            // today's close count. With only today overnight, only the early gap counts. With only
            // yesterday overnight, only the time after today's close counts.
            val todayIsOvernight = todayIsOvernight(overnights)
            val yesterdayIsOvernight = yesterdayIsOvernight(overnights)
            // When both today and yesterday are overnight dates, service is treated as continuous,
            // so nothing counts as departed.
            if (todayIsOvernight && yesterdayIsOvernight) return false
            // Missing start or close times also yield false, so unknown timetables never block as
            // departed.
            if (startTime == null || closeTime == null) return false

            //前日の終電時刻
            val yesCloseTime = Calendar.getInstance().apply {
                // Subtracts 86,400,000 ms; for example, a close of 23:30 today gives 23:30
                // yesterday. With a first train at 05:30, a time of 02:00 today then falls in the
                // departed gap.
                timeInMillis = closeTime.timeInMillis - (24 * 60 * 60 * 1000)
            }

            //サーバ時間
            val serviceNow = Calendar.getInstance().apply {
                // Using server-aligned time keeps the result independent of the device clock once
                // a sync has succeeded.
                timeInMillis = ServiceTimeHelper.getServiceTime()
            }

            //通常時（深夜運行なし）
            return if (!todayIsOvernight && !yesterdayIsOvernight) {
                //前日の終電後かつ始発前、または本日の終電後 => true
                (serviceNow.after(yesCloseTime) && serviceNow.before(startTime)) || serviceNow.after(
                    closeTime
                )
                //本日が深夜運行
            } else if (todayIsOvernight) {
                //前日の終電後かつ始発前 => true
                (serviceNow.after(yesCloseTime) && serviceNow.before(startTime))
                //前日が深夜運行
            } else {
                //本日の終電後 => true
                serviceNow.after(closeTime)
            }
        }

        @JvmStatic
        fun todayIsOvernight(overnights: List<Date>?): Boolean {
            return checkOvernights(overnights) { DateChecks.isTodayMillis(it.time) }
        }

        @JvmStatic
        fun yesterdayIsOvernight(overnights: List<Date>?): Boolean {
            return checkOvernights(overnights) { DateChecks.isYesterdayMillis(it.time) }
        }

        private fun checkOvernights(
            overnights: List<Date>?,
            predicate: (Date) -> Boolean
        ): Boolean {
            // A null or empty list means no overnight days, so both overnight flags come out
            // false.
            if (!overnights.isNullOrEmpty()) {
                for (i in overnights) {
                    if (predicate(i)) return true
                }
            }
            return false
        }
    }
}
