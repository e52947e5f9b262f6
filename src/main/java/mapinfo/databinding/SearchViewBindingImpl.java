/*
 * Binds SearchViewModel values to the search panel's views through a bitmask of pending changes.
 * Setting the model, or invalidating, marks high bits that every view's mask contains. Each
 * observed source marks its own low bit through onFieldChange once a bind has registered it.
 * executeBindings takes and clears the mask under the lock, reads only the sources whose bits are
 * set, and adds branch bits recording the loadingTask and searchMode values. It then updates only
 * the views whose masks match, and runs the included tab bar binding last.
 */
package mapinfo.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.BR;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.ListHeaderCell;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;
import com.fenbetec.mtrmobile.v3.common.widget.SearchBox;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.MapInfoAdapter;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.SearchResultAdapter2;
import com.fenbetec.mtrmobile.v3.ui.map_info.viewmodel.SearchViewModel;
import com.fenbetec.mtrmobile.v3.ui.map_info.widget.NearbyStationCell;

import java.util.ArrayList;

/**
 * Drives the search panel from SearchViewModel. Each observable source sets one bit in
 * dirtyFlags, and executeBindings updates only the views whose masks contain a set bit.
 * The slot names are the layout's; the view model members they read are those that
 * SearchBrowsingBinding reads for the same views (noResultsGmRules, searchTabLabel, loadingRules,
 * stationResults, searchTextField, noHistoryRules), the bookmark-mode flag loadingTask for the
 * filter, noResultsAllRules, mtrLoadedRules and the task's google predictions (poiEmptyState);
 * the result list is a SearchResultAdapter2 and the bookmark list a MapInfoAdapter.
 */
public class SearchViewBindingImpl extends SearchViewBinding {

    /**
     * Thirty-five view slots in all. The static block marks slot 4 as holding one included layout,
     * whose binding lands in slot 10.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(35);

    /**
     * Maps view ids to slots 11 to 34, which mapBindings fills by id. These views are only exposed
     * as fields, and executeBindings updates none of them.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bits 0x1 to 0x4000 belong to observable slots 0 to 14, bit 0x8000 to the view model, and bit
     * 0x10000 to a full invalidation. The mask starts as all ones until the constructor's
     * invalidateAll replaces it with 0x10000.
     */
    private long dirtyFlags = -1L;

    /**
     * Slot 0, the layout's root view.
     */
    private final LinearLayout rootLayout;

