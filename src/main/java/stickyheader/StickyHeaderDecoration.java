/*
 * Draws a pinned copy of a header row over the top of a RecyclerView that uses a
 * LinearLayoutManager. One holder is created from the adapter with callback.getLayoutId() as its
 * view type. It is rebound to whichever position the header should show, laid out at the list's
 * width and drawn shifted up by stickyTranslationY. In NEXT_BUS_TYPE mode the position comes from
 * walking view types back from the first visible item. Otherwise, visible children are scanned for
 * sticky views, header positions seen so far are remembered, and the copy is pushed up as the next
 * header reaches it.
 */
package stickyheader;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private StickyCallback callback;


    private Paint paint;

    private LinearLayoutManager layoutManager;
    /**
     * Taken from the list on the first sticky frame and then kept; a non-null value also means the
     * holder and the observer already exist.
     */
    private RecyclerView.Adapter adapter;

    private View stickyView;
    /**
     * Built once, with the adapter asked to create a holder for the layout id as view type.
     */
    private RecyclerView.ViewHolder stickyViewHolder;
    private boolean hasStickyHeader;



    /**
     * Set only in the scan path, from the topmost sticky child. While it is true, drawSticky draws
     * nothing, and the value carries over to frames with no sticky child.
     */
    private boolean stickyHidden = false;
    /**
     * Height of the bound header, refreshed only when a new position is bound; it is 0 before the
     * first bind.
     */
    private int stickyHeight;
    /**
     * Pixels the pinned copy is moved up. It stays 0 in NEXT_BUS_TYPE mode, so there the header is
     * swapped rather than pushed.
     */
    private int stickyTranslationY;
    /**
     * Absolute adapter positions of header rows, in the order first seen. Cleared whenever the first
     * visible position is 0 or the adapter's items change structurally.
     */
    private List headerPositions = new ArrayList<>();
    /**
     * Last bound adapter position; -1 forces the next bind to run.
     */
    private int currentHeaderPosition = -1;

    private String stickyType = "";

    public static String NEXT_BUS_TYPE = "SPE_TYPE_NEXT_BUS";

    public StickyHeaderDecoration() {
        callback = new DefaultStickyCallback();
        initPaint();
    }

    /**
     * Any other type, null included, gives the default callback and the child-scan path.
     */
    public StickyHeaderDecoration(String type) {
        if(Objects.equals(type, NEXT_BUS_TYPE)){
            callback = new MinoLixStickyCallback();
            stickyType = NEXT_BUS_TYPE;
        } else {
            callback = new DefaultStickyCallback();
        }

        initPaint();
    }

    /**
     * A custom callback always uses the child-scan path, since stickyType is never set to
     * NEXT_BUS_TYPE here.
     */
    public StickyHeaderDecoration(StickyCallback callback) {
        this.callback = callback;
        initPaint();
    }



    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (parent.getAdapter() == null || parent.getAdapter().getItemCount() <= 0) {
            return;
        }

        // Read each frame, before clearStickyIfFirst and getAbsolutePosition use it; a layout
        // manager that is not a LinearLayoutManager fails this cast.
        this.layoutManager = (LinearLayoutManager) parent.getLayoutManager();

        hasStickyHeader = false;

        // Runs before any position is recorded, so a list back at position 0 starts a fresh header
        // history.
        clearStickyIfFirst();

        if(Objects.equals(stickyType, NEXT_BUS_TYPE)) {
            // Walks back from the first visible item to the nearest header view type, so this works
            // even with no header on screen.
            int currentStickPosition = findHeaderPosition(this.layoutManager.findFirstVisibleItemPosition(), parent);

            if (currentStickPosition >= 0) {
                hasStickyHeader = true;
                createStickyView(parent);
                bindStickyView(currentStickPosition, parent.getMeasuredWidth());

                drawSticky(c);
            }
        }
        else {

            for (int i = 0; i < parent.getChildCount(); i++) {
                View childView = parent.getChildAt(i);
                // Only the topmost sticky child is handled, because the loop breaks after drawing.
                boolean isSection = callback.isStickyView(childView);
                if (isSection) {
                    hasStickyHeader = true;
                    stickyHidden = callback.isSectionHeader(childView);
                    createStickyView(parent);
                    // Assumes that child i sits at adapter position first visible plus i.
                    recordHeaderPosition(i);

                    // A header at or above the top edge binds the first visible item.
                    if (childView.getTop() <= 0) {
                        int position = this.layoutManager.findFirstVisibleItemPosition();
                        bindStickyView(position, parent.getMeasuredWidth());
                    } else if (headerPositions.size() > 0) {
                        if (headerPositions.size() == 1) {
                            try {
                                bindStickyView((Integer) headerPositions.get(0),
                                        parent.getMeasuredWidth());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            int currentPos = getAbsolutePosition(i);
                            int index = headerPositions.lastIndexOf(currentPos);
                            if (index >= 1) {
                                bindStickyView((Integer) headerPositions.get(index - 1),
                                        parent.getMeasuredWidth());
                            }
                        }
                    }

                    // A header inside the copy's height pushes it up; for example, height 48 and
                    // top 20 shift it by 28, so its bottom meets the header.
                    if ((childView.getTop() > 0) && (childView.getTop() <= stickyHeight)) {
                        stickyTranslationY = stickyHeight - childView.getTop();
                    } else {
                        stickyTranslationY = 0;

                        // Otherwise the second visible sticky view may do the pushing; for
                        // example, a top of 30 with height 48 shifts the copy by 18.
                        View section = findPushingHeader(parent);
                        if (section != null && section.getTop() <= stickyHeight) {
                            stickyTranslationY = stickyHeight - section.getTop();
                        }
                    }
                    drawSticky(c);
                    break;
                }
            }
        }
        // With no sticky child found, the translation is reset and the current binding is drawn
        // again unless the end check rebinds. The end check holds, for example, when a first
        // visible item at 40 plus 10 children equals 50 items.
        if (!hasStickyHeader) {
            stickyTranslationY = 0;
            // When first visible position plus child count is the item count, the last recorded header is
            // bound.
            if (this.layoutManager.findFirstVisibleItemPosition() + parent.getChildCount()
                    == parent.getAdapter().getItemCount()) {
                if (headerPositions.size() > 0) {
                    bindStickyView((Integer) headerPositions.get(headerPositions.size() - 1),
                            parent.getMeasuredWidth());
                }
            }
            drawSticky(c);
        }
    }

    private void recordHeaderPosition(int position) {
        // The contains check keeps one entry per position, so revisiting a header does not move it
        // in the history.
        int absolutePosition = getAbsolutePosition(position);
        if (!headerPositions.contains(absolutePosition)) {
            headerPositions.add(absolutePosition);
        }
    }

    private int getAbsolutePosition(int position) {
        return layoutManager.findFirstVisibleItemPosition() + position;
    }

    private void clearStickyIfFirst() {
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            headerPositions.clear();
        }
    }

    private void bindStickyView(int position, int width) {
        // Repeated frames on one header do no binding work, and nothing happens before
        // createStickyView has made the holder.
        if (currentHeaderPosition == position || stickyViewHolder == null)
            return;
        currentHeaderPosition = position;
        adapter.onBindViewHolder(stickyViewHolder, position);
        layoutStickyView(width);
        // Height comes from the view's current layout bounds, which layoutStickyView sets at the
        // origin.
        stickyHeight = stickyViewHolder.itemView.getBottom() - stickyViewHolder.itemView.getTop();
    }

    private void drawSticky(Canvas c) {

        if (stickyView == null || stickyHidden)
            return;

        int contactPoint = stickyTranslationY;
        int saveCount = c.save();
        // The negative translation moves the copy up by stickyTranslationY pixels; restoring the
        // saved count undoes it for later drawing.
        c.translate(0, -contactPoint);
        stickyView.draw(c);
        c.restoreToCount(saveCount);
    }

    private View findPushingHeader(RecyclerView parent) {
        int res = 0;
        View firstStick = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);

            if (callback.isStickyView(child)) {
                res++;

                // This is overwritten on each match, so the second sticky view is returned, or
                // null when fewer than two are visible.
                firstStick = child;

                if (res == 2) {
                    break;
                }
            }
        }
        return res >= 2 ? firstStick : null;
    }

    private void layoutStickyView(int width) {
        // Skips the work unless the view has requested layout, keeping the previous measurement.
        if (stickyView == null || !stickyView.isLayoutRequested()) {
            return;
        }

        int wMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int hMeasureSpec;
        ViewGroup.LayoutParams lp = stickyView.getLayoutParams();
        // A fixed positive height is used exactly. MATCH_PARENT and WRAP_CONTENT are negative
        // constants, so they fall to an unbounded measure and the view takes its content height.
        if (lp != null && lp.height > 0) {
            hMeasureSpec = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY);
        }
        else {
            hMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }

        stickyView.measure(wMeasureSpec, hMeasureSpec);
        stickyView.layout(0, 0, stickyView.getMeasuredWidth(), stickyView.getMeasuredHeight());
    }

    private void createStickyView(RecyclerView parent) {
        if(adapter != null ) {
            return;
        }

        adapter = parent.getAdapter();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Callers make a new decoration on each refresh; one off the list stops listening.
                for (int i = 0; i < parent.getItemDecorationCount(); i++) {
                    if (parent.getItemDecorationAt(i) == StickyHeaderDecoration.this) {
                        // Positions may have shifted, so both the binding and the header history
                        // are dropped.
                        currentHeaderPosition = -1;
                        headerPositions.clear();
                        return;
                    }
                }
                adapter.unregisterAdapterDataObserver(this);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Content changed in place, so only the binding is redone; recorded positions stay
                // valid.
                currentHeaderPosition = -1;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Inserts, removals and moves shift positions, so they reset like a full change.
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                onChanged();
            }
        });
        stickyViewHolder = adapter.onCreateViewHolder(parent, callback.getLayoutId());
        stickyView = stickyViewHolder.itemView;
    }

    private int findHeaderPosition(int from, RecyclerView parent) {
        int res = -1;
        if (parent.getAdapter() == null) {
            return res;
        }

        // Walks down from the given position to 0. A starting position of -1, as when nothing is
        // visible, returns -1 without checking any item.
        for (int i = from; i >= 0; i--) {
            final int type = parent.getAdapter().getItemViewType(i);
            if (callback.getLayoutId() == type) {
                res = i;
                break;
            }
        }
        return res;
    }

}
