/*
 * Groups nullable bookmark and like flags with a content action string as one value.
 */
package com.fenbetec.mtrmobile.v3.common

data class UpdateLikeBookmarkParams(
    val isBookmarked: Boolean?,
    val isLike: Boolean?,
    val contentAction: String?,
)
