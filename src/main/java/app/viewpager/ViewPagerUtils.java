/*
 * Provides data-binding helpers for a ViewPager. One helper installs a single combined page-change
 * listener built from up to four optional callbacks, and the others set and read the current page.
 * The combined listener is kept in a view tag, so each later call removes the previous one before
 * adding its replacement. This leaves at most one listener installed through this helper on the
 * pager.
 */
package app.viewpager;

import androidx.databinding.InverseBindingListener;
import androidx.viewpager.widget.ViewPager;

import com.fenbetec.mtrmobile.R;

public final class ViewPagerUtils {

    public interface OnPageScrolledListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    }

    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }

    public interface OnPageScrollStateChangedListener {
        void onPageScrollStateChanged(int state);
    }

    public static void setPageChangeListeners(ViewPager viewPager,
                                              final OnPageScrolledListener scrolledListener,
                                              final OnPageSelectedListener selectedListener,
                                              final OnPageScrollStateChangedListener stateListener,
                                              final InverseBindingListener changeListener) {
        ViewPager.OnPageChangeListener newListener;
        // When every callback is null, no listener is built and the call only removes the one
        // installed before.
        if (scrolledListener == null && selectedListener == null && stateListener == null && changeListener == null) {
            newListener = null;
        } else {
            newListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (scrolledListener != null) {
                        scrolledListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    if (selectedListener != null) {
                        selectedListener.onPageSelected(position);
                    }
                    // changeListener fires only on page selection, after selectedListener, so a
                    // two-way binding is told of a change once per selected page rather than on
                    // every scroll step.
                    if (changeListener != null) {
                        changeListener.onChange();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (stateListener != null) {
                        stateListener.onPageScrollStateChanged(state);
                    }
                }
            };
        }
        // Stores the new listener as a view tag and returns the one it replaces
        final ViewPager.OnPageChangeListener oldListener = androidx.databinding.adapters.ListenerUtil.trackListener(viewPager,
                newListener, R.id.databinding_viewpager_page_change_listener);
        // Removing the old listener before adding the new one stops repeated binding from stacking
        // listeners that would each fire.
        if (oldListener != null) {
            viewPager.removeOnPageChangeListener(oldListener);
        }
        if (newListener != null) {
            viewPager.addOnPageChangeListener(newListener);
        }
    }

    public static void setCurrentPage(ViewPager viewPager, Integer page) {
        // Skips a null page and the page already shown, so writing back a value the binding just
        // read causes no extra page change.
        if (page != null && viewPager.getCurrentItem() != page) {
            viewPager.setCurrentItem(page);
        }
    }

    /**
     * This is the read side of the two-way binding and pairs with changeListener, which signals
     * when to read it again.
     */
    public static int getCurrentPage(ViewPager viewPager) {
        return viewPager.getCurrentItem();
    }
}
