/*
 * Builds the view tree for a LinearLayout root that holds an included header layout and three
 * views found by id, and hands them to the superclass. It has no variables of its own, so
 * executeBindings only clears its dirty bits and passes the work on to the included header
 * binding. The only state is the mDirtyFlags bit set, guarded by synchronizing on the instance.
 * hasPendingBindings, invalidateAll and setLifecycleOwner also reach the header, which keeps both
 * bindings in step.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fenbetec.mtrmobile.R;

public class HotlineInfoBinding extends CarparkServiceBinding {

    /**
     * Declares slot 1 as the included v3_pop_header layout under root slot 0; the size 5 matches
     * the slot count passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout container;
    /**
     * Starts with every bit set; the constructor's invalidateAll call then replaces it with
     * exactly 0x2.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"v3_pop_header"}, new int[]{1}, new int[]{R.layout.v3_pop_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.IdResources.tvHotline, 2);
        sViewsWithIds.put(R.IdResources.phoneNumber, 3);
        sViewsWithIds.put(R.IdResources.locationLl, 4);
    }

    public HotlineInfoBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Reached through onFieldChange for observed slot 0; only fieldId 0 sets bit 0x1 and reports a
     * change, and any other field id is ignored.
     */
    private boolean onChangeIncludeViewModel(LabelledRowBinding IncludeViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The header's own expressions run here, because this binding has none of its own.
        ViewDataBinding.executeBindingsOn(popHeader);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here too, even when this binding's own
        // flags are 0.
        if (popHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        popHeader.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeViewModel((LabelledRowBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        popHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and value, and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    private HotlineInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (app.databinding6.LabelledRowBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Registers the header as a contained binding so it takes part in this binding's rebind
        // cycle.
        setContainedBinding(this.popHeader);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
