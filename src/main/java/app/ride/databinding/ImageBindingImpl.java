/*
 * Binds a layout with a ConstraintLayout root, one image view and no data expressions. The
 * constructor maps the views into a two-slot array, passes the image to ImageBinding, keeps the
 * root and calls invalidateAll. executeBindings only clears the dirty flag, and hasPendingBindings
 * reports whether it has run since the last invalidation.
 */
package app.ride.databinding;

import com.fenbetec.mtrmobile.R;

/**
 * Data binding implementation for image
 */
public class ImageBindingImpl extends ImageBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
  private static final android.util.SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new android.util.SparseIntArray();
    // checkpoint_image fills slot 1, which the constructor passes on as the image field.
    viewsWithIds.put(R.id.checkpoint_image, 1);
  }

  private final androidx.constraintlayout.widget.ConstraintLayout root;
  private long mDirtyFlags = -1L;

  /**
   * constructor
   *
   * @param bindingComponent bind component
   * @param root view
   */
  public ImageBindingImpl(
          androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
    // Array size 2: the root in slot 0 and the image in slot 1.
    this(
            bindingComponent,
            root,
            androidx.databinding.ViewDataBinding.mapBindings(
                    bindingComponent, root, 2, includes, viewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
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
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(
          int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  private ImageBindingImpl(
          androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    super(
            bindingComponent,
            root,
            0,
            (android.widget.ImageView) bindings[1]);
    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's own tag is cleared, and setRootTag then stores this binding on the root view.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
