package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarpark;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallCarParkAvailabilityResponse;
import com.fenbetec.mtrmobile.stationCarPark.adapter.StationCarparkAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import lifestyle.viewmodel.StationCarparkViewModel;

public class StationCarparkTabBindingImpl extends StationCarparkTabBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // 0x1 viewModel.carparks, 0x2 viewModel.availability, 0x4 adapter, 0x8 viewModel, 0x10 full rebind
  private long mDirtyFlags = -1L;

  public StationCarparkTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 slots: the pull-to-refresh frame (root) and the list (binding_1).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private StationCarparkTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 observed slots: 0 is viewModel.carparks and 1 is viewModel.availability.
    super(bindingComponent, root, 2, (PtrFrameLayout) bindings[0], (RecyclerView) bindings[1]);
    this.ptrFrame.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x10L;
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
  public void setAdapter(@Nullable StationCarparkAdapter adapter) {
    this.mAdapter = adapter;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable StationCarparkViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (fieldId != 0 || (localFieldId != 0 && localFieldId != 1)) {
      return false;
    }
    synchronized (this) {
      mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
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
    if ((dirtyFlags & 0x1fL) != 0) {
      LiveData<List<StationCarpark>> carparksLive = viewModel != null ? viewModel.carparks : null;
      LiveData<LSCMSMTRMallCarParkAvailabilityResponse> availabilityLive = viewModel != null ? viewModel.availability : null;
      updateLiveDataRegistration(0, carparksLive);
      updateLiveDataRegistration(1, availabilityLive);
      StationCarparkAdapter.bindAdapter(this.recyclerView, mAdapter,
          carparksLive != null ? carparksLive.getValue() : null,
          availabilityLive != null ? availabilityLive.getValue() : null);
    }
  }
}
