/*
 * Binds the profile edit screen: a root frame holds a content column with five included sub-forms,
 * and the superclass also receives a footer button and an app bar. The ProfileEditViewModel is set
 * on this binding and handed down to all five sub-forms during executeBindings. The footer
 * button's enabled state follows the model's validator LiveData. Changes are kept as bits in
 * mDirtyFlags under the instance lock: setViewModel, invalidateAll and onFieldChange set bits, and
 * executeBindings takes and clears them, then runs each sub-form's pending bindings after its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.databinding3.ThirdPersonNameBindingBase;
import app.viewmodel4.ProfileEditViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public class EditProfileFormBinding extends ViewModelBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static  {
        // Ten binding slots. The five included sub-form layouts sit inside the view at index 1 and
        // land in slots 3 to 7, in the same order as the layout names and ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"v3_view_edit_profile_form_account_info", "v3_view_edit_profile_form_first_person", "v3_view_edit_profile_form_language", "v3_view_edit_profile_form_second_person", "view_ls_edit_profile_form_third_person"},
                new int[]{3, 4, 5, 6, 7},
                new int[]{R.layout.v3_view_edit_profile_form_account_info, R.layout.v3_view_edit_profile_form_first_person, R.layout.v3_view_edit_profile_form_language, R.layout.v3_view_edit_profile_form_second_person, R.layout.view_ls_edit_profile_form_third_person});
        // These views are found by id: the root layout goes to slot 8 and the app bar to slot 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put( R.id.rootLayout1, 8 );
        sViewsWithIds.put( R.id.appBar1, 9 );
    }

    /**
     * Bit meanings from the code below: 0x1 is the validator LiveData, 0x2 to 0x20 are the five
     * sub-form slots, 0x40 is a new view model and 0x80 is a full invalidate. It starts at -1, but
     * the constructor's invalidateAll replaces it with 0x80.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final LinearLayout mContentContainer;


    /**
     * mapBindings walks root and fills a 10-element array, which the private constructor then
     * splits into typed views and bindings.
     */
    public EditProfileFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private EditProfileFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the app bar, the footer button, the five included bindings, the
        // frame and the root layout by position. The 6 local field slots match the six cases in
        // onFieldChange.
        super(bindingComponent, root, 6
                , (LSAppBar) bindings[9], (LSFooterActionButton) bindings[2], (ContainedFormBinding) bindings[3],
                (ViewModelTextBinding) bindings[4], (RadioGroupBinding) bindings[5], (FormFieldsBinding) bindings[6], (ThirdPersonNameBindingBase) bindings[7],
                (FrameLayout) bindings[0], (LinearLayout) bindings[8]);
        // The views found from the layout get their tags cleared once they are mapped, and
        // setRootTag then ties this binding to root.
        this.footerButton.setTag(null);
        // Registers each included binding as contained by this one; executeBindings later drives
        // each of them through executeBindingsOn.
        setContainedBinding(this.accountInfoForm);
        setContainedBinding(this.firstPersonForm);
        setContainedBinding(this.languageForm);
        setContainedBinding(this.secondPersonForm);
        setContainedBinding(this.personForm);
        // The content column is only held locally; the five sub-forms are placed inside it and
        // nothing else here reads it.
        this.mContentContainer = (LinearLayout) bindings[1];
        this.mContentContainer.setTag(null);
        this.contentFrame.setTag(null);
        setRootTag(root);
        // Ends with a full invalidate so the first bind after construction covers everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs. 0x80 alone passes both masks in executeBindings (0xc1 and
        // 0xc0), so any earlier bits are already covered.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // The sub-forms are invalidated too, because their own flags decide what executeBindingsOn
        // redraws in them.
        accountInfoForm.invalidateAll();
        firstPersonForm.invalidateAll();
        languageForm.invalidateAll();
        secondPersonForm.invalidateAll();
        personForm.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true when this binding or any sub-form still has work. It checks its own flags
        // first and stops at the first child that reports pending bindings.
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        if (accountInfoForm.hasPendingBindings()) {
            return true;
        }
        if (firstPersonForm.hasPendingBindings()) {
            return true;
        }
        if (languageForm.hasPendingBindings()) {
            return true;
        }
        if (secondPersonForm.hasPendingBindings()) {
            return true;
        }
        if (personForm.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 205 is accepted, the same id setViewModel announces through
        // notifyPropertyChanged. Any other id returns false and leaves the binding unchanged.
        if (205 == variableId) {
            setViewModel((ProfileEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProfileEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x40 makes the next executeBindings re-read the validator and hand the new model
            // to all five sub-forms.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner( LifecycleOwner lifecycleOwner) {
        // The owner is passed on to every sub-form so their LiveData observers follow the same
        // lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        accountInfoForm.setLifecycleOwner(lifecycleOwner);
        firstPersonForm.setLifecycleOwner(lifecycleOwner);
        languageForm.setLifecycleOwner(lifecycleOwner);
        secondPersonForm.setLifecycleOwner(lifecycleOwner);
        personForm.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to one dirty bit: slot 0 to 0x1, and so on up to slot 5 to 0x20. Each
        // handler marks its bit only for fieldId 0 and returns true; any other field id or slot
        // returns false, so no rebind is asked for.
        switch (localFieldId) {
            case 0 :
                return onChangeFormValidation((FormValidator) object, fieldId);
            case 1 :
                return onChangePersonForm((ThirdPersonNameBindingBase) object, fieldId);
            case 2 :
                return onChangeFirstPersonForm((ViewModelTextBinding) object, fieldId);
            case 3 :
                return onChangeSecondPersonForm((FormFieldsBinding) object, fieldId);
            case 4 :
                return onChangeFormAccountInfo((ContainedFormBinding) object, fieldId);
            case 5 :
                return onChangeLanguageForm((RadioGroupBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFormValidation(FormValidator FormValidation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePersonForm(ThirdPersonNameBindingBase PersonForm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstPersonForm(ViewModelTextBinding FirstPersonForm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondPersonForm(FormFieldsBinding SecondPersonForm, int fieldId) {

        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormAccountInfo(ContainedFormBinding FormAccountInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLanguageForm(RadioGroupBinding LanguageForm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while binding
        // runs sets fresh bits for the following pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxLifecycleLiveDataGetValueVmValidatorJavaLangBooleanFalse = false;
        app.viewmodel4.ProfileEditViewModel viewModel = this.viewModel;
        // Worked example: after setViewModel the snapshot is 0x40, and 0x40 & 0xc1 is nonzero, so
        // the validator is re-read and its observer re-registered in slot 0. A validator change
        // alone gives 0x1, which passes this test but fails the 0xc0 test below.
        if ((dirtyFlags & 0xc1L) != 0) {
            // read vm.validator
            LiveData vmValidator = (viewModel != null) ? viewModel.validator : null;
            updateLiveDataRegistration(0, vmValidator);
            // read vm.validator.getValue(), a missing value counts as false
            androidxLifecycleLiveDataGetValueVmValidatorJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(vmValidator != null ? (Boolean) vmValidator.getValue() : null);
        }
        // The footer button is enabled only while the validator holds true.
        if ((dirtyFlags & 0xc1L) != 0) {
            this.footerButton.setFooterButtonEnabled(androidxLifecycleLiveDataGetValueVmValidatorJavaLangBooleanFalse);
        }
        // Only a new model or a full invalidate pushes the model to the sub-forms; their own dirty
        // bits then decide what they redraw.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.accountInfoForm.setViewModel(viewModel);
            this.firstPersonForm.setViewModel(viewModel);
            this.languageForm.setViewModel(viewModel);
            this.secondPersonForm.setViewModel(viewModel);
            this.personForm.setViewModel(viewModel);
        }
        // The children run after the parent has set their model, so their pass sees the current
        // ProfileEditViewModel.
        executeBindingsOn(accountInfoForm);
        executeBindingsOn(firstPersonForm);
        executeBindingsOn(languageForm);
        executeBindingsOn(secondPersonForm);
        executeBindingsOn(personForm);
    }
}
