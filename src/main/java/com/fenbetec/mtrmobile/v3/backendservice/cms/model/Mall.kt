/*
 * Holds the mall settings parsed by Gson; the three getters forward to the nested sections object,
 * so callers don't have to reach into MallsSections themselves.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Mall(
    val enable: Boolean,
    @SerializedName("conversion")
    val conversion: List<Conversion>,
    @SerializedName("detail")
    val earnTypeDetail: List<EarnTypeDetail>? = null,
    val sections: MallsSections
) : Serializable {

    fun getMemberQrData() : MallSectionDetail {
        return sections.memberQr
    }

    fun getMellaViaData() : MallSectionDetail {
        return sections.mellaVia
    }

    fun getSelfRedemptionData() : SelfRedemptionDetail {
        return sections.selfRedemption
    }

}
