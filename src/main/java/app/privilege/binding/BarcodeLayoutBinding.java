/*
 * Binds a four-view scanner layout (an app bar, a barcode view, a frame layout and a root
 * LinearLayout), casting each one from the bindings array into the superclass. It observes no
 * fields, so the only pending work is the 0x1 bit that invalidateAll sets. Each executeBindings
 * pass that finds this bit applies window insets to the root through the app bar.
 */
package app.privilege.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;

public class BarcodeLayoutBinding extends ScannerBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 3 of the bindings array come from these ids, and slot 0 holds the root, which
        // the constructor passes on as the content LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.bar_code_view, 2);
        sViewsWithIds.put(R.id.fl_layout, 3);
    }

    private long mDirtyFlags = -1L;

    public BarcodeLayoutBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BarcodeLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[1]
                , (com.journeyapps.barcodescanner.BarcodeView) bindings[2]
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[0]
        );
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces the field's starting -1 with 0x1, the only bit
            // executeBindings tests.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so an invalidation that arrives
            // during a pass is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            WindowInsetsFrameLayout.applyWindowInsets(this.contentLayout, this.appBar, null);
        }
    }
}
