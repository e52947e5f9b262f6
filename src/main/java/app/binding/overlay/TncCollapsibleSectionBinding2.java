package app.binding.overlay;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;

/**
 * Binds the layout v3_layout_tnc_collapsible_section to TncCollapsibleSectionBinding: the terms text goes into
 * its binding_1 view.
 */
public class TncCollapsibleSectionBinding2 extends TncCollapsibleSectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.sectionView, 2);
    }

    private long mDirtyFlags = -1L;

    public TncCollapsibleSectionBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TncCollapsibleSectionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection) bindings[2]);
        this.tncText.setTag(null);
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
    public void setTermsAndConditions(@Nullable String termsAndConditions) {
        this.mTermsAndConditions = termsAndConditions;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setLinkConfigs(@Nullable java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig> linkConfigs) {
        this.mLinkConfigs = linkConfigs;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The terms are shown as they come; the link configs stay for the screen's span handling.
            this.tncText.setText(mTermsAndConditions);
        }
    }
}
