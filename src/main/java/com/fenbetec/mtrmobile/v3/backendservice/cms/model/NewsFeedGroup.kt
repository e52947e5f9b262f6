/*
 * Groups news categories under a title and an icon, and joins the categories' uids into one
 * comma-separated string.
 */
package com.fenbetec.mtrmobile.v3.backendservice.cms.model

import com.google.gson.annotations.SerializedName
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File
import java.io.Serializable

data class NewsFeedGroup(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("news_categories")
    val newsCategories: List<NewsFeedCategory>? = null,
    val icon: File? = null
): Serializable {

    // Comma-separated category uids, without the trailing comma
    fun getCategoryParam(): String? {
        // A null or empty list gives null rather than an empty string, so the trailing-character
        // removal never runs on an empty builder.
        return if (newsCategories.isNullOrEmpty()) {
            null
        } else {
            StringBuilder().apply {
                newsCategories.forEach {
                    // Each uid gets a trailing comma, and a null uid is appended as the text null;
                    // for example, uids a and b build "a,b,", which becomes "a,b".
                    this.append(it.uid).append(",")
                }
            }.let { it.removeRange(it.length - 1, it.length) }.toString()
        }
    }

}
