/*
 * Binds a station screen layout to a LorveLiaViewModel. The view mode LiveData decides which of
 * three panels is visible: a map frame, a RecyclerView list or an ExpandableListView. It also
 * decides which of the three tab TextViews gets its "on" background and white text, while the
 * nearest-station LiveData is pushed into the list's adapter. setViewModel, invalidateAll and
 * onFieldChange only set bits in mDirtyFlags under a lock and ask for a rebind; executeBindings
 * later reads and clears those bits and updates only the views whose inputs changed. The included
 * toolbar binding shares the lifecycle owner, invalidation and pending-binding state, and is
 * executed at the end of every pass.
 */
package com.fenbetec.mtrmobile.lorveLiaV2;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.cp.mtrapi.object.HRStation;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.adManagerV2.CustomWebView;
import com.fenbetec.mtrmobile.tools.controls.SystemMapWebViewAdv;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.MapInfoAdapter;

import androidx.appcompat.content.res.AppCompatResources;
import app.databinding.station.StationInfoBinding;
import app.databinding.station.ToolbarBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

public class LorveLiaMainBinding extends StationInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Frame at slot 4 that has no field in the parent binding; its visibility follows the MAP view
     * mode.
     */
    @NonNull
    private final FrameLayout mboundView4;

    static {
        // Fourteen slots cover the root (0), the views found by tag (1 to 6), the included appbar
        // layout at 7 and the id-only views at 8 to 13; the include is declared under the root,
        // slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[]{"view_barrier_free_main_appbar"}, new int[]{7}, new int[]{R.layout.view_barrier_free_main_appbar});
        // Views that have ids but no binding expressions, mapped to the slots the constructor
        // casts them from.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.systemMap, 8);
        sViewsWithIds.put(R.id.btnLocation, 9);
        sViewsWithIds.put(R.id.rl_ABanner, 10);
        sViewsWithIds.put(R.id.rl_Banner, 11);
        sViewsWithIds.put(R.id.cwv_Banner, 12);
        sViewsWithIds.put(R.id.llAdsContainer, 13);
    }

    /**
     * Pending-change bits: 1 appbar, 2 view mode value, 4 nearest station value, 8 view model
     * replaced, 16 full invalidation. executeBindings tests 0x1a (16|8|2) for the tabs and panels,
     * 0x1c (16|8|4) for the selected station and 0x10 for the one-off filters.
     */
    private long mDirtyFlags;

    public LorveLiaMainBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings walks the root once and fills a 14-slot array that the private constructor
        // casts into typed views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private LorveLiaMainBinding(@NonNull final DataBindingComponent bindingComponent,
                                   @NonNull final View root,
                                   final Object[] bindings) {
        // The 3 passed to the superclass is the number of observed local fields, matching ids 0 to
        // 2 in onFieldChange.
        super(bindingComponent, root, 3, (ToolbarBinding) bindings[7],
                (ImageButton) bindings[9],
                (CustomWebView) bindings[12],
                (LinearLayout) bindings[13],
                (RelativeLayout) bindings[10],
                (RelativeLayout) bindings[11],
                (LinearLayout) bindings[0],
                (RecyclerView) bindings[5],
                (SystemMapWebViewAdv) bindings[8],
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (ExpandableListView) bindings[6]);
        // All bits set as a start value; invalidateAll below replaces it with 16.
        this.mDirtyFlags = -1L;
        // Registers the included toolbar as a child of this binding so it is rebound with it.
        this.setContainedBinding(this.toolbarBinding);
        this.mboundView4 = (FrameLayout) bindings[4];
        // Clears the tags that mapBindings used to find these views.
        this.mboundView4.setTag(null);
        this.layoutContent.setTag(null);
        this.recyclerView.setTag(null);
        this.textName.setTag(null);
        this.textAddress.setTag(null);
        this.textRemark.setTag(null);
        this.expandableList.setTag(null);
        this.setRootTag(root);
        // Schedules the first full bind.
        this.invalidateAll();
    }

    /**
     * Pending work counts whether it is in this binding or in the included toolbar.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.toolbarBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed: 16 lies in every mask executeBindings checks, so the next
            // pass rebinds everything, including the filters applied under 0x10 alone.
            this.mDirtyFlags = 16L;
        }
        this.toolbarBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only variable id 205 is handled; any other id returns false so the caller knows it was
        // not consumed.
        if (205 == variableId) {
            this.setViewModel((LorveLiaViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final LorveLiaViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 is in both 0x1a and 0x1c, so a new view model rebinds the tabs, panels and
            // selected station but does not reapply the filters.
            this.mDirtyFlags |= 8L;
        }
        // Uses the same id 205 that setVariable accepts.
        this.notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local id 0 is the toolbar; 1 and 2 come from the registrations made in executeBindings
        // for view mode and nearest station. An unknown id reports no change.
        switch (localFieldId) {
            case 0:
                return this.onAppbarChanged((ToolbarBinding) object, fieldId);
            case 1:
                return this.onViewModeChanged((MutableLiveData<LorveLiaViewModel.ViewMode>) object, fieldId);
            case 2:
                return this.onNearestStationChanged((LiveData<HRStation>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Bit 1 is in none of the masks tested by executeBindings; toolbar changes reach the screen
     * through executeBindingsOn at the end of each pass.
     */
    private boolean onAppbarChanged(final ToolbarBinding object, final int fieldId) {
        // Only fieldId 0, meaning the whole object changed, marks the binding dirty; other
        // property ids are ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onViewModeChanged(final MutableLiveData<LorveLiaViewModel.ViewMode> object, final int fieldId) {
        // Same rule as the toolbar: only a whole-value change sets bit 2, which falls in 0x1a.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onNearestStationChanged(final LiveData<HRStation> object, final int fieldId) {
        // Bit 4 falls only in 0x1c, so just the selected station is pushed again.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar's own LiveData observers follow the same lifecycle.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Snapshot and clear under the lock; changes that arrive while this pass runs set fresh
        // bits and trigger another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LorveLiaViewModel viewModel = this.viewModel;
        Drawable middleDrawable;
        ColorStateList rightColor;
        int expandableListVisibility;
        Drawable rightDrawable;
        ColorStateList leftColor;
        HRStation value;
        int recyclerViewVisibility;
        int mapVisibility;
        Drawable leftDrawable;
        ColorStateList middleColor;
        // 0x1e is the union of the two input masks. When neither is touched, for example with only
        // bit 1 set, the last else branch supplies defaults and no view below changes except
        // through the toolbar.
        if ((dirtyFlags & 0x1eL) != 0L) {
            if ((dirtyFlags & 0x1aL) != 0L) {
                LiveData<LorveLiaViewModel.ViewMode> viewMode = null;
                if (viewModel != null) {
                    viewMode = viewModel.viewMode;
                }
                // Registering under local id 1 makes later value changes come back through
                // onFieldChange as bit 2; a null LiveData drops any earlier registration.
                this.updateLiveDataRegistration(1, viewMode);
                LorveLiaViewModel.ViewMode maybeValue = null;
                if (viewMode != null) {
                    maybeValue = viewMode.getValue();
                }
                // Calling equals on the constant handles a null value: with no view model or no
                // value all three flags are false, so every panel is hidden and every tab drawn
                // off.
                final boolean isBrowsing = LorveLiaViewModel.ViewMode.BROWSING.equals(maybeValue);
                final boolean isType = LorveLiaViewModel.ViewMode.TYPE.equals(maybeValue);
                final boolean isMap = LorveLiaViewModel.ViewMode.MAP.equals(maybeValue);
                if ((dirtyFlags & 0x1aL) != 0x0L) {
                    dirtyFlags |= (isBrowsing ? 1310784L : 655392L);
                }
                if ((dirtyFlags & 0x1aL) != 0x0L) {
                    dirtyFlags |= (isType ? 4276224L : 2138112L);
                }
                if ((dirtyFlags & 0x1aL) != 0x0L) {
                    dirtyFlags |= (isMap ? 5376L : 2688L);
                }
                // 0 and 4 are View.VISIBLE and View.INVISIBLE. For example, a value of TYPE shows
                // only the expandable list, gives the right tab (textRemark) the on drawable and
                // white text, and hides the map frame and recycler view.
                recyclerViewVisibility = isBrowsing ? 0 : 4;
                middleDrawable = AppCompatResources.getDrawable(this.textAddress.getContext(),
                        isBrowsing ? R.drawable.mtr_listsearch_tab_lorvelia_mid_100_on
                                : R.drawable.mtr_listsearch_tab_lorvelia_mid_100_off);
                middleColor = AppCompatResources.getColorStateList(this.textAddress.getContext(),
                        isBrowsing ? R.color.white : R.color.barrier_free_main_tab_text_off);
                rightColor = isType ? AppCompatResources.getColorStateList(this.textRemark.getContext(), R.color.white)
                        : AppCompatResources.getColorStateList(this.textRemark.getContext(), R.color.barrier_free_main_tab_text_off);
                expandableListVisibility = isType ? 0 : 4;
                rightDrawable = AppCompatResources.getDrawable(this.textRemark.getContext(),
                        isType ? R.drawable.mtr_listsearch_tab_lorvelia_right_100_on
                                : R.drawable.mtr_listsearch_tab_lorvelia_right_100_off);
                mapVisibility = isMap ? 0 : 4;
                leftDrawable = isMap
                        ? AppCompatResources.getDrawable(this.textName.getContext(), R.drawable.mtr_listsearch_tab_lorvelia_left_100_on)
                        : AppCompatResources.getDrawable(this.textName.getContext(), R.drawable.mtr_listsearch_tab_lorvelia_left_100_off);
                leftColor = AppCompatResources.getColorStateList(this.textName.getContext(),
                        isMap ? R.color.white : R.color.barrier_free_main_tab_text_off);
            } else {
                // These defaults never reach a view, since the block that writes them runs only
                // under the same 0x1a mask.
                leftDrawable = null;
                leftColor = null;
                middleDrawable = null;
                rightColor = null;
                expandableListVisibility = 0;
                recyclerViewVisibility = 0;
                middleColor = null;
                rightDrawable = null;
                mapVisibility = 0;
            }
            // The nearest station is re-read when it changes, when the view model is replaced or
            // on invalidation; registration under id 2 keeps it observed.
            if ((dirtyFlags & 0x1cL) != 0x0L) {
                LiveData<HRStation> nearestStation = null;
                if (viewModel != null) {
                    nearestStation = viewModel.getNearestStation();
                }
                this.updateLiveDataRegistration(2, nearestStation);
                if (nearestStation != null) {
                    value = nearestStation.getValue();
                } else {
                    value = null;
                }
            } else {
                value = null;
            }
        } else {
            recyclerViewVisibility = 0;
            middleColor = null;
            leftColor = null;
            middleDrawable = null;
            rightColor = null;
            expandableListVisibility = 0;
            mapVisibility = 0;
            leftDrawable = null;
            value = null;
            rightDrawable = null;
        }
        // Writes the three panel visibilities and the left, middle and right tab backgrounds and
        // text colours computed above.
        if ((dirtyFlags & 0x1aL) != 0x0L) {
            this.mboundView4.setVisibility(mapVisibility);
            this.recyclerView.setVisibility(recyclerViewVisibility);
            ViewBindingAdapter.setBackground(this.textName, leftDrawable);
            this.textName.setTextColor(leftColor);
            ViewBindingAdapter.setBackground(this.textAddress, middleDrawable);
            this.textAddress.setTextColor(middleColor);
            ViewBindingAdapter.setBackground(this.textRemark, rightDrawable);
            this.textRemark.setTextColor(rightColor);
            this.expandableList.setVisibility(expandableListVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0x0L) {
            // A null station is passed on as it is when there is no view model or no value yet.
            MapInfoAdapter.updateSelectedStation(this.recyclerView, value);
        }
        // Only a full invalidation reaches here, so the fixed filters are applied on the first
        // bind and after each invalidateAll, not on view model or LiveData changes.
        if ((dirtyFlags & 0x10L) != 0x0L) {
            MapInfoAdapter.applyFilters(this.recyclerView, null, Boolean.FALSE, Boolean.TRUE, null, null);
        }
        // Runs the included toolbar's pending bindings after this layout's own.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }
}
