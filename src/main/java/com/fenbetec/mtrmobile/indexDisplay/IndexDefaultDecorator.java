/*
 * Draws thin grey separators below RecyclerView rows whose adapter is an IndexBaseAdapter. Each
 * row is judged together with the item after it: shouldDrawLine decides whether a line appears,
 * and shouldInsetLine decides whether it starts 16dp from the left. getItemOffsets reserves the
 * line's height below the row, and onDraw paints the rectangle into that gap; both use
 * shouldDrawLine, so the reserved space and the drawn lines agree. An IndexOutOfBoundsException
 * from a lookup is treated as a missing item.
 */
package com.fenbetec.mtrmobile.indexDisplay;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.cp.mtrapi.object.GooglePlacePrediction;
import com.cp.mtrapi.object.StationExit;
import com.fenbetec.mtrmobile.CommonNewTTP.component.P2PJP_StationOrPOI;
import com.fenbetec.mtrmobile.indexDisplay.data.ExpandableListGroup;
import com.fenbetec.mtrmobile.indexDisplay.data.Landmark;
import com.fenbetec.mtrmobile.tools.Tools;

/**
 * Draws the seperators between cells
 */
public class IndexDefaultDecorator extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();

    /**
     * The left inset used for inset lines.
     */
    private final int offset = Tools.dpToPx(16);
    /**
     * The line thickness, and also the bottom space reserved for each row that gets a line.
     */
    private final int height = Tools.dpToPx(0.5f);

    public IndexDefaultDecorator() {
        paint.setColor(0xffD4D3D7);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getLayoutManager() == null) return;

        // Ensure the adapter is of our own adapter type
        if (!(parent.getAdapter() instanceof IndexBaseAdapter)) return;

        IndexBaseAdapter adapter = (IndexBaseAdapter) parent.getAdapter();

        canvas.save();

        int count = parent.getChildCount();
        int position;

        Object thisDat;
        Object nextDat;

        View child;
        int top, bottom;

        for (int i = 0; i < count; i++) {
            child = parent.getChildAt(i);

            // The line starts at the child's bottom edge, inside the space getItemOffsets reserved
            // below it.
            top = child.getBottom();
            bottom = top + height;

            nextDat = null;
            try {
                position = parent.getChildAdapterPosition(child);
                // A child with no adapter position gets no line; later children are still
                // handled this frame.
                if (position == RecyclerView.NO_POSITION) continue;

                thisDat = adapter.getObjForPosition(position);
                try {
                    // For the last item this lookup throws and nextDat stays null.
                    nextDat = adapter.getObjForPosition(position + 1);
                } catch (IndexOutOfBoundsException exc) {
                    // Last item has no next item
                }
            } catch (IndexOutOfBoundsException exc) {
                // With thisDat null, shouldDrawLine returns false, so no line is drawn.
                thisDat = null;
            }

            if (shouldDrawLine(thisDat, nextDat)) {
                // Draw a line between the items
                canvas.drawRect(shouldInsetLine(thisDat, nextDat) ? offset : 0, top, child.getWidth(), bottom, paint);
            }
        }

        canvas.restore();
    }

    /**
     * A group row always gets a line. A station, POI, landmark or exit row followed by a group
     * also gets one. Otherwise both rows must be place types. For example, Landmark then
     * StationExit gives true, Landmark as the last item gives false, and GooglePlacePrediction
     * then a group gives false.
     */
    private boolean shouldDrawLine(@Nullable Object thisDat, @Nullable Object nextDat) {
        if (thisDat instanceof ExpandableListGroup) {
            return true;
        } else if ((thisDat instanceof P2PJP_StationOrPOI || thisDat instanceof Landmark || thisDat instanceof StationExit) && nextDat instanceof ExpandableListGroup) {
            return true;
        }

        if (thisDat == null || nextDat == null) return false;
        //Various Inset place data
        if (thisDat instanceof P2PJP_StationOrPOI || thisDat instanceof GooglePlacePrediction || thisDat instanceof Landmark || thisDat instanceof StationExit) {
            return nextDat instanceof P2PJP_StationOrPOI || nextDat instanceof GooglePlacePrediction || nextDat instanceof Landmark || nextDat instanceof StationExit;
        }

        return false;
    }

    private boolean shouldInsetLine(@Nullable Object thisDat, @Nullable Object nextDat) {
        if (thisDat instanceof ExpandableListGroup) {
            // A collapsed group gets an inset line and an expanded group a full-width one.
            return !((ExpandableListGroup) thisDat).expanded;
        }

        // A line above a group runs full width; lines between place rows are inset.
        return !(nextDat instanceof ExpandableListGroup);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Starts from zero so every early return leaves the row with no extra space.
        outRect.set(0, 0, 0, 0);

        if (!(parent.getAdapter() instanceof IndexBaseAdapter)) return;

        IndexBaseAdapter adapter = (IndexBaseAdapter) parent.getAdapter();
        int position;

        Object thisDat;
        Object nextDat = null;

        try {
            position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) return;

            thisDat = adapter.getObjForPosition(position);
            try {
                nextDat = adapter.getObjForPosition(position + 1);
            } catch (IndexOutOfBoundsException exc) {
                // Last item has no next item
            }
        } catch (IndexOutOfBoundsException exc) {
            thisDat = null;
        }

        if (shouldDrawLine(thisDat, nextDat)) {
            // Only bottom space is added, equal to the line height, matching the rectangle onDraw
            // paints from the child's bottom.
            outRect.set(0, 0, 0, height);
        }
    }
}
