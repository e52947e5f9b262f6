/*
 * Binds a selectable row from three values. Each setter stores its value, sets its own dirty bit
 * (0x1 checked, 0x2 count, 0x4 text) and requests a rebind. executeBindings then updates only the
 * views whose bits, or the full-refresh bit 0x8, are set. The checkbox shows the checked or
 * unchecked drawable, the badge receives the count and is visible only when the count is non-zero,
 * and the label receives the text. No layout ids are mapped, so mapBindings finds all four views
 * through their layout tags.
 */
package app.mall;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

import resources.DrawableUtils;
import binding.ImageBindingAdapter;
import bindingadapter.TextBindingAdapter;
import app.ui.view.ViewExtensionsKt;

public class SelectableItemBindingImpl extends SelectableItemBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags;

  public SelectableItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  protected void executeBindings() {
    long dirtyFlags = 0L;
    synchronized(this) {
      // The flags are taken and cleared under the lock, so changes made while binding stay pending
      // for the next pass.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    boolean checked = this.mChecked;
    int count = this.mCount;
    String text = this.mText;
    Drawable checkboxAndroidDrawableV3SelectCheckboxCheckedCheckboxBadgeDrawable = null;
    if ((dirtyFlags & 0x9L) != 0L) {
      if ((dirtyFlags & 0x9L) != 0L)
        if (checked) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }  
      if (checked) {
        Context context = this.checkbox.getContext();
        int resId = R.drawable.v3_select_checkbox_checked;
        checkboxAndroidDrawableV3SelectCheckboxCheckedCheckboxBadgeDrawable = DrawableUtils.getDrawable(context, resId);
      } else {
        Context context = this.checkbox.getContext();
        int resId = R.drawable.v3_select_checkbox_uncheck;
        checkboxAndroidDrawableV3SelectCheckboxCheckedCheckboxBadgeDrawable = DrawableUtils.getDrawable(context, resId);
      } 
    } 
    Drawable drawable = checkboxAndroidDrawableV3SelectCheckboxCheckedCheckboxBadgeDrawable;
    int countCount0 = 0;
    boolean countCount01 = false;
    // Runs on the count bit or a full refresh: a count of 0 leaves badgeVisible false, while a
    // count of 3 makes it true.
    if ((0xaL & dirtyFlags) != 0L) {
      countCount0 = count;
      if (countCount0 != 0)
        countCount01 = true; 
    } 
    boolean badgeVisible = countCount01;
    if ((0x9L & dirtyFlags) != 0L)
      ImageBindingAdapter.setImageDrawable(this.checkbox, drawable); 
    // 0xA is 0x2 or 0x8. After setCount(0) alone the snapshot is 0x2, so the badge is hidden while
    // the checkbox and label are left untouched.
    if ((0xAL & dirtyFlags) != 0L) {
      ViewExtensionsKt.setImageResourceIfSet(this.badge, countCount0);
      ViewExtensionsKt.setViewVisible(this.badge, badgeVisible);
    } 
    // 0xC is the text bit or the full refresh; a null text is handed to the adapter as it is.
    if ((0xCL & dirtyFlags) != 0L)
      TextBindingAdapter.setText(this.label, text); 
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
      this.mDirtyFlags = 8L;
    } 
    requestRebind();
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Boolean and Integer values are unboxed, so null for id 73 or id 51 throws
    // NullPointerException; id 191 accepts null text.
    if (73 == variableId) {
      setChecked((Boolean)variable);
    } else if (51 == variableId) {
      setCount((Integer)variable);
    } else if (191 == variableId) {
      setText((String)variable);
    } else {
      variableSet = false;
    } 
    return variableSet;
  }

  public void setCount(int Count) {
    this.mCount = Count;
    synchronized(this) {
      this.mDirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(51);
    super.requestRebind();
  }

  public void setChecked(boolean Checked) {
    this.mChecked = Checked;
    synchronized(this) {
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(73);
    super.requestRebind();
  }

  public void setText(@Nullable String Text) {
    this.mText = Text;
    synchronized(this) {
      this.mDirtyFlags |= 0x4L;
    } 
    notifyPropertyChanged(191);
    super.requestRebind();
  }

  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private SelectableItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[0] is the root ConstraintLayout, index 1 the badge, index 2 the label and index 3
    // the checkbox.
    super(bindingComponent, root, 0, (ImageView)bindings[3], (ImageView)bindings[1], (TextView)bindings[2]);
    this.mDirtyFlags = -1L;
    this.checkbox.setTag(null);
    this.badge.setTag(null);
    this.rootLayout = (ConstraintLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    // Replaces the -1 set above with 0x8 alone and schedules the first pass, which applies all
    // three values.
    invalidateAll();
  }

  private final ConstraintLayout rootLayout;
}
