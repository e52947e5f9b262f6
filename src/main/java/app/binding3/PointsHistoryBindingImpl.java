/*
 * Binds the points history layout to an adapter, an item list and a PointHistoryViewModel. The
 * setters and three observed LiveData fields each set a bit in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears the flags under the lock and updates only the views whose
 * inputs changed. The view model's matched history and profile resource feed an error-reload
 * overlay, its status filter list picks the status filter background colour, and the adapter and
 * items go to the RecyclerView. The first pass also sets the overlay's no-record icon and text.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import adapters.ColorBindingAdapter;
import adapters.ViewBackgroundAdapter;
import app.viewmodel4.PointHistoryViewModel;
import app.binding.checkbox.DrawableUtils;
import profile.ProfilePointListAdapter;

public class PointsHistoryBindingImpl extends PointsHistoryBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Slot 0, the layout root. It is a different view from the rootLayout field, which comes from
   * slot 4, and it has no public field.
   */
  @NonNull
  private final RelativeLayout mboundView2;

  /**
   * The slot 2 overlay. executeBindings gives it the no-results drawable and text, plus the merged
   * profile result with the matched history list.
   */
  @NonNull
  private final LSErrorReloadOverlay mboundView21;

  // dirty flag bits: 0x1 matchedHistory, 0x2 profileResource, 0x4 statusFilters,
  // 0x8 items, 0x10 adapter, 0x20 viewModel, 0x40 initial bind
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 4 to 25 hold views found only by id. Slots 0 to 3 are the tagged views set up in the
    // constructor.
    sViewsWithIds.put(R.id.rootLayout, 4);
    sViewsWithIds.put(R.id.actionBar, 5);
    sViewsWithIds.put(R.id.layPoint, 6);
    sViewsWithIds.put(R.id.tv_total_points_0, 7);
    sViewsWithIds.put(R.id.tvPointExpireOn0, 8);
    sViewsWithIds.put(R.id.layPointDetail, 9);
    sViewsWithIds.put(R.id.tv_total_points, 10);
    sViewsWithIds.put(R.id.tvPointBalance, 11);
    sViewsWithIds.put(R.id.tvPointExpireOn, 12);
    sViewsWithIds.put(R.id.tvNextPointBalance, 13);
    sViewsWithIds.put(R.id.tvNextPointExpireOn, 14);
    sViewsWithIds.put(R.id.tvExpirePeriod, 15);
    sViewsWithIds.put(R.id.llFilterContainer, 16);
    sViewsWithIds.put(R.id.rlMonthFilter, 17);
    sViewsWithIds.put(R.id.tvMonthFilter, 18);
    sViewsWithIds.put(R.id.ivMonthFilterArrow, 19);
    sViewsWithIds.put(R.id.tvStatusFilter, 20);
    sViewsWithIds.put(R.id.ivStatusFilterArrow, 21);
    sViewsWithIds.put(R.id.frame, 22);
    sViewsWithIds.put(R.id.noRecordBottomSection, 23);
    // This id ends up in the superclass field footerButton.
    sViewsWithIds.put(R.id.btn_how_to_earn_point, 24);
    sViewsWithIds.put(R.id.llAdsContainer, 25);
  }

  public PointsHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 26 slots, indices 0 to 25.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  private PointsHistoryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count of 3 matches the three LiveData slots that onFieldChange handles. Each
    // cast takes the slot whose id fits that superclass parameter, for example footerButton from
    // slot 24 and rlStatusFilter from slot 1.
    super(bindingComponent, root, 3, (MTRActionBar) bindings[5],
        (LSFooterActionButton) bindings[24], (PtrFrameLayout) bindings[22],
        (ImageView) bindings[19], (ImageView) bindings[21], (LinearLayout) bindings[6],
        (LinearLayout) bindings[9], (LinearLayout) bindings[25], (LinearLayout) bindings[16],
        (RecyclerView) bindings[3], (ShadowLayout) bindings[23], (RelativeLayout) bindings[17],
        (RelativeLayout) bindings[1], (LinearLayout) bindings[4], (TextView) bindings[15],
        (TextView) bindings[18], (TextView) bindings[13], (TextView) bindings[14],
        (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[8],
        (TextView) bindings[20], (TextView) bindings[10], (TextView) bindings[7]);
    // Removes the tags that marked these four views for mapBindings. This leaves each view's tag
    // empty once mapping is done.
    this.recyclerView.setTag(null);
    this.mboundView2 = (RelativeLayout) bindings[0];
    this.mboundView2.setTag(null);
    this.mboundView21 = (LSErrorReloadOverlay) bindings[2];
    this.mboundView21.setTag(null);
    this.rlStatusFilter.setTag(null);
    setRootTag(root);
    // Replaces the all-ones starting value of mDirtyFlags with just the initial-bind bit.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x40 is part of every mask in executeBindings (0x67, 0x63, 0x64, 0x58 and 0x40), so a full
      // invalidate refreshes every bound view.
      mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  /**
   * True while any dirty bit is waiting for executeBindings. The flag is read under the same lock
   * the writers use.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Sends each id to the matching setter, using the same ids those setters pass to
   * notifyPropertyChanged. An unknown id returns false and changes nothing.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (199 == variableId) {
      setItems((List) variable);
    } else if (4 == variableId) {
      setAdapter((ProfilePointListAdapter) variable);
    } else if (205 == variableId) {
      setViewModel((PointHistoryViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The adapter is stored before bit 0x10 is set under the lock, so a pass that sees the bit also
   * sees the new adapter. 0x10 appears only in mask 0x58, so this rebinds only the RecyclerView.
   */
  @Override
  public void setAdapter(@Nullable ProfilePointListAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  /**
   * Sets bit 0x8, which appears only in mask 0x58 among the pass's tests. A new list therefore
   * rebinds the RecyclerView without touching the overlay or the filter colour.
   */
  @Override
  public void setItems(@Nullable List Items) {
    this.mItems = Items;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(199);
    super.requestRebind();
  }

  /**
   * Sets bit 0x20, which is in masks 0x67, 0x63 and 0x64 but not 0x58. A new view model
   * re-registers all three LiveData slots and refreshes the overlay and the filter colour, but
   * leaves the adapter binding alone.
   */
  @Override
  public void setViewModel(@Nullable PointHistoryViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(205);
    super.requestRebind();
  }

  /**
   * Called for changes in the LiveData registered under slots 0 to 2. Returning true tells
   * ViewDataBinding to schedule a rebind, and false drops the report.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeViewModelMatchedHistory((LiveData) object, fieldId);
      case 1:
        return onChangeViewModelProfileResource((MergedResourceLiveData) object, fieldId);
      case 2:
        // Slot 2 is registered with viewModel.statusFilters in executeBindings, and its handler
        // sets bit 0x4.
        return onChangeViewModelExpiry((LiveData) object, fieldId);
    }
    return false;
  }

  /**
   * Only fieldId 0 marks the data dirty; any other field id is ignored and returns false.
   */
  private boolean onChangeViewModelMatchedHistory(LiveData ViewModelMatchedHistory, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelProfileResource(MergedResourceLiveData ViewModelProfileResource,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelExpiry(LiveData ViewModelExpiry, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are copied and reset under the lock. A change that arrives while the views are
      // updating sets fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Each variable is read once into a local, so the whole pass works from the same adapter, list
    // and view model.
    List items = mItems;
    ProfilePointListAdapter adapter = mAdapter;
    PointHistoryViewModel viewModel = mViewModel;
    List viewModelMatchedHistoryValue;
    MergedResourceLiveData.MergedResult viewModelProfileResourceValue;
    int rlStatusFilterBackgroundColor;

    // 0x67 covers the initial bind, the view model and the three LiveData bits. When only the
    // items or adapter changed (0x8 or 0x10), this block is skipped. The null defaults it leaves
    // are never used, because the guards at the overlay and background steps fail too.
    if ((dirtyFlags & 0x67L) != 0) {

      // 0x63 means the initial bind, the view model, the matched history or the profile resource
      // changed.
      if ((dirtyFlags & 0x63L) != 0) {
        LiveData viewModelMatchedHistory;
        LiveData viewModelProfileResource;
        if (viewModel != null) {
          viewModelMatchedHistory = viewModel.matchedHistory;
          viewModelProfileResource = viewModel.profileResource;
        } else {
          viewModelMatchedHistory = null;
          viewModelProfileResource = null;
        }
        // Registering under slots 0 and 1 replaces any earlier observation in those slots. If the
        // view model is swapped or becomes null, the old LiveData stops triggering rebinds.
        updateLiveDataRegistration(0, viewModelMatchedHistory);
        updateLiveDataRegistration(1, viewModelProfileResource);

        // A null LiveData and an unset value both pass null on to the overlay.
        viewModelMatchedHistoryValue =
            viewModelMatchedHistory != null ? (List) viewModelMatchedHistory.getValue() : null;
        if (viewModelProfileResource != null) {
          viewModelProfileResourceValue =
              (MergedResourceLiveData.MergedResult) viewModelProfileResource.getValue();
        } else {
          viewModelProfileResourceValue = null;
        }
      } else {
        viewModelMatchedHistoryValue = null;
        viewModelProfileResourceValue = null;
      }

      // 0x64 means the initial bind, the view model or the status filter list changed.
      long statusFiltersDirtyFlags = dirtyFlags & 0x64L;
      if (statusFiltersDirtyFlags != 0) {
        LiveData viewModelStatusFilters;
        if (viewModel != null) {
          viewModelStatusFilters = viewModel.statusFilters;
        } else {
          viewModelStatusFilters = null;
        }
        updateLiveDataRegistration(2, viewModelStatusFilters);

        List viewModelStatusFiltersValue;
        if (viewModelStatusFilters != null) {
          viewModelStatusFiltersValue = (List) viewModelStatusFilters.getValue();
        } else {
          viewModelStatusFiltersValue = null;
        }
        // A null list counts as size 0. A list of two filters gives 2 > 0 and selects the
        // v3_color_DBF4FF colour, while a null or empty list gives white.
        boolean hasStatusFilters =
            (viewModelStatusFiltersValue != null ? viewModelStatusFiltersValue.size() : 0) > 0;
        if (statusFiltersDirtyFlags != 0) {
          dirtyFlags |= hasStatusFilters ? 0x100L : 0x80L;
        }
        // highlight the status filter while any status filter is set
        rlStatusFilterBackgroundColor = ViewDataBinding.getColorFromResource(rlStatusFilter,
            hasStatusFilters ? R.color.v3_color_DBF4FF : R.color.white);
      } else {
        // Stays 0 only when the 0x64 guard below also fails, so 0 is never applied as a
        // background.
        rlStatusFilterBackgroundColor = 0;
      }
    } else {
      // Defaults for a pass where no view-model input changed. Every later step that reads them is
      // skipped in that case.
      viewModelMatchedHistoryValue = null;
      rlStatusFilterBackgroundColor = 0;
      viewModelProfileResourceValue = null;
    }

    // 0x58 means the initial bind, the items or the adapter changed. The adapter and list are
    // always handed over together, even if only one of them changed.
    if ((dirtyFlags & 0x58L) != 0) {
      ProfilePointListAdapter.bindAdapter(this.recyclerView, adapter, items);
    }
    // Runs only on the initial-bind bit. The overlay's fixed no-record icon and text are set on
    // the first pass and again after each invalidateAll.
    if ((dirtyFlags & 0x40L) != 0) {
      this.mboundView21.setNoResultsDrawable(DrawableUtils.getDrawable(
          this.mboundView21.getContext(), R.drawable.v3_no_record_icon));
      this.mboundView21.setNoResultsText(
          this.mboundView21.getResources().getString(R.string.v3_ph_no_record));
    }
    // Passes both current values together. A change to either LiveData refreshes the overlay with
    // the other's latest value as well.
    if ((dirtyFlags & 0x63L) != 0) {
      LSErrorReloadOverlay.applyMergedResult(this.mboundView21, viewModelProfileResourceValue,
          viewModelMatchedHistoryValue);
    }
    // Turns the resolved colour int into a drawable and sets it as the status filter row's
    // background.
    if ((dirtyFlags & 0x64L) != 0) {
      ViewBackgroundAdapter.setBackground(this.rlStatusFilter,
          ColorBindingAdapter.convertColorToDrawable(rlStatusFilterBackgroundColor));
    }
  }
}
