/*
 * Wires the empty-bookmark message layout, which has no bound variables. The constructor maps the
 * root FrameLayout and the text view. invalidateAll then marks bit 0x1, so hasPendingBindings
 * reports true until executeBindings runs; executeBindings clears the flags without touching any
 * view.
 */
package app.binding9;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class NoBookmarkTextBindingImpl extends NoBookmarkTextBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.NoBookmarkText, 1);
  }
  private long mDirtyFlags = -1L;
  /**
   * Root layout from slot 0; it is held only so that its binding tag can be cleared in the
   * constructor.
   */
  private final android.widget.FrameLayout rootLayout;

  public NoBookmarkTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Two slots: the root at 0 and the text view at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private NoBookmarkTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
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
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only resets the flags; nothing in this layout takes a value.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
