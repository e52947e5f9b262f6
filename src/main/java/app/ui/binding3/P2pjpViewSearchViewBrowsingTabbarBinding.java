package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenbetec.mtrmobile.R;

/**
 * The binding DataBinderMapperImpl builds for p2pjp_view_search_view_browsing_tabbar, the search
 * page's history / MTR / light rail tab bar: the tabs and their labels are found by id (the layout
 * has three tabs, so fourthTab stays null); nothing is bound.
 */
public class P2pjpViewSearchViewBrowsingTabbarBinding extends SearchTabBarBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tabHistory, 1);
        sViewsWithIds.put(R.id.tvSearchHistory, 2);
        sViewsWithIds.put(R.id.tabMtr, 3);
        sViewsWithIds.put(R.id.tvSearchMtr, 4);
        sViewsWithIds.put(R.id.tabLr, 5);
        sViewsWithIds.put(R.id.tvSearchLr, 6);
    }

    private long mDirtyFlags = -1L;

    public P2pjpViewSearchViewBrowsingTabbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private P2pjpViewSearchViewBrowsingTabbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[1],
                (FrameLayout) bindings[3],
                (FrameLayout) bindings[5],
                null,
                (TextView) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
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
