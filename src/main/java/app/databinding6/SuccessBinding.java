/*
 * Binds a success screen made of an app bar, two message TextViews and a footer button inside a
 * LinearLayout kept privately here. Its only binding work is inset handling. executeBindings calls
 * WindowInsetsFrameLayout.applyInsets on the container and app bar when bit 0x1 is set, which is
 * the case after construction and after each invalidateAll.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public class SuccessBinding extends AppBarFooterBinding {


    private static final ViewDataBinding.IncludedLayouts includes;


    private static final SparseIntArray viewIds;


    private
    long mDirtyFlags = -1;


    /**
     * Slot 0 of the bindings array, cast to LinearLayout. It is the first argument passed to
     * applyInsets.
     */
    private final LinearLayout container;

    static {
        includes = null;
        viewIds = new SparseIntArray();
        // Slots 1 to 4 go to the parent as app bar, footer button and two TextViews. Slot 3 is
        // passed before slot 2, so the parent's parameter order decides which TextView is which.
        viewIds.put(R.id.appBar, 1);
        viewIds.put(R.id.success_msg, 2);
        viewIds.put(R.id.success_detail, 3);
        viewIds.put(R.id.submitBtn, 4);
    }


    public SuccessBinding(@NonNull
                          DataBindingComponent bindingComponent, @NonNull
                          View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            // The snapshot and clear happen under the lock, so an invalidateAll that arrives
            // mid-pass is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        if ((dirtyFlags & 0x1L) != 0) {

            WindowInsetsFrameLayout.applyInsets(this.container, this.appBar, null);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable
    Object variable) {
        boolean variableSet = true;
        // Returns true for every id and keeps no value.
        return variableSet;
    }


    private
    SuccessBinding(@NonNull
                   DataBindingComponent bindingComponent, @NonNull
                   View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LSAppBar) bindings[1], (LSFooterActionButton) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
