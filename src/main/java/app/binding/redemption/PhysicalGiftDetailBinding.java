package app.binding.redemption;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.uicomponent.RedemptionLocationView;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPhysicalGiftDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RewardMaster;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.v3.ui.redemption.uicomponent.RedemptionCollectView;
import java.util.List;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that PhysicalGiftDetailBindingImpl binds; PhysicalGiftDetailBindingImpl passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class PhysicalGiftDetailBinding extends ViewDataBinding {

    @NonNull
    public final LSAppBar appBar;

    @NonNull
    public final LinearLayout footerContainer;

    @NonNull
    public final LSFooterActionButton redeemButton;

    @NonNull
    public final ImageView rewardImage;

    @NonNull
    public final LinearLayout llDescription;

    @NonNull
    public final RedemptionLocationView redemptionLocationView;

    @NonNull
    public final LSCollapsibleSection dskLocationText;

    @NonNull
    public final RedemptionCollectView redemptionCollectView;

    @NonNull
    public final LinearLayout redeemContainer;

    @NonNull
    public final TextView tvDescriptionDetail;

    @NonNull
    public final TextView termsText;

    @NonNull
    public final TextView tvTacDetail;

    @NonNull
    public final TextView txtButtonPayment;

    @Nullable
    protected android.view.View.OnClickListener collectItemListener;

    @Nullable
    protected java.lang.String memRewardID;

    @Nullable
    protected com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPhysicalGiftDetailViewModel viewModel;

    protected PhysicalGiftDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar
        , LinearLayout footerContainer
        , LSFooterActionButton redeemButton
        , ImageView rewardImage
        , LinearLayout llDescription
        , RedemptionLocationView redemptionLocationView
        , LSCollapsibleSection dskLocationText
        , RedemptionCollectView redemptionCollectView
        , LinearLayout redeemContainer
        , TextView tvDescriptionDetail
        , TextView termsText
        , TextView tvTacDetail
        , TextView txtButtonPayment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.footerContainer = footerContainer;
        this.redeemButton = redeemButton;
        this.rewardImage = rewardImage;
        this.llDescription = llDescription;
        this.redemptionLocationView = redemptionLocationView;
        this.redeemContainer = redeemContainer;
        this.redemptionCollectView = redemptionCollectView;
        this.dskLocationText = dskLocationText;
        this.tvDescriptionDetail = tvDescriptionDetail;
        this.termsText = termsText;
        this.tvTacDetail = tvTacDetail;
        this.txtButtonPayment = txtButtonPayment;
    }

    public abstract void setOnCollectItemListener(@Nullable android.view.View.OnClickListener onCollectItemListener);

    @Nullable
    public android.view.View.OnClickListener getOnCollectItemListener() {
        return collectItemListener;
    }

    public abstract void setMemRewardID(@Nullable java.lang.String memRewardID);

    @Nullable
    public java.lang.String getMemRewardID() {
        return memRewardID;
    }

    public abstract void setViewModel(@Nullable com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPhysicalGiftDetailViewModel viewModel);

    @Nullable
    public com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPhysicalGiftDetailViewModel getViewModel() {
        return viewModel;
    }

}
