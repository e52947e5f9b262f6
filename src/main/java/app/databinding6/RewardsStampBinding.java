/*
 * Declares a data-bound layout made of a LinearLayout container, a TabLayout, two TabItem views
 * and a ViewPager, with an LSRewardsStampViewPagerAdapter and an LSRewardsStampViewModel as
 * variables that a concrete subclass binds through the abstract setters. The constructor keeps
 * only the view references it is handed and passes the rest to ViewDataBinding.
 */
package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampViewPagerAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampViewModel;

public abstract class RewardsStampBinding extends ViewDataBinding {
    public final LinearLayout tabContainer;
    public final TabLayout tabLayout;
    public final TabItem firstTab;
    public final TabItem secondTab;
    public final ViewPager viewPager;
    /**
     * Held protected so a subclass can read the last adapter and view model its setters stored;
     * nothing in this class assigns them.
     */
    protected LSRewardsStampViewPagerAdapter mViewPagerAdapter;
    protected LSRewardsStampViewModel mViewModel;

    /**
     * The views arrive already resolved from the inflated layout, so this constructor does no
     * lookup or null check of its own.
     */
    protected RewardsStampBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout tabContainer, TabLayout tabLayout, TabItem firstTab, TabItem secondTab, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.viewPager = viewPager;
    }

    public abstract void setViewPagerAdapter(LSRewardsStampViewPagerAdapter viewPagerAdapter);

    public abstract void setViewModel(LSRewardsStampViewModel viewModel);
}
