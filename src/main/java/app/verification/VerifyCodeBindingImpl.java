/*
 * Binds an SmsVerificationViewModel to the code-verification views by means of a bitmask of
 * pending changes. Nine observables on the model are registered as local fields 0 to 8, each
 * owning dirty bit 1 << id; replacing the model sets 0x200 and invalidateAll sets 0x400. Observer
 * callbacks, setViewModel and invalidateAll only set bits and request a rebind. executeBindings
 * then snapshots and clears the mask, re-reads just the flagged properties, re-registers their
 * observers and pushes the values into the views, while InverseBindingListeners copy typed digits
 * back into the model.
 */
package app.verification;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import binding.TextBindingAdapter;
import verification.SmsVerificationViewModel;

public class VerifyCodeBindingImpl extends VerifyCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The two views listed here are located by resource id into
        // slots 9 and 10 of the bindings array, and mapBindings fills slots 0 to 8 from the layout
        // itself.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llResend, 9);
        sViewsWithIds.put(R.id.bottom_section, 10);
    }
    /**
     * Runs when codeDigit1's text changes and copies the text into viewModel.digit1. The text is
     * dropped when either the model or that LiveData is null. If the binding observes that
     * LiveData, the change returns through local field 2 and sets 0x4, so the next bind writes the
     * value back into codeDigit1.
     */
    private InverseBindingListener codeDigit1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.digit1
            //         is viewModel.digit1.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextBindingAdapter.getTextString(codeDigit1);
            // viewModel.digit1
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDigit1 = null;
            // viewModel
            SmsVerificationViewModel viewModel = mViewModel;
            // viewModel.digit1 != null
            boolean viewModelDigit1JavaLangObjectNull = false;



            // The same boolean is reused, first for the model check and then for the LiveData
            // check.
            viewModelDigit1JavaLangObjectNull = (viewModel) != (null);
            if (viewModelDigit1JavaLangObjectNull) {


                viewModelDigit1 = viewModel.digit1;

                viewModelDigit1JavaLangObjectNull = (viewModelDigit1) != (null);
                if (viewModelDigit1JavaLangObjectNull) {




                    viewModelDigit1.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same flow for codeDigit2 and viewModel.digit2, which is observed as local field 7 with bit
     * 0x80.
     */
    private InverseBindingListener codeDigit2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.digit2
            //         is viewModel.digit2.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextBindingAdapter.getTextString(codeDigit2);
            // viewModel.digit2 != null
            boolean viewModelDigit2JavaLangObjectNull = false;
            // viewModel.digit2
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDigit2 = null;
            // viewModel
            SmsVerificationViewModel viewModel = mViewModel;



            viewModelDigit2JavaLangObjectNull = (viewModel) != (null);
            if (viewModelDigit2JavaLangObjectNull) {


                viewModelDigit2 = viewModel.digit2;

                viewModelDigit2JavaLangObjectNull = (viewModelDigit2) != (null);
                if (viewModelDigit2JavaLangObjectNull) {




                    viewModelDigit2.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same flow for codeDigit3 and viewModel.digit3, which is observed as local field 3 with bit
     * 0x8.
     */
    private InverseBindingListener codeDigit3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.digit3
            //         is viewModel.digit3.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextBindingAdapter.getTextString(codeDigit3);
            // viewModel.digit3 != null
            boolean viewModelDigit3JavaLangObjectNull = false;
            // viewModel.digit3
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDigit3 = null;
            // viewModel
            SmsVerificationViewModel viewModel = mViewModel;



            viewModelDigit3JavaLangObjectNull = (viewModel) != (null);
            if (viewModelDigit3JavaLangObjectNull) {


                viewModelDigit3 = viewModel.digit3;

                viewModelDigit3JavaLangObjectNull = (viewModelDigit3) != (null);
                if (viewModelDigit3JavaLangObjectNull) {




                    viewModelDigit3.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same flow for codeDigit4 and viewModel.digit4, which is observed as local field 8 with bit
     * 0x100.
     */
    private InverseBindingListener codeDigit4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.digit4
            //         is viewModel.digit4.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextBindingAdapter.getTextString(codeDigit4);
            // viewModel.digit4
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDigit4 = null;
            // viewModel
            SmsVerificationViewModel viewModel = mViewModel;
            // viewModel.digit4 != null
            boolean viewModelDigit4JavaLangObjectNull = false;



            viewModelDigit4JavaLangObjectNull = (viewModel) != (null);
            if (viewModelDigit4JavaLangObjectNull) {


                viewModelDigit4 = viewModel.digit4;

                viewModelDigit4JavaLangObjectNull = (viewModelDigit4) != (null);
                if (viewModelDigit4JavaLangObjectNull) {




                    viewModelDigit4.setValue(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Held only in this class, from bindings slot 7; this binding sets its text color but never
     * its text.
     */
    @NonNull
    private final TextView resendStatusText;

    /**
     * mapBindings walks the inflated tree into an 11-slot array, indices 0 to 10.
     */
    public VerifyCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private VerifyCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable local fields, matching registrations 0 to 8 in
        // executeBindings. Slots pass by position: 10 bottomSection, 8 footerButton, 2 to 5 the
        // digits, 9 resendLayout, 0 containerLayout, 6 expireMessageText and 1 resendButtonText.
        super(bindingComponent, root, 9
            , (com.lihang.ShadowLayout) bindings[10]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[8]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings used for lookup; from here on the views are reached
        // only through these fields.
        this.footerButton.setTag(null);
        this.codeDigit1.setTag(null);
        this.codeDigit2.setTag(null);
        this.codeDigit3.setTag(null);
        this.codeDigit4.setTag(null);
        this.resendStatusText = (android.widget.TextView) bindings[7];
        this.resendStatusText.setTag(null);
        this.containerLayout.setTag(null);
        this.expireMessageText.setTag(null);
        this.resendButtonText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x400 alone, so the first executeBindings runs
        // every section and attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the mask instead of ORing into it. Because 0x400 appears in
                // every section mask, this one bit forces a full rebind, and it is also the only
                // bit that gates text-watcher registration.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Returns true from any setter, observer callback or invalidation until executeBindings clears
     * the mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 220 is handled, and it is routed to setViewModel. Any other id leaves the
     * binding unchanged and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (220 == variableId) {
            setViewModel((SmsVerificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 0x200 is in every section mask, so all nine properties are re-read and each registration
     * moves to the new model's objects. With a null model, every value falls back to null or
     * false.
     */
    @Override
    public void setViewModel(@Nullable SmsVerificationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    /**
     * localFieldId is the index passed to the registration calls in executeBindings. The order is
     * not alphabetical: 2 is digit1, 3 digit3, 7 digit2, 8 digit4, while 4 and 6 hold
     * verifyCodePrefix and expirySeconds. Returning true makes ViewDataBinding schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubmitButtonEnabled((FormValidator) object, fieldId);
            case 1 :
                return onChangeViewModelResendState((MutableLiveData<SmsVerificationViewModel.ResendState>) object, fieldId);
            case 2 :
                return onChangeViewModelCodeDigit1((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelCodeDigit3((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelResendText((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelIsVerifying((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelExpireMessage((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onChangeViewModelCodeDigit2((MutableLiveData<String>) object, fieldId);
            case 8 :
                return onChangeViewModelCodeDigit4((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole observable changed. Any other fieldId returns false and leaves the
     * mask untouched. Every handler below has this shape and sets only its own bit; this one
     * tracks viewModel.formValidator with bit 0x1.
     */
    private boolean onChangeViewModelSubmitButtonEnabled(FormValidator ViewModelSubmitButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 recolors both the resend status text and the expiry message.
     */
    private boolean onChangeViewModelResendState(MutableLiveData<SmsVerificationViewModel.ResendState> ViewModelResendState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCodeDigit1(MutableLiveData<String> ViewModelCodeDigit1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * digit3 owns bit 0x8, the bit right after digit1's 0x4.
     */
    private boolean onChangeViewModelCodeDigit3(MutableLiveData<String> ViewModelCodeDigit3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Tracks viewModel.verifyCodePrefix, whose value becomes resendButtonText's text, with bit
     * 0x10.
     */
    private boolean onChangeViewModelResendText(MutableLiveData<String> ViewModelResendText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 toggles the enabled state of all four digit fields.
     */
    private boolean onChangeViewModelIsVerifying(ObservableBoolean ViewModelIsVerifying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Tracks viewModel.expirySeconds; bit 0x40 reformats expireMessageText.
     */
    private boolean onChangeViewModelExpireMessage(MutableLiveData<String> ViewModelExpireMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * digit2 owns bit 0x80.
     */
    private boolean onChangeViewModelCodeDigit2(MutableLiveData<String> ViewModelCodeDigit2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * digit4 owns bit 0x100, the last per-field bit before the model bit 0x200.
     */
    private boolean onChangeViewModelCodeDigit4(MutableLiveData<String> ViewModelCodeDigit4, int fieldId) {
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
        long dirtyFlags;
        // The mask is snapshotted and cleared under the lock. A change that arrives mid-bind
        // therefore sets a fresh bit and causes another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once; every section works from this reference even if setViewModel
        // runs during the bind.
        SmsVerificationViewModel viewModel = mViewModel;
        int expireMessageTextColor = 0;
        int resendStatusTextColor = 0;
        boolean submitButtonEnabledValue = false;
        boolean viewModelNotVerifying = false;
        String viewModelDigit1Value = null;
        String viewModelDigit2Value = null;
        String viewModelDigit3Value = null;
        String viewModelDigit4Value = null;
        String viewModelResendTextValue = null;
        String expireMessageTextValue = null;

        // 0x7ff covers bits 0 to 10. This block only reads values, and the write chain below tests
        // the same masks before touching any view.
        if ((dirtyFlags & 0x7ffL) != 0) {
                // 0x601 is the field's own bit 0x1 plus 0x200 and 0x400. Every section uses this
                // own-bit-plus-model-plus-invalidate pattern.
                if ((dirtyFlags & 0x601L) != 0) {
                        FormValidator viewModelSubmitButtonEnabled = null;
                        if (viewModel != null) {
                            // read viewModel.formValidator
                            viewModelSubmitButtonEnabled = viewModel.formValidator;
                        }
                        // Re-registering on each pass points the observer at the current object,
                        // or detaches it when the object is null. safeUnbox then turns a missing
                        // validator or null value into false, which disables the footer button.
                        updateLiveDataRegistration(0, viewModelSubmitButtonEnabled);

                        // read viewModel.submitButtonEnabled.getValue()
                        submitButtonEnabledValue = ViewDataBinding.safeUnbox(viewModelSubmitButtonEnabled != null ? viewModelSubmitButtonEnabled.getValue() : null);
                }
                if ((dirtyFlags & 0x602L) != 0) {
                        MutableLiveData<SmsVerificationViewModel.ResendState> viewModelResendState = null;
                        if (viewModel != null) {
                            // read viewModel.resendState
                            viewModelResendState = viewModel.resendState;
                        }
                        updateLiveDataRegistration(1, viewModelResendState);

                        SmsVerificationViewModel.ResendState viewModelResendStateValue = null;
                        if (viewModelResendState != null) {
                            // read viewModel.resendState.getValue()
                            viewModelResendStateValue = viewModelResendState.getValue();
                        }

                        // Example: a null state makes both flags false, so expireMessageText gets
                        // v3_color_D5004E and resendStatusText gets v3_color_8C9FAD.
                        boolean countdownInProgress = viewModelResendStateValue == SmsVerificationViewModel.ResendState.SMS_COUNTDOWN_IN_PROGRESS;
                        boolean canResend = viewModelResendStateValue == SmsVerificationViewModel.ResendState.SMS_CAN_RESEND;
                        if ((dirtyFlags & 0x602L) != 0) {
                            if (countdownInProgress) {
                                    dirtyFlags |= 0x1000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                            }
                        }
                        if ((dirtyFlags & 0x602L) != 0) {
                            if (canResend) {
                                    dirtyFlags |= 0x4000L;
                            }
                            else {
                                    dirtyFlags |= 0x2000L;
                            }
                        }

                        // read viewModel.resendState.getValue() == SMS_COUNTDOWN_IN_PROGRESS ? v3_color_2C363D : v3_color_D5004E
                        expireMessageTextColor = getColorFromResource(expireMessageText, countdownInProgress ? R.color.v3_color_2C363D : R.color.v3_color_D5004E);
                        // read viewModel.resendState.getValue() == SMS_CAN_RESEND ? v3_color_2D70AD : v3_color_8C9FAD
                        resendStatusTextColor = getColorFromResource(resendStatusText, canResend ? R.color.v3_color_2D70AD : R.color.v3_color_8C9FAD);
                }
                if ((dirtyFlags & 0x604L) != 0) {
                        MutableLiveData<String> viewModelCodeDigit1 = null;
                        if (viewModel != null) {
                            // read viewModel.digit1
                            viewModelCodeDigit1 = viewModel.digit1;
                        }
                        updateLiveDataRegistration(2, viewModelCodeDigit1);

                        if (viewModelCodeDigit1 != null) {
                            // read viewModel.digit1.getValue()
                            viewModelDigit1Value = viewModelCodeDigit1.getValue();
                        }
                }
                if ((dirtyFlags & 0x608L) != 0) {
                        MutableLiveData<String> viewModelCodeDigit3 = null;
                        if (viewModel != null) {
                            // read viewModel.digit3
                            viewModelCodeDigit3 = viewModel.digit3;
                        }
                        updateLiveDataRegistration(3, viewModelCodeDigit3);

                        if (viewModelCodeDigit3 != null) {
                            // read viewModel.digit3.getValue()
                            viewModelDigit3Value = viewModelCodeDigit3.getValue();
                        }
                }
                // Although the handler for this field is named ResendText, it reads
                // viewModel.verifyCodePrefix.
                if ((dirtyFlags & 0x610L) != 0) {
                        MutableLiveData<String> viewModelResendText = null;
                        if (viewModel != null) {
                            // read viewModel.verifyCodePrefix
                            viewModelResendText = viewModel.verifyCodePrefix;
                        }
                        updateLiveDataRegistration(4, viewModelResendText);

                        if (viewModelResendText != null) {
                            // read viewModel.verifyCodePrefix.getValue()
                            viewModelResendTextValue = viewModelResendText.getValue();
                        }
                }
                if ((dirtyFlags & 0x620L) != 0) {
                        ObservableBoolean viewModelIsVerifying = null;
                        if (viewModel != null) {
                            // read viewModel.verifying
                            viewModelIsVerifying = viewModel.verifying;
                        }
                        // Uses updateRegistration rather than updateLiveDataRegistration because
                        // ObservableBoolean is a data-binding observable. A missing flag counts as
                        // not verifying, so the fields stay enabled.
                        updateRegistration(5, viewModelIsVerifying);

                    // read !(viewModel.verifying.get())
                    viewModelNotVerifying = !(viewModelIsVerifying != null ? viewModelIsVerifying.get() : false);
                }
                if ((dirtyFlags & 0x640L) != 0) {
                        MutableLiveData<String> viewModelExpireMessage = null;
                        if (viewModel != null) {
                            // read viewModel.expirySeconds
                            viewModelExpireMessage = viewModel.expirySeconds;
                        }
                        updateLiveDataRegistration(6, viewModelExpireMessage);

                        // read viewModel.expirySeconds != null ? viewModel.expirySeconds.getValue() : null
                        String viewModelExpireMessageValue = viewModelExpireMessage != null ? viewModelExpireMessage.getValue() : null;
                        // Formats the string resource with the expirySeconds value as its
                        // argument. A missing model or LiveData passes null as that argument.
                        expireMessageTextValue = expireMessageText.getResources().getString(R.string.fti_verification_expire_message, viewModelExpireMessageValue);
                }
                if ((dirtyFlags & 0x680L) != 0) {
                        MutableLiveData<String> viewModelCodeDigit2 = null;
                        if (viewModel != null) {
                            // read viewModel.digit2
                            viewModelCodeDigit2 = viewModel.digit2;
                        }
                        updateLiveDataRegistration(7, viewModelCodeDigit2);

                        if (viewModelCodeDigit2 != null) {
                            // read viewModel.digit2.getValue()
                            viewModelDigit2Value = viewModelCodeDigit2.getValue();
                        }
                }
                if ((dirtyFlags & 0x700L) != 0) {
                        MutableLiveData<String> viewModelCodeDigit4 = null;
                        if (viewModel != null) {
                            // read viewModel.digit4
                            viewModelCodeDigit4 = viewModel.digit4;
                        }
                        updateLiveDataRegistration(8, viewModelCodeDigit4);

                        if (viewModelCodeDigit4 != null) {
                            // read viewModel.digit4.getValue()
                            viewModelDigit4Value = viewModelCodeDigit4.getValue();
                        }
                }
        }
        // Write phase: each view is updated only when its section's mask shows that its inputs may
        // have changed.
        if ((dirtyFlags & 0x601L) != 0) {
            footerButton.setFooterButtonEnabled(submitButtonEnabledValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // All four digit fields are disabled while verifying is true and enabled again once it
            // is false.
            this.codeDigit1.setEnabled(viewModelNotVerifying);
            this.codeDigit2.setEnabled(viewModelNotVerifying);
            this.codeDigit3.setEnabled(viewModelNotVerifying);
            this.codeDigit4.setEnabled(viewModelNotVerifying);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            TextBindingAdapter.setText(this.codeDigit1, viewModelDigit1Value);
        }
        // Only 0x400 is tested here, so setViewModel or an observer change alone does not attach
        // the watchers again.
        if ((dirtyFlags & 0x400L) != 0) {
            // register the two-way text listeners once after invalidateAll()
            TextBindingAdapter.setTextWatcher(this.codeDigit1, null, null, null, codeDigit1androidTextAttrChanged);
            TextBindingAdapter.setTextWatcher(this.codeDigit2, null, null, null, codeDigit2androidTextAttrChanged);
            TextBindingAdapter.setTextWatcher(this.codeDigit3, null, null, null, codeDigit3androidTextAttrChanged);
            TextBindingAdapter.setTextWatcher(this.codeDigit4, null, null, null, codeDigit4androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            TextBindingAdapter.setText(this.codeDigit2, viewModelDigit2Value);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            TextBindingAdapter.setText(this.codeDigit3, viewModelDigit3Value);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            TextBindingAdapter.setText(this.codeDigit4, viewModelDigit4Value);
        }
        // Both colors come from the single resendState read above, so they always change together.
        if ((dirtyFlags & 0x602L) != 0) {
            this.resendStatusText.setTextColor(resendStatusTextColor);
            this.expireMessageText.setTextColor(expireMessageTextColor);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            TextBindingAdapter.setText(this.expireMessageText, expireMessageTextValue);
        }
        // resendButtonText shows the verifyCodePrefix value; null is passed through when it is
        // absent.
        if ((dirtyFlags & 0x610L) != 0) {
            TextBindingAdapter.setText(this.resendButtonText, viewModelResendTextValue);
        }
    }
}
