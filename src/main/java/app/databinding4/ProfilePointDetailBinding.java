package app.databinding4;

import android.view.View;
import app.profile.viewmodel.PointHistoryViewModel;
import com.fenbetec.mtrmobile.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The view references and variables of the layout that ProfileDetailBindingImpl binds; ProfileDetailBindingImpl passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class ProfilePointDetailBinding extends ViewDataBinding {

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar;

    @NonNull
    public final com.lihang.ShadowLayout flNoPayment;

    @NonNull
    public final android.widget.FrameLayout flReceipts;

    @NonNull
    public final com.lihang.ShadowLayout flViewPayment;

    @NonNull
    public final com.lihang.ShadowLayout flViewReceipt;

    @NonNull
    public final android.widget.ImageView ivStatusIcon;

    @NonNull
    public final android.widget.ImageView ivViewPayment;

    @NonNull
    public final android.widget.ImageView ivViewReceipt;

    @NonNull
    public final android.widget.LinearLayout llApprovalDateLayout;

    @NonNull
    public final android.widget.LinearLayout llBonusLayout;

    @NonNull
    public final android.widget.LinearLayout llCampaignLayout;

    @NonNull
    public final android.widget.LinearLayout llMallLayout;

    @NonNull
    public final android.widget.LinearLayout llMtrShopLayout;

    @NonNull
    public final android.widget.LinearLayout llProfileDetail;

    @NonNull
    public final android.widget.LinearLayout llReceiptDateLayout;

    @NonNull
    public final android.widget.LinearLayout llReceiptNoLayout;

    @NonNull
    public final android.widget.LinearLayout llReceiptTypeLayout;

    @NonNull
    public final android.widget.LinearLayout llRemarkLayout;

    @NonNull
    public final android.widget.LinearLayout llShopLayout;

    @NonNull
    public final android.widget.LinearLayout llSpendingAmountLayout;

    @NonNull
    public final android.widget.LinearLayout llStatusLayout;

    @NonNull
    public final android.widget.LinearLayout llSubmissionDateLayout;

    @NonNull
    public final android.widget.TextView tvAmount;

    @NonNull
    public final android.widget.TextView tvApprovalDate;

    @NonNull
    public final android.widget.TextView tvBonus;

    @NonNull
    public final android.widget.TextView tvCampaignName;

    @NonNull
    public final android.widget.TextView tvMallName;

    @NonNull
    public final android.widget.TextView tvMtrShop;

    @NonNull
    public final android.widget.TextView tvNoPayment;

    @NonNull
    public final android.widget.TextView tvPointHeader;

    @NonNull
    public final android.widget.TextView tvReceiptDate;

    @NonNull
    public final android.widget.TextView tvReceiptNo;

    @NonNull
    public final android.widget.TextView tvReceiptType;

    @NonNull
    public final android.widget.TextView tvReceipts;

    @NonNull
    public final android.widget.TextView tvRemark;

    @NonNull
    public final android.widget.TextView tvRemarkTitle;

    @NonNull
    public final android.widget.TextView tvShopName;

    @NonNull
    public final android.widget.TextView tvStatus;

    @NonNull
    public final android.widget.TextView tvSubmissionDate;

    @Nullable
    protected PointHistoryViewModel viewModel;

    protected ProfilePointDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar
        , com.lihang.ShadowLayout flNoPayment
        , android.widget.FrameLayout flReceipts
        , com.lihang.ShadowLayout flViewPayment
        , com.lihang.ShadowLayout flViewReceipt
        , android.widget.ImageView ivStatusIcon
        , android.widget.ImageView ivViewPayment
        , android.widget.ImageView ivViewReceipt
        , android.widget.LinearLayout llApprovalDateLayout
        , android.widget.LinearLayout llBonusLayout
        , android.widget.LinearLayout llCampaignLayout
        , android.widget.LinearLayout llMallLayout
        , android.widget.LinearLayout llMtrShopLayout
        , android.widget.LinearLayout llProfileDetail
        , android.widget.LinearLayout llReceiptDateLayout
        , android.widget.LinearLayout llReceiptNoLayout
        , android.widget.LinearLayout llReceiptTypeLayout
        , android.widget.LinearLayout llRemarkLayout
        , android.widget.LinearLayout llShopLayout
        , android.widget.LinearLayout llSpendingAmountLayout
        , android.widget.LinearLayout llStatusLayout
        , android.widget.LinearLayout llSubmissionDateLayout
        , android.widget.TextView tvAmount
        , android.widget.TextView tvApprovalDate
        , android.widget.TextView tvBonus
        , android.widget.TextView tvCampaignName
        , android.widget.TextView tvMallName
        , android.widget.TextView tvMtrShop
        , android.widget.TextView tvNoPayment
        , android.widget.TextView tvPointHeader
        , android.widget.TextView tvReceiptDate
        , android.widget.TextView tvReceiptNo
        , android.widget.TextView tvReceiptType
        , android.widget.TextView tvReceipts
        , android.widget.TextView tvRemark
        , android.widget.TextView tvRemarkTitle
        , android.widget.TextView tvShopName
        , android.widget.TextView tvStatus
        , android.widget.TextView tvSubmissionDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.flNoPayment = flNoPayment;
        this.flReceipts = flReceipts;
        this.flViewPayment = flViewPayment;
        this.flViewReceipt = flViewReceipt;
        this.ivStatusIcon = ivStatusIcon;
        this.ivViewPayment = ivViewPayment;
        this.ivViewReceipt = ivViewReceipt;
        this.llApprovalDateLayout = llApprovalDateLayout;
        this.llBonusLayout = llBonusLayout;
        this.llCampaignLayout = llCampaignLayout;
        this.llMallLayout = llMallLayout;
        this.llMtrShopLayout = llMtrShopLayout;
        this.llProfileDetail = llProfileDetail;
        this.llReceiptDateLayout = llReceiptDateLayout;
        this.llReceiptNoLayout = llReceiptNoLayout;
        this.llReceiptTypeLayout = llReceiptTypeLayout;
        this.llRemarkLayout = llRemarkLayout;
        this.llShopLayout = llShopLayout;
        this.llSpendingAmountLayout = llSpendingAmountLayout;
        this.llStatusLayout = llStatusLayout;
        this.llSubmissionDateLayout = llSubmissionDateLayout;
        this.tvAmount = tvAmount;
        this.tvApprovalDate = tvApprovalDate;
        this.tvBonus = tvBonus;
        this.tvCampaignName = tvCampaignName;
        this.tvMallName = tvMallName;
        this.tvMtrShop = tvMtrShop;
        this.tvNoPayment = tvNoPayment;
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
        return viewModel;
    }

}
