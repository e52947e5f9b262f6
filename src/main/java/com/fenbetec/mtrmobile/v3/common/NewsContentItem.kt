/*
 * Extends NewsItem with two nullable coroutine Job slots, which stay null until a caller assigns
 * them.
 */
package com.fenbetec.mtrmobile.v3.common

import kotlinx.coroutines.Job

class NewsContentItem(
    newsContentUid: String,
    visible: Boolean,
    expanded: Boolean,
    position: Int,
    var primaryJob: Job? = null,
    var secondaryJob: Job? = null
): NewsItem(newsContentUid, visible, expanded, position) {
}
