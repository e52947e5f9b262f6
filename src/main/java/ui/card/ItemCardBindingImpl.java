/*
 * Concrete card binding. It resolves the layout's views into an array by view id, casts each slot
 * into the base constructor and stores variable values set by id. executeBindings only clears the
 * dirty flags, so a setter changes only the stored field.
 */
package ui.card;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;

public class ItemCardBindingImpl extends ItemCardBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Slot 0 is the root view, which is not listed here. Slots 1 to 7 come from these ids, giving
   * the 8 slots passed to mapBindings.
   */
  private static final SparseIntArray viewsById;

  static {
    viewsById = new SparseIntArray();
    viewsById.put(R.id.iv_image, 1);
    viewsById.put(R.id.tv_title, 2);
    viewsById.put(R.id.tv_pro_code_earn, 3);
    viewsById.put(R.id.btn_view, 4);
    viewsById.put(R.id.rl_btn_view, 5);
    viewsById.put(R.id.tv_btn_view, 6);
    viewsById.put(R.id.btn_ok, 7);
  }

  /**
   * Starting at -1 sets every bit, so hasPendingBindings reports true until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1L;


  public ItemCardBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsById));
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }

  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Marks the binding dirty and schedules a rebind. executeBindings later resets the flags to
      // 0.
      mDirtyFlags = 16L;
    }
    requestRebind();
  }

  // Variable ids: 154 imageRes, 138 title, 58 subtitle, 34 date
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Unknown ids return false so the caller knows this binding has no such variable. A value of
    // the wrong type throws ClassCastException.
    if (154 == variableId) {
      setImageRes((Integer) variable);
    } else if (138 == variableId) {
      setTitle((String) variable);
    } else if (58 == variableId) {
      setSubtitle((String) variable);
    } else if (34 == variableId) {
      setDate((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  private ItemCardBindingImpl(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
    // The local field count is 0 because nothing observable is bound. Slot 0, the root, becomes
    // rootLayout.
    super(bindingComponent, root, 0
      , (ShadowLayout) bindings[7]
      , (ShadowLayout) bindings[4]
      , (RelativeLayout) bindings[0]
      , (ImageView) bindings[1]
      , (RelativeLayout) bindings[5]
      , (TextView) bindings[6]
      , (TextView) bindings[3]
      , (TextView) bindings[2]
      );
    // Clears the tag on the root layout before setRootTag stores this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setTitle(String title) {
    this.title = title;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  public void setImageRes(Integer imageRes) {
    this.imageRes = imageRes;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so field changes never request a rebind.
    return false;
  }
  @Override
  public void setDate(String date) {
    this.date = date;
  }
}
