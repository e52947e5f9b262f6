/*
 * Static entry points, all but loadWithCallback marked JvmStatic, that forward clear and
 * downloadBitmap to ImageLoader2 and start ImageRequestBuilder chains.
 */
package app.image

import android.content.Context
import android.widget.ImageView

abstract class ImageLoaderFacade {
    companion object helper {
        @JvmStatic
        fun clear(iv: ImageView) {
            ImageLoader2.clear(iv)
        }

        @JvmStatic
        fun downloadBitmap(context: Context, url: String?, onDownloadedListener: ImageLoadCallback) {
            ImageLoader2.downloadBitmap(context, url, onDownloadedListener)
        }

        @JvmStatic
        fun requestFor(data: Any?): ImageRequestBuilder {
            return ImageRequestBuilder(data)
        }

        @JvmStatic
        fun loadWithPlaceholder(iv: ImageView, url: String?, retryCount: Int) {
            // Both load helpers call setRetry(retryCount, true) before into; loadWithCallback also
            // hands its listener to into.
            requestFor(url)
                .setRetry(retryCount, true)
                .into(iv)
        }

        fun loadWithCallback(iv: ImageView, url: String?, retryCount: Int, listener: ImageLoadCallback?) {
            requestFor(url)
                .setRetry(retryCount, true)
                .into(iv, listener)
        }
    }
}
