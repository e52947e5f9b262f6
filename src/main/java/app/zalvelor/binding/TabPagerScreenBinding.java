/*
 * Binds a tab-and-pager screen layout that has no data variables. The public constructor looks up
 * four views and the private one hands them to the base class. The only binding work is applying
 * window insets to the root layout relative to the app bar. invalidateAll sets the single dirty
 * bit and requests a rebind, and executeBindings later consumes that bit, so insets are applied
 * once per full invalidation and never because of data.
 */
package app.zalvelor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public class TabPagerScreenBinding extends AppBarTabPagerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.viewpager, 2);
        sViewsWithIds.put(R.id.tabDots, 3);
    }

    public TabPagerScreenBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 holds the root RelativeLayout and slots 1 to 3 come from the id table above, so
        // the array needs at least 4 entries.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TabPagerScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LSAppBar) bindings[1], (RelativeLayout) bindings[0],
                (TabLayout) bindings[3], (ViewPager) bindings[2]);
        // Clearing the tag removes the marker mapBindings used to find the root; setRootTag then
        // links the root back to this binding before invalidateAll schedules the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags under the lock means a bit set during this pass is
            // kept for the next run instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            WindowInsetsFrameLayout.applyInsets(this.rootLayout, this.appBar, null);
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirtyFlags
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
