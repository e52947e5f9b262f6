package views;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Keeps a banner pager's page position told: attach registers a page callback that sets the
 * pager's content description to "page / count" on each page change, so that the position the
 * indicator dots show is read out too.
 */
public class PagerIndicatorHelper {

    private final ViewPager2 pager;

    public PagerIndicatorHelper(ViewPager2 pager) {
        this.pager = pager;
    }

    public void attach() {
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                describe(position);
            }
        });
        describe(pager.getCurrentItem());
    }

    private void describe(int position) {
        RecyclerView.Adapter<?> adapter = pager.getAdapter();
        int count = adapter != null ? adapter.getItemCount() : 0;
        if (count > 0) {
            pager.setContentDescription((position + 1) + " / " + count);
        }
    }
}
