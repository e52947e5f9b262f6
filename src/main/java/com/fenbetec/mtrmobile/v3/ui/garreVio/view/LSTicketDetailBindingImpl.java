package com.fenbetec.mtrmobile.v3.ui.garreVio.view;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import ticket.viewmodel.TicketPurchaseViewModel;

/**
 * Binds v3_activity_ticket_detail: slot 0 is the root, tagged views come first, then the views with ids. Each variable sets its dirty bit; executeBindings has no expressions to run.
 */
public class LSTicketDetailBindingImpl extends LSTicketDetailBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.backButton, 1);
    sViewsWithIds.put(R.id.bannerArrow, 2);
    sViewsWithIds.put(R.id.bannerLayout, 3);
    sViewsWithIds.put(R.id.bannerMessage, 4);
    sViewsWithIds.put(R.id.detailText, 5);
    sViewsWithIds.put(R.id.detailWebView, 6);
    sViewsWithIds.put(R.id.earnPoints, 7);
    sViewsWithIds.put(R.id.octopusSectionToggle, 8);
    sViewsWithIds.put(R.id.originalPrice, 9);
    sViewsWithIds.put(R.id.points, 10);
    sViewsWithIds.put(R.id.priceLayout, 11);
    sViewsWithIds.put(R.id.purchaseButton, 12);
    sViewsWithIds.put(R.id.salesPeriodToggle, 13);
  }

  @NonNull
  private final LinearLayout mboundView0;
  private long mDirtyFlags = -1;

  public LSTicketDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private LSTicketDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (LinearLayout) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (WebView) bindings[6], (TextView) bindings[7], (LinearLayout) bindings[8], (TextView) bindings[9], (LinearLayout) bindings[10], (LinearLayout) bindings[11], (TextView) bindings[12], (LinearLayout) bindings[13]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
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
  public void setViewModel(@Nullable TicketPurchaseViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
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
  }
}
