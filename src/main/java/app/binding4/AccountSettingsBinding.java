/*
 * Binds a settings screen layout whose only binding work is applying window insets to the root
 * layout together with the app bar. The public constructor walks the inflated view tree once
 * through mapBindings into a 16-slot array and hands the typed views to the base class.
 * invalidateAll then sets the single dirty bit and requests a rebind, and executeBindings consumes
 * that bit. No variables or observables are registered, so after construction the bit is set only
 * by invalidateAll.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import utilV2.CustomToggleButtonV2;

public class AccountSettingsBinding extends AccountSettingsBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 to 15 of the bindings array; slot 0 is left for the view
     * mapBindings finds through its binding tag rather than by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.ll_edit_profile, 2);
        sViewsWithIds.put(R.id.tv_edit_profile, 3);
        sViewsWithIds.put(R.id.ll_edit_mobile, 4);
        sViewsWithIds.put(R.id.tv_edit_mobile, 5);
        sViewsWithIds.put(R.id.ll_edit_octopus, 6);
        sViewsWithIds.put(R.id.tv_edit_octopus, 7);
        sViewsWithIds.put(R.id.ll_saved_payment_token, 8);
        sViewsWithIds.put(R.id.tv_saved_payment_token, 9);
        sViewsWithIds.put(R.id.ll_change_pw, 10);
        sViewsWithIds.put(R.id.tv_change_pw, 11);
        sViewsWithIds.put(R.id.ll_account_cancellation, 12);
        sViewsWithIds.put(R.id.tv_account_cancellation, 13);
        sViewsWithIds.put(R.id.ll_configure_touch_id, 14);
        sViewsWithIds.put(R.id.switch_configure_touch_id, 15);
    }

    /**
     * Starts with every bit set so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public AccountSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to the type the base constructor expects; the argument order, not the slot
     * number, decides which field each view lands in. A local field count of 0 means no observable
     * is tracked, and the closing invalidateAll schedules the first executeBindings.
     */
    private AccountSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LSAppBar) bindings[1]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[0]
                , (CustomToggleButtonV2) bindings[15]
                , (TextView) bindings[13]
                , (TextView) bindings[11]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[9]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        // Assigns rather than ORs, which loses nothing because 0x1 is the only bit this binding
        // uses.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock so a rebind requested while this pass runs is
        // kept for the next pass instead of being erased.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            WindowInsetsFrameLayout.applyWindowInsets(this.rootLayout, this.appBar, null);
        }
    }
}
