/*
 * Binds a browser toolbar layout of four buttons (back, forward, refresh, share) to its base
 * class; each button is a container holding an icon, and the constructor finds all eight views
 * once through mapBindings. No variables or observed fields exist, so the class only keeps one
 * dirty bit that invalidateAll sets and executeBindings clears without touching any view.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class BrowserToolbarBinding extends BrowserToolbarBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Containers take the odd slots and their icons the following even slots; with the root in
     * slot 0, the array mapBindings fills needs 9 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_Back, 1);
        sViewsWithIds.put(R.id.iv_Back, 2);
        sViewsWithIds.put(R.id.rl_Forward, 3);
        sViewsWithIds.put(R.id.iv_Forward, 4);
        sViewsWithIds.put(R.id.rl_Refresh, 5);
        sViewsWithIds.put(R.id.iv_Refresh, 6);
        sViewsWithIds.put(R.id.rl_Share, 7);
        sViewsWithIds.put(R.id.iv_Share, 8);
    }
    // views
    private final LinearLayout mRootLayout;

    public BrowserToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BrowserToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives the four icons first and then the four containers, each group in back,
        // forward, refresh, share order; swapping slots here would hand it views of the wrong type
        // or the wrong button.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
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
        // Any variable id is reported as set, though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
