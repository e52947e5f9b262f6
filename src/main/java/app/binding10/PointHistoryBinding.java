/*
 * Binds the point history screen by mapping the inflated layout into typed view references. It
 * keeps a bit mask of pending changes that its setters, LiveData callbacks and invalidateAll raise
 * and executeBindings consumes. A change to historyViewModel re-reads its filteredHistory,
 * sources, monthLabels and historyCount LiveData and re-registers observers on them. Those values
 * then go into the error overlay, the header visibility and the view pager tabs. The bits are 0x1
 * filteredHistory, 0x2 monthLabels, 0x4 sources, 0x8 historyCount, 0x10 pointsViewModel, 0x20
 * historyViewModel and 0x40 full invalidation.
 */
package app.binding10;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import app.profile.viewmodel.PointHistoryViewModel2;
import app.profile2.ProfilePointPagerAdapter;

import app.binding.checkbox.DrawableUtils;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMProfilePointResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class PointHistoryBinding extends AbstractPointHistoryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 4 to 23 of the 24-slot bindings array. Slots 0 to 3 have no entry
     * here and are the views whose tags are cleared in the constructor. Each cast below relies on
     * this slot order matching the layout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 4);
        sViewsWithIds.put(R.id.btnBack, 5);
        sViewsWithIds.put(R.id.btnInfo, 6);
        sViewsWithIds.put(R.id.layPoint, 7);
        sViewsWithIds.put(R.id.tv_total_points_0, 8);
        sViewsWithIds.put(R.id.tvPointExpireOn0, 9);
        sViewsWithIds.put(R.id.layPointDetail, 10);
        sViewsWithIds.put(R.id.tv_total_points, 11);
        sViewsWithIds.put(R.id.separateLine, 12);
        sViewsWithIds.put(R.id.tvPointBalance, 13);
        sViewsWithIds.put(R.id.tvNextPointBalance, 14);
        sViewsWithIds.put(R.id.tvPointExpireOn, 15);
        sViewsWithIds.put(R.id.tvNextPointExpireOn, 16);
        sViewsWithIds.put(R.id.tvExpirePeriod, 17);
        sViewsWithIds.put(R.id.tl_date, 18);
        sViewsWithIds.put(R.id.ivFilter, 19);
        sViewsWithIds.put(R.id.ll_header_filter, 20);
        sViewsWithIds.put(R.id.filterNum, 21);
        sViewsWithIds.put(R.id.frame, 22);
        sViewsWithIds.put(R.id.llAdsContainer, 23);
    }
    // views
    private final RelativeLayout mboundView0;
    /**
     * Header row whose visibility follows historyCount.
     */
    private final LinearLayout mboundView1;
    /**
     * Overlay that bindState drives with the sources state and the filteredHistory list; its
     * empty-state drawable and text are set only on full invalidation.
     */
    private final LSErrorReloadOverlay mboundView2;

    /**
     * mapBindings walks root once and fills 24 slots, which the private constructor then casts to
     * their view types.
     */
    public PointHistoryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private PointHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observed LiveData slots, matching local field ids 0 to 3 in
        // onFieldChange. The casts follow the slot order of sViewsWithIds, so for example slot 22,
        // R.id.frame, becomes the PtrFrameLayout.
        super(bindingComponent, root, 4
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (TextView) bindings[21]
            , (PtrFrameLayout) bindings[22]
            , (FrameLayout) bindings[19]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[23]
            , (ImageView) bindings[20]
            , (LinearLayout) bindings[4]
            , (View) bindings[12]
            , (TabLayout) bindings[18]
            , (TextView) bindings[17]
            , (TextView) bindings[14]
            , (TextView) bindings[16]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[8]
            , (ViewPager) bindings[3]
            );
        // Slots 0 to 3 carry no id in sViewsWithIds; they are held here or, for the view pager, in
        // the base class, and their tags are cleared after lookup.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LSErrorReloadOverlay) bindings[2];
        this.mboundView2.setTag(null);
        this.viewPager.setTag(null);
        // Links the root view back to this binding object.
        setRootTag(root);
        // Sets the full-invalidation bit and schedules a rebind, so the empty-state text and
        // drawable are applied on the first pass even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the mask. 0x40 alone is enough because every update
                // block in executeBindings includes that bit in its mask: 0x65, 0x72, 0x68 and
                // 0x40 itself.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any bit remains, that is, between a setter or LiveData change and the next
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setPointsViewModel((ProfilePointPagerAdapter) variable);
        }
        else if (220 == variableId) {
            setHistoryViewModel((PointHistoryViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x10, so only the tab update under mask 0x72 reruns, then schedules a rebind.
     */
    public void setPointsViewModel(ProfilePointPagerAdapter pointsViewModel) {
        this.pointsViewModel = pointsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Bit 0x20 lies in all three masks 0x65, 0x72 and 0x68, so a new view model re-reads and
     * re-registers every LiveData it exposes.
     */
    public void setHistoryViewModel(PointHistoryViewModel2 historyViewModel) {
        this.historyViewModel = historyViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHistoryChanged((MutableLiveData<List<LSCRMProfilePointResponse.PointTrxHistory>>) object, fieldId);
            case 1 :
                return onTabsChanged((MutableLiveData<List<String>>) object, fieldId);
            case 2 :
                return onChangeViewModelState((MergedResource) object, fieldId);
            case 3 :
                return onCountChanged((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these four handlers reacts only to fieldId 0, a change of the whole LiveData value,
     * and marks its own bit.
     */
    private boolean onHistoryChanged(MutableLiveData<List<LSCRMProfilePointResponse.PointTrxHistory>> History, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTabsChanged(MutableLiveData<List<String>> Tabs, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelState(MergedResource ViewModelState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCountChanged(MutableLiveData<Integer> Count, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear the mask under the lock. Changes that arrive while views are
            // being updated then set fresh bits and cause another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MergedResource.MergedState viewModelStateViewModelState = null;
        LiveData<Integer> countCount = null;
        ProfilePointPagerAdapter pointsViewModel = this.pointsViewModel;
        PointHistoryViewModel2 historyViewModel = this.historyViewModel;
        List<LSCRMProfilePointResponse.PointTrxHistory> historyHistory = null;
        Integer countCount1 = null;
        LiveData<List<LSCRMProfilePointResponse.PointTrxHistory>> historyFilteredHistory = null;
        LiveData<List<String>> tabsMonthLabels = null;
        MergedResource viewModelState = null;
        int countIntegerNumLineViewGONE = 0;
        List<String> tabs = null;

        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x65L) != 0) {

                    // With no view model all three LiveData stay null, and registering null below
                    // detaches any observer left on a previous view model's LiveData.
                    if (historyViewModel != null) {
                        // read historyViewModel.filteredHistory
                        historyFilteredHistory = historyViewModel.filteredHistory;
                        // read historyViewModel.sources
                        viewModelState = historyViewModel.sources;
                    }
                    // Registering slots 0 and 2 means later changes to filteredHistory or sources
                    // come back through onFieldChange as bits 0x1 and 0x4.
                    updateLiveDataRegistration(0, historyFilteredHistory);
                    updateLiveDataRegistration(2, viewModelState);


                    if (historyFilteredHistory != null) {
                        // read historyViewModel.filteredHistory.getValue()
                        historyHistory = historyFilteredHistory.getValue();
                    }
                    if (viewModelState != null) {
                        // read historyViewModel.sources.getValue()
                        viewModelStateViewModelState = viewModelState.getValue();
                    }
            }
            // Runs on 0x40, 0x20, 0x10 or 0x2; the adapter bit 0x10 is included because bindTabs
            // takes both the adapter and the labels.
            if ((dirtyFlags & 0x72L) != 0) {

                    if (historyViewModel != null) {
                        // read historyViewModel.monthLabels
                        tabsMonthLabels = historyViewModel.monthLabels;
                    }
                    updateLiveDataRegistration(1, tabsMonthLabels);


                    if (tabsMonthLabels != null) {
                        // read historyViewModel.monthLabels.getValue()
                        tabs = tabsMonthLabels.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (historyViewModel != null) {
                        // read historyViewModel.historyCount
                        countCount = historyViewModel.historyCount;
                    }
                    updateLiveDataRegistration(3, countCount);


                    if (countCount != null) {
                        // read historyViewModel.historyCount.getValue()
                        countCount1 = countCount.getValue();
                    }


                    // safeUnbox turns a null count into 0, so an unset historyCount hides the
                    // header. For example, a count of 3 gives VISIBLE, and 0 or null gives GONE.
                    boolean hasHistory = ViewDataBinding.safeUnbox(countCount1) > 0;
                if((dirtyFlags & 0x68L) != 0) {
                    if(hasHistory) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // show the header only when there is at least one record
                    countIntegerNumLineViewGONE = hasHistory ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.mboundView1.setVisibility(countIntegerNumLineViewGONE);
        }
        // Only on full invalidation, so these fixed resources are set on the first pass and again
        // only after a later invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView2.setNoResultsDrawable(DrawableUtils.getDrawable(this.mboundView2.getContext(), R.drawable.graphic_empty_case_no_record));
            this.mboundView2.setNoResultsText(this.mboundView2.getResources().getString(R.string.ec_point_balance_no_record));
        }
        if ((dirtyFlags & 0x65L) != 0) {

            // Receives the state and the list together, both read in the 0x65 block, so a change
            // to either one rebinds with the current value of the other.
            LSErrorReloadOverlay.bindState(this.mboundView2, viewModelStateViewModelState, historyHistory);
        }
        if ((dirtyFlags & 0x72L) != 0) {

            // The adapter may be null and tabs may be null when monthLabels has no value yet;
            // bindTabs receives both as they are.
            ProfilePointPagerAdapter.bindTabs(this.viewPager, pointsViewModel, tabs);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x40
     * before any binding runs, because field initializers run before the constructor body.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
