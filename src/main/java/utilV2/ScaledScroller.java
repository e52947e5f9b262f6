/*
 * Scroller that scales the duration of every five-argument scroll by a factor, 1 by default: a 250
 * ms scroll with factor 2.0 runs 500 ms.
 */
package utilV2;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScaledScroller extends Scroller {

    private double scaleFactor = 1;

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScaleFactor(double scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The product is cast to int, which drops the fraction: factor 0.5 on 3 ms gives 1.5, so
        // 1.
        super.startScroll(startX, startY, dx, dy, (int) (duration * scaleFactor));
    }
}
