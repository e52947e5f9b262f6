package imagebinding

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads the image at [url] into [view]; with [scaled] the image is fitted into the view's bounds.
 * An empty url clears the view.
 */
fun loadImageScaled(view: ImageView, url: String?, scaled: Boolean?) {
    if (url.isNullOrEmpty()) {
        Glide.with(view).clear(view)
        view.setImageDrawable(null)
        return
    }
    val request = Glide.with(view).load(url)
    if (scaled == true) {
        request.fitCenter().into(view)
    } else {
        request.into(view)
    }
}
