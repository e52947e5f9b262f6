/*
 * Concrete binding for the app bar and OK button layout with no variables: it locates views once,
 * and its only binding work is a window-insets call on the root layout and app bar. A single dirty
 * bit records that work; invalidateAll sets it and requests a rebind, and executeBindings clears
 * the flags before acting on them.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class LSAlipayLinkupSuccessBindingImpl extends LSAlipayLinkupSuccessBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array: slot 0 is the root layout, 1 the app bar and 2
   * the OK button, hence the count 3 passed to mapBindings.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.ViewIds.appBar, 1);
    sViewsWithIds.put(R.ViewIds.btnOK, 2);
  }

  public LSAlipayLinkupSuccessBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LSAlipayLinkupSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[1]
      , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[2]
      , (android.widget.LinearLayout) bindings[0]
      );
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Field initialisers have already set mDirtyFlags to all ones; this call narrows it to bit 0
    // and schedules the first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
      return variableSet;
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
    if ((dirtyFlags & 0x1L) != 0) {
      com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyWindowInsets(this.rootLayout, this.appBar, null);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      bit 0 = flag invalidateAll on [CONTENTS CHANGED]
  flag mapping end*/
}
