/*
 * Draws a thin grey line under each visible row of a multi-binding list when the adapter has an
 * item at the next position, and reserves that much space below the row. The offset step and the
 * drawing step use the same next-item test, so space is reserved only where a line is drawn.
 */
package app.search.binding;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.tools.AppUtils;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    /**
     * Half a density-independent pixel converted to pixels. It is used both as the bottom offset
     * and as the height of the drawn line.
     */
    private final int height = AppUtils.dpToPixels(0.5f);

    public DividerDecoration() {
        paint.setColor(0xffa1a1a1);
    }

    // A divider is only placed below a child that has another item following it
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The offset is reset first, so a row with no following item, or a view without an adapter
        // position, gets no extra space.
        outRect.set(0, 0, 0, 0);
        if (parent.getAdapter() instanceof MultiBindingAdapter) {
            MultiBindingAdapter adapter = (MultiBindingAdapter) parent.getAdapter();
            Object followingItem = null;

            try {
                int pos = parent.getChildAdapterPosition(view);
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // Reading past the last item may throw IndexOutOfBoundsException. That exception
                // is caught and leaves followingItem null, so the last row gets no divider.
                followingItem = adapter.getItem(pos + 1);
            } catch (IndexOutOfBoundsException ignored) {
            }
            if (followingItem != null) {
                outRect.set(0, 0, 0, height);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() != null && parent.getAdapter() instanceof MultiBindingAdapter) {
            MultiBindingAdapter adapter = (MultiBindingAdapter) parent.getAdapter();
            c.save();
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                // The line starts at the child's bottom edge, inside the gap that getItemOffsets
                // reserved.
                int top = child.getBottom();
                int bottom = top + height;
                Object followingItem = null;
                try {
                    int pos = parent.getChildAdapterPosition(child);
                    if (pos == RecyclerView.NO_POSITION) {
                        continue;
                    }
                    followingItem = adapter.getItem(pos + 1);
                } catch (IndexOutOfBoundsException ignored) {

                }
                if (followingItem != null) {
                    c.drawRect(0, top, child.getWidth(), bottom, paint);
                }

            }

            c.restore();
        }
    }
}
