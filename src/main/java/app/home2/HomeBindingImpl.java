/*
 * Binds a screen layout whose root is a LinearLayout and which has no variables or expressions.
 * The constructor maps the tree into fifteen slots by id, passes fourteen of them to
 * AbstractHomeBinding, keeps slot 0 as the root, and marks the binding dirty. executeBindings only
 * clears that flag, so a rebind changes no views.
 */
package app.home2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;
import com.fenbetec.mtrmobile.v3.widget.NoScrollViewPager;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public class HomeBindingImpl extends AbstractHomeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers run from 1 to 14, with slot 0 for the root, which gives the 15 slots asked of
    // mapBindings.
    sViewsWithIds.put(R.ViewIds.actionBar, 1);
    sViewsWithIds.put(R.ViewIds.coordinatorLayout, 2);
    sViewsWithIds.put(R.ViewIds.mainContainer, 3);
    sViewsWithIds.put(R.ViewIds.promotionContainer, 4);
    sViewsWithIds.put(R.ViewIds.bannerViewPager, 5);
    sViewsWithIds.put(R.ViewIds.tabDots, 6);
    sViewsWithIds.put(R.ViewIds.slideContainer, 7);
    sViewsWithIds.put(R.ViewIds.topRectangleV, 8);
    sViewsWithIds.put(R.ViewIds.filterContainer, 9);
    sViewsWithIds.put(R.ViewIds.ll_sub_category_container, 10);
    sViewsWithIds.put(R.ViewIds.ll_sub_category, 11);
    sViewsWithIds.put(R.ViewIds.tv_sub_category, 12);
    sViewsWithIds.put(R.ViewIds.listViewPager, 13);
    sViewsWithIds.put(R.ViewIds.adContainer, 14);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  // state
  private long mDirtyFlags = -1L;

  public HomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parameter order of AbstractHomeBinding, not slot order. Slot 14 goes
    // second as adContainer, and slots 11 and 10 become ll_sub_category and
    // ll_sub_category_container.
    super(bindingComponent, root, 0
        , (MTRActionBar) bindings[1]
        , (FrameLayout) bindings[14]
        , (ViewPager2) bindings[5]
        , (CoordinatorLayout) bindings[2]
        , (LinearLayout) bindings[9]
        , (NoScrollViewPager) bindings[13]
        , (LinearLayout) bindings[11]
        , (LinearLayout) bindings[10]
        , (ConstraintLayout) bindings[3]
        , (RoundWrapperView) bindings[4]
        , (ShadowLayout) bindings[7]
        , (TabLayout) bindings[6]
        , (View) bindings[8]
        , (TextView) bindings[12]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's tag once it is held in a field; setRootTag then ties the root to this
    // binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves bit 0x1 set, so hasPendingBindings is true until the scheduled executeBindings runs.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Nothing is stored, and true is returned for every id.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // The base class was given zero observable fields, so this handler never reports a change.
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only resets the flags; with no bound expressions there is nothing to apply to views.
      mDirtyFlags = 0;
    }
  }
}
