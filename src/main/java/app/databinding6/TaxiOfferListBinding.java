/*
 * Binds a taxi offer list screen. A view model supplies an offers LiveData and a state LiveData,
 * and an adapter fills the RecyclerView. The setters and the two LiveData listeners each set one
 * bit in mDirtyFlags and queue a rebind. executeBindings takes the bits, reads and registers the
 * LiveData again, then updates the error overlay and the list according to which bits were set.
 * Insets are applied only on the initial pass that invalidateAll queues.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TaxiOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;
import adapters.TaxiOfferListAdapter;
import taxi.TaxiOfferListViewModel;

import java.util.List;

public class TaxiOfferListBinding extends AppBarListBinding2 {
    @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Only the app bar is found by id, at slot 3; slots 0 to 2 are the container, the error
    // overlay and the list.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBar, 3);
  }

    /**
     * Root container at slot 0, used for insets on the first pass.
     */
    @NonNull
  private final LinearLayout container;
    /**
     * Slot 1, which executeBindings feeds with the state and the offer list.
     */
    @NonNull
  private final LSErrorReloadOverlay errorOverlay;
    /**
     * Bits: 0x1 offers, 0x2 state, 0x4 adapter, 0x8 view model, 0x10 initial pass; all bits start
     * set until the constructor's invalidateAll replaces them with 0x10.
     */
    private long mDirtyFlags = -1L;

  public TaxiOfferListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  /**
   * Slot 0 listener: a change with field id 0 marks 0x1 and returns true, so a rebind follows.
   */
  private boolean onChangeTaxiOffers(LiveData<List<TaxiOffer>> taxiOffers, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 1 listener for the state, marking 0x2.
   */
  private boolean onChangeViewModelState(MergedResource viewModelState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setAdapter(TaxiOfferListAdapter adapter) {
    this.mAdapter = adapter;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void setViewModel(TaxiOfferListViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(220);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The bits are taken and cleared in one locked step, so a change during binding sets a fresh
    // bit and triggers another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LiveData<List<TaxiOffer>> taxiOffers = null;
    LiveData viewModelState = null;
    TaxiOfferListAdapter adapter = this.mAdapter;
    List<TaxiOffer> taxiOffersGet = null;
    MergedResource.MergedState viewModelStateGet = null;
    TaxiOfferListViewModel viewModel = this.mViewModel;
    // 0x1f is any bit, so the offers are read on every pass, since both the overlay and the list
    // use them.
    if ((dirtyFlags & 0x1fL) != 0) {

                if (viewModel != null) {
                    // read viewModel.offers
                    taxiOffers = viewModel.offers;
                }
                // Called even with null, so a swapped or missing view model drops the old listener
                // from slot 0.
                updateLiveDataRegistration(0, taxiOffers);


                if (taxiOffers != null) {
                    // read viewModel.offers.getValue()
                    taxiOffersGet = taxiOffers.getValue();
                }

        // 0x1b means offers, state, view model or initial bind; an adapter change (0x4) skips the
        // state read.
        if ((dirtyFlags & 0x1bL) != 0) {

                if (viewModel != null) {
                    // read viewModel.resources
                    viewModelState = viewModel.resources;
                }
                updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.resources.getValue()
                    viewModelStateGet = (MergedResource.MergedState) viewModelState.getValue();
                }
        }
    }
    // Initial pass only, because no setter or listener sets 0x10.
    if ((dirtyFlags & 0x10L) != 0) {

            com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyInsets(container, this.appBar, null);
    }
    // For example, a state change sets 0x2; 0x2 & 0x1b is non-zero, so the overlay rebinds with
    // the new state and the current offers, while 0x2 & 0x1d is zero, so the list is left alone.
    if ((dirtyFlags & 0x1bL) != 0) {

            com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay.bindState(this.errorOverlay, viewModelStateGet, taxiOffersGet);
    }
    // 0x1d means offers, adapter, view model or initial bind.
    if ((dirtyFlags & 0x1dL) != 0) {

            com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter.setAdapter(this.recyclerView, adapter, taxiOffersGet);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the bits; 0x10 is in every mask, so the first pass binds everything.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
          return onChangeTaxiOffers((LiveData<List<TaxiOffer>>) object, fieldId);
        case 1 :
            return onChangeViewModelState((MergedResource) object, fieldId);
          default :
              return false;
    }
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (4 == variableId) {
      setAdapter((TaxiOfferListAdapter) variable);
    }
    else if (220 == variableId) {
      setViewModel((TaxiOfferListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  private TaxiOfferListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields for the two LiveData slots; the app bar and the list go to the base, while
    // the container and the overlay are kept here.
    super(bindingComponent, root, 2
        , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.container = (android.widget.LinearLayout) bindings[0];
    this.container.setTag(null);
    this.errorOverlay = (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay) bindings[1];
    this.errorOverlay.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
