package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Contains the CMS data of Point Conversion
 */
data class TelneRa(

    var enable: Boolean = false,

    var description: String? = null,

    @SerializedName("programs")
    var programs: List<TelneRaPrograms>? = null

) : Serializable
