package mapinfo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

/**
 * Binds p2pjp_view_search_view_browsing_tabbar1 (included in the station search's header): the root
 * is the bar itself, the tabs are found by id. The layout has no expressions; the page styles the
 * tabs, so a pass only clears the dirty flag.
 */
public class P2pjpViewSearchViewBrowsingTabbar1Binding extends FromToSectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.historyTab, 1);
        sViewsWithIds.put(R.id.historyLabel, 2);
        sViewsWithIds.put(R.id.historyIndicator, 3);
        sViewsWithIds.put(R.id.mtrTab, 4);
        sViewsWithIds.put(R.id.mtrLabel, 5);
        sViewsWithIds.put(R.id.mtrIndicator, 6);
        sViewsWithIds.put(R.id.lrTab, 7);
        sViewsWithIds.put(R.id.lrLabel, 8);
        sViewsWithIds.put(R.id.lrIndicator, 9);
    }

    private long mDirtyFlags = -1L;

    public P2pjpViewSearchViewBrowsingTabbar1Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private P2pjpViewSearchViewBrowsingTabbar1Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (RelativeLayout) bindings[1], (TextView) bindings[2], (View) bindings[3]
                , (RelativeLayout) bindings[4], (TextView) bindings[5], (View) bindings[6]
                , (RelativeLayout) bindings[7], (TextView) bindings[8], (View) bindings[9]);
        this.topBar.setTag(null);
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
