/*
 * Keeps an email form and an EmailViewModel in step in both directions. setViewModel and the
 * change callbacks set bits in mDirtyFlags under a lock and request a rebind. executeBindings
 * later takes and clears those bits, re-reads and re-registers only the fields whose bits are set,
 * and pushes their values into the views. On a full pass it also attaches a text watcher whose
 * inverse listener writes typed text into viewModel.email. Slot 0 tracks email, slot 1
 * formValidator and slot 2 emailValid.
 */
package app.binding5;

import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.BR;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.common.widget.EditTextWithDelayedErrorState;

import adapters.TextBindingAdapter;
import app.viewmodel2.EmailViewModel;

/**
 * Binding impl for email form, two-way binds EmailField to EmailViewModel.
 */
public class EmailFormBindingImpl extends EmailFormBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views found by id take slots 3 to 5, and slots 0 to 2 hold the container, the email
        // field and the submit button, six slots in all.
        sViewsWithIds.put(R.id.ivBack, 3 );
        sViewsWithIds.put(R.id.ivTitle, 4 );
        sViewsWithIds.put(R.id.tilEmail, 5 );
    }

    // Inverse Binding Event Handlers
    private InverseBindingListener emailFieldandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the field's text into viewModel.email with setValue, which LiveData only allows
        // on the main thread. When the view model or its email LiveData is null, the typed text is
        // dropped. If slot 0's observer is active, the change returns as dirty bit 0x1.
        @Override
        public void onChange() {
            // Inverse of viewModel.email
            String callbackArg_0 = TextBindingAdapter.getText(emailField);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.email != null
            boolean viewModelEmailJavaLangObjectNull = false;
            // viewModel.email
            MutableLiveData<String> viewModelEmail = null;
            // viewModel
            EmailViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmail = viewModel.email;

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {




                    viewModelEmail.setValue(callbackArg_0);
                }
            }
        }
    };
    // runtime
    private long mDirtyFlags = -1L;

    public EmailFormBindingImpl(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        // mapBindings walks the inflated tree once and returns the six views by slot, and the
        // private constructor casts them into the base fields.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds));
    }

    private EmailFormBindingImpl(DataBindingComponent _bindingComponent, View _root,
            Object[] _bindings) {
        super(_bindingComponent, _root, 3
            , (Button) _bindings[2]
            , (EditTextWithDelayedErrorState) _bindings[1]
            , (ImageView) _bindings[3]
            , (TextView) _bindings[4]
            , (LinearLayout) _bindings[0]
            , (TextInputLayout) _bindings[5]
            );
        this.submitButton.setTag(null);
        this.emailField.setTag(null);
        this.formContainer.setTag(null);
        setRootTag(_root);
        // Schedules the first full pass. With no view model set by then, that pass sets null text,
        // disables the submit button, clears the validation message and still attaches the
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is in every mask in executeBindings, so assigning it alone re-runs
                // every block. It is also the only bit that attaches the filters and the watcher.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 205 is the only variable id this layout accepts. Other ids return false, and a value of
        // the wrong type fails the cast with ClassCastException.
        if (205 == variableId) {
            setViewModel((EmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable EmailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in masks 0x19, 0x1a and 0x1c, so a new view model re-reads all three
            // fields and moves their observers to the new instances.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps slot 0 to bit 0x1, slot 1 to 0x2 and slot 2 to 0x4. Returning true tells the base
        // class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmail((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelFormValidator((FormValidator) object, fieldId);
            case 2 :
                return onChangeViewModelEmailValid((LiveData<?>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmail(MutableLiveData<String> ViewModelEmail, int fieldId) {
        // Only whole-object notifications (BR._all) mark the field dirty; any other field id
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFormValidator(FormValidator ViewModelFormValidator, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailValid(LiveData<?> ViewModelEmailValid, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so bits set by callbacks during this
            // pass stay for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<String> viewModelEmail = null;
        FormValidator viewModelFormValidator = null;
        LiveData<?> viewModelEmailValid = null;
        String viewModelEmailGetValue = null;
        Boolean viewModelFormValidatorGetValue = null;
        Pair viewModelEmailValidGetValue = null;
        boolean androidx_databinding_ViewDataBinding_safeUnboxViewModelFormValidatorGetValue = false;
        EmailViewModel viewModel = mViewModel;

        // Example: if only emailValid changed, dirtyFlags is 0x4. The results of 0x4 & 0x19 and
        // 0x4 & 0x1a are zero, so only the 0x1c block runs and the text and button are left
        // untouched.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.email;
                    }
                    // Moves slot 0's observer to the current email LiveData, or drops it when
                    // there is none, so a replaced view model's LiveData stops reaching this
                    // binding.
                    updateLiveDataRegistration(0, viewModelEmail);


                    if (viewModelEmail != null) {
                        // read viewModel.email.getValue()
                        viewModelEmailGetValue = viewModelEmail.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.formValidator
                        viewModelFormValidator = viewModel.formValidator;
                    }
                    updateLiveDataRegistration(1, viewModelFormValidator);


                    // safeUnbox turns a missing validator or a null value into false, so the
                    // submit button stays disabled until the validator holds true.
                    if (viewModelFormValidator != null) {
                        // read viewModel.formValidator.getValue()
                        viewModelFormValidatorGetValue = viewModelFormValidator.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.formValidator.getValue())
                    androidx_databinding_ViewDataBinding_safeUnboxViewModelFormValidatorGetValue = ViewDataBinding.safeUnbox(viewModelFormValidatorGetValue);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailValid
                        viewModelEmailValid = viewModel.emailValid;
                    }
                    updateLiveDataRegistration(2, viewModelEmailValid);


                    if (viewModelEmailValid != null) {
                        // read viewModel.emailValid.getValue()
                        viewModelEmailValidGetValue = (Pair) viewModelEmailValid.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.submitButton.setEnabled(androidx_databinding_ViewDataBinding_safeUnboxViewModelFormValidatorGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextBindingAdapter.setText(this.emailField, viewModelEmailGetValue);
        }
        // This block runs only on a full invalidation, so the input filters and the watcher are
        // attached per invalidateAll, not per value change.
        if ((dirtyFlags & 0x10L) != 0) {

            EditTextWithDelayedErrorState.applyInputFilters(this.emailField, true);
            TextBindingAdapter.setTextWatcher(this.emailField, null, null, null, emailFieldandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The emailValid Pair is passed unchanged, and it is null when the view model, the
            // LiveData or its value is missing.
            this.emailField.setValidationMessage(viewModelEmailValidGetValue);
        }
    }
}
