/*
 * Gson-mapped news group with a title, icon and category list, which turns its category uids into
 * one comma-joined parameter string.
 */
package app.promotion

import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File
import java.io.Serializable

data class NewsFeedGroup(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("news_categories")
    val newsCategories: List<NewsFeedCategory>? = null,
    val icon: File? = null
) : Serializable {

    val categoryParam: String?
        get() {
            // Returning null here also keeps the trim below from indexing an empty builder.
            if (newsCategories.isNullOrEmpty()) return null
            val result = StringBuilder()
            newsCategories.forEach { category ->
                result.append(category.uid).append(",")
            }
            // Drops the trailing comma the loop leaves, so for uids a and b the builder holds
            // "a,b," and "a,b" is returned.
            return result.removeRange(result.length - 1, result.length).toString()
        }
}
