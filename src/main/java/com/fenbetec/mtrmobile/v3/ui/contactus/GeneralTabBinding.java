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
 * Holds the views of the general contact tab: the problem-report text and the list of contact groups.
 */
public abstract class GeneralTabBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView contactRecyclerView;

  @NonNull
  public final TextView reportTextView;

  protected GeneralTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView contactRecyclerView,
      TextView reportTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactRecyclerView = contactRecyclerView;
    this.reportTextView = reportTextView;
  }

  @NonNull
  public static GeneralTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GeneralTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (GeneralTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_fragment_contact_us_general_tab, root, attachToRoot, component);
  }

  @NonNull
  public static GeneralTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GeneralTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static GeneralTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (GeneralTabBinding) bind(component, view, R.layout.v3_fragment_contact_us_general_tab);
  }
}