    static {
        // Slot 4 is the parent of the include. The constructor casts the include's binding, found
        // in slot 10, to FromToSectionBinding.
        sIncludes.setIncludes(4
                , new String[]{"p2pjp_view_search_view_browsing_tabbar1"}
                , new int[]{10}
                , new int[]{R.layout.p2pjp_view_search_view_browsing_tabbar1});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.locationCell, 11);
        sViewsWithIds.put(R.id.content, 12);
        sViewsWithIds.put(R.id.icon, 13);
        sViewsWithIds.put(R.id.label, 14);
        sViewsWithIds.put(R.id.title, 15);
        sViewsWithIds.put(R.id.v3_search_start_location, 16);
        sViewsWithIds.put(R.id.top_new_nearby_ll, 17);
        sViewsWithIds.put(R.id.location_nearby_txt, 18);
        sViewsWithIds.put(R.id.book_mark_root, 19);
        sViewsWithIds.put(R.id.v3_fragment_search_bookmark_icon, 20);
        sViewsWithIds.put(R.id.v3_fragment_search_bookmark_more, 21);
        sViewsWithIds.put(R.id.v3_fragment_search_bookmark_content_list, 22);
        sViewsWithIds.put(R.id.choose_sort_rl, 23);
        sViewsWithIds.put(R.id.select_station_tip, 24);
        sViewsWithIds.put(R.id.choose_sort_image, 25);
        sViewsWithIds.put(R.id.history_empty, 26);
        sViewsWithIds.put(R.id.history_empty_icon, 27);
        sViewsWithIds.put(R.id.topTitleBar, 28);
        sViewsWithIds.put(R.id.top_title, 29);
        sViewsWithIds.put(R.id.searchEmpty, 30);
        sViewsWithIds.put(R.id.noResultOverlay, 31);
        sViewsWithIds.put(R.id.img, 32);
        sViewsWithIds.put(R.id.tvNoItems, 33);
        sViewsWithIds.put(R.id.llAdsContainer, 34);
    }

    public SearchViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns an array indexed by slot, which the
        // private constructor casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    private SearchViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 15 as the count of observable slots. Each array index must match the slot that
        // the layout and the static tables assign, or the cast throws at runtime.
        super(bindingComponent, root, 15
                , (MTRActionBar) bindings[1]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[19]
                , (ImageView) bindings[25]
                , (RelativeLayout) bindings[23]
                , (RelativeLayout) bindings[12]
                , (LinearLayout) bindings[26]
                , (ImageView) bindings[27]
                , (ImageView) bindings[13]
                , (ImageView) bindings[32]
                , (TextView) bindings[14]
                , (LinearLayout) bindings[34]
                , (NearbyStationCell) bindings[11]
                , (TextView) bindings[18]
                , (TextView) bindings[31]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[9]
                , (SearchBox) bindings[2]
                , (LinearLayout) bindings[30]
                , (FrameLayout) bindings[6]
                , (RecyclerView) bindings[7]
                , (TextView) bindings[24]
                , (RecyclerView) bindings[5]
                , (CoordinatorLayout) bindings[3]
                , (FromToSectionBinding) bindings[10]
                , (TextView) bindings[15]
                , (LinearLayout) bindings[17]
                , (TextView) bindings[29]
                , (ListHeaderCell) bindings[28]
                , (TextView) bindings[33]
                , (HorizontalScrollView) bindings[22]
                , (ImageView) bindings[20]
                , (LinearLayout) bindings[21]
                , (TextView) bindings[16]
        );
        // Drops the lookup tags from the tagged views in slots 0 to 9, now that each of them is
        // held in a field.
        this.toolbar.setTag(null);
        this.searchHeader.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.startLocationLayout.setTag(null);
        this.bookmarkLayout.setTag(null);
        this.searchBox.setTag(null);
        this.historyLayout.setTag(null);
        this.resultList.setTag(null);
        this.bookmarkList.setTag(null);
        this.coordinatorLayout.setTag(null);
        // Links the tab bar binding as a child, so it is rebound together with this one.
        setContainedBinding(this.tabBarBinding);
        setRootTag(root);
        // Schedules the first bind with every view marked dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10000 is part of every view's mask, so the next pass refreshes all views. It
            // replaces the pending bits rather than adding to them, because a full pass covers
            // them anyway.
            dirtyFlags = 0x10000L;
        }
        // The included binding keeps its own mask, so it must be invalidated separately.
        tabBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Reports pending work even when only the tab bar has some, because executeBindings runs
        // the tab bar too.
        if (tabBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 205 is the variable id that setViewModel also notifies. Any other id is left unset and
        // returns false.
        if (205 == variableId) {
            setViewModel((SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SearchViewModel model) {
        this.viewModel = model;
        synchronized (this) {
            // Bit 0x8000 is in every source's mask, so the next pass re-reads every slot from the
            // new model. With a null model, each slot is registered to null and the views take
            // their defaults.
            dirtyFlags |= 0x8000L;
        }
        // Tells observers of this binding's own properties that the model variable changed.
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the tab bar's LiveData is observed under the same lifecycle. LiveData slots
        // here are observed only once an owner is set.
        tabBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered source notifies. The slot number picks the handler, and a true
        // result makes the base class schedule a rebind. Slot 11 is the tab bar binding itself.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelStartLocationVisible((FormValidator) object, fieldId);
            case 1:
                return onChangeViewModelTitleRes((ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelSearchBookmarkVisible((FormValidator) object, fieldId);
            case 3:
                return onChangeViewModelNearbyLocations((LiveData) object, fieldId);
            case 4:
                return onChangeViewModelLocations((LiveData) object, fieldId);
            case 5:
                return onChangeViewModelSavedRecordEmpty((MutableLiveData) object, fieldId);
            case 6:
                return onChangeViewModelSearchText((ObservableField) object, fieldId);
            case 7:
                return onChangeViewModelBookmarkVisible((FormValidator) object, fieldId);
            case 8:
                return onChangeViewModelResultListVisible((FormValidator) object, fieldId);
            case 9:
                return onChangeViewModelSearchMode((MutableLiveData) object, fieldId);
            case 10:
                return onChangeViewModelLrStations((LiveData) object, fieldId);
            case 11:
                return onChangeTabBarBinding((FromToSectionBinding) object, fieldId);
            case 12:
                return onChangeViewModelFilterActive((MutableLiveData) object, fieldId);
            case 13:
                return onChangeViewModelEmptyVisible((FormValidator) object, fieldId);
            case 14:
                return onChangeViewModelHrStations((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelStartLocationVisible(FormValidator startLocationVisible, int fieldId) {
        // Only whole-object notifications (BR._all) mark the slot dirty; any other property id
        // returns false and causes no rebind. Every handler below follows the same pattern, each
        // with its own bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitleRes(ObservableInt titleRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSearchBookmarkVisible(FormValidator searchBookmarkVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNearbyLocations(LiveData nearbyLocations, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLocations(LiveData locations, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSavedRecordEmpty(MutableLiveData savedRecordEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSearchText(ObservableField searchText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBookmarkVisible(FormValidator bookmarkVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelResultListVisible(FormValidator resultListVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSearchMode(MutableLiveData searchMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLrStations(LiveData lrStations, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTabBarBinding(FromToSectionBinding tabBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x800 is left out of executeBindings' 0x1f7ff gate, so a tab bar change on
                // its own touches none of this class's views.
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFilterActive(MutableLiveData filterActive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEmptyVisible(FormValidator emptyVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHrStations(LiveData hrStations, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The mask is copied and cleared under the lock, so changes that arrive during the
            // pass set fresh bits for the next pass rather than being lost. The local copy also
            // collects branch bits that last only for this pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once for the whole pass. A null model makes every source below null, so flags read
        // as false, lists as null and the title as null.
        SearchViewModel model = this.viewModel;
        ArrayList noList = null;
        ArrayList lrStationsValue;
        boolean filterActive;
        Boolean savedRecordEmptyValue;
        boolean clearIconVisible;
        String title;
        int resultListVisibility;
        int startLocationVisibility;
        int historyVisibility;
        int coordinatorVisibility;
        ArrayList hrStationsValue;
        Boolean searchBookmarkVisibleValue;
        ArrayList locationsValue;
        // 0x1f7ff covers slots 0 to 14 except the tab bar's 0x800, plus the model and invalidation
        // bits. When none of these is set, the else branch supplies defaults and no view below is
        // touched.
        if ((0x1f7ffL & dirtyFlags) != 0L) {
            // Each block tests its own slot bit together with 0x18000, the model and invalidation
            // bits, so a model swap refreshes all of them.
            long startLocationFlags = dirtyFlags & 0x18001L;
            if (startLocationFlags != 0L) {
                LiveData startLocationVisible;
                if (model != null) {
                    startLocationVisible = model.noResultsGmRules;
                } else {
                    startLocationVisible = null;
                }
                // Re-registering on every read moves the observer to the current model's LiveData.
                // A null source simply unregisters the slot.
                updateLiveDataRegistration(0, startLocationVisible);
                Boolean visibleValue = startLocationVisible != null ? (Boolean) startLocationVisible.getValue() : null;
                // Boolean.TRUE.equals turns a null or unset value into false, which hides the
                // layout: 8 is View.GONE and 0 is View.VISIBLE.
                boolean visible = Boolean.TRUE.equals(visibleValue);
                if (startLocationFlags != 0L) {
                    dirtyFlags |= visible ? 1073741824L : 536870912L;
                }
                if (!visible) {
                    startLocationVisibility = 8;
                } else {
                    startLocationVisibility = 0;
                }
            } else {
                startLocationVisibility = 0;
            }
            if ((dirtyFlags & 0x18002L) != 0L) {
                ObservableInt titleRes;
                if (model != null) {
                    titleRes = model.searchTabLabel;
                } else {
                    titleRes = null;
                }
                updateRegistration(1, titleRes);
                // With no model or no titleRes, id 0 means no title.
                int titleResValue = titleRes != null ? titleRes.get() : 0;
                // Resolves the string through the root view's context only when the id is
                // non-zero. For example, a titleRes of 0 leaves the toolbar title null.
                title = titleResValue != 0 ? getRoot().getContext().getString(titleResValue) : null;
            } else {
                title = null;
            }
            if ((dirtyFlags & 0x18004L) != 0L) {
                LiveData searchBookmarkVisible;
                if (model != null) {
                    searchBookmarkVisible = model.loadingRules;
                } else {
                    searchBookmarkVisible = null;
                }
                updateLiveDataRegistration(2, searchBookmarkVisible);
                // The raw Boolean, null included, is passed on unchanged to bindProgress.
                if (searchBookmarkVisible != null) {
                    searchBookmarkVisibleValue = (Boolean) searchBookmarkVisible.getValue();
                } else {
                    searchBookmarkVisibleValue = null;
                }
            } else {
                searchBookmarkVisibleValue = null;
            }
            if ((dirtyFlags & 0x18010L) != 0L) {
                LiveData locations;
                if (model != null) {
                    locations = model.poiResultsSource;
                } else {
                    locations = null;
                }
                updateLiveDataRegistration(4, locations);
                if (locations != null) {
                    locationsValue = (ArrayList) locations.getValue();
                } else {
                    locationsValue = null;
                }
            } else {
                locationsValue = null;
            }
            if ((dirtyFlags & 0x18020L) != 0L) {
                LiveData savedRecordEmpty;
                if (model != null) {
                    savedRecordEmpty = model.stationResults;
                } else {
                    savedRecordEmpty = null;
                }
                updateLiveDataRegistration(5, savedRecordEmpty);
                if (savedRecordEmpty != null) {
                    // Passed on as-is, null included, to MapInfoAdapter.applyFilters for the
                    // bookmark list.
                    savedRecordEmptyValue = (Boolean) savedRecordEmpty.getValue();
                } else {
                    savedRecordEmptyValue = null;
                }
            } else {
                savedRecordEmptyValue = null;
            }
            if ((dirtyFlags & 0x18040L) != 0L) {
                ObservableField searchText;
                if (model != null) {
                    searchText = model.searchTextField;
                } else {
                    searchText = null;
                }
                updateRegistration(6, searchText);
                // The clear icon shows only for non-empty text: null and "" both give false, while
                // "a" gives true.
                clearIconVisible = !TextUtils.isEmpty(searchText != null ? (String) searchText.get() : null);
            } else {
                clearIconVisible = false;
            }
            long resultListFlags = dirtyFlags & 0x18100L;
            if (resultListFlags != 0L) {
                LiveData resultListVisible;
                if (model != null) {
                    resultListVisible = model.noHistoryRules;
                } else {
                    resultListVisible = null;
                }
                updateLiveDataRegistration(8, resultListVisible);
                Boolean visibleValue = resultListVisible != null ? (Boolean) resultListVisible.getValue() : null;
                boolean visible = Boolean.TRUE.equals(visibleValue);
                if (resultListFlags != 0L) {
                    dirtyFlags |= visible ? 4294967296L : 2147483648L;
                }
                if (!visible) {
                    resultListVisibility = 8;
                } else {
                    resultListVisibility = 0;
                }
            } else {
                resultListVisibility = 0;
            }
            long searchModeFlags = dirtyFlags & 0x18200L;
            if (searchModeFlags != 0L) {
                LiveData searchMode;
                if (model != null) {
                    searchMode = model.searchMode;
                } else {
                    searchMode = null;
                }
                updateLiveDataRegistration(9, searchMode);
                SearchViewModel.SearchMode searchModeValue;
                if (searchMode != null) {
                    searchModeValue = (SearchViewModel.SearchMode) searchMode.getValue();
                } else {
                    searchModeValue = null;
                }
                // Comparing through the constants means a null mode cannot throw. SEARCHING shows
                // the history and hides the coordinator, BROWSING does the reverse, and null
                // matches neither, so both become GONE.
                boolean searching = SearchViewModel.SearchMode.SEARCHING.equals(searchModeValue);
                boolean browsing = SearchViewModel.SearchMode.BROWSING.equals(searchModeValue);
                if (searchModeFlags != 0L) {
                    dirtyFlags |= searching ? 262144L : 131072L;
                }
                if ((dirtyFlags & 0x18200L) != 0L) {
                    dirtyFlags |= browsing ? 1048576L : 524288L;
                }
                if (searching) {
                    historyVisibility = 0;
                } else {
                    historyVisibility = 8;
                }
                if (browsing) {
                    coordinatorVisibility = 0;
                } else {
                    coordinatorVisibility = 8;
                }
            } else {
                coordinatorVisibility = 0;
                historyVisibility = 0;
            }
            if ((dirtyFlags & 0x18400L) != 0L) {
                LiveData lrStations;
                if (model != null) {
                    lrStations = model.lrResultsSource;
                } else {
                    lrStations = null;
                }
                updateLiveDataRegistration(10, lrStations);
                if (lrStations != null) {
                    lrStationsValue = (ArrayList) lrStations.getValue();
                } else {
                    lrStationsValue = null;
                }
            } else {
                lrStationsValue = null;
            }
            // 0x1b088 joins loadingTask's own bit with the bits of the three values it gates
            // (0x2000 mtrLoadedRules, 0x80 noResultsAllRules, 0x8 poiEmptyState) and the model
            // bits. A change to any of them therefore re-reads the flag first.
            if ((0x1b088L & dirtyFlags) != 0L) {
                LiveData filterActiveData;
                if (model != null) {
                    filterActiveData = model.loadingTask;
                } else {
                    filterActiveData = null;
                }
                updateLiveDataRegistration(12, filterActiveData);
                Boolean filterActiveValue = filterActiveData != null ? (Boolean) filterActiveData.getValue() : null;
                filterActive = Boolean.TRUE.equals(filterActiveValue);
                // Each pair of bits records the flag for one gated output. Later blocks read a
                // source only under the bit of the branch that uses it: 0x200000 (inactive) for
                // mtrLoadedRules, 0x800000 (inactive) for poiEmptyState, and 0x10000000 (active)
                // for noResultsAllRules.
                if ((dirtyFlags & 0x1b000L) != 0L) {
                    if (filterActive) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x19008L) != 0L) {
                    dirtyFlags |= filterActive ? 16777216L : 8388608L;
                }
                if ((dirtyFlags & 0x19080L) != 0L) {
                    dirtyFlags |= filterActive ? 268435456L : 134217728L;
                }
            } else {
                filterActive = false;
            }
            // 0x1c000 is this slot's bit 0x4000 plus the model bits.
            if ((dirtyFlags & 0x1c000L) != 0L) {
                LiveData hrStations;
                if (model != null) {
                    hrStations = model.hrResultsLiveData;
                } else {
                    hrStations = null;
                }
                updateLiveDataRegistration(14, hrStations);
                if (hrStations != null) {
                    hrStationsValue = (ArrayList) hrStations.getValue();
                } else {
                    hrStationsValue = null;
                }
            } else {
                hrStationsValue = null;
            }
        } else {
            hrStationsValue = null;
            title = null;
            searchBookmarkVisibleValue = null;
            locationsValue = null;
            lrStationsValue = null;
            savedRecordEmptyValue = null;
            coordinatorVisibility = 0;
            historyVisibility = 0;
            startLocationVisibility = 0;
            resultListVisibility = 0;
            clearIconVisible = false;
            filterActive = false;
        }
        ArrayList nearbyLocationsValue;
        // poiEmptyState is read, and slot 3 registered to it, only when the nearby check ran with
        // the filter inactive.
        if ((0x800000L & dirtyFlags) != 0L) {
            LiveData nearbyLocations;
            if (model != null) {
                nearbyLocations = model.poiEmptyState;
            } else {
                nearbyLocations = null;
            }
            updateLiveDataRegistration(3, nearbyLocations);
            if (nearbyLocations != null) {
                nearbyLocationsValue = (ArrayList) nearbyLocations.getValue();
            } else {
                nearbyLocationsValue = null;
            }
        } else {
            nearbyLocationsValue = null;
        }
        long bookmarkVisibleFlags = dirtyFlags & 0x10000000L;
        int bookmarkVisibility;
        // Example: with loadingTask true, a change to bit 0x80 sets 0x10000000, so
        // noResultsAllRules is read here and decides the bookmark layout. With loadingTask false,
        // 0x8000000 is set instead, this source is skipped, and the layout is forced GONE.
        if (bookmarkVisibleFlags != 0L) {
            LiveData bookmarkVisible;
            if (model != null) {
                bookmarkVisible = model.noResultsAllRules;
            } else {
                bookmarkVisible = null;
            }
            updateLiveDataRegistration(7, bookmarkVisible);
            Boolean visibleValue = bookmarkVisible != null ? (Boolean) bookmarkVisible.getValue() : null;
            boolean visible = Boolean.TRUE.equals(visibleValue);
            if (bookmarkVisibleFlags != 0L) {
                dirtyFlags |= visible ? 67108864L : 33554432L;
            }
            if (!visible) {
                bookmarkVisibility = 8;
            } else {
                bookmarkVisibility = 0;
            }
        } else {
            bookmarkVisibility = 0;
        }
        boolean emptyVisible;
        if ((dirtyFlags & 0x200000L) != 0L) {
            LiveData emptyVisibleData;
            if (model != null) {
                emptyVisibleData = model.mtrLoadedRules;
            } else {
                emptyVisibleData = null;
            }
            updateLiveDataRegistration(13, emptyVisibleData);
            // safeUnbox maps null to false.
            emptyVisible = ViewDataBinding.safeUnbox(emptyVisibleData != null ? (Boolean) emptyVisibleData.getValue() : null);
        } else {
            emptyVisible = false;
        }
        long emptyFlags = dirtyFlags & 0x1b000L;
        // The more-loading flag is forced false while the filter is active. It is also forced
        // false when none of its inputs changed, and in that case bindMoreLoading is skipped
        // anyway.
        if (emptyFlags == 0L || filterActive) {
            emptyVisible = false;
        }
        long nearbyFlags = dirtyFlags & 0x19008L;
        // With the filter inactive, the more-places list is poiEmptyState's value. Otherwise it is
        // noList, which stays null, so bindMorePlaces receives null while the filter is active.
        ArrayList nearbyList = nearbyFlags != 0L && !filterActive ? nearbyLocationsValue : noList;
        long bookmarkLayoutFlags = dirtyFlags & 0x19080L;
        // An inactive filter hides the bookmark layout (8), and an active filter follows
        // noResultsAllRules. For example, active with false gives 8 and active with true gives 0.
        // The outer 0 is used only when the layout is not updated.
        int bookmarkLayoutVisibility = bookmarkLayoutFlags != 0L ? !filterActive ? 8 : bookmarkVisibility : 0;
        // Each view update below runs only under its own mask, so views whose inputs did not
        // change are left alone.
        if ((dirtyFlags & 0x18002L) != 0L) {
            toolbar.setTitle(title);
        }
        if ((dirtyFlags & 0x18001L) != 0L) {
            startLocationLayout.setVisibility(startLocationVisibility);
        }
        if (bookmarkLayoutFlags != 0L) {
            bookmarkLayout.setVisibility(bookmarkLayoutVisibility);
        }
        if ((dirtyFlags & 0x18040L) != 0L) {
            searchBox.setClearIconVisibility(clearIconVisible);
        }
        if ((dirtyFlags & 0x18200L) != 0L) {
            historyLayout.setVisibility(historyVisibility);
            coordinatorLayout.setVisibility(coordinatorVisibility);
        }
        if ((dirtyFlags & 0x18100L) != 0L) {
            resultList.setVisibility(resultListVisibility);
        }
        if ((0x1c000L & dirtyFlags) != 0L) {
            // Several static binders share resultList. Each is called only when its own input's
            // mask matched, so one source's change does not resend the other sources' data.
            SearchResultAdapter2.bindHrStations(resultList, hrStationsValue);
        }
        if ((dirtyFlags & 0x18400L) != 0L) {
            SearchResultAdapter2.bindLrStations(resultList, lrStationsValue);
        }
        if ((dirtyFlags & 0x18010L) != 0L) {
            SearchResultAdapter2.bindLocations(resultList, locationsValue);
        }
        if (nearbyFlags != 0L) {
            SearchResultAdapter2.bindMorePlaces(resultList, nearbyList);
        }
        if (emptyFlags != 0L) {
            SearchResultAdapter2.bindMoreLoading(resultList, emptyVisible);
        }
        if ((dirtyFlags & 0x18004L) != 0L) {
            SearchResultAdapter2.bindProgress(resultList, searchBookmarkVisibleValue);
        }
        if ((dirtyFlags & 0x18020L) != 0L) {
            // Only the fourth argument is bound, from stationResults; the others are passed as
            // null.
            MapInfoAdapter.applyFilters(bookmarkList, null, null, savedRecordEmptyValue, null, null);
        }
        // Runs the tab bar's pending bindings after this binding's views, which is why its 0x800
        // bit needs no view work here.
        executeBindingsOn(tabBarBinding);
    }
}
