/*
 * Data-binding class for the tabs screen that maps the inflated view tree into a five-slot array,
 * passes the action bar, divider, tab layout and view pager to TabsBinding, and keeps the root
 * ConstraintLayout. It binds no variables or observable fields, so invalidation just sets the
 * dirty flag and executeBindings clears it.
 */
package app.ui.tabs;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

public class TabsActivityBinding extends TabsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each value is an index into the bindings array; index 0 holds the root, which is why
    // mapBindings is asked for 5 slots.
    sViewsWithIds.put(R.id.actionBar, 1);
    sViewsWithIds.put(R.id.tabContainer, 2);
    sViewsWithIds.put(R.id.lineV, 3);
    sViewsWithIds.put(R.id.viewPager, 4);
  }

  private final ConstraintLayout rootLayout;

  /**
   * Starts with all bits set, so bindings count as pending until the first executeBindings clears
   * the flag.
   */
  private long dirtyFlags = -1L;
  public TabsActivityBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private TabsActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MTRActionBar) bindings[1]
        , (View) bindings[3]
        , (TabLayout) bindings[2]
        , (ViewPager2) bindings[4]
        );
    // initialize components
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding as the root view's tag, so the binding can be found from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value makes hasPendingBindings true until executeBindings resets it to 0.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Reports every variable id as accepted without storing anything, since the layout declares no
    // variables.
    boolean variableSet = true;
    return variableSet;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
