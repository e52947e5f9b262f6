package ticket4

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * ViewModel for Payment Result screen
 * Handles payment success/failure states and message formatting
 */
class PaymentResultViewModel : ViewModel() {

    // LiveData for payment state
    private val paymentSuccess = MutableLiveData<Boolean>()
    private val ticketTitle = MutableLiveData<String>()
    private val passMessage = MutableLiveData<String>()

    /**
     * Set payment result data
     * @param isPaymentSuccess: Payment success status
     * @param ticketTitle: Ticket title for message formatting
     */
    fun setPaymentResult(isPaymentSuccess: Boolean?, ticketTitle: String?) {
        // Both values may be null; nothing here checks them.
        paymentSuccess.value = isPaymentSuccess
        this.ticketTitle.value = ticketTitle
    }

    /**
     * Update pass message with ticket title
     * @param message: Template message with placeholder
     */
    fun updatePassMessage(message: String?) {
        // Call setPaymentResult first: an unset title becomes the text "null". For example, "Your
        // [Month Pass] is active" with title "Adult" gives "Your Adult is active". A null message
        // stores null.
        passMessage.value = message?.replace("[Month Pass]", ticketTitle.value.toString())
    }
    
    // LiveData getters
    fun getPassMessage() = passMessage
    fun getPaymentSuccess() = paymentSuccess
}
