/*
 * Binds a layout of a LinearLayout root and one text view that has no variables. The constructor
 * maps both views into the fields of ShopInfoBinding and queues a rebind. Each rebind only clears
 * the dirty flag, so hasPendingBindings turns false after the first pass.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class EarnPointsBinding extends ShopInfoBinding {
    @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Only the text view is looked up by id, at slot 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_earn_points, 1);
  }

    private long mDirtyFlags = -1L;

  public EarnPointsBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots: the root at 0 and the text view at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default :
          return false;
    }
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id and stores nothing.
        return true;
  }

  private EarnPointsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so it can be found from the view later; this happens
    // before invalidateAll queues the first pass.
    setRootTag(root);
    invalidateAll();
  }

}
