/*
 * Draws thin horizontal dividers under rows of a RecyclerView whose adapter is a MixedItemAdapter,
 * and reserves the matching space below those rows. Both onDraw and getItemOffsets look up the
 * row's item and the next one, then ask shouldDrawDivider, so the reserved gap and the drawn line
 * stay in step. showsDividerBelow then picks between a full-width line and an inset one. Other
 * adapters get no dividers and no extra space.
 */
package app.listing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cp.mtrapi.object.GooglePlacePrediction;
import com.cp.mtrapi.object.StationExit;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import app.location2.PoiItem;
import app.map.model.LineEntry;
import app.attraction.model.SignageGroup;

public class SectionDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Start inset in pixels, 16dp, used when leftOffset is negative.
     */
    private final int startInset;
    private final int dividerHeight;
    private final Paint dividerPaint;
    // Negative: inset dividers by startInset and end them at the item's width.
    // Zero or more: use this value as the inset and end dividers at the RecyclerView's width.
    private int leftOffset = -1;

   /*
    * This decoration class shows a divider below items, inset from the start by 16dp
    * unless leftOffset is set to a non-negative value.
    * */
    public SectionDividerDecoration() {
        this.dividerPaint = new Paint();
        this.dividerPaint.setColor(0xffd4d3d7);
        this.startInset = MtrUtils.dpToPx(16);
        this.dividerHeight = MtrUtils.dpToPxAtLeastOne(0.5f); // divider thickness
    }

    /*
     * The decoration's draw method draws a divider below each item for which shouldDrawDivider() holds.
     */
    @Override
    public void onDraw(@NonNull Canvas c, RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getLayoutManager() == null) {
            return;
        }

        if (parent.getAdapter() instanceof MixedItemAdapter) {
            MixedItemAdapter adapter = (MixedItemAdapter) parent.getAdapter();
            c.save();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                // The divider fills the gap getItemOffsets reserved, from the child's bottom down
                // by dividerHeight.
                final int top = child.getBottom();
                final int dividerTop = top + dividerHeight;

                Object currentItem = null;
                Object nextItem = null;

                try {
                    int childAdapterPosition = parent.getChildAdapterPosition(child);
                    // Rows being removed or not yet bound have no adapter position and get no
                    // divider.
                    if (childAdapterPosition == RecyclerView.NO_POSITION)
                        continue;
                    currentItem = adapter.getItem(childAdapterPosition);
                    nextItem = adapter.getItem(childAdapterPosition + 1);
                } catch (IndexOutOfBoundsException e) {}

                final boolean shouldDrawDivider = shouldDrawDivider(currentItem, nextItem);
                if (shouldDrawDivider) {
                    float leftPos = 0;
                    // Example: a PoiItem followed by an MTRMall is inset by startInset, while a
                    // PoiItem followed by a LineEntry, or a selected LineEntry, starts at 0.
                    if (showsDividerBelow(currentItem, nextItem)) {
                        leftPos = leftOffset >= 0 ? leftOffset : startInset;
                    }
                    c.drawRect(leftPos, top, leftOffset >= 0 ? parent.getWidth() : child.getWidth(),
                            dividerTop, dividerPaint);
                }
            }
            c.restore();
        }
    }

    /**
     * Returns true after any LineEntry, including a last row whose next item is null; after a
     * PoiItem, MTRMall, SignageGroup or StationExit followed by a LineEntry; and between two items
     * that are each one of those four types or a GooglePlacePrediction. A GooglePlacePrediction
     * followed by a LineEntry gets no divider, and neither does any other case with a null item.
     */
    private boolean shouldDrawDivider(Object currentItem, Object nextItem) {
        if (currentItem instanceof LineEntry) {
            // always draw line between
            return true;
        } else if ((currentItem instanceof PoiItem
                || currentItem instanceof MTRMall
                || currentItem instanceof SignageGroup
                || currentItem instanceof StationExit
        )&& nextItem instanceof LineEntry) {
            // draw line different for next item - start
            return true;
        } else if (currentItem != null && nextItem != null) {
            boolean isCurrentPoiItemOrEstateGroup = (currentItem instanceof PoiItem
                    || currentItem instanceof MTRMall
                    || currentItem instanceof GooglePlacePrediction
                    || currentItem instanceof SignageGroup
                    || currentItem instanceof StationExit
            );

            boolean isNextPoiItemOrEstateGroup = (nextItem instanceof PoiItem
                    || nextItem instanceof MTRMall
                    || nextItem instanceof GooglePlacePrediction
                    || nextItem instanceof SignageGroup
                    || nextItem instanceof StationExit
            );

            if (isCurrentPoiItemOrEstateGroup && isNextPoiItemOrEstateGroup) {
                // both items belong to the same group - draw line between
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * For a LineEntry, an unselected one gets an inset divider and a selected one a full-width
     * divider; for other items the divider is inset unless the next item is a LineEntry.
     */
    private boolean showsDividerBelow(Object currentItem, Object nextItem) {
        return currentItem instanceof LineEntry
                ? !((LineEntry) currentItem).selected
                : !(nextItem instanceof LineEntry);
    }

    /*
     * This getItemOffsets method allocates space below items that get a divider.
     * */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        // Reset first so rows without a divider, including those with no adapter position, get no
        // extra space.
        outRect.set(0, 0, 0, 0);
        if (parent.getAdapter() instanceof MixedItemAdapter) {
            MixedItemAdapter adapter = (MixedItemAdapter) parent.getAdapter();

            Object currentItem = null;
            Object nextItem = null;

            try {
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                if (childAdapterPosition == RecyclerView.NO_POSITION)
                    return;
                currentItem = adapter.getItem(childAdapterPosition);
                nextItem = adapter.getItem(childAdapterPosition + 1);
            } catch (IndexOutOfBoundsException e) {}

            final boolean shouldDrawDivider = shouldDrawDivider(currentItem, nextItem);
            if (shouldDrawDivider) {
                // Only the bottom edge grows, by the same dividerHeight that onDraw fills.
                outRect.set(0, 0, 0, dividerHeight);
            }
        }
    }
}
