/*
 * Binds a TripPlannerSearchViewModel to a search screen layout of 25 mapped views plus three
 * included bindings (app bar, tab bar, overlay panel). setFragment stores the model and sets a
 * dirty bit, and each observed source reports changes through onFieldChange, which sets that
 * source's own bit. executeBindings takes and clears the bits under the lock, re-registers every
 * source whose bit is set, and derives visibilities, a title string and result lists. It writes
 * only the changed values to views and to the results adapter, then runs the included bindings.
 * mDirtyFlags is the shared state, guarded by synchronized(this), between setters, change
 * callbacks and the bind pass.
 */
package app.ui.binding3;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.common.widget.SearchBox;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.NearbyStationCell;
import com.fenbetec.mtrmobile.tripPlanner.fragment.TripPlannerSearchViewModel;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.SearchResultAdapter2;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.StationListAdapter;

import java.util.ArrayList;

public class SearchFragmentBinding extends NearbyStationsBinding  {

    /**
     * Says which binding slots hold included layouts: the view in slot 0 contains the action bar
     * include stored in slot 8, slot 2 contains the tab bar include in slot 9, and slot 5 contains
     * the overlay include in slot 10.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 25 is the total slot count and must equal the count passed to mapBindings in the public
        // constructor, or slots 0–24 would not all exist.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(
            0
            , new String[] {"p2pjp_view_search_view_actionbar"}
            , new int[] {8}
            , new int[] {R.layout.p2pjp_view_search_view_actionbar});
        sIncludes.setIncludes(
            2
            , new String[] {"p2pjp_view_search_view_browsing_tabbar"}
            , new int[] {9}
            , new int[] {R.layout.p2pjp_view_search_view_browsing_tabbar});
        sIncludes.setIncludes(
            5
            , new String[] {"p2pjp_view_search_view_debug_overlay"}
            , new int[] {10}
            , new int[] {R.layout.p2pjp_view_search_view_debug_overlay});
        // Views found by id rather than by binding tag go to slots 11–24, while slots 0–7 are the
        // tagged views whose tags the constructor later clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.locationCell, 11);
        sViewsWithIds.put(R.id.content, 12);
        sViewsWithIds.put(R.id.label, 13);
        sViewsWithIds.put(R.id.title, 14);
        sViewsWithIds.put(R.id.icon, 15);
        sViewsWithIds.put(R.id.top_new_nearby_ll, 16);
        sViewsWithIds.put(R.id.location_nearby_txt_ll, 17);
        sViewsWithIds.put(R.id.location_nearby_txt, 18);
        sViewsWithIds.put(R.id.recommend_ll, 19);
        sViewsWithIds.put(R.id.recommend_item_ll, 20);
        sViewsWithIds.put(R.id.noResultHeaderLayout, 21);
        sViewsWithIds.put(R.id.noResultHeaderIcon, 22);
        sViewsWithIds.put(R.id.noResultOverlay, 23);
        sViewsWithIds.put(R.id.llAdsContainer, 24);
    }
    /**
     * Root view from slot 0; it is kept only so its mapping tag can be cleared.
     */
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Title text from slot 4, whose visibility executeBindings switches with the search mode.
     */
    @NonNull
    private final TextView titleText;

