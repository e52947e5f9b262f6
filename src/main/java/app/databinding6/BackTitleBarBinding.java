/*
 * Binds a back-button title bar layout that declares no variables. The constructor maps the root,
 * the back button and the title into the base class, then marks itself dirty and asks for a
 * rebind. The dirty flag only records whether a binding pass is pending, because executeBindings
 * writes nothing to the views and just clears it.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class BackTitleBarBinding extends BackTitleBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Slot numbers index the array that mapBindings fills. Slot 0 is the root, so these two
        // ids take 1 and 2, and the array size passed below is 3.
        VIEW_IDS.put(R.id.btnBack, 1);
        VIEW_IDS.put(R.id.appBarTitle, 2);
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    public BackTitleBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, VIEW_IDS));
    }

    private BackTitleBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed by position, so the title in slot 2 goes in before the back button in
        // slot 1.
        super(bindingComponent, root, 0, (FrameLayout)bindings[0], (TextView)bindings[2], (ImageView)bindings[1]);
        this.container.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) return false;
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
