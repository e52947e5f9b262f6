/*
 * Binds the password-setup step to a RegisterViewModel in both directions. LiveData for the step
 * text, password, confirmation and several validation results fill a title, two password inputs,
 * their validation messages and two rule labels. Text typed into the inputs goes back into the
 * password and confirmPassword LiveData through inverse listeners. setViewModel, invalidateAll and
 * onFieldChange set bits in mDirtyFlags, and executeBindings takes and clears them, re-reads only
 * the flagged LiveData, re-registers slots 0 to 7 and updates the matching views. Bit 0x400 marks
 * a full pass, which also installs the input settings and text watchers.
 */
package app.databinding;

import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.checkbox.DrawableUtils;
import app.exitinfo.viewmodel.RegisterViewModel;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.v3.widget.V3EditTextWithDelayedErrorState;

public class PasswordSetupBindingImpl extends PasswordSetupBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 7 to 14 of the 15-slot bindings array are the id-only views listed here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    // Local Fields
    private long mDirtyFlags = -1L;

    /**
     * Local-only view at slot 1 that receives the step text.
     */
    private final android.widget.TextView titleText;

    // Property Listeners
    private InverseBindingListener confirmPasswordChanged =
            new InverseBindingListener() {
                // Inverse listener for firstInput: the text watcher installed on a full pass calls
                // it on each edit, and it copies the text into viewModel.confirmPassword. With no
                // model or no LiveData, the edit is dropped.
                @Override
                public void onChange() {
                    String text = TextViewBindingAdapter.getTextString(firstInput);
                    RegisterViewModel viewModel = PasswordSetupBindingImpl.this.viewModel;
                    if (viewModel != null) {
                        MutableLiveData liveData = viewModel.confirmPassword;
                        if (liveData != null) {
                            // setValue marks slot 6 changed, and the next pass sets the same text
                            // back on firstInput.
                            liveData.setValue(text);
                        }
                    }
                }
            };
    private InverseBindingListener passwordChanged =
            new InverseBindingListener() {
                // Inverse listener for secondInput: it writes the text into viewModel.password,
                // whose change sets bit 0x2 and so also redraws both rule labels.
                @Override
                public void onChange() {
                    String text = TextViewBindingAdapter.getTextString(secondInput);
                    RegisterViewModel viewModel = PasswordSetupBindingImpl.this.viewModel;
                    if (viewModel != null) {
                        MutableLiveData liveData = viewModel.password;
                        if (liveData != null) {
                            liveData.setValue(text);
                        }
                    }
                }
            };

    static {
        final SparseIntArray viewIds = sViewsWithIds = new SparseIntArray();
        viewIds.put(R.id.backButton, 7);
        viewIds.put(R.id.progressV, 8);
        viewIds.put(R.id.stepTitle, 9);
        viewIds.put(R.id.til_Password, 10);
        viewIds.put(R.id.ll_Password_Rule, 11);
        viewIds.put(R.id.tv_pw_strength, 12);
        viewIds.put(R.id.til_Confirm_Password, 13);
        viewIds.put(R.id.tv_confirm_password_not_same, 14);
    }

    /**
     * mapBindings fills 15 slots, indexes 0 to 14, which the private constructor unpacks by index.
     */
    public PasswordSetupBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view,
                androidx.databinding.ViewDataBinding.mapBindings(component, view, 15, sIncludes, sViewsWithIds));
    }

    private PasswordSetupBindingImpl(final androidx.databinding.DataBindingComponent component, final View root, final Object[] bindings) {
        // Eight local field slots, ids 0 to 7, match the slots given to updateLiveDataRegistration
        // and the cases of onFieldChange.
        super(component, root, 8
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[11]
                , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[8]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[9]
                , (com.fenbetec.mtrmobile.v3.widget.V3EditTextWithDelayedErrorState) bindings[5]
                , (com.fenbetec.mtrmobile.v3.widget.V3EditTextWithDelayedErrorState) bindings[2]
                , (com.google.android.material.textfield.TextInputLayout) bindings[13]
                , (com.google.android.material.textfield.TextInputLayout) bindings[10]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        // Inherited fields for views passed above; clearing their tags drops the markers
        // mapBindings used to locate them.
        this.titleView.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.rootFrame.setTag(null);
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.label1.setTag(null);
        this.label2.setTag(null);
        setRootTag(root);
        // Called last so the first pass finds every view in place; its 0x400 bit runs every block,
        // including the input setup.
        invalidateAll();
    }

    /**
     * mDirtyFlags starts at -1 and is overwritten here with 0x400 alone, a bit every mask in
     * executeBindings contains.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * True while any bit is waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 134 goes to setTitleRes and 205 to setViewModel; any other id returns false, and a
     * wrongly typed value makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (134 == variableId) {
            setTitleRes((Integer) variable);
        } else if (205 == variableId) {
            setViewModel((RegisterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the value in stepIndex only: no bit is set, no rebind is requested, and
     * executeBindings here does not read it.
     */
    public void setTitleRes(Integer TitleRes) {
        this.stepIndex = TitleRes;
    }

    /**
     * Bit 0x200 is in every read mask, so the next pass re-reads all eight LiveData from the new
     * model and moves each observer. A null model leaves null text and null validation values.
     */
    @Override
    public void setViewModel(RegisterViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration: 0 step, 1 password, 2
     * passwordStrengthValidation, 3 passwordLengthValidation, 4 passwordForm, 5
     * confirmPasswordMatch, 6 confirmPassword, 7 passwordEmptyValidation. The handlers set bits
     * 0x1 to 0x80 in that order and return true so the base class schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((MutableLiveData) object, fieldId);
            case 1 :
                return onSubtitleChanged((MutableLiveData) object, fieldId);
            case 2 :
                return onConfirmErrorChanged((LiveData) object, fieldId);
            case 3 :
                return onPasswordErrorChanged((LiveData) object, fieldId);
            case 4 :
                return onValidationChanged((FormValidator) object, fieldId);
            case 5 :
                return onPasswordValidationChanged((LiveData) object, fieldId);
            case 6 :
                return onPasswordMessageChanged((MutableLiveData) object, fieldId);
            case 7 :
                return onConfirmMessageChanged((LiveData) object, fieldId);
        }
        return false;
    }

    /**
     * LiveData changes report fieldId 0; any other id sets nothing and returns false. Bit 0x1
     * resets titleText.
     */
    private boolean onTitleChanged(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 is password; bit 0x2 resets secondInput's text and redraws both rule labels.
     */
    private boolean onSubtitleChanged(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 is passwordStrengthValidation; bit 0x4 redraws label2.
     */
    private boolean onConfirmErrorChanged(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 is passwordLengthValidation; bit 0x8 redraws label1.
     */
    private boolean onPasswordErrorChanged(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 is passwordForm; bit 0x10 sets titleView visible.
     */
    private boolean onValidationChanged(FormValidator formValidator, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 is confirmPasswordMatch; bit 0x20 refreshes firstInput's validation message.
     */
    private boolean onPasswordValidationChanged(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 is confirmPassword; bit 0x40 resets firstInput's text.
     */
    private boolean onPasswordMessageChanged(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 is passwordEmptyValidation; bit 0x80 refreshes secondInput's validation message.
     */
    private boolean onConfirmMessageChanged(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each read block re-registers one slot, and each update block repeats a mask built from its
     * inputs plus 0x200 and 0x400, so a view changes only when one of those was flagged.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock; bits set while this pass runs start another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field element
        java.lang.Boolean passwordLengthValue = null;
        java.lang.String passwordValue = null;
        java.lang.Boolean passwordStrengthValue = null;
        java.lang.String confirmPasswordValue = null;
        java.lang.String stepValue = null;
        Pair confirmPasswordMatchValue = null;
        Pair passwordEmptyValidationValue = null;
        java.lang.String passwordLiveDataPassword = null;
        // view model
        RegisterViewModel viewModel = this.viewModel;
        // observable data
        LiveData confirmPasswordLiveData = null;
        LiveData confirmPasswordMatchLiveData = null;
        LiveData passwordEmptyTorbeViaData = null;
        LiveData stepLiveData = null;
        LiveData passwordLiveData = null;
        LiveData passwordStrengthTorbeViaData = null;
        LiveData passwordLengthTorbeViaData = null;
        LiveData passwordFormLiveData = null;

        // 0x6ff is the union of every read mask, so when none of those bits is set all the reads
        // are skipped.
        if ((dirtyFlags & 0x6ffL) != 0) {
            if ((dirtyFlags & 0x601L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.step
                        stepLiveData = viewModel.step;
                    }
                updateLiveDataRegistration(0, stepLiveData);
                if (stepLiveData != null) {
                    stepValue = (java.lang.String) stepLiveData.getValue();
                }
            }
            // Worked mask: 0x60e is 0x2, 0x4 and 0x8 plus 0x600, so a change in either validation
            // result also re-reads password, because each rule label needs the password together
            // with its result.
            if ((dirtyFlags & 0x60eL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.password
                        passwordLiveData = viewModel.password;
                    }
                // Registration moves the observer to the current LiveData, or drops it on null, so
                // later changes come back as slot 1.
                updateLiveDataRegistration(1, passwordLiveData);
                if (passwordLiveData != null) {
                    passwordLiveDataPassword = (java.lang.String) passwordLiveData.getValue();
                }

                // passwordValue feeds the labels and passwordLiveDataPassword feeds secondInput;
                // both hold the same string.
                passwordValue = passwordLiveDataPassword;
            }
            if ((dirtyFlags & 0x606L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordStrengthValidation
                        passwordStrengthTorbeViaData = viewModel.passwordStrengthValidation;
                    }
                updateLiveDataRegistration(2, passwordStrengthTorbeViaData);
                if (passwordStrengthTorbeViaData != null) {
                    // Kept as a Boolean, so a null result reaches label2 as null rather than
                    // false.
                    passwordStrengthValue = (java.lang.Boolean) passwordStrengthTorbeViaData.getValue();
                }
            }
            if ((dirtyFlags & 0x60aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordLengthValidation
                        passwordLengthTorbeViaData = viewModel.passwordLengthValidation;
                    }
                updateLiveDataRegistration(3, passwordLengthTorbeViaData);
                if (passwordLengthTorbeViaData != null) {
                    passwordLengthValue = (java.lang.Boolean) passwordLengthTorbeViaData.getValue();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordForm
                        passwordFormLiveData = viewModel.passwordForm;
                    }
                updateLiveDataRegistration(4, passwordFormLiveData);
                java.lang.Boolean passwordFormLiveDataGetValue = null;
                if (passwordFormLiveData != null) {
                    passwordFormLiveDataGetValue = (java.lang.Boolean) passwordFormLiveData.getValue();
                }

                boolean passwordFormViewDataBindingSafeUnboxPasswordFormLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(passwordFormLiveDataGetValue);
                if ((dirtyFlags & 0x610L) != 0) {
                    if (passwordFormViewDataBindingSafeUnboxPasswordFormLiveDataGetValue) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.confirmPasswordMatch
                        confirmPasswordMatchLiveData = viewModel.confirmPasswordMatch;
                    }
                updateLiveDataRegistration(5, confirmPasswordMatchLiveData);
                if (confirmPasswordMatchLiveData != null) {
                    // The Pair goes unchanged to firstInput's validation message.
                    confirmPasswordMatchValue = (Pair) confirmPasswordMatchLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.confirmPassword
                        confirmPasswordLiveData = viewModel.confirmPassword;
                    }
                updateLiveDataRegistration(6, confirmPasswordLiveData);
                if (confirmPasswordLiveData != null) {
                    confirmPasswordValue = (java.lang.String) confirmPasswordLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordEmptyValidation
                        passwordEmptyTorbeViaData = viewModel.passwordEmptyValidation;
                    }
                updateLiveDataRegistration(7, passwordEmptyTorbeViaData);
                if (passwordEmptyTorbeViaData != null) {
                    passwordEmptyValidationValue = (Pair) passwordEmptyTorbeViaData.getValue();
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x610L) != 0) {
            this.titleView.setVisibility(View.VISIBLE);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, stepValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // TextViewBindingAdapter.setText skips text equal to what the view already shows, so
            // the value echoed back from the user's own edit does not reset the field.
            TextViewBindingAdapter.setText(this.firstInput, confirmPasswordValue);
        }
        // Runs only on a full pass: both inputs get the no-CJK and no-whitespace settings,
        // firstInput is tied to the confirmation error view, and text watchers are attached, so a
        // new model does not reinstall them.
        if ((dirtyFlags & 0x400L) != 0) {
            V3EditTextWithDelayedErrorState.setNoCjkFilter(this.firstInput, true);
            V3EditTextWithDelayedErrorState.setNoWhitespaceFilter(this.firstInput, true);
            V3EditTextWithDelayedErrorState.setErrorViewId(this.firstInput, R.id.tv_confirm_password_not_same);
            // The before, on and after callbacks are null; the last argument is the inverse
            // listener, called on each text change.
            TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null
                , null
                , this.confirmPasswordChanged);
            V3EditTextWithDelayedErrorState.setNoCjkFilter(this.secondInput, true);
            V3EditTextWithDelayedErrorState.setNoWhitespaceFilter(this.secondInput, true);
            TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null
                , null
                , this.passwordChanged);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // Receives the confirmPasswordMatch Pair, or null when there is no model.
            this.firstInput.setValidationMessage(confirmPasswordMatchValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // The value was read under 0x60e, but the mask 0x602 limits the text reset to
            // password, model and full-pass changes.
            TextViewBindingAdapter.setText(this.secondInput, passwordLiveDataPassword);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            this.secondInput.setValidationMessage(passwordEmptyValidationValue);
        }
        if ((dirtyFlags & 0x60aL) != 0) {
            // Example: a passwordLengthValidation change sets 0x8, which is in 0x60a but not in
            // 0x606, so only label1 is redrawn, using the freshly read password.
            DrawableUtils.setPasswordStatusIcon(this.label1, passwordLengthValue, passwordValue);
        }
        if ((dirtyFlags & 0x606L) != 0) {
            // label2 pairs passwordStrengthValidation with the same password string.
            DrawableUtils.setPasswordStatusIcon(this.label2, passwordStrengthValue, passwordValue);
        }
    }
}
