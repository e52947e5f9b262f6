/*
 * Binds one entry of a form list: a code input, a date input with a picker, a clear icon and
 * errorText, which shows the entry's position. setItem and setPosition store their value, mark a
 * flag and request a rebind. executeBindings then re-observes the entry's four LiveData fields as
 * local fields 0 to 3 and copies their values and validation pairs into the two inputs. The same
 * pass also formats the position. Edits in either input flow back through codeListener and
 * dateListener into the entry's MutableLiveData, and the resulting change notices come back
 * through onFieldChange.
 */
package app.databinding6;

import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.zalvelor.viewModel.ZalveLorViewModel;
import binding.TextBindingAdapter;

/**
 * Binds an entry view model and a list position. Bits: 0x1 zalveLorNo, 0x2 its validation, 0x4
 * purchaseDate, 0x8 its validation, 0x10 item, 0x20 position, 0x40 full rebind. 0x80 to 0x400 are
 * branch bits set only on the local copy inside executeBindings.
 */
public class ZalveLorFormBinding extends ZalveLorListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Only the two text input layouts are found by id, at slots 5 and 6; slots 0 to 4 hold the
        // root frame and the tagged bound views.
        viewsWithIds.put(R.id.tilCode, 5);
        viewsWithIds.put(R.id.tilDate, 6);
    }
    @NonNull
    private final FrameLayout container;

    //region Members - Fields
    private InverseBindingListener codeListener = new InverseBindingListener() {
        // Reads the code input's current text and writes it into item.zalveLorNo. Nothing is
        // written when no item is set or its zalveLorNo is null.
        @Override
        public void onChange() {
            //region --- TextBindingAdapter
            String zalveLorNoString = binding.TextBindingAdapter.getTextString(inputField);
            //endregion --- TextBindingAdapter

            //region --- Two-Way Data Binding
            if (item != null) {
                MutableLiveData<String> vmZalveLorNo = item.zalveLorNo;
            if (vmZalveLorNo != null) {
                vmZalveLorNo.setValue(zalveLorNoString);
            }
            }
            //endregion --- Two-Way Data Binding

        }
    };
    /**
     * Follows the same flow as codeListener, but for the date input and item.purchaseDate.
     */
    private InverseBindingListener dateListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            //region --- TextBindingAdapter
            String dateString = binding.TextBindingAdapter.getTextString(dateField);
            //endregion --- TextBindingAdapter

            //region --- Two-Way Data Binding
            if (item != null) {
                MutableLiveData<String> vmPurchaseDate = item.purchaseDate;
            if (vmPurchaseDate != null) {
                vmPurchaseDate.setValue(dateString);
            }
            }
            //endregion --- Two-Way Data Binding

        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x40.
     */
    private long dirtyFlags = -1L;
    //endregion Members - Fields

    public ZalveLorFormBinding(DataBindingComponent component, View root) {
        // Seven slots, indexes 0 to 6.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, includes, viewsWithIds));
    }

    //region Method - Binding Properties
    @Override
    public void setItem(@Nullable ZalveLorViewModel.ZalveLorEntryViewModel Item) {
        // Bit 16 (0x10) is part of all four LiveData masks in executeBindings, so a new item makes
        // the next pass re-register and re-read all four fields.
        this.item = Item;
        synchronized(this) {
            this.dirtyFlags |= 16L;
        }
        // 38 is the item's variable id, the same one setVariable matches.
        this.notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setPosition(int Position) {
        this.position = Position;
        synchronized(this) {
            // Bit 32 (0x20) affects only the position text and the clear icon's visibility.
            this.dirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(165);
        super.requestRebind();
    }
    //endregion Method - Binding Properties

    //region Methods - LiveData Listeners
    private boolean onCodeChanged(MutableLiveData<String> datum, int fieldId) {
        // fieldId 0 is the LiveData change notice. The four listeners differ only in the bit they
        // set, which follows the order of local fields 0 to 3.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCodeErrorChanged(LiveData<Pair<Boolean, String>> datum, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onDateChanged(MutableLiveData<String> datum, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onDateErrorChanged(LiveData<Pair<Boolean, String>> datum, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    //endregion Methods - LiveData Listeners

    //region OVERRIDE ViewDataBinding
    //region Method - Data binding
    //region --- executeBindings ()
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        //region --- Bindable - Datum Fields
        ZalveLorViewModel.ZalveLorEntryViewModel item = this.item;
        int position = this.position;
        String zalveLorNoValue;
        Pair<Boolean, String> zalveLorNoValidationValue;
        String purchaseDateValue;
        Pair<Boolean, String> purchaseDateValidationValue;
        //endregion --- Bindable - Datum Fields

        //region --- Binding - Get Update Value
        if ((dirtyFlags & 0x5fL) != 0) {
            // item.zalveLorNo
            if ((dirtyFlags & 0x51L) != 0) {
                // Mask 0x51 combines this field's own bit, the item bit and the full-refresh bit.
                // Registering the LiveData as local field 0 ties its later changes to
                // onCodeChanged.
                LiveData<String> vmZalveLorNo;
                if (item != null) {
                    vmZalveLorNo = item.zalveLorNo;
                } else {
                    vmZalveLorNo = null;
                }
                // When there is no item, registering null drops the observer on any earlier
                // entry's LiveData.
                updateLiveDataRegistration(0, vmZalveLorNo);
                if (vmZalveLorNo != null) {
                    zalveLorNoValue = vmZalveLorNo.getValue();
                } else {
                    zalveLorNoValue = null;
                }
            } else {
                zalveLorNoValue = null;
            }
            // item.zalveLorNoValidation
            if ((dirtyFlags & 0x52L) != 0) {
                LiveData<Pair<Boolean, String>> vmZalveLorNoValidation;
                if (item != null) {
                    vmZalveLorNoValidation = item.zalveLorNoValidation;
                } else {
                    vmZalveLorNoValidation = null;
                }
                // Local field 1 leads to onCodeErrorChanged; its value is a Boolean and String
                // pair that is later handed whole to the input.
                updateLiveDataRegistration(1, vmZalveLorNoValidation);
                if (vmZalveLorNoValidation != null) {
                    zalveLorNoValidationValue = vmZalveLorNoValidation.getValue();
                } else {
                    zalveLorNoValidationValue = null;
                }
            } else {
                zalveLorNoValidationValue = null;
            }
            // item.purchaseDate
            if ((dirtyFlags & 0x54L) != 0) {
                LiveData<String> vmPurchaseDate;
                if (item != null) {
                    vmPurchaseDate = item.purchaseDate;
                } else {
                    vmPurchaseDate = null;
                }
                // Local field 2 leads to onDateChanged.
                updateLiveDataRegistration(2, vmPurchaseDate);
                if (vmPurchaseDate != null) {
                    purchaseDateValue = vmPurchaseDate.getValue();
                } else {
                    purchaseDateValue = null;
                }
            } else {
                purchaseDateValue = null;
            }
            // item.purchaseDateValidation
            if ((dirtyFlags & 0x58L) != 0) {
                LiveData<Pair<Boolean, String>> vmPurchaseDateValidation;
                if (item != null) {
                    vmPurchaseDateValidation = item.purchaseDateValidation;
                } else {
                    vmPurchaseDateValidation = null;
                }
                // Local field 3 leads to onDateErrorChanged.
                updateLiveDataRegistration(3, vmPurchaseDateValidation);
                if (vmPurchaseDateValidation != null) {
                    purchaseDateValidationValue = vmPurchaseDateValidation.getValue();
                } else {
                    purchaseDateValidationValue = null;
                }
            } else {
                purchaseDateValidationValue = null;
            }
        } else {
            // None of bits 0x1 to 0x10 or 0x40 is set, so all four values stay null and the same
            // masks skip their dispatch blocks.
            purchaseDateValidationValue = null;
            zalveLorNoValue = null;
            purchaseDateValue = null;
            zalveLorNoValidationValue = null;
        }

        // position == 1, position < 10
        long positionFlags = dirtyFlags & 0x60L;
        // The branch bits added below go only into the local copy, since the field was already
        // cleared; they record which position string to build.
        boolean isBelowTen;
        int clearIconVisibility;
        if (positionFlags != 0) {
            boolean isFirstPosition = position == 1;
            isBelowTen = position < 10;
            if (positionFlags != 0) {
                dirtyFlags |= isFirstPosition ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x60L) != 0) {
                // Sets 0x100 for positions below ten and 0x80 otherwise; exactly one of them is
                // set, and it picks the string built below.
                if (isBelowTen) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            // Position 1 hides the clear icon, and every other position shows it.
            clearIconVisibility = isFirstPosition ? View.GONE : View.VISIBLE;
        } else {
            // The position is unchanged, so these defaults go unused because the dispatch block
            // for these views is skipped.
            clearIconVisibility = View.VISIBLE;
            isBelowTen = false;
        }
        // single-digit positions are shown zero-padded
        String positionText = (dirtyFlags & 0x100L) != 0 ? "0" + position : null;
        // At most one of the two strings is non-null. For position 3, bit 0x100 gives "03" and
        // plainPositionText stays null; for position 12, bit 0x80 gives "12".
        String plainPositionText = (dirtyFlags & 0x80L) != 0 ? "" + position : null;
        long positionDirty = dirtyFlags & 0x60L;
        if (positionDirty != 0) {
            // For positions of ten or more the zero-padded string was never built, so the plain
            // one takes its place; position 12 yields "12".
            if (!isBelowTen) {
                positionText = plainPositionText;
            }
        } else {
            positionText = null;
        }
        //endregion --- Binding - Get Update Value

        //region --- Binding - Dispatch to View
        if ((dirtyFlags & 0x51L) != 0) {

            //region --- TextBindingAdapter
            binding.TextBindingAdapter.setTextString(inputField, zalveLorNoValue);
            //endregion --- TextBindingAdapter

        }
        // Also runs for a new item or a full refresh, not only for a validation change, so a null
        // pair reaches the input when the item has none.
        if ((dirtyFlags & 0x52L) != 0) {

            //region --- ValidationBindingAdapter
            inputField.setValidationMessage(zalveLorNoValidationValue);
            //endregion --- ValidationBindingAdapter

        }
        // Runs only when bit 0x40 is set, which only invalidateAll sets. Value changes therefore
        // never re-attach the two-way listeners or reconfigure the date picker.
        if ((dirtyFlags & 0x40L) != 0) {

            //region --- TextBindingAdapter
            binding.TextBindingAdapter.setTextWatcher(inputField, null, null, null, codeListener);
            //endregion --- TextBindingAdapter

            dateField.setCanSelect(true);
            // The display format comes from a static field of the entry view model, not from the
            // bound item.
            dateField.setDateFormatForDisplay(ZalveLorViewModel.ZalveLorEntryViewModel.displayDateFormat);

            //region --- TextBindingAdapter
            binding.TextBindingAdapter.setTextWatcher(dateField, null, null, null, dateListener);
            //endregion --- TextBindingAdapter

        }
        if ((dirtyFlags & 0x54L) != 0) {

            //region --- TextBindingAdapter
            binding.TextBindingAdapter.setTextString(dateField, purchaseDateValue);
            //endregion --- TextBindingAdapter

        }
        if ((dirtyFlags & 0x58L) != 0) {

            //region --- ValidationBindingAdapter
            dateField.setValidationMessage(purchaseDateValidationValue);
            //endregion --- ValidationBindingAdapter

        }
        // Uses positionDirty so this block runs exactly when the visibility and position string
        // above were computed.
        if (positionDirty != 0) {

            //region --- ViewGroup - Visibility
            this.clearIcon.setVisibility(clearIconVisibility);
            //endregion --- ViewGroup - Visibility

            //region --- TextBindingAdapter
            binding.TextBindingAdapter.setTextString(errorText, positionText);
            //endregion --- TextBindingAdapter

        }
        //endregion --- Binding - Dispatch to View
    }
    //endregion --- executeBindings ()

    //region --- hasPendingBindings ()
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    //endregion --- hasPendingBindings ()

    //region --- invalidateAll
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 alone falls inside every dispatch mask, so the next pass rewrites all views and
            // attaches the listeners.
            this.dirtyFlags = 0x40L;
        }
        super.requestRebind();
    }
    //endregion --- invalidateAll

    //region --- onFieldChange ()
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // These indexes match the updateLiveDataRegistration calls in executeBindings.
                return onCodeChanged((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onCodeErrorChanged((LiveData<Pair<Boolean, String>>) object, fieldId);
            case 2 :
                return onDateChanged((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onDateErrorChanged((LiveData<Pair<Boolean, String>>) object, fieldId);
        }
        return false;
    }
    //endregion --- onFieldChange ()

    //region --- setVariable ()
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (38 == variableId) {
            setItem((com.fenbetec.mtrmobile.lifestyle.zalvelor.viewModel.ZalveLorViewModel.ZalveLorEntryViewModel) variable);
        }
        else if (165 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    //endregion --- setVariable ()
    //endregion Method - Data binding
    //endregion OVERRIDE ViewDataBinding

    //region Constructor
    private ZalveLorFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 4 reserves the four LiveData slots. Views are passed in the
        // parent's order: the inputs from slots 3 and 4, the clear icon from slot 1, the text
        // input layouts from slots 5 and 6, and the text view from slot 2.
        super(bindingComponent, root, 4, (com.fenbetec.mtrmobile.common.widget.EditTextWithDelayedErrorState) bindings[3], (com.fenbetec.mtrmobile.common.widget.EditTextWithDatePicker) bindings[4], (android.widget.ImageView) bindings[1], (com.google.android.material.textfield.TextInputLayout) bindings[5], (com.google.android.material.textfield.TextInputLayout) bindings[6], (android.widget.TextView) bindings[2]);
        // Clears the mapBindings tags on the five tagged views; the two text input layouts found
        // by id are not touched.
        this.inputField.setTag(null);
        this.dateField.setTag(null);
        this.clearIcon.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.errorText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    //endregion Constructor
}
