/*
 * Circular ImageView whose background is an oval ShapeDrawable filled with the colour given to the
 * constructor. Because useElevation returns true, the view gets a 4 dp elevation shadow. The other
 * branch would instead draw its own radial-gradient shadow through ShadowOval, pad the content and
 * enlarge the measured size. View animation start and end callbacks are forwarded to an optional
 * Animation.AnimationListener.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.widget.swiperefresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

@SuppressLint({"ViewConstructor", "AppCompatCustomView"})
class ShadowCircleView extends ImageView {

    // Translucent black ARGB values: the first is the blur shadow on the paint, the second is the
    // inner colour of the radial gradient.
    private static final int KEY_SHADOW_COLOR = 0x1E000000;
    private static final int FILL_SHADOW_COLOR = 0x3D000000;

    private Animation.AnimationListener mListener;
    private static final ColorDrawable transparentDrawable = new ColorDrawable(0x00ffffff); // 0x00 means completely transparent.
    // Shadow size in pixels, 3.5 dp times density (7 px at density 2). It sets the padding, the
    // extra measured size and the inset of the fill circle.
    int shadowRadius;

    ShadowCircleView(Context context, int color) {
        super(context);
        ShapeDrawable circle;
        final float density = getContext().getResources().getDisplayMetrics().density;
        // The paint shadow drops 1.75 dp straight down, with no horizontal offset.
        final int shadowYOffset = (int) (density * 1.75f);
        final int shadowXOffset = (int) (density * 0.0f);
        shadowRadius = (int) (density * 3.5f);
        if (useElevation()) {
            circle = new ShapeDrawable(new OvalShape());
            ViewCompat.setElevation(this, 4 * density);
        } else {
            ShadowOval oval = new ShadowOval(shadowRadius);
            circle = new ShapeDrawable(oval);
            // A software layer makes sure the paint's shadow layer is rendered for the shape,
            // since hardware-accelerated canvases skip it on older API levels.
            setLayerType(View.LAYER_TYPE_SOFTWARE, circle.getPaint());
            circle.getPaint().setShadowLayer(shadowRadius, shadowXOffset, shadowYOffset,
                    KEY_SHADOW_COLOR);
            final int padding = shadowRadius;
            // set padding so the inner image sits correctly within the shadow.
            setPadding(padding, padding, padding, padding);
        }
        circle.getPaint().setColor(color);
        ViewCompat.setBackground(this, circle);
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (mListener != null) {
            // Forwards the callback with the view's current animation, which may be null.
            mListener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (mListener != null) {
            mListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!useElevation()) {
            // Grows each dimension by two shadow radii so the gradient fits around the circle, for
            // example 7 px per side adds 14 px.
            setMeasuredDimension(getMeasuredWidth() + shadowRadius * 2, getMeasuredHeight()
                    + shadowRadius * 2);
        }
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        mListener = listener;
    }

    @Override
    public void setBackgroundColor(int color) {
        // Recolours the oval's fill instead of replacing the background. Backgrounds that are not
        // ShapeDrawables are left unchanged.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
        }
    }

    private boolean useElevation() {
        return true;
    }

    // Draws a radial-gradient disc at full view size, then the filled circle inset by
    // shadowRadius, so a ring of gradient shows as the shadow.
    private class ShadowOval extends OvalShape {
        private RadialGradient gradient;
        private Paint shadowPaint = new Paint();

        ShadowOval(int radius) {
            // Writes the outer view's field, so the view and the shape share one radius.
            shadowRadius = radius;
            updateGradient((int) rect().width());
        }

        private void updateGradient(int i) {
            // The gradient is centred at half the given width and fades from the fill shadow
            // colour to transparent over shadowRadius. CLAMP holds the edge colour beyond it.
            // onResize rebuilds it with the real width.
            gradient = new RadialGradient(i / 2, i / 2, shadowRadius, new int[]{FILL_SHADOW_COLOR, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP);
            shadowPaint.setShader(gradient);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            final int viewWidth = ShadowCircleView.this.getWidth();
            final int viewHeight = ShadowCircleView.this.getHeight();
            // Uses the view's size, not the shape's. A 100 px wide view with a 7 px radius gives a
            // 50 px shadow disc and a 43 px fill circle.
            canvas.drawCircle(viewWidth / 2, viewHeight / 2,
                    (viewWidth / 2), shadowPaint);
            canvas.drawCircle(viewWidth / 2, viewHeight / 2,
                    (viewWidth / 2) - shadowRadius, paint);
        }

        @Override
        protected void onResize(float width, float height) {
            super.onResize(width, height);
            updateGradient((int) width);
        }
    }
}
