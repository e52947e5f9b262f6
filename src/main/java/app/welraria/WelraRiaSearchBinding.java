/*
 * Binds a station search screen built from four included layouts, an action bar, a title and a
 * station list. The constructor takes views from the slots mapBindings fills, hands them to
 * WelraRiaSearchBindingBase and registers each included binding as contained here. A change in an
 * included binding only sets a dirty bit. When invalidated, executeBindings sets a hint string as
 * the query on nearbyBinding, then runs each included binding's pending work. The lifecycle owner,
 * invalidation and the pending check are all forwarded to the four included bindings.
 */
package app.welraria;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.station.LocationBase;
import app.binding.station.SearchInputBase;
import app.binding.station.SearchResultsBinding;
import app.binding.station.VisibilityIconBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

public class WelraRiaSearchBinding extends WelraRiaSearchBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;


    static {
        // The size 12 matches the slot count passed to mapBindings. Each setIncludes names a
        // container slot, 1 to 4, and the slot its included binding lands in, 5 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, new String[]{"v3_component_filter_search_input"}, new int[]{5}, new int[]{R.layout.v3_component_filter_search_input});
        sIncludes.setIncludes(2, new String[]{"v3_component_filter_search_result"}, new int[]{8}, new int[]{R.layout.v3_component_filter_search_result});
        sIncludes.setIncludes(3, new String[]{"v3_component_filter_nearby"}, new int[]{6}, new int[]{R.layout.v3_component_filter_nearby});
        sIncludes.setIncludes(4, new String[]{"v3_component_filter_sort_widget"}, new int[]{7}, new int[]{R.layout.v3_component_filter_sort_widget});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids take slots 9 to 11, after the included bindings.
        sViewsWithIds.put(R.id.actionBar, 9);
        sViewsWithIds.put(R.id.selectedTitle, 10);
        sViewsWithIds.put(R.id.stationRv, 11);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout filterContainer;
    @NonNull
    private final android.widget.LinearLayout resultContainer;
    @NonNull
    private final android.widget.FrameLayout sortContainer;
    @NonNull
    private final FrameLayout searchContainer;
    // state
    private long mDirtyFlags = -1L;

    public WelraRiaSearchBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 12, sIncludes, sViewsWithIds));
    }

    private WelraRiaSearchBinding(@NonNull DataBindingComponent component, @NonNull View view,
                                     @NonNull Object[] bindings) {
        // By slot, the base gets slot 5 as nearbyBinding, 6 as searchInputBinding, 7 as
        // searchResultBinding and 8 as sortBinding. The 4 is the number of local fields that
        // onFieldChange handles.
        super(component, view, 4, ((MTRActionBar) bindings[9]), ((LocationBase) bindings[6]), ((SearchInputBase) bindings[5]), ((SearchResultsBinding) bindings[8]), ((TextView) bindings[10]), ((VisibilityIconBinding) bindings[7]), ((RecyclerView) bindings[11]));
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.filterContainer = ((FrameLayout) bindings[1]);
        this.filterContainer.setTag(null);
        this.searchContainer = ((FrameLayout) bindings[2]);
        this.searchContainer.setTag(null);
        this.resultContainer = ((LinearLayout) bindings[3]);
        this.resultContainer.setTag(null);
        this.sortContainer = ((FrameLayout) bindings[4]);
        this.sortContainer.setTag(null);
        // Registers each included binding as contained in this one; executeBindings then drives
        // them explicitly.
        setContainedBinding(this.searchInputBinding);
        setContainedBinding(this.nearbyBinding);
        setContainedBinding(this.sortBinding);
        setContainedBinding(this.searchResultBinding);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x10, set by invalidateAll, writes the hint, so change bits 0x1 to 0x8 leave
        // the query as it is.
        if ((dirtyFlags & 0x10L) != 0) {
            this.nearbyBinding.setQuery(getRoot().getResources().getString(R.string.v3_station_shop_select_station_input_hint));
        }
        // The included bindings run on every pass, whatever bits were set, so their own pending
        // changes apply along with this binding's.
        ViewDataBinding.executeBindingsOn(this.nearbyBinding);
        ViewDataBinding.executeBindingsOn(this.searchInputBinding);
        ViewDataBinding.executeBindingsOn(this.searchResultBinding);
        ViewDataBinding.executeBindingsOn(this.sortBinding);
    }

    /**
     * Each of the four change handlers reacts only to fieldId 0 by setting one dirty bit. Any
     * other fieldId returns false, and no rebind is asked for.
     */
    private boolean onSearchInputChange(LocationBase binding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onNearbyChange(SearchInputBase binding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onSortChange(SearchResultsBinding binding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onSearchResultChange(VisibilityIconBinding binding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included bindings are checked too, so a pending change in any of them keeps this
        // binding pending.
        if (this.nearbyBinding.hasPendingBindings()) {
            return true;
        }
        if (this.searchInputBinding.hasPendingBindings()) {
            return true;
        }
        if (this.searchResultBinding.hasPendingBindings()) {
            return true;
        }
        if (this.sortBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x10 drops any pending change bits, which is harmless because those bits
            // only schedule a pass.
            mDirtyFlags = 0x10L;
        }
        this.nearbyBinding.invalidateAll();
        this.searchInputBinding.invalidateAll();
        this.searchResultBinding.invalidateAll();
        this.sortBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0 to 3 go to handlers whose bits are 0x1, 0x2, 0x4 and 0x8 in that order.
        // Unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onSearchResultChange((VisibilityIconBinding) object, fieldId);
            case 1:
                return onNearbyChange((SearchInputBase) object, fieldId);
            case 2:
                return onSearchInputChange((LocationBase) object, fieldId);
            case 3:
                return onSortChange((SearchResultsBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each included binding gets the same owner, so its observers follow this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.nearbyBinding.setLifecycleOwner(lifecycleOwner);
        this.searchInputBinding.setLifecycleOwner(lifecycleOwner);
        this.searchResultBinding.setLifecycleOwner(lifecycleOwner);
        this.sortBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable as set and stores nothing, since executeBindings reads no
        // variable.
        return true;
    }
}
