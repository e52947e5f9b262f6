package ui.sticky;

import android.view.View;

/**
 * Lets StickyHeaderDecoration decide which child views pin at the top, and which layout to inflate
 * for the pinned copy.
 */
public interface StickyCallback {

    /**
     * do for your RecyclerView
     *
     * @return your adapter is sticky header view layout id
     */
    int getLayoutId();

    /**
     * is the header view
     *
     * @param view your adapter views
     * @return is should be used for sticky header view
     */
    boolean isStickyView(View view);

    /**
     * is the header view
     *
     * @param view your adapter views
     * @return is should be used for list header view
     */
    boolean isHeaderView(View view);

}
