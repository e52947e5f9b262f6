/*
 * Loads images into ImageViews through Glide, with the settings for each call carried in
 * ImageRequestOptions. load waits until the view has a width, then loadInto builds a Drawable
 * request (placeholder and error drawables, disk cache policy, cross-fade, scale transform, size
 * override, blur) and delivers it to ImageViewTarget, with ImageRequestListener attached. loadGif
 * first fetches the image as a File through FileTarget and sizes the view from the decoded bounds.
 * It then calls load again with the same options object, now flagged as loaded. A shared
 * preferences store keeps, per URL string, the time of its last fetch, and that time decides the
 * disk cache strategy. Setup failures go to loadPlaceholder, which shows a fallback drawable and
 * reports onError to the listener.
 */
package com.fenbetec.mtrmobile.v3.utils.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.utils.GsonPreferences
import com.fenbetec.mtrmobile.v3.utils.doOnNextPreDraw
import com.fenbetec.mtrmobile.v3.utils.setSize
import com.fenbetec.mtrmobile.v3.utils.viewDpToPx
import com.fenbetec.mtrmobile.v3.utils.glide.MTRGlideModule
import jp.wasabeef.glide.transformations.BlurTransformation
import java.io.File

/**
 * Glide image loading helper. All methods are exposed on the [Loader] companion object.
 * Request options are passed per call via [ImageRequestOptions].
 */
class ImageLoader {

