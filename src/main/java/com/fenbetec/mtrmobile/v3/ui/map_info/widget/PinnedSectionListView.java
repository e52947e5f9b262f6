package com.fenbetec.mtrmobile.v3.ui.map_info.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * List view that keeps the section header of the rows on screen pinned to its top edge while the
 * list scrolls. The adapter tells which rows are headers through one of the two callbacks; the
 * next header pushes the pinned one up as it arrives. A thin shadow is drawn below the pinned
 * header unless turned off.
 */
public class PinnedSectionListView extends ListView {

    /** Adapter callback: whether the row at position is a section header. */
    public interface PinnedSectionCallback {
        boolean isPinned(int position);
    }

    /** Adapter callback under the other name some adapters implement. */
    public interface PinnedSectionAdapter {
        boolean isHeaderPinned(int position);
    }

    private static final int SHADOW_HEIGHT_DP = 4;

    private OnScrollListener delegateScrollListener;
    private View pinnedView;
    private int pinnedPosition = -1;
    private int pinnedOffset;
    private boolean shadowVisible = true;
    private final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{Color.argb(0x40, 0, 0, 0), Color.TRANSPARENT});
    private final int shadowHeight;

    public PinnedSectionListView(Context context) {
        this(context, null);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shadowHeight = (int) (SHADOW_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (delegateScrollListener != null) {
                    delegateScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (delegateScrollListener != null) {
                    delegateScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                updatePinnedView(firstVisibleItem, visibleItemCount);
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        delegateScrollListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        clearPinnedView();
        super.setAdapter(adapter);
    }

    public void setShadowVisible(boolean visible) {
        shadowVisible = visible;
        invalidate();
    }

    private Adapter sectionAdapter() {
        Adapter adapter = getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter;
    }

    /** Positions here are those of the wrapped adapter, without the list's header views. */
    private boolean isSection(Adapter adapter, int position) {
        if (position < 0 || position >= adapter.getCount()) return false;
        if (adapter instanceof PinnedSectionCallback) {
            return ((PinnedSectionCallback) adapter).isPinned(position);
        }
        if (adapter instanceof PinnedSectionAdapter) {
            return ((PinnedSectionAdapter) adapter).isHeaderPinned(position);
        }
        return false;
    }

    private void updatePinnedView(int firstVisibleItem, int visibleItemCount) {
        Adapter adapter = sectionAdapter();
        if (adapter == null || visibleItemCount == 0) {
            clearPinnedView();
            return;
        }
        int first = firstVisibleItem - getHeaderViewsCount();
        // The header at the top row needs no copy while its own row is still fully in place.
        View firstChild = getChildAt(0);
        if (first < 0 || (isSection(adapter, first) && firstChild != null && firstChild.getTop() >= getPaddingTop())) {
            clearPinnedView();
            return;
        }
        int section = first;
        while (section >= 0 && !isSection(adapter, section)) {
            section--;
        }
        if (section < 0) {
            clearPinnedView();
            return;
        }
        if (section != pinnedPosition || pinnedView == null) {
            pinnedView = adapter.getView(section, section == pinnedPosition ? pinnedView : null, this);
            pinnedPosition = section;
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            pinnedView.measure(widthSpec, heightSpec);
            pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
        }
        // The next visible header pushes the pinned one up as it reaches it.
        pinnedOffset = 0;
        int pinnedHeight = pinnedView.getMeasuredHeight();
        for (int i = 1; i < visibleItemCount; i++) {
            if (isSection(adapter, first + i)) {
                View next = getChildAt(i);
                if (next != null && next.getTop() < pinnedHeight + getPaddingTop()) {
                    pinnedOffset = next.getTop() - pinnedHeight - getPaddingTop();
                }
                break;
            }
        }
        invalidate();
    }

    private void clearPinnedView() {
        if (pinnedView != null) {
            pinnedView = null;
            pinnedPosition = -1;
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedView == null) return;
        int save = canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
        pinnedView.draw(canvas);
        if (shadowVisible && pinnedOffset == 0) {
            shadow.setBounds(0, pinnedView.getMeasuredHeight(), pinnedView.getMeasuredWidth(),
                    pinnedView.getMeasuredHeight() + shadowHeight);
            shadow.draw(canvas);
        }
        canvas.restoreToCount(save);
    }
}
