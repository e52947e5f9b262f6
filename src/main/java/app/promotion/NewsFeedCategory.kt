/*
 * Serializable holder for a news category, identified only by its uid.
 */
package app.promotion

import java.io.Serializable

data class NewsFeedCategory(
    val uid: String? = null
) : Serializable
