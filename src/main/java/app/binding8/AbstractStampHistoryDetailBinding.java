package app.binding8;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardHistoryDetail;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampHistoryDetailModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import app.binding.checkbox.DrawableUtils;
import adapter.TextBindingAdapter;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout v3_activity_stamp_card_history_detail that StampHistoryDetailBinding binds; StampHistoryDetailBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class AbstractStampHistoryDetailBinding extends ViewDataBinding {

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout approvalDateRow;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout titleRow;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mallRow;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout receiptDateRow;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mallHeaderRow;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout receiptTypeDataRow;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout remarkRow;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout shopRow;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout spendingRow;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout stampQuantityRow;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout categoryRow;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout trxStatusRow;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout submitDateRow;

    @NonNull
    public final android.widget.TextView tvApprovalDate;

    @NonNull
    public final android.widget.TextView tvCampaign;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView approvalDateText;

    @NonNull
    public final android.widget.TextView tvMall;

    @NonNull
    public final android.widget.TextView mallNameText;

    @NonNull
    public final android.widget.TextView tvReceiptDate;

    @NonNull
    public final android.widget.TextView receiptDateText;

    @NonNull
    public final android.widget.TextView tvReceiptNo;

    @NonNull
    public final android.widget.TextView receiptNoText;

    @NonNull
    public final android.widget.TextView tvReceiptType;

    @NonNull
    public final android.widget.TextView tvReceiptTypeV;

    @NonNull
    public final android.widget.TextView tvRemarks;

    @NonNull
    public final android.widget.TextView tvRemarksV;

    @NonNull
    public final android.widget.TextView tvShop;

    @NonNull
    public final android.widget.TextView shopNameText;

    @NonNull
    public final android.widget.TextView tvSpendingAmount;

    @NonNull
    public final android.widget.TextView spendingAmountText;

    @NonNull
    public final android.widget.TextView tvStamp;

    @NonNull
    public final android.widget.TextView tvStampCount;

    @NonNull
    public final android.widget.TextView tvStamps;

    @NonNull
    public final android.widget.TextView tvStampsCategory;

    @NonNull
    public final android.widget.TextView categoryNameText;

    @NonNull
    public final android.widget.TextView stampQuantityText;

    @NonNull
    public final android.widget.TextView tvStatus;

    @NonNull
    public final android.widget.TextView statusText;

    @NonNull
    public final android.widget.TextView tvSubmissionDate;

    @NonNull
    public final android.widget.TextView submitDateText;

    @NonNull
    public final android.view.View viewFill;

    @Nullable
    protected com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampHistoryDetailModel viewModel;

    protected AbstractStampHistoryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar
        , androidx.constraintlayout.widget.ConstraintLayout approvalDateRow
        , androidx.constraintlayout.widget.ConstraintLayout titleRow
        , androidx.constraintlayout.widget.ConstraintLayout mallRow
        , androidx.constraintlayout.widget.ConstraintLayout receiptDateRow
        , androidx.constraintlayout.widget.ConstraintLayout mallHeaderRow
        , androidx.constraintlayout.widget.ConstraintLayout receiptTypeDataRow
        , androidx.constraintlayout.widget.ConstraintLayout remarkRow
        , androidx.constraintlayout.widget.ConstraintLayout shopRow
        , androidx.constraintlayout.widget.ConstraintLayout spendingRow
        , androidx.constraintlayout.widget.ConstraintLayout stampQuantityRow
        , androidx.constraintlayout.widget.ConstraintLayout categoryRow
        , androidx.constraintlayout.widget.ConstraintLayout trxStatusRow
        , androidx.constraintlayout.widget.ConstraintLayout submitDateRow
        , android.widget.TextView tvApprovalDate
        , android.widget.TextView tvCampaign
        , android.widget.TextView titleText
        , android.widget.TextView approvalDateText
        , android.widget.TextView tvMall
        , android.widget.TextView mallNameText
        , android.widget.TextView tvReceiptDate
        , android.widget.TextView receiptDateText
        , android.widget.TextView tvReceiptNo
        , android.widget.TextView receiptNoText
        , android.widget.TextView tvReceiptType
        , android.widget.TextView tvReceiptTypeV
        , android.widget.TextView tvRemarks
        , android.widget.TextView tvRemarksV
        , android.widget.TextView tvShop
        , android.widget.TextView shopNameText
        , android.widget.TextView tvSpendingAmount
        , android.widget.TextView spendingAmountText
        , android.widget.TextView tvStamp
        , android.widget.TextView tvStampCount
        , android.widget.TextView tvStamps
        , android.widget.TextView tvStampsCategory
        , android.widget.TextView categoryNameText
        , android.widget.TextView stampQuantityText
        , android.widget.TextView tvStatus
        , android.widget.TextView statusText
        , android.widget.TextView tvSubmissionDate
        , android.widget.TextView submitDateText
        , android.view.View viewFill) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.approvalDateRow = approvalDateRow;
        this.titleRow = titleRow;
        this.mallRow = mallRow;
        this.receiptDateRow = receiptDateRow;
        this.mallHeaderRow = mallHeaderRow;
        this.receiptTypeDataRow = receiptTypeDataRow;
        this.remarkRow = remarkRow;
        this.shopRow = shopRow;
        this.spendingRow = spendingRow;
        this.stampQuantityRow = stampQuantityRow;
        this.categoryRow = categoryRow;
        this.trxStatusRow = trxStatusRow;
        this.submitDateRow = submitDateRow;
        this.tvApprovalDate = tvApprovalDate;
        this.tvCampaign = tvCampaign;
        this.titleText = titleText;
        this.approvalDateText = approvalDateText;
        this.tvMall = tvMall;
        this.mallNameText = mallNameText;
        this.tvReceiptDate = tvReceiptDate;
        this.receiptDateText = receiptDateText;
        this.tvReceiptNo = tvReceiptNo;
        this.receiptNoText = receiptNoText;
        this.tvReceiptType = tvReceiptType;
        this.tvReceiptTypeV = tvReceiptTypeV;
        this.tvRemarks = tvRemarks;
        this.tvRemarksV = tvRemarksV;
        this.tvShop = tvShop;
        this.shopNameText = shopNameText;
        this.tvSpendingAmount = tvSpendingAmount;
        this.spendingAmountText = spendingAmountText;
        this.tvStamp = tvStamp;
        this.tvStampCount = tvStampCount;
        this.tvStamps = tvStamps;
        this.tvStampsCategory = tvStampsCategory;
        this.categoryNameText = categoryNameText;
        this.stampQuantityText = stampQuantityText;
        this.tvStatus = tvStatus;
        this.statusText = statusText;
        this.tvSubmissionDate = tvSubmissionDate;
        this.submitDateText = submitDateText;
        this.viewFill = viewFill;
    }

    public abstract void setViewModel(@Nullable com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampHistoryDetailModel viewModel);

    @Nullable
    public com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampHistoryDetailModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static AbstractStampHistoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AbstractStampHistoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AbstractStampHistoryDetailBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.v3_activity_stamp_card_history_detail, root, attachToRoot, component);
    }

    @NonNull
    public static AbstractStampHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AbstractStampHistoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AbstractStampHistoryDetailBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.v3_activity_stamp_card_history_detail, null, false, component);
    }

    public static AbstractStampHistoryDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AbstractStampHistoryDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (AbstractStampHistoryDetailBinding) bind(component, view, com.fenbetec.mtrmobile.R.layout.v3_activity_stamp_card_history_detail);
    }

}
