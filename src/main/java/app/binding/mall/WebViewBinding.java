/*
 * Binds the web page layout. The constructor locates nine views, two by binding tag and seven by
 * resource id, and hands them to WebViewBaseBinding. No view value here depends on the model, so a
 * binding pass only clears the dirty bits, and setViewModel just stores the model.
 */
package app.binding.mall;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.R;

public class WebViewBinding extends WebViewBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // These seven ids fill slots 2 to 8. Slots 0 and 1, the root and the content layout, are
        // found by their binding tags.
        sViewsWithIds.put(R.id.ly_nav_bar, 2);
        sViewsWithIds.put(R.id.actionBar, 3);
        sViewsWithIds.put(R.id.actionBarContainer, 4);
        sViewsWithIds.put(R.id.imgView_mtrLogo, 5);
        sViewsWithIds.put(R.id.pb_Waitting, 6);
        sViewsWithIds.put(R.id.wv_MainView, 7);
        sViewsWithIds.put(R.id.loadingView, 8);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    // control all changes
    private long mDirtyFlags = -1L;

    public WebViewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private WebViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            ,(com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar) bindings[3]
            ,(android.widget.FrameLayout) bindings[4]
            ,(android.widget.ImageView) bindings[5]
            ,(android.widget.FrameLayout) bindings[8]
            ,(android.view.View) bindings[2]
            ,(android.widget.ProgressBar) bindings[6]
            ,(android.widget.LinearLayout) bindings[1]
            ,(android.webkit.WebView) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the binding markers that mapBindings used to find these two
        // layouts.
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // The constructor's call to invalidateAll replaces the initial -1 with 0x2, so
        // hasPendingBindings stays true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only variable id 205 is accepted, and it is routed to setViewModel. Any other id returns
        // false.
        if (205 == variableId) {
            setViewModel((app.mall.MallFacilityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets no dirty bit and requests no rebind, since executeBindings reads nothing from the
     * model.
     */
    @Override
    public void setViewModel(@Nullable app.mall.MallFacilityViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the bits under the lock is the whole pass, and it makes hasPendingBindings return
     * false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
