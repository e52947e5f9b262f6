/*
 * Binds the redeem screen layout, which has no data expressions. The constructor maps six views,
 * hands them to RedeemBinding and marks the binding dirty; executeBindings only clears that mark.
 */
package app.ride.databinding;

import com.fenbetec.mtrmobile.R;

/**
 * Data binding implementation for redeem
 */
public class RedeemBindingImpl extends RedeemBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
  private static final android.util.SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new android.util.SparseIntArray();
    // Slots follow this listing, from backButton in slot 1 to redeem in slot 5. tv_description
    // takes slot 4, which becomes the description field.
    viewsWithIds.put(R.id.backButton, 1);
    viewsWithIds.put(R.id.svMain, 2);
    viewsWithIds.put(R.id.myImageView, 3);
    viewsWithIds.put(R.id.tv_description, 4);
    viewsWithIds.put(R.id.redeem, 5);
  }

  private long mDirtyFlags = -1L;

  /**
   * constructor
   *
   * @param bindingComponent bind component
   * @param root view
   */
  public RedeemBindingImpl(
          androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
    // Six slots: the root in slot 0 and the five mapped views.
    this(
            bindingComponent,
            root,
            androidx.databinding.ViewDataBinding.mapBindings(
                    bindingComponent, root, 6, includes, viewsWithIds));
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

  private RedeemBindingImpl(
          androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
    // rootLayout is the layout root from slot 0. Arguments follow the superclass parameter order,
    // not slot order.
    super(
            bindingComponent,
            root,
            0,
            (android.widget.ImageButton) bindings[1],
            (android.widget.ImageView) bindings[3],
            (android.widget.Button) bindings[5],
            (android.widget.RelativeLayout) bindings[0],
            (android.widget.ScrollView) bindings[2],
            (android.widget.TextView) bindings[4]);
    // The root's tag is cleared through rootLayout before setRootTag stores this binding on the
    // root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
