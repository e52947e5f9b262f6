package mapinfo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

/**
 * Binds p2pjp_view_search_view_browsing_tabbar1 (root topBar, tag layout/..._0); the views are
 * found by id and the layout has no expressions, so a pass only clears the dirty flag.
 */
public class P2pjpViewSearchViewBrowsingTabbar1Binding extends FromToSectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.history_tab, 1);
        sViewsWithIds.put(R.id.history_label, 2);
        sViewsWithIds.put(R.id.history_indicator, 3);
        sViewsWithIds.put(R.id.mtr_tab, 4);
        sViewsWithIds.put(R.id.mtr_label, 5);
        sViewsWithIds.put(R.id.mtr_indicator, 6);
        sViewsWithIds.put(R.id.lr_tab, 7);
        sViewsWithIds.put(R.id.lr_label, 8);
        sViewsWithIds.put(R.id.lr_indicator, 9);
    }

    private long mDirtyFlags = -1L;

    public P2pjpViewSearchViewBrowsingTabbar1Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private P2pjpViewSearchViewBrowsingTabbar1Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[3]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[6]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.view.View) bindings[9]);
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
