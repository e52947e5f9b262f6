package com.fenbetec.mtrmobile.v3.common

import kotlinx.coroutines.h1_2

/**
 * Adds two optional jobs to a news item; both stay null until assigned.
 */
class NewsContentItem(
    newsContentUid: String,
    visible: Boolean,
    expanded: Boolean,
    position: Int,
    var primaryJob: h1_2? = null,
    var secondaryJob: h1_2? = null
): NewsItem(newsContentUid, visible, expanded, position) {
}
