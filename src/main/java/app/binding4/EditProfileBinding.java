/*
 * Drives the edit-profile screen: it owns five included form bindings, shares its view model with
 * them, and enables the footer button from the view model's validator LiveData. Construction maps
 * ten slots, attaches each included binding as a contained binding and marks everything for a
 * first pass. Later changes set bits in mDirtyFlags and request a rebind. executeBindings then
 * pushes the view model into the children, updates the footer button, sets up insets once, and
 * finally runs each child's pending bindings in the same pass. invalidateAll, hasPendingBindings
 * and setLifecycleOwner each also act on all five children so they stay in step with the parent.
 */
package app.binding4;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;

public class EditProfileBinding extends EditProfileBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots in total. The five layouts included inside the view at slot 2 get binding
        // slots 4 to 8, in the same order as the child fields the constructor fills from them.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(2,
            new String[]{"v3_view_edit_profile_form_account_info", "v3_view_edit_profile_form_first_person", "v3_view_edit_profile_form_language", "v3_view_edit_profile_form_second_person", "view_ls_edit_profile_form_third_person"},
            new int[]{4, 5, 6, 7, 8},
            new int[]{R.layout.v3_view_edit_profile_form_account_info, R.layout.v3_view_edit_profile_form_first_person, R.layout.v3_view_edit_profile_form_language, R.layout.v3_view_edit_profile_form_second_person, R.layout.view_ls_edit_profile_form_third_person});
        sViewsWithIds = new android.util.SparseIntArray();
        // The app bar has no binding tag, so it is found by its view id and stored in slot 9.
        sViewsWithIds.put(R.id.appBar1, 9);
    }
    // views
    private final LinearLayout container;

    public EditProfileBinding(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private EditProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local field slots, one per onFieldChange case; executeBindings uses slot 0 for
        // viewModel.validator.
        super(bindingComponent, root, 6
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[9]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[3]
            , (app.binding4.AccountInfoBaseBinding) bindings[4]
            , (app.binding4.PersonFieldsBaseBinding) bindings[5]
            , (app.binding4.LanguageBaseBinding) bindings[6]
            , (app.binding4.SecondPersonBinding) bindings[7]
            , (app.binding10.ContactFormBinding) bindings[8]
            , (com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout) bindings[0]
            , (LinearLayout) bindings[1]
        );
        this.footerButton.setTag(null);
        // Attaches each included binding to this one as its containing parent binding.
        setContainedBinding(this.accountInfoBinding);
        setContainedBinding(this.firstPersonBinding);
        setContainedBinding(this.languageBinding);
        setContainedBinding(this.secondPersonBinding);
        setContainedBinding(this.thirdPersonBinding);
        this.container = (LinearLayout) bindings[2];
        this.container.setTag(null);
        this.rootFrame.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flags to only the initial-binding bit and cascades to every child, so the
        // first pass runs every block in executeBindings that tests 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // Children are invalidated too, because their own dirty flags decide whether
        // executeBindingsOn does any work for them.
        accountInfoBinding.invalidateAll();
        firstPersonBinding.invalidateAll();
        languageBinding.invalidateAll();
        secondPersonBinding.invalidateAll();
        thirdPersonBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or any of the five children has dirty flags. The
        // checks go in field order and stop at the first true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (accountInfoBinding.hasPendingBindings()) {
            return true;
        }
        if (firstPersonBinding.hasPendingBindings()) {
            return true;
        }
        if (languageBinding.hasPendingBindings()) {
            return true;
        }
        if (secondPersonBinding.hasPendingBindings()) {
            return true;
        }
        if (thirdPersonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each local field slot to a handler that sets that slot's flag bit. An unknown slot,
        // or a fieldId other than 0, returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeValidation((com.fenbetec.mtrmobile.common.formvalidation.FormValidator) object, fieldId);
            case 1 :
                return onChangeThirdPerson((app.binding10.ContactFormBinding) object, fieldId);
            case 2 :
                return onChangeFirstPerson((app.binding4.PersonFieldsBaseBinding) object, fieldId);
            case 3 :
                return onChangeSecondPerson((app.binding4.SecondPersonBinding) object, fieldId);
            case 4 :
                return onChangeAccountInfo((app.binding4.AccountInfoBaseBinding) object, fieldId);
            case 5 :
                return onChangeLanguage((app.binding4.LanguageBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeValidation(com.fenbetec.mtrmobile.common.formvalidation.FormValidator Validation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdPerson(app.binding10.ContactFormBinding ThirdPerson, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstPerson(app.binding4.PersonFieldsBaseBinding FirstPerson, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondPerson(app.binding4.SecondPersonBinding SecondPerson, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountInfo(app.binding4.AccountInfoBaseBinding AccountInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLanguage(app.binding4.LanguageBaseBinding Language, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // LiveData registrations need a lifecycle owner to observe through. Passing the same owner
        // to each child lets the children's LiveData fields update as well.
        super.setLifecycleOwner(lifecycleOwner);
        accountInfoBinding.setLifecycleOwner(lifecycleOwner);
        firstPersonBinding.setLifecycleOwner(lifecycleOwner);
        languageBinding.setLifecycleOwner(lifecycleOwner);
        secondPersonBinding.setLifecycleOwner(lifecycleOwner);
        thirdPersonBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 220 is the binding id of the viewModel variable
        if (220 == variableId) {
            setViewModel((app.profile.viewmodel.EditProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.profile.viewmodel.EditProfileViewModel ViewModel) {
        // Bit 0x40 makes the next pass both re-read the validator and hand the new view model to
        // every child. For example, after setViewModel alone dirtyFlags is 0x40: 0x40 & 0xc1 and
        // 0x40 & 0xc0 are nonzero, but 0x40 & 0x80 is zero, so insets are not set up again.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then clearing the flags under the lock means changes that arrive during this
        // pass set fresh bits and request another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        app.profile.viewmodel.EditProfileViewModel viewModel = this.viewModel;
        LiveData viewModelValidator = null;
        java.lang.Boolean viewModelValidatorGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelValidatorGetValue = false;

        if ((dirtyFlags & 0xc1L) != 0) {



                if (viewModel != null) {
                    // read viewModel.validator
                    viewModelValidator = viewModel.validator;
                }
                // Registering null when there is no view model drops any observer left on a
                // previous view model's validator.
                updateLiveDataRegistration(0, viewModelValidator);


                if (viewModelValidator != null) {
                    // read viewModel.validator.getValue()
                    viewModelValidatorGetValue = (java.lang.Boolean) viewModelValidator.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.validator.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelValidatorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelValidatorGetValue);
        }
        // batch finished
        if ((dirtyFlags & 0xc1L) != 0) {

            // safeUnbox turns null into false. With no view model, no validator, or an unset
            // validator value, the footer button is passed false.
            this.footerButton.setFooterButtonEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelValidatorGetValue);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

                // Each child's setViewModel only marks that child dirty and requests its rebind;
                // the executeBindingsOn calls below then run those children now, in this same
                // pass.
                this.accountInfoBinding.setViewModel(viewModel);
                this.firstPersonBinding.setViewModel(viewModel);
                this.languageBinding.setViewModel(viewModel);
                this.secondPersonBinding.setViewModel(viewModel);
                this.thirdPersonBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x80L) != 0) {

                // Runs only on the initial binding, because in this class only invalidateAll sets
                // the 0x80 bit.
                com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.setupInsets(this.contentLayout, this.appBar, null);
        }
        // Runs each child's pending bindings after the view model hand-off above, so the children
        // show the new view model without waiting for another frame. A child without pending
        // bindings returns without doing any work.
        executeBindingsOn(accountInfoBinding);
        executeBindingsOn(firstPersonBinding);
        executeBindingsOn(languageBinding);
        executeBindingsOn(secondPersonBinding);
        executeBindingsOn(thirdPersonBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.validator
        0x2L: thirdPersonBinding
        0x4L: firstPersonBinding
        0x8L: secondPersonBinding
        0x10L: accountInfoBinding
        0x20L: languageBinding
        0x40L: viewModel
        0x80L: initial binding
    */
}
