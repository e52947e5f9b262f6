/*
 * Serializable record of one payment outcome: a mutable success flag and number, plus nullable
 * ticket, date, price and station fields.
 */
package com.fenbetec.mtrmobile.v3.ui.zalvelor.entity

import java.io.Serializable

data class PayResult(
    var wasSuccess: Boolean,
    var number: String?,
    val style: String?,
    val ticketId: String?,
    val date: String?,
    val price: String?,
    val startStation: String?,
    val endStation: String?,
) : Serializable
