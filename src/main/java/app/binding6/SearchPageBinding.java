/*
 * Keeps a search page in step with a SelectSearchViewModel. The view model's search query, hint
 * and results LiveData are observed under local field ids 0, 1 and 2, and each change sets a bit
 * in mDirtyFlags. executeBindings then takes those bits and pushes only the affected values into
 * the app bar, search box, result list and hint text. Text typed into the search box flows the
 * other way, through an inverse listener that writes it into the view model's query. Setting a
 * view model marks every dependent view dirty and requests a rebind.
 */
package app.binding6;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.fendenia.MellaViaSelectAdapter;
import app.ixdara.SelectSearchViewModel;

import com.fenbetec.mtrmobile.common.widget.SearchBox;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import java.util.List;

public class SearchPageBinding extends SearchListBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long mDirtyFlags;
    /**
     * Inverse binding for the search box text; it is installed on the box only during a full
     * invalidation (bit 16) in executeBindings.
     */
    private InverseBindingListener searchTextListener;

    public SearchPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private SearchPageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The bindings indices map to views as 0 container, 1 app bar, 2 search box, 3 list and 4
        // hint text; the 3 passed to super is the number of observed local fields.
        super(bindingComponent, view, 3,
                (LSAppBar) bindings[1],
                (RecyclerView) bindings[3],
                (LinearLayout) bindings[0],
                (SearchBox) bindings[2],
                (TextView) bindings[4]);
        // Reads the box's current text and stores it in the view model's searchQuery; nothing
        // happens when either the view model or that LiveData is null, so typing before a view
        // model is set is dropped.
        this.searchTextListener = new InverseBindingListener() {
            public void onChange() {
                String searchQuery = SearchBox.getSearchText(SearchPageBinding.this.searchBox);
                SelectSearchViewModel selectSearchViewModel = SearchPageBinding.this.viewModel;
                boolean hasTarget = true;
                if (!(selectSearchViewModel != null ? true : false)) {
                    return;
                }
                MutableLiveData<String> searchText = selectSearchViewModel.searchQuery;

                if (searchText == null) {
                    hasTarget = false;
                }
                if (hasTarget) {
                    searchText.setValue(searchQuery);
                }
            }
        };
        // Every bit is set until invalidateAll below narrows the flags to 16, the full-rebind bit.
        this.mDirtyFlags = -1;
        this.appBar.setTag(null);
        this.list.setTag(null);
        this.container.setTag(null);
        this.searchBox.setTag(null);
        this.hintText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * True while any dirty bit is still waiting for executeBindings.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Bit 16 alone forces a full rebind because every mask tested in executeBindings (31, 25, 24,
     * 26, 28, 16) includes 16.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    /**
     * Routes a change from an observed object to the handler for its local field id: 0 query, 1
     * hint, 2 results; any other id is ignored and returns false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onSearchTextChanged((MutableLiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onHintChanged((MutableLiveData) object, fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        return onItemChanged((SelectSearchViewModel.SearchResults) object, fieldId);
    }

    /**
     * Only fieldId 0 counts as a change; it sets bit 1, so the next executeBindings re-reads the
     * query and updates the clear icon.
     */
    private boolean onSearchTextChanged(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Sets bit 2 so the next pass refreshes only the search box hints.
     */
    private boolean onHintChanged(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Sets bit 4 so the next pass refreshes only the result list.
     */
    private boolean onItemChanged(SelectSearchViewModel.SearchResults searchResults, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Only variable id 220 is accepted and handed to setViewModel; any other id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        if (220 == variableId) {
            setViewModel((SelectSearchViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Bit 8 marks every value derived from the view model dirty; notifyPropertyChanged(220)
     * reports the new view model to observers of this binding before the rebind is requested.
     */
    public void setViewModel(@Nullable SelectSearchViewModel selectSearchViewModel) {
        this.viewModel = selectSearchViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    /**
     * Takes and clears the dirty bits under the lock, so a change arriving mid-pass sets fresh
     * bits and schedules another pass instead of being lost. The masks are 25 for the query
     * (1|8|16), 26 for the hint (2|8|16), 28 for the results (4|8|16), and 24 for title,
     * visibility and items (8|16); 31 covers any of them.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SelectSearchViewModel selectSearchViewModel = this.viewModel;
        boolean showHint = true;
        String searchText;
        String title;
        String[] items;
        int searchBoxVisibility;
        boolean hasItems;
        String hint;
        List results;
        boolean hasSearchText;
        if ((31 & dirtyFlags) != 0) {
            if ((dirtyFlags & 25) != 0) {
                MutableLiveData<String> searchQuery = selectSearchViewModel != null ? selectSearchViewModel.searchQuery : null;
                // Re-registering observes the current query LiveData under field 0, replacing any
                // LiveData taken from a previous view model.
                updateLiveDataRegistration(0, searchQuery);
                if (searchQuery != null) {
                    searchText = searchQuery.getValue();
                } else {
                    searchText = null;
                }
                // Drives the search box clear icon, which is shown only for non-empty text.
                hasSearchText = !TextUtils.isEmpty(searchText);
            } else {
                searchText = null;
                hasSearchText = false;
            }
            if ((dirtyFlags & 24) != 0) {
                boolean isFiltered;
                if (selectSearchViewModel != null) {
                    isFiltered = selectSearchViewModel.isFiltered;
                    title = selectSearchViewModel.title;
                    items = selectSearchViewModel.getItems();
                } else {
                    title = null;
                    items = null;
                    isFiltered = false;
                }
                if ((dirtyFlags & 24) != 0) {
                    // Bits 32/64 and 128/256 record which branch was taken; of these, only 256
                    // (items non-null) is read again below.
                    dirtyFlags |= isFiltered ? 64 : 32;
                }
                // A filtered view model hides the search box.
                searchBoxVisibility = isFiltered ? View.GONE : View.VISIBLE;
                hasItems = items != null;
                if ((dirtyFlags & 24) != 0) {
                    if (hasItems) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
            } else {
                title = null;
                items = null;
                searchBoxVisibility = 0;
                hasItems = false;
            }
            if ((dirtyFlags & 26) != 0) {
                MutableLiveData<String> mutableLiveData = selectSearchViewModel != null ? selectSearchViewModel.searchHint : null;
                updateLiveDataRegistration(1, mutableLiveData);
                if (mutableLiveData != null) {
                    hint = mutableLiveData.getValue();
                } else {
                    hint = null;
                }
            } else {
                hint = null;
            }
            if ((dirtyFlags & 28) != 0) {
                LiveData resultsList = selectSearchViewModel != null ? selectSearchViewModel.resultsList : null;
                updateLiveDataRegistration(2, resultsList);
                if (resultsList != null) {
                    results = (List) resultsList.getValue();
                } else {
                    results = null;
                }
            } else {
                results = null;
            }
        } else {
            results = null;
            searchText = null;
            hint = null;
            title = null;
            items = null;
            searchBoxVisibility = 0;
            hasSearchText = false;
            hasItems = false;
        }
        // The hint shows only when items is a non-null empty array. For new String[0], bit 256 is
        // set and the length is 0, so showHint stays true; for {"a"} the length is 1 and showHint
        // becomes false.
        if ((dirtyFlags & 256) == 0 || (items != null ? items.length : 0) != 0) {
            showHint = false;
        }
        int hintVisibility;
        // Outside a view-model or full rebind, hintVisibility is never applied because the title
        // and visibility block below is skipped.
        if ((dirtyFlags & 24) != 0) {
            if (!hasItems) {
                showHint = false;
            }
            if ((dirtyFlags & 24) != 0) {
                dirtyFlags |= showHint ? 1024 : 512;
            }
            hintVisibility = showHint ? View.VISIBLE : View.GONE;
        } else {
            hintVisibility = 0;
        }
        // Title and visibilities change only with the view model itself, not with the values of
        // its LiveData.
        if ((24 & dirtyFlags) != 0) {
            this.appBar.setText(title);
            this.searchBox.setVisibility(searchBoxVisibility);
            this.hintText.setVisibility(hintVisibility);
        }
        if ((dirtyFlags & 28) != 0) {
            // A null list is passed on when the view model or its resultsList is null.
            MellaViaSelectAdapter.updateItems(this.list, results);
        }
        // Insets and the text-change listener are wired once per full invalidation, not on every
        // data change.
        if ((dirtyFlags & 16) != 0) {
            WindowInsetsFrameLayout.applyWindowInsets(this.container, this.appBar, null);
            SearchBox.setTextChangeListener(this.searchBox, this.searchTextListener);
        }
        if ((dirtyFlags & 25) != 0) {
            // Runs only when the query or the view model changed, so hint and results updates
            // leave the box text alone.
            SearchBox.setSearchText(this.searchBox, searchText);
            this.searchBox.setClearIconVisibility(hasSearchText);
        }
        if ((dirtyFlags & 26) != 0) {
            this.searchBox.setHints(hint);
        }
    }

}
