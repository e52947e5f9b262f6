package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.stationCarPark.adapter.StationCarparkPagerAdapter;

import lifestyle.viewmodel.StationCarparkViewModel;

public class ActivityLsstationCarParkBindingImpl extends ActivityLsstationCarParkBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBar, 1);
    sViewsWithIds.put(R.id.realTimeContainer, 2);
    sViewsWithIds.put(R.id.termsButton, 3);
    sViewsWithIds.put(R.id.mallButton, 4);
    sViewsWithIds.put(R.id.tabLayout, 5);
    sViewsWithIds.put(R.id.hiddenPromotionView, 6);
  }

  // 0x1: view model set, 0x2: pager adapter set, 0x4: full rebind
  private long mDirtyFlags = -1;

  public ActivityLsstationCarParkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 slots: root, the views with ids and the pager (binding_7), whose adapter is bound.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityLsstationCarParkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[1]
      , (android.widget.LinearLayout) bindings[2]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[4]
      , (com.google.android.material.tabs.TabLayout) bindings[5]
      , (View) bindings[6]
      , (androidx.viewpager.widget.ViewPager) bindings[7]
      );
    ((View) bindings[0]).setTag(null);
    this.viewPager.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setViewModel(@Nullable StationCarparkViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public void setPagerAdapter(@Nullable StationCarparkPagerAdapter pagerAdapter) {
    this.mPagerAdapter = pagerAdapter;
    synchronized(this) {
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.viewPager.setAdapter(mPagerAdapter);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }
}
