/*
 * Binds the station landmarks screen layout to a StationLandmarksViewModel. It keeps typed
 * references to the layout's views and to the included list-header binding, and it observes the
 * view model's searchKeyword and filteredLandmarks LiveData. On each rebind it sets the title and
 * search text and shows or hides the signage list, the search results and the no-results text.
 * setViewModel, invalidateAll and the LiveData callbacks record changes as bits in mDirtyFlags,
 * and executeBindings consumes them, computing only the values whose inputs changed. Text typed
 * into the search box flows back into searchKeyword through searchBoxtextAttrChanged, and
 * instances are obtained through the static inflate and bind methods.
 */
package com.fenbetec.mtrmobile.exitInfo.databinding;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cp.mtrapi.object.HRStation;
import com.fenbetec.mtrmobile.CommonNewTTP.component.FlippingFrameLayout;
import com.fenbetec.mtrmobile.CommonNewTTP.component.SearchBox;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.exitInfo.activity.StationLandmarksViewModel;
import app.binding9.StationListHeaderBinding;
import com.fenbetec.mtrmobile.indexDisplay.helper.LandmarkSearchAdapterHelper;

/**
 * Dirty bits: 0x1 filteredLandmarks, 0x2 header binding, 0x4 searchKeyword, 0x8 view model, 0x10
 * full invalidation; higher bits are set only inside executeBindings to record which branch of
 * each condition applies.
 */
