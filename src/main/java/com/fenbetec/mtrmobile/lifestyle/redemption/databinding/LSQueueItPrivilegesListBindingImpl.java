/*
 * Binds the privileges list activity layout, whose only bound work is a setup step: rounding the
 * main frame's outline and applying window insets to the inner layout together with the app bar.
 * The constructor maps four views and calls invalidateAll, which sets the single dirty bit; the
 * next executeBindings clears that bit and performs the setup. No LiveData or observable is
 * registered, and the view model is stored without affecting any view.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSCardView;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSQueueItPrivilegesListViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public class LSQueueItPrivilegesListBindingImpl extends LSQueueItPrivilegesListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The app bar has an id but no expressions, so it is found by id into slot 3, after the
        // three tagged views in slots 0 to 2.
        sViewsWithIds.put(R.id.appBar, 3);
    }

    // bit 1: initial binding
    private long mDirtyFlags = -1L;

    public LSQueueItPrivilegesListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 the root RelativeLayout, 1 the LinearLayout, 2 the FrameLayout, 3 the app
        // bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LSQueueItPrivilegesListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LSAppBar) bindings[3]
                , (FrameLayout) bindings[2]
                , (LinearLayout) bindings[1]
                , (RelativeLayout) bindings[0]
                );
        // Only the three tagged views have their tags cleared; the app bar, found by id, is left
        // untouched.
        this.flMain.setTag(null);
        this.rootLayout.setTag(null);
        this.rootLayoutForFab.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 (value 2) is the only flag that executeBindings checks.
            mDirtyFlags = 2;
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
        if (111 == variableId) {
            setViewModel((LSQueueItPrivilegesListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(LSQueueItPrivilegesListViewModel ViewModel) {
        // Only stores the view model: no dirty bit or rebind follows, and executeBindings reads no
        // view model value.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor declared zero local fields, so no observed change is routed here and
        // every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Nothing but invalidateAll sets bit 1, so both calls run after construction and again
        // only on a later invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            LSCardView.applyRoundedOutline(this.flMain, (java.lang.Boolean) true);
            WindowInsetsFrameLayout.applyInsets(this.rootLayout, this.appBar, null);
        }
    }

}
