/*
 * Binds the wallet pager layout. setPagerAdapter and setViewModel set dirty bits 0x2 and 0x4, and
 * the view model's emptyState LiveData is observed as local field 0 and sets 0x1. executeBindings
 * then applies the adapter to the view pager and shows the button only while emptyState is true.
 * Bit 0x8 from invalidateAll forces both updates.
 */
package app.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.R;

import app.reward.CouponListViewModel;
import wallet.rewards.WalletPagerAdapter;

public class WalletPagerBindingImpl extends WalletPagerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only the tab layout is found by id, in slot 3. The container, pager and button are tagged
    // views in slots 0 to 2.
    sViewsWithIds.put(R.id.tabs, 3);
  }

  // 0x1: viewModel.emptyState, 0x2: pagerAdapter, 0x4: viewModel, 0x8: rebind everything
  private long mDirtyFlags = -1;

  public WalletPagerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 4 slots hold the container, view pager, button and tab layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private WalletPagerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // There is 1 local field, the emptyState LiveData registered as id 0.
    super(bindingComponent, root, 1
      , (Button) bindings[2]
      , (LinearLayout) bindings[0]
      , (TabLayout) bindings[3]
      , (ViewPager) bindings[1]
      );

    this.button.setTag(null);
    this.container.setTag(null);
    this.viewPager.setTag(null);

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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Id 4 routes to the adapter and id 220 to the view model; any other id returns false.
      if (4 == variableId) {
        setPagerAdapter((WalletPagerAdapter) variable);
      }
      else if (220 == variableId) {
        setViewModel((CouponListViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setPagerAdapter(@Nullable WalletPagerAdapter PagerAdapter) {
    this.mPagerAdapter = PagerAdapter;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable CouponListViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(220);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Only local field 0 exists; its changes go to onLiveDataChanged.
        return onLiveDataChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onLiveDataChanged(androidx.lifecycle.LiveData<java.lang.Boolean> LiveDataChanged0, int fieldId) {
    switch (fieldId) {
      // any change of the LiveData value
      case 0: {
        synchronized (this) {
        // Bit 0x1 affects only the button, through the 0xd mask. Returning true lets the base
        // class schedule a rebind.
        mDirtyFlags |= 0x1L;
          }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Clearing the flags under the lock means a change during this pass sets new bits and
      // triggers another pass.
      mDirtyFlags = 0;
    }
    // field variables
    WalletPagerAdapter pagerAdapter = mPagerAdapter;
    CouponListViewModel viewModel = mViewModel;
    int buttonVisibility = 0;
    LiveData<java.lang.Boolean> viewModelEmptyState = null;
    java.lang.Boolean viewModelEmptyStateGetValue = null;
    boolean viewModelEmptyState1 = false;

    // 0xd covers emptyState, the view model and a full rebind. A pager adapter change alone (0x2)
    // skips the LiveData read.
    if ((dirtyFlags & 0xdL) != 0) {

        if (viewModel != null) {
          // read viewModel.emptyState
          viewModelEmptyState = viewModel.emptyState;
        }
        // Re-registering on each of these passes follows a replaced view model's LiveData. A null
        // view model passes null, which drops the old observer.
        updateLiveDataRegistration(0, viewModelEmptyState);


        if (viewModelEmptyState != null) {
          // read viewModel.emptyState.getValue()
          viewModelEmptyStateGetValue = viewModelEmptyState.getValue();
        }


        // A missing view model or an unset value unboxes to false.
        viewModelEmptyState1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmptyStateGetValue);
        if((dirtyFlags & 0xdL) != 0) {
          if(viewModelEmptyState1) {
              dirtyFlags |= 0x20L;
          }
          else {
              dirtyFlags |= 0x10L;
          }
        }


        // emptyState true gives VISIBLE; false or null gives GONE.
        buttonVisibility = ((viewModelEmptyState1) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0xdL) != 0) {
      this.button.setVisibility(buttonVisibility);
    }
    // 0xa covers the pager adapter and a full rebind, so setting only the view model never resets
    // the pager's adapter.
    if ((dirtyFlags & 0xaL) != 0) {
      this.viewPager.setAdapter(pagerAdapter);
    }
  }
}
