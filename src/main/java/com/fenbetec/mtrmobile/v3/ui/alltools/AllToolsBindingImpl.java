package com.fenbetec.mtrmobile.v3.ui.alltools;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.station.ShadowButtonBase;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

/**
 * Binds v3_activity_all_tools: slot 0 is the root, tagged views come first, then the views with ids. Each variable sets its dirty bit; executeBindings has no expressions to run.
 */
public class AllToolsBindingImpl extends AllToolsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0, new String[] {"v3_layout_bottom_button"}, new int[] {5}, new int[] {R.layout.v3_layout_bottom_button});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.actionBar, 1);
    sViewsWithIds.put(R.id.adContainer, 2);
    sViewsWithIds.put(R.id.allToolsRecyclerView, 3);
    sViewsWithIds.put(R.id.appBarContent, 4);
    sViewsWithIds.put(R.id.editButton, 6);
    sViewsWithIds.put(R.id.frequentlyToolsRecyclerView, 7);
    sViewsWithIds.put(R.id.logoutContainer, 8);
    sViewsWithIds.put(R.id.placeholderRecyclerView, 9);
    sViewsWithIds.put(R.id.scrollView, 10);
  }

  @NonNull
  private final LinearLayout mboundView0;
  private long mDirtyFlags = -1;

  public AllToolsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private AllToolsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (MTRActionBar) bindings[1], (FrameLayout) bindings[2], (RecyclerView) bindings[3], (LinearLayout) bindings[4], (ShadowButtonBase) bindings[5], (TextView) bindings[6], (RecyclerView) bindings[7], (LinearLayout) bindings[8], (RecyclerView) bindings[9], (NestedScrollView) bindings[10]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.bottomButton);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    bottomButton.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (bottomButton.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setIsEdit(boolean isEdit) {
    this.mIsEdit = isEdit;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    bottomButton.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(bottomButton);
  }
}
