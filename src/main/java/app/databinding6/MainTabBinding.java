/*
 * Holds the views of a tabbed screen: a pull-to-refresh frame, a NestedScrollView, a TabLayout
 * with two tab items, several icons and texts, and the binding of an included toolbar layout. It
 * also has a car park view model field. The constructor only stores the twenty views it is given.
 * The subclass that implements setViewModel decides how the model reaches them.
 */
package app.databinding6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.carpark.CarparkDetailViewModel;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class MainTabBinding extends ViewDataBinding {

    @NonNull
    public final PtrFrameLayout refreshLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView titleText;

    protected CarparkDetailViewModel viewModel;
    /**
     * This is the binding of an included layout, not a view; its own views are reached through it.
     */
    @NonNull
    public final ImageButtonBarBinding toolbar;

    /**
     * The argument order differs from the order the fields are declared in. A subclass must pass
     * the toolbar first, then the container, tabs and icons, the scroll and refresh views, the
     * divider, the TabLayout and its two items, and finally the five texts.
     */
    protected MainTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButtonBarBinding toolbar, FrameLayout container, LinearLayout leftTab, ImageView icon,
                             LinearLayout headerContainer, LinearLayout rightTab, ImageView searchIcon,
                             ImageView menuIcon, LinearLayout tabContainer, NestedScrollView scrollView,
                             PtrFrameLayout refreshLayout, View divider, TabLayout tabLayout, TabItem firstTab,
                             TabItem secondTab, TextView titleText, TextView subtitleText, TextView footerText,
                             TextView infoText, TextView noticeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.container = container;
        this.leftTab = leftTab;
        this.icon = icon;
        this.headerContainer = headerContainer;
        this.rightTab = rightTab;
        this.searchIcon = searchIcon;
        this.menuIcon = menuIcon;
        this.tabContainer = tabContainer;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
        this.divider = divider;
        this.tabLayout = tabLayout;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.infoText = infoText;
        this.noticeText = noticeText;
    }

    /**
     * Declared after the constructor. Java still requires the constructor to assign every final
     * field, and it does.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout leftTab;
    @NonNull
    public final LinearLayout rightTab;
    @NonNull
    public final ImageView searchIcon;


    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView noticeText;

    @NonNull
    public final ImageView menuIcon;


    @NonNull
    public final LinearLayout tabContainer;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout headerContainer;

    @NonNull
    public final View divider;

    @NonNull
    public final TabItem firstTab;

    @NonNull
    public final TabItem secondTab;
    

    /**
     * Implemented by the concrete binding; this class only declares the protected field it may
     * use.
     */
    public abstract void setViewModel(@Nullable CarparkDetailViewModel carparkDetailViewModel);
}
