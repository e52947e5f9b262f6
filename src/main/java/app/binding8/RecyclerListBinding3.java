/*
 * Binds a layout whose root is itself a RecyclerView to the parent CarparkPromotionTabBinding,
 * with no variables. No ids are mapped, so mapBindings fills a one-slot array holding only the
 * root, which the parent receives as its list. mDirtyFlags starts at -1, invalidateAll sets it and
 * requests a rebind, and executeBindings clears it.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RecyclerListBinding3 extends CarparkPromotionTabBinding {
  @Nullable private static final IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds = null;
  private long mDirtyFlags = -1L;

  public RecyclerListBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // A count of 1 with a null id map means only the tagged root view is collected.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private RecyclerListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.recyclerview.widget.RecyclerView) bindings[0]
      );
    // promotionList is the parent's field holding bindings[0]; its layout tag is cleared once
    // mapping is done.
    this.promotionList.setTag(null);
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
