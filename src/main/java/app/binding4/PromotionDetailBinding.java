package app.binding4;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import imagebinding.ImageAdapter;
import textbinding.TextBindingAdapter;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.uicomponent.RedemptionLocationView;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPrivilegePromotionDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RewardMaster;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCoupon;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.v3.ui.redemption.uicomponent.CouponCollectView;
import java.util.List;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout v3_fragment_privilege_promotion_detail_with_campaign that PromotionDetailBindingImpl binds; PromotionDetailBindingImpl passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class PromotionDetailBinding extends ViewDataBinding {

    @NonNull
    public final LSAppBar appBar;

    @NonNull
    public final LSFooterActionButton ohLsFooterActionButton;

    @NonNull
    public final ImageView ivImageDetail;

    @NonNull
    public final LinearLayout llDescription;

    @NonNull
    public final RedemptionLocationView redemptionLocationView;

    @NonNull
    public final LSCollapsibleSection lsCollapsibleTacDetail;

    @NonNull
    public final CouponCollectView couponCollectView;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView tvDescriptionDetail;

    @NonNull
    public final TextView tvTacDetail;

    @Nullable
    protected android.view.View.OnClickListener mOnCollectItemListener;

    @Nullable
    protected String mPromotionTitle;

    @Nullable
    protected com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPrivilegePromotionDetailViewModel mViewModel;

    protected PromotionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar
        , LSFooterActionButton ohLsFooterActionButton
        , ImageView ivImageDetail
        , LinearLayout llDescription
        , RedemptionLocationView redemptionLocationView
        , LSCollapsibleSection lsCollapsibleTacDetail
        , CouponCollectView couponCollectView
        , LinearLayout rootLayout
        , TextView tvDescriptionDetail
        , TextView tvTacDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.ohLsFooterActionButton = ohLsFooterActionButton;
        this.ivImageDetail = ivImageDetail;
        this.llDescription = llDescription;
        this.redemptionLocationView = redemptionLocationView;
        this.lsCollapsibleTacDetail = lsCollapsibleTacDetail;
        this.couponCollectView = couponCollectView;
        this.rootLayout = rootLayout;
        this.tvDescriptionDetail = tvDescriptionDetail;
        this.tvTacDetail = tvTacDetail;
    }

    public abstract void setOnCollectItemListener(@Nullable android.view.View.OnClickListener onCollectItemListener);

    @Nullable
    public android.view.View.OnClickListener getOnCollectItemListener() {
        return mOnCollectItemListener;
    }

    public abstract void setPromotionTitle(@Nullable String promotionTitle);

    @Nullable
    public String getPromotionTitle() {
        return mPromotionTitle;
    }

    public abstract void setViewModel(@Nullable com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPrivilegePromotionDetailViewModel viewModel);

    @Nullable
    public com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPrivilegePromotionDetailViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PromotionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PromotionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PromotionDetailBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.v3_fragment_privilege_promotion_detail_with_campaign, root, attachToRoot, component);
    }

    @NonNull
    public static PromotionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PromotionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PromotionDetailBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.v3_fragment_privilege_promotion_detail_with_campaign, null, false, component);
    }

    public static PromotionDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PromotionDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (PromotionDetailBinding) bind(component, view, com.fenbetec.mtrmobile.R.layout.v3_fragment_privilege_promotion_detail_with_campaign);
    }

}
