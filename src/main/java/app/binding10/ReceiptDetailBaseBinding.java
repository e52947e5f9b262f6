package app.binding10;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.profile.viewmodel.PointHistoryViewModel;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that ReceiptDetailBinding binds; ReceiptDetailBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class ReceiptDetailBaseBinding extends ViewDataBinding {

    @NonNull
    public final LSAppBar appBar;

    @NonNull
    public final Button btnViewPayment;

    @NonNull
    public final Button btnViewReceipt;

    @NonNull
    public final FrameLayout flNoPayment;

    @NonNull
    public final FrameLayout flReceipts;

    @NonNull
    public final FrameLayout flViewPayment;

    @NonNull
    public final FrameLayout flViewReceipt;

    @NonNull
    public final ImageView ivViewPayment;

    @NonNull
    public final ImageView ivViewReceipt;

    @NonNull
    public final LinearLayout llApprovalDateLayout;

    @NonNull
    public final LinearLayout llBonusLayout;

    @NonNull
    public final LinearLayout llCampaignLayout;

    @NonNull
    public final LinearLayout llMallLayout;

    @NonNull
    public final LinearLayout llPointLayout;

    @NonNull
    public final LinearLayout llProfileDetail;

    @NonNull
    public final LinearLayout llReceiptDateLayout;

    @NonNull
    public final LinearLayout llReceiptNoLayout;

    @NonNull
    public final LinearLayout llReceiptTypeLayout;

    @NonNull
    public final LinearLayout llShopLayout;

    @NonNull
    public final LinearLayout llSpendingAmountLayout;

    @NonNull
    public final LinearLayout llStatusLayout;

    @NonNull
    public final LinearLayout llSubmissionDateLayout;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvApprovalDate;

    @NonNull
    public final TextView tvBonus;

    @NonNull
    public final TextView tvCampaignName;

    @NonNull
    public final TextView tvMallName;

    @NonNull
    public final TextView tvNoPayment;

    @NonNull
    public final TextView tvPoint;

    @NonNull
    public final TextView tvPointHeader;

    @NonNull
    public final TextView tvReceiptDate;

    @NonNull
    public final TextView tvReceiptNo;

    @NonNull
    public final TextView tvReceiptType;

    @NonNull
    public final TextView tvReceipts;

    @NonNull
    public final TextView tvRemark;

    @NonNull
    public final TextView tvRemarkTitle;

    @NonNull
    public final TextView tvShopName;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvSubmissionDate;

    @Nullable
    protected PointHistoryViewModel mViewModel;

    protected ReceiptDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar
        , Button btnViewPayment
        , Button btnViewReceipt
        , FrameLayout flNoPayment
        , FrameLayout flReceipts
        , FrameLayout flViewPayment
        , FrameLayout flViewReceipt
        , ImageView ivViewPayment
        , ImageView ivViewReceipt
        , LinearLayout llApprovalDateLayout
        , LinearLayout llBonusLayout
        , LinearLayout llCampaignLayout
        , LinearLayout llMallLayout
        , LinearLayout llPointLayout
        , LinearLayout llProfileDetail
        , LinearLayout llReceiptDateLayout
        , LinearLayout llReceiptNoLayout
        , LinearLayout llReceiptTypeLayout
        , LinearLayout llShopLayout
        , LinearLayout llSpendingAmountLayout
        , LinearLayout llStatusLayout
        , LinearLayout llSubmissionDateLayout
        , TextView tvAmount
        , TextView tvApprovalDate
        , TextView tvBonus
        , TextView tvCampaignName
        , TextView tvMallName
        , TextView tvNoPayment
        , TextView tvPoint
        , TextView tvPointHeader
        , TextView tvReceiptDate
        , TextView tvReceiptNo
        , TextView tvReceiptType
        , TextView tvReceipts
        , TextView tvRemark
        , TextView tvRemarkTitle
        , TextView tvShopName
        , TextView tvStatus
        , TextView tvSubmissionDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.btnViewPayment = btnViewPayment;
        this.btnViewReceipt = btnViewReceipt;
        this.flNoPayment = flNoPayment;
        this.flReceipts = flReceipts;
        this.flViewPayment = flViewPayment;
        this.flViewReceipt = flViewReceipt;
        this.ivViewPayment = ivViewPayment;
        this.ivViewReceipt = ivViewReceipt;
        this.llApprovalDateLayout = llApprovalDateLayout;
        this.llBonusLayout = llBonusLayout;
        this.llCampaignLayout = llCampaignLayout;
        this.llMallLayout = llMallLayout;
        this.llPointLayout = llPointLayout;
        this.llProfileDetail = llProfileDetail;
        this.llReceiptDateLayout = llReceiptDateLayout;
        this.llReceiptNoLayout = llReceiptNoLayout;
        this.llReceiptTypeLayout = llReceiptTypeLayout;
        this.llShopLayout = llShopLayout;
        this.llSpendingAmountLayout = llSpendingAmountLayout;
        this.llStatusLayout = llStatusLayout;
        this.llSubmissionDateLayout = llSubmissionDateLayout;
        this.tvAmount = tvAmount;
        this.tvApprovalDate = tvApprovalDate;
        this.tvBonus = tvBonus;
        this.tvCampaignName = tvCampaignName;
        this.tvMallName = tvMallName;
        this.tvNoPayment = tvNoPayment;
        this.tvPoint = tvPoint;
        this.tvPointHeader = tvPointHeader;
        this.tvReceiptDate = tvReceiptDate;
        this.tvReceiptNo = tvReceiptNo;
        this.tvReceiptType = tvReceiptType;
        this.tvReceipts = tvReceipts;
        this.tvRemark = tvRemark;
        this.tvRemarkTitle = tvRemarkTitle;
        this.tvShopName = tvShopName;
        this.tvStatus = tvStatus;
        this.tvSubmissionDate = tvSubmissionDate;
    }

    public abstract void setViewModel(@Nullable PointHistoryViewModel viewModel);

    @Nullable
    public PointHistoryViewModel getViewModel() {
        return mViewModel;
    }

}
