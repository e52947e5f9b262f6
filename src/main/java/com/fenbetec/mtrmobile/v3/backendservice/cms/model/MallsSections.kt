/*
 * Groups the three mall sections under their JSON keys for Mall's getters.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MallsSections(
    @SerializedName("self_earn")
    val mellaVia: MallSectionDetail,
    @SerializedName("member_qr")
    val memberQr: MallSectionDetail,
    @SerializedName("self_redemption")
    val selfRedemption: SelfRedemptionDetail
) : Serializable
