/*
 * Gives typed access to an onboarding screen made of an app bar, a TabLayout and a ViewPager that
 * observes tab changes, and holds its view model and pager adapter. The subclass assigns both
 * through the abstract setters, while the three views are fixed at construction.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.conversion.EarnPointIntroPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSObserveTabChangeViewPager;
import com.fenbetec.mtrmobile.v3.ui.earn_point.viewModel.V3EarnPointOnboardIntroductionViewModel;

public abstract class EarnPointTabsBinding extends ViewDataBinding {
    @NonNull
    public final LSAppBar appBar;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final LSObserveTabChangeViewPager viewPager;
    protected V3EarnPointOnboardIntroductionViewModel mViewModel;
    /**
     * Holds a pager adapter rather than a view model; it is assigned only through setTabsModel.
     */
    protected EarnPointIntroPagerAdapter mTabsModel;

    /**
     * Stores the three views in the order given; neither model field is touched, so both start
     * null.
     */
    protected EarnPointTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LSAppBar appBar, TabLayout tabLayout, LSObserveTabChangeViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(
        @Nullable V3EarnPointOnboardIntroductionViewModel viewModel);

    public abstract void setTabsModel(@Nullable EarnPointIntroPagerAdapter tabsModel);
}
