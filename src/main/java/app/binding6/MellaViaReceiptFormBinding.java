/*
 * Keeps the receipt form's spinners, text inputs, section layouts and footer button in step with a
 * MellaViaReceiptViewModel in both directions. The constructor maps the inflated views into slots
 * and schedules a full pass. After that, observer callbacks and setViewModel only mark bits in a
 * shared long, and executeBindings later drains those bits, re-subscribes to the current view
 * model's sources, reads their values and pushes just the affected widgets. User edits flow back
 * the other way through InverseBindingListener objects that copy widget values into the view
 * model's MutableLiveData fields. One Boolean source, useSecondaryLists, decides whether each of
 * the five option lists is read from its primary or its secondary map.
 */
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

/**
 * Binds the self-earn receipt form to a MellaViaReceiptViewModel. One bit in mDirtyFlags per
 * observed source decides which widgets a pass refreshes. Bits 0–37 match the local field ids used
 * in onFieldChange and updateLiveDataRegistration, bit 38 means the view model was replaced, and
 * bit 39 means invalidateAll.
 */
public class MellaViaReceiptFormBinding extends MellaViaReceiptFormBindingBase {

    /**
     * Null because the layout has no included sub-layouts; it is passed unchanged to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to binding slots 21 to 41 for views that have ids but no binding
     * expressions; slots 0 to 20 are found through their binding tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Attached to spinnerCategory in the one-time setup block of executeBindings. When the user
     * picks an item, it copies the selection into viewModel.stringMall. If viewModel or stringMall
     * is null, the pick is dropped and the view model keeps its old value.
     */
    private InverseBindingListener mallSpinnerListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.stringMall
            String stringMall = spinnerCategory.getSelectedItem();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.stringMall
            MutableLiveData<String> viewModelStringMall = null;
            // viewModel.stringMall != null
            boolean viewModelStringMallJavaLangObjectNull = false;
            // viewModel
            MellaViaReceiptViewModel viewModel = MellaViaReceiptFormBinding.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelStringMall = viewModel.stringMall;

