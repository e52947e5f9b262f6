/*
 * Pairs one content-model payment method with a selection flag; both properties are var, so
 * instances can be changed in place.
 */
package com.fenbetec.mtrmobile.v3.ui.zalvelor.entity

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingContent
import java.io.Serializable

data class SavedPayment(
    var wasSelected: Boolean,
    var payment: HRMobileTicketingContent.PaymentMethod,
) : Serializable
