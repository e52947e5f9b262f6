/*
 * Two-way binds two EditTexts to String LiveData in a ZalveLorLiveDataViewModel, and uses a
 * Boolean LiveData to switch an error look on a container and a label. Model to view:
 * executeBindings puts tertiaryLiveData into firstEdit and primaryLiveData into secondEdit.
 * secondaryLiveData sets secondLayout's background and labelText's visibility. Each step has its
 * own dirty mask, so only the affected views are touched. View to model: text watchers installed
 * on a full refresh call firstEditChanged or secondEditChanged, which write the edited text back
 * into the same LiveData. The three LiveData are observed as local fields 0, 1 and 2, and each
 * marks only its own bit.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel.ZalveLorLiveDataViewModel;

public class LinkOctDialogItemBinding extends app.binding8.ZalveLorBinding2 {

    /**
     * No included layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The five plain views go into slots 5 to 9 by id, and the bound views take slots 0 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTnc, 5);
        sViewsWithIds.put(R.id.tvTnc2, 6);
        sViewsWithIds.put(R.id.ll_CheckDigit, 7);
        sViewsWithIds.put(R.id.tv_resetOctopus, 8);
        sViewsWithIds.put(R.id.tvOctopusInfoRemark, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener firstEditChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after the user edits firstEdit and writes its text into tertiaryLiveData. viewModel
        // is copied to a local so that a setViewModel running meanwhile cannot swap it between the
        // null check and the use. With no view model or no LiveData, the edit is dropped. The
        // write triggers onFirstTextChanged and a setText of the same string back into firstEdit,
        // which TextViewBindingAdapter.setText skips when the text is unchanged, so the round trip
        // does not loop.
        @Override
        public void onChange() {
            // Inverse of viewModel.getTertiaryLiveData().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstEdit);
            // localize variables for thread safety
            ZalveLorLiveDataViewModel viewModel = LinkOctDialogItemBinding.this.viewModel;
            // viewModel.getTertiaryLiveData() != null
            boolean viewModelTertiaryLiveDataJavaLangObjectNull = false;
            // viewModel.getTertiaryLiveData()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTertiaryLiveData = null;

            if (viewModel != null) {
                viewModelTertiaryLiveData = viewModel.getTertiaryLiveData();

                viewModelTertiaryLiveDataJavaLangObjectNull = (viewModelTertiaryLiveData) != (null);
                if (viewModelTertiaryLiveDataJavaLangObjectNull) {
                    viewModelTertiaryLiveData.setValue(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener secondEditChanged = new androidx.databinding.InverseBindingListener() {
        // Same round trip for secondEdit, but into primaryLiveData, so a write here comes back
        // through local field 1 and onSecondTextChanged.
        @Override
        public void onChange() {
            // Inverse of viewModel.getPrimaryLiveData().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(secondEdit);
            // localize variables for thread safety
            ZalveLorLiveDataViewModel viewModel = LinkOctDialogItemBinding.this.viewModel;
            // viewModel.getPrimaryLiveData() != null
            boolean viewModelPrimaryLiveDataJavaLangObjectNull = false;
            // viewModel.getPrimaryLiveData()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPrimaryLiveData = null;

            if (viewModel != null) {
                viewModelPrimaryLiveData = viewModel.getPrimaryLiveData();

                viewModelPrimaryLiveDataJavaLangObjectNull = (viewModelPrimaryLiveData) != (null);
                if (viewModelPrimaryLiveDataJavaLangObjectNull) {
                    viewModelPrimaryLiveData.setValue(callbackArg_0);
                }
            }
        }
    };

    public LinkOctDialogItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root, four bound views and five id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LinkOctDialogItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable fields: tertiaryLiveData, primaryLiveData and
        // secondaryLiveData, registered as local ids 0, 1 and 2 in executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the marker tags on the views that mapBindings found through them.
        this.firstEdit.setTag(null);
        this.secondEdit.setTag(null);
        this.secondLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the only bit that installs the text watchers. The constructor's call
                // makes the first pass wire them, and each later invalidateAll rewires them along
                // with a full re-read.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 205 is accepted, and it must hold a ZalveLorLiveDataViewModel,
        // otherwise a ClassCastException is thrown. Any other id returns false.
        if (205 == variableId) {
            setViewModel((ZalveLorLiveDataViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ZalveLorLiveDataViewModel viewModel) {
        // Bit 0x8 lies in all three masks (0x19, 0x1a, 0x1c), so a new view model re-reads and
        // re-registers all three LiveData. It does not reinstall the watchers, but they read
        // this.viewModel each time they run.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by local id as registered in executeBindings: 0 is tertiaryLiveData, 1 is
        // primaryLiveData, 2 is secondaryLiveData. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onFirstTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onSecondTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onErrorChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Handles local field 0, tertiaryLiveData. Bit 0x1 only falls in mask 0x19, so only firstEdit
     * is refreshed.
     */
    private boolean onFirstTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> FirstText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles local field 1, primaryLiveData. Bit 0x2 only falls in mask 0x1a, so only secondEdit
     * is refreshed.
     */
    private boolean onSecondTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> SecondText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles local field 2, secondaryLiveData. Bit 0x4 only falls in mask 0x1c, so only the
     * background and label are refreshed.
     */
    private boolean onErrorChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Error, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock so that a change arriving mid-pass schedules
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelErrorTrueViewModelErrorDrawableInt0ModemtrmobileRIdV3OctopusInputErrorBackgroundViewModelErrorDrawableInt0ModemtrmobileRIdV3OctopusInputBackground = null;
        java.lang.String viewModelTertiaryLiveDataValue = null;
        java.lang.String viewModelPrimaryLiveDataValue = null;
        ZalveLorLiveDataViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelSecondaryLiveDataValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTertiaryLiveData = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPrimaryLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSecondaryLiveData = null;
        boolean viewModelErrorViewModelErrorTrue = false;
        int viewModelErrorViewModelErrorInvokeGetViewModelErrorViewGoneViewVisible = 0;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a tertiaryLiveData change gives dirtyFlags 0x1. 0x1 & 0x19 is nonzero,
            // while 0x1 & 0x1a and 0x1 & 0x1c are zero, so only firstEdit is re-read and set.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read vm.tertiaryLiveData
                        viewModelTertiaryLiveData = viewModel.getTertiaryLiveData();
                    }
                    // Registered even when null, so the observer on a replaced view model's
                    // LiveData is removed.
                    updateLiveDataRegistration(0, viewModelTertiaryLiveData);


                    if (viewModelTertiaryLiveData != null) {
                        // read vm.tertiaryLiveData.getValue()
                        viewModelTertiaryLiveDataValue = viewModelTertiaryLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read vm.primaryLiveData
                        viewModelPrimaryLiveData = viewModel.getPrimaryLiveData();
                    }
                    updateLiveDataRegistration(1, viewModelPrimaryLiveData);


                    if (viewModelPrimaryLiveData != null) {
                        // read vm.primaryLiveData.getValue()
                        viewModelPrimaryLiveDataValue = viewModelPrimaryLiveData.getValue();
                    }
            }
            // Boolean.TRUE.equals turns a null view model, null LiveData or null value into false,
            // so the normal look is the default.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read vm.secondaryLiveData
                        viewModelSecondaryLiveData = viewModel.getSecondaryLiveData();
                    }
                    updateLiveDataRegistration(2, viewModelSecondaryLiveData);


                    if (viewModelSecondaryLiveData != null) {
                        // read vm.secondaryLiveData.getValue()
                        viewModelSecondaryLiveDataValue = viewModelSecondaryLiveData.getValue();
                    }


                    // read Boolean.TRUE.equals(vm.secondaryLiveData.getValue())
                    viewModelErrorViewModelErrorTrue = java.lang.Boolean.TRUE.equals(viewModelSecondaryLiveDataValue);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelErrorViewModelErrorTrue) {
                            dirtyFlags |= 0x140L;
                    }
                    else {
                            dirtyFlags |= 0xa0L;
                    }
                }


                    // read Boolean.TRUE.equals(vm.secondaryLiveData.getValue()) ? @drawable/v3_octopus_input_error_background : @drawable/v3_octopus_input_background
                    viewModelErrorTrueViewModelErrorDrawableInt0ModemtrmobileRIdV3OctopusInputErrorBackgroundViewModelErrorDrawableInt0ModemtrmobileRIdV3OctopusInputBackground = viewModelErrorViewModelErrorTrue ? androidx.appcompat.content.res.AppCompatResources.getDrawable(secondLayout.getContext(), R.drawable.v3_octopus_input_error_background) : androidx.appcompat.content.res.AppCompatResources.getDrawable(secondLayout.getContext(), R.drawable.v3_octopus_input_background);
                    // read Boolean.TRUE.equals(vm.secondaryLiveData.getValue()) ? View.VISIBLE : View.GONE
                    viewModelErrorViewModelErrorInvokeGetViewModelErrorViewGoneViewVisible = ((viewModelErrorViewModelErrorTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // Mask 0x19 means a tertiaryLiveData change, a new view model or a full refresh.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstEdit, viewModelTertiaryLiveDataValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The before, on and after callbacks are left null. Only the inverse listener is
            // attached, so the watcher only pushes text back to the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstEditChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secondEditChanged);
        }
        // Mask 0x1a means a primaryLiveData change, a new view model or a full refresh.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondEdit, viewModelPrimaryLiveDataValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // When the error value is true, secondLayout gets the error background drawable and
            // labelText becomes VISIBLE. Otherwise it gets the normal background and labelText
            // becomes GONE, which also frees its space in the layout.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.secondLayout, viewModelErrorTrueViewModelErrorDrawableInt0ModemtrmobileRIdV3OctopusInputErrorBackgroundViewModelErrorDrawableInt0ModemtrmobileRIdV3OctopusInputBackground);
            this.labelText.setVisibility(viewModelErrorViewModelErrorInvokeGetViewModelErrorViewGoneViewVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.tertiaryLiveData
        flag 1 (0x2L): vm.primaryLiveData
        flag 2 (0x4L): vm.secondaryLiveData
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
        flag 5 (0x20L): Boolean.TRUE.equals(vm.secondaryLiveData.getValue()) false
        flag 6 (0x40L): Boolean.TRUE.equals(vm.secondaryLiveData.getValue()) true
        flag 7 (0x80L): Boolean.TRUE.equals(vm.secondaryLiveData.getValue()) false
        flag 8 (0x100L): Boolean.TRUE.equals(vm.secondaryLiveData.getValue()) true
    flag mapping end*/
}
