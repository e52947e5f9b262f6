/*
 * Holds the eight views of a tab screen, including a TabLayout and a ViewPager, along with two
 * model slots. Only the tab model has a setter, which a subclass implements; the pager adapter
 * slot has no setter here.
 */
package app.binding8;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.transit.eta2.TransitFilterPagerAdapter;
import app.viewmodel.TransitQrViewModel;

public abstract class TabPagerBinding extends ViewDataBinding {

    public final TextView titleText;

    public final FrameLayout contentFrame;

    public final ImageView iconImage;

    public final LinearLayout leftPanel;

    public final LinearLayout rightPanel;

    public final TabLayout tabLayout;

    public final ImageView closeIcon;

    public final ViewPager viewPager;

    /**
     * No method here sets or reads it, so it stays null unless a subclass assigns it.
     */
    protected TransitFilterPagerAdapter mPagerModel;

    /**
     * Null until a subclass stores the model passed to setTabModel; this class does not touch it.
     */
    protected TransitQrViewModel mTabModel;

    protected TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , FrameLayout contentFrame
        , ImageView iconImage
        , LinearLayout leftPanel
        , LinearLayout rightPanel
        , TabLayout tabLayout
        , ImageView closeIcon
        , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.contentFrame = contentFrame;
        this.iconImage = iconImage;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.tabLayout = tabLayout;
        this.closeIcon = closeIcon;
        this.viewPager = viewPager;
    }

    /**
     * The subclass binds the tab model to the views; callers pass it here rather than through
     * mTabModel.
     */
    public abstract void setTabModel(TransitQrViewModel tabModel);

}
