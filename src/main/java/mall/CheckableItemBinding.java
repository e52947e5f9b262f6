/*
 * Binds a checkable list row. The text goes to the title, and the visible flag picks the checked
 * or the unchecked checkbox drawable for the icon. The row and the divider are found by id and are
 * not bound. Each setter sets one dirty bit and requests a rebind, and bit 0x4 forces a full
 * refresh.
 */
package mall;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenbetec.mtrmobile.R;

public class CheckableItemBinding extends CheckableItemBase  {
  private static final IncludedLayouts sIncludes = null;

  /**
   * The row and the divider have ids and go to indexes 3 and 4; indexes 0 to 2 are tagged views.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ll_mall_item, 3);
    sViewsWithIds.put(R.id.lineV, 4);
  }

  // views
  private final android.widget.FrameLayout itemContainer;

  private final android.widget.TextView titleView;

  private final android.widget.ImageView checkIcon;

  // dirty flag
  private  long dirtyFlags = -1L;
  public CheckableItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: frame root, title, icon, row, divider.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private CheckableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.view.View) bindings[4]
      , (android.widget.LinearLayout) bindings[3]
      );
    this.itemContainer = (android.widget.FrameLayout) bindings[0];
    this.itemContainer.setTag(null);
    this.titleView = (android.widget.TextView) bindings[1];
    this.titleView.setTag(null);
    this.checkIcon = (android.widget.ImageView) bindings[2];
    this.checkIcon.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * 0x4 is part of both masks, 0x5 and 0x6, so a full refresh redraws the title and the icon.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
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
   * Unknown ids return false; the visible value is cast to Boolean, so null is accepted.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (73 == variableId) {
      setVisible((java.lang.Boolean) variable);
    }
    else if (193 == variableId) {
      setText((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setVisible(@Nullable Boolean visible) {
    this.visible = visible;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(73);
    super.requestRebind();
  }
  @Override
  public void setText(@Nullable String text) {
    this.text = text;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(193);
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
    java.lang.Boolean visible = this.visible;
    java.lang.String text = this.text;
    android.graphics.drawable.Drawable checkDrawable = null;
    boolean visibleBoolean = false;

    // safeUnbox turns null into false. Example: visible null or false gives the unchecked
    // drawable, and true gives the checked one.
    if ((dirtyFlags & 0x5L) != 0) {
      // read visible
      visibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(visible);
      if((dirtyFlags & 0x5L) != 0) {
        if(visibleBoolean) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }

      // read visible ? R.drawable.v3_select_checkbox_checked : R.drawable.v3_select_checkbox_uncheck
      checkDrawable = resources.DrawableUtils.getDrawable(this.checkIcon.getContext(), ((visibleBoolean) ? (R.drawable.v3_select_checkbox_checked) : (R.drawable.v3_select_checkbox_uncheck)));
    }
    // The title text changes only on a text change or a full refresh, independently of the icon.
    if ((dirtyFlags & 0x6L) != 0) {

      adapters.TextBindingAdapter.setText(this.titleView, text);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      adapters.ImageBindingAdapter.setImage(this.checkIcon, checkDrawable);
    }
  }
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): visible
      flag 1 (0x2L): text
      flag 2 (0x4L): null
      flag 3 (0x8L): visible ? R.drawable.v3_select_checkbox_checked : R.drawable.v3_select_checkbox_uncheck (false)
      flag 4 (0x10L): visible ? R.drawable.v3_select_checkbox_checked : R.drawable.v3_select_checkbox_uncheck (true)
    flag mapping end*/
}
