/*
 * Drives QR code retrieval for one city and account. init stores the caller's token, callback and
 * clock data, then either requests login info from the server or, when a session is cached,
 * fetches a code directly. A login-info response puts openid, skey and the device id into
 * BaseCcmSession and EncodeUtils and then fetches a code. When the server reports no login info,
 * login hands over to TcmLoginManager, which sets fetchPending so that retryPendingRequest can ask
 * again later. Codes and errors both reach the caller through postResult, and init must run first
 * because callback, accessToken and channelUserId are lateinit.
 */
package com.tencent.rentemex.appsdk.data

import app.analytics.SignPayManager
import android.content.Context
import androidx.core.content.edit
import app.ccm.BaseCcmSession
import com.fenbetec.tcm.interfacesdk.IBelvoRiaCallback
import com.fenbetec.tcm.interfacesdk.TcmProviderCodeInfo
import com.tencent.rentemex.appsdk.CcmUrls
import com.tencent.rentemex.appsdk.ResultCallback
import com.tencent.rentemex.appsdk.SdkConstants
import com.tencent.rentemex.appsdk.TcmSdkProvider
import crypto.Md5Util
import io.JsonCallback
import app.miniapp.MiniAppUtils
import org.json.JSONObject
import privacy.PrivacyChecker
import app.session2.CcmQrCodeManager
import util.AppLogger
import app.util2.EncodeUtils
import app.util2.HttpEngine
import app.util2.MainHandler
import app.util2.PrefsHelper

/**
 * 刷码SDK适配器
 */
internal object QrCodeManager {

    private val TAG = "javaClass"

    /**
     * Parsed lazily from SdkConstants on first use, so a non-numeric value throws
     * NumberFormatException at that point rather than at startup.
     */
    private val yktId: Int by lazy { SdkConstants.ykt_id.toInt() }
    private val cityCode: Int by lazy { SdkConstants.city_code.toInt() }

    /**
     * Millisecond correction that init reads from preferences; getServerTime adds it to the device
     * clock.
     */
    private var timeOffset: Long = 0

    private var serverTime: Long = 0

    /**
     * 上次获取二维码的时间，用于限制两次获取的间隔不小于800ms
     */
    private var lastFetchTime = 0L
    /**
     * Fetches still allowed while privacy consent is absent. init loads it from preferences, and
     * each fetch made without consent lowers it by one.
     */
    private var offlineCount = 0

    private lateinit var callback: IBelvoRiaCallback
    lateinit var accessToken: String

    /**
     * TcmLoginManager sets this after opening the mini app. retryPendingRequest consumes it, and a
     * successful login-info request clears it.
     */
    var fetchPending = false

    /**
     * Stops init from starting a second login-info request while one is outstanding. Every
     * callback path of that request resets it, but refreshUserInfo and retryPendingRequest neither
     * check nor set it.
     */
    @Volatile
    private var fetchInProgress = false

    private lateinit var openid: String
    private lateinit var skey: String

    /**
     * Allows one hand-off to TcmLoginManager per init. init sets it, and login clears it before
     * the hand-off, so a second login call reports -40008 instead.
     */
    private var loginReady = false
    private lateinit var channelUserId: String

    /**
     * Built lazily, so the callback object only exists once the first fetch needs it. A null
     * result map is ignored and nothing reaches the caller. retCode 0 passes the code on with an
     * empty error code, while any other retCode is passed on as the error code string with an
     * empty code.
     */
    private val qrCallbackLazy = lazy {
        ResultCallback { retCode, retMap ->
            if (retMap != null) {
                val retMsg = MiniAppUtils.stringOrNull(retMap["ret_msg"])
                // 获取二维码回调
                AppLogger.debug(TAG, "onReceiveResult retcode: $retCode , retmsg : $retMsg")
                if (retCode == 0) {
                    val qrCode = MiniAppUtils.stringOrNull(retMap["qrcode"])
                    val qrCodeLen = MiniAppUtils.stringOrNull(retMap["qrcode_len"])
                    val refreshInterval = MiniAppUtils.stringOrNull(retMap["refresh_interval"])
                    MiniAppUtils.assertParams("qrcode result", qrCode, qrCodeLen, refreshInterval)
                    postResult(qrCode, "", retMsg)
                } else {
                    val errorCode = retCode.toString()
                    postResult("", errorCode, retMsg)
                }
            }
        }
    }

