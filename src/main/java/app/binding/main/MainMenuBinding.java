/*
 * Declares the seven header, tab and pager views shared by main-menu-style layouts, plus the
 * CarparkViewModel slot that subclasses fill in setViewModel. The constructor stores the views as
 * given and passes the observer-slot count on to ViewDataBinding. Subclasses decide which of these
 * views actually get bound.
 */
package app.binding.main;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MainMenuBinding extends ViewDataBinding {

    /**
     * Set by the subclass setViewModel and copied into a local at the start of its
     * executeBindings.
     */
    protected app.mall.CarparkViewModel mViewModel;
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar;
    public final android.widget.LinearLayout llHeader;
    public final android.widget.LinearLayout llTabs;
    public final in.srain.cube.views.ptr.PtrFrameLayout refreshLayout;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final android.widget.TextView tvStationHint;
    public final com.fenbetec.mtrmobile.lifestyle.menu.main_menu.uicomponents.LSMainMenuViewPager viewPager;

    protected MainMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar
        , android.widget.LinearLayout llHeader
        , android.widget.LinearLayout llTabs
        , in.srain.cube.views.ptr.PtrFrameLayout refreshLayout
        , com.google.android.material.tabs.TabLayout tabLayout
        , android.widget.TextView tvStationHint
        , com.fenbetec.mtrmobile.lifestyle.menu.main_menu.uicomponents.LSMainMenuViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.llHeader = llHeader;
        this.llTabs = llTabs;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
        this.tvStationHint = tvStationHint;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(app.mall.CarparkViewModel viewModel);

}
