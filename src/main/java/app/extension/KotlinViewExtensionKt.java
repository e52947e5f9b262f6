package app.extension;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import app.ui.view.ViewExtensionsKt;

/** The view helpers of app.ui.view under the name the item bindings call them by. */
public final class KotlinViewExtensionKt {

    private KotlinViewExtensionKt() {
    }

    public static void setEndDrawable(TextView view, Drawable drawable, Integer size) {
        ViewExtensionsKt.setEndDrawable(view, drawable, size);
    }

    public static void setRoundedBackgroundDp(View view, int color, int startColor, int endColor, boolean isHorizontal,
                                              boolean useGradient, int strokeColor, float strokeValueDp, boolean isStrokeDp,
                                              float cornerValueDp, boolean isCornerDp, boolean topLeft, boolean bottomLeft,
                                              boolean topRight, boolean bottomRight) {
        ViewExtensionsKt.setRoundedBackgroundDp(view, color, startColor, endColor, isHorizontal, useGradient, strokeColor,
                strokeValueDp, isStrokeDp, cornerValueDp, isCornerDp, topLeft, bottomLeft, topRight, bottomRight);
    }
}
