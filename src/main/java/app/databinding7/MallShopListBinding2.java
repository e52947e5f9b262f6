/*
 * Keeps the views of a mall shop list screen in step with a ShopListViewModel, two MallShopAdapter
 * instances, an expand flag and a filter-removal listener. Each setter and each observed change
 * sets one bit in mDirtyFlags and asks for a rebind. executeBindings then takes those bits, reads
 * only the inputs behind them, and updates only the views whose masks overlap. Seven observables
 * (six LiveData fields of the view model plus the ObservableBoolean) are registered under local
 * ids 0 to 6, and onFieldChange turns their change callbacks back into dirty bits, so a later
 * value pushes a new binding pass. All dirty-bit access is guarded by synchronizing on this
 * binding.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import app.mall.ShopListViewModel;

import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.MallShopAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.LSMallShopListActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop;
import com.fenbetec.mtrmobile.lifestyle.tools.parcel.SelectableFilter;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;

import java.util.List;

public class MallShopListBinding2 extends MallShopListBinding {

    /**
     * Both are null, so mapBindings below finds views only through their layout tags, with no
     * included layouts or id-only views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * One bit per input: 0x1 to 0x40 for the seven observables in local-id order, 0x80 category
     * adapter, 0x100 location adapter, 0x200 filter listener, 0x400 view model, 0x800 full
     * refresh; the constructor's invalidateAll replaces this starting value with 0x800.
     */
    private long mDirtyFlags = -1L;
    /**
     * The layout's root LinearLayout, taken from bindings[0]; window insets are applied to it.
     */
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mRoot;
    /**
     * Error overlay from bindings[4], bound to the resource state and the shop list.
     */
    @androidx.annotation.NonNull
    private final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay mErrorOverlay;

    /**
     * Maps the nine tagged views of the inflated layout into an array and hands it to the private
     * constructor.
     */
    public MallShopListBinding2(@androidx.annotation.NonNull final androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Stores the adapter, marks 0x80 and notifies observers under the same id that setVariable
     * uses; it is applied to secondListView on the next pass.
     */
    @Override
    public void setCategoryAdapter(@Nullable final com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.MallShopAdapter categoryAdapter) {
        this.categoryAdapter = categoryAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    /**
     * Marks 0x100, which takes part only in the mask that rebinds listView with the search
     * results.
     */
    @Override
    public void setLocationAdapter(@Nullable final com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.MallShopAdapter locationAdapter) {
        this.locationAdapter = locationAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }
    /**
     * Registering under local id 2 first lets later set() calls on the ObservableBoolean reach
     * onFieldChange and mark 0x4 without calling this setter again.
     */
    @Override
    public void setExpanded(@Nullable final androidx.databinding.ObservableBoolean expanded) {
        updateRegistration(2, expanded);
        this.expanded = expanded;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }

    /**
     * Runs on a rebind request; each block reads an input only when a dirty bit in its mask is
     * set, then each view update is gated by the same mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean expanded = this.expanded;
        MallShopAdapter categoryAdapter = this.categoryAdapter;
        MallShopAdapter locationAdapter = this.locationAdapter;
        View.OnClickListener filterRemoveListener = this.filterRemoveListener;
        ShopListViewModel viewModel = this.viewModel;
        int dividerVisibility;
        boolean collapsed;

        // 0xc14 is expanded, search results, view model or full refresh, every input that decides
        // the list, title and divider visibility.
        if ((dirtyFlags & 0xc14L) != 0) {
            boolean expandedGet;
            // A null ObservableBoolean counts as collapsed (false).
            if (expanded != null) {
                expandedGet = expanded.get();
            } else {
                expandedGet = false;
            }
            if ((dirtyFlags & 0x804L) != 0) {
                dirtyFlags |= expandedGet ? 131072L : 65536L;
            }
            // Example: with expanded.get() false and 0x804 dirty the divider becomes GONE; when
            // true it is VISIBLE. The value is only applied under the same 0x804 mask.
            dividerVisibility = (dirtyFlags & 0x804L) != 0 && !expandedGet ? View.GONE : View.VISIBLE;
            collapsed = !expandedGet;
            // Bit 0x100000 marks the expanded case, which is the only case where the search
            // results are checked for null below.
            if ((dirtyFlags & 0xc14L) != 0) {
                if (collapsed) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        } else {
            collapsed = false;
            dividerVisibility = 0;
        }
        // Masks kept for the two inputs whose blocks also gate view updates: search results to
        // listView and selected filters to the chip container.
        long searchResultsFlags = dirtyFlags & 0xd10L;
        long selectedFiltersFlags = dirtyFlags & 0xe20L;
        MergedResource.MergedState resource;
        List<MTRMallShop> shopsResultValue;
        String headerTitleValue;
        int hasFiltersVisibility;
        List<SelectableFilter> selectedFiltersValue;
        List<MTRMallShop> searchResultsValue;
        LiveData<List<MTRMallShop>> searchResults;
        // 0xffb covers every input bit except the expand flag alone, so a pure expand toggle skips
        // all LiveData reads here.
        if ((dirtyFlags & 0xffbL) != 0) {
            // Resource state is needed both for the overlay and, through 0xc83, alongside the shop
            // list that the overlay also receives.
            if ((dirtyFlags & 0xc03L) != 0) {
                LiveData<?> resourceGroup;
                if (viewModel != null) {
                    resourceGroup = viewModel.resourceGroup;
                } else {
                    resourceGroup = null;
                }
                // Re-registering on each read moves the observer to the current view model's
                // LiveData; with a null view model the slot is registered with null.
                updateLiveDataRegistration(0, resourceGroup);
                if (resourceGroup != null) {
                    resource = (MergedResource.MergedState) resourceGroup.getValue();
                } else {
                    resource = null;
                }
            } else {
                resource = null;
            }
            // 0xc83 also includes the category adapter bit, so the shop list value is read
            // whenever that adapter changes.
            if ((dirtyFlags & 0xc83L) != 0) {
                LiveData<List<MTRMallShop>> shopsResult;
                if (viewModel != null) {
                    shopsResult = viewModel.shopsResult;
                } else {
                    shopsResult = null;
                }
                updateLiveDataRegistration(1, shopsResult);
                if (shopsResult != null) {
                    shopsResultValue = shopsResult.getValue();
                } else {
                    shopsResultValue = null;
                }
            } else {
                shopsResultValue = null;
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                LiveData<?> headerTitle;
                if (viewModel != null) {
                    headerTitle = viewModel.headerTitle;
                } else {
                    headerTitle = null;
                }
                updateLiveDataRegistration(3, headerTitle);
                if (headerTitle != null) {
                    headerTitleValue = (String) headerTitle.getValue();
                } else {
                    headerTitleValue = null;
                }
            } else {
                headerTitleValue = null;
            }
            // The search results LiveData is kept in a local so the later blocks can re-read it
            // without fetching it from the view model again.
            if (searchResultsFlags != 0) {
                if (viewModel != null) {
                    searchResults = viewModel.searchResults;
                } else {
                    searchResults = null;
                }
                updateLiveDataRegistration(4, searchResults);
                if (searchResults != null) {
                    searchResultsValue = searchResults.getValue();
                } else {
                    searchResultsValue = null;
                }
            } else {
                searchResults = null;
                searchResultsValue = null;
            }
            if (selectedFiltersFlags != 0) {
                LiveData<?> selectedFilters;
                if (viewModel != null) {
                    selectedFilters = viewModel.selectedFilters;
                } else {
                    selectedFilters = null;
                }
                updateLiveDataRegistration(5, selectedFilters);
                if (selectedFilters != null) {
                    selectedFiltersValue = (List<SelectableFilter>) selectedFilters.getValue();
                } else {
                    selectedFiltersValue = null;
                }
            } else {
                selectedFiltersValue = null;
            }
            // Only changes to hasFilters, the view model or a full refresh reach the filter scroll
            // view.
            long hasFiltersFlags = dirtyFlags & 0xc40L;
            if (hasFiltersFlags != 0) {
                LiveData<Boolean> hasFilters;
                if (viewModel != null) {
                    hasFilters = viewModel.hasFilters;
                } else {
                    hasFilters = null;
                }
                updateLiveDataRegistration(6, hasFilters);
                Boolean hasFiltersValue = null;
                if (hasFilters != null) {
                    hasFiltersValue = hasFilters.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a missing value hides the filter
                // row.
                boolean hasFiltersUnboxed = ViewDataBinding.safeUnbox(hasFiltersValue);
                if (hasFiltersFlags != 0) {
                    dirtyFlags |= hasFiltersUnboxed ? 8192L : 4096L;
                }
                hasFiltersVisibility = hasFiltersUnboxed ? View.VISIBLE : View.GONE;
            } else {
                hasFiltersVisibility = 0;
            }
        } else {
            selectedFiltersValue = null;
            resource = null;
            shopsResultValue = null;
            headerTitleValue = null;
            searchResultsValue = null;
            searchResults = null;
            hasFiltersVisibility = 0;
        }
        // The search result list is hidden while collapsed or while it has no results yet.
        boolean hideSearchList;
        // Runs only when expanded, because the collapsed case hides the list whatever the results
        // are.
        if ((dirtyFlags & 0x100000L) != 0) {
            if (viewModel != null) {
                searchResults = viewModel.searchResults;
            }
            updateLiveDataRegistration(4, searchResults);
            if (searchResults != null) {
                searchResultsValue = searchResults.getValue();
            }
            // A null value means no search result list has been posted yet; an empty list still
            // counts as present here.
            hideSearchList = searchResultsValue == null;
        } else {
            hideSearchList = false;
        }
        long listFlags = dirtyFlags & 0xc14L;
        int listVisibility;
        if (listFlags != 0) {
            // Collapsed overrides the result check: the list is hidden even when results exist.
            if (collapsed) {
                hideSearchList = true;
            }
            if (listFlags != 0) {
                if (hideSearchList) {
                    dirtyFlags = dirtyFlags | 0x8000L | 8388608L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4000L | 4194304L;
                }
            }
            // Example: expanded with three results gives VISIBLE; collapsed, or expanded with a
            // null value, gives GONE.
            listVisibility = hideSearchList ? View.GONE : View.VISIBLE;
        } else {
            listVisibility = 0;
            hideSearchList = false;
        }
        boolean hasSearchResults;
        // Bit 0x4000 is set just above only when the list is shown, so the result count is read
        // only for a visible list.
        if ((dirtyFlags & 0x4000L) != 0) {
            if (viewModel != null) {
                searchResults = viewModel.searchResults;
            }
            updateLiveDataRegistration(4, searchResults);
            if (searchResults != null) {
                searchResultsValue = searchResults.getValue();
            }
            // A null list counts as size 0, so the title shows only when a visible list has no
            // entries.
            hasSearchResults = (searchResultsValue != null ? searchResultsValue.size() : 0) > 0;
        } else {
            hasSearchResults = false;
        }
        long titleFlags = dirtyFlags & 0xc14L;
        int titleVisibility;
        if (titleFlags != 0) {
            // When the list is hidden the title must be hidden too, so this forces the "has
            // results" branch.
            if (hideSearchList) {
                hasSearchResults = true;
            }
            if (titleFlags != 0) {
                dirtyFlags |= hasSearchResults ? 524288L : 262144L;
            }
            // Example: expanded with an empty list gives title VISIBLE; expanded with two results,
            // or a hidden list, gives GONE.
            titleVisibility = hasSearchResults ? View.GONE : View.VISIBLE;
        } else {
            titleVisibility = 0;
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            appBar.setText(headerTitleValue);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            scrollView.setVisibility(hasFiltersVisibility);
        }
        // Runs when the filters, the removal listener, the view model or a full refresh changes,
        // passing the current listener to each rendered filter.
        if ((dirtyFlags & 0xe20L) != 0) {
            LSMallShopListActivity.renderSelectedFilters(container, selectedFiltersValue, filterRemoveListener);
        }
        // Depends only on the full-refresh bit, so insets are applied on the first pass and on
        // later invalidateAll calls, not on data changes.
        if ((dirtyFlags & 0x800L) != 0) {
            WindowInsetsFrameLayout.applyWindowInsets(mRoot, appBar, secondListView);
        }
        // The overlay receives both the merged resource state and the shop list, read together
        // under the same mask.
        if ((dirtyFlags & 0xc03L) != 0) {
            LSErrorReloadOverlay.bindState(mErrorOverlay, resource, shopsResultValue);
        }
        if ((dirtyFlags & 0x804L) != 0) {
            divider.setVisibility(dividerVisibility);
        }
        // Both visibilities come from the same inputs, so they are applied together.
        if ((dirtyFlags & 0xc14L) != 0) {
            listView.setVisibility(listVisibility);
            titleText.setVisibility(titleVisibility);
        }
        // Pairs the location adapter with the search results on listView.
        if ((dirtyFlags & 0xd10L) != 0) {
            LSMallShopListActivity.setShopsAdapter(listView, locationAdapter, searchResultsValue);
        }
        // Pairs the category adapter with the main shop list on secondListView.
        if ((dirtyFlags & 0xc82L) != 0) {
            LSMallShopListActivity.setShopsAdapter(secondListView, categoryAdapter, shopsResultValue);
        }
    }
    /**
     * Bit 0x400 is part of every LiveData mask, so a new view model makes each block re-read and
     * re-register its LiveData.
     */
    @Override
    public void setViewModel(@Nullable final ShopListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }
    /**
     * Any dirty bit left from a setter or a change callback counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Replaces all bits with the full-refresh bit, which every view-update mask includes, so the
     * next pass rebinds every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }
    /**
     * Local ids match the updateLiveDataRegistration and updateRegistration slots in
     * executeBindings; the return value reports whether the change marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeResource((MergedResource) object, fieldId);
            case 1 :
                return onChangeSearchResultsLiveData((LiveData<List<MTRMallShop>>) object, fieldId);
            case 2 :
                return onChangeBooleanField((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeShopListLiveData((LiveData<List<MTRMallShop>>) object, fieldId);
            case 5 :
                return onChangeViewModelSelectedFilters((LiveData<List<SelectableFilter>>) object, fieldId);
            case 6 :
                return onChangeLoadingLiveData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change, marks the bit; other field ids are reported as not
     * handled.
     */
    private boolean onChangeResource(MergedResource object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x2, which feeds the overlay and secondListView masks.
     */
    private boolean onChangeSearchResultsLiveData(LiveData<List<MTRMallShop>> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBooleanField(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(LiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x10, which drives both list visibility and the listView adapter.
     */
    private boolean onChangeShopListLiveData(LiveData<List<MTRMallShop>> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedFilters(LiveData<List<SelectableFilter>> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingLiveData(LiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 appears only in the selected-filters mask, so a new listener re-renders the filter
     * container.
     */
    @Override
    public void setFilterRemoveListener(@Nullable final android.view.View.OnClickListener filterRemoveListener) {
        this.filterRemoveListener = filterRemoveListener;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    /**
     * Routes a variable by id to its setter; an unknown id leaves everything unchanged and returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (160 == variableId) {
            setExpanded((androidx.databinding.ObservableBoolean) variable);
        }
        else if (101 == variableId) {
            setCategoryAdapter((com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.MallShopAdapter) variable);
        }
        else if (158 == variableId) {
            setLocationAdapter((com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.MallShopAdapter) variable);
        }
        else if (42 == variableId) {
            setFilterRemoveListener((android.view.View.OnClickListener) variable);
        }
        else if (220 == variableId) {
            setViewModel((ShopListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Passes 7 as the count of observed local fields and the tagged child views, cast to their
     * types, to the parent binding.
     */
    private MallShopListBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 7
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[1]
            , (android.widget.HorizontalScrollView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        // Clearing the tags that mapBindings used to find each view keeps them from being taken as
        // binding tags again.
        this.appBar.setTag(null);
        this.scrollView.setTag(null);
        this.container.setTag(null);
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mErrorOverlay = (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay) bindings[4];
        this.mErrorOverlay.setTag(null);
        this.divider.setTag(null);
        this.listView.setTag(null);
        this.titleText.setTag(null);
        this.secondListView.setTag(null);
        // Tags the root with this binding so it can be looked up from the view later.
        setRootTag(root);
        // Sets the full-refresh bit and requests the first pass that fills every view.
        invalidateAll();
    }

}
