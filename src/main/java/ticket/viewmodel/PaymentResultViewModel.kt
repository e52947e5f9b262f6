/*
 * Keeps a payment outcome and builds its result message; setPaymentResult must run before
 * formatMessage because the message uses the stored ticket title.
 */
package ticket.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PaymentResultViewModel : ViewModel() {

    private val message: MutableLiveData<String> = MutableLiveData()

    private val ticketTitle: MutableLiveData<String> = MutableLiveData()

    val paymentSuccess: MutableLiveData<Boolean> = MutableLiveData()

    fun setPaymentResult(isPaymentSuccess: Boolean?, ticketTitle: String?) {
        this.paymentSuccess.value = isPaymentSuccess
        this.ticketTitle.value = ticketTitle
    }

    fun formatMessage(message: String?) {
        // A null title is written as the text null through toString, and matching of [Month Pass]
        // is case-sensitive.
        this.message.value = message?.replace("[Month Pass]", ticketTitle.value.toString(), false)
    }
}
