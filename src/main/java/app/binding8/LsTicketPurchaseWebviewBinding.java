package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;

/**
 * Binds the layout v3_activity_ls_ticket_purchase_webview (LSTicketPurchaseWebViewActivity): the views of TicketPurchaseWebBinding, found by id; the page fills them itself, so a pass only
 * clears the dirty flags.
 */
public class LsTicketPurchaseWebviewBinding extends app.binding8.TicketPurchaseWebBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.frameLayout, 2);
        sViewsWithIds.put(R.id.contentLayout, 3);
        sViewsWithIds.put(R.id.webView, 4);
    }

    private long mDirtyFlags = -1L;

    public LsTicketPurchaseWebviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LsTicketPurchaseWebviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[1]
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.LSTicketPurchaseWebView) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