    /**
     * mapBindings walks the view tree under root once and fills a 25-entry array, using the
     * include and id tables, before the private constructor casts each entry.
     */
    public SearchFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private SearchFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the superclass constructor's parameter order exactly, and 16
        // is the number of observed local fields, matching ids 0–15 in onFieldChange.
        super(bindingComponent, root, 16,
            (app.ui.binding3.AppBarBinding) bindings[8]
            , (android.widget.FrameLayout) bindings[12]
            , (app.ui.binding3.SearchResultBinding) bindings[10]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[24]
            , (com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.NearbyStationCell) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (com.fenbetec.mtrmobile.common.widget.SearchBox) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (app.ui.binding3.SearchTabBarBinding) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            );
        // Marks each included binding as contained by this one, so its rebind requests are routed
        // through this binding rather than scheduled on their own.
        setContainedBinding(this.appBar);
        setContainedBinding(this.nearbyPanel);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // mapBindings relies on view tags to find slots; clearing them leaves the views with no
        // leftover tag after mapping.
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[4];
        this.titleText.setTag(null);
        this.stationTab.setTag(null);
        this.searchBox.setTag(null);
        this.contentContainer.setTag(null);
        this.stationsRecycler.setTag(null);
        this.nearbyRecycler.setTag(null);
        this.bottomLayout.setTag(null);
        setContainedBinding(this.bottomPanel);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Forces a first full bind, so every view gets a value even before any source changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20000 is the "rebind everything" bit, and every mask tested in executeBindings
                // includes it, so a full invalidate re-runs every branch; the included bindings
                // are invalidated too so they also redraw.
                mDirtyFlags = 0x20000L;
        }
        appBar.invalidateAll();
        bottomPanel.invalidateAll();
        nearbyPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appBar.hasPendingBindings()) {
            return true;
        }
        if (bottomPanel.hasPendingBindings()) {
            return true;
        }
        if (nearbyPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (205 == variableId) {
            setFragment((com.fenbetec.mtrmobile.tripPlanner.fragment.TripPlannerSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.fenbetec.mtrmobile.tripPlanner.fragment.TripPlannerSearchViewModel Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appBar.setLifecycleOwner(lifecycleOwner);
        bottomPanel.setLifecycleOwner(lifecycleOwner);
        nearbyPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppBar((app.ui.binding3.AppBarBinding) object, fieldId);
            case 1 :
                return onChangeFragmentStationTabVisible((LiveData<?>) object, fieldId);
            case 2 :
                return onChangeFragmentTitleRes((ObservableInt) object, fieldId);
            case 3 :
                return onChangeFragmentProgressVisible((FormValidator) object, fieldId);
            case 4 :
                return onChangeFragmentMorePlaces((LiveData<?>) object, fieldId);
            case 5 :
                return onChangeFragmentTitleTextVisible((LiveData<?>) object, fieldId);
            case 6 :
                return onChangeFragmentLocations((LiveData<?>) object, fieldId);
            case 7 :
                return onChangeFragmentNearbyFilter((MutableLiveData) object, fieldId);
            case 8 :
                return onChangeFragmentSearchText((ObservableField<?>) object, fieldId);
            case 9 :
                return onChangeFragmentResultsVisible((FormValidator) object, fieldId);
            case 10 :
                return onChangeFragmentSearchMode((MutableLiveData) object, fieldId);
            case 11 :
                return onChangeNearbyPanel((app.ui.binding3.SearchResultBinding) object, fieldId);
            case 12 :
                return onChangeFragmentLrStations((LiveData<?>) object, fieldId);
            case 13 :
                return onChangeBottomPanel((app.ui.binding3.SearchTabBarBinding) object, fieldId);
            case 14 :
                return onChangeFragmentMoreLoading((FormValidator) object, fieldId);
            case 15 :
                return onChangeFragmentHrStations((LiveData<?>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler follows this pattern: only fieldId 0, the whole-value change that LiveData and
     * observable fields report, sets the bit and returns true to ask for a rebind; any other field
     * id is ignored.
     */
    private boolean onChangeAppBar(app.ui.binding3.AppBarBinding AppBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentStationTabVisible(LiveData<?> FragmentStationTabVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentTitleRes(ObservableInt FragmentTitleRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentProgressVisible(FormValidator FragmentProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentMorePlaces(LiveData<?> FragmentMorePlaces, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentTitleTextVisible(LiveData<?> FragmentTitleTextVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentLocations(LiveData<?> FragmentLocations, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentNearbyFilter(MutableLiveData FragmentNearbyFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentSearchText(ObservableField<?> FragmentSearchText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentResultsVisible(FormValidator FragmentResultsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentSearchMode(MutableLiveData FragmentSearchMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNearbyPanel(app.ui.binding3.SearchResultBinding NearbyPanel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentLrStations(LiveData<?> FragmentLrStations, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomPanel(app.ui.binding3.SearchTabBarBinding BottomPanel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentMoreLoading(FormValidator FragmentMoreLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentHrStations(LiveData<?> FragmentHrStations, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step, so a change arriving during this pass
        // sets fresh bits and triggers another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once per pass; if it is null every source below stays null and views
        // fall back to GONE, a null title or null lists.
        com.fenbetec.mtrmobile.tripPlanner.fragment.TripPlannerSearchViewModel fragment = mFragment;
        int searchingVisibility = 0;
        ArrayList hrStations = null;
        String title;
        ArrayList morePlaces;
        int titleTextVisibility;
        ArrayList locations;
        boolean clearIconVisible;
        int resultsVisibility;
        Boolean nearbyFilter;
        int stationTabVisibility;
        ArrayList lrStations;
        Boolean moreLoading;
        int browsingVisibility;
        Boolean progressVisible;

        // 0x3d7fe covers every computed source plus the model and full-invalidate bits; it leaves
        // out 0x1, 0x800 and 0x2000, the included bindings' bits, since those need no value
        // computed here.
        if ((dirtyFlags & 0x3d7feL) != 0) {
            long stationTabFlags = dirtyFlags & 0x30002L;
            if (stationTabFlags != 0) {
                LiveData<?> fragmentStationTabVisible = null;
                if (fragment != null) {
                    fragmentStationTabVisible = fragment.searchMode;
                }
                // Moves the slot-1 observer onto the current LiveData, dropping the one for a
                // replaced model; a null source just removes the registration.
                updateLiveDataRegistration(1, fragmentStationTabVisible);
                // The station tab row shows while browsing (the view model's search mode); no mode yet hides it.
                boolean showStationTab = com.fenbetec.mtrmobile.tripPlanner.fragment.TripPlannerSearchViewModel.SearchMode.BROWSING.equals(fragmentStationTabVisible != null ? fragmentStationTabVisible.getValue() : null);
                if (stationTabFlags != 0) {
                    dirtyFlags |= showStationTab ? 8388608L : 4194304L;
                }
                // BROWSING shows the station tab row; SEARCHING or a null mode gives GONE.
                stationTabVisibility = showStationTab ? View.VISIBLE : View.GONE;
            }
            else {
                stationTabVisibility = 0;
            }
            if ((dirtyFlags & 0x30004L) != 0) {
                ObservableInt fragmentTitleRes = null;
                if (fragment != null) {
                    fragmentTitleRes = fragment.searchHintRes;
                }
                updateRegistration(2, fragmentTitleRes);
                // A missing field gives id 0, which maps to a null title instead of calling
                // getString(0), which would throw Resources.NotFoundException.
                int titleResId = fragmentTitleRes != null ? fragmentTitleRes.get() : 0;
                title = titleResId != 0 ? getRoot().getContext().getString(titleResId) : null;
            }
            else {
                title = null;
            }
            if ((dirtyFlags & 0x30008L) != 0) {
                LiveData<?> fragmentProgressVisible = null;
                if (fragment != null) {
                    // The loading state is passed on as a possibly-null Boolean; bindProgress
                    // receives null when there is no model or no value yet.
                    fragmentProgressVisible = fragment.loadingTaskStateMediator;
                }
                updateLiveDataRegistration(3, fragmentProgressVisible);
                if (fragmentProgressVisible != null) {
                    progressVisible = (Boolean) fragmentProgressVisible.getValue();
                }
                else {
                    progressVisible = null;
                }
            }
            else {
                progressVisible = null;
            }
            if ((dirtyFlags & 0x30010L) != 0) {
                LiveData<?> fragmentMorePlaces = null;
                if (fragment != null) {
                    fragmentMorePlaces = fragment.searchLiveData;
                }
                // Registering slot 4 means a new list posted to this LiveData sets 0x10, which
                // re-runs only the bindMorePlaces write below.
                updateLiveDataRegistration(4, fragmentMorePlaces);
                if (fragmentMorePlaces != null) {
                    morePlaces = (ArrayList) fragmentMorePlaces.getValue();
                }
                else {
                    morePlaces = null;
                }
            }
            else {
                morePlaces = null;
            }
            long titleTextFlags = dirtyFlags & 0x30020L;
            if (titleTextFlags != 0) {
                LiveData<?> fragmentTitleTextVisible = null;
                if (fragment != null) {
                    fragmentTitleTextVisible = fragment.searchMode;
                }
                updateLiveDataRegistration(5, fragmentTitleTextVisible);
                // Like the station tab row, the title text shows while browsing.
                boolean showTitleText = com.fenbetec.mtrmobile.tripPlanner.fragment.TripPlannerSearchViewModel.SearchMode.BROWSING.equals(fragmentTitleTextVisible != null ? fragmentTitleTextVisible.getValue() : null);
                if (titleTextFlags != 0) {
                    dirtyFlags |= showTitleText ? 134217728L : 67108864L;
                }
                // For example BROWSING gives VISIBLE, while SEARCHING gives GONE, the opposite of
                // the content container.
                titleTextVisibility = showTitleText ? View.VISIBLE : View.GONE;
            }
            else {
                titleTextVisibility = 0;
            }
            if ((dirtyFlags & 0x30040L) != 0) {
                LiveData<?> fragmentLocations = null;
                if (fragment != null) {
                    fragmentLocations = fragment.lrStationSource;
                }
                updateLiveDataRegistration(6, fragmentLocations);
                if (fragmentLocations != null) {
                    locations = (ArrayList) fragmentLocations.getValue();
                }
                else {
                    locations = null;
                }
            }
            else {
                locations = null;
            }
            if ((dirtyFlags & 0x30080L) != 0) {
                LiveData<?> fragmentNearbyFilter = null;
                if (fragment != null) {
                    // The view model has no nearby filter: the list keeps its own nearby-station setting.
                    fragmentNearbyFilter = null;
                }
                updateLiveDataRegistration(7, fragmentNearbyFilter);
                if (fragmentNearbyFilter != null) {
                    nearbyFilter = (Boolean) fragmentNearbyFilter.getValue();
                }
                else {
                    nearbyFilter = null;
                }
            }
            else {
                nearbyFilter = null;
            }
            if ((dirtyFlags & 0x30100L) != 0) {
                ObservableField<?> fragmentSearchText = null;
                if (fragment != null) {
                    fragmentSearchText = fragment.searchTextField;
                }
                updateRegistration(8, fragmentSearchText);
                // TextUtils.isEmpty treats null and "" alike, so the clear icon shows only for
                // non-empty text: "ab" gives true, while "" or a null field gives false.
                clearIconVisible = !TextUtils.isEmpty(fragmentSearchText != null ? (String) fragmentSearchText.get() : null);
            }
            else {
                clearIconVisible = false;
            }
            long resultsFlags = dirtyFlags & 0x30200L;
            if (resultsFlags != 0) {
                LiveData<?> fragmentResultsVisible = null;
                if (fragment != null) {
                    fragmentResultsVisible = fragment.searchResultStateMediator;
                }
                updateLiveDataRegistration(9, fragmentResultsVisible);
                Boolean resultsValue = fragmentResultsVisible != null ? (Boolean) fragmentResultsVisible.getValue() : null;
                // Boolean.TRUE.equals turns a null or not-yet-set value into false, so the results
                // list stays GONE until the source holds true.
                boolean showResults = Boolean.TRUE.equals(resultsValue);
                if (resultsFlags != 0) {
                    dirtyFlags |= showResults ? 33554432L : 16777216L;
                }
                resultsVisibility = showResults ? View.VISIBLE : View.GONE;
            }
            else {
                resultsVisibility = 0;
            }
            long searchModeFlags = dirtyFlags & 0x30400L;
            if (searchModeFlags != 0) {
                LiveData<?> fragmentSearchMode = null;
                if (fragment != null) {
                    fragmentSearchMode = fragment.searchMode;
                }
                updateLiveDataRegistration(10, fragmentSearchMode);
                com.fenbetec.mtrmobile.tripPlanner.fragment.TripPlannerSearchViewModel.SearchMode searchMode;
                if (fragmentSearchMode != null) {
                    searchMode = (com.fenbetec.mtrmobile.tripPlanner.fragment.TripPlannerSearchViewModel.SearchMode) fragmentSearchMode.getValue();
                }
                else {
                    searchMode = null;
                }
                // Both flags come from one mode value: SEARCHING shows the content container and
                // hides the bottom layout, BROWSING does the reverse, and null hides both.
                boolean searching = com.fenbetec.mtrmobile.tripPlanner.fragment.TripPlannerSearchViewModel.SearchMode.SEARCHING.equals(searchMode);
                boolean browsing = com.fenbetec.mtrmobile.tripPlanner.fragment.TripPlannerSearchViewModel.SearchMode.BROWSING.equals(searchMode);
                if (searchModeFlags != 0) {
                    dirtyFlags |= searching ? 524288L : 262144L;
                }
                if ((dirtyFlags & 0x30400L) != 0) {
                    dirtyFlags |= browsing ? 2097152L : 1048576L;
                }
                searchingVisibility = searching ? View.VISIBLE : View.GONE;
                browsingVisibility = browsing ? View.VISIBLE : View.GONE;
            }
            else {
                // The default reached here is never written, because the writes below test the
                // same mask as this branch.
                browsingVisibility = 0;
            }
            if ((dirtyFlags & 0x31000L) != 0) {
                LiveData<?> fragmentLrStations = null;
                if (fragment != null) {
                    fragmentLrStations = fragment.lrSource;
                }
                // Slot 12 sets bit 0x1000, which is why this branch and the bindLrStations write
                // both test 0x31000.
                updateLiveDataRegistration(12, fragmentLrStations);
                if (fragmentLrStations != null) {
                    lrStations = (ArrayList) fragmentLrStations.getValue();
                }
                else {
                    lrStations = null;
                }
            }
            else {
                lrStations = null;
            }
            if ((dirtyFlags & 0x34000L) != 0) {
                LiveData<?> fragmentMoreLoading = null;
                if (fragment != null) {
                    fragmentMoreLoading = fragment.mtrLoadingStateMediator;
                }
                updateLiveDataRegistration(14, fragmentMoreLoading);
                if (fragmentMoreLoading != null) {
                    moreLoading = (Boolean) fragmentMoreLoading.getValue();
                }
                else {
                    moreLoading = null;
                }
            }
            else {
                moreLoading = null;
            }
            // When there is no model, hrStations keeps its initial null, which is still passed to
            // bindHrStations.
            if ((dirtyFlags & 0x38000L) != 0) {
                LiveData<?> fragmentHrStations = null;
                if (fragment != null) {
                    fragmentHrStations = fragment.mtrSource;
                }
                updateLiveDataRegistration(15, fragmentHrStations);
                if (fragmentHrStations != null) {
                    hrStations = (ArrayList) fragmentHrStations.getValue();
                }
            }
        }
        else {
            // Reached only when no computed source is dirty; every view write below tests a subset
            // of 0x3d7fe, so none of these defaults reach a view.
            stationTabVisibility = 0;
            searchingVisibility = 0;
            browsingVisibility = 0;
            resultsVisibility = 0;
            titleTextVisibility = 0;
            clearIconVisible = false;
            hrStations = null;
            lrStations = null;
            title = null;
            moreLoading = null;
            morePlaces = null;
            locations = null;
            progressVisible = null;
            nearbyFilter = null;
        }
        // Each view write tests the same mask as the branch that computed its value, so a view is
        // touched only when its own source, the model or a full invalidate changed.
        if ((dirtyFlags & 0x30004L) != 0) {
            this.appBar.setTitle(title);
        }
        if ((dirtyFlags & 0x30020L) != 0) {
            this.titleText.setVisibility(titleTextVisibility);
        }
        if ((dirtyFlags & 0x30002L) != 0) {
            this.stationTab.setVisibility(stationTabVisibility);
        }
        if ((dirtyFlags & 0x30100L) != 0) {
            this.searchBox.setClearIconVisibility(clearIconVisible);
        }
        if ((dirtyFlags & 0x30400L) != 0) {
            // Both containers share the search-mode bit, so they always switch together and stay
            // opposite while the mode is SEARCHING or BROWSING.
            this.contentContainer.setVisibility(searchingVisibility);
            this.bottomLayout.setVisibility(browsingVisibility);
        }
        if ((dirtyFlags & 0x30200L) != 0) {
            this.stationsRecycler.setVisibility(resultsVisibility);
        }
        // Each SearchResultAdapter2 helper receives one list or flag for the same
        // stationsRecycler, only when its own source changed; null values are passed through as
        // they are.
        if ((dirtyFlags & 0x38000L) != 0) {
            SearchResultAdapter2.bindHrStations(this.stationsRecycler, hrStations);
        }
        if ((dirtyFlags & 0x31000L) != 0) {
            SearchResultAdapter2.bindLrStations(this.stationsRecycler, lrStations);
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            SearchResultAdapter2.bindLocations(this.stationsRecycler, locations);
        }
        if ((dirtyFlags & 0x30010L) != 0) {
            SearchResultAdapter2.bindMorePlaces(this.stationsRecycler, morePlaces);
        }
        if ((dirtyFlags & 0x34000L) != 0) {
            SearchResultAdapter2.bindMoreLoading(this.stationsRecycler, moreLoading);
        }
        if ((dirtyFlags & 0x30008L) != 0) {
            SearchResultAdapter2.bindProgress(this.stationsRecycler, progressVisible);
        }
        if ((dirtyFlags & 0x30080L) != 0) {
            // Only the nearby filter position carries a value here; the other four options are
            // passed as null.
            StationListAdapter.applyOptions(this.nearbyRecycler, null, null, nearbyFilter, null, null);
        }

        // Included bindings run their pending work in this same pass, after the app bar has been
        // given its new title above.
        executeBindingsOn(appBar);
        executeBindingsOn(bottomPanel);
        executeBindingsOn(nearbyPanel);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with the
     * single full-invalidate bit.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
