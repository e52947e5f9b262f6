/*
 * Concrete binding for the receipt upload step screen. The public constructor has the base class
 * collect the layout's views into a 17-slot array: slots 3 to 16 are filled by id through
 * sViewsWithIds, and slots 0 to 2 hold the root layout and the two views driven by expressions.
 * Changes are tracked as bits in mDirtyFlags; the view model setter, the two observed LiveData
 * values and a full invalidate each set their own bit. executeBindings reads and clears those bits
 * under the object's lock, then updates only the views whose inputs changed: the footer button,
 * the third label and the content layout's insets.
 */
package app.databinding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.R;

@SuppressWarnings("unchecked")
public class MellaViaStepBindingImpl extends MellaViaStepBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 to 2 are not listed here;
        // they go to the root layout, labelThree and the footer button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 3);
        sViewsWithIds.put(R.id.entryPageDesc, 4);
        sViewsWithIds.put(R.id.ivFirstStep, 5);
        sViewsWithIds.put(R.id.tvTitle1, 6);
        sViewsWithIds.put(R.id.ivSecondStep, 7);
        sViewsWithIds.put(R.id.tvTitle2, 8);
        sViewsWithIds.put(R.id.slSalesReceipt, 9);
        sViewsWithIds.put(R.id.ivSalesReceipt, 10);
        sViewsWithIds.put(R.id.slPaymentSlip, 11);
        sViewsWithIds.put(R.id.flPaymentSlip, 12);
        sViewsWithIds.put(R.id.ivPaymentSlip, 13);
        sViewsWithIds.put(R.id.flNoPayment, 14);
        sViewsWithIds.put(R.id.tvNoPayment, 15);
        sViewsWithIds.put(R.id.tvNoPaymentSlip, 16);
    }

    public MellaViaStepBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, one more than the highest slot used, 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 passed to the base class is the number of observed LiveData slots, matching
     * localFieldId 0 and 1 in onFieldChange. Each bindings entry is cast to the parameter at the
     * same position, so these slot numbers decide which view lands in which field.
     */
    private MellaViaStepBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.lihang.ShadowLayout) bindings[11]
            , (com.lihang.ShadowLayout) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags on the root and the two expression-bound views once their references are
        // held.
        this.footerButton.setTag(null);
        this.layoutContent.setTag(null);
        this.labelThree.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x10 alone. Every mask executeBindings checks (0x1b, 0x19,
     * 0x1a and 0x10) contains 0x10, so every view is refreshed and the insets are applied.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, that is, between a change and the next
     * executeBindings.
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
     * Routes a variable id to its setter and returns false for any id this layout does not
     * declare. A null value for the step index id would throw when unboxed to int.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (32 == variableId) {
            setStepIndex((int) variable);
        }
        else if (220 == variableId) {
            setViewModel((app.ixdara.MellaViaReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the index: it sets no dirty bit, requests no rebind, and nothing in
     * executeBindings reads it.
     */
    public void setStepIndex(int StepIndex) {
        this.stepIndex = StepIndex;
    }

    /**
     * Sets bit 0x8, which lies in both the step mask 0x19 and the receipt type mask 0x1a. A new
     * model therefore re-reads and re-registers both LiveData fields on the next pass.
     */
    @Override
    public void setViewModel(@Nullable app.ixdara.MellaViaReceiptViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    /**
     * Called when a registered LiveData changes. localFieldId is the slot given to
     * updateLiveDataRegistration: 0 for the upload step and 1 for the receipt type.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUploadReceiptStepCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelReceiptTypeSourceType((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUploadReceiptStepCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelUploadReceiptStepCount, int fieldId) {
        // Only a whole-value change, field id 0, sets bit 0x1. Returning true lets the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReceiptTypeSourceType(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelReceiptTypeSourceType, int fieldId) {
        // Same rule for the receipt type, using bit 0x2.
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
        // Snapshots the flags and clears them under the lock. A change that arrives during binding
        // then sets fresh bits for the following pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String receiptTypeText = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelUploadReceiptStep = null;
        java.lang.Integer viewModelUploadReceiptStepValue = null;
        boolean viewModelUploadReceiptStepGreaterThan2 = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelReceiptType = null;
        java.lang.String viewModelReceiptTypeValue = null;
        boolean viewModelReceiptTypeEqualsMtrMall = false;
        app.ixdara.MellaViaReceiptViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x1bL) != 0) {


                // 0x19 combines a step change, a new view model and a full invalidate.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.uploadReceiptStep
                            viewModelUploadReceiptStep = viewModel.uploadReceiptStep;
                        }
                        // Registers the LiveData as local field 0 so that its changes reach
                        // onFieldChange. The call is made even when the LiveData is null.
                        updateLiveDataRegistration(0, viewModelUploadReceiptStep);


                        // A null LiveData or value unboxes to 0, which leaves the footer disabled.
                        // For example, a step of 3 gives true and a step of 2 gives false.
                        if (viewModelUploadReceiptStep != null) {
                            // read viewModel.uploadReceiptStep.getValue()
                            viewModelUploadReceiptStepValue = viewModelUploadReceiptStep.getValue();
                        }


                        // read viewModel.uploadReceiptStep.getValue() > 2
                        viewModelUploadReceiptStepGreaterThan2 = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelUploadReceiptStepValue) )> (2);
                }
                // 0x1a combines a receipt type change, a new view model and a full invalidate.
                if ((dirtyFlags & 0x1aL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.receiptType
                            viewModelReceiptType = viewModel.receiptType;
                        }
                        updateLiveDataRegistration(1, viewModelReceiptType);


                        if (viewModelReceiptType != null) {
                            // read viewModel.receiptType.getValue()
                            viewModelReceiptTypeValue = viewModelReceiptType.getValue();
                        }


                        // A null receipt type keeps the flag false, which selects the station shop
                        // text.
                        if (viewModelReceiptTypeValue != null) {
                            // read viewModel.receiptType.getValue().equalsIgnoreCase("mtr_mall")
                            viewModelReceiptTypeEqualsMtrMall = viewModelReceiptTypeValue.equalsIgnoreCase("mtr_mall");
                        }
                    // Records the chosen branch in the local flags: 0x40 for the mall text and
                    // 0x20 for the station shop text.
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(viewModelReceiptTypeEqualsMtrMall) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                        // pick the mall or station shop text by receipt type
                        receiptTypeText = this.labelThree.getResources().getString(((viewModelReceiptTypeEqualsMtrMall) ? (R.string.v3_register_receipts_mtr_mall) : (R.string.v3_register_receipts_station_shop)));
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The footer button is enabled only when the upload step is greater than 2.
            this.footerButton.setFooterButtonEnabled(viewModelUploadReceiptStepGreaterThan2);
        }
        // Insets are applied only on a full invalidate, such as the one from the constructor, and
        // not on later data changes.
        if ((dirtyFlags & 0x10L) != 0) {

            com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyInsets(this.layoutContent, this.appBar, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelThree, receiptTypeText);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
