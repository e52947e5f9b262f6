/*
 * Binds the edit-profile screen: a root frame whose inner layout includes five form sections, each
 * with its own child binding, plus a footer button and a bottom frame. One ProfileEditViewModel is
 * set here and handed to every child. This binding observes the model's validator LiveData to
 * drive the footer button, and its saveSuccess flag to swap the content layout for the bottom
 * frame. Dirty bits are ORed under the instance lock and consumed in executeBindings, which ends
 * by running each child's pending bindings, so the whole tree updates in one pass.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import app.viewmodel4.ProfileEditViewModel;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import androidx.lifecycle.LiveData;

public class EditProfileBinding extends EditProfileBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
            // Twelve slots cover the root, the tagged views, the five included layouts and the two
            // app bars found by id.
            includes = new ViewDataBinding.IncludedLayouts(12);
        // Layouts included inside the view at slot 2 are inflated as child bindings and stored at
        // slots 5 to 9, in the listed order.
        includes.setIncludes(2, 
            new String[] {"view_ls_edit_profile_form_account_info", "view_ls_edit_profile_form_first_person", "view_ls_edit_profile_form_second_person", "view_ls_edit_profile_form_third_person", "view_ls_edit_profile_form_language"},
            new int[] {5, 6, 7, 8, 9},
            new int[] {R.layout.view_ls_edit_profile_form_account_info,
            R.layout.view_ls_edit_profile_form_first_person,
            R.layout.view_ls_edit_profile_form_second_person,
            R.layout.view_ls_edit_profile_form_third_person,
            R.layout.view_ls_edit_profile_form_language});

        // The app bars carry no binding tag, so they are located by view id and placed at slots 10
        // and 11.
        viewIdMap.put(R.id.appBar1, 10);
        viewIdMap.put(R.id.appBar2, 11);
    }
    private final LinearLayout mboundView2;
    // bits 0-6: observed fields and included bindings, bit 7: view model, bit 8: full rebind
    private long mDirtyFlags = -1L;
    public EditProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIdMap));
    }
    private EditProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields match cases 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[10]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[11]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[3]
            , (app.databinding3.AccountInfoBaseBinding) bindings[5]
            , (app.databinding3.FirstPersonBaseBinding) bindings[6]
            , (app.databinding3.LanguageBaseBinding) bindings[9]
            , (app.databinding3.InputFormBaseBinding) bindings[7]
            , (app.databinding3.ThirdPersonNameBindingBase) bindings[8]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            );
        this.footerButton.setTag(null);
        // Registering each child as contained makes it report rebind requests to this binding, so
        // the children are refreshed inside this binding's pass.
        setContainedBinding(this.accountInfo);
        setContainedBinding(this.firstPerson);
        setContainedBinding(this.languageForm);
        setContainedBinding(this.secondPerson);
        setContainedBinding(this.thirdPerson);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.bottomFrame.setTag(null);
        this.contentFrame.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Ending with a full invalidation makes the first pass read every view-model field and
        // hand the view model to the children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces any partial bits with the full-rebind bit 0x100, which every
                // mask in executeBindings includes.
                mDirtyFlags = 0x100L;
        }
        // Children are invalidated before the rebind request, so the executeBindingsOn calls at
        // the end of the same pass refresh them fully.
        accountInfo.invalidateAll();
        firstPerson.invalidateAll();
        secondPerson.invalidateAll();
        thirdPerson.invalidateAll();
        languageForm.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work here or in any child counts; the checks stop at the first binding that has
        // work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (accountInfo.hasPendingBindings()) {
            return true;
        }
        if (firstPerson.hasPendingBindings()) {
            return true;
        }
        if (secondPerson.hasPendingBindings()) {
            return true;
        }
        if (thirdPerson.hasPendingBindings()) {
            return true;
        }
        if (languageForm.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 205 is the only accepted variable id; other ids return false.
        if (205 == variableId) {
            setViewModel((ProfileEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ProfileEditViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 sits in every mask in executeBindings, so a new view model re-reads both
            // observed fields and is passed to all five children.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets each child observe its own LiveData fields under the same
        // lifecycle as this screen.
        super.setLifecycleOwner(lifecycleOwner);
        accountInfo.setLifecycleOwner(lifecycleOwner);
        firstPerson.setLifecycleOwner(lifecycleOwner);
        secondPerson.setLifecycleOwner(lifecycleOwner);
        thirdPerson.setLifecycleOwner(lifecycleOwner);
        languageForm.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids map to bits by position: id 0 sets 0x1, id 1 sets 0x2, and so on up to id 6,
        // which sets 0x40.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelValidator((FormValidator) object, fieldId);
            case 1 :
                return onChangeThirdPerson((app.databinding3.ThirdPersonNameBindingBase) object, fieldId);
            case 2 :
                return onChangeViewModelSaveSuccess((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeSecondPerson((app.databinding3.InputFormBaseBinding) object, fieldId);
            case 4 :
                return onChangeAccountInfo((app.databinding3.AccountInfoBaseBinding) object, fieldId);
            case 5 :
                return onChangeLanguageForm((app.databinding3.LanguageBaseBinding) object, fieldId);
            case 6 :
                return onChangeFirstPerson((app.databinding3.FirstPersonBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelValidator(FormValidator ViewModelValidator, int fieldId) {
        // Each handler reacts only to field id 0, the whole-object change notice, and returns true
        // so the base class schedules a rebind; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdPerson(app.databinding3.ThirdPersonNameBindingBase ThirdPerson, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSaveSuccess(androidx.databinding.ObservableBoolean ViewModelSaveSuccess, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondPerson(app.databinding3.InputFormBaseBinding SecondPerson, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountInfo(app.databinding3.AccountInfoBaseBinding AccountInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLanguageForm(app.databinding3.LanguageBaseBinding LanguageForm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstPerson(app.databinding3.FirstPersonBaseBinding FirstPerson, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock lets changes that arrive during this pass
        // queue another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelSaveSuccessViewGONEViewVISIBLE = 0;
        java.lang.Boolean viewModelValidatorGetValue = null;
        boolean safeUnboxViewModelValidatorGetValue = false;
        boolean safeUnboxViewModelSaveSuccessGet = false;
        int viewModelSaveSuccessViewVISIBLEViewGONE = 0;
        // Reading the view model once into a local keeps every block of this pass on the same
        // instance.
        app.viewmodel4.ProfileEditViewModel viewModel = mViewModel;
        ObservableBoolean viewModelSaveSuccess = null;
        LiveData<?> viewModelValidator = null;

        // Mask 0x181 covers the validator, view-model and full-rebind bits; a save-success change
        // alone (0x4) skips this block.
        if ((dirtyFlags & 0x181L) != 0) {

                if (viewModel != null) {
                    // read viewModel.validator
                    viewModelValidator = viewModel.validator;
                }
            // Re-registers local field 0 on the current validator LiveData, or drops the old
            // observer when there is none.
            updateLiveDataRegistration(0, viewModelValidator);

                if (viewModelValidator != null) {
                    // read viewModel.validator.value
                    viewModelValidatorGetValue = (java.lang.Boolean) viewModelValidator.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.validator.getValue())
                safeUnboxViewModelValidatorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelValidatorGetValue);
        }
        // Mask 0x184 covers the saveSuccess bit together with the view-model and full-rebind bits.
        if ((dirtyFlags & 0x184L) != 0) {

                if (viewModel != null) {
                    // read viewModel.saveSuccess
                    viewModelSaveSuccess = viewModel.saveSuccess;
                }
            // Observes the ObservableBoolean as local field 2, matching case 2 in onFieldChange.
            updateRegistration(2, viewModelSaveSuccess);

                if (viewModelSaveSuccess != null) {
                    // read viewModel.saveSuccess.get()
                    safeUnboxViewModelSaveSuccessGet = viewModelSaveSuccess.get();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.saveSuccess.get())
                safeUnboxViewModelSaveSuccessGet = androidx.databinding.ViewDataBinding.safeUnbox(safeUnboxViewModelSaveSuccessGet);
            if((dirtyFlags & 0x184L) != 0) {
                if(safeUnboxViewModelSaveSuccessGet) {
                        dirtyFlags |= 0x1400L;
                } else {
                        dirtyFlags |= 0xa00L;
                }
            }

                // read viewModel.saveSuccess.get() ? View.VISIBLE : View.GONE
                viewModelSaveSuccessViewVISIBLEViewGONE = safeUnboxViewModelSaveSuccessGet
                    ? View.VISIBLE
                    : View.GONE;
                // read viewModel.saveSuccess.get() ? View.GONE : View.VISIBLE
                viewModelSaveSuccessViewGONEViewVISIBLE = safeUnboxViewModelSaveSuccessGet
                    ? View.GONE
                    : View.VISIBLE;
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The footer button gets the unboxed validator value, which is false when the value is
            // absent.
            this.footerButton.setFooterButtonEnabled(safeUnboxViewModelValidatorGetValue);
        }
        // Children get the view model only when it changes or on a full rebind; for example, flags
        // of 0x4 alone leave them untouched.
        if ((dirtyFlags & 0x180L) != 0) {

            this.accountInfo.setViewModel(viewModel);
            this.firstPerson.setViewModel(viewModel);
            this.languageForm.setViewModel(viewModel);
            this.secondPerson.setViewModel(viewModel);
            this.thirdPerson.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // A true saveSuccess hides the content layout and shows the bottom frame; false, or no
            // view model, does the opposite.
            this.contentLayout.setVisibility(viewModelSaveSuccessViewGONEViewVISIBLE);
            this.bottomFrame.setVisibility(viewModelSaveSuccessViewVISIBLEViewGONE);
        }
        // Children run their pending bindings in this same pass, after any new view model has been
        // handed to them.
        executeBindingsOn(accountInfo);
        executeBindingsOn(firstPerson);
        executeBindingsOn(secondPerson);
        executeBindingsOn(thirdPerson);
        executeBindingsOn(languageForm);
    }
}
