/*
 * Binds an icon ImageView, a material TabLayout and a ViewPager from an inflated layout. No data
 * is bound here. Linking the tabs to the pager, for example with TabLayout.setupWithViewPager, is
 * left to the caller.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding3 extends ViewDataBinding {
    public final ImageView iconImage;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    protected TabPagerBinding3(final Object _bindingComponent, final View _root,
                               final int _localFieldCount, final ImageView iconImage,
                               final TabLayout tabLayout, final ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
