/*
 * Binds the facilities station screen layout to a FacilitiesStationViewModel. The constructor
 * locates the views and the included appbar. Change callbacks and setViewModel record what changed
 * as bits in mDirtyFlags. executeBindings reads those bits once and decides which work to do. It
 * reads the current view mode to show one of three panels and style the three tabs, and it pushes
 * the nearest station into the browsing list. It re-registers observers on the view model's
 * LiveData on every pass, so later value changes schedule another pass.
 */
package com.fenbetec.mtrmobile.facilitiesV2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import binding.ViewBindingAdapters;

import com.cp.mtrapi.object.HRStation;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.adManagerV2.CustomWebView;
import com.fenbetec.mtrmobile.tools.controls.SystemMapWebViewAdv;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.StationListAdapter;

import resources.DrawableUtils;

import facilities.FacilitiesMainBinding;
import facilities.ViewFacilitiesMainAppbarBinding;

public class FacilitiesStationListBinding extends FacilitiesMainBinding {
    /**
     * Layout with 18 binding slots; the root view in slot 0 includes the appbar layout, which is
     * placed in slot 7.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Views found by resource id rather than by tag, mapped to slots 8 to 17; tagged views fill
     * slots 0 to 6 of the same bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout tabContainer;
    /**
     * Bits: 0x01 appbar changed, 0x02 view mode value changed, 0x04 nearest station changed, 0x08
     * view model replaced, 0x10 full invalidate. Starts as -1 (every bit set) until the
     * constructor's invalidateAll replaces it with 0x10; always read and written under
     * synchronized(this).
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, new String[]{"view_facilities_main_appbar"},
                new int[]{7},
                new int[]{R.layout.view_facilities_main_appbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 8);
        sViewsWithIds.put(R.id.content_wrapper, 9);
        sViewsWithIds.put(R.id.systemMap, 10);
        sViewsWithIds.put(R.id.btnLocation, 11);
        sViewsWithIds.put(R.id.typeList, 12);
        sViewsWithIds.put(R.id.cell_ad_wrapper, 13);
        sViewsWithIds.put(R.id.rl_ABanner, 14);
        sViewsWithIds.put(R.id.rl_Banner, 15);
        sViewsWithIds.put(R.id.cwv_Banner, 16);
        sViewsWithIds.put(R.id.llAdsContainer, 17);
    }

    public FacilitiesStationListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills an 18-element array whose positions match sIncludes
        // and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FacilitiesStationListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed fields (appbar, view mode LiveData, station LiveData),
        // matching local ids 0 to 2 in onFieldChange; each cast must match the view at that slot
        // or a ClassCastException is thrown.
        super(bindingComponent, root, 3
                , (ViewFacilitiesMainAppbarBinding) bindings[7]
                , (ImageButton) bindings[11]
                , (RelativeLayout) bindings[13]
                , (FrameLayout) bindings[9]
                , (CustomWebView) bindings[16]
                , (LinearLayout) bindings[17]
                , (RelativeLayout) bindings[14]
                , (RelativeLayout) bindings[15]
                , (LinearLayout) bindings[0]
                , (NestedScrollView) bindings[6]
                , (RecyclerView) bindings[5]
                , (SystemMapWebViewAdv) bindings[10]
                , (RelativeLayout) bindings[8]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (RecyclerView) bindings[12]
        );
        setContainedBinding(this.appbar);

        tabContainer = (FrameLayout) bindings[4];
        // The tags only served to locate views during mapBindings, so they are cleared here.
        tabContainer.setTag(null);
        this.rootLayout.setTag(null);
        this.typeScrollView.setTag(null);
        this.browsingList.setTag(null);
        this.tabMap.setTag(null);
        this.tabBrowsing.setTag(null);
        this.tabType.setTag(null);
        setRootTag(root);
        // Runs the first pass with the invalidate bit, so every block in executeBindings runs
        // once, including the one-time list options.
        invalidateAll();
    }

    /**
     * A fieldId of 0 means the whole observed object changed; any other id is ignored and returns
     * false, so no rebind is requested.
     */
    private boolean onChangeAppbar(ViewFacilitiesMainAppbarBinding appbar, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x01L;
        }
        return true;
    }

    private boolean onChangeViewMode(MutableLiveData<FacilitiesStationViewModel.ViewMode> viewMode, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x02L;
        }
        return true;
    }

    private boolean onChangeStation(LiveData<HRStation> station, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x04L;
        }
        return true;
    }

    @Override
    public void setViewModel(FacilitiesStationViewModel viewModel) {
        // Sets bit 0x08, which is in both the 0x1a and 0x1c masks, so the mode and station blocks
        // rerun against the new model and re-register their observers.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x08L;
        }
        // 220 is the same variable id that setVariable routes here.
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the registration slots: 0 is the appbar, and 1 and 2 are registered by
        // updateLiveDataRegistration in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeAppbar((ViewFacilitiesMainAppbarBinding) object, fieldId);
            case 1:
                return onChangeViewMode((MutableLiveData<FacilitiesStationViewModel.ViewMode>) object, fieldId);
            case 2:
                return onChangeStation((LiveData<HRStation>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<FacilitiesStationViewModel.ViewMode> viewModeLiveData = null;
        LiveData<HRStation> stationLiveData = null;
        FacilitiesStationViewModel.ViewMode viewModeGetValue = null;
        ColorStateList nColorBaseNA = null;
        Drawable nDrawableL = null;
        int iVISIBLE = 0;
        FacilitiesStationViewModel viewModel = this.viewModel;
        Drawable oDrawableN = null;
        ColorStateList pColorBaseNA = null;
        int iVISIBLE1 = 0;
        ColorStateList oColorBaseNA = null;
        Drawable oDrawable = null;
        int iVISIBLE2 = 0;
        boolean viewModeType = false;
        boolean equals = false;
        boolean viewModeMap = false;
        HRStation station = null;
        // 0x1e is the invalidate, view model, station and view mode bits; an appbar-only change
        // (0x01) skips every read and only re-executes the appbar.
        if ((dirtyFlags & 0x1e) != 0) {

            // 0x1a is invalidate, view model and view mode, so a station change alone leaves the
            // tabs and panels untouched.
            if ((dirtyFlags & 0x1a) != 0) {
                if (viewModel != null) {
                    // read viewModel.viewMode
                    viewModeLiveData = viewModel.viewMode;
                }
                // Re-points observer slot 1 at the current LiveData; a null value unregisters it,
                // and a replaced view model's old LiveData stops being observed.
                updateLiveDataRegistration(1, viewModeLiveData);

                if (viewModeLiveData != null) {
                    // read viewModel.viewMode.getValue()
                    viewModeGetValue = viewModeLiveData.getValue();
                }
                // The constant is on the left, so a null mode (no view model) makes all three
                // flags false. All three panels are then INVISIBLE and every tab uses its off
                // drawable and off text color.
                equals = FacilitiesStationViewModel.ViewMode.BROWSING.equals(viewModeGetValue);
                viewModeType = FacilitiesStationViewModel.ViewMode.TYPE.equals(viewModeGetValue);
                viewModeMap = FacilitiesStationViewModel.ViewMode.MAP.equals(viewModeGetValue);
                if ((dirtyFlags & 0x1a) != 0) {
                    if (equals) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x1a) != 0) {
                    if (viewModeType) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x1a) != 0) {
                    if (viewModeMap) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                    }
                }

                // Example with mode TYPE: only typeScrollView is VISIBLE, and tabType gets the
                // right "on" drawable with white text. The map and browsing tabs get their off
                // drawables and the facilities_main_tab_text_off color. INVISIBLE keeps each
                // hidden panel's layout space.
                iVISIBLE = equals ? View.VISIBLE : View.INVISIBLE;
                Context browsingContext = this.tabBrowsing.getContext();
                nColorBaseNA = equals ? DrawableUtils.getColorStateList(browsingContext, R.color.white) : DrawableUtils.getColorStateList(browsingContext, R.color.facilities_main_tab_text_off);

                nDrawableL = DrawableUtils.getDrawable(this.tabBrowsing.getContext(), equals ? R.drawable.mtr_listsearch_tab_station_mid_100_on : R.drawable.mtr_listsearch_tab_station_mid_100_off);

                oDrawable = viewModeType ? DrawableUtils.getDrawable(this.tabType.getContext(), R.drawable.mtr_listsearch_tab_station_right_100_on) : DrawableUtils.getDrawable(this.tabType.getContext(), R.drawable.mtr_listsearch_tab_station_right_100_off);
                iVISIBLE1 = viewModeType ? View.VISIBLE : View.INVISIBLE;
                Context typeContext = this.tabType.getContext();
                oColorBaseNA = viewModeType ? DrawableUtils.getColorStateList(typeContext, R.color.white) : DrawableUtils.getColorStateList(typeContext, R.color.facilities_main_tab_text_off);

                oDrawableN = viewModeMap ? DrawableUtils.getDrawable(this.tabMap.getContext(), R.drawable.mtr_listsearch_tab_station_left_100_on) : DrawableUtils.getDrawable(this.tabMap.getContext(), R.drawable.mtr_listsearch_tab_station_left_100_off);
                iVISIBLE2 = viewModeMap ? View.VISIBLE : View.INVISIBLE;
                pColorBaseNA = viewModeMap ? DrawableUtils.getColorStateList(this.tabMap.getContext(), R.color.white) : DrawableUtils.getColorStateList(this.tabMap.getContext(), R.color.facilities_main_tab_text_off);

            }
            // 0x1c is invalidate, view model and station, so a view mode change alone does not
            // re-read the station.
            if ((dirtyFlags & 0x1c) != 0) {
                if (viewModel != null) {
                    // read viewModel.getNearestStation()
                    stationLiveData = viewModel.getNearestStation();
                }
                // Same re-registration as slot 1, for the nearest station LiveData.
                updateLiveDataRegistration(2, stationLiveData);

                if (stationLiveData != null) {
                    // read viewModel.getNearestStation().getValue()
                    station = stationLiveData.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1a) != 0) {
            // The tab container follows the map flag, so its content shows only in MAP mode.
            this.tabContainer.setVisibility(iVISIBLE2);
            this.typeScrollView.setVisibility(iVISIBLE1);
            this.browsingList.setVisibility(iVISIBLE);
            ViewBindingAdapters.setBackground(this.tabMap, oDrawableN);
            this.tabMap.setTextColor(pColorBaseNA);
            ViewBindingAdapters.setBackground(this.tabBrowsing, nDrawableL);
            this.tabBrowsing.setTextColor(nColorBaseNA);
            ViewBindingAdapters.setBackground(this.tabType, oDrawable);
            this.tabType.setTextColor(oColorBaseNA);
        }
        if ((dirtyFlags & 0x1c) != 0) {
            // station is null when there is no view model or no value has been set yet, and is
            // passed on as is.
            StationListAdapter.applyHomeStation(this.browsingList, station);
        }
        if ((dirtyFlags & 0x10) != 0) {
            // Only the invalidate bit reaches this, so the list options are applied once per full
            // invalidate, not on each mode or station change.
            StationListAdapter.applyOptions(this.browsingList, null, Boolean.FALSE, Boolean.TRUE, null, null);
        }
        // Runs on every pass so the included appbar's pending bindings are applied together with
        // this layout's.
        executeBindingsOn(this.appbar);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping other pending bits, because 0x10 alone already
            // enables every block.
            mDirtyFlags = 0x10L;
        }
        this.appbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit, including the appbar bit that executeBindings never tests, counts as
            // pending until the next pass clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.appbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the view model id is accepted; any other id returns false to tell the caller the
        // variable was not set here.
        if (220 == variableId) {
            setViewModel((FacilitiesStationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarding the owner lets the included appbar observe LiveData under the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.appbar.setLifecycleOwner(lifecycleOwner);
    }

}
