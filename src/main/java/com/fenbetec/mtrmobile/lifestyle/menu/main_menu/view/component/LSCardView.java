/*
 * Clickable linear layout that clips its content to a rounded outline whose radius comes from the
 * ls_radius attribute, falling back to 16 dp. The outline rect runs one radius past the bottom
 * edge, so only the top corners show as rounded. For a 300 by 100 px view with radius 48, the rect
 * is 0,0,300,148 and its lower corners lie outside the view. The static helper applies the same
 * shape to any view group.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.MtrUtils;

public class LSCardView extends LinearLayout {
    // Default corner radius
    private final static int defaultRadius = MtrUtils.dpToPx(16);

    public LSCardView(Context context) {
        this(context, null);
    }

    public LSCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LSCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Initialize custom attributes
        TypedArray a = context.obtainStyledAttributes(
                attrs,
                R.styleable.LSCardView,
                defStyleAttr,
                0
        );
        final int radius = a.getDimensionPixelSize(R.styleable.LSCardView_ls_radius, defaultRadius);
        // The attribute array is recycled right after reading, so the radius is copied into a
        // final local for the outline callback to use.
        a.recycle();
        setClickable(true);
        // A radius of zero or less leaves the default outline and clipping untouched.
        if (radius > 0) {
            // Apply round corner by using outline
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    if (outline != null) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + radius, radius);
                    }
                }
            });
            setClipToOutline(true);
        }
    }

    public static void applyRoundedOutline(ViewGroup viewGroup, @Nullable Boolean isBottomCard) {
        // A null flag changes nothing; false only turns clipping off and leaves any provider set
        // earlier in place.
        if (isBottomCard != null && defaultRadius > 0) {
            if (isBottomCard) {
                viewGroup.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        if (outline != null) {
                            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + defaultRadius, defaultRadius);
                        }
                    }
                });
                viewGroup.setClipToOutline(true);
            } else {
                viewGroup.setClipToOutline(false);
            }
        }
    }
}
