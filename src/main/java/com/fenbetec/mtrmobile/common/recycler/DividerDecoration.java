/*
 * Draws a thin horizontal divider below every visible row of a RecyclerView, inset by
 * horizontalMargin on both sides. setDividerEnabled attaches or detaches one instance per
 * RecyclerView and keeps it in a view tag, so the divider can be toggled repeatedly.
 * getItemOffsets reserves the divider's height under each row, and onDraw paints into that gap.
 */
package com.fenbetec.mtrmobile.common.recycler;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.MtrUtils;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint;
    private final int dividerHeight;
    private final int horizontalMargin;

    public DividerDecoration() {
        paint = new Paint();
        paint.setColor(0xFFD4D3D7);

        horizontalMargin = MtrUtils.dpToPx(16);
        dividerHeight = MtrUtils.dpToPxAtLeastOne(0.5f);
    }

    public static void setDividerEnabled(RecyclerView recyclerView, boolean enabled) {
        // The tag holds the decoration that is currently attached. Enabling twice therefore adds
        // only one, and disabling can find the instance to remove; any other tag value counts as
        // none.
        Object tag = recyclerView.getTag(R.id.databinding_use_inset_decorator);
        DividerDecoration dividerDecoration =
                (tag instanceof DividerDecoration) ? (DividerDecoration) tag : null;

        if (dividerDecoration == null && enabled) {
            dividerDecoration = new DividerDecoration();
            recyclerView.addItemDecoration(dividerDecoration);
            recyclerView.setTag(R.id.databinding_use_inset_decorator, dividerDecoration);
        } else if (dividerDecoration != null && !enabled) {
            recyclerView.removeItemDecoration(dividerDecoration);
            // Clearing the tag lets a later enable add a fresh decoration.
            recyclerView.setTag(R.id.databinding_use_inset_decorator, null);
        }
    }

    /**
     * Reserves dividerHeight pixels below every item, the gap that onDraw fills.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        //Set the height of the Divider
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(final @NonNull Canvas canvas, final @NonNull RecyclerView parent, final @NonNull RecyclerView.State state) {

        if (parent.getLayoutManager() != null) {
            canvas.save();

            //Draw a divider after each item view
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);

                //Determine the bottom of the divider
                final int top = child.getBottom();
                // The divider starts at the child's bottom edge and fills the dividerHeight gap
                // reserved by getItemOffsets.
                final int bottom = top + dividerHeight;

                //Draw the rectangular divider
                canvas.drawRect(horizontalMargin, top, child.getWidth() - horizontalMargin, bottom, paint);
            }

            canvas.restore();
        }
    }
}
