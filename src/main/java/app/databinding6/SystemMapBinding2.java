/*
 * Binds the system map layout, which has no bound variables and no observed values. The
 * constructor maps seven views, hands six of them to SystemMapBinding and keeps the root
 * LinearLayout. mDirtyFlags only lets hasPendingBindings report a pass as pending until
 * executeBindings clears it.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.main.tab.ride.map.SystemMapWebView1;

public class SystemMapBinding2 extends SystemMapBinding  {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        // The six views with ids take slots 1 to 6, and the root takes slot 0, which is why
        // mapBindings is given seven slots.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.flParent, 1);
        viewIds.put(R.id.mapWebView, 2);
        viewIds.put(R.id.tip, 3);
        viewIds.put(R.id.locationRl, 4);
        viewIds.put(R.id.location_icon, 5);
        viewIds.put(R.id.llAdsContainer, 6);
    }
    // views
    private final LinearLayout root;

    public SystemMapBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    private SystemMapBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots, matching an onFieldChange that never reports a change.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[4]
            , (SystemMapWebView1) bindings[2]
            , (TextView) bindings[3]
            );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // invalidateAll marks one pending pass, which executeBindings clears.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses.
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
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on data, so a pass only clears the pending bit.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
