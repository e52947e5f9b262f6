/*
 * Extension functions that start an image load for an ImageView, with an optional placeholder
 * drawable and callback.
 */
package app.image

import android.graphics.drawable.Drawable
import android.widget.ImageView

fun ImageView.loadUrl(url: String?) {
    loadUrlWith(url, null, null)
}

fun ImageView.loadUrlWith(url: String?, drawable: Drawable?, callback: ImageLoadCallback?) {
    ImageLoaderFacade.helper.requestFor(url).placeholder(drawable).into(this, callback)
}
