/*
 * Frame layout that plays a 300 ms 3D flip about its vertical center axis and toggles a flipped
 * flag halfway through, when the other face should be swapped in. FlipAnimation rotates through a
 * Camera, pushes the view away in depth as it turns, and remaps angles past 90 degrees so the new
 * content faces the viewer. Its content-change callback fires once per run and drives toggleFlip,
 * which reports the new state to the FlipListener. A flip is skipped while one is running or when
 * accessibility is enabled.
 */
package com.fenbetec.mtrmobile.common.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import utilV2.AccessibilityUtils;
import utilV2.AppLogger;

public class FlippingFrameLayout extends FrameLayout {

    /**
     * Current face; it changes at the animation's midpoint, not at its start or end.
     */
    private boolean flipped = false;
    /**
     * Set by the animation's start and end callbacks; blocks a second flip while one is running.
     */
    private boolean animating = false;
    private FlipListener flipListener;

    public FlippingFrameLayout(Context context) {
        super(context);
    }

    public FlippingFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlippingFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void toggleFlip() {
        flipped = !flipped;
        if (flipListener != null) {
            flipListener.onFlip(flipped);
        }
    }

    public void flip() {
        if(AccessibilityUtils.isAccessibilityEnabled(getContext())) {
            return;
        }
        if (animating) {
            return;
        }
        final float centerX = this.getWidth() / 2;
        final float centerY = this.getHeight() / 2;
        // The direction alternates: a flipped view turns to +180 degrees and an unflipped one to
        // -180.
        float degree = flipped ? 180f : -180f;

        // A new animation for each flip, so its notify-once flag starts fresh every time.
        FlipAnimation rotation = new FlipAnimation(0, degree, centerX, centerY);
        rotation.setInterpolator(new AccelerateDecelerateInterpolator());
        rotation.setDuration(300);
        // No transform is kept after the end; at ±180 degrees the remapped angle is already a full
        // turn, the same as no rotation.
        rotation.setFillAfter(false);
        rotation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The flag toggles when the rotation passes 90 degrees, so listeners see the new state
        // while the view is edge-on.
        rotation.setOnContentChangeListener(() -> toggleFlip());
        this.startAnimation(rotation);

    }

    public void setOnFlipListener(FlipListener listener) {
        this.flipListener = listener;
    }

    public static interface FlipListener {
        /**
         * {@linkplain FlippingFrameLayout} 的后面改变, 新值为 {@code flipped}.
         */
        public void onFlip(boolean flipped);
    }

    public static class FlipAnimation extends Animation {

        public static interface ContentChangeListener {
            public void onContentChanged();
        }

        private final float fromDegrees;
        private final float toDegrees;
        private final float pivotX;
        private final float pivotY;
        private Camera camera;
        private boolean contentChangeNotified = false;
        private ContentChangeListener contentChangeListener;

        public FlipAnimation(float fromDegrees, float toDegrees,
                             float pivotX, float pivotY) {
            this.fromDegrees = fromDegrees;
            this.toDegrees = toDegrees;
            this.pivotX = pivotX;
            this.pivotY = pivotY;
        }

        @Override
        protected void applyTransformation(float progress, Transformation t) {
            // Linear interpolation of the angle: going from 0 to -180, progress 0.25 gives -45.
            float degrees = fromDegrees + ((toDegrees - fromDegrees) * progress);
            final float centerX = pivotX;
            final float centerY = pivotY;
            final Camera camera = this.camera;

            final Matrix matrix = t.getMatrix();
            camera.save();

            float absDegree = Math.abs(degrees);
            // d rises from 0 at 0 degrees to 90 at 90 degrees and falls back to 0 at 180, so
            // translateZ = centerX * sin(d / 90 * π / 2) peaks at centerX when edge-on; with
            // centerX 100 at 45 degrees, d is 45 and translateZ is about 70.7.
            float d = 90.0f - Math.abs(absDegree - 90f);
            double rd = d / 90f * Math.PI;
            float translateZ = (float) (centerX * Math.sin(rd / 2));

            AppLogger.logDebug("translateZ", "=" + translateZ);

            // past the midpoint: notify the content change once and mirror the rotation
            if (degrees > 90f || degrees < -90f) {
                // Notifies only on the first frame past ±90 degrees, although later frames also
                // reach this branch.
                if (!contentChangeNotified) {
                    if (contentChangeListener != null) {
                        contentChangeListener.onContentChanged();
                    }
                    contentChangeNotified = true;
                }
                if (degrees > 0f) {
                    // Adds 180, so 135 becomes 315, the same as -45, and the back half shows the
                    // content facing the viewer; the negative branch subtracts 180, turning -135
                    // into -315, the same as 45.
                    degrees = degrees + 270 - 90;
                } else if (degrees < 0f) {
                    degrees = degrees + 90 + (-270);
                }
            }

            camera.setLocation(0, 0, -40);
            camera.translate(0, 0, translateZ);
            camera.rotateY(degrees);
            camera.getMatrix(matrix);
            camera.restore();

            // The camera matrix rotates about the origin, so the pivot is moved to the origin
            // first and back afterwards, turning the view about (centerX, centerY).
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);

        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // The Camera is created here; the framework calls initialize before
            // applyTransformation, which uses it.
            camera = new Camera();
        }

        /**
         * @param listener the callback called when the flip animation reaches its middle point and the content
         *                 of the view should be changed.
         */
        public void setOnContentChangeListener(ContentChangeListener listener) {
            contentChangeListener = listener;
        }
    }
}
