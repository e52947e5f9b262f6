package com.fenbetec.mtrmobile.v3.ui.zalvelor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.OctopusInputBinding;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel.ZalveLorLiveDataViewModel;

/**
 * Holds the views of the link-Octopus sheet: root and content layouts, close button, title, the Octopus number input and the confirm button; viewModel keeps the entered numbers.
 */
public abstract class ConvertInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final OctopusInputBinding layoutInput;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView tvTitle;

  @Nullable
  protected ZalveLorLiveDataViewModel mViewModel;

  protected ConvertInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm,
      LinearLayout contentLayout,
      ImageView ivClose,
      OctopusInputBinding layoutInput,
      FrameLayout rootLayout,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.contentLayout = contentLayout;
    this.ivClose = ivClose;
    this.layoutInput = layoutInput;
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable ZalveLorLiveDataViewModel viewModel);

  @Nullable
  public ZalveLorLiveDataViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ConvertInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConvertInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ConvertInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_link_oct_bottom_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ConvertInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ConvertInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ConvertInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ConvertInfoBinding) bind(component, view, R.layout.v3_link_oct_bottom_dialog_fragment);
  }
}
