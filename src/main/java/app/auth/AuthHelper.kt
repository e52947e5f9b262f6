/*
 * Helpers for a login flow: they build URL query strings and the JSON login request, read and
 * clear cached login data in preferences, open a URI through a view intent, and react to server
 * return codes. buildLoginParams and clearLoginData share the "login_data" entry of the "user"
 * preferences. handleRetCode clears that entry on one code, then resumes login and dispatches a
 * LoginEvent. Unhandled codes go to showRetMessage, whose showError does nothing.
 */
package app.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.widget.Toast
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.tcm.interfacesdk.IBelvoRiaCallback
import com.tencent.rentemex.appsdk.BelvoRiaSdk
import com.tencent.rentemex.appsdk.data.QrCodeManager
import events.LoginEvent
import messaging.EventDispatcher
import org.json.JSONArray
import org.json.JSONObject
import timecheck.AppConfig
import util.CodecUtils
import util.Logger
import util.PrefsStore

object AuthHelper {

    /**
     * A null value becomes the literal text "null", not an empty string; checkNotEmpty treats that
     * text as empty.
     */
    @JvmStatic
    fun toSafeString(value: Any?): String = value?.toString() ?: "null"

    /**
     * Only String or Int values with non-empty text are kept, so null, Long or Boolean values are
     * skipped. Order follows the map's key iteration. For example, {"a":"x","b":null,"c":3} gives
     * "a=x&c=3", with each value passed through CodecUtils.urlEncode.
     */
    @JvmStatic
    fun buildQueryString(paramMap: Map<String, Any?>): String {
        var result = ""
        for (key in paramMap.keys) {
            val value = paramMap[key]
            if ((value is String || value is Int) && !TextUtils.isEmpty(value.toString())) {
                result += key + "=" + CodecUtils.urlEncode(value.toString()) + "&"
            }
        }
        // With nothing appended, substring would get an end index of -1, so the empty result is
        // returned as is.
        if (result.isEmpty()) {
            return result
        }
        return result.substring(0, result.length - 1)
    }

    @JvmStatic
    fun toStringList(array: JSONArray?): List<String> {
        val list: MutableList<String> = ArrayList()
        if (array != null) {
            for (i in 0 until array.length()) {
                list.add(array.optString(i))
            }
        }
        return list
    }

    @JvmStatic
    fun buildLoginParams(context: Context): JSONObject {
        // The skey is initialised before it is read into "app_skey" further down.
        if (TextUtils.isEmpty(AppConfig.appSkey)) {
            AppConfig.initAppSkey("")
        }
        val json = JSONObject()
        json.put("version", CodecUtils.getVersionCode(context).toString())
        json.put("platform", "android")
        // Server time is in milliseconds, so dividing by 1000 sends whole seconds.
        json.put("ts", QrCodeManager.getServerTime() / 1000)
        json.put("appid", BelvoRiaSdk.getCurrentConfig().getAppId())
        json.put("device_id", CodecUtils.getDeviceId(context))
        json.put("device_info", buildDeviceInfo(context))
        json.put("openid", AppConfig.openId)
        json.put("app_skey", AppConfig.appSkey)
        // "wlx_app_id", "wlx_skey_type" and "app_skey" are defaults; cached login data overwrites
        // them below.
        json.put("wlx_app_id", BelvoRiaSdk.getCurrentConfig().getAppId())
        json.put("wlx_skey_type", 1)
        json.put("app_appid", "YOUR_WECHAT_APP_ID")
        val loginData = PrefsStore.getString(context, "user", "login_data", "")
        if (loginData.isNotEmpty()) {
            try {
                val loginJson = JSONObject(loginData)
                // If the cached JSON has no "login_data" object, the next line throws and the
                // catch keeps the defaults. Note that "wlx_skey_type" then becomes a string
                // instead of the default Int 1.
                val wxLoginData = loginJson.optJSONObject("login_data")
                json.put("wlx_app_id", wxLoginData.optString("wlx_app_id"))
                json.put("wlx_skey_type", wxLoginData.optString("wlx_skey_type"))
                json.put("app_skey", wxLoginData.optString("wlx_skey"))
                // "svr_key_idx" and "s_tk" appear only when the cache parsed successfully.
                json.put("svr_key_idx", "1")
                json.put("s_tk", loginJson.optString("s_tk"))
            } catch (e: Exception) {
                // Malformed cached login data is ignored.
            }
        }
        return json
    }

    /**
     * A String counts as empty when it is empty or equals "null"; any other value counts as empty
     * only when null. In debug builds the first empty value throws. Otherwise each empty value is
     * logged and checking goes on.
     */
    @JvmStatic
    fun checkNotEmpty(tag: String, vararg values: Any?) {
        for (value in values) {
            val notEmpty = if (value is String) !TextUtils.isEmpty(value) && value != "null" else value != null
            if (!notEmpty) {
                if (MTRMobileApplication.debugEnabled) {
                    throw AssertionError("Assertion failed")
                }
                Logger.e("", "Assertion failed")
            }
        }
    }

    /**
     * The callback is invoked only on failure, with code "40007"; a successful start never calls
     * it.
     */
    @JvmStatic
    fun openMiniProgram(context: Context, uri: String, callback: IBelvoRiaCallback) {
        try {
            val uriData = Uri.parse(uri)
            val intent = Intent(Intent.ACTION_VIEW, uriData)
            // NEW_TASK lets a non-Activity context start the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            callback.onResult("", "40007", "打开小程序失败")
        }
    }

    /**
     * With model M, release 14 and SDK 34 this gives "android|||M,14,sdk34|||root_0|||" followed
     * by the device id.
     */
    private fun buildDeviceInfo(context: Context): String {
        return "android|||${Build.MODEL}," +
            "${Build.VERSION.RELEASE},sdk${Build.VERSION.SDK_INT}" +
            "|||root_0||" +
            "|" +
            CodecUtils.getDeviceId(context)
    }

    fun clearLoginData(context: Context?) {
        // An empty string makes buildLoginParams skip the cached data, because it checks
        // isNotEmpty.
        PrefsStore.putString(context, "user", "login_data", "")
    }

    /**
     * Returns true when the code was handled here. A null response yields a null code, which falls
     * to the else branch and returns false.
     */
    fun handleRetCode(activity: Activity?, response: JSONObject?): Boolean {
        val retCode = response?.optString("retcode")
        when (retCode) {
            "66220104" -> {
                clearLoginData(activity)
                QrCodeManager.continueLogin()
                EventDispatcher.getInstance().dispatch(LoginEvent())
                return true
            }
            "9123660002", "9123660006", "9123659992" -> {
                // Only this one of the three codes shows a toast; the other two are handled
                // silently.
                if (retCode == "9123660002") {
                    Toast.makeText(
                        activity,
                        "微信号已经和其他手机号绑定\n请用绑定的手机号登录或者切换微信账号",
                        Toast.LENGTH_LONG,
                    ).show()
                }
                return true
            }
            else -> {
                showRetMessage(activity, response)
                return false
            }
        }
    }

    private fun showRetMessage(activity: Activity?, response: JSONObject?) {
        // Formats the message as "{retcode}retmsg". For example, retcode 5 with retmsg "x" gives
        // "{5}x", and a null response gives "{null}null".
        showError(
            activity,
            '{'.toString() + "${response?.optString("retcode")}" + '}'.toString() +
                "${response?.optString("retmsg")}",
        )
    }

    private fun showError(activity: Activity?, msg: String) {
        // Intentionally does nothing.
    }
}
