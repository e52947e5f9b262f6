/*
 * A mutable pair holding a cover image URL and whether the cover is a video.
 */
package com.fenbetec.mtrmobile.lifestyle.news_feed.view.viewHolder

data class CoverUrlData(var url: String = "", var isVideo: Boolean = false)
