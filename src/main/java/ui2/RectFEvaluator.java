/*
 * Interpolates each edge of a rectangle linearly between two RectF values for property animations.
 */
package ui2;

import android.animation.TypeEvaluator;
import android.graphics.RectF;

public class RectFEvaluator implements TypeEvaluator<RectF> {

    private RectF reusableRect;

    @Override
    public RectF evaluate(float fraction, RectF startValue, RectF endValue) {

        // Each edge is start + (end - start) * fraction. For example, left running from 0 to 100
        // at fraction 0.25 gives 25.
        float left = startValue.left + (endValue.left - startValue.left) * fraction;
        float top = startValue.top + (endValue.top - startValue.top) * fraction;
        float right = startValue.right + (endValue.right - startValue.right) * fraction;
        float bottom = startValue.bottom + (endValue.bottom - startValue.bottom) * fraction;

        // While reusableRect is null, every call returns a new RectF.
        if (reusableRect == null) {
            return new RectF(left, top, right, bottom);

        } else {
            reusableRect.set(left, top, right, bottom);
            return reusableRect;
        }
    }

}
