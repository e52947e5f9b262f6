/*
 * JSON model whose title key fills version and whose section key fills sections, a list of
 * ToolSection.
 */
package app.promotion

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ContentSections : Serializable {

    @SerializedName("title")
    var version: String? = null

    @SerializedName("section")
    var sections: List<ToolSection>? = null
}
