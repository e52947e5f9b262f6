/*
 * Binds one string to a title view inside a frame. setText stores the string in the base's field,
 * sets bit 0x1 and requests a rebind. executeBindings writes the string to the title when that bit
 * or the full-refresh bit 0x2 is set.
 */
package mall;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class TextBinding extends TextBindingBase  {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;
  // views
  private final android.widget.FrameLayout container;

  private final android.widget.TextView titleView;

  // dirty flag
  private  long dirtyFlags = -1L;
  public TextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: 0 is the frame root, 1 the title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private TextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base holds no views, so only the component, the root and the count go up; both views
    // stay private to this class.
    super(bindingComponent, root, 0
      );
    this.container = (android.widget.FrameLayout) bindings[0];
    this.container.setTag(null);
    this.titleView = (android.widget.TextView) bindings[1];
    this.titleView.setTag(null);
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

  /**
   * Any id other than the one handled returns false and leaves the text unchanged.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (21 == variableId) {
      setText((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setText(@Nullable String text) {
    this.text = text;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(21);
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
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String text = this.text;
    // 0x3 combines the text bit and the full-refresh bit, so the first pass writes the initial
    // null text.
    if ((dirtyFlags & 0x3L) != 0) {

      adapters.TextBindingAdapter.setText(this.titleView, text);
    }
  }
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): text
      flag 1 (0x2L): null
    flag mapping end*/
}
