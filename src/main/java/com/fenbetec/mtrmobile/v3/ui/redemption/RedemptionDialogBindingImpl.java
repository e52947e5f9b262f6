/*
 * Builds the dialog binding by mapping the view tree into a sixteen-slot array by resource id. It
 * then casts each slot into the parent constructor's fifteen view parameters. Slot 0 is the root
 * RelativeLayout, which is kept only in this class. The layout has no expressions, so
 * invalidateAll, requestRebind and executeBindings only set and clear a single dirty bit.
 */
package com.fenbetec.mtrmobile.v3.ui.redemption;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public class RedemptionDialogBindingImpl extends RedemptionDialogBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers run from scrim at 1 to the confirm text at 15, and the constructor depends on
   * these exact numbers.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.scrim, 1);
    sViewsWithIds.put(R.id.rootLayout, 2);
    sViewsWithIds.put(R.id.fl_preferredLanguage, 3);
    sViewsWithIds.put(R.id.ll_SectionHeader, 4);
    sViewsWithIds.put(R.id.closeBtn, 5);
    sViewsWithIds.put(R.id.tv_shop_name, 6);
    sViewsWithIds.put(R.id.tv_gift_name, 7);
    sViewsWithIds.put(R.id.ll_quantity_section, 8);
    sViewsWithIds.put(R.id.tv_quantity_name, 9);
    sViewsWithIds.put(R.id.btn_min, 10);
    sViewsWithIds.put(R.id.txt_voucherCount, 11);
    sViewsWithIds.put(R.id.btn_add, 12);
    sViewsWithIds.put(R.id.bottomBtnSection, 13);
    sViewsWithIds.put(R.id.confirm_btn, 14);
    sViewsWithIds.put(R.id.tv_confirm_btn, 15);
  }

  private final RelativeLayout rootRelativeLayout;

  private long mDirtyFlags = -1L;

  public RedemptionDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 16 slots cover the root at 0 and the fifteen ids at 1 to 15.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private RedemptionDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow parameter order, not slot order: addButton takes slot 12 (btn_add) and
    // minusButton takes slot 10 (btn_min). Both are ImageView, so swapping the indexes would
    // compile but wire the wrong buttons.
    super(bindingComponent, root, 0
        , (ShadowLayout) bindings[13]
        , (ImageView) bindings[12]
        , (ImageView) bindings[10]
        , (ImageView) bindings[5]
        , (RoundWrapperView) bindings[14]
        , (FrameLayout) bindings[3]
        , (LinearLayout) bindings[8]
        , (TextView) bindings[4]
        , (RoundWrapperView) bindings[2]
        , (View) bindings[1]
        , (TextView) bindings[15]
        , (TextView) bindings[7]
        , (TextView) bindings[9]
        , (TextView) bindings[6]
        , (TextView) bindings[11]
        );
    this.rootRelativeLayout = (RelativeLayout) bindings[0];
    this.rootRelativeLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and asks for a rebind, so hasPendingBindings returns true until
    // executeBindings runs.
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
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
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
      // Reads and resets the flags under one lock so that a concurrent invalidateAll is not lost;
      // the copied value is not used further.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // batch finished
  }
}
