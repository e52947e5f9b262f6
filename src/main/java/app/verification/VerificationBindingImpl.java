/*
 * Binds a verification-code screen's views to a VerificationCodeViewModel in both directions. Nine
 * observed view-model values, the view model itself and a full-rebind request each own one bit of
 * mDirtyFlags. setViewModel, invalidateAll and the onChange handlers set those bits under the
 * object lock, and requestRebind later runs executeBindings, which takes and clears the bits,
 * rereads only the values whose bits are set and pushes them into the views. Reading a value also
 * registers its observer under a local field id, so a later change comes back through
 * onFieldChange. In the other direction, four InverseBindingListener instances copy text typed
 * into the four EditText fields back into digit1 to digit4.
 */
package app.verification;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

import adapters.TextBindingAdapter;
import verification.VerificationCodeViewModel;

/**
 * Views reach this class through slots of the array built by mapBindings; the superclass holds the
 * views passed to its constructor, while mboundView0 and resendText are kept here.
 */
public class VerificationBindingImpl extends PhoneVerifyBaseBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 9 to 13 for views found by id; executeBindings never writes to these
     * slots, and the static block fills the map once at class load.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rootLayout, 9);
        sViewsWithIds.put(R.id.ivBack, 10);
        sViewsWithIds.put(R.id.ivTitle, 11);
        sViewsWithIds.put(R.id.llResend, 12);
        sViewsWithIds.put(R.id.bottom_section, 13);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 7; executeBindings only changes its text color, chosen from resendState.
     */
    private final android.widget.TextView resendText;
    // Inverse Binding Event Handlers
    private InverseBindingListener firstFieldListener = new InverseBindingListener() {
        // Runs when phoneInput's text changes, through the watcher attached on a full rebind; it
        // reads the current text and stores it in viewModel.digit1.
        @Override
        public void onChange() {
            // Inverse of viewModel.digit1
            String digit1 = TextBindingAdapter.getTextString(phoneInput);
            // is viewModel != null?
            VerificationCodeViewModel viewModelDigit1 = viewModel;
            // The field is read once into a local so the null check and the use see the same view
            // model; with no view model the edit is dropped.
            if (viewModelDigit1 != null) {
                // is viewModel.digit1 set?
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDigit1Digit11 = viewModelDigit1.digit1;
                // A null digit1 also drops the edit; otherwise setValue notifies the observer
                // registered in slot 2, which marks bit 0x4 and leads executeBindings to set
                // phoneInput from the stored value.
                if (viewModelDigit1Digit11 != null) {
                    viewModelDigit1Digit11.setValue(digit1);
                }
            }
        }
    };
    private InverseBindingListener secondFieldListener = new InverseBindingListener() {
        // Same pattern for emailInput and digit2; a change to digit2 returns as local field 7, bit
        // 0x80.
        @Override
        public void onChange() {
            // Inverse of viewModel.digit2
            String digit2 = TextBindingAdapter.getTextString(emailInput);
            // is viewModel != null?
            VerificationCodeViewModel viewModelDigit2 = viewModel;
            if (viewModelDigit2 != null) {
                // is viewModel.digit2 set?
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDigit2Digit21 = viewModelDigit2.digit2;
                if (viewModelDigit2Digit21 != null) {
                    viewModelDigit2Digit21.setValue(digit2);
                }
            }
        }
    };
    private InverseBindingListener thirdFieldListener = new InverseBindingListener() {
        // Same pattern for passwordInput and digit3; a change to digit3 returns as local field 3,
        // bit 0x8.
        @Override
        public void onChange() {
            // Inverse of viewModel.digit3
            String digit3 = TextBindingAdapter.getTextString(passwordInput);
            // is viewModel != null?
            VerificationCodeViewModel viewModelDigit3 = viewModel;
            if (viewModelDigit3 != null) {
                // is viewModel.digit3 set?
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDigit3Digit31 = viewModelDigit3.digit3;
                if (viewModelDigit3Digit31 != null) {
                    viewModelDigit3Digit31.setValue(digit3);
                }
            }
        }
    };
    private InverseBindingListener fourthFieldListener = new InverseBindingListener() {
        // Same pattern for nicknameInput and digit4; a change to digit4 returns as local field 8,
        // bit 0x100.
        @Override
        public void onChange() {
            // Inverse of viewModel.digit4
            String digit4 = TextBindingAdapter.getTextString(nicknameInput);
            // is viewModel != null?
            VerificationCodeViewModel viewModelDigit4 = viewModel;
            if (viewModelDigit4 != null) {
                // is viewModel.digit4 set?
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDigit4Digit41 = viewModelDigit4.digit4;
                if (viewModelDigit4Digit41 != null) {
                    viewModelDigit4Digit41.setValue(digit4);
                }
            }
        }
    };
    // State variables: bits 0-8 observed fields, bit 9 viewModel, bit 10 full rebind
    private long mDirtyFlags = -1L;

    public VerificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a 14-slot array whose slot order matches the casts in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private VerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 passed up is the number of local field ids, matching cases 0 to 8 of
        // onFieldChange.
        super(bindingComponent, root, 9
            , (com.lihang.ShadowLayout) bindings[13]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[8]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // Views at slots 0 to 8 were located by their layout tags, which are cleared once found.
        this.submitButton.setTag(null);
        this.phoneInput.setTag(null);
        this.emailInput.setTag(null);
        this.passwordInput.setTag(null);
        this.nicknameInput.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.resendText = (android.widget.TextView) bindings[7];
        this.resendText.setTag(null);
        this.subtitleLabel.setTag(null);
        this.footerLabel.setTag(null);
        // Links root back to this binding object.
        setRootTag(root);
        // Starts with a full rebind, so the first executeBindings reads every value, registers
        // every observer and attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x400 alone already matches every block mask in
                // executeBindings, so any earlier bits would add nothing.
                mDirtyFlags = 0x400L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags; since mDirtyFlags
            // starts at -1, work is reported pending even before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 205: id of the viewModel variable
        if (205 == variableId) {
            setViewModel((VerificationCodeViewModel) variable);
        }
        else {
            // Any other variable id leaves the binding unchanged and returns false, so the caller
            // can tell the variable does not belong to this layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(VerificationCodeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 is in every block mask of executeBindings, so a new view model makes all
            // nine values be reread and reregistered; for example 0x200 & 0x601 is nonzero for the
            // validator block.
            mDirtyFlags |= 0x200L;
        }
        // Tells listeners on this binding that the view model property changed.
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the slots used in executeBindings: 0 validator, 1 resendState, 2
        // digit1, 3 digit3, 4 verifyCodePrefix, 5 isVerifying, 6 expirySeconds, 7 digit2, 8
        // digit4. Each handler sets bit 1 << localFieldId, so go by the bit, not the handler name.
        switch (localFieldId) {
            case 0 :
                return onChangeValidation((com.fenbetec.mtrmobile.common.formvalidation.FormValidator) object, fieldId);
            case 1 :
                return onChangeFieldThree((androidx.lifecycle.MutableLiveData<VerificationCodeViewModel.SmsState>) object, fieldId);
            case 2 :
                return onChangeFieldTwo((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeFieldFour((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeFieldFive((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeEnabledFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeFieldSix((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeFieldSeven((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeFieldNine((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // Unknown ids return false, which requests no rebind.
        return false;
    }
    // fieldId 0 means the whole observed object changed
    private boolean onChangeValidation(com.fenbetec.mtrmobile.common.formvalidation.FormValidator Validation, int fieldId) {
        // A nonzero fieldId names one property and is ignored; only fieldId 0 marks bit 0x1 and
        // returns true so the caller requests a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 1, resendState, bit 0x2; the same shape as the validator handler.
     */
    private boolean onChangeFieldThree(androidx.lifecycle.MutableLiveData<VerificationCodeViewModel.SmsState> FieldThree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 2, digit1, bit 0x4.
     */
    private boolean onChangeFieldTwo(androidx.lifecycle.MutableLiveData<java.lang.String> FieldTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 3, digit3, bit 0x8.
     */
    private boolean onChangeFieldFour(androidx.lifecycle.MutableLiveData<java.lang.String> FieldFour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 4, verifyCodePrefix, bit 0x10.
     */
    private boolean onChangeFieldFive(androidx.lifecycle.MutableLiveData<java.lang.String> FieldFive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 5, isVerifying, bit 0x20.
     */
    private boolean onChangeEnabledFlag(androidx.databinding.ObservableBoolean EnabledFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 6, expirySeconds, bit 0x40.
     */
    private boolean onChangeFieldSix(androidx.lifecycle.MutableLiveData<java.lang.String> FieldSix, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 7, digit2, bit 0x80.
     */
    private boolean onChangeFieldSeven(androidx.lifecycle.MutableLiveData<java.lang.String> FieldSeven, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 8, digit4, bit 0x100.
     */
    private boolean onChangeFieldNine(androidx.lifecycle.MutableLiveData<java.lang.String> FieldNine, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared inside the lock, so a change that lands while views are
        // updating sets fresh bits and brings another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDigit1Value = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDigit3 = null;
        java.lang.String viewModelDigit4Value = null;
        java.lang.String viewModelDigit2Value = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDigit1 = null;
        boolean viewModelValidationValid = false;
        androidx.lifecycle.LiveData<VerificationCodeViewModel.SmsState> viewModelSmsState = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelValidation = null;
        java.lang.Boolean viewModelValidationValue = null;
        VerificationCodeViewModel.SmsState viewModelSmsStateValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDigit2 = null;
        VerificationCodeViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelVerifyCodePrefix = null;
        boolean viewModelSmsStateValueCanResendViewModelSmsStateValueCountDownInProgress = false;
        androidx.databinding.ObservableBoolean viewModelIsVerifying = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDigit4 = null;
        boolean viewModelIsVerifyingGet = false;
        java.lang.String stringFormatResourcesGetStringExpiredKeyViewModelExpirySeconds = null;
        java.lang.String viewModelDigit3Value = null;
        boolean viewModelIsCountdownInProgress = false;
        java.lang.String viewModelVerifyCodePrefixValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelExpirySeconds = null;
        java.lang.String viewModelExpirySecondsValue = null;
        int viewModelSmsStateValueIsCountdownInProgressViewModelSmsStateValueResourcesGetString2CVv3Color2C363DViewModelSmsStateValueResourcesGetStringV3Colo = 0;
        int viewModelSmsStateValueResourcesGetColorAndroidRColorV3Color2D70ADViewModelSmsStateValueResourcesGetColorAndroidRColorV3Color8C = 0;

        // 0x7ff covers every bit the setters and handlers set; with none set no value is read, and
        // every apply block below is skipped too, since each mask lies within 0x7ff.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Example: after only the validator changes, dirtyFlags is 0x1; 0x1 & 0x601 is nonzero
            // so this block runs, while 0x1 & 0x602 is zero and resendState is not reread.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.validator
                        viewModelValidation = viewModel.validator;
                    }
                    // Registering null, as when viewModel is null, drops the observer in slot 0; a
                    // new LiveData replaces the old one, so swapping view models moves observation
                    // with it.
                    updateLiveDataRegistration(0, viewModelValidation);


                    if (viewModelValidation != null) {
                        // read viewModel.validator.getValue()
                        viewModelValidationValue = viewModelValidation.getValue();
                    }
                    // safeUnbox turns a null Boolean into false, so the submit button stays
                    // disabled while the validator is missing or holds no value.
                    viewModelValidationValid = safeUnbox(viewModelValidationValue);
            }
            // A null view model or null state equals neither enum constant, so both flags stay
            // false and each view gets its second color.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resendState
                        viewModelSmsState = viewModel.resendState;
                    }
                    updateLiveDataRegistration(1, viewModelSmsState);


                    if (viewModelSmsState != null) {
                        // read viewModel.resendState.getValue()
                        viewModelSmsStateValue = viewModelSmsState.getValue();
                    }


                    // read viewModel.resendState.getValue() == VerificationCodeViewModel.SmsState.SMS_CAN_RESEND
                    viewModelSmsStateValueCanResendViewModelSmsStateValueCountDownInProgress = (viewModelSmsStateValue) == (VerificationCodeViewModel.SmsState.SMS_CAN_RESEND);
                    // read viewModel.resendState.getValue() == VerificationCodeViewModel.SmsState.SMS_COUNTDOWN_IN_PROGRESS
                    viewModelIsCountdownInProgress = (viewModelSmsStateValue) == (VerificationCodeViewModel.SmsState.SMS_COUNTDOWN_IN_PROGRESS);
                if((dirtyFlags & 0x602L) != 0) {
                    if(viewModelSmsStateValueCanResendViewModelSmsStateValueCountDownInProgress) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x602L) != 0) {
                    if(viewModelIsCountdownInProgress) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModel.resendState.getValue() == VerificationCodeViewModel.SmsState.SMS_COUNTDOWN_IN_PROGRESS ? @color/v3_color_2C363D : @color/v3_color_D5004E
                    viewModelSmsStateValueIsCountdownInProgressViewModelSmsStateValueResourcesGetString2CVv3Color2C363DViewModelSmsStateValueResourcesGetStringV3Colo = ((viewModelIsCountdownInProgress) ? (getColorFromResource(subtitleLabel, R.color.v3_color_2C363D)) : (getColorFromResource(subtitleLabel, R.color.v3_color_D5004E)));
                    // read viewModel.resendState.getValue() == VerificationCodeViewModel.SmsState.SMS_CAN_RESEND ? @color/v3_color_2D70AD : @color/v3_color_8C9FAD
                    viewModelSmsStateValueResourcesGetColorAndroidRColorV3Color2D70ADViewModelSmsStateValueResourcesGetColorAndroidRColorV3Color8C = ((viewModelSmsStateValueCanResendViewModelSmsStateValueCountDownInProgress) ? (getColorFromResource(resendText, R.color.v3_color_2D70AD)) : (getColorFromResource(resendText, R.color.v3_color_8C9FAD)));
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.digit1
                        viewModelDigit1 = viewModel.digit1;
                    }
                    // A later change to this LiveData arrives as localFieldId 2 and sets bit 0x4,
                    // the bit that selects this block and phoneInput's text.
                    updateLiveDataRegistration(2, viewModelDigit1);


                    if (viewModelDigit1 != null) {
                        // read viewModel.digit1.getValue()
                        viewModelDigit1Value = viewModelDigit1.getValue();
                    }
            }
            // Slot 3 holds digit3, which feeds passwordInput.
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.digit3
                        viewModelDigit3 = viewModel.digit3;
                    }
                    updateLiveDataRegistration(3, viewModelDigit3);


                    if (viewModelDigit3 != null) {
                        // read viewModel.digit3.getValue()
                        viewModelDigit3Value = viewModelDigit3.getValue();
                    }
            }
            // Slot 4 holds verifyCodePrefix, whose value becomes footerLabel's text.
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verifyCodePrefix
                        viewModelVerifyCodePrefix = viewModel.verifyCodePrefix;
                    }
                    updateLiveDataRegistration(4, viewModelVerifyCodePrefix);


                    if (viewModelVerifyCodePrefix != null) {
                        // read viewModel.verifyCodePrefix.getValue()
                        viewModelVerifyCodePrefixValue = viewModelVerifyCodePrefix.getValue();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isVerifying
                        viewModelIsVerifying = viewModel.isVerifying;
                    }
                    // isVerifying is an ObservableBoolean, so it uses updateRegistration rather
                    // than the LiveData form; a missing view model reads as false, which the
                    // negation below turns into true, leaving the inputs enabled.
                    updateRegistration(5, viewModelIsVerifying);


                    if (viewModelIsVerifying != null) {
                        // read viewModel.isVerifying.get()
                        viewModelIsVerifyingGet = viewModelIsVerifying.get();
                    }


                    // read !viewModel.isVerifying.get()
                    viewModelIsVerifyingGet = !viewModelIsVerifyingGet;
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.expirySeconds
                        viewModelExpirySeconds = viewModel.expirySeconds;
                    }
                    updateLiveDataRegistration(6, viewModelExpirySeconds);


                    // The current value, possibly null, is passed unchanged as the format argument
                    // of the expire message read from subtitleLabel's resources.
                    if (viewModelExpirySeconds != null) {
                        // read viewModel.expirySeconds.getValue()
                        viewModelExpirySecondsValue = viewModelExpirySeconds.getValue();
                    }


                    // read @string/fti_verification_expire_message
                    stringFormatResourcesGetStringExpiredKeyViewModelExpirySeconds = subtitleLabel.getResources().getString(R.string.fti_verification_expire_message, viewModelExpirySecondsValue);
            }
            // Slot 7 holds digit2, which feeds emailInput.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.digit2
                        viewModelDigit2 = viewModel.digit2;
                    }
                    updateLiveDataRegistration(7, viewModelDigit2);


                    if (viewModelDigit2 != null) {
                        // read viewModel.digit2.getValue()
                        viewModelDigit2Value = viewModelDigit2.getValue();
                    }
            }
            // Slot 8 holds digit4, which feeds nicknameInput.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.digit4
                        viewModelDigit4 = viewModel.digit4;
                    }
                    updateLiveDataRegistration(8, viewModelDigit4);


                    if (viewModelDigit4 != null) {
                        // read viewModel.digit4.getValue()
                        viewModelDigit4Value = viewModelDigit4.getValue();
                    }
            }
        }
        // Apply phase: a view is touched only when a bit of its block is set, using the values
        // computed above; values of blocks that did not run keep their defaults but are never
        // applied.
        if ((dirtyFlags & 0x601L) != 0) {

            this.submitButton.setFooterButtonEnabled(viewModelValidationValid);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // All four inputs share one flag, which is false only while verification is in
            // progress.
            this.phoneInput.setEnabled(viewModelIsVerifyingGet);
            this.emailInput.setEnabled(viewModelIsVerifyingGet);
            this.passwordInput.setEnabled(viewModelIsVerifyingGet);
            this.nicknameInput.setEnabled(viewModelIsVerifyingGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            TextBindingAdapter.setText(this.phoneInput, viewModelDigit1Value);
        }
        // Watchers are attached only on a full rebind, not by setViewModel; each listener reads
        // the viewModel field when it fires, so it follows a later view model without being
        // attached again.
        if ((dirtyFlags & 0x400L) != 0) {

            TextBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, firstFieldListener);
            TextBindingAdapter.setTextWatcher(this.emailInput, null, null, null, secondFieldListener);
            TextBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, thirdFieldListener);
            TextBindingAdapter.setTextWatcher(this.nicknameInput, null, null, null, fourthFieldListener);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            TextBindingAdapter.setText(this.emailInput, viewModelDigit2Value);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            TextBindingAdapter.setText(this.passwordInput, viewModelDigit3Value);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            TextBindingAdapter.setText(this.nicknameInput, viewModelDigit4Value);
        }
        // Both colors come from resendState: resendText marks whether a resend is possible,
        // subtitleLabel whether the countdown runs.
        if ((dirtyFlags & 0x602L) != 0) {

            this.resendText.setTextColor(viewModelSmsStateValueResourcesGetColorAndroidRColorV3Color2D70ADViewModelSmsStateValueResourcesGetColorAndroidRColorV3Color8C);
            this.subtitleLabel.setTextColor(viewModelSmsStateValueIsCountdownInProgressViewModelSmsStateValueResourcesGetString2CVv3Color2C363DViewModelSmsStateValueResourcesGetStringV3Colo);
        }
        // subtitleLabel's text depends on expirySeconds (bit 0x40) while its color depends on
        // resendState (bit 0x2), so either can change without the other.
        if ((dirtyFlags & 0x640L) != 0) {

            TextBindingAdapter.setText(this.subtitleLabel, stringFormatResourcesGetStringExpiredKeyViewModelExpirySeconds);
        }
        // footerLabel shows verifyCodePrefix as stored, null included.
        if ((dirtyFlags & 0x610L) != 0) {

            TextBindingAdapter.setText(this.footerLabel, viewModelVerifyCodePrefixValue);
        }
    }
}
