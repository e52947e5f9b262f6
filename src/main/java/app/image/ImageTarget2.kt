package app.image

import android.graphics.drawable.Drawable
import android.widget.ImageView

abstract class ImageTarget2(val view: ImageView) {

    /**
     * By default this returns false; subclasses override it to react when loading starts.
     */
    open fun onLoadStarted(drawable: Drawable?): Boolean = false

    abstract fun onLoadFailed(drawable: Drawable?): Boolean

    abstract fun onResourceReady(drawable: Drawable?, transition: ResourceCallback)
}

/** Shows a loaded drawable in the target view, running the load's transition when it has one. */
interface ResourceCallback {
    fun setDrawable(drawable: Drawable)
}
