/*
 * Binds the login layout. A static id-to-slot map lets mapBindings find the buttons and the
 * container, and the constructor passes them to the base class. A dirty-flag word tracks whether a
 * rebind is pending, and executeBindings only clears it.
 */
package login2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

import viewmodel.SessionViewModel;

public class LoginViewBindingImpl extends LoginViewBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Slot 0 is the root frame; ids fill slots 1 to 3, which the private constructor casts into
    // the register button, the login button and the face-ID container.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnRegister, 1);
    sViewsWithIds.put(R.id.btnLogin, 2);
    sViewsWithIds.put(R.id.btnFaceIDLogin, 3);
  }

  public LoginViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 4 is the slot count: the root plus the three id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LoginViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 local fields: nothing observable is watched, which is why onFieldChange returns false.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[3],
        (android.widget.Button) bindings[2],
        (android.widget.Button) bindings[1],
        (android.widget.FrameLayout) bindings[0]
    );
    this.rootFrame.setTag(null);
    setRootTag(root);
    // Sets a flag so the first binding pass runs and hasPendingBindings reports true until it
    // does.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 205 is the binding variable id of the view model
    if (205 == variableId) {
      setViewModel((SessionViewModel) variable);
    } else {
      // Any other id is reported as not handled.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(SessionViewModel ViewModel) {
    // Only stores the model: no flag is set and no rebind is requested, so no view is refreshed
    // from it.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}
