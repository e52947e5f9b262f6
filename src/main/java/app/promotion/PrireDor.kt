/*
 * Same fields as Mall, with conversion bound by property name, but only the mellaVia section is
 * exposed through a getter.
 */
package app.promotion

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PrireDor(
    val enable: Boolean,
    val conversion: List<Conversion2>,
    @SerializedName("detail")
    val earnTypeDetail: List<EarnTypeDetail>? = null,
    val sections: MallsSections
) : Serializable {

    fun getMellaViaData(): MallSectionDetail? {
        return sections.mellaVia
    }

}
