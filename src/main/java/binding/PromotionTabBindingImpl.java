package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkPromotion;
import com.fenbetec.mtrmobile.stationCarPark.adapter.StationCarparkPromotionAdapter;

import java.util.List;

import lifestyle.viewmodel.StationCarparkViewModel;

public class PromotionTabBindingImpl extends PromotionTabBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // 0x1 viewModel.promotions, 0x2 adapter, 0x4 viewModel, 0x8 full rebind
  private long mDirtyFlags = -1L;

  public PromotionTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 1 slot: the root is the list itself.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private PromotionTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 observed slot: viewModel.promotions.
    super(bindingComponent, root, 1, (RecyclerView) bindings[0]);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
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
  public void setAdapter(@Nullable StationCarparkPromotionAdapter adapter) {
    this.mAdapter = adapter;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable StationCarparkViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0 || fieldId != 0) {
      return false;
    }
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    StationCarparkViewModel viewModel = mViewModel;
    if ((dirtyFlags & 0xfL) != 0) {
      LiveData<List<StationCarparkPromotion>> promotionsLive = viewModel != null ? viewModel.promotions : null;
      updateLiveDataRegistration(0, promotionsLive);
      MultiBindingAdapter.setAdapter(this.recyclerView, mAdapter, promotionsLive != null ? promotionsLive.getValue() : null);
    }
  }
}
