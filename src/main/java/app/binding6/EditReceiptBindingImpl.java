/*
 * Binds the receipt-editing layout to its view model. The inflated views are mapped into an array
 * and handed to EditReceiptBinding, and updates are then driven through a dirty-flag word guarded
 * by the instance lock. setViewModel and changes to the view model's isPhotoUploadReady flag set
 * bits and request a rebind. executeBindings later snapshots and clears the bits, re-reads the
 * flag and switches which of two frames is shown. Window insets for the container are applied only
 * on the pass that follows invalidateAll, which the constructor calls once.
 */
package app.binding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class EditReceiptBindingImpl extends EditReceiptBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout IDs to slots in the bindings array. Slots 0 to 2 are absent here because
        // those views are found through their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 3);
        sViewsWithIds.put(R.id.mellaViaFormHeader, 4);
        sViewsWithIds.put(R.id.scrollRoot, 5);
        sViewsWithIds.put(R.id.flEditReceipt, 6);
        sViewsWithIds.put(R.id.ivEditReceipt, 7);
        sViewsWithIds.put(R.id.btnEditReceipt, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.ivEditPayment, 10);
        sViewsWithIds.put(R.id.btnEditPayment, 11);
        sViewsWithIds.put(R.id.tvNoPayment, 12);
        sViewsWithIds.put(R.id.tv, 13);
        sViewsWithIds.put(R.id.btnRetake, 14);
        sViewsWithIds.put(R.id.btnConfirm, 15);
    }

    public EditReceiptBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size 16 covers slots 0 to 15, the highest index used by the table and the
        // tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private EditReceiptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[3]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[15]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[8]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[14]
            , (android.view.View) bindings[9]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.widget.ScrollViewWithNoTopFadingEdge) bindings[5]
            , (com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.widget.LSMellaViaFormHeader) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        // These three views were reached by their tags. Clearing the tags removes the binding
        // markers once the views are mapped.
        this.flEditPayment.setTag(null);
        this.flNoPayment.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with flag 2 alone. Because the mask 0x7 in
                // executeBindings includes bit 2, the visibility block still runs on this pass.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 220 is the variable id of the view model
        if (220 == variableId) {
            setViewModel((app.ixdara.MellaViaReceiptViewModel) variable);
        }
        else {
            // Any other id is rejected with false and the argument is ignored. A value of the
            // wrong type for id 220 fails the cast with ClassCastException.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.ixdara.MellaViaReceiptViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 1 marks the view model itself as changed, so the next pass re-reads
            // isPhotoUploadReady from the new object and re-registers on it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable slot, registered by updateRegistration(0, ...) in
        // executeBindings. Returning true tells the superclass to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onViewModelBooleanChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelBooleanChanged(androidx.databinding.ObservableBoolean ViewModelBoolean, int fieldId) {
        // field id 0 means any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Changes reported for a specific field id are ignored. Only whole-object notifications,
        // which ObservableBoolean.set sends, mark flag 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under one lock, so a change arriving during this pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelBoolean = false;
        int viewModelBooleanViewVISIBLEViewGONE = 0;
        int viewModelBooleanViewGONEViewVISIBLE = 0;
        app.ixdara.MellaViaReceiptViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelBoolean1 = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isPhotoUploadReady
                    viewModelBoolean1 = viewModel.isPhotoUploadReady;
                }
                // Registering null drops the listener on the previous view model's observable, so
                // a replaced or cleared view model stops triggering rebinds.
                updateRegistration(0, viewModelBoolean1);


                if (viewModelBoolean1 != null) {
                    // read viewModel.isPhotoUploadReady.get()
                    viewModelBoolean = viewModelBoolean1.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read viewModel.isPhotoUploadReady.get() ? View.VISIBLE : View.GONE
                viewModelBooleanViewVISIBLEViewGONE = ((viewModelBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0x7L) != 0) {
                if(!viewModelBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read !viewModel.isPhotoUploadReady.get()
                viewModelBooleanViewGONEViewVISIBLE = ((!viewModelBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The two frames are always opposite. True gives flEditPayment VISIBLE and flNoPayment
            // GONE; false, a null view model or a null observable gives the reverse.
            this.flEditPayment.setVisibility(viewModelBooleanViewVISIBLEViewGONE);
            this.flNoPayment.setVisibility(viewModelBooleanViewGONEViewVISIBLE);
        }
        // Only flag 2 reaches here, so setViewModel or a flag change alone never re-applies
        // insets; only invalidateAll does.
        if ((dirtyFlags & 0x4L) != 0) {

            com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyWindowInsets(this.container, appBar, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isPhotoUploadReady
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.isPhotoUploadReady.get() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.isPhotoUploadReady.get() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): !viewModel.isPhotoUploadReady.get() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): !viewModel.isPhotoUploadReady.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
