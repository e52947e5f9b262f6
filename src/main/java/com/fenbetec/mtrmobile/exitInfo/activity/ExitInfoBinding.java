/*
 * Binds the exit-info screen's views to an ExitInfoViewModel through Android data binding.
 * mapBindings splits the root into views, the included app bar binding is attached as a contained
 * binding, and eight sources are observed under local field ids 0 to 7. Each observed change, and
 * each call to setViewModel, ORs one bit into mDirtyFlags and asks for a rebind. executeBindings
 * then takes and clears the flags, re-reads and re-registers only the sources whose bits are set,
 * and pushes visibilities, list data and adapter options to the views. A lifecycle owner must be
 * given for the LiveData observers to deliver changes.
 */
package com.fenbetec.mtrmobile.exitInfo.activity;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.cp.mtrapi.object.HRStation;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.adManagerV2.CustomWebView;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.common.widget.SearchBox;
import com.fenbetec.mtrmobile.exitInfo.activity.ExitInfoViewModel.ViewMode;
import com.fenbetec.mtrmobile.tools.controls.SystemMapWebViewAdv;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.StationListAdapter;

import com.fenbetec.mtrmobile.exitInfo.databinding.ExitInfoAppBarBinding;
import app.systemmap.SystemMapBinding;
import lists.SearchResultAdapter;
import ui.StationOrPoiWrapper;

import java.util.ArrayList;

public class ExitInfoBinding extends SystemMapBinding {

    /**
     * Describes the one included layout: the app bar is included in the root view, at index 0, and
     * its binding lands in slot 6 of the 13-slot bindings array.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps views that have no expressions of their own to fixed slots 7 to 12 of the bindings
     * array, so the private constructor can cast them by index.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"view_exit_info_appbar"}, new int[]{6}, new int[]{R.layout.view_exit_info_appbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.systemMap, 7);
        sViewsWithIds.put(R.id.btnLocation, 8);
        sViewsWithIds.put(R.id.rl_ABanner, 9);
        sViewsWithIds.put(R.id.rl_Banner, 10);
        sViewsWithIds.put(R.id.cwv_Banner, 11);
        sViewsWithIds.put(R.id.llAdsContainer, 12);
    }

    private final FrameLayout frameContainer;
    private final TextView titleView;
    /**
     * Holds one bit per source: 1 app bar, 2 searchLoadingState, 4 viewMode, 8 nearbyResults, 16
     * browseResults, 32 nearest station, 64 loadingState, 128 searchState, 256 view model
     * variable, 512 full invalidation. Every read and write is made under synchronized(this).
     */
    private long mDirtyFlags;

    public ExitInfoBinding(DataBindingComponent bindingComponent, View root) {
        // 13 is the slot count, one more than the highest index cast in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ExitInfoBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 8 matches local field ids 0 to 7 in onFieldChange; each cast depends on the slot
        // index fixed by mapBindings, so moving a view in the layout means changing its index
        // here.
        super(bindingComponent, view, 8, (ExitInfoAppBarBinding) bindings[6], (ImageButton) bindings[8], (CustomWebView) bindings[11], (LinearLayout) bindings[12], (RelativeLayout) bindings[9], (RelativeLayout) bindings[10], (LinearLayout) bindings[0], (SearchBox) bindings[1], (RecyclerView) bindings[4], (RecyclerView) bindings[3], (SystemMapWebViewAdv) bindings[7]);
        this.mDirtyFlags = -1L;
        // Registers the app bar as a contained binding; hasPendingBindings and executeBindings
        // also work on it through this.model.
        this.setContainedBinding(this.model);
        this.frameContainer = (FrameLayout) bindings[2];
        this.frameContainer.setTag((Object) null);
        this.titleView = (TextView) bindings[5];
        this.titleView.setTag((Object) null);
        this.footerLayout.setTag((Object) null);
        this.searchBox.setTag((Object) null);
        this.listView.setTag((Object) null);
        this.secondListView.setTag((Object) null);
        // Tags the root view with this binding, so a binding lookup from the root finds this
        // instance.
        this.setRootTag(view);
        // Sets only bit 512, which every mask in executeBindings includes, so the first pass binds
        // every view and registers every source.
        this.invalidateAll();
    }

