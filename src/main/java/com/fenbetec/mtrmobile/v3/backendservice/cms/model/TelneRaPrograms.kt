/*
 * Gson model for one program in TelneRa.programs, holding its titles, a thumbnail file and a
 * nested ProgramsDetail list.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File
import java.io.Serializable

/**
 * Properties are var, so holders can change them after parsing, and enable defaults to false when
 * its key is missing.
 */
data class TelneRaPrograms(

    @SerializedName("enable")
    var enable: Boolean = false,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("display_title")
    var displayTitle: String? = null,

    @SerializedName("subtitle")
    var subtitle: String? = null,

    @SerializedName("thumbnail")
    var thumbnail: File? = null,

    @SerializedName("detail")
    var detail: List<ProgramsDetail>? = null

) : Serializable
