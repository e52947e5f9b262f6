/*
 * Gson model whose version field is read from the JSON title key, alongside the tool sections.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AllTools : Serializable {
    @SerializedName("title")
    var version: String? = null

    @SerializedName("section")
    var sections: List<ToolSection>? = null
}
