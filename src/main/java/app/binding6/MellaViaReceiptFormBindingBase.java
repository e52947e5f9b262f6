package app.binding6;

import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.ixdara.MellaViaReceiptViewModel;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.common.widget.EditTextWithDatePicker;
import com.fenbetec.mtrmobile.common.widget.EditTextWithDelayedErrorState;
import com.fenbetec.mtrmobile.common.widget.EditTextWithPrefix;
import com.fenbetec.mtrmobile.common.widget.TextInputLayoutWithPrefix;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.widget.LSMellaViaFormHeader;
import com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.widget.LSMellaViaSpinner;
import com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.widget.LSMellaViaStationSpinner;
import com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.widget.ScrollViewWithNoTopFadingEdge;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that MellaViaReceiptFormBinding binds; MellaViaReceiptFormBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class MellaViaReceiptFormBindingBase extends ViewDataBinding {

    @NonNull
    public final LSAppBar appBar;

    @NonNull
    public final Button btnEditPayment;

    @NonNull
    public final Button btnEditReceipt;

    @NonNull
    public final LSFooterActionButton btnRestart;

    @NonNull
    public final LSFooterActionButton spinnerCategory;

    @NonNull
    public final View divider;

    @NonNull
    public final LSMellaViaSpinner spinnerType;

    @NonNull
    public final LSMellaViaSpinner amountInput;

    @NonNull
    public final EditTextWithPrefix dateInput;

    @NonNull
    public final EditTextWithDatePicker delayedInput;

    @NonNull
    public final EditTextWithDelayedErrorState spinnerRegion;

    @NonNull
    public final LSMellaViaSpinner spinnerDay;

    @NonNull
    public final LSMellaViaStationSpinner stationSpinner;

    @NonNull
    public final LSMellaViaSpinner spinnerMonth;

    @NonNull
    public final LSMellaViaSpinner footerActionSecondary;

    @NonNull
    public final FrameLayout flPhotoOne;

    @NonNull
    public final FrameLayout flEditReceipt;

    @NonNull
    public final FrameLayout flPhotoThree;

    @NonNull
    public final ImageView ivEditPayment;

    @NonNull
    public final ImageView ivEditReceipt;

    @NonNull
    public final RelativeLayout rlMallName;

    @NonNull
    public final RelativeLayout rlMallShopName;

    @NonNull
    public final RelativeLayout rlPaymentAmt;

    @NonNull
    public final RelativeLayout rlReceiptDate;

    @NonNull
    public final RelativeLayout rlReceiptNumber;

    @NonNull
    public final RelativeLayout rlReceiptType;

    @NonNull
    public final RelativeLayout rlStationName;

    @NonNull
    public final RelativeLayout rlStationShopName;

    @NonNull
    public final RelativeLayout rlThirdPartyShopName;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ScrollViewWithNoTopFadingEdge scrollRoot;

    @NonNull
    public final LSMellaViaFormHeader mellaViaFormHeader;

    @NonNull
    public final TextInputLayout inputLayoutA;

    @NonNull
    public final TextInputLayout inputLayoutB;

    @NonNull
    public final TextInputLayoutWithPrefix inputLayoutC;

    @NonNull
    public final TextInputLayout prefixInputLayout;

    @NonNull
    public final TextInputLayout inputLayoutD;

    @NonNull
    public final TextInputLayout tilReceiptType;

    @NonNull
    public final TextInputLayout inputLayoutF;

    @NonNull
    public final TextInputLayout inputLayoutG;

    @NonNull
    public final TextInputLayout inputLayoutH;

    @NonNull
    public final TextView tvNoPayment;

    @Nullable
    protected MellaViaReceiptViewModel viewModel;

    protected MellaViaReceiptFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar
        , Button btnEditPayment
        , Button btnEditReceipt
        , LSFooterActionButton btnRestart
        , LSFooterActionButton spinnerCategory
        , View divider
        , LSMellaViaSpinner spinnerType
        , LSMellaViaSpinner amountInput
        , EditTextWithPrefix dateInput
        , EditTextWithDatePicker delayedInput
        , EditTextWithDelayedErrorState spinnerRegion
        , LSMellaViaSpinner spinnerDay
        , LSMellaViaStationSpinner stationSpinner
        , LSMellaViaSpinner spinnerMonth
        , LSMellaViaSpinner footerActionSecondary
        , FrameLayout flPhotoOne
        , FrameLayout flEditReceipt
        , FrameLayout flPhotoThree
        , ImageView ivEditPayment
        , ImageView ivEditReceipt
        , RelativeLayout rlMallName
        , RelativeLayout rlMallShopName
        , RelativeLayout rlPaymentAmt
        , RelativeLayout rlReceiptDate
        , RelativeLayout rlReceiptNumber
        , RelativeLayout rlReceiptType
        , RelativeLayout rlStationName
        , RelativeLayout rlStationShopName
        , RelativeLayout rlThirdPartyShopName
        , LinearLayout container
        , ScrollViewWithNoTopFadingEdge scrollRoot
        , LSMellaViaFormHeader mellaViaFormHeader
        , TextInputLayout inputLayoutA
        , TextInputLayout inputLayoutB
        , TextInputLayoutWithPrefix inputLayoutC
        , TextInputLayout prefixInputLayout
        , TextInputLayout inputLayoutD
        , TextInputLayout tilReceiptType
        , TextInputLayout inputLayoutF
        , TextInputLayout inputLayoutG
        , TextInputLayout inputLayoutH
        , TextView tvNoPayment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.btnEditPayment = btnEditPayment;
        this.btnEditReceipt = btnEditReceipt;
        this.btnRestart = btnRestart;
        this.spinnerCategory = spinnerCategory;
        this.divider = divider;
        this.spinnerType = spinnerType;
        this.amountInput = amountInput;
        this.dateInput = dateInput;
        this.delayedInput = delayedInput;
        this.spinnerRegion = spinnerRegion;
        this.spinnerDay = spinnerDay;
        this.stationSpinner = stationSpinner;
        this.spinnerMonth = spinnerMonth;
        this.footerActionSecondary = footerActionSecondary;
        this.flPhotoOne = flPhotoOne;
        this.flEditReceipt = flEditReceipt;
        this.flPhotoThree = flPhotoThree;
        this.ivEditPayment = ivEditPayment;
        this.ivEditReceipt = ivEditReceipt;
        this.rlMallName = rlMallName;
        this.rlMallShopName = rlMallShopName;
        this.rlPaymentAmt = rlPaymentAmt;
        this.rlReceiptDate = rlReceiptDate;
        this.rlReceiptNumber = rlReceiptNumber;
        this.rlReceiptType = rlReceiptType;
        this.rlStationName = rlStationName;
        this.rlStationShopName = rlStationShopName;
        this.rlThirdPartyShopName = rlThirdPartyShopName;
        this.container = container;
        this.scrollRoot = scrollRoot;
        this.mellaViaFormHeader = mellaViaFormHeader;
        this.inputLayoutA = inputLayoutA;
        this.inputLayoutB = inputLayoutB;
        this.inputLayoutC = inputLayoutC;
        this.prefixInputLayout = prefixInputLayout;
        this.inputLayoutD = inputLayoutD;
        this.tilReceiptType = tilReceiptType;
        this.inputLayoutF = inputLayoutF;
        this.inputLayoutG = inputLayoutG;
        this.inputLayoutH = inputLayoutH;
        this.tvNoPayment = tvNoPayment;
    }

    public abstract void setViewModel(@Nullable MellaViaReceiptViewModel viewModel);

    @Nullable
    public MellaViaReceiptViewModel getViewModel() {
        return viewModel;
    }

}