@SuppressWarnings("unchecked")
public class StationLandmarksBinding extends androidx.databinding.ViewDataBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sixteen binding slots in total; slot 3, the signage list container, includes the
        // cell_station_list_header layout, whose binding is placed in slot 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(3,
                new String[]{"cell_station_list_header"},
                new int[]{7},
                new int[]{R.layout.cell_station_list_header});
        // Views that have ids but no bound expressions get slots 8 to 15, so mapBindings can still
        // return them for the typed fields below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 8);
        sViewsWithIds.put(R.id.btnLocateMe, 9);
        sViewsWithIds.put(R.id.btnMap, 10);
        sViewsWithIds.put(R.id.btnHome, 11);
        sViewsWithIds.put(R.id.flipFrame, 12);
        sViewsWithIds.put(R.id.landmarkFrame, 13);
        sViewsWithIds.put(R.id.mapFrame, 14);
        sViewsWithIds.put(R.id.llAdsContainer, 15);
    }

    @NonNull
    public final RelativeLayout appBar;
    @NonNull
    public final TextView appBarTitle;
    @NonNull
    public final ImageView btnHome;
    @NonNull
    public final ImageView btnLocateMe;
    @NonNull
    public final ImageView btnMap;
    @NonNull
    public final FlippingFrameLayout flipFrame;
    @NonNull
    public final LinearLayout landmarkFrame;
    @NonNull
    public final LinearLayout llAdsContainer;
    @NonNull
    public final FrameLayout mapFrame;
    @NonNull
    private final FrameLayout signageListContainer;
    @NonNull
    private final TextView noResultsText;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final SearchBox searchBox;
    @NonNull
    public final RecyclerView searchResultsList;
    @NonNull
    public final RecyclerView signageList;
    @Nullable
    public final StationListHeaderBinding signageListHeader;
    // variables
    @Nullable
    private StationLandmarksViewModel mViewModel;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener searchBoxtextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the current search box text and pushes it into viewModel.searchKeyword; it does
        // nothing if no view model is set or its searchKeyword is null, and the setValue comes
        // back through onChangeViewModelSearchKeyword as dirty bit 0x4.
        @Override
        public void onChange() {
            // Writes the search box text back into viewModel.searchKeyword
            java.lang.String callbackArg_0 = com.fenbetec.mtrmobile.CommonNewTTP.component.SearchBox.getTextString(searchBox);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            StationLandmarksViewModel viewModel = mViewModel;
            // viewModel.searchKeyword
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSearchKeyword = null;
            // viewModel.searchKeyword != null
            boolean viewModelSearchKeywordNotNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSearchKeyword = viewModel.searchKeyword;

                viewModelSearchKeywordNotNull = (viewModelSearchKeyword) != (null);
                if (viewModelSearchKeywordNotNull) {
                    viewModelSearchKeyword.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x10, the
     * bit that lets every block in executeBindings run.
     */
    private long mDirtyFlags = -1L;

    public StationLandmarksBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable slots handled by onFieldChange: 0 filteredLandmarks, 1
        // the header binding, 2 searchKeyword.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.appBar = (RelativeLayout) bindings[8];
        this.appBarTitle = (TextView) bindings[1];
        // Tags on bound views are cleared after mapping; the root tag is set again by setRootTag
        // below.
        this.appBarTitle.setTag(null);
        this.btnHome = (ImageView) bindings[11];
        this.btnLocateMe = (ImageView) bindings[9];
        this.btnMap = (ImageView) bindings[10];
        this.flipFrame = (FlippingFrameLayout) bindings[12];
        this.landmarkFrame = (LinearLayout) bindings[13];
        this.llAdsContainer = (LinearLayout) bindings[15];
        this.mapFrame = (FrameLayout) bindings[14];
        this.signageListContainer = (FrameLayout) bindings[3];
        this.signageListContainer.setTag(null);
        this.noResultsText = (TextView) bindings[6];
        this.noResultsText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchBox = (SearchBox) bindings[2];
        this.searchBox.setTag(null);
        this.searchResultsList = (RecyclerView) bindings[5];
        this.searchResultsList.setTag(null);
        this.signageList = (RecyclerView) bindings[4];
        this.signageList.setTag(null);
        this.signageListHeader = (StationListHeaderBinding) bindings[7];
        // Links the included header binding to this one so it is handled as a child binding.
        setContainedBinding(this.signageListHeader);
        setRootTag(root);
        // Schedules the first full binding pass; the views show no view-model data until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because 0x10 alone reaches every block: it is part of masks
            // 0x1d, 0x1c, 0x18 and 0x10, and the 0x2080 bits are set from inside the 0x1d block.
            mDirtyFlags = 0x10L;
        }
        // The included header keeps its own dirty state, so it is invalidated separately.
        signageListHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts as pending work for this binding.
        if (signageListHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 25 is the variable id this binding uses for its view model; any other id is reported as
        // not handled by returning false.
        if (25 == variableId) {
            setViewModel((StationLandmarksViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable StationLandmarksViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 is part of masks 0x18, 0x1c and 0x1d, so a new view model refreshes the
            // title, the keyword text and all the visibilities.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that the variable with id 25 changed before the rebind
        // is requested.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Nullable
    public StationLandmarksViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the header's own LiveData bindings follow the same lifecycle owner as this
        // one.
        signageListHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observable slot that reported the change; a true result tells the
        // base class that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelFilteredLandmarks((androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.indexDisplay.helper.LandmarkSearchAdapterHelper.LandmarkMatchList>) object, fieldId);
            case 1:
                return onChangeSignageListHeader((StationListHeaderBinding) object, fieldId);
            case 2:
                return onChangeViewModelSearchKeyword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelFilteredLandmarks(androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.indexDisplay.helper.LandmarkSearchAdapterHelper.LandmarkMatchList> ViewModelFilteredLandmarks, int fieldId) {
        // Only fieldId 0, a change to the whole object, marks filteredLandmarks dirty; any other
        // id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSignageListHeader(StationListHeaderBinding SignageListHeader, int fieldId) {
        // Same rule as above for the included header, recorded as bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSearchKeyword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSearchKeyword, int fieldId) {
        // Same rule for the keyword LiveData, recorded as bit 0x4.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears it under the same lock the setters use, so a change arriving
        // during this pass sets fresh bits for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StationLandmarksViewModel viewModel = mViewModel;
        // field variables
        java.lang.String viewModelSearchKeywordGetValue = null;
        boolean viewModelSearchKeywordGetValueIsEmpty = false;
        java.lang.String viewModelStationName = null;
        HRStation viewModelStation = null;
        LiveData<LandmarkSearchAdapterHelper.LandmarkMatchList> viewModelFilteredLandmarks = null;
        MutableLiveData<java.lang.String> viewModelSearchKeyword = null;
        LandmarkSearchAdapterHelper.LandmarkMatchList viewModelFilteredLandmarksValue = null;
        boolean viewModelFilteredLandmarksValueHidesNoResults = false;
        boolean viewModelFilteredLandmarksValueSizeIsZero = false;
        int signageListVisibility = 0;
        boolean searchKeywordNotEmpty = false;
        int noResultsTextVisibility = 0;
        int searchResultsListVisibility = 0;

        // Runs on a new view model, a full invalidation, a keyword change or a filteredLandmarks
        // change, because every visibility below depends on whether the keyword is empty.
        if ((dirtyFlags & 0x1dL) != 0) {

            // read viewModel.searchKeyword
            viewModelSearchKeyword = viewModel != null ? viewModel.searchKeyword : null;
            // Points the slot 2 observer at the current view model's searchKeyword, or detaches it
            // when there is none.
            updateLiveDataRegistration(2, viewModelSearchKeyword);

            if (viewModelSearchKeyword != null) {
                // read viewModel.searchKeyword.getValue()
                viewModelSearchKeywordGetValue = viewModelSearchKeyword.getValue();
            }

            // read TextUtils.isEmpty(viewModel.searchKeyword.getValue())
            viewModelSearchKeywordGetValueIsEmpty = TextUtils.isEmpty(viewModelSearchKeywordGetValue);
            // Bits 0x40 and 0x20 record which branch of the emptiness test applies;
            // TextUtils.isEmpty treats both null and a zero-length keyword as empty.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModelSearchKeywordGetValueIsEmpty) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // 0x80 and 0x2000 are set only for a non-empty keyword and gate the filteredLandmarks
            // reads below; 0x100 and 0x4000 mark the empty case, where those reads are skipped.
            if ((dirtyFlags & 0x1dL) != 0) {
                if (viewModelSearchKeywordGetValueIsEmpty) {
                    dirtyFlags |= 0x100L | 0x4000L;
                } else {
                    dirtyFlags |= 0x80L | 0x2000L;
                }
            }
            // Example: a null keyword gives signage list VISIBLE and clear icon hidden, while the
            // keyword "abc" gives GONE and shows the icon.
            if ((dirtyFlags & 0x1cL) != 0) {
                // the signage list is only shown while no keyword is entered
                signageListVisibility = viewModelSearchKeywordGetValueIsEmpty ? View.VISIBLE : View.GONE;
                searchKeywordNotEmpty = !viewModelSearchKeywordGetValueIsEmpty;
            }

            // station is read as a plain field and is not observed, so the title refreshes only
            // through setViewModel or invalidateAll.
            if ((dirtyFlags & 0x18L) != 0) {

                // read viewModel.station
                viewModelStation = viewModel != null ? viewModel.station : null;

                if (viewModelStation != null) {
                    // read viewModel.station.name
                    viewModelStationName = viewModelStation.getName();
                }
            }
        }

        // only evaluated when a search keyword is present
        if ((dirtyFlags & 0x2080L) != 0) {

            // read viewModel.filteredLandmarks
            viewModelFilteredLandmarks = viewModel != null ? viewModel.filteredLandmarks : null;
            // Slot 0 is registered only in this block, so the filteredLandmarks observer is
            // repointed only while a keyword is present.
            updateLiveDataRegistration(0, viewModelFilteredLandmarks);

            if (viewModelFilteredLandmarks != null) {
                // read viewModel.filteredLandmarks.getValue()
                viewModelFilteredLandmarksValue = viewModelFilteredLandmarks.getValue();
            }
            // A null match list counts as hiding the no-results text; otherwise showNoResults()
            // decides.
            if ((dirtyFlags & 0x80L) != 0) {
                // read (viewModel.filteredLandmarks.getValue() == null) || (!viewModel.filteredLandmarks.getValue().showNoResults())
                viewModelFilteredLandmarksValueHidesNoResults = (viewModelFilteredLandmarksValue == null) || (!viewModelFilteredLandmarksValue.showNoResults());
            }
            // A null match list counts as size zero, so the results list stays hidden until a
            // non-empty list arrives.
            if ((dirtyFlags & 0x2000L) != 0) {
                // read (viewModel.filteredLandmarks.getValue() == null ? 0 : viewModel.filteredLandmarks.getValue().size()) == 0
                viewModelFilteredLandmarksValueSizeIsZero = ((viewModelFilteredLandmarksValue == null) ? 0 : viewModelFilteredLandmarksValue.size()) == 0;
            }
        }

        if ((dirtyFlags & 0x1dL) != 0) {
            // Example: keyword "abc" with a match list of size 0 whose showNoResults() is true
            // gives hideNoResultsText false and hideSearchResultsList true, so the no-results text
            // appears and the list is hidden; with an empty keyword both are hidden whatever the
            // matches.
            boolean hideNoResultsText = viewModelSearchKeywordGetValueIsEmpty ? true : viewModelFilteredLandmarksValueHidesNoResults;
            boolean hideSearchResultsList = viewModelSearchKeywordGetValueIsEmpty ? true : viewModelFilteredLandmarksValueSizeIsZero;
            if ((dirtyFlags & 0x1dL) != 0) {
                if (hideNoResultsText) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x1dL) != 0) {
                if (hideSearchResultsList) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            noResultsTextVisibility = hideNoResultsText ? View.GONE : View.VISIBLE;
            searchResultsListVisibility = hideSearchResultsList ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x18L) != 0) {
            // The title is set to null when the view model or its station is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appBarTitle, viewModelStationName);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // These two visibilities are applied together because both come from the same keyword
            // and match-list reads above.
            this.noResultsText.setVisibility(noResultsTextVisibility);
            this.searchResultsList.setVisibility(searchResultsListVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            com.fenbetec.mtrmobile.CommonNewTTP.component.SearchBox.setText(this.searchBox, viewModelSearchKeywordGetValue);
            this.searchBox.setClearIconVisibility(searchKeywordNotEmpty);
            this.signageList.setVisibility(signageListVisibility);
            // The header is hidden together with the signage list, so both follow the same keyword
            // test.
            this.signageListHeader.getRoot().setVisibility(signageListVisibility);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The watcher is attached only on a full invalidation, such as the one from the
            // constructor, and not on every keyword change.
            com.fenbetec.mtrmobile.CommonNewTTP.component.SearchBox.setTextWatcher(this.searchBox, searchBoxtextAttrChanged);
        }
        // Runs the included header's pending bindings after this binding's own views are updated.
        executeBindingsOn(signageListHeader);
    }

    @NonNull
    public static StationLandmarksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StationLandmarksBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the returned root is not attached to any view group.
        return bind(inflater.inflate(R.layout.activity_station_landmarks, null, false), bindingComponent);
    }

    @NonNull
    public static StationLandmarksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StationLandmarksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout and build the binding class registered for it.
        return androidx.databinding.DataBindingUtil.<StationLandmarksBinding>inflate(inflater, R.layout.activity_station_landmarks, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static StationLandmarksBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StationLandmarksBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, including one with no tag, is
        // rejected with a RuntimeException before any views are cast.
        if (!"layout/activity_station_landmarks_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StationLandmarksBinding(bindingComponent, view);
    }
}
