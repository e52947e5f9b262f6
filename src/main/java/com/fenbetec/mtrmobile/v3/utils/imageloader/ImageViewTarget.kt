/*
 * Displays Glide drawable results in an ImageView and lets an optional ImageTarget from the
 * options take over the loading, ready and failure states. When a target takes over, it is given a
 * ReadyCallback so it can decide when the drawable is applied. An Animatable result such as a GIF
 * is started when shown and then paused and resumed with the target's lifecycle. The options
 * listener receives a Bitmap on success and onError on failure.
 */
package com.fenbetec.mtrmobile.v3.utils.imageloader

import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Glide ImageView target that integrates with [ImageRequestOptions]. Handles placeholder, error,
 * animatable (GIF), and [ImageTarget] interception.
 */
internal open class ImageViewTarget(
    private val imageView: ImageView,
    private val options: ImageRequestOptions,
) : CustomViewTarget<ImageView, Drawable>(imageView), Transition.ViewAdapter {

    /**
     * The Animatable currently shown, kept so onStart and onStop can resume and pause it.
     */
    private var animatable: Animatable? = null

    /**
     * With no current drawable reported, Glide's cross-fade has no previous image to blend from.
     */
    override fun getCurrentDrawable(): Drawable? = null

    override fun setDrawable(drawable: Drawable?) {
        view.setImageDrawable(drawable)
    }

    /**
     * Animation state is cleared whether or not options.target claims the loading state. With no
     * placeholder and the memory cache enabled, a maxWidth of 0 only clears the bitmap; otherwise
     * a placeholder is drawn at maxWidth by maxHeight.
     */
    override fun onResourceLoading(placeholder: Drawable?) {
        super.onResourceLoading(placeholder)
        val target = options.target
        if (target != null && target.onLoadStarted(placeholder)) {
            setAnimatable(null)
            return
        }
        setAnimatable(null)
        if (placeholder == null && options.memoryCacheEnabled) {
            if (options.maxWidth == 0) {
                ImageViewHelper.setBitmap(view, null)
            } else {
                ImageViewHelper.loadPlaceholder(view, options!!.maxWidth, options!!.maxHeight)
            }
        } else {
            ImageViewHelper.reset(view)
            setDrawable(placeholder)
        }
    }

    /**
     * The listener receives the bitmap of a BitmapDrawable, the first frame of a GifDrawable, or
     * null for any other drawable type.
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        ImageViewHelper.reset(view)
        val readyCallback = ReadyCallback(transition, resource, this)
        val target = options.target
        if (target != null) {
            target.onResourceReady(resource, readyCallback)
        } else {
            readyCallback.onDrawable(resource)
        }
        val listener = options.listener
        if (listener != null) {
            val bitmap: Bitmap? =
                when (resource) {
                    is BitmapDrawable -> resource.bitmap
                    is GifDrawable -> resource.firstFrame
                    else -> null
                }
            listener.onSuccess(bitmap)
        }
    }

    /**
     * Follows the same order as the loader's placeholder path: the target may consume the failure,
     * else the drawable or a sized helper placeholder is shown, and onError is always reported
     * from the finally block.
     */
    override fun onLoadFailed(drawable: Drawable?) {
        setAnimatable(null)
        try {
            val target = options.target
            if (target != null && target.onLoadFailed(drawable)) {
                return
            }
            if (drawable == null) {
                ImageViewHelper.loadPlaceholder(view, options!!.maxWidth, options!!.maxHeight)
            } else {
                ImageViewHelper.reset(view)
                setDrawable(drawable)
            }
        } finally {
            val listener = options!!.listener
            listener?.onError()
        }
    }

    /**
     * The animation is stopped before the reference is dropped, so a cleared GIF does not keep
     * running.
     */
    override fun onResourceCleared(placeholder: Drawable?) {
        animatable?.stop()
        setAnimatable(null)
        setDrawable(placeholder)
    }

    override fun onStart() {
        super.onStart()
        animatable?.start()
    }

    override fun onStop() {
        super.onStop()
        animatable?.stop()
    }

    protected fun setAnimatable(result: Any?) {
        if (result is Animatable) {
            animatable = result
            result.start()
        } else {
            animatable = null
        }
    }

    /**
     * Applies the result the same way whether ImageViewTarget calls it directly or options.target
     * calls it later. The transition is given the stored resource, while setDrawable uses the
     * drawable passed in.
     */
    private class ReadyCallback(
        private val transition: Transition<in Drawable>?,
        private val resource: Drawable,
        private val target: ImageViewTarget,
    ) : DrawableCallback {
        override fun onDrawable(drawable: Drawable?) {
            // When transition.transition returns true, setDrawable is skipped and only the animation state
            // is updated.
            if (transition != null && transition.transition(resource, target)) {
                target.setAnimatable(drawable)
            } else {
                target.setDrawable(drawable)
                target.setAnimatable(drawable)
            }
        }
    }
}
