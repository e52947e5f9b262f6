/*
 * Serializable record for one earning detail, filled by Gson: title, name, banner file,
 * description, validity window, terms hints and link configurations. Each field is bound to a
 * snake_case JSON key and stays null when its key is absent.
 */
package app.promotion

import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig

import java.io.Serializable

/**
 * The validity dates stay raw strings, and nothing here parses or checks them.
 */
data class EarnTypeDetail(

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("banner")
    val banner: File? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("validity_start_date")
    val validityStartDate: String? = null,

    @SerializedName("validity_end_date")
    val validityEndDate: String? = null,
    @SerializedName("tnc_hints")
    val tncHints: String? = null,
    @SerializedName("link_config")
    var link_configs: List<LinkConfig?>? = null

) : Serializable
