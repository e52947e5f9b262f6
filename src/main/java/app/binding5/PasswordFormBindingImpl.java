/*
 * Keeps a change-password screen and a ChangePasswordViewModel in step. Eight view-model fields
 * are observed through slots 0 to 7. Their callbacks and setViewModel each set a bit in
 * mDirtyFlags under a lock and request a rebind. executeBindings takes and clears the bits,
 * re-reads and re-registers only the matching fields, and writes the results into the views: the
 * footer button state, field texts, validation messages, rule texts and three visibilities.
 * Inverse listeners, attached on full passes, write typed password and confirm text back into the
 * view model.
 */
package app.binding5;

import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.BR;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.common.widget.EditTextWithDelayedErrorState;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import adapters.TextBindingAdapter;
import app.binding.checkbox.DrawableUtils;
import app.form.validation.MultiCheckLiveData;
import app.viewmodel2.ChangePasswordViewModel;

/**
 * Binding impl for password form, two-way binds EditTexts to ChangePasswordViewModel.
 */
public class PasswordFormBindingImpl extends PasswordFormBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views found by id fill slots 9 to 14. Slots 0 to 8 hold the root frame, rule texts,
        // fields, containers and footer button, fifteen slots in all.
        sViewsWithIds.put(R.id.appBar1, 9 );
        sViewsWithIds.put(R.id.tv_title, 10 );
        sViewsWithIds.put(R.id.til_Password, 11 );
        sViewsWithIds.put(R.id.tv_pw_strength, 12 );
        sViewsWithIds.put(R.id.til_Confirm_Password, 13 );
        sViewsWithIds.put(R.id.appBar2, 14 );
    }

    // views
    @NonNull
    private final FrameLayout rootFrame2;
    /**
     * caseRuleText receives passwordStrengthValid, and lengthRuleText below receives
     * passwordLengthValid, both through DrawableUtils.setValidState.
     */
    @NonNull
    private final TextView caseRuleText;
    @NonNull
    private final TextView lengthRuleText;
    // Inverse Binding Event Handlers
    private InverseBindingListener confirmFieldandroidTextAttrChanged = new InverseBindingListener() {
        // Copies confirmField's text into viewModel.confirmPassword with setValue, so it must run
        // on the main thread. With no view model or no LiveData, the typed text is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.confirmPassword
            String callbackArg_0 = TextBindingAdapter.getText(confirmField);
            // localize variables for thread safety
            // viewModel.confirmPassword != null
            boolean viewModelConfirmPasswordJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.confirmPassword
            MutableLiveData<String> viewModelConfirmPassword = null;
            // viewModel
            ChangePasswordViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelConfirmPassword = viewModel.confirmPassword;

                viewModelConfirmPasswordJavaLangObjectNull = (viewModelConfirmPassword) != (null);
                if (viewModelConfirmPasswordJavaLangObjectNull) {




                    viewModelConfirmPassword.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener passwordFieldandroidTextAttrChanged = new InverseBindingListener() {
        // Does the same as the confirm listener, for passwordField and viewModel.password.
        @Override
        public void onChange() {
            // Inverse of viewModel.password
            String callbackArg_0 = TextBindingAdapter.getText(passwordField);
            // localize variables for thread safety
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password
            MutableLiveData<String> viewModelPassword = null;
            // viewModel
            ChangePasswordViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassword = viewModel.password;

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    viewModelPassword.setValue(callbackArg_0);
                }
            }
        }
    };
    // runtime
    private long mDirtyFlags = -1L;

    public PasswordFormBindingImpl(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        // mapBindings returns all fifteen views by slot from one walk of the inflated tree.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 15, sIncludes, sViewsWithIds));
    }

    private PasswordFormBindingImpl(DataBindingComponent _bindingComponent, View _root,
            Object[] _bindings) {
        // Reserves eight observable slots, 0 to 7, one for each view-model field watched in
        // executeBindings.
        super(_bindingComponent, _root, 8
            , (LSAppBar) _bindings[9]
            , (LSAppBar) _bindings[14]
            , (LSFooterActionButton) _bindings[7]
            , (LinearLayout) _bindings[3]
            , (LinearLayout) _bindings[1]
            , (FrameLayout) _bindings[8]
            , (EditTextWithDelayedErrorState) _bindings[6]
            , (EditTextWithDelayedErrorState) _bindings[2]
            , (TextInputLayout) _bindings[13]
            , (TextInputLayout) _bindings[11]
            , (TextView) _bindings[12]
            , (TextView) _bindings[10]
            );
        this.footerButton.setTag(null);
        this.emptyStateLayout.setTag(null);
        // rootFrame2 and the two rule texts are held only here, because the base class has no
        // fields for them.
        this.rootFrame2 = (FrameLayout) _bindings[0];
        this.rootFrame2.setTag(null);
        this.caseRuleText = (TextView) _bindings[5];
        this.caseRuleText.setTag(null);
        this.lengthRuleText = (TextView) _bindings[4];
        this.lengthRuleText.setTag(null);
        this.strengthContainer.setTag(null);
        this.rootFrame.setTag(null);
        this.passwordField.setTag(null);
        this.confirmField.setTag(null);
        setRootTag(_root);
        // Schedules the first full pass. With no view model yet, that pass sets null texts,
        // disables the footer button, hides the empty-state layout, shows strengthContainer and
        // hides rootFrame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is in every mask below, so assigning it alone drops other pending bits yet
                // still re-runs every block. Only this bit attaches the input filters and text
                // watchers.
                mDirtyFlags = 0x200L;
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
        // 205 is the only variable id accepted. Other ids return false, and a value that is not a
        // ChangePasswordViewModel fails the cast with ClassCastException.
        if (205 == variableId) {
            setViewModel((ChangePasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ChangePasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is in every field mask from 0x301 to 0x380, so a new view model re-reads
            // all eight fields and moves every observer to the new instances.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers are those passed to the registration calls in executeBindings, each mapped
        // to one bit from 0x1 to 0x80. Slot 1 is registered with viewModel.confirmPassword and
        // slot 7 with viewModel.password. So bit 0x2 drives the confirm-password block and bit
        // 0x80 drives the password block, whatever the handler names suggest.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFormValidator((FormValidator) object, fieldId);
            case 1 :
                return onChangeViewModelPassword((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelSuccess((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelPasswordStrengthValid((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelPasswordValidity((MultiCheckLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelPasswordLengthValid((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelConfirmPasswordValid((LiveData<?>) object, fieldId);
            case 7 :
                return onChangeViewModelConfirmPassword((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFormValidator(FormValidator ViewModelFormValidator, int fieldId) {
        // Only a whole-object notification (BR._all) counts; any other field id leaves the flags
        // alone and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 re-runs the 0x302 block, which reads confirmPassword.
     */
    private boolean onChangeViewModelPassword(MutableLiveData<String> ViewModelPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSuccess(ObservableBoolean ViewModelSuccess, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordStrengthValid(LiveData<Boolean> ViewModelPasswordStrengthValid, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordValidity(MultiCheckLiveData ViewModelPasswordValidity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordLengthValid(LiveData<Boolean> ViewModelPasswordLengthValid, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfirmPasswordValid(LiveData<?> ViewModelConfirmPasswordValid, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 re-runs the 0x380 block, which reads password.
     */
    private boolean onChangeViewModelConfirmPassword(MutableLiveData<String> ViewModelConfirmPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock, so bits set by callbacks during this pass survive for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at null, false or 0, which is what the views receive when a block
        // runs but the view model or a field is missing.
        FormValidator viewModelFormValidator = null;
        MutableLiveData<String> viewModelConfirmPassword = null;
        LiveData<Boolean> viewModelPasswordLengthValid = null;
        LiveData<?> viewModelConfirmPasswordValid = null;
        String viewModelConfirmPasswordGetValue = null;
        Boolean viewModelPasswordStrengthValidGetValue = null;
        ObservableBoolean viewModelSuccess = null;
        boolean viewModelFormValidatorGetValue = false;
        int viewModelSuccessViewGONEViewVISIBLE = 0;
        Pair viewModelPasswordValidityGetValue = null;
        LiveData<Boolean> viewModelPasswordStrengthValid = null;
        MutableLiveData<String> viewModelPassword = null;
        String viewModelPasswordGetValue = null;
        Pair viewModelConfirmPasswordValidGetValue = null;
        MultiCheckLiveData viewModelPasswordValidity = null;
        Boolean viewModelPasswordLengthValidGetValue = null;
        // The view model is read once into a local, so every block in this pass works on the same
        // instance.
        ChangePasswordViewModel viewModel = mViewModel;
        int viewModelSuccessViewVISIBLEViewGONE = 0;
        int viewModelConfirmPasswordGetValueEmptyViewGONEViewVISIBLE = 0;
        boolean viewModelConfirmPasswordGetValueEmpty = false;
        boolean viewModelSuccessGet = false;
        boolean safeUnboxViewModelSuccessGet = false;

        // 0x3ff covers the eight field bits plus 0x100 and 0x200. Example: if only
        // passwordLengthValid emitted, dirtyFlags is 0x20, so only the 0x320 block runs and only
        // lengthRuleText is updated.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each block's mask is its own field bit plus 0x100 (view model replaced) and 0x200
            // (full invalidation).
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.formValidator
                        viewModelFormValidator = viewModel.formValidator;
                    }
                    // Moves slot 0 to the current formValidator LiveData, or clears it when that
                    // is null. A missing validator or a null value unboxes to false.
                    updateLiveDataRegistration(0, viewModelFormValidator);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.formValidator.getValue())
                    viewModelFormValidatorGetValue = ViewDataBinding.safeUnbox(viewModelFormValidator != null ? viewModelFormValidator.getValue() : null);
            }
            // One read of confirmPassword feeds both confirmField's text and the empty-state
            // visibility, and slot 1's observer moves to that LiveData.
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.confirmPassword
                        viewModelConfirmPassword = viewModel.confirmPassword;
                    }
                    updateLiveDataRegistration(1, viewModelConfirmPassword);


                    if (viewModelConfirmPassword != null) {
                        // read viewModel.confirmPassword.getValue()
                        viewModelConfirmPasswordGetValue = viewModelConfirmPassword.getValue();
                    }


                    // A null confirm value counts as length 0. Example: null or "" gives GONE for
                    // emptyStateLayout, while "a" gives VISIBLE.
                    viewModelConfirmPasswordGetValueEmpty = (viewModelConfirmPasswordGetValue != null ? viewModelConfirmPasswordGetValue.length() : 0) == 0;
                if((dirtyFlags & 0x302L) != 0) {
                    if(viewModelConfirmPasswordGetValueEmpty) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read (viewModel.confirmPassword.getValue() == null || viewModel.confirmPassword.getValue().isEmpty()) ? View.GONE : View.VISIBLE
                    viewModelConfirmPasswordGetValueEmptyViewGONEViewVISIBLE = viewModelConfirmPasswordGetValueEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.success
                        viewModelSuccess = viewModel.success;
                    }
                    // Uses updateRegistration rather than the LiveData variant because success is
                    // an ObservableBoolean, and its property callbacks reach onFieldChange through
                    // slot 2.
                    updateRegistration(2, viewModelSuccess);


                    if (viewModelSuccess != null) {
                        // read viewModel.success.get()
                        viewModelSuccessGet = viewModelSuccess.get();
                    }
                if((dirtyFlags & 0x304L) != 0) {
                    if(viewModelSuccessGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // Unboxing the primitive just read yields the same value, so the two
                    // visibilities are opposites. Success true shows rootFrame and hides
                    // strengthContainer, while false or a missing success field does the reverse.
                    safeUnboxViewModelSuccessGet = ViewDataBinding.safeUnbox(Boolean.valueOf(viewModelSuccessGet));
                    // read viewModel.success.get() ? View.VISIBLE : View.GONE
                    viewModelSuccessViewVISIBLEViewGONE = viewModelSuccessGet ? View.VISIBLE : View.GONE;
                if((dirtyFlags & 0x304L) != 0) {
                    if(safeUnboxViewModelSuccessGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.success.get() ? View.GONE : View.VISIBLE
                    viewModelSuccessViewGONEViewVISIBLE = safeUnboxViewModelSuccessGet ? View.GONE : View.VISIBLE;
            }
            // Reads passwordStrengthValid as a nullable Boolean for caseRuleText, re-registering
            // slot 3.
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordStrengthValid
                        viewModelPasswordStrengthValid = viewModel.passwordStrengthValid;
                    }
                    updateLiveDataRegistration(3, viewModelPasswordStrengthValid);


                    if (viewModelPasswordStrengthValid != null) {
                        // read viewModel.passwordStrengthValid.getValue()
                        viewModelPasswordStrengthValidGetValue = viewModelPasswordStrengthValid.getValue();
                    }
            }
            // The Pair is cast from whatever the MultiCheckLiveData holds and reaches
            // passwordField.setValidationMessage unchanged.
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordValidity
                        viewModelPasswordValidity = viewModel.passwordValidity;
                    }
                    updateLiveDataRegistration(4, viewModelPasswordValidity);


                    if (viewModelPasswordValidity != null) {
                        // read viewModel.passwordValidity.getValue()
                        viewModelPasswordValidityGetValue = (Pair) viewModelPasswordValidity.getValue();
                    }
            }
            // Reads passwordLengthValid as a nullable Boolean for lengthRuleText, re-registering
            // slot 5.
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordLengthValid
                        viewModelPasswordLengthValid = viewModel.passwordLengthValid;
                    }
                    updateLiveDataRegistration(5, viewModelPasswordLengthValid);


                    if (viewModelPasswordLengthValid != null) {
                        // read viewModel.passwordLengthValid.getValue()
                        viewModelPasswordLengthValidGetValue = viewModelPasswordLengthValid.getValue();
                    }
            }
            // Reads the confirmPasswordValid Pair for confirmField's validation message,
            // re-registering slot 6.
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.confirmPasswordValid
                        viewModelConfirmPasswordValid = viewModel.confirmPasswordValid;
                    }
                    updateLiveDataRegistration(6, viewModelConfirmPasswordValid);


                    if (viewModelConfirmPasswordValid != null) {
                        // read viewModel.confirmPasswordValid.getValue()
                        viewModelConfirmPasswordValidGetValue = (Pair) viewModelConfirmPasswordValid.getValue();
                    }
            }
            // Reads password for passwordField's text, re-registering slot 7.
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.password;
                    }
                    updateLiveDataRegistration(7, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password.getValue()
                        viewModelPasswordGetValue = viewModelPassword.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // The footer button is enabled only when formValidator holds true.
            this.footerButton.setFooterButtonEnabled(viewModelFormValidatorGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // Both emptyStateLayout and confirmField are driven by the single confirm-password
            // value read under 0x302.
            this.emptyStateLayout.setVisibility(viewModelConfirmPasswordGetValueEmptyViewGONEViewVISIBLE);
            TextBindingAdapter.setText(this.confirmField, viewModelConfirmPasswordGetValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // The Boolean goes to DrawableUtils unchanged, so it is null when the LiveData or its
            // value is missing.
            DrawableUtils.setValidState(this.lengthRuleText, viewModelPasswordLengthValidGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            DrawableUtils.setValidState(this.caseRuleText, viewModelPasswordStrengthValidGetValue);
        }
        // strengthContainer and rootFrame always get opposite visibilities from the same success
        // value.
        if ((dirtyFlags & 0x304L) != 0) {

            this.strengthContainer.setVisibility(viewModelSuccessViewGONEViewVISIBLE);
            this.rootFrame.setVisibility(viewModelSuccessViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // Typing in passwordField writes back through passwordFieldandroidTextAttrChanged, and
            // the resulting 0x80 change brings the text here again.
            TextBindingAdapter.setText(this.passwordField, viewModelPasswordGetValue);
        }
        // On a full pass this block runs after both setText calls above, so the filters and
        // watchers are attached to fields that already hold the view-model text.
        if ((dirtyFlags & 0x200L) != 0) {

            EditTextWithDelayedErrorState.applyInputFilters(this.passwordField, true);
            TextBindingAdapter.setTextWatcher(this.passwordField, null, null, null, passwordFieldandroidTextAttrChanged);
            EditTextWithDelayedErrorState.applyInputFilters(this.confirmField, true);
            TextBindingAdapter.setTextWatcher(this.confirmField, null, null, null, confirmFieldandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // Both validation messages receive nullable Pairs: null whenever the view model, the
            // LiveData or its value is absent.
            this.confirmField.setValidationMessage(viewModelConfirmPasswordValidGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            this.passwordField.setValidationMessage(viewModelPasswordValidityGetValue);
        }
    }
}
