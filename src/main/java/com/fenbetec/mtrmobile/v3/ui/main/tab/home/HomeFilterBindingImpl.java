/*
 * Concrete binding for the home filter screen. It inflates four included sub-layouts as nested
 * bindings and records changes in a bit set of dirty flags: 1 sort widget, 2 nearby, 4 search
 * result, 8 search input, 16 filterExpanded, 32 full invalidation. Setters and change callbacks
 * only set bits and request a rebind. executeBindings later takes and clears the bits under the
 * same lock, updates the result list and title visibility, then runs the nested bindings.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.station.LocationBase;
import app.binding.station.SearchInputBase;
import app.binding.station.SearchResultsBinding;
import app.binding.station.VisibilityIconBinding;
import app.ui.view.ViewExtensionsKt;

import com.google.android.material.appbar.AppBarLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

public class HomeFilterBindingImpl extends HomeFilterBinding {
    /**
     * Tells mapBindings which included layouts to inflate. Each setIncludes call names the
     * container slot, the layout tag, the slot that receives the nested binding, and the layout
     * resource; 16 is the slot count also passed to mapBindings.
     */
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_INDEX;
    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(16);
        INCLUDES = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"v3_component_filter_search_input"}, new int[]{7}, new int[]{R.layout.v3_component_filter_search_input});
        INCLUDES.setIncludes(2, new String[]{"v3_component_filter_search_result"}, new int[]{10}, new int[]{R.layout.v3_component_filter_search_result});
        INCLUDES.setIncludes(3, new String[]{"v3_component_filter_nearby"}, new int[]{8}, new int[]{R.layout.v3_component_filter_nearby});
        INCLUDES.setIncludes(6, new String[]{"v3_component_filter_sort_widget"}, new int[]{9}, new int[]{R.layout.v3_component_filter_sort_widget});
        // Views without binding expressions are mapped by id to fixed slots 11 to 15, where the
        // private constructor picks them up.
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_INDEX = sparseIntArray;
        sparseIntArray.put(R.id.actionBar, 11);
        VIEW_ID_INDEX.put(R.id.appBarLayout, 12);
        VIEW_ID_INDEX.put(R.id.selectedTitle, 13);
        VIEW_ID_INDEX.put(R.id.stationRv, 14);
        VIEW_ID_INDEX.put(R.id.llAdsContainer, 15);
    }

    /**
     * Dirty bits guarded by this object's monitor; any nonzero value means a binding pass is still
     * owed.
     */
    private long pendingFlags;
    /**
     * The root and container views from slots 0, 1, 2, 3 and 6. The constructor clears their tags,
     * and nothing here reads them afterwards.
     */
    private final LinearLayout rootLayout;
    private final FrameLayout searchInputContainer;
    private final FrameLayout searchResultContainer;
    private final LinearLayout nearbyContainer;
    private final FrameLayout sortWidgetContainer;

    public HomeFilterBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 16, INCLUDES, VIEW_ID_INDEX));
    }

    /**
     * Each nested-binding callback reacts only to fieldId 0, a change of the whole observable. It
     * sets that binding's bit and returns true so a rebind is scheduled; any other field id
     * returns false.
     */
    private boolean onNearbyChanged(LocationBase locationBase, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onSearchInputChanged(SearchInputBase searchInputBase, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onSearchResultChanged(SearchResultsBinding searchResultsBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onSortWidgetChanged(VisibilityIconBinding visibilityIconBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the sort widget, 1 nearby, 2 search result and 3 search input,
        // matching the four observed fields passed to the superclass; other ids are ignored.
        switch (localFieldId) {
            case 0:
                return onSortWidgetChanged((VisibilityIconBinding) object, fieldId);
            case 1:
                return onNearbyChanged((LocationBase) object, fieldId);
            case 2:
                return onSearchResultChanged((SearchResultsBinding) object, fieldId);
            case 3:
                return onSearchInputChanged((SearchInputBase) object, fieldId);
            default:
                return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner to every nested binding, so lifecycle-aware data inside the included
        // layouts follows the same owner as this screen.
        super.setLifecycleOwner(lifecycleOwner);
        this.searchInput.setLifecycleOwner(lifecycleOwner);
        this.nearbyFilter.setLifecycleOwner(lifecycleOwner);
        this.sortWidget.setLifecycleOwner(lifecycleOwner);
        this.searchResult.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // Checks its own flags under the lock, then asks the nested bindings one by one; any
        // pending child makes the whole screen pending.
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
        }
        if (this.searchInput.hasPendingBindings()) {
            return true;
        }
        if (this.nearbyFilter.hasPendingBindings()) {
            return true;
        }
        if (this.sortWidget.hasPendingBindings()) {
            return true;
        }
        if (this.searchResult.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // This is assignment, not OR: a full invalidation replaces earlier bits with 32, which
            // executeBindings treats like a filterExpanded change.
            this.pendingFlags = 32L;
        }
        this.searchInput.invalidateAll();
        this.nearbyFilter.invalidateAll();
        this.sortWidget.invalidateAll();
        this.searchResult.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared in one locked step, so a setter that runs during
            // the pass marks work for the next pass instead of being lost.
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        boolean filterExpanded = this.mFilterExpanded;
        // 16: filterExpanded changed, 32: full invalidation
        if ((dirtyFlags & 48) != 0) {
            // Example: after setFilterExpanded(true) the flags are 16, and 16 & 48 is nonzero, so
            // the result list and title text become visible. After only a nearby change the flags
            // are 2, the mask gives zero, and their visibility is left unchanged.
            ViewExtensionsKt.setViewVisible(this.resultList, filterExpanded);
            ViewExtensionsKt.setViewVisible(this.titleText, filterExpanded);
        }
        // The nested bindings run on every pass, whichever bits were set.
        executeBindingsOn(this.searchInput);
        executeBindingsOn(this.nearbyFilter);
        executeBindingsOn(this.sortWidget);
        executeBindingsOn(this.searchResult);
    }

    @Override // com.fenbetec.mtrmobile.v3.ui.main.tab.home.HomeFilterBinding
    public void setFilterExpanded(boolean filterExpanded) {
        // The field is written before the bit is set under the lock, so a pass that takes bit 16
        // also sees the new value.
        this.mFilterExpanded = filterExpanded;
        synchronized (this) {
            this.pendingFlags |= 16L;
        }
        // Listeners are notified with property id 166, the same id setVariable accepts.
        notifyPropertyChanged(166);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only id 166 belongs to this layout; any other id returns false. A null value throws
        // NullPointerException when it is unboxed.
        if (166 != variableId) {
            return false;
        }
        setFilterExpanded((Boolean) variable);
        return true;
    }

    private HomeFilterBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 4 and 5 hold the title text and result list, which carry bindings. Slots 7 to 10
        // hold the included layouts named in INCLUDES, and slots 11 to 15 the views mapped in
        // VIEW_ID_INDEX.
        super(bindingComponent, view, 4, (MTRActionBar) bindings[11], (AppBarLayout) bindings[12], (LinearLayout) bindings[15], (LocationBase) bindings[8], (RecyclerView) bindings[5], (TextView) bindings[4], (SearchInputBase) bindings[7], (SearchResultsBinding) bindings[10], (TextView) bindings[13], (VisibilityIconBinding) bindings[9], (RecyclerView) bindings[14]);
        // Every bit is set so nothing looks clean before the first pass; invalidateAll at the end
        // replaces this with 32.
        this.pendingFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        FrameLayout frameLayout = (FrameLayout) bindings[1];
        this.searchInputContainer = frameLayout;
        frameLayout.setTag(null);
        FrameLayout frameLayout2 = (FrameLayout) bindings[2];
        this.searchResultContainer = frameLayout2;
        frameLayout2.setTag(null);
        LinearLayout linearLayout2 = (LinearLayout) bindings[3];
        this.nearbyContainer = linearLayout2;
        linearLayout2.setTag(null);
        FrameLayout frameLayout3 = (FrameLayout) bindings[6];
        this.sortWidgetContainer = frameLayout3;
        frameLayout3.setTag(null);
        // Each nested binding gets this one as its container, so a rebind request from the child
        // is routed through this binding.
        setContainedBinding(this.nearbyFilter);
        this.resultList.setTag(null);
        this.titleText.setTag(null);
        setContainedBinding(this.searchInput);
        setContainedBinding(this.searchResult);
        setContainedBinding(this.sortWidget);
        setRootTag(view);
        // Schedules the first binding pass and invalidates every nested binding too.
        invalidateAll();
    }
}
