/*
 * Draws three same-colour dots stacked vertically in the middle of a square whose side comes from
 * a dimension resource. The constructor fixes every size and position once, scaling radius and
 * spacing by screen density. draw only paints the three circles. Alpha and colour-filter changes
 * update the shared paint and request a redraw.
 */
package ui2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.R;

public class PageIndicatorDrawable extends Drawable {

    int dotSize;
    float dotRadius;
    PointF topCenter;
    PointF middleCenter;
    PointF bottomCenter;


    Paint paint;

    public PageIndicatorDrawable(Context context, int color) {
        Resources resources = context.getResources();
        dotSize = resources.getDimensionPixelSize(R.dimen.options_size);

        // Density factor relative to 160 dpi. At 480 dpi it is 3, giving a 6 px radius and 18 px
        // spacing.
        float multiplier = resources.getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;
        dotRadius = 2 * multiplier;

        // If the dimension is 72 px, the centre is 36, so at 3x density the dots sit at y 18, 36
        // and 54.
        float center = dotSize / 2f;

        float offset = 6f * multiplier;
        topCenter = new PointF(center, center - offset);
        middleCenter = new PointF(center, center);
        bottomCenter = new PointF(center, center + offset);


        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);

    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawCircle(topCenter.x, topCenter.y, dotRadius, paint);
        canvas.drawCircle(middleCenter.x, middleCenter.y, dotRadius, paint);
        canvas.drawCircle(bottomCenter.x, bottomCenter.y, dotRadius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the area around the dots is left undrawn.
        return PixelFormat.TRANSLUCENT;
    }


    @Override
    public int getMinimumWidth() {
        return dotSize;
    }

    @Override
    public int getMinimumHeight() {
        return dotSize;
    }

    @Override
    public int getIntrinsicWidth() {
        return dotSize;
    }

    @Override
    public int getIntrinsicHeight() {
        return dotSize;
    }

}
