/*
 * Binds the home cards layout: it maps the inflated view tree into slots, keeps a bit set of what
 * changed, and on rebind pushes enabled, title and two start drawables into the views. Each setter
 * stores its value, sets a dirty bit under the object lock, notifies listeners and requests a
 * rebind. executeBindings later takes a snapshot of the bits, clears them and updates only the
 * views whose bits are set. Bit 0x1 is enabled, 0x2 is title and 0x4 means everything.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

import binding.TextBindingAdapter;
import app.common.view.ViewExtensionsKt;
import resources.DrawableUtils;

public class HomeCardsBindingImpl extends HomeCardsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll replaces the value with 0x4.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final FrameLayout rootLayout;

  static {
    sIncludes = null;
    // Maps view ids to slots 5 to 9 of the ten-slot array built by mapBindings. Slot 0 is the
    // root, and slots 1 to 4 are the views whose tags the constructor clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.ViewIds.limitScrollerView, 5);
    sViewsWithIds.put(R.ViewIds.smallMyTicketWrapper, 6);
    sViewsWithIds.put(R.ViewIds.smallMyTicketV, 7);
    sViewsWithIds.put(R.ViewIds.stationStatusWrapper, 8);
    sViewsWithIds.put(R.ViewIds.myTicketWrapper, 9);
  }

  public HomeCardsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private HomeCardsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (com.fenbetec.mtrmobile.v3.widget.LimitScrollerView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[9]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.ImageView) bindings[7]
        , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[8]
        );
    this.scrollWrapper.setTag(null);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    this.smallTicketWrapper.setTag(null);
    this.trafficTitleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs: 0x4 alone is enough, because every mask tested in executeBindings
      // includes it.
      mDirtyFlags = 0x4L;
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
    if (127 == variableId) {
      setTitle((java.lang.String) variable);
    }
    else if (62 == variableId) {
      setEnabled((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(127);
    super.requestRebind();
  }

  @Override
  public void setEnabled(boolean Enabled) {
    this.mEnabled = Enabled;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(62);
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
    boolean enabled = mEnabled;
    java.lang.String title = mTitle;

    // This value is read only inside the same mask test, so the false default never reaches a
    // view. When that block runs, smallTicketWrapper is shown exactly when scrollWrapper is
    // hidden.
    boolean enabledNotenabled = (dirtyFlags & 0x5L) != 0 ? !enabled : false;
    if ((dirtyFlags & 0x5L) != 0) {
      ViewExtensionsKt.setVisible(this.scrollWrapper, enabled);
      ViewExtensionsKt.setVisible(this.smallTicketWrapper, enabledNotenabled);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      ViewExtensionsKt.setDrawableStart(this.titleView, DrawableUtils.getDrawable(this.titleView.getContext(), R.drawable.v3_icon_homepage_my_ticket), 16);
      ViewExtensionsKt.setDrawableStart(this.trafficTitleView, DrawableUtils.getDrawable(this.trafficTitleView.getContext(), R.drawable.v3_icon_homepage_traffic_new), 14);
    }
    // Example: after setTitle alone the flags are 0x2. Both 0x2 & 0x5 and 0x2 & 0x4 are zero, so
    // only this text update runs, and it writes the title into trafficTitleView.
    if ((dirtyFlags & 0x6L) != 0) {
      TextBindingAdapter.setText(this.trafficTitleView, title);
    }
  }
}
