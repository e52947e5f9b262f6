/*
 * Binds promotion data from a CarparkOverviewViewModel to a RecyclerView and an
 * LSErrorReloadOverlay. Two LiveData values of the view model are observed: promotions as local
 * field 0 (bit 0x1) and promotionSources as local field 1 (bit 0x2). setAdapter sets 0x4,
 * setViewModel 0x8 and invalidateAll 0x10. executeBindings reads the current promotion list and
 * merged state, passes both to the overlay's bindState, and hands the list with the adapter to
 * MultiBindingAdapter.setAdapter.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkPromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;
import com.fenbetec.mtrmobile.stationCarPark.adapter.StationCarparkPromotionAdapter;

import java.util.List;

import app.carpark.CarparkOverviewViewModel;

public class StationCarparkListBinding extends StationCarParkTabBinding {
  private static final ViewDataBinding.IncludedLayouts bindingCallback = null;

  /**
   * Null, so mapBindings places the overlay in slot 0 and the RecyclerView in slot 1 without an id
   * map.
   */
  private static final SparseIntArray viewIdMap = null;

  private final LSErrorReloadOverlay errorOverlay;

  private long dirtyFlags = -1;

  public StationCarparkListBinding(DataBindingComponent component, View view) {
    this(component, view, ViewDataBinding.mapBindings(component, view, 2, bindingCallback, viewIdMap));
  }

  /**
   * Only a fieldId of 0 sets bit 0x1 and returns true; other ids return false.
   */
  private boolean onPromotionsChanged(LiveData<List<StationCarparkPromotion>> promotions, int localFieldDeclarationInBaseClass) {
    switch(localFieldDeclarationInBaseClass) {
      case 0:
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  private boolean onResourceStateChanged(MergedResource stateResource, int localFieldDeclarationInBaseClass) {
    switch(localFieldDeclarationInBaseClass) {
      case 0:
        synchronized(this) {
          dirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }

  @Override
  public void setAdapter(StationCarparkPromotionAdapter adapter) {
    this.mAdapter = adapter;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    StationCarparkPromotionAdapter adapter = this.mAdapter;
    LiveData<List<StationCarparkPromotion>> promotions = null;
    List<StationCarparkPromotion> promotionsResourceData = null;
    LiveData liveDataValueResource = null;
    MergedResource.MergedState resourceState = null;
    CarparkOverviewViewModel viewModel = this.mViewModel;

    // 0x1d is promotions, adapter, view model and invalidate-all, the inputs of
    // MultiBindingAdapter.setAdapter. The promotionSources bit 0x2 is left out because setAdapter
    // does not take the merged state.
    long dirtyFlags_0 = dirtyFlags & 0x1dL;
    // 0x1f is every bit, so any change re-reads promotions, since both the overlay and the adapter
    // need the current list.
    long dirtyFlags_1 = dirtyFlags & 0x1fL;
    if (dirtyFlags_1 != 0) {

      if (viewModel != null) {
        promotions = viewModel.promotions;
      }
      // Re-registering local field 0 moves the observer to the current view model's promotions, or
      // removes it when the view model is null.
      updateLiveDataRegistration(0, promotions);
      if (promotions != null) {
        promotionsResourceData = promotions.getValue();
      }

      // 0x1b leaves out the adapter bit. For example, setAdapter alone leaves 0x4, which skips
      // this block and bindState but still passes 0x1d, so the adapter is reset with the re-read
      // list.
      if ((dirtyFlags & 0x1bL) != 0) {
        if (viewModel != null) {
          liveDataValueResource = viewModel.promotionSources;
        }
        updateLiveDataRegistration(1, liveDataValueResource);
        if (liveDataValueResource != null) {
          resourceState = (MergedResource.MergedState) liveDataValueResource.getValue();
        }
      }
    }
    // One-time setup on the initial binding pass
    if ((dirtyFlags & 0x10L) != 0) {
      // This runs before bindState below, so the overlay already holds its no-results text when
      // the state is applied.
      this.errorOverlay.setNoResultsText(errorOverlay.getResources().getString(R.string.ec_reward_no_record));
    }
    if ((dirtyFlags & 0x1bL) != 0) {
      // promotionsResourceData is null when there is no view model or the LiveData holds no value
      // yet, and that null goes to bindState as is.
      LSErrorReloadOverlay.bindState(this.errorOverlay, resourceState, promotionsResourceData);
    }
    if ((dirtyFlags_0) != 0) {
      MultiBindingAdapter.setAdapter(this.recyclerView, adapter, promotionsResourceData);
    }
  }

  @Override
  public void setViewModel(CarparkOverviewViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(220);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
    switch(localFieldId) {
      case 0 :
        return onPromotionsChanged((LiveData<List<StationCarparkPromotion>>) obj, fieldId);
      case 1 :
        return onResourceStateChanged((MergedResource) obj, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableID, Object variable)  {
    boolean r=true;
    if (4 == variableID) {
      setAdapter((StationCarparkPromotionAdapter) variable);
    } else if (220 == variableID) {
      setViewModel((CarparkOverviewViewModel) variable);
    } else r=false;
    return r;
  }

  private StationCarparkListBinding(DataBindingComponent component, View view, Object[] bindingObjs) {
    // 2 is the local field count, one per observed LiveData.
    super(component, view, 2, (RecyclerView) bindingObjs[1]);
    this.errorOverlay = (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay) bindingObjs[0];
    this.errorOverlay.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(view);
    invalidateAll();
  }
}
