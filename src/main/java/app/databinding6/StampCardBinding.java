/*
 * Binds stamp card data to a RecyclerView and an error overlay. setAdapter, setViewModel and
 * setList each store a value in the base class, set one bit of dirtyFlags and request a rebind.
 * executeBindings then turns the gathered bits into work on errorOverlay and recyclerView. The
 * view model's state LiveData is observed as local field 0, so its changes arrive through
 * onFieldChange as bit 0x1. The bits are 0x1 state, 0x2 adapter, 0x4 view model, 0x8 list and 0x10
 * invalidate-all.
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
import com.fenbetec.mtrmobile.common.recycler.InsetDividerDecoration;
import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardCampaignEntry;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlayStampTab;

import java.util.List;

import app.binding.checkbox.DrawableUtils;

public class StampCardBinding extends StampTabBinding {
  private static final ViewDataBinding.IncludedLayouts bindingCallback = null;

  /**
   * Null, so mapBindings places the overlay in slot 0 and the RecyclerView in slot 1 without an id
   * map.
   */
  private static final SparseIntArray viewIdMap = null;

  private final LSErrorReloadOverlayStampTab errorOverlay;

  /**
   * -1 sets every bit until the constructor's invalidateAll replaces it with 0x10.
   */
  private long dirtyFlags = -1;

  public StampCardBinding(DataBindingComponent component, View view) {
    this(component, view, ViewDataBinding.mapBindings(component, view, 2, bindingCallback, viewIdMap));
  }

  /**
   * Only a fieldId of 0 sets bit 0x1 and returns true; any other id returns false.
   */
  private boolean onChangeViewModelState(MergedResource stateViewModel, int localFieldDeclarationInBaseClass) {
    switch(localFieldDeclarationInBaseClass) {
      case 0:
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  public void setAdapter(LSRewardsStampAdapter adapter) {
    this.mAdapter = adapter;
    synchronized(this) {
      dirtyFlags |= 0x2L;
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
    LSRewardsStampAdapter adapter = this.mAdapter;
    List<StampCardCampaignEntry> stampCards = this.mList;
    MergedResource.MergedState viewModelState = null;
    LSRewardsStampViewModel viewModel = this.mViewModel;

    // 0x1a is adapter, list or invalidate-all, the inputs of BindingAdapter.setAdapter.
    long dirtyFlags_0 = dirtyFlags & 0x1aL;
    // 0x1d covers state, view model, list and invalidate-all, because a new view model needs its
    // state LiveData re-registered and a new list or state needs bindState again. For example,
    // setViewModel alone leaves 0x4, which passes 0x1d but not 0x1a, so the adapter is not reset.
    long dirtyFlags_1 = dirtyFlags & 0x1dL;
    if (dirtyFlags_1 != 0) {
      LiveData stateLiveData = null;
      if (viewModel != null) {
        stateLiveData = viewModel.state;
      }
      // Registering on local field 0 moves the observer to the current view model's state; passing
      // null when there is no view model removes the old registration.
      updateLiveDataRegistration(0, stateLiveData);

      if (stateLiveData != null) {
        viewModelState = (MergedResource.MergedState) stateLiveData.getValue();
      }
    }
    // One-time setup on the initial binding pass
    if ((dirtyFlags & 0x10L) != 0) {
      // This runs before bindState below, so the overlay already has its no-results text, size 17
      // and drawable when the state and list are applied.
      this.errorOverlay.setNoResultsText(errorOverlay.getResources().getString(R.string.stamp_card_no_record));
      this.errorOverlay.setNoResultsTextSize(17f);
      this.errorOverlay.setNoResultsDrawable2(DrawableUtils.getDrawable(errorOverlay.getContext(), R.drawable.graphic_empty_case_no_record));
      InsetDividerDecoration.setInsetDecoration(this.recyclerView, true);
    }
    if ((dirtyFlags_1) != 0) {
      LSErrorReloadOverlayStampTab.bindState(this.errorOverlay, viewModelState, stampCards);
    }
    if ((dirtyFlags_0) != 0) {
      // A list change (0x8) reaches both this call and bindState, since 0x8 lies in both masks.
      BindingAdapter.setAdapter(this.recyclerView, adapter, stampCards);
    }
  }

  @Override
  public void setViewModel(LSRewardsStampViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x4L;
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
  public void setList(List<StampCardCampaignEntry> list) {
    this.mList = list;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(100);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch(localFieldId) {
      case 0 :
        return onChangeViewModelState((MergedResource) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableID, Object variable)  {
    boolean r=true;
    if (4 == variableID) {
      setAdapter((LSRewardsStampAdapter) variable);
    } else if (220 == variableID) {
      setViewModel((LSRewardsStampViewModel) variable);
    } else if (100 == variableID) {
      setList((List<StampCardCampaignEntry>) variable);
    } else {
      r=false;
    }
    return r;
  }

  private StampCardBinding(DataBindingComponent component, View view, Object[] bindingObjs) {
    // 1 is the local field count, matching the single LiveData observed at local field 0.
    super(component, view, 1, (RecyclerView) bindingObjs[1]);
    this.errorOverlay = (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlayStampTab) bindingObjs[0];
    this.errorOverlay.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(view);
    invalidateAll();
  }
}
