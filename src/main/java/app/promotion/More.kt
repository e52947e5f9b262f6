/*
 * Describes a configurable content block with an on/off flag, a title, a description, and an
 * optional image and link setting, all filled from snake_case JSON keys.
 */
package app.promotion

import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig
import java.io.Serializable

/**
 * Only linkConfig is var, so it alone can be replaced after parsing.
 */
data class More(
    @SerializedName("enable")
    val enable: Boolean,

    @SerializedName("title")
    val title: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("image")
    val image: File? = null,

    @SerializedName("link_config")
    var linkConfig: LinkConfig? = null
) : Serializable
