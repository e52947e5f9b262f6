package com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import app.search3.TicketSelectionViewModel;
import clickhandler.ClickHandler;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.FreeTicketAppBarBinding;
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.FreeTicketPageHeaderBinding;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds v3_activity_free_ticket_detail_page: slot 0 is the root, tagged views come first, then the views with ids. Each variable sets its dirty bit; executeBindings has no expressions to run.
 */
public class FreeTicketPageBindingImpl extends FreeTicketPageBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, new String[] {"v3_layout_free_ticket_app_bar", "v3_layout_free_ticket_page_header"}, new int[] {1, 2}, new int[] {R.layout.v3_layout_free_ticket_app_bar, R.layout.v3_layout_free_ticket_page_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pager, 3);
    sViewsWithIds.put(R.id.tabLayout, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;
  private long mDirtyFlags = -1;

  public FreeTicketPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FreeTicketPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2, (FreeTicketAppBarBinding) bindings[1], (FreeTicketPageHeaderBinding) bindings[2], (ViewPager) bindings[3], (TabLayout) bindings[4]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.appBar);
    setContainedBinding(this.header);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
    }
    appBar.invalidateAll();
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
    if (appBar.hasPendingBindings()) {
      return true;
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
  public void setTabAdapter(@Nullable TicketSelectionViewModel tabAdapter) {
    this.mTabAdapter = tabAdapter;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public void setViewState(@Nullable ClickHandler viewState) {
    this.mViewState = viewState;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    appBar.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(appBar);
    executeBindingsOn(header);
  }
}
