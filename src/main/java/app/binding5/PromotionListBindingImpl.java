/*
 * Binds the promotion list screen to a DigitalRewardStampsViewModel and a GiftListAdapter. Setters
 * and LiveData change callbacks each set a bit in mDirtyFlags and request a rebind.
 * executeBindings then snapshots and clears the flags, reads only the LiveData whose inputs
 * changed, and re-registers observers for them. It then pushes values into the title, error
 * overlay, recycler visibility and adapter. Bits 0x1 to 0x4 track the check-in message, offer
 * state and gift list, 0x8 and 0x10 the two variables, and 0x20 a full invalidation.
 */
package app.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import binding.TextBindingAdapter;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.recycler.InsetDividerDecoration;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;

import app.common.time.ViewBindings;

import wallet.rewards.GiftListAdapter;

import java.util.List;

import app.reward.DigitalRewardStampsViewModel;

public class PromotionListBindingImpl extends PromotionListBinding {
  private static final IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the app bar is found by ID, at slot 4. Slots 0 to 3 hold the container, title, error
    // overlay and recycler view, located by their layout tags.
    sViewsWithIds.put(R.id.appBar, 4);
  }
  private long mDirtyFlags = -1L;
  // views
  private final LinearLayout container;
  private final LSErrorReloadOverlay errorOverlay;

  public PromotionListBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root container plus four views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private PromotionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three local fields are observed LiveData: the check-in message (0), offer state (1) and
    // gifts (2).
    super(bindingComponent, root, 3
        , (LSAppBar) bindings[4]
        , (RecyclerView) bindings[3]
        , (TextView) bindings[1]
        );
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.errorOverlay = (LSErrorReloadOverlay) bindings[2];
    this.errorOverlay.setTag(null);
    this.recyclerView.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Every mask in executeBindings includes 0x20, so this value alone runs every block,
          // including the one-time window-inset and divider setup.
          mDirtyFlags = 0x20L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Variable ID 4 goes to the list adapter and ID 220 to the detail view model. Any other ID
    // returns false, telling the caller the variable was not consumed.
    if (4 == variableId) {
      setListViewModel((GiftListAdapter) variable);
    }
    else if (220 == variableId) {
      setDetailViewModel((DigitalRewardStampsViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setListViewModel(GiftListAdapter ListViewModel) {
    this.listViewModel = ListViewModel;
    synchronized(this) {
      // Bit 0x8 causes the gifts to be re-read and the adapter reapplied, but leaves the title and
      // overlay untouched.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public void setDetailViewModel(DigitalRewardStampsViewModel DetailViewModel) {
    this.detailViewModel = DetailViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(220);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Runs when an observed LiveData emits. The local field ID given to updateLiveDataRegistration
    // selects which dirty bit is set, and returning true triggers a rebind.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelTitle((LiveData<String>) object, fieldId);
        case 1 :
            return onChangeViewModelState((MergedResource) object, fieldId);
        case 2 :
            return onChangeViewModelItems((LiveData<List<GiftListAdapter.GiftItem>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
    // Field ID 0 means the whole value changed; any other ID is ignored and returns false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelState(MergedResource ViewModelState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelItems(LiveData<List<GiftListAdapter.GiftItem>> ViewModelItems, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing under the lock means changes that arrive during the rebind set fresh
    // bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MergedResource viewModelState = null;
    MergedResource.MergedState viewModelStateValue = null;
    LiveData<String> viewModelCheckInMessage = null;
    LiveData<List<GiftListAdapter.GiftItem>> viewModelGifts = null;
    String viewModelCheckInMessageValue = null;
    DigitalRewardStampsViewModel detailViewModel = this.detailViewModel;
    GiftListAdapter listViewModel = this.listViewModel;
    String viewTitleTextResourcesGetStringRMlsTmlPromotionListRewardChancesViewModelCheckInMessage = null;
    List<GiftListAdapter.GiftItem> viewModelGiftsValue = null;

    if ((dirtyFlags & 0x3fL) != 0) {

        // Mask 0x31 covers the title LiveData, the detail view model and a full rebind. With no
        // detail view model, the registration is cleared and the string is formatted with a null
        // argument.
        if ((dirtyFlags & 0x31L) != 0) {

                if (detailViewModel != null) {
                    viewModelCheckInMessage = detailViewModel.checkInMessage;
                }
                // Registering on every pass moves the observer to the current view model's
                // LiveData, or removes it when that LiveData is null.
                updateLiveDataRegistration(0, viewModelCheckInMessage);

                if (viewModelCheckInMessage != null) {
                    viewModelCheckInMessageValue = viewModelCheckInMessage.getValue();
                }

                viewTitleTextResourcesGetStringRMlsTmlPromotionListRewardChancesViewModelCheckInMessage = this.titleText.getResources().getString(R.string.ls_tml_promotion_list_reward_chances, viewModelCheckInMessageValue);
        }
        // Mask 0x36 covers offer state, gifts, the detail model and a full rebind, because the
        // overlay below needs the state and the gift list together.
        if ((dirtyFlags & 0x36L) != 0) {

                if (detailViewModel != null) {
                    viewModelState = detailViewModel.offerSource;
                }
                updateLiveDataRegistration(1, viewModelState);

                if (viewModelState != null) {
                    viewModelStateValue = viewModelState.getValue();
                }
        }
        // Mask 0x3e also includes the adapter bit 0x8, since setAdapter needs the gift list
        // whenever the adapter changes. For example, with only 0x8 dirty, this block and the 0x3c
        // adapter call run, but the title does not.
        if ((dirtyFlags & 0x3eL) != 0) {

                if (detailViewModel != null) {
                    viewModelGifts = detailViewModel.gifts;
                }
                updateLiveDataRegistration(2, viewModelGifts);

                if (viewModelGifts != null) {
                    viewModelGiftsValue = viewModelGifts.getValue();
                }
        }
    }
    if ((dirtyFlags & 0x20L) != 0) {
      // Runs only when 0x20 is set, so insets and the divider decoration are applied once per
      // invalidation, not on every data change.
      WindowInsetsFrameLayout.applyWindowInsets(this.container, this.appBar, null);
      InsetDividerDecoration.setInsetDecoration(this.recyclerView, true);
    }
    if ((dirtyFlags & 0x36L) != 0) {
      // The overlay gets the state and the gifts together, so a change to either one re-evaluates
      // it.
      LSErrorReloadOverlay.bindState(this.errorOverlay, viewModelStateValue, viewModelGiftsValue);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      // Mask 0x32 leaves out the gifts bit 0x4, so a change to the list alone does not recompute
      // visibility.
      ViewBindings.updateRecyclerVisibility(this.recyclerView, viewModelStateValue);
    }
    if ((dirtyFlags & 0x3cL) != 0) {
      // Mask 0x3c includes the adapter bit, so replacing the adapter or the gift list both rebind
      // the recycler view.
      MultiBindingAdapter.setAdapter(this.recyclerView, listViewModel, viewModelGiftsValue);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      // The text is the formatted reward-chances string computed above under the same mask.
      TextBindingAdapter.setText(this.titleText, viewTitleTextResourcesGetStringRMlsTmlPromotionListRewardChancesViewModelCheckInMessage);
    }
  }
}