    /**
     * The callback class is declared locally inside the lazy block. One instance, bound to the
     * login-info URL, is reused for every requestUserInfo call.
     */
    private val loginInfoLazy = lazy {
        /**
         *  获取openId、sessionKey回调
         */
        class LoginInfoCallback(url: String) : JsonCallback(url) {
            override fun onSuccess(code: Int, response: JSONObject?) {
                super.onSuccess(code, response)
                SignPayManager.getInstance().handleRetCode(TcmSdkProvider.getContext(), response)
                fetchInProgress = false
                fetchPending = false
            }

            override fun onResponse(status: Int, json: JSONObject?) {
                super.onResponse(status, json)
                val retCode = json?.optString("retcode")
                // Only a retcode of "0" is acted on. Any other code, or a null body, just clears
                // fetchInProgress below.
                if (json != null && "0" == retCode) {
                    // 是否存在LoginInfo,0为不存在,1为存在
                    val isExistsLoginInfo: String = json.optString("is_exists_login_info")
                    if ("1" == isExistsLoginInfo) {
                        // login_session arrives as a JSON string nested inside the response, so it
                        // is parsed a second time. An empty object leaves the session untouched,
                        // and no fetch starts.
                        val loginSessionJson = JSONObject(json.optString("login_session"))
                        if (loginSessionJson.length() > 0) {
                            val openId = loginSessionJson.optString("openid")
                            this@QrCodeManager.openid = openId
                            val skey = loginSessionJson.optString("skey")
                            this@QrCodeManager.skey = skey

                            BaseCcmSession.openId = this@QrCodeManager.openid
                            BaseCcmSession.sKey = this@QrCodeManager.skey
                            val deviceId = loginSessionJson.optString("device_id")
                            EncodeUtils.deviceId = deviceId
                            // commit writes synchronously, so the uuid is stored before
                            // fetchQRCode runs. init later reads this same key back into
                            // EncodeUtils.deviceId.
                            TcmSdkProvider.getContext()
                                    .getSharedPreferences("device", Context.MODE_PRIVATE)
                                    .edit()
                                    .putString("uuid", deviceId)
                                    .commit()
                            fetchQRCode(true)
                        }
                    } else {
                        // The server holds no login info for this user, so the interactive login
                        // flow starts instead.
                        login()
                    }
                }
                fetchInProgress = false
            }

            override fun onFailure(code: Int, response: JSONObject?) {
                super.onFailure(code, response)
                fetchInProgress = false
            }
        }
        LoginInfoCallback(CcmUrls.loginInfoUrl)
    }


    /**
     * Stores the pair under the keys init reads on its next run. login writes empty strings here
     * so that the next init goes back to the server.
     */
    private fun saveSession(skey: String, openId: String) {
        val prefs = TcmSdkProvider.getContext().getSharedPreferences("rentemex_user", Context.MODE_PRIVATE)
        prefs.edit {
            putString("skey", skey)
            putString("open_id", openId)
        }
    }

    private val qrCallback by qrCallbackLazy
    private val loginInfoCallback by loginInfoLazy

    /**
     * Results are always delivered on the main thread through MainHandler, whichever thread
     * produced them.
     */
    private fun postResult(successResult: String, errorCode: String, errorTip: String) {
        // 回调未设置时在此处立即失败
        callback
        MainHandler.getMainHandler().post { callback.onResult(successResult, errorCode, errorTip) }
    }
    private fun saveChannelUserId(context: Context, channelUserId: String) {
        val sharedPreferences = context.getSharedPreferences("rentemex_user", Context.MODE_PRIVATE)
        sharedPreferences.edit().apply {
            putString("channelUserId", channelUserId)
            apply()
        }
    }
    fun init(context: Context, accessToken: String, callback: IBelvoRiaCallback, channelUserId: String, params: TcmProviderCodeInfo) {
        this.accessToken = accessToken
        this.callback = callback
        this.channelUserId = channelUserId
        serverTime = params.serverTime
        // A 10-digit value is taken as seconds and scaled to milliseconds, so 1234567890 becomes
        // 1234567890000. Values of any other length are kept as given.
        if (serverTime.toString().length == 10) {
            serverTime *= 1000
        }
        loginReady = true
        saveChannelUserId(context, channelUserId)

        BaseCcmSession.providerCodeInfo = params
        timeOffset = PrefsHelper.getPrefLong(context, "spct_time_check", "dis_milli", 0)

        openid = PrefsHelper.getPrefString(TcmSdkProvider.getContext(), "rentemex_user", "open_id", "")
        skey = PrefsHelper.getPrefString(context, "rentemex_user", "skey", "")
        // Without a cached session a server round trip is needed. If one is already running, the
        // call returns and that request's response drives the fetch.
        if (openid.isEmpty() || skey.isEmpty()) {
            if (fetchInProgress) return
            fetchInProgress = true
            requestUserInfo(context, accessToken)
            return
        }

        BaseCcmSession.openId = openid
        BaseCcmSession.sKey = skey
        EncodeUtils.deviceId = TcmSdkProvider.getContext()
                .getSharedPreferences("device", Context.MODE_PRIVATE)
                .getString("uuid", "")
        // With privacy consent the code is fetched normally. Without it, fetches are still allowed
        // while the stored offline count is positive, and at zero the caller gets error -40002.
        if (PrivacyChecker.isAgreed(context)) {
            fetchQRCode(true)
            return
        }
        offlineCount = PrefsHelper.getPrefInt(context, "rentemex_user", "off_line_count", 0)

        if (offlineCount > 0) {
            fetchQRCode(true)
            return
        }
        postResult("", "-40002", "网络错误")
    }

