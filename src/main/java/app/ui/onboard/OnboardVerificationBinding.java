/*
 * Connects a VerificationCodeViewModel to a code entry screen in both directions. setViewModel
 * sets bit 0x200 and invalidateAll sets 0x400. Each of nine observed sources has its own bit from
 * 0x1 to 0x100, which onFieldChange sets when that source reports a change. executeBindings takes
 * a snapshot of the flags, then re-registers and reads only the sources whose own bit or a
 * view-model-wide bit is set, and updates enabled states, digit texts, resend state, expiry
 * message and error text. Text typed into the four inputs flows back into digit1 to digit4 through
 * the inverse listeners.
 */
package app.ui.onboard;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import adapters.TextBindingAdapter;

import verification.VerificationCodeViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.lifestyle.mobile_verification.view.uicomponent.LSMobileResendButton;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSOnboardCard;

public class OnboardVerificationBinding extends OnboardVerificationBaseBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the card is found by id, in slot 9; the other views reach their slots without an id
        // lookup.
        sViewsWithIds.put(R.id.cardLayout, 9);
    }
    // Inverse Binding Event Handlers: push the typed text back into the view model
    private InverseBindingListener inputField1Watcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String hookInputField1Value = TextBindingAdapter.getText(inputField1);
            VerificationCodeViewModel instance = viewModel;
            if (instance != null) {
                MutableLiveData javaLangObjectNullHookDigit1 = instance.digit1;
                if (javaLangObjectNullHookDigit1 != null) {
                    javaLangObjectNullHookDigit1.setValue(hookInputField1Value);
                }
            }
        }
    };
    /**
     * Same flow for inputField2 into digit2, which is registered in slot 4 with bit 0x10.
     */
    private InverseBindingListener inputField2Watcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String hookInputField2Value = TextBindingAdapter.getText(inputField2);
            VerificationCodeViewModel instance = viewModel;
            if (instance != null) {
                MutableLiveData javaLangObjectNullHookDigit2 = instance.digit2;
                if (javaLangObjectNullHookDigit2 != null) {
                    javaLangObjectNullHookDigit2.setValue(hookInputField2Value);
                }
            }
        }
    };
    /**
     * Same flow for inputField3 into digit3, which is registered in slot 7 with bit 0x80.
     */
    private InverseBindingListener inputField3Watcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String hookInputField3Value = TextBindingAdapter.getText(inputField3);
            VerificationCodeViewModel instance = viewModel;
            if (instance != null) {
                MutableLiveData javaLangObjectNullHookDigit3 = instance.digit3;
                if (javaLangObjectNullHookDigit3 != null) {
                    javaLangObjectNullHookDigit3.setValue(hookInputField3Value);
                }
            }
        }
    };
    /**
     * Same flow for inputField4 into digit4, which is registered in slot 6 with bit 0x40.
     */
    private InverseBindingListener inputField4Watcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String hookInputField4Value = TextBindingAdapter.getText(inputField4);
            VerificationCodeViewModel instance = viewModel;
            if (instance != null) {
                MutableLiveData javaLangObjectNullHookDigit4 = instance.digit4;
                if (javaLangObjectNullHookDigit4 != null) {
                    javaLangObjectNullHookDigit4.setValue(hookInputField4Value);
                }
            }
        }
    };

    /**
     * Eleven bits are used: 0x1 to 0x100 for observed slots 0 to 8, 0x200 for a new view model and
     * 0x400 for full invalidation.
     */
    private long mDirtyFlags = -1;

    public OnboardVerificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: container 0, expireText 1, errorText 2, inputs 3 to 6, resend button 7,
        // submit button 8, card 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private OnboardVerificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observed local fields, matching the slots 0 to 8 that executeBindings
        // registers and onFieldChange dispatches on.
        super(bindingComponent, root,  9
            , (Button) bindings[8]
            , (LSOnboardCard) bindings[9]
            , (EditText) bindings[3]
            , (EditText) bindings[4]
            , (EditText) bindings[5]
            , (EditText) bindings[6]
            , (LSMobileResendButton) bindings[7]
            , (FrameLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
        );
        // The card is the one mapped view whose tag is not cleared here.
        this.submitButton.setTag(null);
        this.inputField1.setTag(null);
        this.inputField2.setTag(null);
        this.inputField3.setTag(null);
        this.inputField4.setTag(null);
        this.resendButton.setTag(null);
        this.container.setTag(null);
        this.expireText.setTag(null);
        this.errorText.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 205 is accepted; any other id returns false and leaves viewModel unchanged.
        if (205 == variableId) {
            setViewModel((VerificationCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable VerificationCodeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x200 is part of every per-source mask (0x601 to 0x700), so a new view model
            // causes all nine sources to be read again and their observers to be moved onto its
            // fields.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x400 is also in every mask, and it alone gates attaching the text watchers,
                // so the watchers are attached on the pass after a full invalidation, such as the
                // constructor's first one.
                mDirtyFlags = 0x400L;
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots map to sources as registered in executeBindings: 0 validator, 1 isVerifying, 2
        // resendState, 3 expirySeconds, 4 digit2, 5 digit1, 6 digit4, 7 digit3, 8
        // verifyCodePrefix.
        switch (localFieldId) {
            case 0 :
                return onFormChanged((FormValidator) object, fieldId);
            case 1 :
                return onResendEnabledChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onPhoneChanged((MutableLiveData<?>) object, fieldId);
            case 3 :
                return onExpireMessageChanged((MutableLiveData<?>) object, fieldId);
            case 4 :
                return onErrorChanged((MutableLiveData<?>) object, fieldId);
            case 5 :
                return onExpireLabelChanged((MutableLiveData<?>) object, fieldId);
            case 6 :
                return onResendTextChanged((MutableLiveData<?>) object, fieldId);
            case 7 :
                return onSubmitStateChanged((MutableLiveData<?>) object, fieldId);
            case 8 :
                return onCodeChanged((MutableLiveData<?>) object, fieldId);
        }
        // An unknown slot returns false and schedules no rebind.
        return false;
    }
    // fieldId 0 means the whole observable changed
    private boolean onFormChanged(FormValidator ViewModelValidator, int fieldId) {
        // Returning true lets the base class schedule a rebind after the bit is set.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        // Any other field id is ignored.
        return false;
    }
    /**
     * Sets 0x2, which gates the enabled state of the four inputs and the resend button.
     */
    private boolean onResendEnabledChanged(ObservableBoolean ViewModelIsVerifying, int fieldId) {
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
    /**
     * Sets 0x4, which gates the resend button's state.
     */
    private boolean onPhoneChanged(MutableLiveData<?> ViewModelResendState, int fieldId) {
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
    /**
     * Sets 0x8, which gates the expiry message.
     */
    private boolean onExpireMessageChanged(MutableLiveData<?> ViewModelExpirySeconds, int fieldId) {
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
    /**
     * Sets 0x10, which gates the text of inputField2.
     */
    private boolean onErrorChanged(MutableLiveData<?> ViewModelDigit2, int fieldId) {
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
    /**
     * Sets 0x20, which gates the text of inputField1.
     */
    private boolean onExpireLabelChanged(MutableLiveData<?> ViewModelDigit1, int fieldId) {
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
    /**
     * Sets 0x40, which gates the text of inputField4.
     */
    private boolean onResendTextChanged(MutableLiveData<?> ViewModelDigit4, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x80, which gates the text of inputField3.
     */
    private boolean onSubmitStateChanged(MutableLiveData<?> ViewModelDigit3, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x100, which gates the error text.
     */
    private boolean onCodeChanged(MutableLiveData<?> ViewModelVerifyCodePrefix, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing the flags under the lock keeps changes that arrive
            // during this pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch variable bind expressions
        VerificationCodeViewModel instance = viewModel;
        // Defaults apply when the view model or a source is null. With no isVerifying, for
        // example, inputEnabled becomes !false, so it is true, while submitEnabled stays false.
        boolean submitEnabled = false;
        boolean inputEnabled = false;
        VerificationCodeViewModel.SmsState resendState = null;
        String expireMessage = null;
        String digit1 = null;
        String digit2 = null;
        String digit3 = null;
        String digit4 = null;
        String verifyCodePrefix = null;

        // 0x7ff covers all eleven bits.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // 0x601 is 0x400, 0x200 and the validator bit 0x1 together; each block below follows
            // this pattern with its own bit.
            if ((dirtyFlags & 0x601L) != 0) {
                LiveData validator = null;
                if (instance != null) {
                    validator = instance.validator;
                }
                // Moves slot 0's observer to the current validator, or drops it when there is
                // none, so an old view model's validator stops triggering rebinds.
                updateLiveDataRegistration(0, validator);
                // safeUnbox turns a null Boolean into false, so a missing validator or one without
                // a value disables submit.
                submitEnabled = ViewDataBinding.safeUnbox(validator != null ? (Boolean) validator.getValue() : null);
            }
            if ((dirtyFlags & 0x602L) != 0) {
                ObservableBoolean isVerifying = null;
                if (instance != null) {
                    isVerifying = instance.isVerifying;
                }
                // isVerifying is an ObservableBoolean, so it is registered with updateRegistration
                // rather than the LiveData variant.
                updateRegistration(1, isVerifying);
                // inputs stay enabled only while no verification is running
                inputEnabled = !(isVerifying != null ? isVerifying.get() : false);
            }
            if ((dirtyFlags & 0x604L) != 0) {
                LiveData resendStateData = null;
                if (instance != null) {
                    resendStateData = instance.resendState;
                }
                updateLiveDataRegistration(2, resendStateData);
                // A null source leaves resendState null, and null is then passed to setState.
                if (resendStateData != null) {
                    resendState = (VerificationCodeViewModel.SmsState) resendStateData.getValue();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                LiveData expirySeconds = null;
                if (instance != null) {
                    expirySeconds = instance.expirySeconds;
                }
                updateLiveDataRegistration(3, expirySeconds);
                // expirySeconds must hold a String or null; a value of any other type fails this
                // cast.
                String seconds = expirySeconds != null ? (String) expirySeconds.getValue() : null;
                // The resource string is formatted whether or not seconds is null, so expireText
                // is rewritten whenever bit 0x8, 0x200 or 0x400 is set.
                expireMessage = this.expireText.getResources().getString(R.string.fti_verification_expire_message, seconds);
            }
            if ((dirtyFlags & 0x610L) != 0) {
                LiveData digit2Data = null;
                if (instance != null) {
                    digit2Data = instance.digit2;
                }
                updateLiveDataRegistration(4, digit2Data);
                if (digit2Data != null) {
                    digit2 = (String) digit2Data.getValue();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                LiveData digit1Data = null;
                if (instance != null) {
                    digit1Data = instance.digit1;
                }
                updateLiveDataRegistration(5, digit1Data);
                if (digit1Data != null) {
                    digit1 = (String) digit1Data.getValue();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                LiveData digit4Data = null;
                if (instance != null) {
                    digit4Data = instance.digit4;
                }
                updateLiveDataRegistration(6, digit4Data);
                if (digit4Data != null) {
                    digit4 = (String) digit4Data.getValue();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                LiveData digit3Data = null;
                if (instance != null) {
                    digit3Data = instance.digit3;
                }
                updateLiveDataRegistration(7, digit3Data);
                if (digit3Data != null) {
                    digit3 = (String) digit3Data.getValue();
                }
            }
            if ((dirtyFlags & 0x700L) != 0) {
                LiveData verifyCodePrefixData = null;
                if (instance != null) {
                    verifyCodePrefixData = instance.verifyCodePrefix;
                }
                updateLiveDataRegistration(8, verifyCodePrefixData);
                if (verifyCodePrefixData != null) {
                    verifyCodePrefix = (String) verifyCodePrefixData.getValue();
                }
            }
        }
        // batch value bind expressions
        if ((dirtyFlags & 0x601L) != 0) {
            // For example, a validator holding true enables the button and one holding false or
            // null disables it.
            this.submitButton.setEnabled(submitEnabled);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // The inputs and the resend button share one flag, so a running verification disables
            // them all together.
            this.inputField1.setEnabled(inputEnabled);
            this.inputField2.setEnabled(inputEnabled);
            this.inputField3.setEnabled(inputEnabled);
            this.inputField4.setEnabled(inputEnabled);
            this.resendButton.setEnabled(inputEnabled);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            TextBindingAdapter.setText(this.inputField1, digit1);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // Attached only on full invalidation; a new view model reuses the watchers already in
            // place, since they read viewModel when they fire.
            TextBindingAdapter.bindTextWatcher(this.inputField1, null, null, null, inputField1Watcher);
            TextBindingAdapter.bindTextWatcher(this.inputField2, null, null, null, inputField2Watcher);
            TextBindingAdapter.bindTextWatcher(this.inputField3, null, null, null, inputField3Watcher);
            TextBindingAdapter.bindTextWatcher(this.inputField4, null, null, null, inputField4Watcher);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            TextBindingAdapter.setText(this.inputField2, digit2);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            TextBindingAdapter.setText(this.inputField3, digit3);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            TextBindingAdapter.setText(this.inputField4, digit4);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // resendState is passed on even when null.
            this.resendButton.setState(resendState);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            TextBindingAdapter.setText(this.expireText, expireMessage);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            // errorText shows the value of verifyCodePrefix, slot 8.
            TextBindingAdapter.setText(this.errorText, verifyCodePrefix);
        }
    }
}
