/*
 * Turns a Suggestion into observable state for a card: its headline and a CoverUrlData built from
 * the first photo-or-video entry. setSuggestion ignores null and otherwise always publishes a new
 * CoverUrlData.
 */
package com.fenbetec.mtrmobile.lifestyle.news_feed.view.viewHolder

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.PhotoOrVideo
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.Suggestion
import com.fenbetec.mtrmobile.tools.AppUtils

class AlsoLikeViewModel : ViewModel() {
    val coverData = MutableLiveData(CoverUrlData())
    val title = MutableLiveData("")
    private fun updateCover(videos: List<PhotoOrVideo>?) {
        val data = CoverUrlData()
        // A null or empty list publishes the default: an empty URL, not marked as video.
        if (videos.isNullOrEmpty()) {
            coverData.value = data
            return
        }
        val cover = videos.first()
        // Only the first entry is checked, and a YouTube id wins over imageURL.
        val hasYoutube = !cover.youtube_video_id.isNullOrEmpty()
        val coverUrl = if (hasYoutube) {
            String.format("https://img.youtube.com/vi/%s/mqdefault.jpg", cover.youtube_video_id)
        } else if (!cover.imageURL.isNullOrEmpty()) {
            // If scaleIntToPixels(155) returned 465, the URL would be
            // "<imageURL>?quality=80&width=465".
            val size = AppUtils.scaleIntToPixels(155)
            "${cover.imageURL!!}?quality=80&width=${size}"
        } else {
            ""
        }
        data.url = coverUrl
        data.isVideo = hasYoutube
        coverData.value = data
    }

    fun setSuggestion(suggestion: Suggestion?) {
        if (suggestion == null) {
            return
        }
        updateCover(suggestion.photosOrVideos)
        title.value = suggestion.headline
    }
}
