/*
 * Binds a rewards wallet layout to an adapter, a view model and a list of entries, tracking which
 * inputs changed as bits in a dirty mask. Setters and the live data callback set bits and request
 * a rebind; executeBindings takes and clears the mask under a lock, then updates only the views
 * whose inputs changed. The error/reload overlay reflects the view model's state value together
 * with the list, while the title and list container show only when the list is empty. The
 * no-results drawable and text are applied only on the full rebind that invalidateAll triggers.
 */
package app.binding.redemption;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.recycler.InsetDividerDecoration;
import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;
import com.fenbetec.mtrmobile.v3.ui.redemption.adapter.RewardsWalletAdapter;

import app.binding.checkbox.DrawableUtils;

import java.util.List;

public class RedemptionWalletBinding extends WalletListBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIndexMap = new SparseIntArray();

  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  private final LSErrorReloadOverlay errorReloadOverlay;

  @NonNull
  private final LinearLayout listContainer;

  private long dirtyFlags = -1L;

  static {
    // The noResults view lands in slot 5 of the bindings array, which the constructor passes to
    // the base class as its second TextView.
    viewIndexMap.put(R.id.noResults, 5);
  }

  public RedemptionWalletBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIndexMap));
  }

  private RedemptionWalletBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the count of observed local fields; slot 0 holds the view model's state live data.
    super(bindingComponent, root, 1
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (RecyclerView) bindings[2]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.errorReloadOverlay = (LSErrorReloadOverlay) bindings[1];
    this.errorReloadOverlay.setTag(null);
    this.listContainer = (LinearLayout) bindings[3];
    this.listContainer.setTag(null);
    this.title.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, but 0x10 is part of every mask tested in executeBindings, so
      // a full rebind still refreshes everything.
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // These ids match the ones passed to notifyPropertyChanged by the setters; any other id
    // returns false.
    if (4 == variableId) {
      setAdapter((RewardsWalletAdapter) variable);
    }
    else if (220 == variableId) {
      setViewModel((LSRewardsWalletViewModel) variable);
    }
    else if (100 == variableId) {
      setList((List<LSRewardsWalletViewModel.Entry>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAdapter(@Nullable RewardsWalletAdapter Adapter) {
    this.adapter = Adapter;
    synchronized(this) {
      // Bit 0x2 marks the adapter, 0x4 the view model, 0x8 the list and 0x1 the state value.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable LSRewardsWalletViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(220);
    super.requestRebind();
  }
  @Override
  public void setList(@Nullable List<LSRewardsWalletViewModel.Entry> list) {
    this.entries = list;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(100);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelState((MergedResource) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelState(MergedResource viewModelState, int fieldId) {
    // Only field id 0, the live data value as a whole, marks the state dirty.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // The mask is copied and cleared under the lock, so bits set by a setter during binding
      // trigger a later rebind.
      this.dirtyFlags = 0;
    }
    RewardsWalletAdapter adapter = this.adapter;
    LiveData<?> viewModelState = null;
    LSRewardsWalletViewModel viewModel = this.viewModel;
    int listSize = 0;
    boolean listEmpty = false;
    int emptyListVisibility = 0;
    List<LSRewardsWalletViewModel.Entry> list = this.entries;
    MergedResource.MergedState viewModelStateGetValue = null;

    // 0x1d covers state, view model, list and full rebind; an adapter change alone skips
    // re-reading the state.
    if ((dirtyFlags & 0x1dL) != 0) {
      if ((viewModel) != null) {
        // read viewModel.state
        viewModelState = viewModel.state;
      }

      // Registering on slot 0 routes value changes to onFieldChange with localFieldId 0; with no
      // view model, null is passed.
      updateLiveDataRegistration(0, viewModelState);


      if (viewModelState != null) {
        // read viewModel.state.getValue()
        viewModelStateGetValue = (MergedResource.MergedState) viewModelState.getValue();
      }
    }
    if ((dirtyFlags & 0x1fL) != 0) {
      if ((dirtyFlags & 0x18L) != 0) {
        if(list != null) {
          // read list.size()
          listSize = list.size();
        }


        // read list.size() == 0
        listEmpty = (listSize) == (0);
        if((dirtyFlags & 0x18L) != 0) {
          if(listEmpty) {
              dirtyFlags |= 0x40L;
          }
          else {
              dirtyFlags |= 0x20L;
          }
        }


        // read list.size() == 0 ? View.VISIBLE : View.GONE
        emptyListVisibility = ((listEmpty) ? (View.VISIBLE) : (View.GONE));
      }
    }
    if ((dirtyFlags & 0x10L) != 0) {
      this.errorReloadOverlay.setNoResultsDrawable(DrawableUtils.getDrawable(this.errorReloadOverlay.getContext(), R.drawable.v3_no_record_icon));
      this.errorReloadOverlay.setNoResultsText(this.errorReloadOverlay.getResources().getString(R.string.ec_reward_no_record));
      InsetDividerDecoration.setInsetDecoration(this.recyclerView, false);
    }
    if ((dirtyFlags & 0x1dL) != 0) {
      // The state value is null when there is no view model or the live data has no value yet.
      LSErrorReloadOverlay.bindState(this.errorReloadOverlay, viewModelStateGetValue, list);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      this.listContainer.setVisibility(emptyListVisibility);
      this.title.setVisibility(emptyListVisibility);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      // Adapter and list are applied together whenever either one changes.
      BindingAdapter.setAdapter(this.recyclerView, adapter, list);
    }
  }
}
