/*
 * Decides whether the device clock is close enough to server time, returning the verdict as
 * LiveData. checkTime returns an allowed result at once when the feature is off, there is no
 * ticket or the device is offline. Otherwise a MediatorLiveData first takes the CMS switch from
 * loadCmsConfig and then, when checking is enabled, the server time from fetchServerTime. Each
 * source is removed once it has delivered, so the result is written once per path.
 */
package com.fenbetec.mtrmobile.v3.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi
import com.fenbetec.mtrmobile.tools.AppUtils
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import utilV2.AppLogger

class TimeCheckHelper() {
    companion object{
        private fun onServerTimeResult(result: MediatorLiveData<TimeCheckResult>,cmsResult:CMSCheckResult,serverSource: LiveData<*>,serverResult:ServerTimeApiResult) {
            var isAllowed = true
            var differenceInMillis = 0L

            if (serverResult.error == null && serverResult.serverTime != null) {
                val localTime = System.currentTimeMillis()
                // Example: a local time 90,000 ms ahead of or behind the server gives a difference
                // above 60,000 ms, so the check fails.
                differenceInMillis = abs(localTime - serverResult.serverTime!!)
                val oneMinuteInMs = TimeUnit.MINUTES.toMillis(1)

                if (differenceInMillis > oneMinuteInMs + 0) {
                    isAllowed = false
                }
                AppLogger.logErrorMessage("stackViewMain","isAllowed = $isAllowed localTime = $localTime oneMinuteInMs = $oneMinuteInMs diff = $differenceInMillis  serverTimeResult = ${serverResult.serverTime}")

                result.value = TimeCheckResult(isAllowed, differenceInMillis, cmsResult.note)

            } else {
                // 發生錯誤
                result.value = TimeCheckResult(isAllowed = true, differenceMillis = 0L, note = "服务器时间获取失败，跳过时间检测。")
            }
            result.removeSource(serverSource)
        }

        private fun onCmsCheckResult(result: MediatorLiveData<TimeCheckResult>, cmsSource: LiveData<*>, helper: TimeCheckHelper,cmsResult:CMSCheckResult) {
            // The CMS source is dropped first so it cannot start a second server request.
            result.removeSource(cmsSource)
            if (!cmsResult.isAllowedCheck) {
                result.value = TimeCheckResult(true, 0L, "时间检测功能被关闭 (CMS 配置)。")
            } else {
                // 啟用檢測，繼續獲取時間
                val serverSource = helper.fetchServerTime()
                result.addSource(serverSource) { serverResult ->
                    onServerTimeResult(result, cmsResult, serverSource, serverResult)
                }
            }
        }
    }
    /**
     * isAllowed is false only when the clocks differ by more than one minute; note carries the CMS
     * message or the reason the check was skipped.
     */
    data class TimeCheckResult(
        val isAllowed: Boolean,
        val differenceMillis: Long,
        val note: String
    )

    data class CMSCheckResult(val isAllowedCheck: Boolean, val note: String)

    data class ServerTimeApiResult(
        val serverTime: Long? = null,
        val error: String? = null
    )



    /**
     * Early returns are checked in order: enabled, ticket, then online. The first failing
     * condition supplies the note.
     */
    fun checkTime(isEnabled:Boolean, hasTicket:Boolean, isDeviceOnline:Boolean): LiveData<TimeCheckResult> {
        val result = MediatorLiveData<TimeCheckResult>()

        // 1. 檢查 Ticket 前置條件
        if (!isEnabled) {
            result.value = TimeCheckResult(true, 0L, "，跳过时间检测。")
            return result
        }
        if (!hasTicket) {
            result.value = TimeCheckResult(true, 0L, "ticket 小于 1，跳过时间检测。")
            return result
        }

        // 2. 檢查離線狀態
        if (!isDeviceOnline) {
            result.value = TimeCheckResult(true, 0L, "设备离线，跳过时间检测。")
            return result
        }

        // 3. 檢查 CMS 配置
        val cmsSource = loadCmsConfig()
        /**
         * The CMS value is already set, so the mediator receives it as soon as the returned
         * LiveData has an active observer.
         */
        result.addSource(cmsSource) { cmsResult ->
            // 4. 如果允許檢測，繼續獲取時間
            onCmsCheckResult(result, cmsSource, this, cmsResult)
        }

        return result
    }
    private fun fetchServerTime(): LiveData<ServerTimeApiResult> {
        val result = MutableLiveData<ServerTimeApiResult>()
        val source = CrmApi.getInstance().serverTime
        // Uses observeForever, so the request runs without a lifecycle owner; ServerTimeObserver
        // removes itself once it has a result.
        source.observeForever(ServerTimeObserver(result,source))

        return result
    }

    private fun loadCmsConfig(): LiveData<CMSCheckResult> {
        val result = MutableLiveData<CMSCheckResult>()

        val isAllowedCheckStr = LSMobileConfigManager.getInstance().getMobileConfigNoNull(
            LSMobileConfigManager.ConfigType.E_TICKET_DEVICE_TIME_CHECK_ENABLED)
        val noteEn = LSMobileConfigManager.getInstance().getMobileConfigNoNull(
            LSMobileConfigManager.ConfigType.E_TICKET_ABNORMAL_DEVICE_TIME_MESSAGE_EN)
        val noteTc = LSMobileConfigManager.getInstance().getMobileConfigNoNull(
            LSMobileConfigManager.ConfigType.E_TICKET_ABNORMAL_DEVICE_TIME_MESSAGE_ZH)

        // Checking is enabled only when the config is exactly "1"; any other value turns it off.
        val isAllowedCheck = isAllowedCheckStr == "1"
        // The Chinese message is used unless the app language is English.
        val note = if (!AppUtils.isEnglish()) noteTc else noteEn

        result.value = CMSCheckResult(isAllowedCheck, note)
        return result
    }

}
