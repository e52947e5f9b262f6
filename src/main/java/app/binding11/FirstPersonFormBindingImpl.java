/*
 * Binds the first-person form both ways to a RegisterViewModel. Six LiveData values (first name,
 * last name, salutation and three validation results) flow into the widgets, and three
 * InverseBindingListeners push user edits back into the matching MutableLiveData. A long bit mask,
 * mDirtyFlags, records what changed: each onChange handler ORs in one bit, setViewModel sets 0x40
 * and invalidateAll sets 0x80. executeBindings takes and clears that mask under the lock,
 * re-registers and reads only the LiveData whose bits are set, then pushes those values to the
 * views. Listener, input-filter, option-list and title setup runs only when bit 0x80 is present,
 * which is the first pass after construction and the pass after each invalidateAll.
 */
package app.binding11;

import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.EditTextWithDelayedErrorState;
import com.fenbetec.mtrmobile.common.widget.EditTextWithSelect;
import app.config2.LocalizedData;
import app.exitinfo.viewmodel.RegisterViewModel;

public class FirstPersonFormBindingImpl extends FirstPersonFormBinding {

    /**
     * This layout has no included layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the three TextInputLayout ids to slots 4 to 6 of the bindings array; slots 0 to 3 are
     * located by mapBindings without an id entry.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root LinearLayout from slot 0; its only use in this class is clearing its tag in the
     * constructor.
     */
    private final LinearLayout mboundView0;
    /**
     * Fires on text changes of firstNameField and copies the current text into
     * viewModel.firstName. If the view model or that LiveData is null, the edit is dropped and the
     * model stays unchanged.
     */
    private InverseBindingListener firstNameFieltextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.firstName.getValue()
            String localFirstNametextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstNameField);
            // viewModel.firstName
            MutableLiveData viewModelFirstName = null;
            // viewModel.firstName != null
            boolean viewModelFirstNameValueAndroidDatabindingAdaptersTextViewBindingAdapterGetTextStringFirstNameFieldJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            RegisterViewModel viewModel = FirstPersonFormBindingImpl.this.viewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFirstName = viewModel.firstName;

                viewModelFirstNameValueAndroidDatabindingAdaptersTextViewBindingAdapterGetTextStringFirstNameFieldJavaLangObjectNull = (viewModelFirstName) != (null);
                if (viewModelFirstNameValueAndroidDatabindingAdaptersTextViewBindingAdapterGetTextStringFirstNameFieldJavaLangObjectNull) {




                    // When this binding has a lifecycle owner, this update reaches its own
                    // observer in slot 3, which sets bit 0x8 and schedules executeBindings to
                    // write the value back into the field.
                    viewModelFirstName.setValue(localFirstNametextString);
                }
            }
        }
    };
    /**
     * Same round trip as the first-name listener, but from lastNameField into viewModel.lastName;
     * the change comes back in as bit 0x1 through slot 0.
     */
    private InverseBindingListener lastNameFieldtextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.lastName.getValue()
            String localLastNametextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(lastNameField);
            // viewModel.lastName
            MutableLiveData viewModelLastName = null;
            // viewModel.lastName != null
            boolean viewModelLastNameValueAndroidDatabindingAdaptersTextViewBindingAdapterGetTextStringLastNameFieldJavaLangObjectNull = false;
            // viewModel
            RegisterViewModel viewModel = FirstPersonFormBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLastName = viewModel.lastName;

                viewModelLastNameValueAndroidDatabindingAdaptersTextViewBindingAdapterGetTextStringLastNameFieldJavaLangObjectNull = (viewModelLastName) != (null);
                if (viewModelLastNameValueAndroidDatabindingAdaptersTextViewBindingAdapterGetTextStringLastNameFieldJavaLangObjectNull) {




                    viewModelLastName.setValue(localLastNametextString);
                }
            }
        }
    };
    /**
     * Registered as prefixSelect's selection listener in executeBindings. It copies the picker's
     * selected item into viewModel.salutation, and does nothing when the view model or the
     * salutation LiveData is null.
     */
    private InverseBindingListener prefixSelectitemSelected = new InverseBindingListener() {


        @Override
        public void onChange() {
            // Inverse of viewModel.salutation.getValue()
            String localSalutationSelectedItem = prefixSelect.getSelectedItem();
            // viewModel.salutation
            MutableLiveData viewModelSalutation = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            RegisterViewModel viewModel = FirstPersonFormBindingImpl.this.viewModel;
            // viewModel.salutation != null
            boolean viewModelSalutationJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelSalutation = viewModel.salutation;

                viewModelSalutationJavaLangObjectNull = (viewModelSalutation) != (null);
                if (viewModelSalutationJavaLangObjectNull) {





                    // A salutation set here returns through slot 5 as bit 0x20, and
                    // executeBindings then calls setSelectedItem with that value.
                    viewModelSalutation.setValue(localSalutationSelectedItem);
                }
            }
        }
    };
    /**
     * Bits: 0x1 lastName, 0x2 prefixValidation, 0x4 lastNameValidation, 0x8 firstName, 0x10
     * firstNameValidation, 0x20 salutation, 0x40 viewModel, 0x80 full invalidation. The starting
     * value of -1 is replaced by 0x80 when the constructor calls invalidateAll, and every read and
     * write is done under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tilFirstPersonPrefix, 4);
        sViewsWithIds.put(R.id.tilFirstPersonFirstName, 5);
        sViewsWithIds.put(R.id.tilFirstPersonLastName, 6);
    }

    public FirstPersonFormBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings to fill a 7-slot array from the inflated root, using sViewsWithIds for
        // slots 4 to 6, and then hands the array to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FirstPersonFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of LiveData slots used by updateLiveDataRegistration and
        // onFieldChange (ids 0 to 5). Slot order differs from field order: prefixSelect is slot 1,
        // the name fields are slots 2 and 3, and the layouts are slots 5, 6 and 4.
        super(bindingComponent, root, 6
                , (EditTextWithDelayedErrorState) bindings[2]
                , (EditTextWithDelayedErrorState) bindings[3]
                , (EditTextWithSelect) bindings[1]
                , (TextInputLayout) bindings[5]
                , (TextInputLayout) bindings[6]
                , (TextInputLayout) bindings[4]
        );
        // Clears the binding tags on the bound views now that mapBindings has located them.
        this.firstNameField.setTag(null);
        this.lastNameField.setTag(null);
        this.prefixSelect.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Sets bit 0x80 and requests the first rebind, so the one-time widget setup in
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own mask is checked. Any set bit, including the 0x80 left by
        // construction before the first pass, reports pending work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The mask is assigned rather than ORed, so earlier bits are dropped. Every mask
            // tested in executeBindings contains 0x80, so every branch still runs.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id is ignored and reported as not set by returning false. A value
        // that is not a RegisterViewModel makes the cast throw ClassCastException.
        if (205 == variableId) {
            setViewModel((RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RegisterViewModel ViewModel) {
        // The model is stored before the dirty bit is set, so the rebind requested below reads the
        // new instance.
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x40 is in every per-value mask, so a new model makes executeBindings
            // re-register and re-read all six LiveData values, which replaces the old model's
            // registrations.
            mDirtyFlags |= 0x40L;
        }
        // 205 is the id of the viewModel variable
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 lastName, 1
        // prefixValidation, 2 lastNameValidation, 3 firstName, 4 firstNameValidation, 5
        // salutation. Returning true tells the base class to schedule a rebind; unknown slots
        // return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLastName((MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelPrefixValidation((LiveData) object, fieldId);
            case 2:
                return onChangeViewModelLastNameValidation((LiveData) object, fieldId);
            case 3:
                return onChangeViewModelFirstName((MutableLiveData) object, fieldId);
            case 4:
                return onChangeViewModelFirstNameValidation((LiveData) object, fieldId);
            case 5:
                return onChangeViewModelSalutation((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLastName(MutableLiveData ViewModelLastName, int fieldId) {
        // Only fieldId 0 counts as a change; any other id leaves the flags untouched and returns
        // false. The other five handlers below follow the same pattern with their own bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPrefixValidation(LiveData ViewModelPrefixValidation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLastNameValidation(LiveData ViewModelLastNameValidation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFirstName(MutableLiveData ViewModelFirstName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFirstNameValidation(LiveData ViewModelFirstNameValidation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSalutation(MutableLiveData ViewModelSalutation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and cleared in one locked step, so a change flagged while this pass
        // runs sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.lastName
        MutableLiveData<java.lang.String> viewModelLastName = null;
        // viewModel.salutation
        MutableLiveData<java.lang.String> viewModelSalutation = null;
        // viewModel.lastName.getValue()
        java.lang.String viewModelLastNameValue = null;
        // viewModel.lastNameValidation
        LiveData viewModelLastNameValidation = null;
        // viewModel.salutation.getValue()
        java.lang.String viewModelSalutationValue = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.prefixValidation
        LiveData viewModelPrefixValidation = null;
        // viewModel.firstNameValidation
        LiveData viewModelFirstNameValidation = null;
        // viewModel
        RegisterViewModel viewModel = this.viewModel;
        // viewModel.prefixValidation.getValue()
        Pair viewModelPrefixValidationValueGetValue = null;
        // viewModel.firstName
        MutableLiveData<java.lang.String> viewModelFirstName = null;
        // viewModel.lastNameValidation.getValue()
        Pair viewModelLastNameValidationValueGetValue = null;
        // viewModel.firstName.getValue()
        java.lang.String viewModelFirstNameValueAndroidDatabindingAdaptersTextViewBindingAdapterGetTextStringFirstNameField = null;
        // viewModel.firstNameValidation.getValue()
        Pair viewModelFirstNameValidationValueGetValue = null;
        java.lang.String prefixSelectAndroidSelectedItem = null;


        // 0xff covers all eight bits, so any pending change enters the read phase. A value whose
        // bits are not set stays null, but it is also not applied below, because each apply check
        // uses the same mask as its read.
        if ((dirtyFlags & 0xffL) != 0) {


            // Runs for bit 0x80, 0x40 or 0x1. With a null view model the LiveData stays null, and
            // passing null to updateLiveDataRegistration drops slot 0's earlier observation, so
            // the field then receives null text.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lastName
                        viewModelLastName = viewModel.lastName;
                    }
                    updateLiveDataRegistration(0, viewModelLastName);


                    if (viewModelLastName != null) {
                        // read viewModel.lastName.getValue()
                        viewModelLastNameValue = viewModelLastName.getValue();
                    }
            }
            // Example: after setViewModel the dirty bits are 0x40, and 0x40 & 0xc2 is non-zero, so
            // this block runs along with all the others. A later prefixValidation change alone
            // gives 0x2, which matches here and in no other block.
            if ((dirtyFlags & 0xc2L) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        // read viewModel.prefixValidation
                        viewModelPrefixValidation = viewModel.prefixValidation;
                    }
                    updateLiveDataRegistration(1, viewModelPrefixValidation);


                    if (viewModelPrefixValidation != null) {
                        // read viewModel.prefixValidation.getValue()
                        viewModelPrefixValidationValueGetValue = (Pair) viewModelPrefixValidation.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lastNameValidation
                        viewModelLastNameValidation = viewModel.lastNameValidation;
                    }
                    updateLiveDataRegistration(2, viewModelLastNameValidation);


                    if (viewModelLastNameValidation != null) {
                        // read viewModel.lastNameValidation.getValue()
                        viewModelLastNameValidationValueGetValue = (Pair) viewModelLastNameValidation.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstName
                        viewModelFirstName = viewModel.firstName;
                    }
                    updateLiveDataRegistration(3, viewModelFirstName);


                    if (viewModelFirstName != null) {
                        // read viewModel.firstName.getValue()
                        viewModelFirstNameValueAndroidDatabindingAdaptersTextViewBindingAdapterGetTextStringFirstNameField = viewModelFirstName.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstNameValidation
                        viewModelFirstNameValidation = viewModel.firstNameValidation;
                    }
                    updateLiveDataRegistration(4, viewModelFirstNameValidation);


                    if (viewModelFirstNameValidation != null) {
                        // read viewModel.firstNameValidation.getValue()
                        viewModelFirstNameValidationValueGetValue = (Pair) viewModelFirstNameValidation.getValue();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.salutation
                        viewModelSalutation = viewModel.salutation;
                    }
                    updateLiveDataRegistration(5, viewModelSalutation);


                    if (viewModelSalutation != null) {
                        // read viewModel.salutation.getValue()
                        viewModelSalutationValue = viewModelSalutation.getValue();
                    }
            }
        }
        // Apply phase: each check reuses the mask of the block that read the value, so a widget is
        // touched only when its own value, the view model or the whole binding changed.
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameField, viewModelFirstNameValueAndroidDatabindingAdaptersTextViewBindingAdapterGetTextStringFirstNameField);
        }
        // One-time wiring, done on full invalidation (0x80) but not when only the view model
        // changes. The listeners stay valid across models because they read
        // FirstPersonFormBindingImpl.this.viewModel each time they fire.
        if ((dirtyFlags & 0x80L) != 0) {

            EditTextWithDelayedErrorState.applyInputFilters(this.firstNameField, true);
            // Installs a TextWatcher that calls firstNameFieltextAttrChanged on text changes; the
            // three null arguments add no extra before, on or after callbacks.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstNameField, null, null, null, firstNameFieltextAttrChanged);
            EditTextWithDelayedErrorState.applyInputFilters(this.lastNameField, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastNameField, null, null, null, lastNameFieldtextAttrChanged);

            this.prefixSelect.setSelectionListener(prefixSelectitemSelected);

            // The option list comes from LocalizedData.getPrefixes() only during this setup, so a
            // new view model does not reload it.
            this.prefixSelect.setSelectList(LocalizedData.getPrefixes());

            // This local holds the picker's title, read from the fti_prefix string resource
            // through the widget's own resources.
            prefixSelectAndroidSelectedItem = this.prefixSelect.getResources().getString(R.string.fti_prefix);
            this.prefixSelect.setTitle(prefixSelectAndroidSelectedItem);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // A null Pair reaches setValidationMessage when the view model or firstNameValidation
            // is null, or when it holds no value.
            this.firstNameField.setValidationMessage(viewModelFirstNameValidationValueGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameField, viewModelLastNameValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.lastNameField.setValidationMessage(viewModelLastNameValidationValueGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Pushes the model's salutation into the picker; when the view model or salutation is
            // null, setSelectedItem receives null.
            this.prefixSelect.setSelectedItem(viewModelSalutationValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.prefixSelect.setValidationMessage(viewModelPrefixValidationValueGetValue);
        }
    }
}
