/*
 * Base for fragment state pager adapters, with a static helper that attaches an adapter to a
 * ViewPager.
 */
package profile;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public abstract class FragmentPagerBase extends FragmentStatePagerAdapter {

    protected FragmentPagerBase() {
        super(null);
    }

    /**
     * Sets the adapter only when the pager doesn't already hold it, so rebinding the same adapter
     * doesn't reset the pager.
     */
    public static void bindPager(ViewPager view,
                                 FragmentPagerBase adapter,
                                 List<?> data) {

        if (view.getAdapter() != adapter) {
            view.setAdapter(adapter);
        }
    }
}
