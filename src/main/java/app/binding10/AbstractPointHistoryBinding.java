package app.binding10;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;
import app.profile.viewmodel.PointHistoryViewModel2;
import app.profile2.ProfilePointPagerAdapter;
import app.binding.checkbox.DrawableUtils;
import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMProfilePointResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;
import in.srain.cube.views.ptr.PtrFrameLayout;
import java.util.List;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that PointHistoryBinding binds; PointHistoryBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class AbstractPointHistoryBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView btnInfo;

    @NonNull
    public final TextView filterNum;

    @NonNull
    public final PtrFrameLayout frame;

    @NonNull
    public final FrameLayout ivFilter;

    @NonNull
    public final LinearLayout layPoint;

    @NonNull
    public final LinearLayout layPointDetail;

    @NonNull
    public final LinearLayout llAdsContainer;

    @NonNull
    public final ImageView llHeaderFilter;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final View separateLine;

    @NonNull
    public final TabLayout tlDate;

    @NonNull
    public final TextView tvExpirePeriod;

    @NonNull
    public final TextView tvNextPointBalance;

    @NonNull
    public final TextView tvNextPointExpireOn;

    @NonNull
    public final TextView tvPointBalance;

    @NonNull
    public final TextView tvPointExpireOn;

    @NonNull
    public final TextView tvPointExpireOn0;

    @NonNull
    public final TextView tvTotalPoints;

    @NonNull
    public final TextView tvTotalPoints0;

    @NonNull
    public final ViewPager viewPager;

    @Nullable
    protected ProfilePointPagerAdapter pointsViewModel;

    @Nullable
    protected PointHistoryViewModel2 historyViewModel;

    protected AbstractPointHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView btnBack
        , ImageView btnInfo
        , TextView filterNum
        , PtrFrameLayout frame
        , FrameLayout ivFilter
        , LinearLayout layPoint
        , LinearLayout layPointDetail
        , LinearLayout llAdsContainer
        , ImageView llHeaderFilter
        , LinearLayout rootLayout
        , View separateLine
        , TabLayout tlDate
        , TextView tvExpirePeriod
        , TextView tvNextPointBalance
        , TextView tvNextPointExpireOn
        , TextView tvPointBalance
        , TextView tvPointExpireOn
        , TextView tvPointExpireOn0
        , TextView tvTotalPoints
        , TextView tvTotalPoints0
        , ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnInfo = btnInfo;
        this.filterNum = filterNum;
        this.frame = frame;
        this.ivFilter = ivFilter;
        this.layPoint = layPoint;
        this.layPointDetail = layPointDetail;
        this.llAdsContainer = llAdsContainer;
        this.llHeaderFilter = llHeaderFilter;
        this.rootLayout = rootLayout;
        this.separateLine = separateLine;
        this.tlDate = tlDate;
        this.tvExpirePeriod = tvExpirePeriod;
        this.tvNextPointBalance = tvNextPointBalance;
        this.tvNextPointExpireOn = tvNextPointExpireOn;
        this.tvPointBalance = tvPointBalance;
        this.tvPointExpireOn = tvPointExpireOn;
        this.tvPointExpireOn0 = tvPointExpireOn0;
        this.tvTotalPoints = tvTotalPoints;
        this.tvTotalPoints0 = tvTotalPoints0;
        this.viewPager = viewPager;
    }

    public abstract void setPointsViewModel(@Nullable ProfilePointPagerAdapter pointsViewModel);

    @Nullable
    public ProfilePointPagerAdapter getPointsViewModel() {
        return pointsViewModel;
    }

    public abstract void setHistoryViewModel(@Nullable PointHistoryViewModel2 historyViewModel);

    @Nullable
    public PointHistoryViewModel2 getHistoryViewModel() {
        return historyViewModel;
    }

}
