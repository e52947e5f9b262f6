/*
 * Holds one ride section of promotion content parsed by Gson. Its getters replace a missing
 * sections object or subsection with a disabled placeholder that has empty texts, so screens can
 * read the fields without null checks.
 */
package app.promotion

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so a no-argument constructor exists for Gson; enable and
 * description have no annotation and match JSON keys by their own names.
 */
data class Ride(
    var enable: Boolean = false,
    @SerializedName("title")
    var title: String? = null,
    var description: String? = null,
    @SerializedName("conversion")
    var conversion: List<Conversion2>? = null,
    @SerializedName("detail")
    var earnTypeDetail: List<EarnTypeDetail>? = null,
    @SerializedName("sections")
    var sections: Section? = null
) : Serializable{

        /**
         * When sections or its zalveLor entry is absent, this returns a disabled ZalveLor with
         * empty strings and zero.
         */
        fun getCitiSaverData(): ZalveLor {
                return sections?.zalveLor ?: ZalveLor(false, "", "", 0, "")
        }

        /**
         * Missing data yields a disabled section with empty texts, so callers check enable rather
         * than null.
         */
        fun getOctopusData(): SectionDetail {
                return sections?.octopus ?: SectionDetail(
                        enable = false,
                        title = "",
                        subtitle = ""
                )
        }

        fun getQrTicketData(): SectionDetail {
                return sections?.qrTicket ?: SectionDetail(
                        enable = false,
                        title = "",
                        subtitle = ""
                )
        }

        fun getTicketPurchaseData(): SectionDetail {
                return sections?.ticketPurchase ?: SectionDetail(
                        enable = false,
                        title = "",
                        subtitle = ""
                )
        }
}
