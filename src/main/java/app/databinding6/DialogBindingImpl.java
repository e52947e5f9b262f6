/*
 * Binds a dialog layout that has no variables. The public constructor has mapBindings collect
 * eight views into an array indexed by the sViewsWithIds ids, and the private constructor passes
 * those views to the superclass. No variable or observable is bound, so the dirty-flag cycle only
 * marks the binding dirty at construction and clears it in executeBindings, changing no view.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class DialogBindingImpl extends ThemedDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each id maps to its slot in the bindings array. Slot 0 is the root, so the array length of 8
    // given to mapBindings covers slots 0 to 7.
    sViewsWithIds.put(R.id.dialog_title, 1);
    sViewsWithIds.put(R.id.dialog_txt, 2);
    sViewsWithIds.put(R.id.buttons, 3);
    sViewsWithIds.put(R.id.btnCancel, 4);
    sViewsWithIds.put(R.id.separator, 5);
    sViewsWithIds.put(R.id.btnOK, 6);
    sViewsWithIds.put(R.id.footer_text, 7);
  }

  /**
   * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll sets it to 1.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout root;

  public DialogBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private DialogBindingImpl(
      @NonNull DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[4]
        , (android.widget.Button) bindings[6]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[5]
        , (android.widget.TextView) bindings[7]
        );
    this.root = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag after mapBindings has read it; setRootTag then attaches this binding
    // to the root view.
    this.root.setTag(null);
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every id and stores nothing.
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
      // Clearing the flag is the whole binding step. hasPendingBindings then returns false until
      // invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
}
