package com.fenbetec.mtrmobile.v3.ui.zalvelor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;

/**
 * Holds the Octopus number input: its background, the number field, the second field with its row, the hint, remark and clear texts.
 */
public abstract class OctopusInputBinding extends ViewDataBinding {
  @NonNull
  public final EditText etOctNumber;

  @NonNull
  public final EditText etSecondary;

  @NonNull
  public final LinearLayout inputBackground;

  @NonNull
  public final LinearLayout layoutSecondary;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvRemark;

  protected OctopusInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etOctNumber,
      EditText etSecondary,
      LinearLayout inputBackground,
      LinearLayout layoutSecondary,
      TextView tvClear,
      TextView tvHint,
      TextView tvRemark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etOctNumber = etOctNumber;
    this.etSecondary = etSecondary;
    this.inputBackground = inputBackground;
    this.layoutSecondary = layoutSecondary;
    this.tvClear = tvClear;
    this.tvHint = tvHint;
    this.tvRemark = tvRemark;
  }

  @NonNull
  public static OctopusInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OctopusInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (OctopusInputBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_layout_octopus_number_input, root, attachToRoot, component);
  }

  @NonNull
  public static OctopusInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OctopusInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static OctopusInputBinding bind(@NonNull View view, @Nullable Object component) {
    return (OctopusInputBinding) bind(component, view, R.layout.v3_layout_octopus_number_input);
  }
}
