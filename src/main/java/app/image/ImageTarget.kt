/*
 * Shows Glide loads in an ImageView. Glide calls onLoadStarted, then onResourceReady or
 * onLoadFailed, then onLoadCleared, along with the onStart and onStop lifecycle hooks. An
 * interceptor in options.imageTarget can take over each stage: it can return true, or it can
 * decide when the ResourceCallback sets the drawable. Otherwise PlaceholderHelper and setDrawable
 * update the view. The animatable field holds the current animated drawable so that the lifecycle
 * hooks can start and stop it. The start, failure and clear paths each reset it.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Glide target that shows drawables in an [android.widget.ImageView], with
 * placeholders, an optional interceptor from the options and a listener.
 */
open class ImageTarget : ViewTarget<ImageView, Drawable>, Transition.ViewAdapter {
    private val imageView: ImageView
    private val options: RequestOptions
    /**
     * Changed only through setAnimatable, and non-null only while the last drawable it received is
     * Animatable.
     */
    private var animatable: Animatable? = null

    constructor(imageView: ImageView, options: RequestOptions) : super(imageView) {
        this.imageView = imageView
        this.options = options
    }

    /**
     * Returning null gives Glide's crossfade transition no previous drawable to fade from.
     */
    override fun getCurrentDrawable(): Drawable? {
        return null
    }

    /**
     * Any running animatable is cleared first. The listener's onFailed runs even when the
     * interceptor handles the call or an exception escapes.
     */
    override fun onLoadFailed(resource: Drawable?) {
        setAnimatable(null)
        try {
            // A true result from the interceptor skips the placeholder handling, but the finally
            // block still reports the failure.
            if (options.imageTarget?.onLoadFailed(resource) == true) {
                return
            }
            if (resource == null) {
                // A null failure drawable falls back to the configured placeholder and error
                // resources.
                PlaceholderHelper.showResourcePlaceholder(
                    imageView,
                    options.placeholderRes,
                    options.errorRes
                )
            } else {
                PlaceholderHelper.restoreState(imageView)
                setDrawable(resource)
            }
        } finally {
            options.listener?.onFailed()
        }
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        showResource(resource, transition)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // The animation is stopped before the reference is dropped, so a later onStart cannot
        // restart it.
        if (animatable != null) {
            animatable!!.stop()
        }
        setAnimatable(null)
    }

    override fun onLoadStarted(errorDrawable: Drawable?) {
        super.onLoadStarted(errorDrawable)
        // When the interceptor claims the start, the view is left to it and no placeholder is
        // shown.
        if (options.imageTarget?.onLoadStarted(errorDrawable) == true) {
            setAnimatable(null)
            return
        }

        setAnimatable(null)
        // With crossFade on and no drawable from Glide, a placeholderRes of 0 selects the empty
        // bitmap placeholder. Any other value shows the resource placeholder.
        if (errorDrawable == null && options.crossFade) {
            if (options.placeholderRes == 0) {
                PlaceholderHelper.showBitmapPlaceholder(imageView, null)
            } else {
                PlaceholderHelper.showResourcePlaceholder(
                    imageView,
                    options.placeholderRes,
                    options.errorRes
                )
            }
        } else {
            // Reached when Glide supplies a drawable or crossFade is off. In the second case a
            // null drawable clears the view.
            PlaceholderHelper.restoreState(imageView)
            setDrawable(errorDrawable)
        }
    }

    override fun onStart() {
        super.onStart()
        // Keeps an animated drawable in step with the lifecycle of the Glide request.
        if (animatable != null) {
            animatable!!.start()
        }
    }

    override fun onStop() {
        super.onStop()
        if (animatable != null) {
            animatable!!.stop()
        }
    }

    /**
     * Accepts any value, so callers can pass a drawable directly. An Animatable starts at once,
     * and anything else clears the field.
     */
    protected fun setAnimatable(resource: Any?) {
        if (resource is Animatable) {
            animatable = resource as Animatable?
            animatable!!.start()
        } else {
            animatable = null
        }
    }

    open fun showResource(resource: Drawable, transition: Transition<in Drawable>?) {
        // The drawable goes through the callback, so an interceptor can delay or replace setting
        // it. The listener gets the bitmap whether or not the interceptor ever sets the drawable.
        PlaceholderHelper.restoreState(imageView)
        val callback: ResourceCallback = ResourceReadyCallback(transition, resource, this)

        if (options.imageTarget != null) {
            options.imageTarget?.onResourceReady(resource, callback)
        } else {
            callback.setDrawable(resource)
        }

        // For example, a GifDrawable reports its first frame, while a vector or color drawable
        // reports null.
        val bitmap: Bitmap? = when (resource) {
            is BitmapDrawable -> resource.bitmap
            is GifDrawable -> resource.firstFrame
            else -> null
        }

        options.listener?.onLoaded(bitmap)
    }

    override fun setDrawable(drawable: Drawable?) {
        imageView.setImageDrawable(drawable)
    }

    private class ResourceReadyCallback(
        private val transition: Transition<in Drawable>?,
        private val resource: Drawable,
        private val target: ImageTarget
    ) : ResourceCallback {
        override fun setDrawable(drawable: Drawable) {
            // A true result means the transition has already put the resource into the view
            // through the target adapter. Otherwise the drawable is set here. Both paths start the
            // animation.
            if (transition?.transition(resource, target) == true) {
                target.setAnimatable(drawable)
            } else {
                target.setDrawable(drawable)
                target.setAnimatable(drawable)
            }
        }
    }
}
