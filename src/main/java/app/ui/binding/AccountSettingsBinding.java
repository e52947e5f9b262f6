/*
 * Concrete binding for the account settings layout that only locates its views. A static table
 * gives each view id a slot in the bindings array, and the private constructor casts those slots
 * into the base class fields. No variable or observable exists, so a rebind only clears the dirty
 * flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import utilV2.CustomToggleButtonV2;

public class AccountSettingsBinding extends AccountSettingsBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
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

    // flag
    private long dirtyFlags = -1;

    public AccountSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root){
        // 16 is the array size, one more than the highest slot in sViewsWithIds.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 16,sIncludes, sViewsWithIds));
    }

    @Override

    protected void executeBindings() {
        // nothing is bound in this layout; only the flag is cleared
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * dirtyFlags starts at -1, so this reports pending work until the first executeBindings pass
     * clears it.
     */
    @Override
    public boolean hasPendingBindings(){
        synchronized(this){
            return dirtyFlags != 0;
        }
    }

    @Override

    public void invalidateAll(){
        synchronized (this) {
            // Any non-zero value marks the binding dirty; requestRebind then schedules
            // executeBindings, which resets the flag to zero.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId){
        // Nothing is ever registered for observation, so no field change can call for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variable, Object value){
        return true;
    }

    private AccountSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Each slot is cast to the type of its parameter, for example slot 12
        // (ll_account_cancellation) becomes accountCancellationContainer; the 0 passed as the
        // field count matches the absence of observed fields.
        super(bindingComponent, root, 0, (LSAppBar) bindings[1], (LinearLayout) bindings[12], (LinearLayout) bindings[10], (LinearLayout) bindings[14], (LinearLayout) bindings[4], (LinearLayout) bindings[6], (LinearLayout) bindings[2], (LinearLayout) bindings[8], (LinearLayout) bindings[0], (CustomToggleButtonV2) bindings[15], (TextView) bindings[13], (TextView) bindings[11], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[3], (TextView) bindings[9] );
        // Removes the tag the layout left on the root layout view; setRootTag then records this
        // binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first pass is scheduled.
        invalidateAll();
    }
}
