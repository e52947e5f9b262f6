/*
 * Binds a layout whose root LinearLayout holds two TextViews, and exposes them through the base
 * class fields. Construction maps the view tree into a three-slot array. It passes slot 2 to the
 * base class as the select view and slot 1 as the take view, and keeps slot 0 as the root. No
 * variables or observable fields are bound, so the dirty flag only marks a pending rebind:
 * invalidateAll sets it and executeBindings clears it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PhotoPickerBinding extends PhotoPickerBindingBase  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Each id maps to the index that mapBindings fills for it. Index 0 is the root, so the array
    // size passed below is 3.
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tvTakePhoto, 1);
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tvSelectPhoto, 2);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  public PhotoPickerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, sViewsWithIds));
  }
  private PhotoPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the initial all-ones value with a nonzero flag, so hasPendingBindings stays
        // true until executeBindings runs.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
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
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

}
