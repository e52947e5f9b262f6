package facilities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import facilities.ViewFacilitiesMainAppbarBinding;

import com.fenbetec.mtrmobile.adManagerV2.CustomWebView;
import com.fenbetec.mtrmobile.facilitiesV2.FacilitiesStationViewModel;
import com.fenbetec.mtrmobile.tools.controls.SystemMapWebViewAdv;

/**
 * Views of the station facilities page with three tabs (map, station list, facility types): the
 * app bar, the tab row, the system map, the station list and the facility type list, with the
 * banner containers; and the page's view model.
 */
public abstract class FacilitiesMainBinding extends ViewDataBinding {
    public final ViewFacilitiesMainAppbarBinding appbar;
    public final ImageButton btnLocation;
    public final RelativeLayout cellAdWrapper;
    public final FrameLayout contentWrapper;
    public final CustomWebView cwvBanner;
    public final LinearLayout llAdsContainer;
    public final RelativeLayout rlABanner;
    public final RelativeLayout rlBanner;
    public final LinearLayout rootLayout;
    public final NestedScrollView typeScrollView;
    public final RecyclerView browsingList;
    public final SystemMapWebViewAdv systemMap;
    public final RelativeLayout tabLayout;
    public final TextView tabMap;
    public final TextView tabBrowsing;
    public final TextView tabType;
    public final RecyclerView typeList;

    protected FacilitiesStationViewModel viewModel;

    protected FacilitiesMainBinding(Object bindingComponent, View root, int localFieldCount,
            ViewFacilitiesMainAppbarBinding appbar, ImageButton btnLocation, RelativeLayout cellAdWrapper,
            FrameLayout contentWrapper, CustomWebView cwvBanner, LinearLayout llAdsContainer,
            RelativeLayout rlABanner, RelativeLayout rlBanner, LinearLayout rootLayout,
            NestedScrollView typeScrollView, RecyclerView browsingList, SystemMapWebViewAdv systemMap,
            RelativeLayout tabLayout, TextView tabMap, TextView tabBrowsing, TextView tabType,
            RecyclerView typeList) {
        super(bindingComponent, root, localFieldCount);
        this.appbar = appbar;
        this.btnLocation = btnLocation;
        this.cellAdWrapper = cellAdWrapper;
        this.contentWrapper = contentWrapper;
        this.cwvBanner = cwvBanner;
        this.llAdsContainer = llAdsContainer;
        this.rlABanner = rlABanner;
        this.rlBanner = rlBanner;
        this.rootLayout = rootLayout;
        this.typeScrollView = typeScrollView;
        this.browsingList = browsingList;
        this.systemMap = systemMap;
        this.tabLayout = tabLayout;
        this.tabMap = tabMap;
        this.tabBrowsing = tabBrowsing;
        this.tabType = tabType;
        this.typeList = typeList;
    }

    public abstract void setViewModel(FacilitiesStationViewModel viewModel);

    public FacilitiesStationViewModel getViewModel() {
        return viewModel;
    }
}
