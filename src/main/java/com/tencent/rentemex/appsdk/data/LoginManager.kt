/*
 * Sends a login request built from the device launch parameters plus the access token and, when
 * the reply carries retcode "0", opens the returned deep link as a mini app. The caller's callback
 * and token are stored before anything else, so the most recent call's callback is the one handed
 * to the mini app. One lazily created handler is reused for every request, and a volatile flag
 * drops new calls while a request is pending until either handler method clears it.
 */
package com.tencent.rentemex.appsdk.data

import android.content.Context
import app.miniapp.MiniAppUtils
import com.fenbetec.tcm.interfacesdk.IBelvoRiaCallback
import com.tencent.rentemex.appsdk.TcmSdkProvider
import com.tencent.rentemex.appsdk.CcmAppUrls
import io.JsonCallback
import org.json.JSONObject
import app.analytics.SignPayManager
import app.util2.HttpEngine
import app.util2.EncodeUtils

/**
 * 登录管理器
 */
object LoginManager {
    /**
     * Created on first use and then reused, so overlapping requests share one handler instance.
     */
    private val loginHandlerLazy: Lazy<LoginHandlerFactory.LoginHandler> =
        lazy { onCreate() }

    /**
     * Written at the start of every login call, before the in-flight check, so it is set before
     * the handler can read it.
     */
    private lateinit var callback: IBelvoRiaCallback

    private val loginHandler: LoginHandlerFactory.LoginHandler
        get() = loginHandlerLazy.value

    @Volatile
    private var loggingIn: Boolean = false

    fun login(context: Context, accessToken: String, callback: IBelvoRiaCallback) {
        // Stored even when the call is then dropped, so a repeated call still replaces the
        // callback used when the pending reply arrives.
        LoginManager.callback = callback
        QrCodeManager.accessToken = accessToken

        // A second call while a request is pending sends nothing.
        if (loggingIn) return
        loggingIn = true

        val params = MiniAppUtils.buildLaunchParams(context)
        params.put("access_token", accessToken)

        val postData =
            MiniAppUtils.buildQueryString(EncodeUtils.jsonToMap(params) as Map<String, Any?>)
        HttpEngine.getInstance(context).postRaw(
            CcmAppUrls.queryLoginUrl,
            postData,
            loginHandler
        )
    }

    object LoginHandlerFactory {

        /**
         * Both overrides reset the in-flight flag, so login can be retried after whichever of them
         * runs.
         */
        class LoginHandler(url: String) : JsonCallback(url) {
            override fun onSuccess(code: Int, content: JSONObject?) {
                super.onSuccess(code, content)
                SignPayManager.getInstance().handleRetCode(TcmSdkProvider.getContext(), content)
                loggingIn = false
            }

            override fun onResponse(code: Int, json: JSONObject?) {
                super.onResponse(code, json)
                // Anything other than the exact string "0", including a missing retcode, skips
                // opening the mini app.
                if (json != null && "0" == json.optString("retcode")) {
                    val deepLink = json.optString("login_deep_link")
                    // Set before the mini app is launched.
                    QrCodeManager.fetchPending = true
                    MiniAppUtils.openMiniApp(
                        TcmSdkProvider.getContext(),
                        deepLink,
                        callback
                    )
                }
                loggingIn = false
            }
        }

        fun createLoginHandler(): LoginHandler {
            return LoginHandler(
                CcmAppUrls.queryLoginUrl
            )
        }
    }

    private fun onCreate(): LoginHandlerFactory.LoginHandler {
        return LoginHandlerFactory.createLoginHandler()
    }
}
