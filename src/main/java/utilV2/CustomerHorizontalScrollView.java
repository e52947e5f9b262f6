/*
 * A HorizontalScrollView whose fading-edge strengths are fixed instead of following the scroll
 * position.
 */
package utilV2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class CustomerHorizontalScrollView extends HorizontalScrollView {

    public CustomerHorizontalScrollView(Context context) {
        super(context);
    }

    public CustomerHorizontalScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CustomerHorizontalScrollView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    protected float getLeftFadingEdgeStrength() {
        // Zero keeps the left edge from fading even when content is scrolled past it.
        return 0.0f;
    }

    @Override
    protected float getRightFadingEdgeStrength() {
        // The right edge keeps full fade strength, even once scrolling reaches the end.
        return 1.0f;
    }
}
