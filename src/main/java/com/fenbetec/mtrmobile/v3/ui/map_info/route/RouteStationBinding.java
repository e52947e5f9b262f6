/*
 * Data binding for the station landmarks layout that pushes a StationLandmarksViewModel into the
 * views. The title comes from station.getName(), the search box is two-way bound to searchText,
 * and the visibility of the content container, result list, no-result section, no-items text and
 * included header follows searchText and searchResult. Setters and LiveData callbacks only set
 * bits in dirtyFlags and request a rebind; executeBindings later takes and clears those bits and
 * recomputes only the outputs whose inputs changed. The input bits are 0x1 searchText, 0x2
 * searchResult, 0x4 header object, 0x8 viewModel and 0x10 full invalidate; higher bits mark which
 * branch a value took.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.cp.mtrapi.object.HRStation;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.FlippingFrameLayout;
import com.fenbetec.mtrmobile.v3.common.widget.SearchBox;

import app.databinding6.SortBindingBase;
import app.station.model.GroupSearcher;

import adapters.TextBindingAdapter;

public class RouteStationBinding extends StationLandmarksBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 29 is the number of view slots mapBindings fills; slot 3 holds the include of
        // cell_station_list_header1, whose binding lands in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(3, new String[] {"cell_station_list_header1"}, new int[] {8}, new int[] {R.layout.cell_station_list_header1});
        // Views with ids but no expressions, so they are only looked up; they take slots 9 to 28.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_wrapper, 9);
        sViewsWithIds.put(R.id.ll_lr_action_bar, 10);
        sViewsWithIds.put(R.id.btnHome, 11);
        sViewsWithIds.put(R.id.frame_2677, 12);
        sViewsWithIds.put(R.id.btnMap, 13);
        sViewsWithIds.put(R.id.flipFrame, 14);
        sViewsWithIds.put(R.id.landmarkFrame, 15);
        sViewsWithIds.put(R.id.scrollview_rl, 16);
        sViewsWithIds.put(R.id.station_map_img_rl, 17);
        sViewsWithIds.put(R.id.station_map_img, 18);
        sViewsWithIds.put(R.id.last_train_tip, 19);
        sViewsWithIds.put(R.id.empty_ll, 20);
        sViewsWithIds.put(R.id.emptyLayout, 21);
        sViewsWithIds.put(R.id.empty, 22);
        sViewsWithIds.put(R.id.rl_cell_ads1, 23);
        sViewsWithIds.put(R.id.mapFrame, 24);
        sViewsWithIds.put(R.id.tvNoItems, 25);
        sViewsWithIds.put(R.id.btnLocateMeLayout, 26);
        sViewsWithIds.put(R.id.btnLocateMe, 27);
        sViewsWithIds.put(R.id.llAdsContainer, 28);
    }


    public RouteStationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the slot array that the private
        // constructor hands to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private RouteStationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageButton) bindings[11]
                , (android.widget.ImageView) bindings[27]
                , (android.widget.RelativeLayout) bindings[26]
                , (android.widget.ImageButton) bindings[13]
                , (android.widget.FrameLayout) bindings[9]
                , (android.widget.TextView) bindings[22]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.LinearLayout) bindings[20]
                , (FlippingFrameLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[28]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.FrameLayout) bindings[24]
                , (android.widget.RelativeLayout) bindings[23]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[16]
                , (SearchBox) bindings[2]
                , (android.widget.LinearLayout) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (SortBindingBase) bindings[8]
                , (android.widget.RelativeLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.TextView) bindings[25]
        );
        // Views with expressions are found by their layout tag in mapBindings; the tags are
        // cleared once the references are held.
        this.tvTitle.setTag(null);
        this.rvPrimary.setTag(null);
        // contentContainer, slot 5, is a field of this class rather than the base class;
        // executeBindings sets its visibility.
        this.contentContainer = (android.widget.LinearLayout) bindings[5];
        this.contentContainer.setTag(null);
        this.rvSecondary.setTag(null);
        this.searchBox.setTag(null);
        this.llSection.setTag(null);
        this.llSearchEmpty.setTag(null);
        this.tvNoItems.setTag(null);
        // Registers the header as a contained binding. invalidateAll then schedules the first full
        // bind with flag 0x10.
        setContainedBinding(this.headerBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment, not OR: the single 0x10 bit stands for everything, because each of the
            // masks 0x1b, 0x19, 0x18 and 0x10 in executeBindings includes it.
            dirtyFlags = 0x10L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings are pending when this binding has flags or the included header still has work.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 220 is the id used for the view model, matching notifyPropertyChanged in setViewModel;
        // any other id is refused with false.
        if (220 == variableId) {
            setViewModel((StationLandmarksViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StationLandmarksViewModel ViewModel) {
        // Only the 0x8 bit is set, so executeBindings re-reads text, result and station from the
        // new model and re-registers the LiveData observers.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The header binding gets the same owner, so its LiveData observation follows this
        // screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the registration slots: 0 is searchText, 1 is searchResult and 2
        // is the header object. Returning true requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onSearchTextChange((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onSearchResultChange((androidx.lifecycle.LiveData<GroupSearcher.GroupSearchResult>) object, fieldId);
            case 2 :
                return onStationChange((SortBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onSearchTextChange(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSearchText, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the flag; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSearchResultChange(androidx.lifecycle.LiveData<GroupSearcher.GroupSearchResult> ViewModelSearchResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onStationChange(SortBindingBase ViewModelStation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears the field under the lock, so a change that
        // arrives during binding sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StationLandmarksViewModel viewModel = this.viewModel;
        GroupSearcher.GroupSearchResult viewModelSearchResultValue = null;
        String viewModelSearchTextValue = null;
        String viewModelStationName = null;
        boolean searchTextIsEmpty = false;
        boolean clearIconVisible = false;
        int searchTextIsEmptyVisibleGone = 0;
        boolean noResultLayoutHidden = true;
        boolean searchResultIsEmpty = false;
        boolean searchResultIsNoResult = false;
        boolean searchResultHasResult = false;
        int contentContainerVisibility = 0;
        int resultListVisibility = 0;
        int noResultVisibility = 0;

        // 0x1b covers searchText, searchResult, viewModel and full invalidate. A result change
        // alone still re-reads the text here, since every visibility below depends on whether the
        // text is empty.
        if ((dirtyFlags & 0x1bL) != 0) {
            // read viewModel.searchText.getValue()
            LiveData viewModelSearchText = null;
            if (viewModel != null) {
                viewModelSearchText = viewModel.searchText;
            }
            updateLiveDataRegistration(0, viewModelSearchText);
            if (viewModelSearchText != null) {
                viewModelSearchTextValue = (String) viewModelSearchText.getValue();
            }
            searchTextIsEmpty = TextUtils.isEmpty(viewModelSearchTextValue);
            // The derived bits set here and below change only the local copy, because the field
            // was already cleared.
            if ((dirtyFlags & 0x19L) != 0) {
                if (searchTextIsEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x1bL) != 0) {
                // Empty text sets 0x1000, 0x4000 and 0x10000. Non-empty text sets 0x800, 0x2000
                // and 0x8000, the bits of the 0xa800 mask below.
                if (searchTextIsEmpty) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                searchTextIsEmptyVisibleGone = searchTextIsEmpty ? View.VISIBLE : View.GONE;
                clearIconVisible = !searchTextIsEmpty;
            }
            // The station name is re-read only on a new view model or a full invalidate, since
            // station is a plain field and is not observed.
            if ((dirtyFlags & 0x18L) != 0) {
                // read viewModel.station.getName()
                HRStation viewModelStation = null;
                if (viewModel != null) {
                    viewModelStation = viewModel.station;
                }
                if (viewModelStation != null) {
                    viewModelStationName = viewModelStation.getName();
                }
            }
        }
        // the search result is only read while a search text is entered
        if ((dirtyFlags & 0xa800L) != 0) {
            LiveData<GroupSearcher.GroupSearchResult> viewModelSearchResult = null;
            if (viewModel != null) {
                viewModelSearchResult = viewModel.searchResult;
            }
            updateLiveDataRegistration(1, viewModelSearchResult);
            if (viewModelSearchResult != null) {
                viewModelSearchResultValue = viewModelSearchResult.getValue();
            }
            if ((dirtyFlags & 0x800L) != 0) {
                // A null result counts as zero items, so it reads as empty.
                searchResultIsEmpty = (viewModelSearchResultValue != null ? viewModelSearchResultValue.getCount() : 0) == 0;
            }
            if ((dirtyFlags & 0xa000L) != 0) {
                if (viewModelSearchResultValue != null) {
                    // With a null result isNoResult stays false, so hasResult becomes true and the
                    // no-result section stays hidden.
                    searchResultIsNoResult = viewModelSearchResultValue.isNoResult();
                }
                if ((dirtyFlags & 0x8000L) != 0) {
                    searchResultHasResult = !searchResultIsNoResult;
                }
            }
        }
        // Worked cases: empty text makes contentContainer, llSearchEmpty and llSection all GONE.
        // Text with a 3-item result that is not a no-result makes contentContainer and
        // llSearchEmpty VISIBLE and llSection GONE. Text with a 0-item no-result makes
        // contentContainer and llSearchEmpty GONE and llSection VISIBLE.
        if ((dirtyFlags & 0x1bL) != 0) {
            if (searchTextIsEmpty) {
                searchResultIsEmpty = true;
                searchResultIsNoResult = true;
            }
            else {
                noResultLayoutHidden = searchResultHasResult;
            }
            if (searchResultIsEmpty) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
            if (searchResultIsNoResult) {
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x20000L;
            }
            if (noResultLayoutHidden) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
            contentContainerVisibility = searchResultIsNoResult ? View.GONE : View.VISIBLE;
            resultListVisibility = searchResultIsEmpty ? View.GONE : View.VISIBLE;
            noResultVisibility = noResultLayoutHidden ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x18L) != 0) {
            TextBindingAdapter.setText(this.tvTitle, viewModelStationName);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            this.contentContainer.setVisibility(contentContainerVisibility);
            this.llSection.setVisibility(noResultVisibility);
            this.llSearchEmpty.setVisibility(resultListVisibility);
        }
        // The no-items text and the header show only while the search text is empty, and the clear
        // icon only while it is not.
        if ((dirtyFlags & 0x19L) != 0) {
            com.fenbetec.mtrmobile.v3.common.widget.SearchBox.setTextValue(this.searchBox, viewModelSearchTextValue);
            this.searchBox.setClearIconVisibility(clearIconVisible);
            this.tvNoItems.setVisibility(searchTextIsEmptyVisibleGone);
            this.headerBinding.getRoot().setVisibility(searchTextIsEmptyVisibleGone);
        }
        // The text watcher is attached only on a full invalidate, not on every keystroke.
        if ((dirtyFlags & 0x10L) != 0) {
            com.fenbetec.mtrmobile.v3.common.widget.SearchBox.setTextWatcher(this.searchBox, searchTextListener);
        }
        // The header binding runs its own pending bindings after this one.
        executeBindingsOn(headerBinding);
    }
    // Listener Stub Implementations
    private InverseBindingListener searchTextListener = new InverseBindingListener() {
        // Runs when the user edits the search box. It writes the box text into
        // viewModel.searchText, which fires onSearchTextChange and, through the map in the view
        // model, produces a new searchResult. Nothing is written when the view model or its
        // searchText is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.searchText.getValue
            //         is viewModel.searchText.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.fenbetec.mtrmobile.v3.common.widget.SearchBox.getTextValue(searchBox);
            com.fenbetec.mtrmobile.v3.ui.map_info.route.StationLandmarksViewModel viewModel = RouteStationBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.searchText != null
            boolean viewModelSearchTextJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelSearchTextJavaLangObjectNull = (viewModel.searchText) != (null);
                if (viewModelSearchTextJavaLangObjectNull) {


                    viewModel.searchText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long dirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout contentContainer;
}
