/*
 * Binds a layout that has no data variables and no observed fields: it captures six mapped views,
 * passes five of them to ToolbarBinding and keeps the top bar itself. Construction clears binding
 * tags and calls invalidateAll, which sets a dirty bit and schedules executeBindings. That pass
 * only resets the flag, so each binding cycle ends with nothing pending.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public class LoadingTopBarBinding extends ToolbarBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds;

    private long dirtyFlags;
    private final RelativeLayout topBar;

    static {
        // These are the slots for views found by id. Slots 0 and 1 are tagged views, and the
        // constructor clears their tags after capturing them.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.rl_TopBar, 2);
        viewIds.put(R.id.appBar, 3);
        viewIds.put(R.id.main_bg, 4);
        viewIds.put(R.id.loadingView, 5);
    }

    public LoadingTopBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
    }

    private LoadingTopBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow ToolbarBinding's parameter order: slot 3 is the app bar, 0 the
        // footer, 5 loading, 4 the background and 2 the ads container. A slot holding another view
        // type fails here with ClassCastException.
        super(bindingComponent, root, 0, (LSAppBar) bindings[3], (LinearLayout) bindings[0], (FrameLayout) bindings[5], (ImageView) bindings[4], (FrameLayout) bindings[2]);
        this.dirtyFlags = -1L;
        this.footerContainer.setTag(null);
        this.topBar = (RelativeLayout) bindings[1];
        this.topBar.setTag(null);
        setRootTag(root);
        // This sets bit 1 and requests a rebind, so the first executeBindings runs even though
        // nothing is ever bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
