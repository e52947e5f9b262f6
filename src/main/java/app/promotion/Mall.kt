/*
 * Describes the mall offer: an enable flag, conversion and earn-type lists, and a sections object
 * whose entries the getters below return unchanged.
 */
package app.promotion

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Mall(
    val enable: Boolean,
    @SerializedName("conversion")
    val conversion: List<Conversion2>,
    @SerializedName("detail")
    val earnTypeDetail: List<EarnTypeDetail>? = null,
    val sections: MallsSections
) : Serializable {

    /**
     * Passes sections.memberQr through, so null means that section is absent; callers still check
     * its own enable flag.
     */
    fun getMemberQrData(): MallSectionDetail? {
        return sections.memberQr
    }
    
    fun getMellaViaData(): MallSectionDetail? {
        return sections.mellaVia
    }
    
    fun getSelfRedemptionData(): SelfRedemptionDetail? {
        return sections.selfRedemption
    }
}
