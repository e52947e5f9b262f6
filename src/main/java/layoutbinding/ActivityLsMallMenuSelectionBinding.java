package layoutbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.fenbetec.mtrmobile.R;

/**
 * Binds activity_ls_mall_menu_selection (the mall picker: toolbar with its close button and the container the page fills with one row per mall). The views are found by id; the page fills them
 * itself, so a pass only clears the dirty flag.
 */
public class ActivityLsMallMenuSelectionBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final Header toolbar;
    public final android.widget.LinearLayout mallContainer;

    private long mDirtyFlags = -1L;

    /** The page's toolbar: closeButton. */
    public static final class Header {
        public final View closeButton;

        Header(View root) {
            this.closeButton = root.findViewById(R.id.closeButton);
        }
    }

    public ActivityLsMallMenuSelectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ActivityLsMallMenuSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = new Header(root);
        this.mallContainer = root.findViewById(R.id.mallContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
