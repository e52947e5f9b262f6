/*
 * Connects the observable fields and LiveData of SearchViewModel to the views of the search
 * screen. Inflation fills a 25-entry array through mapBindings, the private constructor passes
 * those views to the base class, and invalidateAll schedules the first pass. After that, each
 * change notification from a registered source enters onFieldChange, which ORs that source's bit
 * into mDirtyFlags. executeBindings later takes and clears those bits, re-reads and re-registers
 * only the affected sources, and pushes the results into visibilities, the action bar title, the
 * clear icon and list adapters. The included tab bar binding is invalidated, given the lifecycle
 * owner and executed alongside.
 */
package mapinfo.databinding;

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
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.SearchResultAdapter2;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.MapInfoAdapter;
import com.fenbetec.mtrmobile.v3.ui.map_info.viewmodel.SearchViewModel;

import java.util.ArrayList;

import app.binding8.RouteInfoBinding2;

/**
 * Binds SearchViewModel to the search and browse layout. Each observable source owns one dirty
 * bit, 1 << slot, for slots 0 to 8. 0x200 marks a new view model and 0x400 a full invalidate.
 * executeBindings updates only the views whose bits are set.
 */
public class SearchBrowsingBinding extends SearchBrowsingBaseBinding {

        /**
         * Describes the single included layout. It sits inside the view at index 4 (headerLayout),
         * and its binding takes index 9 of the 25-entry array that mapBindings fills.
         */
        @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes;

        @Nullable
        private static final SparseIntArray sViewsWithIds;
        static {
                sIncludes = new ViewDataBinding.IncludedLayouts(25);
                sIncludes.setIncludes(4, new String[] { "p2pjp_view_search_view_browsing_tabbar3" },
                                new int[] { 9 }, new int[] { R.layout.p2pjp_view_search_view_browsing_tabbar3 });
                // Views without binding expressions are found by resource id and placed at indices
                // 10 to 24. Indices 0 to 8 hold the bound views and index 9 holds the include.
                sViewsWithIds = new SparseIntArray();
                sViewsWithIds.put(R.id.locationCell, 10);
                sViewsWithIds.put(R.id.content, 11);
                sViewsWithIds.put(R.id.icon, 12);
                sViewsWithIds.put(R.id.label, 13);
                sViewsWithIds.put(R.id.title, 14);
                sViewsWithIds.put(R.id.v3_search_start_location, 15);
                sViewsWithIds.put(R.id.top_new_nearby_ll, 16);
                sViewsWithIds.put(R.id.location_nearby_txt, 17);
                sViewsWithIds.put(R.id.choose_sort_rl, 18);
                sViewsWithIds.put(R.id.choose_sort_image, 19);
                sViewsWithIds.put(R.id.history_empty, 20);
                sViewsWithIds.put(R.id.history_empty_icon, 21);
                sViewsWithIds.put(R.id.searchEmpty, 22);
                sViewsWithIds.put(R.id.noResultOverlay, 23);
                sViewsWithIds.put(R.id.llAdsContainer, 24);
        }
        // views
        @NonNull
        private final LinearLayout rootLayout;

        /**
         * Public entry point after inflation. mapBindings walks the view tree once and returns the
         * array that the private constructor unpacks.
         */
        public SearchBrowsingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
                this(bindingComponent, root,
                                ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
        }

