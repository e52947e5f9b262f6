/*
 * Binds one boolean, visible, to an indicator view in a small icon layout. setVisible, or
 * setVariable with id 70, records the value, marks bit 0 dirty and asks for a rebind.
 * executeBindings then applies only the parts whose flag bits are set.
 */
package app.binding.station;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.fenbetec.mtrmobile.R;

import app.ui.view.ViewExtensionsKt;

public class VisibilityIconBindingImpl extends VisibilityIconBinding {

  @Nullable
  private static final IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    includes = null;
    // No view is found by id: all three slots come from the layout's binding tags, which the
    // constructor then clears with setTag(null).
    sViewsWithIds = null;
  }
  @NonNull
  private final ConstraintLayout constraintRoot;

  @NonNull
  private final View indicatorView;

  // bit 0: visible changed; bit 1: full rebind
  private long mDirtyFlags = -1L;
  public VisibilityIconBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, sViewsWithIds));
  }
  private VisibilityIconBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1])
    ;
    this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.constraintRoot.setTag(null);
    this.icon.setTag(null);
    this.indicatorView = (android.view.View) bindings[2];
    this.indicatorView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 alone marks a full rebind, and executeBindings tests it in both of its masks.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (70 == variableId) {
      // The cast unboxes, so a null value throws NullPointerException; ids other than 70 return
      // false.
      setVisible((boolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setVisible(boolean Visible) {
    this.visible = Visible;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(70);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Reads and clears the flags under the lock, so a setter call made during this pass marks
        // a fresh rebind instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean visible = this.visible;
    if ((dirtyFlags & 0x3L) != 0) {
      ViewExtensionsKt.setViewVisible(this.indicatorView, visible);
    }
    // Background and padding do not depend on visible, so they run only on a full rebind. After
    // setVisible alone the flags are 0x1: the 0x3 test passes and this 0x2 test fails.
    if ((dirtyFlags & 0x2L) != 0) {
      ViewExtensionsKt.setRoundedBackgroundDp(indicatorView, getColorFromResource(indicatorView, R.color.v3_color_5EB6E4), 0, 0, false, false, 0, 0, false, 8, true, false, false, false, false);
      ViewExtensionsKt.setPaddingResource(icon, 10);
    }
  }
}
