/*
 * Binds a layout that has no variables. The public constructor locates the root, the text view
 * with id customBtn and the recycler view with id frequentlyToolsRv, and passes the latter two up
 * to the base class. A binding pass only clears the dirty flags, so nothing is pushed into the
 * views.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.component;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class JalviLiaBinding extends JalviLiaBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The numbers stored here are the slots of the bindings array that the private constructor
        // casts; slot 0 is the root.
        sViewsWithIds.put(R.id.customBtn, 1);
        sViewsWithIds.put(R.id.frequentlyToolsRv, 2);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    public JalviLiaBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private JalviLiaBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with the single invalidate bit and schedules a
        // pass, so hasPendingBindings stays true until executeBindings runs.
        invalidateAll();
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
        return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
