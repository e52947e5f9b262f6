/*
 * Finds the overlay form's views in the inflated layout and passes them to
 * MellaViaOverlayBindingBase. Its only binding work is applying window insets to the root layout
 * relative to the app bar. Views are located through a static id-to-slot table, with slot 0 kept
 * for the root layout. Pending work lives in a long of dirty flags guarded by the instance lock:
 * invalidateAll sets it and executeBindings takes a snapshot and clears it. No observables are
 * registered, so setting the view model only stores it and never schedules a rebind.
 */
package app.binding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ixdara.MellaViaReceiptViewModel;

import com.fenbetec.mtrmobile.R;

public class MellaViaOverlayFormBinding extends MellaViaOverlayBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id a slot in the bindings array, and slot 0 is the root layout. The 14 ids
     * fill slots 1 to 14, so mapBindings is asked for 15 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.ViewIds.appBar, 1);
        sViewsWithIds.put(R.ViewIds.image_bg, 2);
        sViewsWithIds.put(R.ViewIds.overlay_description, 3);
        sViewsWithIds.put(R.ViewIds.mellaViaFormHeader, 4);
        sViewsWithIds.put(R.ViewIds.tvTitle1, 5);
        sViewsWithIds.put(R.ViewIds.tvSubTitle1, 6);
        sViewsWithIds.put(R.ViewIds.tvTitle2, 7);
        sViewsWithIds.put(R.ViewIds.tvSubTitle2, 8);
        sViewsWithIds.put(R.ViewIds.ivTakePhoto, 9);
        sViewsWithIds.put(R.ViewIds.ivChoosePhoto, 10);
        sViewsWithIds.put(R.ViewIds.or_label, 11);
        sViewsWithIds.put(R.ViewIds.tvNoSlip, 12);
        sViewsWithIds.put(R.ViewIds.instruction_guide, 13);
        sViewsWithIds.put(R.ViewIds.instruction_guide_description, 14);
    }

    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true even before the
     * constructor's invalidateAll runs.
     */
    private long dirtyFlags = -1L;
    public MellaViaOverlayFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 15 must be at least the highest slot in sViewsWithIds plus one, or the highest
        // views would not fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private MellaViaOverlayFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is registered. The casts must
        // follow the parameter order of MellaViaOverlayBindingBase.
        super(bindingComponent, root, 0
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.widget.LSMellaViaFormHeader) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tag on the root layout, the slot 0 view, before setRootTag attaches this
        // binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which applies the window insets through the 0x2 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, and 0x2 is the only bit executeBindings tests.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 220 is routed to setViewModel; any other id returns false so the caller knows
        // the variable does not belong to this binding.
        if (220 == variableId) {
            // The cast throws ClassCastException if the value for id 220 is not a
            // MellaViaReceiptViewModel.
            setViewModel((MellaViaReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(MellaViaReceiptViewModel ViewModel) {
        // Sets no dirty bit and requests no rebind, because executeBindings never reads the model.
        this.viewModel = ViewModel;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is ever registered, so no field change can mark this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a flag set by another thread after the
        // snapshot stays set for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs once per invalidation, passing rootLayout and appBar with a null third
            // argument.
            com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyWindowInsets(this.rootLayout, this.appBar, null);
        }
    }
}
