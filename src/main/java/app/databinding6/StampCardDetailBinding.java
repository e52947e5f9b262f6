/*
 * Binds a stamp card detail screen to a view model and a list adapter. setAdapter, setViewModel
 * and the three LiveData listeners each set one bit in mDirtyFlags and queue a rebind.
 * executeBindings takes and clears the bits under the lock, reads only the LiveData values that
 * those bits call for, and registers those LiveData again so later changes come back through
 * onFieldChange. It then pushes the values into the image, the texts, the list and the error
 * overlay. Setup such as insets and the empty-list text runs only on the initial pass that
 * invalidateAll requests.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCampaignImage;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardCampaignEntry;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampDetailCardItem;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampCardDetailAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampCardDetailModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;

import java.util.List;

public class StampCardDetailBinding extends StampCardDetailBindingBase {
    @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views without bound values are mapped by id to slots 7 to 14; slots 0 to 6 hold the root and
    // the views that receive values.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBar, 7);
    sViewsWithIds.put(R.id.tv_stock, 8);
    sViewsWithIds.put(R.id.driver, 9);
    sViewsWithIds.put(R.id.tv_date, 10);
    sViewsWithIds.put(R.id.tv_more_detail, 11);
    sViewsWithIds.put(R.id.driver2, 12);
    sViewsWithIds.put(R.id.history, 13);
    sViewsWithIds.put(R.id.driver3, 14);
  }

    /**
     * Slot 5, which executeBindings feeds with the view model state and the item list. mDirtyFlags
     * below starts with all bits set until the constructor's invalidateAll replaces it with 0x20.
     */
    @NonNull
  private final LSErrorReloadOverlay errorOverlay;
    // 0x1 campaign, 0x2 state, 0x4 items, 0x8 adapter, 0x10 view model, 0x20 initial bind
    private long mDirtyFlags = -1L;

  public StampCardDetailBinding(DataBindingComponent bindingComponent, View root) {
    // Fifteen slots: 0 to 6 for the bound views and 7 to 14 for the views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  /**
   * Reached through onFieldChange slot 2. Only a change with field id 0 marks bit 0x4, and
   * returning true lets the runtime queue a rebind.
   */
  private boolean onChangeStampCardItems(androidx.lifecycle.LiveData<List<StampDetailCardItem>> stampCardItems, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 0 listener: marks the campaign bit 0x1.
   */
  private boolean onChangeStampCardCampaign(androidx.lifecycle.LiveData<StampCardCampaignEntry> stampCardCampaign, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 1 listener: marks the state bit 0x2.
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

  /**
   * Stores the adapter, marks bit 0x8 and queues a rebind; the adapter reaches the list only in
   * executeBindings, together with the current items.
   */
  public void setAdapter(LSRewardsStampCardDetailAdapter adapter) {
    this.adapter = adapter;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    // Id 4 is the same id that setVariable routes here.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  /**
   * Bit 0x10 falls in every data mask, so the next pass reads and registers all three LiveData
   * again from the new model.
   */
  public void setViewModel(LSRewardsStampCardDetailModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(220);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The bits are taken and cleared in one locked step, so a change that arrives while views are
    // being set marks a fresh bit and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Locals start as null, so any missing link in the view model chain sends null on to the
    // views.
    String periodTextViewText = null;
    LiveData stampCardCampaign = null;
    LSRewardsStampCardDetailAdapter adapter = this.adapter;
    LiveData stampCardItems = null;
    LSRewardsStampCardDetailModel viewModel = this.viewModel;
    StampCampaignImage stampCardCampaignImage = null;
    StampCardCampaignEntry stampCardCampaignGet = null;
    String descriptionTextViewText = null;
    List<StampDetailCardItem> stampCardItemsGet = null;
    String imageViewImageUrl = null;
    String stampCardCampaignName = null;
    LiveData viewModelState = null;
    MergedResource.MergedState viewModelStateGet = null;
    // 0x3f is any of the six bits.
    if ((dirtyFlags & 0x3fL) != 0) {

        // 0x31 means campaign, view model or initial bind. For example, a state change (0x2) skips
        // this block and leaves the campaign texts and image untouched.
        if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.stampCardCampaign
                    stampCardCampaign = viewModel.stampCardCampaign;
                }
                // Called even with null, so a swapped or missing view model drops the old listener
                // from slot 0.
                updateLiveDataRegistration(0, stampCardCampaign);

                if (stampCardCampaign != null) {
                    // read viewModel.stampCardCampaign.getValue()
                    stampCardCampaignGet = (StampCardCampaignEntry) stampCardCampaign.getValue();
                }

                // One null check covers all four campaign values; the image URL further depends on
                // getImage returning a non-null image.
                if (stampCardCampaignGet != null) {
                    stampCardCampaignImage = stampCardCampaignGet.getImage();
                    periodTextViewText = stampCardCampaignGet.showPeriod();
                    stampCardCampaignName = stampCardCampaignGet.getName();
                    descriptionTextViewText = stampCardCampaignGet.getDescription();
                }


                if (stampCardCampaignImage != null) {
                    // read viewModel.stampCardCampaign.getValue().getImage().getUrl()
                    imageViewImageUrl = stampCardCampaignImage.getUrl();
                }
        }
        // 0x36 means state, items, view model or initial bind, which is the same mask that rebinds
        // the overlay below.
        if ((dirtyFlags & 0x36L) != 0) {

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.state;
                }
                updateLiveDataRegistration(1, viewModelState);

                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGet = (MergedResource.MergedState) viewModelState.getValue();
                }
        }
        // 0x3e covers both users of the item list: the overlay (0x36) and the list (0x3c). For
        // example, setAdapter sets 0x8; 0x8 & 0x3e is non-zero, so the items are read again, and
        // 0x8 & 0x3c applies them with the new adapter, while 0x8 & 0x36 is zero, so the overlay
        // stays as is.
        if ((dirtyFlags & 0x3eL) != 0) {

                if (viewModel != null) {
                    // read viewModel.itemList
                    stampCardItems = viewModel.itemList;
                }
                updateLiveDataRegistration(2, stampCardItems);

                if (stampCardItems != null) {
                    // read viewModel.itemList.getValue()
                    stampCardItemsGet = (List<StampDetailCardItem>) stampCardItems.getValue();
                }
        }
    }
    // Same mask as the campaign reads, so these setters run only when their values were just read.
    if ((dirtyFlags & 0x31L) != 0) {

            app.common.time.ViewBindings.loadImageWhenLaidOut(this.imageView, imageViewImageUrl);
            binding.TextBindingAdapter.setText(this.periodText, periodTextViewText);
            binding.TextBindingAdapter.setText(this.descriptionText, descriptionTextViewText);
            binding.TextBindingAdapter.setText(this.nameText, stampCardCampaignName);
    }
    // Runs only on the initial pass, because no setter or listener sets 0x20; the list decoration,
    // the empty-result text and the insets are applied once per invalidateAll.
    if ((dirtyFlags & 0x20L) != 0) {

            com.fenbetec.mtrmobile.common.recycler.InsetDividerDecoration.setInsetDecoration(this.recyclerView, true);
            this.errorOverlay.setNoResultsText(this.errorOverlay.getResources().getString(R.string.stamp_card_stamp_no_result));
            com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyInsets(rootLayout, this.appBar, null);
    }
    // 0x3c means items, adapter, view model or initial bind; a change to the state alone leaves
    // the list untouched.
    if ((dirtyFlags & 0x3cL) != 0) {

            com.fenbetec.mtrmobile.common.recycler.BindingAdapter.setAdapter(this.recyclerView, adapter, stampCardItemsGet);
    }
    // The overlay gets both the state and the items, so a change to the items alone (0x4) also
    // rebinds it.
    if ((dirtyFlags & 0x36L) != 0) {

            com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay.bindState(this.errorOverlay, viewModelStateGet, stampCardItemsGet);
    }
  }

  /**
   * Any set bit, including the initial 0x20, counts as pending.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Replaces the bits rather than adding to them; 0x20 alone is enough because every mask in
   * executeBindings includes it.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
          return onChangeStampCardCampaign((androidx.lifecycle.LiveData<StampCardCampaignEntry>) object, fieldId);
        case 1 :
            return onChangeViewModelState((MergedResource) object, fieldId);
          case 2 :
              return onChangeStampCardItems((androidx.lifecycle.LiveData<List<StampDetailCardItem>>) object, fieldId);
            default :
                return false;
    }
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (4 == variableId) {
      setAdapter((LSRewardsStampCardDetailAdapter) variable);
    }
    else if (220 == variableId) {
      setViewModel((LSRewardsStampCardDetailModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  private StampCardDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three local fields, one per LiveData slot. Views reach the base in its parameter order, and
    // slot 5 stays here as the error overlay.
    super(bindingComponent, root, 3
        , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[7]
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[14]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.ImageView) bindings[1]
        , (com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSRecycleView) bindings[6]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the tags on the bound views that mapBindings located, then stores this binding on the
    // root before invalidateAll queues the first pass.
    this.imageView.setTag(null);
    this.recyclerView.setTag(null);
    this.errorOverlay = (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay) bindings[5];
    this.errorOverlay.setTag(null);
    this.rootLayout.setTag(null);
    this.periodText.setTag(null);
    this.descriptionText.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
