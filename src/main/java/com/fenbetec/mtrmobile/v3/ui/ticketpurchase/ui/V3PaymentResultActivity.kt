/*
 * Shows the outcome of a ticket payment by placing either a success fragment or an error fragment
 * in the container, chosen by a boolean intent extra. It then clears the cached pay key. All data
 * for the fragments comes from intent extras read during onInit.
 */
package com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui

import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentSummaryResponse
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity

import app.binding8.FrameBinding
import app.cache2.PayCacheManager

class V3PaymentResultActivity : BasicActivity<FrameBinding>() {
    override fun onInit(binding: FrameBinding) {
        binding.lifecycleOwner = this
        // If the result extra is missing it defaults to true, so the success fragment is shown.
        showResultFragment(
            intent.getParcelableArrayListExtra<LSTicket>("intent.extra.ticketDetail"),
            intent.getBooleanExtra("intent.extra.payResult", true)
        )
        //clear pay key when pay task was finished.
        PayCacheManager.getInstance().clearPayKey()

    }

    private fun showResultFragment(tickets: List<LSTicket?>?, success: Boolean) {
        if (success) {
            val fragment = LSTicketPurchaseSuccessFragment()
            // When the source extra is absent, -1 is passed to fromValue.
            val tpSource = intent.getIntExtra("intent.extra.paymentSummarySource", -1)
            fragment.tickets = tickets
            fragment.paymentSource = LSOPSPaymentSummaryResponse.PaymentSummarySource.fromValue(tpSource)


            val creditCardNo = intent.getStringExtra("intent.extra.createTokenExtraMessage")
            // The saved card is set only when the extra exists; otherwise the fragment keeps its
            // own value.
            if (creditCardNo != null) fragment.savedCreditCard = creditCardNo

            supportFragmentManager.beginTransaction().replace(
                R.id.container,
                fragment,
                "TicketPurchaseSuccess"
            ).commit()
        } else {
            val error = intent.getStringExtra("intent.extra.errorMessage")
            val refId = intent.getStringExtra("intent.extra.ticketRefId")

            val fragment = LSTicketPurchaseErrorFragment()
            // The error message extra becomes the fragment's title, and the reference id becomes
            // its message.
            fragment.errorTitle = error
            fragment.errorMessage = refId


            supportFragmentManager.beginTransaction().replace(
                R.id.container,
                fragment,
                "TicketPurchaseError"
            ).commit()
        }


    }

    override fun getContentLayoutId(): Int {
        return R.layout.v3_activity_ls_ticket_purchase_complete
    }

    override fun initViewModel() {}

    companion object
}
