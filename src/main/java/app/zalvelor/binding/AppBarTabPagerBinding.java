/*
 * Declares the typed view references that a generated data-binding class fills for a screen with
 * an app bar, a tab strip and a swipeable pager inside a relative layout. The subclass finds these
 * views and passes them to the constructor, which stores them as given.
 */
package app.zalvelor.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class AppBarTabPagerBinding extends ViewDataBinding {
    public final LSAppBar appBar;
    public final RelativeLayout rootLayout;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    protected AppBarTabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar
        , RelativeLayout rootLayout
        , TabLayout tabLayout
        , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
