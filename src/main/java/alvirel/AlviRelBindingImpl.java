/*
 * Binds the badge layout, which observes no data. It locates the app bar, web view and progress
 * bar by id and keeps the root LinearLayout. On each full refresh it passes the root and the app
 * bar to WindowInsetsFrameLayout.bindWindowInsets. invalidateAll's bit 0x1 is the only dirty flag,
 * so executeBindings acts only after an invalidation.
 */
package alvirel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;

public class AlviRelBindingImpl extends AlviRelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray viewIds;
        viewIds = new SparseIntArray();
        // Ids map to slots 1 to 3 of the bindings array, and slot 0 holds the root. That is why
        // mapBindings is given 4 slots.
        viewIds.put(R.ViewIds.appBar, 1);
        viewIds.put(R.ViewIds.webview, 2);
        viewIds.put(R.ViewIds.progress, 3);
        sViewsWithIds = viewIds;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public AlviRelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AlviRelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are observed, hence the 0. The slots are picked in the parent constructor's
        // parameter order, so slot 3 becomes progressBar and slot 2 webView.
        super(bindingComponent, root, 0
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (com.fenbetec.mtrmobile.lifestyle.badge.view.ui.LSBadgeWebView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the view tag, which mapBindings has already used to find the root view.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so that it can later be looked up from the view.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x1, so the first pass binds the
        // window insets.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and every id is reported as handled.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so an invalidation that arrives during
            // binding is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                WindowInsetsFrameLayout.bindWindowInsets(this.rootLayout, this.appBar, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
