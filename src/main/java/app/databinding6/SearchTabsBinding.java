/*
 * Abstract binding for a search screen that places a header, a SearchBox, a TabLayout, a title and
 * a ViewPager inside a FrameLayout container. It keeps references to those seven views, handed in
 * by a subclass constructor, and to two variable fields: a StringStateViewModel in mPagerViewModel
 * and a TransitFilterPagerAdapter in mViewModel.
 */
package app.databinding6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.transit.eta.TransitFilterPagerAdapter;
import app.minolix.StringStateViewModel;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.v3.common.widget.SearchBox;

public abstract class SearchTabsBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final SearchBox searchBox;

    @NonNull
    public final LinearLayout tabsContainer;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ViewPager viewPager;

    protected StringStateViewModel mPagerViewModel;

    /**
     * Typed as TransitFilterPagerAdapter; this class declares no setter, so only a subclass can
     * assign it.
     */
    protected TransitFilterPagerAdapter mViewModel;

    protected SearchTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                FrameLayout container, LinearLayout header, SearchBox searchBox,
                                LinearLayout tabsContainer, TabLayout tabLayout, TextView titleText,
                                ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.header = header;
        this.searchBox = searchBox;
        this.tabsContainer = tabsContainer;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }
}