    private boolean onChangeAppBar(ExitInfoAppBarBinding m, int bindingId) {
        // A whole-object change arrives as bindingId 0; any other id returns false, so no rebind
        // is asked for. Bit 1 is in no mask, so an app bar change only leads to executeBindingsOn
        // for the app bar.
        if(bindingId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 4 falls under mask 772, which refreshes the map frame, the clear icon and the second
     * list's visibility.
     */
    private boolean onChangeMode(MutableLiveData<ViewMode> d, int bindingId) {
        if(bindingId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Registered as field 3, which executeBindings points at nearbyResults; sets bit 8, read by
     * the 792 mask.
     */
    private boolean onChangeSearchResults(LiveData<ArrayList<StationOrPoiWrapper>> d, int bindingId) {
        if(bindingId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 32 falls under mask 800, which passes the nearest station to applyHomeStation.
     */
    private boolean onChangeStation(LiveData<HRStation> d, int bindingId) {
        if(bindingId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Registered as field 4, which executeBindings points at browseResults; sets bit 16, read by
     * the 792 mask.
     */
    private boolean onChangeNearbyResults(LiveData<ArrayList<StationOrPoiWrapper>> stationOrPoiWrapperList, int bindingId) {
        if(bindingId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 64 falls under mask 832, which sets the title's visibility.
     */
    private boolean onChangeLoadingState(FormValidator f, int bindingId) {
        if (bindingId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 64L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 2 falls under mask 770, which drives the list's progress bar.
     */
    private boolean onChangeSearchingState(FormValidator f, int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 128 falls under mask 896, which sets the main list's visibility.
     */
    private boolean onChangeEmptyState(FormValidator f, int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setViewModel(ExitInfoViewModel model) {
        // Every mask except the plain 512 includes bit 256, so a new view model makes the next
        // pass re-read and re-register all of its sources. applyOptions does not run again, and
        // the observers only move to the new model's LiveData during that pass.
        this.viewModel = model;
        synchronized(this) {
            this.mDirtyFlags |= 256L;
        }
        // 220 is the binding id of the view model variable
        this.notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passing the owner on lets the included app bar observe its own LiveData as well.
        super.setLifecycleOwner(lifecycleOwner);
        this.model.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Flags are copied and zeroed under one lock, so a change flagged during the pass sets a
        // fresh bit and causes another pass rather than being lost.
        synchronized(this) {
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ArrayList<StationOrPoiWrapper> nearbyResults = null;
        ViewMode mode = null;
        ArrayList<StationOrPoiWrapper> searchResults = null;
        HRStation nearestStation = null;
        Boolean searchingState = null;

        boolean bShowBrowsePOI = false;
        boolean bShowMap = false;
        boolean bShowSearching = false;

        // These defaults of 0 (View.VISIBLE) are never applied: each value is used only under the
        // same mask that assigns it.
        int listVisibility = 0;
        int poiVisibility = 0;
        int mapVisibility = 0;
        int titleVisibility = 0;

        ExitInfoViewModel exitInfoViewModel = this.viewModel;

        Boolean loadingState;
        MutableLiveData<ViewMode> viewMode = null;
        Boolean emptyState = null;
        LiveData state;
        LiveData<ArrayList<StationOrPoiWrapper>> results;
        LiveData<HRStation> station;
        ArrayList<StationOrPoiWrapper> resultList;
        // 1022 is every bit but the app bar bit; each inner mask is one source bit plus 256 and
        // 512, e.g. 770 = 512 + 256 + 2. Both result lists are read on either result bit (792).
        if ((1022L & dirty) != 0L) {
            if ((dirty & 770L) != 0L) {
                state = null;
                if (exitInfoViewModel != null) {
                    state = exitInfoViewModel.searchLoadingState;
                }

                // Registering again on each pass moves the observer to the current model's
                // validator, or removes it when the model is null; a null model leaves
                // searchingState null.
                this.updateLiveDataRegistration(1, state);
                if (state != null) {
                    searchingState = (Boolean) state.getValue();
                }
            }

            if ((dirty & 772L) != 0L) {
                if (exitInfoViewModel != null) {
                    viewMode = exitInfoViewModel.viewMode;
                }

                this.updateLiveDataRegistration(2, viewMode);
                if (viewMode != null) {
                    mode = viewMode.getValue();
                }

                // Calling equals on the constant lets a null mode give false for all three. For
                // example, BROWSING gives mapVisibility 4 (View.INVISIBLE) and poiVisibility 0
                // (View.VISIBLE).
                bShowSearching = ViewMode.SEARCHING.equals(mode);
                bShowMap = ViewMode.MAP.equals(mode);
                bShowBrowsePOI = ViewMode.BROWSING.equals(mode);
                if ((dirty & 772L) != 0L) {
                    dirty |= bShowMap ? 32768L : 16384L;
                }

                if ((dirty & 772L) != 0L) {
                    dirty |= bShowBrowsePOI ? 2048L : 1024L;
                }

                mapVisibility = bShowMap ? 0 : 4;
                poiVisibility = bShowBrowsePOI ? 0 : 4;
            }

            if ((dirty & 792L) != 0L) {
                results = null;
                if (exitInfoViewModel != null) {
                    results = exitInfoViewModel.nearbyResults;
                }

                this.updateLiveDataRegistration(3, results);
                if (results != null) {
                    resultList = results.getValue();
                    nearbyResults = resultList;
                }
            }

            if ((dirty & 792L) != 0L) {
                results = null;
                if (exitInfoViewModel != null) {
                    results = exitInfoViewModel.browseResults;
                }

                this.updateLiveDataRegistration(4, results);
                if (results != null) {
                    resultList = results.getValue();
                    searchResults = resultList;
                }
            }

            if ((dirty & 800L) != 0L) {
                station = null;
                if(exitInfoViewModel != null) {
                    // Reads the getter, where the other sources read fields; the value stays null
                    // until setNearbyStation stores a station.
                    station = exitInfoViewModel.getNearestStation();
                }

                this.updateLiveDataRegistration(5, station);
                if(station != null) {
                    nearestStation = station.getValue();
                }
            }

            if ((dirty & 832L) != 0L) {
                state = null;
                if (exitInfoViewModel != null) {
                    state = exitInfoViewModel.loadingState;
                }

                this.updateLiveDataRegistration(6, state);
                if (state != null) {
                    loadingState = (Boolean) state.getValue();
                } else {
                    loadingState = null;
                }

                // A null validator value counts as false here, so the title stays INVISIBLE until
                // loadingState holds TRUE.
                boolean loading = Boolean.TRUE.equals(loadingState);
                if ((dirty & 832L) != 0L) {
                    dirty |= loading ? 8192L : 4096L;
                }

                if (loading) {
                    titleVisibility = 0;
                } else {
                    titleVisibility = 4;
                }
            }

            if ((dirty & 896L) != 0L) {
                state = null;
                if (exitInfoViewModel != null) {
                    state = exitInfoViewModel.searchState;
                }

                this.updateLiveDataRegistration(7, state);
                if (state != null) {
                    emptyState = (Boolean) state.getValue();
                }

                // The list is VISIBLE only when searchState holds TRUE, that is while searching
                // with emptyFlag not TRUE.
                boolean empty = Boolean.TRUE.equals(emptyState);
                if ((dirty & 896L) != 0L) {
                    dirty |= empty ? 131072L : 65536L;
                }
                if (empty) {
                    listVisibility = 0;
                } else {
                    listVisibility = 4;
                }
            }
        }

        if ((dirty & 772L) != 0L) {
            // frameContainer follows MAP mode, the search box's clear icon follows SEARCHING mode
            // and secondListView follows BROWSING mode.
            this.frameContainer.setVisibility(mapVisibility);
            this.searchBox.setClearIconVisibility(bShowSearching);
            this.secondListView.setVisibility(poiVisibility);
        }

        if ((dirty & 832L) != 0L) {
            this.titleView.setVisibility(titleVisibility);
        }

        if ((dirty & 896L) != 0L) {
            this.listView.setVisibility(listVisibility);
        }

        // Station and POI results share the search list, stations first, so neither replaces the
        // other (the browse list holds the station list, not search results).
        if ((dirty & 792L) != 0L) {
            ArrayList<StationOrPoiWrapper> allResults = null;
            // When both lists are null, setLRResult receives null. Otherwise a new list is built
            // on every pass: 2 nearbyResults entries and 3 browseResults entries give 5 items,
            // with the nearby ones at indices 0 and 1.
            if (nearbyResults != null || searchResults != null) {
                allResults = new ArrayList<>();
                if (nearbyResults != null) allResults.addAll(nearbyResults);
                if (searchResults != null) allResults.addAll(searchResults);
            }
            SearchResultAdapter.setLRResult(this.listView, allResults);
        }

        if ((dirty & 770L) != 0L) {
            // searchingState is passed as it is, and may be null when there is no model or no
            // value.
            SearchResultAdapter.setShowProgressBar(this.listView, searchingState);
        }

        if ((dirty & 800L) != 0L) {
            StationListAdapter.applyHomeStation(secondListView, nearestStation);
        }

        if ((dirty & 512L) != 0L) {
            // Bit 512 is set only by invalidateAll, so these options are applied on full
            // invalidation and not when the view model changes.
            StationListAdapter.applyOptions(this.secondListView, null, true, true, null, null);
        }

        // Runs on every pass, whatever bits were set, so the app bar is bound whenever this
        // binding rebinds.
        ViewDataBinding.executeBindingsOn(this.model);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // The app bar's bindings run from this binding's executeBindings, so its pending work
        // counts here too.
        if (this.model.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, dropping any other bits; 512 alone is enough because every
            // mask includes it.
            this.mDirtyFlags = 512L;
        }

        this.model.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int bindingId) {
        // Ids 1 to 7 must match the ids passed to updateLiveDataRegistration in executeBindings: 1
        // searchLoadingState, 2 viewMode, 3 nearbyResults, 4 browseResults, 5 nearest station, 6
        // loadingState, 7 searchState. Id 0 is the app bar.
        switch (localFieldId) {
            case 0:
                return this.onChangeAppBar((ExitInfoAppBarBinding) object, bindingId);
            case 1:
                return this.onChangeSearchingState((FormValidator)object, bindingId);
            case 2:
                return this.onChangeMode((MutableLiveData)object, bindingId);
            case 3:
                return this.onChangeSearchResults((LiveData<ArrayList<StationOrPoiWrapper>>)object, bindingId);
            case 4:
                return this.onChangeNearbyResults((LiveData<ArrayList<StationOrPoiWrapper>>) object, bindingId);
            case 5:
                return this.onChangeStation((LiveData)object, bindingId);
            case 6:
                return this.onChangeLoadingState((FormValidator) object, bindingId);
            case 7:
                return this.onChangeEmptyState((FormValidator) object, bindingId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id is refused with false. A value under id 220 that is not an
        // ExitInfoViewModel makes the cast throw ClassCastException.
        if (220 == variableId) {
            this.setViewModel((ExitInfoViewModel) variable);
        } else {
            return false;
        }

        return true;
    }
}
