/*
 * Binds the service fragment layout, whose root contains an included action bar, plus ten views
 * that have ids. The constructor resolves 12 slots, hands them to the superclass and registers the
 * action bar as a child binding. Invalidation, pending checks, lifecycle owner changes and rebinds
 * are forwarded to that child. This binding keeps no values of its own beyond the two dirty bits.
 */
package fragmentbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;

import app.databinding.ActionBarBinding;

public class ServiceFragmentBindingImpl extends ServiceFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots, matching the count passed to mapBindings in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The root in slot 0 contains the action bar include, which is bound into slot 1.
        sIncludes.setIncludes(0, new String[] {"v3_activity_exit_info_actionbar"}, new int[] {1}, new int[] {R.layout.v3_activity_exit_info_actionbar});
        sViewsWithIds = new SparseIntArray();
        // Views with ids take slots 2 to 11.
        sViewsWithIds.put(R.id.content_wrapper, 2);
        sViewsWithIds.put(R.id.scrollview, 3);
        sViewsWithIds.put(R.id.share_rootlayout, 4);
        sViewsWithIds.put(R.id.ll_SectionHeader, 5);
        sViewsWithIds.put(R.id.ll_service_providers, 6);
        sViewsWithIds.put(R.id.ll_taxiPromotion, 7);
        sViewsWithIds.put(R.id.tv_see_more, 8);
        sViewsWithIds.put(R.id.rvTaxiOffers, 9);
        sViewsWithIds.put(R.id.rl_cell_ads, 10);
        sViewsWithIds.put(R.id.llAdsContainer, 11);
    }
    // bit 0: action bar changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;
    public ServiceFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Resolves the root, the include and the ten id views into a 12-slot array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ServiceFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves field id 0 for the observed action bar binding.
        super(bindingComponent, root, 1
            , (ActionBarBinding) bindings[1]
            , (FrameLayout) bindings[2]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[0]
            , (RecyclerView) bindings[9]
            , (NestedScrollView) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[8]
            );
        // The root takes slot 0, and its lookup tag is cleared after binding.
        this.rootLayout.setTag(null);
        // Registers the action bar as a child so that its changes reach onFieldChange under local
        // field id 0.
        setContainedBinding(this.exitInfoActionbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone marks a full rebind and clears the action bar change bit.
                mDirtyFlags = 0x2L;
        }
        // The action bar is invalidated too, so the whole fragment rebinds together.
        exitInfoActionbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending action bar rebind keeps this binding pending even when its own flags are 0.
        if (exitInfoActionbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same lifecycle owner as the fragment binding.
        exitInfoActionbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 (the action bar) is handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeActionBar((ActionBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionBar(ActionBarBinding ActionBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // For example, a whole-binding change on the action bar (field id 0) moves the
                    // flags from 0 to 0x1 and makes hasPendingBindings true.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // After the flags are reset, the action bar runs any bindings it still has pending.
        ViewDataBinding.executeBindingsOn(exitInfoActionbar);
    }
}
