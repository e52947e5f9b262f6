/*
 * Fetches tip texts as plain text from CcmUrls.TIPS_URL and stores them in preferences. loadTips
 * sends the request through HttpEngine with one shared TipCallback. On success the callback parses
 * the body as JSON. For each of the payment and debt objects present, it writes the en_us and
 * zh_hk strings to the rentemex_app preferences. Failures and parse errors are only logged, so
 * tips stored earlier stay in place.
 */
package com.tencent.txccm.appsdk.data

import android.content.Context
import com.tencent.txccm.appsdk.CcmUrls
import com.tencent.txccm.appsdk.TcmSdkProvider
import app.util2.AppLogger
import app.util2.HttpEngine
import app.util2.PrefsHelper
import org.json.JSONException
import org.json.JSONObject

object TipConfigLoader {

    /**
     * Built once on first use and shared by every loadTips call.
     */
    private val tipCallback: TipCallback by lazy { TipCallback() }

    fun loadTips(context: Context) {
        HttpEngine.getInstance(context).getText(CcmUrls.TIPS_URL, tipCallback)
    }

    private class TipCallback : HttpEngine.TextCallback {

        override fun onSuccess(status: Int, data: String?) {
            AppLogger.debug(
                TipConfigLoader::class.java.simpleName,
                "tip call back success data : $data"
            )
            try {
                JSONObject(data).let {
                    // A missing object skips its group; a missing key inside a present object
                    // stores an empty string, replacing any earlier text.
                    it.optJSONObject("payment")?.let { payment ->
                        val enUsTips = payment.optString("en_us")
                        val zhHkTips = payment.optString("zh_hk")
                        // Written through the SDK's context, because the callback holds no
                        // reference to the context passed to loadTips.
                        PrefsHelper.putPrefString(TcmSdkProvider.getContext(), "rentemex_app", "payment_en_us", enUsTips)
                        PrefsHelper.putPrefString(TcmSdkProvider.getContext(), "rentemex_app", "payment_zh_hk", zhHkTips)
                    }
                    it.optJSONObject("debt")?.let { debt ->
                        val enUsTips = debt.optString("en_us")
                        val zhHkTips = debt.optString("zh_hk")
                        PrefsHelper.putPrefString(TcmSdkProvider.getContext(), "rentemex_app", "debt_en_us", enUsTips)
                        PrefsHelper.putPrefString(TcmSdkProvider.getContext(), "rentemex_app", "debt_zh_hk", zhHkTips)
                    }
                }
            } catch (e: JSONException) {
                AppLogger.error(e.message)
            }
        }

        override fun onFailure(state: Int, errorCode: Int, data: String?) {
            AppLogger.error(
                TipConfigLoader::class.java.simpleName,
                "tip call back failed data : $data"
            )
        }
    }
}
