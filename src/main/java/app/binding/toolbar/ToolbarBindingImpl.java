/*
 * Binds the toolbar layout by mapping three slots. The action bar and the frame with ID maskedBgV
 * are passed to the base class as actionBar and container, and the root frame is kept privately.
 * setVariable routes one variable ID to setVisible; any other ID returns false.
 */
package app.binding.toolbar;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

public class ToolbarBindingImpl extends ToolbarBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // The view with ID maskedBgV fills slot 1 and becomes the container field.
    sViewsWithIds.put(R.id.maskedBgV, 1);
    sViewsWithIds.put(R.id.actionBar, 2);
  }

  private final android.widget.FrameLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ToolbarBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
  }
  private ToolbarBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    super(_bindingComponent, _root, 0
      , (com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar) bindings[2]
      , (android.widget.FrameLayout) bindings[1]
      );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the bit invalidateAll uses here; any nonzero value counts as pending.
        mDirtyFlags = 0x2L;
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
    if (68 == variableId) {
      // A null variable is passed through as a null Boolean without unboxing.
      setVisible((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVisible(Boolean Visible) {
    // Only stores the value; it sets no dirty bit and requests no rebind.
    this.mVisible = Visible;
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
