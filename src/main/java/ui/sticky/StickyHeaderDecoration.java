/*
 * Draws a pinned header over a RecyclerView that uses a LinearLayoutManager. On each onDrawOver it
 * finds the first visible sticky child through the StickyCallback and records its adapter
 * position. It then binds one detached view holder, built from the adapter with the callback's
 * layout id, to the position the header should show. Finally it draws that holder shifted up so
 * the next sticky row appears to push it away. In next-bus mode it instead walks back from the
 * first visible item to a row whose view type equals the layout id. An adapter observer resets the
 * bound position and the recorded positions when the data changes.
 */
package ui.sticky;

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

    /**
     * Passing this value to the String constructor selects MinoLixStickyCallback and the
     * view-type header lookup.
     */
    public static String nextBusType = "SPE_TYPE_NEXT_BUS";

    private Paint paint;
    /**
     * Refreshed at the start of every onDrawOver. toAdapterPosition and clearStickyPositionsIfTop
     * read it, so they must only run after that assignment.
     */
    private LinearLayoutManager layoutManager;

    /**
     * The header holder's itemView. It is drawn straight onto the canvas and is never attached to
     * the RecyclerView.
     */
    private View stickyView;
    /**
     * When true, drawStickyHeader draws nothing. It is set from the first sticky child in the
     * scanning mode only, so next-bus mode keeps its last value, initially false.
     */
    private boolean isHeader = false;
    private int headerHeight;
    /**
     * How many pixels the header is moved up when drawn. It is 0 when no following sticky row
     * overlaps it.
     */
    private int stickyOffset;
    private boolean hasStickyChild;

    /**
     * Adapter positions of the sticky rows seen so far, in the order they were found. The list is
     * cleared when the first visible item is position 0 or the adapter's items change structurally.
     */
    private List<Integer> stickyPositions = new ArrayList<>(); //所有sticky Header的位置集合
    private StickyCallback callback;

    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private RecyclerView.ViewHolder headerHolder;
    /**
     * -1 means nothing is bound. bindStickyHeader skips rebinding the same position, and the data
     * observer sets it back to -1 to force a rebind.
     */
    private int boundPosition = -1;
    private String stickyType = "";

    public StickyHeaderDecoration() {
        this.callback = new DefaultStickyCallback();
        initPaint();
    }

    /**
     * Objects.equals lets a null type fall through to the default callback. Only the next-bus type
     * switches to view-type lookup.
     */
    public StickyHeaderDecoration(String type) {
        if (Objects.equals(type, nextBusType)) {
            this.callback = new MinoLixStickyCallback();
            stickyType = nextBusType;
        } else {
            this.callback = new DefaultStickyCallback();
        }
        initPaint();
    }

    /**
     * With a caller-supplied callback, stickyType stays empty, so the child-scanning mode is used.
     */
    public StickyHeaderDecoration(StickyCallback callback) {
        this.callback = callback;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * 绑定最终显示的position
     *
     * @param position The position of adapter
     * @param width The width of recyclerView
     */
    private void bindStickyHeader(int position, int width) {
        // Skips rebinding the same position. It also does nothing before ensureHeaderView has
        // created the holder.
        if (boundPosition == position)
            return;
        if (headerHolder == null)
            return;
        boundPosition = position;
        // Binds the adapter's data for that position into the detached holder. The height is read
        // only after layoutHeader has measured and laid it out.
        adapter.onBindViewHolder(headerHolder, position);
        layoutHeader(width);
        headerHeight = headerHolder.itemView.getBottom() - headerHolder.itemView.getTop();
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        // no data show no header
        if (parent.getAdapter() == null || parent.getAdapter().getItemCount() <= 0)
            return;

        // The cast requires a LinearLayoutManager; any other layout manager throws
        // ClassCastException here.
        layoutManager = (LinearLayoutManager) parent.getLayoutManager();

        //step 1: reset stick child count
        hasStickyChild = false;

        clearStickyPositionsIfTop();

        if (!Objects.equals(stickyType, nextBusType)) {

            int childCount = parent.getChildCount();

            // Stops at the first sticky child, so only the topmost visible sticky row drives the
            // header in each frame.
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);

                if (callback.isStickyView(view)) {
                    hasStickyChild = true;
                    isHeader = callback.isHeaderView(view);
                    ensureHeaderView(parent);
                    recordStickyPosition(i);

                    // step 3-1: reset header view
                    if (view.getTop() <= 0) {
                        bindStickyHeader(layoutManager.findFirstVisibleItemPosition(), parent.getMeasuredWidth());
                    } else if (stickyPositions.size() > 0) {
                        if (stickyPositions.size() == 1) {
                            //只有一个置顶
                            try {
                                bindStickyHeader(stickyPositions.get(0), parent.getMeasuredWidth());
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            //有多个置顶
                            int beforePosition = toAdapterPosition(i);
                            int currentIndex = stickyPositions.lastIndexOf(beforePosition);
                            if (currentIndex >= 1) {
                                int realPosition = stickyPositions.get(currentIndex - 1);

                                bindStickyHeader(realPosition, parent.getMeasuredWidth());
                            }
                        }
                    }

                    // step 3-2: automatic scroll effect

                    //计算第一个sticky offset
                    if ((view.getTop() > 0) && (view.getTop() <= headerHeight)) {
                        stickyOffset = headerHeight - view.getTop();
                    } else {
                        stickyOffset = 0;
                        //计算下一个sticky的offset

                        View nextSticky = findNextHeaderView(parent);
                        if (nextSticky != null){
                            if (nextSticky.getTop() <= headerHeight) {
                                stickyOffset = headerHeight - nextSticky.getTop();
                            }
                        }
                    }

                    // step 4: draw work
                    drawStickyHeader(canvas);

                    break;
                }
            }

        } else {
            // Next-bus mode finds the header by view type. Nothing is drawn when no row at or
            // above the first visible item has that type.
            int headPosition = findHeaderPosition(layoutManager.findFirstVisibleItemPosition(), parent);
            if (headPosition < 0)
                return;
            hasStickyChild = true;
            ensureHeaderView(parent);
            bindStickyHeader(headPosition, parent.getMeasuredWidth());
            drawStickyHeader(canvas);
        }


        // When no sticky row is visible, the offset is cleared. If the list end is visible, the
        // last recorded sticky position is bound: first visible 17 plus 3 children equals 20
        // items. The current binding is then drawn.
        if (!hasStickyChild) {
            stickyOffset = 0;
            if (((layoutManager.findFirstVisibleItemPosition() + parent.getChildCount()) == parent.getAdapter().getItemCount())
                    && stickyPositions.size() > 0) {
                bindStickyHeader(stickyPositions.get(stickyPositions.size() - 1), parent.getMeasuredWidth());
            }
            drawStickyHeader(canvas);
        }
    }

    /**
     * 根据header找到对应显示的position
     */
    private int findHeaderPosition(int startPosition, RecyclerView parent){
        // Walks from startPosition down to 0, so the cost grows with the distance to the header. A
        // start of -1 returns -1 at once.
        if(parent.getAdapter() == null) return -1;
        int pos = startPosition;
        while (pos >= 0) {
            int viewType = parent.getAdapter().getItemViewType(pos);
            if (callback.getLayoutId() == viewType) {
                return pos;
            }
            pos--;
        }
        return -1;
    }

    /**
     * return the second sticky position view
     * @param parent
     * @return
     */
    private View findNextHeaderView(RecyclerView parent) {
        // Counts sticky children in layout order and returns the second one, or null when fewer
        // than two are visible.
        final int childCount = parent.getChildCount();
        View view = null;
        int headCount = 0;
        for(int i = 0 ; i < childCount; i++) {
            View temp = parent.getChildAt(i);
            if (callback.isStickyView(temp)) {
                view = temp;
                headCount++;
            }
            if(headCount == 2) {
                break;
            }
        }

        if(headCount >= 2) {
            return view;
        } else {
            return null;
        }
    }

    /**
     * 将屏幕可见的第一个item的position转换为带上Header一起的position，之后判断是否有置顶item
     */
    private int toAdapterPosition(int childPosition) {
        // Assumes child order matches adapter order from the first visible item: first visible 5
        // and child index 2 give 7.
        return layoutManager.findFirstVisibleItemPosition() + childPosition;
    }

    private void recordStickyPosition(int position) {
        // step 2: record sticky position mapping
        int adapterPosition = toAdapterPosition(position);

        // contains keeps the list free of duplicates. Entries stay in discovery order, not sorted
        // order.
        if (!stickyPositions.contains(adapterPosition)) {
            stickyPositions.add(adapterPosition);
        }
    }

    /**
     * step 1: clear cache when scroll to top
     */
    private void clearStickyPositionsIfTop() {
        // At the top of the list, the recorded positions are dropped so they are rebuilt from the
        // rows now visible.
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            stickyPositions.clear();
        }
    }

    private void layoutHeader(int width) {
        // Measures only when a layout was requested. The width is forced to the list's width; the
        // height is exact when a positive height is set, and unconstrained otherwise.
        if (stickyView != null && stickyView.isLayoutRequested()) {
            int widhtSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            ViewGroup.LayoutParams lp = stickyView.getLayoutParams();
            int heightSpec;
            if (lp != null && lp.height > 0) {
                heightSpec = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY);
            } else {
                heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            }
            stickyView.measure(widhtSpec, heightSpec);
            stickyView.layout(0, 0, stickyView.getMeasuredWidth(), stickyView.getMeasuredHeight());
        }
    }

    private void drawStickyHeader(Canvas canvas) {
        if (stickyView != null && !isHeader) {
            // Save and restore keep the translation from affecting anything drawn on the canvas
            // afterwards.
            int count = canvas.save();
            canvas.translate(0, -stickyOffset);
            stickyView.draw(canvas);
            canvas.restoreToCount(count);
        }
    }

    private void ensureHeaderView(RecyclerView parent) {
        // Runs once per decoration: the holder and observer stay tied to the first adapter seen.
        if (adapter != null) {
            return;
        }
        adapter = parent.getAdapter();
        // onItemRangeChanged only forces a rebind. Inserts, removes and moves go through
        // onChanged, which also clears the recorded positions.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Callers make a new decoration on each refresh; one off the list stops listening.
                for (int i = 0; i < parent.getItemDecorationCount(); i++) {
                    // Compared by identity. If this decoration is no longer attached to the list,
                    // the observer unregisters itself instead of resetting state.
                    if (parent.getItemDecorationAt(i) == StickyHeaderDecoration.this) {
                        boundPosition = -1;
                        stickyPositions.clear();
                        return;
                    }
                }
                adapter.unregisterAdapterDataObserver(this);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                boundPosition = -1;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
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
        // Uses the callback's layout id as the view type, so the adapter's onCreateViewHolder must
        // accept that value.
        headerHolder = adapter.onCreateViewHolder(parent, callback.getLayoutId());
        stickyView = headerHolder.itemView;
    }
}
