/*
 * Binds a list item layout that has no variables or observed data. Its only work is to enlarge the
 * close icon's touch area on a pass where bit 1, set by invalidateAll, is dirty. The constructor
 * passes the id-mapped views to the parent and keeps the root layout and close icon itself.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import app.common.view.ViewExtensionsKt;

public class LorveLiaItemBinding extends LorveLiaBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ImageView closeIcon;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts as all ones; the constructor's invalidateAll replaces it with 1.
     */
    private long mDirtyFlags = -1L;

    public LorveLiaItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root, 1 the close icon, and 2 to 8 the views whose ids are listed
        // in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Bit 1 comes only from invalidateAll, so the click area is set again only after another
        // invalidateAll.
        if ((dirtyFlags & 1L) != 0L) {
            ViewExtensionsKt.setIncreasedClickArea(this.closeIcon, 10);
        }
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * No LiveData or observables are registered, so no field change can request a rebind.
     */
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    /**
     * Reports every variable id as handled and ignores the value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private LorveLiaItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives the mapped views in its own parameter order, which differs from
        // their index order.
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (LinearLayout) bindings[4], (TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeIcon = (ImageView) bindings[1];
        this.closeIcon.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_info, 2);
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.ll_LorveLiaList, 4);
        sViewsWithIds.put(R.id.tv_BF_SA, 5);
        sViewsWithIds.put(R.id.tv_BF_FVIP, 6);
        sViewsWithIds.put(R.id.tv_BF_FHIP, 7);
        sViewsWithIds.put(R.id.tv_BF_FMIP, 8);
    }
}
