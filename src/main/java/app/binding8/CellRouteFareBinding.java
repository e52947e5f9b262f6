package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.lihang.ShadowLayout;

/**
 * Binds the layout cell_route_fare, a fare row in a shadow card: subtitle is the row's label,
 * actionText its Octopus fare and title its cash fare; selected and enabled go to the row.
 */
public class CellRouteFareBinding extends ShadowCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.shadowCard, 2);
        sViewsWithIds.put(R.id.subtitleText, 3);
        sViewsWithIds.put(R.id.leftDivider, 4);
        sViewsWithIds.put(R.id.rightDivider, 5);
        sViewsWithIds.put(R.id.badgeText, 6);
        sViewsWithIds.put(R.id.rootLayout, 7);
    }

    // 0x1 title, 0x2 enabled, 0x4 subtitle, 0x8 actionText, 0x10 selected, 0x20 invalidateAll
    private long mDirtyFlags = -1L;

    public CellRouteFareBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CellRouteFareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (ShadowLayout) bindings[2],
                (TextView) bindings[3], (View) bindings[4], (View) bindings[5], (TextView) bindings[6],
                (ConstraintLayout) bindings[7]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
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
    public void setTitle(String title) {
        this.mTitle = title;
        markDirty(0x1L);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
        markDirty(0x2L);
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.mSubtitle = subtitle;
        markDirty(0x4L);
    }

    @Override
    public void setActionText(String actionText) {
        this.mActionText = actionText;
        markDirty(0x8L);
    }

    @Override
    public void setSelected(boolean selected) {
        this.mSelected = selected;
        markDirty(0x10L);
    }

    private void markDirty(long flag) {
        synchronized (this) {
            mDirtyFlags |= flag;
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
        boolean all = (dirtyFlags & 0x20L) != 0;
        if ((all || (dirtyFlags & 0x4L) != 0) && labelV != null) {
            labelV.setText(mSubtitle);
        }
        if ((all || (dirtyFlags & 0x8L) != 0) && octV != null) {
            octV.setText(mActionText);
        }
        if ((all || (dirtyFlags & 0x1L) != 0) && cashV != null) {
            cashV.setText(mTitle);
        }
        if (rowView != null) {
            if (all || (dirtyFlags & 0x2L) != 0) {
                rowView.setEnabled(mEnabled);
            }
            if (all || (dirtyFlags & 0x10L) != 0) {
                rowView.setSelected(mSelected);
            }
        }
    }
}
