/*
 * Binds a layout made of a RelativeLayout root, an LSAppBar and an LSFooterActionButton, exposing
 * them through the fields of BaseLayoutBinding. It has no variables to bind, so its dirty flag
 * only tracks whether a first pass is pending.
 */
package app.ticketlist;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public class AppBarOkBinding extends BaseLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Id-to-index map for mapBindings: the root is index 0, the app bar 1 and the OK button 2,
    // matching the array casts in the private constructor.
    sViewsWithIds.put(R.id.appBar, 1);
    sViewsWithIds.put(R.id.btnOK, 2);
  }

  private long mDirtyFlags = -1L;

  public AppBarOkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing is bound, so a pass only clears the flags.
      mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every variable id is reported as set, though none is stored.
    boolean variableSet = true;
    return variableSet;
  }

  private AppBarOkBinding(@Nullable DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (LSAppBar) bindings[1], (LSFooterActionButton) bindings[2],
        (RelativeLayout) bindings[0]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so hasPendingBindings is true until the first pass runs.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
