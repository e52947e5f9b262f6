/*
 * Holds direct, non-null references to the views of a menu screen layout, plus the HomeViewModel
 * that the layout binds to. The views run from the coordinator, app bar and swipe-to-refresh
 * container down to the banner pager, the tool lists, the location prompts and two recycler views.
 * A concrete subclass finds the views, passes them to the constructor, and implements setViewModel
 * to drive updates. Callers read the fields to attach adapters and listeners themselves.
 */
package app.binding12;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSCardView;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSCardViewNestedScrollView;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSMembershipTopBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.swiperefresh.SwipeRefreshLayout;

import home.HomeViewModel;

/**
 * Adds nothing beyond the view fields and the view model slot. The data binding base class
 * supplies rebinding and observation, and the subclass supplies setViewModel and the binding pass.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentMenuBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final LinearLayout appsListEarnPoints;

    @NonNull
    public final LinearLayout appsListTools;

    @NonNull
    public final LSCardView fixedBanner;

    @NonNull
    public final TextView frequentlyUsedToolsButton;

    @NonNull
    public final TextView frequentlyUsedToolsTitle;

    @NonNull
    public final ImageView iconLocation;

    @NonNull
    public final FrameLayout layBanner;

    @NonNull
    public final View line;

    @NonNull
    public final TextView locationBtn;

    @NonNull
    public final LinearLayout locationIsHave;

    @NonNull
    public final TextView locationNearbyTxt;

    @NonNull
    public final LinearLayout locationSelectTxtLl;

    @NonNull
    public final ImageView locationNotHaveImage;

    @NonNull
    public final TextView locationNotHaveTip;

    @NonNull
    public final LinearLayout locationNotHave;

    /**
     * Every binding expression in the subclass ends here: membership state, station, the app bar
     * link and banner visibility all flow into this bar.
     */
    @NonNull
    public final LSMembershipTopBar membershipTopBar;

    @NonNull
    public final LinearLayout middleTab;

    @NonNull
    public final LinearLayout nearbyLl;

    @NonNull
    public final LSCardViewNestedScrollView nestedScrollView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView recyclerViewNearby;

    /**
     * Filled from binding slot 0. It and membershipTopBar are the only views whose tags the
     * subclass clears, and the top bar's inset listener is attached to it.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final TextView selectOther;

    @NonNull
    public final TextView selectStation;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TabLayout tabDots;

    @NonNull
    public final LSCardView toolsCard;

    @NonNull
    public final ViewPager2 vpBanner;

    /**
     * Null until setViewModel is called. A binding pass then reads its LiveData fields, and when
     * it is null, null values reach the top bar.
     */
    protected HomeViewModel mViewModel;

    /**
     * Stores each view exactly as passed. The parameter order differs from the field order:
     * locationNotHave comes before locationNotHaveImage, locationNotHaveTip and
     * locationSelectTxtLl. A caller must follow the parameters, not the fields, or views of the
     * same type are swapped without any error. _localFieldCount tells the base class how many
     * observable slots to track.
     */
    protected FragmentMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBarLayout, LinearLayout appsListEarnPoints, LinearLayout appsListTools,
        LSCardView fixedBanner, TextView frequentlyUsedToolsButton,
        TextView frequentlyUsedToolsTitle, ImageView iconLocation, FrameLayout layBanner,
        View line, TextView locationBtn, LinearLayout locationIsHave, TextView locationNearbyTxt,
        LinearLayout locationNotHave, ImageView locationNotHaveImage,
        TextView locationNotHaveTip, LinearLayout locationSelectTxtLl,
        LSMembershipTopBar membershipTopBar, LinearLayout middleTab, LinearLayout nearbyLl,
        LSCardViewNestedScrollView nestedScrollView, RecyclerView recyclerView,
        RecyclerView recyclerViewNearby, CoordinatorLayout coordinatorLayout, TextView selectOther,
        TextView selectStation, SwipeRefreshLayout swipeRefreshLayout, TabLayout tabDots,
        LSCardView toolsCard, ViewPager2 vpBanner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.appsListEarnPoints = appsListEarnPoints;
        this.appsListTools = appsListTools;
        this.fixedBanner = fixedBanner;
        this.frequentlyUsedToolsButton = frequentlyUsedToolsButton;
        this.frequentlyUsedToolsTitle = frequentlyUsedToolsTitle;
        this.iconLocation = iconLocation;
        this.layBanner = layBanner;
        this.line = line;
        this.locationBtn = locationBtn;
        this.locationIsHave = locationIsHave;
        this.locationNearbyTxt = locationNearbyTxt;
        this.locationSelectTxtLl = locationSelectTxtLl;
        this.locationNotHaveImage = locationNotHaveImage;
        this.locationNotHaveTip = locationNotHaveTip;
        this.locationNotHave = locationNotHave;
        this.membershipTopBar = membershipTopBar;
        this.middleTab = middleTab;
        this.nearbyLl = nearbyLl;
        this.nestedScrollView = nestedScrollView;
        this.recyclerView = recyclerView;
        this.recyclerViewNearby = recyclerViewNearby;
        this.coordinatorLayout = coordinatorLayout;
        this.selectOther = selectOther;
        this.selectStation = selectStation;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tabDots = tabDots;
        this.toolsCard = toolsCard;
        this.vpBanner = vpBanner;
    }

    /**
     * The implementation in this package does not update views here. It records the view model in
     * mViewModel, marks it dirty and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable HomeViewModel viewModel);
}
