/*
 * Binds one string into a TextView inside a FrameLayout root. setText stores the string, sets
 * dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings hands the
 * current text to the adapter when either bit is set. The constructor clears the layout tags of
 * both views and ends with invalidateAll, so the first pass runs even before any text is set.
 */
package app.mall;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindingadapter.TextBindingAdapter;

public class TextItemBindingImpl extends TextItemBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags;

  public TextItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  protected void executeBindings() {
    long dirtyFlags = 0L;
    synchronized(this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    String text = this.mText;
    // Runs on bit 0x1 or 0x2. If setText has not been called yet, the text is null, and null is
    // what the adapter receives.
    if ((0x3L & dirtyFlags) != 0L)
      TextBindingAdapter.setText(this.textView, text); 
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }

  public void invalidateAll() {
    synchronized(this) {
      this.mDirtyFlags = 2L;
    } 
    requestRebind();
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 21 is accepted. The String cast lets null through, and other ids return
    // false.
    if (21 == variableId) {
      setText((String)variable);
    } else {
      variableSet = false;
    } 
    return variableSet;
  }

  public void setText(@Nullable String Text) {
    this.mText = Text;
    synchronized(this) {
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private TextItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView)bindings[1]);
    this.mDirtyFlags = -1L;
    this.textView.setTag(null);
    this.mboundView0 = (FrameLayout)bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  private final FrameLayout mboundView0;
}
