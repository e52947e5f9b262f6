/*
 * Handles the server's reply to the offline risk query sent by OfflineChecker.syncOfflineCheck. On
 * success it first records the server time as the last check time. It then reads flag fields from
 * the JSON: certificates are cleared either for the whole user or only for the listed cards.
 * Finally it either reports a debt or hands control back through onDone. When an error is not
 * consumed by BusinessUtils.handleCommonError, onDone is also called.
 */
package com.tencent.txccm.appsdk.data

import android.content.Context
import com.tencent.rentemex.appsdk.data.QrCodeManager
import rentemex.CertManager
import com.tencent.txccm.appsdk.business.main.event.DebtEvent
import com.tencent.txccm.appsdk.data.model.DebtJumpMiniInfo
import com.tencent.txccm.appsdk.utils.BusinessUtils
import app.util2.EncodeUtils
import app.util2.PrefsHelper
import hw.AnalyticsReporter
import io.JsonCallback
import org.json.JSONObject

class OfflineCheckCallback(
    private val context: Context,
    private val userId: String,
    private val yktId: String,
    private val onDone: (Boolean) -> Unit,
    private val forceRefresh: Boolean,
    url: String
) : JsonCallback(url) {

    override fun onSuccess(status: Int, json: JSONObject?) {
        super.onSuccess(status, json)
        // Stamped before the body is parsed, so OfflineChecker waits another minute before asking
        // again, even when json is null.
        OfflineChecker.setLastCheckTime(QrCodeManager.getServerTime())
        json?.let {
            val delFlag = it.optString("del_cert_flag")
            // A missing del_cert_flag reads as an empty string, which is not "0", so it also
            // clears the user and card certificates.
            if (delFlag != "0") {
                CertManager.getInstance().clearUserAndCardCert(
                    context,
                    userId,
                    EncodeUtils.getDeviceUuid(context),
                    yktId
                )
            } else {
                val delList = it.optString("del_cc_ykt_list")
                if (delList.isNotEmpty()) {
                    // For example, "a|b" clears the card certificates for a and b, and the device
                    // UUID is read again for each card.
                    delList.split("|").forEach { ykt ->
                        CertManager.getInstance().clearCardCert(
                            context,
                            userId,
                            EncodeUtils.getDeviceUuid(context),
                            ykt
                        )
                    }
                }
            }

            // As with del_cert_flag, an absent debt_flag counts as not "0" and takes the debt
            // branch.
            if (it.optString("debt_flag") != "0") {
                CertManager.getInstance().clearUserAndCardCert(
                    context,
                    userId,
                    EncodeUtils.getDeviceUuid(context),
                    yktId
                )
                AnalyticsReporter.getInstance().post(
                    DebtEvent(
                        extra = DebtJumpMiniInfo.fromJson(it)
                    )
                )
            } else {
                // onDone is reached only when there is no debt; in the debt branch this class
                // makes no callback.
                onDone(forceRefresh)
                // Resets the stored count that OfflineChecker compares with zero when deciding
                // whether to query again.
                PrefsHelper.putPrefInt(context, "rentemex_user", "off_line_count", 2)
            }
        }
    }

    override fun onError(status: Int, json: JSONObject?) {
        super.onError(status, json)
        // If the common handler reports that it handled the error, onDone is not called.
        if (!BusinessUtils.handleCommonError(null, json)) {
            onDone(forceRefresh)
        }
    }
}
