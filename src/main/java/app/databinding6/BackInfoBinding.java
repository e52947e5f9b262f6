/*
 * Binds a linear layout holding a back image, an info view and a content frame, with no variables
 * and no observed fields. The constructor maps four slots, passes the three views with ids to the
 * base class and marks itself dirty; executeBindings only clears that flag, so the binding just
 * tracks whether a rebind is pending.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class BackInfoBinding extends ImageFrameBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // No layouts are included; views are found by id alone, in slots 1 to 3, with the root in slot
    // 0.
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.btnInfo, 2);
    sViewsWithIds.put(R.id.fl_content, 3);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Nonzero means a rebind is pending and 0 means bound; the starting -1 becomes 1 when the
   * constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public BackInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private BackInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.view.View) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag once mapping is done; setRootTag then ties the root view to this
    // binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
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
        return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        // The local field count is 0 and nothing is registered, so every change reaching here
        // returns false.
        default:
          return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Every variable id is accepted without effect, since the layout declares none.
      boolean variableSet = true;
    return variableSet;
  }

}
