/*
 * Ride settings with mutable fields and a nested Section. Its getters never return null: when
 * sections or the entry is missing, each falls back to a placeholder of false and empty strings
 * (plus 0 for ZalveLor).
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Ride(
    var enable: Boolean = false,
    @SerializedName("title") var title: String? = null,
    var description: String? = null,
    @SerializedName("conversion") var conversion: List<Conversion>? = null,
    @SerializedName("detail") var earnTypeDetail: List<EarnTypeDetail>? = null,
    @SerializedName("sections") var sections: Section? = null
) : Serializable {

    // Helper functions to retrieve data from Section
    fun getCitiSaverData(): ZalveLor = sections?.zalveLor ?: ZalveLor(false, "", "", 0, "")
    /**
     * Each call builds a new placeholder instance rather than reusing a shared one.
     */
    fun getOctopusData(): SectionDetail = sections?.octopus ?: SectionDetail(false, "", "")
    fun getQrTicketData(): SectionDetail = sections?.qrTicket ?: SectionDetail(false, "", "")
    fun getTicketPurchaseData(): SectionDetail = sections?.ticketPurchase ?: SectionDetail(false, "", "")

}
