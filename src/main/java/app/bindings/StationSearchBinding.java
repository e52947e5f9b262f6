/*
 * Binds the station search layout to a TrainTripPlannerSearchViewModel. The constructor maps 11
 * slots, hands nine views to SearchResultsBinding, keeps two more, attaches the included binding
 * from slot 6 as a child and calls invalidateAll. A change on local field id n sets dirty bit 1 <<
 * n, setViewModel sets 0x800 and invalidateAll sets 0x1000. executeBindings takes and clears those
 * bits, re-registers and reads only the view model LiveData whose masks match, then applies
 * visibility changes and list adapter calls to the affected views.
 */
package app.bindings;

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
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TicketHeaderView;

import com.cp.mtrapi.object.GooglePlacePrediction;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.nextTrain.TrainTripPlannerSearchViewModel;

import lists.LocationListBindingAdapters;
import tripplanner.list.StationListBindingAdapters;
import ui.StationOrPoiWrapper;

import java.util.ArrayList;

public class StationSearchBinding extends SearchResultsBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;
    /**
     * These tagged views in slots 0 and 2 are held only by this subclass. statusText visibility
     * follows the view model's showStatusText.
     */
    private final LinearLayout overlayRoot;
    private final TextView statusText;

    static {
        // There are eleven slots. The included layout sits inside the view in slot 3, and its
        // binding is placed in slot 6.
        includedLayouts = new ViewDataBinding.IncludedLayouts(
                11);
        includedLayouts.setIncludes(
                3,
                new String[]{"p2pjp_view_search_view_debug_overlay"},
                new int[]{6},
                new int[]{R.layout.p2pjp_view_search_view_debug_overlay});

        // Slots found by id. Slots 0 to 5 come from binding tags and slot 6 from the include.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.stationList, 7);
        viewIds.put(R.id.noResultHeaderLayout, 8);
        viewIds.put(R.id.noResultHeaderIcon, 9);
        viewIds.put(R.id.noResultOverlay, 10);
    }

    public StationSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIds));
    }

    private StationSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 11 covers ids 0 to 10, used by onFieldChange and
        // updateLiveDataRegistration. The casts follow the parent signature, so slot 5 becomes
        // noResultOverlay and slot 3 becomes loadingContainer.
        super(bindingComponent, root, 11
                , (TicketHeaderView) bindings[6]
                , (ImageView) bindings[9]
                , (RelativeLayout) bindings[8]
                , (TextView) bindings[10]
                , (RelativeLayout) bindings[5]
                , (FrameLayout) bindings[3]
                , (RecyclerView) bindings[4]
                , (RecyclerView) bindings[7]
                , (LinearLayout) bindings[1]
        );
        // Registers the included binding as a child, so its rebind requests run through this
        // binding.
        setContainedBinding(searchBarLayout);
        this.overlayRoot = (LinearLayout) bindings[0];
        // Tags on the tagged views are cleared once they are captured. The root gets its own tag
        // afterwards.
        this.overlayRoot.setTag(null);
        this.statusText = (TextView) bindings[2];
        this.statusText.setTag(null);
        this.noResultOverlay.setTag(null);
        this.loadingContainer.setTag(null);
        this.resultsList.setTag(null);
        this.headerContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts as all ones until the constructor's invalidateAll replaces it with 0x1000. Every read
     * and write of this field is inside synchronized(this).
     */
    private long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1000 is part of every mask tested in executeBindings, so a full invalidation
            // recomputes and reapplies every value.
            dirtyFlags = 0x1000L;
        }
        searchBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when the included binding has some, even if this binding's own
        // bits are clear.
        if (searchBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 220 is accepted, which is the same id setViewModel announces through
        // notifyPropertyChanged. Other ids return false.
        if (220 == variableId) {
            setViewModel((TrainTripPlannerSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(TrainTripPlannerSearchViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x800 is in every mask in executeBindings, so a new view model re-reads and
            // re-registers all of its LiveData fields on the next pass.
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes LiveData with the same owner.
        searchBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps local field id n to dirty bit 1 << n: id 0 sets 0x1, id 4 sets 0x10 and id 10 sets
        // 0x400. Ids outside 0 to 10 report no change.
        switch (localFieldId) {
            case 0 :
                return onSearchTextChanged((FormValidator) object, fieldId);
            case 1 :
                return onQueryChanged((FormValidator) object, fieldId);
            case 2 :
                return onPredictionsChanged((LiveData<ArrayList<GooglePlacePrediction>>) object, fieldId);
            case 3 :
                return onLoadingChanged((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onResultsChanged((LiveData<ArrayList<StationOrPoiWrapper>>) object, fieldId);
            case 5 :
                return onEmptyStateChanged((FormValidator) object, fieldId);
            case 6 :
                return onPanelStateChanged((LiveData<TrainTripPlannerSearchViewModel.NextTrainMode>) object, fieldId);
            case 7 :
                return onIncludedLayoutChanged((TicketHeaderView) object, fieldId);
            case 8 :
                return onStationsChanged((LiveData<ArrayList<StationOrPoiWrapper>>) object, fieldId);
            case 9 :
                return onNoResultChanged((FormValidator) object, fieldId);
            case 10 :
                return onSuggestionsChanged((LiveData<ArrayList<StationOrPoiWrapper>>) object, fieldId);
        }
        return false;
    }

    private boolean onSearchTextChanged(FormValidator SearchTextInput, int fieldId) {
        // Field id 0 (the whole object) sets the bit and returns true, so the base class schedules
        // a rebind. Any other field id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onQueryChanged(FormValidator Query, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onPredictionsChanged(LiveData<ArrayList<GooglePlacePrediction>> Predictions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(LiveData<Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onResultsChanged(LiveData<ArrayList<StationOrPoiWrapper>> Results, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmptyStateChanged(FormValidator EmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onPanelStateChanged(LiveData<TrainTripPlannerSearchViewModel.NextTrainMode> PanelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 is left out of the outer mask 0x1f7f in executeBindings. When it is the only bit
     * set, every value keeps its default, no view is touched and only the included binding runs.
     */
    private boolean onIncludedLayoutChanged(TicketHeaderView IncludedLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onStationsChanged(LiveData<ArrayList<StationOrPoiWrapper>> Stations, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onNoResultChanged(FormValidator NoResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onSuggestionsChanged(LiveData<ArrayList<StationOrPoiWrapper>> Suggestions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A change that arrives during this pass
        // therefore sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one view model. When it is null, every
        // LiveData below is null and each registration is dropped.
        TrainTripPlannerSearchViewModel viewModel = this.viewModel;
        int noResultOverlayVisibility;
        ArrayList<StationOrPoiWrapper> results;
        int resultsListVisibility;
        int headerContainerVisibility;
        Boolean showMoreLocations;
        ArrayList<StationOrPoiWrapper> suggestions;
        int loadingContainerVisibility;
        ArrayList<GooglePlacePrediction> placePredictions;
        int statusTextVisibility;
        ArrayList<StationOrPoiWrapper> lrResults;
        Boolean showProgressBar;
        // Mask 0x1f7f covers bits 0 to 6 and 8 to 12. When none of them is set, the else branch
        // fills defaults that the later mask tests never apply.
        if ((dirtyFlags & 0x1f7fL) != 0) {
            // This is nonzero when local field 0 fired, the view model was replaced or everything
            // was invalidated; for example, flags 0x800 & 0x1801 gives 0x800.
            long noResultDirty = dirtyFlags & 0x1801L;
            if (noResultDirty != 0) {
                LiveData showNoResultData;
                if (viewModel != null) {
                    showNoResultData = viewModel.showNoResult;
                } else {
                    showNoResultData = null;
                }
                // Observes this LiveData under local field id 0, replacing any earlier
                // registration for that id, or removing it when null.
                updateLiveDataRegistration(0, showNoResultData);
                Boolean showNoResult = showNoResultData != null ? (Boolean) showNoResultData.getValue() : null;
                // Null and false both count as not shown, so a missing view model or an unset
                // value hides the overlay.
                boolean isNoResultShown = Boolean.TRUE.equals(showNoResult);
                if (noResultDirty != 0) {
                    // Records the chosen branch in the local copy only. These high bits lie
                    // outside every mask tested afterwards.
                    dirtyFlags |= isNoResultShown ? 262144L : 131072L;
                }
                if (!isNoResultShown) {
                    noResultOverlayVisibility = View.GONE;
                } else {
                    noResultOverlayVisibility = View.VISIBLE;
                }
            } else {
                // Placeholder needed for definite assignment. With noResultDirty at zero, the
                // overlay visibility is not applied below.
                noResultOverlayVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                LiveData showProgressBarData;
                if (viewModel != null) {
                    showProgressBarData = viewModel.showProgressBar;
                } else {
                    showProgressBarData = null;
                }
                // Registered under local field id 1. The progress flag is read raw and may stay
                // null, and that null is passed on to setShowProgressBar.
                updateLiveDataRegistration(1, showProgressBarData);
                if (showProgressBarData != null) {
                    showProgressBar = (Boolean) showProgressBarData.getValue();
                } else {
                    showProgressBar = null;
                }
            } else {
                showProgressBar = null;
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                LiveData<ArrayList<GooglePlacePrediction>> placePredictionsData;
                if (viewModel != null) {
                    placePredictionsData = viewModel.placePredictions;
                } else {
                    placePredictionsData = null;
                }
                updateLiveDataRegistration(2, placePredictionsData);
                if (placePredictionsData != null) {
                    placePredictions = placePredictionsData.getValue();
                } else {
                    placePredictions = null;
                }
            } else {
                placePredictions = null;
            }
            long statusTextDirty = dirtyFlags & 0x1808L;
            if (statusTextDirty != 0) {
                LiveData<Boolean> showStatusTextData;
                if (viewModel != null) {
                    showStatusTextData = viewModel.showStatusText;
                } else {
                    showStatusTextData = null;
                }
                updateLiveDataRegistration(3, showStatusTextData);
                Boolean showStatusText = showStatusTextData != null ? showStatusTextData.getValue() : null;
                // Same rule as the overlay: the status text is VISIBLE only when the LiveData
                // holds true.
                boolean isStatusTextShown = Boolean.TRUE.equals(showStatusText);
                if (statusTextDirty != 0) {
                    dirtyFlags |= isStatusTextShown ? 4194304L : 2097152L;
                }
                if (!isStatusTextShown) {
                    statusTextVisibility = View.GONE;
                } else {
                    statusTextVisibility = View.VISIBLE;
                }
            } else {
                statusTextVisibility = View.VISIBLE;
            }
            // Results, predictions, lrResults and suggestions are passed on as read, so null
            // reaches the adapters when the view model or its value is null.
            if ((dirtyFlags & 0x1810L) != 0) {
                LiveData<ArrayList<StationOrPoiWrapper>> resultsData;
                if (viewModel != null) {
                    resultsData = viewModel.results;
                } else {
                    resultsData = null;
                }
                updateLiveDataRegistration(4, resultsData);
                if (resultsData != null) {
                    results = resultsData.getValue();
                } else {
                    results = null;
                }
            } else {
                results = null;
            }
            long resultListDirty = dirtyFlags & 0x1820L;
            if (resultListDirty != 0) {
                LiveData showResultListData;
                if (viewModel != null) {
                    showResultListData = viewModel.showResultList;
                } else {
                    showResultListData = null;
                }
                updateLiveDataRegistration(5, showResultListData);
                Boolean showResultList = showResultListData != null ? (Boolean) showResultListData.getValue() : null;
                // The result list is shown only when showResultList holds true, and hidden for
                // false or null.
                boolean isResultListShown = Boolean.TRUE.equals(showResultList);
                if (resultListDirty != 0) {
                    dirtyFlags |= isResultListShown ? 1048576L : 524288L;
                }
                if (!isResultListShown) {
                    resultsListVisibility = View.GONE;
                } else {
                    resultsListVisibility = View.VISIBLE;
                }
            } else {
                resultsListVisibility = View.VISIBLE;
            }
            // Mode drives two views. SEARCHING shows loadingContainer, BROWSING shows
            // headerContainer, and any other value, including null, hides both; for example,
            // BROWSING gives loading GONE and header VISIBLE.
            long modeDirty = dirtyFlags & 0x1840L;
            if (modeDirty != 0) {
                LiveData modeData;
                if (viewModel != null) {
                    modeData = viewModel.mode;
                } else {
                    modeData = null;
                }
                updateLiveDataRegistration(6, modeData);
                TrainTripPlannerSearchViewModel.NextTrainMode mode;
                if (modeData != null) {
                    mode = (TrainTripPlannerSearchViewModel.NextTrainMode) modeData.getValue();
                } else {
                    mode = null;
                }
                boolean isSearching = TrainTripPlannerSearchViewModel.NextTrainMode.SEARCHING.equals(mode);
                boolean isBrowsing = TrainTripPlannerSearchViewModel.NextTrainMode.BROWSING.equals(mode);
                if (modeDirty != 0) {
                    dirtyFlags |= isSearching ? 16384L : 8192L;
                }
                // This is the same test as modeDirty, so both branch bits are recorded together.
                if ((dirtyFlags & 0x1840L) != 0) {
                    dirtyFlags |= isBrowsing ? 65536L : 32768L;
                }
                loadingContainerVisibility = isSearching ? View.VISIBLE : View.GONE;
                headerContainerVisibility = isBrowsing ? View.VISIBLE : View.GONE;
            } else {
                headerContainerVisibility = View.VISIBLE;
                loadingContainerVisibility = View.VISIBLE;
            }
            // Local field id 8 is registered here and id 7 is skipped, so the LiveData
            // registrations use ids 0 to 6 and 8 to 10.
            if ((dirtyFlags & 0x1900L) != 0) {
                LiveData<ArrayList<StationOrPoiWrapper>> lrResultsData;
                if (viewModel != null) {
                    lrResultsData = viewModel.lrResults;
                } else {
                    lrResultsData = null;
                }
                updateLiveDataRegistration(8, lrResultsData);
                if (lrResultsData != null) {
                    lrResults = lrResultsData.getValue();
                } else {
                    lrResults = null;
                }
            } else {
                lrResults = null;
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                LiveData showMoreLocationsData;
                if (viewModel != null) {
                    showMoreLocationsData = viewModel.showMoreLocations;
                } else {
                    showMoreLocationsData = null;
                }
                // Registered under local field id 9. showMoreLocations is passed on raw, null
                // included.
                updateLiveDataRegistration(9, showMoreLocationsData);
                if (showMoreLocationsData != null) {
                    showMoreLocations = (Boolean) showMoreLocationsData.getValue();
                } else {
                    showMoreLocations = null;
                }
            } else {
                showMoreLocations = null;
            }
            if ((dirtyFlags & 0x1c00L) != 0) {
                LiveData<ArrayList<StationOrPoiWrapper>> suggestionsData;
                if (viewModel != null) {
                    suggestionsData = viewModel.suggestions;
                } else {
                    suggestionsData = null;
                }
                updateLiveDataRegistration(10, suggestionsData);
                if (suggestionsData != null) {
                    suggestions = suggestionsData.getValue();
                } else {
                    suggestions = null;
                }
            } else {
                suggestions = null;
            }
        } else {
            loadingContainerVisibility = View.VISIBLE;
            noResultOverlayVisibility = View.VISIBLE;
            statusTextVisibility = View.VISIBLE;
            lrResults = null;
            placePredictions = null;
            results = null;
            resultsListVisibility = View.VISIBLE;
            headerContainerVisibility = View.VISIBLE;
            showProgressBar = null;
            showMoreLocations = null;
            suggestions = null;
        }
        // Each view is updated only when its source bit, the view model bit or the invalidation
        // bit is set. An unchanged LiveData leaves its view as last set.
        if ((dirtyFlags & 0x1808L) != 0) {
            this.statusText.setVisibility(statusTextVisibility);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            this.noResultOverlay.setVisibility(noResultOverlayVisibility);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            this.loadingContainer.setVisibility(loadingContainerVisibility);
            this.headerContainer.setVisibility(headerContainerVisibility);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            this.resultsList.setVisibility(resultsListVisibility);
        }
        // All six adapter calls target resultsList. On a view model change or a full invalidation
        // they all run in this order, so each later call is applied after the earlier ones on the
        // same list.
        if ((dirtyFlags & 0x1900L) != 0) {
            StationListBindingAdapters.setLRResult(this.resultsList, lrResults);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            StationListBindingAdapters.setResults(this.resultsList, results);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            StationListBindingAdapters.setPlacePredictions(this.resultsList, placePredictions);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            LocationListBindingAdapters.setShowMoreLocations(this.resultsList, showMoreLocations);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            LocationListBindingAdapters.setShowProgressBar(this.resultsList, showProgressBar);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            // Suggestions are passed with a fixed Boolean.TRUE second argument.
            StationListBindingAdapters.setSuggestions(this.resultsList, suggestions, Boolean.TRUE);
        }
        // Runs the included binding's pending bindings after this binding's own views are set.
        executeBindingsOn(searchBarLayout);
    }
}
