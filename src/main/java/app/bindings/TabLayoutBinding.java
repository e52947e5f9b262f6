package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.R;
import app.nexttrain.adapter.NextTrainPagerAdapter;
import app.nexttrain.viewmodel.NextTrainViewModel;
import app.databinding6.ImageLinearItemBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that NextTrainBinding binds; NextTrainBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class TabLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageLinearItemBinding alertMsg;

    @NonNull
    public final ImageView debugBtn;

    @NonNull
    public final View footerAd;

    @NonNull
    public final ImageButton ivAddBookmark;

    @NonNull
    public final ImageView ivExtend;

    @NonNull
    public final ImageButton ivHome;

    @NonNull
    public final LinearLayout llAdsContainer;

    @NonNull
    public final LinearLayout containerTwo;

    @NonNull
    public final LinearLayout refreshBar;

    @NonNull
    public final ImageView refreshIcon;

    @NonNull
    public final RelativeLayout rlActionBar;

    @NonNull
    public final LinearLayout containerFour;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final TabItem tabs1;

    @NonNull
    public final TabItem tabs2;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView updateTime;

    @NonNull
    public final ViewPager vpgInfo;

    @Nullable
    protected NextTrainViewModel viewModel;

    @Nullable
    protected NextTrainPagerAdapter tabsModel;

    protected TabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageLinearItemBinding alertMsg
        , ImageView debugBtn
        , View footerAd
        , ImageButton ivAddBookmark
        , ImageView ivExtend
        , ImageButton ivHome
        , LinearLayout llAdsContainer
        , LinearLayout containerTwo
        , LinearLayout refreshBar
        , ImageView refreshIcon
        , RelativeLayout rlActionBar
        , LinearLayout containerFour
        , LinearLayout rootLayout
        , TabLayout tabs
        , TabItem tabs1
        , TabItem tabs2
        , TextView title
        , Toolbar toolbar
        , TextView updateTime
        , ViewPager vpgInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertMsg = alertMsg;
        this.debugBtn = debugBtn;
        this.footerAd = footerAd;
        this.ivAddBookmark = ivAddBookmark;
        this.ivExtend = ivExtend;
        this.ivHome = ivHome;
        this.llAdsContainer = llAdsContainer;
        this.containerTwo = containerTwo;
        this.refreshBar = refreshBar;
        this.refreshIcon = refreshIcon;
        this.rlActionBar = rlActionBar;
        this.containerFour = containerFour;
        this.rootLayout = rootLayout;
        this.tabs = tabs;
        this.tabs1 = tabs1;
        this.tabs2 = tabs2;
        this.title = title;
        this.toolbar = toolbar;
        this.updateTime = updateTime;
        this.vpgInfo = vpgInfo;
    }

    public abstract void setViewModel(@Nullable NextTrainViewModel viewModel);

    @Nullable
    public NextTrainViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setHandler(@Nullable NextTrainPagerAdapter handler);

    @Nullable
    public NextTrainPagerAdapter getHandler() {
        return tabsModel;
    }

}
