/*
 * Starts the interactive login by posting the access token with the launch parameters to the
 * query-login URL. On a retcode of "0", it sets QrCodeManager.fetchPending and opens the mini app
 * through the returned deep link, so that QrCodeManager.retryPendingRequest can request login info
 * again afterwards. The loggingIn flag keeps a second request from starting while one is
 * outstanding.
 */
package com.tencent.rentemex.appsdk.data

import app.analytics.SignPayManager
import android.content.Context
import com.fenbetec.tcm.interfacesdk.IBelvoRiaCallback
import com.tencent.rentemex.appsdk.CcmUrls
import com.tencent.rentemex.appsdk.TcmSdkProvider
import io.JsonCallback
import app.miniapp.MiniAppUtils
import org.json.JSONObject
import app.util2.EncodeUtils
import app.util2.HttpEngine

object TcmLoginManager {

    private val loginCallbackLazy = lazy {
        /**
         * 查询登录回调，成功后通过 deep link 拉起小程序
         */
        class LoginCallback(url: String) : JsonCallback(url) {
            override fun onSuccess(code: Int, response: JSONObject?) {
                super.onSuccess(code, response)
                SignPayManager.getInstance().handleRetCode(TcmSdkProvider.getContext(), response)
                loggingIn = false
            }

            override fun onResponse(respCode: Int, json: JSONObject?) {
                super.onResponse(respCode, json)
                val retCode = json?.optString("retcode")
                if (json != null && "0" == retCode) {
                    // optString yields an empty string for a missing key, so at worst an empty
                    // deep link is passed on.
                    val deepLink = json.optString("login_deep_link") ?: ""
                    QrCodeManager.fetchPending = true
                    MiniAppUtils.openMiniApp(TcmSdkProvider.getContext(), deepLink, callback)
                }
                // Cleared on every response, whatever the retcode, so that a later login can
                // start.
                loggingIn = false
            }
        }
        LoginCallback(CcmUrls.queryLoginUrl)
    }

    private val loginCallback by loginCallbackLazy

    @Volatile
    private var loggingIn = false

    private lateinit var callback: IBelvoRiaCallback

    /**
     * The callback and token are updated even when a request is already running, so the in-flight
     * response opens the mini app with the latest callback.
     */
    fun login(context: Context, accessToken: String, callback: IBelvoRiaCallback) {
        this.callback = callback
        QrCodeManager.accessToken = accessToken

        if (loggingIn) {
            return
        }
        loggingIn = true

        val params = MiniAppUtils.buildLaunchParams(context)
        params.put("access_token", accessToken)
        val map = EncodeUtils.jsonToMap(params) as Map<String, Any?>
        val paramStr = MiniAppUtils.buildQueryString(map)
        val httpEngine = HttpEngine.getInstance(context)
        httpEngine.postRaw(CcmUrls.queryLoginUrl, paramStr.toString(), loginCallback)
    }
}
