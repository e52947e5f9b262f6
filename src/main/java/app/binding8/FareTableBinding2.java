/*
 * Connects an inflated fare table layout to the views its parent binding declares, and binds no
 * variables. The public constructor has mapBindings scan the tree into a seven-slot array: slot 0
 * holds the root and slots 1 to 6 come from sViewsWithIds. The private constructor hands those
 * slots to the parent in the parent's parameter order. mDirtyFlags starts at -1, so a rebind is
 * pending from construction; invalidateAll sets it and schedules a rebind, and executeBindings
 * only clears it.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class FareTableBinding2 extends BaseViewBinding {
  @Nullable private static final IncludedLayouts sIncludes = null;
  /**
   * Maps layout ids to array slots. For example, the view with id cashV lands in bindings[5],
   * which is the first view passed to the parent constructor, and tv_Title lands in bindings[1],
   * passed last.
   */
  @Nullable private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_Title, 1);
    sViewsWithIds.put(R.id.layoutFareTable, 2);
    sViewsWithIds.put(R.id.labelV, 3);
    sViewsWithIds.put(R.id.octV, 4);
    sViewsWithIds.put(R.id.cashV, 5);
    sViewsWithIds.put(R.id.remarkV, 6);
  }
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final android.widget.FrameLayout rootFrame;

  public FareTableBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FareTableBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[3]
      , (android.widget.LinearLayout) bindings[2]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[1]
      );
    this.rootFrame = (android.widget.FrameLayout) bindings[0];
    // Clears the layout tag that mapBindings read to locate the root view.
    this.rootFrame.setTag(null);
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports every variable id as accepted even though nothing is stored, because this class
    // holds no variables.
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
