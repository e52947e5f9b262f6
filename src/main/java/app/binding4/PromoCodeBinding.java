/*
 * Binds a promotion-code entry page to a PromotionCodeViewModel in both directions. The view
 * model's promotionCode text and promotionCodeError pair flow into the edit field, and text typed
 * by the user flows back through validationListener. A bit set in mDirtyFlags records what
 * changed. setViewModel, the two LiveData observers and invalidateAll each set their own bit and
 * request a rebind, and executeBindings then refreshes only the views whose inputs carry a set
 * bit. The one-time setup of the error view, text watcher and insets runs only on a pass that
 * follows invalidateAll.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class PromoCodeBinding extends FooterActionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the 8-entry bindings array that mapBindings fills. Slots 0 and 1
     * have no entry here because views that carry bindings are located by tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.appBar, 2);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.content_wrapper, 3);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tv_promo_code_empty, 4);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.btnSubmit, 5);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.rl_cell_ads, 6);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.llAdsContainer, 7);
    }

    // Writes the edited text back into viewModel.promotionCode
    private androidx.databinding.InverseBindingListener validationListener =new androidx.databinding.InverseBindingListener() {
        // Runs when the watcher installed in executeBindings reports an edit. If the view model or
        // its promotionCode is null, the text is dropped without any error.
        @Override
        public void onChange() {
            // Inverse of viewModel.promotionCode.getValue()
            String promotionCodeVmPromotionCodeGetValue = null;
            // viewModel
            app.profile.viewmodel.PromotionCodeViewModel viewModel = PromoCodeBinding.this.viewModel;
            // viewModel.promotionCode.getValue()
            promotionCodeVmPromotionCodeGetValue = binding.TextBindingAdapter.getTextValue(firstNameField);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.promotionCode != null
            boolean viewModelPromotionCodeJavaLangObjectNull = false;
            // viewModel.promotionCode
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPromotionCode = null;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelPromotionCode = viewModel.promotionCode;

                viewModelPromotionCodeJavaLangObjectNull = (viewModelPromotionCode) != (null);
                if (viewModelPromotionCodeJavaLangObjectNull) {
                    viewModelPromotionCode.setValue(promotionCodeVmPromotionCodeGetValue);
                }
            }
        }
    };
    /**
     * Bit 0x1 means promotionCode changed, 0x2 means promotionCodeError changed, 0x4 means a new
     * view model and 0x8 means a full invalidate. The all-ones start value is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PromoCodeBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Resolves the 8 view slots first, then hands them to the private constructor, which casts
        // each slot to its widget type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PromoCodeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves observer slots 0 and 1, which executeBindings registers for
        // promotionCode and promotionCodeError.
        super(bindingComponent, root, 2
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[2]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (com.fenbetec.mtrmobile.v3.widget.V3EditTextWithDelayedErrorState) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to find these bound views, so the tags do not leak
        // into later view lookups.
        this.firstNameField.setTag(null);
        this.actionLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass with only bit 0x8 set, which also runs the one-time setup
        // block.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by 0x8. The masks 0xd
                // and 0xe both include 0x8, so every view is still refreshed.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 220 is accepted. Any other id returns false so the caller knows the
        // variable was not set.
        if (220 == variableId) {
            setViewModel((app.profile.viewmodel.PromotionCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable app.profile.viewmodel.PromotionCodeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is included in both masks 0xd and 0xe, so a new view model refreshes both
            // the text and the error message on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot ids match the ones passed to updateLiveDataRegistration: 0 for
                // promotionCode and 1 for promotionCodeError.
                return onChangeViewModelPromotionCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPromotionCodeError((androidx.lifecycle.LiveData<android.util.Pair<java.lang.Boolean,java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPromotionCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPromotionCode, int fieldId) {
        // Only field id 0 marks the text dirty. Any other id returns false and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPromotionCodeError(androidx.lifecycle.LiveData<android.util.Pair<java.lang.Boolean,java.lang.String>> ViewModelPromotionCodeError, int fieldId) {
        // Same rule as for promotionCode, but it sets bit 0x2 so that only the error message is
        // refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them under the lock, so a change that arrives during this
        // pass sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field currentViewVM
        app.profile.viewmodel.PromotionCodeViewModel currentViewVM = this.viewModel;
        // currentViewVM != null
        boolean currentViewVMJavaLangObjectNull = false;
        // currentViewVM.promotionCode
        androidx.lifecycle.MutableLiveData<java.lang.String> currentViewVMPromotionCode = null;
        // currentViewVM != null
        boolean currentViewVMJavaLangObjectNull_ = false;
        // currentViewVM.promotionCodeError.getValue()
        android.util.Pair<java.lang.Boolean,java.lang.String> currentViewVMPromotionCodeErrorGetValue = null;
        // currentViewVM.promotionCode.getValue()
        java.lang.String currentViewVMPromotionCodeGetValue = null;
        // currentViewVM.promotionCodeError
        androidx.lifecycle.LiveData<android.util.Pair<java.lang.Boolean,java.lang.String>> currentViewVMPromotionCodeError = null;


        // Mask 0xf means any bit. When none is set, the values stay null, and the later checks
        // also fail, so nothing is written.
        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd is 0x8, 0x4 or 0x1. For example, if only promotionCode changed, the flags
            // are 0x1, this block runs and the error block below is skipped.
            if ((dirtyFlags & 0xdL) != 0) {
                    // currentViewVM != null
                    currentViewVMJavaLangObjectNull = (currentViewVM) != (null);
                    if (currentViewVMJavaLangObjectNull) {
                        currentViewVMPromotionCode = currentViewVM.promotionCode;
                    }


                    // Runs even when the LiveData is null, so the observer in slot 0 always
                    // follows the current view model's promotionCode.
                    updateLiveDataRegistration(0, currentViewVMPromotionCode);


                    if (currentViewVMPromotionCode != null) {
                        // read currentViewVM.promotionCode.getValue()
                        currentViewVMPromotionCodeGetValue = currentViewVMPromotionCode.getValue();
                    }
            }
            // Mask 0xe is 0x8, 0x4 or 0x2. It is the error-side counterpart of the block above.
            if ((dirtyFlags & 0xeL) != 0) {

                    // currentViewVM != null
                    currentViewVMJavaLangObjectNull_ = (currentViewVM) != (null);
                    if (currentViewVMJavaLangObjectNull_) {
                        currentViewVMPromotionCodeError = currentViewVM.promotionCodeError;
                    }


                    // Keeps observer slot 1 pointed at the current promotionCodeError so that its
                    // changes set bit 0x2 through onFieldChange.
                    updateLiveDataRegistration(1, currentViewVMPromotionCodeError);


                    if (currentViewVMPromotionCodeError != null) {
                        // read currentViewVM.promotionCodeError.getValue()
                        currentViewVMPromotionCodeErrorGetValue = currentViewVMPromotionCodeError.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Writes null when the view model or its LiveData is null.
            binding.TextBindingAdapter.setTextValue(this.firstNameField, currentViewVMPromotionCodeGetValue);
        }
        // Runs only on a pass that follows invalidateAll, so the watcher and the inset handling
        // are installed once per invalidate rather than on every text change.
        if ((dirtyFlags & 0x8L) != 0) {

            com.fenbetec.mtrmobile.v3.widget.V3EditTextWithDelayedErrorState.setErrorViewId(this.firstNameField, com.fenbetec.mtrmobile.R.id.tv_promo_code_empty);
            // Passes validationListener as the inverse listener, which completes the two-way
            // binding for promotionCode.
            binding.TextBindingAdapter.bindTextWatcher(this.firstNameField, null, null, null, validationListener);
            com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyInsets(this.actionLayout, appBar, null);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Receives the Boolean and String pair as read, or null when the view model or the
            // LiveData is null.
            this.firstNameField.setValidationMessage(currentViewVMPromotionCodeErrorGetValue);
        }
    }
}
