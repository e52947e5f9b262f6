/*
 * Binds a RegisterViewModel to a registration form with three V3EditTextWithDelayedErrorState
 * inputs, two radio buttons, a title and an email status label. nameInput, emailInput and
 * phoneInput are two-way: executeBindings copies viewModel.firstName, email and lastName into
 * them, and three InverseBindingListeners copy edits back. Validation Pairs from
 * firstNameValidation, emailValidation and lastNameValidation go to the matching inputs. email,
 * originalEmail and emailCheckState together drive labelText through
 * LSRegistrationFormFragment.setEmailCheckStatus. Each of the nine LiveData slots owns one bit of
 * mDirtyFlags; setters and onFieldChange only set bits, and executeBindings applies what those
 * bits select.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationFormFragment;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;
import com.fenbetec.mtrmobile.v3.widget.V3EditTextWithDelayedErrorState;

import app.config2.LocalizedData;
import app.exitinfo.viewmodel.RegisterViewModel;

public class RegistrationFormBindingImpl extends RegisterFormBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Views without binding expressions take slots 8 to 15 of the 16-slot array.
        // tv_email_error_message sits at slot 14, and the same id is later passed to emailInput
        // through setErrorViewId.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backButton, 8);
        sViewsWithIds.put(R.id.progressV, 9);
        sViewsWithIds.put(R.id.stepTitle, 10);
        sViewsWithIds.put(R.id.rg_first_person_prefix, 11);
        sViewsWithIds.put(R.id.tv_first_Person_Last_Name_error_message, 12);
        sViewsWithIds.put(R.id.tv_2nd_Person_Last_Name_remind, 13);
        sViewsWithIds.put(R.id.tv_email_error_message, 14);
        sViewsWithIds.put(R.id.btnNext, 15);
    }

    /**
     * The TextView from slot 1, which shows viewModel.step.
     */
    @NonNull
    private final TextView titleView;
    // two-way bindings: push edited text back into the view model
    @NonNull
    private InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the text of emailInput into viewModel.email. Nothing is written while the view
            // model or that LiveData is null, so edits made then are dropped.
            String yourValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailInput);
            if (viewModel == null) return;
            final MutableLiveData email = viewModel.email;
            if (email == null) return;
            email.setValue(yourValue);
        }
    };
    @NonNull
    private InverseBindingListener firstNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern: nameInput's text goes to viewModel.firstName.
            String yourValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput);
            if (viewModel == null) return;
            final MutableLiveData firstName = viewModel.firstName;
            if (firstName == null) return;
            firstName.setValue(yourValue);
        }
    };
    /**
     * Writes phoneInput's text into viewModel.lastName, which executeBindings writes back into
     * phoneInput under bit 0x20; while the model or that LiveData is null, the edit is dropped.
     */
    @NonNull
    private InverseBindingListener lastNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String yourValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneInput);
            if (viewModel == null) return;
            final MutableLiveData lastName = viewModel.lastName;
            if (lastName == null) return;
            lastName.setValue(yourValue);
        }
    };

    // bits of the bindings waiting to be re-evaluated; all set until the first rebind
    private long mDirtyFlags = -1L;
    /**
     * Written only by setStepIndex; executeBindings does not read it.
     */
    private Integer mStepIndex;

    /**
     * mapBindings fills 16 slots: views with binding expressions at 0 to 7 and the ids above at 8
     * to 15.
     */
    public RegistrationFormBindingImpl(@NonNull DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private RegistrationFormBindingImpl(@NonNull DataBindingComponent bindingComponent,
        @NonNull View root, @NonNull Object[] bindings) {
        // 9 is the number of LiveData observer slots (0 to 8), one for each LiveData that
        // executeBindings registers.
        super(bindingComponent, root, 9, (android.widget.ImageView) bindings[8],
            (android.widget.TextView) bindings[15], (V3EditTextWithDelayedErrorState) bindings[6],
            (V3EditTextWithDelayedErrorState) bindings[4], (V3EditTextWithDelayedErrorState) bindings[5],
            (android.widget.RadioButton) bindings[3], (android.widget.RadioButton) bindings[2],
            (RoundWrapperView) bindings[9], (android.widget.RadioGroup) bindings[11],
            (android.widget.FrameLayout) bindings[0], (android.widget.LinearLayout) bindings[10],
            (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[7],
            (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[12]);
        // Clears the tags that mapBindings used to find slots 0 to 7; the root then gets this
        // binding as its tag.
        this.nameInput.setTag(null);
        this.emailInput.setTag(null);
        this.phoneInput.setTag(null);
        this.maleRadio.setTag(null);
        this.femaleRadio.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.submitContainer.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // The full pass scheduled here also attaches the watchers, input filters and radio labels,
        // and no later change repeats that setup.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1000 is in every mask that executeBindings tests, so the next pass reads all nine
            // LiveData and reruns the one-time setup; assigning instead of ORing loses nothing.
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (200 == variableId) {
            setErrorMessage((String) value);
        } else if (134 == variableId) {
            setStepIndex((Integer) value);
        } else if (205 == variableId) {
            setViewModel((RegisterViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelFirstName((androidx.lifecycle.MutableLiveData) object, fieldId
                );
            case 2:
                return onChangeViewModelLastNameError((androidx.lifecycle.MutableLiveData) object,
                    fieldId);
            case 3:
                return onChangeViewModelDetails((androidx.lifecycle.LiveData) object, fieldId);
            case 4:
                return onChangeViewModelStep((androidx.lifecycle.MediatorLiveData) object, fieldId
                );
            case 5:
                return onChangeViewModelLastName((androidx.lifecycle.MutableLiveData) object,
                    fieldId);
            case 6:
                return onChangeViewModelFirstError((androidx.lifecycle.LiveData) object, fieldId);
            case 7:
                return onChangeViewModelPersonError((androidx.lifecycle.LiveData) object, fieldId);
            case 8:
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 holds viewModel.step, so bit 0x1 refreshes only titleView. LiveData observers report
     * fieldId 0; any other id returns false without setting a bit.
     */
    private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData liveData,
        int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds viewModel.email; bit 0x2 reapplies emailInput's text and the labelText status.
     */
    private boolean onChangeViewModelFirstName(androidx.lifecycle.MutableLiveData liveData,
        int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds viewModel.originalEmail; bit 0x4 refreshes only the labelText status.
     */
    private boolean onChangeViewModelLastNameError(
        androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds viewModel.firstNameValidation; bit 0x8 refreshes nameInput's validation
     * message.
     */
    private boolean onChangeViewModelDetails(androidx.lifecycle.LiveData liveData,
        int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 holds viewModel.emailCheckState; bit 0x10 refreshes only the labelText status.
     */
    private boolean onChangeViewModelStep(
        androidx.lifecycle.MediatorLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds viewModel.lastName; bit 0x20 reapplies phoneInput's text.
     */
    private boolean onChangeViewModelLastName(androidx.lifecycle.MutableLiveData liveData,
        int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 holds viewModel.lastNameValidation; bit 0x40 refreshes phoneInput's validation
     * message.
     */
    private boolean onChangeViewModelFirstError(
        androidx.lifecycle.LiveData liveData,
        int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 holds viewModel.emailValidation; bit 0x80 refreshes emailInput's validation message.
     */
    private boolean onChangeViewModelPersonError(
        androidx.lifecycle.LiveData liveData,
        int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 holds viewModel.firstName; bit 0x100 reapplies nameInput's text.
     */
    private boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData liveData,
        int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x800 is in every group mask, so a new or null model re-reads and re-registers all nine
     * LiveData. The watchers, filters and radio labels are gated by 0x1000 alone and stay as they
     * are. The watchers still reach the new model because they read the viewModel field at each
     * edit.
     */
    @Override
    public void setViewModel(@Nullable RegisterViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    public void setErrorMessage(@Nullable String ErrorMessage) {
        // Only stores the value. No dirty bit is set, no rebind is requested, and executeBindings
        // never reads errorText.
        this.errorText = ErrorMessage;
    }

    /**
     * Stores the value in this class's own field only, with no dirty bit and no rebind.
     */
    public void setStepIndex(@Nullable Integer StepIndex) {
        this.mStepIndex = StepIndex;
    }

    /**
     * Example: the user edits emailInput, emailWatcher sets viewModel.email, slot 1 reports and
     * onFieldChange sets 0x2. This pass then matches only mask 0x1816. It reads email,
     * originalEmail and emailCheckState, reapplies emailInput's text and calls
     * setEmailCheckStatus; the name, phone, title and validation views are left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under one lock, so a change during the pass sets fresh
        // bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValueStep = null;
        android.util.Pair validationPairEmail = null;
        java.lang.String stringValueEmail = null;
        java.lang.String stringValueOriginalEmail = null;
        RegisterViewModel.EmailStatus emailCheckStatus = null;
        android.util.Pair validationPairFirstName = null;
        android.util.Pair validationPairLastName = null;
        java.lang.String stringValueLastName = null;
        java.lang.String stringValueFirstName = null;
        androidx.lifecycle.LiveData step = null;
        androidx.lifecycle.LiveData email = null;
        androidx.lifecycle.LiveData originalEmail = null;
        androidx.lifecycle.LiveData emailCheckState = null;
        androidx.lifecycle.LiveData firstNameValidation = null;
        androidx.lifecycle.LiveData lastName = null;
        androidx.lifecycle.LiveData lastNameValidation = null;
        androidx.lifecycle.LiveData emailValidation = null;
        androidx.lifecycle.LiveData firstName = null;
        RegisterViewModel viewModel = this.viewModel;

        // 0x19ff covers bits 0x1 to 0x100 plus 0x800 and 0x1000. Each group below combines its own
        // bits with 0x1800, so a view model change or a full invalidation refreshes it.
        if ((dirtyFlags & 0x19ffL) != 0) {

            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.step
                        step = viewModel.step;
                    }
                updateLiveDataRegistration(0, step);


                if (step != null) {
                    // read viewModel.step.getValue()
                    stringValueStep = (java.lang.String) step.getValue();
                }
            }
            if ((dirtyFlags & 0x1816L) != 0) {

                    // One null check feeds all three values. With no view model they stay null,
                    // their slots are released and setEmailCheckStatus receives nulls.
                    if (viewModel != null) {
                        // read viewModel.email, viewModel.originalEmail, viewModel.emailCheckState
                        email = viewModel.email;
                        originalEmail = viewModel.originalEmail;
                        emailCheckState = viewModel.emailCheckState;
                    }
                // All three values are re-read when any of bits 0x2, 0x4 or 0x10 is set, because
                // setEmailCheckStatus takes them together.
                updateLiveDataRegistration(1, email);
                updateLiveDataRegistration(2, originalEmail);
                updateLiveDataRegistration(4, emailCheckState);


                if (email != null) {
                    stringValueEmail = (java.lang.String) email.getValue();
                }
                if (originalEmail != null) {
                    stringValueOriginalEmail = (java.lang.String) originalEmail.getValue();
                }
                if (emailCheckState != null) {
                    emailCheckStatus = (RegisterViewModel.EmailStatus) emailCheckState.getValue();
                }
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstNameValidation
                        firstNameValidation = viewModel.firstNameValidation;
                    }
                updateLiveDataRegistration(3, firstNameValidation);


                if (firstNameValidation != null) {
                    // read viewModel.firstNameValidation.getValue()
                    validationPairFirstName = (android.util.Pair) firstNameValidation.getValue();
                }
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lastName
                        lastName = viewModel.lastName;
                    }
                updateLiveDataRegistration(5, lastName);


                if (lastName != null) {
                    // read viewModel.lastName.getValue()
                    stringValueLastName = (java.lang.String) lastName.getValue();
                }
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lastNameValidation
                        lastNameValidation = viewModel.lastNameValidation;
                    }
                updateLiveDataRegistration(6, lastNameValidation);


                if (lastNameValidation != null) {
                    // read viewModel.lastNameValidation.getValue()
                    validationPairLastName = (android.util.Pair) lastNameValidation.getValue();
                }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailValidation
                        emailValidation = viewModel.emailValidation;
                    }
                updateLiveDataRegistration(7, emailValidation);


                if (emailValidation != null) {
                    // read viewModel.emailValidation.getValue()
                    validationPairEmail = (android.util.Pair) emailValidation.getValue();
                }
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstName
                        firstName = viewModel.firstName;
                    }
                updateLiveDataRegistration(8, firstName);


                if (firstName != null) {
                    // read viewModel.firstName.getValue()
                    stringValueFirstName = (java.lang.String) firstName.getValue();
                }
            }
        }
        // Applied only when bit 0x2, 0x800 or 0x1000 is set. A change to originalEmail or
        // emailCheckState alone leaves emailInput untouched.
        if ((dirtyFlags & 0x1802L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, stringValueEmail);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            // One-time setup: each input gets an error view id, setNoCjkFilter(true) and its own
            // watcher.
            V3EditTextWithDelayedErrorState.setErrorViewId(this.emailInput, R.id.tv_email_error_message);
            V3EditTextWithDelayedErrorState.setNoCjkFilter(this.emailInput, true);
            // Edits in emailInput reach the view model only after this first full pass has handed
            // over emailWatcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null,
                    null, emailWatcher);
            V3EditTextWithDelayedErrorState.setErrorViewId(this.nameInput, R.id.tv_first_Person_Last_Name_error_message);
            V3EditTextWithDelayedErrorState.setNoCjkFilter(this.nameInput, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null,
                    null, firstNameWatcher);
            V3EditTextWithDelayedErrorState.setErrorViewId(this.phoneInput, R.id.tv_first_Person_Last_Name_error_message);
            V3EditTextWithDelayedErrorState.setNoCjkFilter(this.phoneInput, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null,
                    null, lastNameWatcher);
            // Radio labels come from LocalizedData.getPrefixes(), entry 2 for maleRadio and entry
            // 1 for femaleRadio. They are set only on a full invalidation, not on setViewModel.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.maleRadio, (java.lang.CharSequence) LocalizedData.getPrefixes().get(2));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.femaleRadio, (java.lang.CharSequence) LocalizedData.getPrefixes().get(1));
        }
        // emailInput takes its message from emailValidation (0x80). Below, nameInput uses
        // firstNameValidation and phoneInput uses lastNameValidation.
        if ((dirtyFlags & 0x1880L) != 0) {
            this.emailInput.setValidationMessage(validationPairEmail);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, stringValueFirstName);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            this.nameInput.setValidationMessage(validationPairFirstName);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, stringValueLastName);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            this.phoneInput.setValidationMessage(validationPairLastName);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, stringValueStep);
        }
        // Runs for a change in email, originalEmail or emailCheckState, or on bits 0x800 or
        // 0x1000; the status is recomputed from the three values read in this pass.
        if ((dirtyFlags & 0x1816L) != 0) {
            LSRegistrationFormFragment.setEmailCheckStatus(this.labelText,
                    emailCheckStatus, stringValueOriginalEmail, stringValueEmail);
        }
    }
}
