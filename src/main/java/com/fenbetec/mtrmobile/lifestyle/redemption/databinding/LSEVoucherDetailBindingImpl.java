/*
 * Concrete binding for the voucher detail layout that only locates views: all eleven are found in
 * one mapBindings pass and handed to the parent constructor, and the sole binding step is the
 * window-insets call on the root layout and app bar. With no variables or observed fields, bit 0
 * of mDirtyFlags is the only state; invalidateAll sets it and executeBindings consumes it.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class LSEVoucherDetailBindingImpl extends LSEVoucherDetailBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 10 come from these ids and slot 0 is the root, matching the count 11 given to
   * mapBindings; adding a view means a new id, slot and larger count.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.ViewIds.appBar, 1);
    sViewsWithIds.put(R.ViewIds.img_voucher, 2);
    sViewsWithIds.put(R.ViewIds.txt_rewardName, 3);
    sViewsWithIds.put(R.ViewIds.txt_quantity, 4);
    sViewsWithIds.put(R.ViewIds.txt_description, 5);
    sViewsWithIds.put(R.ViewIds.btn_min, 6);
    sViewsWithIds.put(R.ViewIds.txt_voucherCount, 7);
    sViewsWithIds.put(R.ViewIds.btn_add, 8);
    sViewsWithIds.put(R.ViewIds.txt_voucherTotalAmount, 9);
    sViewsWithIds.put(R.ViewIds.btn_use, 10);
  }

  public LSEVoucherDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private LSEVoucherDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are cast in the parent's parameter order, so indexes jump; for example btnAdd is slot
    // 8 and btnMin slot 6.
    super(bindingComponent, root, 0
      , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[1]
      , (android.widget.ImageView) bindings[8]
      , (android.widget.ImageView) bindings[6]
      , (android.widget.LinearLayout) bindings[10]
      , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder) bindings[2]
      , (android.widget.LinearLayout) bindings[0]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[9]
      );
    this.rootLayout.setTag(null);
    setRootTag(root);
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
    // Flags are copied and zeroed inside the lock, so an invalidateAll arriving during binding
    // sets a fresh bit for the next pass.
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
