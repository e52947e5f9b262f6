package app.binding.checkbox;

import android.content.Context;
import android.util.TypedValue;

/**
 * What BulletTagHandler needs from the screen: the gap between a bullet and its text, in pixels.
 */
public class BulletTagContext {

    private final int gapWidth;

    public BulletTagContext(Context context) {
        this.gapWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());
    }

    public int getGapWidth() {
        return gapWidth;
    }
}
