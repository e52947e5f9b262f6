/*
 * Binds a form's spinners, text fields, footer button and section layouts to a
 * MellaViaReceiptViewModel in both directions. Each InverseBindingListener copies a user's choice
 * or typed text from one widget into a MutableLiveData on the current view model. executeBindings
 * pushes view-model values back into the widgets. Thirty-four LiveData sources are registered
 * under local ids 0 to 33, and a change in one reaches onFieldChange, which sets that id's bit in
 * mDirtyFlags so the next pass refreshes only the widgets tied to it. Bit 34 marks a newly set
 * view model and bit 35 a full rebind, and each of these refreshes every widget.
 */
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

/**
 * All coordination runs through the one mDirtyFlags word, which the listeners, the per-source
 * change handlers and executeBindings share. Every read or write of that word happens inside
 * synchronized(this), so a change that lands while a pass is starting is either seen by that pass
 * or left set for the next one.
 */
public class MellaViaFormBinding extends MellaViaFormBindingBase {
    /**
     * This layout has no included sub-layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have an id but no bound expression to slots 19 to 22 of the
     * bindings array. The constructor reads those slots as the app bar, the form header, the
     * scroll root and the receipt-type input layout.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 19);
        sViewsWithIds.put(R.id.mellaViaFormHeader, 20);
        sViewsWithIds.put(R.id.scrollRoot, 21);
        sViewsWithIds.put(R.id.til_Receipt_Type, 22);
    }

    /**
     * Bit n, for n from 0 to 33, means the LiveData registered under local id n changed. Bit 34
     * (0x400000000) means a new view model was set, and bit 35 (0x800000000) means everything must
     * be rebound. The field starts at -1, with every bit set, until the constructor's
     * invalidateAll narrows it to bit 35 alone.
     */
    private long mDirtyFlags = -1L;

