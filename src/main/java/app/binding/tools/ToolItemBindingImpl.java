/*
 * Resolves a tool row's eleven views and tracks dirty state without binding any data: there are no
 * variables and no observed LiveData, and executeBindings only clears the flag. Ten views go to
 * the base class fields, while the root RelativeLayout stays in a private field.
 */
package app.binding.tools;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class ToolItemBindingImpl extends ToolItemBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 10 come from these ids; slot 0, the root, is found by tag.
    viewsWithIds.put(R.ViewIds.separator_wrapper, 1);
    viewsWithIds.put(R.ViewIds.ui_wrapper, 2);
    viewsWithIds.put(R.ViewIds.stateChange, 3);
    viewsWithIds.put(R.ViewIds.toolIcon, 4);
    viewsWithIds.put(R.ViewIds.dragButton, 5);
    viewsWithIds.put(R.ViewIds.change_ordering_button_layout_vi, 6);
    viewsWithIds.put(R.ViewIds.up_vi, 7);
    viewsWithIds.put(R.ViewIds.down_vi, 8);
    viewsWithIds.put(R.ViewIds.label, 9);
    viewsWithIds.put(R.ViewIds.divider, 10);
  }

  /**
   * Root of the row at slot 0; only its tag is touched here.
   */
  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1;

  public ToolItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 11 slots: the root plus the ten id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
  }

  private ToolItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order, so slot 6 comes first and
    // slot 1 sixth.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[6]
        , (View) bindings[10]
        , (ImageButton) bindings[8]
        , (RelativeLayout) bindings[5]
        , (TextView) bindings[9]
        , (RelativeLayout) bindings[1]
        , (ImageButton) bindings[3]
        , (ImageView) bindings[4]
        , (RelativeLayout) bindings[2]
        , (ImageButton) bindings[7]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Cleared because the root was located by tag.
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
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts any id without storing a value, since the row has no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
