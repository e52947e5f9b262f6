/*
 * An image view that can draw an indicator bitmap centred over its normal image content.
 * setCenterImgShow sets the flag, and onDraw draws the bitmap after the image, so the bitmap
 * appears on top. Subclasses override only measuring and inherit this drawing.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenbetec.mtrmobile.R;

public class LSNewsFeedItemImageView extends AppCompatImageView {

    private Paint paint;
    private Bitmap centerImage;
    private boolean centerImgShown;

    public LSNewsFeedItemImageView(Context context) {
        super(context);
        initPaint();
    }

    public LSNewsFeedItemImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public LSNewsFeedItemImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both checks are needed: centerImage stays null until the flag has first been set to
        // true.
        if (centerImgShown && centerImage != null) {
            // Integer halves are used for centring. Example: a 400x300 view with a 100x100 bitmap
            // draws it at (150, 100).
            canvas.drawBitmap(centerImage,
                    (this.getMeasuredWidth() / 2) - (centerImage.getWidth() / 2),
                    (this.getMeasuredHeight() / 2) - (centerImage.getHeight() / 2),
                    paint);
        }
    }

    /**
     * Each true call decodes the resource again. A false call clears the flag without
     * invalidating, so the indicator stays visible until the next redraw.
     */
    public void setCenterImgShow(boolean value) {
        this.centerImgShown = value;
        if (value) {
            centerImage = BitmapFactory.decodeResource(this.getResources(), R.drawable.youtube_indicator);
            invalidate();
        }
    }
}
