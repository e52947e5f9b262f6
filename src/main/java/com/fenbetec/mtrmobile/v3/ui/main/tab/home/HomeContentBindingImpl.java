/*
 * Binds the home content layout, which embeds four other bindings, and forwards lifecycle,
 * invalidation, pending checks and rebinds to them. mapBindings fills fifteen slots: the root and
 * four wrapper layouts, the four nested bindings placed inside the wrappers, and views found by
 * id. Dirty bits 0x1 to 0x8 each record a change reported by one nested binding, 0x10 records
 * setLoading and 0x20 means everything. executeBindings applies loading and then lets each nested
 * binding run its own pending work.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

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

import app.common.view.ViewExtensionsKt;
import filter.FilterNearbyBinding;
import filter.FooterBinding;
import filter.HeaderBinding;
import filter.SearchInputBinding;

public class HomeContentBindingImpl extends HomeContentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  private final FrameLayout firstWrapper;

  @NonNull
  private final FrameLayout secondWrapper;

  @NonNull
  private final LinearLayout thirdWrapper;

  @NonNull
  private final FrameLayout fourthWrapper;

  static {
    // Each setIncludes call names a wrapper slot, the layout placed inside it and the slot the
    // resulting binding takes. Search input goes into slot 1 as slot 7, search result into 2 as
    // 10, nearby filter into 3 as 8, and sort widget into 6 as 9.
    sIncludes = new IncludedLayouts(15);
    sIncludes.setIncludes(1, new String[] {"v3_component_filter_search_input"}, new int[] {7}, new int[] {R.layout.v3_component_filter_search_input});
    sIncludes.setIncludes(2, new String[] {"v3_component_filter_search_result"}, new int[] {10}, new int[] {R.layout.v3_component_filter_search_result});
    sIncludes.setIncludes(3, new String[] {"v3_component_filter_nearby"}, new int[] {8}, new int[] {R.layout.v3_component_filter_nearby});
    sIncludes.setIncludes(6, new String[] {"v3_component_filter_sort_widget"}, new int[] {9}, new int[] {R.layout.v3_component_filter_sort_widget});
    // Slots 11 to 14 come from view ids. The constructor gives the ids named selectedTitle and
    // stationRv to the fields resultTitle and nearbyRv, while the fields stationRv and
    // selectedTitle take slots 5 and 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.ViewIds.actionBar, 11);
    sViewsWithIds.put(R.ViewIds.appBarLayout, 12);
    sViewsWithIds.put(R.ViewIds.selectedTitle, 13);
    sViewsWithIds.put(R.ViewIds.stationRv, 14);
  }

  public HomeContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private HomeContentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 4 reserves field ids 0 to 3, which onFieldChange maps to the four
    // nested bindings.
    super(bindingComponent, root, 4
        , (com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar) bindings[11]
        , (com.google.android.material.appbar.AppBarLayout) bindings[12]
        , (FilterNearbyBinding) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (SearchInputBinding) bindings[7]
        , (HeaderBinding) bindings[9]
        , (android.widget.TextView) bindings[13]
        , (FooterBinding) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.firstWrapper = (FrameLayout) bindings[1];
    this.firstWrapper.setTag(null);
    this.secondWrapper = (FrameLayout) bindings[2];
    this.secondWrapper.setTag(null);
    this.thirdWrapper = (LinearLayout) bindings[3];
    this.thirdWrapper.setTag(null);
    this.fourthWrapper = (FrameLayout) bindings[6];
    this.fourthWrapper.setTag(null);
    // Registering each nested binding as contained lets its changes come back through
    // onFieldChange.
    setContainedBinding(this.nearbyFilter);
    this.stationRv.setTag(null);
    this.selectedTitle.setTag(null);
    setContainedBinding(this.searchInput);
    setContainedBinding(this.sortFilter);
    setContainedBinding(this.searchResult);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The children are invalidated after this binding's own flags are set and before the single
      // requestRebind, so one pass covers the whole tree.
      mDirtyFlags = 0x20L;
    }
    searchInput.invalidateAll();
    nearbyFilter.invalidateAll();
    searchResult.invalidateAll();
    sortFilter.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The children are checked in a fixed order, and the first one with pending work returns true.
    // The result is false only when this binding and all four children are clean.
    if (searchInput.hasPendingBindings()) {
        return true;
    }
    if (nearbyFilter.hasPendingBindings()) {
        return true;
    }
    if (searchResult.hasPendingBindings()) {
        return true;
    }
    if (sortFilter.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (179 == variableId) {
      // This is an unboxing cast: a null or non-Boolean value throws instead of returning false.
      setLoading((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLoading(boolean Loading) {
    this.mLoading = Loading;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(179);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The nested bindings get the same lifecycle owner as this binding.
    searchInput.setLifecycleOwner(lifecycleOwner);
    nearbyFilter.setLifecycleOwner(lifecycleOwner);
    searchResult.setLifecycleOwner(lifecycleOwner);
    sortFilter.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSearchResult((FooterBinding) object, fieldId);
      case 1 :
        return onChangeSearchInput((SearchInputBinding) object, fieldId);
      case 2 :
        return onChangeNearbyFilter((FilterNearbyBinding) object, fieldId);
      case 3 :
        return onChangeSortFilter((HeaderBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSearchResult(FooterBinding SearchResult, int fieldId) {
    // Only fieldId 0 marks the parent dirty. Any other id returns false and causes no rebind from
    // this path.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSearchInput(SearchInputBinding SearchInput, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeNearbyFilter(FilterNearbyBinding NearbyFilter, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSortFilter(HeaderBinding SortFilter, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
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
    boolean loading = mLoading;
    // Example: setLoading(true) sets 0x10, and 0x10 & 0x30 is non-zero, so both views become
    // visible. A change reported only by a nested binding sets a bit within 0x0F, skips this block
    // and still reaches the executeBindingsOn calls below.
    if ((dirtyFlags & 0x30L) != 0) {
      ViewExtensionsKt.setVisible(this.stationRv, loading);
      ViewExtensionsKt.setVisible(this.selectedTitle, loading);
    }
    // These calls run on every pass whatever the flags, so each nested binding applies its own
    // pending changes here.
    executeBindingsOn(searchInput);
    executeBindingsOn(nearbyFilter);
    executeBindingsOn(searchResult);
    executeBindingsOn(sortFilter);
  }
}
