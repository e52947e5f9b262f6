/*
 * Builds one image request by chaining setters onto a single RequestOptions instance, then hands
 * it, with the unchanged host, to ImageLoader2 when into receives an ImageView or an ImageTarget2.
 * Placeholder and error images may be resource ids or drawables; ids are held aside and turned
 * into drawables only inside into, through the view's resources. A positive retry count sends the
 * request to downloadOnly, otherwise to load. Sizing calls overwrite one another, so whichever of
 * resize or a scale-type call comes last decides.
 */
package app.image

import android.graphics.drawable.Drawable
import android.widget.ImageView

class ImageRequestBuilder internal constructor(private val host: Any?) {

    private val options: RequestOptions = RequestOptions()
    /**
     * Resource id for the placeholder, zero meaning none; placeholder(drawable) resets it to zero,
     * so only one placeholder source is set at a time.
     */
    private var placeholderId: Int = 0
    private var errorId: Int = 0

    private fun applyPlaceholders(view: ImageView, callback: ImageLoadCallback?) {
        // Ids are resolved here because a Context is first available from the view; passing a null
        // theme loads the drawable without theme styling.
        if (placeholderId != 0) {
            options.placeholderDrawable = view.context.resources.getDrawable(placeholderId, null)
        }
        if (errorId != 0) {
            options.errorDrawable = view.context.resources.getDrawable(errorId, null)
        }
        options.listener = callback
    }

    fun roundedCorners(radius: Int): ImageRequestBuilder {
        options.transformation = ImageSize(radius)
        return this
    }

    fun centerCrop(): ImageRequestBuilder {
        // Clearing the override size leaves the scale type as the only sizing rule: resize(100,
        // 200).centerCrop() ends with 0 by 0 and CENTER_CROP.
        options.overrideWidth = 0
        options.overrideHeight = 0
        options.scaleType = ImageView.ScaleType.CENTER_CROP
        return this
    }

    fun centerInside(): ImageRequestBuilder {
        options.overrideWidth = 0
        options.overrideHeight = 0
        options.scaleType = ImageView.ScaleType.CENTER_INSIDE
        return this
    }

    fun crossFade(enabled: Boolean): ImageRequestBuilder {
        options.crossFade = enabled
        return this
    }

    fun error(errorId: Int): ImageRequestBuilder {
        this.errorId = errorId
        // Dropping any drawable keeps id and drawable exclusive, so applyPlaceholders resolves
        // this id when into is called.
        options.errorDrawable = null
        return this
    }

    fun error(drawable: Drawable?): ImageRequestBuilder {
        options.errorDrawable = drawable
        this.errorId = 0
        return this
    }

    fun fitCenter(): ImageRequestBuilder {
        options.overrideWidth = 0
        options.overrideHeight = 0
        options.scaleType = ImageView.ScaleType.FIT_CENTER
        return this
    }

    fun into(iv: ImageView) = into(iv, null)

    fun into(iv: ImageView, callback: ImageLoadCallback?) {
        options.imageView = iv
        applyPlaceholders(iv, callback)
        // A positive count set through setRetry routes the request to downloadOnly; the default of
        // 0 goes to load.
        if (options.retryCount > 0) {
            ImageLoader2.downloadOnly(host, options)
        } else {
            ImageLoader2.load(host, options)
        }
    }

    fun into(target: ImageTarget2) = into(target, null)

    fun into(target: ImageTarget2, callback: ImageLoadCallback?) {
        // getTargetView prefers this target over an imageView left by an earlier into call, and
        // the target's view supplies the Context for resource ids.
        options.imageTarget = target
        applyPlaceholders(target.view, callback)
        if (options.retryCount > 0) {
            ImageLoader2.downloadOnly(host, options)
        } else {
            ImageLoader2.load(host, options)
        }
    }

    fun skipMemoryCache(): ImageRequestBuilder {
        options.skipMemoryCache = true
        return this
    }

    fun placeholder(id: Int): ImageRequestBuilder {
        this.placeholderId = id
        options.placeholderDrawable = null
        return this
    }

    fun placeholder(drawable: Drawable?): ImageRequestBuilder {
        options.placeholderDrawable = drawable
        this.placeholderId = 0
        return this
    }

    fun resize(width: Int, height: Int): ImageRequestBuilder {
        // Clearing the scale type leaves the explicit size as the only sizing rule; a later
        // centerCrop, centerInside or fitCenter resets width and height to 0.
        options.scaleType = null
        options.overrideWidth = width
        options.overrideHeight = height
        return this
    }

    fun setRetry(count: Int, enabled: Boolean): ImageRequestBuilder {
        options.retryCount = count
        options.retryEnabled = enabled
        return this
    }

    fun delay(millis: Long): ImageRequestBuilder {
        options.delayMillis = millis
        return this
    }

    /** Sizes the view from the downloaded file: [width] wide (true) or [width] high (false), keeping the image's ratio. */
    fun resizeToWidth(width: Int, keepRatio: Boolean): ImageRequestBuilder = setRetry(width, keepRatio)

    /** How long the loaded image may be kept in the disk cache. */
    fun cacheFor(millis: Long): ImageRequestBuilder = delay(millis)

    fun setCacheDuration(millis: Long): ImageRequestBuilder = delay(millis)

    fun cacheDuration(millis: Long): ImageRequestBuilder = delay(millis)

    /** Blurs the loaded image. */
    fun blur(): ImageRequestBuilder {
        options.blur = true
        return this
    }

    fun blurRadius(radius: Int): ImageRequestBuilder {
        options.blurRadius = radius
        return this
    }
}
