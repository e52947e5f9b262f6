/*
 * Binds the service point link screen without any variables. The constructor maps an app bar, a
 * footer button, two image views, two link layouts and two text views into the base class.
 * executeBindings only applies window insets to the root layout against the app bar after a full
 * invalidate.
 */
package app.binding10;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.fenbetec.mtrmobile.R;

public class ServicePointLinkBinding extends BaseServicePointLinkBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 8 come from resource ids; slot 0, the root LinearLayout, has no id entry and
        // its tag is cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.subTitle, 2);
        sViewsWithIds.put(R.id.ll_LinkByServicePoint, 3);
        sViewsWithIds.put(R.id.tv_seeLocation, 4);
        sViewsWithIds.put(R.id.iv_click_linkByServicePoint, 5);
        sViewsWithIds.put(R.id.ll_LinkByApp, 6);
        sViewsWithIds.put(R.id.iv_click_linkByApp, 7);
        sViewsWithIds.put(R.id.btnExplore, 8);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public ServicePointLinkBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ServicePointLinkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives the views in its own parameter order, which differs from slot
        // order: slot 8 (btnExplore) is passed as the footer button, and slot 7 comes before slot
        // 5 among the image views.
        super(bindingComponent, root, 0
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[1]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only bit set anywhere in this binding and the only one that
                // executeBindings tests.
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
        // No variables are stored here; the method returns true for any id.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a bit set during the pass survives for the
            // next one.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyInsets(this.rootLayout, this.appBar, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
