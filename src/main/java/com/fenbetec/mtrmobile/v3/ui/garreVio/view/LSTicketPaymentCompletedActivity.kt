/*
 * Shows the result screen after a ticket payment. onCreate reads the success flag and ticket title
 * from an intent built by createIntent, hands them to PassViewModel through setMonthPass, and then
 * picks the success or failure text from passEnabled, so setMonthPass has to run first and leave
 * that value non-null. The back-to-home button opens the default deep-link page and closes this
 * screen, while the close button only closes it.
 */
package com.fenbetec.mtrmobile.v3.ui.garreVio.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import app.deeplink.DeepLinkHandler
import app.pass.PassViewModel
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import utilV2.AccessibilityUtils

class LSTicketPaymentCompletedActivity : LifeStyleBaseActivity() {
    private var binding: TicketPaymentCompletedBinding? = null
    /**
     * The getter creates the view model on first read, so any read of viewModel returns an
     * instance scoped to this activity.
     */
    private var viewModel: PassViewModel? = null
        get() {
            if (field == null) field =
                ViewModelProviders.of(this).get(
                    PassViewModel::class.java
                )
            return field
        }
    private var paymentResult = false
    private var ticketTitle: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.v3_activity_ls_ticket_payment_completed)
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get(
                PassViewModel::class.java
            )
        }
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = this
        setContentView(binding?.root)

        this.bindClickListeners()

        // A missing extra yields false, which shows the failure text; the title may be null.
        paymentResult = intent.getBooleanExtra(ARGUMENT_PAYMENT_RESULT, false)
        ticketTitle = intent.getStringExtra(ARGUMENT_TICKET_TITLE)

        viewModel?.setMonthPass(paymentResult, ticketTitle)


        // The cast throws if passEnabled holds null.
        if (viewModel?.passEnabled?.value as Boolean) {
            viewModel?.applyMonthPassTitle(getString(R.string.mp_purchase_result_transaction_success_desc))
        } else {
            viewModel?.applyMonthPassTitle(getString(R.string.mp_purchase_result_transaction_fail_desc))
        }

        // The accessibility label is set on the app bar's close button.
        val closeButton = binding?.appBar?.closeButton

        AccessibilityUtils.setAccessibilityLabel(
            closeButton,
            getString(R.string.ls_button_close_vi),
            AccessibilityUtils.AccessibilityRole.NORMAL,
            this
        )
    }

    private fun bindClickListeners() {
        binding?.backToHomeButton?.setOnClickListener { view ->
            onBackToHomeClick(
                view
            )
        }
        binding?.closeButton?.setOnClickListener { view ->
            onCloseClick(
                view
            )
        }
    }

    private fun onBackToHomeClick(view: View) {
        // Finishing after opening the default page takes this result screen off the back stack.
        DeepLinkHandler.getInstance().openDefaultPage(this)
        this.finish()

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onCloseClick(view: View) {
        this.finish()

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    companion object {
        private const val ARGUMENT_TICKET_TITLE = "ARGUMENT_TICKET_TITLE"
        private const val ARGUMENT_PAYMENT_RESULT = "ARGUMENT_PAYMENT_RESULT"

        @JvmStatic
        fun createIntent(
            context: Context,
            paymentResult: Boolean?,
            ticketTitle: String?
        ): Intent {
            val intent = Intent(context, LSTicketPaymentCompletedActivity::class.java)
            intent.putExtra(ARGUMENT_TICKET_TITLE, ticketTitle)
            // paymentResult is nullable; a null stored here is read back as false in onCreate.
            intent.putExtra(ARGUMENT_PAYMENT_RESULT, paymentResult)

            return intent
        }
    }
}
