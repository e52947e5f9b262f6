/*
 * Wires the station list header's root layout, label and sort button, and accepts a sort-enabled
 * flag. invalidateAll marks bit 0x2 so that a first pass is pending. executeBindings clears the
 * flags and pushes no values to any view.
 */
package app.binding9;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class StationListHeaderBindingImpl extends StationListHeaderBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // The label is in slot 1 and the sort button in slot 2; slot 0 is the root FrameLayout.
    sViewsWithIds.put(R.id.label, 1);
    sViewsWithIds.put(R.id.btnSort, 2);
  }
  private long mDirtyFlags = -1L;
  private final android.widget.FrameLayout rootLayout;

  public StationListHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private StationListHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parameter order is btnSort then label, so slot 2 is passed first.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 80 reaches setSortEnabled; the cast unboxes, so a null value throws.
    if (80 == variableId) {
      setSortEnabled((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSortEnabled(boolean SortEnabled) {
    this.mSortEnabled = SortEnabled;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears any pending flags; the layout has no bound views to update.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
