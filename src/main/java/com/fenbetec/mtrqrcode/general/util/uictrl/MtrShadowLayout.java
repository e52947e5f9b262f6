/*
 * Draws a rounded, blurred shadow as the layout's own background bitmap. The XML attributes read
 * at construction set the corner radius, blur radius, x and y offsets, shadow colour and a
 * top-only mode, and the padding reserves room for the blur plus the offset so that children sit
 * inside the shadow. Each time the view gets a positive size, a new bitmap the size of the whole
 * view is drawn and set as the background. After setInvalidateShadowOnSizeChanged(false), the
 * first background is kept through later size changes.
 */
package com.fenbetec.mtrqrcode.general.util.uictrl;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.fenbetec.mtrqrcode.R;

public class MtrShadowLayout extends FrameLayout {
    private float   cornerRadius = 0;
    private float   shadowRadius = 0;
    private float   shadowDx     = 0;
    private float   shadowDy     = 0;
    private boolean justTop = false; // 只保留上方那一截圆角阴影
    private int shadowColor;
    private boolean invalidateShadowOnSizeChanged = true;
    private boolean shadowInvalid                 = false;

    public MtrShadowLayout(Context context) {
        super(context);
        initShadow(context, null);
    }


    public MtrShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initShadow(context, attrs);
    }


    public MtrShadowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initShadow(context, attrs);
    }

    private TypedArray obtainAttributes(Context context, AttributeSet attrs, int[] attr) {
        int defStyleAttr = 0;
        int defStyleRes = 0;
        return context.obtainStyledAttributes(attrs, attr, defStyleAttr, defStyleRes);
    }

    /**
     * Returning 0 here and in getSuggestedMinimumWidth ignores the background's own size; because
     * the background bitmap is the size of the view, that size would otherwise become a minimum
     * and stop the view from shrinking.
     */
    @Override
    protected int getSuggestedMinimumHeight() {
        return 0;
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return 0;
    }

    private Bitmap createShadowBitmap(int shadowWidth, int shadowHeight, float cornerRadius, float shadowRadius, float dx, float dy,
                                      int shadowColor, int fillColor) {

        // ARGB_4444 keeps an alpha channel for the translucent shadow at half the memory of
        // ARGB_8888.
        Bitmap output = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(output);

        // Insetting by the blur radius keeps the blur inside the bitmap: for a 200x100 view with
        // radius 10, the rect is (10,10,190,90).
        RectF shadowRect = new RectF(shadowRadius, shadowRadius, shadowWidth - shadowRadius, shadowHeight - shadowRadius);

        // Either sign of dy shrinks the rect by |dy| at both top and bottom, so the shadow still
        // fits once it is shifted by dy: with dy 4 the rect runs from 14 to 86, and its shadow,
        // moved down 4, ends at 90.
        if (dy > 0) {
            shadowRect.top += dy;
            shadowRect.bottom -= dy;
        } else if (dy < 0) {
            shadowRect.top += Math.abs(dy);
            shadowRect.bottom -= Math.abs(dy);
        }

        if (dx > 0) {
            shadowRect.left += dx;
            shadowRect.right -= dx;
        } else if (dx < 0) {
            shadowRect.left += Math.abs(dx);
            shadowRect.right -= Math.abs(dx);
        }

        Paint shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        // applyShadowBackground passes Color.TRANSPARENT, so the rectangle's body adds no fill
        // colour of its own.
        shadowPaint.setColor(fillColor);
        shadowPaint.setStyle(Paint.Style.FILL);

        // The shadow layer is left out in the layout editor's preview, where only the plain
        // rectangle is drawn.
        if (!isInEditMode()) {
            shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
        }

        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);
        return output;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = obtainAttributes(context, attrs, R.styleable.MtrShadowLayout);
        if (a == null)
            return;
        try {
            cornerRadius = a.getDimension(R.styleable.MtrShadowLayout_sl_cornerRadius, 0);
            shadowRadius = a.getDimension(R.styleable.MtrShadowLayout_sl_shadowRadius, 0);
            shadowDx = a.getDimension(R.styleable.MtrShadowLayout_sl_dx, 0);
            shadowDy = a.getDimension(R.styleable.MtrShadowLayout_sl_dy, 0);
            shadowColor = a.getColor(R.styleable.MtrShadowLayout_sl_shadowColor, getResources().getColor(R.color.MTR_GREY_6B));
            justTop = a.getBoolean(R.styleable.MtrShadowLayout_sl_just_top, false);
        } finally {
            // Recycling in finally returns the TypedArray even when one of the getters throws.
            a.recycle();
        }
    }

    private void initShadow(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
        // The padding is the blur radius plus the absolute offset, truncated to whole pixels:
        // radius 10 and dx -4.5 give 14 px on the left and on the right.
        int xPadding = (int) (shadowRadius + Math.abs(shadowDx));
        int yPadding = (int) (shadowRadius + Math.abs(shadowDy));
        // In top-only mode padding is reserved only at the top; the left, right and bottom get
        // none.
        if (justTop) {
            setPadding(0, yPadding, 0, 0);
        } else {
            setPadding(xPadding, yPadding, xPadding, yPadding);
        }
    }

    private void applyShadowBackground(int width, int height) {
        Bitmap shadowBmp = createShadowBitmap(width, height, cornerRadius, shadowRadius, shadowDx, shadowDy, shadowColor, Color.TRANSPARENT);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), shadowBmp);
        setBackground(drawable);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (shadowInvalid) {
            shadowInvalid = false;
            applyShadowBackground(right - left, bottom - top);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height, so empty
        // sizes are skipped.
        if (w <= 0 || h <= 0) {
            return;
        }
        // The shadow is redrawn when there is no background yet, or on every size change while
        // invalidateShadowOnSizeChanged is true, which is the default.
        if (getBackground() == null || invalidateShadowOnSizeChanged || shadowInvalid) {
            shadowInvalid = false;
            applyShadowBackground(w, h);
        }
    }

    /**
     * Passing false keeps the first background drawn; later size changes reuse that bitmap
     * unstretched by a redraw.
     */
    public void setInvalidateShadowOnSizeChanged(boolean invalidate) {
        invalidateShadowOnSizeChanged = invalidate;
    }

}
