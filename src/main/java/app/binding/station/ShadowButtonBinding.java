/*
 * Binds a button made of a shadow container and a title. The text goes to the title, the click
 * listener is attached to the title, the disabled flag is inverted into the title's enabled state,
 * and the visible flag shows or hides the whole container. Each input has its own dirty bit, and
 * bit 0x10 forces a full refresh.
 */
package app.binding.station;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ShadowButtonBinding extends ShadowButtonBase  {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;
  // views
  private final com.lihang.ShadowLayout shadowLayout;

  // dirty flag
  private  long dirtyFlags = -1L;
  public ShadowButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: 0 is the shadow root, 1 the title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ShadowButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[1]
      );
    this.titleView.setTag(null);
    this.shadowLayout = (com.lihang.ShadowLayout) bindings[0];
    this.shadowLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Bit 0x10 is part of every mask below (0x11, 0x14, 0x18, 0x12), so a full refresh applies all
   * four inputs, with null text and listener and false flags until they are set.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x10L;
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
   * Unknown ids return false; a null passed for either boolean id fails the unboxing cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (12 == variableId) {
      setTitle((java.lang.String) variable);
    }
    else if (208 == variableId) {
      setVisible((boolean) variable);
    }
    else if (120 == variableId) {
      setOnClickListener((android.view.View.OnClickListener) variable);
    }
    else if (34 == variableId) {
      setDisabled((boolean) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setTitle(@Nullable String text) {
    this.text = text;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }
  @Override
  public void setDisabled(boolean disabled) {
    this.disabled = disabled;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }
  @Override
  public void setVisible(boolean visible) {
    this.visible = visible;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(208);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public void setOnClickListener(@Nullable View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(120);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String text = this.text;
    boolean visible = this.visible;
    android.view.View.OnClickListener clickListener = this.clickListener;
    boolean disabled = this.disabled;
    boolean disabledBoolean = false;

    // Example: disabled true gives enabled false, so the title ignores taps.
    if ((dirtyFlags & 0x18L) != 0) {
      // read !disabled
      disabledBoolean = !disabled;
    }
    if ((dirtyFlags & 0x11L) != 0) {

      adapters.TextBindingAdapter.setText(this.titleView, text);
    }
    // The listener goes on the title rather than on the shadow root, so only taps on the title
    // reach it; a null listener removes it.
    if ((dirtyFlags & 0x14L) != 0) {

      this.titleView.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x18L) != 0) {

      this.titleView.setEnabled(disabledBoolean);
    }
    // Visibility is applied to the root container, which hides the shadow and the title together.
    if ((dirtyFlags & 0x12L) != 0) {

      app.ui.view.ViewExtensionsKt.setViewVisible(this.shadowLayout, visible);
    }
  }
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): title
      flag 1 (0x2L): visible
      flag 2 (0x4L): clickListener
      flag 3 (0x8L): disabled
      flag 4 (0x10L): null
    flag mapping end*/
}
