/*
 * Connects a MapSearchViewModel to the views of a map search screen, turning its observable fields
 * and LiveData into view visibilities, an app-bar title, a search-box clear icon and adapter calls
 * on the station and route lists. Observers report changes through onFieldChange, which sets one
 * bit per local field id in dirtyFlags under the object's lock, while setViewModel and
 * invalidateAll set two higher bits that every section responds to. executeBindings takes and
 * clears those bits, reads and re-registers only the sources whose masks match, derives extra
 * branch bits in a local copy, pushes values to views, and runs the two included bindings last.
 * The empty-state value gates three later reads: place predictions, the show-more-locations flag
 * and the right-panel visibility.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.cp.mtrapi.object.GooglePlacePrediction;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.CommonBindingAdapter;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.SearchResultBindingAdapter;
import com.fenbetec.mtrmobile.v3.ui.map_info.viewmodel.MapSearchViewModel;

import java.util.ArrayList;

import ui.StationOrPoiWrapper;

public class MapInfoBinding extends MapInfoBindingBase {

    /**
     * Describes the 35-slot binding array: the view in slot 0 includes one layout bound into slot
     * 9 and the view in slot 3 includes one bound into slot 10, which the constructor casts to the
     * app-bar and tab-bar bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps plain view ids to slots 11 through 34; slots below 11 are not listed here.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // The size 35 must equal the count passed to mapBindings and cover the highest slot used,
        // 34, or the lookups below overflow the array.
        INCLUDES = new ViewDataBinding.IncludedLayouts(35);
        INCLUDES.setIncludes(0, new String[]{"p2pjp_view_search_view_actionbar1"}, new int[]{9}, new int[]{R.layout.p2pjp_view_search_view_actionbar1});
        INCLUDES.setIncludes(3, new String[]{"p2pjp_view_search_view_browsing_tabbar1"}, new int[]{10}, new int[]{R.layout.p2pjp_view_search_view_browsing_tabbar1});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.locationCell, 11);
        VIEW_IDS.put(R.id.content, 12);
        VIEW_IDS.put(R.id.icon, 13);
        VIEW_IDS.put(R.id.label, 14);
        VIEW_IDS.put(R.id.title, 15);
        VIEW_IDS.put(R.id.v3_search_start_location, 16);
        VIEW_IDS.put(R.id.top_new_nearby_ll, 17);
        VIEW_IDS.put(R.id.location_nearby_txt, 18);
        VIEW_IDS.put(R.id.book_mark_root, 19);
        VIEW_IDS.put(R.id.v3_fragment_search_bookmark_icon, 20);
        VIEW_IDS.put(R.id.v3_fragment_search_bookmark_more, 21);
        VIEW_IDS.put(R.id.v3_fragment_search_bookmark_content_list, 22);
        VIEW_IDS.put(R.id.choose_sort_rl, 23);
        VIEW_IDS.put(R.id.select_station_tip, 24);
        VIEW_IDS.put(R.id.choose_sort_image, 25);
        VIEW_IDS.put(R.id.history_empty, 26);
        VIEW_IDS.put(R.id.history_empty_icon, 27);
        VIEW_IDS.put(R.id.topTitleBar, 28);
        VIEW_IDS.put(R.id.top_title, 29);
        VIEW_IDS.put(R.id.searchEmpty, 30);
        VIEW_IDS.put(R.id.noResultOverlay, 31);
        VIEW_IDS.put(R.id.img, 32);
        VIEW_IDS.put(R.id.tvNoItems, 33);
        VIEW_IDS.put(R.id.llAdsContainer, 34);
    }

    /**
     * The view in slot 0, kept only so its tag can be cleared.
     */
    private final LinearLayout header;
    /**
     * Pending-work bits shared by observer callbacks and executeBindings, always read or written
     * under synchronized(this). Bits 0x1 to 0x8000 mirror local field ids 0 to 15, 0x10000 marks a
     * new view model and 0x20000 a full invalidation. The -1 start value is replaced by 0x20000
     * when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    /**
     * Finds all 35 views and included bindings in one walk of root, then hands the resulting array
     * to the private constructor.
     */
    public MapInfoBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, INCLUDES, VIEW_IDS));
    }

    private MapInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 16 is the number of local field ids this binding observes, matching cases 0 to 15 in
        // onFieldChange. Each slot index passed below must agree with INCLUDES and VIEW_IDS, or
        // the casts fail at construction.
        super(bindingComponent, root, 16
                , (AppBarBindingBase) bindings[9]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.ImageView) bindings[25]
                , (android.widget.RelativeLayout) bindings[23]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[26]
                , (android.widget.ImageView) bindings[27]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[32]
                , (android.widget.TextView) bindings[14]
                , (android.widget.LinearLayout) bindings[34]
                , (com.fenbetec.mtrmobile.v3.ui.map_info.widget.NearbyStationCell) bindings[11]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[31]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[8]
                , (com.fenbetec.mtrmobile.v3.common.widget.SearchBox) bindings[1]
                , (android.widget.LinearLayout) bindings[30]
                , (android.widget.FrameLayout) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.TextView) bindings[24]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
                , (SearchTabsBinding) bindings[10]
                , (android.widget.TextView) bindings[15]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.TextView) bindings[29]
                , (com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.ListHeaderCell) bindings[28]
                , (android.widget.TextView) bindings[33]
                , (android.widget.HorizontalScrollView) bindings[22]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.TextView) bindings[16]
        );
        // Links the included app-bar binding to this one so its rebinds are driven from here.
        setContainedBinding(this.appBar);
        // These tags only served to locate the views during mapBindings; they are reset now that
        // direct references are held.
        this.headerLayout.setTag(null);
        this.header = (LinearLayout) bindings[0];
        this.header.setTag(null);
        this.leftPanel.setTag(null);
        this.rightPanel.setTag(null);
        this.searchBox.setTag(null);
        this.frameContainer.setTag(null);
        this.stationList.setTag(null);
        this.routeList.setTag(null);
        this.coordinatorLayout.setTag(null);
        setContainedBinding(this.panelBinding);
        // Associates root with this binding so the binding can later be retrieved from the view.
        setRootTag(root);
        // Schedules the first full bind; without it no view would show model values until some
        // source changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces all pending bits with 0x20000, which every section mask in executeBindings
        // contains, so the next pass recomputes everything.
        synchronized (this) {
            dirtyFlags = 0x20000;
        }
        // The included bindings keep their own flags, so they must be invalidated separately.
        appBar.invalidateAll();
        panelBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // True if this binding or either included binding still has changes not yet applied to
        // views.
        return appBar.hasPendingBindings() || panelBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int VarId, @Nullable Object variable) {
        boolean variableSet = true;
        // 220 is the only variable id accepted; any other id returns false and leaves the binding
        // unchanged.
        if (220 == VarId) {
            setViewModel((MapSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MapSearchViewModel ViewModel) {
        // The model is stored before the flag is set, so the next executeBindings, which reads
        // mViewModel after taking the flags, sees it. Bit 0x10000 lies in every section mask: with
        // only it set, 0x10000 & 0x3effe is nonzero and all sections re-read the new model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10000;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner so LiveData in the included bindings is observed under the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        appBar.setLifecycleOwner(lifecycleOwner);
        panelBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int FieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings; for example slot 9, registered for stationListVisible, lands in case 9
        // and sets bit 0x200. Returning true tells the base class a rebind is needed; unknown ids
        // return false.
        switch (localFieldId) {
            case 0:
                return onChangeActionBar((AppBarBindingBase) object, FieldId);
            case 1:
                return onChangeSearchBox((FormValidator) object, FieldId);
            case 2:
                return onChangeTabIndex((ObservableInt) object, FieldId);
            case 3:
                return onChangeSearchHint((FormValidator) object, FieldId);
            case 4:
                return onChangePlacePredictions((LiveData<ArrayList<GooglePlacePrediction>>) object, FieldId);
            case 5:
                return onChangeFavouriteList((LiveData<ArrayList<StationOrPoiWrapper>>) object, FieldId);
            case 6:
                return onChangeProgressVisible((MutableLiveData<Boolean>) object, FieldId);
            case 7:
                return onChangeSearchText((ObservableField<String>) object, FieldId);
            case 8:
                return onChangeSearchBoxError((FormValidator) object, FieldId);
            case 9:
                return onChangeSearchFocus((FormValidator) object, FieldId);
            case 10:
                return onChangeSearchMode((MutableLiveData<MapSearchViewModel.SearchState>) object, FieldId);
            case 11:
                return onChangeHistoryList((LiveData<ArrayList<StationOrPoiWrapper>>) object, FieldId);
            case 12:
                return onChangeBrowsingTabBar((SearchTabsBinding) object, FieldId);
            case 13:
                return onChangeEmptyState((MutableLiveData<Boolean>) object, FieldId);
            case 14:
                return onChangeSearchValidation((FormValidator) object, FieldId);
            case 15:
                return onChangeNearbyStations((LiveData<ArrayList<StationOrPoiWrapper>>) object, FieldId);
        }
        return false;
    }

    /**
     * Each onChange handler ignores the changed object and records only field id 0, the
     * whole-object change, by setting bit 1 << localFieldId; any other field id returns false. Bit
     * 0x1 here and 0x1000 from the tab-bar handler are outside every mask in executeBindings, so a
     * pass caused only by them just forwards to the included bindings.
     */
    private boolean onChangeActionBar(AppBarBindingBase AppBarBindingBase, int FieldId) {
        if (FieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchBox(FormValidator FormValidator, int FieldId) {
        if (FieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTabIndex(ObservableInt ObservableInt, int FieldId) {
        if (FieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchHint(FormValidator FormValidator, int FieldId) {
        if (FieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePlacePredictions(LiveData<ArrayList<GooglePlacePrediction>> LiveData, int FieldId) {
        if (FieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFavouriteList(LiveData<ArrayList<StationOrPoiWrapper>> LiveData, int FieldId) {
        if (FieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgressVisible(MutableLiveData<Boolean> MutableLiveData, int FieldId) {
        if (FieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchText(ObservableField<String> ObservableField, int FieldId) {
        if (FieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchBoxError(FormValidator FormValidator, int FieldId) {
        if (FieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchFocus(FormValidator FormValidator, int FieldId) {
        if (FieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchMode(MutableLiveData<MapSearchViewModel.SearchState> MutableLiveData, int FieldId) {
        if (FieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHistoryList(LiveData<ArrayList<StationOrPoiWrapper>> LiveData, int FieldId) {
        if (FieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBrowsingTabBar(SearchTabsBinding SearchTabsBinding, int FieldId) {
        if (FieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmptyState(MutableLiveData<Boolean> MutableLiveData, int FieldId) {
        if (FieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchValidation(FormValidator FormValidator, int FieldId) {
        if (FieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNearbyStations(LiveData<ArrayList<StationOrPoiWrapper>> LiveData, int FieldId) {
        if (FieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot-and-clear under the lock: a change arriving during the pass sets fresh bits and
        // triggers another pass instead of being lost. Bits added later in this method, such as
        // 0x400000 or 0x20000000, go only into this local copy and are never written back.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once so the whole pass works against one model even if setViewModel runs meanwhile.
        MapSearchViewModel viewModel = this.mViewModel;
        int stationListVisibility;
        ArrayList<StationOrPoiWrapper> lrResultsValue;
        boolean emptyStateValue;
        Boolean progressVisibleValue;
        boolean clearIconVisible;
        String title;
        int leftPanelVisibility;
        int frameContainerVisibility;
        int coordinatorLayoutVisibility;
        ArrayList<StationOrPoiWrapper> nearbyStationsValue;
        Boolean showProgressBarValue;
        ArrayList<StationOrPoiWrapper> favouriteListValue;
        // 0x3effe covers bits 0x2 to 0x8000 except 0x1000, plus 0x10000 and 0x20000. With dirty
        // bits 0x1 only, 0x1 & 0x3effe is 0, so the else branch fills defaults and no guarded
        // setter below fires.
        if ((dirtyFlags & 0x3effeL) != 0L) {
            // Each section mask is its source bit plus 0x30000, so it runs on a change of that
            // source, a new model or a full invalidation; 0x2 here belongs to slot 1.
            long leftPanelFlags = dirtyFlags & 0x30002L;
            if (leftPanelFlags != 0L) {
                LiveData leftPanelData;
                if (viewModel != null) {
                    leftPanelData = viewModel.leftPanelVisible;
                } else {
                    leftPanelData = null;
                }
                // Re-registering with the current LiveData moves the observer when the model or
                // instance changed; with no model, null is registered for slot 1.
                updateLiveDataRegistration(1, leftPanelData);
                Boolean leftPanelValue = leftPanelData != null ? (Boolean) leftPanelData.getValue() : null;
                // Boolean.TRUE.equals treats null as false, so a missing model or unset value
                // hides the left panel.
                boolean isLeftPanelVisible = Boolean.TRUE.equals(leftPanelValue);
                if (leftPanelFlags != 0L) {
                    dirtyFlags |= isLeftPanelVisible ? 2147483648L : 1073741824L;
                }
                if (!isLeftPanelVisible) {
                    leftPanelVisibility = View.GONE;
                } else {
                    leftPanelVisibility = View.VISIBLE;
                }
            } else {
                // This default is never applied, because the setter below tests the same mask.
                leftPanelVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x30004L) != 0L) {
                ObservableInt titleRes;
                if (viewModel != null) {
                    titleRes = viewModel.titleRes;
                } else {
                    titleRes = null;
                }
                // titleRes is an ObservableInt, so it uses updateRegistration rather than the
                // LiveData variant.
                updateRegistration(2, titleRes);
                // Falls back to resource id 0, and so to no title, when there is no model.
                int titleResValue = titleRes != null ? titleRes.get() : 0;
                // getString runs only for a nonzero id; in the other case setTitle later receives
                // null.
                title = titleResValue != 0 ? getRoot().getContext().getString(titleResValue) : null;
            } else {
                title = null;
            }
            if ((dirtyFlags & 0x30008L) != 0L) {
                LiveData showProgressBar;
                if (viewModel != null) {
                    showProgressBar = viewModel.showProgressBar;
                } else {
                    showProgressBar = null;
                }
                updateLiveDataRegistration(3, showProgressBar);
                if (showProgressBar != null) {
                    showProgressBarValue = (Boolean) showProgressBar.getValue();
                } else {
                    showProgressBarValue = null;
                }
            } else {
                showProgressBarValue = null;
            }
            if ((dirtyFlags & 0x30020L) != 0L) {
                LiveData<ArrayList<StationOrPoiWrapper>> favouriteList;
                if (viewModel != null) {
                    favouriteList = viewModel.favouriteList;
                } else {
                    favouriteList = null;
                }
                updateLiveDataRegistration(5, favouriteList);
                if (favouriteList != null) {
                    favouriteListValue = favouriteList.getValue();
                } else {
                    favouriteListValue = null;
                }
            } else {
                favouriteListValue = null;
            }
            if ((dirtyFlags & 0x30040L) != 0L) {
                LiveData progressVisible;
                if (viewModel != null) {
                    progressVisible = viewModel.progressVisible;
                } else {
                    progressVisible = null;
                }
                updateLiveDataRegistration(6, progressVisible);
                if (progressVisible != null) {
                    progressVisibleValue = (Boolean) progressVisible.getValue();
                } else {
                    progressVisibleValue = null;
                }
            } else {
                progressVisibleValue = null;
            }
            if ((dirtyFlags & 0x30080L) != 0L) {
                ObservableField<String> searchText;
                if (viewModel != null) {
                    searchText = viewModel.searchText;
                } else {
                    searchText = null;
                }
                updateRegistration(7, searchText);
                // The clear icon shows only for non-empty text; a null field or null or
                // zero-length text gives false, while text "a" gives true.
                clearIconVisible = !TextUtils.isEmpty(searchText != null ? searchText.get() : null);
            } else {
                clearIconVisible = false;
            }
            long stationListFlags = dirtyFlags & 0x30200L;
            if (stationListFlags != 0L) {
                LiveData stationListData;
                if (viewModel != null) {
                    stationListData = viewModel.stationListVisible;
                } else {
                    stationListData = null;
                }
                updateLiveDataRegistration(9, stationListData);
                Boolean stationListValue = stationListData != null ? (Boolean) stationListData.getValue() : null;
                // Same null-as-false rule: the station list is hidden unless stationListVisible
                // holds TRUE.
                boolean isStationListVisible = Boolean.TRUE.equals(stationListValue);
                if (stationListFlags != 0L) {
                    dirtyFlags |= isStationListVisible ? 8589934592L : 4294967296L;
                }
                if (!isStationListVisible) {
                    stationListVisibility = View.GONE;
                } else {
                    stationListVisibility = View.VISIBLE;
                }
            } else {
                stationListVisibility = View.VISIBLE;
            }
            long searchStateFlags = dirtyFlags & 0x30400L;
            if (searchStateFlags != 0L) {
                LiveData searchState;
                if (viewModel != null) {
                    searchState = viewModel.searchState;
                } else {
                    searchState = null;
                }
                updateLiveDataRegistration(10, searchState);
                MapSearchViewModel.SearchState searchStateValue;
                if (searchState != null) {
                    searchStateValue = (MapSearchViewModel.SearchState) searchState.getValue();
                } else {
                    searchStateValue = null;
                }
                // Comparing from the constants handles a null state. SEARCHING shows only the
                // frame container, BROWSING only the coordinator layout, and null or any other
                // state hides both.
                boolean isSearching = MapSearchViewModel.SearchState.SEARCHING.equals(searchStateValue);
                boolean isBrowsing = MapSearchViewModel.SearchState.BROWSING.equals(searchStateValue);
                if (searchStateFlags != 0L) {
                    dirtyFlags |= isSearching ? 524288L : 262144L;
                }
                if ((dirtyFlags & 0x30400L) != 0L) {
                    dirtyFlags |= isBrowsing ? 2097152L : 1048576L;
                }
                if (isSearching) {
                    frameContainerVisibility = View.VISIBLE;
                } else {
                    frameContainerVisibility = View.GONE;
                }
                if (isBrowsing) {
                    coordinatorLayoutVisibility = View.VISIBLE;
                } else {
                    coordinatorLayoutVisibility = View.GONE;
                }
            } else {
                coordinatorLayoutVisibility = View.VISIBLE;
                frameContainerVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x30800L) != 0L) {
                LiveData<ArrayList<StationOrPoiWrapper>> lrResults;
                if (viewModel != null) {
                    lrResults = viewModel.lrResults;
                } else {
                    lrResults = null;
                }
                updateLiveDataRegistration(11, lrResults);
                if (lrResults != null) {
                    lrResultsValue = lrResults.getValue();
                } else {
                    lrResultsValue = null;
                }
            } else {
                lrResultsValue = null;
            }
            // 0x36110 is the union of the three masks tested below, so empty state is read
            // whenever any value it gates may need recomputing. With only rightPanelVisible
            // changed (0x100), this test and 0x32100 match, but 0x36000 and 0x32010 do not.
            if ((0x36110L & dirtyFlags) != 0L) {
                LiveData emptyState;
                if (viewModel != null) {
                    emptyState = viewModel.emptyState;
                } else {
                    emptyState = null;
                }
                updateLiveDataRegistration(13, emptyState);
                Boolean emptyStateBoxed = emptyState != null ? (Boolean) emptyState.getValue() : null;
                emptyStateValue = Boolean.TRUE.equals(emptyStateBoxed);
                // Picks a branch bit per dependent: 0x400000 (empty false) enables the show-more
                // read, 0x1000000 (empty false) the predictions read, 0x20000000 (empty true) the
                // right-panel read. With only 0x2000 set and empty state false, 0x400000 and
                // 0x1000000 are set but 0x20000000 is not.
                if ((dirtyFlags & 0x36000L) != 0L) {
                    if (emptyStateValue) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x32010L) != 0L) {
                    if (emptyStateValue) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0x32100L) != 0L) {
                    if (emptyStateValue) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
            } else {
                emptyStateValue = false;
            }
            if ((dirtyFlags & 0x38000L) != 0L) {
                LiveData<ArrayList<StationOrPoiWrapper>> nearbyStations;
                if (viewModel != null) {
                    nearbyStations = viewModel.nearbyStations;
                } else {
                    nearbyStations = null;
                }
                updateLiveDataRegistration(15, nearbyStations);
                if (nearbyStations != null) {
                    nearbyStationsValue = nearbyStations.getValue();
                } else {
                    nearbyStationsValue = null;
                }
            } else {
                nearbyStationsValue = null;
            }
        } else {
            // No section applies; these defaults are placeholders the guarded setters below never
            // use.
            nearbyStationsValue = null;
            title = null;
            showProgressBarValue = null;
            favouriteListValue = null;
            lrResultsValue = null;
            progressVisibleValue = null;
            coordinatorLayoutVisibility = View.VISIBLE;
            frameContainerVisibility = View.VISIBLE;
            leftPanelVisibility = View.VISIBLE;
            clearIconVisible = false;
            stationListVisibility = View.VISIBLE;
            emptyStateValue = false;
        }
        ArrayList<GooglePlacePrediction> placePredictionsValue;
        // Predictions are read only on the empty-state-false branch; otherwise the value stays
        // null and slot 4 is not re-registered in this pass.
        if ((dirtyFlags & 0x1000000L) != 0L) {
            LiveData<ArrayList<GooglePlacePrediction>> placePredictions;
            if (viewModel != null) {
                placePredictions = viewModel.placePredictions;
            } else {
                placePredictions = null;
            }
            updateLiveDataRegistration(4, placePredictions);
            if (placePredictions != null) {
                placePredictionsValue = placePredictions.getValue();
            } else {
                placePredictionsValue = null;
            }
        } else {
            placePredictionsValue = null;
        }
        long rightPanelFlags = dirtyFlags & 0x20000000L;
        int rightPanelDataVisibility;
        // Runs only when empty state was true; otherwise slot 8 is not re-registered and this
        // visibility keeps its VISIBLE default, which the GONE branch below overrides.
        if (rightPanelFlags != 0L) {
            LiveData rightPanelData;
            if (viewModel != null) {
                rightPanelData = viewModel.rightPanelVisible;
            } else {
                rightPanelData = null;
            }
            updateLiveDataRegistration(8, rightPanelData);
            Boolean rightPanelValue = rightPanelData != null ? (Boolean) rightPanelData.getValue() : null;
            boolean isRightPanelVisible = Boolean.TRUE.equals(rightPanelValue);
            if (rightPanelFlags != 0L) {
                dirtyFlags |= isRightPanelVisible ? 134217728L : 67108864L;
            }
            if (!isRightPanelVisible) {
                rightPanelDataVisibility = View.GONE;
            } else {
                rightPanelDataVisibility = View.VISIBLE;
            }
        } else {
            rightPanelDataVisibility = View.VISIBLE;
        }
        boolean showMoreLocations;
        // Read only when empty state is false; safeUnbox turns a null value into false.
        if ((dirtyFlags & 0x400000L) != 0L) {
            LiveData showMoreLocationsData;
            if (viewModel != null) {
                showMoreLocationsData = viewModel.showMoreLocations;
            } else {
                showMoreLocationsData = null;
            }
            updateLiveDataRegistration(14, showMoreLocationsData);
            showMoreLocations = ViewDataBinding.safeUnbox(showMoreLocationsData != null ? (Boolean) showMoreLocationsData.getValue() : null);
        } else {
            showMoreLocations = false;
        }
        long showMoreLocationsFlags = dirtyFlags & 0x36000L;
        // Forces false when no relevant bit is set or empty state is true. Example: only 0x4000
        // set, empty state false and showMoreLocations TRUE, so 0x400000 is set, the value reads
        // true and the adapter receives true.
        if (showMoreLocationsFlags == 0L || emptyStateValue) {
            showMoreLocations = false;
        }
        long placePredictionsFlags = dirtyFlags & 0x32010L;
        // With empty state true the adapter receives null instead of the prediction list.
        ArrayList<GooglePlacePrediction> shownPredictions = placePredictionsFlags != 0L && !emptyStateValue ? placePredictionsValue : null;
        // In the expression below, 8 is the value of View.GONE.
        long rightPanelVisibilityFlags = dirtyFlags & 0x32100L;
        // the right panel is hidden unless the empty state is set, then it follows its own flag
        int rightPanelVisibility = rightPanelVisibilityFlags != 0L ? !emptyStateValue ? 8 : rightPanelDataVisibility : 0;
        // Each setter is guarded by the mask its value was computed under, so a default from an
        // unmatched section is never written to a view.
        if ((dirtyFlags & 0x30004L) != 0L) {
            this.appBar.setTitle(title);
        }
        if ((dirtyFlags & 0x30002L) != 0L) {
            this.leftPanel.setVisibility(leftPanelVisibility);
        }
        if (rightPanelVisibilityFlags != 0L) {
            this.rightPanel.setVisibility(rightPanelVisibility);
        }
        if ((dirtyFlags & 0x30080L) != 0L) {
            this.searchBox.setClearIconVisibility(clearIconVisible);
        }
        // The two containers share the search-state mask, so they are always updated together and
        // cannot show a mixed state from different passes.
        if ((dirtyFlags & 0x30400L) != 0L) {
            this.frameContainer.setVisibility(frameContainerVisibility);
            this.coordinatorLayout.setVisibility(coordinatorLayoutVisibility);
        }
        if ((dirtyFlags & 0x30200L) != 0L) {
            this.stationList.setVisibility(stationListVisibility);
        }
        if ((dirtyFlags & 0x38000L) != 0L) {
            // All six adapter calls target stationList and run in this order: nearby stations, LR
            // results, favourites, predictions, show-more, progress bar, each only when its own
            // bits are set.
            SearchResultBindingAdapter.setNearbyStations(this.stationList, nearbyStationsValue);
        }
        if ((dirtyFlags & 0x30800L) != 0L) {
            SearchResultBindingAdapter.setLRResult(this.stationList, lrResultsValue);
        }
        if ((dirtyFlags & 0x30020L) != 0L) {
            SearchResultBindingAdapter.setFavouriteList(this.stationList, favouriteListValue);
        }
        if (placePredictionsFlags != 0L) {
            SearchResultBindingAdapter.setPlacePredictions(this.stationList, shownPredictions);
        }
        if (showMoreLocationsFlags != 0L) {
            SearchResultBindingAdapter.setShowMoreLocations(this.stationList, showMoreLocations);
        }
        if ((dirtyFlags & 0x30008L) != 0L) {
            SearchResultBindingAdapter.setShowProgressBar(this.stationList, showProgressBarValue);
        }
        if ((dirtyFlags & 0x30040L) != 0L) {
            // Only the fourth argument carries data; it is null when no model is set or
            // progressVisible holds no value.
            CommonBindingAdapter.setViewState(this.routeList, null, null, progressVisibleValue, null, null);
        }
        // Included bindings run after this binding's own views, each applying only its own pending
        // bits.
        ViewDataBinding.executeBindingsOn(appBar);
        ViewDataBinding.executeBindingsOn(panelBinding);
    }
}
