/*
 * Exposes the views of a car-park screen (an app bar, a two-entry TabLayout and a ViewPager, plus
 * several text rows) and holds the view model and pager adapter that drive it. A subclass stores
 * the views through the protected constructor and implements the two setters that assign the model
 * and adapter fields. Only those two fields can change after construction.
 */
package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.carpark.CarparkOverviewViewModel;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.stationCarPark.adapter.StationCarparkPagerAdapter;

public abstract class CarParkTabsBinding extends ViewDataBinding {
    @NonNull
    public final LSAppBar appBar;
    @NonNull
    public final LinearLayout sectionA;
    @NonNull
    public final LinearLayout sectionB;
    @NonNull
    public final LinearLayout sectionC;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TabItem tabItemFirst;
    @NonNull
    public final TabItem tabItemSecond;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final ViewPager viewPager;
    protected CarparkOverviewViewModel mViewModel;
    /**
     * Unlike the views, the pager adapter is held as a binding value, so it can be replaced
     * through setCarParkAdapter after the binding exists.
     */
    protected StationCarparkPagerAdapter mCarParkAdapter;

    /**
     * Views must be passed in field order. The three LinearLayouts, two TabItems and three
     * TextViews each share a type, so a swap would compile but bind the wrong view.
     */
    protected CarParkTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LSAppBar appBar, LinearLayout sectionA, LinearLayout sectionB,
        LinearLayout sectionC, TabLayout tabLayout, TabItem tabItemFirst, TabItem tabItemSecond,
        TextView titleText, TextView subtitleText, TextView detailText, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.sectionA = sectionA;
        this.sectionB = sectionB;
        this.sectionC = sectionC;
        this.tabLayout = tabLayout;
        this.tabItemFirst = tabItemFirst;
        this.tabItemSecond = tabItemSecond;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.viewPager = viewPager;
    }

    /**
     * Null is permitted by the annotation; what a null model does to the views is left to the
     * subclass.
     */
    public abstract void setViewModel(@Nullable CarparkOverviewViewModel viewModel);

    /**
     * Paired with setViewModel; the two may be called in either order, since each assigns its own
     * field.
     */
    public abstract void setCarParkAdapter(@Nullable StationCarparkPagerAdapter carParkAdapter);
}
