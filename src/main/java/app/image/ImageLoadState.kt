/*
 * Per-ImageView record, kept as a view tag, of the scale type, background and scaled placeholder
 * bitmap that are restored after a placeholder is shown.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView

class ImageLoadState {
    companion object {
        // Marks that no background has been saved yet
        val emptyDrawable = ColorDrawable()
    }

    var scaleType: ImageView.ScaleType? = null
    var placeholderBitmap: Bitmap? = null
    var background: Drawable? = emptyDrawable
}
