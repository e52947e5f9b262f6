/*
 * Declares the view handles of the main menu screen: a background view, a view pager, a fragment
 * container, a shadowed bottom container and five tabs. Each tab is a TabBinding, so all five are
 * driven through the same label, icon, selection and visibility setters. MainMenuBindingImpl fills
 * these final fields once from its constructor and later drives the tab bindings.
 */
package app.mainmenu;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lihang.ShadowLayout;

public abstract class MainMenuBinding extends ViewDataBinding {
    @NonNull
    public final View autoDownloadView;
    @NonNull
    public final TabBinding estoreTab;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final TabBinding homeTab;
    @NonNull
    public final ShadowLayout bottomContainer;
    @NonNull
    public final TabBinding mallTab;
    @NonNull
    public final TabBinding pointTab;
    @NonNull
    public final TabBinding rideTab;
    @NonNull
    public final View backgroundView;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * _localFieldCount goes to ViewDataBinding and sizes its table of observed fields. The other
     * arguments arrive already cast by the subclass and are stored unchanged.
     */
    protected MainMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              View autoDownloadView, TabBinding estoreTab, FrameLayout fragmentContainer,
                              TabBinding homeTab, ShadowLayout bottomContainer, TabBinding mallTab,
                              TabBinding pointTab, TabBinding rideTab, View backgroundView,
                              ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autoDownloadView = autoDownloadView;
        this.estoreTab = estoreTab;
        this.fragmentContainer = fragmentContainer;
        this.homeTab = homeTab;
        this.bottomContainer = bottomContainer;
        this.mallTab = mallTab;
        this.pointTab = pointTab;
        this.rideTab = rideTab;
        this.backgroundView = backgroundView;
        this.viewPager = viewPager;
    }
}