                viewModelStringMallJavaLangObjectNull = (viewModelStringMall) != (null);
                if (viewModelStringMallJavaLangObjectNull) {

                    // setValue must run on the main thread. The write fires the observer
                    // registered under local id 8, which sets bit 8 and schedules a pass. That
                    // pass calls spinnerCategory.setSelectedItem with the value that was just
                    // written.
                    viewModelStringMall.setValue(stringMall);
                }
            }
        }
    };
    /**
     * Attached to spinnerType. It copies the selected item into viewModel.stringMallShop, and that
     * change comes back through local id 1 as bit 1. Nothing is written while viewModel or its
     * stringMallShop field is null.
     */
    private InverseBindingListener shopSpinnerListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.stringMallShop
            String stringMallShop = spinnerType.getSelectedItem();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.stringMallShop
            MutableLiveData<String> viewModelStringMallShop = null;
            // viewModel.stringMallShop != null
            boolean viewModelStringMallShopJavaLangObjectNull = false;
            // viewModel
            MellaViaReceiptViewModel viewModel = MellaViaReceiptFormBinding.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelStringMallShop = viewModel.stringMallShop;

                viewModelStringMallShopJavaLangObjectNull = (viewModelStringMallShop) != (null);
                if (viewModelStringMallShopJavaLangObjectNull) {

                    viewModelStringMallShop.setValue(stringMallShop);
                }
            }
        }
    };
    /**
     * Wired as the after-text-changed callback of amountInput, not to a spinner. Each edit copies
     * the current text into viewModel.stringAmount, which is observed under local id 32. The text
     * is read through TextViewBindingAdapter.getTextString, so the value reaching the view model
     * is a String and not the editable buffer.
     */
    private InverseBindingListener receiptDateListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.stringAmount
            String stringAmount = TextViewBindingAdapter.getTextString(amountInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.stringAmount
            MutableLiveData<String> viewModelStringAmount = null;
            // viewModel.stringAmount != null
            boolean viewModelStringAmountJavaLangObjectNull = false;
            // viewModel
            MellaViaReceiptViewModel viewModel = MellaViaReceiptFormBinding.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelStringAmount = viewModel.stringAmount;

                viewModelStringAmountJavaLangObjectNull = (viewModelStringAmount) != (null);
                if (viewModelStringAmountJavaLangObjectNull) {

                    viewModelStringAmount.setValue(stringAmount);
                }
            }
        }
    };
    /**
     * After-text-changed callback of dateInput. It copies the field's text into
     * viewModel.stringDate, which is registered under local id 30. If either viewModel or
     * stringDate is null, the edit stays only in the widget.
     */
    private InverseBindingListener validPeriodDateListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.stringDate
            String stringDate = TextViewBindingAdapter.getTextString(dateInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.stringDate
            MutableLiveData<String> viewModelStringDate = null;
            // viewModel.stringDate != null
            boolean viewModelStringDateJavaLangObjectNull = false;
            // viewModel
            MellaViaReceiptViewModel viewModel = MellaViaReceiptFormBinding.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelStringDate = viewModel.stringDate;

                viewModelStringDateJavaLangObjectNull = (viewModelStringDate) != (null);
                if (viewModelStringDateJavaLangObjectNull) {

                    viewModelStringDate.setValue(stringDate);
                }
            }
        }
    };
    /**
     * After-text-changed callback of delayedInput. Each edit is copied into
     * viewModel.stringReceiptNumber, which executeBindings observes under local id 31, so the
     * written value comes back as bit 31.
     */
    private InverseBindingListener receiptNumberListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.stringReceiptNumber
            String stringReceiptNumber = TextViewBindingAdapter.getTextString(delayedInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.stringReceiptNumber
            MutableLiveData<String> viewModelStringReceiptNumber = null;
            // viewModel.stringReceiptNumber != null
            boolean viewModelStringReceiptNumberJavaLangObjectNull = false;
            // viewModel
            MellaViaReceiptViewModel viewModel = MellaViaReceiptFormBinding.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelStringReceiptNumber = viewModel.stringReceiptNumber;

                viewModelStringReceiptNumberJavaLangObjectNull = (viewModelStringReceiptNumber) != (null);
                if (viewModelStringReceiptNumberJavaLangObjectNull) {

                    viewModelStringReceiptNumber.setValue(stringReceiptNumber);
                }
            }
        }
    };
    /**
     * Attached to spinnerRegion. The selection is written to viewModel.stringSpinner, which is
     * observed under local id 36, and that change re-runs the 0xd000000000 block that sets
     * spinnerRegion's selected item.
     */
    private InverseBindingListener receiptTypeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.stringSpinner
            String stringSpinner = spinnerRegion.getSelectedItem();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.stringSpinner
            MutableLiveData<String> viewModelStringSpinner = null;
            // viewModel.stringSpinner != null
            boolean viewModelStringSpinnerJavaLangObjectNull = false;
            // viewModel
            MellaViaReceiptViewModel viewModel = MellaViaReceiptFormBinding.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelStringSpinner = viewModel.stringSpinner;

                viewModelStringSpinnerJavaLangObjectNull = (viewModelStringSpinner) != (null);
                if (viewModelStringSpinnerJavaLangObjectNull) {

                    viewModelStringSpinner.setValue(stringSpinner);
                }
            }
        }
    };
    /**
     * Attached to stationSpinner, whose selection is written to viewModel.stringStation. That
     * field is observed under local id 33. The write is skipped while viewModel or stringStation
     * is null.
     */
    private InverseBindingListener mallShopListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.stringStation
            String stringStation = stationSpinner.getSelectedItem();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.stringStation
            MutableLiveData<String> viewModelStringStation = null;
            // viewModel.stringStation != null
            boolean viewModelStringStationJavaLangObjectNull = false;
            // viewModel
            MellaViaReceiptViewModel viewModel = MellaViaReceiptFormBinding.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelStringStation = viewModel.stringStation;

                viewModelStringStationJavaLangObjectNull = (viewModelStringStation) != (null);
                if (viewModelStringStationJavaLangObjectNull) {

                    viewModelStringStation.setValue(stringStation);
                }
            }
        }
    };
    /**
     * Attached to spinnerDay. It copies the selected item into viewModel.stringWelraRia.
     */
    private InverseBindingListener welraRiaListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.stringWelraRia
            String stringWelraRia = spinnerDay.getSelectedItem();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.stringWelraRia
            MutableLiveData<String> viewModelStringWelraRia = null;
            // viewModel.stringWelraRia != null
            boolean viewModelStringWelraRiaJavaLangObjectNull = false;
            // viewModel
            MellaViaReceiptViewModel viewModel = MellaViaReceiptFormBinding.this.viewModel;

            // The same two null guards as the other listeners apply here: with no view model, or
            // with a null stringWelraRia, the spinner keeps the choice locally and nothing is
            // propagated.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelStringWelraRia = viewModel.stringWelraRia;

                viewModelStringWelraRiaJavaLangObjectNull = (viewModelStringWelraRia) != (null);
                if (viewModelStringWelraRiaJavaLangObjectNull) {

                    viewModelStringWelraRia.setValue(stringWelraRia);
                }
            }
        }
    };
    /**
     * Attached to spinnerMonth. It copies the selection into viewModel.stringThirdPartyShop, which
     * is observed under local id 20, so the value returns through bit 20 on the next pass.
     */
    private InverseBindingListener thirdPartyShopListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.stringThirdPartyShop
            String stringThirdPartyShop = spinnerMonth.getSelectedItem();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.stringThirdPartyShop
            MutableLiveData<String> viewModelStringThirdPartyShop = null;
            // viewModel.stringThirdPartyShop != null
            boolean viewModelStringThirdPartyShopJavaLangObjectNull = false;
            // viewModel
            MellaViaReceiptViewModel viewModel = MellaViaReceiptFormBinding.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelStringThirdPartyShop = viewModel.stringThirdPartyShop;

                viewModelStringThirdPartyShopJavaLangObjectNull = (viewModelStringThirdPartyShop) != (null);
                if (viewModelStringThirdPartyShopJavaLangObjectNull) {

                    viewModelStringThirdPartyShop.setValue(stringThirdPartyShop);
                }
            }
        }
    };

    static {
        // No includes, so mapBindings only fills the 42 flat slots.
        sIncludes = null;
        // Slot numbers put here must line up with the bindings[] indices the private constructor
        // casts. A mismatch there would hand the base class the wrong view type.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 21);
        sViewsWithIds.put(R.id.mellaViaFormHeader, 22);
        sViewsWithIds.put(R.id.scrollRoot, 23);
        sViewsWithIds.put(R.id.flEditReceipt, 24);
        sViewsWithIds.put(R.id.ivEditReceipt, 25);
        sViewsWithIds.put(R.id.btnEditReceipt, 26);
        sViewsWithIds.put(R.id.divider, 27);
        sViewsWithIds.put(R.id.ivEditPayment, 28);
        sViewsWithIds.put(R.id.btnEditPayment, 29);
        sViewsWithIds.put(R.id.tvNoPayment, 30);
        sViewsWithIds.put(R.id.rl_Receipt_Type, 31);
        sViewsWithIds.put(R.id.til_Receipt_Type, 32);
        sViewsWithIds.put(R.id.rl_Mall_name, 33);
        sViewsWithIds.put(R.id.rl_Mall_Shop_Name, 34);
        sViewsWithIds.put(R.id.rl_Station_Name, 35);
        sViewsWithIds.put(R.id.rl_Station_Shop_Name, 36);
        sViewsWithIds.put(R.id.rl_Third_Party_Shop_Name, 37);
        sViewsWithIds.put(R.id.rl_Receipt_Date, 38);
        sViewsWithIds.put(R.id.rl_Receipt_Number, 39);
        sViewsWithIds.put(R.id.rl_Payment_Amt, 40);
        // Slot 41 is the highest index used, which is why the public constructor asks mapBindings
        // for 42 slots.
        sViewsWithIds.put(R.id.btnRestart, 41);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor
     * runs invalidateAll, which replaces the value with just bit 39.
     */
    private long mDirtyFlags = -1L;

    /**
     * Entry point used after inflation. It resolves every bound or id-carrying view under root
     * into an Object array and then delegates to the private constructor.
     */
    public MellaViaReceiptFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 42 is the slot count: tagged views 0 to 20 plus id-only views 21 to 41 from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }

    /**
     * Receives the slot array filled by mapBindings. Each slot is cast to the concrete widget type
     * the base class expects, so the argument order must match the base constructor's parameter
     * order exactly.
     */
    private MellaViaReceiptFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 38 tells the base class how many local observable ids to reserve, matching ids 0 to 37
        // used by onFieldChange and the registration calls in executeBindings.
        super(bindingComponent, root, 38
                , (LSAppBar) bindings[21]
                , (Button) bindings[29]
                , (Button) bindings[26]
                , (LSFooterActionButton) bindings[41]
                , (LSFooterActionButton) bindings[20]
                , (View) bindings[27]
                , (LSMellaViaSpinner) bindings[5]
                , (LSMellaViaSpinner) bindings[7]
                , (EditTextWithPrefix) bindings[19]
                , (EditTextWithDatePicker) bindings[15]
                , (EditTextWithDelayedErrorState) bindings[17]
                , (LSMellaViaSpinner) bindings[3]
                , (LSMellaViaStationSpinner) bindings[9]
                , (LSMellaViaSpinner) bindings[11]
                , (LSMellaViaSpinner) bindings[13]
                , (FrameLayout) bindings[1]
                , (FrameLayout) bindings[24]
                , (FrameLayout) bindings[2]
                , (ImageView) bindings[28]
                , (ImageView) bindings[25]
                , (RelativeLayout) bindings[33]
                , (RelativeLayout) bindings[34]
                , (RelativeLayout) bindings[40]
                , (RelativeLayout) bindings[38]
                , (RelativeLayout) bindings[39]
                , (RelativeLayout) bindings[31]
                , (RelativeLayout) bindings[35]
                , (RelativeLayout) bindings[36]
                , (RelativeLayout) bindings[37]
                , (LinearLayout) bindings[0]
                , (ScrollViewWithNoTopFadingEdge) bindings[23]
                , (LSMellaViaFormHeader) bindings[22]
                , (TextInputLayout) bindings[4]
                , (TextInputLayout) bindings[6]
                , (TextInputLayoutWithPrefix) bindings[18]
                , (TextInputLayout) bindings[14]
                , (TextInputLayout) bindings[16]
                , (TextInputLayout) bindings[32]
                , (TextInputLayout) bindings[8]
                , (TextInputLayout) bindings[10]
                , (TextInputLayout) bindings[12]
                , (TextView) bindings[30]
        );
        // Clears the binding tags that mapBindings read, so each view's tag is free again. Only
        // views with binding expressions are listed; id-only views keep their tags untouched.
        this.spinnerCategory.setTag(null);
        this.spinnerType.setTag(null);
        this.amountInput.setTag(null);
        this.dateInput.setTag(null);
        this.delayedInput.setTag(null);
        this.spinnerRegion.setTag(null);
        this.stationSpinner.setTag(null);
        this.spinnerDay.setTag(null);
        this.spinnerMonth.setTag(null);
        this.footerActionSecondary.setTag(null);
        this.flPhotoOne.setTag(null);
        this.flPhotoThree.setTag(null);
        this.container.setTag(null);
        this.inputLayoutA.setTag(null);
        this.inputLayoutB.setTag(null);
        this.prefixInputLayout.setTag(null);
        this.inputLayoutC.setTag(null);
        this.inputLayoutD.setTag(null);
        this.inputLayoutF.setTag(null);
        this.inputLayoutG.setTag(null);
        this.inputLayoutH.setTag(null);
        // Associates this binding with the root view so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first full pass. Without it no widget would receive values or inverse
        // listeners until a source changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 1L << 39 instead of OR-ing it in. Nothing is lost by doing so, because bit
            // 39 is part of every source mask in the first stage of executeBindings, so all
            // widgets are refreshed anyway.
            mDirtyFlags = 549755813888L;
        }
        // Only schedules the pass; executeBindings runs later, which lets several invalidations
        // made in a row collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a pass is still owed. The check is done under the lock because
            // observer callbacks may be setting bits at the same time.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 220 is accepted, and it must hold a MellaViaReceiptViewModel or the cast
     * throws. Any other id returns false so the caller can look for the variable elsewhere.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (220 == variableId) {
            setViewModel((MellaViaReceiptViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MellaViaReceiptViewModel viewModel) {
        // The field is assigned before the bit is set, so the pass that bit 38 triggers reads the
        // new view model and re-registers every source against it.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 38 (0x4000000000) is the view-model-replaced flag. Every first-stage mask
            // includes it, so replacing the view model refreshes all bound widgets.
            mDirtyFlags |= 0x4000000000L;
        }
        // Tells observers of this binding that variable 220 changed. This is the same id
        // setVariable accepts.
        notifyPropertyChanged(220);
        // Requests the pass; if the view model is null, that pass pushes null, false or GONE-based
        // defaults into the widgets.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from the observable registered under localFieldId to a handler that sets
        // the matching dirty bit. Each cast matches the type registered under that id in
        // executeBindings; for example, ids 9 and 27 were registered with FormValidator objects.
        switch (localFieldId) {
            case 0: {
                return onPrimaryMapChanged((MutableLiveData<LinkedHashMap<String, String>>) object, fieldId);
            }
            case 1: {
                return onStringMallShopChanged((MutableLiveData<String>) object, fieldId);
            }
            case 2: {
                return onMapItemsChanged((MutableLiveData<LinkedHashMap<String, String>>) object, fieldId);
            }
            case 3: {
                return onPairReceiptChanged((LiveData<Pair<Boolean, String>>) object, fieldId);
            }
            case 4: {
                return onPairStateChanged((LiveData<Pair<Boolean, String>>) object, fieldId);
            }
            case 5: {
                return onPairMessageChanged((LiveData<Pair<Boolean, String>>) object, fieldId);
            }
            case 6: {
                return onSecondaryMapChanged((MutableLiveData<LinkedHashMap<String, String>>) object, fieldId);
            }
            case 7: {
                return onMapFlagChanged((MutableLiveData<LinkedHashMap<String, String>>) object, fieldId);
            }
            case 8: {
                return onStringSelectedChanged((MutableLiveData<String>) object, fieldId);
            }
            case 9: {
                return onValidatorMessageChanged((FormValidator) object, fieldId);
            }
            case 10: {
                return onMapOptionChanged((MutableLiveData<LinkedHashMap<String, String>>) object, fieldId);
            }
            case 11: {
                return onStringReceiptChanged((MutableLiveData<String>) object, fieldId);
            }
            case 12: {
                return onErrorPairChanged((LiveData<Pair<Boolean, String>>) object, fieldId);
            }
            case 13: {
                return onBooleanEnabledChanged((LiveData<Boolean>) object, fieldId);
            }
            case 14: {
                return onTertiaryMapChanged((MutableLiveData<LinkedHashMap<String, String>>) object, fieldId);
            }
            case 15: {
                return onBooleanVisibleChanged((LiveData<Boolean>) object, fieldId);
            }
            case 16: {
                return onMapListChanged((MutableLiveData<LinkedHashMap<String, String>>) object, fieldId);
            }
            case 17: {
                return onBooleanFlagChanged((MutableLiveData<Boolean>) object, fieldId);
            }
            case 18: {
                return onBooleanDateChanged((LiveData<Boolean>) object, fieldId);
            }
            case 19: {
                return onPairDateChanged((LiveData<Pair<Boolean, String>>) object, fieldId);
            }
            case 20: {
                return onStringShopChanged((MutableLiveData<String>) object, fieldId);
            }
            case 21: {
                return onQuaternaryMapChanged((MutableLiveData<LinkedHashMap<String, String>>) object, fieldId);
            }
            case 22: {
                return onStringPairChanged((LiveData<Pair<String, String>>) object, fieldId);
            }
            case 23: {
                return onPairTextChanged((LiveData<Pair<Boolean, String>>) object, fieldId);
            }
            case 24: {
                return onBooleanPeriodChanged((LiveData<Boolean>) object, fieldId);
            }
            case 25: {
                return onMapVisibilityChanged((MutableLiveData<LinkedHashMap<String, String>>) object, fieldId);
            }
            case 26: {
                return onPairValidationChanged((LiveData<Pair<Boolean, String>>) object, fieldId);
            }
            case 27: {
                return onValidatorChanged((FormValidator) object, fieldId);
            }
            case 28: {
                return onPairFeeChanged((LiveData<Pair<Boolean, String>>) object, fieldId);
            }
            case 29: {
                return onMapSelectionChanged((MutableLiveData<LinkedHashMap<String, String>>) object, fieldId);
            }
            case 30: {
                return onStringNumberChanged((MutableLiveData<String>) object, fieldId);
            }
            case 31: {
                return onStringAmountChanged((MutableLiveData<String>) object, fieldId);
            }
            case 32: {
                return onStringSpinnerChanged((MutableLiveData<String>) object, fieldId);
            }
            case 33: {
                return onStringMallChanged((MutableLiveData<String>) object, fieldId);
            }
            case 34: {
                return onObservableFlagChanged((ObservableBoolean) object, fieldId);
            }
            case 35: {
                return onMapDescriptionChanged((MutableLiveData<LinkedHashMap<String, String>>) object, fieldId);
            }
            case 36: {
                return onStringPaymentChanged((MutableLiveData<String>) object, fieldId);
            }
            case 37: {
                return onPairDiscountChanged((LiveData<Pair<Boolean, String>>) object, fieldId);
            }
        }
        // Ids outside 0 to 37 are not registered by this binding, so they mark nothing and request
        // no rebind.
        return false;
    }

    private boolean onPrimaryMapChanged(MutableLiveData<LinkedHashMap<String, String>> viewModelMallsSecondary, int fieldId) {
        // Only a change reported with field id 0, meaning the whole value changed, marks bit 0.
        // Any other field id returns false, and that change does not trigger a pass.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onStringMallShopChanged(MutableLiveData<String> viewModelStringMallShop, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onMapItemsChanged(MutableLiveData<LinkedHashMap<String, String>> viewModelMallsPrimary, int fieldId) {
        // Bit 2 is the one executeBindings uses for viewModel.mallsPrimary. It counts toward the
        // malls list only when useSecondaryLists is false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onPairReceiptChanged(LiveData<Pair<Boolean, String>> viewModelMallShopValidation, int fieldId) {
        // Bit 3 drives spinnerType's validation message from viewModel.mallShopValidation.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onPairStateChanged(LiveData<Pair<Boolean, String>> viewModelWelraRiaValidation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onPairMessageChanged(LiveData<Pair<Boolean, String>> viewModelPaymentAmountValidation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onSecondaryMapChanged(MutableLiveData<LinkedHashMap<String, String>> viewModelReceiptTypes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onMapFlagChanged(MutableLiveData<LinkedHashMap<String, String>> viewModelStationsPrimary, int fieldId) {
        // Bit 7 belongs to viewModel.stationsPrimary, one half of the stationSpinner list choice.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onStringSelectedChanged(MutableLiveData<String> viewModelStringMall, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onValidatorMessageChanged(FormValidator viewModelFormValidator, int fieldId) {
        // Bit 9 refreshes the footer button's enabled state from viewModel.formValidator's Boolean
        // value.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onMapOptionChanged(MutableLiveData<LinkedHashMap<String, String>> viewModelMallShopsSecondary, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onStringReceiptChanged(MutableLiveData<String> viewModelStringWelraRia, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onErrorPairChanged(LiveData<Pair<Boolean, String>> viewModelStationValidation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onBooleanEnabledChanged(LiveData<Boolean> viewModelReceiptDetailsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onTertiaryMapChanged(MutableLiveData<LinkedHashMap<String, String>> viewModelStationShopsPrimary, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onBooleanVisibleChanged(LiveData<Boolean> viewModelMallSectionVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onMapListChanged(MutableLiveData<LinkedHashMap<String, String>> viewModelThirdPartyShopsSecondary, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    private boolean onBooleanFlagChanged(MutableLiveData<Boolean> viewModelUseSecondaryLists, int fieldId) {
        // Bit 17 is useSecondaryLists. It appears in all five list masks, so flipping it
        // re-chooses the source of every option list in one pass.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    private boolean onBooleanDateChanged(LiveData<Boolean> viewModelThirdPartyShopVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    private boolean onPairDateChanged(LiveData<Pair<Boolean, String>> viewModelThirdPartyShopValidation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    private boolean onStringShopChanged(MutableLiveData<String> viewModelStringThirdPartyShop, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    private boolean onQuaternaryMapChanged(MutableLiveData<LinkedHashMap<String, String>> viewModelStationShopsSecondary, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    private boolean onStringPairChanged(LiveData<Pair<String, String>> viewModelReceiptDateValidPeriod, int fieldId) {
        // Bit 22 carries viewModel.receiptDateValidPeriod into dateInput.setValidPeriod.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    private boolean onPairTextChanged(LiveData<Pair<Boolean, String>> viewModelReceiptDateValidation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    private boolean onBooleanPeriodChanged(LiveData<Boolean> viewModelStationSectionVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onMapVisibilityChanged(MutableLiveData<LinkedHashMap<String, String>> viewModelMallShopsPrimary, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onPairValidationChanged(LiveData<Pair<Boolean, String>> viewModelReceiptTypeValidation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onValidatorChanged(FormValidator viewModelReceiptDateSelectable, int fieldId) {
        // Bit 27 carries viewModel.receiptDateSelectable into dateInput.setCanSelect.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onPairFeeChanged(LiveData<Pair<Boolean, String>> viewModelReceiptNumberValidation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onStringAmountChanged(MutableLiveData<String> viewModelStringAmount, int fieldId) {
        // The bit set here, 31, is the one executeBindings registers for
        // viewModel.stringReceiptNumber, which feeds delayedInput's text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onMapDescriptionChanged(MutableLiveData<LinkedHashMap<String, String>> viewModelThirdPartyShopsPrimary, int fieldId) {
        // Bit 35 is viewModel.thirdPartyShopsPrimary, used by spinnerMonth's list when
        // useSecondaryLists is false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onStringPaymentChanged(MutableLiveData<String> viewModelStringSpinner, int fieldId) {
        // Bit 36 is viewModel.stringSpinner; the 0xd000000000 mask tests it to set spinnerRegion's
        // selected item.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onStringSpinnerChanged(MutableLiveData<String> viewModelStringAmount, int fieldId) {
        // Bit 32 is viewModel.stringAmount, which feeds amountInput's text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onMapSelectionChanged(MutableLiveData<LinkedHashMap<String, String>> viewModelStationsSecondary, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onObservableFlagChanged(ObservableBoolean viewModelReceiptPhotoSet, int fieldId) {
        // Bit 34 comes from an ObservableBoolean rather than LiveData; it toggles the two photo
        // frames.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onStringMallChanged(MutableLiveData<String> viewModelStringStation, int fieldId) {
        // Bit 33 is viewModel.stringStation, which sets stationSpinner's selected item.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onStringNumberChanged(MutableLiveData<String> viewModelStringDate, int fieldId) {
        // Bit 30 is viewModel.stringDate, which sets dateInput's text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onPairDiscountChanged(LiveData<Pair<Boolean, String>> viewModelMallValidation, int fieldId) {
        // Bit 37 is viewModel.mallValidation, which the 0xe000000000 mask tests to set
        // spinnerCategory's validation message.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared in one locked step. A change that arrives while this
        // pass runs then sets a fresh bit and earns another pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once so the whole pass works against a single view model even if setViewModel is
        // called meanwhile.
        MellaViaReceiptViewModel viewModel = this.viewModel;
        boolean useSecondaryLists;
        int photoSetVisibility;
        Pair<Boolean, String> welraRiaValidation;
        String welraRia;
        Pair<Boolean, String> stationValidation;
        LinkedHashMap<String, String> receiptTypes;
        boolean formValid;
        String mall;
        int photoNotSetVisibility;
        int thirdPartyShopVisibility;
        String thirdPartyShop;
        Pair<Boolean, String> thirdPartyShopValidation;
        boolean receiptDateSelectable;
        Pair<Boolean, String> receiptTypeValidation;
        String receiptDate;
        String receiptNumber;
        String paymentAmount;
        String station;
        String mallShop;
        String receiptType;
        Pair<Boolean, String> paymentAmountValidation;
        Pair<String, String> receiptDateValidPeriod;
        Pair<Boolean, String> receiptNumberValidation;
        Pair<Boolean, String> mallValidation;
        Pair<Boolean, String> mallShopValidation;
        Pair<Boolean, String> receiptDateValidation;
        SimpleDateFormat displayDateFormat;
        int mallSectionVisibility;
        int receiptDetailsVisibility;
        int stationSectionVisibility;
        // Bits 0 to 39 cover every observed source plus the view-model and invalidate flags. If
        // none is set, every value stays at its default and no first-stage widget setter runs.
        if ((dirtyFlags & 0xffffffffffL) != 0L) {
            // Each mask is one source bit OR-ed with 0xc000000000, that is, bits 38 and 39. For
            // example, if only stringMallShop changed, 0x2 & 0xc000000002 is nonzero, so only this
            // source is re-read and only spinnerType's selected item is pushed.
            if ((dirtyFlags & 0xc000000002L) != 0L) {
                // A null view model yields a null source. That unregisters the old observer under
                // id 1 and makes the widget receive null.
                MutableLiveData<String> viewModelStringMallShop = viewModel != null ? viewModel.stringMallShop : null;
                // Re-registration under the fixed id moves the observer to the current view
                // model's LiveData, so after setViewModel the old object no longer triggers
                // rebinds.
                updateLiveDataRegistration(1, viewModelStringMallShop);
                mallShop = viewModelStringMallShop != null ? viewModelStringMallShop.getValue() : null;
            } else {
                mallShop = null;
            }
            if ((dirtyFlags & 0xc000000008L) != 0L) {
                LiveData<Pair<Boolean, String>> viewModelMallShopValidation = viewModel != null ? viewModel.mallShopValidation : null;
                updateLiveDataRegistration(3, viewModelMallShopValidation);
                mallShopValidation = viewModelMallShopValidation != null ? viewModelMallShopValidation.getValue() : null;
            } else {
                mallShopValidation = null;
            }
            if ((dirtyFlags & 0xc000000010L) != 0L) {
                LiveData<Pair<Boolean, String>> viewModelWelraRiaValidation = viewModel != null ? viewModel.welraRiaValidation : null;
                updateLiveDataRegistration(4, viewModelWelraRiaValidation);
                welraRiaValidation = viewModelWelraRiaValidation != null ? viewModelWelraRiaValidation.getValue() : null;
            } else {
                welraRiaValidation = null;
            }
            if ((dirtyFlags & 0xc000000020L) != 0L) {
                LiveData<Pair<Boolean, String>> viewModelPaymentAmountValidation = viewModel != null ? viewModel.paymentAmountValidation : null;
                updateLiveDataRegistration(5, viewModelPaymentAmountValidation);
                paymentAmountValidation = viewModelPaymentAmountValidation != null ? viewModelPaymentAmountValidation.getValue() : null;
            } else {
                paymentAmountValidation = null;
            }
            if ((dirtyFlags & 0xc000000040L) != 0L) {
                MutableLiveData<LinkedHashMap<String, String>> viewModelReceiptTypes = viewModel != null ? viewModel.receiptTypes : null;
                updateLiveDataRegistration(6, viewModelReceiptTypes);
                receiptTypes = viewModelReceiptTypes != null ? viewModelReceiptTypes.getValue() : null;
            } else {
                receiptTypes = null;
            }
            if ((dirtyFlags & 0xc000000100L) != 0L) {
                MutableLiveData<String> viewModelStringMall = viewModel != null ? viewModel.stringMall : null;
                updateLiveDataRegistration(8, viewModelStringMall);
                mall = viewModelStringMall != null ? viewModelStringMall.getValue() : null;
            } else {
                mall = null;
            }
            if ((dirtyFlags & 0xc000000200L) != 0L) {
                FormValidator viewModelFormValidator = viewModel != null ? viewModel.formValidator : null;
                updateLiveDataRegistration(9, viewModelFormValidator);
                // safeUnbox turns a null result, from a missing view model, validator or value,
                // into false, so the footer button ends up disabled in those cases.
                formValid = ViewDataBinding.safeUnbox(viewModelFormValidator != null ? (Boolean) viewModelFormValidator.getValue() : null);
            } else {
                formValid = false;
            }
            if ((dirtyFlags & 0xc000000800L) != 0L) {
                MutableLiveData<String> viewModelStringWelraRia = viewModel != null ? viewModel.stringWelraRia : null;
                updateLiveDataRegistration(11, viewModelStringWelraRia);
                welraRia = viewModelStringWelraRia != null ? viewModelStringWelraRia.getValue() : null;
            } else {
                welraRia = null;
            }
            if ((dirtyFlags & 0xc000001000L) != 0L) {
                LiveData<Pair<Boolean, String>> viewModelStationValidation = viewModel != null ? viewModel.stationValidation : null;
                updateLiveDataRegistration(12, viewModelStationValidation);
                stationValidation = viewModelStationValidation != null ? viewModelStationValidation.getValue() : null;
            } else {
                stationValidation = null;
            }
            long receiptDetailsDirty = dirtyFlags & 0xc000002000L;
            if (receiptDetailsDirty != 0L) {
                LiveData<Boolean> viewModelReceiptDetailsVisible = viewModel != null ? viewModel.receiptDetailsVisible : null;
                updateLiveDataRegistration(13, viewModelReceiptDetailsVisible);
                boolean receiptDetailsVisible = ViewDataBinding.safeUnbox(viewModelReceiptDetailsVisible != null ? viewModelReceiptDetailsVisible.getValue() : null);
                if (receiptDetailsDirty != 0L) {
                    dirtyFlags |= receiptDetailsVisible ? 144115188075855872L : 72057594037927936L;
                }
                // A null or false LiveData value unboxes to false and hides the receipt-details
                // layouts with GONE, not INVISIBLE, so they take up no space.
                receiptDetailsVisibility = receiptDetailsVisible ? View.VISIBLE : View.GONE;
            } else {
                // This placeholder of 0 is never applied, because the setVisibility calls below
                // are guarded by the same 0xc000002000 mask.
                receiptDetailsVisibility = 0;
            }
            long mallSectionDirty = dirtyFlags & 0xc000008000L;
            if (mallSectionDirty != 0L) {
                LiveData<Boolean> viewModelMallSectionVisible = viewModel != null ? viewModel.mallSectionVisible : null;
                updateLiveDataRegistration(15, viewModelMallSectionVisible);
                boolean mallSectionVisible = ViewDataBinding.safeUnbox(viewModelMallSectionVisible != null ? viewModelMallSectionVisible.getValue() : null);
                if (mallSectionDirty != 0L) {
                    dirtyFlags |= mallSectionVisible ? 9007199254740992L : 4503599627370496L;
                }
                mallSectionVisibility = mallSectionVisible ? View.VISIBLE : View.GONE;
            } else {
                mallSectionVisibility = 0;
            }
            // This mask joins the ten list-source bits (0, 2, 7, 10, 14, 16, 21, 25, 29, 35),
            // useSecondaryLists (17) and bits 38 and 39. Any change that could alter a list
            // therefore re-reads the switch first.
            if ((dirtyFlags & 0xc822234485L) != 0L) {
                MutableLiveData<Boolean> viewModelUseSecondaryLists = viewModel != null ? viewModel.useSecondaryLists : null;
                updateLiveDataRegistration(17, viewModelUseSecondaryLists);
                // A missing view model or a null value counts as false, which selects the primary
                // maps.
                useSecondaryLists = ViewDataBinding.safeUnbox(viewModelUseSecondaryLists != null ? viewModelUseSecondaryLists.getValue() : null);
                // Each sub-block adds a bit above 39 that names the chosen map, so the second
                // stage fetches and registers only that map. Here bit 41 means
                // thirdPartyShopsSecondary and bit 40 means thirdPartyShopsPrimary.
                if ((dirtyFlags & 0xc800030000L) != 0L) {
                    if (useSecondaryLists) {
                        dirtyFlags |= 0x20000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000L;
                    }
                }
                if ((dirtyFlags & 0xc020020080L) != 0L) {
                    if (useSecondaryLists) {
                        dirtyFlags |= 0x80000000000L;
                    } else {
                        dirtyFlags |= 0x40000000000L;
                    }
                }
                if ((dirtyFlags & 0xc002020400L) != 0L) {
                    if (useSecondaryLists) {
                        dirtyFlags |= 0x800000000000L;
                    } else {
                        dirtyFlags |= 0x400000000000L;
                    }
                }
                // Malls example: mallsPrimary changes, so bit 2 is set, and useSecondaryLists is
                // false. Then 0x4 & 0xc000020005 is nonzero, bit 58 (0x400000000000000) is added,
                // mallsPrimary is fetched under id 2, and spinnerCategory.setSelectList gets it.
                if ((dirtyFlags & 0xc000020005L) != 0L) {
                    if (useSecondaryLists) {
                        dirtyFlags |= 0x800000000000000L;
                    } else {
                        dirtyFlags |= 0x400000000000000L;
                    }
                }
                // Bits 61 and 60 choose stationShopsSecondary or stationShopsPrimary for
                // spinnerDay.
                if ((dirtyFlags & 0xc000224000L) != 0L) {
                    if (useSecondaryLists) {
                        dirtyFlags |= 0x2000000000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000000000L;
                    }
                }
            } else {
                // Without any list-related bit set, the switch is not read; the list locals below
                // stay null and their setters are skipped.
                useSecondaryLists = false;
            }
            long thirdPartyShopVisibleDirty = dirtyFlags & 0xc000040000L;
            if (thirdPartyShopVisibleDirty != 0L) {
                LiveData<Boolean> viewModelThirdPartyShopVisible = viewModel != null ? viewModel.thirdPartyShopVisible : null;
                updateLiveDataRegistration(18, viewModelThirdPartyShopVisible);
                boolean thirdPartyShopVisible = ViewDataBinding.safeUnbox(viewModelThirdPartyShopVisible != null ? viewModelThirdPartyShopVisible.getValue() : null);
                if (thirdPartyShopVisibleDirty != 0L) {
                    dirtyFlags |= thirdPartyShopVisible ? 2251799813685248L : 1125899906842624L;
                }
                // Only inputLayoutH follows this flag; a null value hides it.
                thirdPartyShopVisibility = thirdPartyShopVisible ? View.VISIBLE : View.GONE;
            } else {
                thirdPartyShopVisibility = 0;
            }
            if ((dirtyFlags & 0xc000080000L) != 0L) {
                LiveData<Pair<Boolean, String>> viewModelThirdPartyShopValidation = viewModel != null ? viewModel.thirdPartyShopValidation : null;
                updateLiveDataRegistration(19, viewModelThirdPartyShopValidation);
                thirdPartyShopValidation = viewModelThirdPartyShopValidation != null ? viewModelThirdPartyShopValidation.getValue() : null;
            } else {
                thirdPartyShopValidation = null;
            }
            if ((dirtyFlags & 0xc000100000L) != 0L) {
                MutableLiveData<String> viewModelStringThirdPartyShop = viewModel != null ? viewModel.stringThirdPartyShop : null;
                updateLiveDataRegistration(20, viewModelStringThirdPartyShop);
                thirdPartyShop = viewModelStringThirdPartyShop != null ? viewModelStringThirdPartyShop.getValue() : null;
            } else {
                thirdPartyShop = null;
            }
            if ((dirtyFlags & 0xc000400000L) != 0L) {
                LiveData<Pair<String, String>> viewModelReceiptDateValidPeriod = viewModel != null ? viewModel.receiptDateValidPeriod : null;
                updateLiveDataRegistration(22, viewModelReceiptDateValidPeriod);
                // The pair is passed whole to dateInput.setValidPeriod; a null view model or value
                // passes null.
                receiptDateValidPeriod = viewModelReceiptDateValidPeriod != null ? viewModelReceiptDateValidPeriod.getValue() : null;
            } else {
                receiptDateValidPeriod = null;
            }
            if ((dirtyFlags & 0xc000800000L) != 0L) {
                LiveData<Pair<Boolean, String>> viewModelReceiptDateValidation = viewModel != null ? viewModel.receiptDateValidation : null;
                updateLiveDataRegistration(23, viewModelReceiptDateValidation);
                receiptDateValidation = viewModelReceiptDateValidation != null ? viewModelReceiptDateValidation.getValue() : null;
            } else {
                receiptDateValidation = null;
            }
            long stationSectionDirty = dirtyFlags & 0xc001000000L;
            if (stationSectionDirty != 0L) {
                LiveData<Boolean> viewModelStationSectionVisible = viewModel != null ? viewModel.stationSectionVisible : null;
                updateLiveDataRegistration(24, viewModelStationSectionVisible);
                boolean stationSectionVisible = ViewDataBinding.safeUnbox(viewModelStationSectionVisible != null ? viewModelStationSectionVisible.getValue() : null);
                if (stationSectionDirty != 0L) {
                    dirtyFlags |= stationSectionVisible ? 562949953421312L : 281474976710656L;
                }
                stationSectionVisibility = stationSectionVisible ? View.VISIBLE : View.GONE;
            } else {
                stationSectionVisibility = 0;
            }
            if ((dirtyFlags & 0xc004000000L) != 0L) {
                LiveData<Pair<Boolean, String>> viewModelReceiptTypeValidation = viewModel != null ? viewModel.receiptTypeValidation : null;
                updateLiveDataRegistration(26, viewModelReceiptTypeValidation);
                receiptTypeValidation = viewModelReceiptTypeValidation != null ? viewModelReceiptTypeValidation.getValue() : null;
            } else {
                receiptTypeValidation = null;
            }
            if ((dirtyFlags & 0xc008000000L) != 0L) {
                FormValidator viewModelReceiptDateSelectable = viewModel != null ? viewModel.receiptDateSelectable : null;
                updateLiveDataRegistration(27, viewModelReceiptDateSelectable);
                // The FormValidator's value is cast to Boolean and unboxed, so null becomes false
                // and dateInput.setCanSelect(false) is applied.
                receiptDateSelectable = ViewDataBinding.safeUnbox(viewModelReceiptDateSelectable != null ? (Boolean) viewModelReceiptDateSelectable.getValue() : null);
            } else {
                receiptDateSelectable = false;
            }
            if ((dirtyFlags & 0xc010000000L) != 0L) {
                LiveData<Pair<Boolean, String>> viewModelReceiptNumberValidation = viewModel != null ? viewModel.receiptNumberValidation : null;
                updateLiveDataRegistration(28, viewModelReceiptNumberValidation);
                receiptNumberValidation = viewModelReceiptNumberValidation != null ? viewModelReceiptNumberValidation.getValue() : null;
            } else {
                receiptNumberValidation = null;
            }
            // displayDateFormat is a plain field and not an observed source, so it is re-read only
            // when the view model is replaced or everything is invalidated.
            displayDateFormat = (dirtyFlags & 0xc000000000L) != 0L && viewModel != null ? viewModel.displayDateFormat : null;
            if ((dirtyFlags & 0xc040000000L) != 0L) {
                MutableLiveData<String> viewModelStringDate = viewModel != null ? viewModel.stringDate : null;
                updateLiveDataRegistration(30, viewModelStringDate);
                receiptDate = viewModelStringDate != null ? viewModelStringDate.getValue() : null;
            } else {
                receiptDate = null;
            }
            if ((dirtyFlags & 0xc080000000L) != 0L) {
                MutableLiveData<String> viewModelStringReceiptNumber = viewModel != null ? viewModel.stringReceiptNumber : null;
                updateLiveDataRegistration(31, viewModelStringReceiptNumber);
                receiptNumber = viewModelStringReceiptNumber != null ? viewModelStringReceiptNumber.getValue() : null;
            } else {
                receiptNumber = null;
            }
            if ((dirtyFlags & 0xc100000000L) != 0L) {
                MutableLiveData<String> viewModelStringAmount = viewModel != null ? viewModel.stringAmount : null;
                updateLiveDataRegistration(32, viewModelStringAmount);
                paymentAmount = viewModelStringAmount != null ? viewModelStringAmount.getValue() : null;
            } else {
                paymentAmount = null;
            }
            if ((dirtyFlags & 0xc200000000L) != 0L) {
                MutableLiveData<String> viewModelStringStation = viewModel != null ? viewModel.stringStation : null;
                updateLiveDataRegistration(33, viewModelStringStation);
                station = viewModelStringStation != null ? viewModelStringStation.getValue() : null;
            } else {
                station = null;
            }
            long photoSetDirty = dirtyFlags & 0xc400000000L;
            if (photoSetDirty != 0L) {
                ObservableBoolean viewModelReceiptPhotoSet = viewModel != null ? viewModel.receiptPhotoSet : null;
                // updateRegistration is used because receiptPhotoSet is an ObservableBoolean and
                // not LiveData; its changes still come back under id 34.
                updateRegistration(34, viewModelReceiptPhotoSet);
                // A null view model counts as no photo, which shows flPhotoThree and hides
                // flPhotoOne.
                boolean receiptPhotoSet = viewModelReceiptPhotoSet != null ? viewModelReceiptPhotoSet.get() : false;
                if (photoSetDirty != 0L) {
                    dirtyFlags |= receiptPhotoSet ? 35184372088832L : 17592186044416L;
                }
                photoSetVisibility = receiptPhotoSet ? View.VISIBLE : View.GONE;
                boolean receiptPhotoNotSet = !receiptPhotoSet;
                if ((dirtyFlags & 0xc400000000L) != 0L) {
                    dirtyFlags |= receiptPhotoNotSet ? 36028797018963968L : 18014398509481984L;
                }
                // The two visibilities are always opposite, so exactly one photo frame is shown
                // after this block runs.
                photoNotSetVisibility = receiptPhotoNotSet ? View.VISIBLE : View.GONE;
            } else {
                photoSetVisibility = 0;
                photoNotSetVisibility = 0;
            }
            // 0xd000000000 is bit 36 (stringSpinner) plus bits 38 and 39.
            if ((dirtyFlags & 0xd000000000L) != 0L) {
                MutableLiveData<String> viewModelStringSpinner = viewModel != null ? viewModel.stringSpinner : null;
                updateLiveDataRegistration(36, viewModelStringSpinner);
                receiptType = viewModelStringSpinner != null ? viewModelStringSpinner.getValue() : null;
            } else {
                receiptType = null;
            }
            // 0xe000000000 is bit 37 (mallValidation) plus bits 38 and 39.
            if ((dirtyFlags & 0xe000000000L) != 0L) {
                LiveData<Pair<Boolean, String>> viewModelMallValidation = viewModel != null ? viewModel.mallValidation : null;
                updateLiveDataRegistration(37, viewModelMallValidation);
                mallValidation = viewModelMallValidation != null ? viewModelMallValidation.getValue() : null;
            } else {
                mallValidation = null;
            }
        } else {
            // Defaults for a pass with no first-stage bit set. Every widget setter below checks a
            // mask that is then zero, so none of these values reaches a view.
            mallValidation = null;
            paymentAmount = null;
            receiptDate = null;
            receiptDateSelectable = false;
            receiptDateValidPeriod = null;
            receiptDateValidation = null;
            mall = null;
            displayDateFormat = null;
            formValid = false;
            paymentAmountValidation = null;
            mallShop = null;
            mallShopValidation = null;
            mallSectionVisibility = 0;
            thirdPartyShop = null;
            station = null;
            useSecondaryLists = false;
            receiptTypeValidation = null;
            receiptType = null;
            receiptNumberValidation = null;
            receiptNumber = null;
            receiptDetailsVisibility = 0;
            stationSectionVisibility = 0;
            thirdPartyShopVisibility = 0;
            thirdPartyShopValidation = null;
            photoSetVisibility = 0;
            welraRiaValidation = null;
            welraRia = null;
            stationValidation = null;
            receiptTypes = null;
            photoNotSetVisibility = 0;
        }
        LinkedHashMap<String, String> mallsSecondaryValue;
        // Bit 59 is only set above when useSecondaryLists is true and a malls-related bit is
        // dirty. The unchosen map is therefore neither fetched nor re-registered in this pass.
        if ((dirtyFlags & 0x800000000000000L) != 0L) {
            MutableLiveData<LinkedHashMap<String, String>> viewModelMallsSecondary = viewModel != null ? viewModel.mallsSecondary : null;
            updateLiveDataRegistration(0, viewModelMallsSecondary);
            mallsSecondaryValue = viewModelMallsSecondary != null ? viewModelMallsSecondary.getValue() : null;
        } else {
            mallsSecondaryValue = null;
        }
        LinkedHashMap<String, String> mallsPrimaryValue;
        if ((dirtyFlags & 0x400000000000000L) != 0L) {
            MutableLiveData<LinkedHashMap<String, String>> viewModelMallsPrimary = viewModel != null ? viewModel.mallsPrimary : null;
            updateLiveDataRegistration(2, viewModelMallsPrimary);
            mallsPrimaryValue = viewModelMallsPrimary != null ? viewModelMallsPrimary.getValue() : null;
        } else {
            mallsPrimaryValue = null;
        }
        LinkedHashMap<String, String> stationsPrimaryValue;
        // Bit 42 means useSecondaryLists was false while a stations-related bit was dirty.
        if ((dirtyFlags & 0x40000000000L) != 0L) {
            MutableLiveData<LinkedHashMap<String, String>> viewModelStationsPrimary = viewModel != null ? viewModel.stationsPrimary : null;
            updateLiveDataRegistration(7, viewModelStationsPrimary);
            stationsPrimaryValue = viewModelStationsPrimary != null ? viewModelStationsPrimary.getValue() : null;
        } else {
            stationsPrimaryValue = null;
        }
        LinkedHashMap<String, String> mallShopsSecondaryValue;
        // Bit 47 selects mallShopsSecondary for spinnerType.
        if ((dirtyFlags & 0x800000000000L) != 0L) {
            MutableLiveData<LinkedHashMap<String, String>> viewModelMallShopsSecondary = viewModel != null ? viewModel.mallShopsSecondary : null;
            updateLiveDataRegistration(10, viewModelMallShopsSecondary);
            mallShopsSecondaryValue = viewModelMallShopsSecondary != null ? viewModelMallShopsSecondary.getValue() : null;
        } else {
            mallShopsSecondaryValue = null;
        }
        LinkedHashMap<String, String> stationShopsPrimaryValue;
        // Bit 60 selects stationShopsPrimary for spinnerDay.
        if ((dirtyFlags & 0x1000000000000000L) != 0L) {
            MutableLiveData<LinkedHashMap<String, String>> viewModelStationShopsPrimary = viewModel != null ? viewModel.stationShopsPrimary : null;
            updateLiveDataRegistration(14, viewModelStationShopsPrimary);
            stationShopsPrimaryValue = viewModelStationShopsPrimary != null ? viewModelStationShopsPrimary.getValue() : null;
        } else {
            stationShopsPrimaryValue = null;
        }
        LinkedHashMap<String, String> thirdPartyShopsSecondaryValue;
        // Bit 41 selects thirdPartyShopsSecondary for spinnerMonth.
        if ((dirtyFlags & 0x20000000000L) != 0L) {
            MutableLiveData<LinkedHashMap<String, String>> viewModelThirdPartyShopsSecondary = viewModel != null ? viewModel.thirdPartyShopsSecondary : null;
            updateLiveDataRegistration(16, viewModelThirdPartyShopsSecondary);
            thirdPartyShopsSecondaryValue = viewModelThirdPartyShopsSecondary != null ? viewModelThirdPartyShopsSecondary.getValue() : null;
        } else {
            thirdPartyShopsSecondaryValue = null;
        }
        LinkedHashMap<String, String> stationShopsSecondaryValue;
        // Bit 61 selects stationShopsSecondary for spinnerDay.
        if ((dirtyFlags & 0x2000000000000000L) != 0L) {
            MutableLiveData<LinkedHashMap<String, String>> viewModelStationShopsSecondary = viewModel != null ? viewModel.stationShopsSecondary : null;
            updateLiveDataRegistration(21, viewModelStationShopsSecondary);
            stationShopsSecondaryValue = viewModelStationShopsSecondary != null ? viewModelStationShopsSecondary.getValue() : null;
        } else {
            stationShopsSecondaryValue = null;
        }
        LinkedHashMap<String, String> mallShopsPrimaryValue;
        // Bit 46 selects mallShopsPrimary for spinnerType.
        if ((dirtyFlags & 0x400000000000L) != 0L) {
            MutableLiveData<LinkedHashMap<String, String>> viewModelMallShopsPrimary = viewModel != null ? viewModel.mallShopsPrimary : null;
            updateLiveDataRegistration(25, viewModelMallShopsPrimary);
            mallShopsPrimaryValue = viewModelMallShopsPrimary != null ? viewModelMallShopsPrimary.getValue() : null;
        } else {
            mallShopsPrimaryValue = null;
        }
        LinkedHashMap<String, String> stationsSecondaryValue;
        // Bit 43 selects stationsSecondary for stationSpinner.
        if ((dirtyFlags & 0x80000000000L) != 0L) {
            MutableLiveData<LinkedHashMap<String, String>> viewModelStationsSecondary = viewModel != null ? viewModel.stationsSecondary : null;
            updateLiveDataRegistration(29, viewModelStationsSecondary);
            stationsSecondaryValue = viewModelStationsSecondary != null ? viewModelStationsSecondary.getValue() : null;
        } else {
            stationsSecondaryValue = null;
        }
        LinkedHashMap<String, String> thirdPartyShopsPrimaryValue;
        // Bit 40 selects thirdPartyShopsPrimary for spinnerMonth.
        if ((dirtyFlags & 0x10000000000L) != 0L) {
            MutableLiveData<LinkedHashMap<String, String>> viewModelThirdPartyShopsPrimary = viewModel != null ? viewModel.thirdPartyShopsPrimary : null;
            updateLiveDataRegistration(35, viewModelThirdPartyShopsPrimary);
            thirdPartyShopsPrimaryValue = viewModelThirdPartyShopsPrimary != null ? viewModelThirdPartyShopsPrimary.getValue() : null;
        } else {
            thirdPartyShopsPrimaryValue = null;
        }
        // Each list is taken from its secondary source when useSecondaryLists is set
        long thirdPartyShopsDirty = dirtyFlags & 0xc800030000L;
        LinkedHashMap<String, String> thirdPartyShopList;
        // The same mask that set bit 40 or 41 is reused here, so the map picked always matches the
        // one just fetched. The unchosen map's local is null.
        if (thirdPartyShopsDirty != 0L) {
            thirdPartyShopList = useSecondaryLists ? thirdPartyShopsSecondaryValue : thirdPartyShopsPrimaryValue;
        } else {
            thirdPartyShopList = null;
        }
        long stationsDirty = dirtyFlags & 0xc020020080L;
        LinkedHashMap<String, String> stationList;
        if (stationsDirty != 0L) {
            stationList = useSecondaryLists ? stationsSecondaryValue : stationsPrimaryValue;
        } else {
            stationList = null;
        }
        long mallShopsDirty = dirtyFlags & 0xc002020400L;
        LinkedHashMap<String, String> mallShopList;
        if (mallShopsDirty != 0L) {
            mallShopList = useSecondaryLists ? mallShopsSecondaryValue : mallShopsPrimaryValue;
        } else {
            mallShopList = null;
        }
        long mallsDirty = dirtyFlags & 0xc000020005L;
        LinkedHashMap<String, String> mallList;
        if (mallsDirty != 0L) {
            // Written with the condition negated, but it picks the same way as the others: primary
            // when false, secondary when true.
            mallList = !useSecondaryLists ? mallsPrimaryValue : mallsSecondaryValue;
        } else {
            mallList = null;
        }
        long stationShopsDirty = dirtyFlags & 0xc000224000L;
        // Feeds spinnerDay's list; null when none of bits 14, 17, 21, 38 or 39 is set, in which
        // case setSelectList is skipped.
        LinkedHashMap<String, String> welraRiaList = stationShopsDirty != 0L ? useSecondaryLists ? stationShopsSecondaryValue : stationShopsPrimaryValue : null;
        // Bit 9 or a full refresh re-applies the footer button's enabled state.
        if ((dirtyFlags & 0xc000000200L) != 0L) {
            this.footerActionSecondary.setEnabled(formValid);
        }
        if ((dirtyFlags & 0xc000000100L) != 0L) {
            this.spinnerCategory.setSelectedItem(mall);
        }
        // Runs only on invalidateAll (bit 39), not on setViewModel. Inverse listeners, titles,
        // text watchers and insets are therefore attached once and keep pointing at this binding,
        // which reads the current viewModel field at change time.
        if ((dirtyFlags & 0x8000000000L) != 0L) {
            this.spinnerCategory.setSelectionListener(mallSpinnerListener);
            this.spinnerCategory.setTitle(this.spinnerCategory.getResources().getString(R.string.se_mtrmall));
            this.spinnerType.setSelectionListener(shopSpinnerListener);
            this.spinnerType.setTitle(this.spinnerType.getResources().getString(R.string.e1_merchant_title));
            // Only the after-change slot gets a listener, so the view model is updated once per
            // edit, after the text has changed.
            TextViewBindingAdapter.setTextWatcher(this.amountInput, null, null, null, receiptDateListener);
            // The valid-period format comes from a constant on the view model class, so it needs
            // no view model instance.
            this.dateInput.setValidPeriodDateFormat(MellaViaReceiptViewModel.VALID_PERIOD_DATE_FORMAT);
            TextViewBindingAdapter.setTextWatcher(this.dateInput, null, null, null, validPeriodDateListener);
            // Turns on delayed error display for the receipt-number input once at setup.
            EditTextWithDelayedErrorState.setDelayedErrorState(this.delayedInput, true);
            TextViewBindingAdapter.setTextWatcher(this.delayedInput, null, null, null, receiptNumberListener);
            this.spinnerRegion.setSelectionListener(receiptTypeListener);
            // Only the receipt-type spinner has its search turned off.
            this.spinnerRegion.setSearchDisabled(true);
            this.spinnerRegion.setTitle(this.spinnerRegion.getResources().getString(R.string.ph_receipt_type));
            this.stationSpinner.setSelectionListener(mallShopListener);
            this.spinnerDay.setSelectionListener(welraRiaListener);
            this.spinnerDay.setTitle(this.spinnerDay.getResources().getString(R.string.e1_merchant_title));
            this.spinnerMonth.setSelectionListener(thirdPartyShopListener);
            this.spinnerMonth.setTitle(this.spinnerMonth.getResources().getString(R.string.e1_merchant_title));
            // Applies window insets to the root container together with the app bar; this happens
            // once per invalidateAll.
            WindowInsetsFrameLayout.applyWindowInsets(this.container, this.appBar, null);
        }
        if (mallsDirty != 0L) {
            // mallsDirty is nonzero exactly when a malls map, the switch or a full refresh was
            // dirty, so the list set here always reflects the current choice.
            this.spinnerCategory.setSelectList(mallList);
        }
        if ((dirtyFlags & 0xe000000000L) != 0L) {
            // The mall validation pair goes to spinnerCategory as-is; a null pair is passed
            // straight through.
            this.spinnerCategory.setValidationMessage(mallValidation);
        }
        if ((dirtyFlags & 0xc000000002L) != 0L) {
            this.spinnerType.setSelectedItem(mallShop);
        }
        if (mallShopsDirty != 0L) {
            this.spinnerType.setSelectList(mallShopList);
        }
        if ((dirtyFlags & 0xc000000008L) != 0L) {
            this.spinnerType.setValidationMessage(mallShopValidation);
        }
        if ((dirtyFlags & 0xc100000000L) != 0L) {
            // Writes the observed amount back into amountInput. TextViewBindingAdapter.setText
            // skips the write when the text is unchanged, so the watcher's own updates do not fire
            // the inverse listener again.
            TextViewBindingAdapter.setText(this.amountInput, paymentAmount);
        }
        if ((dirtyFlags & 0xc000000020L) != 0L) {
            this.amountInput.setValidationMessage(paymentAmountValidation);
        }
        if ((dirtyFlags & 0xc040000000L) != 0L) {
            // Same round trip for dateInput and viewModel.stringDate under bit 30.
            TextViewBindingAdapter.setText(this.dateInput, receiptDate);
        }
        if ((dirtyFlags & 0xc008000000L) != 0L) {
            this.dateInput.setCanSelect(receiptDateSelectable);
        }
        if ((dirtyFlags & 0xc000400000L) != 0L) {
            this.dateInput.setValidPeriod(receiptDateValidPeriod);
        }
        // The display format is applied on view-model replacement or full refresh only, matching
        // how it was read above.
        if ((dirtyFlags & 0xc000000000L) != 0L) {
            this.dateInput.setDateFormatForDisplay(displayDateFormat);
        }
        if ((dirtyFlags & 0xc000800000L) != 0L) {
            this.dateInput.setValidationMessage(receiptDateValidation);
        }
        if ((dirtyFlags & 0xc080000000L) != 0L) {
            // Pushes viewModel.stringReceiptNumber into delayedInput under bit 31.
            TextViewBindingAdapter.setText(this.delayedInput, receiptNumber);
        }
        if ((dirtyFlags & 0xc010000000L) != 0L) {
            this.delayedInput.setValidationMessage(receiptNumberValidation);
        }
        if ((dirtyFlags & 0xd000000000L) != 0L) {
            // Selected item set from viewModel.stringSpinner before the list from receiptTypes
            // under bit 6.
            this.spinnerRegion.setSelectedItem(receiptType);
        }
        if ((dirtyFlags & 0xc000000040L) != 0L) {
            this.spinnerRegion.setSelectList(receiptTypes);
        }
        if ((dirtyFlags & 0xc004000000L) != 0L) {
            this.spinnerRegion.setValidationMessage(receiptTypeValidation);
        }
        if ((dirtyFlags & 0xc200000000L) != 0L) {
            this.stationSpinner.setSelectedItem(station);
        }
        // stationSpinner's list follows bits 7, 17, 29, 38 or 39.
        if (stationsDirty != 0L) {
            this.stationSpinner.setSelectList(stationList);
        }
        if ((dirtyFlags & 0xc000001000L) != 0L) {
            this.stationSpinner.setValidationMessage(stationValidation);
        }
        if ((dirtyFlags & 0xc000000800L) != 0L) {
            this.spinnerDay.setSelectedItem(welraRia);
        }
        if (stationShopsDirty != 0L) {
            // spinnerDay's list follows bits 14, 17, 21, 38 or 39.
            this.spinnerDay.setSelectList(welraRiaList);
        }
        if ((dirtyFlags & 0xc000000010L) != 0L) {
            this.spinnerDay.setValidationMessage(welraRiaValidation);
        }
        if ((dirtyFlags & 0xc000100000L) != 0L) {
            this.spinnerMonth.setSelectedItem(thirdPartyShop);
        }
        if (thirdPartyShopsDirty != 0L) {
            // spinnerMonth's list follows bits 16, 17, 35, 38 or 39.
            this.spinnerMonth.setSelectList(thirdPartyShopList);
        }
        if ((dirtyFlags & 0xc000080000L) != 0L) {
            this.spinnerMonth.setValidationMessage(thirdPartyShopValidation);
        }
        if ((dirtyFlags & 0xc400000000L) != 0L) {
            // Both frames are updated together from one receiptPhotoSet read, so they cannot both
            // end up visible.
            this.flPhotoOne.setVisibility(photoSetVisibility);
            this.flPhotoThree.setVisibility(photoNotSetVisibility);
        }
        if ((dirtyFlags & 0xc000008000L) != 0L) {
            // Both mall-section layouts share viewModel.mallSectionVisible.
            this.inputLayoutA.setVisibility(mallSectionVisibility);
            this.inputLayoutB.setVisibility(mallSectionVisibility);
        }
        if ((dirtyFlags & 0xc000002000L) != 0L) {
            // All three receipt-detail layouts share viewModel.receiptDetailsVisible and are
            // hidden together when it is false or null.
            this.prefixInputLayout.setVisibility(receiptDetailsVisibility);
            this.inputLayoutC.setVisibility(receiptDetailsVisibility);
            this.inputLayoutD.setVisibility(receiptDetailsVisibility);
        }
        if ((dirtyFlags & 0xc001000000L) != 0L) {
            // Both station-section layouts share viewModel.stationSectionVisible.
            this.inputLayoutF.setVisibility(stationSectionVisibility);
            this.inputLayoutG.setVisibility(stationSectionVisibility);
        }
        if ((dirtyFlags & 0xc000040000L) != 0L) {
            // The last setter of the pass: inputLayoutH follows viewModel.thirdPartyShopVisible
            // under bit 18.
            this.inputLayoutH.setVisibility(thirdPartyShopVisibility);
        }
    }
}
