/*
 * Binds a ticket detail screen whose only binding work is connecting window insets between the
 * content layout and the app bar. There are no variables and nothing is observed. The single dirty
 * flag 0x1 therefore comes only from invalidateAll, which the private constructor calls after
 * casting the mapped views into the ProgressFooterBinding fields.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;

public class TicketDetailBinding6 extends ProgressFooterBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * The ids fill slots 1 to 5 and slot 0 is the root, which is why mapBindings is given 6 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.tvContent2, 2);
        sViewsWithIds.put(R.id.ticketDetail, 3);
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.viewMyTickets, 5);
    }

    public TicketDetailBinding6(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears under the lock so that an invalidateAll during the pass is not
            // lost.
            mDirtyFlags = 0;
        }
        // Runs on the first pass and after each later invalidateAll, since nothing else sets 0x1.
        if ((dirtyFlags & 0x1L) != 0) {
            WindowInsetsFrameLayout.bindInsets(this.contentLayout, this.appBar, null);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist; every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    private TicketDetailBinding6(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[5]
            );
        // Clears the view's tag before invalidateAll schedules the first pass.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
