package com.fenbetec.mtrmobile.v3.ui.contactus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.fenbetec.mtrmobile.R;

/**
 * Holds the views of the mall contact tab: the customer-service and leasing tabs and the hotline list; leasing tells which tab is chosen.
 */
public abstract class MallTabBinding extends ViewDataBinding {
  @NonNull
  public final TextView customerServiceTab;

  @NonNull
  public final RecyclerView hotLineRecyclerView;

  @NonNull
  public final TextView leasingTab;

  protected boolean mLeasing;

  protected MallTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView customerServiceTab,
      RecyclerView hotLineRecyclerView,
      TextView leasingTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customerServiceTab = customerServiceTab;
    this.hotLineRecyclerView = hotLineRecyclerView;
    this.leasingTab = leasingTab;
  }

  public abstract void setLeasing(boolean leasing);

  public boolean getLeasing() {
    return mLeasing;
  }

  @NonNull
  public static MallTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MallTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (MallTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_fragment_contact_us_mall_tab, root, attachToRoot, component);
  }

  @NonNull
  public static MallTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MallTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MallTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (MallTabBinding) bind(component, view, R.layout.v3_fragment_contact_us_mall_tab);
  }
}
