/*
 * Decides whether a card needs an online risk check before the caller's action runs, then runs
 * that action through the process lambda. A check runs when the stored offline count is zero or
 * less and the network is up, or when more than a minute of server time has passed since the last
 * check. Without a stored card certificate the action runs immediately. Otherwise the server reply
 * can delete certificates and either runs the action or posts a debt event. A completed check or a
 * missing certificate sets the offline count to 2, so later calls skip the check until the
 * one-minute window passes.
 */
package com.tencent.rentemex.appsdk.data

import android.content.Context
import app.analytics.SignPayManager
import app.miniapp.MiniAppUtils
import app.auth.NetworkChecker
import app.ccm.CertManager
import com.tencent.rentemex.appsdk.TcmSdkProvider
import com.tencent.rentemex.appsdk.CcmAppUrls
import com.tencent.rentemex.appsdk.data.model.DebtJumpMiniInfo
import event.DebtJumpEvent
import io.JsonCallback
import org.json.JSONObject
import app.util2.HttpEngine
import app.util2.PrefsHelper
import app.util2.EncodeUtils

/**
 * 离线检测管理器
 */
object OfflineChecker {
    /**
     * Server time in milliseconds of the last risk-query reply; it starts at 0, and only the
     * callback updates it.
     */
    private var lastCheckTime: Long = 0

    fun setLastCheckTime(time: Long) {
        this.lastCheckTime = time
    }

    fun checkOfflineAndProcess(
        context: Context,
        yktId: String,
        force: Boolean,
        process: (Boolean) -> Unit
    ) {
        val offlineCount = PrefsHelper.getPrefInt(context, "rentemex_user", "off_line_count", 0)
        // The && binds before the ||, so with a count of 2 and the last check 30000 ms ago, the
        // check is skipped and process(force) runs directly.
        if (offlineCount <= 0 && NetworkChecker.isNetworkAvailable(context) ||
            QrCodeManager.getServerTime() - lastCheckTime > 60000
        ) {
            val channelUserId = TcmSdkProvider.getChannelUserId()
            val certManager = CertManager.getInstance()
            val uin = EncodeUtils.getDeviceUuid(context)
            // Cert paths are set up before the card cert is read.
            certManager.initCertPaths(context, channelUserId, uin, yktId)
            val cardCertInfo = certManager.getCardCert(channelUserId, yktId)
            if (cardCertInfo == null) {
                process(force)
                PrefsHelper.putPrefInt(context, "rentemex_user", "off_line_count", 2)
            } else {
                val json = MiniAppUtils.buildLaunchParams(context)
                json.put("check_data_num", "1")
                // check_data_list becomes "row1=" followed by the URL-encoded
                // "ykt_id=…&cc_no=…&cc_valid_begin_time=…" string for this single card.
                json.put("ykt_list", yktId)
                (("ykt_id=$yktId&cc_no=" + cardCertInfo.ccNo) + "&cc_valid_begin_time=" + cardCertInfo.beginTime)
                    .also { json.put("check_data_list", "row1=" + EncodeUtils.urlEncode(it)) }
                HttpEngine.getInstance(context)
                    .postJson(CcmAppUrls.riskQueryUrl,
                        json.toString(), OfflineCheckCallback( context, channelUserId, yktId, process, force, CcmAppUrls.riskQueryUrl)) }
        } else process(force)
    }

    /**
     * Carries the caller's context, ids and action so the reply can clear the right certificates
     * and resume the flow.
     */
    class OfflineCheckCallback(
        private val context: Context,
        private val channelUserId: String,
        private val yktId: String,
        private val process: (Boolean) -> Unit,
        private val force: Boolean,
        url: String,
    ) : JsonCallback(url) {
        override fun onSuccess(code: Int, content: JSONObject?) {
            super.onSuccess(code, content)
            // The action runs only when the return-code handler returns false.
            if (!SignPayManager.getInstance().handleRetCode(context, content)) process(force)
        }

        override fun onResponse(code: Int, json: JSONObject?) {
            super.onResponse(code, json)
            // Recorded for every reply, even a null one, which restarts the one-minute window.
            setLastCheckTime(QrCodeManager.getServerTime())
            if (json != null) {
                // optString returns "" for a missing key, so an absent del_cert_flag also clears
                // the user and card certs.
                if ("0" != json.optString("del_cert_flag")) CertManager.getInstance()
                    .clearUserAndCardCert(context, channelUserId, EncodeUtils.getDeviceUuid(context), yktId)
                else {
                    val del_cc_ykt_list = json.optString("del_cc_ykt_list")
                    if (del_cc_ykt_list.isNotEmpty()) {
                        // Each "|"-separated entry is cleared as its own card cert.
                        json.optString("del_cc_ykt_list").split("|").forEach {
                            CertManager.getInstance()
                                .clearCardCert(
                                    context,
                                    channelUserId,
                                    EncodeUtils.getDeviceUuid(context),
                                    it
                                )
                        }
                    }
                }
                // Any value other than "0", including a missing debt_flag, clears this card's
                // certs and posts a DebtJumpEvent built from the reply instead of running the
                // action.
                if ("0" == json.optString("debt_flag")) {
                    process(force)
                    PrefsHelper.putPrefInt(context, "rentemex_user", "off_line_count", 2)
                } else {
                    CertManager.getInstance()
                        .clearUserAndCardCert(
                            context,
                            channelUserId,
                            EncodeUtils.getDeviceUuid(context),
                            yktId
                        )
                    org.greenrobot.eventbus.EventBus.getDefault().post(DebtJumpEvent(info = DebtJumpMiniInfo.fromJson(json)))
                }
            }
        }
    }
}
