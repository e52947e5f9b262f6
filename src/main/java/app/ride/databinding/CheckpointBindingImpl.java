/*
 * Binds the checkpoint cell, which has no data expressions. It finds the seven named views, hands
 * them to CheckpointBinding, and keeps one dirty flag only to report pending bindings.
 * Construction maps the view tree, sets up the parent fields, then calls invalidateAll, so a
 * rebind stays pending until executeBindings clears the flag.
 */
package app.ride.databinding;

import com.fenbetec.mtrmobile.R;

/**
 * Data binding implementation for checkpoint
 */
public class CheckpointBindingImpl extends CheckpointBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Maps each view id to its slot in the bindings array; slot 0 is left for the layout root.
   */
  private static final android.util.SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new android.util.SparseIntArray();
    viewsWithIds.put(R.id.number_wrapper, 1);
    viewsWithIds.put(R.id.number, 2);
    viewsWithIds.put(R.id.name, 3);
    viewsWithIds.put(R.id.locked_checkpoint_info, 4);
    viewsWithIds.put(R.id.lock_state, 5);
    viewsWithIds.put(R.id.lock_state_desc, 6);
    viewsWithIds.put(R.id.goToCheckpoint, 7);
  }

  private final android.widget.RelativeLayout root;
  /**
   * Starts with every bit set, so hasPendingBindings is true from construction on.
   */
  private long mDirtyFlags = -1L;

  /**
   * constructor
   *
   * @param bindingComponent bind component
   * @param root view
   */
  public CheckpointBindingImpl(
          androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
    // An array of 8 covers the root at slot 0 plus the seven mapped slots, 1 to 7.
    this(
            bindingComponent,
            root,
            androidx.databinding.ViewDataBinding.mapBindings(
                    bindingComponent, root, 8, includes, viewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There are no expressions to evaluate, so running the bindings only clears the flag.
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

  private CheckpointBindingImpl(
          androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    // The local field count is 0 because nothing is observed. The casts follow the superclass
    // parameter order, not slot order; for example, goToCheckpoint comes first, from slot 7.
    super(
            bindingComponent,
            root,
            0,
            (android.widget.ImageButton) bindings[7],
            (android.widget.ImageView) bindings[5],
            (android.widget.TextView) bindings[6],
            (android.widget.LinearLayout) bindings[4],
            (android.widget.TextView) bindings[3],
            (android.widget.TextView) bindings[2],
            (android.widget.RelativeLayout) bindings[1]);
    this.root = (android.widget.RelativeLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
