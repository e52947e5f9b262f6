/*
 * Binds the card layout by locating its views once and passing them up to the base class. It
 * declares no variables, so each rebind only clears the dirty state. The constructor maps the view
 * tree, stores the root, then marks everything dirty so a first binding pass is scheduled.
 */
package app.binding.overlay;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.widget.BlurBackgroundImageView;

public class CardBindingImpl extends CardBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view ID to its slot in the array built by mapBindings; slot 0 is the root, which
   * needs no ID, so the slots here run 1 to 5.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.imageV, 1);
    sViewsWithIds.put(R.id.titleContainer, 2);
    sViewsWithIds.put(R.id.titleV, 3);
    sViewsWithIds.put(R.id.contentV, 4);
    sViewsWithIds.put(R.id.bottomPadding, 5);
  }

  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public CardBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    // The 6 passed to mapBindings is the array size: the root plus the five IDs above.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds));
  }
  private CardBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    super(_bindingComponent, _root, 0
      , (android.view.View) bindings[5]
      , (android.widget.TextView) bindings[4]
      , (com.fenbetec.mtrmobile.v3.widget.BlurBackgroundImageView) bindings[1]
      , (android.widget.LinearLayout) bindings[2]
      , (android.widget.TextView) bindings[3]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough because no variable has its own flag; any nonzero value makes
        // hasPendingBindings return true until executeBindings resets it.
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
