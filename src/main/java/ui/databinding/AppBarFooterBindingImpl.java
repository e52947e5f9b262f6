/*
 * Binds the app bar and footer layout, which has no data variables. Its only binding work applies
 * app bar window insets to the root container. invalidateAll sets the single dirty bit and
 * requests a rebind, and executeBindings consumes that bit under the object lock.
 */
package ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public class AppBarFooterBindingImpl extends AppBarFooterBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // maps view ids to their index in the bindings array
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Index 0 is the root RelativeLayout; ids map appBar to 1 and btnOK to 2, which the
    // constructor casts to the footer button.
    sViewsWithIds.put(R.id.appBar, 1);
    sViewsWithIds.put(R.id.btnOK, 2);
  }

  private long mDirtyFlags = -1L;

  public AppBarFooterBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots match the highest mapped index, 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private AppBarFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LSAppBar) bindings[1]
        , (LSFooterActionButton) bindings[2]
        , (RelativeLayout) bindings[0]
        );
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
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
    // With no variables in this layout, every id is reported as set and the value is discarded.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock lets an invalidateAll during binding schedule another
      // pass. Bit 0x1 comes only from invalidateAll, so the insets call runs on construction and
      // after each full invalidation.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
        WindowInsetsFrameLayout.bindAppBarInsets(this.container, appBar, null);
    }
  }
}
