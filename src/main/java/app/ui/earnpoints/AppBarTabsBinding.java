/*
 * Declares the view-holding base for an app-bar-plus-tabs screen. It keeps final references to the
 * app bar, the outer container, the tab strip and the pager, plus slots for a pager adapter and an
 * earn-point view model. Subclasses implement the two abstract setters, which decide how assigning
 * those slots reaches the views.
 */
package app.ui.earnpoints;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSObserveTabChangeViewPager;

import app.earnpoint.EarnPointPagerAdapter;
import earnpoint.EarnPointViewModel;

public abstract class AppBarTabsBinding extends ViewDataBinding {
    public final LSAppBar appBar;
    public final LinearLayout container;
    public final TabLayout tabs;
    public final LSObserveTabChangeViewPager viewPager;
    protected EarnPointPagerAdapter adapter;
    protected EarnPointViewModel viewModel;
    /**
     * Only stores the views it is handed; the local field count goes to the base binding, which
     * sizes its observed-field slots from it.
     */
    protected AppBarTabsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar, LinearLayout container, TabLayout tabs
        , LSObserveTabChangeViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.container = container;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }
    public abstract void setAdapter(EarnPointPagerAdapter adapter);
    public abstract void setViewModel(EarnPointViewModel viewModel);
}
