/*
 * Binds the registration screen, which embeds three child form bindings and a consent checkbox, to
 * a RegisterViewModel. setViewModel and invalidateAll mark bits in mDirtyFlags. executeBindings
 * then reads the consent and profileLoaded LiveData, passes the same view model down to the three
 * child bindings, updates the checkbox and the instruction text, and finally runs the children's
 * pending bindings. Checkbox changes travel the other way through a CheckedChangeListener into
 * _internalCallbackOnCheckedChanged, which calls viewModel.setConsent. Invalidation,
 * pending-binding checks and the lifecycle owner are all forwarded to the children.
 */
package app.binding11;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import callback.CheckedChangeListener;
import app.binding.checkbox.DrawableUtils;
import com.fenbetec.mtrmobile.R;
import app.exitinfo.viewmodel.RegisterViewModel;

public class RegistrationFormBinding extends RegistrationBindingBase implements CheckedChangeListener.CheckedChangeCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 2 of the bindings array, the container named in setIncludes; only its tag is touched
     * here.
     */
    private final LinearLayout mboundView0;
    /**
     * The consent checkbox from slot 3. Its checked state follows viewModel.consent, and user
     * changes go back through mboundView1androidCheckedAttrChanged.
     */
    @NonNull
    private final AppCompatCheckBox mboundView1;
    @NonNull
    private final CompoundButton.OnCheckedChangeListener mboundView1androidCheckedAttrChanged;
    /**
     * Bits: 0x1 base form, 0x2 consent, 0x4 first-person form, 0x8 profileLoaded, 0x10
     * login-details form, 0x20 viewModel, 0x40 full invalidation. Bits 0x80 and 0x100 are set only
     * on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 2 (the inner LinearLayout) includes three layouts whose bindings land in slots 4, 5
        // and 6 of the 11-slot array; slots 7 to 10 are found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(2, new String[]{"view_ls_registration_form_first_person", "view_ls_registration_form_login_details", "view_ls_registration_form_language"}, new int[]{4, 5, 6}, new int[]{R.layout.view_ls_registration_form_first_person, R.layout.view_ls_registration_form_login_details, R.layout.view_ls_registration_form_language});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_reg_title, 7);
        sViewsWithIds.put(R.id.iv_reg_back, 8);
        sViewsWithIds.put(R.id.tv_OptInMallTransitOptin, 9);
        sViewsWithIds.put(R.id.icSubmit, 10);
    }

    public RegistrationFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private RegistrationFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 5 observable slots, ids 0 to 4, matching the cases in onFieldChange.
        super(bindingComponent, root, 5
                , (FirstPersonFormBinding) bindings[4]
                , (LoginDetailsFormBinding) bindings[6]
                , (BaseFormBinding) bindings[5]
                , (Button) bindings[10]
                , (ImageView) bindings[8]
                , (TextView) bindings[7]
                , (FrameLayout) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[9]
        );
        // Marks each child as contained in this binding, so their rebind requests go through this
        // binding instead of being scheduled on their own.
        setContainedBinding(this.firstPersonForm);
        setContainedBinding(this.loginDetailsForm);
        setContainedBinding(this.baseForm);
        this.mboundView0 = (LinearLayout) bindings[2];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatCheckBox) bindings[3];
        this.mboundView1.setTag(null);
        this.octopusLayout.setTag(null);
        this.tvReTc.setTag(null);
        setRootTag(root);
        // Source id 1 tags this checkbox for the callback, which ignores the id because this is
        // its only source.
        mboundView1androidCheckedAttrChanged = new CheckedChangeListener(this, 1);
        // Sets 0x40 and invalidates the children, so the first pass attaches the checkbox listener
        // and loads every value.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked after this binding's own mask, so a pending change in any
        // included form also counts as pending here.
        if (firstPersonForm.hasPendingBindings()) {
            return true;
        }
        if (baseForm.hasPendingBindings()) {
            return true;
        }
        if (loginDetailsForm.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        // The children are invalidated before this binding requests its rebind; their work then
        // runs inside this binding's executeBindings through executeBindingsOn.
        firstPersonForm.invalidateAll();
        baseForm.invalidateAll();
        loginDetailsForm.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner is passed to each child, so their LiveData registrations use the same
        // owner as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        firstPersonForm.setLifecycleOwner(lifecycleOwner);
        baseForm.setLifecycleOwner(lifecycleOwner);
        loginDetailsForm.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 205 is the id of the viewModel variable
        if (205 == variableId) {
            // Other ids return false; the cast throws if the value is not a RegisterViewModel.
            setViewModel((RegisterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable RegisterViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x20 is inside the 0x6a read mask and the 0x60 apply mask, so the next pass re-reads
            // consent and profileLoaded and hands the new model to all three children.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 1 and 3 are the consent and profileLoaded LiveData; slots 0, 2 and 4 hold child
        // bindings. Each handler sets its bit only for fieldId 0, and returns true so the base
        // class schedules a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeMboundView2((BaseFormBinding) object, fieldId);
            case 1:
                return onChangeViewModelConsent((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeMboundView01((FirstPersonFormBinding) object, fieldId);
            case 3:
                return onChangeViewModelProfileLoaded((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4:
                return onChangeMboundView02((LoginDetailsFormBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMboundView2(BaseFormBinding Mboundview2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelConsent(MutableLiveData<java.lang.Boolean> ViewModelConsent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMboundView01(FirstPersonFormBinding Mboundview01, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelProfileLoaded(MutableLiveData<java.lang.Boolean> ViewModelProfileLoaded, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMboundView02(LoginDetailsFormBinding Mboundview02, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        RegisterViewModel viewModel = this.viewModel;

        // A checked change that arrives with no view model is dropped; callbackArg_1 is the new
        // checked state passed to setConsent.
        if (viewModel != null) {
            viewModel.setConsent(callbackArg_1);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.consent
        LiveData<java.lang.Boolean> viewModelConsent1 = null;
        // Filled only when the consent block runs; otherwise it stays null and the checkbox is not
        // updated in this pass.
        java.lang.Boolean viewModelConsentGetValue = null;
        // viewModel.profileLoaded
        LiveData<java.lang.Boolean> viewModelProfileLoaded = null;
        java.lang.Boolean viewModelProfileLoadedGetValue = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelProfileLoadedGetValue = false;
        RegisterViewModel viewModel = this.viewModel;
        java.lang.String tvLabeeeTextResourcesGetStringFiTiFillInfoFiTiFillAllField = null;

        // 0x6a groups the bits that trigger the reads below: 0x40, 0x20, 0x8 and 0x2.
        if ((dirtyFlags & 0x6aL) != 0) {


            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.consent
                        viewModelConsent1 = viewModel.consent;
                    }
                    updateLiveDataRegistration(1, viewModelConsent1);


                    if (viewModelConsent1 != null) {
                        // read viewModel.consent.getValue()
                        viewModelConsentGetValue = viewModelConsent1.getValue();
                    }
            }
            // 0x68 means 0x40, 0x20 or 0x8, the bits that affect the profileLoaded text.
            if ((dirtyFlags & 0x68L) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull1 = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull1) {


                        // read viewModel.profileLoaded
                        viewModelProfileLoaded = viewModel.profileLoaded;
                    }
                    updateLiveDataRegistration(3, viewModelProfileLoaded);


                    if (viewModelProfileLoaded != null) {
                        // read viewModel.profileLoaded.getValue()
                        viewModelProfileLoadedGetValue = viewModelProfileLoaded.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.profileLoaded.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelProfileLoadedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProfileLoadedGetValue);
                // Records which branch was taken, in the local dirtyFlags only; mDirtyFlags has
                // already been cleared.
                if((dirtyFlags & 0x68L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelProfileLoadedGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // safeUnbox turns a null profileLoaded value into false. Example: with no view
                    // model the value is null, unboxes to false, and tvReTc gets
                    // fti_fill_all_field; a value of true gets fti_pre_fill_info instead.
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelProfileLoadedGetValue) {
                            tvLabeeeTextResourcesGetStringFiTiFillInfoFiTiFillAllField = this.tvReTc.getResources().getString(R.string.fti_pre_fill_info);
                    }
                    else {
                            tvLabeeeTextResourcesGetStringFiTiFillInfoFiTiFillAllField = this.tvReTc.getResources().getString(R.string.fti_fill_all_field);
                    }
            }
        }
        // The view model is passed down before executeBindingsOn, so the dirty flags that the
        // children's setViewModel sets are applied in this same pass.
        if ((dirtyFlags & 0x60L) != 0) {

            this.firstPersonForm.setViewModel(viewModel);
            this.loginDetailsForm.setViewModel(viewModel);
            this.baseForm.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Runs for consent changes, a new view model or full invalidation; a null view model
            // passes null as the checked value.
            DrawableUtils.setCheckedSafely(this.mboundView1, viewModelConsentGetValue);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Attached only on full invalidation. The listener was built in the constructor with
            // this binding as its callback and source id 1.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView1, mboundView1androidCheckedAttrChanged, null);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReTc, tvLabeeeTextResourcesGetStringFiTiFillInfoFiTiFillAllField);
        }
        // The children run last and in this fixed order, whatever bits were set in this pass.
        executeBindingsOn(firstPersonForm);
        executeBindingsOn(baseForm);
        executeBindingsOn(loginDetailsForm);
    }
}
