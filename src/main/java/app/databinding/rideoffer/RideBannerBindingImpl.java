/*
 * Binds the ride banner layout, which declares no variables and observes no fields, so the only
 * pass is the initial one. The constructor maps the three views, tags the root and calls
 * invalidateAll. executeBindings then just clears the flag, and hasPendingBindings reports true
 * until that first pass has run.
 */
package app.databinding.rideoffer;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.fenbetec.mtrmobile.R;

public class RideBannerBindingImpl extends RideBannerBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Views reached only by id get fixed slots in the bindings array: tv_msg goes to slot 1 and
   * rl_btn_bg to slot 2, matching the casts in the private constructor; slot 0 is the root
   * LinearLayout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_msg, 1);
    sViewsWithIds.put(R.id.rl_btn_bg, 2);
  }

  private long mDirtyFlags = -1L;

  public RideBannerBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // The count 3 sizes the bindings array for slots 0 to 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private RideBannerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 is the only flag this class sets; it stands for the full pass requested at
      // construction.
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
