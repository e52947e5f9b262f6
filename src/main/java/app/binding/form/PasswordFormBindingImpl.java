/*
 * Two-way binds the form to a ChangePasswordViewModel through seven LiveData slots: 0
 * formValidator, 1 password, 2 passwordStrengthValid, 3 passwordLengthValid, 4
 * confirmPasswordMatch, 5 confirmPassword and 6 passwordNotEmpty. A change in slot n sets bit
 * 1<<n, a new view model sets 0x80 and invalidateAll sets 0x100. executeBindings re-reads only the
 * LiveData whose mask meets the dirty bits. passwordField shows confirmPassword and writes back to
 * it; confirmPasswordField pairs with password the same way.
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

import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.v3.widget.V3EditTextWithDelayedErrorState;

import binding.TextBindingAdapter;
import app.binding.checkbox.DrawableUtils;
import app.viewmodel2.ChangePasswordViewModel;

public class PasswordFormBindingImpl extends PasswordFormBindingBase {

    // include layout
    private static final ViewDataBinding.IncludedLayouts includes = null;


    // views with ids
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Id-mapped views take slots 6–13 of the mapBindings array. Slot 0 is the root, and slots
        // 1–5 hold the bound views confirmPasswordField, passwordHintText, passwordRuleText,
        // passwordField and footerButton, giving 14 slots.
        sViewsWithIds.put(R.id.rootLayout1, 6);
        sViewsWithIds.put(R.id.appBar1, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.til_Password, 9);
        sViewsWithIds.put(R.id.ll_Password_Rule, 10);
        sViewsWithIds.put(R.id.tv_pw_strength, 11);
        sViewsWithIds.put(R.id.til_Confirm_Password, 12);
        sViewsWithIds.put(R.id.tv_confirm_password_not_same, 13);
    }


    // root view
    private final FrameLayout rootLayout1;

    // dirty flags of the bindings
    private long mDirtyFlags = -1L;



    // ----------------------------------------------------------------+
    // |                                                                |
    // |                          Constructor                           |
    // |                                                                |
    // +----------------------------------------------------------------+
    public PasswordFormBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 14, includes, sViewsWithIds));
    }

    private PasswordFormBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Each slot is cast to the type of the base-constructor parameter it lands in. 7 reserves
        // the seven LiveData slots used in executeBindings.
        super(_bindingComponent, _root, 7, (LSAppBar) _bindings[7], (LSFooterActionButton) _bindings[5]
            , (LinearLayout) _bindings[10], (LinearLayout) _bindings[6], (V3EditTextWithDelayedErrorState) _bindings[4]
            , (V3EditTextWithDelayedErrorState) _bindings[1], (TextInputLayout) _bindings[12], (TextInputLayout) _bindings[9]
            , (TextView) _bindings[13], (TextView) _bindings[11], (TextView) _bindings[2]
            , (TextView) _bindings[3], (TextView) _bindings[8]);

        // bound views
        this.footerButton.setTag(null);
        this.rootLayout1 = ((FrameLayout) _bindings[0]);
        this.rootLayout1.setTag(null);
        this.passwordField.setTag(null);
        this.confirmPasswordField.setTag(null);
        this.passwordHintText.setTag(null);
        this.passwordRuleText.setTag(null);


        // set total layout
        this.setRootTag(_root);

        // mark all bindings dirty
        this.invalidateAll();
    }



    // +----------------------------------------------------------------+
    // |                                                                |
    // |                            Execution                           |
    // |                                                                |
    // +----------------------------------------------------------------+
    @Override
    protected void executeBindings() {
        // data value
        long dirtyFlags = 0L;
        // Flags are copied and cleared under the lock the setters use, so any bit set during this
        // pass schedules a new one rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // value
        ChangePasswordViewModel changePasswordViewModelTemp = viewModel;

        // view value
        String passwordValue = null;
        Boolean passwordStrengthValue = null;
        String confirmPasswordValue = null;
        Boolean passwordLengthValue = null;
        Pair confirmPasswordValidationValue = null;
        Pair passwordValidationValue = null;

        // live data
        LiveData formTorbeVia = null;
        LiveData passwordLive = null;
        LiveData passwordLengthTorbeVia = null;
        LiveData confirmPasswordLive = null;
        LiveData confirmPasswordTorbeVia = null;
        LiveData passwordTorbeVia = null;
        LiveData passwordStrengthTorbeVia = null;

        // data set
        if ((dirtyFlags & 0x1ffL) != 0) {
            // 0x181 is invalidate 0x100, view model 0x80 and formValidator 0x1. The slot 0
            // registration runs even for a null LiveData, which unregisters whatever a previous
            // view model left there.
            if ((dirtyFlags & 0x181L) != 0) {
                if (changePasswordViewModelTemp != null) {
                    formTorbeVia = changePasswordViewModelTemp.formValidator;
                }

                updateLiveDataRegistration(0, formTorbeVia);
                // safeUnbox turns a null Boolean, or a missing LiveData, into false. False ORs
                // 0x200 into the local copy of the flags, and true ORs 0x400.
                boolean formValid = safeUnbox(formTorbeVia != null ? (Boolean) formTorbeVia.getValue() : null);
                dirtyFlags |= formValid ? 0x400L : 0x200L;
            }
            // 0x18e also reads password when strength (0x4) or length (0x8) change, because both
            // icon bindings below take the password text. For example, length flips and sets 0x8:
            // 0x8 & 0x18e and 0x8 & 0x18a are non-zero, so password and length are read and
            // passwordHintText is redrawn. 0x8 & 0x186 is 0, so passwordRuleText stays.
            if ((dirtyFlags & 0x18eL) != 0) {
                if (changePasswordViewModelTemp != null) {
                    passwordLive = changePasswordViewModelTemp.password;
                }

                updateLiveDataRegistration(1, passwordLive);
                if (passwordLive != null) {
                    passwordValue = (String) passwordLive.getValue();
                }
            }
            if ((dirtyFlags & 0x186L) != 0) {
                if (changePasswordViewModelTemp != null) {
                    passwordStrengthTorbeVia = changePasswordViewModelTemp.passwordStrengthValid;
                }

                updateLiveDataRegistration(2, passwordStrengthTorbeVia);
                if (passwordStrengthTorbeVia != null) {
                    passwordStrengthValue = (Boolean) passwordStrengthTorbeVia.getValue();
                }
            }
            if ((dirtyFlags & 0x18aL) != 0) {
                if (changePasswordViewModelTemp != null) {
                    passwordLengthTorbeVia = changePasswordViewModelTemp.passwordLengthValid;
                }

                updateLiveDataRegistration(3, passwordLengthTorbeVia);
                if (passwordLengthTorbeVia != null) {
                    passwordLengthValue = (Boolean) passwordLengthTorbeVia.getValue();
                }
            }
            // 0x190, 0x1a0 and 0x1c0 each add one slot bit (0x10, 0x20, 0x40) to the shared 0x180.
            // Those three values are refreshed only by their own LiveData, a new view model or a
            // full rebind.
            if ((dirtyFlags & 0x190L) != 0) {
                if (changePasswordViewModelTemp != null) {
                    confirmPasswordTorbeVia = changePasswordViewModelTemp.confirmPasswordMatch;
                }

                updateLiveDataRegistration(4, confirmPasswordTorbeVia);
                if (confirmPasswordTorbeVia != null) {
                    confirmPasswordValidationValue = (Pair) confirmPasswordTorbeVia.getValue();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (changePasswordViewModelTemp != null) {
                    confirmPasswordLive = changePasswordViewModelTemp.confirmPassword;
                }

                updateLiveDataRegistration(5, confirmPasswordLive);
                if (confirmPasswordLive != null) {
                    confirmPasswordValue = (String) confirmPasswordLive.getValue();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                if (changePasswordViewModelTemp != null) {
                    passwordTorbeVia = changePasswordViewModelTemp.passwordNotEmpty;
                }

                updateLiveDataRegistration(6, passwordTorbeVia);
                if (passwordTorbeVia != null) {
                    passwordValidationValue = (Pair) passwordTorbeVia.getValue();
                }
            }
        }

        // bind views
        if ((dirtyFlags & 0x181L) != 0) {
            this.footerButton.setVisibility(View.VISIBLE);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // passwordField displays confirmPassword. passwordWatcher writes edits back to that
            // same LiveData, whose notification sets 0x20 and brings the text back here.
            TextBindingAdapter.setTextIfChanged(this.passwordField, confirmPasswordValue);
        }
        // One-time setup tied only to 0x100, so it runs after invalidateAll and never on a data
        // change or a new view model. It sets filters on both fields, the error view id on
        // passwordField and one text watcher per field.
        if ((dirtyFlags & 0x100L) != 0) {
            V3EditTextWithDelayedErrorState.setNoCjkFilter(this.passwordField, true);
            V3EditTextWithDelayedErrorState.setNoWhitespaceFilter(this.passwordField, true);
            // Points passwordField at the TextView with id tv_confirm_password_not_same, which is
            // also confirmPasswordNotSameText in slot 13.
            V3EditTextWithDelayedErrorState.setErrorViewId(this.passwordField, R.id.tv_confirm_password_not_same);
            TextBindingAdapter.addTextWatcher(this.passwordField, null,
                null,
                null,
                passwordWatcher);
            V3EditTextWithDelayedErrorState.setNoCjkFilter(this.confirmPasswordField, true);
            V3EditTextWithDelayedErrorState.setNoWhitespaceFilter(this.confirmPasswordField, true);
            TextBindingAdapter.addTextWatcher(this.confirmPasswordField, null,
                null,
                null,
                confirmPasswordWatcher);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // The confirmPasswordMatch message goes to passwordField. A null Pair is passed when
            // that LiveData or its value is null.
            this.passwordField.setValidationMessage(confirmPasswordValidationValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // confirmPasswordField displays password, pairing with confirmPasswordWatcher, which
            // writes back to password.
            TextBindingAdapter.setTextIfChanged(this.confirmPasswordField, passwordValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // passwordNotEmpty feeds the validation message of confirmPasswordField.
            this.confirmPasswordField.setValidationMessage(passwordValidationValue);
        }
        if ((dirtyFlags & 0x18aL) != 0) {
            // Both icon calls get the current password text with their flag. The flag is null when
            // its LiveData is unset or there is no view model.
            DrawableUtils.setPasswordStatusIcon(this.passwordHintText, passwordLengthValue, passwordValue);
        }
        if ((dirtyFlags & 0x186L) != 0) {
            DrawableUtils.setPasswordStatusIcon(this.passwordRuleText, passwordStrengthValue, passwordValue);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // change data model handle
        switch (localFieldId) {
            // Each case matches the slot number given to updateLiveDataRegistration, and its
            // handler sets bit 1<<slot; for example, slot 4 (confirmPasswordMatch) sets 0x10.
            case 6 :
                return onChangeConfirmPasswordMessage((LiveData<?>) object, fieldId);
            case 5 :
                return onChangeConfirmPassword((MutableLiveData<?>) object, fieldId);
            case 4 :
                return onChangePasswordMessage((LiveData<?>) object, fieldId);
            case 3 :
                return onChangeConfirmPasswordValid((LiveData<?>) object, fieldId);
            case 2 :
                return onChangePasswordValid((LiveData<?>) object, fieldId);
            case 1 :
                return onChangePassword((MutableLiveData<?>) object, fieldId);
            case 0 :
                return onChangeFormValidation((FormValidator) object, fieldId);
        }

        // no handle
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 205 reaches setViewModel; any other id returns false.
        if (205 == variableId) {
            setViewModel((ChangePasswordViewModel) variable);
            return variableSet;
        } else {
            return false;
        }
    }

    @Override
    public void setViewModel(ChangePasswordViewModel value) {
        this.viewModel = value;
        synchronized(this) {
            // 0x80 is in every data mask, so a new model re-registers all seven LiveData and
            // refreshes every data-driven view. It skips the filters and watchers, which need
            // 0x100.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }



    // +----------------------------------------------------------------+
    // |                                                                |
    // |                               Tool                             |
    // |                                                                |
    // +----------------------------------------------------------------+
    @Override
    public boolean hasPendingBindings() {
        // data value
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The bit is assigned, so any pending bits are replaced. 0x100 lies in every mask, so
            // this forces a complete pass that includes the one-time setup.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }



    // inverse binding listeners
    private InverseBindingListener passwordWatcher = new InverseBindingListener() {

        @Override
        public void onChange() {
            // writes the field text back to viewModel.confirmPassword
            String passwordFieldTextString = TextBindingAdapter.getTextString(passwordField);

            // With no view model or no confirmPassword LiveData, the typed text is not stored
            // anywhere.
            ChangePasswordViewModel viewModelTemp = viewModel;
            if (viewModelTemp != null) {
                MutableLiveData viewModelConfirmPassword = viewModelTemp.confirmPassword;
                if (viewModelConfirmPassword != null) {
                    // setValue must run on the main thread. The slot 5 observer then sets 0x20.
                    viewModelConfirmPassword.setValue(passwordFieldTextString);
                }
            }
        }
    };
    private InverseBindingListener confirmPasswordWatcher = new InverseBindingListener() {

        @Override
        public void onChange() {
            // writes the field text back to viewModel.password
            String confirmPasswordFieldTextString = TextBindingAdapter.getTextString(confirmPasswordField);

            // Same pattern for confirmPasswordField into password. The resulting slot 1 change
            // sets 0x2, which meets 0x186, 0x18a and 0x182, so strength, length and both icons are
            // refreshed along with the field text.
            ChangePasswordViewModel viewModelTemp = viewModel;
            if (viewModelTemp != null) {
                MutableLiveData viewModelPassword = viewModelTemp.password;
                if (viewModelPassword != null) {
                    viewModelPassword.setValue(confirmPasswordFieldTextString);
                }
            }
        }
    };

    // +----------------------------------------------------------------+
    // |                                                                |
    // |                           LiveData                             |
    // |                                                                |
    // +----------------------------------------------------------------+
    private boolean onChangeFormValidation(FormValidator formValidation, int fieldId) {
        // LiveData notifications come with fieldId 0. Any other id returns false, and no rebind is
        // scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePassword(MutableLiveData<?> password, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registered for slot 2, passwordStrengthValid; sets bit 0x4.
     */
    private boolean onChangePasswordValid(LiveData<?> passwordValid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registered for slot 3, passwordLengthValid; sets bit 0x8.
     */
    private boolean onChangeConfirmPasswordValid(LiveData<?> confirmPasswordValid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registered for slot 4, confirmPasswordMatch; sets bit 0x10.
     */
    private boolean onChangePasswordMessage(LiveData<?> passwordMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeConfirmPassword(MutableLiveData<?> confirmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registered for slot 6, passwordNotEmpty, the highest observed slot; sets bit 0x40.
     */
    private boolean onChangeConfirmPasswordMessage(LiveData<?> confirmPasswordMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

}
