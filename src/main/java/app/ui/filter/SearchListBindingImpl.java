/*
 * Binds a layout that nests four included layouts. mapBindings fills twelve slots: the root and
 * four wrapper containers take 0 to 4, the included bindings take 5 to 8 and three views found by
 * id take 9 to 11. invalidateAll sets this binding's own bit 0x10 and invalidates every child, so
 * one rebind covers the whole tree. executeBindings sets the search input's query from a string
 * resource when 0x10 is set and then always runs each child's pending bindings. The change
 * handlers record child changes in bits 0x1 to 0x8.
 */
package app.ui.filter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fenbetec.mtrmobile.R;

public class SearchListBindingImpl extends SearchListBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each setIncludes call gives the container slot, then the included layout's name, its slot
    // and its layout resource. Container 1 holds the search input (5), 2 the search result (8), 3
    // the nearby filter (6) and 4 the sort widget (7).
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(1, new String[] {"v3_component_filter_search_input"}, new int[] {5}, new int[] {R.layout.v3_component_filter_search_input});
    sIncludes.setIncludes(2, new String[] {"v3_component_filter_search_result"}, new int[] {8}, new int[] {R.layout.v3_component_filter_search_result});
    sIncludes.setIncludes(3, new String[] {"v3_component_filter_nearby"}, new int[] {6}, new int[] {R.layout.v3_component_filter_nearby});
    sIncludes.setIncludes(4, new String[] {"v3_component_filter_sort_widget"}, new int[] {7}, new int[] {R.layout.v3_component_filter_sort_widget});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.actionBar, 9);
    sViewsWithIds.put(R.id.selectedTitle, 10);
    sViewsWithIds.put(R.id.stationRv, 11);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  private final FrameLayout topFrame;

  @NonNull
  private final FrameLayout middleFrame;

  @NonNull
  private final LinearLayout bottomLayout;

  @NonNull
  private final FrameLayout footerFrame;

  // dirty flag
  private long mDirtyFlags = -1;

  public SearchListBindingImpl(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // The count 12 must exceed the highest slot index used, which is 11 for stationRv.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private SearchListBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The 4 is the local field count, matching the ids 0 to 3 that onFieldChange dispatches on.
    super(bindingComponent, root, 4
        , (com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar) bindings[9]
        , (app.binding.station.LocationBase) bindings[6]
        , (app.binding.station.SearchInputBase) bindings[5]
        , (app.binding.station.SearchResultsBinding) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (app.binding.station.VisibilityIconBinding) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.topFrame = (android.widget.FrameLayout) bindings[1];
    this.topFrame.setTag(null);
    this.middleFrame = (android.widget.FrameLayout) bindings[2];
    this.middleFrame.setTag(null);
    this.bottomLayout = (android.widget.LinearLayout) bindings[3];
    this.bottomLayout.setTag(null);
    this.footerFrame = (android.widget.FrameLayout) bindings[4];
    this.footerFrame.setTag(null);
    // Links each included binding to this one as its container, so rebinds of the nested tree are
    // driven from here.
    setContainedBinding(this.nearbyFilter);
    setContainedBinding(this.searchInput);
    setContainedBinding(this.searchResult);
    setContainedBinding(this.sortWidget);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This is an assignment, not an OR, so any pending child bits 0x1 to 0x8 are dropped; the
      // children are invalidated directly right after.
      mDirtyFlags = 0x10L;
    }
    searchInput.invalidateAll();
    nearbyFilter.invalidateAll();
    sortWidget.invalidateAll();
    searchResult.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The checks run in order and stop early: the first child with pending work answers true
    // without the rest being asked.
    if (searchInput.hasPendingBindings()) {
      return true;
    }
    if (nearbyFilter.hasPendingBindings()) {
      return true;
    }
    if (sortWidget.hasPendingBindings()) {
      return true;
    }
    if (searchResult.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
    // Each child gets the same owner, so observation in the included layouts follows the same
    // lifecycle as this binding.
    super.setLifecycleOwner(lifecycleOwner);
    searchInput.setLifecycleOwner(lifecycleOwner);
    nearbyFilter.setLifecycleOwner(lifecycleOwner);
    sortWidget.setLifecycleOwner(lifecycleOwner);
    searchResult.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId picks the child: 0 is the sort widget, 1 the search input, 2 the nearby filter
    // and 3 the search result. Any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onSortWidgetChanged((app.binding.station.VisibilityIconBinding) object, fieldId);
      case 1 :
        return onSearchInputChanged((app.binding.station.SearchInputBase) object, fieldId);
      case 2 :
        return onNearbyFilterChanged((app.binding.station.LocationBase) object, fieldId);
      case 3 :
        return onSearchResultChanged((app.binding.station.SearchResultsBinding) object, fieldId);
    }
    return false;
  }
  // field id 0 means the whole included binding changed
  private boolean onSortWidgetChanged(app.binding.station.VisibilityIconBinding SortWidget,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          // Bits follow localFieldId: sort widget 0x1, search input 0x2, nearby filter 0x4, search
          // result 0x8. executeBindings tests only 0x10, so these bits just keep
          // hasPendingBindings true until the next pass.
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onSearchInputChanged(app.binding.station.SearchInputBase SearchInput,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onNearbyFilterChanged(app.binding.station.LocationBase NearbyFilter,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onSearchResultChanged(app.binding.station.SearchResultsBinding SearchResult,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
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
    // Right after construction the bits are 0x10, so the query is set. If only
    // onSearchInputChanged ran, the bits are 0x2 and the query is left alone.
    if ((dirtyFlags & 0x10L) != 0) {
      this.searchInput.setQuery(getRoot().getResources().getString(R.string.v3_setting_selected_station_input_hint));
    }
    // These calls run whatever the bits are, so every child executes its own pending work in this
    // fixed order.
    executeBindingsOn(searchInput);
    executeBindingsOn(nearbyFilter);
    executeBindingsOn(sortWidget);
    executeBindingsOn(searchResult);
  }
}
