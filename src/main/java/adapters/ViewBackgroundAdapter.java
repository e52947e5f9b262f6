package adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Data-binding helper that sets a view's background drawable. */
public class ViewBackgroundAdapter {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
