/*
 * Binds the terms screen layout by mapping the root container, app bar, scroll view, text view and
 * web view. It holds no variables and observes no LiveData. Its only binding work is a single
 * inset pass: invalidateAll sets bit 0x1, and executeBindings then calls
 * WindowInsetsFrameLayout.applyInsets with the container and the app bar.
 */
package app.binding10;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public class TncBinding extends AbstractTncBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 1 to 4; slot 0 is the root LinearLayout, found without an id.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.sv_main, 2);
        sViewsWithIds.put(R.id.tv_tnc, 3);
        sViewsWithIds.put(R.id.wv_MainView, 4);
    }

    public TncBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TncBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (LSAppBar) bindings[1]
            , (LinearLayout) bindings[0]
            , (ScrollView) bindings[2]
            , (TextView) bindings[3]
            , (WebView) bindings[4]
            );
        this.container.setTag(null);
        setRootTag(root);
        // Queues the one inset pass. Nothing else ever sets a bit, so later rebinds do nothing
        // until invalidateAll is called again.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            WindowInsetsFrameLayout.applyInsets(this.container, this.appBar, null);
        }
    }
    /**
     * invalidateAll in the constructor overwrites this with 0x1 before the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
