/*
 * Concrete data binding for the stamp history screen. It holds an adapter, a view model and an
 * item list as variables, and observes three LiveData values on the view model: history list, top
 * date and merged load state. Setters and change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings then snapshots the bits, re-reads only the dirty values, and
 * writes them to the date text, the error overlay and the recycler. Bit 0x40, set by
 * invalidateAll, marks the first pass and is part of every mask.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampHistoryAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampHistoryModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;

import java.util.List;

import textbinding.CommonBinding;

public class RewardsStampHistoryBindingImpl extends RewardsStampHistoryBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Sends the app bar's id to bindings[4], which the constructor hands to the base class.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBar, 4);
  }

  // views
  private final LinearLayout contentLayout;

  private final TextView topDateText;

  private final LSErrorReloadOverlay errorOverlay;

  private final RecyclerView historyRecycler;

  // dirty bits: 0x1 historyList, 0x2 topDate, 0x4 state, 0x8 adapter, 0x10 viewModel,
  // 0x20 items, 0x40 first binding
  private long mDirtyFlags = -1L;

  public RewardsStampHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a five-slot array: slots 0 to 3 hold the content layout, date text, error
    // overlay and recycler, and slot 4 holds the app bar.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private RewardsStampHistoryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Declares three local fields, one for each LiveData slot 0 to 2 that onFieldChange dispatches
    // on.
    super(bindingComponent, root, 3
        , (LSAppBar) bindings[4]
        );
    this.contentLayout = (LinearLayout) bindings[0];
    this.contentLayout.setTag(null);
    this.topDateText = (TextView) bindings[1];
    this.topDateText.setTag(null);
    this.errorOverlay = (LSErrorReloadOverlay) bindings[2];
    this.errorOverlay.setTag(null);
    this.historyRecycler = (RecyclerView) bindings[3];
    this.historyRecycler.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning instead of OR-ing replaces the initial -1 and any pending bits with the
      // first-binding bit alone. Every mask in executeBindings includes 0x40, so the next pass
      // rebinds everything.
      mDirtyFlags = 0x40L;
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
    // Each known id goes to its typed setter, and that setter's cast throws ClassCastException on
    // a wrong type. An unknown id returns false and changes nothing.
    if (4 == variableId) {
      setAdapter((LSRewardsStampHistoryAdapter) variable);
    }
    else if (205 == variableId) {
      setViewModel((LSRewardsStampHistoryModel) variable);
    }
    else if (92 == variableId) {
      setItems((List) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setAdapter(LSRewardsStampHistoryAdapter Adapter) {
    // Only the dirty bit is written under the lock. requestRebind then schedules executeBindings,
    // where bit 0x8 reaches only the recycler mask 0x59.
    this.adapter = Adapter;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  public void setViewModel(LSRewardsStampHistoryModel ViewModel) {
    // Bit 0x10 is in masks 0x59, 0x52 and 0x74, so a new view model re-reads and re-registers all
    // three LiveData values.
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(205);
    super.requestRebind();
  }
  public void setItems(List Items) {
    // Bit 0x20 is only in the state mask 0x74, so a new list re-applies the overlay state without
    // rebinding the recycler.
    this.items = Items;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(92);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots match the updateLiveDataRegistration calls: 0 is the history list, 1 the top date, 2
    // the state. Any other slot returns false.
    switch (localFieldId) {
      case 0 :
        return onHistoryListChanged((LiveData) object, fieldId);
      case 1 :
        return onTopDateChanged((LiveData) object, fieldId);
      case 2 :
        return onStateChanged((MergedResourceLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onHistoryListChanged(LiveData ViewModelHistoryList, int fieldId) {
    // Only fieldId 0, a whole-value change, marks the bit. Returning true makes the base class
    // schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
          return true;
      }
    }
    return false;
  }
  private boolean onTopDateChanged(LiveData ViewModelTopDate, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
          return true;
      }
    }
    return false;
  }
  private boolean onStateChanged(MergedResourceLiveData ViewModelState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
          return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Reading and zeroing the bits in one locked step means a change that arrives while views
      // update sets fresh bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    LSRewardsStampHistoryAdapter adapter = this.adapter;
    LSRewardsStampHistoryModel viewModel = this.viewModel;
    List items = this.items;
    // 0x59 is the first-binding, view model, adapter and history list bits. For example,
    // setAdapter alone (0x8) passes this mask but fails 0x52 and 0x74, so only the recycler is
    // rebound.
    long historyListDirty = 0x59L & dirtyFlags;
    List viewModelHistoryListGetValue;
    String viewModelTopDateGetValue;
    MergedResourceLiveData.MergedResult viewModelStateGetValue;

    // 0x7f covers every defined bit, so this block is skipped only when nothing is dirty.
    if ((0x7fL & dirtyFlags) != 0L) {
      if (historyListDirty != 0L) {
        LiveData viewModelHistoryList;
        if (viewModel != null) {
          viewModelHistoryList = viewModel.historyList;
        } else {
          viewModelHistoryList = null;
        }
        // Re-registering slot 0 moves observation to the current LiveData, or drops it when the
        // view model is null.
        updateLiveDataRegistration(0, viewModelHistoryList);
        if (viewModelHistoryList != null) {
          viewModelHistoryListGetValue = (List) viewModelHistoryList.getValue();
        } else {
          viewModelHistoryListGetValue = null;
        }
      } else {
        viewModelHistoryListGetValue = null;
      }
      if ((dirtyFlags & 0x52L) != 0L) {
        LiveData viewModelTopDate;
        if (viewModel != null) {
          viewModelTopDate = viewModel.topDate;
        } else {
          viewModelTopDate = null;
        }
        updateLiveDataRegistration(1, viewModelTopDate);
        if (viewModelTopDate != null) {
          viewModelTopDateGetValue = (String) viewModelTopDate.getValue();
        } else {
          viewModelTopDateGetValue = null;
        }
      } else {
        viewModelTopDateGetValue = null;
      }
      if ((dirtyFlags & 0x74L) != 0L) {
        LiveData viewModelState;
        if (viewModel != null) {
          viewModelState = viewModel.state;
        } else {
          viewModelState = null;
        }
        updateLiveDataRegistration(2, viewModelState);
        if (viewModelState != null) {
          viewModelStateGetValue = (MergedResourceLiveData.MergedResult) viewModelState.getValue();
        } else {
          viewModelStateGetValue = null;
        }
      } else {
        viewModelStateGetValue = null;
      }
    } else {
      viewModelStateGetValue = null;
      viewModelHistoryListGetValue = null;
      viewModelTopDateGetValue = null;
    }
    long stateDirty = 0x74L & dirtyFlags;
    if ((dirtyFlags & 0x52L) != 0L) {
        CommonBinding.setText(this.topDateText, viewModelTopDateGetValue);
    }
    if ((dirtyFlags & 0x40L) != 0L) {
        LSErrorReloadOverlay overlay = this.errorOverlay;
        // Runs only on the first pass, so the no-results text and nested scrolling are set once.
        overlay.setNoResultsText(overlay.getResources().getString(R.string.stamp_card_no_record_2));
        this.historyRecycler.setNestedScrollingEnabled(true);
    }
    if (stateDirty != 0L) {
        // Both the merged result and the items variable may be null here.
        LSErrorReloadOverlay.applyMergedResult(this.errorOverlay, viewModelStateGetValue, items);
    }
    if (historyListDirty != 0L) {
        LSRewardsStampHistoryAdapter.setStampHistoryAdapter(this.historyRecycler, adapter, viewModelHistoryListGetValue);
    }
  }
}
