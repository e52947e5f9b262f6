package app.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Binds the layout v3_fragment_land_mark_map_content: the views come from their ids; the layout has no expressions of its own, so a pass only clears the dirty flag.
 */
public class LandMarkMapContentBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.ImageView bookmarkButton;
    @NonNull
    public final android.widget.ImageView ivShare;
    @NonNull
    public final android.widget.LinearLayout addressRow;
    @NonNull
    public final android.widget.TextView addressText;
    @NonNull
    public final android.widget.LinearLayout bannerPlaceholder;
    @NonNull
    public final android.widget.LinearLayout assignedExitContainer;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.titleText, 1);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.bookmarkButton, 2);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.ivShare, 3);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.addressRow, 4);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.addressText, 5);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.bannerPlaceholder, 6);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.assignedExitContainer, 7);
    }

    private long mDirtyFlags = -1L;

    public LandMarkMapContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LandMarkMapContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleText = (android.widget.TextView) bindings[1];
        this.bookmarkButton = (android.widget.ImageView) bindings[2];
        this.ivShare = (android.widget.ImageView) bindings[3];
        this.addressRow = (android.widget.LinearLayout) bindings[4];
        this.addressText = (android.widget.TextView) bindings[5];
        this.bannerPlaceholder = (android.widget.LinearLayout) bindings[6];
        this.assignedExitContainer = (android.widget.LinearLayout) bindings[7];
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
