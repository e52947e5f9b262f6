/*
 * Draws a full-width strip of a fixed color under each child view and reserves that height below
 * every item through getItemOffsets, so the strip fills the gap rather than covering content.
 */
package com.fenbetec.mtrmobile.common.recycler;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.tools.AppUtils;

public class ThinDividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint;
    private final int height;

    public ThinDividerDecoration() {
        this.paint = new Paint();
        this.paint.setColor(0xFFD4D3D7);
        this.height = AppUtils.dpToPixels(0.5f);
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
            // For example, child bottom 300 and height 1 give a strip from y 300 to 301.
            int top = child.getBottom();
            int bottom = top + height;
            c.drawRect(0, top, child.getWidth(), bottom, paint);
        }
        c.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }
}
