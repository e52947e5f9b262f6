/*
 * Records whether a payment succeeded, with its ticket and trip details; only wasSuccess and
 * number can change.
 */
package app.zalvelor.model

import java.io.Serializable

data class PayResult(

    var wasSuccess: Boolean,
    var number: String?,
    val style: String?,
    val ticketId: String?,
    val date: String?,
    val price: String?,
    val startStation: String?,
    val endStation: String?

): Serializable
