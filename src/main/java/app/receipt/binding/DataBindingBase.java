package app.receipt.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.v3.ui.upload_receipt.widget.ScrollViewWithNoTopFadingEdge;
import com.fenbetec.mtrmobile.v3.widget.V3EditTextWithDatePicker;
import com.fenbetec.mtrmobile.v3.widget.V3EditTextWithDelayedErrorState;
import com.fenbetec.mtrmobile.v3.widget.V3EditTextWithPrefix;
import com.fenbetec.mtrmobile.v3.widget.V3MellaViaSpinner;

import app.receipt.ReceiptUploadViewModel;

/**
 * Holds the views of the receipt form summary layout (v3_fragment_self_earn_form_summary) and its
 * view model. Every view field is set once in the constructor, in the order ReceiptFormBindingImpl
 * passes them from its bindings array.
 */
public abstract class DataBindingBase extends ViewDataBinding {

    public final LSAppBar appBar;
    public final ShadowLayout bottomBtnSection;
    public final FrameLayout btnRestart;
    public final FrameLayout btnSubmit;
    public final View divider;
    public final V3MellaViaSpinner etMallName;
    public final V3MellaViaSpinner etMallShopName;
    public final V3EditTextWithPrefix etPaymentAmount;
    public final V3EditTextWithDatePicker etReceiptDate;
    public final V3EditTextWithDelayedErrorState etReceiptNumber;
    public final V3MellaViaSpinner etStationName;
    public final V3MellaViaSpinner etWelraRiaName;
    public final V3MellaViaSpinner etThirdPartyShopName;
    public final FrameLayout flEditPayment;
    public final FrameLayout flEditReceipt;
    public final FrameLayout flNoPayment;
    public final ImageView ivEditPayment;
    public final ImageView ivEditReceipt;
    public final ImageView ivFirstStep;
    public final ImageView ivSecondStep;
    public final RelativeLayout rlMallName;
    public final RelativeLayout rlMallShopName;
    public final RelativeLayout rlPaymentAmt;
    public final RelativeLayout rlReceiptDate;
    public final RelativeLayout rlReceiptNumber;
    public final RelativeLayout rlStationName;
    public final RelativeLayout rlWelraRiaName;
    public final RelativeLayout rlThirdPartyShopName;
    public final LinearLayout rootLayout;
    public final ScrollViewWithNoTopFadingEdge scrollRoot;
    public final ShadowLayout slSecondaryCard;
    public final ShadowLayout slPrimaryCard;
    public final ShadowLayout slSalesReceiptView;
    public final TextInputLayout tilMallName;
    public final TextInputLayout tilMallShopName;
    public final TextInputLayout tilReceiptDate;
    public final TextInputLayout tilStationName;
    public final TextInputLayout tilWelraRiaName;
    public final TextInputLayout tilThirdPartyShopName;
    public final TextView tvNoPayment;
    public final TextView tvPaymentAmtError;
    public final TextView tvPaymentAmountHint;
    public final TextView tvReceiptNumberError;
    public final TextView tvTitle1;
    public final TextView tvTitle2;

    protected ReceiptUploadViewModel viewModel;

    protected DataBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            LSAppBar appBar, ShadowLayout bottomBtnSection, FrameLayout btnRestart,
            FrameLayout btnSubmit, View divider, V3MellaViaSpinner etMallName,
            V3MellaViaSpinner etMallShopName, V3EditTextWithPrefix etPaymentAmount,
            V3EditTextWithDatePicker etReceiptDate, V3EditTextWithDelayedErrorState etReceiptNumber,
            V3MellaViaSpinner etStationName, V3MellaViaSpinner etWelraRiaName,
            V3MellaViaSpinner etThirdPartyShopName, FrameLayout flEditPayment,
            FrameLayout flEditReceipt, FrameLayout flNoPayment, ImageView ivEditPayment,
            ImageView ivEditReceipt, ImageView ivFirstStep, ImageView ivSecondStep,
            RelativeLayout rlMallName, RelativeLayout rlMallShopName, RelativeLayout rlPaymentAmt,
            RelativeLayout rlReceiptDate, RelativeLayout rlReceiptNumber,
            RelativeLayout rlStationName, RelativeLayout rlWelraRiaName,
            RelativeLayout rlThirdPartyShopName, LinearLayout rootLayout,
            ScrollViewWithNoTopFadingEdge scrollRoot, ShadowLayout slSecondaryCard,
            ShadowLayout slPrimaryCard, ShadowLayout slSalesReceiptView,
            TextInputLayout tilMallName, TextInputLayout tilMallShopName,
            TextInputLayout tilReceiptDate, TextInputLayout tilStationName,
            TextInputLayout tilWelraRiaName, TextInputLayout tilThirdPartyShopName,
            TextView tvNoPayment, TextView tvPaymentAmtError, TextView tvPaymentAmountHint,
            TextView tvReceiptNumberError, TextView tvTitle1, TextView tvTitle2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.bottomBtnSection = bottomBtnSection;
        this.btnRestart = btnRestart;
        this.btnSubmit = btnSubmit;
        this.divider = divider;
        this.etMallName = etMallName;
        this.etMallShopName = etMallShopName;
        this.etPaymentAmount = etPaymentAmount;
        this.etReceiptDate = etReceiptDate;
        this.etReceiptNumber = etReceiptNumber;
        this.etStationName = etStationName;
        this.etWelraRiaName = etWelraRiaName;
        this.etThirdPartyShopName = etThirdPartyShopName;
        this.flEditPayment = flEditPayment;
        this.flEditReceipt = flEditReceipt;
        this.flNoPayment = flNoPayment;
        this.ivEditPayment = ivEditPayment;
        this.ivEditReceipt = ivEditReceipt;
        this.ivFirstStep = ivFirstStep;
        this.ivSecondStep = ivSecondStep;
        this.rlMallName = rlMallName;
        this.rlMallShopName = rlMallShopName;
        this.rlPaymentAmt = rlPaymentAmt;
        this.rlReceiptDate = rlReceiptDate;
        this.rlReceiptNumber = rlReceiptNumber;
        this.rlStationName = rlStationName;
        this.rlWelraRiaName = rlWelraRiaName;
        this.rlThirdPartyShopName = rlThirdPartyShopName;
        this.rootLayout = rootLayout;
        this.scrollRoot = scrollRoot;
        this.slSecondaryCard = slSecondaryCard;
        this.slPrimaryCard = slPrimaryCard;
        this.slSalesReceiptView = slSalesReceiptView;
        this.tilMallName = tilMallName;
        this.tilMallShopName = tilMallShopName;
        this.tilReceiptDate = tilReceiptDate;
        this.tilStationName = tilStationName;
        this.tilWelraRiaName = tilWelraRiaName;
        this.tilThirdPartyShopName = tilThirdPartyShopName;
        this.tvNoPayment = tvNoPayment;
        this.tvPaymentAmtError = tvPaymentAmtError;
        this.tvPaymentAmountHint = tvPaymentAmountHint;
        this.tvReceiptNumberError = tvReceiptNumberError;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
    }

    public abstract void setViewModel(@Nullable ReceiptUploadViewModel viewModel);

    @Nullable
    public ReceiptUploadViewModel getViewModel() {
        return viewModel;
    }
}
