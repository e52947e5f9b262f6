/*
 * Binds a two-field password form layout to a ResetPasswordViewModel through Android data binding.
 * Six view-model LiveData values are observed in slots 0 to 5. Each change ORs one bit into
 * mDirtyFlags. executeBindings then snapshots those bits, re-reads only the LiveData whose masks
 * match, and pushes the values into the edit fields, status icons and footer button. Two inverse
 * listeners send typed text back into the view model's MutableLiveData. setViewModel and
 * invalidateAll set their own bits and request a rebind, so the view model can be attached after
 * construction.
 */
package app.binding.form;

import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import binding.TextBindingAdapter;
import app.binding.checkbox.DrawableUtils;
import app.viewmodel2.ResetPasswordViewModel;

import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.v3.widget.V3EditTextWithDelayedErrorState;

public class ChangePasswordBinding extends ConfirmPasswordFormBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views without binding tags to slots 6 to 13 of the bindings array. Slots 0
     * to 5 hold the tagged root and tagged views.
     */
    private static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        sViewIdMap.put(R.id.rootLayout1, 6);
        sViewIdMap.put(R.id.appBar1, 7);
        sViewIdMap.put(R.id.tv_title, 8);
        sViewIdMap.put(R.id.til_Password, 9);
        sViewIdMap.put(R.id.ll_Password_Rule, 10);
        sViewIdMap.put(R.id.tv_pw_strength, 11);
        sViewIdMap.put(R.id.til_Confirm_Password, 12);
        sViewIdMap.put(R.id.tv_confirm_password_not_same, 13);
    }

    /**
     * Holds bindings[0]; it is kept here so its binding tag can be cleared in the constructor.
     */
    private final FrameLayout rootFrame;
    // Inverse Binding Event Handlers
    private InverseBindingListener confirmListener = new InverseBindingListener() {
        @Override
        public void onChange() {

            // passwordField is two-way bound to confirmPassword, matching the setText at the
            // confirmPassword step in executeBindings. A null view model or null LiveData makes
            // the write a no-op, which happens before setViewModel is called.
            String value = TextBindingAdapter.getTextString(passwordField);
            ResetPasswordViewModel currentViewModel = viewModel;
            if (currentViewModel != null) {
                MutableLiveData<String> confirmPasswordData = currentViewModel.confirmPassword;
                if (confirmPasswordData != null) {
                    confirmPasswordData.setValue(value);
                }
            }

        }
    };
    private InverseBindingListener passwordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // confirmPasswordField is two-way bound to password, matching the setText at the
            // password step in executeBindings; null view model or LiveData means nothing is
            // written.
            String value = TextBindingAdapter.getTextString(confirmPasswordField);
            ResetPasswordViewModel currentViewModel = viewModel;
            if (currentViewModel != null) {
                MutableLiveData<String> passwordData = currentViewModel.password;
                if (passwordData != null) {
                    passwordData.setValue(value);
                }
            }

        }
    };
    /**
     * Bits 0x1 formValidator, 0x2 password, 0x4 passwordStrengthValid, 0x8 passwordLengthValid,
     * 0x10 confirmPasswordMatch and 0x20 confirmPassword match slots 0 to 5. 0x40 means a new view
     * model and 0x80 a full rebind. The field starts at -1 (all bits set), and the constructor's
     * invalidateAll narrows it to 0x80.
     */
    private long mDirtyFlags = -1;

    public ChangePasswordBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 14 slots: root and tagged views at 0 to 5, id-mapped views at 6 to 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewIdMap));
    }

    /**
     * Slot 0 handler. A LiveData change arrives with field id 0: it sets this slot's bit under the
     * lock and returns true so a rebind is scheduled. Any other id is ignored and returns false.
     */
    private boolean onFormFieldChanged(FormValidator object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, confirmPassword, sets bit 0x20.
     */
    private boolean onConfirmTextChanged(MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, confirmPasswordMatch, sets bit 0x10.
     */
    private boolean onErrorMessageChanged(LiveData<Pair<Integer, String>> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, passwordLengthValid, sets bit 0x8.
     */
    private boolean onHintStateChanged(LiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, passwordStrengthValid, sets bit 0x4.
     */
    private boolean onPasswordStrengthChanged(LiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, password, sets bit 0x2.
     */
    private boolean onPasswordTextChanged(MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the same lock the slot handlers use. A change that
        // lands during this pass sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy means every read in this pass uses one view model, even if setViewModel
        // runs meanwhile.
        ResetPasswordViewModel viewModel = this.viewModel;
        String passwordTextV3EditTextValue = null;
        Pair confirmPasswordMatchLiveDataValue = null;
        String confirmPasswordLiveDataValue = null;
        Boolean passwordStrengthLiveDataValue = null;
        Boolean passwordLengthLiveDataValue = null;
        // Any of the eight low bits means at least one value must be re-read.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc1 is 0x80|0x40|0x1. formValidator is re-read on a full rebind, a new view model,
            // or its own change. Example: after setViewModel the bits are 0x40, and every mask
            // below includes 0x40, so all six values are re-read.
            if ((dirtyFlags & 0xc1L) != 0) {
                LiveData<?> formValidator = null;

                if (viewModel != null) {
                    // read viewModel.formValidator
                    formValidator = viewModel.formValidator;
                }
                // Moves the slot 0 observer to the current LiveData. A null view model leaves the
                // slot unobserved until a later pass.
                updateLiveDataRegistration(0, formValidator);


                //read viewModel.formValidator.getValue
                boolean formValid = ViewDataBinding.safeUnbox(formValidator != null ? (Boolean) formValidator.getValue() : null);
                if ((dirtyFlags & 0xc1L) != 0) {
                    dirtyFlags |= formValid ? 0x200L : 0x100L;

                }
            }
            // 0xce also covers 0x4 and 0x8 because the password text feeds both status-icon calls.
            // Example: bits 0x4 alone still re-read password, so the strength icon gets the
            // current text.
            if ((dirtyFlags & 0xceL) != 0) {
                LiveData<?> passwordLiveData = null;

                if (viewModel != null) {
                    // read viewModel.password
                    passwordLiveData = viewModel.password;
                }
                updateLiveDataRegistration(1, passwordLiveData);


                //read viewModel.password.getValue
                if (passwordLiveData != null) {
                    passwordTextV3EditTextValue = (String) passwordLiveData.getValue();
                }
            }
            // 0xc6 adds 0x2 because the strength icon is also redrawn when the password text
            // changes.
            if ((dirtyFlags & 0xc6L) != 0) {
                LiveData<?> passwordStrengthLiveData = null;

                if (viewModel != null) {
                    // read viewModel.passwordStrengthValid
                    passwordStrengthLiveData = viewModel.passwordStrengthValid;
                }
                updateLiveDataRegistration(2, passwordStrengthLiveData);


                //read viewModel.passwordStrengthValid.getValue
                if (passwordStrengthLiveData != null) {
                    passwordStrengthLiveDataValue = (Boolean) passwordStrengthLiveData.getValue();
                }
            }
            // 0xca adds 0x2 for the same reason, since the length icon also takes the password
            // text.
            if ((dirtyFlags & 0xcaL) != 0) {
                LiveData<?> passwordLengthLiveData = null;

                if (viewModel != null) {
                    // read viewModel.passwordLengthValid
                    passwordLengthLiveData = viewModel.passwordLengthValid;
                }
                updateLiveDataRegistration(3, passwordLengthLiveData);


                //read viewModel.passwordLengthValid.getValue
                if (passwordLengthLiveData != null) {
                    passwordLengthLiveDataValue = (Boolean) passwordLengthLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                LiveData<?> confirmPasswordMatchLiveData = null;

                if (viewModel != null) {
                    // read viewModel.confirmPasswordMatch
                    confirmPasswordMatchLiveData = viewModel.confirmPasswordMatch;
                }
                updateLiveDataRegistration(4, confirmPasswordMatchLiveData);


                //read viewModel.confirmPasswordMatch.getValue
                if (confirmPasswordMatchLiveData != null) {
                    confirmPasswordMatchLiveDataValue = (Pair) confirmPasswordMatchLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                LiveData<?> confirmPasswordLiveData = null;

                if (viewModel != null) {
                    // read viewModel.confirmPassword
                    confirmPasswordLiveData = viewModel.confirmPassword;
                }
                updateLiveDataRegistration(5, confirmPasswordLiveData);


                //read viewModel.confirmPassword.getValue
                if (confirmPasswordLiveData != null) {
                    confirmPasswordLiveDataValue = (String) confirmPasswordLiveData.getValue();
                }
            }
        }
        // The footer button is set visible whenever formValidator was re-read.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.footerButton.setVisibility(View.VISIBLE);
        }
        // A null view model leaves the value null, and that null is passed to the field.
        if ((dirtyFlags & 0xe0L) != 0) {

            TextBindingAdapter.setText(this.passwordField, confirmPasswordLiveDataValue);
        }
        // Only a full rebind (0x80) runs this block. setViewModel sets 0x40, not 0x80, so filters,
        // the error view link and text watchers are installed once rather than re-added per view
        // model.
        if ((dirtyFlags & 0x80L) != 0) {

            V3EditTextWithDelayedErrorState.setNoCjkFilter(this.passwordField, true);
            V3EditTextWithDelayedErrorState.setNoWhitespaceFilter(this.passwordField, true);
            V3EditTextWithDelayedErrorState.setErrorViewId(this.passwordField, R.id.tv_confirm_password_not_same);
            // The watchers fire the inverse listeners, which is how typed text reaches the view
            // model.
            TextBindingAdapter.setTextWatcher(this.passwordField, null, null, null, this.confirmListener);
            V3EditTextWithDelayedErrorState.setNoCjkFilter(this.confirmPasswordField, true);
            V3EditTextWithDelayedErrorState.setNoWhitespaceFilter(this.confirmPasswordField, true);
            TextBindingAdapter.setTextWatcher(this.confirmPasswordField, null, null, null, this.passwordListener);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // Both fields get the same match pair, so they show one shared validation state.
            this.passwordField.setValidationMessage(confirmPasswordMatchLiveDataValue);
            this.confirmPasswordField.setValidationMessage(confirmPasswordMatchLiveDataValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            TextBindingAdapter.setText(this.confirmPasswordField, passwordTextV3EditTextValue);
        }
        // Sets the hint icon from the length flag and the current password text; either may be
        // null before a view model is set.
        if ((dirtyFlags & 0xcaL) != 0) {

            DrawableUtils.setPasswordStatusIcon(this.passwordHintText, passwordLengthLiveDataValue, passwordTextV3EditTextValue);
        }
        // Sets the rule icon from the strength flag and the current password text.
        if ((dirtyFlags & 0xc6L) != 0) {

            DrawableUtils.setPasswordStatusIcon(this.passwordRuleText, passwordStrengthLiveDataValue, passwordTextV3EditTextValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the initial 0x80 before the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing pending bits; 0x80 is in every mask, so
            // everything is re-read and re-applied anyway.
            mDirtyFlags = 0x80L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 205 is accepted; any other id returns false, so the caller knows this
        // binding did not take it.
        if (205 == variableId) {
            setViewModel((ResetPasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ResetPasswordViewModel ResetPasswordViewModel) {
        this.viewModel = ResetPasswordViewModel;
        synchronized (this) {
            // 0x40 makes every read block run on the next pass, re-registering all six slots
            // against the new view model's LiveData.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by observed slot number; an unknown slot returns false and triggers no rebind.
        switch (localFieldId) {
            case 0:
                return onFormFieldChanged((FormValidator) object, fieldId);
            case 1:
                return onPasswordTextChanged((MutableLiveData<String>) object, fieldId);
            case 2:
                return onPasswordStrengthChanged((LiveData<Boolean>) object, fieldId);
            case 3:
                return onHintStateChanged((LiveData<Boolean>) object, fieldId);
            case 4:
                return onErrorMessageChanged((LiveData<Pair<Integer, String>>) object, fieldId);
            case 5:
                return onConfirmTextChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private ChangePasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 6 as the local field count, matching the six LiveData slots used in
        // executeBindings. The remaining arguments must follow the base constructor's parameter
        // order.
        super(bindingComponent, root, 6
                , (LSAppBar) bindings[7]
                , (LSFooterActionButton) bindings[5]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[6]
                , (V3EditTextWithDelayedErrorState) bindings[4]
                , (V3EditTextWithDelayedErrorState) bindings[1]
                , (TextInputLayout) bindings[12]
                , (TextInputLayout) bindings[9]
                , (TextView) bindings[13]
                , (TextView) bindings[11]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[8]
        );
        // Clears the binding tags that mapBindings used to locate these views.
        this.footerButton.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.passwordField.setTag(null);
        this.confirmPasswordField.setTag(null);
        this.passwordHintText.setTag(null);
        this.passwordRuleText.setTag(null);
        setRootTag(root);
        // The first executeBindings then runs with 0x80, reading every value and installing
        // filters and watchers.
        invalidateAll();
    }
}
