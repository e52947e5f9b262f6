/*
 * Draws a vertical column of three tinted, anti-aliased circles inside a square whose side comes
 * from a dimension resource. All geometry is computed once in the constructor and scaled to screen
 * density. draw only paints the stored points, and alpha or colour-filter changes go through the
 * shared Paint and then invalidate the drawable.
 */
package app.graphics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.fenbetec.mtrmobile.R;

public class ThreeDotsDrawable extends Drawable {

    Paint paint;
    PointF topDot, centerDot, bottomDot;
    int size;
    float radius;

    public ThreeDotsDrawable(Context context, int tint) {
        Resources resources = context.getResources();
        size = resources.getDimensionPixelSize(R.dimen.options_size);
        // densityDpi / 160 converts dp to pixels, so the radius is 2 dp. At 480 dpi that is 3 × 2
        // = 6 px.
        radius = (resources.getDisplayMetrics().densityDpi / 160f) * 2;

        // The outer dots sit 6 dp above and below the square's centre. At 480 dpi with a 72 px
        // size, x is 36 and the dots land at y = 36 − 18 = 18 and 36 + 18 = 54. These coordinates
        // are relative to the canvas origin, not to getBounds().
        topDot = new PointF(size / 2f, size / 2f - ((resources.getDisplayMetrics().densityDpi / 160f) * 6));
        centerDot = new PointF(size / 2f, size / 2f);
        bottomDot = new PointF(size / 2f, size / 2f + ((resources.getDisplayMetrics().densityDpi / 160f) * 6));

        paint = new Paint();
        paint.setColor(tint);
        paint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawCircle(topDot.x, topDot.y, radius, paint);
        canvas.drawCircle(centerDot.x, centerDot.y, radius, paint);
        canvas.drawCircle(bottomDot.x, bottomDot.y, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Only the dots are painted and the rest of the square stays transparent, hence
        // TRANSLUCENT.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public int getMinimumWidth() {
        return size;
    }

    @Override
    public int getMinimumHeight() {
        return size;
    }
}
