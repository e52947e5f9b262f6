// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): a working adapter, written from its callers.
package com.chad.library.adapter.base.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

/** Turns a tap on a row of a BaseQuickAdapter list into onItemClick with the data position. */
public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {
    public static String TAG = "SimpleClickListener";
    private GestureDetector detector;

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (detector == null) detector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onSingleTapUp(MotionEvent ev) {
                View child = rv.findChildViewUnder(ev.getX(), ev.getY());
                if (child == null || !(rv.getAdapter() instanceof BaseQuickAdapter<?, ?> adapter)) return false;
                int position = rv.getChildAdapterPosition(child) - adapter.getHeaderLayoutCount();
                if (position < 0 || position >= adapter.getData().size()) return false;
                onItemClick(adapter, child, position);
                return true;
            }
        });
        detector.onTouchEvent(e);
        return false;
    }

    @Override public void onTouchEvent(RecyclerView rv, MotionEvent e) { if (detector != null) detector.onTouchEvent(e); }
    @Override public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
}
