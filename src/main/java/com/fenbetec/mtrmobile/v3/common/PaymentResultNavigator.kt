/*
 * While the app is in the foreground, checks the cached pay-key session and opens a result screen.
 * start registers a foreground listener once and queues a check at once if the app is already in
 * the foreground. Each check runs on the main thread and asks PaymentFlow about the session. It is
 * skipped when there is no current activity, or when that activity is the purchase web view for an
 * Octopus pay key. Most PaymentFlow callbacks launch a screen and then clear the pay key. The
 * failure callbacks act only once the key has expired, so a live session is queried again on the
 * next foreground.
 */
package com.fenbetec.mtrmobile.v3.common

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentSummaryResponse
import com.fenbetec.mtrmobile.v3.ui.zalvelor.V3ZalveLorPaymentResultActivity
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.LSTicketPurchaseWebViewActivity
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.V3PaymentResultActivity
import com.fenbetec.mtrmobile.v3.utils.MainThread
import app.cache2.PayCacheManager
import app.deeplink.PaymentFlow

/**
 * Checks for pending payment results whenever the app comes to the foreground
 * and opens the matching result screen.
 *
 * Call [start] once to begin checking.
 */
abstract class PaymentResultNavigator {

    companion object {

        /**
         * Only ever set to true here, so repeated start calls neither add listeners nor queue
         * extra checks.
         */
        private var sIsShown = false

        fun start() {
            if (sIsShown) return
            sIsShown = true
            registerForegroundListener()
            // When start runs in the background, the first check waits for the next onForeground.
            if (!AppLifecycleTracker.isInBackground()) {
                scheduleCheck()
            }
        }

        private fun scheduleCheck() {
            MainThread.post {
                checkCurrentActivity()
            }
        }

        private fun checkCurrentActivity() {
            val current = MTRMobileApplication.getCurrentActivity() ?: return
            // An Octopus payment is left alone while its purchase web view is the current screen.
            if (isPurchaseWebView(current)) return
            fetchPaymentResult(current)
        }

        private fun fetchPaymentResult(activity: Activity) {
            val payKeyCache = PayCacheManager.getInstance()

            if (!payKeyCache.hasPayKeySession()) return

            // A TPQR pay key is dropped without any query when GPS is off.
            if (payKeyCache.isTpqrTicket() && !CommonHelper.isGpsEnabled()) {
                PayCacheManager.getInstance().clearTpqrPayKey()
                return
            }

            PaymentFlow.getInstance().checkPaymentSession(activity, payKeyCache.isPayKeyCard(), object : PaymentFlow.TicketCallback {

                override fun onSalesTicketsReady(tickets: ArrayList<LSTicket>) {
                    launchZalveLorTickets(activity, tickets)
                    // The screen is launched before the key is cleared and the purchase is marked;
                    // only this callback calls markPurchaseCalled.
                    PayCacheManager.getInstance().clearPayKey()
                    PayCacheManager.getInstance().markPurchaseCalled()
                }

                override fun onTicketsReady(tickets: List<*>) {
                    @Suppress("UNCHECKED_CAST")
                    launchPaymentTickets(activity, tickets as List<Parcelable>)
                    PayCacheManager.getInstance().clearPayKey()
                }

                override fun onTicketFailed(errorMessage: String) {
                    // An unexpired key is kept without showing anything, so the next foreground
                    // check queries again.
                    if (!PayCacheManager.getInstance().isPayKeyExpired()) return
                    launchPaymentError(activity, errorMessage)
                    PayCacheManager.getInstance().clearPayKey()
                }

                override fun onTicketQueryFailed(errorMessage: String, errorCode: String) {
                    if (!PayCacheManager.getInstance().isPayKeyExpired()) return
                    launchZalveLorResult(activity, errorMessage, errorCode)
                    PayCacheManager.getInstance().clearPayKey()
                }

                override fun onPaymentFailed(errorMessage: String, errorCode: String) {
                    if (!PayCacheManager.getInstance().isPayKeyExpired()) return
                    // With a null or empty message nothing is shown and the pay key is kept.
                    if (!errorMessage.isNullOrEmpty()) {
                        // isTpqrTicket is passed as isSvCard. True opens the ZalveLor result with
                        // the order id; false opens the generic error screen.
                        showPaymentOutcome(activity, PayCacheManager.getInstance().isTpqrTicket(), errorMessage, errorCode)
                        PayCacheManager.getInstance().clearPayKey()
                    }
                }
            })
        }

        private fun isPurchaseWebView(activity: Activity): Boolean =
            PayCacheManager.getInstance().isPayKeyOctopus() && activity is LSTicketPurchaseWebViewActivity

        private fun showPaymentOutcome(activity: Activity, isSvCard: Boolean, errorMessage: String, errorCode: String) {
            if (isSvCard) {
                // The order id fills the ticketRefId extra, and the error message is not passed
                // on.
                val ticketRefId: String = PayCacheManager.getInstance().getPayKeyOrderId()
                launchZalveLorResult(activity, ticketRefId, errorCode)
            } else {
                launchPaymentError(activity, errorMessage)
            }
        }

        private fun resolveActivity(fallback: Activity): Activity {
            val current = MTRMobileApplication.getCurrentActivity()
            // Example: if the checked activity has since been replaced by a current activity that
            // is not finishing, the screen opens from that newer activity. Otherwise it opens from
            // the fallback, even if the fallback is finishing.
            return if (current != null && !current.isFinishing) current else fallback
        }

        private fun launchZalveLorResult(fallback: Activity, ticketRefId: String, errorCode: String) {
            val activity = resolveActivity(fallback)
            val intent = Intent(activity, V3ZalveLorPaymentResultActivity::class.java).apply {
                putExtra("intent.extra.ticketRefId", ticketRefId)
                putExtra("intent.extra.errorCode", errorCode)
            }
            activity.startActivity(intent)
        }

        private fun launchZalveLorTickets(fallback: Activity, ticketList: ArrayList<out Parcelable>) {
            val activity = resolveActivity(fallback)
            val intent = Intent(activity, V3ZalveLorPaymentResultActivity::class.java).apply {
                putExtra("intent.extra.ticketDetail", ticketList)
            }
            activity.startActivity(intent)
        }

        private fun launchPaymentError(fallback: Activity, errorMessage: String?) {
            val activity = resolveActivity(fallback)
            val intent = Intent(activity, V3PaymentResultActivity::class.java).apply {
                putExtra("intent.extra.payResult", false)
                putExtra("intent.extra.errorMessage", errorMessage)
                // Read when the screen launches, which is before every caller clears the pay key.
                putExtra("intent.extra.ticketRefId", PayCacheManager.getInstance().getPayKeyOrderId())
            }
            activity.startActivity(intent)
        }

        private fun launchPaymentTickets(fallback: Activity, contentList: List<Parcelable>) {
            val activity = resolveActivity(fallback)
            val intent = Intent(activity, V3PaymentResultActivity::class.java).apply {
                // Copied into a new ArrayList because the extra needs an ArrayList.
                putParcelableArrayListExtra("intent.extra.ticketDetail", ArrayList(contentList))
                putExtra("intent.extra.payResult", true)
                // Sends the enum ordinal, so the receiver must map it back using the same enum
                // order.
                putExtra(
                    "intent.extra.paymentSummarySource",
                    LSOPSPaymentSummaryResponse.PaymentSummarySource.MPGS.ordinal,
                )
            }
            activity.startActivity(intent)
        }

        private fun registerForegroundListener() {
            // This class never removes the listener, so every foreground event from then on queues
            // a check.
            AppLifecycleTracker.addObserver(object : AppLifecycleTracker.AppLifecycleObserver {
                override fun onForeground() {
                    scheduleCheck()
                }

                override fun onBackground() { }
            })
        }
    }
}
