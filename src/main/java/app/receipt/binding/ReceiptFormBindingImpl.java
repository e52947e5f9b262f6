/*
 * Binds a receipt-upload form layout to a ReceiptUploadViewModel through the data binding library.
 * The view model's LiveData and ObservableBoolean fields are registered under local ids 0 to 35.
 * When one of them changes, onFieldChange sets the matching bit (1 shifted left by the id) in
 * mDirtyFlags, and a rebind is requested. executeBindings takes and clears the dirty words, reads
 * only the values whose bits are set, and derives section visibility, error visibility, input
 * backgrounds and which of two list sources each picker shows, then pushes the results to the
 * views. In the other direction, eight InverseBindingListener fields copy user edits and picker
 * selections back into the view model's MutableLiveData.
 */
package app.receipt.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputLayout;
import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.v3.ui.upload_receipt.widget.ScrollViewWithNoTopFadingEdge;
import com.fenbetec.mtrmobile.v3.widget.V3EditTextWithDatePicker;
import com.fenbetec.mtrmobile.v3.widget.V3EditTextWithDelayedErrorState;
import com.fenbetec.mtrmobile.v3.widget.V3EditTextWithPrefix;
import com.fenbetec.mtrmobile.v3.widget.V3MellaViaSpinner;

import app.receipt.ReceiptUploadViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ReceiptFormBindingImpl extends DataBindingBase {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to their slots in the bindings array
     * (39 to 57). Slots 0 to 38 hold the expression-bound views, which the constructor casts
     * directly.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 39);
        sViewsWithIds.put(R.id.scrollRoot, 40);
        sViewsWithIds.put(R.id.ivFirstStep, 41);
        sViewsWithIds.put(R.id.tvTitle1, 42);
        sViewsWithIds.put(R.id.slSalesReceiptView, 43);
        sViewsWithIds.put(R.id.flEditReceipt, 44);
        sViewsWithIds.put(R.id.ivEditReceipt, 45);
        sViewsWithIds.put(R.id.divider, 46);
        sViewsWithIds.put(R.id.ivSecondStep, 47);
        sViewsWithIds.put(R.id.tvTitle2, 48);
        sViewsWithIds.put(R.id.flEditPayment, 49);
        sViewsWithIds.put(R.id.ivEditPayment, 50);
        sViewsWithIds.put(R.id.flNoPayment, 51);
        sViewsWithIds.put(R.id.tvNoPayment, 52);
        sViewsWithIds.put(R.id.tv_receipt_number_error, 53);
        sViewsWithIds.put(R.id.tv_payment_amt_error, 54);
        sViewsWithIds.put(R.id.bottomBtnSection, 55);
        sViewsWithIds.put(R.id.btnRestart, 56);
        sViewsWithIds.put(R.id.btnSubmit, 57);
    }

    // Two-way bindings: push the views' current values back into the view model
    private InverseBindingListener mallSpinnerSelectedItemAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The selection that lands in selectedMtrMall raises field 19, sets bit 0x80000 and
            // triggers a rebind, which hands the same string back to etMallName.setSelectedItem
            // near the end of executeBindings.
            String selectedItem = etMallName.getSelectedItem();
            ReceiptUploadViewModel viewModel = ReceiptFormBindingImpl.this.viewModel;
            // With no view model, or a null LiveData field, the selection is dropped without
            // error. The picker keeps showing it, but the view model never sees it.
            if (viewModel != null) {
                MutableLiveData viewModelSelectedMall = viewModel.selectedMtrMall;
                if (viewModelSelectedMall != null) {
                    // LiveData.setValue must run on the main thread, so this relies on the picker
                    // firing its selection callback there.
                    viewModelSelectedMall.setValue(selectedItem);
                }
            }
        }
    };
    private InverseBindingListener merchantSpinnerSelectedItemAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes into selectedMtrMallShop, observed as field 15. The rebind it causes feeds
            // the value back through etMallShopName.setSelectedItem.
            String selectedItem = etMallShopName.getSelectedItem();
            ReceiptUploadViewModel viewModel = ReceiptFormBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData viewModelSelectedMerchant = viewModel.selectedMtrMallShop;
                if (viewModelSelectedMerchant != null) {
                    viewModelSelectedMerchant.setValue(selectedItem);
                }
            }
        }
    };
    private InverseBindingListener paymentAmountEditTextAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // getTextString returns the field's current text as a String. Stored in paymentAmount
            // (field 33, bit 0x200000000), it returns to etPaymentAmount on the next pass through
            // TextViewBindingAdapter.setText.
            String text = TextViewBindingAdapter.getTextString(etPaymentAmount);
            ReceiptUploadViewModel viewModel = ReceiptFormBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData viewModelPaymentAmount = viewModel.paymentAmount;
                if (viewModelPaymentAmount != null) {
                    viewModelPaymentAmount.setValue(text);
                }
            }
        }
    };
    private InverseBindingListener validPeriodEditTextAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the date field's raw text into receiptDate (field 10, bit 0x400). No parsing
            // happens here, so the stored string keeps whatever format the date picker wrote into
            // the field.
            String text = TextViewBindingAdapter.getTextString(etReceiptDate);
            ReceiptUploadViewModel viewModel = ReceiptFormBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData viewModelReceiptDate = viewModel.receiptDate;
                if (viewModelReceiptDate != null) {
                    viewModelReceiptDate.setValue(text);
                }
            }
        }
    };
    private InverseBindingListener receiptNumberEditTextAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Stores the receipt number text in receiptNumber (field 11, bit 0x800), which is
            // later written back to etReceiptNumber.
            String text = TextViewBindingAdapter.getTextString(etReceiptNumber);
            ReceiptUploadViewModel viewModel = ReceiptFormBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData viewModelReceiptNumber = viewModel.receiptNumber;
                if (viewModelReceiptNumber != null) {
                    viewModelReceiptNumber.setValue(text);
                }
            }
        }
    };
    private InverseBindingListener stationSpinnerSelectedItemAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Stores the chosen station in selectedStation (field 12, bit 0x1000), which is later
            // passed back to etStationName.setSelectedItem.
            String selectedItem = etStationName.getSelectedItem();
            ReceiptUploadViewModel viewModel = ReceiptFormBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData viewModelSelectedStation = viewModel.selectedStation;
                if (viewModelSelectedStation != null) {
                    viewModelSelectedStation.setValue(selectedItem);
                }
            }
        }
    };
    private InverseBindingListener merchantSpinner1SelectedItemAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Stores etWelraRiaName's selection in selectedWelraRia (field 20, bit 0x100000),
            // which is read back during the rebind.
            String selectedItem = etWelraRiaName.getSelectedItem();
            ReceiptUploadViewModel viewModel = ReceiptFormBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData viewModelSelectedStationMerchant = viewModel.selectedWelraRia;
                if (viewModelSelectedStationMerchant != null) {
                    viewModelSelectedStationMerchant.setValue(selectedItem);
                }
            }
        }
    };
    private InverseBindingListener merchantSpinner2SelectedItemAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Stores etThirdPartyShopName's selection in selectedThirdPartyShop (field 6, bit
            // 0x40), which is read back during the rebind.
            String selectedItem = etThirdPartyShopName.getSelectedItem();
            ReceiptUploadViewModel viewModel = ReceiptFormBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData viewModelSelectedOtherMerchant = viewModel.selectedThirdPartyShop;
                if (viewModelSelectedOtherMerchant != null) {
                    viewModelSelectedOtherMerchant.setValue(selectedItem);
                }
            }
        }
    };
    /**
     * Bits 0 to 35 mark the observed fields by local id, bit 36 marks a new view model and bit 37
     * marks a full invalidate. Higher bits are set only on the local copy inside executeBindings,
     * to record branch choices. Reads and writes of both words are synchronized on this. The
     * starting value of -1 is replaced by the constructor's call to invalidateAll.
     */
    private long mDirtyFlags = -1;
    /**
     * Apart from its starting value, this field is only ever cleared. All branch bits of the
     * second word are set on the local copy dirtyFlags1 during executeBindings.
     */
    private long mDirtyFlags1 = -1;
    /**
     * These error and hint TextViews are owned here and cast from fixed bindings slots in the
     * constructor. The other views are fields of DataBindingBase, filled through the super call.
     */
    private final TextView tvPaymentError;
    private final TextView tvNoPaymentHint;
    private final TextView tvReceiptNumberHint;
    private final TextView tvPaymentHint;
    private final TextView tvStationError;
    private final TextView tvMallHint;
    private final TextView tvMerchantHint;
    private final TextView tvStationHint;
    private final TextView tvDateError;
    private final TextView tvMallError;
    private final TextView tvDateHint;
    private final TextView tvReceiptError;
    private final TextView tvMerchantError;

    /**
     * mapBindings walks the view tree under root and fills a 58-slot array, indices 0 to 57.
     * sViewsWithIds places the id-only views in slots 39 to 57.
     */
    public ReceiptFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
        mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
    }
    /**
     * The 36 passed to super is the number of local observable ids, matching cases 0 to 35 in
     * onFieldChange. The views are passed by position, so the order and casts must match the
     * DataBindingBase constructor exactly, or views are swapped or fail to cast.
     */
    private ReceiptFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 36
            , (LSAppBar) bindings[39]
            , (ShadowLayout) bindings[55]
            , (FrameLayout) bindings[56]
            , (FrameLayout) bindings[57]
            , (View) bindings[46]
            , (V3MellaViaSpinner) bindings[6]
            , (V3MellaViaSpinner) bindings[11]
            , (V3EditTextWithPrefix) bindings[38]
            , (V3EditTextWithDatePicker) bindings[31]
            , (V3EditTextWithDelayedErrorState) bindings[35]
            , (V3MellaViaSpinner) bindings[16]
            , (V3MellaViaSpinner) bindings[21]
            , (V3MellaViaSpinner) bindings[26]
            , (FrameLayout) bindings[49]
            , (FrameLayout) bindings[44]
            , (FrameLayout) bindings[51]
            , (ImageView) bindings[50]
            , (ImageView) bindings[45]
            , (ImageView) bindings[41]
            , (ImageView) bindings[47]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[37]
            , (RelativeLayout) bindings[29]
            , (RelativeLayout) bindings[34]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[19]
            , (RelativeLayout) bindings[24]
            , (LinearLayout) bindings[0]
            , (ScrollViewWithNoTopFadingEdge) bindings[40]
            , (ShadowLayout) bindings[2]
            , (ShadowLayout) bindings[1]
            , (ShadowLayout) bindings[43]
            , (TextInputLayout) bindings[5]
            , (TextInputLayout) bindings[10]
            , (TextInputLayout) bindings[30]
            , (TextInputLayout) bindings[15]
            , (TextInputLayout) bindings[20]
            , (TextInputLayout) bindings[25]
            , (TextView) bindings[52]
            , (TextView) bindings[54]
            , (TextView) bindings[36]
            , (TextView) bindings[53]
            , (TextView) bindings[42]
            , (TextView) bindings[48]
            );
        // Once the bindings array is filled, the tags of the expression-bound views are reset to
        // null, leaving them free for other use.
        this.etMallName.setTag(null);
        this.etMallShopName.setTag(null);
        this.etPaymentAmount.setTag(null);
        this.etReceiptDate.setTag(null);
        this.etReceiptNumber.setTag(null);
        this.etStationName.setTag(null);
        this.etWelraRiaName.setTag(null);
        this.etThirdPartyShopName.setTag(null);
        // Slot numbers here must match the layout's binding order. For example, slot 12 is cast to
        // a TextView, so a non-TextView in that slot would throw ClassCastException.
        this.tvPaymentError = (TextView) bindings[12];
        this.tvPaymentError.setTag(null);
        this.tvNoPaymentHint = (TextView) bindings[13];
        this.tvNoPaymentHint.setTag(null);
        this.tvReceiptNumberHint = (TextView) bindings[17];
        this.tvReceiptNumberHint.setTag(null);
        this.tvPaymentHint = (TextView) bindings[18];
        this.tvPaymentHint.setTag(null);
        this.tvStationError = (TextView) bindings[22];
        this.tvStationError.setTag(null);
        this.tvMallHint = (TextView) bindings[23];
        this.tvMallHint.setTag(null);
        this.tvMerchantHint = (TextView) bindings[27];
        this.tvMerchantHint.setTag(null);
        this.tvStationHint = (TextView) bindings[28];
        this.tvStationHint.setTag(null);
        this.tvDateError = (TextView) bindings[3];
        this.tvDateError.setTag(null);
        this.tvMallError = (TextView) bindings[32];
        this.tvMallError.setTag(null);
        this.tvDateHint = (TextView) bindings[33];
        this.tvDateHint.setTag(null);
        this.tvReceiptError = (TextView) bindings[7];
        this.tvReceiptError.setTag(null);
        this.tvMerchantError = (TextView) bindings[8];
        this.tvMerchantError.setTag(null);
        this.rlMallName.setTag(null);
        this.rlMallShopName.setTag(null);
        this.rlPaymentAmt.setTag(null);
        this.rlReceiptDate.setTag(null);
        this.rlReceiptNumber.setTag(null);
        this.rlStationName.setTag(null);
        this.rlWelraRiaName.setTag(null);
        this.rlThirdPartyShopName.setTag(null);
        this.rootLayout.setTag(null);
        this.slSecondaryCard.setTag(null);
        this.slPrimaryCard.setTag(null);
        this.tilMallName.setTag(null);
        this.tilMallShopName.setTag(null);
        this.tilReceiptDate.setTag(null);
        this.tilStationName.setTag(null);
        this.tilWelraRiaName.setTag(null);
        this.tilThirdPartyShopName.setTag(null);
        this.tvPaymentAmountHint.setTag(null);
        // setRootTag records this binding on the root view so it can be found from the view.
        // invalidateAll comes last so that every view field is assigned before the first pass
        // reads them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing discards field bits that are still pending. Nothing
                // is lost, because the full pass covers every value those bits would have
                // refreshed.
                mDirtyFlags = 0x2000000000l;
                mDirtyFlags1 = 0x0l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags1 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (205 == variableId) {
            setViewModel((ReceiptUploadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ReceiptUploadViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000000000l;
        }
        // Notifies callbacks registered on this binding that the variable with id 205 changed,
        // then schedules the rebind that applies the new view model.
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMallList((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelMallMerchantValidation((LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelStationList((MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelMallMerchantListAlt((MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelStationMerchantList((MutableLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelOtherMerchantListAlt((MutableLiveData) object, fieldId);
            case 6 :
                return onChangeViewModelSelectedOtherMerchant((MutableLiveData) object, fieldId);
            case 7 :
                return onChangeViewModelStationMerchantListAlt((MutableLiveData) object, fieldId);
            case 8 :
                return onChangeViewModelReceiptDateValidation((LiveData) object, fieldId);
            case 9 :
                return onChangeViewModelReceiptNumberValidation((LiveData) object, fieldId);
            case 10 :
                return onChangeViewModelReceiptDate((MutableLiveData) object, fieldId);
            case 11 :
                return onChangeViewModelReceiptNumber((MutableLiveData) object, fieldId);
            case 12 :
                return onChangeViewModelSelectedStation((MutableLiveData) object, fieldId);
            case 13 :
                return onChangeViewModelPrimaryCardVisible((ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeViewModelMallListAlt((MutableLiveData) object, fieldId);
            case 15 :
                return onChangeViewModelSelectedMerchant((MutableLiveData) object, fieldId);
            case 16 :
                return onChangeViewModelStationMerchantValidation((LiveData) object, fieldId);
            case 17 :
                return onChangeViewModelShowValidationErrors((MutableLiveData) object, fieldId);
            case 18 :
                return onChangeViewModelPaymentAmountValidation((LiveData) object, fieldId);
            case 19 :
                return onChangeViewModelSelectedMall((MutableLiveData) object, fieldId);
            case 20 :
                return onChangeViewModelSelectedStationMerchant((MutableLiveData) object, fieldId);
            case 21 :
                return onChangeViewModelStationValidation((LiveData) object, fieldId);
            case 22 :
                return onChangeViewModelReceiptSectionVisible((LiveData) object, fieldId);
            case 23 :
                return onChangeViewModelMallSectionVisible((LiveData) object, fieldId);
            case 24 :
                return onChangeViewModelUseAlternateLists((MutableLiveData) object, fieldId);
            case 25 :
                return onChangeViewModelOtherMerchantSectionVisible((LiveData) object, fieldId);
            case 26 :
                return onChangeViewModelOtherMerchantValidation((LiveData) object, fieldId);
            case 27 :
                return onChangeViewModelValidPeriod((LiveData) object, fieldId);
            case 28 :
                return onChangeViewModelSelectedMerchantTags((MutableLiveData) object, fieldId);
            case 29 :
                return onChangeViewModelStationSectionVisible((LiveData) object, fieldId);
            case 30 :
                return onChangeViewModelMallMerchantList((MutableLiveData) object, fieldId);
            case 31 :
                return onChangeViewModelDateSelectable((FormValidator) object, fieldId);
            case 32 :
                return onChangeViewModelStationListAlt((MutableLiveData) object, fieldId);
            case 33 :
                return onChangeViewModelPaymentAmount((MutableLiveData) object, fieldId);
            case 34 :
                return onChangeViewModelOtherMerchantList((MutableLiveData) object, fieldId);
            case 35 :
                return onChangeViewModelMallValidation((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below acts only on fieldId 0, the whole-value change that LiveData and
     * ObservableBoolean report. It ORs in the bit 1 shifted left by its local id, here id 3 giving
     * 0x8, and returns true so the base class schedules a rebind. Any other fieldId returns false.
     */
    private boolean onChangeViewModelMallMerchantListAlt(MutableLiveData viewModelMallMerchantListAlt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMallList(MutableLiveData viewModelMallList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 14 gives bit 0x4000. It belongs to the alternate mall list, which is read only when
     * hasOcrResult is true.
     */
    private boolean onChangeViewModelMallListAlt(MutableLiveData viewModelMallListAlt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 21 gives bit 0x200000. This bit appears in both the station validation mask and the
     * station error mask, so a new station Pair recomputes both the text and the error visibility.
     */
    private boolean onChangeViewModelStationValidation(LiveData viewModelStationValidation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStationMerchantValidation(LiveData viewModelStationMerchantValidation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStationMerchantList(MutableLiveData viewModelStationMerchantList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStationMerchantListAlt(MutableLiveData viewModelStationMerchantListAlt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStationList(MutableLiveData viewModelStationList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 32 gives bit 0x100000000, which is beyond 32 bits. The long literal suffix is needed, or
     * the OR would lose the bit.
     */
    private boolean onChangeViewModelStationListAlt(MutableLiveData viewModelStationListAlt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOtherMerchantValidation(LiveData viewModelOtherMerchantValidation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOtherMerchantList(MutableLiveData viewModelOtherMerchantList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOtherMerchantListAlt(MutableLiveData viewModelOtherMerchantListAlt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReceiptDate(MutableLiveData viewModelReceiptDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReceiptNumber(MutableLiveData viewModelReceiptNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedStation(MutableLiveData viewModelSelectedStation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedStationMerchant(MutableLiveData viewModelSelectedStationMerchant, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 28 gives bit 0x10000000. Only etMallShopName.setSelectedTagsArray depends on it.
     */
    private boolean onChangeViewModelSelectedMerchantTags(MutableLiveData viewModelSelectedMerchantTags, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedOtherMerchant(MutableLiveData viewModelSelectedOtherMerchant, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReceiptSectionVisible(LiveData viewModelReceiptSectionVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMallSectionVisible(LiveData viewModelMallSectionVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStationSectionVisible(LiveData viewModelStationSectionVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOtherMerchantSectionVisible(LiveData viewModelOtherMerchantSectionVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000l;
            }
            return true;
        }
        return false;
    }
    /**
     * The value is typed FormValidator, but it is registered as receiptTypeValidator under id 31,
     * and only the bit 0x80000000 it sets is used.
     */
    private boolean onChangeViewModelDateSelectable(FormValidator viewModelDateSelectable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 24 gives bit 0x1000000. It appears in all five list-choice masks, so toggling
     * hasOcrResult switches every picker between its two list sources in one pass.
     */
    private boolean onChangeViewModelUseAlternateLists(MutableLiveData viewModelUseAlternateLists, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000l;
            }
            return true;
        }
        return false;
    }
    /**
     * The only ObservableBoolean here. It is registered with updateRegistration rather than the
     * LiveData variant, and it drives the primary and secondary card visibility.
     */
    private boolean onChangeViewModelPrimaryCardVisible(ObservableBoolean viewModelPrimaryCardVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 17 gives bit 0x20000. This bit is in every validation mask that feeds an error view, so
     * toggling isReceiptInvalid re-evaluates all six error displays at once.
     */
    private boolean onChangeViewModelShowValidationErrors(MutableLiveData viewModelShowValidationErrors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPaymentAmount(MutableLiveData viewModelPaymentAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPaymentAmountValidation(LiveData viewModelPaymentAmountValidation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 27 gives bit 0x8000000. It belongs to receiptSelectionValid, whose Pair is passed whole
     * to etReceiptDate.setValidPeriod.
     */
    private boolean onChangeViewModelValidPeriod(LiveData viewModelValidPeriod, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReceiptDateValidation(LiveData viewModelReceiptDateValidation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReceiptNumberValidation(LiveData viewModelReceiptNumberValidation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMallMerchantValidation(LiveData viewModelMallMerchantValidation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMallMerchantList(MutableLiveData viewModelMallMerchantList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedMerchant(MutableLiveData viewModelSelectedMerchant, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedMall(MutableLiveData viewModelSelectedMall, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 35 gives bit 0x800000000, the highest field bit. Bits 36 and 37 above it are reserved for
     * a new view model and for invalidateAll.
     */
    private boolean onChangeViewModelMallValidation(LiveData viewModelMallValidation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000l;
            }
            return true;
        }
        return false;
    }

    // Each bit of the two dirty-flag words marks an observed value, or a branch derived from one, that must be rebound.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags1 = 0;
        // The words are copied and cleared under the lock. A change that arrives while the views
        // are being updated therefore sets fresh bits for the next pass instead of being wiped out
        // by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags1 = mDirtyFlags1;
            mDirtyFlags1 = 0;
        }
        ReceiptUploadViewModel viewModel = this.viewModel;
        String selectedStationValue;
        boolean stationMerchantInvalid;
        boolean stationInvalid;
        boolean useAlternateListsValue;
        boolean otherMerchantInvalid;
        String stationMerchantValidationText;
        int primaryCardVisibility;
        int secondaryCardVisibility;
        String selectedOtherMerchantValue;
        String stationValidationText;
        String otherMerchantValidationText;
        Pair otherMerchantValidationValue;
        ArrayList selectedMerchantTagsValue;
        boolean mallInvalid;
        String receiptDateValidationText;
        Pair mallMerchantValidationValue;
        Pair receiptNumberValidationValue;
        Pair stationValidationValue;
        Pair validPeriodValue;
        Pair mallValidationValue;
        String mallValidationText;
        boolean receiptDateInvalid;
        String selectedMallValue;
        String selectedStationMerchantValue;
        boolean dateSelectableValue;
        boolean mallMerchantInvalid;
        String mallMerchantValidationText;
        String selectedMerchantValue;
        String receiptNumberValue;
        Pair stationMerchantValidationValue;
        SimpleDateFormat displayDateFormat;
        String paymentAmountValue;
        Pair receiptDateValidationValue;
        String receiptDateValue;
        Pair paymentAmountValidationValue;
        int stationSectionVisibility;
        int otherMerchantSectionVisibility;
        int receiptSectionVisibility;
        int mallSectionVisibility;
        // 0x3fffffffff covers bits 0 to 37, that is, every field bit plus the view-model and
        // invalidate bits. With none of them set, only the later list and branch checks can apply,
        // and the else branch zeroes every local.
        if ((dirtyFlags & 0x3fffffffffL) != 0) {
            // The mask 0x3000020002 is bits 1, 17, 36 and 37. The mall-shop Pair is re-read when
            // either the Pair or isReceiptInvalid changes, because the error display depends on
            // both.
            long mallMerchantValidationDirty = dirtyFlags & 0x3000020002L;
            if (mallMerchantValidationDirty != 0) {
                LiveData viewModelMallMerchantValidation = viewModel != null ? viewModel.mallShopRequired : null;
                updateLiveDataRegistration(1, viewModelMallMerchantValidation);
                mallMerchantValidationValue = viewModelMallMerchantValidation != null ? (Pair) viewModelMallMerchantValidation.getValue() : null;
                // The message text is refreshed only for bit 1, 36 or 37, not for bit 17. Toggling
                // isReceiptInvalid alone leaves the text null, and the text block that uses it
                // does not run.
                mallMerchantValidationText = (dirtyFlags & 0x3000000002L) != 0 && mallMerchantValidationValue != null ? (String) mallMerchantValidationValue.second : null;
                // The Pair's first element is its validity. A null Pair or a null first element
                // unboxes to false, so a missing result counts as invalid, for example a
                // mallShopRequired value of null gives mallMerchantInvalid true.
                mallMerchantInvalid = !ViewDataBinding.safeUnbox(mallMerchantValidationValue != null ? (Boolean) mallMerchantValidationValue.first : null);
                if (mallMerchantValidationDirty != 0) {
                    // Sets bit 61 when invalid and bit 60 when valid. Bit 61 is one of the six
                    // invalid-branch bits that later decide whether isReceiptInvalid is read at
                    // all.
                    dirtyFlags |= mallMerchantInvalid ? 2305843009213693952L : 1152921504606846976L;
                }
            } else {
                mallMerchantValidationText = null;
                mallMerchantValidationValue = null;
                mallMerchantInvalid = false;
            }
            // The mask 0x3000040 is bit 6 plus bits 36 and 37, the same mask that later guards
            // etThirdPartyShopName.setSelectedItem.
            if ((dirtyFlags & 0x3000000040L) != 0) {
                LiveData viewModelSelectedOtherMerchant = viewModel != null ? viewModel.selectedThirdPartyShop : null;
                updateLiveDataRegistration(6, viewModelSelectedOtherMerchant);
                selectedOtherMerchantValue = viewModelSelectedOtherMerchant != null ? (String) viewModelSelectedOtherMerchant.getValue() : null;
            } else {
                selectedOtherMerchantValue = null;
            }
            // Like the mall-shop check, the receipt date Pair (field 8) is re-read for bit 8, bit
            // 17 or a full or new-view-model pass.
            long receiptDateValidationDirty = dirtyFlags & 0x3000020100L;
            if (receiptDateValidationDirty != 0) {
                LiveData viewModelReceiptDateValidation = viewModel != null ? viewModel.receiptDateValid : null;
                updateLiveDataRegistration(8, viewModelReceiptDateValidation);
                receiptDateValidationValue = viewModelReceiptDateValidation != null ? (Pair) viewModelReceiptDateValidation.getValue() : null;
                if ((dirtyFlags & 0x3000000100L) != 0 && receiptDateValidationValue != null) {
                    receiptDateValidationText = (String) receiptDateValidationValue.second;
                } else {
                    receiptDateValidationText = null;
                }
                receiptDateInvalid = !ViewDataBinding.safeUnbox(receiptDateValidationValue != null ? (Boolean) receiptDateValidationValue.first : null);
                if (receiptDateValidationDirty != 0) {
                    // The receipt date result goes into the second word: bit 15 (32768) when
                    // invalid, bit 14 (16384) when valid.
                    dirtyFlags1 |= receiptDateInvalid ? 32768L : 16384L;
                }
            } else {
                receiptDateInvalid = false;
                receiptDateValidationText = null;
                receiptDateValidationValue = null;
            }
            // This Pair only reaches etReceiptNumber.setValidationMessage. It takes no part in the
            // error visibility or backgrounds derived below.
            if ((dirtyFlags & 0x3000000200L) != 0) {
                LiveData viewModelReceiptNumberValidation = viewModel != null ? viewModel.receiptNumberValid : null;
                updateLiveDataRegistration(9, viewModelReceiptNumberValidation);
                receiptNumberValidationValue = viewModelReceiptNumberValidation != null ? (Pair) viewModelReceiptNumberValidation.getValue() : null;
            } else {
                receiptNumberValidationValue = null;
            }
            if ((dirtyFlags & 0x3000000400L) != 0) {
                LiveData viewModelReceiptDate = viewModel != null ? viewModel.receiptDate : null;
                updateLiveDataRegistration(10, viewModelReceiptDate);
                receiptDateValue = viewModelReceiptDate != null ? (String) viewModelReceiptDate.getValue() : null;
            } else {
                receiptDateValue = null;
            }
            if ((dirtyFlags & 0x3000000800L) != 0) {
                LiveData viewModelReceiptNumber = viewModel != null ? viewModel.receiptNumber : null;
                updateLiveDataRegistration(11, viewModelReceiptNumber);
                receiptNumberValue = viewModelReceiptNumber != null ? (String) viewModelReceiptNumber.getValue() : null;
            } else {
                receiptNumberValue = null;
            }
            if ((dirtyFlags & 0x3000001000L) != 0) {
                LiveData viewModelSelectedStation = viewModel != null ? viewModel.selectedStation : null;
                updateLiveDataRegistration(12, viewModelSelectedStation);
                selectedStationValue = viewModelSelectedStation != null ? (String) viewModelSelectedStation.getValue() : null;
            } else {
                selectedStationValue = null;
            }
            // 0x3000002000 is bit 13, the ObservableBoolean, plus bits 36 and 37.
            long primaryCardDirty = dirtyFlags & 0x3000002000L;
            if (primaryCardDirty != 0) {
                ObservableBoolean viewModelPrimaryCardVisible = viewModel != null ? viewModel.hasFinalPhoto : null;
                updateRegistration(13, viewModelPrimaryCardVisible);
                // A missing ObservableBoolean reads as false, without touching the view model
                // further.
                boolean primaryCardVisibleValue = viewModelPrimaryCardVisible != null ? viewModelPrimaryCardVisible.get() : false;
                if (primaryCardDirty != 0) {
                    dirtyFlags1 |= primaryCardVisibleValue ? 8192L : 4096L;
                }
                // 0 and 8 are View.VISIBLE and View.GONE. With primaryCardVisible true, primary is
                // 0 and secondary is 8, so exactly one of slPrimaryCard and slSecondaryCard shows.
                // A missing ObservableBoolean reads as false and shows slSecondaryCard.
                primaryCardVisibility = primaryCardVisibleValue ? View.VISIBLE : View.GONE;
                boolean primaryCardHidden = !primaryCardVisibleValue;
                if (primaryCardDirty != 0) {
                    dirtyFlags |= primaryCardHidden ? 576460752303423488L : 288230376151711744L;
                }
                secondaryCardVisibility = primaryCardHidden ? View.VISIBLE : View.GONE;
            } else {
                // These zero defaults are never applied to the cards, because the card visibility
                // update at the end uses this same mask.
                secondaryCardVisibility = 0;
                primaryCardVisibility = 0;
            }
            if ((dirtyFlags & 0x3000008000L) != 0) {
                LiveData viewModelSelectedMerchant = viewModel != null ? viewModel.selectedMtrMallShop : null;
                updateLiveDataRegistration(15, viewModelSelectedMerchant);
                selectedMerchantValue = viewModelSelectedMerchant != null ? (String) viewModelSelectedMerchant.getValue() : null;
            } else {
                selectedMerchantValue = null;
            }
            // The mask 0x3000030000 is bits 16, 17, 36 and 37. The welraRiaRequired Pair is
            // re-read when it changes or when isReceiptInvalid changes.
            long stationMerchantValidationDirty = dirtyFlags & 0x3000030000L;
            if (stationMerchantValidationDirty != 0) {
                LiveData viewModelStationMerchantValidation = viewModel != null ? viewModel.welraRiaRequired : null;
                updateLiveDataRegistration(16, viewModelStationMerchantValidation);
                stationMerchantValidationValue = viewModelStationMerchantValidation != null ? (Pair) viewModelStationMerchantValidation.getValue() : null;
                stationMerchantInvalid = !ViewDataBinding.safeUnbox(stationMerchantValidationValue != null ? (Boolean) stationMerchantValidationValue.first : null);
                if (stationMerchantValidationDirty != 0) {
                    // Sets bit 23 (8388608) of the second word when invalid, which is one of the
                    // bits that make isReceiptInvalid be read.
                    dirtyFlags1 |= stationMerchantInvalid ? 8388608L : 4194304L;
                }
                if ((dirtyFlags & 0x3000010000L) != 0 && stationMerchantValidationValue != null) {
                    stationMerchantValidationText = (String) stationMerchantValidationValue.second;
                } else {
                    stationMerchantValidationText = null;
                }
            } else {
                stationMerchantValidationValue = null;
                stationMerchantInvalid = false;
                stationMerchantValidationText = null;
            }
            // The payment amount Pair only feeds etPaymentAmount.setValidationMessage. It is
            // re-read for bit 18 or bits 36 and 37.
            if ((dirtyFlags & 0x3000040000L) != 0) {
                LiveData viewModelPaymentAmountValidation = viewModel != null ? viewModel.paymentAmountValid : null;
                updateLiveDataRegistration(18, viewModelPaymentAmountValidation);
                paymentAmountValidationValue = viewModelPaymentAmountValidation != null ? (Pair) viewModelPaymentAmountValidation.getValue() : null;
            } else {
                paymentAmountValidationValue = null;
            }
            if ((dirtyFlags & 0x3000080000L) != 0) {
                LiveData viewModelSelectedMall = viewModel != null ? viewModel.selectedMtrMall : null;
                updateLiveDataRegistration(19, viewModelSelectedMall);
                selectedMallValue = viewModelSelectedMall != null ? (String) viewModelSelectedMall.getValue() : null;
            } else {
                selectedMallValue = null;
            }
            if ((dirtyFlags & 0x3000100000L) != 0) {
                LiveData viewModelSelectedStationMerchant = viewModel != null ? viewModel.selectedWelraRia : null;
                updateLiveDataRegistration(20, viewModelSelectedStationMerchant);
                selectedStationMerchantValue = viewModelSelectedStationMerchant != null ? (String) viewModelSelectedStationMerchant.getValue() : null;
            } else {
                selectedStationMerchantValue = null;
            }
            // The mask 0x3000220000 is bits 17, 21, 36 and 37. The station message text needs bit
            // 21 itself or a full or new-view-model pass.
            long stationValidationDirty = dirtyFlags & 0x3000220000L;
            if (stationValidationDirty != 0) {
                LiveData viewModelStationValidation = viewModel != null ? viewModel.stationRequired : null;
                updateLiveDataRegistration(21, viewModelStationValidation);
                stationValidationValue = viewModelStationValidation != null ? (Pair) viewModelStationValidation.getValue() : null;
                stationValidationText = (dirtyFlags & 0x3000200000L) != 0 && stationValidationValue != null ? (String) stationValidationValue.second : null;
                stationInvalid = !ViewDataBinding.safeUnbox(stationValidationValue != null ? (Boolean) stationValidationValue.first : null);
                if (stationValidationDirty != 0) {
                    // Sets bit 39 when the station is invalid and bit 38 when it is valid.
                    dirtyFlags |= stationInvalid ? 549755813888L : 274877906944L;
                }
            } else {
                stationValidationValue = null;
                stationInvalid = false;
                stationValidationText = null;
            }
            // The four section flags that follow (isShopType, isMtrMallType, isThirdPartyShopType
            // and isWelraRiaType) each map a Boolean to VISIBLE or GONE for one group of form
            // rows.
            long receiptSectionDirty = dirtyFlags & 0x3000400000L;
            if (receiptSectionDirty != 0) {
                LiveData viewModelReceiptSectionVisible = viewModel != null ? viewModel.isShopType : null;
                updateLiveDataRegistration(22, viewModelReceiptSectionVisible);
                boolean receiptSectionVisibleValue = ViewDataBinding.safeUnbox(viewModelReceiptSectionVisible != null ? (Boolean) viewModelReceiptSectionVisible.getValue() : null);
                if (receiptSectionDirty != 0) {
                    dirtyFlags1 |= receiptSectionVisibleValue ? 134217728L : 67108864L;
                }
                // A null LiveData or a null value unboxes to false, so the receipt rows are hidden
                // until isShopType is true.
                receiptSectionVisibility = !receiptSectionVisibleValue ? View.GONE : View.VISIBLE;
            } else {
                receiptSectionVisibility = 0;
            }
            long mallSectionDirty = dirtyFlags & 0x3000800000L;
            if (mallSectionDirty != 0) {
                LiveData viewModelMallSectionVisible = viewModel != null ? viewModel.isMtrMallType : null;
                updateLiveDataRegistration(23, viewModelMallSectionVisible);
                boolean mallSectionVisibleValue = ViewDataBinding.safeUnbox(viewModelMallSectionVisible != null ? (Boolean) viewModelMallSectionVisible.getValue() : null);
                if (mallSectionDirty != 0) {
                    dirtyFlags1 |= mallSectionVisibleValue ? 2097152L : 1048576L;
                }
                mallSectionVisibility = !mallSectionVisibleValue ? View.GONE : View.VISIBLE;
            } else {
                mallSectionVisibility = 0;
            }
            // The mask 0x35410040bd is bits 0, 2, 3, 4, 5, 7, 14, 24, 30, 32, 34, 36 and 37: the
            // flag itself and every list source. A change to any list re-reads hasOcrResult so the
            // correct source can be chosen.
            if ((dirtyFlags & 0x35410040bdL) != 0) {
                LiveData viewModelUseAlternateLists = viewModel != null ? viewModel.hasOcrResult : null;
                updateLiveDataRegistration(24, viewModelUseAlternateLists);
                useAlternateListsValue = ViewDataBinding.safeUnbox(viewModelUseAlternateLists != null ? (Boolean) viewModelUseAlternateLists.getValue() : null);
                // For the third-party shop list the mask is bits 5, 24, 34, 36 and 37. true sets
                // bit 43, so thirdPartyShopsByUidMap is read; false sets bit 42, so
                // thirdPartyShopsByCode is read. For example, hasOcrResult true with a changed map
                // reads only the map and skips the code list.
                if ((dirtyFlags & 0x3401000020L) != 0) {
                    dirtyFlags |= useAlternateListsValue ? 8796093022208L : 4398046511104L;
                }
                // For the mall-shop list, bit 45 selects mallShopsByUid and bit 44 selects
                // mallShopsByCode.
                if ((dirtyFlags & 0x3041000008L) != 0) {
                    dirtyFlags |= useAlternateListsValue ? 35184372088832L : 17592186044416L;
                }
                // For the station-shop list, the second word's bit 1 selects stationShopsByUidMap
                // and bit 0 selects stationShopsByCode.
                if ((dirtyFlags & 0x3001000090L) != 0) {
                    dirtyFlags1 |= useAlternateListsValue ? 2L : 1L;
                }
                // For the station list, bit 9 (512) of the second word selects stationsByUid and
                // bit 8 (256) selects stationsByAlias.
                if ((dirtyFlags & 0x3101000004L) != 0) {
                    dirtyFlags1 |= useAlternateListsValue ? 512L : 256L;
                }
                // For the mall list, bit 31 of the second word selects mallsByUid and bit 30
                // selects mallsByDistrict. Only the chosen source is read and re-registered in
                // this pass.
                if ((dirtyFlags & 0x3001004001L) != 0) {
                    dirtyFlags1 |= useAlternateListsValue ? 2147483648L : 1073741824L;
                }
            } else {
                useAlternateListsValue = false;
            }
            long otherMerchantSectionDirty = dirtyFlags & 0x3002000000L;
            if (otherMerchantSectionDirty != 0) {
                LiveData viewModelOtherMerchantSectionVisible = viewModel != null ? viewModel.isThirdPartyShopType : null;
                updateLiveDataRegistration(25, viewModelOtherMerchantSectionVisible);
                boolean otherMerchantSectionVisibleValue = ViewDataBinding.safeUnbox(viewModelOtherMerchantSectionVisible != null ? (Boolean) viewModelOtherMerchantSectionVisible.getValue() : null);
                if (otherMerchantSectionDirty != 0) {
                    dirtyFlags |= otherMerchantSectionVisibleValue ? 562949953421312L : 281474976710656L;
                }
                otherMerchantSectionVisibility = !otherMerchantSectionVisibleValue ? View.GONE : View.VISIBLE;
            } else {
                otherMerchantSectionVisibility = 0;
            }
            // The mask 0x3004020000 is bits 17, 26, 36 and 37. Its invalid result sets bit 25 of
            // the second word, the last of the six invalid-branch bits.
            long otherMerchantValidationDirty = dirtyFlags & 0x3004020000L;
            if (otherMerchantValidationDirty != 0) {
                LiveData viewModelOtherMerchantValidation = viewModel != null ? viewModel.thirdPartyShopRequired : null;
                updateLiveDataRegistration(26, viewModelOtherMerchantValidation);
                otherMerchantValidationValue = viewModelOtherMerchantValidation != null ? (Pair) viewModelOtherMerchantValidation.getValue() : null;
                otherMerchantValidationText = (dirtyFlags & 0x3004000000L) != 0 && otherMerchantValidationValue != null ? (String) otherMerchantValidationValue.second : null;
                otherMerchantInvalid = !ViewDataBinding.safeUnbox(otherMerchantValidationValue != null ? (Boolean) otherMerchantValidationValue.first : null);
                if (otherMerchantValidationDirty != 0) {
                    dirtyFlags1 |= otherMerchantInvalid ? 33554432L : 16777216L;
                }
            } else {
                otherMerchantValidationValue = null;
                otherMerchantInvalid = false;
                otherMerchantValidationText = null;
            }
            if ((dirtyFlags & 0x3008000000L) != 0) {
                // receiptSelectionValid is kept as a raw Pair. It is not split into flag and text
                // the way the required-field Pairs are.
                LiveData viewModelValidPeriod = viewModel != null ? viewModel.receiptSelectionValid : null;
                updateLiveDataRegistration(27, viewModelValidPeriod);
                validPeriodValue = viewModelValidPeriod != null ? (Pair) viewModelValidPeriod.getValue() : null;
            } else {
                validPeriodValue = null;
            }
            if ((dirtyFlags & 0x3010000000L) != 0) {
                LiveData viewModelSelectedMerchantTags = viewModel != null ? viewModel.shopTags : null;
                updateLiveDataRegistration(28, viewModelSelectedMerchantTags);
                selectedMerchantTagsValue = viewModelSelectedMerchantTags != null ? (ArrayList) viewModelSelectedMerchantTags.getValue() : null;
            } else {
                selectedMerchantTagsValue = null;
            }
            long stationSectionDirty = dirtyFlags & 0x3020000000L;
            if (stationSectionDirty != 0) {
                LiveData viewModelStationSectionVisible = viewModel != null ? viewModel.isWelraRiaType : null;
                updateLiveDataRegistration(29, viewModelStationSectionVisible);
                boolean stationSectionVisibleValue = ViewDataBinding.safeUnbox(viewModelStationSectionVisible != null ? (Boolean) viewModelStationSectionVisible.getValue() : null);
                if (stationSectionDirty != 0) {
                    dirtyFlags1 |= stationSectionVisibleValue ? 524288L : 262144L;
                }
                stationSectionVisibility = !stationSectionVisibleValue ? View.GONE : View.VISIBLE;
            } else {
                stationSectionVisibility = 0;
            }
            if ((dirtyFlags & 0x3080000000L) != 0) {
                // A null receiptTypeValidator or a null value gives false, which is later passed
                // to etReceiptDate.setCanSelect.
                LiveData viewModelDateSelectable = viewModel != null ? viewModel.receiptTypeValidator : null;
                updateLiveDataRegistration(31, viewModelDateSelectable);
                dateSelectableValue = ViewDataBinding.safeUnbox(viewModelDateSelectable != null ? (Boolean) viewModelDateSelectable.getValue() : null);
            } else {
                dateSelectableValue = false;
            }
            // The picker writes the date in the view model's dateFormat, the one its checks and
            // submission parse (a plain field, not observed: re-read only on a new view model or a full rebind).
            displayDateFormat = (dirtyFlags & 0x3000000000L) != 0 && viewModel != null ? viewModel.dateFormat : null;
            // The mask 0x3200000000 is bit 33 plus bits 36 and 37. The same mask guards the text
            // update of etPaymentAmount.
            if ((dirtyFlags & 0x3200000000L) != 0) {
                LiveData viewModelPaymentAmount = viewModel != null ? viewModel.paymentAmount : null;
                updateLiveDataRegistration(33, viewModelPaymentAmount);
                paymentAmountValue = viewModelPaymentAmount != null ? (String) viewModelPaymentAmount.getValue() : null;
            } else {
                paymentAmountValue = null;
            }
            // The mask 0x3800020000 is bits 17, 35, 36 and 37. The mall message text needs bit 35
            // or a full or new-view-model pass.
            long mallValidationDirty = dirtyFlags & 0x3800020000L;
            if (mallValidationDirty != 0) {
                LiveData viewModelMallValidation = viewModel != null ? viewModel.mallRequired : null;
                updateLiveDataRegistration(35, viewModelMallValidation);
                mallValidationValue = viewModelMallValidation != null ? (Pair) viewModelMallValidation.getValue() : null;
                mallValidationText = (0x3800000000L & dirtyFlags) != 0 && mallValidationValue != null ? (String) mallValidationValue.second : null;
                mallInvalid = !ViewDataBinding.safeUnbox(mallValidationValue != null ? (Boolean) mallValidationValue.first : null);
                if (mallValidationDirty != 0) {
                    // Sets bit 53 when mallRequired is invalid and bit 52 when it is valid.
                    dirtyFlags |= mallInvalid ? 9007199254740992L : 4503599627370496L;
                }
            } else {
                mallValidationValue = null;
                mallInvalid = false;
                mallValidationText = null;
            }
        } else {
            // Reached when no field, view-model or invalidate bit is set. Every derived value is
            // reset so that the list and error blocks below see defined values.
            receiptDateInvalid = false;
            selectedMerchantTagsValue = null;
            selectedMallValue = null;
            mallValidationValue = null;
            paymentAmountValue = null;
            paymentAmountValidationValue = null;
            mallMerchantValidationText = null;
            receiptDateValidationValue = null;
            mallValidationText = null;
            receiptDateValue = null;
            mallMerchantValidationValue = null;
            selectedMerchantValue = null;
            selectedStationMerchantValue = null;
            stationMerchantValidationValue = null;
            selectedStationValue = null;
            stationValidationValue = null;
            mallInvalid = false;
            receiptNumberValidationValue = null;
            receiptNumberValue = null;
            displayDateFormat = null;
            stationMerchantInvalid = false;
            validPeriodValue = null;
            dateSelectableValue = false;
            mallMerchantInvalid = false;
            receiptDateValidationText = null;
            stationInvalid = false;
            useAlternateListsValue = false;
            otherMerchantInvalid = false;
            otherMerchantValidationValue = null;
            stationSectionVisibility = 0;
            otherMerchantSectionVisibility = 0;
            receiptSectionVisibility = 0;
            mallSectionVisibility = 0;
            secondaryCardVisibility = 0;
            selectedOtherMerchantValue = null;
            stationMerchantValidationText = null;
            primaryCardVisibility = 0;
            stationValidationText = null;
            otherMerchantValidationText = null;
        }
        // Each list below is read only if its branch bit was set above, so a source that is not
        // chosen gets neither a read nor a fresh registration in this pass.
        LinkedHashMap mallListValue;
        if ((dirtyFlags1 & 0x40000000L) != 0) {
            LiveData viewModelMallList = viewModel != null ? viewModel.mallsByDistrict : null;
            updateLiveDataRegistration(0, viewModelMallList);
            mallListValue = viewModelMallList != null ? (LinkedHashMap) viewModelMallList.getValue() : null;
        } else {
            mallListValue = null;
        }
        LinkedHashMap stationListValue;
        if ((dirtyFlags1 & 0x100L) != 0) {
            LiveData viewModelStationList = viewModel != null ? viewModel.stationsByAlias : null;
            updateLiveDataRegistration(2, viewModelStationList);
            stationListValue = viewModelStationList != null ? (LinkedHashMap) viewModelStationList.getValue() : null;
        } else {
            stationListValue = null;
        }
        LinkedHashMap mallMerchantListAltValue;
        // Bit 45 was set only when hasOcrResult was true for the mall-shop choice, so
        // mallShopsByUid is consulted only in that case.
        if ((dirtyFlags & 0x200000000000L) != 0) {
            LiveData viewModelMallMerchantListAlt = viewModel != null ? viewModel.mallShopsByUid : null;
            updateLiveDataRegistration(3, viewModelMallMerchantListAlt);
            mallMerchantListAltValue = viewModelMallMerchantListAlt != null ? (LinkedHashMap) viewModelMallMerchantListAlt.getValue() : null;
        } else {
            mallMerchantListAltValue = null;
        }
        LinkedHashMap stationMerchantListValue;
        // Bit 0 of the second word means the station-shop choice fell on stationShopsByCode.
        if ((dirtyFlags1 & 1L) != 0) {
            LiveData viewModelStationMerchantList = viewModel != null ? viewModel.stationShopsByCode : null;
            updateLiveDataRegistration(4, viewModelStationMerchantList);
            stationMerchantListValue = viewModelStationMerchantList != null ? (LinkedHashMap) viewModelStationMerchantList.getValue() : null;
        } else {
            stationMerchantListValue = null;
        }
        LinkedHashMap otherMerchantListAltValue;
        if ((dirtyFlags & 0x80000000000L) != 0) {
            LiveData viewModelOtherMerchantListAlt = viewModel != null ? viewModel.thirdPartyShopsByUidMap : null;
            updateLiveDataRegistration(5, viewModelOtherMerchantListAlt);
            otherMerchantListAltValue = viewModelOtherMerchantListAlt != null ? (LinkedHashMap) viewModelOtherMerchantListAlt.getValue() : null;
        } else {
            otherMerchantListAltValue = null;
        }
        LinkedHashMap stationMerchantListAltValue;
        if ((dirtyFlags1 & 2L) != 0) {
            LiveData viewModelStationMerchantListAlt = viewModel != null ? viewModel.stationShopsByUidMap : null;
            updateLiveDataRegistration(7, viewModelStationMerchantListAlt);
            stationMerchantListAltValue = viewModelStationMerchantListAlt != null ? (LinkedHashMap) viewModelStationMerchantListAlt.getValue() : null;
        } else {
            stationMerchantListAltValue = null;
        }
        LinkedHashMap mallListAltValue;
        if ((dirtyFlags1 & 0x80000000L) != 0) {
            LiveData viewModelMallListAlt = viewModel != null ? viewModel.mallsByUid : null;
            updateLiveDataRegistration(14, viewModelMallListAlt);
            mallListAltValue = viewModelMallListAlt != null ? (LinkedHashMap) viewModelMallListAlt.getValue() : null;
        } else {
            mallListAltValue = null;
        }
        boolean showValidationErrorsValue;
        // isReceiptInvalid is read only when at least one of the six invalid-branch bits is set:
        // bits 61, 53 and 39 of the first word, or bits 25, 23 and 15 of the second. If only bit
        // 17 changes while all six fields are valid, each validation block takes its valid branch,
        // so this test fails and every error stays hidden without the flag being read.
        if ((dirtyFlags & 0x2020008000000000L) == 0 && (dirtyFlags1 & 0x2808000L) == 0) {
            showValidationErrorsValue = false;
        } else {
            LiveData viewModelShowValidationErrors = viewModel != null ? viewModel.isReceiptInvalid : null;
            updateLiveDataRegistration(17, viewModelShowValidationErrors);
            // A null or missing value counts as false, which keeps every error view GONE.
            showValidationErrorsValue = ViewDataBinding.safeUnbox(viewModelShowValidationErrors != null ? (Boolean) viewModelShowValidationErrors.getValue() : null);
        }
        LinkedHashMap mallMerchantListValue;
        if ((dirtyFlags & 0x100000000000L) != 0) {
            LiveData viewModelMallMerchantList = viewModel != null ? viewModel.mallShopsByCode : null;
            updateLiveDataRegistration(30, viewModelMallMerchantList);
            mallMerchantListValue = viewModelMallMerchantList != null ? (LinkedHashMap) viewModelMallMerchantList.getValue() : null;
        } else {
            mallMerchantListValue = null;
        }
        LinkedHashMap stationListAltValue;
        if ((dirtyFlags1 & 0x200L) != 0) {
            LiveData viewModelStationListAlt = viewModel != null ? viewModel.stationsByUid : null;
            updateLiveDataRegistration(32, viewModelStationListAlt);
            stationListAltValue = viewModelStationListAlt != null ? (LinkedHashMap) viewModelStationListAlt.getValue() : null;
        } else {
            stationListAltValue = null;
        }
        LinkedHashMap otherMerchantListValue;
        if ((dirtyFlags & 0x40000000000L) != 0) {
            LiveData viewModelOtherMerchantList = viewModel != null ? viewModel.thirdPartyShopsByCode : null;
            updateLiveDataRegistration(34, viewModelOtherMerchantList);
            otherMerchantListValue = viewModelOtherMerchantList != null ? (LinkedHashMap) viewModelOtherMerchantList.getValue() : null;
        } else {
            otherMerchantListValue = null;
        }
        // The mask equals the station validation mask, so the error visibility and background are
        // recomputed whenever the station Pair or isReceiptInvalid changes.
        long stationErrorDirty = dirtyFlags & 0x3000220000L;
        Drawable stationLayoutBackground;
        int stationErrorVisibility;
        if (stationErrorDirty != 0) {
            boolean showStationError;
            // An error shows only when the field is invalid and the form-wide flag is set. With
            // stationRequired holding (false, message) and isReceiptInvalid true, the error view
            // is VISIBLE and the error background is applied. A first element of true hides the
            // error whatever the flag says.
            if (stationInvalid) {
                showStationError = showValidationErrorsValue;
            } else {
                showStationError = false;
            }
            if (stationErrorDirty != 0) {
                dirtyFlags |= showStationError ? 36028797018963968L : 18014398509481984L;
            }
            stationErrorVisibility = showStationError ? View.VISIBLE : View.GONE;
            Context context;
            int backgroundRes;
            if (showStationError) {
                context = tilStationName.getContext();
                backgroundRes = R.drawable.v3_octopus_input_error_background;
            } else {
                context = tilStationName.getContext();
                backgroundRes = R.drawable.v3_octopus_input_background;
            }
            // The drawable is resolved with tilStationName's context, so it picks up that view's
            // theme.
            stationLayoutBackground = AppCompatResources.getDrawable(context, backgroundRes);
        } else {
            stationLayoutBackground = null;
            stationErrorVisibility = 0;
        }
        LinkedHashMap otherMerchantSelectList;
        if ((dirtyFlags & 0x3401000020L) != 0) {
            // When hasOcrResult is true, the alternate map is shown. When it is false, the
            // code-keyed map is shown. A null LiveData or value hands the picker null.
            otherMerchantSelectList = useAlternateListsValue ? otherMerchantListAltValue : otherMerchantListValue;
        } else {
            otherMerchantSelectList = null;
        }
        LinkedHashMap mallMerchantSelectList;
        if ((dirtyFlags & 0x3041000008L) != 0) {
            mallMerchantSelectList = useAlternateListsValue ? mallMerchantListAltValue : mallMerchantListValue;
        } else {
            mallMerchantSelectList = null;
        }
        // The same showing rule as the station error, applied to mallRequired with bit 35 and
        // drawn on tilMallName.
        long mallErrorDirty = dirtyFlags & 0x3800020000L;
        Drawable mallLayoutBackground;
        int mallErrorVisibility;
        if (mallErrorDirty != 0) {
            boolean showMallError;
            if (mallInvalid) {
                showMallError = showValidationErrorsValue;
            } else {
                showMallError = false;
            }
            if (mallErrorDirty != 0) {
                dirtyFlags |= showMallError ? 146366987889541120L : 73183493944770560L;
            }
            // One ternary chooses between the error and normal input backgrounds for the mall
            // picker's layout.
            mallLayoutBackground = AppCompatResources.getDrawable(tilMallName.getContext(),
                    showMallError ? R.drawable.v3_octopus_input_error_background : R.drawable.v3_octopus_input_background);
            mallErrorVisibility = showMallError ? View.VISIBLE : View.GONE;
        } else {
            mallLayoutBackground = null;
            mallErrorVisibility = 0;
        }
        // The mall-shop error uses mallMerchantInvalid from the first validation block and the
        // background of tilMallShopName.
        long mallMerchantErrorDirty = dirtyFlags & 0x3000020002L;
        Drawable mallMerchantLayoutBackground;
        int mallMerchantErrorVisibility;
        if (mallMerchantErrorDirty != 0) {
            boolean showMallMerchantError;
            if (mallMerchantInvalid) {
                showMallMerchantError = showValidationErrorsValue;
            } else {
                showMallMerchantError = false;
            }
            if (mallMerchantErrorDirty != 0) {
                dirtyFlags |= showMallMerchantError ? 140737488355328L : 70368744177664L;
            }
            mallMerchantErrorVisibility = showMallMerchantError ? View.VISIBLE : View.GONE;
            mallMerchantLayoutBackground = AppCompatResources.getDrawable(tilMallShopName.getContext(),
                    showMallMerchantError ? R.drawable.v3_octopus_input_error_background : R.drawable.v3_octopus_input_background);
        } else {
            mallMerchantErrorVisibility = 0;
            mallMerchantLayoutBackground = null;
        }
        LinkedHashMap stationMerchantSelectList;
        if ((dirtyFlags & 0x3001000090L) != 0) {
            stationMerchantSelectList = useAlternateListsValue ? stationMerchantListAltValue : stationMerchantListValue;
        } else {
            stationMerchantSelectList = null;
        }
        LinkedHashMap stationSelectList;
        if ((dirtyFlags & 0x3101000004L) != 0) {
            // The ternary is written inverted compared with the other lists, but the choice is the
            // same: stationsByUid when hasOcrResult is true, stationsByAlias when it is false.
            stationSelectList = !useAlternateListsValue ? stationListValue : stationListAltValue;
        } else {
            stationSelectList = null;
        }
        long receiptDateErrorDirty = dirtyFlags & 0x3000020100L;
        Drawable receiptDateLayoutBackground;
        int receiptDateErrorVisibility;
        // The receipt date error follows the same rule, reading receiptDateInvalid and styling
        // tilReceiptDate.
        if (receiptDateErrorDirty != 0) {
            boolean showReceiptDateError;
            if (receiptDateInvalid) {
                showReceiptDateError = showValidationErrorsValue;
            } else {
                showReceiptDateError = false;
            }
            if (receiptDateErrorDirty != 0) {
                dirtyFlags |= showReceiptDateError ? 2199023255552L : 1099511627776L;
            }
            receiptDateErrorVisibility = showReceiptDateError ? View.VISIBLE : View.GONE;
            if (showReceiptDateError) {
                receiptDateLayoutBackground = AppCompatResources.getDrawable(tilReceiptDate.getContext(), R.drawable.v3_octopus_input_error_background);
            } else {
                receiptDateLayoutBackground = AppCompatResources.getDrawable(tilReceiptDate.getContext(), R.drawable.v3_octopus_input_background);
            }
        } else {
            receiptDateErrorVisibility = 0;
            receiptDateLayoutBackground = null;
        }
        long stationMerchantErrorDirty = dirtyFlags & 0x3000030000L;
        Drawable stationMerchantLayoutBackground;
        int stationMerchantErrorVisibility;
        // For the station-shop error, a shown error sets bit 63, so the value is written as
        // Long.MIN_VALUE.
        if (stationMerchantErrorDirty != 0) {
            boolean showStationMerchantError;
            if (stationMerchantInvalid) {
                showStationMerchantError = showValidationErrorsValue;
            } else {
                showStationMerchantError = false;
            }
            if (stationMerchantErrorDirty != 0) {
                dirtyFlags |= showStationMerchantError ? Long.MIN_VALUE : 4611686018427387904L;
            }
            stationMerchantErrorVisibility = showStationMerchantError ? View.VISIBLE : View.GONE;
            stationMerchantLayoutBackground = AppCompatResources.getDrawable(tilWelraRiaName.getContext(),
                    showStationMerchantError ? R.drawable.v3_octopus_input_error_background : R.drawable.v3_octopus_input_background);
        } else {
            stationMerchantErrorVisibility = 0;
            stationMerchantLayoutBackground = null;
        }
        long otherMerchantErrorDirty = dirtyFlags & 0x3004020000L;
        Drawable otherMerchantLayoutBackground;
        int otherMerchantErrorVisibility;
        if (otherMerchantErrorDirty != 0) {
            // showValidationErrorsValue is reused here as the third-party shop's show flag. After
            // this point it no longer holds the raw isReceiptInvalid value, so any code added
            // below must not read it as the form-wide flag.
            if (!otherMerchantInvalid) {
                showValidationErrorsValue = false;
            }
            otherMerchantErrorVisibility = showValidationErrorsValue ? View.VISIBLE : View.GONE;
            Context context;
            int backgroundRes;
            if (showValidationErrorsValue) {
                context = tilThirdPartyShopName.getContext();
                backgroundRes = R.drawable.v3_octopus_input_error_background;
            } else {
                context = tilThirdPartyShopName.getContext();
                backgroundRes = R.drawable.v3_octopus_input_background;
            }
            otherMerchantLayoutBackground = AppCompatResources.getDrawable(context, backgroundRes);
        } else {
            otherMerchantLayoutBackground = null;
            otherMerchantErrorVisibility = 0;
        }
        // The mask 0x3001004001 is bits 0, 14, 24, 36 and 37. It is kept in a local because it
        // guards both this choice and setSelectList further down.
        long mallListDirty = dirtyFlags & 0x3001004001L;
        LinkedHashMap mallSelectList;
        if (mallListDirty != 0) {
            mallSelectList = !useAlternateListsValue ? mallListValue : mallListAltValue;
        } else {
            mallSelectList = null;
        }
        // Runs only on bit 37, so only after invalidateAll, not after setViewModel. It attaches
        // the eight inverse listeners and sets the static titles and selection types once per full
        // invalidate.
        if ((dirtyFlags & 0x2000000000L) != 0) {
            // keepBackground is set to true for etMallName, etMallShopName, etReceiptDate,
            // etStationName, etWelraRiaName and etThirdPartyShopName, whose input backgrounds this
            // binding swaps itself.
            V3EditTextWithDelayedErrorState.setKeepBackground(this.etMallName, true);
            this.etMallName.setSelectionListener(mallSpinnerSelectedItemAttrChanged);
            this.etMallName.setTitle(this.etMallName.getResources().getString(R.string.v3_select_mall_fragment_title_2));
            this.etMallName.setSelectionType("mall");
            V3EditTextWithDelayedErrorState.setKeepBackground(this.etMallShopName, true);
            this.etMallShopName.setSelectionListener(merchantSpinnerSelectedItemAttrChanged);
            this.etMallShopName.setTitle(this.etMallShopName.getResources().getString(R.string.v3_select_merchant_fragment_title));
            // The error views named here, tv_payment_amt_error and tv_receipt_number_error, sit in
            // sViewsWithIds slots 54 and 53. This binding never sets their text or visibility
            // directly.
            V3EditTextWithDelayedErrorState.setErrorViewId(this.etPaymentAmount, R.id.tv_payment_amt_error);
            // Only the after-change slot carries a listener. The before and on-change watchers are
            // null, and each edit runs the inverse listener that writes paymentAmount.
            TextViewBindingAdapter.setTextWatcher(this.etPaymentAmount, null, null, null, paymentAmountEditTextAndroidTextAttrChanged);
            V3EditTextWithDelayedErrorState.setKeepBackground(this.etReceiptDate, true);
            // The valid-period format comes from the static ReceiptUploadViewModel.isoDateFormat,
            // so it does not depend on the instance and is set only here. The per-instance display
            // format is applied further down.
            this.etReceiptDate.setValidPeriodDateFormat(ReceiptUploadViewModel.isoDateFormat);
            this.etReceiptDate.setNoErrorOnDismiss(true);
            TextViewBindingAdapter.setTextWatcher(this.etReceiptDate, null, null, null, validPeriodEditTextAndroidTextAttrChanged);
            V3EditTextWithDelayedErrorState.setErrorViewId(this.etReceiptNumber, R.id.tv_receipt_number_error);
            V3EditTextWithDelayedErrorState.setKeepErrorVisible(this.etReceiptNumber, true);
            TextViewBindingAdapter.setTextWatcher(this.etReceiptNumber, null, null, null, receiptNumberEditTextAndroidTextAttrChanged);
            V3EditTextWithDelayedErrorState.setKeepBackground(this.etStationName, true);
            this.etStationName.setSelectionListener(stationSpinnerSelectedItemAttrChanged);
            this.etStationName.setTitle(this.etStationName.getResources().getString(R.string.v3_select_station_fragment_title));
            this.etStationName.setSelectionType("station");
            V3EditTextWithDelayedErrorState.setKeepBackground(this.etWelraRiaName, true);
            this.etWelraRiaName.setSelectionListener(merchantSpinner1SelectedItemAttrChanged);
            this.etWelraRiaName.setTitle(this.etWelraRiaName.getResources().getString(R.string.v3_select_merchant_fragment_title));
            V3EditTextWithDelayedErrorState.setKeepBackground(this.etThirdPartyShopName, true);
            this.etThirdPartyShopName.setSelectionListener(merchantSpinner2SelectedItemAttrChanged);
            this.etThirdPartyShopName.setTitle(this.etThirdPartyShopName.getResources().getString(R.string.e1_merchant_title));
        }
        // The mall validation Pair goes to etMallName, and its message text goes to
        // tvReceiptError.
        if ((dirtyFlags & 0x3800000000L) != 0) {
            this.etMallName.setValidationMessage(mallValidationValue);
            TextViewBindingAdapter.setText(this.tvReceiptError, mallValidationText);
        }
        // etMallName gets the stored selection on bit 19 or on a full or new-view-model pass. This
        // closes the loop started by mallSpinnerSelectedItemAttrChanged.
        if ((0x3000080000L & dirtyFlags) != 0) {
            this.etMallName.setSelectedItem(selectedMallValue);
        }
        // Passes null when the chosen list source or its value is null.
        if (mallListDirty != 0) {
            this.etMallName.setSelectList(mallSelectList);
        }
        // The shop tags list goes to etMallShopName as a raw ArrayList, refreshed on bit 28 or
        // bits 36 and 37.
        if ((0x3010000000L & dirtyFlags) != 0) {
            this.etMallShopName.setSelectedTagsArray(selectedMerchantTagsValue);
        }
        // The mall-merchant validation Pair goes to etMallShopName, and its message text goes to
        // tvPaymentError.
        if ((dirtyFlags & 0x3000000002L) != 0) {
            this.etMallShopName.setValidationMessage(mallMerchantValidationValue);
            TextViewBindingAdapter.setText(this.tvPaymentError, mallMerchantValidationText);
        }
        if ((0x3000008000L & dirtyFlags) != 0) {
            this.etMallShopName.setSelectedItem(selectedMerchantValue);
        }
        if ((dirtyFlags & 0x3041000008L) != 0) {
            this.etMallShopName.setSelectList(mallMerchantSelectList);
        }
        // Writes the view model's payment amount back into the field. After the user types, the
        // same string comes back by way of bit 33.
        if ((0x3200000000L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.etPaymentAmount, paymentAmountValue);
        }
        if ((0x3000040000L & dirtyFlags) != 0) {
            this.etPaymentAmount.setValidationMessage(paymentAmountValidationValue);
        }
        // The text of etReceiptDate is set from receiptDate on bit 10, the value its own text
        // listener wrote there.
        if ((0x3000000400L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.etReceiptDate, receiptDateValue);
        }
        if ((dirtyFlags & 0x3000000100L) != 0) {
            this.etReceiptDate.setValidationMessage(receiptDateValidationValue);
            TextViewBindingAdapter.setText(this.tvMallError, receiptDateValidationText);
        }
        // Enables or disables date selection from receiptTypeValidator. A null value gives false.
        if ((0x3080000000L & dirtyFlags) != 0) {
            this.etReceiptDate.setCanSelect(dateSelectableValue);
        }
        if ((0x3008000000L & dirtyFlags) != 0) {
            // The receiptSelectionValid Pair goes to etReceiptDate as is, or as null when the
            // LiveData or its value is missing.
            this.etReceiptDate.setValidPeriod(validPeriodValue);
        }
        // Updated only on bits 36 and 37, matching the comment where displayDateFormat is
        // computed.
        if ((0x3000000000L & dirtyFlags) != 0) {
            this.etReceiptDate.setDateFormatForDisplay(displayDateFormat);
        }
        if ((0x3000000800L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.etReceiptNumber, receiptNumberValue);
        }
        if ((dirtyFlags & 0x3000000200L) != 0) {
            this.etReceiptNumber.setValidationMessage(receiptNumberValidationValue);
        }
        // The station validation Pair goes to etStationName, and its message text goes to
        // tvReceiptNumberHint.
        if ((0x3000200000L & dirtyFlags) != 0) {
            this.etStationName.setValidationMessage(stationValidationValue);
            TextViewBindingAdapter.setText(this.tvReceiptNumberHint, stationValidationText);
        }
        if ((0x3000001000L & dirtyFlags) != 0) {
            this.etStationName.setSelectedItem(selectedStationValue);
        }
        if ((dirtyFlags & 0x3101000004L) != 0) {
            this.etStationName.setSelectList(stationSelectList);
        }
        // The station-merchant validation Pair goes to etWelraRiaName, and its message text goes
        // to tvStationError.
        if ((0x3000010000L & dirtyFlags) != 0) {
            this.etWelraRiaName.setValidationMessage(stationMerchantValidationValue);
            TextViewBindingAdapter.setText(this.tvStationError, stationMerchantValidationText);
        }
        if ((0x3000100000L & dirtyFlags) != 0) {
            this.etWelraRiaName.setSelectedItem(selectedStationMerchantValue);
        }
        if ((dirtyFlags & 0x3001000090L) != 0) {
            this.etWelraRiaName.setSelectList(stationMerchantSelectList);
        }
        // The other-merchant validation Pair goes to etThirdPartyShopName, and its message text goes
        // to tvMerchantHint.
        if ((0x3004000000L & dirtyFlags) != 0) {
            this.etThirdPartyShopName.setValidationMessage(otherMerchantValidationValue);
            TextViewBindingAdapter.setText(this.tvMerchantHint, otherMerchantValidationText);
        }
        if ((dirtyFlags & 0x3000000040L) != 0) {
            this.etThirdPartyShopName.setSelectedItem(selectedOtherMerchantValue);
        }
        if ((dirtyFlags & 0x3401000020L) != 0) {
            this.etThirdPartyShopName.setSelectList(otherMerchantSelectList);
        }
        // The mall-shop error state sets the visibility of tvPaymentError and the background of
        // tilMallShopName together, under the same mask as the computation.
        if ((dirtyFlags & 0x3000020002L) != 0) {
            this.tvPaymentError.setVisibility(mallMerchantErrorVisibility);
            ViewBindingAdapter.setBackground(this.tilMallShopName, mallMerchantLayoutBackground);
        }
        // isWelraRiaType shows or hides these six views together. Any row added to that group must
        // be added here.
        if ((0x3020000000L & dirtyFlags) != 0) {
            this.tvNoPaymentHint.setVisibility(stationSectionVisibility);
            this.tvPaymentHint.setVisibility(stationSectionVisibility);
            this.rlStationName.setVisibility(stationSectionVisibility);
            this.rlWelraRiaName.setVisibility(stationSectionVisibility);
            this.tilStationName.setVisibility(stationSectionVisibility);
            this.tilWelraRiaName.setVisibility(stationSectionVisibility);
        }
        // The station error visibility is applied to tvReceiptNumberHint, alongside the error or
        // normal background on tilStationName.
        if ((dirtyFlags & 0x3000220000L) != 0) {
            this.tvReceiptNumberHint.setVisibility(stationErrorVisibility);
            ViewBindingAdapter.setBackground(this.tilStationName, stationLayoutBackground);
        }
        // The station-shop error visibility is applied to tvStationError, and its background to
        // tilWelraRiaName.
        if ((dirtyFlags & 0x3000030000L) != 0) {
            this.tvStationError.setVisibility(stationMerchantErrorVisibility);
            ViewBindingAdapter.setBackground(this.tilWelraRiaName, stationMerchantLayoutBackground);
        }
        // isThirdPartyShopType shows or hides these three views together.
        if ((0x3002000000L & dirtyFlags) != 0) {
            this.tvMallHint.setVisibility(otherMerchantSectionVisibility);
            this.rlThirdPartyShopName.setVisibility(otherMerchantSectionVisibility);
            this.tilThirdPartyShopName.setVisibility(otherMerchantSectionVisibility);
        }
        // Reuses the mask stored in otherMerchantErrorDirty, so this update runs exactly when the
        // third-party shop error state was recomputed.
        if (otherMerchantErrorDirty != 0) {
            this.tvMerchantHint.setVisibility(otherMerchantErrorVisibility);
            ViewBindingAdapter.setBackground(this.tilThirdPartyShopName, otherMerchantLayoutBackground);
        }
        // isShopType controls these seven receipt-detail views together, including the date and
        // payment rows.
        if ((0x3000400000L & dirtyFlags) != 0) {
            this.tvStationHint.setVisibility(receiptSectionVisibility);
            this.tvDateHint.setVisibility(receiptSectionVisibility);
            this.rlPaymentAmt.setVisibility(receiptSectionVisibility);
            this.rlReceiptDate.setVisibility(receiptSectionVisibility);
            this.rlReceiptNumber.setVisibility(receiptSectionVisibility);
            this.tilReceiptDate.setVisibility(receiptSectionVisibility);
            this.tvPaymentAmountHint.setVisibility(receiptSectionVisibility);
        }
        // isMtrMallType controls these six mall views together.
        if ((0x3000800000L & dirtyFlags) != 0) {
            this.tvDateError.setVisibility(mallSectionVisibility);
            this.tvMerchantError.setVisibility(mallSectionVisibility);
            this.rlMallName.setVisibility(mallSectionVisibility);
            this.rlMallShopName.setVisibility(mallSectionVisibility);
            this.tilMallName.setVisibility(mallSectionVisibility);
            this.tilMallShopName.setVisibility(mallSectionVisibility);
        }
        // The receipt date error state sets the visibility of tvMallError and the background of
        // tilReceiptDate.
        if ((dirtyFlags & 0x3000020100L) != 0) {
            this.tvMallError.setVisibility(receiptDateErrorVisibility);
            ViewBindingAdapter.setBackground(this.tilReceiptDate, receiptDateLayoutBackground);
        }
        // The mall error state sets the visibility of tvReceiptError and the background of
        // tilMallName.
        if ((dirtyFlags & 0x3800020000L) != 0) {
            this.tvReceiptError.setVisibility(mallErrorVisibility);
            ViewBindingAdapter.setBackground(this.tilMallName, mallLayoutBackground);
        }
        // Guarded by bit 13 and bits 36 and 37, the same mask under which both card visibilities
        // were computed, so the cards always get freshly derived values.
        if ((dirtyFlags & 0x3000002000L) != 0) {
            this.slSecondaryCard.setVisibility(secondaryCardVisibility);
            this.slPrimaryCard.setVisibility(primaryCardVisibility);
        }
    }
}
