/*
 * Draws a strip of a fixed color under every child view laid out in a RecyclerView, inset on both
 * sides, and reserves that strip's height below each item. setInsetDecoration adds or removes one
 * instance per RecyclerView, tracked in a view tag.
 */
package com.fenbetec.mtrmobile.common.recycler;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;

public class InsetDividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint;
    /**
     * Horizontal inset at both ends: 16, scaled to pixels by AppUtils.
     */
    private final int insetStart;
    private final int height;

    public InsetDividerDecoration() {
        this.paint = new Paint();
        this.paint.setColor(0xFFD4D3D7);
        this.insetStart = AppUtils.scaleIntToPixels(16);
        this.height = AppUtils.dpToPixels(0.5f);
    }

    /**
     * Only two cases act: with no tagged decoration and addDecoration true one is added, and with
     * a tagged one and addDecoration false it is removed; the other two cases change nothing.
     */
    public static void setInsetDecoration(RecyclerView recyclerView, boolean addDecoration) {
        Object tag = recyclerView.getTag(R.id.databinding_use_inset_decorator);
        InsetDividerDecoration existingDecorator = null;
        if (tag instanceof InsetDividerDecoration) {
            existingDecorator = (InsetDividerDecoration) tag;
        }
        if ((existingDecorator == null) && addDecoration) {
            InsetDividerDecoration decoration = new InsetDividerDecoration();
            recyclerView.addItemDecoration(decoration);
            // Remember the decoration so it is neither added twice nor left behind on removal
            recyclerView.setTag(R.id.databinding_use_inset_decorator, decoration);
        } else if ((existingDecorator != null) && !addDecoration) {
            recyclerView.removeItemDecoration(existingDecorator);
            recyclerView.setTag(R.id.databinding_use_inset_decorator, null);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null) {
            return;
        }
        c.save();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // The strip runs from the child's bottom to bottom plus height, e.g. bottom 200 and
            // height 2 give y 200 to 202, inside the gap getItemOffsets reserves.
            int top = child.getBottom();
            int bottom = top + height;
            c.drawRect(insetStart, top, child.getWidth() - insetStart, bottom, paint);
        }
        c.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }
}
