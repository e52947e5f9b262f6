/*
 * Binds a nullable OblaLioData into a status row: its message becomes the text, its icon the image
 * resource, and its background color a ColorDrawable on the wrapper, which is also the root view.
 * No ids or includes are used, so all three views come from slots 0 to 2 of mapBindings. Bit 0x1
 * marks setItem and 0x2 is set by invalidateAll, and either one triggers the whole update.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.TextBindingAdapter;
import app.homepage.card.OblaLioData;
import app.common.view.ViewExtensionsKt;

public class HomeStatusBindingImpl extends HomeStatusBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1L;

  @NonNull
  private final ImageView iconView;

  public HomeStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private HomeStatusBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[0]
        );
    this.iconView = (ImageView) bindings[1];
    this.iconView.setTag(null);
    this.statusText.setTag(null);
    this.statusWrapper.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Casts to OblaLioData. A null variable is accepted and clears the row on the next rebind,
    // while a value of another type throws ClassCastException.
    if (33 == variableId) {
      setItem((OblaLioData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable OblaLioData Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(33);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    OblaLioData item = mItem;
    // These defaults are what the views get when item is null: a null message, icon 0 and color 0.
    // Converters turns color 0 into a fully transparent ColorDrawable.
    java.lang.String itemMessage = null;
    int bgColor = 0;
    int icon = 0;

    if ((dirtyFlags & 0x3L) != 0) {
        if (item != null) {
          // read item.msg
          itemMessage = item.getMsg();
          // read item.bgColor
          bgColor = item.getBgColor();
          // read item.icon
          icon = item.getIcon();
        }
    }
    // Uses the same mask as the read above, so the views are written only on a pass where the
    // values were refreshed.
    if ((dirtyFlags & 0x3L) != 0) {
      ViewExtensionsKt.setImageRes(this.iconView, icon);
      TextBindingAdapter.setText(this.statusText, itemMessage);
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.statusWrapper, androidx.databinding.adapters.Converters.convertColorToDrawable(bgColor));
    }
  }
}
