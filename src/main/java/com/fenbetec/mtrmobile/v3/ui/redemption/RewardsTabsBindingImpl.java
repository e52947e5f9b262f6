package com.fenbetec.mtrmobile.v3.ui.redemption;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.redemption.RewardsTabsHeaderBinding;

/**
 * Binds v3_activity_rewards_tabs: slot 0 is the root, tagged views come first, then the views with ids.
 */
public class RewardsTabsBindingImpl extends RewardsTabsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(0, new String[] {"v3_layout_rewards_tabs_header"}, new int[] {9}, new int[] {R.layout.v3_layout_rewards_tabs_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.badgeButton, 1);
    sViewsWithIds.put(R.id.badgeImage1, 2);
    sViewsWithIds.put(R.id.badgeImage2, 3);
    sViewsWithIds.put(R.id.badgeImage3, 4);
    sViewsWithIds.put(R.id.badgeOverlay1, 5);
    sViewsWithIds.put(R.id.badgeOverlay2, 6);
    sViewsWithIds.put(R.id.badgeOverlay3, 7);
    sViewsWithIds.put(R.id.firstTabAdContainer, 8);
    sViewsWithIds.put(R.id.loginHint, 10);
    sViewsWithIds.put(R.id.secondTabAdContainer, 11);
    sViewsWithIds.put(R.id.thirdTabAdContainer, 12);
  }

  @NonNull
  private final LinearLayout mboundView0;
  private long mDirtyFlags = -1;

  public RewardsTabsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private RewardsTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (LinearLayout) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7], (LinearLayout) bindings[8], (RewardsTabsHeaderBinding) bindings[9], (TextView) bindings[10], (LinearLayout) bindings[11], (LinearLayout) bindings[12]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.header);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    header.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (header.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    header.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(header);
  }
}
