/*
 * Provides data-binding adapters for ViewPager. Two attributes map straight to setters,
 * currentPage supports two-way binding, and one adapter merges the optional page callbacks into a
 * single OnPageChangeListener. That listener is kept on the view through ListenerUtil so that a
 * rebind swaps it instead of adding another. The inverse listener fires from onPageSelected, after
 * which data binding reads the new page through getCurrentPage.
 */
package com.fenbetec.mtrmobile.indexDisplay;

import androidx.databinding.BindingAdapter;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.ListenerUtil;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.fenbetec.mtrmobile.R;

@BindingMethods({
        @BindingMethod(type = ViewPager.class, attribute = "offscreenPageLimit", method = "setOffscreenPageLimit"),
        @BindingMethod(type = ViewPager.class, attribute = "adapter", method = "setAdapter")
})
public final class ViewPagerBindingAdapter {
    private ViewPagerBindingAdapter() {
        // The class holds only static adapters; the throwing constructor blocks instances.
        throw new UnsupportedOperationException();
    }

    /* Page state */
    @InverseBindingAdapter(attribute = "currentPage", event = "currentPageAttrChanged")
    public static int getCurrentPage(@NonNull ViewPager viewPager) {
        // Data binding reads this after currentPageAttrChanged fires.
        return viewPager.getCurrentItem();
    }

    @BindingAdapter("currentPage")
    public static void setCurrentPage(@NonNull ViewPager viewPager, @Nullable Integer currentPage) {
        // Skipping null and the page already shown keeps a value echoed back through two-way
        // binding from calling setCurrentItem again.
        if (currentPage != null && viewPager.getCurrentItem() != currentPage) {
            viewPager.setCurrentItem(currentPage);
        }
    }

    /**
     * Sets the listener functions for the pager
     */
    @BindingAdapter(value = {"onPageScrolled", "onPageSelected", "onPageScrollStateChanged",
            "currentPageAttrChanged"}, requireAll = false)
    public static void onSetAdapter(@NonNull ViewPager viewPager, OnPageScrolled scrolled, OnPageSelected selected,
                                    OnPageScrollStateChanged scrollStateChanged, InverseBindingListener currentPageAttrChanged) {

        // Create a new page change listener
        ViewPager.OnPageChangeListener newListener;

        // With requireAll false, any attribute left unset arrives as null. When all are null no
        // listener is made, but an earlier one is still removed below.
        if (scrolled == null && selected == null && scrollStateChanged == null && currentPageAttrChanged == null) {
            newListener = null;
        } else {
            newListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Each callback checks its own reference because any subset may be bound.
                    if (scrolled != null) {
                        scrolled.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    if (selected != null) {
                        selected.onPageSelected(position);
                    }

                    // The user's selection callback runs before two-way binding is told the page
                    // changed.
                    if (currentPageAttrChanged != null) {
                        currentPageAttrChanged.onChange();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (scrollStateChanged != null) {
                        scrollStateChanged.onPageScrollStateChanged(state);
                    }
                }
            };
        }

        // trackListener stores the new listener under a view tag id and returns the one stored
        // before, so a rebind replaces the listener rather than adding another.
        ViewPager.OnPageChangeListener oldListener = ListenerUtil.trackListener(viewPager, newListener, R.id.databinding_viewpager_page_change_listener);

        if (oldListener != null) {
            viewPager.removeOnPageChangeListener(oldListener);
        }

        if (newListener != null) {
            viewPager.addOnPageChangeListener(newListener);
        }
    }

    // Single-method interfaces let layout expressions bind lambdas or method references to each
    // callback separately.
    public interface OnPageScrolled {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    }

    public interface OnPageSelected {
        void onPageSelected(int position);
    }

    public interface OnPageScrollStateChanged {
        void onPageScrollStateChanged(int state);
    }
}
