/*
 * Serializable holder for a reminder's optional title and message text.
 */
package com.fenbetec.mtrmobile.v3.ui.zalvelor.entity

import java.io.Serializable

data class InactivatedReminder(
    val title: String? = null,
    val message: String? = null,
) : Serializable