    /**
     * State held here (the cross-fade factory and the URL timestamp store) is shared by every call
     * from every view.
     */
    companion object Loader {

        /**
         * Built once with a 400 ms duration and reused by every request whose options enable
         * crossFade.
         */
        private val transitionOptions: DrawableCrossFadeFactory =
            DrawableCrossFadeFactory.Builder(400).setCrossFadeEnabled(true).build()

        /**
         * Created on the first getCache call, so the application instance is only read once a
         * String model reaches applyDiskCacheStrategy or onDataLoaded.
         */
        private val cacheLazy: Lazy<GsonPreferences> = lazy {
            GsonPreferences(MTRMobileApplication.getInstance(), "IMAGE_CACHE_VALID_TIME")
        }

        /**
         * A view with no width yet has not been laid out, so the request is deferred to the next
         * pre-draw pass rather than started immediately.
         */
        fun load(model: Any?, options: ImageRequestOptions) {
            val view = options.resolveView()
            if (view.width > 0) {
                loadInto(view, model, options)
            } else {
                view.doOnNextPreDraw { loadInto(view, model, options); true }
            }
        }

        /**
         * Runs the same ImageViewHelper state calls that loadInto makes before a request, then
         * cancels Glide's request on the view.
         */
        fun clearImage(iv: ImageView) {
            ImageViewHelper.swapBackgroundState(iv)
            ImageViewHelper.storeScaleTypeState(iv)
            Glide.with(iv).clear(iv)
        }

        /**
         * First phase of a two-step load: the data is fetched as a File, bypassing the memory
         * cache and keeping source data on disk, so FileTarget can read the image bounds before
         * the real request is made.
         */
        fun loadGif(model: Any?, options: ImageRequestOptions) {
            try {
                val view = options.resolveView()
                ImageViewHelper.swapBackgroundState(view)
                ImageViewHelper.storeScaleTypeState(view)
                Glide.with(view)
                    .asFile()
                    .load(model)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(FileTarget(view, options, model))
            } catch (e: Exception) {
                // A synchronous failure while building the request is reported only through the
                // listener; no placeholder is shown here.
                val listener = options.listener
                listener?.onError()
            }
        }

        /**
         * Decodes the URL to a Bitmap with no disk caching and hands the result or failure to the
         * listener through BitmapTarget.
         */
        fun preload(context: Context, url: String?, listener: DownloadListener) {
            try {
                Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(BitmapTarget(listener))
            } catch (e: Exception) {
                listener.onError()
            }
        }

        // ── private implementation ────────────────────────────────────────────────

        private fun loadInto(view: ImageView, model: Any?, options: ImageRequestOptions) {
            try {
                // Cancel any pending request on this view.
                Glide.with(view).clear(view)
                // These helper calls run only after the previous request is cleared, so its target
                // callbacks cannot act on the restored state.
                ImageViewHelper.swapBackgroundState(view)
                ImageViewHelper.storeScaleTypeState(view)

                // A null or empty-string model starts no Glide request; the fallback drawable is
                // shown and onError is reported.
                if (model == null || model == "") {
                    loadPlaceholder(options)
                    return
                }

                var request: RequestBuilder<Drawable>
                val fragment = options.fragment
                // A fragment-scoped manager ties the request to that fragment's lifecycle instead
                // of the view's.
                val requestManager =
                    if (fragment != null) Glide.with(fragment)
                    else Glide.with(view)
                request = requestManager.load(model).placeholder(options.placeholderDrawable)
                    .error(options.errorDrawable)

                // Only String models go through the URL timestamp cache policy; other models keep
                // Glide's default disk strategy.
                if (model is String) {
                    request = applyDiskCacheStrategy(model, options, request)
                }
                if (options.crossFade) {
                    request = request.transition(DrawableTransitionOptions.withCrossFade(transitionOptions))
                }

                // An explicit scale type in the options sets a transformation, so the later
                // applyScaleType check then leaves the request unchanged.
                val sgt = options.scaleType
                if (sgt != null) request = applyScaleTypeTransform(sgt, request)

                request = applyOverride(options, request)

                // The view's own scale type is applied only when request.isValidOverride() is false.
                if (!request.isValidOverride()) {
                    request = applyScaleType(view, request)
                }

                val blur = options.transformation
                if (blur != null) {
                    request = request.transform(BlurTransformation(blur.radius, blur.sampling))
                }

                // The listener only records cache bookkeeping; display and callbacks to the
                // options are left to ImageViewTarget.
                val builder = request.listener(ImageRequestListener(model, options))

                builder.into(ImageViewTarget(view, options))

            } catch (e: Exception) {
                // Any exception while building or starting the request falls back to the
                // placeholder path.
                loadPlaceholder(options)
            }
        }

        /**
         * options.target may consume the failure; otherwise the error or placeholder drawable is
         * shown, or a helper placeholder sized by maxWidth and maxHeight. The finally block
         * reports onError even after an early return or an exception.
         */
        private fun loadPlaceholder(options: ImageRequestOptions) {
            try {
                val view = options.resolveView()
                val drawable = getFallbackDrawable(options)
                val target = options!!.target
                if (target != null && target.onLoadFailed(drawable)) {
                    return
                }
                if (drawable == null) {
                    ImageViewHelper.loadPlaceholder(view, options!!.maxWidth, options!!.maxHeight)
                } else {
                    view.setImageDrawable(drawable)
                }
            } finally {
                options!!.listener?.onError()
            }
        }

        /**
         * Prefers the error drawable over the placeholder drawable; returns null when neither is
         * set.
         */
        private fun getFallbackDrawable(options: ImageRequestOptions): Drawable? {
            val errorDrawable = options!!.errorDrawable
            if (errorDrawable != null) return errorDrawable
            val phDrawable = options.placeholderDrawable
            if (phDrawable != null) return phDrawable
            return null
        }

        // ── Glide size/transform helpers ──────────────────────────────────────────

        private fun applyOverride(
            options: ImageRequestOptions,
            req: RequestBuilder<Drawable>,
        ): RequestBuilder<Drawable> {
            // skipMemoryCache forces Int.MIN_VALUE for both sides, which is Glide's
            // Target.SIZE_ORIGINAL, so the image keeps its source size. Otherwise both dimensions
            // must be positive after normalizing; width 200 with height 0 becomes override(200,
            // 1).
            normalizeSize(options)
            val skip = options.skipMemoryCache
            if (skip || (options.width > 0 && options.height > 0)) {
                return req.override(
                    if (skip) Int.MIN_VALUE else options.width,
                    if (skip) Int.MIN_VALUE else options.height
                )
            }
            return req
        }

        /**
         * Mutates the options: when exactly one side is positive and the other is zero, the zero
         * side becomes 1 so the override applies. Negative values are left unchanged.
         */
        private fun normalizeSize(options: ImageRequestOptions) {
            val w: Int = options.width
            val h: Int = options.height
            if (w > 0 && h == 0) options.height = 1
            else if (h > 0 && w == 0) options.width = 1
        }

        /**
         * The view's own scale type is mapped only when no transformation is set yet and the
         * request allows one.
         */
        private fun applyScaleType(iv: ImageView, req: RequestBuilder<Drawable>): RequestBuilder<Drawable> {
            if (!req.isTransformationSet() && req.isTransformationAllowed() && iv.scaleType != null) {
                return applyScaleTypeTransform(iv.scaleType!!, req)
            }
            return req
        }

        private fun applyScaleTypeTransform(
            scaleType: ImageView.ScaleType,
            req: RequestBuilder<Drawable>,
        ): RequestBuilder<Drawable> {
            // FIT_XY shares the center-inside mapping; CENTER, MATRIX and any other type leave the
            // request unchanged.
            return when (scaleType) {
                ImageView.ScaleType.CENTER_INSIDE,
                ImageView.ScaleType.FIT_XY -> req.optionalCenterInside()
                ImageView.ScaleType.CENTER_CROP -> req.optionalCenterCrop()
                ImageView.ScaleType.FIT_CENTER,
                ImageView.ScaleType.FIT_START,
                ImageView.ScaleType.FIT_END -> req.optionalFitCenter()
                else -> req
            }
        }

        /**
         * A second-phase request (loaded) always reads DATA. Otherwise, a URL with no positive
         * valid time and no stored timestamp uses NONE and records nothing. A URL never seen, or
         * one still within its window, records the current time and uses DATA. Example:
         * validTimeMillis 60000, stored 1000, now 50000 gives 61000 >= 50000, so DATA is used and
         * 50000 is stored, which moves the window forward. Past the window, logUrl runs and the
         * timestamp is refreshed, still with DATA.
         */
        private fun applyDiskCacheStrategy(
            url: String,
            options: ImageRequestOptions,
            req: RequestBuilder<Drawable>,
        ): RequestBuilder<Drawable> {
            if (options.loaded) {
                return req.diskCacheStrategy(DiskCacheStrategy.DATA)
            }
            val cache = getCache()
            val validTimeMillis = options.validTimeMillis
            val cachedTime = cache!!.getLong(url)
            if (validTimeMillis <= 0 && cachedTime == 0L) {
                return req.diskCacheStrategy(DiskCacheStrategy.NONE)
            }
            val currentTime = System.currentTimeMillis()
            if (cachedTime == 0L || cachedTime + validTimeMillis >= currentTime) {
                cache.putLong(url, currentTime)
                return req.diskCacheStrategy(DiskCacheStrategy.DATA)
            }
            logUrl(url)
            cache.putLong(url, currentTime)
            return req.diskCacheStrategy(DiskCacheStrategy.DATA)
        }

        private fun getCache(): GsonPreferences {
            return cacheLazy.value
        }

        /**
         * Scales the other side by the image's aspect ratio. Example: size 300 for a 600x400 image
         * with widthFirst gives ratio 0.5 and a 300x200 view; with height first, ratio 0.75 gives
         * a 450x300 view.
         */
        private fun setSizeFromRatio(
            view: ImageView,
            size: Int,
            imageWidth: Double,
            imageHeight: Double,
            widthFirst: Boolean,
        ) {
            if (widthFirst) {
                val ratio = size / imageWidth
                setSize(view, size, (imageHeight * ratio).toInt())
            } else {
                val ratio = size / imageHeight
                setSize(view, (imageWidth * ratio).toInt(), size)
            }
        }

        /**
         * widthFirst gives a box with a 1.3 width-to-height ratio (size 260 gives 260x200);
         * otherwise the box is square. Icon padding is 60 dp when the size exceeds 190 dp in
         * pixels, otherwise 32 dp.
         */
        private fun setPlaceholderSize(view: ImageView, resId: Int, size: Int, widthFirst: Boolean) {
            if (widthFirst) {
                setSize(view, size, (size / 1.3f).toInt())
            } else {
                setSize(view, size, size)
            }
            val iconPadding = if (size > view.viewDpToPx(190f)) 60 else 32
            // A zero resId only clears the bitmap; FileTarget.onLoadStarted uses it to show an empty sized
            // box.
            if (resId == 0) {
                ImageViewHelper.setBitmap(view, null)
            } else {
                ImageViewHelper.loadPlaceholder(view, resId, view.viewDpToPx(iconPadding))
            }
        }

        /**
         * Applies only to String models in second-phase requests served from Glide's data disk
         * cache whose URL has no stored timestamp. Those requests take the loaded branch of
         * applyDiskCacheStrategy, which stores no timestamp.
         */
        private fun onDataLoaded(
            model: Any?,
            options: ImageRequestOptions,
            dataSource: DataSource,
        ) {
            if (model is String) {
                if (options.loaded && dataSource == DataSource.DATA_DISK_CACHE) {
                    val cache = getCache()
                    if (cache!!.getLong(model) == 0L) {
                        logUrl(model)
                    }
                }
            }
        }

        /**
         * inJustDecodeBounds reads only the image dimensions without allocating pixels;
         * non-positive dimensions mean the file could not be decoded, so the default icon box is
         * shown and onError is reported.
         */
        private fun onFileReady(file: File, model: Any?, options: ImageRequestOptions) {
            val imageView: ImageView? = options!!.imageView
            if (imageView == null) return
            val opts = BitmapFactory.Options()
            opts.inJustDecodeBounds = true
            BitmapFactory.decodeFile(file.absolutePath, opts)
            val imageWidth = opts.outWidth.toDouble()
            val imageHeight = opts.outHeight.toDouble()
            if (imageWidth <= 0 || imageHeight <= 0) {
                setPlaceholderSize(imageView, R.drawable.v3_icon_new_default_image, options!!.targetSize, options.assignWidth)
                options.listener?.onError()
                return
            }
            setSizeFromRatio(imageView, options!!.targetSize, imageWidth, imageHeight, options.assignWidth)
            // With no positive valid time, marking loaded makes the second request read the DATA
            // disk cache that the File fetch just filled.
            if (options.validTimeMillis <= 0) {
                options.loaded = true
            }
            load(model, options)
        }

        private fun logUrl(url: String) {
            MTRGlideModule.diskCache?.get(ObjectKey(url))
        }

        // ── nested Glide target/callback classes ──────────────────────────────────

        class ImageRequestListener(
            private val loadModel: Any?,
            private val options: ImageRequestOptions,
        ) : RequestListener<Drawable> {

            /**
             * Returning false lets Glide still deliver the drawable to ImageViewTarget.
             */
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                onDataLoaded(loadModel, options, dataSource)
                return false
            }

            /**
             * Returning false leaves failure handling to the target's onLoadFailed.
             */
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean,
            ): Boolean = false
        }

        /**
         * Glide target that loads the image as a [File], sizes the view from the image bounds and
         * then loads the image into the view.
         */
        class FileTarget(
            private val imageView: ImageView,
            private val options: ImageRequestOptions,
            private val model: Any?,
        ) : CustomTarget<File>() {

            override fun onResourceReady(
                resource: File,
                transition: Transition<in File>?,
            ) {
                // The view was already given an empty sized box in onLoadStarted; onFileReady
                // resizes it from the real bounds and starts the second request.
                Loader.onFileReady(resource, model, options)
            }

            /**
             * Shows the default icon in a box sized the same way as the loading state, then
             * reports the error.
             */
            override fun onLoadFailed(errorDrawable: Drawable?) {
                Loader.setPlaceholderSize(imageView, R.drawable.v3_icon_new_default_image, options.targetSize, options.assignWidth)
                options.listener?.onError()
            }

            override fun onLoadStarted(placeholder: Drawable?) {
                Loader.setPlaceholderSize(imageView, 0, options.targetSize, options.assignWidth)
            }

            /**
             * Nothing is displayed by this target, so there is nothing to release when it is
             * cleared.
             */
            override fun onLoadCleared(placeholder: Drawable?) {}
        }

        /**
         * Glide target for bitmap preloading. Used in [preload].
         */
        class BitmapTarget(private val listener: DownloadListener) :
            CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?,
            ) {
                // The decoded bitmap is handed to the listener as-is; this target does not display
                // it.
                listener.onSuccess(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                listener.onError()
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        }
    }
}
