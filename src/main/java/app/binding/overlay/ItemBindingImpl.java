/*
 * Binds the item layout by mapping four slots and passing all of them to the base class, including
 * the root at slot 0 as rootLayout rather than a private field. It declares no variables;
 * invalidateAll marks one dirty bit and executeBindings clears it.
 */
package app.binding.overlay;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;

public class ItemBindingImpl extends ItemBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // The shadow container is found by the iconContainer ID and ends up in slot 1.
    sViewsWithIds.put(R.id.iconContainer, 1);
    sViewsWithIds.put(R.id.iconV, 2);
    sViewsWithIds.put(R.id.titleV, 3);
  }

  private long mDirtyFlags = -1L;

  public ItemBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
  }
  private ItemBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    super(_bindingComponent, _root, 0
      , (com.lihang.ShadowLayout) bindings[1]
      , (android.widget.ImageView) bindings[2]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (android.widget.TextView) bindings[3]
      );
    // The root is cleared through rootLayout because the base class holds that reference.
    this.rootLayout.setTag(null);
    setRootTag(_root);
    // Scheduling a rebind here makes hasPendingBindings true until the first pass runs.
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Returns true for any ID while storing nothing.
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
}
