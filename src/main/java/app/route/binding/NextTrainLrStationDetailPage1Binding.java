package app.route.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.fenbetec.mtrmobile.R;
import com.google.android.material.tabs.TabLayout;

import app.nexttrain2.NextTrainLrCmsViewModel;
import utilV2.CustomAutoScrollViewPager;

/**
 * The binding the mapper builds for next_train_lr_station_detail_page1. Views: binding_1 home,
 * binding_2 title, binding_3 route info, binding_4 banner container, binding_5 banner pager,
 * binding_6 tabs, binding_7 tab pager (id viewPager), binding_8 expand button, binding_9 expand
 * icon, binding_10 debug button; bookmark by id iv_exchange. The view model is held for the page;
 * the layout binds no expression.
 */
public class NextTrainLrStationDetailPage1Binding extends LSNextTrainLRStationDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_exchange, 11);
    }

    private long mDirtyFlags = -1L;

    public NextTrainLrStationDetailPage1Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private NextTrainLrStationDetailPage1Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                new Header((ImageView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[11]),
                new Banner((RelativeLayout) bindings[4], (CustomAutoScrollViewPager) bindings[5]),
                (TabLayout) bindings[6], (ViewPager) bindings[7], (ImageView) bindings[9],
                (View) bindings[8], (View) bindings[10]);
        for (int i = 1; i < 11; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // 205 is the viewModel variable id, as in the other bindings of the tree.
        if (205 == variableId) {
            setViewModel((NextTrainLrCmsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable NextTrainLrCmsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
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
