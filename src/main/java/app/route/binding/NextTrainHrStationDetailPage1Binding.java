package app.route.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.fenbetec.mtrmobile.R;

import app.nexttrain2.NextTrainHrViewModel;
import utilV2.CustomAutoScrollViewPager;

/**
 * The binding the mapper builds for next_train_hr_station_detail_page1. Views: binding_1 return
 * home, binding_2 title, binding_3 passenger-load legend, binding_4 banner container, binding_5
 * banner pager, binding_6 tab row, binding_7 pager (id viewPager), bookmark by id iv_exchange.
 */
public class NextTrainHrStationDetailPage1Binding extends NextTrainHrStationDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_exchange, 8);
    }

    // 0x1: viewModel.paxLoadVisible, 0x2: viewModel, 0x4: initial binding
    private long mDirtyFlags = -1L;

    public NextTrainHrStationDetailPage1Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private NextTrainHrStationDetailPage1Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                new Toolbar((ImageView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[8]),
                new BannerLayout((RelativeLayout) bindings[4], (CustomAutoScrollViewPager) bindings[5]),
                (LinearLayout) bindings[6], (ViewPager) bindings[7]);
        for (int i = 0; i < 8; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
            setViewModel((NextTrainHrViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable NextTrainHrViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NextTrainHrViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            MutableLiveData<Boolean> paxLoadVisible = viewModel != null ? viewModel.paxLoadVisible : null;
            updateLiveDataRegistration(0, paxLoadVisible);
            Boolean visible = paxLoadVisible != null ? paxLoadVisible.getValue() : null;
            toolbar.paxLoadLegendButton.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
        }
    }
}
