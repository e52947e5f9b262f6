package com.fenbetec.mtrmobile.v3.common

/**
 * Mutable like and bookmark snapshot for one content item; contentUid cannot change after
 * construction.
 */
open class ContentLikeState(newsContentUid: String, isBookmarked: Boolean, isLike: Boolean, likeCount: Int) {
    // News Content Uid
    val contentUid: String = newsContentUid
    // Whether user book mark or not
    var isBookmarked = isBookmarked
    // Whether user like or not
    var isLike = isLike
    // Like count
    var likeCount = likeCount
}
