/*
 * Saved tokenised payment entry holding nullable url, payment code, token, key, card type and
 * expiry, plus a mutable selection flag.
 */
package com.fenbetec.mtrmobile.v3.ui.zalvelor.entity

import java.io.Serializable

data class SavedTokenPayment(
    var wasSelected: Boolean,
    val url: String?,
    val payment_method_code: String?,
    val tokenString: String?,
    val tokenKey: String?,
    val cardType: String?,
    val expiry: String?,
) : Serializable
