/*
 * Binds a layout whose only work is looking up its root and the four form containers; no view is
 * updated from the view model. invalidateAll and executeBindings only move dirtyFlags between a
 * pending bit and zero. setViewModel stores the model without scheduling a rebind.
 */
package app.telnera.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.telnera.viewModel.TelneRaViewModel;

public class TelneRaFormsBindingImpl extends TelneRaFormsBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Puts the four form containers in slots 1 to 4 of the five-slot mapBindings array; slot 0 is
   * the root, found by its binding tag.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.pcForm1, 1);
    sViewsWithIds.put(R.id.pcForm2, 2);
    sViewsWithIds.put(R.id.pcForm3, 3);
    sViewsWithIds.put(R.id.pcForm4, 4);
  }

  @NonNull
  private final WindowInsetsFrameLayout rootLayout;

  /**
   * Starts as all ones; the constructor's invalidateAll sets it to 0x2, the only bit this class
   * uses.
   */
  private long dirtyFlags = -1;

  public TelneRaFormsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private TelneRaFormsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Declares 0 observable slots, which is why onFieldChange can always return false.
    super(bindingComponent, root, 0
        , (WindowInsetsFrameLayout) bindings[1]
        , (WindowInsetsFrameLayout) bindings[2]
        , (WindowInsetsFrameLayout) bindings[3]
        , (WindowInsetsFrameLayout) bindings[4]
        );
    this.rootLayout = (WindowInsetsFrameLayout) bindings[0];
    // Clears the root's binding tag after lookup, and setRootTag records this binding on root.
    this.rootLayout.setTag(null);
    setRootTag(root);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 220 is the view model's variable id
    if (220 == variableId) {
      setViewModel((TelneRaViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable TelneRaViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags makes hasPendingBindings return false until invalidateAll runs again.
      this.dirtyFlags = 0;
    }
  }
}
