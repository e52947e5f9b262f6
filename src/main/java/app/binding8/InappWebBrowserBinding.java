package app.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Binds the layout inapp_web_browser_3: its views are found by id (the title bar is the
 * toolbar, the navigation bar a BrowserNavBarBinding); the layout has no expressions of its own, so a pass only clears the dirty flag.
 */
public class InappWebBrowserBinding extends ViewDataBinding {
    public final BrowserNavBarBinding navBar;
    public final android.view.View loadingView;
    public final android.view.View pbWaitting;
    public final android.webkit.WebView webView;
    public final com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar toolbar;
    public final com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar titleBar;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public InappWebBrowserBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private InappWebBrowserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.navBar = new BrowserNavBarBinding(bindingComponent, root.findViewById(com.fenbetec.mtrmobile.R.id.navBar));
        this.loadingView = root.findViewById(com.fenbetec.mtrmobile.R.id.loadingView);
        this.pbWaitting = root.findViewById(com.fenbetec.mtrmobile.R.id.pbWaitting);
        this.webView = (android.webkit.WebView) root.findViewById(com.fenbetec.mtrmobile.R.id.webView);
        this.toolbar = (com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar) root.findViewById(com.fenbetec.mtrmobile.R.id.toolbar);
        this.titleBar = this.toolbar;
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
