/*
 * Keeps the transaction-list views in step with five LiveData fields of
 * LSTicketTransactionListViewModel. The start, end and combined filter dates go into three
 * TextViews, needShowFilter switches the date-range row between VISIBLE and GONE, and status shows
 * the progress bar only when it is zero. Any change sets bits in mDirtyFlags under the object's
 * lock and asks for a rebind. executeBindings later takes and clears those bits, re-reads and
 * re-observes only the affected LiveData, and writes only the views those bits touch. A full
 * invalidation also hands the root layout and app bar to the top-bar inset helper.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketTransactionListViewModel;

public class LSTicketTransactionListBindingImpl extends LSTicketTransactionListBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 13 of the 14-entry bindings array are filled by looking up these view ids.
        // Slots 0 to 5 are the six views that carry bound values, and the constructor clears their
        // tags once they are captured.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 6);
        sViewsWithIds.put(R.id.tabs, 7);
        sViewsWithIds.put(R.id.filterBtn, 8);
        sViewsWithIds.put(R.id.lay_date_range_v, 9);
        sViewsWithIds.put(R.id.ll_SelectedFilter, 10);
        sViewsWithIds.put(R.id.iv_removeFilter, 11);
        sViewsWithIds.put(R.id.noResults, 12);
        sViewsWithIds.put(R.id.vpg_Info, 13);
    }

    public LSTicketTransactionListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the views indexed as set out for sViewsWithIds;
        // the private constructor then casts each slot to the matching field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LSTicketTransactionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData sources observed, matching local field ids 0 to 4 in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[6]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.fenbetec.mtrmobile.lifestyle.menu.main_menu.uicomponents.LSMainMenuViewPager) bindings[13]
            );
        this.layDateRange.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout.setTag(null);
        this.tvDateRange.setTag(null);
        this.tvEndDate.setTag(null);
        this.tvStartDate.setTag(null);
        // setRootTag stores this binding on root so it can later be found from that view;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-invalidation bit: every mask tested in executeBindings includes
                // it, so the next pass reads all five LiveData and also applies insets. This
                // assignment also replaces the all-ones value mDirtyFlags starts with.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 224 is the same id setViewModel passes to notifyPropertyChanged. Any other id leaves the
        // binding untouched and returns false, so the caller knows the variable does not belong
        // here.
        if (224 == variableId) {
            setViewModel((com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketTransactionListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketTransactionListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of all five data masks, so a new model, or null, forces every LiveData
            // to be re-read and re-registered, which drops the observers on the previous model's
            // fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 end
        // date, 1 needShowFilter, 2 start date, 3 status, 4 combined date. Returning true tells
        // the base class to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFilterEndDate((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelNeedShowFilter((LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelFilterStartDate((LiveData) object, fieldId);
            case 3 :
                return onChangeViewModelStatus((LiveData) object, fieldId);
            case 4 :
                return onChangeViewModelFilterDate((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFilterEndDate(LiveData ViewModelFilterEndDate, int fieldId) {
        // LiveData listeners report changes with fieldId 0. Each handler sets only its own bit,
        // for example 0x1 here, so the next pass touches only tvEndDate.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNeedShowFilter(LiveData ViewModelNeedShowFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFilterStartDate(LiveData ViewModelFilterStartDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatus(LiveData ViewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFilterDate(LiveData ViewModelFilterDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so changes that arrive during the pass set
        // fresh bits and cause another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelFilterEndDateValue = null;
        LSTicketTransactionListViewModel viewModel = mViewModel;
        LiveData viewModelFilterEndDate = null;
        LiveData viewModelNeedShowFilter = null;
        LiveData viewModelFilterStartDate = null;
        LiveData viewModelStatus = null;
        LiveData viewModelFilterDate = null;
        boolean viewModelNeedShowFilterValue = false;
        boolean viewModelStatusIsZero = false;
        int viewModelNeedShowFilterVisibility = 0;
        int viewModelStatusVisibility = 0;
        String viewModelFilterStartDateValue = null;
        String viewModelFilterDateValue = null;

        // 0x7f covers bits 0x1 to 0x40. Each block below tests its own bit together with 0x20 and
        // 0x40; for example, 0x61 is end date plus model plus full invalidation.
        if ((dirtyFlags & 0x7fL) != 0) {

                if ((dirtyFlags & 0x61L) != 0) {
                        if (viewModel != null) {
                            viewModelFilterEndDate = viewModel.filterEndDate;
                        }
                    // Called even when the LiveData is null, so any observer left on an earlier
                    // instance in slot 0 is removed.
                    updateLiveDataRegistration(0, viewModelFilterEndDate);
                    if (viewModelFilterEndDate != null) {
                        viewModelFilterEndDateValue = (String) viewModelFilterEndDate.getValue();
                    }
                }
                if ((dirtyFlags & 0x62L) != 0) {
                        if (viewModel != null) {
                            viewModelNeedShowFilter = viewModel.needShowFilter;
                        }
                    updateLiveDataRegistration(1, viewModelNeedShowFilter);
                    // safeUnbox turns a null Boolean into false, so a missing model or an unset
                    // value hides the date-range row.
                    viewModelNeedShowFilterValue = ViewDataBinding.safeUnbox(viewModelNeedShowFilter != null ? (Boolean) viewModelNeedShowFilter.getValue() : null);
                    if ((dirtyFlags & 0x62L) != 0) {
                        if (viewModelNeedShowFilterValue) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }

                    viewModelNeedShowFilterVisibility = viewModelNeedShowFilterValue ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x64L) != 0) {
                        if (viewModel != null) {
                            viewModelFilterStartDate = viewModel.filterStartDate;
                        }
                    updateLiveDataRegistration(2, viewModelFilterStartDate);
                    if (viewModelFilterStartDate != null) {
                        viewModelFilterStartDateValue = (String) viewModelFilterStartDate.getValue();
                    }
                }
                if ((dirtyFlags & 0x68L) != 0) {
                        if (viewModel != null) {
                            viewModelStatus = viewModel.status;
                        }
                    updateLiveDataRegistration(3, viewModelStatus);
                    // safeUnbox turns a null Integer into 0, so with no model or no status yet the
                    // comparison is true and the progress bar is shown; a status of 2, say, gives
                    // false and GONE.
                    viewModelStatusIsZero = ViewDataBinding.safeUnbox(viewModelStatus != null ? (Integer) viewModelStatus.getValue() : null) == 0;
                    if ((dirtyFlags & 0x68L) != 0) {
                        if (viewModelStatusIsZero) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }

                    viewModelStatusVisibility = viewModelStatusIsZero ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x70L) != 0) {
                        if (viewModel != null) {
                            viewModelFilterDate = viewModel.filterDate;
                        }
                    updateLiveDataRegistration(4, viewModelFilterDate);
                    if (viewModelFilterDate != null) {
                        viewModelFilterDateValue = (String) viewModelFilterDate.getValue();
                    }
                }
        }
        // View writes happen after all reads and use the same masks as the reads, so a view is
        // touched only when its source was re-read. A null source gives null text, while
        // visibility falls to GONE or VISIBLE as traced above.
        if ((dirtyFlags & 0x62L) != 0) {
            this.layDateRange.setVisibility(viewModelNeedShowFilterVisibility);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.progressBar.setVisibility(viewModelStatusVisibility);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Runs only on full invalidation and hands rootLayout and appBar to
            // WindowInsetsFrameLayout; setting a new view model alone does not repeat it.
            WindowInsetsFrameLayout.applyTopBarInsets(this.rootLayout, this.appBar, null);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.tvDateRange, viewModelFilterDateValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.tvEndDate, viewModelFilterEndDateValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.tvStartDate, viewModelFilterStartDateValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.filterEndDate
        0x2L: viewModel.needShowFilter
        0x4L: viewModel.filterStartDate
        0x8L: viewModel.status
        0x10L: viewModel.filterDate
        0x20L: viewModel
        0x40L: null
        0x80L: viewModel.status.getValue() == 0 is false
        0x100L: viewModel.status.getValue() == 0 is true
        0x200L: viewModel.needShowFilter.getValue() is false
        0x400L: viewModel.needShowFilter.getValue() is true
    flag mapping end*/
}
