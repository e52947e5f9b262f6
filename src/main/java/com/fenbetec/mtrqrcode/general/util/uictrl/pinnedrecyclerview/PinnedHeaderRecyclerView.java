package com.fenbetec.mtrqrcode.general.util.uictrl.pinnedrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import section.BaseSectionAdapter;

/**
 * A RecyclerView over a section adapter (title rows and content rows) that keeps the title of the
 * section at the top pinned while its rows scroll under it; the next title pushes it up.
 */
public class PinnedHeaderRecyclerView extends RecyclerView {

    private ViewHolder pinnedHolder;
    private int pinnedPosition = NO_POSITION;

    public PinnedHeaderRecyclerView(@NonNull Context context) {
        super(context);
    }

    public PinnedHeaderRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!(getAdapter() instanceof BaseSectionAdapter) || !(getLayoutManager() instanceof LinearLayoutManager))
            return;
        BaseSectionAdapter adapter = (BaseSectionAdapter) getAdapter();
        int first = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        int titlePosition = first;
        while (titlePosition >= 0 && !adapter.isTitleItem(titlePosition))
            titlePosition--;
        if (titlePosition < 0)
            return;
        if (pinnedHolder == null || titlePosition != pinnedPosition
                || pinnedHolder.getItemViewType() != adapter.getItemViewType(titlePosition)) {
            pinnedHolder = adapter.createViewHolder(this, adapter.getItemViewType(titlePosition));
            adapter.bindViewHolder(pinnedHolder, titlePosition);
            pinnedPosition = titlePosition;
            View header = pinnedHolder.itemView;
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            header.measure(widthSpec, heightSpec);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        View header = pinnedHolder.itemView;
        int offset = 0;
        View next = getLayoutManager().findViewByPosition(first + 1);
        if (next != null && adapter.isTitleItem(first + 1) && next.getTop() < header.getHeight())
            offset = next.getTop() - header.getHeight();
        int save = canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        header.draw(canvas);
        canvas.restoreToCount(save);
    }
}
