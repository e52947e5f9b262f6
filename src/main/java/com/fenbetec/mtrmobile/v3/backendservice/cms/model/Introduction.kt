/*
 * Pairs a CMS banner file with a mutable description, which Gson maps by its own field name.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File
import java.io.Serializable

data class Introduction(
    @SerializedName("banner")
    val banner: File? = null,
    var description: String? = null
) : Serializable
