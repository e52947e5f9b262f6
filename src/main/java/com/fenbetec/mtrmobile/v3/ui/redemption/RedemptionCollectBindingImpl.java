/*
 * Builds the collect binding by mapping a layout's view tree into a ten-slot array through
 * resource ids, then casting each slot into the parent constructor. The layout has no expressions.
 * The dirty-flag cycle of invalidateAll, requestRebind and executeBindings therefore only sets and
 * clears one bit and writes nothing to the views.
 */
package com.fenbetec.mtrmobile.v3.ui.redemption;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public class RedemptionCollectBindingImpl extends RedemptionCollectBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its array slot. Slot 0 is not listed here because it holds the root,
   * which the constructor reads back as bindings[0].
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.scrim, 1);
    sViewsWithIds.put(R.id.rootLayout, 2);
    sViewsWithIds.put(R.id.fl_preferredLanguage, 3);
    sViewsWithIds.put(R.id.ll_SectionHeader, 4);
    sViewsWithIds.put(R.id.closeBtn, 5);
    sViewsWithIds.put(R.id.tv_gift_name, 6);
    sViewsWithIds.put(R.id.bottomBtnSection, 7);
    sViewsWithIds.put(R.id.ic_collect_now, 8);
    sViewsWithIds.put(R.id.tv_collect_btn, 9);
  }

  private final RelativeLayout rootRelativeLayout;

  /**
   * Starts with every bit set; the constructor's call to invalidateAll then replaces this with 1.
   */
  private long mDirtyFlags = -1L;

  public RedemptionCollectBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The count 10 is one more than the highest slot, 9, so every listed id fits in the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private RedemptionCollectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ShadowLayout) bindings[7]
        , (ImageView) bindings[5]
        , (FrameLayout) bindings[3]
        , (RoundWrapperView) bindings[8]
        , (TextView) bindings[4]
        , (RoundWrapperView) bindings[2]
        , (View) bindings[1]
        , (TextView) bindings[9]
        , (TextView) bindings[6]
        );
    this.rootRelativeLayout = (RelativeLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on the root view.
    this.rootRelativeLayout.setTag(null);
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
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables, so the value is ignored for any id and nothing is stored.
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
    // batch finished
  }
}
