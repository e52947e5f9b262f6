/*
 * Concrete tab bar binding: mapBindings resolves ten view slots, and the private constructor
 * passes them to SearchTabsBinding. The layout has no variables or observed fields, so the
 * remaining overrides only manage one dirty flag. invalidateAll sets that flag and requests a
 * rebind, and executeBindings just clears it without touching a view.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class SearchTabsBindingImpl extends SearchTabsBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 9 are found by view id; slot 0 is the root container.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tabHistory, 1);
    sViewsWithIds.put(R.id.tvSearchHistory, 2);
    sViewsWithIds.put(R.id.history_line, 3);
    sViewsWithIds.put(R.id.tabMtr, 4);
    sViewsWithIds.put(R.id.tvSearchMtr, 5);
    sViewsWithIds.put(R.id.hr_line, 6);
    sViewsWithIds.put(R.id.tabLr, 7);
    sViewsWithIds.put(R.id.tvSearchLr, 8);
    sViewsWithIds.put(R.id.lr_line, 9);
  }

  public SearchTabsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 slots, the root plus the nine ids above; sIncludes is null because this layout includes
    // no other layout.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private SearchTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 local observable fields, which matches onFieldChange returning false for every input.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[9]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[5]
        );
    this.tabBarContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
      // Returns true for every id and stores nothing.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole pass, since no view depends on a bound value; afterwards
    // hasPendingBindings returns false until the next invalidateAll.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
