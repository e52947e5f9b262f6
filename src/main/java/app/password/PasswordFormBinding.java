/*
 * Binds the reset-password screen to a ResetPasswordViewModel through six observed LiveData fields
 * and two text watchers. Setters and LiveData callbacks only set bits in dirtyFlags and request a
 * rebind. executeBindings later snapshots and clears those bits, rereads just the LiveData whose
 * masks are hit, re-registers their observers, and pushes the values to the views. The two edit
 * fields are two-way: their inverse listeners write typed text back into the view model, and the
 * resulting LiveData change flows back into the field text on the next pass. Bit 0x80 marks a full
 * rebind, 0x40 a new view model, and 0x1 to 0x20 one LiveData slot each.
 */
package app.password;

import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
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
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.v3.widget.V3EditTextWithDelayedErrorState;

import app.format.ViewUtils;
import binding.TextBindingAdapter;
import password.ResetPasswordViewModel;

public class PasswordFormBinding extends ActivityResetPasswordBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that are looked up by id to their slots in the 14-entry bindings
     * array; mapBindings fills the remaining slots 0 to 6 without an id entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appBar1, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.til_Password, 9);
        sViewsWithIds.put(R.id.ll_Password_Rule, 10);
        sViewsWithIds.put(R.id.tv_pw_strength, 11);
        sViewsWithIds.put(R.id.til_Confirm_Password, 12);
        sViewsWithIds.put(R.id.tv_confirm_password_not_same, 13);
    }

    // views

    private final WindowInsetsFrameLayout windowLayout;

    /**
     * Inverse listener for passwordField: on each text change it copies the field's current text
     * into viewModel.confirmPassword. The view model is read at call time, so text typed before
     * setViewModel, or while confirmPassword is null, is dropped. Because confirmPassword is
     * observed in slot 5, the write sets bit 0x20, and the next rebind writes the same text back
     * into passwordField.
     */
    private InverseBindingListener passwordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String passwordText = TextBindingAdapter.getTextString(PasswordFormBinding.this.passwordField);
            ResetPasswordViewModel vm = viewModel;
            if (vm != null) {
                MutableLiveData<String> passwordValue = vm.confirmPassword;
                if (passwordValue != null) {
                    passwordValue.setValue(passwordText);
                }
            }
        }

    };
    /**
     * Mirror of passwordListener for confirmField, writing its text into viewModel.newPassword.
     * That LiveData is observed in slot 1, so a change sets bit 0x2 and confirmField is set from
     * it on the next rebind.
     */
    private InverseBindingListener confirmListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String confirmText = TextBindingAdapter.getTextString(PasswordFormBinding.this.confirmField);
            ResetPasswordViewModel vm = viewModel;
            if (vm != null) {
                MutableLiveData<String> confirmValue = vm.newPassword;
                if (confirmValue != null) {
                    confirmValue.setValue(confirmText);
                }
            }
        }
    };

    // dirty flag
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks root once and fills a 14-slot array with the views, which the private
     * constructor then hands to the superclass.
     */
    public PasswordFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * The 6 passed up is the number of observable local fields, matching slots 0 to 5 in
     * onFieldChange and updateLiveDataRegistration.
     */
    private PasswordFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
                , (LSAppBar) bindings[7]
                , (LSFooterActionButton) bindings[6]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[1]
                , (V3EditTextWithDelayedErrorState) bindings[5]
                , (V3EditTextWithDelayedErrorState) bindings[2]
                , (TextInputLayout) bindings[12]
                , (TextInputLayout) bindings[9]
                , (TextView) bindings[13]
                , (TextView) bindings[11]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[8]
        );

        // Clears the tags mapBindings used to find these views; setRootTag then stores this
        // binding on root.
        this.footerButton.setTag(null);
        this.windowLayout = (WindowInsetsFrameLayout) bindings[0];
        this.windowLayout.setTag(null);
        this.container.setTag(null);
        this.passwordField.setTag(null);
        this.confirmField.setTag(null);
        this.lengthRuleView.setTag(null);
        this.strengthRuleView.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit, replacing the initial all-ones value, so the first
        // executeBindings runs the one-time view setup and reads every LiveData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards dirtyFlags, which setters and LiveData callbacks may change while
        // executeBindings is taking its snapshot.
        synchronized (this) {
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means some bits are waiting for executeBindings, which resets the field to
            // 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 220, the id setViewModel notifies, is accepted; any other id returns
        // false. A value of another type throws ClassCastException.
        if (220 == variableId) {
            setViewModel((ResetPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ResetPasswordViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x40 is in every read mask of executeBindings, so a new view model (or null)
            // makes it reread all six LiveData fields and move each observer registration to the
            // new instances.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 confirmRules, 1
        // newPassword, 2 isStrengthValid, 3 isLengthValid, 4 validationMessage, 5 confirmPassword.
        // Whatever the helper names say, each helper sets bit 0x1 << slot.
        switch (localFieldId) {
            case 0:
                return onFormStateChanged((FormValidator) object, fieldId);
            case 1:
                return onPasswordChanged((MutableLiveData<String>) object, fieldId);
            case 2:
                return onVisibleChanged((LiveData<Boolean>) object, fieldId);
            case 3:
                return onEnabledChanged((LiveData<Boolean>) object, fieldId);
            case 4:
                return onMessageChanged((LiveData<Pair<Boolean, String>>) object, fieldId);
            case 5:
                return onHintChanged((MutableLiveData<String>) object, fieldId);
        }
        // Unknown slots report no change, so no rebind follows.
        return false;
    }
    private boolean onFormStateChanged(FormValidator localFormState, int fieldId) {
        // Only fieldId 0, the whole-value change, marks the slot dirty and returns true so a
        // rebind is requested; other field ids are ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onPasswordChanged(MutableLiveData<String> password, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onVisibleChanged(LiveData<Boolean> visible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onEnabledChanged(LiveData<Boolean> enabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }

        }
        return false;
    }
    private boolean onMessageChanged(LiveData<Pair<Boolean, String>> message, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onHintChanged(MutableLiveData<String> hint, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // executeBindings works only from this snapshot, so bits set during the pass stay in the
        // field for the next one.
        long dirtyFlags = 0;
        MutableLiveData<String> password = null;
        LiveData<?> confirmRules = null;
        boolean boolConfirmRules = false;
        String passwordVal = null;
        Boolean boolStrength = null;
        Boolean lengthRuleViewIconMatch_lengthRuleView_iconId = null;
        String newPasswordPasswordVal = null;
        MutableLiveData<String> confirmPassword = null;
        LiveData<Pair<Boolean, String>> validationMessage = null;
        Pair<Boolean, String> confirmMatch = null;
        String confirmPasswordVal = null;
        // The snapshot and the reset happen under one lock, so no bit set by another thread can
        // fall between the read and the reset.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ResetPasswordViewModel viewModel = this.viewModel;
        LiveData<Boolean> strength = null;
        LiveData<Boolean> lengthRule = null;

        // 0xff covers all eight bits; with none set, nothing is read and every view update below
        // is skipped as well.
        if ((dirtyFlags & 0xffL) != 0) {


                // 0xc1 is 0x80 | 0x40 | 0x1: a full rebind, a new view model, or a confirmRules
                // change.
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.confirmRules
                        confirmRules = viewModel.confirmRules;
                    }
                    // Registering even a null LiveData keeps slot 0 in step: the observer moves to
                    // the current object or is dropped.
                    updateLiveDataRegistration(0, confirmRules);
                    // safeUnbox turns a null LiveData or a null value into false.
                    boolConfirmRules = ViewDataBinding.safeUnbox(confirmRules != null ? (Boolean) confirmRules.getValue() : null);
                    if((dirtyFlags & 0xc1L) != 0) {
                        if(boolConfirmRules) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                }

                // 0xce also includes the isStrengthValid (0x4) and isLengthValid (0x8) bits,
                // because both rule icons are drawn with passwordVal. For example, bit 0x4 alone
                // still rereads newPassword here and then reaches only the 0xc6 update.
                if ((dirtyFlags & 0xceL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.newPassword
                        password = viewModel.newPassword;
                    }
                    updateLiveDataRegistration(1, password);

                    passwordVal = password != null ? password.getValue() : null;
                    // read viewModel.newPassword
                    newPasswordPasswordVal = passwordVal;
                }

                // 0xc6 includes the newPassword bit 0x2, so a new password redraws the strength
                // icon with the new text.
                if ((dirtyFlags & 0xc6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isStrengthValid
                            strength = viewModel.isStrengthValid;
                        }
                        updateLiveDataRegistration(2, strength);
                        boolStrength = strength != null ? strength.getValue() : null;
                }

                // 0xca likewise includes 0x2, so a new password also redraws the length icon.
                if ((dirtyFlags & 0xcaL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isLengthValid
                            lengthRule = viewModel.isLengthValid;
                        }
                        updateLiveDataRegistration(3, lengthRule);
                        // The Boolean is kept nullable and passed on as it is.
                        lengthRuleViewIconMatch_lengthRuleView_iconId = lengthRule != null ? lengthRule.getValue() : null;
                }
                // 0xd0: a full rebind, a new view model, or a validationMessage change.
                if ((dirtyFlags & 0xd0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.validationMessage
                        validationMessage = viewModel.validationMessage;
                    }
                    updateLiveDataRegistration(4, validationMessage);

                    confirmMatch = validationMessage != null ? validationMessage.getValue() : null;
                }

                // 0xe0: a full rebind, a new view model, or a confirmPassword change in slot 5.
                if ((dirtyFlags & 0xe0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.confirmPassword
                        confirmPassword = viewModel.confirmPassword;
                    }
                    updateLiveDataRegistration(5, confirmPassword);

                    confirmPasswordVal = confirmPassword != null ? confirmPassword.getValue() : null;
                }

        }
        // Shows the footer button whenever the full-rebind, new-view-model or confirmRules bit is
        // set.
        if ((dirtyFlags & 0xc1L) != 0) {
                this.footerButton.setVisibility(View.VISIBLE);
        }

        // One-time setup, run only on the full-rebind bit and not on setViewModel. It applies
        // insets, input filters on both fields, the error view for passwordField, and the text
        // watchers that carry the inverse listeners.
        if ((dirtyFlags & 0x80L) != 0) {
            WindowInsetsFrameLayout.applyWindowInsets(this.container, this.appBar, null);
            V3EditTextWithDelayedErrorState.applyCjkFilter(this.passwordField, true);
            V3EditTextWithDelayedErrorState.applyWhitespaceFilter(this.passwordField, true);
            // Only passwordField is pointed at the tv_confirm_password_not_same view for its error
            // state; confirmField gets no such id.
            V3EditTextWithDelayedErrorState.setErrorViewId(this.passwordField, R.id.tv_confirm_password_not_same);
            TextBindingAdapter.setTextWatcher(this.passwordField, null, null, null, passwordListener);
            V3EditTextWithDelayedErrorState.applyCjkFilter(this.confirmField, true);
            V3EditTextWithDelayedErrorState.applyWhitespaceFilter(this.confirmField, true);
            TextBindingAdapter.setTextWatcher(this.confirmField, null, null, null, confirmListener);
        }
        // passwordField shows viewModel.confirmPassword.
        if ((dirtyFlags & 0xe0L) != 0) {
            TextBindingAdapter.setText(this.passwordField, confirmPasswordVal);
        }

        // Both fields get the same Pair, so one validation message drives the error state of both.
        if ((dirtyFlags & 0xd0L) != 0) {

            this.passwordField.setValidationMessage(confirmMatch);
            this.confirmField.setValidationMessage(confirmMatch);
        }
        // 0xc2 leaves out the rule bits. confirmField text is therefore set only on a full rebind,
        // a new view model or a newPassword change, even though the value is also read for 0xc6
        // and 0xca.
        if ((dirtyFlags & 0xc2L) != 0) {
            TextBindingAdapter.setText(this.confirmField, newPasswordPasswordVal);
        }

        // The length icon gets isLengthValid plus passwordVal; passwordVal was read in this same
        // pass because 0xca lies within 0xce.
        if ((dirtyFlags & 0xcaL) != 0) {
            ViewUtils.setPasswordIcon(this.lengthRuleView, lengthRuleViewIconMatch_lengthRuleView_iconId, passwordVal);
        }
        if ((dirtyFlags & 0xc6L) != 0) {
            ViewUtils.setPasswordIcon(this.strengthRuleView, boolStrength, passwordVal);
        }
    }
}
