/*
 * Looks for a cached pending payment when the app starts and again each time it returns to the
 * foreground. It then queries that payment's tickets and opens the matching result screen. start()
 * acts only once per process and registers a foreground observer. Each check is posted to the main
 * handler and needs a PayCacheManager session. tpqr results go to V3ZalveLorPaymentResultActivity
 * and sjqr results to V3PaymentResultActivity, and the cached pay info is cleared after each
 * navigation. Failures are ignored until the cached payment has expired.
 */
package com.fenbetec.mtrmobile.v3.common

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket
import com.fenbetec.mtrmobile.lifestyle.tools.manager.TicketPaymentManager
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentSummaryResponse
import com.fenbetec.mtrmobile.v3.ui.zalvelor.V3ZalveLorPaymentResultActivity
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.V3PaymentResultActivity
import com.fenbetec.mtrmobile.v3.utils.MainHandler
import app.session.PayCacheManager

class PaymentResultHandler {
    companion object {
        /**
         * This lives in the companion, so it is process-wide; it is set by the first start() and
         * never reset here.
         */
        private var handled = false

        private fun fetchTicketsAndNavigate(activity: Activity) {
            if (!PayCacheManager.getInstance().hasSession()) {
                return
            }
            // The condition is true for any non-tpqr ticket, or for a tpqr ticket when ZalveLor is
            // enabled.
            if ((PayCacheManager.getInstance().isTpqrTicket && CommonHelper.isZalveLorEnabled()) || !PayCacheManager.getInstance().isTpqrTicket) {
                TicketPaymentManager.getInstance().queryTickets(
                    activity,
                    PayCacheManager.getInstance().isCardPayment,
                    object : TicketPaymentManager.TicketPurchaseListener {
                        override fun onTpqrTicketsReady(tickets: ArrayList<LSTicket>) {
                            navigateZalveLorTickets(activity, tickets)
                            // Navigation happens first, then the cache is cleared, so the same
                            // payment is not handled again on the next foreground check.
                            PayCacheManager.getInstance().clearPayInfo()
                        }

                        override fun onTpqrFailed(errorMsg: String) {
                            // A failure before expiry returns without navigating or clearing, so a
                            // later foreground check queries again.
                            if (!PayCacheManager.getInstance().isExpired) {
                                return
                            }
                            navigateZalveLorResult(activity, errorMsg)
                            PayCacheManager.getInstance().clearPayInfo()
                        }

                        override fun onSjqrTicketsReady(tickets: List<LSTicket>) {
                            navigateSuccessResult(activity, tickets)
                            PayCacheManager.getInstance().clearPayInfo()
                        }

                        override fun onFailed(errorMsg: String) {
                            if (!PayCacheManager.getInstance().isExpired) {
                                return
                            }
                            // An empty message also keeps the cache untouched.
                            if (TextUtils.isEmpty(errorMsg)) {
                                return
                            }
                            // A tpqr ticket shows the ZalveLor result with the cached order id and
                            // drops errorMsg; any other ticket shows the error screen.
                            navigateResult(activity, PayCacheManager.getInstance().isTpqrTicket, errorMsg)
                            PayCacheManager.getInstance().clearPayInfo()
                        }

                        override fun onSjqrFailed(errorMsg: String) {
                            if (!PayCacheManager.getInstance().isExpired) {
                                return
                            }
                            navigateErrorResult(activity, errorMsg)
                            PayCacheManager.getInstance().clearPayInfo()
                        }
                    }
                )
            } else {
                // A tpqr ticket with ZalveLor disabled only has its tpqr cache cleared, with no
                // query.
                PayCacheManager.getInstance().clearIfTpqr()
            }
        }

        private fun navigateZalveLorResult(activity: Activity, orderId: String?) {
            Intent(activity, V3ZalveLorPaymentResultActivity::class.java).apply {
                putExtra("intent.extra.ticketRefId", orderId)
            }.also(activity::startActivity)
        }

        private fun navigateZalveLorTickets(activity: Activity, tickets: ArrayList<LSTicket>?) {
            Intent(activity, V3ZalveLorPaymentResultActivity::class.java).apply {
                putExtra("intent.extra.ticketDetail", tickets)
            }.also(activity::startActivity)
        }

        private fun navigateErrorResult(activity: Activity, errorMessage: String?) {
            Intent(activity, V3PaymentResultActivity::class.java).apply {
                putExtra("intent.extra.payResult", false)
                putExtra("intent.extra.errorMessage", errorMessage)
                // The order id is read from the cache here, before the caller's clearPayInfo runs.
                putExtra("intent.extra.ticketRefId", PayCacheManager.getInstance().orderId)
            }.also(activity::startActivity)
        }

        private fun navigateResult(activity: Activity, tpqrTicket: Boolean, errorMsg: String?) {
            if (tpqrTicket) {
                val orderId: String = PayCacheManager.getInstance().orderId
                navigateZalveLorResult(activity, orderId)
            } else {
                navigateErrorResult(activity, errorMsg)
            }
        }

        private fun navigateSuccessResult(activity: Activity, tickets: List<LSTicket>) {
            Intent(activity, V3PaymentResultActivity::class.java).apply {
                // The list is copied because putParcelableArrayListExtra takes an ArrayList.
                putParcelableArrayListExtra("intent.extra.ticketDetail", ArrayList(tickets))
                putExtra("intent.extra.payResult", true)
                // The enum is sent as its ordinal, so the receiver must decode it with the same
                // enum order.
                putExtra("intent.extra.paymentSummarySource", LSOPSPaymentSummaryResponse.PaymentSummarySource.MPGS.ordinal)
            }.also(activity::startActivity)
        }

        private fun checkPendingPayment() {
            val activity: Activity? = MTRMobileApplication.getCurrentActivity()
            // With no current activity the check is skipped; the next return to the foreground
            // retries.
            if (activity == null) {
                return
            }
            fetchTicketsAndNavigate(activity)
        }

        fun start() {
            if (handled) {
                return
            }
            handled = true
            registerBackgroundListener()
            // When the app is in the background, the first check waits for the observer's
            // onForeground.
            if (!AppOnBackgroundObservable.isInBackground) {
                schedulePendingCheck()
            }
        }

        private fun registerBackgroundListener() {
            // The handled flag ensures this observer is added once per process.
            AppOnBackgroundObservable.addObserver(object : AppOnBackgroundObservable.Listener {
                override fun onForeground() {
                    schedulePendingCheck()
                }

                override fun onBackground() { }
            })
        }

        private fun schedulePendingCheck() {
            // Posting defers the check to the main thread's queue instead of running it inside
            // start() or the observer callback.
            MainHandler.post { checkPendingPayment() }
        }
    }
}
