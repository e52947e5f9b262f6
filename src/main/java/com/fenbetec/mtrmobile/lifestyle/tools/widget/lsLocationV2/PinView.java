package com.fenbetec.mtrmobile.lifestyle.tools.widget.lsLocationV2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.fenbetec.mtrmobile.R;

/**
 * Zoomable image with one pin; the pin's point is in image (source) coordinates and its tip is
 * drawn there at every zoom level.
 */
public class PinView extends SubsamplingScaleImageView {

    private PointF sPin;
    private Drawable pin;

    public PinView(Context context) {
        this(context, null);
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pin = ContextCompat.getDrawable(context, R.drawable.lic_icon_pin);
    }

    public void setPin(PointF sPin) {
        this.sPin = sPin;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isReady() || sPin == null || pin == null) {
            return;
        }
        PointF vPin = sourceToViewCoord(sPin);
        int width = pin.getIntrinsicWidth();
        int height = pin.getIntrinsicHeight();
        int left = (int) (vPin.x - width / 2f);
        int top = (int) (vPin.y - height);
        pin.setBounds(left, top, left + width, top + height);
        pin.draw(canvas);
    }
}
