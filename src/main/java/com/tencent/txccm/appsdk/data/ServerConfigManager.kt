/*
 * Keeps the control configuration in memory and refreshes it from the server. refreshIfNeeded does
 * three things in order. It loads a cached JSON copy from preferences when nothing is loaded, and
 * reads the last fetch time from preferences if it is unset. It then posts a request when the
 * config is over 30 minutes old or still missing. The isFetching flag blocks overlapping calls; it
 * is cleared when no request is sent, when the cached JSON fails to parse, or when ConfigCallback
 * finishes. A successful reply replaces controlConfig, stamps lastConfigTime and posts a
 * ConfigEvent.
 */
package com.tencent.txccm.appsdk.data

import android.content.Context
import com.tencent.rentemex.appsdk.data.QrCodeManager
import com.tencent.txccm.appsdk.CcmUrls
import config.ControlConfig
import app.wrapper.Wrapper
import app.util2.HttpEngine
import app.util2.PrefsHelper
import hw.AnalyticsReporter
import io.JsonCallback
import app.miniapp.MiniAppUtils
import org.json.JSONException
import org.json.JSONObject

object ServerConfigManager {
    private val TAG = ServerConfigManager::class.java.simpleName

    private var lastConfigTime: Long = 0
    private var controlConfig: ControlConfig? = null
    /**
     * Volatile so that a write from any thread is seen by the next read.
     */
    @Volatile private var isFetching = false

    /**
     * Created on first use and reused for every request, so its URL is the first value
     * CcmUrls.getControlConf() returned.
     */
    private val configCallback: ConfigCallback by lazy {
        ConfigCallback(CcmUrls.getControlConf())
    }

    private fun refreshConfig(context: Context) {
        val json = MiniAppUtils.buildLaunchParams(context)
        HttpEngine.getInstance(context).postJson(
            CcmUrls.getControlConf(),
            json.toString(),
            configCallback
        )
    }

    @Throws(JSONException::class)
    fun refreshIfNeeded(context: Context) {
        // The flag is set before any work, so calls made while a request is pending return at
        // once.
        if (isFetching) return
        isFetching = true

        if (controlConfig == null) {
            // An empty result means nothing is cached, and parsing is skipped.
            val cached = PrefsHelper.getPrefString(context, "cache", "server_config_data", "")!!
            if (cached.isNotEmpty()) {
                controlConfig = try {
                    JSONObject(cached).let { ControlConfig.fromJson(it) }
                } catch (e: JSONException) {
                    // Clearing the flag before rethrowing lets a later call try again instead of
                    // returning early every time.
                    isFetching = false
                    throw e
                }
            }
        }

        if (lastConfigTime == 0L) {
            lastConfigTime = PrefsHelper.getPrefLong(
                context,
                "common",
                "server_config_last_time",
                0L
            )
        }

        // Refetch when the config is older than 30 minutes or not loaded yet
        if (QrCodeManager.getServerTime() - lastConfigTime > 1000 * 60 * 30 || controlConfig == null) {
            // isFetching stays true until ConfigCallback clears it in onSuccess or onError.
            refreshConfig(context)
        } else {
            isFetching = false
        }
    }

    private class ConfigCallback(url: String) : JsonCallback(url) {
        override fun onSuccess(status: Int, json: JSONObject?) {
            super.onSuccess(status, json)
            // A reply without a control_conf object keeps the old config and time, but the flag is
            // still cleared below.
            json?.optJSONObject("control_conf")?.let {
                controlConfig = ControlConfig.fromJson(it)
                lastConfigTime = QrCodeManager.getServerTime()
                AnalyticsReporter.getInstance().post(ConfigEvent())
            }
            isFetching = false
        }

        override fun onError(status: Int, json: JSONObject?) {
            super.onError(status, json)
            isFetching = false
        }
    }

    /**
     * Equality and hash use type and extra, so two events built with the defaults -1 and null are
     * equal.
     */
    class ConfigEvent(
        private val type: Int = -1,
        private val extra: Any? = null
    ) : Wrapper(type, extra) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ConfigEvent) return false

            if (type != other.type) return false
            if (extra != other.extra) return false

            return true
        }

        override fun hashCode(): Int {
            var result = type
            result = 31 * result + (extra?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Event(type=$type, extra=$extra)"
        }
    }
}
