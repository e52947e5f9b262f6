/*
 * Draws a divider after RecyclerView items, below each item in a vertical list or to the right of
 * each item in a horizontal one. The drawable comes from the theme's listDivider attribute unless
 * setDrawable replaces it. Its intrinsic height or width sets both the gap reserved by
 * getItemOffsets and the strip painted by onDraw, so the two stay matched. Only items before the
 * last adapter position get a divider, unless the bottom-divider flag is set. With no drawable, no
 * space is reserved and nothing is drawn.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.model;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Custom decorator for {@link RecyclerView}.
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "DividerItem";

    /**
     * Single theme attribute, read at index 0 in the constructor.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL = LinearLayoutManager.VERTICAL;

    private Drawable mDivider;

    private int mOrientation;
    private final Rect mBounds = new Rect();

    /**
     * When true, the item at the last position also gets a divider; otherwise it is left without
     * one.
     */
    private boolean mIsShowBottomDivider;

    /**
     * Default divider will be used
     *
     * @param context     context used for get default drawable
     * @param orientation divider orientation. {@link #HORIZONTAL} or {@link #VERTICAL}
     */
    public CustomDecoration(Context context, int orientation, boolean isShowBottomDivider) {

        mIsShowBottomDivider = isShowBottomDivider;

        // Resolves listDivider from the context's theme; the TypedArray is recycled right after
        // the drawable is read.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        // May be null if the theme defines no divider, in which case onDraw and getItemOffsets do
        // nothing.
        mDivider = a.getDrawable(0);
        a.recycle();

        setOrientation(orientation);
    }

    /**
     * Set orientation of the divider
     *
     * @param orientation divider orientation. {@link #HORIZONTAL} or {@link #VERTICAL}
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        mOrientation = orientation;
    }

    /**
     * Set divider
     *
     * @param drawable Drawable that used as divider
     */
    public void setDrawable(@NonNull Drawable drawable) {
        // The NonNull annotation does not stop a null at runtime, so this check does.
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        mDivider = drawable;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a layout manager or drawable there is nothing to lay dividers against.
        if (parent.getLayoutManager() == null || mDivider == null) {
            return;
        }
        if (mOrientation == VERTICAL) {
            drawVertical(c, parent, state);

        } else {
            drawHorizontal(c, parent, state);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Saved so the padding clip below does not carry over to later drawing on the same canvas;
        // restored at the end.
        canvas.save();
        final int left;
        final int right;
        // With clipToPadding, dividers span only the padded width and are clipped inside the
        // padding.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        // For example, with 5 items lastPosition is 4, so positions 0 to 3 get a divider and
        // position 4 only with the bottom-divider flag.
        int lastPosition = state.getItemCount() - 1;

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (mIsShowBottomDivider || position < lastPosition) {
                parent.getDecoratedBoundsWithMargins(child, mBounds);
                // Adding the translation keeps the divider attached to a child that is being moved
                // by an animation.
                final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                // Bottom of the decorated bounds includes the gap from getItemOffsets, so the
                // divider fills that gap exactly.
                final int top = bottom - mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
        }
        canvas.restore();
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        canvas.save();
        final int top;
        final int bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        int lastPosition = state.getItemCount() - 1;

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (mIsShowBottomDivider || position < lastPosition) {
                // Same strip logic as the vertical case, on the right edge, using the intrinsic
                // width.
                parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);
                final int right = mBounds.right + Math.round(child.getTranslationX());
                final int left = right - mDivider.getIntrinsicWidth();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
        }
        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Clears any offsets so no empty gap is left when there is no divider.
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (mOrientation == VERTICAL) {
            int lastPosition = state.getItemCount() - 1;
            int position = parent.getChildAdapterPosition(view);
            if (mIsShowBottomDivider || position < lastPosition) {
                // Reserves the divider height below the item; a 2-pixel divider adds 2 pixels
                // under each qualifying item.
                outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, 0, 0);
            }

        } else {
            int lastPosition = state.getItemCount() - 1;
            int position = parent.getChildAdapterPosition(view);
            if (mIsShowBottomDivider || position < lastPosition) {
                // Reserves the divider width on the right side of the item.
                outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }
    }
}