    fun login() {
        saveSession("", "")
        // 回调未设置时在此处立即失败
        callback
        if (loginReady) {
            loginReady = false
            TcmLoginManager.login(TcmSdkProvider.getContext(), accessToken, callback)
            return
        }
        postResult("", "-40008", "小程序生成登录态失败")
    }

    @JvmStatic
    fun resetLastFetchTime() {
        lastFetchTime = 0
    }

    /**
     * Hands fetchQRCodeInternal to OfflineChecker as a function reference, along with the ykt id
     * as a string and the isManual flag.
     */
    private fun fetchQRCode(isManual: Boolean) {
        OfflineChecker.checkOfflineAndProcess(TcmSdkProvider.getContext(), yktId.toString(), isManual, ::fetchQRCodeInternal)
    }

    private fun fetchQRCodeInternal(isManual: Boolean) {
        // Rate limit measured in server time: a call within 800 ms of the previous fetch is
        // dropped. For example, a call at t+500 after a fetch at t is dropped, while one at t+800
        // goes through; resetLastFetchTime sets the mark to 0 so the next call passes.
        if (getServerTime() - lastFetchTime < 800) {
            AppLogger.error(TAG, "fetch qrcode too fast")
            return
        }
        lastFetchTime = getServerTime()
        requestQrCode(openid, skey)
        // Each fetch made without consent uses up one unit of the offline count. The new count is
        // persisted so the limit survives restarts, and coerceAtLeast keeps it from going below
        // zero.
        if (!PrivacyChecker.isAgreed(TcmSdkProvider.getContext())) {
            offlineCount = (offlineCount - 1).coerceAtLeast(0)
            PrefsHelper.putPrefInt(TcmSdkProvider.getContext(), "rentemex_user", "off_line_count", offlineCount)
        }
    }

    private fun requestQrCode(openId: String, skey: String) {
        // Stores the credentials in use so that a later init can skip the login-info request.
        saveSession(skey, openId)

        val queryMap: HashMap<String, Any> = HashMap()
        queryMap["city_code"] = cityCode
        queryMap["wx_app_id"] = TcmSdkProvider.getParams().getAppId()
        queryMap["ykt_id"] = yktId
        // 合作渠道的用户唯一标识
        queryMap["ykt_union_id"] = channelUserId
        queryMap["ccm_open_id"] = openId
        queryMap["timestamp"] = getServerTime()

        /*** 以下字段固定传递即可 */
        queryMap["time_offset"] = 10000
        queryMap["force_refresh"] = 1
        queryMap["common_param"] = MiniAppUtils.buildLaunchParams(TcmSdkProvider.getContext())
        CcmQrCodeManager.getInstance().doFetch(TcmSdkProvider.getContext(), queryMap, qrCallback)
    }

    fun refreshUserInfo() {
        requestUserInfo(TcmSdkProvider.getContext(), accessToken)
    }

    /**
     * Clearing the flag first means repeated calls issue at most one request each time the flag is
     * set.
     */
    fun retryPendingRequest() {
        if (fetchPending) {
            fetchPending = false
            requestUserInfo(TcmSdkProvider.getContext(), accessToken)
        }
    }

    /**
     * The sign is the MD5 of the URL-decoded query string built from access_token, timestamp and
     * key, in the insertion order that linkedMapOf keeps. The timestamp is server time in seconds.
     * The signed values are merged into the launch parameters, which are posted as a query-string
     * body.
     */
    private fun requestUserInfo(context: Context, accessToken: String) {
        val timestamp = (getServerTime() / 1000).toString()
        val queryMap = linkedMapOf<String, String>(
            // 鉴权所需参数
            "access_token" to accessToken,
            "timestamp" to timestamp,
            "key" to Md5Util.md5("YOUR_SIGN_KEY")
        )

        val params = MiniAppUtils.buildLaunchParams(context)
        params.put("access_token", accessToken)
        params.put("timestamp", timestamp)
        params.put("sign", Md5Util.md5(EncodeUtils.urlDecode(MiniAppUtils.buildQueryString(queryMap))))
        val map = EncodeUtils.jsonToMap(params) as Map<String, Any?>
        val paramStr = MiniAppUtils.buildQueryString(map)
        val url: String = CcmUrls.loginInfoUrl
        HttpEngine.getInstance(context).postRaw(url, paramStr.toString(), loginInfoCallback)
    }

    /**
     * Device clock plus the stored offset, in milliseconds. It feeds the rate limit and the
     * request timestamps, and, divided by 1000, the signing.
     */
    fun getServerTime(): Long {
        return System.currentTimeMillis() + timeOffset
    }
}
