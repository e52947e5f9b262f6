/*
 * Connects the select-exit screen layout to a BSSelectExitViewModel. Changes in the view model's
 * display state, search keyword and filtered landmarks are watched as LiveData, and each one sets
 * a bit in mDirtyFlags and requests a rebind. executeBindings later reads those bits and
 * recomputes only the views they affect. The display state switches the browsing views and the
 * search views between VISIBLE and GONE, the keyword drives the SearchBox text and clear icon, and
 * text typed into the SearchBox flows back into the keyword through searchBoxtextAttrChanged. With
 * no view model set, the browsing views are GONE and the station name is empty.
 */
package com.fenbetec.mtrmobile.BoardingSuggestion;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtrapi.object.HRStation;
import com.fenbetec.mtrmobile.CommonNewTTP.component.SearchBox;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.indexDisplay.helper.LandmarkSearchAdapterHelper;

/**
 * Dirty bits 0x1, 0x2 and 0x4 mark changes in filteredLandmarks, displayState and searchKeyword,
 * 0x8 marks a new view model and 0x10 a full invalidation; higher bits are set only inside
 * executeBindings, to record which branch a derived value took.
 */
public class BSSelectExitBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views that have an id but no binding expression take slots 10 to 13 of the array that
        // mapBindings fills; slots 0 to 9 hold the bound views.
        sViewsWithIds.put(R.id.appbarTitle, 10);
        sViewsWithIds.put(R.id.btnInfo, 11);
        sViewsWithIds.put(R.id.btnExit, 12);
        sViewsWithIds.put(R.id.btnLandmark, 13);
    }
    // views
    @NonNull
    public final TextView appbarTitle;
    @NonNull
    public final TextView btnExit;
    @NonNull
    public final ImageView btnInfo;
    @NonNull
    public final TextView btnLandmark;
    @NonNull
    public final RecyclerView list;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final View mboundView6;
    @NonNull
    private final TextView mboundView9;
    @NonNull
    public final SearchBox searchBox;
    @NonNull
    public final RecyclerView searchResultsList;
    @NonNull
    public final TextView stationName;
    @NonNull
    public final LinearLayout switchContainer;
    // variables
    @Nullable
    private BSSelectExitViewModel mViewModel;
    // Inverse Binding Event Handlers
    private InverseBindingListener searchBoxtextAttrChanged = new InverseBindingListener() {
        // Copies the SearchBox text into viewModel.searchKeyword whenever the box reports a
        // change; with no view model, or no keyword LiveData, the edit is dropped. Setting the
        // keyword can fire the id 2 observer, which marks bit 0x4 so a later pass writes the text
        // back into the box.
        @Override
        public void onChange() {
            // Inverse of viewModel.searchKeyword.getValue()
            String boxString = SearchBox.getTextString(searchBox);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            BSSelectExitViewModel viewModel = mViewModel;
            // viewModel.searchKeyword != null
            boolean viewModelSearchKeywordJavaLangObjectNull = false;
            // viewModel.searchKeyword
            MutableLiveData<String> viewModelSearchKeyword = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelSearchKeyword = viewModel.searchKeyword;

                viewModelSearchKeywordJavaLangObjectNull = (viewModelSearchKeyword) != (null);
                if (viewModelSearchKeywordJavaLangObjectNull) {
                    viewModelSearchKeyword.setValue(boxString);
                }
            }
        }
    };
    // Methods
    public BSSelectExitBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observed local fields, the LiveData ids 0 to 2 that onFieldChange
        // handles.
        super(bindingComponent, root, 3);
        // Scans the view tree under root for 14 views, placing tagged views at slots 0 to 9 and
        // the id-only views at the slots given by sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.appbarTitle = (TextView) bindings[10];
        this.btnExit = (TextView) bindings[12];
        this.btnInfo = (ImageView) bindings[11];
        this.btnLandmark = (TextView) bindings[13];
        this.list = (RecyclerView) bindings[7];
        this.list.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.searchBox = (SearchBox) bindings[4];
        this.searchBox.setTag(null);
        this.searchResultsList = (RecyclerView) bindings[8];
        this.searchResultsList.setTag(null);
        this.stationName = (TextView) bindings[2];
        this.stationName.setTag(null);
        this.switchContainer = (LinearLayout) bindings[5];
        this.switchContainer.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; invalidateAll narrows it
        // to bit 0x10, which every input mask in executeBindings includes, so the first pass binds
        // everything and installs the text watcher.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a change that has not been bound
            // yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 25: id of the viewModel variable
        if (25 == variableId) {
            setViewModel((BSSelectExitViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable BSSelectExitViewModel viewModel) {
        // Bit 0x8 falls in the 0x1b, 0x1c and 0x18 masks, so the next pass re-reads display state,
        // keyword and hrStation from the new view model and moves the LiveData registrations over
        // to it.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public BSSelectExitViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the first argument of updateLiveDataRegistration in
        // executeBindings; a true return tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFilteredLandmarks((LiveData<LandmarkSearchAdapterHelper.LandmarkMatchList>) object, fieldId);
            case 1 :
                return onChangeViewModelDisplayState((LiveData<BSSelectExitViewModel.DISPLAY_STATE>) object, fieldId);
            case 2 :
                return onChangeViewModelSearchKeyword((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFilteredLandmarks(LiveData<LandmarkSearchAdapterHelper.LandmarkMatchList> ViewModelFilteredLandmarks, int fieldId) {
        // LiveData changes arrive with field id 0; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplayState(LiveData<BSSelectExitViewModel.DISPLAY_STATE> ViewModelDisplayState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchKeyword(MutableLiveData<String> ViewModelSearchKeyword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives while this
            // pass runs sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<BSSelectExitViewModel.DISPLAY_STATE> viewModelDisplayState = null;
        BSSelectExitViewModel.DISPLAY_STATE viewModelDisplayStateGetValue = null;
        boolean viewModelDisplayStateBROWSING = false;
        int viewModelDisplayStateBROWSINGViewVISIBLEViewGONE = 0;
        MutableLiveData<String> viewModelSearchKeyword = null;
        String viewModelSearchKeywordGetValue = null;
        boolean viewModelSearchKeywordGetValueNotEmpty = false;
        HRStation viewModelHrStation = null;
        boolean hRStationJavaLangObjectNull = false;
        String viewModelHrStationGetName = null;
        String stationNameText = null;
        LiveData<LandmarkSearchAdapterHelper.LandmarkMatchList> viewModelFilteredLandmarks = null;
        LandmarkSearchAdapterHelper.LandmarkMatchList viewModelFilteredLandmarksGetValue = null;
        boolean viewModelFilteredLandmarksGetValueShowNoResults = false;
        boolean noResultsHidden = false;
        int noResultsVisibility = 0;
        int searchResultsListVisibility = 0;
        BSSelectExitViewModel viewModel = mViewModel;

        // 0x1f covers all five input bits; if none of them is set, the pass changes no view.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x1b is every input except the keyword: a landmarks change must still recompute
            // BROWSING, because the browsing state decides whether the search views show at all.
            if ((dirtyFlags & 0x1bL) != 0) {
                if (viewModel != null) {
                    // read viewModel.displayState
                    viewModelDisplayState = viewModel.getDisplayState();
                }
                // Registers the current displayState LiveData under id 1, replacing any earlier
                // one; a null value drops the registration, so swapping view models stops updates
                // from the old one.
                updateLiveDataRegistration(1, viewModelDisplayState);
                if (viewModelDisplayState != null) {
                    // read viewModel.displayState.getValue()
                    viewModelDisplayStateGetValue = viewModelDisplayState.getValue();
                }

                // read BROWSING.equals(viewModel.displayState.getValue())
                viewModelDisplayStateBROWSING = BSSelectExitViewModel.DISPLAY_STATE.BROWSING.equals(viewModelDisplayStateGetValue);
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModelDisplayStateBROWSING) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // Bit 0x80 or 0x800 records the not-browsing case, which is what lets the
                // filteredLandmarks block below run; 0x100 and 0x1000 record browsing.
                if ((dirtyFlags & 0x1bL) != 0) {
                    if (viewModelDisplayStateBROWSING) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    // read viewModel.displayState.getValue().equals(BROWSING) ? VISIBLE : GONE
                    if (viewModelDisplayStateBROWSING) {
                           viewModelDisplayStateBROWSINGViewVISIBLEViewGONE = View.VISIBLE;
                    }
                    else {
                           viewModelDisplayStateBROWSINGViewVISIBLEViewGONE = View.GONE;
                   }
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.searchKeyword
                    viewModelSearchKeyword = viewModel.searchKeyword;
                }
                // Registered under id 2, so a keyword change sets bit 0x4, which refreshes only
                // the SearchBox text and clear icon.
                updateLiveDataRegistration(2, viewModelSearchKeyword);
                if (viewModelSearchKeyword != null) {
                    // read viewModel.searchKeyword.getValue()
                    viewModelSearchKeywordGetValue = viewModelSearchKeyword.getValue();
                }

                // read !TextUtils.isEmpty(viewModel.searchKeyword.getValue())
                viewModelSearchKeywordGetValueNotEmpty = !TextUtils.isEmpty(viewModelSearchKeywordGetValue);
            }
            if ((dirtyFlags & 0x18L) != 0) {
                // hrStation is a plain field, not LiveData, so a later assignment is not seen
                // until setViewModel or invalidateAll sets bit 0x8 or 0x10.
                if (viewModel != null) {
                    // read viewModel.hrStation
                    viewModelHrStation = viewModel.hrStation;
                }

                // read viewModel.hrStation != null
                hRStationJavaLangObjectNull = ((viewModelHrStation) != (null));
                if ((dirtyFlags & 0x18L) != 0) {
                    if (hRStationJavaLangObjectNull) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
        }
        // Runs only while not browsing; while browsing, the filtered list is not read at all.
        if ((dirtyFlags & 0x880L) != 0) {
            if (viewModel != null) {
                // read viewModel.filteredLandmarks
                viewModelFilteredLandmarks = viewModel.filteredLandmarks;
            }
            // Registered under id 0, so a new match list sets bit 0x1.
            updateLiveDataRegistration(0, viewModelFilteredLandmarks);
            if (viewModelFilteredLandmarks != null) {
                // read viewModel.filteredLandmarks.getValue()
                viewModelFilteredLandmarksGetValue = viewModelFilteredLandmarks.getValue();
            }

            // read viewModel.filteredLandmarks.getValue().showNoResults()
            if (viewModelFilteredLandmarksGetValue != null) {
                // A null match list leaves showNoResults false.
                viewModelFilteredLandmarksGetValueShowNoResults = viewModelFilteredLandmarksGetValue.showNoResults();
            }

            // read !viewModel.filteredLandmarks.getValue().showNoResults(), only while not browsing
            noResultsHidden = (dirtyFlags & 0x80L) != 0 && !viewModelFilteredLandmarksGetValueShowNoResults;
        }
        if ((dirtyFlags & 0x10000L) != 0) {
            if (viewModelHrStation != null) {
                // read viewModel.hrStation.getName()
                viewModelHrStationGetName = viewModelHrStation.getName();
            }
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // while browsing both the no-results text and the search results are hidden
            if (viewModelDisplayStateBROWSING) {
                noResultsHidden = true;
                viewModelFilteredLandmarksGetValueShowNoResults = true;
            }
            if (noResultsHidden) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
            if (viewModelFilteredLandmarksGetValueShowNoResults) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }

            // Example: while searching with showNoResults() true, noResultsHidden is false, so
            // mboundView9 is VISIBLE and searchResultsList is GONE; with false, or with no match
            // list, the two swap. While browsing, both were forced GONE above.
            noResultsVisibility = noResultsHidden ? View.GONE : View.VISIBLE;
            searchResultsListVisibility = viewModelFilteredLandmarksGetValueShowNoResults ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x18L) != 0) {

                // read viewModel.hrStation != null ? viewModel.hrStation.getName() : ""
                stationNameText = ((hRStationJavaLangObjectNull) ? (viewModelHrStationGetName) : (""));
        }
        // The browsing-only views share one visibility value: VISIBLE for BROWSING, GONE
        // otherwise.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.list.setVisibility(viewModelDisplayStateBROWSINGViewVISIBLEViewGONE);
            this.mboundView1.setVisibility(viewModelDisplayStateBROWSINGViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(viewModelDisplayStateBROWSINGViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(viewModelDisplayStateBROWSINGViewVISIBLEViewGONE);
            this.switchContainer.setVisibility(viewModelDisplayStateBROWSINGViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            this.mboundView9.setVisibility(noResultsVisibility);
            this.searchResultsList.setVisibility(searchResultsListVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            SearchBox.setText(this.searchBox, viewModelSearchKeywordGetValue);
            this.searchBox.setClearIconVisibility(viewModelSearchKeywordGetValueNotEmpty);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The watcher is attached only on a full invalidation (bit 0x10), not on every keyword
            // change.
            SearchBox.setTextWatcher(this.searchBox, searchBoxtextAttrChanged);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Runs for a new view model or a full invalidation only, matching when stationNameText
            // is computed.
            TextViewBindingAdapter.setText(this.stationName, stationNameText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static BSSelectExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BSSelectExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it only if attachToRoot is
        // true, and returns its binding cast to this type.
        return (BSSelectExitBinding) DataBindingUtil.inflate(inflater, R.layout.bs_select_exit_activity, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static BSSelectExitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BSSelectExitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent means the root element's layout parameters are not resolved
        // against any container; the result is bound directly.
        return bind(inflater.inflate(R.layout.bs_select_exit_activity, null, false), bindingComponent);
    }

    @NonNull
    public static BSSelectExitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BSSelectExitBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this layout's root tag; any other tag, or none, throws
        // RuntimeException naming the tag found.
        if (!"layout/bs_select_exit_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BSSelectExitBinding(bindingComponent, view);
    }
}
