/*
 * Shows whether a ticket payment succeeded. onCreate reads the success flag and the ticket title
 * from the intent built by FACTORY.createIntent and passes them to PaymentResultViewModel. It then
 * picks the success or failure description from the view model's paymentSuccess value and hands it
 * to formatMessage, so setPaymentResult must run before that check.
 */
package com.fenbetec.mtrmobile.lifestyle.garreVio.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity
import databinding.PaymentCompletedBinding
import utilV2.AccessibilityUtils
import utilV2.AccessibilityUtils.AccessibilityRole
import ticket.viewmodel.PaymentResultViewModel

class LSTicketPaymentCompletedActivity : LifeStyleBaseActivity() {
    private var binding: PaymentCompletedBinding? = null
    private var viewModel: PaymentResultViewModel? = null
    /**
     * Fetches the activity-scoped view model if needed; once onCreate has set viewModel, this
     * returns the same instance.
     */
    private val getViewModel: PaymentResultViewModel?
        get() {
            if (viewModel == null) {
                viewModel = ViewModelProviders.of(this).get(PaymentResultViewModel::class.java)
            }
            return viewModel
        }
    /**
     * Hold the values read from the intent in onCreate and passed on to the view model.
     */
    private var paymentSuccess: Boolean? = false
    private var ticketTitle: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = resources.getColor(R.color.pastel_blue_top_bar)
        // data binding
        binding = DataBindingUtil.setContentView<PaymentCompletedBinding>(
            this,
            R.layout.activity_ls_ticket_payment_completed
        )
        if (viewModel == null) {
            viewModel =
                ViewModelProviders.of(this).get(PaymentResultViewModel::class.java)
        }
        binding?.setViewModel(viewModel)
        binding?.setLifecycleOwner(this)
        setContentView(binding?.getRoot())
        // A missing extra reads as false.
        paymentSuccess = intent.getBooleanExtra(ARGUMENT_PAYMENT_RESULT, false)
        ticketTitle = intent.getStringExtra(ARGUMENT_TICKET_TITLE)
        getViewModel?.setPaymentResult(paymentSuccess, ticketTitle)
        // Needs paymentSuccess to hold a value after setPaymentResult; a null throws here.
        if (getViewModel?.paymentSuccess?.value!!) {
            // The chosen string goes to formatMessage, which the bound layout can then display.
            getViewModel?.formatMessage(getString(R.string.mp_purchase_result_transaction_success_desc))
        } else {
            getViewModel?.formatMessage(getString(R.string.mp_purchase_result_transaction_fail_desc))
        }
        AccessibilityUtils.setContentDescription(
            binding?.appBar?.closeButton,
            getString(R.string.ls_button_close_vi),
            AccessibilityRole.NORMAL,
            this
        )
    }

    companion object FACTORY {
        private const val ARGUMENT_PAYMENT_RESULT = "ARGUMENT_PAYMENT_RESULT"
        private const val ARGUMENT_TICKET_TITLE = "ARGUMENT_TICKET_TITLE"

        @JvmStatic
        fun createIntent(context: Context, isSuccess: Boolean?, ticketName: String?): Intent {
            val intent = Intent(context, LSTicketPaymentCompletedActivity::class.java)
            intent.putExtra(ARGUMENT_TICKET_TITLE, ticketName)
            intent.putExtra(ARGUMENT_PAYMENT_RESULT, isSuccess)
            return intent
        }
    }
}
