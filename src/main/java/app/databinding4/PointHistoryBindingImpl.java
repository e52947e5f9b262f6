/*
 * Binds the point-history layout to its variables by recording pending changes in one bit mask and
 * applying only the view updates those bits select. Setters and LiveData change callbacks set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears the mask under the
 * lock, reads the view model's filtered history, load state and status filters, and re-registers
 * observers on those LiveData fields. It then pushes the results to the recycler view, the
 * error/empty overlay and the next-point section background. invalidateAll, called from the
 * constructor, sets the bit that every mask includes, so the first pass updates everything.
 */
package app.databinding4;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import app.profile.viewmodel.PointHistoryViewModel2;
import app.profile2.PointTrxHistoryAdapter;

import adapters.ColorBindingAdapter;
import binding.ViewBindingAdapters;

import app.binding.checkbox.DrawableUtils;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMProfilePointResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.parcel.SelectableFilter;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;

import java.util.List;

public class PointHistoryBindingImpl extends PointHistoryBindingBase  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Maps layout ids to slots in the array that mapBindings fills. Slots 0 to 3 are absent
     * because those views are located through their binding tags, which the constructor then
     * clears.
     */
    private static final android.util.SparseIntArray viewsIds;
    static {
        includedLayouts = null;
        viewsIds = new android.util.SparseIntArray();
        viewsIds.put(R.id.rootLayout, 4);
        viewsIds.put(R.id.btnBack, 5);
        viewsIds.put(R.id.btnInfo, 6);
        viewsIds.put(R.id.layPoint, 7);
        viewsIds.put(R.id.tv_total_points_0, 8);
        viewsIds.put(R.id.tvPointExpireOn0, 9);
        viewsIds.put(R.id.layPointDetail, 10);
        viewsIds.put(R.id.tv_total_points, 11);
        viewsIds.put(R.id.tvPointBalance, 12);
        viewsIds.put(R.id.tvPointExpireOn, 13);
        viewsIds.put(R.id.tvNextPointBalance, 14);
        viewsIds.put(R.id.tvNextPointExpireOn, 15);
        viewsIds.put(R.id.tvExpirePeriod, 16);
        viewsIds.put(R.id.llFilterContainer, 17);
        viewsIds.put(R.id.rlMonthFilter, 18);
        viewsIds.put(R.id.tvMonthFilter, 19);
        viewsIds.put(R.id.ivMonthFilterArrow, 20);
        viewsIds.put(R.id.tvStatusFilter, 21);
        viewsIds.put(R.id.ivStatusFilterArrow, 22);
        viewsIds.put(R.id.frame, 23);
        viewsIds.put(R.id.noRecordBottomSection, 24);
        viewsIds.put(R.id.btn_how_to_earn_point, 25);
        viewsIds.put(R.id.llAdsContainer, 26);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Overlay drawn over the list that renders the empty and error states; it has no public field,
     * so only this class updates it.
     */
    private final LSErrorReloadOverlay mboundView2;

    /**
     * Bit meanings: 0x1 filteredHistory, 0x2 sources and 0x4 statusFilters (the three observed
     * LiveData, local fields 0 to 2); 0x8 pointHistory, 0x10 viewState, 0x20 viewModel and 0x40
     * full invalidation. 0x80 and 0x100 are set only on the local copy in executeBindings.
     * Starting at -1 makes every bit pending until invalidateAll narrows the mask to 0x40.
     */
    private long mDirtyFlags = -1L;


    public PointHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 27 slots: the root, the three tagged views and the 23 ids in viewsIds (slots 4 to 26).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, includedLayouts, viewsIds));
    }
    private PointHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData fields this binding observes, matching local field ids 0, 1
        // and 2 in onFieldChange and executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[5]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[25]
            , (android.widget.ImageView) bindings[6]
            , (in.srain.cube.views.ptr.PtrFrameLayout) bindings[23]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.lihang.ShadowLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            );
        // Clearing the binding tags on the tag-located views (list, root, overlay, next-point
        // section) leaves their tag slots empty once they have been mapped.
        this.recyclerView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LSErrorReloadOverlay) bindings[2];
        this.mboundView2.setTag(null);
        this.rlNextPointSection.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone is enough because every mask tested in executeBindings (0x67, 0x58,
                // 0x40, 0x63, 0x64) includes it. Assigning rather than OR-ing also replaces any
                // bits that were already pending.
                mDirtyFlags = 64L;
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
        // Each id here is the same one the matching setter passes to notifyPropertyChanged. An
        // unknown id leaves all state untouched and returns false.
        if (213 == variableId) {
            setPointHistory((List<LSCRMProfilePointResponse.PointTrxHistory>) variable);
        }
        else if (4 == variableId) {
            setViewState((PointTrxHistoryAdapter) variable);
        }
        else if (220 == variableId) {
            setViewModel((PointHistoryViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewState(PointTrxHistoryAdapter viewState) {
        // Bit 0x10 is tested only by the recycler-view branch (mask 0x58), so a new adapter
        // rebinds the list without re-reading view model LiveData.
        this.viewState = viewState;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setPointHistory(List<LSCRMProfilePointResponse.PointTrxHistory> pointHistory) {
        this.pointHistory = pointHistory;
        synchronized(this) {
            // Bit 0x8 also falls under mask 0x58. The list is rebound with the new items, while
            // the overlay keeps using the view model's filtered history.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(213);
        super.requestRebind();
    }
    @Override
    public void setViewModel(PointHistoryViewModel2 viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x20 lies in both 0x63 and 0x64, so a new view model causes all three of its
            // LiveData fields to be re-read and re-registered on the next pass.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 filteredHistory, 1
        // sources, 2 statusFilters. Returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePointHistory((LiveData<List<LSCRMProfilePointResponse.PointTrxHistory>>) object, fieldId);
            case 1 :
                return onChangeViewModelState((MergedResource) object, fieldId);
            case 2 :
                return onChangeViewModelSelectedFilters((LiveData<List<SelectableFilter>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePointHistory(LiveData<List<LSCRMProfilePointResponse.PointTrxHistory>> pointHistory, int fieldId) {
        // Only fieldId 0, which is what a LiveData value change reports, marks the binding dirty;
        // any other id is reported as not handled.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelSelectedFilters(LiveData<List<SelectableFilter>> viewModelSelectedFilters, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeViewModelState(MergedResource viewModelState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the mask inside the lock means a setter running during this pass sets
        // fresh bits for the next rebind instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are copied to locals once, so every branch below works from one snapshot even
        // if a setter replaces them mid-pass.
        List<LSCRMProfilePointResponse.PointTrxHistory> pointHistory = this.pointHistory;
        PointTrxHistoryAdapter viewState = this.viewState;
        PointHistoryViewModel2 viewModel = this.viewModel;
        List<SelectableFilter> viewModelSelectedFilters = null;
        LiveData<?> viewModelSources = null;
        int colorValue = 0;
        List<LSCRMProfilePointResponse.PointTrxHistory> viewModelFilteredHistory = null;
        LiveData<List<SelectableFilter>> viewModelStatusFilters = null;
        MergedResource.MergedState viewModelState = null;
        boolean isListValid = false;
        LiveData<List<LSCRMProfilePointResponse.PointTrxHistory>> viewModelFilteredHistory1 = null;

        // 0x67 covers everything that needs the view model's LiveData. For example, if only
        // statusFilters changed the mask is 0x4: 0x4 & 0x67 is nonzero but 0x4 & 0x63 is zero, so
        // history and state are not re-read and only the colour branch runs.
        if ((dirtyFlags & 0x67L) != 0) {
            if ((dirtyFlags & 0x63L) != 0) {
                // With a null view model the LiveData locals stay null, and the registrations
                // below then drop any observers left from an earlier view model.
                if (viewModel != null) {
                    viewModelFilteredHistory1 = viewModel.filteredHistory;
                    viewModelSources = viewModel.sources;
                }
                // Re-registering on every pass keeps the observers on whichever LiveData instances
                // the current view model holds.
                updateLiveDataRegistration(0, viewModelFilteredHistory1);
                updateLiveDataRegistration(1, viewModelSources);

                // A LiveData that has no value yet yields null, and bindState then receives null
                // as the history.
                if (viewModelFilteredHistory1 != null) {
                    viewModelFilteredHistory = viewModelFilteredHistory1.getValue();
                }
                if (viewModelSources != null) {
                    // Assumes sources holds a MergedResource.MergedState; another value type throws
                    // ClassCastException here.
                    viewModelState = (MergedResource.MergedState) viewModelSources.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    viewModelStatusFilters = viewModel.statusFilters;
                }
                updateLiveDataRegistration(2, viewModelStatusFilters);

                if (viewModelStatusFilters != null) {
                    viewModelSelectedFilters = viewModelStatusFilters.getValue();
                }

                // A null or empty selection counts as no filter. For example, two selected filters
                // give size 2, so isListValid is true and the light highlight colour is chosen;
                // null gives size 0, so white is chosen.
                isListValid = (viewModelSelectedFilters != null ? viewModelSelectedFilters.size() : 0) > 0;
                if((dirtyFlags & 0x64L) != 0) {
                    if(isListValid) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // highlight the next-point section while any status filter is selected
                colorValue = getColorFromResource(rlNextPointSection, isListValid ? R.color.v3_color_DBF4FF : R.color.white);
            }
        }

        if ((dirtyFlags & 0x58L) != 0) {
            // Runs for bit 0x8, 0x10 or 0x40 and hands the adapter and the raw list to
            // PointTrxHistoryAdapter.bindHistory.
            PointTrxHistoryAdapter.bindHistory(this.recyclerView, viewState, pointHistory);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The empty-state icon and text are set only on full invalidation, because no variable
            // or observed field feeds them.
            this.mboundView2.setNoResultsDrawable(DrawableUtils.getDrawable(this.mboundView2.getContext(), R.drawable.v3_no_record_icon));
            this.mboundView2.setNoResultsText(this.mboundView2.getResources().getString(R.string.v3_ph_no_record));
        }
        if ((dirtyFlags & 0x63L) != 0) {
            // The overlay gets the load state and the filtered list together. Both locals are
            // filled only in the 0x63 branch, so this call shares that mask; under any other bits
            // it would receive the null defaults.
            LSErrorReloadOverlay.bindState(this.mboundView2, viewModelState, viewModelFilteredHistory);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // colorValue is computed only in the 0x64 branch, so this call uses the same mask;
            // under other bits it would paint the background with colour 0.
            ViewBindingAdapters.setBackground(this.rlNextPointSection, ColorBindingAdapter.toColorDrawable(colorValue));
        }
    }
}
