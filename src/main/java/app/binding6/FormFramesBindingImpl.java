/*
 * Maps five child frames and the root frame out of the inflated layout and holds them, binding no
 * data. The view model is only stored and no observable is watched. executeBindings just clears
 * the dirty word, so the single pass scheduled by the constructor leaves the views as inflated.
 */
package app.binding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;

public class FormFramesBindingImpl extends FormFramesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 come from these IDs. Slot 0 is the root, which is found by its tag.
        sViewsWithIds.put(R.id.flForm1, 1);
        sViewsWithIds.put(R.id.flForm2, 2);
        sViewsWithIds.put(R.id.flForm3, 3);
        sViewsWithIds.put(R.id.flForm4, 4);
        sViewsWithIds.put(R.id.flForm5, 5);
    }
    // views
    private final WindowInsetsFrameLayout rootLayout;

    public FormFramesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FormFramesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, since nothing is registered with updateRegistration.
        super(bindingComponent, root, 0
            , (com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout) bindings[1]
            , (com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout) bindings[2]
            , (com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout) bindings[3]
            , (com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout) bindings[4]
            , (com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout) bindings[5]
            );
        this.rootLayout = (com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets flag 1 so hasPendingBindings reports true until the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.ixdara.MellaViaReceiptViewModel ViewModel) {
        // Sets no dirty bit and requests no rebind, so a new view model leaves hasPendingBindings
        // unchanged.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, as no observable slots exist.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
