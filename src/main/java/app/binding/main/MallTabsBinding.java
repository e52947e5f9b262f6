/*
 * Abstract base for the carpark tabs layout. It holds the root FrameLayout, the TabLayout and the
 * ViewPager, each stored once in the constructor as a final field. It also holds the photo adapter
 * and the view model, which the subclass setters assign. tabAdapter and viewModel stay null until
 * those setters run, and the subclass reads them only inside executeBindings.
 */
package app.binding.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.mall.CarparkViewModel;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.CarparkPhotoAdapter;

public abstract class MallTabsBinding extends ViewDataBinding {
    protected CarparkPhotoAdapter tabAdapter;
    protected CarparkViewModel viewModel;
    public final FrameLayout container;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    protected MallTabsBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, TabLayout tabLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setAdapter(CarparkPhotoAdapter adapter);

    public abstract void setViewModel(CarparkViewModel viewModel);
}
