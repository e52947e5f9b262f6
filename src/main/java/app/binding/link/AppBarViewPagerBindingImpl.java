/*
 * Connects the app bar and view pager layout to its binding. Views are found once by id, and a
 * single dirty flag is kept even though there is nothing to bind. The constructor maps the views,
 * clears the root view's tag, registers the binding on the root and marks it dirty.
 * executeBindings only clears that flag.
 */
package app.binding.link;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public class AppBarViewPagerBindingImpl extends AppBarViewPagerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Every bit is set at first, so the binding counts as pending until the constructor's
   * invalidateAll narrows the value to 0x1.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is taken by the tagged root, so
    // the ids use slots 1 to 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBar, 1);
    sViewsWithIds.put(R.id.viewpager, 2);
    sViewsWithIds.put(R.id.tabDots, 3);
  }

  public AppBarViewPagerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: the root plus the three views looked up by id.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private AppBarViewPagerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast uses the slot from the table above: 1 is the app bar, 0 the root, 3 the tab dots
    // and 2 the view pager. The arguments must stay in the superclass parameter order.
    super(bindingComponent, root, 0, (LSAppBar) bindings[1], (RelativeLayout) bindings[0],
        (TabLayout) bindings[3], (ViewPager) bindings[2]);
    // Removes the tag that marked the root for mapBindings. setRootTag then attaches this binding
    // to the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    // There are no views to update, so clearing the flag makes up the whole pass. After the first
    // pass, hasPendingBindings returns false.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
