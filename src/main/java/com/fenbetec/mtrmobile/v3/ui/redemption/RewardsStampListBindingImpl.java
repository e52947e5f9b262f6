package com.fenbetec.mtrmobile.v3.ui.redemption;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampViewModel;
import com.fenbetec.mtrmobile.v3.ui.redemption.adapter.StampTabPagerAdapter;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds v3_fragment_rewards_stamp_list: slot 0 is the root, tagged views come first, then the views with ids. Each
 * variable sets its dirty bit; executeBindings puts the adapter in the pager and observes the view model's merged
 * state (slot 0), which starts its stamp card and campaign requests' results coming in.
 */
public class RewardsStampListBindingImpl extends RewardsStampListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tabLayout, 1);
    sViewsWithIds.put(R.id.viewPager, 2);
  }

  @NonNull
  private final LinearLayout mboundView0;
  private long mDirtyFlags = -1;

  public RewardsStampListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private RewardsStampListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (TabLayout) bindings[1], (ViewPager) bindings[2]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setVm(@Nullable LSRewardsStampViewModel vm) {
    this.mVm = vm;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public void setAdapter(@Nullable StampTabPagerAdapter adapter) {
    this.mAdapter = adapter;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x9L) != 0) {
      updateLiveDataRegistration(0, mVm != null ? mVm.state : null);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      this.viewPager.setAdapter(mAdapter);
    }
  }
}
