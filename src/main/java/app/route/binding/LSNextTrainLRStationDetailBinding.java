package app.route.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.nexttrain2.NextTrainLrCmsViewModel;
import utilV2.CustomAutoScrollViewPager;

/**
 * Binding of the light rail next train page (next_train_lr_station_detail_page1): the action bar,
 * the banner strip, the platform/route tabs with their pager, the expand button of the map and
 * the debug button.
 */
public abstract class LSNextTrainLRStationDetailBinding extends ViewDataBinding {

    /** The page's action bar: back to home, station name, route information and bookmark. */
    public static class Header {
        public final ImageView homeButton;
        public final TextView titleView;
        public final ImageView routeInfo;
        public final ImageView bookmarkButton;

        public Header(ImageView homeButton, TextView titleView, ImageView routeInfo, ImageView bookmarkButton) {
            this.homeButton = homeButton;
            this.titleView = titleView;
            this.routeInfo = routeInfo;
            this.bookmarkButton = bookmarkButton;
        }
    }

    /** The banner strip: hidden until the page has banners, with its auto-scrolling pager. */
    public static class Banner {
        public final RelativeLayout container;
        public final CustomAutoScrollViewPager pager;

        public Banner(RelativeLayout container, CustomAutoScrollViewPager pager) {
            this.container = container;
            this.pager = pager;
        }
    }

    @NonNull
    public final Header header;

    @NonNull
    public final Banner banner;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager tabPager;

    @NonNull
    public final ImageView expandIcon;

    @NonNull
    public final View expandButton;

    @NonNull
    public final View debugButton;

    @Nullable
    protected NextTrainLrCmsViewModel mViewModel;

    protected LSNextTrainLRStationDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Header header, Banner banner, TabLayout tabLayout, ViewPager tabPager, ImageView expandIcon,
            View expandButton, View debugButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.banner = banner;
        this.tabLayout = tabLayout;
        this.tabPager = tabPager;
        this.expandIcon = expandIcon;
        this.expandButton = expandButton;
        this.debugButton = debugButton;
    }

    public abstract void setViewModel(@Nullable NextTrainLrCmsViewModel viewModel);

    @Nullable
    public NextTrainLrCmsViewModel getViewModel() {
        return mViewModel;
    }
}
