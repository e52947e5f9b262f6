/*
 * Binds the cover layout, whose root is a shadow layout, by mapping its views into a three-slot
 * array and handing the image and title to the base class. With no variables, setVariable accepts
 * any ID and executeBindings only clears the dirty flag.
 */
package app.binding.overlay;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;

public class CoverBindingImpl extends CoverBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 holds the root; the image and title sit at slots 1 and 2, matching the casts in the
   * private constructor.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.coverV, 1);
    sViewsWithIds.put(R.id.titleV, 2);
  }

  private final com.lihang.ShadowLayout shadowLayout;

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces it with 0x1.
   */
  private long mDirtyFlags = -1L;

  public CoverBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
  }
  private CoverBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    super(_bindingComponent, _root, 0
      , (android.widget.ImageView) bindings[1]
      , (android.widget.TextView) bindings[2]
      );
    this.shadowLayout = (com.lihang.ShadowLayout) bindings[0];
    this.shadowLayout.setTag(null);
    setRootTag(_root);
    // Leaves the dirty flag set and requests a rebind so the first binding pass runs.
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
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
