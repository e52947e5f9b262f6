/*
 * Binds the account settings screen, whose base type holds the app bar, the row text views, the
 * divider views and the touch ID switch. This class resolves those views from the inflated root
 * and applies window insets between the root layout and the app bar. No variables or observables
 * are bound, so the only binding work is the pass that invalidateAll requests from the
 * constructor.
 */
package app.binding10;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public class AccountSettingsBinding extends AccountSettingsBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        // Maps layout ids to slots of the array that mapBindings returns, and these numbers must
        // match the indexes cast in the private constructor. Slot 0 is the tagged root
        // LinearLayout, so it has no entry here.
        sViewsWithIds = new SparseIntArray();
        AccountSettingsBinding.sViewsWithIds.put(R.id.appBar, 1);
        AccountSettingsBinding.sViewsWithIds.put(R.id.tv_edit_profile, 2);
        AccountSettingsBinding.sViewsWithIds.put(R.id.tv_edit_mobile, 3);
        AccountSettingsBinding.sViewsWithIds.put(R.id.tv_edit_octopus, 4);
        AccountSettingsBinding.sViewsWithIds.put(R.id.tv_change_pw, 5);
        AccountSettingsBinding.sViewsWithIds.put(R.id.line_before_saved_payment_token, 6);
        AccountSettingsBinding.sViewsWithIds.put(R.id.tv_saved_payment_token, 7);
        AccountSettingsBinding.sViewsWithIds.put(R.id.line_before_account_cancellation, 8);
        AccountSettingsBinding.sViewsWithIds.put(R.id.tv_account_cancellation, 9);
        AccountSettingsBinding.sViewsWithIds.put(R.id.line_before_configure_touch_id, 10);
        AccountSettingsBinding.sViewsWithIds.put(R.id.switch_configure_touch_id, 11);
    }
    
    /**
     * Every bit is set so that hasPendingBindings reports true before the first pass. Bit 0x1,
     * which invalidateAll sets for a full rebind, is the only bit tested.
     */
    private long mDirtyFlags = -1L;
    
    public AccountSettingsBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Asks for 12 slots: the root in slot 0 plus slots 1 to 11 from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, AccountSettingsBinding.sIncludes, AccountSettingsBinding.sViewsWithIds));
    }
    
    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Insets are applied only when bit 0x1 is set, and invalidateAll is the only method here
        // that sets it.
        if ((mDirtyFlags & 0x1L) != 0x0L) {
            WindowInsetsFrameLayout.applyWindowInsets(this.rootLayout, this.appBar, null);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0x0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Stores nothing and returns true for every id and value.
        return true;
    }
    
    private AccountSettingsBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, final Object[] array) {
        // Passes the views in the base's parameter order, not in slot order. For example, slot 8
        // (line_before_account_cancellation) goes second and slot 0 becomes the root layout. If a
        // layout id names a view of another type, the cast throws ClassCastException here.
        super(bindingComponent, view, 0, (LSAppBar)array[1], (View)array[8], (View)array[10], (View)array[6], (LinearLayout)array[0], (SwitchCompat)array[11], (TextView)array[9], (TextView)array[5], (TextView)array[3], (TextView)array[4], (TextView)array[2], (TextView)array[7]);
        this.rootLayout.setTag((Object)null);
        this.setRootTag(view);
        // Comes last so the rebind is requested only after every view field is assigned and the
        // root tag is set.
        this.invalidateAll();
    }
}
