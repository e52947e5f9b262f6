/*
 * Binds the reserve-success screen to LSReserveSuccessViewModel. The first text view shows the
 * current value of the view model's msg LiveData, the second shows its date field, and window
 * insets are applied to the root layout together with the app bar. Pending work is kept as bits in
 * mDirtyFlags, mapped in the trailing comment. setViewModel, invalidateAll and msg change
 * callbacks set bits and request a rebind. executeBindings then takes and clears the bits under
 * the lock and updates only the views whose inputs are flagged.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSReserveSuccessViewModel;

import adapters.TextViewAdapter;

public class LSReserveSuccessBindingImpl extends LSReserveSuccessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 3);
        sViewsWithIds.put(R.id.snackbar, 4);
        sViewsWithIds.put(R.id.btnOK, 5);
    }
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public LSReserveSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are mapped because the private constructor reads indexes 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LSReserveSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 reserves local field 0, which executeBindings fills with the msg LiveData.
        super(bindingComponent, root, 1
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[3]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSSnackBar) bindings[4]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone still drives every branch of executeBindings:
                // 0x4 & 0x7 and 0x4 & 0x6 are both nonzero, so msg, date and insets are all
                // refreshed.
                mDirtyFlags = 0x4L;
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
        // Only variable id 222 is accepted. Any other id leaves the binding unchanged and returns
        // false, so the caller can tell the variable was not used.
        if (222 == variableId) {
            setViewModel((LSReserveSuccessViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LSReserveSuccessViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes executeBindings reread date and msg and re-register the LiveData.
            // Insets are not reapplied, because 0x4 stays clear.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 holds the msg LiveData registered in executeBindings, so the cast
                // matches what was stored there.
                return onChangeViewModelMsg((LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMsg(LiveData<java.lang.String> ViewModelMsg, int fieldId) {
        // Only field id 0 marks msg dirty. Returning true tells the base class that a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots the flags and clears them under the lock, so bits set by another thread
            // during binding start a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMsgGetValue = null;
        LSReserveSuccessViewModel viewModel = mViewModel;
        LiveData<java.lang.String> viewModelMsg = null;
        java.lang.String viewModelDate = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.date
                    viewModelDate = viewModel.date;
                }
            }

                if (viewModel != null) {
                    // read viewModel.msg
                    viewModelMsg = viewModel.msg;
                }
                // Registration runs on any dirty bit. A newly set view model's msg replaces the
                // previous one in slot 0, and a null is passed when there is no view model.
                updateLiveDataRegistration(0, viewModelMsg);


                if (viewModelMsg != null) {
                    // read viewModel.msg.getValue()
                    viewModelMsgGetValue = viewModelMsg.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives null when the view model or its msg is null, or when the LiveData holds no
            // value yet.
            TextViewAdapter.setText(this.mboundView1, viewModelMsgGetValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewAdapter.setText(this.mboundView2, viewModelDate);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only for bit 0x4, which is set on construction and by invalidateAll. Later view
            // model or msg changes skip it.
            WindowInsetsFrameLayout.applyWindowInsets(this.rootLayout, this.appBar, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.msg
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
