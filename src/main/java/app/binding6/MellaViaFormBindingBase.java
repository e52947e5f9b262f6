package app.binding6;

import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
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
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that MellaViaFormBinding binds; MellaViaFormBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class MellaViaFormBindingBase extends ViewDataBinding {

    @NonNull
    public final LSAppBar appBar;

    @NonNull
    public final LSFooterActionButton footerActionButton;

    @NonNull
    public final LSMellaViaSpinner mtrMallSpinner;

    @NonNull
    public final LSMellaViaSpinner mallMerchantSpinner;

    @NonNull
    public final EditTextWithPrefix prefixEditText;

    @NonNull
    public final EditTextWithDatePicker datePickerEditText;

    @NonNull
    public final EditTextWithDelayedErrorState delayedErrorEditText;

    @NonNull
    public final LSMellaViaSpinner receiptTypeSpinner;

    @NonNull
    public final LSMellaViaStationSpinner stationSpinner;

    @NonNull
    public final LSMellaViaSpinner welraRiaSpinner;

    @NonNull
    public final LSMellaViaSpinner otherMerchantSpinner;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ScrollViewWithNoTopFadingEdge scrollRoot;

    @NonNull
    public final LSMellaViaFormHeader mellaViaFormHeader;

    @NonNull
    public final TextInputLayout mtrMallInputLayout;

    @NonNull
    public final TextInputLayout mallMerchantInputLayout;

    @NonNull
    public final TextInputLayoutWithPrefix otherMerchantInputLayout;

    @NonNull
    public final TextInputLayout prefixInputLayout;

    @NonNull
    public final TextInputLayout dateInputLayout;

    @NonNull
    public final TextInputLayout tilReceiptType;

    @NonNull
    public final TextInputLayout delayedErrorInputLayout;

    @NonNull
    public final TextInputLayout stationInputLayout;

    @NonNull
    public final TextInputLayout welraRiaInputLayout;

    @Nullable
    protected MellaViaReceiptViewModel viewModel;

    protected MellaViaFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar
        , LSFooterActionButton footerActionButton
        , LSMellaViaSpinner mtrMallSpinner
        , LSMellaViaSpinner mallMerchantSpinner
        , EditTextWithPrefix prefixEditText
        , EditTextWithDatePicker datePickerEditText
        , EditTextWithDelayedErrorState delayedErrorEditText
        , LSMellaViaSpinner receiptTypeSpinner
        , LSMellaViaStationSpinner stationSpinner
        , LSMellaViaSpinner welraRiaSpinner
        , LSMellaViaSpinner otherMerchantSpinner
        , LinearLayout rootLayout
        , ScrollViewWithNoTopFadingEdge scrollRoot
        , LSMellaViaFormHeader mellaViaFormHeader
        , TextInputLayout mtrMallInputLayout
        , TextInputLayout mallMerchantInputLayout
        , TextInputLayoutWithPrefix otherMerchantInputLayout
        , TextInputLayout prefixInputLayout
        , TextInputLayout dateInputLayout
        , TextInputLayout tilReceiptType
        , TextInputLayout delayedErrorInputLayout
        , TextInputLayout stationInputLayout
        , TextInputLayout welraRiaInputLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.footerActionButton = footerActionButton;
        this.mtrMallSpinner = mtrMallSpinner;
        this.mallMerchantSpinner = mallMerchantSpinner;
        this.prefixEditText = prefixEditText;
        this.datePickerEditText = datePickerEditText;
        this.delayedErrorEditText = delayedErrorEditText;
        this.receiptTypeSpinner = receiptTypeSpinner;
        this.stationSpinner = stationSpinner;
        this.welraRiaSpinner = welraRiaSpinner;
        this.otherMerchantSpinner = otherMerchantSpinner;
        this.rootLayout = rootLayout;
        this.scrollRoot = scrollRoot;
        this.mellaViaFormHeader = mellaViaFormHeader;
        this.mtrMallInputLayout = mtrMallInputLayout;
        this.mallMerchantInputLayout = mallMerchantInputLayout;
        this.otherMerchantInputLayout = otherMerchantInputLayout;
        this.prefixInputLayout = prefixInputLayout;
        this.dateInputLayout = dateInputLayout;
        this.tilReceiptType = tilReceiptType;
        this.delayedErrorInputLayout = delayedErrorInputLayout;
        this.stationInputLayout = stationInputLayout;
        this.welraRiaInputLayout = welraRiaInputLayout;
    }

    public abstract void setViewModel(@Nullable MellaViaReceiptViewModel viewModel);

    @Nullable
    public MellaViaReceiptViewModel getViewModel() {
        return viewModel;
    }

}
