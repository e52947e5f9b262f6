/*
 * Binds the article screen's views into the WebViewBinding base: the app bar, the scroll view, the
 * header image, the title text and a WebView slot, with the root LinearLayout as the root layout.
 * There are no variables. The only binding work is applying window insets between the root layout
 * and the app bar, on the pass that invalidateAll requests from the constructor.
 */
package app.binding10;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public class ArticleBinding extends WebViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        // Slot 0 is the tagged root, and the ids fill slots 1 to 5, matching the count of 6 passed
        // to mapBindings.
        sViewsWithIds = new SparseIntArray();
        ArticleBinding.sViewsWithIds.put(R.id.appBar, 1);
        ArticleBinding.sViewsWithIds.put(R.id.sv_main, 2);
        ArticleBinding.sViewsWithIds.put(R.id.ivImage, 3);
        ArticleBinding.sViewsWithIds.put(R.id.tv_title, 4);
        ArticleBinding.sViewsWithIds.put(R.id.tv_desc, 5);
    }
    
    /**
     * Starts with every bit set so bindings count as pending until the first pass; bit 0x1 marks a
     * full rebind.
     */
    private long mDirtyFlags = -1L;
    
    public ArticleBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, ArticleBinding.sIncludes, ArticleBinding.sViewsWithIds));
    }
    
    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bit 0x1 is set only by invalidateAll, so insets are reapplied only on a full rebind.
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
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for any id and ignores the value.
        return true;
    }
    
    private ArticleBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, final Object[] array) {
        // The tv_desc id fills slot 5, which is passed to the base as a WebView, so that id must
        // name a WebView in the layout or construction fails with ClassCastException. Slot 4
        // (tv_title) is the TextView.
        super(bindingComponent, view, 0, (LSAppBar)array[1], (ImageView)array[3], (LinearLayout)array[0], (ScrollView)array[2], (WebView)array[5], (TextView)array[4]);
        this.rootLayout.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
