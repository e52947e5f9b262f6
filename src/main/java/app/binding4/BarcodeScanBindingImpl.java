/*
 * Binds the barcode scan layout, which has no variables and no observed data, so a binding pass
 * only clears the dirty flag. The constructor maps the view tree into an array and hands the views
 * to the base class. It then calls invalidateAll, which marks the binding dirty and requests the
 * first, empty pass.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.BarcodeView;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public class BarcodeScanBindingImpl extends BarcodeScanBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.bar_code_view, 2);
        sViewsWithIds.put(R.id.fl_layout, 3);
    }
    /**
     * Starts with every bit set so hasPendingBindings reports true before the first pass; after
     * construction only invalidateAll and executeBindings write it.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public BarcodeScanBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: index 0 is the root and 1 to 3 are the views found by the ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BarcodeScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LSAppBar) bindings[1]
            , (BarcodeView) bindings[2]
            , (FrameLayout) bindings[3]
            , (LinearLayout) bindings[0]
            );
        // Clears the binding tag on the root LinearLayout before setRootTag attaches this binding
        // to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
