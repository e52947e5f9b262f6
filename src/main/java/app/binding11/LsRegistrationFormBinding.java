/*
 * Binds a registration form layout to a RegisterViewModel in both directions. executeBindings
 * reads ten LiveData fields of the model and registers them as local fields 0 to 9. It pushes
 * their values and validation pairs into the area-code selector birthdayMonthSelect, the text
 * fields languageSelect, referralCodeInput and octopusInput, and firstPersonLabel. A LiveData
 * change arrives in onFieldChange, which sets one bit in mDirtyFlags, so the next pass touches
 * only the views that depend on that value. Four InverseBindingListener fields carry edits back
 * into areaCode, confirmEmail, email and mobileNumber. Until setViewModel supplies a model, every
 * value read is null.
 */
package app.binding11;

import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.EditTextWithDelayedErrorState;
import com.fenbetec.mtrmobile.common.widget.EditTextWithSelect;
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationFormFragment;

import app.config2.LocalizedData;
import app.exitinfo.viewmodel.RegisterViewModel;

/**
 * The form views, viewModel and labelText are inherited from BaseFormBinding. This class adds only
 * rootLayout, the inverse listeners and the dirty-bit bookkeeping.
 */
public class LsRegistrationFormBinding extends BaseFormBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the four TextInputLayout ids to fixed slots 6 to 9 of the array that mapBindings
     * returns. The remaining slots are filled from the views' binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tilEmail, 6);
        sViewsWithIds.put(R.id.tilConfirmEmail, 7);
        sViewsWithIds.put(R.id.tilAreaCode, 8);
        sViewsWithIds.put(R.id.tilMobile, 9);
    }


    // views

    private final LinearLayout rootLayout;
    // variables
    private InverseBindingListener areaCodeListener = new InverseBindingListener() {
        // Runs when the selector reports a new selection and copies getSelectedItem() into
        // viewModel.areaCode. Once that LiveData is registered as slot 9, the write comes back
        // through onFieldChange as bit 0x200, and the next pass calls setSelectedItem with the
        // same value.
        @Override
        public void onChange() {
            // Inverse of viewModel.areaCode.value
            //         is viewModel.areaCode.setValue(birthdayMonthSelect.getSelectedItem())
            String birthdayMonthSelectSelectedItem = birthdayMonthSelect.getSelectedItem();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // viewModel
            RegisterViewModel viewModel = LsRegistrationFormBinding.this.viewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model bound yet, the selection is simply dropped.
            if (viewModelJavaLangObjectNull) {


                // viewModel.areaCode != null
                boolean viewModelAreaCodeJavaLangObjectNull = false;
                // viewModel.areaCode
                MutableLiveData<String> viewModelAreaCode = null;

                viewModelAreaCode = viewModel.areaCode;

                viewModelAreaCodeJavaLangObjectNull = (viewModelAreaCode) != (null);
                if (viewModelAreaCodeJavaLangObjectNull) {



                    // setValue is LiveData's main-thread setter, so this listener must be invoked
                    // on the main thread.
                    viewModelAreaCode.setValue(birthdayMonthSelectSelectedItem);
                }
            }
        }
    };

    /**
     * Installed in executeBindings as the text watcher of languageSelect. Each text change is
     * copied into viewModel.confirmEmail, the same LiveData that executeBindings shows in
     * languageSelect.
     */
    private InverseBindingListener emailListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.confirmEmail.value
            //         is viewModel.confirmEmail.setValue((String) callbackArg_0)
            String confirmEmail = TextViewBindingAdapter.getTextString(languageSelect);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // viewModel
            RegisterViewModel viewModel = LsRegistrationFormBinding.this.viewModel;


            // The text is stored only when both the view model and its confirmEmail field are
            // non-null; otherwise the edit is lost.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.confirmEmail != null
                boolean viewModelConfirmEmailJavaLangObjectNull = false;
                // viewModel.confirmEmail
                MutableLiveData<String> viewModelConfirmEmail = null;

                viewModelConfirmEmail = viewModel.confirmEmail;

                viewModelConfirmEmailJavaLangObjectNull = (viewModelConfirmEmail) != (null);
                if (viewModelConfirmEmailJavaLangObjectNull) {




                    // The write sets bit 0x10 through slot 4. The following setText then finds the
                    // text unchanged and leaves the field alone, so the edit does not loop back
                    // into the view.
                    viewModelConfirmEmail.setValue(confirmEmail);
                }
            }
        }
    };
    /**
     * Text watcher for referralCodeInput. It copies the field's text into viewModel.email, which
     * executeBindings displays in referralCodeInput.
     */
    private InverseBindingListener confirmEmailListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email.value
            //         is viewModel.email.setValue((String) callbackArg_0)
            String email = TextViewBindingAdapter.getTextString(referralCodeInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            RegisterViewModel viewModel = LsRegistrationFormBinding.this.viewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.email != null
                boolean viewModelEmailJavaLangObjectNull = false;
                // viewModel.email
                MutableLiveData<String> viewModelEmail = null;

                viewModelEmail = viewModel.email;

                // As in the other listeners, nothing is stored while the model or its email field
                // is null.
                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {




                    // Setting email marks bit 0x20, which re-runs the 0x1921 read group and so
                    // also refreshes the email check label.
                    viewModelEmail.setValue(email);
                }
            }
        }
    };
    /**
     * Text watcher for octopusInput. It copies the text into viewModel.mobileNumber, which is
     * shown back in octopusInput under bit 0x80.
     */
    private InverseBindingListener mobileListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mobileNumber.value
            //         is viewModel.mobileNumber.setValue((String) callbackArg_0)
            String mobileNumber = TextViewBindingAdapter.getTextString(octopusInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            RegisterViewModel viewModel = LsRegistrationFormBinding.this.viewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.mobileNumber != null
                boolean viewModelMobileNumberJavaLangObjectNull = false;
                // viewModel.mobileNumber
                MutableLiveData<String> viewModelMobileNumber = null;

                viewModelMobileNumber = viewModel.mobileNumber;

                // A null mobileNumber field discards the typed value.
                viewModelMobileNumberJavaLangObjectNull = (viewModelMobileNumber) != (null);
                if (viewModelMobileNumberJavaLangObjectNull) {




                    viewModelMobileNumber.setValue(mobileNumber);
                }
            }
        }
    };
    /**
     * Holds one bit per source of change: 0x1 to 0x200 for local fields 0 to 9, 0x800 for a new
     * view model and 0x1000 for invalidateAll. It starts with every bit set, and the constructor's
     * invalidateAll replaces that with 0x1000.
     */
    private long mDirtyFlags = -1L;

    public LsRegistrationFormBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated root and returns a 10-slot array. Slot 0 is cast to the
        // root LinearLayout, and slots 6 to 9 are taken from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LsRegistrationFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 10 reserves the observer slots used by updateLiveDataRegistration(0..9)
        // and dispatched to onFieldChange.
        super(bindingComponent, root, 10
                , (EditTextWithSelect) bindings[4]
                , (EditTextWithDelayedErrorState) bindings[3]
                , (EditTextWithDelayedErrorState) bindings[1]
                , (EditTextWithDelayedErrorState) bindings[5]
                , (TextInputLayout) bindings[8]
                , (TextInputLayout) bindings[7]
                , (TextInputLayout) bindings[6]
                , (TextInputLayout) bindings[9]
                , (TextView) bindings[2]
        );
        // Clears the binding tags on the bound views now that mapBindings has located them.
        this.birthdayMonthSelect.setTag(null);
        this.languageSelect.setTag(null);
        this.referralCodeInput.setTag(null);
        this.octopusInput.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstPersonLabel.setTag(null);
        // Stores this binding on the root view so it can be retrieved from the view later.
        setRootTag(root);
        // Schedules the first full pass, which also installs the listeners, the input filters and
        // the area-code list.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x1000 rather than OR-ing them in. Every mask in executeBindings
     * contains 0x1000, so the next pass re-reads every value and re-runs the one-time setup.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, from construction or a change until executeBindings
     * clears the flags.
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
     * Routes id 200 to setLanguage and id 205 to setViewModel, and returns false for any other id.
     * A value of the wrong type for either id throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (200 == variableId) {
            setLanguage((String) variable);
        }
        else if (205 == variableId) {
            setViewModel((RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the string in labelText. It sets no dirty bit and requests no rebind.
     */
    public void setLanguage(String Language) {
        this.labelText = Language;
    }

    /**
     * Assigns the model and sets 0x800. Every read mask also contains 0x800, so the next pass
     * re-reads all ten LiveData fields and moves the observers to the new model's instances. It
     * skips the 0x1000 setup block.
     */
    @Override
    public void setViewModel(RegisterViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Notifies property-change callbacks registered on this binding for id 205.
        notifyPropertyChanged(205);
        // If a rebind is already pending, this adds nothing new, and the single pass reads
        // whatever bits have accumulated.
        super.requestRebind();
    }

    /**
     * Called by the base class when a registered LiveData emits. localFieldId is the slot given to
     * updateLiveDataRegistration, and slot N maps to dirty bit 1<<N; for example, slot 5
     * (viewModel.email) sets 0x20. A true return makes the base class request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedAreaCode((MediatorLiveData<RegisterViewModel.EmailStatus>) object, fieldId);
            case 1 :
                return onChangeEmailValidation((LiveData<Pair<Boolean, String>>) object, fieldId);
            case 2 :
                return onChangeEmailStatus((LiveData<Pair<Boolean, String>>) object, fieldId);
            case 3 :
                return onChangeAreaCodeValidation((LiveData<Pair<Boolean, String>>) object, fieldId);
            case 4 :
                return onChangeEmailValue((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeConfirmEmailValue((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeMobileValidation((LiveData<Pair<Boolean, String>>) object, fieldId);
            case 7 :
                return onChangeConfirmEmailStatus((MutableLiveData<String>) object, fieldId);
            case 8 :
                return onChangeAreaCodeStatus((MutableLiveData<String>) object, fieldId);
            case 9 :
                return onChangeMobileStatus((MutableLiveData<String>) object, fieldId);
        }
        // Ids outside 0 to 9 are never registered and report no change.
        return false;
    }
    /**
     * Slot 0 holds viewModel.emailCheckState. LiveData observers report with fieldId 0, so only
     * that case sets bit 0x1.
     */
    private boolean onChangeSelectedAreaCode(MediatorLiveData<RegisterViewModel.EmailStatus> ViewModelEmailCheckState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is viewModel.emailMatch. Its bit 0x2 drives languageSelect's validation message.
     */
    private boolean onChangeEmailValidation(LiveData<Pair<Boolean, String>> ViewModelEmailMatch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is viewModel.mobileValidation. Its bit 0x4 drives octopusInput's validation message.
     */
    private boolean onChangeEmailStatus(LiveData<Pair<Boolean, String>> ViewModelMobileValidation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is viewModel.areaCodeValidation. Its bit 0x8 updates the selector's validation
     * message.
     */
    private boolean onChangeAreaCodeValidation(LiveData<Pair<Boolean, String>> ViewModelAreaCodeValidation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is viewModel.confirmEmail. Its bit 0x10 resets languageSelect's text.
     */
    private boolean onChangeEmailValue(MutableLiveData<String> ViewModelConfirmEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 is viewModel.email. Its bit 0x20 refreshes referralCodeInput and, through mask
     * 0x1921, the email check label.
     */
    private boolean onChangeConfirmEmailValue(MutableLiveData<String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 is viewModel.emailValidation. Its bit 0x40 feeds referralCodeInput's validation
     * message.
     */
    private boolean onChangeMobileValidation(LiveData<Pair<Boolean, String>> ViewModelEmailValidation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 is viewModel.mobileNumber. Its bit 0x80 resets octopusInput's text.
     */
    private boolean onChangeConfirmEmailStatus(MutableLiveData<String> ViewModelMobileNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 is viewModel.originalEmail. Its bit 0x100 affects only the email check label.
     */
    private boolean onChangeAreaCodeStatus(MutableLiveData<String> ViewModelOriginalEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 is viewModel.areaCode. Its bit 0x200 re-selects the item in birthdayMonthSelect.
     */
    private boolean onChangeMobileStatus(MutableLiveData<String> ViewModelAreaCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: it first reads and re-registers only the LiveData whose mask hits the
     * snapshot, then writes each view whose mask hits. For example, with only 0x80 set,
     * 0x80&0x1bff and 0x80&0x1880 are non-zero, so only mobileNumber is read and only
     * octopusInput's text is set; the other locals stay null but reach no view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock. A change arriving mid-pass sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one model reference.
        RegisterViewModel viewModel = this.viewModel;
        LiveData<RegisterViewModel.EmailStatus> viewModelEmailCheckState = null;
        RegisterViewModel.EmailStatus viewModelEmailCheckStateGetValue = null;
        LiveData<String> viewModelEmail = null;
        String viewModelEmailValue = null;
        LiveData<String> viewModelOriginalEmail = null;
        String viewModelOriginalEmailValue = null;
        LiveData<Pair<Boolean, String>> viewModelEmailMatch = null;
        Pair<Boolean, String> viewModelEmailMatchGetValue = null;
        LiveData<Pair<Boolean, String>> viewModelMobileValidation = null;
        Pair<Boolean, String> viewModelMobileValidationGetValue = null;
        LiveData<Pair<Boolean, String>> viewModelAreaCodeValidation = null;
        Pair<Boolean, String> viewModelAreaCodeValidationGetValue = null;
        LiveData<String> viewModelConfirmEmail = null;
        String viewModelConfirmEmailValue = null;
        LiveData<Pair<Boolean, String>> viewModelEmailValidation = null;
        Pair<Boolean, String> viewModelEmailValidationGetValue = null;
        LiveData<String> viewModelMobileNumber = null;
        String viewModelMobileNumberValue = null;
        LiveData<String> viewModelAreaCode = null;
        String viewModelAreaCodeValue = null;

        // 0x1bff is bits 0x1 to 0x200 plus 0x800 and 0x1000. With none of these set, no LiveData
        // is read.
        if ((dirtyFlags & 0x1bffL) != 0) {

            // 0x1921 is 0x1000|0x800|0x100|0x20|0x1. emailCheckState, email and originalEmail are
            // always read together because setEmailCheckStatus takes all three, so a change to any
            // one re-reads the other two.
            if((dirtyFlags & 0x1921L) != 0) {

                        // With a null model the three locals stay null. The registrations below
                        // then drop any observer held in those slots, and the views receive null.
                        if (viewModel != null) {
                            // read viewModel.emailCheckState
                            viewModelEmailCheckState = viewModel.emailCheckState;
                            // read viewModel.email
                            viewModelEmail = viewModel.email;
                            // read viewModel.originalEmail
                            viewModelOriginalEmail = viewModel.originalEmail;
                        }

                        // Uses the same slot numbers as onFieldChange. Passing a different
                        // LiveData than last time moves the observer to the new instance.
                        updateLiveDataRegistration(0, viewModelEmailCheckState);
                        updateLiveDataRegistration(5, viewModelEmail);
                        updateLiveDataRegistration(8, viewModelOriginalEmail);


                        // read viewModel.emailCheckState == null ? null : viewModel.emailCheckState.getValue()
                        viewModelEmailCheckStateGetValue = (viewModelEmailCheckState != null) ? viewModelEmailCheckState.getValue() : null;
                        // read viewModel.email.value
                        viewModelEmailValue = (viewModelEmail != null) ? viewModelEmail.getValue() : null;
                        // read viewModel.originalEmail.value
                        viewModelOriginalEmailValue = (viewModelOriginalEmail != null) ? viewModelOriginalEmail.getValue() : null;
            }
            // Each remaining group follows the same pattern with its own slot bit: 0x1802
            // emailMatch, 0x1804 mobileValidation, 0x1808 areaCodeValidation, 0x1810 confirmEmail,
            // 0x1840 emailValidation, 0x1880 mobileNumber and 0x1a00 areaCode.
            if((dirtyFlags & 0x1802L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.emailMatch
                            viewModelEmailMatch = viewModel.emailMatch;
                        }
                        updateLiveDataRegistration(1, viewModelEmailMatch);



                        // read viewModel.emailMatch == null ? null : viewModel.emailMatch.getValue()
                        viewModelEmailMatchGetValue = (viewModelEmailMatch != null) ? viewModelEmailMatch.getValue() : null;
            }
            if((dirtyFlags & 0x1804L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.mobileValidation
                            viewModelMobileValidation = viewModel.mobileValidation;
                        }
                        updateLiveDataRegistration(2, viewModelMobileValidation);



                        // read viewModel.mobileValidation == null ? null : viewModel.mobileValidation.getValue()
                        viewModelMobileValidationGetValue = (viewModelMobileValidation != null) ? viewModelMobileValidation.getValue() : null;
            }
            if((dirtyFlags & 0x1808L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.areaCodeValidation
                            viewModelAreaCodeValidation = viewModel.areaCodeValidation;
                        }
                        updateLiveDataRegistration(3, viewModelAreaCodeValidation);



                        // read viewModel.areaCodeValidation == null ? null : viewModel.areaCodeValidation.getValue()
                        viewModelAreaCodeValidationGetValue = (viewModelAreaCodeValidation != null) ? viewModelAreaCodeValidation.getValue() : null;
            }
            if((dirtyFlags & 0x1810L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.confirmEmail
                            viewModelConfirmEmail = viewModel.confirmEmail;
                        }
                        updateLiveDataRegistration(4, viewModelConfirmEmail);


                        // read viewModel.confirmEmail.value
                        viewModelConfirmEmailValue = (viewModelConfirmEmail != null) ? viewModelConfirmEmail.getValue() : null;
            }
            if((dirtyFlags & 0x1840L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.emailValidation
                            viewModelEmailValidation = viewModel.emailValidation;
                        }
                        updateLiveDataRegistration(6, viewModelEmailValidation);



                        // read viewModel.emailValidation == null ? null : viewModel.emailValidation.getValue()
                        viewModelEmailValidationGetValue = (viewModelEmailValidation != null) ? viewModelEmailValidation.getValue() : null;
            }
            if((dirtyFlags & 0x1880L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.mobileNumber
                            viewModelMobileNumber = viewModel.mobileNumber;
                        }
                        updateLiveDataRegistration(7, viewModelMobileNumber);


                        // read viewModel.mobileNumber.value
                        viewModelMobileNumberValue = (viewModelMobileNumber != null) ? viewModelMobileNumber.getValue() : null;
            }
            // 0x1a00 is 0x1000|0x800|0x200. The selector's value is re-read only for
            // invalidateAll, a new model or an areaCode change.
            if((dirtyFlags & 0x1a00L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.areaCode
                            viewModelAreaCode = viewModel.areaCode;
                        }
                        updateLiveDataRegistration(9, viewModelAreaCode);


                        // read viewModel.areaCode.value
                        viewModelAreaCodeValue = (viewModelAreaCode != null) ? viewModelAreaCode.getValue() : null;
            }
        }

        // one-time setup of the area code selector and the text watchers
        if ((dirtyFlags & 0x1000L) != 0) {

                    // Runs before the value writes below, so on the first pass the selector
                    // already has its list and listener when setSelectedItem is called.
                    birthdayMonthSelect.setIsAreaCode(Boolean.TRUE);
                    birthdayMonthSelect.setSelectionListener(areaCodeListener);
                    // Set only under bit 0x1000, so the list is refreshed by invalidateAll and not
                    // by setViewModel or LiveData changes.
                    birthdayMonthSelect.setSelectList(LocalizedData.getAreaCodes());

                    EditTextWithSelect birthdayMonthSelect2 = birthdayMonthSelect;
                    android.content.res.Resources birthdayMonthSelect2Resources = birthdayMonthSelect2.getResources();
                    String birthdayMonthSelect2ResourcesGetStringFtiAreaCode = birthdayMonthSelect2Resources.getString(R.string.fti_area_code);
                    birthdayMonthSelect2.setTitle(birthdayMonthSelect2ResourcesGetStringFtiAreaCode);

                            // Filters are applied with true to languageSelect and
                            // referralCodeInput, but not to octopusInput.
                            EditTextWithDelayedErrorState.applyInputFilters(languageSelect, true);


                    // Only the InverseBindingListener argument is filled, so each text change just
                    // writes the text into viewModel.confirmEmail. A later invalidateAll replaces
                    // this watcher rather than adding a second one.
                    TextViewBindingAdapter.setTextWatcher(languageSelect, (TextViewBindingAdapter.BeforeTextChanged)null,
                            (TextViewBindingAdapter.OnTextChanged)null,
                            (TextViewBindingAdapter.AfterTextChanged)null,
                            emailListener);

                            EditTextWithDelayedErrorState.applyInputFilters(referralCodeInput, true);


                    // Same wiring for referralCodeInput, which writes into viewModel.email.
                    TextViewBindingAdapter.setTextWatcher(referralCodeInput, (TextViewBindingAdapter.BeforeTextChanged)null,
                            (TextViewBindingAdapter.OnTextChanged)null,
                            (TextViewBindingAdapter.AfterTextChanged)null,
                            confirmEmailListener);


                    // octopusInput writes into viewModel.mobileNumber. No input filter is applied
                    // to it.
                    TextViewBindingAdapter.setTextWatcher(octopusInput, (TextViewBindingAdapter.BeforeTextChanged)null,
                            (TextViewBindingAdapter.OnTextChanged)null,
                            (TextViewBindingAdapter.AfterTextChanged)null,
                            mobileListener);
        }
        // Each view write uses a mask that its read group also covers, so a local reaches a view
        // only in a pass that read it.
        if (((dirtyFlags & 0x1a00L) != 0)) {

                // A null value, from no model or an empty LiveData, is passed straight to
                // setSelectedItem.
                this.birthdayMonthSelect.setSelectedItem(viewModelAreaCodeValue);
        }
        if (((dirtyFlags & 0x1808L) != 0)) {

                // The validation Pair is passed whole; the widget interprets the Boolean and the
                // message.
                this.birthdayMonthSelect.setValidationMessage(viewModelAreaCodeValidationGetValue);
        }
        if (((dirtyFlags & 0x1810L) != 0)) {

                // languageSelect shows confirmEmail, the same LiveData its watcher writes. setText
                // leaves the view untouched when the text is unchanged, so an edit does not echo
                // back.
                TextViewBindingAdapter.setText(this.languageSelect, viewModelConfirmEmailValue);
        }
        if (((dirtyFlags & 0x1802L) != 0)) {

                // languageSelect's validation comes from emailMatch, not emailValidation.
                this.languageSelect.setValidationMessage(viewModelEmailMatchGetValue);
        }
        // 0x1820 lies within 0x1921, so viewModelEmailValue was read above whenever this runs.
        if (((dirtyFlags & 0x1820L) != 0)) {

                TextViewBindingAdapter.setText(this.referralCodeInput, viewModelEmailValue);
        }
        if (((dirtyFlags & 0x1840L) != 0)) {

                // referralCodeInput's validation comes from emailValidation.
                this.referralCodeInput.setValidationMessage(viewModelEmailValidationGetValue);
        }
        if (((dirtyFlags & 0x1880L) != 0)) {

                // octopusInput shows mobileNumber, the LiveData its own watcher writes.
                TextViewBindingAdapter.setText(this.octopusInput, viewModelMobileNumberValue);
        }
        if (((dirtyFlags & 0x1804L) != 0)) {

                this.octopusInput.setValidationMessage(viewModelMobileValidationGetValue);
        }
        if (((dirtyFlags & 0x1921L) != 0)) {

                // Receives the current check state, originalEmail and email together. A change to
                // any of the three calls it again with fresh copies of all three.
                LSRegistrationFormFragment.setEmailCheckStatus(this.firstPersonLabel, viewModelEmailCheckStateGetValue, viewModelOriginalEmailValue, viewModelEmailValue);
        }
    }

}
