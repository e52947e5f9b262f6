package com.fenbetec.mtrmobile.cardstack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A stack of cards. Collapsed, each card shows its top strip (overlapGap) over the card before
 * it. toggleItem/performItemClick expand one card: it moves to the top at full height and the
 * others follow below it, overlapped again. While a card is expanded, a vertical drag reports its
 * distance (downwards positive) to the slip-distance listener.
 */
public class CardStackView extends ViewGroup {

    public static final int ANIMATION_STATE_START = 0;
    public static final int ANIMATION_STATE_END = 1;

    public interface ItemExpendListener {
        void onItemExpend(boolean expend);
    }

    public interface ItemExpendSlipDistanceListener {
        void onSlipDistance(int distance);
    }

    private final List<CardStackViewHolder> holders = new ArrayList<>();
    private CardStackAdapter adapter;
    private ItemExpendListener itemExpendListener;
    private ItemExpendSlipDistanceListener slipDistanceListener;
    private int selectPosition = -1;
    private int overlapGap;
    private float downY;

    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardStackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        overlapGap = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(CardStackAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        refreshViews();
    }

    public void setItemExpendListener(ItemExpendListener listener) {
        this.itemExpendListener = listener;
    }

    public void setItemExpendSlipDistanceListener(ItemExpendSlipDistanceListener listener) {
        this.slipDistanceListener = listener;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @SuppressWarnings("unchecked")
    void refreshViews() {
        removeAllViews();
        holders.clear();
        selectPosition = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            CardStackViewHolder holder = adapter.onCreateView(this, adapter.getItemViewType(i));
            holder.mPosition = i;
            adapter.bindView(adapter.getItem(i), i, holder);
            holder.itemView.setOnClickListener(v -> performItemClick(holder));
            holders.add(holder);
            addView(holder.itemView);
        }
        requestLayout();
    }

    public void performItemClick(CardStackViewHolder holder) {
        toggleItem(holder.mPosition);
    }

    /** Expands the card at position, or collapses it when it is the expanded one. */
    public void toggleItem(int position) {
        if (position < 0 || position >= holders.size()) {
            return;
        }
        int previous = selectPosition;
        selectPosition = previous == position ? -1 : position;
        if (previous != -1) {
            CardStackViewHolder old = holders.get(previous);
            old.onAnimationStateChange(ANIMATION_STATE_START, false);
            old.onItemExpand(false);
            old.onAnimationStateChange(ANIMATION_STATE_END, false);
        }
        if (selectPosition != -1) {
            CardStackViewHolder current = holders.get(selectPosition);
            current.onAnimationStateChange(ANIMATION_STATE_START, true);
            current.onItemExpand(true);
            current.onAnimationStateChange(ANIMATION_STATE_END, true);
        }
        requestLayout();
        if (itemExpendListener != null) {
            itemExpendListener.onItemExpend(selectPosition != -1);
        }
    }

    /** Takes the holder's card (and its item) out of the stack; the stack collapses. */
    public void removeItem(CardStackViewHolder holder) {
        int index = holders.indexOf(holder);
        if (index < 0) {
            return;
        }
        if (selectPosition != -1) {
            holders.get(selectPosition).onItemExpand(false);
        }
        holders.remove(index);
        removeView(holder.itemView);
        if (adapter != null) {
            adapter.remove(index);
        }
        for (int i = 0; i < holders.size(); i++) {
            holders.get(i).mPosition = i;
        }
        selectPosition = -1;
        requestLayout();
        if (itemExpendListener != null) {
            itemExpendListener.onItemExpend(false);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && selectPosition != -1 && slipDistanceListener != null) {
            slipDistanceListener.onSlipDistance((int) (ev.getY() - downY));
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = getPaddingTop() + getPaddingBottom();
        int lastHeight = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidth, childHeight);
            lastHeight = i == selectPosition ? lastHeight : child.getMeasuredHeight();
            height += i == selectPosition ? child.getMeasuredHeight() : overlapGap;
        }
        if (lastHeight >= 0) {
            height += lastHeight - overlapGap;
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        int left = getPaddingLeft();
        if (selectPosition != -1 && selectPosition < getChildCount()) {
            View selected = getChildAt(selectPosition);
            selected.layout(left, top, left + selected.getMeasuredWidth(), top + selected.getMeasuredHeight());
            top += selected.getMeasuredHeight();
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (i == selectPosition) {
                continue;
            }
            View child = getChildAt(i);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += overlapGap;
        }
    }

    /** One card: its view and the position it stands at in the stack. */
    public abstract static class CardStackViewHolder {
        public final View itemView;
        int mPosition = -1;

        public CardStackViewHolder(View view) {
            this.itemView = view;
        }

        public Context getContext() {
            return itemView.getContext();
        }

        public int getAdapterPosition() {
            return mPosition;
        }

        public abstract void onItemExpand(boolean b);

        protected void onAnimationStateChange(int state, boolean willBeSelected) {
        }
    }

    /** The holder type cards extend. */
    public abstract static class ViewHolder extends CardStackViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
