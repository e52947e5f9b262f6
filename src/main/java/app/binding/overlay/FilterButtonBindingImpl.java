/*
 * Binds the filter button. setVariable routes four variable IDs to typed setters. The title and
 * selected setters record a dirty bit and schedule a rebind, and executeBindings pushes the latest
 * values to the views. The text and enabled setters only store their field. Dirty bits: 0x4 is
 * title, 0x8 is selected, and 0x10 is set by invalidateAll to force both views.
 */
package app.binding.overlay;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;

public class FilterButtonBindingImpl extends FilterButtonBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Only the icon is looked up by ID; the shadow layout at slot 0 and the title at slot 1 carry
    // binding expressions and are found by mapBindings through their layout tags.
    sViewsWithIds.put(R.id.iconV, 2);
  }

  private long mDirtyFlags = -1L;

  public FilterButtonBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
  }
  private FilterButtonBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    super(_bindingComponent, _root, 0
      , (com.lihang.ShadowLayout) bindings[0]
      , (android.widget.TextView) bindings[1]
      , (android.widget.ImageView) bindings[2]
      );
    this.shadowLayout.setTag(null);
    // Clears the tags used to locate these views once mapping is done.
    this.titleV.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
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
    if (20 == variableId) {
      setText((java.lang.String) variable);
    }
    else if (170 == variableId) {
      // Casting to Boolean and then unboxing throws NullPointerException if the variable is null.
      setEnabled((java.lang.Boolean) variable);
    }
    else if (108 == variableId) {
      setTitle((java.lang.String) variable);
    }
    else if (150 == variableId) {
      setSelected((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(String Title) {
    this.mTitle = Title;
    synchronized(this) {
        // 0x4 is the title bit that executeBindings tests with the mask 0x14.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(108);
    super.requestRebind();
  }
  @Override
  public void setSelected(boolean Selected) {
    this.mSelected = Selected;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(150);
    super.requestRebind();
  }
  @Override
  public void setText(String Text) {
    this.mText = Text;
  }
  @Override
  public void setEnabled(boolean Enabled) {
    this.mEnabled = Enabled;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // Flags are copied and cleared under the lock, so a setter running during this pass sets a
        // fresh bit and triggers another rebind.
        mDirtyFlags = 0;
    }
    java.lang.String title = mTitle;
    boolean selected = mSelected;

    // Example: after only setTitle, flags are 0x4. Since 0x4 & 0x18 is 0, selection is left alone,
    // while 0x4 & 0x14 is 0x4, so the title is applied. After invalidateAll, 0x10 passes both
    // masks.
    if ((dirtyFlags & 0x18L) != 0) {
            this.shadowLayout.setSelected(selected);
    }
    if ((dirtyFlags & 0x14L) != 0) {
            TextBindingAdapter.setText(this.titleV, title);
    }
  }
}
