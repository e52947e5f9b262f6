/*
 * Keeps one control config in memory and refreshes it from the control-conf endpoint only after a
 * 30-minute window has passed. loadConfig first fills the in-memory config and last fetch time
 * from prefs when they are empty, then either posts a network request or returns at once. The
 * single lazy callback parses the reply, stamps the fetch time with server time and posts an Event
 * on EventBus. The volatile loading flag is set by loadConfig and cleared by whichever callback
 * branch runs, so a second loadConfig made during a request returns early.
 */
package com.tencent.rentemex.appsdk.data

import android.content.Context
import app.miniapp.MiniAppUtils
import app.util2.HttpEngine
import app.wrapper.Wrapper
import config.ControlConfig
import io.JsonCallback
import util.PrefsStore
import com.tencent.rentemex.appsdk.CcmAppUrls
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

object ServerConfigManager {
    private var config: ControlConfig? = null
    private var lastFetchTime: Long = 0
    private val TAG = ServerConfigManager::class.java.simpleName

    @Volatile
    private var loading = false

    private val callback by lazy {
        object : JsonCallback(CcmAppUrls.controlConfUrl) {
            override fun onSuccess(code: Int, json: JSONObject?) {
                super.onSuccess(code, json)
                // A success reply without a "control_conf" object leaves config and lastFetchTime
                // unchanged and posts no Event, but loading is still cleared below.
                json?.optJSONObject("control_conf")?.let { configJson ->
                    config = ControlConfig.fromJson(configJson)
                    lastFetchTime = QrCodeManager.getServerTime()
                    EventBus.getDefault().post(Event())
                }
                loading = false
            }

            override fun onFailure(code: Int, json: JSONObject?) {
                super.onFailure(code, json)
                loading = false
            }
        }
    }

    @Throws(JSONException::class)
    fun loadConfig(context: Context) {
        // Already loading, ignore duplicate calls
        if (loading) return
        loading = true

        // Load from cache if memory cache is empty
        if (config == null) {
            val cached = PrefsStore.getString(context, "cache", "server_config_data","")
            if (cached.isNotEmpty()) {
                config = ControlConfig.fromJson(JSONObject(cached))
            }
        }

        // Load last fetch time if not loaded yet
        if (lastFetchTime == 0L) {
            lastFetchTime = PrefsStore.getLong(context, "common", "server_config_last_time", 0L)
        }

        // Use cached config if within 30 minutes
        val isCacheValid = (QrCodeManager.getServerTime() - lastFetchTime) <= 30 * 60 * 1000
        if (!isCacheValid || config == null) {
            requestServerConfig(context)
        } else {
            loading = false
        }
    }

    /**
     * Request server config from network
     */
    private fun requestServerConfig(context: Context) {
        val body = MiniAppUtils.buildLaunchParams(context)
        HttpEngine.getInstance(context).postJson(CcmAppUrls.controlConfUrl, body.toString(), callback)
    }

    // Event with type and optional data
    data class Event(
        val type: Int = -1,
        val extra: Any? = null
    ) : Wrapper(type, extra)

}
