/*
 * Base binding for a tabbed page made of an app bar, a tab layout and an observing view pager
 * inside a container layout. It exposes those views as public fields and holds two bindable
 * values, a pager adapter and a promotion view model, which subclasses set and bind to the views.
 * Only setAdapter is declared here; no view model setter is declared at this level.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TabbedAppBarBinding extends ViewDataBinding {
    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabs;
    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSObserveTabChangeViewPager viewPager;
    /**
     * Null until a subclass's setAdapter stores one.
     */
    @Bindable
    protected app.search.binding.HomeTabPagerAdapter mAdapter;
    /**
     * Null until the concrete binding's view model setter stores one.
     */
    @Bindable
    protected app.lifestyle.viewmodel2.PromotionViewModel mViewModel;

    /**
     * Receives views a subclass has already located, in the fixed order appBar, container, tabs,
     * viewPager.
     */
    protected TabbedAppBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar
        , android.widget.LinearLayout container
        , com.google.android.material.tabs.TabLayout tabs
        , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSObserveTabChangeViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.container = container;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }
    public abstract void setAdapter(@Nullable app.search.binding.HomeTabPagerAdapter Adapter);
}
