/*
 * Decides, before an offline use, whether to ask the server about the card certificate. It queries
 * when the stored offline count is zero or less and privacy consent is given, or when more than a
 * minute of server time has passed since lastCheckTime. Otherwise it calls process directly. To
 * query, it initializes CertManager, posts the certificate's number and validity start to the risk
 * query URL, and passes process to OfflineCheckCallback, which later calls setLastCheckTime.
 */
package com.tencent.txccm.appsdk.data

import android.content.Context
import com.tencent.rentemex.appsdk.data.QrCodeManager
import rentemex.CertManager
import com.tencent.txccm.appsdk.CcmUrls
import com.tencent.txccm.appsdk.TcmSdkProvider
import app.util2.EncodeUtils
import app.util2.HttpEngine
import app.util2.PrefsHelper
import app.miniapp.MiniAppUtils
import privacy.PrivacyChecker

object OfflineChecker {

    /**
     * Server time of the last query reply; it is held only in memory and is written only through
     * setLastCheckTime.
     */
    private var lastCheckTime: Long = 0

    fun syncOfflineCheck(
        context: Context,
        yktId: String,
        forceRefresh: Boolean,
        process: (refresh: Boolean) -> Unit
    ) {
        // Defaults to 0, so a device that never stored a count meets the count condition once
        // consent is given.
        val offLineCount = PrefsHelper.getPrefInt(context, "rentemex_user", "off_line_count", 0)
        // Ask the server again when no offline uses are left, or at most once a minute
        if ((offLineCount <= 0 && PrivacyChecker.isAgreed(context)) ||
            QrCodeManager.getServerTime() - lastCheckTime > 1000 * 60
        ) {
            val userId = TcmSdkProvider.getChannelUserId()
            CertManager.getInstance().init(
                context,
                userId,
                EncodeUtils.getDeviceUuid(context),
                yktId
            )
            val cert = CertManager.getInstance().getCardCert(userId, yktId)
            // With no card certificate there is nothing to check, so process runs at once and the
            // count is reset to 2, just as after a clean reply.
            if (cert == null) {
                process(forceRefresh)
                PrefsHelper.putPrefInt(context, "rentemex_user", "off_line_count", 2)
                return
            }
            val params = MiniAppUtils.buildLaunchParams(context)
            params.put("check_data_num", "1")
            params.put("ykt_list", yktId)
            var data = "ykt_id=" + yktId
            data += "&cc_no=" + cert.ccNo + "&cc_valid_begin_time=" + cert.beginTime
            // One row, matching check_data_num of 1: yktId A, ccNo 5 and beginTime 7 give row1=
            // followed by the URL-encoded "ykt_id=A&cc_no=5&cc_valid_begin_time=7".
            params.put("check_data_list", "row" + 1 + "=" + EncodeUtils.urlEncode(data))
            HttpEngine.getInstance(context).postJson(
                CcmUrls.getRiskQuery(),
                params.toString(),
                OfflineCheckCallback(
                    context,
                    userId,
                    yktId,
                    process,
                    forceRefresh,
                    CcmUrls.getRiskQuery(),
                )
            )
        } else {
            process(forceRefresh)
        }
    }

    fun setLastCheckTime(time: Long) {
        lastCheckTime = time
    }
}