    /**
     * Fires when mtrMallSpinner reports a new selection and writes that item into
     * vm.selectedMtrMall. It reads the viewModel field at call time, so after setViewModel the
     * choice goes to the new model. If no model is set, or its LiveData field is null, the choice
     * is dropped. The write comes back through local id 8, which sets bit 0x100, and the next pass
     * hands the same item back to mtrMallSpinner.setSelectedItem.
     */
    private InverseBindingListener mtrMallSelectionListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String selectedItem = mtrMallSpinner.getSelectedItem();
            MellaViaReceiptViewModel vm = viewModel;
            boolean vmNotNull = (vm != null);
            if (vmNotNull) {
                MutableLiveData<String> liveData = vm.selectedMtrMall;
                boolean liveDataNotNull = (liveData == null ? false : true);
                if (liveDataNotNull) {
                    liveData.setValue(selectedItem);
                }
            }
        }
    };

    /**
     * Same pattern for mallMerchantSpinner writing into vm.selectedMallMerchant. That LiveData is
     * watched under local id 1, so the write returns as bit 0x2 and a later setSelectedItem on the
     * same spinner.
     */
    private InverseBindingListener merchantSelectionListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String selectedItem = mallMerchantSpinner.getSelectedItem();
            MellaViaReceiptViewModel vm = viewModel;
            boolean vmNotNull = (vm != null);
            if (vmNotNull) {
                MutableLiveData<String> liveData = vm.selectedMallMerchant;
                boolean liveDataNotNull = (liveData == null ? false : true);
                if (liveDataNotNull) {
                    liveData.setValue(selectedItem);
                }
            }
        }
    };

    /**
     * Reads prefixEditText's text through binding.TextBindingAdapter.getTextString and stores it
     * in vm.prefixText. It is attached as a text watcher during a full rebind, so it runs on
     * edits. vm.prefixText is watched under id 29, so the stored text returns as bit 0x20000000
     * and a setText on the same field.
     */
    private InverseBindingListener firstDateListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = binding.TextBindingAdapter.getTextString(prefixEditText);
            MellaViaReceiptViewModel vm = viewModel;
            boolean vmNotNull = (vm != null);
            if (vmNotNull) {
                MutableLiveData<String> liveData = vm.prefixText;
                boolean liveDataNotNull = (liveData == null ? false : true);
                if (liveDataNotNull) {
                    liveData.setValue(text);
                }
            }
        }
    };

    /**
     * Copies datePickerEditText's text into vm.dateText, which is watched under id 27. The write
     * therefore returns as bit 0x8000000, and the date field's text is set again on the next pass.
     */
    private InverseBindingListener secondDateListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = binding.TextBindingAdapter.getTextString(datePickerEditText);
            MellaViaReceiptViewModel vm = viewModel;
            boolean vmNotNull = (vm != null);
            if (vmNotNull) {
                MutableLiveData<String> liveData = vm.dateText;
                boolean liveDataNotNull = (liveData == null ? false : true);
                if (liveDataNotNull) {
                    liveData.setValue(text);
                }
            }
        }
    };

    /**
     * Copies delayedErrorEditText's text into vm.delayedErrorText, which is watched under id 28.
     * The write returns as bit 0x10000000.
     */
    private InverseBindingListener thirdDateListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = binding.TextBindingAdapter.getTextString(delayedErrorEditText);
            MellaViaReceiptViewModel vm = viewModel;
            boolean vmNotNull = (vm != null);
            if (vmNotNull) {
                MutableLiveData<String> liveData = vm.delayedErrorText;
                boolean liveDataNotNull = (liveData == null ? false : true);
                if (liveDataNotNull) {
                    liveData.setValue(text);
                }
            }
        }
    };

    /**
     * Copies receiptTypeSpinner's choice into vm.selectedReceiptType. Trace: the user picks an
     * item, and setValue on that LiveData (id 32) calls onFieldChange(32, …, 0).
     * onSelectedTextChanged then sets 0x100000000. In the next pass the mask 0xd00000000 matches,
     * the value is read, and receiptTypeSpinner.setSelectedItem receives it.
     */
    private InverseBindingListener receiptTypeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String selectedItem = receiptTypeSpinner.getSelectedItem();
            MellaViaReceiptViewModel vm = viewModel;
            boolean vmNotNull = (vm != null);
            if (vmNotNull) {
                MutableLiveData<String> liveData = vm.selectedReceiptType;
                boolean liveDataNotNull = (liveData == null ? false : true);
                if (liveDataNotNull) {
                    liveData.setValue(selectedItem);
                }
            }
        }
    };

    /**
     * Copies stationSpinner's choice into vm.selectedStation, which is watched under id 30. The
     * write returns as bit 0x40000000 and a setSelectedItem on stationSpinner.
     */
    private InverseBindingListener shopSelectionListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String selectedItem = stationSpinner.getSelectedItem();
            MellaViaReceiptViewModel vm = viewModel;
            boolean vmNotNull = (vm != null);
            if (vmNotNull) {
                MutableLiveData<String> liveData = vm.selectedStation;
                boolean liveDataNotNull = (liveData == null ? false : true);
                if (liveDataNotNull) {
                    liveData.setValue(selectedItem);
                }
            }
        }
    };

    /**
     * vm.selectedWelraRia is watched under id 10, so the write returns as bit 0x400 and a later
     * setSelectedItem on welraRiaSpinner.
     */
    private InverseBindingListener stationSelectionListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies welraRiaSpinner's choice into vm.selectedWelraRia.
            String selectedItem = welraRiaSpinner.getSelectedItem();
            MellaViaReceiptViewModel vm = viewModel;
            boolean vmNotNull = (vm != null);
            if (vmNotNull) {
                MutableLiveData<String> liveData = vm.selectedWelraRia;
                boolean liveDataNotNull = (liveData == null ? false : true);
                if (liveDataNotNull) {
                    liveData.setValue(selectedItem);
                }
            }
        }
    };

    /**
     * Copies otherMerchantSpinner's choice into vm.selectedOtherMerchant, which is watched under
     * id 17. The write returns as bit 0x20000 and a setSelectedItem on otherMerchantSpinner.
     */
    private InverseBindingListener secondStationSelectionListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String selectedItem = otherMerchantSpinner.getSelectedItem();
            MellaViaReceiptViewModel vm = viewModel;
            boolean vmNotNull = (vm != null);
            if (vmNotNull) {
                MutableLiveData<String> liveData = vm.selectedOtherMerchant;
                boolean liveDataNotNull = (liveData == null ? false : true);
                if (liveDataNotNull) {
                    liveData.setValue(selectedItem);
                }
            }
        }
    };

    /**
     * Stores the model and marks bit 34, so the next executeBindings re-reads all 34 LiveData
     * sources from the new model and re-registers them. Listeners are not re-attached here,
     * because they are wired only when bit 35 is set. They still follow the swap, since each one
     * reads the viewModel field when it fires.
     */
    @Override
    public void setViewModel(MellaViaReceiptViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400000000L;
        }
        // Announces variable id 220, the same id setVariable accepts, to anything observing this
        // binding as an Observable.
        notifyPropertyChanged(220);
        // requestRebind schedules executeBindings instead of running it here, so several setter
        // calls in a row fold into one pass.
        super.requestRebind();
    }

    /**
     * Every handler from here down has the same shape. A fieldId of 0 means the LiveData's own
     * value changed, so the handler sets the bit for its local id and returns true, which makes
     * ViewDataBinding schedule a rebind. Any other fieldId returns false and marks nothing. This
     * one serves id 0, bit 0x1, which executeBindings registers for vm.stationShops.
     */
    private boolean onStationShopsChanged(MutableLiveData<List<WelraRia>> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves id 1, bit 0x2, registered for vm.selectedMallMerchant.
     */
    private boolean onMerchantSelectedChanged(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves id 2, bit 0x4, registered for vm.mtrMallList and feeding mtrMallSpinner's select
     * list.
     */
    private boolean onMallShopMapChanged(MutableLiveData<LinkedHashMap<String, String>> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves id 3, bit 0x8, registered for vm.mallMerchantValidation.
     */
    private boolean onValidationMessageAChanged(LiveData<Pair<Boolean, String>> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves id 4, bit 0x10, registered for vm.welraRiaValidation.
     */
    private boolean onReceiptTypeValidationChanged(LiveData<Pair<Boolean, String>> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves id 5, bit 0x20, registered for vm.prefixValidation.
     */
    private boolean onValidationMessageBChanged(LiveData<Pair<Boolean, String>> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves id 6, bit 0x40, registered for vm.receiptTypeList.
     */
    private boolean onMallShopListChanged(MutableLiveData<LinkedHashMap<String, String>> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves id 7, bit 0x80, registered for vm.stationList.
     */
    private boolean onStationListChanged(MutableLiveData<LinkedHashMap<String, String>> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves id 8, bit 0x100, registered for vm.selectedMtrMall.
     */
    private boolean onMallShopSelectionChanged(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves id 9, bit 0x200, registered for vm.formValid. onFieldChange casts that object to
     * FormValidator, so vm.formValid must hold a FormValidator at runtime or the cast throws.
     */
    private boolean onFormFieldChanged(FormValidator mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves id 10, bit 0x400, registered for vm.selectedWelraRia.
     */
    private boolean onStationSelectionChanged(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves id 11, bit 0x800, registered for vm.stationValidation.
     */
    private boolean onValidationMessageCChanged(LiveData<Pair<Boolean, String>> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves id 12, bit 0x1000, registered for vm.detailsVisible, which drives the three detail
     * input layouts.
     */
    private boolean onSupportedReceiptTypeChanged(LiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves id 13, bit 0x2000, registered for vm.welraRiaList.
     */
    private boolean onWelraRiaMapChanged(MutableLiveData<LinkedHashMap<String, String>> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves id 14, bit 0x4000, registered for vm.mtrMallSectionVisible.
     */
    private boolean onVisibilityFlagChanged(LiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves id 15, bit 0x8000, registered for vm.otherMerchantVisible.
     */
    private boolean onVisibilityFlagBChanged(LiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves id 16, bit 0x10000, registered for vm.otherMerchantValidation.
     */
    private boolean onValidationMessageDChanged(LiveData<Pair<Boolean, String>> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves id 17, bit 0x20000, registered for vm.selectedOtherMerchant.
     */
    private boolean onReceiptDateChanged(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves id 18, bit 0x40000, registered for vm.validPeriod, the pair handed to the date
     * picker.
     */
    private boolean onValidPeriodChanged(LiveData<Pair<String, String>> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves id 19, bit 0x80000, registered for vm.selectedTags, which three spinners share.
     */
    private boolean onSelectedTagsChanged(MutableLiveData<ArrayList<List<String>>> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves id 20, bit 0x100000, registered for vm.mallShops.
     */
    private boolean onMallShopsChanged(MutableLiveData<List<MTRMallShop>> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves id 21, bit 0x200000, registered for vm.dateValidation.
     */
    private boolean onDateValidationChanged(LiveData<Pair<Boolean, String>> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves id 22, bit 0x400000, registered for vm.stationSectionVisible.
     */
    private boolean onStationVisibilityFlagChanged(LiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves id 23, bit 0x800000, registered for vm.mallMerchantList.
     */
    private boolean onStationShopsMapChanged(MutableLiveData<LinkedHashMap<String, String>> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves id 24, bit 0x1000000, registered for vm.receiptTypeValidation.
     */
    private boolean onValidationMessageEChanged(LiveData<Pair<Boolean, String>> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves id 25, bit 0x2000000, registered for vm.dateSelectable. As with id 9, the
     * FormValidator cast in onFieldChange requires that object to be a FormValidator.
     */
    private boolean onDateFieldChanged(FormValidator mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves id 26, bit 0x4000000, registered for vm.delayedErrorValidation.
     */
    private boolean onValidationMessageFChanged(LiveData<Pair<Boolean, String>> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves id 27, bit 0x8000000, registered for vm.dateText.
     */
    private boolean onValidPeriodTextChanged(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves id 28, bit 0x10000000, registered for vm.delayedErrorText.
     */
    private boolean onDateTextChanged(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves id 29, bit 0x20000000, registered for vm.prefixText.
     */
    private boolean onReceiptTypeTextChanged(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves id 30, bit 0x40000000, registered for vm.selectedStation.
     */
    private boolean onEndDateTextChanged(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves id 31, bit 0x80000000, registered for vm.otherMerchantList. The literal needs the L
     * suffix, because as a plain int it would be negative.
     */
    private boolean onSelectedMapChanged(MutableLiveData<LinkedHashMap<String, String>> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves id 32, bit 0x100000000, registered for vm.selectedReceiptType. This is the first bit
     * above the 32-bit range.
     */
    private boolean onSelectedTextChanged(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves id 33, bit 0x200000000, registered for vm.mtrMallValidation.
     */
    private boolean onValidationMessageGChanged(LiveData<Pair<Boolean, String>> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * ViewDataBinding calls this with the local id that was passed to updateLiveDataRegistration.
     * The id picks the handler, and the handler's true or false decides whether a rebind is
     * scheduled. The generic casts are unchecked, so only the FormValidator casts for ids 9 and 25
     * are tested at runtime.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStationShopsChanged((MutableLiveData<List<WelraRia>>) object, fieldId);
            case 1 :
                return onMerchantSelectedChanged((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onMallShopMapChanged((MutableLiveData<LinkedHashMap<String, String>>) object, fieldId);
            case 3 :
                return onValidationMessageAChanged((LiveData<Pair<Boolean, String>>) object, fieldId);
            case 4 :
                return onReceiptTypeValidationChanged((LiveData<Pair<Boolean, String>>) object, fieldId);
            case 5 :
                return onValidationMessageBChanged((LiveData<Pair<Boolean, String>>) object, fieldId);
            case 6 :
                return onMallShopListChanged((MutableLiveData<LinkedHashMap<String, String>>) object, fieldId);
            case 7 :
                return onStationListChanged((MutableLiveData<LinkedHashMap<String, String>>) object, fieldId);
            case 8 :
                return onMallShopSelectionChanged((MutableLiveData<String>) object, fieldId);
            case 9 :
                return onFormFieldChanged((FormValidator) object, fieldId);
            case 10 :
                return onStationSelectionChanged((MutableLiveData<String>) object, fieldId);
            case 11 :
                return onValidationMessageCChanged((LiveData<Pair<Boolean, String>>) object, fieldId);
            case 12 :
                return onSupportedReceiptTypeChanged((LiveData<Boolean>) object, fieldId);
            case 13 :
                return onWelraRiaMapChanged((MutableLiveData<LinkedHashMap<String, String>>) object, fieldId);
            case 14 :
                return onVisibilityFlagChanged((LiveData<Boolean>) object, fieldId);
            case 15 :
                return onVisibilityFlagBChanged((LiveData<Boolean>) object, fieldId);
            case 16 :
                return onValidationMessageDChanged((LiveData<Pair<Boolean, String>>) object, fieldId);
            case 17 :
                return onReceiptDateChanged((MutableLiveData<String>) object, fieldId);
            case 18 :
                return onValidPeriodChanged((LiveData<Pair<String, String>>) object, fieldId);
            case 19 :
                return onSelectedTagsChanged((MutableLiveData<ArrayList<List<String>>>) object, fieldId);
            case 20 :
                return onMallShopsChanged((MutableLiveData<List<MTRMallShop>>) object, fieldId);
            case 21 :
                return onDateValidationChanged((LiveData<Pair<Boolean, String>>) object, fieldId);
            case 22 :
                return onStationVisibilityFlagChanged((LiveData<Boolean>) object, fieldId);
            case 23 :
                return onStationShopsMapChanged((MutableLiveData<LinkedHashMap<String, String>>) object, fieldId);
            case 24 :
                return onValidationMessageEChanged((LiveData<Pair<Boolean, String>>) object, fieldId);
            case 25 :
                return onDateFieldChanged((FormValidator) object, fieldId);
            case 26 :
                return onValidationMessageFChanged((LiveData<Pair<Boolean, String>>) object, fieldId);
            case 27 :
                return onValidPeriodTextChanged((MutableLiveData<String>) object, fieldId);
            case 28 :
                return onDateTextChanged((MutableLiveData<String>) object, fieldId);
            case 29 :
                return onReceiptTypeTextChanged((MutableLiveData<String>) object, fieldId);
            case 30 :
                return onEndDateTextChanged((MutableLiveData<String>) object, fieldId);
            case 31 :
                return onSelectedMapChanged((MutableLiveData<LinkedHashMap<String, String>>) object, fieldId);
            case 32 :
                return onSelectedTextChanged((MutableLiveData<String>) object, fieldId);
            case 33 :
                return onValidationMessageGChanged((LiveData<Pair<Boolean, String>>) object, fieldId);
        }
        // An id outside 0 to 33 marks nothing and asks for no rebind.
        return false;
    }

    /**
     * Works in two phases: first it reads each dirty source into a local, then it pushes the
     * locals into widgets. Every source mask includes 0xc00000000, meaning bits 34 and 35, so a
     * new model or a full rebind refreshes every widget. Example: after setViewModel only bit 34
     * is set, so every branch runs and every source is read and registered again. The listener
     * block is skipped, because bit 35 is clear.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared inside the lock, so a change arriving during this pass
        // sets a fresh bit and brings another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // One local copy means the whole pass uses a single model. When vm is null, each source is
        // registered as null, which drops its observer, and the widgets receive null, false or
        // View.GONE.
        MellaViaReceiptViewModel vm = viewModel;
        Pair<Boolean, String> mtrMallValidationValue = null;
        List<WelraRia> stationShopsValue = null;
        LinkedHashMap<String, String> receiptTypeListValue = null;
        Pair<Boolean, String> welraRiaValidationValue = null;
        LinkedHashMap<String, String> stationListValue = null;
        Pair<Boolean, String> stationValidationValue = null;
        String selectedWelraRiaValue = null;
        LinkedHashMap<String, String> welraRiaListValue = null;
        int otherMerchantVisibility = 0;
        String selectedOtherMerchantValue = null;
        Pair<String, String> validPeriodValue = null;
        ArrayList<List<String>> selectedTagsValue = null;
        List<MTRMallShop> mallShopsValue = null;
        Pair<Boolean, String> dateValidationValue = null;
        Pair<Boolean, String> otherMerchantValidationValue = null;
        Pair<Boolean, String> delayedErrorValidationValue = null;
        SimpleDateFormat displayDateFormat = null;
        String dateTextValue = null;
        String delayedErrorTextValue = null;
        LinkedHashMap<String, String> otherMerchantListValue = null;
        LinkedHashMap<String, String> mtrMallListValue = null;
        Pair<Boolean, String> mallMerchantValidationValue = null;
        String selectedMallMerchantValue = null;
        String selectedMtrMallValue = null;
        boolean formValid = false;
        Pair<Boolean, String> receiptTypeValidationValue = null;
        String selectedReceiptTypeValue = null;
        Pair<Boolean, String> prefixValidationValue = null;
        LinkedHashMap<String, String> mallMerchantListValue = null;
        String prefixTextValue = null;
        String selectedStationValue = null;
        boolean dateSelectable = false;
        // The visibility ints start at 0, which equals View.VISIBLE. They are applied only under
        // the same mask that assigns them, so the default never reaches a view.
        int mtrMallSectionVisibility = 0;
        int detailsVisibility = 0;
        int stationSectionVisibility = 0;
        // 0xfffffffff covers bits 0 to 35. With no bit set, nothing is read, and every widget
        // branch below is skipped as well.
        if ((dirtyFlags & 0xfffffffffL) != 0L) {
            if ((dirtyFlags & 0xc00000001L) != 0L) {
                LiveData<List<WelraRia>> stationShopsData = vm != null ? vm.stationShops : null;
                // Re-registering moves id 0's observer to whatever vm.stationShops is now,
                // dropping the one on any previous instance. The current value is then read once.
                // LiveData observation only becomes active once a LifecycleOwner is set on this
                // binding.
                updateLiveDataRegistration(0, stationShopsData);
                stationShopsValue = stationShopsData != null ? stationShopsData.getValue() : null;
            }
            if ((dirtyFlags & 0xc00000002L) != 0L) {
                LiveData<String> selectedMallMerchantData = vm != null ? vm.selectedMallMerchant : null;
                updateLiveDataRegistration(1, selectedMallMerchantData);
                selectedMallMerchantValue = selectedMallMerchantData != null ? selectedMallMerchantData.getValue() : null;
            }
            if ((dirtyFlags & 0xc00000004L) != 0L) {
                LiveData<LinkedHashMap<String, String>> mtrMallListData = vm != null ? vm.mtrMallList : null;
                updateLiveDataRegistration(2, mtrMallListData);
                mtrMallListValue = mtrMallListData != null ? mtrMallListData.getValue() : null;
            }
            if ((dirtyFlags & 0xc00000008L) != 0L) {
                LiveData<Pair<Boolean, String>> mallMerchantValidationData = vm != null ? vm.mallMerchantValidation : null;
                updateLiveDataRegistration(3, mallMerchantValidationData);
                mallMerchantValidationValue = mallMerchantValidationData != null ? mallMerchantValidationData.getValue() : null;
            }
            if ((dirtyFlags & 0xc00000010L) != 0L) {
                LiveData<Pair<Boolean, String>> welraRiaValidationData = vm != null ? vm.welraRiaValidation : null;
                updateLiveDataRegistration(4, welraRiaValidationData);
                welraRiaValidationValue = welraRiaValidationData != null ? welraRiaValidationData.getValue() : null;
            }
            if ((dirtyFlags & 0xc00000020L) != 0L) {
                LiveData<Pair<Boolean, String>> prefixValidationData = vm != null ? vm.prefixValidation : null;
                updateLiveDataRegistration(5, prefixValidationData);
                prefixValidationValue = prefixValidationData != null ? prefixValidationData.getValue() : null;
            }
            if ((dirtyFlags & 0xc00000040L) != 0L) {
                LiveData<LinkedHashMap<String, String>> receiptTypeListData = vm != null ? vm.receiptTypeList : null;
                updateLiveDataRegistration(6, receiptTypeListData);
                receiptTypeListValue = receiptTypeListData != null ? receiptTypeListData.getValue() : null;
            }
            if ((dirtyFlags & 0xc00000080L) != 0L) {
                LiveData<LinkedHashMap<String, String>> stationListData = vm != null ? vm.stationList : null;
                updateLiveDataRegistration(7, stationListData);
                stationListValue = stationListData != null ? stationListData.getValue() : null;
            }
            if ((dirtyFlags & 0xc00000100L) != 0L) {
                LiveData<String> selectedMtrMallData = vm != null ? vm.selectedMtrMall : null;
                updateLiveDataRegistration(8, selectedMtrMallData);
                selectedMtrMallValue = selectedMtrMallData != null ? selectedMtrMallData.getValue() : null;
            }
            if ((dirtyFlags & 0xc00000200L) != 0L) {
                LiveData<?> formValidData = vm != null ? vm.formValid : null;
                updateLiveDataRegistration(9, formValidData);
                // safeUnbox turns a null Boolean into false, so the footer button stays disabled
                // until formValid holds TRUE.
                formValid = ViewDataBinding.safeUnbox(formValidData != null ? (Boolean) formValidData.getValue() : null);
            }
            if ((dirtyFlags & 0xc00000400L) != 0L) {
                LiveData<String> selectedWelraRiaData = vm != null ? vm.selectedWelraRia : null;
                updateLiveDataRegistration(10, selectedWelraRiaData);
                selectedWelraRiaValue = selectedWelraRiaData != null ? selectedWelraRiaData.getValue() : null;
            }
            if ((dirtyFlags & 0xc00000800L) != 0L) {
                LiveData<Pair<Boolean, String>> stationValidationData = vm != null ? vm.stationValidation : null;
                updateLiveDataRegistration(11, stationValidationData);
                stationValidationValue = stationValidationData != null ? stationValidationData.getValue() : null;
            }
            long detailsDirty = dirtyFlags & 0xc00001000L;
            if (detailsDirty != 0L) {
                LiveData<Boolean> detailsVisibleData = vm != null ? vm.detailsVisible : null;
                updateLiveDataRegistration(12, detailsVisibleData);
                // A null value unboxes to false as well, so a missing detailsVisible hides the
                // details.
                boolean detailsVisible = ViewDataBinding.safeUnbox(detailsVisibleData != null ? detailsVisibleData.getValue() : null);
                if (detailsDirty != 0L) {
                    dirtyFlags |= detailsVisible ? 8796093022208L : 4398046511104L;
                }
                // Example: vm.detailsVisible holding false gives View.GONE, and the visibility
                // branch near the end hides the prefix, date and delayed-error input layouts
                // together.
                detailsVisibility = detailsVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc00002000L) != 0L) {
                LiveData<LinkedHashMap<String, String>> welraRiaListData = vm != null ? vm.welraRiaList : null;
                updateLiveDataRegistration(13, welraRiaListData);
                welraRiaListValue = welraRiaListData != null ? welraRiaListData.getValue() : null;
            }
            long mtrMallSectionDirty = dirtyFlags & 0xc00004000L;
            if (mtrMallSectionDirty != 0L) {
                LiveData<Boolean> mtrMallSectionVisibleData = vm != null ? vm.mtrMallSectionVisible : null;
                updateLiveDataRegistration(14, mtrMallSectionVisibleData);
                boolean mtrMallSectionVisible = ViewDataBinding.safeUnbox(mtrMallSectionVisibleData != null ? mtrMallSectionVisibleData.getValue() : null);
                if (mtrMallSectionDirty != 0L) {
                    dirtyFlags |= mtrMallSectionVisible ? 2199023255552L : 1099511627776L;
                }
                // mtrMallSectionVisibility later drives both the mtrMall and mallMerchant input
                // layouts.
                mtrMallSectionVisibility = mtrMallSectionVisible ? View.VISIBLE : View.GONE;
            }
            long otherMerchantDirty = dirtyFlags & 0xc00008000L;
            if (otherMerchantDirty != 0L) {
                LiveData<Boolean> otherMerchantVisibleData = vm != null ? vm.otherMerchantVisible : null;
                updateLiveDataRegistration(15, otherMerchantVisibleData);
                boolean otherMerchantVisible = ViewDataBinding.safeUnbox(otherMerchantVisibleData != null ? otherMerchantVisibleData.getValue() : null);
                if (otherMerchantDirty != 0L) {
                    dirtyFlags |= otherMerchantVisible ? 549755813888L : 274877906944L;
                }
                // otherMerchantVisibility drives only otherMerchantInputLayout.
                otherMerchantVisibility = otherMerchantVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc00010000L) != 0L) {
                LiveData<Pair<Boolean, String>> otherMerchantValidationData = vm != null ? vm.otherMerchantValidation : null;
                updateLiveDataRegistration(16, otherMerchantValidationData);
                otherMerchantValidationValue = otherMerchantValidationData != null ? otherMerchantValidationData.getValue() : null;
            }
            if ((dirtyFlags & 0xc00020000L) != 0L) {
                LiveData<String> selectedOtherMerchantData = vm != null ? vm.selectedOtherMerchant : null;
                updateLiveDataRegistration(17, selectedOtherMerchantData);
                selectedOtherMerchantValue = selectedOtherMerchantData != null ? selectedOtherMerchantData.getValue() : null;
            }
            if ((dirtyFlags & 0xc00040000L) != 0L) {
                LiveData<Pair<String, String>> validPeriodData = vm != null ? vm.validPeriod : null;
                updateLiveDataRegistration(18, validPeriodData);
                validPeriodValue = validPeriodData != null ? validPeriodData.getValue() : null;
            }
            if ((dirtyFlags & 0xc00080000L) != 0L) {
                LiveData<ArrayList<List<String>>> selectedTagsData = vm != null ? vm.selectedTags : null;
                updateLiveDataRegistration(19, selectedTagsData);
                selectedTagsValue = selectedTagsData != null ? selectedTagsData.getValue() : null;
            }
            if ((dirtyFlags & 0xc00100000L) != 0L) {
                LiveData<List<MTRMallShop>> mallShopsData = vm != null ? vm.mallShops : null;
                updateLiveDataRegistration(20, mallShopsData);
                mallShopsValue = mallShopsData != null ? mallShopsData.getValue() : null;
            }
            if ((dirtyFlags & 0xc00200000L) != 0L) {
                LiveData<Pair<Boolean, String>> dateValidationData = vm != null ? vm.dateValidation : null;
                updateLiveDataRegistration(21, dateValidationData);
                dateValidationValue = dateValidationData != null ? dateValidationData.getValue() : null;
            }
            long stationSectionDirty = dirtyFlags & 0xc00400000L;
            if (stationSectionDirty != 0L) {
                LiveData<Boolean> stationSectionVisibleData = vm != null ? vm.stationSectionVisible : null;
                updateLiveDataRegistration(22, stationSectionVisibleData);
                boolean stationSectionVisible = ViewDataBinding.safeUnbox(stationSectionVisibleData != null ? stationSectionVisibleData.getValue() : null);
                if (stationSectionDirty != 0L) {
                    dirtyFlags |= stationSectionVisible ? 137438953472L : 68719476736L;
                }
                // stationSectionVisibility later drives both the station and welraRia input
                // layouts.
                stationSectionVisibility = stationSectionVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc00800000L) != 0L) {
                LiveData<LinkedHashMap<String, String>> mallMerchantListData = vm != null ? vm.mallMerchantList : null;
                updateLiveDataRegistration(23, mallMerchantListData);
                mallMerchantListValue = mallMerchantListData != null ? mallMerchantListData.getValue() : null;
            }
            if ((dirtyFlags & 0xc01000000L) != 0L) {
                LiveData<Pair<Boolean, String>> receiptTypeValidationData = vm != null ? vm.receiptTypeValidation : null;
                updateLiveDataRegistration(24, receiptTypeValidationData);
                receiptTypeValidationValue = receiptTypeValidationData != null ? receiptTypeValidationData.getValue() : null;
            }
            if ((dirtyFlags & 0xc02000000L) != 0L) {
                LiveData<?> dateSelectableData = vm != null ? vm.dateSelectable : null;
                updateLiveDataRegistration(25, dateSelectableData);
                // dateSelectable unboxes the same way, so a null value leaves the date picker
                // unable to select.
                dateSelectable = ViewDataBinding.safeUnbox(dateSelectableData != null ? (Boolean) dateSelectableData.getValue() : null);
            }
            if ((dirtyFlags & 0xc04000000L) != 0L) {
                LiveData<Pair<Boolean, String>> delayedErrorValidationData = vm != null ? vm.delayedErrorValidation : null;
                updateLiveDataRegistration(26, delayedErrorValidationData);
                delayedErrorValidationValue = delayedErrorValidationData != null ? delayedErrorValidationData.getValue() : null;
            }
            // displayDateFormat is a plain field rather than LiveData, so it is read only on bits
            // 34 or 35. Changing it on a model that is already bound has no effect until
            // setViewModel or invalidateAll runs.
            if ((dirtyFlags & 0xc00000000L) != 0L && vm != null) {
                displayDateFormat = vm.displayDateFormat;
            }
            if ((dirtyFlags & 0xc08000000L) != 0L) {
                LiveData<String> dateTextData = vm != null ? vm.dateText : null;
                updateLiveDataRegistration(27, dateTextData);
                dateTextValue = dateTextData != null ? dateTextData.getValue() : null;
            }
            if ((dirtyFlags & 0xc10000000L) != 0L) {
                LiveData<String> delayedErrorTextData = vm != null ? vm.delayedErrorText : null;
                updateLiveDataRegistration(28, delayedErrorTextData);
                delayedErrorTextValue = delayedErrorTextData != null ? delayedErrorTextData.getValue() : null;
            }
            if ((dirtyFlags & 0xc20000000L) != 0L) {
                LiveData<String> prefixTextData = vm != null ? vm.prefixText : null;
                updateLiveDataRegistration(29, prefixTextData);
                prefixTextValue = prefixTextData != null ? prefixTextData.getValue() : null;
            }
            if ((dirtyFlags & 0xc40000000L) != 0L) {
                LiveData<String> selectedStationData = vm != null ? vm.selectedStation : null;
                updateLiveDataRegistration(30, selectedStationData);
                selectedStationValue = selectedStationData != null ? selectedStationData.getValue() : null;
            }
            if ((dirtyFlags & 0xc80000000L) != 0L) {
                LiveData<LinkedHashMap<String, String>> otherMerchantListData = vm != null ? vm.otherMerchantList : null;
                updateLiveDataRegistration(31, otherMerchantListData);
                otherMerchantListValue = otherMerchantListData != null ? otherMerchantListData.getValue() : null;
            }
            // The mask 0xd00000000 is bits 35, 34 and 32. Because id 32 lies above 32 bits, its
            // bit lands in the same top hex digit as the two whole-rebind bits.
            if ((dirtyFlags & 0xd00000000L) != 0L) {
                LiveData<String> selectedReceiptTypeData = vm != null ? vm.selectedReceiptType : null;
                updateLiveDataRegistration(32, selectedReceiptTypeData);
                selectedReceiptTypeValue = selectedReceiptTypeData != null ? selectedReceiptTypeData.getValue() : null;
            }
            // The mask 0xe00000000 is bits 35, 34 and 33, for id 33.
            if ((dirtyFlags & 0xe00000000L) != 0L) {
                LiveData<Pair<Boolean, String>> mtrMallValidationData = vm != null ? vm.mtrMallValidation : null;
                updateLiveDataRegistration(33, mtrMallValidationData);
                mtrMallValidationValue = mtrMallValidationData != null ? mtrMallValidationData.getValue() : null;
            }
        }
        // From here on, values are only pushed into widgets. Each branch repeats the mask of the
        // read that produced its value, so a widget never receives a local that was not read in
        // this pass.
        if ((dirtyFlags & 0xc00000200L) != 0L) {
            footerActionButton.setFooterButtonEnabled(formValid);
        }
        if ((dirtyFlags & 0xc00000100L) != 0L) {
            this.mtrMallSpinner.setSelectedItem(selectedMtrMallValue);
        }
        // Listeners, titles and insets are wired only on a full rebind
        if ((dirtyFlags & 0x800000000L) != 0L) {
            // Bit 35 is set only by invalidateAll, which the constructor calls, so this block runs
            // on the first pass. A later setViewModel on its own does not reach it.
            this.mtrMallSpinner.setSelectionListener(mtrMallSelectionListener);
            this.mtrMallSpinner.setTitle(this.mtrMallSpinner.getResources().getString(R.string.e1_select_mtr_mall_header));
            this.mallMerchantSpinner.setSelectionListener(merchantSelectionListener);
            this.mallMerchantSpinner.setTitle(this.mallMerchantSpinner.getResources().getString(R.string.e1_merchant_title));
            // Only the last argument, the inverse listener, is supplied here, so edits in
            // prefixEditText flow to firstDateListener.
            binding.TextBindingAdapter.setTextWatcher(prefixEditText, null, null, null, firstDateListener);
            // timeFormat is static on MellaViaReceiptViewModel, so it is set once per full rebind.
            // The display format comes from the view model instance instead.
            this.datePickerEditText.setValidPeriodDateFormat(MellaViaReceiptViewModel.timeFormat);
            // The date field gets its watcher after its parse format is set, and both happen
            // within this single full-rebind block.
            binding.TextBindingAdapter.setTextWatcher(datePickerEditText, null, null, null, secondDateListener);
            binding.TextBindingAdapter.setTextWatcher(delayedErrorEditText, null, null, null, thirdDateListener);
            this.receiptTypeSpinner.setSelectionListener(receiptTypeListener);
            this.receiptTypeSpinner.setSearchDisabled(true);
            this.receiptTypeSpinner.setTitle(this.receiptTypeSpinner.getResources().getString(R.string.e1_receipt_type_title));
            this.stationSpinner.setSelectionListener(shopSelectionListener);
            this.welraRiaSpinner.setSelectionListener(stationSelectionListener);
            this.welraRiaSpinner.setTitle(this.welraRiaSpinner.getResources().getString(R.string.e1_merchant_title));
            this.otherMerchantSpinner.setSelectionListener(secondStationSelectionListener);
            this.otherMerchantSpinner.setTitle(this.otherMerchantSpinner.getResources().getString(R.string.e1_merchant_title));
            WindowInsetsFrameLayout.applyWindowInsets(this.rootLayout, appBar, null);
        }
        if ((dirtyFlags & 0xc00000004L) != 0L) {
            // The select list (id 2) and the selected item (id 8) have separate bits. A list
            // change alone does not push the selection again, and a selection change does not push
            // the list.
            this.mtrMallSpinner.setSelectList(mtrMallListValue);
        }
        if ((dirtyFlags & 0xe00000000L) != 0L) {
            // Like every validation pair, a null pair is passed straight to the widget when the
            // source or the model is missing.
            this.mtrMallSpinner.setValidationMessage(mtrMallValidationValue);
        }
        if ((dirtyFlags & 0xc00000002L) != 0L) {
            this.mallMerchantSpinner.setSelectedItem(selectedMallMerchantValue);
        }
        if ((dirtyFlags & 0xc00800000L) != 0L) {
            this.mallMerchantSpinner.setSelectList(mallMerchantListValue);
        }
        // One source, selectedTags (id 19), feeds three spinners, so a change to it refreshes all
        // three in the same pass.
        if ((dirtyFlags & 0xc00080000L) != 0L) {
            this.mallMerchantSpinner.setSelectedTagsArray(selectedTagsValue);
            this.welraRiaSpinner.setSelectedTagsArray(selectedTagsValue);
            this.otherMerchantSpinner.setSelectedTagsArray(selectedTagsValue);
        }
        if ((dirtyFlags & 0xc00000008L) != 0L) {
            this.mallMerchantSpinner.setValidationMessage(mallMerchantValidationValue);
        }
        if ((dirtyFlags & 0xc00100000L) != 0L) {
            // mallShops (id 20) reaches only mallMerchantSpinner, while stationShops (id 0)
            // reaches only welraRiaSpinner further down.
            this.mallMerchantSpinner.setMTRMallShops(mallShopsValue);
        }
        if ((dirtyFlags & 0xc20000000L) != 0L) {
            // This closes the loop started by firstDateListener: text typed into prefixEditText is
            // written to vm.prefixText and comes back here on the next pass.
            binding.TextBindingAdapter.setText(prefixEditText, prefixTextValue);
        }
        if ((dirtyFlags & 0xc00000020L) != 0L) {
            this.prefixEditText.setValidationMessage(prefixValidationValue);
        }
        if ((dirtyFlags & 0xc08000000L) != 0L) {
            binding.TextBindingAdapter.setText(datePickerEditText, dateTextValue);
        }
        if ((dirtyFlags & 0xc02000000L) != 0L) {
            // canSelect follows dateSelectable (id 25). The text, valid period, display format and
            // validation message of the same field each refresh under their own bits.
            this.datePickerEditText.setCanSelect(dateSelectable);
        }
        if ((dirtyFlags & 0xc00040000L) != 0L) {
            this.datePickerEditText.setValidPeriod(validPeriodValue);
        }
        if ((dirtyFlags & 0xc00000000L) != 0L) {
            // Applied only on bits 34 or 35. It receives null when there is no model, because the
            // local keeps its default.
            this.datePickerEditText.setDateFormatForDisplay(displayDateFormat);
        }
        if ((dirtyFlags & 0xc00200000L) != 0L) {
            this.datePickerEditText.setValidationMessage(dateValidationValue);
        }
        if ((dirtyFlags & 0xc10000000L) != 0L) {
            binding.TextBindingAdapter.setText(delayedErrorEditText, delayedErrorTextValue);
        }
        if ((dirtyFlags & 0xc04000000L) != 0L) {
            this.delayedErrorEditText.setValidationMessage(delayedErrorValidationValue);
        }
        if ((dirtyFlags & 0xd00000000L) != 0L) {
            // This uses the same 0xd00000000 mask as the read of selectedReceiptType, which is how
            // receiptTypeListener's write reaches the spinner again.
            this.receiptTypeSpinner.setSelectedItem(selectedReceiptTypeValue);
        }
        if ((dirtyFlags & 0xc00000040L) != 0L) {
            this.receiptTypeSpinner.setSelectList(receiptTypeListValue);
        }
        if ((dirtyFlags & 0xc01000000L) != 0L) {
            this.receiptTypeSpinner.setValidationMessage(receiptTypeValidationValue);
        }
        if ((dirtyFlags & 0xc40000000L) != 0L) {
            this.stationSpinner.setSelectedItem(selectedStationValue);
        }
        if ((dirtyFlags & 0xc00000080L) != 0L) {
            this.stationSpinner.setSelectList(stationListValue);
        }
        if ((dirtyFlags & 0xc00000800L) != 0L) {
            this.stationSpinner.setValidationMessage(stationValidationValue);
        }
        if ((dirtyFlags & 0xc00000400L) != 0L) {
            this.welraRiaSpinner.setSelectedItem(selectedWelraRiaValue);
        }
        if ((dirtyFlags & 0xc00002000L) != 0L) {
            this.welraRiaSpinner.setSelectList(welraRiaListValue);
        }
        if ((dirtyFlags & 0xc00000010L) != 0L) {
            this.welraRiaSpinner.setValidationMessage(welraRiaValidationValue);
        }
        if ((dirtyFlags & 0xc00000001L) != 0L) {
            // Receives a null list when vm.stationShops or the model is missing.
            this.welraRiaSpinner.setMTRStationShops(stationShopsValue);
        }
        if ((dirtyFlags & 0xc00020000L) != 0L) {
            this.otherMerchantSpinner.setSelectedItem(selectedOtherMerchantValue);
        }
        if ((dirtyFlags & 0xc80000000L) != 0L) {
            this.otherMerchantSpinner.setSelectList(otherMerchantListValue);
        }
        if ((dirtyFlags & 0xc00010000L) != 0L) {
            this.otherMerchantSpinner.setValidationMessage(otherMerchantValidationValue);
        }
        if ((dirtyFlags & 0xc00004000L) != 0L) {
            // One flag, mtrMallSectionVisible (id 14), shows or hides the mtrMall and mallMerchant
            // layouts together.
            this.mtrMallInputLayout.setVisibility(mtrMallSectionVisibility);
            mallMerchantInputLayout.setVisibility(mtrMallSectionVisibility);
        }
        if ((dirtyFlags & 0xc00001000L) != 0L) {
            // detailsVisible (id 12) toggles all three detail layouts as a group.
            this.prefixInputLayout.setVisibility(detailsVisibility);
            dateInputLayout.setVisibility(detailsVisibility);
            this.delayedErrorInputLayout.setVisibility(detailsVisibility);
        }
        if ((dirtyFlags & 0xc00400000L) != 0L) {
            // stationSectionVisible (id 22) toggles the station and welraRia layouts together.
            this.stationInputLayout.setVisibility(stationSectionVisibility);
            welraRiaInputLayout.setVisibility(stationSectionVisibility);
        }
        if ((dirtyFlags & 0xc00008000L) != 0L) {
            // otherMerchantVisible (id 15) controls only this one layout.
            otherMerchantInputLayout.setVisibility(otherMerchantVisibility);
        }
    }

    /**
     * mapBindings scans the root and fills 23 slots. Slots 0 to 18 hold the views with bound
     * expressions, and slots 19 to 22 come from sViewsWithIds.
     */
    public MellaViaFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private MellaViaFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 34 is the number of local observable ids this binding can register, matching cases 0 to
        // 33 in onFieldChange. Each slot is cast by index, so a layout whose view types differ
        // from these casts throws ClassCastException here.
        super(bindingComponent, root, 34
            , (LSAppBar) bindings[19]
            , (LSFooterActionButton) bindings[18]
            , (LSMellaViaSpinner) bindings[3]
            , (LSMellaViaSpinner) bindings[5]
            , (EditTextWithPrefix) bindings[17]
            , (EditTextWithDatePicker) bindings[13]
            , (EditTextWithDelayedErrorState) bindings[15]
            , (LSMellaViaSpinner) bindings[1]
            , (LSMellaViaStationSpinner) bindings[7]
            , (LSMellaViaSpinner) bindings[9]
            , (LSMellaViaSpinner) bindings[11]
            , (LinearLayout) bindings[0]
            , (ScrollViewWithNoTopFadingEdge) bindings[21]
            , (LSMellaViaFormHeader) bindings[20]
            , (TextInputLayout) bindings[2]
            , (TextInputLayout) bindings[4]
            , (TextInputLayoutWithPrefix) bindings[16]
            , (TextInputLayout) bindings[12]
            , (TextInputLayout) bindings[14]
            , (TextInputLayout) bindings[22]
            , (TextInputLayout) bindings[6]
            , (TextInputLayout) bindings[8]
            , (TextInputLayout) bindings[10]
            );
        // Clears the tags that marked bound views for mapBindings, so those views' tags are free
        // again.
        this.footerActionButton.setTag(null);
        this.mtrMallSpinner.setTag(null);
        this.mallMerchantSpinner.setTag(null);
        this.prefixEditText.setTag(null);
        this.datePickerEditText.setTag(null);
        this.delayedErrorEditText.setTag(null);
        this.receiptTypeSpinner.setTag(null);
        this.stationSpinner.setTag(null);
        this.welraRiaSpinner.setTag(null);
        this.otherMerchantSpinner.setTag(null);
        this.rootLayout.setTag(null);
        this.mtrMallInputLayout.setTag(null);
        this.mallMerchantInputLayout.setTag(null);
        this.prefixInputLayout.setTag(null);
        this.dateInputLayout.setTag(null);
        this.delayedErrorInputLayout.setTag(null);
        this.stationInputLayout.setTag(null);
        this.welraRiaInputLayout.setTag(null);
        this.otherMerchantInputLayout.setTag(null);
        // Links the root view back to this binding, so the binding can be looked up from the root.
        setRootTag(root);
        // Leaves only bit 35 set and requests the first pass, which wires the listeners, titles
        // and insets and reads every source.
        invalidateAll();
    }
    /**
     * Returns true while any bit is set. Right after construction it stays true until the first
     * pass clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 220 is accepted, and its value is cast to MellaViaReceiptViewModel, so a
     * value of another type throws. Returning false tells the caller that no variable here matches
     * the id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (220 == variableId) {
            setViewModel((MellaViaReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flags are replaced rather than OR-ed, which drops any pending source bits.
            // Nothing is lost, because every branch in executeBindings also tests bit 35.
            mDirtyFlags = 0x800000000L;
        }
        // As in setViewModel, the pass is scheduled rather than run here.
        requestRebind();
    }
}
