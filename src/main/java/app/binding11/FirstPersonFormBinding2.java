/*
 * Binds the first-person registration form to a RegisterViewModel in both directions. setViewModel
 * and the per-LiveData change handlers OR bits into mDirtyFlags under a lock. executeBindings
 * later takes and clears those bits. It then re-registers and reads only the LiveData whose slot
 * bit, the view-model bit or the full-refresh bit is set, and pushes the values into fields,
 * radios, icons and visibilities. Inverse listeners, installed on a full refresh, copy user edits
 * and radio choices back into the matching LiveData. With a null view model nothing is written
 * back, and the bound values read as null.
 */
package app.binding11;

import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import adapters.TextBindingAdapter;
import app.binding.checkbox.DrawableUtils;
import app.config2.LocalizedData;
import app.form.validation.MultiCheckLiveData;
import app.exitinfo.viewmodel.RegisterViewModel;

import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.EditTextWithDelayedErrorState;
import com.fenbetec.mtrmobile.common.widget.EditTextWithSelect;

public class FirstPersonFormBinding2 extends FirstPersonFormBinding2Base  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fills binding slots 13 to 21 by view id. mapBindings resolves the other slots of the 22
     * itself, and the constructor casts each slot to its view type.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tilFirstPersonBirthdayMonth, 13);
        sViewsWithIds.put(R.id.tilFirstPersonReferralCode, 14);
        sViewsWithIds.put(R.id.tilFirstPersonOctopus, 15);
        sViewsWithIds.put(R.id.ll_CheckDigit, 16);
        sViewsWithIds.put(R.id.tv_octopus_tip, 17);
        sViewsWithIds.put(R.id.tilPassword, 18);
        sViewsWithIds.put(R.id.tv_pw_strength, 19);
        sViewsWithIds.put(R.id.tilConfirmPassword, 20);
        sViewsWithIds.put(R.id.rg_Language, 21);
    }
    // views
    private final LinearLayout rootLayout9;
    /**
     * Shows passwordLengthValidation through setTouchIdStatusIcon and is refreshed when slot 10 or
     * the model changes.
     */
    private final TextView tipTextView;
    /**
     * Shows passwordStrengthValidation the same way and is refreshed by slot 2.
     */
    private final TextView pwStrengthTextView;
    // listeners
    private InverseBindingListener referralCodeListener = new InverseBindingListener() {
        // Copies usernameField's text into viewModel.confirmPassword. executeBindings writes
        // confirmPassword back into usernameField, so this field and that LiveData stay paired.
        // With a null model or a null LiveData the edit is dropped.
        @Override
        public void onChange() {
            String referralCodeLiveDataValue = TextBindingAdapter.getTextValue(usernameField);
            // viewModel != null
            RegisterViewModel viewModel = FirstPersonFormBinding2.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> referralCodeLiveData = viewModel.confirmPassword;

                if (referralCodeLiveData != null) {
                    referralCodeLiveData.setValue(referralCodeLiveDataValue);
                }
            }
        }
    };
    private InverseBindingListener birthdayMonthListener = new InverseBindingListener() {
        // Installed through setSelectionListener. Stores prefixSelect's selected item in
        // viewModel.birthMonth, which executeBindings pushes back with setSelectedItem.
        @Override
        public void onChange() {
            String birthdayMonthLiveDataValue = prefixSelect.getSelectedItem();
            // viewModel != null
            RegisterViewModel viewModel = FirstPersonFormBinding2.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> birthdayMonthLiveData = viewModel.birthMonth;

                if (birthdayMonthLiveData != null) {
                    birthdayMonthLiveData.setValue(birthdayMonthLiveDataValue);
                }
            }
        }
    };

    private InverseBindingListener passwordListener = new InverseBindingListener() {
        // Copies passwordField's text into viewModel.octopusNumber, the LiveData that
        // executeBindings writes into passwordField.
        @Override
        public void onChange() {
            String passwordLiveDataValue = TextBindingAdapter.getTextValue(passwordField);
            // viewModel != null
            RegisterViewModel viewModel = FirstPersonFormBinding2.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> octopusLiveData = viewModel.octopusNumber;

                if (octopusLiveData != null) {
                    octopusLiveData.setValue(passwordLiveDataValue);
                }
            }
        }
    };

    private InverseBindingListener confirmPasswordListener = new InverseBindingListener() {
        // Copies confirmPasswordField's text into viewModel.referrer, which executeBindings writes
        // back into confirmPasswordField.
        @Override
        public void onChange() {
            String confirmPasswordLiveDataValue = TextBindingAdapter.getTextValue(confirmPasswordField);
            // viewModel != null
            RegisterViewModel viewModel = FirstPersonFormBinding2.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> confirmPasswordLiveData = viewModel.referrer;

                if (confirmPasswordLiveData != null) {
                    confirmPasswordLiveData.setValue(confirmPasswordLiveDataValue);
                }
            }
        }
    };

    private InverseBindingListener octopusListener = new InverseBindingListener() {
        // Copies emailEditText's text into viewModel.octopusCheck, which is read in slot 0 and
        // written back into emailEditText.
        @Override
        public void onChange() {
            String octopusLiveDataValue = TextBindingAdapter.getTextValue(emailEditText);
            // viewModel != null
            RegisterViewModel viewModel = FirstPersonFormBinding2.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> octopusLiveData = viewModel.octopusCheck;

                if (octopusLiveData != null) {
                    octopusLiveData.setValue(octopusLiveDataValue);
                }
            }
        }
    };

    private InverseBindingListener checkDigitListener = new InverseBindingListener() {
        // Copies phoneField's text into viewModel.password. Slot 1 reads that value, and it also
        // drives rootLayout: typing "a" here makes rootLayout visible, and clearing the field
        // hides it again.
        @Override
        public void onChange() {
            String checkDigitLiveDataValue = TextBindingAdapter.getTextValue(phoneField);
            // viewModel != null
            RegisterViewModel viewModel = FirstPersonFormBinding2.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> checkDigitLiveData = viewModel.password;

                if (checkDigitLiveData != null) {
                    checkDigitLiveData.setValue(checkDigitLiveDataValue);
                }
            }
        }
    };

    private InverseBindingListener termsCheckedListener = new InverseBindingListener() {
        // Stores yesRadioButton's checked state in viewModel.consent (TRUE). A null LiveData drops the
        // change.
        @Override
        public void onChange() {
            boolean termsCheckedLiveDataValue = yesRadioButton.isChecked();
            // viewModel != null
            RegisterViewModel viewModel = FirstPersonFormBinding2.this.viewModel;
            if (viewModel != null) {
                // Both radios write the one consent value: yes checked sets TRUE.
                MutableLiveData floatingTipLiveData = viewModel.consent;

                // Unchecking the yes radio writes nothing, so consent changes only when one of the
                // two radios becomes checked.
                if (floatingTipLiveData != null && termsCheckedLiveDataValue) {
                    floatingTipLiveData.setValue(Boolean.TRUE);
                }
            }
        }
    };

    private InverseBindingListener languageCheckedListener = new InverseBindingListener() {
        // Stores noRadioButton's checked state in viewModel.consent (FALSE). A null LiveData drops the
        // change.
        @Override
        public void onChange() {
            boolean languageCheckedLiveDataValue = noRadioButton.isChecked();
            // viewModel != null
            RegisterViewModel viewModel = FirstPersonFormBinding2.this.viewModel;
            if (viewModel != null) {
                // no checked sets consent FALSE.
                MutableLiveData floatingTipLiveData = viewModel.consent;

                // This uses the same gate as the yes radio, so nothing here ever sets consent back
                // to null.
                if (floatingTipLiveData != null && languageCheckedLiveDataValue) {
                    floatingTipLiveData.setValue(Boolean.FALSE);
                }
            }
        }
    };

    // Dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Resolves the 22 view slots from root, nine of them through sViewsWithIds, before the private
     * constructor keeps them.
     */
    public FirstPersonFormBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 15 as the observed-field count, one for each LiveData slot 0 to 14 used by
     * updateLiveDataRegistration and onFieldChange.
     */
    private FirstPersonFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 15
                , (EditTextWithDelayedErrorState) bindings[10], (EditTextWithSelect) bindings[1], (EditTextWithDelayedErrorState) bindings[3], (EditTextWithDelayedErrorState) bindings[2], (EditText) bindings[4]
                , (EditTextWithDelayedErrorState) bindings[6], (LinearLayout) bindings[16], (LinearLayout) bindings[7], (RadioButton) bindings[12], (RadioButton) bindings[11], (RadioGroup) bindings[21]
                , (TextInputLayout) bindings[20], (TextInputLayout) bindings[13], (TextInputLayout) bindings[15], (TextInputLayout) bindings[14], (TextInputLayout) bindings[18], (TextView) bindings[5], (TextView) bindings[17]
                , (TextView) bindings[19]);
        // Resets each resolved view's tag to null once mapBindings has finished reading the tags.
        this.usernameField.setTag(null);
        this.prefixSelect.setTag(null);
        this.passwordField.setTag(null);
        this.confirmPasswordField.setTag(null);
        this.emailEditText.setTag(null);
        this.phoneField.setTag(null);
        this.rootLayout.setTag(null);
        this.rootLayout9 = (LinearLayout) bindings[0];
        this.rootLayout9.setTag(null);
        this.tipTextView = (TextView) bindings[8];
        this.tipTextView.setTag(null);
        this.pwStrengthTextView = (TextView) bindings[9];
        this.pwStrengthTextView.setTag(null);
        this.yesRadioButton.setTag(null);
        this.noRadioButton.setTag(null);
        this.titleText.setTag(null);
        // Attaches this binding to the root view. invalidateAll then schedules the first full
        // pass, which installs the listeners and reads every LiveData.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns the flags instead of ORing them, which replaces the initial -1. 0x10000 is
            // in every mask that executeBindings tests, so this one bit re-runs every block,
            // including the listener setup that runs under 0x10000 alone.
            mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed. Before the constructor's invalidateAll runs,
            // the initial -1 also reads as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 205 is the only variable id this binding accepts, and it stands for the view model. Any
        // other id is ignored and reported as not set by returning false.
        if (205 == variableId) {
            setViewModel((RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(RegisterViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x8000 is in every LiveData block's mask, so the next pass re-reads and re-registers
            // all 15 slots against the new model. The listeners are not reinstalled because they
            // read viewModel each time they fire.
            mDirtyFlags |= 0x8000L;
        }
        // Notifies observers of variable 205 on this binding before the rebind is requested.
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, and
        // each handler sets bit 1 << slot; for example, slot 3 sets 0x8. Unknown slots return
        // false, so the change requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onReferralCodeChanged((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onOctopusChanged((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onTipVisibilityChanged((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onValidationStateChanged((MultiCheckLiveData) object, fieldId);
            case 4 :
                return onLanguageChanged((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onFirstPersonLabelChanged((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onOctopusRevokedChanged((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onRevokedDescriptionChanged((MutableLiveData<String>) object, fieldId);
            case 8 :
                return onPasswordStrengthChanged((MutableLiveData<String>) object, fieldId);
            case 9 :
                return onPasswordChanged((MutableLiveData<String>) object, fieldId);
            case 10 :
                return onConfirmPasswordChanged((LiveData<Boolean>) object, fieldId);
            case 11 :
                return onOctopusValidationChanged((LiveData<Pair<Boolean, Integer>>) object, fieldId);
            case 12 :
                return onCheckDigitChanged((MutableLiveData<Boolean>) object, fieldId);
            case 13 :
                return onCheckDigitVisibleChanged((MutableLiveData<Boolean>) object, fieldId);
            case 14 :
                return onBirthdayValidationChanged((LiveData<Pair<Boolean, Integer>>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds viewModel.octopusCheck, and 0x1 refreshes emailEditText. This handler and every
     * one below accept only fieldId 0; other ids return false and leave the flags alone.
     */
    private boolean onReferralCodeChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds viewModel.password. 0x2 refreshes phoneField's text and rootLayout's
     * visibility.
     */
    private boolean onOctopusChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds viewModel.passwordStrengthValidation. 0x4 refreshes pwStrengthTextView's icon.
     */
    private boolean onTipVisibilityChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds viewModel.passwordStrengthResult. 0x8 refreshes phoneField's validation
     * message.
     */
    private boolean onValidationStateChanged(MultiCheckLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds viewModel.octopusRevoked. 0x10 refreshes titleText's visibility.
     */
    private boolean onLanguageChanged(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds viewModel.confirmPassword. 0x20 refreshes usernameField's text.
     */
    private boolean onFirstPersonLabelChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 holds viewModel.referrer. 0x40 refreshes confirmPasswordField's text.
     */
    private boolean onOctopusRevokedChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 holds viewModel.revokedOctopusNumber. 0x80 rebuilds titleText's description.
     */
    private boolean onRevokedDescriptionChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 holds viewModel.octopusNumber. 0x100 refreshes passwordField's text.
     */
    private boolean onPasswordStrengthChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 holds viewModel.birthMonth. 0x200 refreshes prefixSelect's selected item.
     */
    private boolean onPasswordChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 holds viewModel.passwordLengthValidation. 0x400 refreshes tipTextView's icon.
     */
    private boolean onConfirmPasswordChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 holds viewModel.confirmPasswordMatch. 0x800 refreshes usernameField's validation
     * message.
     */
    private boolean onOctopusValidationChanged(LiveData<Pair<Boolean, Integer>> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 holds viewModel.consent for the no radio. 0x1000 refreshes noRadioButton.
     */
    private boolean onCheckDigitChanged(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 holds the same viewModel.consent for the yes radio. One consent change arrives both
     * here and in slot 12, which sets 0x3000.
     */
    private boolean onCheckDigitVisibleChanged(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 holds viewModel.birthMonthValidation. 0x4000 refreshes prefixSelect's validation
     * message.
     */
    private boolean onBirthdayValidationChanged(LiveData<Pair<Boolean, Integer>> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock. A change reported during this pass
        // then sets fresh bits and earns another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RegisterViewModel viewModel = this.viewModel;
        // Each local keeps its default when its block is skipped. Every view write below tests the
        // same mask as the block that fills its value, so a skipped block's default never reaches
        // a view.
        int passwordLengthVisibilityViewModel = 0;
        int revokedDescriptionVisibility = 0;
        String passwordValue = null;
        String confirmPasswordValue = null;
        String birthdayMonthViewModel = null;
        String referralCodeValue = null;
        String octopusNumberValue = null;
        String checkDigitValue = null;
        String revokedDescription = null;
        Pair passwordValidationValue = null;
        Pair confirmPasswordValidationValue = null;
        Pair birthdayMonthValidationValue = null;
        Boolean passwordFirstRuleValue = null;
        Boolean passwordSecondRuleValue = null;
        Boolean yesCheckedValue = null;
        Boolean noCheckedValue = null;

        // 0x1ffff is the 15 slot bits plus the view-model bit 0x8000 and the full-refresh bit
        // 0x10000. Each inner mask is one slot bit plus those two; for example, 0x18001 is the
        // mask for slot 0.
        if ((dirtyFlags & 0x1ffffL) != 0) {
            if ((dirtyFlags & 0x18001L) != 0) {
                LiveData checkDigitLiveData = null;
                if (viewModel != null) {
                    checkDigitLiveData = viewModel.octopusCheck;
                }
                // Re-points slot 0 at the current model's LiveData, or unregisters it when the
                // model is null, so a replaced model's LiveData stops marking bits. The later
                // slots repeat this step.
                updateLiveDataRegistration(0, checkDigitLiveData);

                if (checkDigitLiveData != null) {
                    checkDigitValue = (String) checkDigitLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x18002L) != 0) {
                LiveData passwordLiveData = null;
                if (viewModel != null) {
                    passwordLiveData = viewModel.password;
                }
                updateLiveDataRegistration(1, passwordLiveData);

                if (passwordLiveData != null) {
                    passwordValue = (String) passwordLiveData.getValue();
                }

                // A null password counts as empty. Null gives length 0, so rootLayout gets 8;
                // "abc" gives length 3, so rootLayout gets 0.
                boolean passwordEmpty = (passwordValue != null ? passwordValue.length() : 0) == 0;
                if ((dirtyFlags & 0x18002L) != 0) {
                    if (passwordEmpty) {
                        dirtyFlags |= 0x100000L;
                    }
                    else {
                        dirtyFlags |= 0x80000L;
                    }
                }

                // 8 = View.GONE while the password is empty, else View.VISIBLE
                if (passwordEmpty) {
                    passwordLengthVisibilityViewModel = (8);
                }
                else {
                    passwordLengthVisibilityViewModel = (0);
                }
            }
            if ((dirtyFlags & 0x18004L) != 0) {
                LiveData secondRuleLiveData = null;
                if (viewModel != null) {
                    secondRuleLiveData = viewModel.passwordStrengthValidation;
                }
                updateLiveDataRegistration(2, secondRuleLiveData);

                if (secondRuleLiveData != null) {
                    passwordSecondRuleValue = (Boolean) secondRuleLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x18008L) != 0) {
                LiveData passwordTorbeViaData = null;
                if (viewModel != null) {
                    passwordTorbeViaData = viewModel.passwordStrengthResult;
                }
                updateLiveDataRegistration(3, passwordTorbeViaData);

                if (passwordTorbeViaData != null) {
                    passwordValidationValue = (Pair) passwordTorbeViaData.getValue();
                }
            }
            if ((dirtyFlags & 0x18010L) != 0) {
                LiveData octopusRevokedLiveData = null;
                if (viewModel != null) {
                    octopusRevokedLiveData = viewModel.octopusRevoked;
                }
                updateLiveDataRegistration(4, octopusRevokedLiveData);

                Boolean octopusRevokedValue = null;
                if (octopusRevokedLiveData != null) {
                    octopusRevokedValue = (Boolean) octopusRevokedLiveData.getValue();
                }

                // A null value and FALSE both leave octopusRevokedShown false, so titleText stays
                // hidden until octopusRevoked holds TRUE.
                boolean octopusRevokedShown = Boolean.TRUE.equals(octopusRevokedValue);
                if ((dirtyFlags & 0x18010L) != 0) {
                    if (octopusRevokedShown) {
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x20000L;
                    }
                }

                // 8 = View.GONE unless the octopus is revoked
                revokedDescriptionVisibility = ((!octopusRevokedShown) ? (8) : (0));
            }
            if ((dirtyFlags & 0x18020L) != 0) {
                LiveData confirmPasswordLiveData = null;
                if (viewModel != null) {
                    confirmPasswordLiveData = viewModel.confirmPassword;
                }
                updateLiveDataRegistration(5, confirmPasswordLiveData);

                if (confirmPasswordLiveData != null) {
                    confirmPasswordValue = (String) confirmPasswordLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x18040L) != 0) {
                LiveData referralCodeLiveData = null;
                if (viewModel != null) {
                    referralCodeLiveData = viewModel.referrer;
                }
                updateLiveDataRegistration(6, referralCodeLiveData);

                if (referralCodeLiveData != null) {
                    referralCodeValue = (String) referralCodeLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x18080L) != 0) {
                LiveData revokedOctopusNumberLiveData = null;
                if (viewModel != null) {
                    revokedOctopusNumberLiveData = viewModel.revokedOctopusNumber;
                }
                updateLiveDataRegistration(7, revokedOctopusNumberLiveData);

                String revokedOctopusNumberValue = null;
                if (revokedOctopusNumberLiveData != null) {
                    revokedOctopusNumberValue = (String) revokedOctopusNumberLiveData.getValue();
                }

                // The description is reformatted whenever slot 7 or the model changes. The current
                // number, which may be null, is the format argument.
                revokedDescription = titleText.getResources().getString(R.string.fti_octopus_revoked_description, revokedOctopusNumberValue);
            }
            if ((dirtyFlags & 0x18100L) != 0) {
                LiveData octopusNumberLiveData = null;
                if (viewModel != null) {
                    octopusNumberLiveData = viewModel.octopusNumber;
                }
                updateLiveDataRegistration(8, octopusNumberLiveData);

                if (octopusNumberLiveData != null) {
                    octopusNumberValue = (String) octopusNumberLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x18200L) != 0) {
                LiveData birthdayMonthLiveData = null;
                if (viewModel != null) {
                    birthdayMonthLiveData = viewModel.birthMonth;
                }
                updateLiveDataRegistration(9, birthdayMonthLiveData);

                if (birthdayMonthLiveData != null) {
                    birthdayMonthViewModel = (String) birthdayMonthLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x18400L) != 0) {
                LiveData firstRuleLiveData = null;
                if (viewModel != null) {
                    firstRuleLiveData = viewModel.passwordLengthValidation;
                }
                updateLiveDataRegistration(10, firstRuleLiveData);

                if (firstRuleLiveData != null) {
                    passwordFirstRuleValue = (Boolean) firstRuleLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x18800L) != 0) {
                LiveData confirmPasswordTorbeViaData = null;
                if (viewModel != null) {
                    confirmPasswordTorbeViaData = viewModel.confirmPasswordMatch;
                }
                updateLiveDataRegistration(11, confirmPasswordTorbeViaData);

                if (confirmPasswordTorbeViaData != null) {
                    confirmPasswordValidationValue = (Pair) confirmPasswordTorbeViaData.getValue();
                }
            }
            if ((dirtyFlags & 0x19000L) != 0) {
                LiveData noCheckedLiveData = null;
                if (viewModel != null) {
                    noCheckedLiveData = viewModel.consent;
                }
                updateLiveDataRegistration(12, noCheckedLiveData);

                if (noCheckedLiveData != null) {
                    // FALSE.equals and TRUE.equals turn a null consent into false for both radios.
                    // FALSE gives the no radio true and the yes radio false, and TRUE gives the
                    // reverse. With no model, both values stay null.
                    noCheckedValue = Boolean.FALSE.equals(noCheckedLiveData.getValue());
                }
            }
            if ((dirtyFlags & 0x1a000L) != 0) {
                LiveData yesCheckedLiveData = null;
                if (viewModel != null) {
                    yesCheckedLiveData = viewModel.consent;
                }
                updateLiveDataRegistration(13, yesCheckedLiveData);

                if (yesCheckedLiveData != null) {
                    yesCheckedValue = Boolean.TRUE.equals(yesCheckedLiveData.getValue());
                }
            }
            if ((dirtyFlags & 0x1c000L) != 0) {
                LiveData birthdayMonthTorbeViaData = null;
                if (viewModel != null) {
                    birthdayMonthTorbeViaData = viewModel.birthMonthValidation;
                }
                updateLiveDataRegistration(14, birthdayMonthTorbeViaData);

                if (birthdayMonthTorbeViaData != null) {
                    birthdayMonthValidationValue = (Pair) birthdayMonthTorbeViaData.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18020L) != 0) {
            TextBindingAdapter.setTextIfChanged(this.usernameField, confirmPasswordValue);
        }
        // Runs only under the full-refresh bit from invalidateAll, not on a view-model change. The
        // listeners, filters, month list and picker title are therefore installed once per
        // invalidateAll.
        if ((dirtyFlags & 0x10000L) != 0) {
            // Input filters go on usernameField, confirmPasswordField and phoneField.
            // passwordField and emailEditText get only a text watcher.
            EditTextWithDelayedErrorState.applyInputFilters(this.usernameField, true);
            TextBindingAdapter.setTextWatcher(this.usernameField, null, null, null, referralCodeListener);
            this.prefixSelect.setSelectionListener(birthdayMonthListener);
            // The month picker takes its choices from LocalizedData.getMonthNames and its title
            // from the fti_birthday_month string.
            this.prefixSelect.setSelectList(LocalizedData.getMonthNames());
            EditTextWithSelect birthdayMonthSelect = this.prefixSelect;
            birthdayMonthSelect.setTitle(birthdayMonthSelect.getResources().getString(R.string.fti_birthday_month));
            TextBindingAdapter.setTextWatcher(this.passwordField, null, null, null, passwordListener);
            EditTextWithDelayedErrorState.applyInputFilters(this.confirmPasswordField, true);
            TextBindingAdapter.setTextWatcher(this.confirmPasswordField, null, null, null, confirmPasswordListener);
            TextBindingAdapter.setTextWatcher(this.emailEditText, null, null, null, octopusListener);
            EditTextWithDelayedErrorState.applyInputFilters(this.phoneField, true);
            TextBindingAdapter.setTextWatcher(this.phoneField, null, null, null, checkDigitListener);
            // The radios get no checked-change listener, only the inverse listener. A check
            // therefore reaches consent only through termsCheckedListener and
            // languageCheckedListener.
            CompoundButtonBindingAdapter.setListeners(this.yesRadioButton, null, termsCheckedListener);
            CompoundButtonBindingAdapter.setListeners(noRadioButton, null, languageCheckedListener);
        }
        if ((dirtyFlags & 0x18800L) != 0) {
            // usernameField shows confirmPasswordMatch's Pair. Below, phoneField shows
            // passwordStrengthResult's Pair and prefixSelect shows birthMonthValidation's.
            this.usernameField.setValidationMessage(confirmPasswordValidationValue);
        }
        if ((dirtyFlags & 0x18200L) != 0) {
            this.prefixSelect.setSelectedItem(birthdayMonthViewModel);
        }
        if ((dirtyFlags & 0x1c000L) != 0) {
            this.prefixSelect.setValidationMessage(birthdayMonthValidationValue);
        }
        if ((dirtyFlags & 0x18100L) != 0) {
            TextBindingAdapter.setTextIfChanged(this.passwordField, octopusNumberValue);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            TextBindingAdapter.setTextIfChanged(this.confirmPasswordField, referralCodeValue);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            TextBindingAdapter.setTextIfChanged(this.emailEditText, checkDigitValue);
        }
        if ((dirtyFlags & 0x18002L) != 0) {
            TextBindingAdapter.setTextIfChanged(this.phoneField, passwordValue);
            // rootLayout follows the password value just written into phoneField: 0 when it has
            // text, and 8 when it is empty or null.
            this.rootLayout.setVisibility(passwordLengthVisibilityViewModel);
        }
        if ((dirtyFlags & 0x18008L) != 0) {
            this.phoneField.setValidationMessage(passwordValidationValue);
        }
        if ((dirtyFlags & 0x18400L) != 0) {
            // The two password rule Booleans go to the icons and are null when the model or its
            // LiveData is missing.
            DrawableUtils.setTouchIdStatusIcon(this.tipTextView, passwordFirstRuleValue);
        }
        if ((dirtyFlags & 0x18004L) != 0) {
            DrawableUtils.setTouchIdStatusIcon(this.pwStrengthTextView, passwordSecondRuleValue);
        }
        // A null model passes null to both radios. With a model, each radio gets the true or false
        // value computed from consent.
        if ((dirtyFlags & 0x1a000L) != 0) {
            DrawableUtils.setCheckedSafely(this.yesRadioButton, yesCheckedValue);
        }
        if ((dirtyFlags & 0x19000L) != 0) {
            DrawableUtils.setCheckedSafely(noRadioButton, noCheckedValue);
        }
        if ((dirtyFlags & 0x18080L) != 0) {
            // titleText takes its text from slot 7 and its visibility from slot 4, so the two
            // update independently.
            TextBindingAdapter.setTextIfChanged(this.titleText, revokedDescription);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            this.titleText.setVisibility(revokedDescriptionVisibility);
        }
    }

}
