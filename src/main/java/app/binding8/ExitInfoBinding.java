/*
 * Binds an exit-information screen whose only live content is an included action bar layout; it
 * declares no variables of its own. The static tables drive mapBindings, which walks the view tree
 * once and fills a six-slot array that the private constructor hands to the base class. Dirty-flag
 * bits track invalidation: invalidateAll marks both this binding and the action bar,
 * executeBindings clears the bits and rebinds only the action bar, and hasPendingBindings reports
 * work left on either side.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fenbetec.mtrmobile.R;
import app.databinding.ActionBarBinding;

public class ExitInfoBinding extends ExitInfoBindingBase {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    
    private long mDirtyFlags;
    
    static {
        // Six slots: 0 is the root LinearLayout, 1 the included action bar, and 2 to 5 the views
        // found by id.
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        INCLUDES.setIncludes(0, new String[] { "v3_activity_exit_info_actionbar" }, new int[] { 1 }, new int[] { R.layout.v3_activity_exit_info_actionbar });
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.sv_main, 2);
        VIEWS_WITH_IDS.put(R.id.ivImage, 3);
        VIEWS_WITH_IDS.put(R.id.tv_title, 4);
        VIEWS_WITH_IDS.put(R.id.tv_desc, 5);
    }
    
    public ExitInfoBinding(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings runs first because the private constructor takes every view and the included
        // binding from the array it returns.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, ExitInfoBinding.INCLUDES, ExitInfoBinding.VIEWS_WITH_IDS));
    }

    private ExitInfoBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, 1, (ActionBarBinding)array[1], (ImageView)array[3], (LinearLayout)array[0], (ScrollView)array[2], (WebView)array[5], (TextView)array[4]);
        this.mDirtyFlags = -1L;
        // Registers the included action bar as a child binding, so its rebind requests are routed
        // through this binding.
        this.setContainedBinding(this.actionBar);
        this.rootLayout.setTag((Object)null);
        // Stores this binding on the root view so it can be looked up again from that view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the lock before rebinding lets a change that arrives during the pass
            // set a fresh bit and schedule another pass.
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn((ViewDataBinding)this.actionBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full invalidation; bit 0x1 comes only from onChangeInclude.
            this.mDirtyFlags = 2L;
        }
        this.actionBar.invalidateAll();
        this.requestRebind();
    }

    private boolean onChangeInclude(final ActionBarBinding actionBarBinding, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeInclude((ActionBarBinding)object, fieldId);
            }
        }
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Returns true for every variable id without storing anything.
        return true;
    }
}
