/*
 * Binds a tabbed rewards layout whose only bound value is the ViewPager adapter.
 * setViewPagerAdapter marks bit 0x1 and queues a rebind, and executeBindings hands the adapter to
 * the pager when that bit or the initial-bind bit 0x4 is set. The view model is accepted and
 * stored, but nothing in this class reads it, and no observables are tracked.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampViewPagerAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampViewModel;

public class StampRewardsBinding extends RewardsStampBinding {
    @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Ids map the root layout, the tab layout and two tab items to slots 2 to 5; slots 0 and 1 are
    // the outer frame and the pager.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rootLayout, 2);
    sViewsWithIds.put(R.id.tabs, 3);
    sViewsWithIds.put(R.id.tabs1, 4);
    sViewsWithIds.put(R.id.tabs2, 5);
  }

    @NonNull
  private final FrameLayout frameLayout;
    private long mDirtyFlags = -1L;

  public StampRewardsBinding(DataBindingComponent bindingComponent, View root) {
    // Six slots, numbered 0 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  @Override
  public void setViewPagerAdapter(LSRewardsStampViewPagerAdapter viewPagerAdapter) {
    this.mViewPagerAdapter = viewPagerAdapter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LSRewardsStampViewPagerAdapter viewPagerAdapter = this.mViewPagerAdapter;
    // 0x5 means a new adapter or the initial bind. For example, right after the constructor only
    // 0x4 is set, so the pager receives whatever adapter is held at that point.
    if ((dirtyFlags & 0x5L) != 0) {
      this.viewPager.setAdapter(viewPagerAdapter);
    }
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
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 marks the initial pass.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (4 == variableId) {
      setViewPagerAdapter((LSRewardsStampViewPagerAdapter) variable);
    }
    else if (220 == variableId) {
      setViewModel((LSRewardsStampViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(LSRewardsStampViewModel viewModel) {
    this.mViewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, matching the zero local fields passed to the base.
    return false;
  }
  private StampRewardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The frame at slot 0 stays private here; only the frame and the pager have their tags
    // cleared, since they are the two views this class binds or holds itself.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[2]
        , (TabLayout) bindings[3]
        , (TabItem) bindings[4]
        , (TabItem) bindings[5]
        , (ViewPager) bindings[1]
        );
    this.frameLayout = (android.widget.FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    this.viewPager.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
