/*
 * Binds a three-widget name form (title prefix selector, first name, last name) to a
 * RegisterViewModel in both directions. executeBindings reads whichever LiveData fields the dirty
 * flags mark, re-registers observation of them and pushes their values and validation pairs into
 * the views. Three InverseBindingListener objects copy user edits back into the view model's
 * MutableLiveData. Changes arrive through onFieldChange, which maps each observed LiveData slot to
 * one flag bit, while setViewModel and invalidateAll set the view-model and full-refresh bits and
 * request a rebind. mDirtyFlags is the shared state, read and written under the instance lock.
 */
package app.personal.form;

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

import app.common2.ResourceCache;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.lifestyle.viewmodel.RegisterViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.EditTextWithDelayedErrorState;
import com.fenbetec.mtrmobile.common.widget.EditTextWithSelect;

public class FirstPersonFormBinding extends ViewModelFormBinding  {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These indexes place each layout in the bindings array filled by mapBindings: index 4 is
        // the prefix layout, 5 the first-name layout and 6 the last-name layout, matching the
        // casts in the private constructor.
        sViewsWithIds.put(R.id.tilFirstPersonPrefix, 4);
        sViewsWithIds.put(R.id.tilFirstPersonFirstName, 5);
        sViewsWithIds.put(R.id.tilFirstPersonLastName, 6);
    }
    // views
    @NonNull
    private final LinearLayout contentLayout;
    // listeners
    private InverseBindingListener firstNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text at event time, so the value written back is whatever
            // the user has typed.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(firstNameField);

            // Read from the binding on each change rather than captured once, so after
            // setViewModel swaps models, edits go to the new one without reinstalling the
            // listener.
            RegisterViewModel viewModel = FirstPersonFormBinding.this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.firstName
                MutableLiveData<String> viewModelFirstName = null;
                // viewModel.firstName != null
                boolean viewModelFirstNameJavaLangObjectNull = false;

                // With no view model, or a null firstName, the edit is dropped and nothing is
                // stored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelFirstName = viewModel.firstName;

                    viewModelFirstNameJavaLangObjectNull = (viewModelFirstName) != (null);
                    if (viewModelFirstNameJavaLangObjectNull) {

                        // Setting the LiveData notifies observers, including this binding through
                        // onFieldChange slot 3, which marks flag 0x8 and leads executeBindings to
                        // write the same text back to the field.
                        viewModelFirstName.setValue(((String) (callbackArg_0)));
                    }
                }
        }
    };
    /**
     * Same pattern as firstNameListener, but writes the last-name text into viewModel.lastName,
     * whose change comes back through slot 0 and flag 0x1.
     */
    private InverseBindingListener lastNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(lastNameField);

            RegisterViewModel viewModel = FirstPersonFormBinding.this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.lastName
                MutableLiveData<String> viewModelLastName = null;
                // viewModel.lastName != null
                boolean viewModelLastNameJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelLastName = viewModel.lastName;

                    viewModelLastNameJavaLangObjectNull = (viewModelLastName) != (null);
                    if (viewModelLastNameJavaLangObjectNull) {

                        viewModelLastName.setValue(((String) (callbackArg_0)));
                    }
                }
        }
    };
    /**
     * Fed by the prefix selector's selection listener rather than a text watcher, and writes the
     * chosen item into viewModel.salutation.
     */
    private InverseBindingListener prefixListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The selected item string is stored as-is; a null selection is passed on as null.
            String callbackArg_0 = prefixSelect.getSelectedItem();

            RegisterViewModel viewModel = FirstPersonFormBinding.this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.salutation
                MutableLiveData<String> viewModelSalutation = null;
                // viewModel.salutation != null
                boolean viewModelSalutationJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelSalutation = viewModel.salutation;

                    viewModelSalutationJavaLangObjectNull = (viewModelSalutation) != (null);
                    if (viewModelSalutationJavaLangObjectNull) {

                        viewModelSalutation.setValue(((String) (callbackArg_0)));
                    }
                }
        }
    };

    /**
     * Seven slots are mapped: indexes 0 to 3 hold the root layout and the three input widgets, and
     * 4 to 6 the layouts listed in sViewsWithIds.
     */
    public FirstPersonFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FirstPersonFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 6 matches the six LiveData slots (0 to 5) used in onFieldChange and
        // executeBindings.
        super(bindingComponent, root, 6
            , (EditTextWithDelayedErrorState) bindings[2]
            , (EditTextWithDelayedErrorState) bindings[3]
            , (EditTextWithSelect) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            );
        // Clears the tags that mapBindings used to locate these views, so the tags hold no binding
        // markers afterwards.
        this.firstNameField.setTag(null);
        this.lastNameField.setTag(null);
        this.prefixSelect.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        // Marks the root so the binding can later be found from the view.
        setRootTag(root);
        // Runs after the field initializers, so it replaces the all-ones starting value of
        // mDirtyFlags with 0x80, which makes the first pass run the one-time setup and read every
        // field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x80 alone is enough, because every read mask in
        // executeBindings includes 0x80, so each value is re-read on the next pass.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a LiveData change, a new view model or invalidateAll,
            // counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 220 is recognised, the same id announced by notifyPropertyChanged in
        // setViewModel; any other id returns false and nothing changes.
        if (220 == variableId) {
            setViewModel((RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RegisterViewModel viewModel) {
        // Stored before the flag is set, so the rebind requested below reads the new model.
        this.viewModel = viewModel;
        synchronized(this) {
            // Flag 0x40 is part of every read mask (0xc1 to 0xe0) but not of the 0x80 setup block.
            // For example, after setViewModel alone the dirty value is 0x40, so all six LiveData
            // fields are re-read and re-registered, while the listeners, filters and select list
            // are left as they are.
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that its view-model property changed, under the same id
        // 220 accepted by setVariable.
        notifyPropertyChanged(220);
        // Schedules executeBindings instead of running it now, so several changes before the next
        // pass collapse into one.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument to updateLiveDataRegistration in executeBindings;
        // an unknown slot returns false and no flag is set.
        switch (localFieldId) {
            case 0 :
                return onLastNameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onPrefixErrorChanged((androidx.lifecycle.LiveData<android.util.Pair<java.lang.Boolean, java.lang.String>>) object, fieldId);
            case 2 :
                return onLastNameErrorChanged((androidx.lifecycle.LiveData<android.util.Pair<java.lang.Boolean, java.lang.String>>) object, fieldId);
            case 3 :
                return onFirstNameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onFirstNameErrorChanged((androidx.lifecycle.LiveData<android.util.Pair<java.lang.Boolean, java.lang.String>>) object, fieldId);
            case 5 :
                return onPrefixChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onLastNameChanged(MutableLiveData<String> viewModelLastName, int fieldId) {
        // Only fieldId 0 sets the bit and returns true; any other fieldId returns false and leaves
        // the flags alone. The five handlers below follow the same rule, each with its own bit.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onPrefixErrorChanged(LiveData<Pair<Boolean, String>> viewModelPrefixValidation, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLastNameErrorChanged(LiveData<Pair<Boolean, String>> viewModelLastNameValidation, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFirstNameErrorChanged(LiveData<Pair<Boolean, String>> viewModelFirstNameValidation, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFirstNameChanged(MutableLiveData<String> viewModelFirstName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onPrefixChanged(MutableLiveData<String> viewModelSalutation, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock, so a change that arrives
        // during this pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.lastName
        LiveData<String> viewModelLastName = null;
        // viewModel.prefixValidation
        LiveData<Pair<Boolean, String>> viewModelPrefixValidation = null;
        // viewModel.lastNameValidation
        LiveData<Pair<Boolean, String>> viewModelLastNameValidation = null;
        // viewModel.firstName
        LiveData<String> viewModelFirstName = null;
        // viewModel.firstNameValidation
        LiveData<Pair<Boolean, String>> viewModelFirstNameValidation = null;
        // viewModel.lastName
        String viewModelLastNameValue = null;
        // viewModel
        RegisterViewModel viewModel = FirstPersonFormBinding.this.viewModel;
        // viewModel.lastNameValidation
        Pair<Boolean, String> viewModelLastNameValidationValue = null;
        // viewModel.salutation
        LiveData<String> viewModelSalutation = null;
        // viewModel.salutation
        String viewModelSalutationValue = null;
        // viewModel.firstNameValidation
        Pair<Boolean, String> viewModelFirstNameValidationValue = null;
        // viewModel.prefixValidation
        Pair<Boolean, String> viewModelPrefixValidationValue = null;
        // viewModel.firstName
        String viewModelFirstNameValue = null;

        // Reading phase: only the LiveData whose bit, the view-model bit 0x40 or the full-refresh
        // bit 0x80 is set gets fetched. The other values stay null and are not applied below,
        // because the apply blocks use the same masks.
        if ((dirtyFlags & 0xffL) != 0) {


            // Mask 0xc1 is 0x80, 0x40 and 0x1; for example, a lastName change alone gives dirty
            // value 0x1, so only this read and the lastName setText run.
            if ((dirtyFlags & 0xc1L) != 0) {
                    // read viewModel.lastName
                    viewModelLastName = viewModel != null ? viewModel.lastName : null;
                    // Registering the current LiveData in slot 0 replaces any earlier one, so
                    // after a view-model swap only the new model's lastName is observed; a null
                    // view model passes null and stops observing that slot.
                    updateLiveDataRegistration(0, viewModelLastName);


                    // A missing LiveData leaves the value null, which setText then applies to the
                    // field.
                    if (viewModelLastName != null) {
                        // read viewModel.lastName.getValue()
                        viewModelLastNameValue = viewModelLastName.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    // read viewModel.prefixValidation
                    viewModelPrefixValidation = viewModel != null ? viewModel.prefixValidation : null;
                    updateLiveDataRegistration(1, viewModelPrefixValidation);


                    if (viewModelPrefixValidation != null) {
                        // read viewModel.prefixValidation.getValue()
                        viewModelPrefixValidationValue = viewModelPrefixValidation.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    // read viewModel.lastNameValidation
                    viewModelLastNameValidation = viewModel != null ? viewModel.lastNameValidation : null;
                    updateLiveDataRegistration(2, viewModelLastNameValidation);


                    if (viewModelLastNameValidation != null) {
                        // read viewModel.lastNameValidation.getValue()
                        viewModelLastNameValidationValue = viewModelLastNameValidation.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    // read viewModel.firstName
                    viewModelFirstName = viewModel != null ? viewModel.firstName : null;
                    updateLiveDataRegistration(3, viewModelFirstName);


                    if (viewModelFirstName != null) {
                        // read viewModel.firstName.getValue()
                        viewModelFirstNameValue = viewModelFirstName.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                    // read viewModel.firstNameValidation
                    viewModelFirstNameValidation = viewModel != null ? viewModel.firstNameValidation : null;
                    updateLiveDataRegistration(4, viewModelFirstNameValidation);


                    if (viewModelFirstNameValidation != null) {
                        // read viewModel.firstNameValidation.getValue()
                        viewModelFirstNameValidationValue = viewModelFirstNameValidation.getValue();
                    }
            }
            // Mask 0xe0 covers salutation (0x20) together with 0x40 and 0x80.
            if ((dirtyFlags & 0xe0L) != 0) {
                    // read viewModel.salutation
                    viewModelSalutation = viewModel != null ? viewModel.salutation : null;
                    updateLiveDataRegistration(5, viewModelSalutation);


                    if (viewModelSalutation != null) {
                        // read viewModel.salutation.getValue()
                        viewModelSalutationValue = viewModelSalutation.getValue();
                    }
            }
        }
        // Apply phase: each block uses the same mask as its read, so a view is only written when
        // its value was just fetched.
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.firstNameField, viewModelFirstNameValue);
        }
        // One-time setup, run only after invalidateAll. It installs input filters, text watchers
        // that fire the inverse listeners, and the prefix selection listener, then loads the
        // prefix list and dialog title; setViewModel alone does not repeat it.
        if ((dirtyFlags & 0x80L) != 0) {

            EditTextWithDelayedErrorState.applyInputFilters(this.firstNameField, true);
            TextViewBindingAdapter.setTextWatcher(this.firstNameField, null, null, null, firstNameListener);
            EditTextWithDelayedErrorState.applyInputFilters(this.lastNameField, true);
            TextViewBindingAdapter.setTextWatcher(this.lastNameField, null, null, null, lastNameListener);
            this.prefixSelect.setSelectionListener(prefixListener);
            // The selectable prefixes come from ResourceCache and are only loaded in this 0x80
            // block.
            this.prefixSelect.setSelectList(ResourceCache.getTitlePrefixes());


            this.prefixSelect.setTitle(prefixSelect.getResources().getString(R.string.fti_prefix));
        }
        // Validation pairs are passed to the widget whole, including null when the view model or
        // its LiveData is missing.
        if ((dirtyFlags & 0xd0L) != 0) {

            this.firstNameField.setValidationMessage(viewModelFirstNameValidationValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.lastNameField, viewModelLastNameValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.lastNameField.setValidationMessage(viewModelLastNameValidationValue);
        }
        // Runs after the 0x80 block in the same pass, so on a full refresh the select list is
        // already loaded when the saved salutation is selected.
        if ((dirtyFlags & 0xe0L) != 0) {

            this.prefixSelect.setSelectedItem(viewModelSalutationValue);
        }
        // Mask 0xc2 ties the prefix validation display to flag 0x2, the view-model bit and the
        // full-refresh bit.
        if ((dirtyFlags & 0xc2L) != 0) {

            this.prefixSelect.setValidationMessage(viewModelPrefixValidationValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.lastName
        flag 1 (0x2L): viewModel.prefixValidation
        flag 2 (0x4L): viewModel.lastNameValidation
        flag 3 (0x8L): viewModel.firstName
        flag 4 (0x10L): viewModel.firstNameValidation
        flag 5 (0x20L): viewModel.salutation
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
