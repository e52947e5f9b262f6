/*
 * Drives a search screen's visibility flags and list contents from a SearchViewModel and also
 * hosts an included search-result layout. There are ten local ids: nine are registered to
 * view-model fields in executeBindings, and id 7 is handled for the included binding. When a
 * source changes, its onChange handler sets its dirty bit and the framework schedules
 * executeBindings. That method snapshots and clears the flags, re-reads only the view-model fields
 * whose own bit, the view-model bit or the invalidate bit is set, and applies each value under the
 * same mask. invalidateAll, hasPendingBindings and setLifecycleOwner are forwarded to the included
 * binding so the two stay in step.
 */
package app.binding8;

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
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.common.widget.SearchBox;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.SearchResultAdapter2;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.StationListAdapter;

import app.search.adapter.PlaceSearchAdapter;
import app.search3.SearchViewModel;
import app.ui.binding3.SearchResultBinding;

import java.util.ArrayList;

public class SearchTabsBinding2 extends SearchBoxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView4;
    private long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The view in slot 5 contains an included layout; its binding lands in slot 8, the
        // SearchResultBinding that is handed to the parent constructor.
        sIncludes.setIncludes(5, new String[]{"p2pjp_view_search_view_debug_overlay"}, new int[]{8},
                new int[]{R.layout.p2pjp_view_search_view_debug_overlay});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 9 to 19 are found by id, while slots 0 to 8 come from binding tags and the
        // include, for 20 slots in total.
        sparseIntArray.put(R.id.ivClose, 9);
        sparseIntArray.put(R.id.tvTitle, 10);
        sparseIntArray.put(R.id.fl_search_tabbar, 11);
        sparseIntArray.put(R.id.tabHistory, 12);
        sparseIntArray.put(R.id.tvSearchHistory, 13);
        sparseIntArray.put(R.id.tabStation, 14);
        sparseIntArray.put(R.id.tvSearchStation, 15);
        sparseIntArray.put(R.id.noResultHeaderLayout, 16);
        sparseIntArray.put(R.id.noResultHeaderIcon, 17);
        sparseIntArray.put(R.id.noResultOverlay, 18);
        sparseIntArray.put(R.id.llAdsContainer, 19);
    }

    public SearchTabsBinding2(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private SearchTabsBinding2(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // The 10 is the number of local observable ids, 0 through 9, that onFieldChange
        // dispatches.
        super(dataBindingComponent, root, 10, (SearchResultBinding) bindings[8], (FrameLayout) bindings[11], (ImageView) bindings[9], (LinearLayout) bindings[19], (ImageView) bindings[17], (RelativeLayout) bindings[16], (TextView) bindings[18], (RelativeLayout) bindings[7], (SearchBox) bindings[1], (FrameLayout) bindings[5], (RecyclerView) bindings[6], (RecyclerView) bindings[3], (LinearLayout) bindings[2], (FrameLayout) bindings[12], (FrameLayout) bindings[14], (TextView) bindings[13], (TextView) bindings[15], (TextView) bindings[10]);
        this.mDirtyFlags = -1L;
        // Links the included binding to this one so that it is bound as part of this binding.
        setContainedBinding(this.searchHandler);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Clears the binding tags on the tagged views once mapping is done.
        this.headerLayout.setTag(null);
        this.searchBox.setTag(null);
        this.listContainer.setTag(null);
        this.recentList.setTag(null);
        this.resultList.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2048 is the full-invalidation bit. Together with 1024 it is part of every mask
            // in executeBindings, and on its own it gates the resultList options.
            this.mDirtyFlags = 2048;
        }
        // The included layout is invalidated too, since its bindings run at the end of this
        // executeBindings.
        this.searchHandler.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so a caller waiting for a settled UI
        // sees both bindings.
        return this.searchHandler.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the view model id is accepted; any other id returns false.
        if (205 != variableId) {
            return false;
        }
        setSearchViewModel((SearchViewModel) variable);
        return true;
    }

    @Override // app.binding8.SearchBoxBinding
    public void setSearchViewModel(@Nullable SearchViewModel searchViewModel) {
        this.mSearchViewModel = searchViewModel;
        synchronized (this) {
            // Bit 1024 forces every view-model field to be re-read on the next bind, because every
            // field mask includes it.
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id maps to bit 1 << id: 0 emptyValidator, 1 loadingValidator, 2
        // platformItems, 3 historyFlags, 4 searchQuery, 5 searchValidator, 6 mode, 7 the included
        // binding, 8 mtrValidator and 9 exitItems, matching the registrations in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeQueryField((FormValidator) object, fieldId);
            case 1:
                return onChangeSearchField((FormValidator) object, fieldId);
            case 2:
                return onChangeStationVisible((LiveData) object, fieldId);
            case 3:
                return onChangeLoadingState((LiveData) object, fieldId);
            case 4:
                return onChangeStringField((ObservableField) object, fieldId);
            case 5:
                return onChangeFilterField((FormValidator) object, fieldId);
            case 6:
                return onChangeTabList((LiveData) object, fieldId);
            case 7:
                return onChangeSearchHandler((SearchResultBinding) object, fieldId);
            case 8:
                return onChangeClearField((FormValidator) object, fieldId);
            case 9:
                return onChangeHistoryVisible((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is forwarded so that LiveData in the included layout is observed
        // with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.searchHandler.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onChangeQueryField(FormValidator formValidator, int fieldId) {
        // This pattern is shared by every handler below: only field id 0, a whole-object change,
        // counts, and any other field id returns false and leaves the flags alone.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeSearchField(FormValidator formValidator, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeStationVisible(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeLoadingState(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeStringField(ObservableField observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeFilterField(FormValidator formValidator, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeTabList(LiveData modeLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeSearchHandler(SearchResultBinding searchResultBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 128 is not in the 3967 mask, so a change in the included binding re-reads no
            // view-model field; the included binding is still executed at the end of every pass.
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeClearField(FormValidator formValidator, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    private boolean onChangeHistoryVisible(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        boolean queryHasText;
        int headerVisibility;
        int recentListVisibility;
        int listContainerVisibility;
        int footerVisibility;
        int browseTabVisibility;
        Boolean loading;
        Boolean loading2;
        ArrayList platformItems;
        ArrayList exitItems;
        long dirtySnapshot;
        // The snapshot is taken and cleared under the lock, so changes that arrive during the bind
        // set fresh bits for the next pass.
        synchronized (this) {
            dirtySnapshot = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SearchViewModel vm = this.mSearchViewModel;
        // 3967 is every bit from 1 to 2048 except 128. If none of them is set, the else branch
        // fills in defaults that no guarded setter below uses.
        if ((3967 & dirtySnapshot) != 0) {
            // Each mask is 3072 (view model set or full invalidate) plus one field bit; for
            // example, 3073 = 2048 + 1024 + 1 for emptyValidator.
            if ((dirtySnapshot & 3073) != 0) {
                LiveData emptyLiveData;
                if (vm != null) {
                    emptyLiveData = vm.emptyValidator;
                } else {
                    emptyLiveData = null;
                }
                // Passing null unregisters the previous LiveData for local id 0, so an old view
                // model stops triggering rebinds.
                updateLiveDataRegistration(0, emptyLiveData);
                Boolean emptyValue = emptyLiveData != null ? (Boolean) emptyLiveData.getValue() : null;
                // Boolean.TRUE.equals treats null and false alike, so a LiveData with no value yet
                // hides the header.
                boolean isEmptyState = Boolean.TRUE.equals(emptyValue);
                if ((dirtySnapshot & 3073) != 0) {
                    if (isEmptyState) {
                        // These high bits, 65536 and up, only mark the chosen branch in the local
                        // snapshot; mDirtyFlags itself is not changed.
                        dirtySnapshot |= 131072;
                    } else {
                        dirtySnapshot |= 65536;
                    }
                }
                // For example, emptyValidator holding true gives VISIBLE (0) for headerLayout,
                // while false or null gives GONE (8).
                headerVisibility = isEmptyState ? View.VISIBLE : View.GONE;
            } else {
                // This is a placeholder: the headerLayout setter below is guarded by the same
                // mask, so the value is never applied.
                headerVisibility = 0;
            }
            if ((dirtySnapshot & 3074) != 0) {
                LiveData loadingLiveData;
                if (vm != null) {
                    loadingLiveData = vm.loadingValidator;
                } else {
                    loadingLiveData = null;
                }
                // The raw Boolean, which may be null, is passed to bindProgress as it is.
                updateLiveDataRegistration(1, loadingLiveData);
                if (loadingLiveData != null) {
                    loading2 = (Boolean) loadingLiveData.getValue();
                } else {
                    loading2 = null;
                }
            } else {
                loading2 = null;
            }
            if ((dirtySnapshot & 3076) != 0) {
                LiveData platformLiveData;
                if (vm != null) {
                    platformLiveData = vm.platformItems;
                } else {
                    platformLiveData = null;
                }
                updateLiveDataRegistration(2, platformLiveData);
                if (platformLiveData != null) {
                    platformItems = (ArrayList) platformLiveData.getValue();
                } else {
                    platformItems = null;
                }
            } else {
                platformItems = null;
            }
            if ((dirtySnapshot & 3080) != 0) {
                LiveData historyLiveData;
                if (vm != null) {
                    historyLiveData = vm.historyFlags;
                } else {
                    historyLiveData = null;
                }
                updateLiveDataRegistration(3, historyLiveData);
                Boolean historyValue = historyLiveData != null ? (Boolean) historyLiveData.getValue() : null;
                boolean isHistoryEnabled = Boolean.TRUE.equals(historyValue);
                if ((dirtySnapshot & 3080) != 0) {
                    if (isHistoryEnabled) {
                        dirtySnapshot |= 2097152;
                    } else {
                        dirtySnapshot |= 1048576;
                    }
                }
                // historyFlags controls mboundView4, the tagged TextView in slot 4.
                browseTabVisibility = isHistoryEnabled ? View.VISIBLE : View.GONE;
            } else {
                browseTabVisibility = 0;
            }
            if ((dirtySnapshot & 3088) != 0) {
                ObservableField searchQuery;
                if (vm != null) {
                    searchQuery = vm.searchQuery;
                } else {
                    searchQuery = null;
                }
                // The ObservableField uses updateRegistration rather than the LiveData variant.
                updateRegistration(4, searchQuery);
                String searchText = searchQuery != null ? (String) searchQuery.get() : null;
                // Null or zero-length text both count as empty and hide the clear icon.
                queryHasText = !TextUtils.isEmpty(searchText);
            } else {
                queryHasText = false;
            }
            if ((dirtySnapshot & 3104) != 0) {
                LiveData searchLiveData;
                if (vm != null) {
                    searchLiveData = vm.searchValidator;
                } else {
                    searchLiveData = null;
                }
                updateLiveDataRegistration(5, searchLiveData);
                Boolean activeSearch = searchLiveData != null ? (Boolean) searchLiveData.getValue() : null;
                boolean isSearching = Boolean.TRUE.equals(activeSearch);
                if ((dirtySnapshot & 3104) != 0) {
                    if (isSearching) {
                        dirtySnapshot |= 524288;
                    } else {
                        dirtySnapshot |= 262144;
                    }
                }
                // searchValidator set to true shows recentList; false or null hides it.
                recentListVisibility = isSearching ? View.VISIBLE : View.GONE;
            } else {
                recentListVisibility = 0;
            }
            if ((dirtySnapshot & 3136) != 0) {
                LiveData modeLiveData;
                if (vm != null) {
                    modeLiveData = vm.mode;
                } else {
                    modeLiveData = null;
                }
                updateLiveDataRegistration(6, modeLiveData);
                SearchViewModel.SearchMode searchMode;
                if (modeLiveData != null) {
                    searchMode = (SearchViewModel.SearchMode) modeLiveData.getValue();
                } else {
                    searchMode = null;
                }
                // Both flags come from the one mode value. SEARCHING shows listContainer, BROWSING
                // shows footerLayout, and any other value or null hides both. Calling equals on
                // the constant avoids a null check.
                boolean isSearchingMode = SearchViewModel.SearchMode.SEARCHING.equals(searchMode);
                boolean isBrowsing = SearchViewModel.SearchMode.BROWSING.equals(searchMode);
                if ((dirtySnapshot & 3136) != 0) {
                    if (isSearchingMode) {
                        dirtySnapshot |= 8192;
                    } else {
                        dirtySnapshot |= 4096;
                    }
                }
                if ((dirtySnapshot & 3136) != 0) {
                    if (isBrowsing) {
                        dirtySnapshot |= 32768;
                    } else {
                        dirtySnapshot |= 16384;
                    }
                }
                listContainerVisibility = isSearchingMode ? View.VISIBLE : View.GONE;
                footerVisibility = isBrowsing ? View.VISIBLE : View.GONE;
            } else {
                listContainerVisibility = 0;
                footerVisibility = 0;
            }
            if ((dirtySnapshot & 3328) != 0) {
                LiveData moreLoadingLiveData;
                if (vm != null) {
                    moreLoadingLiveData = vm.mtrValidator;
                } else {
                    moreLoadingLiveData = null;
                }
                // This is local id 8; id 7 is skipped here because it belongs to the included
                // binding.
                updateLiveDataRegistration(8, moreLoadingLiveData);
                if (moreLoadingLiveData != null) {
                    loading = (Boolean) moreLoadingLiveData.getValue();
                } else {
                    loading = null;
                }
            } else {
                loading = null;
            }
            if ((dirtySnapshot & 3584) != 0) {
                LiveData exitLiveData;
                if (vm != null) {
                    exitLiveData = vm.exitItems;
                } else {
                    exitLiveData = null;
                }
                updateLiveDataRegistration(9, exitLiveData);
                if (exitLiveData != null) {
                    exitItems = (ArrayList) exitLiveData.getValue();
                } else {
                    exitItems = null;
                }
            } else {
                exitItems = null;
            }
        } else {
            footerVisibility = 0;
            headerVisibility = 0;
            browseTabVisibility = 0;
            queryHasText = false;
            exitItems = null;
            platformItems = null;
            recentListVisibility = 0;
            listContainerVisibility = 0;
            loading = null;
            loading2 = null;
        }
        // Every setter is guarded by the same mask that computed its value, so a view is touched
        // only when its source changed, the view model changed, or everything was invalidated.
        if ((dirtySnapshot & 3080) != 0) {
            this.mboundView4.setVisibility(browseTabVisibility);
        }
        if ((dirtySnapshot & 3073) != 0) {
            this.headerLayout.setVisibility(headerVisibility);
        }
        if ((dirtySnapshot & 3088) != 0) {
            this.searchBox.setClearIconVisibility(queryHasText);
        }
        if ((dirtySnapshot & 3136) != 0) {
            this.listContainer.setVisibility(listContainerVisibility);
            this.footerLayout.setVisibility(footerVisibility);
        }
        if ((dirtySnapshot & 3104) != 0) {
            this.recentList.setVisibility(recentListVisibility);
        }
        if ((dirtySnapshot & 3584) != 0) {
            // recentList receives four separate binding adapters: exit items, place items,
            // more-loading and progress. Each is applied only when its own source is dirty.
            PlaceSearchAdapter.setStationList(this.recentList, exitItems);
        }
        if ((dirtySnapshot & 3076) != 0) {
            SearchResultAdapter2.bindMorePlaces(this.recentList, platformItems);
        }
        if ((dirtySnapshot & 3328) != 0) {
            SearchResultAdapter2.bindMoreLoading(this.recentList, loading);
        }
        if ((dirtySnapshot & 3074) != 0) {
            SearchResultAdapter2.bindProgress(this.recentList, loading2);
        }
        if ((dirtySnapshot & 2048) != 0) {
            // Bit 2048 is set only by invalidateAll, which the constructor calls. These fixed
            // options on resultList are therefore applied on the first bind and after later full
            // invalidations, but not when only the view model changes.
            StationListAdapter.applyOptions(this.resultList, null, null, Boolean.TRUE, null, null);
        }
        // The included binding's pending work runs inside this pass on every call.
        ViewDataBinding.executeBindingsOn(this.searchHandler);
    }
}
