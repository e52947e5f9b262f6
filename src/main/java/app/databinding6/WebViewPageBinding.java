/*
 * Binds a web page screen with an app bar, a web view, a progress frame and a root LinearLayout
 * used as the footer. There are no variables. The only binding work is applying window insets to
 * the footer against the app bar, on a pass where bit 1, set by invalidateAll, is dirty.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.LSTicketPurchaseWebView;

public class WebViewPageBinding extends TicketPurchaseBinding5 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    public WebViewPageBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0, then app bar, web view and progress frame at 1 to 3, as
        // listed in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Bit 1 comes only from invalidateAll, so insets are re-applied only after another
        // invalidateAll.
        if ((dirtyFlags & 1L) != 0L) {
            WindowInsetsFrameLayout.applyInsets(this.footer, this.appBar, null);
        }

    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reports every variable id as handled and ignores the value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private WebViewPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root LinearLayout at index 0 is passed to the parent as the footer.
        super(bindingComponent, root, 0, (LSAppBar) bindings[1], (FrameLayout) bindings[3], (LinearLayout) bindings[0], (LSTicketPurchaseWebView) bindings[2]);
        this.footer.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.webview, 2);
        sViewsWithIds.put(R.id.progress, 3);
    }
}
