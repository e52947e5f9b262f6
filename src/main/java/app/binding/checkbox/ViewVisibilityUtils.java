package app.binding.checkbox;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Small view helpers: show or hide a view (GONE when hidden), read whether it shows, and set its
 * bottom margin, height or text size in pixels. A null view is left alone.
 */
public class ViewVisibilityUtils {

    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setShown(View view, boolean shown) {
        setVisible(view, shown);
    }

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static void setMarginBottom(View view, int px) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.bottomMargin = px;
            view.setLayoutParams(params);
        }
    }

    /** Keeps a view clear of a window inset: its bottom margin becomes px. */
    public static void applyInset(View view, int px) {
        setMarginBottom(view, px);
    }

    public static void setHeight(View view, int px) {
        if (view != null && view.getLayoutParams() != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = px;
            view.setLayoutParams(params);
        }
    }

    /** Text size in pixels. */
    public static void applySize(TextView view, int px) {
        if (view != null) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        }
    }
}
