package com.fenbetec.mtrmobile.v3.ui.upload_receipt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.common.widget.SearchBox;
import app.receipt.SearchViewModel;

/**
 * Holds the views of the receipt option picker: close button, title, search box, option list and empty view; viewModel is the picker view model.
 */
public abstract class V3FragmentMellaViaSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchBox searchBar;

  @NonNull
  public final TextView titleText;

  @Nullable
  protected SearchViewModel mViewModel;

  protected V3FragmentMellaViaSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton,
      LinearLayout emptyView,
      RecyclerView recyclerView,
      SearchBox searchBar,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  @Nullable
  public SearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static V3FragmentMellaViaSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V3FragmentMellaViaSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (V3FragmentMellaViaSelectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_fragment_self_earn_select, root, attachToRoot, component);
  }

  @NonNull
  public static V3FragmentMellaViaSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static V3FragmentMellaViaSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static V3FragmentMellaViaSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (V3FragmentMellaViaSelectBinding) bind(component, view, R.layout.v3_fragment_self_earn_select);
  }
}
