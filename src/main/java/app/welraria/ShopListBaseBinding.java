/*
 * Declares the abstract data-binding base for a shop list screen. It holds non-null references to
 * the action bar, labels, pager, background image, scroll view, filter row, shadow container,
 * divider, tabs and list. Each reference is received once through the constructor and fixed from
 * then on.
 */
package app.welraria;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

public abstract class ShopListBaseBinding extends ViewDataBinding {

    @NonNull
    public final MTRActionBar actionBar;
    @NonNull
    public final TextView categoryLabel;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final NestedScrollView contentScrollView;
    @NonNull
    public final LinearLayout filterLayout;
    @NonNull
    public final ShadowLayout shadowLayout;
    @NonNull
    public final TextView titleLabel;
    @NonNull
    public final View divider;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Page index storage for subclasses. The abstract setter below is the entry point for changing
     * it, and how a change reaches the views depends on the implementing class.
     */
    protected int selectedIndex;
    public abstract void setPageIndex(int selectedIndex);

    /**
     * Passes the component, root and observed-field count to ViewDataBinding, then stores each
     * view. Callers must supply views from the matching layout, because the fields are final and
     * cannot be rebound later.
     */
    protected ShopListBaseBinding(Object component, View root, int localFieldCount, MTRActionBar actionBar, TextView categoryLabel, ViewPager2 viewPager, ImageView backgroundImage, NestedScrollView contentScrollView, LinearLayout filterLayout, ShadowLayout shadowLayout, TextView titleLabel, View divider, TabLayout tabLayout, RecyclerView recyclerView) {
        super(component, root, localFieldCount);
        this.actionBar = actionBar;
        this.categoryLabel = categoryLabel;
        this.viewPager = viewPager;
        this.backgroundImage = backgroundImage;
        this.contentScrollView = contentScrollView;
        this.filterLayout = filterLayout;
        this.shadowLayout = shadowLayout;
        this.titleLabel = titleLabel;
        this.divider = divider;
        this.tabLayout = tabLayout;
        this.recyclerView = recyclerView;
    }
}