        /**
         * The literal 9 is the number of observable slots (0 to 8) used by onFieldChange and by
         * the registration calls in executeBindings. Each bindings index here must match its index
         * in sViewsWithIds or the include table; for example, bindings[19] is
         * R.id.choose_sort_image and becomes sortImage.
         */
        private SearchBrowsingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
                super(bindingComponent, root, 9

                                , (com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar) bindings[1]
                                , (android.widget.LinearLayout) bindings[4]
                                , (android.widget.ImageView) bindings[19]
                                , (android.widget.RelativeLayout) bindings[18]
                                , (android.widget.RelativeLayout) bindings[11]
                                , (android.widget.LinearLayout) bindings[20]
                                , (android.widget.ImageView) bindings[21]
                                , (android.widget.ImageView) bindings[12]
                                , (android.widget.TextView) bindings[13]
                                , (android.widget.LinearLayout) bindings[24]
                                , (com.fenbetec.mtrmobile.v3.ui.map_info.widget.NearbyStationCell) bindings[10]
                                , (android.widget.TextView) bindings[17]
                                , (android.widget.TextView) bindings[23]
                                , (android.widget.RelativeLayout) bindings[8]
                                , (com.fenbetec.mtrmobile.v3.common.widget.SearchBox) bindings[2]
                                , (android.widget.LinearLayout) bindings[22]
                                , (android.widget.FrameLayout) bindings[6]
                                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
                                , (app.binding8.RouteInfoBinding2) bindings[9]
                                , (android.widget.TextView) bindings[14]
                                , (android.widget.LinearLayout) bindings[16]
                                , (android.widget.TextView) bindings[15]
                );
                // Clearing the tags removes the markers that mapBindings used to locate these
                // bound views.
                this.actionBar.setTag(null);
                this.headerLayout.setTag(null);
                this.rootLayout = (android.widget.LinearLayout) bindings[0];
                this.rootLayout.setTag(null);
                this.browseLayout.setTag(null);
                this.searchBox.setTag(null);
                this.fragmentContainer.setTag(null);
                this.stationList.setTag(null);
                this.searchResultList.setTag(null);
                this.coordinatorLayout.setTag(null);
                // Registers the tab bar as a child binding, so a rebind the tab bar requests is
                // routed through this binding.
                setContainedBinding(this.includedTabBar);
                // Stores this binding on the root view so it can be retrieved from that view
                // later.
                setRootTag(root);
                // Starts with only the 0x400 bit set, so the first executeBindings reads every
                // source and registers every listener.
                invalidateAll();
        }

        @Override
        public void invalidateAll() {
                synchronized (this) {
                        // Plain assignment is enough because 0x400 is part of every mask that
                        // gates a view update in executeBindings (0x601, 0x602, 0x604, 0x608,
                        // 0x610, 0x620, 0x640, 0x700).
                        mDirtyFlags = 0x400L;
                }
                // The tab bar keeps its own dirty flags, so it has to be invalidated separately.
                // executeBindings later runs it through executeBindingsOn.
                includedTabBar.invalidateAll();
                requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
                synchronized (this) {
                        // True if any local bit is set or if the tab bar still has work. A caller
                        // waiting for pending bindings therefore also waits for the include.
                        if (mDirtyFlags != 0) {
                                return true;
                        }
                }
                if (includedTabBar.hasPendingBindings()) {
                        return true;
                }
                return false;
        }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable) {
                boolean variableSet = true;
                // 205 is the same variable id that setViewModel notifies. Any other id leaves all
                // state untouched and returns false, so the caller knows this layout has no such
                // variable.
                if (205 == variableId) {
                        setViewModel((com.fenbetec.mtrmobile.v3.ui.map_info.viewmodel.SearchViewModel) variable);
                } else {
                        variableSet = false;
                }
                return variableSet;
        }

        @Override
        public void setViewModel(@Nullable com.fenbetec.mtrmobile.v3.ui.map_info.viewmodel.SearchViewModel viewModel) {
                // The field is assigned before the bit is set, so the next executeBindings, which
                // copies this.viewModel into a local once, sees the new model.
                this.viewModel = viewModel;
                synchronized (this) {
                        // 0x200 is part of every per-source mask. A new model therefore causes
                        // each source to be fetched again from it, and the next pass re-registers
                        // each slot on the new object, replacing the listeners held for the old
                        // model's fields.
                        mDirtyFlags |= 0x200L;
                }
                // Notifies observers of the @Bindable viewModel property on this binding.
                notifyPropertyChanged(205);
                // Only schedules a pass; the views are updated when executeBindings runs.
                super.requestRebind();
        }

        @Override
        public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
                // LiveData sources are observed through this owner. The tab bar gets the same
                // owner so its own LiveData follow the same lifecycle.
                super.setLifecycleOwner(lifecycleOwner);
                includedTabBar.setLifecycleOwner(lifecycleOwner);
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                // localFieldId is the slot number given to updateRegistration or
                // updateLiveDataRegistration, and the returned boolean decides whether the
                // framework schedules a rebind. In executeBindings, slot 0 holds noResultsGmRules,
                // 1 searchTabLabel, 2 loadingRules, 3 stationResults, 4 searchTextField, 5
                // noHistoryRules, 6 searchMode and 8 hrResultsLiveData.
                switch (localFieldId) {
                        case 0:
                                return onNearbyVisibilityChanged((FormValidator) object, fieldId);
                        case 1:
                                return onTitleResChanged((androidx.databinding.ObservableInt) object, fieldId);
                        case 2:
                                return onStationListChanged((FormValidator) object, fieldId);
                        case 3:
                                return onSearchingChanged((MutableLiveData) object, fieldId);
                        case 4:
                                return onSearchTextChanged((androidx.databinding.ObservableField) object, fieldId);
                        case 5:
                                return onStationListVisibilityChanged((FormValidator) object, fieldId);
                        case 6:
                                return onBrowsingStateChanged((MutableLiveData) object, fieldId);
                        case 7:
                                return onTabBarChanged((app.binding8.RouteInfoBinding2) object, fieldId);
                        case 8:
                                return onSortListChanged(
                                                (androidx.lifecycle.LiveData) object, fieldId);
                }
                // An unknown slot reports no change and schedules no rebind.
                return false;
        }

        private boolean onNearbyVisibilityChanged(FormValidator object, int fieldId) {
                // A fieldId of 0 means the whole object changed. Any other property id returns
                // false and leaves the flags alone. Bit 0x1 makes the next pass re-read slot 0,
                // noResultsGmRules, and reset browseLayout's visibility.
                if (fieldId != 0) {
                        return false;
                }
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }

        /**
         * Bit 0x2 drives the slot 1 block, which turns searchTabLabel into the action bar title.
         */
        private boolean onTitleResChanged(androidx.databinding.ObservableInt object, int fieldId) {
                if (fieldId != 0) {
                        return false;
                }
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }

        /**
         * Bit 0x4 re-reads slot 2, loadingRules, and passes its value to bindProgress on
         * stationList.
         */
        private boolean onStationListChanged(FormValidator object, int fieldId) {
                if (fieldId != 0) {
                        return false;
                }
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }

        /**
         * Bit 0x8 re-reads slot 3, stationResults, for the applyFilters call on searchResultList.
         */
        private boolean onSearchingChanged(MutableLiveData object, int fieldId) {
                if (fieldId != 0) {
                        return false;
                }
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
        }

        /**
         * Bit 0x10 re-reads slot 4, searchTextField, which decides the search box's clear icon.
         */
        private boolean onSearchTextChanged(androidx.databinding.ObservableField object, int fieldId) {
                if (fieldId != 0) {
                        return false;
                }
                synchronized (this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
        }

        /**
         * Bit 0x20 re-reads slot 5, noHistoryRules, which sets stationList's visibility.
         */
        private boolean onStationListVisibilityChanged(FormValidator object, int fieldId) {
                if (fieldId != 0) {
                        return false;
                }
                synchronized (this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
        }

        /**
         * Bit 0x40 re-reads slot 6, searchMode, which switches fragmentContainer and
         * coordinatorLayout between visible and gone.
         */
        private boolean onBrowsingStateChanged(MutableLiveData object, int fieldId) {
                if (fieldId != 0) {
                        return false;
                }
                synchronized (this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
        }

        /**
         * Bit 0x80 is outside the 0x77f gate in executeBindings, so when it is the only bit set,
         * the pass reaches only executeBindingsOn for the tab bar.
         */
        private boolean onTabBarChanged(app.binding8.RouteInfoBinding2 object, int fieldId) {
                if (fieldId != 0) {
                        return false;
                }
                synchronized (this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
        }

        /**
         * Bit 0x100 re-reads slot 8, hrResultsLiveData, for bindHrStationsFiltered on stationList.
         */
        private boolean onSortListChanged(androidx.lifecycle.LiveData object, int fieldId) {
                if (fieldId != 0) {
                        return false;
                }
                synchronized (this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
        }

        @Override
        protected void executeBindings() {
                // The flags are read and zeroed under the lock. A change that arrives while views
                // are being updated then sets a fresh bit and leads to another pass instead of
                // being lost.
                long dirtyFlags = 0;
                synchronized (this) {
                        dirtyFlags = mDirtyFlags;
                        mDirtyFlags = 0;
                }
                // Read once, so every block in this pass works against the same model even if
                // setViewModel is called meanwhile.
                SearchViewModel viewModel = this.viewModel;
                LiveData viewModelNoResultsGmRules = null;
                Boolean viewModelNoResultsGmRulesValue = null;
                boolean viewModelNoResultsGmRulesTrue = false;
                int viewModelNoResultsGmRulesVisibility = 0;
                ObservableInt viewModelSearchTabLabel = null;
                int viewModelSearchTabLabelGet = 0;
                String viewModelSearchTabLabelString = null;
                LiveData viewModelLoadingRules = null;
                Boolean viewModelLoadingRulesValue = null;
                LiveData viewModelStationResults = null;
                Boolean viewModelStationResultsValue = null;
                ObservableField viewModelSearchTextField = null;
                String viewModelSearchTextFieldGet = null;
                boolean viewModelSearchTextFieldNotEmpty = false;
                LiveData viewModelNoHistoryRules = null;
                Boolean viewModelNoHistoryRulesValue = null;
                boolean viewModelNoHistoryRulesTrue = false;
                int viewModelNoHistoryRulesVisibility = 0;
                LiveData viewModelSearchMode = null;
                SearchViewModel.SearchMode viewModelSearchModeValue = null;
                boolean viewModelSearchModeSearching = false;
                boolean viewModelSearchModeBrowsing = false;
                int viewModelSearchingVisibility = 0;
                int viewModelBrowsingVisibility = 0;
                LiveData viewModelHrResultsLiveData = null;
                ArrayList viewModelHrResultsLiveDataValue = null;

                // 0x77f covers slots 0 to 6 and 8, plus 0x200 and 0x400. Each inner block is gated
                // by its own bit ORed with 0x600, so a single source change reads one source: for
                // example, dirtyFlags of 0x40 matches only the 0x640 block.
                if ((dirtyFlags & 0x77fL) != 0) {

                        if (((dirtyFlags & 0x601L) != 0)) {

                                if (viewModel != null) {
                                        // read viewModel.noResultsGmRules
                                        viewModelNoResultsGmRules = viewModel.noResultsGmRules;
                                }
                                // With a null model this passes null, which drops any listener
                                // held in slot 0. Otherwise slot 0 now observes the current
                                // LiveData in place of any earlier one.
                                updateLiveDataRegistration(0, viewModelNoResultsGmRules);

                                if (viewModelNoResultsGmRules != null) {
                                        viewModelNoResultsGmRulesValue = (Boolean) viewModelNoResultsGmRules.getValue();
                                }

                                // Boolean.TRUE.equals turns a null value, a null LiveData or a
                                // null model into false, so browseLayout stays GONE unless the
                                // value is true.
                                viewModelNoResultsGmRulesTrue = Boolean.TRUE.equals(viewModelNoResultsGmRulesValue);
                                // These extra bits exist only in the local copy and record which
                                // branch was taken. They are never written back to mDirtyFlags.
                                if ((dirtyFlags & 0x601L) != 0) {
                                        if (viewModelNoResultsGmRulesTrue) {
                                                dirtyFlags |= 0x10000L;
                                        } else {
                                                dirtyFlags |= 0x8000L;
                                        }
                                }

                                // Boolean.TRUE.equals(viewModel.noResultsGmRules.getValue()) ? View.VISIBLE : View.GONE
                                viewModelNoResultsGmRulesVisibility = ((viewModelNoResultsGmRulesTrue) ? (android.view.View.VISIBLE)
                                                : (android.view.View.GONE));
                        }
                        if (((dirtyFlags & 0x602L) != 0)) {

                                if (viewModel != null) {
                                        // read viewModel.searchTabLabel
                                        viewModelSearchTabLabel = viewModel.searchTabLabel;
                                }
                                // Unlike the LiveData variant, updateRegistration listens to an
                                // Observable, whose notifications do not depend on a lifecycle
                                // owner.
                                updateRegistration(1, viewModelSearchTabLabel);

                                // A get() of 0, whether from an unset label or a null model, gives
                                // a null title with no resource lookup. Any other value is
                                // resolved with getString against the root's context.
                                if (viewModelSearchTabLabel != null) {
                                        viewModelSearchTabLabelGet = viewModelSearchTabLabel.get();
                                }

                                // the label is a string resource id
                                viewModelSearchTabLabelString = (viewModelSearchTabLabelGet != 0)
                                                ? getRoot().getContext().getString(viewModelSearchTabLabelGet) : null;
                        }

                        if (((dirtyFlags & 0x604L) != 0)) {

                                if (viewModel != null) {
                                        // read viewModel.loadingRules
                                        viewModelLoadingRules = viewModel.loadingRules;
                                }
                                // Only the raw Boolean is kept, and bindProgress receives it
                                // unchanged, null included.
                                updateLiveDataRegistration(2, viewModelLoadingRules);

                                if (viewModelLoadingRules != null) {
                                        viewModelLoadingRulesValue = (Boolean) viewModelLoadingRules.getValue();
                                }
                        }
                        if (((dirtyFlags & 0x608L) != 0)) {

                                if (viewModel != null) {
                                        // read viewModel.stationResults
                                        viewModelStationResults = viewModel.stationResults;
                                }
                                // The value, possibly null, goes to applyFilters unchanged.
                                updateLiveDataRegistration(3, viewModelStationResults);

                                if (viewModelStationResults != null) {
                                        viewModelStationResultsValue = (Boolean) viewModelStationResults.getValue();
                                }
                        }
                        if (((dirtyFlags & 0x610L) != 0)) {

                                if (viewModel != null) {
                                        // read viewModel.searchTextField
                                        viewModelSearchTextField = viewModel.searchTextField;
                                }
                                updateRegistration(4, viewModelSearchTextField);

                                // An empty string, a null field value or a null model all hide the
                                // clear icon; text "a" shows it.
                                if (viewModelSearchTextField != null) {
                                        viewModelSearchTextFieldGet = (String) viewModelSearchTextField.get();
                                }

                                // !TextUtils.isEmpty(viewModel.searchTextField.get())
                                viewModelSearchTextFieldNotEmpty = !TextUtils.isEmpty(viewModelSearchTextFieldGet);
                        }
                        if (((dirtyFlags & 0x620L) != 0)) {

                                if (viewModel != null) {
                                        // read viewModel.noHistoryRules
                                        viewModelNoHistoryRules = viewModel.noHistoryRules;
                                }
                                updateLiveDataRegistration(5, viewModelNoHistoryRules);

                                if (viewModelNoHistoryRules != null) {
                                        viewModelNoHistoryRulesValue = (Boolean) viewModelNoHistoryRules.getValue();
                                }

                                // As with slot 0, null counts as false, so stationList is GONE
                                // unless noHistoryRules holds true.
                                viewModelNoHistoryRulesTrue = Boolean.TRUE.equals(viewModelNoHistoryRulesValue);
                                if ((dirtyFlags & 0x620L) != 0) {
                                        if (viewModelNoHistoryRulesTrue) {
                                                dirtyFlags |= 0x40000L;
                                        } else {
                                                dirtyFlags |= 0x20000L;
                                        }
                                }

                                // Boolean.TRUE.equals(viewModel.noHistoryRules.getValue()) ? View.VISIBLE : View.GONE
                                viewModelNoHistoryRulesVisibility = ((viewModelNoHistoryRulesTrue) ? (android.view.View.VISIBLE)
                                                : (android.view.View.GONE));
                        }
                        if (((dirtyFlags & 0x640L) != 0)) {

                                if (viewModel != null) {
                                        // read viewModel.searchMode
                                        viewModelSearchMode = viewModel.searchMode;
                                }
                                updateLiveDataRegistration(6, viewModelSearchMode);

                                if (viewModelSearchMode != null) {
                                        viewModelSearchModeValue = (SearchViewModel.SearchMode) viewModelSearchMode.getValue();
                                }

                                // Calling equals on the constant lets a null mode yield false
                                // instead of throwing. A null mode hides both fragmentContainer
                                // and coordinatorLayout. SEARCHING shows only the fragment
                                // container, and BROWSING shows only the coordinator layout.
                                viewModelSearchModeSearching = SearchViewModel.SearchMode.SEARCHING
                                                .equals(viewModelSearchModeValue);
                                viewModelSearchModeBrowsing = SearchViewModel.SearchMode.BROWSING
                                                .equals(viewModelSearchModeValue);
                                if ((dirtyFlags & 0x640L) != 0) {
                                        if (viewModelSearchModeSearching) {
                                                dirtyFlags |= 0x1000L;
                                        } else {
                                                dirtyFlags |= 0x800L;
                                        }
                                }
                                if ((dirtyFlags & 0x640L) != 0) {
                                        if (viewModelSearchModeBrowsing) {
                                                dirtyFlags |= 0x4000L;
                                        } else {
                                                dirtyFlags |= 0x2000L;
                                        }
                                }

                                viewModelBrowsingVisibility = ((viewModelSearchModeBrowsing) ? (android.view.View.VISIBLE)
                                                : (android.view.View.GONE));
                                viewModelSearchingVisibility = ((viewModelSearchModeSearching) ? (android.view.View.VISIBLE)
                                                : (android.view.View.GONE));
                        }
                        if (((dirtyFlags & 0x700L) != 0)) {

                                if (viewModel != null) {
                                        // read viewModel.hrResultsLiveData
                                        viewModelHrResultsLiveData = viewModel.hrResultsLiveData;
                                }
                                updateLiveDataRegistration(8, viewModelHrResultsLiveData);

                                if (viewModelHrResultsLiveData != null) {
                                        // The list, possibly null, is passed to
                                        // bindHrStationsFiltered unchanged.
                                        viewModelHrResultsLiveDataValue = (ArrayList) viewModelHrResultsLiveData.getValue();
                                }
                        }
                }

                if ((dirtyFlags & 0x602L) != 0) {
                        // A null title comes from a label id of 0 or from a missing model.
                        this.actionBar.setTitle(viewModelSearchTabLabelString);
                }
                if ((dirtyFlags & 0x601L) != 0) {
                        this.browseLayout.setVisibility(viewModelNoResultsGmRulesVisibility);
                }
                if ((dirtyFlags & 0x610L) != 0) {
                        this.searchBox.setClearIconVisibility(viewModelSearchTextFieldNotEmpty);
                }
                if ((dirtyFlags & 0x640L) != 0) {
                        this.fragmentContainer.setVisibility(viewModelSearchingVisibility);
                        this.coordinatorLayout.setVisibility(viewModelBrowsingVisibility);
                }
                // stationList receives three separate updates: visibility from slot 5, progress
                // from slot 2 and the filtered station list from slot 8. Each one runs only when
                // its own source changed or the model was replaced or invalidated.
                if ((dirtyFlags & 0x620L) != 0) {
                        this.stationList.setVisibility(viewModelNoHistoryRulesVisibility);
                }
                if ((dirtyFlags & 0x604L) != 0) {
                        SearchResultAdapter2.bindProgress(this.stationList, viewModelLoadingRulesValue);
                }
                if ((dirtyFlags & 0x700L) != 0) {
                        SearchResultAdapter2.bindHrStationsFiltered(
                                        this.stationList, viewModelHrResultsLiveDataValue, Boolean.TRUE);
                }
                if ((dirtyFlags & 0x608L) != 0) {
                        // Only the fourth argument comes from the model; the others are always
                        // null in this call.
                        MapInfoAdapter.applyFilters(
                                        this.searchResultList, null, null, viewModelStationResultsValue, null, null);
                }
                // Runs the tab bar's pending bindings on every pass, whichever local bits were
                // set.
                executeBindingsOn(this.includedTabBar);
        }
        // dirty flag
        private long mDirtyFlags = 0xffffffffffffffffL;
}
