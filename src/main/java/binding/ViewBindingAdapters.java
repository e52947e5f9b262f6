package binding;

import android.view.View;
import android.view.ViewGroup;

/** Data-binding helpers for plain views: background, the square size of an icon view in px, and a cell's minimum height in px. */
public class ViewBindingAdapters extends adapters.ViewBackgroundAdapter {

    public static void setIconSize(View view, float size) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = Math.round(size);
            params.height = Math.round(size);
            view.setLayoutParams(params);
        }
    }

    public static void setDimension(View view, float size) {
        view.setMinimumHeight(Math.round(size));
    }
}
