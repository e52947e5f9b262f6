/*
 * Binds the edit-profile form to one EditProfileViewModel. The form has a root, two app bars, a
 * view hosting five included section layouts, and a footer button. The model's validator LiveData
 * enables the footer button, and its updateSuccess ObservableBoolean swaps visibility between the
 * views in slots 1 and 4. setViewModel and invalidateAll set bits present in every mask, so all of
 * this is recomputed and the model is handed to each included binding. executeBindings then runs
 * those bindings in the same pass, and the lifecycle owner, invalidation and pending checks are
 * forwarded to the five children.
 */
package app.binding10;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import app.profile.viewmodel.EditProfileViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public class EditProfileFormBinding extends AbstractMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The view in slot 2 hosts five included layouts, which fill slots 5 to 9 in the order of
        // the names and resource ids here. Twelve slots cover the root, views 1 to 4, these
        // includes and the two app bars found by id in slots 10 and 11.
        sIncludes.setIncludes(2, 
            new String[] {"view_ls_edit_profile_form_account_info", "view_ls_edit_profile_form_first_person", "view_ls_edit_profile_form_second_person", "view_ls_edit_profile_form_third_person", "view_ls_edit_profile_form_language"},
            new int[] {5, 6, 7, 8, 9},
            new int[] {R.layout.view_ls_edit_profile_form_account_info, R.layout.view_ls_edit_profile_form_first_person, R.layout.view_ls_edit_profile_form_second_person, R.layout.view_ls_edit_profile_form_third_person, R.layout.view_ls_edit_profile_form_language});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar1, 10);
        sViewsWithIds.put(R.id.appBar2, 11);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public EditProfileFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private EditProfileFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 7 reserves observer slots 0 to 6. executeBindings registers the
        // validator in slot 0 and updateSuccess in slot 2. The root in slot 0 goes up as the
        // WindowInsetsFrameLayout, while the include host in slot 2 is kept here as mboundView0.
        super(bindingComponent, root, 7
            , (LSAppBar) bindings[10]
            , (LSAppBar) bindings[11]
            , (LSFooterActionButton) bindings[3]
            , (AbstractTitleBinding) bindings[5]
            , (AccountInfoBinding) bindings[6]
            , (LanguageBinding) bindings[9]
            , (SecondPersonFormBinding) bindings[7]
            , (ContactFormBinding) bindings[8]
            , (WindowInsetsFrameLayout) bindings[0]
            , (LinearLayout) bindings[1]
            , (FrameLayout) bindings[4]
            );
        this.footerButton.setTag(null);
        // Registering each included binding as contained makes its rebind requests run through
        // this binding.
        setContainedBinding(this.headerBinding);
        setContainedBinding(this.sectionBinding);
        setContainedBinding(this.filterBinding);
        setContainedBinding(this.summaryBinding);
        setContainedBinding(this.bannerBinding);
        this.mboundView0 = (LinearLayout) bindings[2];
        this.mboundView0.setTag(null);
        this.insetsLayout.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 lies in every mask. Invalidating each child as well makes a full refresh
                // reach the included sections.
                mDirtyFlags = 0x100L;
        }
        headerBinding.invalidateAll();
        sectionBinding.invalidateAll();
        summaryBinding.invalidateAll();
        bannerBinding.invalidateAll();
        filterBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in any included binding counts as pending here, since those bindings
        // are executed from this one.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (sectionBinding.hasPendingBindings()) {
            return true;
        }
        if (summaryBinding.hasPendingBindings()) {
            return true;
        }
        if (bannerBinding.hasPendingBindings()) {
            return true;
        }
        if (filterBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            if (220 == variableId) {
                setViewModel((EditProfileViewModel) variable);
            }
            else {
                variableSet = false;
            }
        
        return variableSet;
    }

    public void setViewModel(@Nullable EditProfileViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x80 is in all four masks (0x185, 0x181, 0x184, 0x180). A new model therefore
            // re-reads validator and updateSuccess, re-registers their observers and is pushed to
            // every child.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the validator LiveData and slot 2 the updateSuccess ObservableBoolean,
        // matching the indexes registered in executeBindings. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeValidation((FormValidator) object, fieldId);
            case 1 :
                return onChangeSecondPerson((ContactFormBinding) object, fieldId);
            case 2 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeFirstPerson((SecondPersonFormBinding) object, fieldId);
            case 4 :
                return onChangeAccountInfo((AbstractTitleBinding) object, fieldId);
            case 5 :
                return onChangeLanguage((LanguageBinding) object, fieldId);
            case 6 :
                return onChangeThirdPerson((AccountInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeValidation(FormValidator ViewModelValidator, int fieldId) {
        // Only fieldId 0, a change of the whole value, sets the bit and returns true to request a
        // rebind. The handlers below use the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondPerson(ContactFormBinding SecondPerson, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
        if (fieldId == 0) {
            // Bit 0x4 selects the updateSuccess read and the visibility writes through masks 0x185
            // and 0x184.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstPerson(SecondPersonFormBinding FirstPerson, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountInfo(AbstractTitleBinding AccountInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLanguage(LanguageBinding Language, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdPerson(AccountInfoBinding ThirdPerson, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included bindings get the same owner, so the LiveData they bind is observed under
        // the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        sectionBinding.setLifecycleOwner(lifecycleOwner);
        summaryBinding.setLifecycleOwner(lifecycleOwner);
        bannerBinding.setLifecycleOwner(lifecycleOwner);
        filterBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a change arriving mid-pass set a new bit
            // for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int LoadingViewVISIBLEViewGONE = 0;
        boolean validatorValue = false;
        int LoadingViewGONEViewVISIBLE = 0;
        EditProfileViewModel viewModel = this.viewModel;
        ObservableBoolean updateSuccess = null;
        boolean updateSuccessLoading = false;
        LiveData validator = null;

        // 0x185 is the union of the validator mask 0x181 and the updateSuccess mask 0x184, so
        // neither read runs when only other bits are set.
        if ((dirtyFlags & 0x185L) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.validator
                    validator = viewModel.validator;
                }
                // Registration happens even for a null validator, so slot 0 follows the current
                // field. safeUnbox then turns a null LiveData or null value into false.
                updateLiveDataRegistration(0, validator);

                // read ViewModel.validator.getValue()
                validatorValue = safeUnbox(validator != null ? (Boolean) validator.getValue() : null);
            }
            if ((dirtyFlags & 0x184L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.updateSuccess
                    updateSuccess = viewModel.updateSuccess;
                }
                updateRegistration(2, updateSuccess);

                // read ViewModel.updateSuccess.get()
                updateSuccessLoading = updateSuccess != null && updateSuccess.get();
                if((dirtyFlags & 0x184L) != 0) {
                    if(updateSuccessLoading) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }
                // read ViewModel.updateSuccess.get() ? View.VISIBLE : View.GONE
                LoadingViewVISIBLEViewGONE = ((updateSuccessLoading) ? (View.VISIBLE) : (View.GONE));
                // read ViewModel.updateSuccess.get() ? View.GONE : View.VISIBLE
                LoadingViewGONEViewVISIBLE = ((updateSuccessLoading) ? (View.GONE) : (View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // A null model or unset validator keeps the footer button disabled, since
            // validatorValue stays false.
            this.footerButton.setFooterButtonEnabled(validatorValue);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // Children receive the model only when it was replaced or on a full refresh, not on
            // validator or updateSuccess changes.
            this.headerBinding.setViewModel(viewModel);
            this.sectionBinding.setViewModel(viewModel);
            this.filterBinding.setViewModel(viewModel);
            this.summaryBinding.setViewModel(viewModel);
            this.bannerBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.mboundView1.setVisibility(LoadingViewGONEViewVISIBLE);
            this.mboundView4.setVisibility(LoadingViewVISIBLEViewGONE);
        }
        // 0x100 is only set by invalidateAll
        if ((dirtyFlags & 0x100L) != 0) {
            // Slot 1 is paired with appBar and slot 4 with appBar2, and this runs only on a full
            // refresh.
            WindowInsetsFrameLayout.applyWindowInsets(this.mboundView1, this.appBar, null);
            WindowInsetsFrameLayout.applyWindowInsets(this.mboundView4, this.appBar2, null);
        }
        // The included bindings run last, so the model set above is bound in this same pass.
        executeBindingsOn(headerBinding);
        executeBindingsOn(sectionBinding);
        executeBindingsOn(summaryBinding);
        executeBindingsOn(bannerBinding);
        executeBindingsOn(filterBinding);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
