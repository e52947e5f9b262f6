package adapters;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;

/** Data-binding conversions of a colour int (as the library's Converters do). */
public class ColorBindingAdapter {

    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }

    public static ColorDrawable toColorDrawable(int color) {
        return new ColorDrawable(color);
    }

    public static ColorDrawable toDrawable(int color) {
        return new ColorDrawable(color);
    }

    public static ColorStateList toColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }

    public static ColorStateList toTintList(int color) {
        return ColorStateList.valueOf(color);
    }

    public static int toColor(int color) {
        return color;
    }
}
