/*
 * Loads a drawable resource and returns a tinted copy. The tint then does not change other
 * drawables loaded from the same resource, which share its constant state.
 */
package app.common2;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DrawableTinter {
    private static Drawable copyMutableDrawable(Drawable source) {
        Drawable.ConstantState state = source.getConstantState();
        // newDrawable gives a separate instance. Without a constant state the source itself is
        // used, and mutate below still gives it state of its own.
        Drawable drawable = state != null ? state.newDrawable() : source;
        drawable = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
        drawable = drawable.mutate();
        return drawable;
    }

    public static Drawable getTintedDrawable(Context context, int drawableRes, int color) {
        Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) {
            // Returns null when ContextCompat returns no drawable, so callers must handle null.
            return null;
        }
        drawable = copyMutableDrawable(drawable);
        androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, color);
        return drawable;
    }
}
