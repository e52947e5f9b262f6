package app.route.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.nexttrain2.NextTrainHrViewModel;
import utilV2.CustomAutoScrollViewPager;

/**
 * Binding of the heavy rail next train page (next_train_hr_station_detail_page1): the action bar,
 * the banner strip, the row of line tabs and the pager of the line pages. The passenger-load
 * legend button follows viewModel.paxLoadVisible.
 */
public abstract class NextTrainHrStationDetailBinding extends ViewDataBinding {

    /** The page's action bar: back to home, station name, passenger-load legend and bookmark. */
    public static class Toolbar {
        public final ImageView returnHomeButton;
        public final TextView titleText;
        public final ImageView paxLoadLegendButton;
        public final ImageView bookmarkButton;

        public Toolbar(ImageView returnHomeButton, TextView titleText, ImageView paxLoadLegendButton, ImageView bookmarkButton) {
            this.returnHomeButton = returnHomeButton;
            this.titleText = titleText;
            this.paxLoadLegendButton = paxLoadLegendButton;
            this.bookmarkButton = bookmarkButton;
        }
    }

    /** The banner strip: hidden until the page has banners, with its auto-scrolling pager. */
    public static class BannerLayout {
        public final RelativeLayout bannerContainer;
        public final CustomAutoScrollViewPager bannerPager;

        public BannerLayout(RelativeLayout bannerContainer, CustomAutoScrollViewPager bannerPager) {
            this.bannerContainer = bannerContainer;
            this.bannerPager = bannerPager;
        }
    }

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final BannerLayout bannerLayout;

    @NonNull
    public final LinearLayout tabContainer;

    @NonNull
    public final ViewPager viewPager;

    @Nullable
    protected NextTrainHrViewModel mViewModel;

    protected NextTrainHrStationDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Toolbar toolbar, BannerLayout bannerLayout, LinearLayout tabContainer, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.bannerLayout = bannerLayout;
        this.tabContainer = tabContainer;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable NextTrainHrViewModel viewModel);

    @Nullable
    public NextTrainHrViewModel getViewModel() {
        return mViewModel;
    }
}
