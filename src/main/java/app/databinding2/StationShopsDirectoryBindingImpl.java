/*
 * Binds the station shop directory screen: a filter chip bar, a scrim, a category list and a shop
 * list, driven by a ShopListViewModel, two PagedShopAdapter handlers, a chip remove listener and
 * an ObservableBoolean that switches filtering on. Setters and observer callbacks each OR a bit
 * into mDirtyFlags under the object lock and request a rebind. executeBindings snapshots and
 * clears those bits, re-reads only the inputs whose bits are set and writes only the views that
 * depend on them. While reading the view model's LiveData it re-registers observers in slots 0 to
 * 6, so a later value change returns through onFieldChange and sets the matching bit. Bits above
 * 0x800 are only set in the local copy, to record which branch each derived condition took.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.menu.shop.view.ui.LSStationShopsDirectoryActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.pager.LSCMSPagedResource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.pager.LSCMSPagerObservable;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import app.common.ShopListViewModel;
import lifestyle.adapters.PagedShopAdapter;

import java.util.ArrayList;
import java.util.List;

public class StationShopsDirectoryBindingImpl extends StationShopsCategoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The app bar carries a view id rather than a binding tag, so it is mapped by id into slot
        // 6 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 6);
    }
    // views
    @NonNull
    private final LinearLayout contentLayout;

    public StationShopsDirectoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root layout at 0, the five tagged views at 1 to 5 and the app bar at 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private StationShopsDirectoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local observable slots, one for each registration id that onFieldChange dispatches
        // on (0 to 6).
        super(bindingComponent, root, 7
            , (LSAppBar) bindings[6]
            , (HorizontalScrollView) bindings[1]
            , (LinearLayout) bindings[2]
            , (View) bindings[4]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[3]
            );
        this.filterScroll.setTag(null);
        this.filterContainer.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.scrim.setTag(null);
        this.categoryList.setTag(null);
        this.shopList.setTag(null);
        setRootTag(root);
        // Every mask in executeBindings that is built from input bits includes 0x800, so this
        // first pass takes each branch and binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Unknown ids fall through to false; each known id is the same one its setter passes
            // to notifyPropertyChanged.
            if (160 == variableId) {
                setFilterEnabled((ObservableBoolean) variable);
            }
            else if (101 == variableId) {
                setItemsHandler((PagedShopAdapter) variable);
            }
            else if (158 == variableId) {
                setShopsHandler((PagedShopAdapter) variable);
            }
            else if (42 == variableId) {
                setFilterRemoveListener((View.OnClickListener) variable);
            }
            else if (220 == variableId) {
                setViewModel((ShopListViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setItemsHandler(@Nullable PagedShopAdapter ItemsHandler) {
        // Handlers, the remove listener and the view model are plain fields with no observer, so
        // only their setters mark them dirty.
        this.itemsHandler = ItemsHandler;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    @Override
    public void setShopsHandler(@Nullable PagedShopAdapter ShopsHandler) {
        this.shopsHandler = ShopsHandler;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }
    @Override
    public void setFilterEnabled(@Nullable ObservableBoolean FilterEnabled) {
        // updateRegistration moves the slot-3 listener from any previous ObservableBoolean to this
        // one, so toggling it later arrives in onChangeHasFilterFlag.
        updateRegistration(3, FilterEnabled);
        this.filterEnabled = FilterEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration;
        // returning true lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeShopPager((LSCMSPagerObservable<WelraRia>) object, fieldId);
            case 1 :
                return onChangeFilterKeyword((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeCategories((MutableLiveData<List<WelraRiaCategory>>) object, fieldId);
            case 3 :
                return onChangeHasFilterFlag((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeNetworkResource((MergedResource) object, fieldId);
            case 5 :
                return onChangeProductPager((LSCMSPagerObservable<WelraRia>) object, fieldId);
            case 6 :
                return onChangeSelectedFilters((MutableLiveData<ArrayList<String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShopPager(LSCMSPagerObservable<WelraRia> ShopPager, int fieldId) {
        // Only field id 0, which LiveData and ObservableBoolean observers report for a whole-value
        // change, marks the bit; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFilterKeyword(MutableLiveData<String> FilterKeyword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCategories(MutableLiveData<List<WelraRiaCategory>> Categories, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Shares bit 0x8 with setFilterEnabled, so toggling the boolean and replacing it both rerun
     * the scrim and category list branches.
     */
    private boolean onChangeHasFilterFlag(ObservableBoolean HasFilterFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNetworkResource(MergedResource NetworkResource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductPager(LSCMSPagerObservable<WelraRia> ProductPager, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedFilters(MutableLiveData<ArrayList<String>> SelectedFilters, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setFilterRemoveListener(@Nullable View.OnClickListener FilterRemoveListener) {
        this.filterRemoveListener = FilterRemoveListener;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ShopListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a change that lands during this pass sets a new
            // bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so the whole pass works on one consistent set of
        // inputs.
        ObservableBoolean filterEnabled = this.filterEnabled;
        PagedShopAdapter itemsHandler = this.itemsHandler;
        PagedShopAdapter shopsHandler = this.shopsHandler;
        View.OnClickListener filterRemoveListener = this.filterRemoveListener;
        ShopListViewModel viewModel = this.viewModel;
        int scrimVisibility;
        boolean filterDisabled;
        // 0xc0a is all, viewModel, filterEnabled and filterKeyword, the inputs that decide the
        // scrim and whether the category list is shown.
        if ((dirtyFlags & 0xc0aL) != 0) {
            boolean hasFilterFlag;
            if (filterEnabled != null) {
                // read filterEnabled.get()
                hasFilterFlag = filterEnabled.get();
            } else {
                // A missing ObservableBoolean counts as filtering off.
                hasFilterFlag = false;
            }
            // 0x808 is all plus filterEnabled, the only inputs of the scrim; the visibility
            // computed next is applied only under that mask, so filtering off gives GONE and
            // filtering on gives VISIBLE.
            if ((dirtyFlags & 0x808L) != 0) {
                dirtyFlags |= hasFilterFlag ? 0x2000000L : 0x1000000L;
            }
            // read filterEnabled.get() ? View.VISIBLE : View.GONE
            scrimVisibility = (dirtyFlags & 0x808L) != 0 && !hasFilterFlag ? View.GONE : View.VISIBLE;
            // filterDisabled later forces keywordMissing, hiding the category list whenever
            // filtering is off.
            filterDisabled = !hasFilterFlag;
            if ((dirtyFlags & 0xc0aL) != 0) {
                // 0x100000 (filtering on) is the branch that reads the search keyword below;
                // 0x200000 (filtering off) skips that read.
                if (filterDisabled) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
        } else {
            filterDisabled = false;
            scrimVisibility = 0;
        }
        // 0xd01 is all, viewModel, shopsHandler and shopPager, the inputs of the category list's
        // paged binding.
        long shopPagerDirty = dirtyFlags & 0xd01L;
        // 0xe44 is all, viewModel, filterRemoveListener, selectedFilters and categories, the
        // inputs of the filter chips.
        long filterDataDirty = dirtyFlags & 0xe44L;
        LSCMSPagedResource shopPagerValue;
        List<WelraRiaCategory> categoriesValue;
        ArrayList<String> selectedFiltersValue;
        boolean categoriesIsNull;
        MergedResource.MergedState resourceState;
        LSCMSPagedResource productPagerValue;
        LiveData selectedFilters;
        // 0xff5 is every input bit except filterKeyword and filterEnabled, which are handled in
        // the keyword and scrim branches.
        if ((dirtyFlags & 0xff5L) != 0) {
            if (shopPagerDirty != 0) {
                LiveData shopPager;
                if (viewModel != null) {
                    // read viewModel.allStationsPagerObservable
                    shopPager = viewModel.allStationsPagerObservable;
                } else {
                    shopPager = null;
                }
                // Re-registering on each pass keeps slot 0 attached to whichever LiveData the
                // current view model exposes, or clears it when there is no view model.
                updateLiveDataRegistration(0, shopPager);
                if (shopPager != null) {
                    shopPagerValue = (LSCMSPagedResource) shopPager.getValue();
                } else {
                    shopPagerValue = null;
                }
            } else {
                shopPagerValue = null;
            }
            if (filterDataDirty != 0) {
                LiveData categories;
                if (viewModel != null) {
                    // read viewModel.categories and viewModel.selectedPrivileges
                    categories = viewModel.categoriesLiveData;
                    selectedFilters = viewModel.selectedPrivileges;
                } else {
                    categories = null;
                    selectedFilters = null;
                }
                // Categories and selections are registered together because the chips and the
                // filter bar need both values.
                updateLiveDataRegistration(2, categories);
                updateLiveDataRegistration(6, selectedFilters);
                if (categories != null) {
                    categoriesValue = (List<WelraRiaCategory>) categories.getValue();
                } else {
                    categoriesValue = null;
                }
                if (selectedFilters != null) {
                    selectedFiltersValue = (ArrayList<String>) selectedFilters.getValue();
                } else {
                    selectedFiltersValue = null;
                }
                // 0xc44 drops the remove listener from the chip mask: only categories and
                // selections affect the filter bar's visibility, so only then is the null test
                // recorded as bit 0x80000 or 0x40000.
                if ((dirtyFlags & 0xc44L) != 0) {
                    categoriesIsNull = categoriesValue == null;
                    if (categoriesIsNull) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                } else {
                    categoriesIsNull = false;
                }
            } else {
                categoriesValue = null;
                selectedFilters = null;
                selectedFiltersValue = null;
                categoriesIsNull = false;
            }
            // 0xc10 is all, viewModel and networkResource; the merged state read here only drives
            // the shop list's visibility.
            if ((dirtyFlags & 0xc10L) != 0) {
                LiveData networkResource;
                if (viewModel != null) {
                    // read viewModel.shopsPagedResource
                    networkResource = viewModel.shopsPagedResource;
                } else {
                    networkResource = null;
                }
                // A null view model registers null, so slot 4 stops observing the earlier
                // resource.
                updateLiveDataRegistration(4, networkResource);
                if (networkResource != null) {
                    resourceState = (MergedResource.MergedState) networkResource.getValue();
                } else {
                    resourceState = null;
                }
            } else {
                resourceState = null;
            }
            // 0xca0 is all, viewModel, itemsHandler and productPager, the inputs of the shop
            // list's paged binding.
            if ((dirtyFlags & 0xca0L) != 0) {
                LiveData productPager;
                if (viewModel != null) {
                    // read viewModel.shopsPagerObservable
                    productPager = viewModel.shopsPagerObservable;
                } else {
                    productPager = null;
                }
                updateLiveDataRegistration(5, productPager);
                if (productPager != null) {
                    productPagerValue = (LSCMSPagedResource) productPager.getValue();
                } else {
                    productPagerValue = null;
                }
            } else {
                productPagerValue = null;
            }
        } else {
            resourceState = null;
            productPagerValue = null;
            categoriesValue = null;
            selectedFilters = null;
            shopPagerValue = null;
            selectedFiltersValue = null;
            categoriesIsNull = false;
        }
        // read viewModel.categories.getValue().size() == 0
        boolean categoriesIsEmpty = (dirtyFlags & 0x40000L) != 0 && (categoriesValue != null ? categoriesValue.size() : 0) == 0;
        LiveData filterKeyword;
        String filterKeywordValue;
        boolean keywordMissing;
        // The keyword is read only when filtering is on (0x100000), so with filtering off it is
        // not read in this pass.
        if ((dirtyFlags & 0x100000L) != 0) {
            if (viewModel != null) {
                // read viewModel.searchKeyword
                filterKeyword = viewModel.searchKeyword;
            } else {
                filterKeyword = null;
            }
            updateLiveDataRegistration(1, filterKeyword);
            if (filterKeyword != null) {
                filterKeywordValue = (String) filterKeyword.getValue();
            } else {
                filterKeywordValue = null;
            }
            // Only a null value counts as missing here; an empty string is tested separately
            // further down.
            keywordMissing = filterKeywordValue == null;
        } else {
            filterKeyword = null;
            keywordMissing = false;
            filterKeywordValue = null;
        }
        // Folds null and size 0 into categoriesIsEmpty: the size test above is true only for a
        // non-null list (0x40000) of size 0, and a null list is set true here. Null or [] gives
        // true, one category gives false, and the chosen bit 0x2000 or 0x1000 decides whether the
        // selected filters are read below.
        if ((dirtyFlags & 0xc44L) != 0) {
            // categories == null || categories.size() == 0
            if (categoriesIsNull) {
                categoriesIsEmpty = true;
            }
            if (categoriesIsEmpty) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        } else {
            categoriesIsEmpty = false;
        }
        // keywordMissing ends true when filtering is off or the keyword is null, setting 0x20000;
        // otherwise 0x10000 lets the empty-string test run.
        if ((dirtyFlags & 0xc0aL) != 0) {
            // !filterEnabled.get() || searchKeyword == null
            if (filterDisabled) {
                // Filtering off is treated like a missing keyword, so both lead to the hidden
                // category list.
                keywordMissing = true;
            }
            if (keywordMissing) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }
        } else {
            keywordMissing = false;
        }
        boolean selectedFiltersIsNull;
        boolean keywordIsEmpty;
        // 0x12000 means either a keyword is present (0x10000) or categories are empty (0x2000);
        // each case needs a value that this branch reads.
        if ((dirtyFlags & 0x12000L) != 0) {
            if ((dirtyFlags & 0x10000L) != 0) {
                if (viewModel != null) {
                    filterKeyword = viewModel.searchKeyword;
                }
                // Registering again keeps slot 1 observing the keyword LiveData of the current
                // view model.
                updateLiveDataRegistration(1, filterKeyword);
                // Falls back to the value read earlier when no LiveData is available.
                String keyword = filterKeyword != null ? (String) filterKeyword.getValue() : filterKeywordValue;
                // Only an exact empty string counts; a keyword of a single space is not empty and
                // leaves the category list visible.
                if (keyword != null) {
                    // read viewModel.searchKeyword.getValue().equals("")
                    keywordIsEmpty = keyword.equals("");
                } else {
                    keywordIsEmpty = false;
                }
            } else {
                keywordIsEmpty = false;
            }
            // Selected filters matter for the filter bar only when categories are empty, so they
            // are read only on the 0x2000 branch.
            if ((dirtyFlags & 0x2000L) != 0) {
                if (viewModel != null) {
                    selectedFilters = viewModel.selectedPrivileges;
                }
                updateLiveDataRegistration(6, selectedFilters);
                if (selectedFilters != null) {
                    selectedFiltersValue = (ArrayList<String>) selectedFilters.getValue();
                }
                // Null selections set 0x8000000 and later count as empty; non-null selections set
                // 0x4000000 so that their size is tested.
                selectedFiltersIsNull = selectedFiltersValue == null;
                if (selectedFiltersIsNull) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            } else {
                selectedFiltersIsNull = false;
            }
        } else {
            selectedFiltersIsNull = false;
            keywordIsEmpty = false;
        }
        int categoryListVisibility;
        // Filtering on with keyword "" hides the category list (GONE); filtering on with "tea"
        // shows it (VISIBLE); filtering off forces keywordMissing and so hides it.
        if ((dirtyFlags & 0xc0aL) != 0) {
            if (keywordMissing) {
                keywordIsEmpty = true;
            }
            dirtyFlags |= keywordIsEmpty ? 0x800000L : 0x400000L;
            categoryListVisibility = keywordIsEmpty ? View.GONE : View.VISIBLE;
        } else {
            categoryListVisibility = 0;
        }
        // read viewModel.selectedPrivileges.getValue().size() == 0
        boolean selectedFiltersIsEmpty = (dirtyFlags & 0x4000000L) != 0 && (selectedFiltersValue != null ? selectedFiltersValue.size() : 0) == 0;
        // The size test above is true only for non-null selections of size 0; here null selections
        // also count as empty, and outside the 0x2000 branch the flag is cleared.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (selectedFiltersIsNull) {
                selectedFiltersIsEmpty = true;
            }
        } else {
            selectedFiltersIsEmpty = false;
        }
        int filterScrollVisibility;
        // 0xc44 is all, viewModel, selectedFilters and categories, the inputs of the filter bar's
        // visibility.
        if ((dirtyFlags & 0xc44L) != 0) {
            // filter bar is hidden only when both categories and selected filters are empty
            if (!categoriesIsEmpty) {
                selectedFiltersIsEmpty = false;
            }
            // Categories [] with null selections gives GONE; categories [] with one selection, or
            // any non-empty categories, gives VISIBLE.
            dirtyFlags |= selectedFiltersIsEmpty ? 0x8000L : 0x4000L;
            filterScrollVisibility = selectedFiltersIsEmpty ? View.GONE : View.VISIBLE;
        } else {
            filterScrollVisibility = 0;
        }

        if ((dirtyFlags & 0xc44L) != 0) {
            this.filterScroll.setVisibility(filterScrollVisibility);
        }
        // The chips are rebuilt from the categories, selections and remove listener read in this
        // pass; with no view model all three data inputs are null.
        if ((dirtyFlags & 0xe44L) != 0) {
            LSStationShopsDirectoryActivity.populateFilterChips(this.filterContainer, categoriesValue, selectedFiltersValue, filterRemoveListener);
        }
        // Insets are applied only on a full invalidation, since 0x800 is set by invalidateAll and
        // by no setter or observer.
        if ((dirtyFlags & 0x800L) != 0) {
                WindowInsetsFrameLayout.applyInsets(this.contentLayout, this.appBar, this.shopList);
        }
        // The scrim is written only when filterEnabled or the whole binding changed, the same mask
        // under which scrimVisibility was computed.
        if ((dirtyFlags & 0x808L) != 0) {
            this.scrim.setVisibility(scrimVisibility);
        }
        // Same mask as the keyword branch, so a keyword change alone can show or hide the category
        // list.
        if ((dirtyFlags & 0xc0aL) != 0) {
            this.categoryList.setVisibility(categoryListVisibility);
        }
        // The category list is bound to the shop pager with shopsHandler, while the shop list
        // below uses the product pager with itemsHandler.
        if ((dirtyFlags & 0xd01L) != 0) {
            PagedShopAdapter.bindResource(this.categoryList, shopsHandler, shopPagerValue);
        }
        // The merged network state may be null when there is no view model or no value yet.
        if ((dirtyFlags & 0xc10L) != 0) {
            app.common.time.ViewBindings.updateRecyclerVisibility(this.shopList, resourceState);
        }
        // Rebinds the shop list whenever its pager value or itemsHandler changes.
        if ((dirtyFlags & 0xca0L) != 0) {
            PagedShopAdapter.bindResource(this.shopList, itemsHandler, productPagerValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shopPager
        flag 1 (0x2L): filterKeyword
        flag 2 (0x4L): categories
        flag 3 (0x8L): filterEnabled
        flag 4 (0x10L): networkResource
        flag 5 (0x20L): productPager
        flag 6 (0x40L): selectedFilters
        flag 7 (0x80L): itemsHandler
        flag 8 (0x100L): shopsHandler
        flag 9 (0x200L): filterRemoveListener
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): all
        higher flags: branches of conditional expressions
    */
}
