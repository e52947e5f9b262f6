/*
 * Finds the photo form's views in a 12-slot array and passes them to SummaryBinding's constructor.
 * Its only binding work is applying window insets to containerSecondary relative to the app bar.
 * It uses the same pattern as the overlay form: a static id-to-slot table, and a dirty-flag long
 * set by invalidateAll and taken and cleared by executeBindings under the instance lock. Setting
 * the view model stores it in mViewModel and requests no rebind.
 */
package app.binding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ixdara.MellaViaReceiptViewModel;

import com.fenbetec.mtrmobile.R;

public class MellaViaPhotoFormBinding extends SummaryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 1 to 11, and slot 0 is the root layout, which is why mapBindings below asks
     * for 12 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.ViewIds.appBar, 1);
        sViewsWithIds.put(R.ViewIds.image_bg, 2);
        sViewsWithIds.put(R.ViewIds.mellaViaFormHeader, 3);
        sViewsWithIds.put(R.ViewIds.tvTitle1, 4);
        sViewsWithIds.put(R.ViewIds.tvSubTitle1, 5);
        sViewsWithIds.put(R.ViewIds.tvTitle2, 6);
        sViewsWithIds.put(R.ViewIds.tvSubTitle2, 7);
        sViewsWithIds.put(R.ViewIds.ivTakePhoto, 8);
        sViewsWithIds.put(R.ViewIds.ivChoosePhoto, 9);
        sViewsWithIds.put(R.ViewIds.instruction_guide, 10);
        sViewsWithIds.put(R.ViewIds.instruction_guide_description, 11);
    }

    /**
     * Every bit starts set, so hasPendingBindings is true until the first pass clears it.
     */
    private long dirtyFlags = -1L;
    public MellaViaPhotoFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 12 must be at least the highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MellaViaPhotoFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow SummaryBinding's parameter order. Slot 0, the root layout, goes in
        // the seventh position, and slot 9 (ivChoosePhoto) comes before slot 8 (ivTakePhoto).
        super(bindingComponent, root, 0
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.widget.LSMellaViaFormHeader) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tag on containerSecondary before setRootTag attaches this binding to root.
        this.containerSecondary.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is tested in executeBindings, so this always causes the insets call
                // on the next pass.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 220 goes to setViewModel; any other id returns false.
        if (220 == variableId) {
            setViewModel((MellaViaReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(MellaViaReceiptViewModel ViewModel) {
        // Only stores the model; no flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so field changes never dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take the flags and clear them under the lock so a concurrent invalidateAll stays
        // recorded for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Passes containerSecondary, appBar and null, once per invalidation.
            com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyWindowInsets(this.containerSecondary, this.appBar, null);
        }
    }
}
