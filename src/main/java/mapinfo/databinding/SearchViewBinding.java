package mapinfo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.ListHeaderCell;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;
import com.fenbetec.mtrmobile.v3.common.widget.SearchBox;
import com.fenbetec.mtrmobile.v3.ui.map_info.viewmodel.MapInfoViewModel;
import com.fenbetec.mtrmobile.v3.ui.map_info.widget.NearbyStationCell;

/**
 * V3 Search panel view.
 */
public abstract class SearchViewBinding extends ViewDataBinding {
    /**
     * The model last passed to setViewModel; null until then. Subclasses read it only during a
     * rebind, so assigning it directly does not refresh the views.
     */
    protected MapInfoViewModel viewModel;

    public final MTRActionBar toolbar;

    public final LinearLayout searchHeader;

    public final LinearLayout bookmarkRoot;

    public final ImageView chooseSortImage;

    public final RelativeLayout chooseSortLayout;

    public final RelativeLayout contentLayout;

    public final LinearLayout historyEmptyLayout;

    public final ImageView historyEmptyIcon;

    public final ImageView icon;

    public final ImageView image;

    public final TextView label;

    public final LinearLayout adsContainer;

    public final NearbyStationCell locationCell;

    public final TextView nearbyText;

    public final TextView noResultText;

    public final RelativeLayout startLocationLayout;

    public final RelativeLayout bookmarkLayout;

    public final SearchBox searchBox;

    public final LinearLayout emptyLayout;

    public final FrameLayout historyLayout;

    public final RecyclerView resultList;

    public final TextView selectStationTip;

    public final RecyclerView bookmarkList;

    public final CoordinatorLayout coordinatorLayout;

    /**
     * Binding of the included tab bar layout rather than a view. It keeps its own pending state,
     * so the subclass forwards invalidation, the lifecycle owner and each rebind to it.
     */
    public final FromToSectionBinding tabBarBinding;

    public final TextView titleText;

    public final LinearLayout topNewNearbyLayout;

    public final TextView topTitleText;

    public final ListHeaderCell topTitleBar;

    public final TextView noItemsText;

    public final HorizontalScrollView bookmarkScroll;

    public final ImageView bookmarkIcon;

    public final LinearLayout bookmarkMoreLayout;

    public final TextView startLocationText;

    /**
     * Every view reference is final and fixed here, so one instance always addresses the same view
     * tree. localFieldCount is the number of observable slots the subclass may register, numbered
     * from 0. The subclass passes 15, matching its slots 0 to 14.
     */
    protected SearchViewBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            MTRActionBar toolbar,
            LinearLayout searchHeader,
            LinearLayout bookmarkRoot,
            ImageView chooseSortImage,
            RelativeLayout chooseSortLayout,
            RelativeLayout contentLayout,
            LinearLayout historyEmptyLayout,
            ImageView historyEmptyIcon,
            ImageView icon,
            ImageView image,
            TextView label,
            LinearLayout adsContainer,
            NearbyStationCell locationCell,
            TextView nearbyText,
            TextView noResultText,
            RelativeLayout startLocationLayout,
            RelativeLayout bookmarkLayout,
            SearchBox searchBox,
            LinearLayout emptyLayout,
            FrameLayout historyLayout,
            RecyclerView resultList,
            TextView selectStationTip,
            RecyclerView bookmarkList,
            CoordinatorLayout coordinatorLayout,
            FromToSectionBinding tabBarBinding,
            TextView titleText,
            LinearLayout topNewNearbyLayout,
            TextView topTitleText,
            ListHeaderCell topTitleBar,
            TextView noItemsText,
            HorizontalScrollView bookmarkScroll,
            ImageView bookmarkIcon,
            LinearLayout bookmarkMoreLayout,
            TextView startLocationText) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.searchHeader = searchHeader;
        this.bookmarkRoot = bookmarkRoot;
        this.chooseSortImage = chooseSortImage;
        this.chooseSortLayout = chooseSortLayout;
        this.contentLayout = contentLayout;
        this.historyEmptyLayout = historyEmptyLayout;
        this.historyEmptyIcon = historyEmptyIcon;
        this.icon = icon;
        this.image = image;
        this.label = label;
        this.adsContainer = adsContainer;
        this.locationCell = locationCell;
        this.nearbyText = nearbyText;
        this.noResultText = noResultText;
        this.startLocationLayout = startLocationLayout;
        this.bookmarkLayout = bookmarkLayout;
        this.searchBox = searchBox;
        this.emptyLayout = emptyLayout;
        this.historyLayout = historyLayout;
        this.resultList = resultList;
        this.selectStationTip = selectStationTip;
        this.bookmarkList = bookmarkList;
        this.coordinatorLayout = coordinatorLayout;
        this.tabBarBinding = tabBarBinding;
        this.titleText = titleText;
        this.topNewNearbyLayout = topNewNearbyLayout;
        this.topTitleText = topTitleText;
        this.topTitleBar = topTitleBar;
        this.noItemsText = noItemsText;
        this.bookmarkScroll = bookmarkScroll;
        this.bookmarkIcon = bookmarkIcon;
        this.bookmarkMoreLayout = bookmarkMoreLayout;
        this.startLocationText = startLocationText;
    }

    /**
     * Takes effect on the next rebind, not immediately. A null model is accepted, and every bound
     * value then falls back to its empty or hidden state.
     */
    public abstract void setViewModel(MapInfoViewModel viewModel);
}
