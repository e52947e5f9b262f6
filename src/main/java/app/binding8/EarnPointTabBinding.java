/*
 * Abstract binding that holds a screen's app bar, tab strip and view pager, as found in the
 * inflated tree, and declares setters for two variables. A concrete subclass stores those
 * variables in the protected fields and binds them.
 */
package app.binding8;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.zenneria.IntroductionPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSObserveTabChangeViewPager;
import com.fenbetec.mtrmobile.v3.ui.earn_point.viewModel.EarnPointViewModel;

public abstract class EarnPointTabBinding  extends ViewDataBinding {
    public final LSAppBar appBar;
    public final TabLayout tabLayout;
    protected IntroductionPagerAdapter viewModel;
    protected EarnPointViewModel tabViewModel;
    public final LSObserveTabChangeViewPager viewPager;

    /**
     * Views arrive as appBar, tabLayout, viewPager, and a subclass must pass them in that order.
     */
    protected EarnPointTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar, TabLayout tabLayout, LSObserveTabChangeViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
    public abstract void setViewModel(IntroductionPagerAdapter ViewModel);

    public abstract void setTabViewModel(EarnPointViewModel TabViewModel);

}
