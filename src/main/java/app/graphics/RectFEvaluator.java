/*
 * Lets property animations tween rectangles. evaluate casts the animator's untyped values to
 * RectF, and interpolate moves each edge linearly by the fraction. For example, a left edge going
 * from 0 to 100 at fraction 0.25 gives 25.
 */
package app.graphics;

import android.animation.TypeEvaluator;
import android.graphics.RectF;

public class RectFEvaluator implements TypeEvaluator {
    private RectF rect;

    public RectF interpolate(float fraction, RectF startValue, RectF endValue) {
        float newLeft =   startValue.left   + (endValue.left   - startValue.left  ) * fraction;
        float newTop =    startValue.top    + (endValue.top    - startValue.top   ) * fraction;
        float newRight =  startValue.right  + (endValue.right  - startValue.right ) * fraction;
        float newBottom = startValue.bottom + (endValue.bottom - startValue.bottom) * fraction;
        // While rect is null, each call returns a new RectF. Otherwise the one held instance is
        // overwritten and returned on every call.
        if (rect == null)
            return new RectF(newLeft, newTop, newRight, newBottom);
        else
            rect.set(newLeft, newTop, newRight, newBottom);
        return rect;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        return interpolate(fraction, (RectF) startValue, (RectF) endValue);
    }
}
