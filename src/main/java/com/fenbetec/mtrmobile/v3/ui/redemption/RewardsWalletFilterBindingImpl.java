/*
 * Builds the filter binding by mapping the layout's view tree into a seven-slot array by resource
 * id and casting slots 1 to 6 into the parent's view fields. Here the root in slot 0 is a
 * ShadowLayout, not a RelativeLayout as in the redemption bindings. The layout binds no
 * expressions, so the dirty-flag methods only track whether a rebind was requested.
 */
package com.fenbetec.mtrmobile.v3.ui.redemption;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;

public class RewardsWalletFilterBindingImpl extends RewardsWalletFilterBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.llHeader, 1);
    sViewsWithIds.put(R.id.ivCloseButton, 2);
    sViewsWithIds.put(R.id.llContent, 3);
    sViewsWithIds.put(R.id.llFooter, 4);
    sViewsWithIds.put(R.id.btnReset, 5);
    sViewsWithIds.put(R.id.btnApply, 6);
  }

  private final ShadowLayout rootLayout;

  private long mDirtyFlags = -1L;

  public RewardsWalletFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven slots hold the root at 0 and the six ids at 1 to 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private RewardsWalletFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Apply and reset are both ShadowLayout, matched in parameter order: applyButton takes slot 6
    // (btnApply) and resetButton takes slot 5 (btnReset).
    super(bindingComponent, root, 0
        , (ShadowLayout) bindings[6]
        , (ShadowLayout) bindings[5]
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[1]
        );
    this.rootLayout = (ShadowLayout) bindings[0];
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
    // Returning false means no observable change ever triggers a rebind, since none are
    // registered.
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
