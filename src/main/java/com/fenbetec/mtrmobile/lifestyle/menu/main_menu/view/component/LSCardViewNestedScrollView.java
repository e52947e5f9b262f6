package com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.swiperefresh.SwipeRefreshLayout;

/**
 * Scroll view that records its last height spec and shares nested scrolls with an inner
 * RecyclerView and an optional LSMembershipTopBar sibling.
 */
public class LSCardViewNestedScrollView extends NestedScrollView {
    private int lastHeightMeasure = 0;
    private LSMembershipTopBar topBar;

    public LSCardViewNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public LSCardViewNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LSCardViewNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Spec size is stored whatever its mode; LSCardViewContainer reads it to size MATCH_PARENT
        // cards.
        lastHeightMeasure = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public int getLastHeightMeasure() {
        return lastHeightMeasure;
    }

    // Scroll this view first when the list is at its top, or when scrolling down
    // while there is no membership top bar or it is collapsed
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
         if (target instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) target;
            // Check if our RecyclerView is trying to scroll up or down
            if (dy < 0 && isFirstItemAtTop(recyclerView) && !isAtTop(this)) {
                this.scrollBy(0, dy);
                consumed[1] = dy; // Consume the scroll event
            } else if (dy > 0 && (topBar == null || topBar.isCollapsed()) && !isAtBottom(this)) {
                int oldScrollY = getScrollY();
                this.scrollBy(0, dy);
                consumed[1] = getScrollY() - oldScrollY; // Consume the scroll event
                // Snaps the list back to its first position so that it starts from the top while
                // this view moves.
                if (!isFirstItemAtTop(recyclerView)) {
                    recyclerView.scrollToPosition(0);
                }
            } else {
                super.onNestedPreScroll(target, dx, dy, consumed, type);
            }
        } else {
            super.onNestedPreScroll(target, dx, dy, consumed, type);
        }
    }

    private static boolean isFirstItemAtTop(@NonNull RecyclerView recyclerView) {
        // Requires a LinearLayoutManager; a list with no layout manager counts as being at its
        // top.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            View firstView = layoutManager.findViewByPosition(0);
            if (firstView == null) {
                return layoutManager.findFirstVisibleItemPosition() == 0; // Ensure the first item is staying at top
            }
            return layoutManager.findFirstVisibleItemPosition() == 0 && firstView.getTop() == 0; // Ensure the first item is fully at the top
        }
        return true;
    }

    private static boolean isAtTop(@NonNull NestedScrollView nestedScrollView) {
        return !nestedScrollView.canScrollVertically(-1); // if not canScrollVertically(-1), it's at the top
    }

    private static boolean isAtBottom(@NonNull NestedScrollView nestedScrollView) {
        return !nestedScrollView.canScrollVertically(1); // if not canScrollVertically(1), it's at the bottom
    }

    // From API 29 on, the top padding is always reset to 0
    @Override
    public int getPaddingTop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Clears the stored top padding on every read, so on API 29 and above any top padding
            // set in XML or code is dropped.
            setPadding(getPaddingLeft(), 0, getPaddingRight(), getPaddingBottom());
            return 0;
        } else {
            return super.getPaddingTop();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        CoordinatorLayout layout;
        // Parent must be a CoordinatorLayout, or a SwipeRefreshLayout directly inside one; any
        // other parent fails the cast.
        if (getParent() instanceof SwipeRefreshLayout) {
            layout = (CoordinatorLayout) getParent().getParent();
        } else {
            layout = (CoordinatorLayout) getParent();
        }
        // Walking down from the last child, the lowest-index top bar wins; if there is none,
        // topBar stays null and downward scrolls are not gated.
        for (int i = (layout.getChildCount() - 1); i >= 0; i--) {
            View view = layout.getChildAt(i);
            if (view instanceof LSMembershipTopBar) {
                topBar = (LSMembershipTopBar) view;
            }
        }
    }
}
