package app.databinding6;

import android.text.TextUtils;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.fenbetec.mtrmobile.R;
import app.databinding.ActionBarBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that FacilitiesRouteBinding binds; FacilitiesRouteBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class ActivityMainFacilitiesBinding extends ViewDataBinding {

    @NonNull
    public final ImageButtonBarBinding actionBarBinding;

    @NonNull
    public final android.widget.FrameLayout container;

    @NonNull
    public final com.fenbetec.mtrmobile.v3.ui.map_info.widget.BannerMessageView errorBanner;

    @NonNull
    public final android.widget.ImageView img;

    @NonNull
    public final android.view.View line;

    @NonNull
    public final android.view.View line1;

    @NonNull
    public final android.view.View line2;

    @NonNull
    public final android.widget.LinearLayout llAdsContainer;

    @NonNull
    public final android.widget.RelativeLayout noResultOverlayLayout;

    @NonNull
    public final com.fenbetec.mtrmobile.v3.common.widget.SearchBox searchBox;

    @NonNull
    public final android.widget.LinearLayout searchEmpty;

    @NonNull
    public final android.widget.RelativeLayout searchResultFrame;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView searchResultList;

    @NonNull
    public final android.widget.RelativeLayout tab1;

    @NonNull
    public final android.widget.RelativeLayout tab2;

    @NonNull
    public final android.widget.LinearLayout tabbarContainer;

    @NonNull
    public final android.widget.LinearLayout searchResultContainer;

    @NonNull
    public final android.widget.TextView tv1;

    @NonNull
    public final android.widget.TextView tv2;

    @NonNull
    public final android.widget.TextView tvNoItems;

    @Nullable
    protected com.fenbetec.mtrmobile.v3.ui.map_info.route.facilities.SearchViewModel mViewModel;

    protected ActivityMainFacilitiesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButtonBarBinding actionBarBinding
        , android.widget.FrameLayout container
        , com.fenbetec.mtrmobile.v3.ui.map_info.widget.BannerMessageView errorBanner
        , android.widget.ImageView img
        , android.view.View line
        , android.view.View line1
        , android.view.View line2
        , android.widget.LinearLayout llAdsContainer
        , android.widget.RelativeLayout noResultOverlayLayout
        , com.fenbetec.mtrmobile.v3.common.widget.SearchBox searchBox
        , android.widget.LinearLayout searchEmpty
        , android.widget.RelativeLayout searchResultFrame
        , androidx.recyclerview.widget.RecyclerView searchResultList
        , android.widget.RelativeLayout tab1
        , android.widget.RelativeLayout tab2
        , android.widget.LinearLayout tabbarContainer
        , android.widget.LinearLayout searchResultContainer
        , android.widget.TextView tv1
        , android.widget.TextView tv2
        , android.widget.TextView tvNoItems) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBarBinding = actionBarBinding;
        this.container = container;
        this.errorBanner = errorBanner;
        this.img = img;
        this.line = line;
        this.line1 = line1;
        this.line2 = line2;
        this.llAdsContainer = llAdsContainer;
        this.noResultOverlayLayout = noResultOverlayLayout;
        this.searchBox = searchBox;
        this.searchEmpty = searchEmpty;
        this.searchResultFrame = searchResultFrame;
        this.searchResultList = searchResultList;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tabbarContainer = tabbarContainer;
        this.searchResultContainer = searchResultContainer;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvNoItems = tvNoItems;
    }

    public abstract void setViewModel(@Nullable com.fenbetec.mtrmobile.v3.ui.map_info.route.facilities.SearchViewModel viewModel);

    @Nullable
    public com.fenbetec.mtrmobile.v3.ui.map_info.route.facilities.SearchViewModel getViewModel() {
        return mViewModel;
    }

}
