/*
 * fetchTipText issues a GET for the tips URL and hands the text to one shared lazy callback. The
 * callback parses it as JSON and writes each language string of each block under its own prefs
 * key. Nothing is returned to the caller, so the tips can only be read from prefs after the
 * request has completed.
 */
package com.tencent.rentemex.appsdk.data

import android.content.Context
import app.util2.AppLogger
import app.util2.HttpEngine
import util.PrefsStore
import com.tencent.rentemex.appsdk.CcmAppUrls
import com.tencent.rentemex.appsdk.TcmSdkProvider
import org.json.JSONException
import org.json.JSONObject

/**
 * Fetches the payment and debt tip texts in en_us and zh_hk and keeps them in the "rentemex_app"
 * prefs.
 */
object TipConfigManager {

    private val callback by lazy {
        object : HttpEngine.TextCallback {
            override fun onSuccess(code: Int, data: String?) {
                AppLogger.debug(TipConfigManager::class.simpleName, "tip call back success data : $data")
                // The "payment" and "debt" blocks are handled separately. A missing block leaves
                // its stored keys untouched, while a block that lacks one language stores the
                // empty string that optString returns.
                try {
                    val json = JSONObject(data)
                    json.optJSONObject("payment")?.let {
                        val en_us = it.optString("en_us")
                        val zh_hk = it.optString("zh_hk")
                        // Writes with TcmSdkProvider.getContext(), not the context given to
                        // fetchTipText.
                        PrefsStore.putString(TcmSdkProvider.getContext(), "rentemex_app", "payment_en_us", en_us)
                        PrefsStore.putString(TcmSdkProvider.getContext(), "rentemex_app", "payment_zh_hk", zh_hk)
                    }
                    json.optJSONObject("debt")?.let {
                        val en_us = it.optString("en_us")
                        val zh_hk = it.optString("zh_hk")
                        PrefsStore.putString(TcmSdkProvider.getContext(), "rentemex_app", "debt_en_us", en_us)
                        PrefsStore.putString(TcmSdkProvider.getContext(), "rentemex_app", "debt_zh_hk", zh_hk)
                    }
                } catch (e: JSONException) {
                    AppLogger.error(e.message)
                }
            }

            /**
             * Failures are only logged; no retry is made and the stored tips stay as they were.
             */
            override fun onFailure(code: Int, errCode: Int, msg: String?) {
                AppLogger.error(TipConfigManager::class.simpleName, "tip call back failed data : $msg")
            }
        }
    }

    fun fetchTipText(context: Context) {
        HttpEngine.getInstance(context).getText(CcmAppUrls.tipsUrl, callback)
    }
}
