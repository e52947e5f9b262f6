/*
 * Binding for a ticket details screen that wraps an included detail layout and forwards its view
 * model to it. setViewModel, or setVariable with id 220, stores the view model and sets bit 0x2;
 * invalidateAll sets bit 0x4 and invalidates the included binding too; a change reported by the
 * included binding sets bit 0x1. executeBindings applies window insets on 0x4, passes the view
 * model down on 0x2 or 0x4, and then always runs the pending work of the included binding in the
 * same pass.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TicketDetailsBinding extends app.databinding6.TicketDetailsBindingBase  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root at 0, an inner LinearLayout at 1, the binding of the included
        // detail layout at 2, and the app bar at 3, found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The include sits inside the view at slot 1, and its binding is stored at slot 2.
        sIncludes.setIncludes(1
            , new String[] {"view_lr_ticket_detail"}
            , new int[] {2}
            , new int[] {com.fenbetec.mtrmobile.R.layout.view_lr_ticket_detail});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.appBar, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public TicketDetailsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TicketDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the included binding, which onFieldChange sees as local field 0.
        super(bindingComponent, root, 1
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (app.databinding6.TicketDetailsBindingBase2) bindings[2]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rootLayout.setTag(null);
        // Registers the included binding as a child, so its change notifications reach
        // onFieldChange on this binding.
        setContainedBinding(this.includedBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the child as well makes a full refresh reach the included views, not only
        // the views of this layout.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

            // Pending work in the child counts as pending here, because executeBindings flushes
            // both in one pass.
            if (includedBinding.hasPendingBindings()) {
                return true;
            }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (220 == variableId) {
            setViewModel((com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSLRTicketDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSLRTicketDetailsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner, so any lifecycle-aware data it
        // observes follows the lifecycle of this screen.
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Any local id other than 0 is ignored, since the included binding is the only observed
        // field.
        return onChangeIncludedBinding((app.databinding6.TicketDetailsBindingBase2) object, fieldId);
    }

    private boolean onChangeIncludedBinding(app.databinding6.TicketDetailsBindingBase2 binding, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; any other field id sets nothing and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSLRTicketDetailsViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x4L) != 0) {

            com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyWindowInsets(this.rootLayout, this.appBar, null);
        }
        // Mask 0x6 joins the view-model and invalidateAll bits. Example: after construction the
        // flags are 0x4, setViewModel makes them 0x6, and one pass applies the insets and hands
        // the view model down; a later setViewModel alone gives 0x2, which skips the insets.
        if ((dirtyFlags & 0x6L) != 0) {

            this.includedBinding.setViewModel(viewModel);
        }
        // Runs outside the flag checks, so the child's own pending bindings are executed in this
        // pass even when only bit 0x1 was set.
        androidx.databinding.ViewDataBinding.executeBindingsOn(includedBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedBinding
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
