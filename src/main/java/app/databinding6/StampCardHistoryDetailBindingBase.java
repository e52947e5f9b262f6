package app.databinding6;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import binding.TextBindingAdapter;
import app.binding.checkbox.DrawableUtils;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardHistoryDetail;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampHistoryDetailModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that StampCardHistoryDetailBinding binds; StampCardHistoryDetailBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class StampCardHistoryDetailBindingBase extends ViewDataBinding {

    @NonNull
    public final LSAppBar appBar;

    @NonNull
    public final ConstraintLayout clCampaign;

    @NonNull
    public final ConstraintLayout clMall;

    @NonNull
    public final ConstraintLayout clReceiptNo;

    @NonNull
    public final ConstraintLayout clReceiptType;

    @NonNull
    public final ConstraintLayout clRemarks;

    @NonNull
    public final ConstraintLayout clShop;

    @NonNull
    public final ConstraintLayout clSpendingAmount;

    @NonNull
    public final ConstraintLayout clStamps;

    @NonNull
    public final ConstraintLayout clStampsCategory;

    @NonNull
    public final ConstraintLayout clStatus;

    @NonNull
    public final ConstraintLayout tvCampaignV;

    @NonNull
    public final ConstraintLayout tvApprovalDateV;

    @NonNull
    public final ConstraintLayout tvMallV;

    @NonNull
    public final TextView tvApprovalDate;

    @NonNull
    public final TextView tvCampaign;

    @NonNull
    public final TextView clApprovalDate;

    @NonNull
    public final TextView clReceiptDate;

    @NonNull
    public final TextView tvMall;

    @NonNull
    public final TextView clSubmissionDate;

    @NonNull
    public final TextView tvReceiptDate;

    @NonNull
    public final TextView tvReceiptDateV;

    @NonNull
    public final TextView tvReceiptNo;

    @NonNull
    public final TextView tvReceiptNoV;

    @NonNull
    public final TextView tvReceiptType;

    @NonNull
    public final TextView tvReceiptTypeV;

    @NonNull
    public final TextView tvRemarks;

    @NonNull
    public final TextView tvRemarksV;

    @NonNull
    public final TextView tvShop;

    @NonNull
    public final TextView tvShopV;

    @NonNull
    public final TextView tvSpendingAmount;

    @NonNull
    public final TextView tvSpendingAmountV;

    @NonNull
    public final TextView tvStamp;

    @NonNull
    public final TextView tvStampCount;

    @NonNull
    public final TextView tvStamps;

    @NonNull
    public final TextView tvStampsCategory;

    @NonNull
    public final TextView tvStampsCategoryV;

    @NonNull
    public final TextView tvStampsV;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvStatusV;

    @NonNull
    public final TextView tvSubmissionDate;

    @NonNull
    public final TextView tvSubmissionDateV;

    @NonNull
    public final View viewFill;

    @Nullable
    protected LSRewardsStampHistoryDetailModel mViewModel;

    protected StampCardHistoryDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar
        , ConstraintLayout clCampaign
        , ConstraintLayout clMall
        , ConstraintLayout clReceiptNo
        , ConstraintLayout clReceiptType
        , ConstraintLayout clRemarks
        , ConstraintLayout clShop
        , ConstraintLayout clSpendingAmount
        , ConstraintLayout clStamps
        , ConstraintLayout clStampsCategory
        , ConstraintLayout clStatus
        , ConstraintLayout tvCampaignV
        , ConstraintLayout tvApprovalDateV
        , ConstraintLayout tvMallV
        , TextView tvApprovalDate
        , TextView tvCampaign
        , TextView clApprovalDate
        , TextView clReceiptDate
        , TextView tvMall
        , TextView clSubmissionDate
        , TextView tvReceiptDate
        , TextView tvReceiptDateV
        , TextView tvReceiptNo
        , TextView tvReceiptNoV
        , TextView tvReceiptType
        , TextView tvReceiptTypeV
        , TextView tvRemarks
        , TextView tvRemarksV
        , TextView tvShop
        , TextView tvShopV
        , TextView tvSpendingAmount
        , TextView tvSpendingAmountV
        , TextView tvStamp
        , TextView tvStampCount
        , TextView tvStamps
        , TextView tvStampsCategory
        , TextView tvStampsCategoryV
        , TextView tvStampsV
        , TextView tvStatus
        , TextView tvStatusV
        , TextView tvSubmissionDate
        , TextView tvSubmissionDateV
        , View viewFill) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.clCampaign = clCampaign;
        this.clMall = clMall;
        this.clReceiptNo = clReceiptNo;
        this.clReceiptType = clReceiptType;
        this.clRemarks = clRemarks;
        this.clShop = clShop;
        this.clSpendingAmount = clSpendingAmount;
        this.clStamps = clStamps;
        this.clStampsCategory = clStampsCategory;
        this.clStatus = clStatus;
        this.tvCampaignV = tvCampaignV;
        this.tvApprovalDateV = tvApprovalDateV;
        this.tvMallV = tvMallV;
        this.tvApprovalDate = tvApprovalDate;
        this.tvCampaign = tvCampaign;
        this.clApprovalDate = clApprovalDate;
        this.clReceiptDate = clReceiptDate;
        this.tvMall = tvMall;
        this.clSubmissionDate = clSubmissionDate;
        this.tvReceiptDate = tvReceiptDate;
        this.tvReceiptDateV = tvReceiptDateV;
        this.tvReceiptNo = tvReceiptNo;
        this.tvReceiptNoV = tvReceiptNoV;
        this.tvReceiptType = tvReceiptType;
        this.tvReceiptTypeV = tvReceiptTypeV;
        this.tvRemarks = tvRemarks;
        this.tvRemarksV = tvRemarksV;
        this.tvShop = tvShop;
        this.tvShopV = tvShopV;
        this.tvSpendingAmount = tvSpendingAmount;
        this.tvSpendingAmountV = tvSpendingAmountV;
        this.tvStamp = tvStamp;
        this.tvStampCount = tvStampCount;
        this.tvStamps = tvStamps;
        this.tvStampsCategory = tvStampsCategory;
        this.tvStampsCategoryV = tvStampsCategoryV;
        this.tvStampsV = tvStampsV;
        this.tvStatus = tvStatus;
        this.tvStatusV = tvStatusV;
        this.tvSubmissionDate = tvSubmissionDate;
        this.tvSubmissionDateV = tvSubmissionDateV;
        this.viewFill = viewFill;
    }

    public abstract void setViewModel(@Nullable LSRewardsStampHistoryDetailModel viewModel);

    @Nullable
    public LSRewardsStampHistoryDetailModel getViewModel() {
        return mViewModel;
    }

}
