/*
 * Holds a selectable entry's token, card type and expiry as nullable strings; only wasSelected can
 * change.
 */
package app.zalvelor.model

import java.io.Serializable

data class SavedTokenPayment(

    var wasSelected: Boolean,
    val url: String?,
    val payment_method_code: String?,
    val tokenString: String?,
    val tokenKey: String?,
    val cardType: String?,
    val expiry: String?

): Serializable
