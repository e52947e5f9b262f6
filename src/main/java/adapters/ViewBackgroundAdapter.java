package adapters;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

/** Data-binding helpers that set a view's background drawable and its tint. */
public class ViewBackgroundAdapter {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void setBackgroundTint(View view, ColorStateList tint) {
        view.setBackgroundTintList(tint);
    }
}
