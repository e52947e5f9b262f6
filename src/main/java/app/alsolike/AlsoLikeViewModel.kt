/*
 * Turns a Suggestion into the LiveData a cell observes: updateFromSuggestion ignores null, then
 * derives a CoverUrlData from the first media entry and publishes the headline. Each update posts
 * a freshly built CoverUrlData, so observers get a new object every time.
 */
package app.alsolike

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.PhotoOrVideo
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.Suggestion
import com.fenbetec.mtrmobile.tools.MtrUtils

class AlsoLikeViewModel : ViewModel() {
    val coverData: MutableLiveData<CoverUrlData> = MutableLiveData(CoverUrlData())
    val headlineData: MutableLiveData<String> = MutableLiveData("")

    private fun updateCover(photosOrVideos: MutableList<PhotoOrVideo>?) {
        val coverUrlData = CoverUrlData()

        // Null or empty lists skip this block and publish the default, which is an empty url with
        // isVideo false.
        if (!photosOrVideos.isNullOrEmpty()) {
            val firstItem = photosOrVideos.first()
            val hasYoutubeVideoId = !firstItem.youtube_video_id.isNullOrEmpty()

            // Priority: a non-empty youtube_video_id wins and marks the cover as video; otherwise
            // a non-empty imageURL gets quality and width parameters, e.g. if dpToPx(155) returns
            // 465, "a.jpg" becomes "a.jpg?quality=80&width=465"; otherwise url stays empty.
            val coverUrl = when {
                hasYoutubeVideoId -> {
                    "https://img.youtube.com/vi/%s/mqdefault.jpg".format(firstItem.youtube_video_id)
                }
                !firstItem.imageURL.isNullOrEmpty() -> {
                    val dpToPx = com.fenbetec.mtrmobile.tools.MtrUtils.dpToPx(155)
                    firstItem.imageURL!! + "?quality=80&width=$dpToPx"
                }
                else -> ""
            }

            coverUrlData.apply {
                url = coverUrl
                isVideo = hasYoutubeVideoId
            }
        }

        // setValue must be called on the main thread, so updateFromSuggestion has the same
        // requirement.
        coverData.setValue(coverUrlData)
    }

    fun updateFromSuggestion(item: Suggestion?) {
        if (item == null) return

        updateCover(item.photosOrVideos)
        headlineData.setValue(item.headline)
    }
}
