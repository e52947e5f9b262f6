/*
 * Abstract base for the news feed screen binding. It keeps references to the screen's filter bar,
 * station selector, no-network container, titles and pager as public final fields set once in the
 * constructor. It declares no bound variables; the one nested binding, filterSortWidget, is kept
 * alongside the plain views.
 */
package app.home.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.station.VisibilityIconBinding;
import com.lihang.ShadowLayout;

public abstract class NewsFeedBaseBinding extends ViewDataBinding {

    public final LinearLayout filterButtonContainer;

    public final HorizontalScrollView filterContainer;

    public final TextView newsFeedTitle;

    public final NestedScrollView noNetWorkContainer;

    public final TextView selectedStation;

    public final TextView selectedStationPrefix;

    /**
     * A child binding for an included layout rather than a view. The subclass registers it and
     * forwards invalidation, pending checks, the lifecycle owner and binding passes to it.
     */
    public final VisibilityIconBinding filterSortWidget;

    public final ShadowLayout stationContainer;

    public final TextView titleV;

    public final ViewPager2 viewPager;

    protected NewsFeedBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout filterButtonContainer, HorizontalScrollView filterContainer, TextView newsFeedTitle, NestedScrollView noNetWorkContainer, TextView selectedStation, TextView selectedStationPrefix, VisibilityIconBinding filterSortWidget, ShadowLayout stationContainer, TextView titleV, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterButtonContainer = filterButtonContainer;
        this.filterContainer = filterContainer;
        this.newsFeedTitle = newsFeedTitle;
        this.noNetWorkContainer = noNetWorkContainer;
        this.selectedStation = selectedStation;
        this.selectedStationPrefix = selectedStationPrefix;
        this.filterSortWidget = filterSortWidget;
        this.stationContainer = stationContainer;
        this.titleV = titleV;
        this.viewPager = viewPager;
    }
}
