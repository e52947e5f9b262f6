/*
 * Binds a second-person name form to an EditProfileViewModel in both directions. executeBindings
 * pushes firstNameAlt1 and lastNameAlt1 into two edit fields each, shows the validation pairs on
 * the two main fields, and toggles a label, a text and two sections from the altName1Empty flag.
 * Four InverseBindingListener instances write edited text back into the same two LiveData.
 * Observed changes reach executeBindings through onFieldChange, which maps each observer slot to
 * one dirty bit. The text watchers and error settings are attached only on a full invalidation,
 * which the constructor triggers, while the listeners look up the current view model each time
 * they fire.
 */
package app.binding4;

import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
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

import app.profile.viewmodel.EditProfileViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.widget.V3EditTextWithDelayedErrorState;

public class SecondPersonBinding2 extends SecondPersonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 9 to 13 hold the name labels and the error and reminder texts found by id; slots 0 to
     * 8 are the tag-mapped views handled in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_2nd_Person_First_Name_label, 9);
        sViewsWithIds.put(R.id.tv_2nd_Person_Last_Name_label, 10);
        sViewsWithIds.put(R.id.tv_2nd_Person_First_Name_error_message, 11);
        sViewsWithIds.put(R.id.tv_2nd_Person_Last_Name_error_message, 12);
        sViewsWithIds.put(R.id.tv_2nd_Person_Last_Name_remind, 13);
    }

    // views
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final TextView nameLabel;
    @NonNull
    private final TextView labelText;
    @NonNull
    private final LinearLayout firstSectionLayout;
    @NonNull
    private final LinearLayout secondSectionLayout;
    // listeners
    private InverseBindingListener firstNameCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.firstNameAlt1.getValue()
            String firstEdited = TextViewBindingAdapter.getTextString(firstNameField);
            // viewModel
            EditProfileViewModel myViewModel = viewModel;
            if (myViewModel != null) {
                // viewModel.firstNameAlt1
                MutableLiveData<String> myViewModelFirstNameAlt1 = myViewModel.firstNameAlt1;
                if (myViewModelFirstNameAlt1 != null) {
                    myViewModelFirstNameAlt1.setValue(firstEdited);
                }
            }
        }
    };
    /**
     * Does the same for lastNameField, writing into lastNameAlt1.
     */
    private InverseBindingListener lastNameCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.lastNameAlt1.getValue()
            String myTextLastNameFieldGetValue = TextViewBindingAdapter.getTextString(lastNameField);
            // viewModel
            EditProfileViewModel viewModel1 = viewModel;
            if (viewModel1 != null) {
                // viewModel.lastNameAlt1
                MutableLiveData<String> viewModelLastNameAlt1from1 = viewModel1.lastNameAlt1;
                if (viewModelLastNameAlt1from1 != null) {
                    viewModelLastNameAlt1from1.setValue(myTextLastNameFieldGetValue);
                }
            }
        }
    };
    /**
     * contactField writes into the same firstNameAlt1 as firstNameField, so an edit in either
     * field is echoed into the other on the next rebind.
     */
    private InverseBindingListener contactCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.firstNameAlt1.getValue()
            String myTextContactFieldGetValue = TextViewBindingAdapter.getTextString(contactField);
            // viewModel
            EditProfileViewModel viewModel1 = viewModel;
            if (viewModel1 != null) {
                // viewModel.firstNameAlt1
                MutableLiveData<String> viewModelFirstNameAlt1from1 = viewModel1.firstNameAlt1;
                if (viewModelFirstNameAlt1from1 != null) {
                    viewModelFirstNameAlt1from1.setValue(myTextContactFieldGetValue);
                }
            }
        }
    };
    /**
     * errorField shares lastNameAlt1 with lastNameField in the same way.
     */
    private InverseBindingListener errorCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.lastNameAlt1.getValue()
            String myTextErrorFieldGetValue = TextViewBindingAdapter.getTextString(errorField);
            // viewModel
            EditProfileViewModel viewModel1 = viewModel;
            if (viewModel1 != null) {
                // viewModel.lastNameAlt1
                MutableLiveData<String> viewModelLastNameAlt1from1 = viewModel1.lastNameAlt1;
                if (viewModelLastNameAlt1from1 != null) {
                    viewModelLastNameAlt1from1.setValue(myTextErrorFieldGetValue);
                }
            }
        }
    };
    /**
     * Bit 0x1 marks lastNameValid, 0x2 altName1Empty, 0x4 firstNameValid, 0x8 firstNameAlt1, 0x10
     * lastNameAlt1, 0x20 a new view model and 0x40 a full invalidation. Starting at -1 keeps the
     * binding pending until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public SecondPersonBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    /**
     * A local field count of 5 reserves observer slots 0 to 4; slot 1 holds an ObservableBoolean
     * and the others hold LiveData.
     */
    private SecondPersonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
                , (V3EditTextWithDelayedErrorState) bindings[7]
                , (V3EditTextWithDelayedErrorState) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[11]
                , (TextView) bindings[9]
                , (TextView) bindings[5]
                , (TextView) bindings[12]
                , (TextView) bindings[10]
                , (TextView) bindings[13]
        );
        // Clears the binding tags left on the mapped views; setRootTag then ties the root view to
        // this binding.
        this.firstNameField.setTag(null);
        this.lastNameField.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.nameLabel = (TextView) bindings[1];
        this.nameLabel.setTag(null);
        this.labelText = (TextView) bindings[2];
        this.labelText.setTag(null);
        this.firstSectionLayout = (LinearLayout) bindings[3];
        this.firstSectionLayout.setTag(null);
        this.secondSectionLayout = (LinearLayout) bindings[6];
        this.secondSectionLayout.setTag(null);
        this.contactField.setTag(null);
        this.errorField.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Assigning 0x40 discards other pending bits, which loses nothing because every mask
            // in executeBindings contains 0x40, so a full pass recomputes all values and also
            // re-attaches the text watchers.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the registrations in executeBindings: 0 is lastNameValid, 1
        // altName1Empty, 2 firstNameValid, 3 firstNameAlt1 and 4 lastNameAlt1. Go by the slot, not
        // the handler name.
        switch (localFieldId) {
            case 0:
                return onErrorChanged((LiveData<Pair<Boolean, String>>) object, fieldId);
            case 1:
                return onEnabledChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onValidationChanged((LiveData<Pair<Boolean, String>>) object, fieldId);
            case 3:
                return onStringChanged((MutableLiveData<String>) object, fieldId);
            case 4:
                return onTextChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onEnabledChanged(ObservableBoolean viewModelAltName1Empty, int fieldId) {
        // For the ObservableBoolean, field id 0 is the whole-object change sent when its value is
        // set; other property ids are ignored.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Fires for firstNameAlt1, including after an inverse listener calls setValue, which is how an
     * edit in one field reaches its twin.
     */
    private boolean onStringChanged(MutableLiveData<String> viewModelFirstNameAlt1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onValidationChanged(LiveData<Pair<Boolean, String>> viewModelFirstNameValid, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Fires for lastNameAlt1, the same path that carries edits between lastNameField and
     * errorField.
     */
    private boolean onTextChanged(MutableLiveData<String> viewModelLastNameAlt1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onErrorChanged(LiveData<Pair<Boolean, String>> viewModelLastNameValid, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable EditProfileViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditProfileViewModel myViewModel = this.viewModel;
        boolean myViewModelAltName1EmptyGet = false;
        String myViewModelFirstNameAlt1Value = null;
        // viewModel.lastNameValid
        LiveData<Pair<Boolean, String>> myLiveDataLastNameValid = null;
        int viewModelAltName1EmptyViewVISIBLEViewGONE = 0;
        int viewModelAltName1EmptyViewGONEViewVISIBLE = 0;
        // viewModel.altName1Empty
        ObservableBoolean myViewModelAltName1Empty = null;
        // viewModel.firstNameValid
        Pair<Boolean, String> myViewModelFirstNameValidGetValue = null;
        // viewModel.firstNameValid
        LiveData<Pair<Boolean, String>> myViewModelFirstNameValid = null;
        String myViewModelLastNameAlt1GetValue = null;
        // viewModel.lastNameValid
        Pair<Boolean, String> myViewModelLastNameValidGetValue = null;
        // viewModel.firstNameAlt1
        MutableLiveData<String> myViewModelFirstNameAlt1 = null;
        String nameLabelText = null;
        // viewModel.lastNameAlt1
        MutableLiveData<String> myViewModelLastNameAlt1 = null;

        // When no bit in 0x7f is set, the locals keep their defaults and no view below is touched.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 is the lastNameValid bit plus the view-model and invalidate bits. Registering a
            // null LiveData drops the observer on a previous view model's source.
            if ((dirtyFlags & 0x61L) != 0) {

                if (myViewModel != null) {
                    myLiveDataLastNameValid = myViewModel.lastNameValid;
                }
                updateLiveDataRegistration(0, myLiveDataLastNameValid);

                if (myLiveDataLastNameValid != null) {
                    myViewModelLastNameValidGetValue = myLiveDataLastNameValid.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (myViewModel != null) {
                    myViewModelAltName1Empty = myViewModel.altName1Empty;
                }
                // Uses updateRegistration rather than updateLiveDataRegistration because
                // altName1Empty is an ObservableBoolean observed through property callbacks.
                updateRegistration(1, myViewModelAltName1Empty);

                if (myViewModelAltName1Empty != null) {
                    myViewModelAltName1EmptyGet = myViewModelAltName1Empty.get();
                }

                if ((dirtyFlags & 0x62L) != 0) {
                    if (myViewModelAltName1EmptyGet) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    }
                }

                // Example: altName1Empty true gives GONE for the first section and VISIBLE for
                // labelText and the second section; false reverses both. A missing view model or
                // flag counts as false.
                viewModelAltName1EmptyViewGONEViewVISIBLE = (myViewModelAltName1EmptyGet) ? (View.GONE) : (View.VISIBLE);
                viewModelAltName1EmptyViewVISIBLEViewGONE = (myViewModelAltName1EmptyGet) ? (View.VISIBLE) : (View.GONE);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (myViewModel != null) {
                    myViewModelFirstNameValid = myViewModel.firstNameValid;
                }
                updateLiveDataRegistration(2, myViewModelFirstNameValid);

                if (myViewModelFirstNameValid != null) {
                    myViewModelFirstNameValidGetValue = myViewModelFirstNameValid.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                if (myViewModel != null) {
                    myViewModelLastNameAlt1 = myViewModel.lastNameAlt1;
                }
                updateLiveDataRegistration(4, myViewModelLastNameAlt1);

                if (myViewModelLastNameAlt1 != null) {
                    myViewModelLastNameAlt1GetValue = myViewModelLastNameAlt1.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (myViewModel != null) {
                    myViewModelFirstNameAlt1 = myViewModel.firstNameAlt1;
                }
                updateLiveDataRegistration(3, myViewModelFirstNameAlt1);

                if (myViewModelFirstNameAlt1 != null) {
                    myViewModelFirstNameAlt1Value = myViewModelFirstNameAlt1.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                // Picks pro_name_2_title when the flag is true and v3_pro_name_2_title_non_edit
                // otherwise, resolved through nameLabel's resources at bind time.
                nameLabelText = (this.nameLabel.getResources().getString(myViewModelAltName1EmptyGet ? R.string.pro_name_2_title : R.string.v3_pro_name_2_title_non_edit));
            }
        }
        // Both fields receive the same value. TextViewBindingAdapter.setText skips a view whose
        // text is unchanged, so the edit, setValue and rebind round trip does not reset the field
        // being typed in.
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.firstNameField, myViewModelFirstNameAlt1Value);
            TextViewBindingAdapter.setText(this.contactField, myViewModelFirstNameAlt1Value);
        }
        // Runs only on a full invalidation. It keeps the two main fields' errors visible, links
        // each one to its error-message view by id, and attaches the four inverse listeners; the
        // three null arguments leave the before, on and after text-change callbacks unset.
        if ((dirtyFlags & 0x40L) != 0) {
            V3EditTextWithDelayedErrorState.setKeepErrorVisible(this.firstNameField, true);
            V3EditTextWithDelayedErrorState.setErrorViewId(this.firstNameField, R.id.tv_2nd_Person_First_Name_error_message);
            TextViewBindingAdapter.setTextWatcher(this.firstNameField, null, null, null, firstNameCallback);
            V3EditTextWithDelayedErrorState.setKeepErrorVisible(this.lastNameField, true);
            V3EditTextWithDelayedErrorState.setErrorViewId(this.lastNameField, R.id.tv_2nd_Person_Last_Name_error_message);
            TextViewBindingAdapter.setTextWatcher(this.lastNameField, null, null, null, lastNameCallback);
            TextViewBindingAdapter.setTextWatcher(this.contactField, null, null, null, contactCallback);
            TextViewBindingAdapter.setTextWatcher(this.errorField, null, null, null, errorCallback);
        }
        // A null Pair reaches setValidationMessage when the view model or firstNameValid is
        // missing.
        if ((dirtyFlags & 0x64L) != 0) {
            this.firstNameField.setValidationMessage(myViewModelFirstNameValidGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.lastNameField, myViewModelLastNameAlt1GetValue);
            TextViewBindingAdapter.setText(this.errorField, myViewModelLastNameAlt1GetValue);
        }
        // Re-applied on a lastNameValid change, a view-model swap or a full invalidation;
        // otherwise the last message stays.
        if ((dirtyFlags & 0x61L) != 0) {
            this.lastNameField.setValidationMessage(myViewModelLastNameValidGetValue);
        }
        // Applies the label text and the three visibilities computed together from altName1Empty,
        // so they always change as one set.
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.nameLabel, nameLabelText);
            this.labelText.setVisibility(viewModelAltName1EmptyViewVISIBLEViewGONE);
            this.firstSectionLayout.setVisibility(viewModelAltName1EmptyViewGONEViewVISIBLE);
            this.secondSectionLayout.setVisibility(viewModelAltName1EmptyViewVISIBLEViewGONE);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 220 is the only variable id this binding accepts; any other id returns false and leaves
        // the view model untouched.
        if (220 == variableId) {
            setViewModel((EditProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


}
