/*
 * Declares the home screen's binding: public final references to seventeen views, including a
 * TabLayout with four TabItem entries and a ViewPager, plus two protected slots for bound
 * variables. A concrete subclass looks the views up and passes them to the constructor. That
 * subclass must also implement setViewModel to accept a StatusViewModel.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.minolix.ui.MinoLixPagerAdapter;
import viewmodel.StatusViewModel;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

public abstract class HomeBinding extends ViewDataBinding {
    public final TextView stopName;
    public final FrameLayout contentWrapper;
    public final ImageView searchIcon;
    public final ImageView settingsIcon;
    public final LinearLayout adsContainer;
    public final RelativeLayout refreshBar;
    public final ImageView refreshIcon;
    public final RelativeLayout searchBar;
    public final TextView searchEdit;
    public final TabItem tabOne;
    public final TabItem tabTwo;
    public final TabItem tabThree;
    public final TabItem tabFour;
    public final TabLayout tabLayout;
    public final TextView learnMoreText;
    public final TextView lastUpdatedText;
    public final ViewPager busStopPager;
    /**
     * Assigned through setViewModel in a subclass and null until then.
     */
    protected StatusViewModel mViewModel;
    /**
     * Holds the pager adapter variable; this class declares no setter for it, so a subclass
     * supplies one.
     */
    protected MinoLixPagerAdapter mStopInfo;

    /**
     * Stores each view argument as given; the fields are final, so a view passed as null stays
     * null for the binding's lifetime.
     */
    protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView stopName, FrameLayout contentWrapper, ImageView searchIcon,
            ImageView settingsIcon, LinearLayout adsContainer, RelativeLayout refreshBar,
            ImageView refreshIcon, RelativeLayout searchBar, TextView searchEdit, TabItem tabOne,
            TabItem tabTwo, TabItem tabThree, TabItem tabFour, TabLayout tabLayout,
            TextView learnMoreText, TextView lastUpdatedText, ViewPager busStopPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stopName = stopName;
        this.contentWrapper = contentWrapper;
        this.searchIcon = searchIcon;
        this.settingsIcon = settingsIcon;
        this.adsContainer = adsContainer;
        this.refreshBar = refreshBar;
        this.refreshIcon = refreshIcon;
        this.searchBar = searchBar;
        this.searchEdit = searchEdit;
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.tabThree = tabThree;
        this.tabFour = tabFour;
        this.tabLayout = tabLayout;
        this.learnMoreText = learnMoreText;
        this.lastUpdatedText = lastUpdatedText;
        this.busStopPager = busStopPager;
    }

    public abstract void setViewModel(StatusViewModel viewModel);

}
