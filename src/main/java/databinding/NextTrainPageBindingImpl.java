package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

/**
 * Binds next_train_lr_station_detail_page (root tag layout/next_train_lr_station_detail_page_0): the views are found by id; the layout has no
 * expressions, so the variables are only kept and a pass clears the dirty flag.
 */
public class NextTrainPageBindingImpl extends NextTrainPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nt_lr_home_button, 1);
        sViewsWithIds.put(R.id.nt_lr_station_name, 2);
        sViewsWithIds.put(R.id.nt_lr_bookmark_button, 3);
        sViewsWithIds.put(R.id.nt_lr_refresh_button, 4);
        sViewsWithIds.put(R.id.nt_lr_debug_button, 5);
        sViewsWithIds.put(R.id.nt_lr_tab_layout, 6);
        sViewsWithIds.put(R.id.nt_lr_expand_button, 7);
        sViewsWithIds.put(R.id.nt_lr_view_pager, 8);
        sViewsWithIds.put(R.id.nt_lr_last_update_text, 9);
        sViewsWithIds.put(R.id.nt_lr_ad_container, 10);
        sViewsWithIds.put(R.id.nt_lr_alert_message, 11);
    }

    private long mDirtyFlags = -1L;

    public NextTrainPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private NextTrainPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.Button) bindings[5]
                , (com.google.android.material.tabs.TabLayout) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (androidx.viewpager.widget.ViewPager) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.LinearLayout) bindings[10]
                , new AlertLayout((android.widget.TextView) bindings[11]));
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable app.nexttrain2.NextTrainLrCmsViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
