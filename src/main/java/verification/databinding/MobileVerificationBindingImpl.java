/*
 * Keeps the SMS verification screen in sync with its view model in both directions. Observable
 * view model fields are registered in numbered slots; when one changes, onFieldChange sets a
 * matching bit in mDirtyFlags, and the later executeBindings pass reads only the dirty sources and
 * updates only the views that depend on them. Text typed into the four code inputs flows back
 * through the InverseBindingListener fields into the view model's digit LiveData. The constructor
 * calls invalidateAll so that the first pass refreshes every view and attaches the text watchers.
 */
package verification.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.lifestyle.mobile_verification.view.uicomponent.LSMobileResendButton;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSOnboardCard;

import binding.TextBindingAdapter;

import verification.SmsVerificationViewModel;

@SuppressWarnings("unchecked")
public class MobileVerificationBindingImpl extends MobileVerificationBinding {

    /**
     * There are no included layouts, so mapBindings resolves views only from their tags and the id
     * table below.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    static {
        // Views found by id rather than by tag are listed here; cardLayout lands in slot 9, which
        // the constructor casts to the onboarding card.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.cardLayout, 9);
    }

    /**
     * Each time the watcher fires, reads the first input's text and writes it to the view model's
     * digit1. mViewModel is read at call time, so a view model set later receives input without
     * reattaching the listener; with no view model or no digit1 LiveData, the text is dropped.
     */
    private InverseBindingListener digit1Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String text = TextBindingAdapter.getTextString(codeDigit1Input);
            final SmsVerificationViewModel vm = mViewModel;
            if (vm != null) {
                final MutableLiveData<String> digit1 = vm.digit1;
                if (digit1 != null) {
                    digit1.setValue(text);
                }
            }
        }
    };

    /**
     * Same as digit1Listener, for the second input and digit2; the other two listeners follow the
     * same pattern for inputs three and four.
     */
    private InverseBindingListener digit2Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String text = TextBindingAdapter.getTextString(codeDigit2Input);
            final SmsVerificationViewModel vm = mViewModel;
            if (vm != null) {
                final MutableLiveData<String> digit2 = vm.digit2;
                if (digit2 != null) {
                    digit2.setValue(text);
                }
            }
        }
    };

    private InverseBindingListener digit3Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String text = TextBindingAdapter.getTextString(codeDigit3Input);
            final SmsVerificationViewModel vm = mViewModel;
            if (vm != null) {
                final MutableLiveData<String> digit3 = vm.digit3;
                if (digit3 != null) {
                    digit3.setValue(text);
                }
            }
        }
    };

    private InverseBindingListener digit4Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String text = TextBindingAdapter.getTextString(codeDigit4Input);
            final SmsVerificationViewModel vm = mViewModel;
            if (vm != null) {
                final MutableLiveData<String> digit4 = vm.digit4;
                if (digit4 != null) {
                    digit4.setValue(text);
                }
            }
        }
    };

    // Bits 0x1..0x100 track the observed fields, 0x200 the view model, 0x400 a full invalidation
    private long mDirtyFlags = -1;

    public MobileVerificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings scans the root for ten views (slots 0 to 9) and returns them in an array
        // indexed by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private MobileVerificationBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {

        // A local field count of 9 matches the observable slots 0 to 8 handled in onFieldChange.
        // Array slots map to views by index: for example, slot 0 is the FrameLayout container and
        // slots 3 to 6 are the four code inputs.
        super(bindingComponent, root, 9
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

        // Clears the tags that were used to locate these views, so that only the root carries the
        // binding, via setRootTag.
        this.submitButton.setTag(null);
        this.codeDigit1Input.setTag(null);
        this.codeDigit2Input.setTag(null);
        this.codeDigit3Input.setTag(null);
        this.codeDigit4Input.setTag(null);
        this.resendButton.setTag(null);
        this.containerLayout.setTag(null);
        this.expireMessage.setTag(null);
        this.statusText.setTag(null);

        setRootTag(root);
        // The field initializer left every bit set; invalidateAll narrows that to 0x400 and
        // schedules the first pass, where 0x400 matches every mask in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: pending bits can be replaced because 0x400 alone
            // already forces every view update and the watcher attachment.
            mDirtyFlags = 1024;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including 0x400 from invalidateAll, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 220 is the only id this binding accepts; any other id returns false so the caller knows
        // the variable was not set here. A value of the wrong type fails at the cast.
        if (220 == variableId) {
            setViewModel((SmsVerificationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SmsVerificationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x200 is part of every per-source mask, so a new view model re-reads and
            // re-registers all nine sources on the next pass, without reattaching the text
            // watchers.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number used by the registration calls in executeBindings, and
        // each case maps it to one dirty bit. Unknown slots return false, meaning no rebind is
        // needed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSubmitButtonEnabled((FormValidator) object, fieldId);
            case 1:
                return onChangeViewModelIsVerifying((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelState((MutableLiveData<SmsVerificationViewModel.ResendState>) object, fieldId);
            case 3:
                return onChangeViewModelExpireMessage((MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeViewModelCodeDigit2((MutableLiveData<String>) object, fieldId);
            case 5:
                return onChangeViewModelCodeDigit1((MutableLiveData<String>) object, fieldId);
            case 6:
                return onChangeViewModelCodeDigit4((MutableLiveData<String>) object, fieldId);
            case 7:
                return onChangeViewModelCodeDigit3((MutableLiveData<String>) object, fieldId);
            case 8:
                return onChangeViewModelStatusText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSubmitButtonEnabled(FormValidator viewModelSubmitButtonEnabled, int fieldId) {
        // fieldId 0 means the observable itself changed; any other property id is ignored and
        // returns false. The eight handlers below follow the same rule, with slot n setting bit 1
        // << n: slot 1 sets 0x2, slot 2 sets 0x4, and so on up to slot 8, which sets 0x100.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsVerifying(ObservableBoolean viewModelIsVerifying, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelState(MutableLiveData<SmsVerificationViewModel.ResendState> viewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelExpireMessage(MutableLiveData<String> viewModelExpireMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCodeDigit2(MutableLiveData<String> viewModelCodeDigit2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCodeDigit1(MutableLiveData<String> viewModelCodeDigit1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCodeDigit4(MutableLiveData<String> viewModelCodeDigit4, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCodeDigit3(MutableLiveData<String> viewModelCodeDigit3, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStatusText(MutableLiveData<String> viewModelStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives while the views
        // are being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelCodeDigit1Get = null;
        String viewModelExpireMessageGet = null;
        boolean booleanViewModelIsVerifying = false;

        String viewModelCodeDigit2Get = null;
        SmsVerificationViewModel.ResendState viewModelStateGet = null;
        boolean booleanViewModelSubmitButtonEnabledGet = false;

        String viewModelCodeDigit4Get = null;
        String viewModelCodeDigit3Get = null;
        String viewModelStatusTextGet = null;

        final SmsVerificationViewModel vm = mViewModel;

        // 0x7ff covers all eleven bits; when no bit is set, nothing is read and every view update
        // below is skipped as well.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // Each mask pairs one source bit with 0x600 (a view model swap or a full
            // invalidation). For example, a change to digit2 sets only 0x10, so only the 0x610
            // block reads the view model and only codeDigit2Input's text is set.
            if ((dirtyFlags & 0x601L) != 0) {
                FormValidator viewModelSubmitButtonEnabled = null;

                if (vm != null) {
                    viewModelSubmitButtonEnabled = vm.formValidator;
                }
                // Re-registering on every pass keeps slot 0 pointed at the current view model's
                // validator, so after a swap the old view model's observable is no longer the one
                // watched.
                updateLiveDataRegistration(0, viewModelSubmitButtonEnabled);

                // safeUnbox turns a missing validator or a null value into false, so the submit
                // button stays disabled until the validator reports true.
                booleanViewModelSubmitButtonEnabledGet = ViewDataBinding.safeUnbox(viewModelSubmitButtonEnabled != null ? viewModelSubmitButtonEnabled.getValue() : null);
            }

            if ((dirtyFlags & 0x602L) != 0) {
                ObservableBoolean viewModelIsVerifying = null;
                if (vm != null) {
                    viewModelIsVerifying = vm.verifying;
                }
                // ObservableBoolean uses updateRegistration, not the LiveData variant used for the
                // other slots.
                updateRegistration(1, viewModelIsVerifying);

                // Inputs stay enabled only while no verification is running
                booleanViewModelIsVerifying = !(viewModelIsVerifying != null ? viewModelIsVerifying.get() : false);
            }

            if ((dirtyFlags & 0x604L) != 0) {
                MutableLiveData<SmsVerificationViewModel.ResendState> viewModelState = null;
                if (vm != null) {
                    viewModelState = vm.resendState;
                }
                updateLiveDataRegistration(2, viewModelState);

                viewModelStateGet = (viewModelState != null ? viewModelState.getValue() : null);
            }
            if ((dirtyFlags & 0x608L) != 0) {
                MutableLiveData<String> viewModelExpirySeconds = null;
                if (vm != null) {
                    viewModelExpirySeconds = vm.expirySeconds;
                }
                updateLiveDataRegistration(3, viewModelExpirySeconds);
                String viewModelExpirySecondsValue = (viewModelExpirySeconds != null ? viewModelExpirySeconds.getValue() : null);

                // The seconds value is formatted into a string resource; with no view model, null
                // is passed as the format argument.
                viewModelExpireMessageGet = expireMessage.getResources().getString(R.string.fti_verification_expire_message, viewModelExpirySecondsValue);
            }
            if ((dirtyFlags & 0x610L) != 0) {
                MutableLiveData<String> viewModelCodeDigit2 = null;
                if (vm != null) {
                    viewModelCodeDigit2 = vm.digit2;
                }
                updateLiveDataRegistration(4, viewModelCodeDigit2);

                viewModelCodeDigit2Get = (viewModelCodeDigit2 != null ? viewModelCodeDigit2.getValue() : null);
            }
            if ((dirtyFlags & 0x620L) != 0) {
                MutableLiveData<String> viewModelCodeDigit1 = null;
                if (vm != null) {
                    viewModelCodeDigit1 = vm.digit1;
                }
                updateLiveDataRegistration(5, viewModelCodeDigit1);

                viewModelCodeDigit1Get = (viewModelCodeDigit1 != null ? viewModelCodeDigit1.getValue() : null);
            }
            if ((dirtyFlags & 0x640L) != 0) {
                MutableLiveData<String> viewModelCodeDigit4 = null;
                if (vm != null) {
                    viewModelCodeDigit4 = vm.digit4;
                }
                updateLiveDataRegistration(6, viewModelCodeDigit4);

                viewModelCodeDigit4Get = (viewModelCodeDigit4 != null ? viewModelCodeDigit4.getValue() : null);
            }
            if ((dirtyFlags & 0x680L) != 0) {
                MutableLiveData<String> viewModelCodeDigit3 = null;
                if (vm != null) {
                    viewModelCodeDigit3 = vm.digit3;
                }
                updateLiveDataRegistration(7, viewModelCodeDigit3);

                viewModelCodeDigit3Get = (viewModelCodeDigit3 != null ? viewModelCodeDigit3.getValue() : null);
            }
            if ((dirtyFlags & 0x700L) != 0) {
                MutableLiveData<String> viewModelStatusText = null;
                if (vm != null) {
                    // Slot 8 reads verifyCodePrefix, which feeds the statusText view.
                    viewModelStatusText = vm.verifyCodePrefix;
                }
                updateLiveDataRegistration(8, viewModelStatusText);

                viewModelStatusTextGet = (viewModelStatusText != null ? viewModelStatusText.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // Values default to false or null when their read block did not run, and each view
            // update uses the same mask as the read that produced its value.
            this.submitButton.setEnabled(booleanViewModelSubmitButtonEnabledGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            this.codeDigit1Input.setEnabled(booleanViewModelIsVerifying);
            this.codeDigit2Input.setEnabled(booleanViewModelIsVerifying);
            this.codeDigit3Input.setEnabled(booleanViewModelIsVerifying);
            this.codeDigit4Input.setEnabled(booleanViewModelIsVerifying);
            // The resend button is locked together with the four inputs.
            this.resendButton.setEnabled(booleanViewModelIsVerifying);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            TextBindingAdapter.setText(this.codeDigit1Input, viewModelCodeDigit1Get);
        }
        // Two-way binding watchers are attached only on a full invalidation
        if ((dirtyFlags & 0x400L) != 0) {
            // The listeners read mViewModel when they fire, so attaching them once on the first
            // pass is enough to cover later view model swaps.
            TextBindingAdapter.setTextWatcher(this.codeDigit1Input, null, null, null, digit1Listener);
            TextBindingAdapter.setTextWatcher(this.codeDigit2Input, null, null, null, digit2Listener);
            TextBindingAdapter.setTextWatcher(this.codeDigit3Input, null, null, null, digit3Listener);
            TextBindingAdapter.setTextWatcher(this.codeDigit4Input, null, null, null, digit4Listener);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            TextBindingAdapter.setText(this.codeDigit2Input, viewModelCodeDigit2Get);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            TextBindingAdapter.setText(this.codeDigit3Input, viewModelCodeDigit3Get);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            TextBindingAdapter.setText(this.codeDigit4Input, viewModelCodeDigit4Get);
        }

        if ((dirtyFlags & 0x604L) != 0) {
            // The resend button takes a different enum type, so the state is converted by constant
            // name; a null state is passed on as null.
            this.resendButton.setState(viewModelStateGet == null ? null : verification.VerificationCodeViewModel.SmsState.valueOf(viewModelStateGet.name()));
        }

        if ((dirtyFlags & 0x608L) != 0) {
            // expireMessage gets the formatted resource text computed in the 0x608 block.
            TextBindingAdapter.setText(expireMessage, viewModelExpireMessageGet);
        }

        if ((dirtyFlags & 0x700L) != 0) {
            // The status text is refreshed only for slot 8, a view model swap or a full pass.
            TextBindingAdapter.setText(statusText, viewModelStatusTextGet);
        }
    }
}
