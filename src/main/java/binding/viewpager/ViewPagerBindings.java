/*
 * Data binding helpers for two-way binding of a ViewPager's current page. setPage writes the bound
 * value to the pager, currentPageOf reads it back, and bindPageListener installs the change
 * listener that tells data binding when the user selects a page. The three listener interfaces
 * have no methods.
 */
package binding.viewpager;

import androidx.databinding.InverseBindingListener;
import androidx.viewpager.widget.ViewPager;

import com.fenbetec.mtrmobile.R;

import androidx.databinding.adapters.ListenerUtil;

public abstract class ViewPagerBindings {

    public static void setPage(ViewPager view, Integer page) {
        // The Integer is unboxed for the comparison. Skipping a page that is already current
        // avoids a needless page selection that would report a change back through the inverse
        // listener.
        if (page != null && view.getCurrentItem() != page) {
            view.setCurrentItem(page);
        }
    }

    public static int currentPageOf(ViewPager view) {
        return view.getCurrentItem();
    }

    public static void bindPageListener(ViewPager view, PageScrollListener pageScrollListener, PageSelectListener pageSelectListener, PageStateListener pageStateListener, InverseBindingListener listener) {
        ViewPager.OnPageChangeListener newListener;
        // With all four listeners null, the previously tracked listener is removed and none is
        // added.
        if (pageScrollListener == null && pageSelectListener == null && pageStateListener == null && listener == null) {
            newListener = null;
        } else {
            newListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    if (listener != null) {
                        listener.onChange();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            };
        }
        // swap the listener tracked on the view for the new one
        ViewPager.OnPageChangeListener oldListener = ListenerUtil.trackListener(view, newListener, R.id.databinding_viewpager_page_change_listener);
        // Removing the listener returned by trackListener keeps repeated bindings on the same view
        // from piling up listeners.
        if (oldListener != null) {
            view.removeOnPageChangeListener(oldListener);
        }
        if (newListener != null) {
            view.addOnPageChangeListener(newListener);
        }
    }

    public interface PageScrollListener {
    }

    public interface PageSelectListener {
    }

    public interface PageStateListener {
    }
}
