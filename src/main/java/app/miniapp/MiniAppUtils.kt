/*
 * Provides static helpers for launching mini apps from Android code. They build URL query strings,
 * convert JSON arrays, check arguments, and open a schema URI through an ACTION_VIEW intent.
 * buildLaunchParams collects version, time, device and session fields into a JSONObject, using the
 * private buildDeviceInfo. Values stored at preferences file user, key login_data, then override
 * several of the session fields.
 */
package app.miniapp

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import app.ccm.BaseCcmSession
import app.debug.AssertHelper
import app.util2.AppLogger
import app.util2.EncodeUtils
import app.util2.PrefsHelper
import com.fenbetec.tcm.interfacesdk.IBelvoRiaCallback
import com.tencent.rentemex.appsdk.data.QrCodeManager
import org.json.JSONArray
import org.json.JSONObject

object MiniAppUtils {
    @JvmStatic
    fun stringOrNull(`object`: Any?): String {
        // A null argument gives the four-letter text "null" rather than a null reference.
        return `object`?.toString() ?: "null"
    }

    @JvmStatic
    fun buildQueryString(params: Map<String, Any?>): String {
        var result = ""
        for (key in params.keys) {
            val value = params[key]
            if (value is String || value is Int) {
                if (!TextUtils.isEmpty(value.toString())) {
                    result += key + "=" + EncodeUtils.urlEncode(value.toString()) + "&"
                }
            }
        }
        // Drop the trailing "&"
        if (result.isNotEmpty()) {
            result = result.substring(0, result.length - 1)
        }
        return result
    }

    @JvmStatic
    fun toStringList(jsonArray: JSONArray?): List<String> {
        val result = ArrayList<String>()
        // A null array gives an empty list.
        if (jsonArray != null) {
            val len = jsonArray.length()
            for (i in 0 until len) {
                result.add(jsonArray.optString(i))
            }
        }
        return result
    }

    @JvmStatic
    fun openMiniApp(context: Context, schema: String, callback: IBelvoRiaCallback) {
        try {
            val uri = Uri.parse(schema)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // NEW_TASK lets the intent start even when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            // Failure reports code "40007" with an empty first argument. Success never invokes the
            // callback.
            callback.onResult("", "40007", "打开小程序失败")
        }
    }

    @JvmStatic
    fun assertParams(tag: String, vararg params: Any?) {
        for (param in params) {
            var valid = false
            if (param is String) {
                // The literal text "null" fails the check too, which matches what stringOrNull
                // produces for null.
                valid = !TextUtils.isEmpty(param) && param != "null"
            } else {
                valid = param != null
            }

            if (!valid) {
                // With assertions enabled, the first invalid parameter throws. Otherwise each
                // invalid one is logged and the loop continues.
                if (AssertHelper.isEnabled) {
                    throw AssertionError("Assertion failed")
                }
                AppLogger.error("", "Assertion failed")
            }
        }
    }

    private fun buildDeviceInfo(context: Context): String {
        val model = Build.MODEL
        val version = Build.VERSION.RELEASE
        val sdk = "sdk" + Build.VERSION.SDK_INT
        val deviceDetail = model + "," + version + "," + sdk

        val root = "root_0"
        val deviceId = EncodeUtils.getDeviceUuid(context)

        val split = "|||"
        // The result has the form "android|||Pixel,13,sdk33|||root_0|||<device uuid>".
        var result = "android"
        result += split + deviceDetail
        result += split + root
        result += split + deviceId
        return result
    }

    @JvmStatic
    fun buildLaunchParams(context: Context): JSONObject {
        // The session key is loaded before sKey is read below.
        if (TextUtils.isEmpty(BaseCcmSession.sKey)) {
            BaseCcmSession.loadSessionKey("")
        }

        val params = JSONObject()

        val version = EncodeUtils.getVersionCode(context)
        params.put("version", version.toString())
        params.put("platform", "android")
        // The value is the server time after integer division by 1000.
        params.put("ts", QrCodeManager.getServerTime() / 1000)
        params.put("appid", com.tencent.rentemex.appsdk.TcmSdkProvider.getParams().appId)
        params.put("device_id", EncodeUtils.getDeviceUuid(context))
        params.put("device_info", buildDeviceInfo(context))
        params.put("openid", BaseCcmSession.openId)
        params.put("app_skey", BaseCcmSession.sKey)
        params.put("wlx_app_id", com.tencent.rentemex.appsdk.TcmSdkProvider.getParams().appId)
        params.put("wlx_skey_type", 1)
        params.put("app_appid", "YOUR_WECHAT_APP_ID")

        // The default "" keeps the non-null assertion from failing when nothing is stored.
        val loginData = PrefsHelper.getPrefString(context, "user", "login_data", "")!!
        if (loginData.length > 0) {
            // Stored login data overrides wlx_app_id, wlx_skey_type and app_skey, and adds
            // svr_key_idx and s_tk. Any exception, including a parse failure or a missing
            // login_data object, stops the remaining puts. Values already put stay in place.
            try {
                val json = JSONObject(loginData)
                val loginData = json.optJSONObject("login_data")
                params.put("wlx_app_id", loginData.optString("wlx_app_id"))
                params.put("wlx_skey_type", loginData.optString("wlx_skey_type"))
                params.put("app_skey", loginData.optString("wlx_skey"))
                params.put("svr_key_idx", "1")
                params.put("s_tk", json.optString("s_tk"))
            } catch (e: Exception) {
            }
        }
        return params
    }
}
