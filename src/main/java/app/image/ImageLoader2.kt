/*
 * Loads images into ImageViews through Glide and builds each request from RequestOptions:
 * disk-cache policy, crossfade, scale transform, size override and blur. The load waits until the
 * view has a width. Before each load it clears the earlier request and has PlaceholderHelper
 * restore the background and scale type that placeholders overwrite. Disk caching of string models
 * follows a per-URL load timestamp and validity period kept in cacheTimes, and expired entries are
 * deleted from the shared disk cache. downloadOnly first fetches a file, sizes the view to the
 * image's aspect ratio and then runs the normal load.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.glide.AppGlide
import app.glide.AppRequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.v3.utils.CacheTimestamps
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions
import com.fenbetec.mtrmobile.v3.utils.glide.MTRGlideModule
import java.io.File
import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.request.transition.Transition

abstract class ImageLoader2 {
    companion object {

        /**
         * Created lazily, so the application instance is looked up only on first use. Keys are the
         * URL and the URL plus "_valid_time", read and written by applyCacheStrategy,
         * saveTimestamps and recordDiskCacheLoad.
         */
        private val cacheTimes by lazy {
            CacheTimestamps(MTRMobileApplication.getInstance()!!, "IMAGE_CACHE_VALID_TIME")
        }

        /**
         * One shared 400 ms crossfade factory, with cross-fading of the previous drawable enabled,
         * reused for every request that gets a transition.
         */
        private val requestOptions = DrawableCrossFadeFactory.Builder(400)
            .setCrossFadeEnabled(true)
            .build()

        fun load(data: Any?, options: RequestOptions) {
            val targetView = options.getTargetView()
            // A width of 0 means layout has not measured the view yet, so the load is put off to
            // the next pre-draw pass; the lambda's true result is handed back to onNextPreDraw.
            if (targetView.width > 0) {
                doLoad(targetView, data, options)
            } else {
                ViewExtensions.onNextPreDraw(targetView) {
                    doLoad(targetView, data, options)
                    true
                }
            }
        }

        private fun doLoad(targetView: ImageView, data: Any?, options: RequestOptions) {
            try {
                // Cancels any earlier request on this view and undoes the placeholder background
                // and scale type, so a view that is loaded again does not keep the previous
                // image's state.
                AppGlide.with(targetView).clear(targetView)
                PlaceholderHelper.resetBackground(targetView)
                PlaceholderHelper.resetScaleType(targetView)

                // Both null and the empty string skip Glide entirely and go straight to the
                // fallback.
                if (data == null || data == "") {
                    showFallback(options)
                    return
                } else {
                    val fragment = options.fragment
                    // With a fragment the request follows that fragment's lifecycle; otherwise it
                    // follows the view.
                    val requestManager = if (fragment != null) {
                        AppGlide.with(fragment)
                    } else {
                        AppGlide.with(targetView)
                    }
                    var builder = requestManager.load(data)
                        .placeholder(options.placeholderDrawable)
                        .error(options.errorDrawable)

                    // Only string models go through the timed disk-cache policy; other models keep
                    // the builder's default strategy.
                    if (data is String) {
                        builder = applyCacheStrategy(data, options, builder)
                    }
                    // The crossfade transition is added only when skipMemoryCache is false.
                    if (!options.skipMemoryCache) {
                        builder = builder.transition(DrawableTransitionOptions.with(requestOptions))
                    }
                    // An explicit scale type is applied first; once any transformation is set, the
                    // view's own scale type is no longer consulted.
                    options.scaleType?.let { builder = transformForScale(it, builder) }
                    builder = applyOverrideSize(options, builder)
                    if (!builder.isTransformationSet) {
                        builder = applyScaleType(targetView, builder)
                    }
                    options.transformation?.let { builder = builder.overrideSize(it.size, it.radius) }
                    if (options.blur) {
                        builder = builder.transform(BlurTransformation(options.blurRadius))
                    }
                    // The listener returns false from both callbacks, so ImageTarget still
                    // receives every result; the listener only adds disk-cache bookkeeping.
                    val request = builder.listener(LoadRequestListener(data, options))
                    request.into(ImageTarget(targetView, options))
                    return
                }
            } catch (e: Exception) {
                // Any exception while building or starting the request ends in the placeholder and
                // onFailed.
                showFallback(options)
            }
        }

        private fun showFallback(options: RequestOptions) {
            try {
                // The error drawable wins over the placeholder drawable; the result is null when
                // neither is set.
                val placeholder = resolvePlaceholder(options)
                val target = options.getTargetView()
                // A custom target that returns true has shown the failure itself; false, or no
                // target at all, means the view shows the placeholder here.
                if (options.imageTarget?.onLoadFailed(placeholder) != true) {
                    if (placeholder == null) {
                        PlaceholderHelper.showResourcePlaceholder(target, options.placeholderRes, options.errorRes)
                    } else {
                        target.setImageDrawable(placeholder)
                    }
                }
            } finally {
                // Placed in finally so that onFailed fires even if showing the fallback throws.
                options.listener?.onFailed()
            }
        }

        /**
         * Sizes the view as size x size, or for rectangles size wide by size/1.3 high (260 gives
         * 260 x 200). The icon edge is then 60dp when size exceeds 190dp and 32dp otherwise. A
         * placeholderRes of 0 shows only the colored background, with no bitmap.
         */
        private fun setPlaceholder(targetView: ImageView, placeholderRes: Int, size: Int, isRectangle: Boolean) {
            if (isRectangle) {
                ViewExtensions.setSize(targetView, size, (size.toFloat() / 1.3f).toInt())
            } else {
                ViewExtensions.setSize(targetView, size, size)
            }
            val errorRes = if (size.toFloat() > ScreenUtils.dpToPx(targetView, 190f)) {
                ScreenUtils.dpToPx(targetView, 60)
            } else {
                ScreenUtils.dpToPx(targetView, 32)
            }
            if (placeholderRes == 0) {
                PlaceholderHelper.showBitmapPlaceholder(targetView, null)
            } else {
                PlaceholderHelper.showResourcePlaceholder(targetView, placeholderRes, errorRes)
            }
        }

        private fun loadFile(file: File, data: Any?, options: RequestOptions) {
            val targetView = options.imageView ?: return
            // inJustDecodeBounds reads only the header to fill outWidth and outHeight without
            // allocating pixels, so the null that decodeFile returns is ignored.
            val bitmapOptions = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(file.absolutePath, bitmapOptions)
            val width = bitmapOptions.outWidth.toDouble()
            val height = bitmapOptions.outHeight.toDouble()
            // A file that cannot be decoded leaves the dimensions at -1, so the view gets the
            // default placeholder and the listener is told of the failure.
            if (width <= 0.0 || height <= 0.0) {
                setPlaceholder(targetView, PlaceholderHelper.placeholderRes, options.retryCount, options.retryEnabled)
                options.listener?.onFailed()
                return
            }
            // retryCount and retryEnabled are passed as the size and the rectangle flag.
            sizeByAspectRatio(targetView, options.retryCount, width, height, options.retryEnabled)
            // With no validity delay, setting prefetch makes applyCacheStrategy choose DATA. The
            // file that downloadOnly already placed on disk is then used instead of a NONE
            // strategy.
            if (options.delayMillis <= 0L) {
                options.prefetch = true
            }
            load(data, options)
        }

        private fun resolvePlaceholder(options: RequestOptions): Drawable? {
            return options.errorDrawable ?: options.placeholderDrawable
        }

        private fun applyCacheStrategy(url: String, options: RequestOptions, builder: AppRequestBuilder<Drawable>): AppRequestBuilder<Drawable> {
            // Prefetched data always uses DATA caching and leaves the timestamps untouched.
            if (options.prefetch) {
                return builder.diskCacheStrategy(DiskCacheStrategy.DATA)
            }

            val savedTimestamp = cacheTimes.getLong(url)
            var delay = options.delayMillis
            // With no delay and no stored record, the URL is not disk cached at all.
            if (delay <= 0L && savedTimestamp == 0L) {
                return builder.diskCacheStrategy(DiskCacheStrategy.NONE)
            }
            // When a record exists but the options give no delay, the validity period saved with
            // that record is reused.
            if (savedTimestamp != 0L && delay <= 0L) {
                delay = cacheTimes.getLong(timeKeyFor(url))
            }

            // Each load inside the window rewrites the timestamp to now, so the window restarts.
            // Example with delay 60000 and a saved time of 1000: at now 50000, 61000 >= 50000
            // keeps the entry and saves 50000; at now 120000, 110000 < 120000 evicts the entry and
            // then saves again. A first load (no record, delay > 0) only saves.
            val now = System.currentTimeMillis()
            // Evict the cached copy once its validity period has elapsed
            return if (savedTimestamp == 0L || savedTimestamp + delay >= now) {
                saveTimestamps(url, now, delay)
                builder.diskCacheStrategy(DiskCacheStrategy.DATA)
            } else {
                evictCache(url)
                saveTimestamps(url, now, delay)
                builder.diskCacheStrategy(DiskCacheStrategy.DATA)
            }
        }

        private fun applyOverrideSize(options: RequestOptions, builder: AppRequestBuilder<Drawable>): AppRequestBuilder<Drawable> {
            // normalizeSize changes the options themselves, so a single missing dimension becomes
            // 1 for this use and any later use of the same options.
            normalizeSize(options)
            // noAnimation forces Int.MIN_VALUE, which is Glide's Target.SIZE_ORIGINAL, on both
            // sides. Otherwise both dimensions must be positive: 200 x 0 is normalized to 200 x 1
            // and then applied.
            if (options.noAnimation || (options.overrideWidth > 0 && options.overrideHeight > 0)) {
                return builder.override(
                    if (options.noAnimation) Int.MIN_VALUE else options.overrideWidth,
                    if (options.noAnimation) Int.MIN_VALUE else options.overrideHeight
                )
            }
            return builder
        }

        private fun normalizeSize(options: RequestOptions) {
            if (options.overrideWidth > 0 && options.overrideHeight == 0) {
                options.overrideHeight = 1
            } else if (options.overrideHeight > 0 && options.overrideWidth == 0) {
                options.overrideWidth = 1
            }
        }

        private fun applyScaleType(targetView: ImageView, builder: AppRequestBuilder<Drawable>): AppRequestBuilder<Drawable> {
            // Skipped when the builder forbids transformations, already has one, or the view
            // reports no scale type.
            return if (!builder.isTransformationSet && builder.isTransformationAllowed && targetView.scaleType != null) {
                transformForScale(targetView.scaleType, builder)
            } else {
                builder
            }
        }

        private fun transformForScale(scaleType: ImageView.ScaleType, builder: AppRequestBuilder<Drawable>): AppRequestBuilder<Drawable> {
            // FIT_XY maps to center-inside. Scale types not listed, such as CENTER and MATRIX,
            // leave the builder unchanged.
            return when (scaleType) {
                ImageView.ScaleType.CENTER_CROP -> builder.optionalCenterCrop()
                ImageView.ScaleType.CENTER_INSIDE, ImageView.ScaleType.FIT_XY -> builder.optionalCenterInside()
                ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_START, ImageView.ScaleType.FIT_END -> builder.optionalFitCenter()
                else -> builder
            }
        }

        private fun sizeByAspectRatio(targetView: ImageView, size: Int, width: Double, height: Double, isRectangle: Boolean) {
            // A rectangle keeps the width at size and scales the height: an 800x600 image with
            // size 400 gives 400 x 300. Otherwise the height is fixed: size 300 gives 400 x 300.
            if (isRectangle) {
                ViewExtensions.setSize(targetView, size, (height * (size / width)).toInt())
            } else {
                ViewExtensions.setSize(targetView, (width * (size / height)).toInt(), size)
            }
        }

        /**
         * Stores both the load time and the validity period, so a later call with delayMillis <= 0
         * can recover the period through timeKeyFor.
         */
        private fun saveTimestamps(url: String, now: Long, delay: Long) {
            cacheTimes.putLong(url, now)
            cacheTimes.putLong(timeKeyFor(url), delay)
        }

        private fun timeKeyFor(url: String): String {
            return url + "_valid_time"
        }

        private fun evictCache(url: String) {
            // Deletes the disk-cache entry keyed by a GlideUrl of the string; a null diskCache
            // skips the deletion.
            MTRGlideModule.diskCache?.delete(GlideUrl(url))
        }

        private fun recordDiskCacheLoad(data: Any?, options: RequestOptions, dataSource: DataSource) {
            // Only prefetched string loads served from the data disk cache that have no recorded
            // timestamp are evicted, after they have been shown.
            if (data is String && options.prefetch && dataSource == DataSource.DATA_DISK_CACHE) {
                if (cacheTimes.getLong(data) == 0L) {
                    evictCache(data)
                }
            }
        }

        fun clear(iv: ImageView) {
            PlaceholderHelper.resetBackground(iv)
            PlaceholderHelper.resetScaleType(iv)
            AppGlide.with(iv).clear(iv)
        }

        /**
         * Only exceptions thrown while building the request reach listener.onFailed() here. Later
         * failures arrive through the target.
         */
        fun downloadBitmap(context: Context, url: String?, listener: ImageLoadCallback) {
            try {
                // With DiskCacheStrategy.NONE nothing is written to disk; results reach the
                // listener through BitmapLoadTarget.
                AppGlide.with(context).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.NONE).into(BitmapLoadTarget(listener))
            } catch (e: Exception) {
                listener.onFailed()
            }
        }

        /**
         * First stage of a two-step load: the data is fetched into the disk cache with the memory
         * cache skipped. FileLoadTarget then reads its dimensions, sizes the view and calls load
         * to display it.
         */
        fun downloadOnly(data: Any?, options: RequestOptions) {
            try {
                val targetView = options.getTargetView()
                PlaceholderHelper.resetBackground(targetView)
                PlaceholderHelper.resetScaleType(targetView)
                AppGlide.with(targetView)
                    .downloadOnly()
                    .load(data)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(FileLoadTarget(targetView, options, data))
            } catch (e: Exception) {
                options.listener?.onFailed()
            }
        }

        class BitmapLoadTarget(private val listener: ImageLoadCallback) : CustomTarget<Bitmap>() {
            /**
             * Set by either outcome, so a later clear does not report a second result. A clear
             * before any outcome reports onFailed, so the listener still gets a result.
             */
            private var delivered = false

            override fun onResourceReady(resource: Bitmap, d: Transition<in Bitmap>?) {
                delivered = true
                listener.onLoaded(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                delivered = true
                listener.onFailed()
            }

            override fun onLoadCleared(p0: Drawable?) {
                if (!delivered) {
                    listener.onFailed()
                }
            }
        }

        class FileLoadTarget(
            private val view: ImageView,
            private val options: RequestOptions,
            private val model: Any?
        ) : CustomTarget<File>() {
            override fun onResourceReady(resource: File, d: Transition<in File>?) {
                loadFile(resource, model, options)
            }

            override fun onLoadCleared(p0: Drawable?) {
            }

            /**
             * A failed download sizes the view, shows the default placeholder resource and then
             * notifies the listener.
             */
            override fun onLoadFailed(errorPlaceholder: Drawable?) {
                setPlaceholder(view, PlaceholderHelper.placeholderRes, options.retryCount, options.retryEnabled)
                options.listener?.onFailed()
            }

            override fun onLoadStarted(placeholder: Drawable?) {
                // While downloading, the view is sized and shows only the placeholder background,
                // because the resource is 0.
                setPlaceholder(view, 0, options.retryCount, options.retryEnabled)
            }
        }

        class LoadRequestListener(
            private val model: Any?,
            private val options: RequestOptions
        ) : RequestListener<Drawable> {
            /**
             * Returning false lets Glide pass the drawable on to the target as usual.
             */
            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                recordDiskCacheLoad(this.model, options, dataSource)
                return false
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                return false
            }
        }
    }
}
