/*
 * Keeps a server-aligned clock. syncServiceTime fetches the server time once and stores it
 * together with the device's elapsed-since-boot reading. getServiceTime later adds the time
 * elapsed since then to that stored server time. Until a successful sync the stored server time
 * stays zero, so every reader falls back to the device clock. Both base fields are shared
 * process-wide through the companion object and are set together only on a successful response.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase

import android.os.SystemClock

import androidx.lifecycle.Observer

import app.binding.checkbox.DateFormatUtils

import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.common.network.resource.Resource2.Status
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMServerTimeResponse

import java.util.Calendar

class ServiceTimeHelper {
    companion object {
        /**
         * Holds elapsedRealtime at sync time; it is monotonic and unaffected by changes to the
         * wall clock, so the offset stays valid.
         */
        private var baseSystemTime: Long = 0
        /**
         * Zero doubles as the not-yet-synced marker checked by every method here.
         */
        private var baseServiceTime: Long = 0

        /**
         *  サーバ時間
         */
        @JvmStatic
        fun getServiceTime(): Long {
            if (baseServiceTime != 0L) {
                //基準となる時間の時間経過
                val offsetTime = SystemClock.elapsedRealtime() - baseSystemTime
                //現在のサーバ時間
                return baseServiceTime + offsetTime
            }
            return Calendar.getInstance().timeInMillis
        }

        /**
         * サーバ時間のカレンダー
         */
        @JvmStatic
        fun getServiceTimeCalendar(): Calendar {
            return Calendar.getInstance().apply {
                timeInMillis = getServiceTime()
            }
        }

        @JvmStatic
        fun isSyncSystem(): Boolean {
            return baseServiceTime != 0L
        }

        //基準時間（サーバ時間,起動時間)をセットする
        @JvmStatic
        fun syncServiceTime(callback: ServiceTimeCallback?) {
            // Once synced, no new request is made and the callback gets the derived current time
            // at once.
            if (baseServiceTime != 0L) {
                callback?.obtainServiceTime(getServiceTime())
                return
            }

            val live = CrmApi.getInstance().getServerTime()

            // observeForever has no lifecycle owner, so the observer removes itself after SUCCESS
            // or ERROR. Other statuses keep it attached.
            live.observeForever(object : Observer<Resource2<*>> {
                override fun onChanged(resp: Resource2<*>) {
                    when (resp.status) {
                        Status.SUCCESS -> {
                            val data = resp.data
                            if (data != null) {
                                // The payload must be an LSCRMResponse wrapping an
                                // LSCRMServerTimeResponse; any other shape throws
                                // ClassCastException here.
                                val parseDate = DateFormatUtils.parseDate(((data as LSCRMResponse<*>).data as LSCRMServerTimeResponse).datetime)
                                //基準となる時間(サーバ時間)
                                baseServiceTime = parseDate.time
                                //起動からの時間
                                baseSystemTime = SystemClock.elapsedRealtime()

                                callback?.obtainServiceTime(baseServiceTime)

                            } else {
                                // Without data, the device time is reported and the helper stays
                                // unsynced, so a later call requests again.
                                callback?.obtainServiceTime(Calendar.getInstance().timeInMillis)
                            }

                            live.removeObserver(this)
                        }
                        Status.ERROR -> {
                            // Errors also report the device time and leave the helper unsynced.
                            callback?.obtainServiceTime(Calendar.getInstance().timeInMillis)
                            live.removeObserver(this)
                        }
                        else -> {}
                    }
                }
            })
        }
    }
}
