/*
 * Binds a layout of four views: a frame root, an icon, a text view and a view found by id. Setters
 * store variables and set bits in dirtyFlags. requestRebind later leads to executeBindings, which
 * takes and clears the bits and updates only the views whose bits were set. Only titleText and
 * imageUrl ever reach the views.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class ProCodeBindingImpl extends BaseProCodeBinding  {

  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Maps the view id tv_pro_code_earn to slot 3 of the array that mapBindings fills. Slots 0 to 2
   * hold the other views, which the private constructor casts.
   */
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.tv_pro_code_earn, 3);
  }
  // views
  private final FrameLayout container;
  private final TextView titleView;

  // dirty flag
  private long dirtyFlags = -1;
  public ProCodeBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Asks mapBindings for 4 views. Each view's array index decides which field it lands in below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }
  private ProCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[3]
        );
    // Clears the tags of the views in slots 0 to 2 after mapping. The view in slot 3 is found by
    // id, and its tag is left as it is.
    this.icon.setTag(null);
    this.container = (FrameLayout) bindings[0];
    this.container.setTag(null);
    this.titleView = (TextView) bindings[2];
    this.titleView.setTag(null);
    setRootTag(root);
    // Sets bit 0x10, so the first executeBindings updates both the image and the title text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock guards dirtyFlags, which setters and executeBindings may touch from different
    // threads.
    synchronized(this) {
        dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // dirtyFlags starts at -1, so a rebind counts as due from the start. Any set bit means a
      // rebind is still pending.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Ids 34, 154, 138 and 58 route to the four setters. Any other id returns false, so the
      // caller knows this binding has no such variable. A value of the wrong type makes the cast
      // throw.
      if (34 == variableId) {
        setDate((String) variable);
      }
      else if (154 == variableId) {
        setCount((Integer) variable);
      }
      else if (138 == variableId) {
        setTitleText((String) variable);
      }
      else if (58 == variableId) {
        setImageUrl((String) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  /**
   * Only stores the value. No bit is set, no rebind is requested, and executeBindings reads
   * neither date nor count.
   */
  public void setDate(@Nullable String Date) {
    this.date = Date;
  }
  public void setCount(@Nullable Integer Count) {
    this.count = Count;
  }
  public void setTitleText(@Nullable String TitleText) {
    this.titleText = TitleText;
      // Bit 0x4 marks the title text. notifyPropertyChanged and requestRebind follow, so the
      // change reaches the view on the next pass.
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(138);
      super.requestRebind();
  }
  public void setImageUrl(@Nullable String ImageUrl) {
    this.imageUrl = ImageUrl;
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      notifyPropertyChanged(58);
      super.requestRebind();
  }

  /**
   * Returns false for every field. The constructor passes a local field count of 0, so there are
   * no observed fields to react to.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the bits under the lock. A setter that runs during binding then sets bits
    // for the next pass instead of losing them.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String titleText = this.titleText;
    String imageUrl = this.imageUrl;
    // 0x18 is the image bit 0x8 or the full-invalidate bit 0x10. For example, after only
    // setTitleText the flags are 0x4, so this test fails and only the title text is set.
    if ((dirtyFlags & 0x18L) != 0) {
      app.common.time.ViewBindings.loadImageWhenLaidOut(this.icon, imageUrl);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      binding.TextBindingAdapter.setText(this.titleView, titleText);
    }
  }
  // dirty flag
  /* flag mapping
      flag 2 (0x4L): titleText
      flag 3 (0x8L): imageUrl
      flag 4 (0x10L): null
    flag mapping end*/
}
