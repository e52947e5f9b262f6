/*
 * Concrete binding for the traffic news layout. It finds three views by id plus the root container
 * in one pass, hands them to the parent, and tracks a single dirty bit. Nothing feeds it data, so
 * a rebind only clears that bit.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class OblaLioBindingImpl extends OblaLioBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 stays reserved for the root, so three ids need 4 slots in mapBindings.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.left_icon, 1);
    sViewsWithIds.put(R.id.tv_msg, 2);
    sViewsWithIds.put(R.id.tv_btn_image, 3);
  }

  public OblaLioBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private OblaLioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the container tag that mapBindings read; setRootTag then links this binding to the
    // root view.
    this.container.setTag(null);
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
        // With a local field count of 0, nothing is observed, so no change triggers a rebind.
        return false;
    }

    @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
