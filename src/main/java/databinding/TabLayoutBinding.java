/*
 * Abstract base for a tab screen binding that pairs a TabLayout with a ViewPager and carries an
 * OffersHolder as its tab view model.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

@SuppressWarnings("all")
public abstract class TabLayoutBinding extends ViewDataBinding {
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final androidx.viewpager.widget.ViewPager viewPager;
    /**
     * The bound OffersHolder, set through the abstract setter.
     */
    protected app.model.loyalty.OffersHolder mTabViewModel;
    protected TabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.tabs.TabLayout tabLayout
        , androidx.viewpager.widget.ViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
    /**
     * Implemented by the concrete binding to store the holder and schedule a rebind.
     */
    public abstract void setTabViewModel(app.model.loyalty.OffersHolder tabViewModel);
}
