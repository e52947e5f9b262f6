package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkDetail;

import app.databinding6.CarparkElectricBindingImpl;
import binding.TextBindingAdapter;
import viewmodel.StationCarparkDetailViewModel;

public class StationCarparkDetailBindingImpl extends StationCarparkDetailBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refreshLayout, 1);
    sViewsWithIds.put(R.id.scrollView, 2);
    sViewsWithIds.put(R.id.carparkInfo, 4);
    sViewsWithIds.put(R.id.chargesContainer, 5);
    sViewsWithIds.put(R.id.regularTncButton, 6);
    sViewsWithIds.put(R.id.regularOffersHeader, 7);
    sViewsWithIds.put(R.id.regularOffersContainer, 8);
    sViewsWithIds.put(R.id.specialOffersSection, 9);
    sViewsWithIds.put(R.id.specialOffersHeader, 10);
    sViewsWithIds.put(R.id.specialOffersContainer, 11);
    sViewsWithIds.put(R.id.serviceCounterContainer, 12);
    sViewsWithIds.put(R.id.callButton, 13);
  }

  // 0x1: viewModel.detailLiveData changed, 0x2: view model set, 0x4: full rebind
  private long mDirtyFlags = -1;

  public StationCarparkDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 slots: root, the title (binding_3) and the views with ids; slot 4 is the root of the
    // included car park header (view_station_carpark_electric).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private StationCarparkDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
      , (in.srain.cube.views.ptr.PtrFrameLayout) bindings[1]
      , (androidx.core.widget.NestedScrollView) bindings[2]
      , (android.widget.TextView) bindings[3]
      , new CarparkElectricBindingImpl(bindingComponent, (View) bindings[4])
      , (android.widget.LinearLayout) bindings[5]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[7]
      , (android.widget.LinearLayout) bindings[8]
      , (android.widget.LinearLayout) bindings[9]
      , (android.widget.TextView) bindings[10]
      , (android.widget.LinearLayout) bindings[11]
      , (android.widget.LinearLayout) bindings[12]
      , (android.widget.TextView) bindings[13]
      );
    ((View) bindings[0]).setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setViewModel(@Nullable StationCarparkDetailViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0 && fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    StationCarparkDetailViewModel viewModel = mViewModel;
    if ((dirtyFlags & 0x7L) != 0) {
      LiveData<StationCarparkDetail> detailData = viewModel != null ? viewModel.detailLiveData : null;
      updateLiveDataRegistration(0, detailData);
      StationCarparkDetail detail = detailData != null ? detailData.getValue() : null;
      TextBindingAdapter.setText(this.titleText, detail != null ? detail.title : null);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }
}
