/*
 * Binds an LSTicketTransactionListViewModel to the ticket transaction list layout, pushing three
 * LiveData values into views. setViewModel, the LiveData callbacks in onFieldChange and
 * invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears the flags under the object lock and reruns only the groups whose mask matches. Each group
 * re-reads its LiveData from the current view model, re-registers the observer at a fixed slot and
 * writes one or two view properties.
 */
package ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.uicomponents.LSMainMenuViewPager;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketTransactionListViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public class TicketTransactionListBindingImpl extends TicketTransactionListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // maps view ids to their index in the bindings array
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views with ids take indices 4 to 8 of the bindings array. Indices 0 to 3 are the root
    // LinearLayout, rlContent, tvFilterDate and progressBar, as the constructor's casts show.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBar, 4);
    sViewsWithIds.put(R.id.rlTicketStyleFilter, 5);
    sViewsWithIds.put(R.id.tvStyleFilter, 6);
    sViewsWithIds.put(R.id.noResults, 7);
    sViewsWithIds.put(R.id.vpg_Info, 8);
  }

  /**
   * Bit layout: 0x1 needShowFilter changed, 0x2 status changed, 0x4 filterDate changed, 0x8 view
   * model replaced, 0x10 full invalidation. Starting at -1 makes hasPendingBindings true, though
   * the constructor's invalidateAll overwrites it at once.
   */
  private long mDirtyFlags = -1L;

  public TicketTransactionListBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The array has 9 slots to match the highest index, 8, in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private TicketTransactionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count 3 reserves the LiveData observer slots 0, 1 and 2 used by
    // updateLiveDataRegistration and onFieldChange.
    super(bindingComponent, root, 3
        , (LSAppBar) bindings[4]
        , (RelativeLayout) bindings[1]
        , (TextView) bindings[7]
        , (ProgressBar) bindings[3]
        , (RelativeLayout) bindings[5]
        , (LinearLayout) bindings[0]
        , (TextView) bindings[2]
        , (TextView) bindings[6]
        , (LSMainMenuViewPager) bindings[8]
        );
    this.infoLayout.setTag(null);
    this.rlContent.setTag(null);
    this.progressBar.setTag(null);
    this.tvFilterDate.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs. Because 0x10 lies in every group mask (0x19, 0x1a, 0x1c),
      // dropping pending field bits loses nothing. All four view updates then run, including the
      // app bar insets, which only 0x10 triggers.
      mDirtyFlags = 0x10L;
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
    // Only variable id 220 is accepted and handed to setViewModel; any other id returns false, so
    // the caller knows it was not consumed. An object of the wrong type for 220 throws
    // ClassCastException.
    if (220 == variableId) {
      setViewModel((LSTicketTransactionListViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(LSTicketTransactionListViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // 0x8 appears in all three group masks. A new view model therefore makes every group re-read
      // its LiveData and move the observer registrations from the old model's LiveData to the new
      // one's.
      mDirtyFlags |= 0x8L;
    }
    // Notifying id 220 tells callbacks registered on this binding that the view model changed,
    // before the rebind is requested.
    notifyPropertyChanged(220);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 is
    // needShowFilter, 1 is status and 2 is filterDate. Returning true tells the base class a
    // rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelNeedShowFilter((MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelStatus((MutableLiveData<Integer>) object, fieldId);
      case 2 :
        return onChangeViewModelFilterDate((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelNeedShowFilter(MutableLiveData<Boolean> ViewModelNeedShowFilter,
      int fieldId) {
    // Field id 0 means the LiveData value itself changed; any other field id is ignored and
    // triggers no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelStatus(MutableLiveData<Integer> ViewModelStatus, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelFilterDate(MutableLiveData<String> ViewModelFilterDate,
      int fieldId) {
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
    synchronized(this) {
      // Flags are copied and cleared together under the lock, so a change that lands while binding
      // runs sets a fresh bit and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean viewModelNeedShowFilterGetValue = null;
    int viewModelNeedShowFilterViewRlContentColorDiff0Drawable = 0;
    boolean viewModelNeedShowFilterValue = false;
    java.lang.Integer viewModelStatusGet = null;
    int viewModelStatusViewProgressBarAndroidVisibilityViewGONEViewVISIBLE = 0;
    boolean viewModelStatusGetInt0 = false;
    java.lang.String viewModelFilterDateGetValue = null;
    int viewModelFilterDateViewTvFilterDateColorDiffTvFilterDateResourcesGetColorV3Color2C363DTvFilterDateResourcesGetColorV3Color003562 = 0;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelStatus = null;
    java.lang.String viewModelFilterDateGetValueJavaLangStringEmpty = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFilterDate = null;
    boolean viewModelFilterDateGetValueJavaLangStringEmptyBoolean0 = false;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelNeedShowFilter = null;
    // The view model is read once into a local, so the whole pass uses one reference even if
    // setViewModel runs meanwhile.
    com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketTransactionListViewModel viewModel = mViewModel;

    // 0x1f covers all five bits. When none is set nothing is read, and since the later checks test
    // subsets of these bits, no view is touched.
    if ((dirtyFlags & 0x1fL) != 0) {


        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.needShowFilter
                    viewModelNeedShowFilter = viewModel.needShowFilter;
                }
                // Registering slot 0 with null when there is no view model drops any earlier
                // observer, so a stale LiveData no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelNeedShowFilter);


                // A null view model, null LiveData or null value all become false after safeUnbox,
                // so the background falls back to white; true gives v3_color_DBF4FF.
                if (viewModelNeedShowFilter != null) {
                    // read viewModel.needShowFilter.getValue()
                    viewModelNeedShowFilterGetValue = viewModelNeedShowFilter.getValue();
                }


                // read safeUnbox(viewModel.needShowFilter.getValue())
                viewModelNeedShowFilterValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNeedShowFilterGetValue);
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelNeedShowFilterValue) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read safeUnbox(viewModel.needShowFilter.getValue()) ? @color/v3_color_DBF4FF : @color/white
                viewModelNeedShowFilterViewRlContentColorDiff0Drawable = viewModelNeedShowFilterValue ? androidx.databinding.ViewDataBinding.getColorFromResource(rlContent, R.color.v3_color_DBF4FF) : androidx.databinding.ViewDataBinding.getColorFromResource(rlContent, R.color.white);
        }

        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.status
                    viewModelStatus = viewModel.status;
                }
                updateLiveDataRegistration(1, viewModelStatus);


                // safeUnbox turns a missing status into 0, so with no view model or value the
                // progress bar shows. Status 0 gives VISIBLE, and a status of 2, for example,
                // gives GONE.
                if (viewModelStatus != null) {
                    // read viewModel.status.getValue()
                    viewModelStatusGet = viewModelStatus.getValue();
                }


                // read safeUnbox(viewModel.status.getValue())
                viewModelStatusGetInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStatusGet) == 0;
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelStatusGetInt0) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read safeUnbox(viewModel.status.getValue()) == 0 ? View.VISIBLE : View.GONE
                viewModelStatusViewProgressBarAndroidVisibilityViewGONEViewVISIBLE = ((viewModelStatusGetInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.filterDate
                    viewModelFilterDate = viewModel.filterDate;
                }
                updateLiveDataRegistration(2, viewModelFilterDate);


                // TextUtils.isEmpty treats null and an empty string alike: either one shows the
                // v3_all_date string in v3_color_2C363D, while any non-empty value is shown as it
                // is in v3_color_003562.
                if (viewModelFilterDate != null) {
                    // read viewModel.filterDate.getValue()
                    viewModelFilterDateGetValue = viewModelFilterDate.getValue();
                }


                // read TextUtils.isEmpty(viewModel.filterDate.getValue())
                viewModelFilterDateGetValueJavaLangStringEmptyBoolean0 = android.text.TextUtils.isEmpty(viewModelFilterDateGetValue);
            if((dirtyFlags & 0x1cL) != 0) {
                if(viewModelFilterDateGetValueJavaLangStringEmptyBoolean0) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read TextUtils.isEmpty(viewModel.filterDate.getValue()) ? @string/v3_all_date : viewModel.filterDate.getValue()
                viewModelFilterDateGetValueJavaLangStringEmpty = ((viewModelFilterDateGetValueJavaLangStringEmptyBoolean0) ? (tvFilterDate.getResources().getString(R.string.v3_all_date)) : (viewModelFilterDateGetValue));


                // read TextUtils.isEmpty(viewModel.filterDate.getValue()) ? @color/v3_color_2C363D : @color/v3_color_003562
                viewModelFilterDateViewTvFilterDateColorDiffTvFilterDateResourcesGetColorV3Color2C363DTvFilterDateResourcesGetColorV3Color003562 = ((viewModelFilterDateGetValueJavaLangStringEmptyBoolean0) ? (androidx.databinding.ViewDataBinding.getColorFromResource(tvFilterDate, R.color.v3_color_2C363D)) : (androidx.databinding.ViewDataBinding.getColorFromResource(tvFilterDate, R.color.v3_color_003562)));
        }
    }
    if ((dirtyFlags & 0x19L) != 0) {
        // The resolved color int is wrapped in a drawable for setBackground, so rlContent's
        // background is replaced each time this group runs.
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rlContent, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelNeedShowFilterViewRlContentColorDiff0Drawable));
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        this.progressBar.setVisibility(viewModelStatusViewProgressBarAndroidVisibilityViewGONEViewVISIBLE);
    }
    // Only full invalidation carries 0x10, so the app bar insets are bound to infoLayout once on
    // construction and after each invalidateAll, never on data changes.
    if ((dirtyFlags & 0x10L) != 0) {
        WindowInsetsFrameLayout.bindAppBarInsets(this.infoLayout, appBar, null);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
            // Text and color come from the same isEmpty result computed above, so they always
            // switch together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFilterDate, viewModelFilterDateGetValueJavaLangStringEmpty);
            this.tvFilterDate.setTextColor(viewModelFilterDateViewTvFilterDateColorDiffTvFilterDateResourcesGetColorV3Color2C363DTvFilterDateResourcesGetColorV3Color003562);
    }
  }
}
