/*
 * Gson-mapped configuration with an enable flag, conversion entries, optional detail entries and
 * mall sections, plus a shortcut to one section.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WelraRia(
    val enable: Boolean,
    val conversion: List<Conversion>,
    @SerializedName("detail") val earnTypeDetail: List<EarnTypeDetail>? = null,
    val sections: MallsSections,
) : Serializable {
    val mellaViaData: MallSectionDetail?
        get() = sections.mellaVia
}
