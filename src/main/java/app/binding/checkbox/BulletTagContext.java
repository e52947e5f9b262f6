package app.binding.checkbox;

import android.app.Activity;
import android.util.TypedValue;

/**
 * What BulletTagHandler needs from the screen: the gap between a bullet and its text, in pixels.
 */
public class BulletTagContext {

    private final int gapWidth;

    public BulletTagContext(Activity activity) {
        this.gapWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                activity.getResources().getDisplayMetrics());
    }

    public int getGapWidth() {
        return gapWidth;
    }
}
