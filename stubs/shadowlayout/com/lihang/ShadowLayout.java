// Stand-in for ShadowLayout (not served here): a plain FrameLayout, no shadow drawn; fill colour,
// corners and border are applied as a plain background.
package com.lihang;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    private final GradientDrawable shape = new GradientDrawable();
    private final float[] radii = new float[8];
    private int fillColor = Color.TRANSPARENT;
    private int strokeColor = Color.TRANSPARENT;
    private int strokeColorSelected = Color.TRANSPARENT;
    private float strokeWidth;
    private boolean shadowHidden;

    public ShadowLayout(Context context) { super(context); }
    public ShadowLayout(Context context, AttributeSet attrs) { super(context, attrs); }
    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    // Banner and payment cards set their fill colour with it.
    public void setLayoutBackground(int color) { fillColor = color; applyShape(); }

    // Banners pass 0 when the card fills its row: the room kept around the content for the shadow, as padding.
    public void setShadowLimit(int shadowLimit) { setPadding(shadowLimit, shadowLimit, shadowLimit, shadowLimit); }

    // Fare rows and cards round only some corners: top-left, top-right, bottom-left, bottom-right, in px.
    public void setSpecialCorner(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        applyShape();
    }

    // Fare cards and the fare table set their border colour with it.
    public void setStrokeColor(int color) { strokeColor = color; applyShape(); }

    // Border colour while selected; the fare cards pass the same colour as to setStrokeColor.
    public void setStrokeColorSelected(int color) { strokeColorSelected = color; applyShape(); }

    // The octopus link options give the chosen one a 1 dp border and the other none (px).
    public void setStrokeWidth(float width) { strokeWidth = width; applyShape(); }

    // The ticket page hides the shadow while its content is at the top and shows it once scrolled.
    public void setShadowHidden(boolean hidden) { shadowHidden = hidden; invalidate(); }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (shape != null && getBackground() == shape) applyShape();
    }

    private void applyShape() {
        shape.setColor(fillColor);
        shape.setCornerRadii(radii);
        shape.setStroke(Math.round(strokeWidth), isSelected() ? strokeColorSelected : strokeColor);
        setBackground(shape);
        invalidate();
    }
}
