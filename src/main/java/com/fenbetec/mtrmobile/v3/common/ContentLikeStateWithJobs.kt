/*
 * Extends ContentLikeState with nullable slots holding the coroutine jobs of pending like and
 * bookmark requests.
 */
package com.fenbetec.mtrmobile.v3.common

import kotlinx.coroutines.Job

class ContentLikeStateWithJobs(newsContentUid: String, isBookmarked: Boolean, isLike: Boolean, likeCount: Int ,
                               var requestLikeJob: Job? = null,
                               var requestBookmarkJob: Job? = null) :
    ContentLikeState(newsContentUid, isBookmarked, isLike, likeCount)
