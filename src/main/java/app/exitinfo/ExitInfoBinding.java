/*
 * Binds an exit-information screen to ExitInfoViewModel2. The bound parts are a search box two-way
 * bound to the model's searchText, a station name label, and the visibility of listView, its
 * included header, a result list and a title. Visibility depends on the search text and on the
 * station search result LiveData. setViewModel, invalidateAll and onFieldChange set base bits in
 * mDirtyFlags, and executeBindings turns them into derived bits that decide which values to read
 * and which views to update. An empty search shows listView and the header and hides the result
 * list. A non-empty search hides listView and the header and sets the result list and title from
 * the result's count and no-result flag. The included header binding is invalidated, given the
 * lifecycle owner and executed together with this one.
 */
package app.exitinfo;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.cp.mtrapi.object.HRStation;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.FlippingFrameLayout;
import com.fenbetec.mtrmobile.common.widget.SearchBox;
import com.fenbetec.mtrmobile.exitInfo.activity.ExitInfoViewModel2;

import app.adapters.TextViewAdapter;
import app.binding9.StationListHeaderBinding;
import app.station.model.GroupSearcher;

public class ExitInfoBinding extends ExitInfoBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 19 slots: the tagged root and views take 0 through 6, the included header 7,
        // and the views found by id 8 through 18.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The view in slot 3 contains the cell_station_list_header include, whose binding is
        // stored in slot 7.
        sIncludes.setIncludes(3, 
            new String[] {"cell_station_list_header"},
            new int[] {7},
            new int[] {R.layout.cell_station_list_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_wrapper, 8);
        sViewsWithIds.put(R.id.appBar, 9);
        sViewsWithIds.put(R.id.btnLocateMe, 10);
        sViewsWithIds.put(R.id.btnMap, 11);
        sViewsWithIds.put(R.id.btnHome, 12);
        sViewsWithIds.put(R.id.flipFrame, 13);
        sViewsWithIds.put(R.id.landmarkFrame, 14);
        sViewsWithIds.put(R.id.scrollview, 15);
        sViewsWithIds.put(R.id.rl_cell_ads, 16);
        sViewsWithIds.put(R.id.mapFrame, 17);
        sViewsWithIds.put(R.id.llAdsContainer, 18);
    }

    /**
     * Slot 6 is held only in this class; executeBindings uses it for the no-result visibility.
     */
    private final TextView titleText;
    // Writes the search box text back into viewModel.searchText
    private InverseBindingListener stationCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the box's current text each time the box reports a change, once
            // executeBindings has attached this listener.
            String newValue = SearchBox.getText(searchBox);
            ExitInfoViewModel2 viewModel = ExitInfoBinding.this.viewModel;
            // With no view model, or with no searchText LiveData, the typed text is dropped and
            // never reaches the model.
            if (viewModel != null) {
                // viewModel.searchText
                MutableLiveData<String> viewModelSearchText = viewModel.searchText;
                if (viewModelSearchText != null) {
                    // When a lifecycle owner is set, this value change reaches onChangeSearchText
                    // through slot 0 and schedules a rebind that writes the text back to the box.
                    viewModelSearchText.setValue(newValue);
                }
            }
        }
    };
    /**
     * Base bits are 0x1 searchText changed, 0x2 station result changed, 0x4 header changed, 0x8
     * view model set and 0x10 full invalidation; the higher bits are derived inside
     * executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ExitInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ExitInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three observed slots, 0 for searchText, 1 for stationLiveData and 2 for the
        // included header binding, matching onFieldChange.
        super(bindingComponent, root, 3
            , (RelativeLayout) bindings[9]
            , (TextView) bindings[1]
            , (ImageView) bindings[12]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (FrameLayout) bindings[8]
            , (FlippingFrameLayout) bindings[13]
            , (LinearLayout) bindings[14]
            , (FrameLayout) bindings[3]
            , (LinearLayout) bindings[18]
            , (FrameLayout) bindings[17]
            , (RelativeLayout) bindings[16]
            , (RelativeLayout) bindings[0]
            , (NestedScrollView) bindings[15]
            , (SearchBox) bindings[2]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[4]
            , (StationListHeaderBinding) bindings[7]
            );
        // Clears the binding tags mapBindings used on the tagged views; titleText is assigned here
        // because it is not passed to the superclass.
        this.nameText.setTag(null);
        this.headerContainer.setTag(null);
        this.titleText = (TextView) bindings[6];
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        this.searchBox.setTag(null);
        this.resultList.setTag(null);
        this.listView.setTag(null);
        // Marks the header binding as contained in this one, so its rebind requests go through
        // this binding.
        setContainedBinding(this.stationListHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x10; every base mask in executeBindings includes it, so a full
                // invalidation recomputes all views and attaches the text listener again.
                mDirtyFlags = 0x10L;
        }
        // The included header keeps its own flags, so it has to be invalidated separately.
        stationListHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header also counts, because executeBindings runs it through
        // executeBindingsOn.
        if (stationListHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 220 is the only one accepted; any other id returns false.
        if (220 == variableId) {
            setViewModel((ExitInfoViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ExitInfoViewModel2 ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in the 0x1b, 0x19 and 0x18 masks, so a new model re-reads searchText and the
            // station, and also the station result when the search is non-empty.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the header's own LiveData bindings observe with the same owner and keep
        // updating.
        stationListHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchText((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeStationLiveData((LiveData<GroupSearcher.GroupSearchResult>) object, fieldId);
            case 2 :
                return onChangeIncludedHeader((StationListHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchText(MutableLiveData<String> ViewModelSearchText, int fieldId) {
        // Only a change with field id 0 sets 0x1; any other id returns false and schedules no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStationLiveData(LiveData<GroupSearcher.GroupSearchResult> ViewModelStationLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedHeader(StationListHeaderBinding includedHeader, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every step of this pass works with the same model.
        ExitInfoViewModel2 viewModel = ExitInfoBinding.this.viewModel;
        GroupSearcher.GroupSearchResult viewModelStationLiveDataGetValue = null;
        String currentViewModelSearchTextGetValue;
        boolean currentViewModelSearchTextGetValueIsEmpty;
        String viewModelStationGetStationName;
        boolean currentViewModelSearchTextGetValueIsNotEmpty;
        int currentViewModelSearchTextGetValueIsNotEmptyViewGONEViewVISIBLE;

        // 0x1b covers searchText, station result, model and invalidation changes; a change to the
        // header alone (0x4) skips this block.
        if ((dirtyFlags & 0x1bL) != 0) {
            MutableLiveData<String> viewModelSearchText;
            if (viewModel != null) {
                // read viewModel.searchText
                viewModelSearchText = viewModel.searchText;
            } else {
                viewModelSearchText = null;
            }
            // Registered again on each pass, so slot 0 always follows the current model's
            // searchText.
            updateLiveDataRegistration(0, viewModelSearchText);

            if (viewModelSearchText != null) {
                // read viewModel.searchText.getValue()
                currentViewModelSearchTextGetValue = viewModelSearchText.getValue();
            } else {
                currentViewModelSearchTextGetValue = null;
            }

            // read TextUtils.isEmpty(viewModel.searchText.getValue())
            currentViewModelSearchTextGetValueIsEmpty = TextUtils.isEmpty(currentViewModelSearchTextGetValue);
            // For a search-text, model or full change, sets 0x100 when the text is null or empty
            // and 0x80 otherwise.
            if((dirtyFlags & 0x19L) != 0) {
                if(currentViewModelSearchTextGetValueIsEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // 0x1000 and 0x4000 mark an empty search, 0x800 and 0x2000 a non-empty one; those last
            // two decide below whether the station result is read.
            if((dirtyFlags & 0x1bL) != 0) {
                if(currentViewModelSearchTextGetValueIsEmpty) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }

            // Example: empty text gives VISIBLE and false, "ab" gives GONE and true; a
            // station-result change alone (0x2) leaves 0 and false, and the views that use these
            // values are then not touched.
            if ((dirtyFlags & 0x19L) != 0) {
                // read TextUtils.isEmpty(viewModel.searchText.getValue()) ? View.VISIBLE : View.GONE
                currentViewModelSearchTextGetValueIsNotEmptyViewGONEViewVISIBLE = currentViewModelSearchTextGetValueIsEmpty ? View.VISIBLE : View.GONE;
                // read !TextUtils.isEmpty(viewModel.searchText.getValue())
                currentViewModelSearchTextGetValueIsNotEmpty = !currentViewModelSearchTextGetValueIsEmpty;
            } else {
                currentViewModelSearchTextGetValueIsNotEmptyViewGONEViewVISIBLE = 0;
                currentViewModelSearchTextGetValueIsNotEmpty = false;
            }

            // The station is a plain field with no change registration, so its name is read only
            // when the model is set or everything is invalidated.
            if ((dirtyFlags & 0x18L) != 0) {
                HRStation viewModelStation;
                if (viewModel != null) {
                    // read viewModel.station
                    viewModelStation = viewModel.station;
                } else {
                    viewModelStation = null;
                }
                if (viewModelStation != null) {
                    // read viewModel.station.getName()
                    viewModelStationGetStationName = viewModelStation.getName();
                } else {
                    viewModelStationGetStationName = null;
                }
            } else {
                viewModelStationGetStationName = null;
            }
        } else {
            currentViewModelSearchTextGetValue = null;
            viewModelStationGetStationName = null;
            currentViewModelSearchTextGetValueIsEmpty = false;
            currentViewModelSearchTextGetValueIsNotEmptyViewGONEViewVISIBLE = 0;
            currentViewModelSearchTextGetValueIsNotEmpty = false;
        }
        // This default stands for an empty search; a non-empty search replaces it with hasResult.
        boolean hideNoResultText = true;
        boolean hideResultList;
        boolean hasResult;
        // Runs only for a non-empty search, since only then is 0x800 or 0x2000 set; an empty
        // search neither reads nor re-registers the station result.
        if ((dirtyFlags & 0x2800L) != 0) {
            LiveData<GroupSearcher.GroupSearchResult> viewModelStationLiveData;
            if (viewModel != null) {
                // read viewModel.stationLiveData
                viewModelStationLiveData = viewModel.stationLiveData;
            } else {
                viewModelStationLiveData = null;
            }
            updateLiveDataRegistration(1, viewModelStationLiveData);

            if (viewModelStationLiveData != null) {
                // read viewModel.stationLiveData.getValue()
                viewModelStationLiveDataGetValue = viewModelStationLiveData.getValue();
            }

            // read viewModel.stationLiveData.getValue().getCount() == 0
            hideResultList = (dirtyFlags & 0x800L) != 0
                    && (viewModelStationLiveDataGetValue != null ? viewModelStationLiveDataGetValue.getCount() : 0) == 0;
            // A null result counts as having results: isNoResult is taken as false, so hasResult
            // becomes true and the no-result title stays hidden.
            if ((dirtyFlags & 0x2000L) != 0) {
                // read !viewModel.stationLiveData.getValue().isNoResult()
                hasResult = !(viewModelStationLiveDataGetValue != null ? viewModelStationLiveDataGetValue.isNoResult() : false);
            } else {
                hasResult = false;
            }
        } else {
            hideResultList = false;
            hasResult = false;
        }
        // Example: "ab" with a result of count 0 and isNoResult true gives hideResultList true and
        // hasResult false, so the result list is GONE and the title VISIBLE; with count 3 and
        // isNoResult false the list shows and the title hides.
        long searchFlags = dirtyFlags & 0x1bL;
        int resultListVisibility;
        int noResultVisibility;
        if (searchFlags != 0) {
            // an empty search always hides the result list and the no-result text
            if (currentViewModelSearchTextGetValueIsEmpty) {
                hideResultList = true;
            }
            // For a non-empty search the title is hidden exactly when hasResult is true.
            if (!currentViewModelSearchTextGetValueIsEmpty) {
                hideNoResultText = hasResult;
            }
            if (searchFlags != 0) {
                dirtyFlags |= hideResultList ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x1bL) != 0) {
                dirtyFlags |= hideNoResultText ? 0x40L : 0x20L;
            }
            resultListVisibility = hideResultList ? View.GONE : View.VISIBLE;
            noResultVisibility = hideNoResultText ? View.GONE : View.VISIBLE;
        } else {
            noResultVisibility = 0;
            resultListVisibility = 0;
        }

        // Runs only on model or full changes, the same cases in which the name was read.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewAdapter.setText(this.nameText, viewModelStationGetStationName);
        }
        // A station-result change (0x2) also reaches this step, so result visibility updates
        // without rewriting the search box.
        if ((dirtyFlags & 0x1bL) != 0) {
            this.titleText.setVisibility(noResultVisibility);
            this.resultList.setVisibility(resultListVisibility);
        }
        // Only search-text, model or full changes rewrite the box text; a station-result change
        // leaves the box, listView and the header alone.
        if ((dirtyFlags & 0x19L) != 0) {
            SearchBox.setText(this.searchBox, currentViewModelSearchTextGetValue);
            // The clear icon shows only while the text is non-empty.
            searchBox.setClearIconVisibility((currentViewModelSearchTextGetValueIsNotEmpty));
            // listView and the header root are visible only for an empty search and gone
            // otherwise.
            this.listView.setVisibility(currentViewModelSearchTextGetValueIsNotEmptyViewGONEViewVISIBLE);
            this.stationListHeader.getRoot().setVisibility(currentViewModelSearchTextGetValueIsNotEmptyViewGONEViewVISIBLE);
        }
        // Attached only on full invalidation, which includes the first pass after construction,
        // rather than on every change.
        if ((dirtyFlags & 0x10L) != 0) {
            SearchBox.setTextChangedListener(this.searchBox, stationCallback);
        }
        // Runs the header's pending bindings after this binding's own, within the same pass.
        executeBindingsOn(stationListHeader);
    }
}
