package com.fenbetec.mtrmobile.v3.ui.ticketpurchase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.ticketpurchase.AlipayTicketViewModel;
import com.fenbetec.mtrmobile.R;

/**
 * Holds the left tab of the Alipay ticket detail: the ticket texts and the remaining rides; viewModel is the Alipay ticket view model.
 */
public abstract class AlipayDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRemainRides;

  @NonNull
  public final View clRemainRidesLine;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView ticketNotice;

  @NonNull
  public final TextView ticketTitle;

  @NonNull
  public final TextView ticketType;

  @NonNull
  public final TextView tvRemainRide;

  @NonNull
  public final TextView validPeriod;

  @Nullable
  protected AlipayTicketViewModel mViewModel;

  protected AlipayDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRemainRides,
      View clRemainRidesLine,
      TextView textView4,
      TextView textView6,
      TextView textView8,
      TextView ticketNotice,
      TextView ticketTitle,
      TextView ticketType,
      TextView tvRemainRide,
      TextView validPeriod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRemainRides = clRemainRides;
    this.clRemainRidesLine = clRemainRidesLine;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.textView8 = textView8;
    this.ticketNotice = ticketNotice;
    this.ticketTitle = ticketTitle;
    this.ticketType = ticketType;
    this.tvRemainRide = tvRemainRide;
    this.validPeriod = validPeriod;
  }

  public abstract void setViewModel(@Nullable AlipayTicketViewModel viewModel);

  @Nullable
  public AlipayTicketViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AlipayDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlipayDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (AlipayDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_alipay_detail_left_tab, root, attachToRoot, component);
  }

  @NonNull
  public static AlipayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AlipayDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AlipayDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (AlipayDetailBinding) bind(component, view, R.layout.v3_alipay_detail_left_tab);
  }
}
