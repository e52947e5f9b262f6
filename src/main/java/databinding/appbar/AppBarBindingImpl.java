/*
 * Binds the app-bar layout without any variables. The constructor locates the views, clears their
 * lookup tags and schedules one rebind, and executeBindings then has nothing to set except the
 * dirty flag.
 */
package databinding.appbar;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class AppBarBindingImpl extends AppBarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMapping = new android.util.SparseIntArray();
    static {
        // Maps view ids to slots in the array that mapBindings fills; slots 0 and 1, the content
        // container and the inner RelativeLayout, are not listed here.
        viewIdMapping.put(com.fenbetec.mtrmobile.R.id.appBar, 2);
        viewIdMapping.put(com.fenbetec.mtrmobile.R.id.main_bg, 3);
        viewIdMapping.put(com.fenbetec.mtrmobile.R.id.loadingView, 4);
    }
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Starts with all bits set, so hasPendingBindings is true even before invalidateAll runs;
     * executeBindings resets it to 0.
     */
    private long dirtyFlags = -1L;

    public AppBarBindingImpl(@NonNull DataBindingComponent component, @NonNull View view) {
        // 5 is the slot count, one more than the highest index used below.
        this(component, view, mapBindings(component, view, 5, includedLayouts, viewIdMapping));
    }
    private AppBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[2],
            (android.widget.LinearLayout) bindings[0],
            (android.widget.FrameLayout) bindings[4],
            (android.widget.ImageView) bindings[3]
        );
        this.contentContainer.setTag(null);
        rootLayout = (android.widget.RelativeLayout) bindings[1];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so any id is accepted and ignored and the result is always true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single flag bit, then asks for a rebind that ends in executeBindings
            // clearing it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
