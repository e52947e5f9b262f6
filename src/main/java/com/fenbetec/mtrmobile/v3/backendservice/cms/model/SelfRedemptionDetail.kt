/*
 * Holds a self-redemption section: a required enable flag, plus an optional title, subtitle and
 * virtual assistant link.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SelfRedemptionDetail(
    val enable: Boolean,
    val title: String? = null,
    val subtitle: String? = null,
    @SerializedName("virtual_assistant_link") val virtualAssistantLink: String? = null
): Serializable
