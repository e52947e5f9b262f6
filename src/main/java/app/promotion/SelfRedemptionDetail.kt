/*
 * Self-redemption settings: an enable flag, optional title and subtitle, and an optional link read
 * from "virtual_assistant_link".
 */
package app.promotion

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SelfRedemptionDetail(
    val enable: Boolean,
    val title: String? = null,
    val subtitle: String? = null,
    @SerializedName("virtual_assistant_link")
    val virtualAssistantLink: String? = null
) : Serializable
