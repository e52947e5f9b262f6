/*
 * Wires a layout of two rows to its base binding; each row has a line image and a from name and a
 * to name inside its own container. The public constructor resolves the root and eight id-tagged
 * views in one walk, and the private constructor casts them into the base constructor. No
 * variables are bound, so the remaining methods only set, test and clear one dirty flag.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class StationLineBinding extends FourColumnBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // The first row's container, image and two names take slots 1 to 4, and the second row's
        // take 5 to 8.
        viewIdMap.put(R.id.ll_spLine, 1);
        viewIdMap.put(R.id.iv_upLine, 2);
        viewIdMap.put(R.id.tv_StationNameFrom, 3);
        viewIdMap.put(R.id.tv_StationNameTo, 4);
        viewIdMap.put(R.id.ll_spLine2, 5);
        viewIdMap.put(R.id.iv_downLine, 6);
        viewIdMap.put(R.id.tv_StationName2From, 7);
        viewIdMap.put(R.id.tv_StationName2To, 8);
    }

    private long dirtyFlags;

    public StationLineBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root plus the eight ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no bound expressions, a pass only clears the flag.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Reached only through the public constructor, with the array that mapBindings returned.
     */
    private StationLineBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments follow the base class parameter order. The root (slot 0) is passed third and
        // stored by the base as columnOne, which is why this class declares no root field.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Overwritten by the invalidateAll call below, which stores 1 and schedules the first
        // pass.
        this.dirtyFlags = 0xffffffffffffffffL;
        // Its tag is cleared before setRootTag stores the binding on the root.
        this.columnOne.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports every id as set without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

}
