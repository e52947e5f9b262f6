/*
 * Concrete binding for a stamp-points screen. The constructor maps nine view slots from the
 * inflated tree, hands them to the abstract parent, and then marks everything dirty. Its only
 * binding work is one window-insets call between the container and the app bar, which runs on the
 * first pass or after invalidateAll. setViewModel only stores the model.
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
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampShowPointsViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public class RewardsStampPointsBinding extends RewardsStampShowPointsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so a binding is pending from construction; bit 0x2 is the only
     * one read, and it means a full invalidate.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills; slot 0 is left for the
        // tagged root container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.tv_1, 2);
        sViewsWithIds.put(R.id.tv_points, 3);
        sViewsWithIds.put(R.id.tv_date, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.driver, 6);
        sViewsWithIds.put(R.id.iv_filter, 7);
        sViewsWithIds.put(R.id.tap, 8);
    }

    public RewardsStampPointsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private RewardsStampPointsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (LSAppBar) bindings[1],
                (View) bindings[6],
                (ImageView) bindings[7],
                (LinearLayout) bindings[0],
                (View) bindings[8],
                (TextView) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[5]
        );
        // Resets the container's tag, which held the marker mapBindings used to locate it.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives while views are
        // updated marks a fresh pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Example: after the constructor's invalidateAll the flags are 0x2, this test passes and
        // insets are applied; a second call sees 0 and does nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            WindowInsetsFrameLayout.applyWindowInsets(this.container, this.appBar, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the parent was given zero local-field slots.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 220 is accepted; any other id returns false, so the caller knows the
        // variable does not belong here.
        if (220 == variableId) {
            setViewModel((LSRewardsStampShowPointsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LSRewardsStampShowPointsViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
