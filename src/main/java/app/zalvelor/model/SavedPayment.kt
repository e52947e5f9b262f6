/*
 * Pairs a payment method with a selection flag, both reassignable, in a Serializable value.
 */
package app.zalvelor.model

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingContent
import java.io.Serializable

data class SavedPayment(

    var wasSelected: Boolean,
    var payment: HRMobileTicketingContent.PaymentMethod

): Serializable
