/*
 * Keeps a shop directory screen in step with a view model, a filter switch and two list adapters
 * by tracking changes in a bit set of dirty flags. Setters and observed-data callbacks only set
 * bits and request a rebind. executeBindings later takes and clears the bits under a lock,
 * re-reads just the data those bits cover, derives visibility for the scrim, chip strip, category
 * list and result count, and pushes the values into the views. Bits 0x1 to 0x20 stand for the six
 * observed sources, 0x40 to 0x200 for the plain variables and 0x400 for a full refresh; higher
 * bits record branch outcomes within one pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.menu.shop.view.ui.LSStationShopsDirectoryActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;

import lifestyle.adapters.ShopListAdapter;
import app.common.time.ViewBindings;
import app.common.WelraRiaViewModel;

import java.util.ArrayList;
import java.util.List;

public class StationShopsBinding extends StationShopsBaseBinding  {

    /**
     * sViewsWithIds maps the app bar's view id to slot 8 of the nine-slot bindings array, and no
     * included layouts are used.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 8);
    }
    // views
    private final LinearLayout rootLayout;
    private final LSErrorReloadOverlay errorOverlay;
    /**
     * Starts at -1 so hasPendingBindings reports true until the constructor's invalidateAll
     * narrows the flags to 0x400.
     */
    private long mDirtyFlags = -1L;

    public StationShopsBinding(DataBindingComponent bindingComponent, View root) {
        // Collects the nine bound views into an array, and the private constructor casts them back
        // to typed views by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private StationShopsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed local fields, matching ids 0 to 5 in onFieldChange and the
        // registration calls.
        super(bindingComponent, root, 6
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[8]
            , (android.widget.HorizontalScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // Tags are cleared on the views taken from the array; the app bar, found by id, is left
        // alone.
        this.filterScroll.setTag(null);
        this.filterContainer.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.errorOverlay = (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay) bindings[3];
        this.errorOverlay.setTag(null);
        this.scrim.setTag(null);
        this.categoryList.setTag(null);
        this.resultCount.setTag(null);
        this.shopList.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so every view is set once even if no variable is ever
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the flags. Every update mask in executeBindings
                // contains 0x400, so one pass refreshes every view, and the window-inset step runs
                // only on this bit.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the setters use, so a bit set concurrently is seen either
            // here or by the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a variable id to its typed setter: 160 filterEnabled, 101 itemsHandler, 158
     * shopsHandler, 42 filterRemoveListener, 220 viewModel. Any other id returns false and changes
     * nothing, and a wrong object type for a known id throws ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (160 == variableId) {
            setFilterEnabled((androidx.databinding.ObservableBoolean) variable);
        }
        else if (101 == variableId) {
            setItemsHandler((ShopListAdapter) variable);
        }
        else if (158 == variableId) {
            setShopsHandler((ShopListAdapter) variable);
        }
        else if (42 == variableId) {
            setFilterRemoveListener((android.view.View.OnClickListener) variable);
        }
        else if (220 == variableId) {
            setViewModel((WelraRiaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFilterEnabled(androidx.databinding.ObservableBoolean FilterEnabled) {
        // Registers the observable under local field 3, so later changes to its value reach
        // onFieldChange and set the same 0x8 bit.
        updateRegistration(3, FilterEnabled);
        this.filterEnabled = FilterEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }
    @Override
    public void setItemsHandler(ShopListAdapter ItemsHandler) {
        // A plain, unobserved value: a new adapter takes effect through bit 0x40, which makes the
        // next pass re-read filteredShops and rebind shopList.
        this.itemsHandler = ItemsHandler;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    @Override
    public void setShopsHandler(ShopListAdapter ShopsHandler) {
        // Bit 0x80 triggers a fresh read of displayedShops and rebinds categoryList with this
        // adapter.
        this.shopsHandler = ShopsHandler;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }
    @Override
    public void setFilterRemoveListener(android.view.View.OnClickListener FilterRemoveListener) {
        // Bit 0x100 re-reads the selected categories and privilege filters so the chips are
        // rebuilt with the new listener; chip strip visibility is not recomputed for it.
        this.filterRemoveListener = FilterRemoveListener;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setViewModel(WelraRiaViewModel ViewModel) {
        // Bit 0x200 is in every data mask, so replacing the view model re-reads and re-registers
        // every observed source it exposes.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a local field id to its dirty bit: 0 filteredShops, 1 selected categories, 2
        // loader, 3 filterEnabled, 4 displayed shops, 5 privilege filters. A true result makes the
        // base class request a rebind, and unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onShopsChanged((LiveData<List<WelraRia>>) object, fieldId);
            case 1 :
                return onCategoriesChanged((LiveData<List<WelraRiaCategory>>) object, fieldId);
            case 2 :
                return onViewModelStateChanged((MergedResource) object, fieldId);
            case 3 :
                return onFilterEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onCategoryShopsChanged((LiveData<List<WelraRia>>) object, fieldId);
            case 5 :
                return onTagsChanged((LiveData<ArrayList<String>>) object, fieldId);
        }
        return false;
    }
    private boolean onShopsChanged(LiveData<List<WelraRia>> ShopsValue, int fieldId) {
        // Only a change reported with field id 0, the whole value, sets the bit; any other id is
        // ignored, and the handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCategoriesChanged(LiveData<List<WelraRiaCategory>> CategoriesValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelStateChanged(MergedResource MergedResourceValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFilterEnabledChanged(androidx.databinding.ObservableBoolean FilterEnabledValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onCategoryShopsChanged(LiveData<List<WelraRia>> CategoryShopsValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onTagsChanged(LiveData<ArrayList<String>> tagsValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so bits set by a setter while this pass runs stay for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Fields are copied to locals so one pass works from a single consistent set of values.
        ObservableBoolean filterEnabled = this.filterEnabled;
        ShopListAdapter itemsHandler = this.itemsHandler;
        ShopListAdapter shopsHandler = this.shopsHandler;
        View.OnClickListener filterRemoveListener = this.filterRemoveListener;
        WelraRiaViewModel viewModel = this.viewModel;
        // These defaults are written to views only under the matching masks below.
        int scrimVisibility = View.VISIBLE;
        boolean filterDisabled = false;

        // 0x618 covers full refresh, the view model, displayed shops and filterEnabled, which are
        // the inputs of the scrim, category list and result count. A null filterEnabled counts as
        // disabled.
        if ((dirtyFlags & 0x618L) != 0L) {
            boolean filterEnabledValue = false;
            if (filterEnabled != null) {
                // read filterEnabled.get()
                filterEnabledValue = filterEnabled.get();
            }
            if ((dirtyFlags & 0x408L) != 0L) {
                dirtyFlags |= filterEnabledValue ? 0x100000L : 0x80000L;
            }
            // the scrim is hidden while the filter is disabled
            scrimVisibility = (dirtyFlags & 0x408L) != 0L && !filterEnabledValue ? View.GONE : View.VISIBLE;
            filterDisabled = !filterEnabledValue;
            // 0x800000 marks the enabled case, where the category list depends on displayedShops;
            // 0x1000000 marks the disabled case, where it is hidden outright.
            if ((dirtyFlags & 0x618L) != 0L) {
                if (filterDisabled) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
        }

        List<WelraRia> filteredShopsValue = null;
        List<WelraRiaCategory> selectedCategoriesValue = null;
        ArrayList<String> privilegeFiltersValue = null;
        List<WelraRia> displayedShopsValue = null;
        MergedResource.MergedState shopsLoaderState = null;
        LiveData<ArrayList<String>> privilegeFilters = null;
        LiveData<List<WelraRia>> displayedShops = null;
        boolean selectedCategoriesNull = false;

        // 0x7f7 is every input bit except filterEnabled, the one input that needs no view-model
        // data.
        if ((dirtyFlags & 0x7f7L) != 0L) {
            // filteredShops feeds the error overlay and shopList, so it is read when the loader,
            // itemsHandler, the view model or the list itself changes.
            if ((dirtyFlags & 0x645L) != 0L) {
                LiveData<List<WelraRia>> filteredShops = null;
                if (viewModel != null) {
                    // read viewModel.filteredShops
                    filteredShops = viewModel.filteredShops;
                }
                // Registration under field 0 links later changes of this LiveData to bit 0x1.
                updateLiveDataRegistration(0, filteredShops);
                if (filteredShops != null) {
                    filteredShopsValue = filteredShops.getValue();
                }
            }
            // Categories and privilege filters are read together because both feed the chips and
            // the chip strip visibility.
            if ((dirtyFlags & 0x722L) != 0L) {
                LiveData<List<WelraRiaCategory>> selectedCategories = null;
                if (viewModel != null) {
                    // read viewModel.selectedCategories
                    selectedCategories = viewModel.selectedCategories;
                    // read viewModel.privilegeFilters
                    privilegeFilters = viewModel.privilegeFilters;
                }
                updateLiveDataRegistration(1, selectedCategories);
                updateLiveDataRegistration(5, privilegeFilters);
                if (selectedCategories != null) {
                    selectedCategoriesValue = selectedCategories.getValue();
                }
                if (privilegeFilters != null) {
                    privilegeFiltersValue = privilegeFilters.getValue();
                }
                // 0x8000 records non-null selected categories so their size can be tested, and
                // 0x10000 records null.
                if ((dirtyFlags & 0x622L) != 0L) {
                    selectedCategoriesNull = selectedCategoriesValue == null;
                    if ((dirtyFlags & 0x622L) != 0L) {
                        if (selectedCategoriesNull) {
                            dirtyFlags |= 0x10000L;
                        } else {
                            dirtyFlags |= 0x8000L;
                        }
                    }
                }
            }
            // The loader state drives both the error overlay and shopList visibility.
            if ((dirtyFlags & 0x605L) != 0L) {
                MergedResource shopsLoader = null;
                if (viewModel != null) {
                    // read viewModel.shopsLoader
                    shopsLoader = viewModel.shopsLoader;
                }
                updateLiveDataRegistration(2, shopsLoader);
                if (shopsLoader != null) {
                    shopsLoaderState = shopsLoader.getValue();
                }
            }
            // displayedShops feeds categoryList's adapter; it may be read again below when only
            // visibility depends on it.
            if ((dirtyFlags & 0x690L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.displayedShops
                    displayedShops = viewModel.displayedShops;
                }
                updateLiveDataRegistration(4, displayedShops);
                if (displayedShops != null) {
                    displayedShopsValue = displayedShops.getValue();
                }
            }
        }

        // selected categories are null or empty
        boolean noSelectedCategories = (dirtyFlags & 0x8000L) != 0L
                && (selectedCategoriesValue != null ? selectedCategoriesValue.size() : 0) == 0;
        // the filter is disabled or no shops are displayed
        boolean hideCategoryList = false;
        // Re-reads displayedShops in the enabled case, since the earlier read runs only under
        // 0x690. Example: filter on and displayedShops null give hideCategoryList true, so
        // categoryList and resultCount both become GONE.
        if ((dirtyFlags & 0x800000L) != 0L) {
            if (viewModel != null) {
                displayedShops = viewModel.displayedShops;
            }
            updateLiveDataRegistration(4, displayedShops);
            if (displayedShops != null) {
                displayedShopsValue = displayedShops.getValue();
            }
            hideCategoryList = displayedShopsValue == null;
        }
        // A null category list counts as empty, and 0x1000 then marks that no categories are
        // selected so the privilege filters get inspected. When 0x622 is clean the flag is forced
        // false.
        if ((dirtyFlags & 0x622L) != 0L) {
            if (selectedCategoriesNull) {
                noSelectedCategories = true;
            }
            if ((dirtyFlags & 0x622L) != 0L) {
                if (noSelectedCategories) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        } else {
            noSelectedCategories = false;
        }

        int categoryListVisibility = View.VISIBLE;
        // A disabled filter overrides the displayedShops test, and the 0x20000 bit set for a
        // visible list gates the result-count check below.
        if ((dirtyFlags & 0x618L) != 0L) {
            if (filterDisabled) {
                hideCategoryList = true;
            }
            if ((dirtyFlags & 0x618L) != 0L) {
                if (hideCategoryList) {
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x2000000L;
                }
            }
            categoryListVisibility = hideCategoryList ? View.GONE : View.VISIBLE;
        } else {
            hideCategoryList = false;
        }

        boolean privilegeFiltersNull = false;
        // the category list is hidden or shops are displayed
        boolean hideResultCount = false;
        // The result count is hidden when any shops are displayed. Example: filter on with 3
        // displayed shops gives hideCategoryList false and hideResultCount true, so the list shows
        // and the count is GONE; with 0 shops both show.
        if ((dirtyFlags & 0x21000L) != 0L) {
            if ((dirtyFlags & 0x20000L) != 0L) {
                if (viewModel != null) {
                    displayedShops = viewModel.displayedShops;
                }
                updateLiveDataRegistration(4, displayedShops);
                if (displayedShops != null) {
                    displayedShopsValue = displayedShops.getValue();
                }
                hideResultCount = (displayedShopsValue != null ? displayedShopsValue.size() : 0) > 0;
            }
            // Privilege filters are consulted only when no categories are selected. 0x8000000
            // marks a non-null list whose size is checked, and 0x10000000 marks a null one.
            if ((dirtyFlags & 0x1000L) != 0L) {
                if (viewModel != null) {
                    privilegeFilters = viewModel.privilegeFilters;
                }
                updateLiveDataRegistration(5, privilegeFilters);
                if (privilegeFilters != null) {
                    privilegeFiltersValue = privilegeFilters.getValue();
                }
                privilegeFiltersNull = privilegeFiltersValue == null;
                if ((dirtyFlags & 0x1000L) != 0L) {
                    if (privilegeFiltersNull) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
            }
        }

        int resultCountVisibility = View.VISIBLE;
        if ((dirtyFlags & 0x618L) != 0L) {
            // A hidden category list always hides the result count too.
            if (hideCategoryList) {
                hideResultCount = true;
            }
            if ((dirtyFlags & 0x618L) != 0L) {
                dirtyFlags |= hideResultCount ? 0x400000L : 0x200000L;
            }
            resultCountVisibility = hideResultCount ? View.GONE : View.VISIBLE;
        }

        // no categories are selected and no privilege filters are set
        boolean noFilters = (dirtyFlags & 0x8000000L) != 0L
                && (privilegeFiltersValue != null ? privilegeFiltersValue.size() : 0) == 0;
        // Null privilege filters count as none, and outside the 0x1000 case the result is false.
        if ((dirtyFlags & 0x1000L) != 0L) {
            if (privilegeFiltersNull) {
                noFilters = true;
            }
        } else {
            noFilters = false;
        }
        int filterScrollVisibility = View.VISIBLE;
        // The chip strip hides only when categories and privilege filters are both null or empty.
        // Example: categories [] with one privilege filter give noFilters false, so filterScroll
        // stays VISIBLE.
        if ((dirtyFlags & 0x622L) != 0L) {
            if (!noSelectedCategories) {
                noFilters = false;
            }
            if ((dirtyFlags & 0x622L) != 0L) {
                dirtyFlags |= noFilters ? 0x4000L : 0x2000L;
            }
            filterScrollVisibility = noFilters ? View.GONE : View.VISIBLE;
        }

        // Views are written only under dirty masks, so untouched views keep their last state.
        if ((dirtyFlags & 0x622L) != 0L) {
            this.filterScroll.setVisibility(filterScrollVisibility);
        }
        if ((dirtyFlags & 0x722L) != 0L) {
            // Chips are rebuilt from both lists plus the remove listener whenever any of them or
            // the view model changes.
            LSStationShopsDirectoryActivity.populateFilterChips(this.filterContainer, selectedCategoriesValue, privilegeFiltersValue, filterRemoveListener);
        }
        if ((dirtyFlags & 0x400L) != 0L) {
            // Insets are applied only on a full refresh, because no setter or field callback sets
            // 0x400.
            WindowInsetsFrameLayout.applyWindowInsets(this.rootLayout, this.appBar, this.shopList);
        }
        if ((dirtyFlags & 0x605L) != 0L) {
            // The overlay gets the loader state and the filtered shops, both read under 0x605,
            // which this mask matches.
            LSErrorReloadOverlay.bindState(this.errorOverlay, shopsLoaderState, filteredShopsValue);
        }
        if ((dirtyFlags & 0x408L) != 0L) {
            this.scrim.setVisibility(scrimVisibility);
        }
        if ((dirtyFlags & 0x618L) != 0L) {
            this.categoryList.setVisibility(categoryListVisibility);
            this.resultCount.setVisibility(resultCountVisibility);
        }
        if ((dirtyFlags & 0x690L) != 0L) {
            // categoryList is paired with shopsHandler and displayedShops.
            MultiBindingAdapter.setAdapter(this.categoryList, shopsHandler, displayedShopsValue);
        }
        if ((dirtyFlags & 0x604L) != 0L) {
            // 0x604 leaves out filteredShops, so only the loader, the view model or a full refresh
            // reshape shopList visibility.
            ViewBindings.updateRecyclerVisibility(this.shopList, shopsLoaderState);
        }
        if ((dirtyFlags & 0x641L) != 0L) {
            // shopList is paired with itemsHandler and filteredShops.
            MultiBindingAdapter.setAdapter(this.shopList, itemsHandler, filteredShopsValue);
        }
    }
}
