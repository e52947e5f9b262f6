/*
 * Binds the order-content footer of the checkout result, a layout with no variables that observes
 * no data. The constructor maps five view slots, hands four of them to LinkOctResultBinding and
 * keeps the root RelativeLayout itself. invalidateAll sets one dirty bit, and executeBindings only
 * clears it, so the views keep whatever the layout and outside code give them.
 */
package app.binding.link;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

/**
 * 結帳完成訂單內容
 */
public class PaymentResultFooterBinding extends LinkOctResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Ids for the four views passed to the parent constructor, in slots 1 to 4; slot 0, the root,
     * is found through its binding tag.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.llSuccessContent, 1);
        VIEWS_WITH_IDS.put(R.id.llFailContent, 2);
        VIEWS_WITH_IDS.put(R.id.bottomBar, 3);
        VIEWS_WITH_IDS.put(R.id.confirmBtn, 4);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * mapBindings returns five slots, indices 0 to 4.
     */
    public PaymentResultFooterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }
    private PaymentResultFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed fields, which matches onFieldChange ignoring every notification.
        super(bindingComponent, root, 0
            , (com.lihang.ShadowLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; it just marks the binding pending until the next
                // executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for every id and stores nothing, since the class holds no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the bits ends the pending state that hasPendingBindings reports; there is
        // nothing to write to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
