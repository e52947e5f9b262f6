/*
 * Binds three LiveData values of LSTicketTransactionListViewModel to a ticket list layout:
 * needShowFilter tints the filter bar, status shows or hides the progress bar, and filterDate sets
 * the date text and its color. Bits in mDirtyFlags record what changed: 0x1, 0x2 and 0x4 for each
 * LiveData, 0x8 for a new view model and 0x10 for invalidateAll. setViewModel and the LiveData
 * observers set bits and request a rebind, and executeBindings later reads and clears them,
 * updating only the views whose inputs changed.
 */
package app.ticketlist;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.uicomponents.LSMainMenuViewPager;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketTransactionListViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import adapters.ColorBindingAdapter;
import adapters.TextBindingAdapter;

public class TicketListFilterBinding extends TicketListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Views listed here are found by id; indices 0 to 3 are the tagged views, so the constructor
    // clears their tags.
    sViewsWithIds.put(R.id.appBar, 4);
    sViewsWithIds.put(R.id.rlTicketStyleFilter, 5);
    sViewsWithIds.put(R.id.tvStyleFilter, 6);
    sViewsWithIds.put(R.id.noResults, 7);
    sViewsWithIds.put(R.id.vpg_Info, 8);
  }

  /**
   * All bits start set; the constructor's invalidateAll narrows this to 0x10.
   */
  private long mDirtyFlags = -1L;

  public TicketListFilterBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and clearing under the lock means a change arriving during this pass sets fresh
      // bits for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LSTicketTransactionListViewModel viewModel = mViewModel;
    int filterLayoutColor;
    java.lang.String viewModelFilterDate;
    int filterDateTextColor;
    int progressBarVisibility;
    boolean viewModelFilterDateIsEmpty;

    if ((dirtyFlags & 0x1fL) != 0) {
      // 0x19 combines the needShowFilter bit with the view-model and invalidate bits, so a new
      // view model or invalidateAll refreshes this value too; 0x1a and 0x1c do the same for status
      // and filterDate.
      if ((dirtyFlags & 0x19L) != 0) {
        // read viewModel.needShowFilter
        LiveData<java.lang.Boolean> viewModelNeedShowFilter1 = null;
        if (viewModel != null) {
          viewModelNeedShowFilter1 = viewModel.needShowFilter;
        }
        // Moves the observer on slot 0 to the current LiveData, or drops it when there is none;
        // its changes return through onFieldChange with localFieldId 0.
        updateLiveDataRegistration(0, viewModelNeedShowFilter1);

        // A missing LiveData or value unboxes to false, giving the white tint.
        boolean viewModelNeedShowFilter = safeUnbox(viewModelNeedShowFilter1 != null ? viewModelNeedShowFilter1.getValue() : null);
        if ((dirtyFlags & 0x19L) != 0) {
          if (viewModelNeedShowFilter) {
                  dirtyFlags |= 0x400L;
          }
          else {
                  dirtyFlags |= 0x200L;
          }
        }
        filterLayoutColor = getColorFromResource(filterLayout, viewModelNeedShowFilter ? R.color.v3_color_DBF4FF : R.color.white);
      }
      else {
        filterLayoutColor = 0;
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        // read viewModel.status
        LiveData<java.lang.Integer> viewModelStatus1 = null;
        if (viewModel != null) {
          viewModelStatus1 = viewModel.status;
        }
        updateLiveDataRegistration(1, viewModelStatus1);

        // A null status unboxes to 0, so the progress bar stays visible until status holds a
        // non-zero value.
        boolean viewModelStatusIsZero = safeUnbox(viewModelStatus1 != null ? viewModelStatus1.getValue() : null) == 0;
        if ((dirtyFlags & 0x1aL) != 0) {
          if (viewModelStatusIsZero) {
                  dirtyFlags |= 0x1000L;
          }
          else {
                  dirtyFlags |= 0x800L;
          }
        }
        progressBarVisibility = viewModelStatusIsZero ? View.VISIBLE : View.GONE;
      }
      else {
        progressBarVisibility = 0;
      }
      if ((dirtyFlags & 0x1cL) != 0) {
        // read viewModel.filterDate
        LiveData<java.lang.String> viewModelFilterDate1 = null;
        if (viewModel != null) {
          viewModelFilterDate1 = viewModel.filterDate;
        }
        updateLiveDataRegistration(2, viewModelFilterDate1);

        if (viewModelFilterDate1 != null) {
          viewModelFilterDate = viewModelFilterDate1.getValue();
        }
        else {
          viewModelFilterDate = null;
        }
        // TextUtils.isEmpty treats null and "" alike, so both show the v3_all_date label in the
        // v3_color_2C363D color.
        viewModelFilterDateIsEmpty = TextUtils.isEmpty(viewModelFilterDate);
        if ((dirtyFlags & 0x1cL) != 0) {
          if (viewModelFilterDateIsEmpty) {
                  dirtyFlags |= 0x140L;
          }
          else {
                  dirtyFlags |= 0xa0L;
          }
        }
        filterDateTextColor = viewModelFilterDateIsEmpty ? getColorFromResource(filterDateText, R.color.v3_color_2C363D)
            : getColorFromResource(filterDateText, R.color.v3_color_003562);
      }
      else {
        viewModelFilterDate = null;
        filterDateTextColor = 0;
        viewModelFilterDateIsEmpty = false;
      }
    }
    else {
      // These defaults are never applied, since each view update below checks the same mask.
      viewModelFilterDate = null;
      filterLayoutColor = 0;
      progressBarVisibility = 0;
      filterDateTextColor = 0;
      viewModelFilterDateIsEmpty = false;
    }

    // read viewModel.filterDate.isEmpty() ? @string/v3_all_date : viewModel.filterDate
    long filterDateDirty = dirtyFlags & 0x1cL;
    // The label is computed only when the date inputs changed; otherwise it stays null and is not
    // used.
    java.lang.String filterDateLabel = filterDateDirty != 0
        ? (viewModelFilterDateIsEmpty ? filterDateText.getResources().getString(R.string.v3_all_date) : viewModelFilterDate)
        : null;

    if ((dirtyFlags & 0x19L) != 0) {
      this.filterLayout.setBackgroundTintList(ColorBindingAdapter.toColorStateList(filterLayoutColor));
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      this.progressBar.setVisibility(progressBarVisibility);
    }
    if (filterDateDirty != 0) {
      TextBindingAdapter.setText(this.filterDateText, filterDateLabel);
      this.filterDateText.setTextColor(filterDateTextColor);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 205 is accepted and routed to setViewModel; any other id returns false and
    // is ignored.
    if (205 == variableId) {
      setViewModel((LSTicketTransactionListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LSTicketTransactionListViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    // Notifies listeners of id 205 before scheduling the rebind that will re-register the three
    // LiveData observers.
    notifyPropertyChanged(205);
    super.requestRebind();
  }

  private TicketListFilterBinding(@Nullable DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Array indices follow sViewsWithIds and the tagged views: 0 listLayout, 1 filterLayout, 2
    // filterDateText, 3 progressBar, 4 appBar and so on; the 3 is the number of observed LiveData
    // slots.
    super(bindingComponent, root, 3, (LSAppBar) bindings[4], (RelativeLayout) bindings[1],
        (TextView) bindings[7], (ProgressBar) bindings[3], (RelativeLayout) bindings[5],
        (LinearLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[6], (LSMainMenuViewPager) bindings[8]);
    this.filterLayout.setTag(null);
    this.progressBar.setTag(null);
    this.listLayout.setTag(null);
    this.filterDateText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration, so 0, 1 and 2 map to
    // needShowFilter, status and filterDate.
    switch (localFieldId) {
      case 0: {
        return onChangeViewModelNeedShowFilter((MutableLiveData) object, fieldId);
      }
      case 1: {
        return onChangeViewModelStatus((MutableLiveData) object, fieldId);
      }
      case 2: {
        return onChangeViewModelFilterDate((MutableLiveData) object, fieldId);
      }
    }
    return false;
  }
  private boolean onChangeViewModelNeedShowFilter(MutableLiveData viewModelNeedShowFilter, int fieldId) {
    // Field id 0 means the LiveData value itself changed; only then is the matching bit set and
    // true returned so a rebind follows.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelStatus(MutableLiveData viewModelStatus, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelFilterDate(MutableLiveData viewModelFilterDate, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
}
