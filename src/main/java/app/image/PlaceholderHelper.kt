/*
 * Shows placeholder icons on ImageViews and later undoes the changes this makes. Showing a
 * placeholder sets the scale type to CENTER and gives the view a fixed color background. Each
 * view's original background, its scale type and the scaled icon bitmap are kept in an
 * ImageLoadState stored as a view tag. The reset functions compare the view's current values with
 * the placeholder markers and the saved values. From that they either put the saved values back or
 * take the current ones as the new baseline.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils

object PlaceholderHelper {
    /**
     * The default icon, used when resId is 0 and by ImageLoader2's failure paths.
     */
    val placeholderRes = R.drawable.v3_icon_new_default_image
    private val placeholderScaleType = ImageView.ScaleType.CENTER

    fun restoreState(iv: ImageView) {
        restoreViewState(iv)
    }

    // ───────────────────────────── 仅显示占位 ─────────────────────────────
    fun showBitmapPlaceholder(iv: ImageView, src: Bitmap?) {
        applyBitmapPlaceholder(iv, src);
    }

    fun showResourcePlaceholder(iv: ImageView, resId: Int, errorRes: Int) {
        applyResourcePlaceholder(iv, resId, errorRes);
    }

    // ───────────────────────────── 占位 / 状态恢复 ─────────────────────────────
    fun resetBackground(iv: ImageView) {
        restoreBackground(iv)
    }

    fun resetScaleType(iv: ImageView) {
        restoreScaleType(iv)
    }

    private fun scaleBitmapToView(iv: ImageView, bitmap: Bitmap): Bitmap {
        // The icon edge is 60dp when the view is wider than 190dp and 32dp otherwise; an
        // unmeasured view with width 0 gets 32dp.
        val requiredWidth = iv.width
        return if (requiredWidth > ScreenUtils.dpToPx(
                iv,
                190f
            )
        ) {
            val size = ScreenUtils.dpToPx(iv, 60)
            Bitmap.createScaledBitmap(bitmap, size, size, true)
        } else {
            val size = ScreenUtils.dpToPx(iv, 32)
            Bitmap.createScaledBitmap(bitmap, size, size, true)
        }
    }

    /**
     * Attaches one state per view on first access; the cast assumes nothing else is stored under
     * this tag key.
     */
    private fun getOrCreateState(iv: ImageView): ImageLoadState {
        var tag = iv.getTag(R.id.ImageLoadExtraKey)
        if (tag == null) {
            tag = ImageLoadState()
            iv.setTag(R.id.ImageLoadExtraKey, tag)
        }
        return tag as ImageLoadState
    }

    /**
     * Puts back the saved background, or none when it is null, and the saved scale type if one
     * exists.
     */
    private fun restoreViewState(iv: ImageView) {
        try {
            val state = getOrCreateState(iv);
            val scaleType = state.scaleType
            val bg = state.background
            if (bg != null) {
                iv.setBackground(bg)
            } else {
                iv.setBackground(null)
            }
            if (scaleType != null) {
                iv.scaleType = scaleType
            }
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }


    private fun applyBitmapPlaceholder(iv: ImageView, src: Bitmap?) {
        iv.setBackground(ColorDrawable(Color.parseColor("#C5CFD6")))
        iv.setImageBitmap(src)
    }

    private fun applyResourcePlaceholder(iv: ImageView, resId: Int, errorRes: Int) {
        iv.scaleType = placeholderScaleType
        val state = getOrCreateState(iv)

        // The first scaled bitmap is cached per view and reused on every later call, whatever
        // resId or errorRes is passed then.
        if (state.placeholderBitmap != null) {
            applyBitmapPlaceholder(iv, state.placeholderBitmap!!)
            return
        }

        val decoded = BitmapFactory.decodeResource(
            iv.resources,
            if (resId == 0) placeholderRes else resId
        )

        val scaled: Bitmap
        // errorRes is an edge length in pixels: a positive value scales the icon to that square;
        // otherwise the size follows the view width.
        if (errorRes > 0) {
            scaled = Bitmap.createScaledBitmap(decoded, errorRes, errorRes, true)
            iv.setImageBitmap(scaled)
        } else {
            scaled = scaleBitmapToView(iv, decoded)
        }

        state.placeholderBitmap = scaled
        saveState(iv, state)
        applyBitmapPlaceholder(iv, scaled)
    }

    private fun restoreBackground(iv: ImageView) {
        val current = iv.background
        val state = getOrCreateState(iv)
        val saved = state.background

        // The first call per view only records the current background as the baseline and leaves
        // the view unchanged.
        if (saved == ImageLoadState.emptyDrawable) {
            state.background = current
            saveState(iv, state)
            return
        }

        // Since && binds tighter than ||, the saved background is used when the current one is the
        // placeholder color or already the saved one. Any other background was set elsewhere and
        // becomes the new saved baseline.
        val shouldUseSaved = current is ColorDrawable &&
                current.color == Color.parseColor("#C5CFD6") ||
                current == saved

        val result = if (shouldUseSaved) saved else current
        state.background = result
        saveState(iv, state)
        iv.setBackground(result)
    }

    private fun restoreScaleType(iv: ImageView) {
        val current = iv.scaleType
        val state = getOrCreateState(iv)
        val saved = state.scaleType

        // CENTER is always taken as the placeholder's scale type. Saved FIT_XY with current CENTER
        // restores FIT_XY, while a current FIT_START replaces the saved value. With nothing saved,
        // the current value is recorded.
        val result = if (saved != null && (current == placeholderScaleType || current == saved)) {
            saved
        } else {
            current
        }

        state.scaleType = result
        saveState(iv, state)
        iv.setScaleType(result)
    }

    private fun saveState(iv: ImageView, state: ImageLoadState) {
        // The state object is changed in place, so setting the same tag again only makes sure it
        // stays attached.
        iv.setTag(R.id.ImageLoadExtraKey, state)
    }
}
