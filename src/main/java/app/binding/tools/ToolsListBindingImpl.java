/*
 * Resolves the tools list screen's six views and performs one binding step: when bit 0x1 is set,
 * executeBindings hands the root layout and app bar to WindowInsetsFrameLayout.applyInsets. There
 * are no variables or observed LiveData, so only invalidateAll sets that bit.
 */
package app.binding.tools;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public class ToolsListBindingImpl extends ToolsListBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.ViewIds.appBar, 1);
    viewsWithIds.put(R.ViewIds.desc, 2);
    viewsWithIds.put(R.ViewIds.frequentlyUsedToolsList, 3);
    viewsWithIds.put(R.ViewIds.bottomBar, 4);
    viewsWithIds.put(R.ViewIds.done, 5);
  }

  private long dirtyFlags = -1;

  public ToolsListBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots: the root at 0, found by tag, and the id-mapped views at 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
  }

  private ToolsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observer slots, since nothing is observed.
    super(bindingComponent, root, 0
        , (LSAppBar) bindings[1]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[2]
        , (Button) bindings[5]
        , (RecyclerView) bindings[3]
        , (LinearLayout) bindings[0]
        );
    // rootLayout is the root found by tag at slot 0, so its tag is cleared.
    this.rootLayout.setTag(null);

    setRootTag(root);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {

      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {

      return dirtyFlags != 0;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;

    synchronized(this) {
      // Copying and clearing under the lock means an invalidateAll arriving during this pass still
      // leaves a bit for the next one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Insets are applied once, on the initial full binding.
    if((dirtyFlags & 0x1) != 0) {
      WindowInsetsFrameLayout.applyInsets(this.rootLayout, this.appBar, null);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts any id without storing a value, since the layout has no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
