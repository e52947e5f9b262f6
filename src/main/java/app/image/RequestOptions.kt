/*
 * Holds the mutable settings of one image request; ImageRequestBuilder fills them and passes them
 * to ImageLoader2, and getTargetView picks the view to draw into, throwing when neither a target
 * nor a view is set.
 */
package app.image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.Fragment

class RequestOptions {

    var imageView: ImageView? = null
    var imageTarget: ImageTarget2? = null
    var fragment: Fragment? = null
    var placeholderDrawable: Drawable? = null
    var errorDrawable: Drawable? = null
    /**
     * Zero in both override fields means no explicit size; resize sets them, and the scale-type
     * calls reset them.
     */
    var overrideWidth: Int = 0
    var overrideHeight: Int = 0
    var scaleType: ImageView.ScaleType? = null
    var transformation: ImageSize? = null
    var skipMemoryCache: Boolean = false
    var delayMillis: Long = 0
    var retryCount: Int = 0
    var crossFade: Boolean = true
    var blur: Boolean = false
    var blurRadius: Int = 25
    var retryEnabled: Boolean = true

    var listener: ImageLoadCallback? = null

    var placeholderRes = 0
    var errorRes = 0
    var noAnimation = false
    var prefetch = false

    // The target's view takes precedence over a directly set image view.
    fun getTargetView(): ImageView = when {
        imageTarget != null -> imageTarget!!.view
        imageView != null -> imageView!!
        else -> throw IllegalArgumentException("imageView and imageTarget cannot both be null")
    }
}
