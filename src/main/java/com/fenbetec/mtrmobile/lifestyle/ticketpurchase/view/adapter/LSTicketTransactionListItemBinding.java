/*
 * Binding for the cell_ls_ticket_transaction_item layout: it holds final references to the views
 * of a transaction row and offers inflate and bind entry points that return this type. The view
 * fields include three RelativeLayout containers plus text and image views, many of whose names
 * repeat with an Alipay suffix or an hr prefix. Every inflate and bind path ends in
 * ViewDataBinding with this layout ID and casts the result, so the object the library returns for
 * that layout must be a subclass of this type. The overloads without a component argument pass
 * null for it.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class LSTicketTransactionListItemBinding extends ViewDataBinding {
  public final ImageView arrow;

  public final ImageView arrowAlipay;

  public final TextView fare;

  public final TextView fareAlipay;

  public final TextView fareDollar;

  public final TextView fareLeft;

  public final ImageView hrArrow;

  public final TextView hrFare;

  public final TextView hrFareLeft;

  public final ImageView hrIvWay;

  public final TextView cyraNiaFrom;

  public final TextView cyraNiaTo;

  public final ImageView hrStateIndicator;

  public final TextView hrStateLabel;

  public final TextView hrTicketClassAndDate;

  public final TextView hrTvName;

  public final TextView hrTvType;

  public final LinearLayout hrlayName2;

  public final ImageView ivWay;

  public final LinearLayout layName2;

  public final RelativeLayout rlTicketCellAel;

  public final RelativeLayout rlTicketCellAlipay;

  public final RelativeLayout rlTicketCellHr;

  public final TextView route;

  public final TextView routeFrom;

  public final TextView routeTo;

  public final ImageView stateIndicator;

  public final ImageView stateIndicatorAlipay;

  public final TextView stateLabel;

  public final TextView stateLabelAlipay;

  public final TextView ticketClassAndDate;

  public final TextView ticketClassAndDateAlipay;

  public final TextView tvName;

  public final TextView tvType;

  /**
   * Takes every view already found in the layout and keeps it in a final field; the first three
   * arguments go straight to ViewDataBinding.
   */
  protected LSTicketTransactionListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrow, ImageView arrowAlipay, TextView fare,
      TextView fareAlipay, TextView fareDollar, TextView fareLeft, ImageView hrArrow,
      TextView hrFare, TextView hrFareLeft, ImageView hrIvWay, TextView cyraNiaFrom,
      TextView cyraNiaTo, ImageView hrStateIndicator, TextView hrStateLabel,
      TextView hrTicketClassAndDate, TextView hrTvName, TextView hrTvType,
      LinearLayout hrlayName2, ImageView ivWay, LinearLayout layName2,
      RelativeLayout rlTicketCellAel, RelativeLayout rlTicketCellAlipay,
      RelativeLayout rlTicketCellHr, TextView route, TextView routeFrom, TextView routeTo,
      ImageView stateIndicator, ImageView stateIndicatorAlipay, TextView stateLabel,
      TextView stateLabelAlipay, TextView ticketClassAndDate, TextView ticketClassAndDateAlipay,
      TextView tvName, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.arrowAlipay = arrowAlipay;
    this.fare = fare;
    this.fareAlipay = fareAlipay;
    this.fareDollar = fareDollar;
    this.fareLeft = fareLeft;
    this.hrArrow = hrArrow;
    this.hrFare = hrFare;
    this.hrFareLeft = hrFareLeft;
    this.hrIvWay = hrIvWay;
    this.cyraNiaFrom = cyraNiaFrom;
    this.cyraNiaTo = cyraNiaTo;
    this.hrStateIndicator = hrStateIndicator;
    this.hrStateLabel = hrStateLabel;
    this.hrTicketClassAndDate = hrTicketClassAndDate;
    this.hrTvName = hrTvName;
    this.hrTvType = hrTvType;
    this.hrlayName2 = hrlayName2;
    this.ivWay = ivWay;
    this.layName2 = layName2;
    this.rlTicketCellAel = rlTicketCellAel;
    this.rlTicketCellAlipay = rlTicketCellAlipay;
    this.rlTicketCellHr = rlTicketCellHr;
    this.route = route;
    this.routeFrom = routeFrom;
    this.routeTo = routeTo;
    this.stateIndicator = stateIndicator;
    this.stateIndicatorAlipay = stateIndicatorAlipay;
    this.stateLabel = stateLabel;
    this.stateLabelAlipay = stateLabelAlipay;
    this.ticketClassAndDate = ticketClassAndDate;
    this.ticketClassAndDateAlipay = ticketClassAndDateAlipay;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  public static LSTicketTransactionListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The value of the default component is discarded; null is what gets passed on as the
    // component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static LSTicketTransactionListItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated row is not
    // added to it.
    return (LSTicketTransactionListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cell_ls_ticket_transaction_item, root, attachToRoot, component);
  }

  public static LSTicketTransactionListItemBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with no component, and that overload inflates without a parent.
    return inflate(inflater, null);
  }

  @Deprecated
  public static LSTicketTransactionListItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // With no parent, the layout parameters declared on the layout's root are not applied, so the
    // caller must add the row to a container itself.
    return (LSTicketTransactionListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cell_ls_ticket_transaction_item, null, false, component);
  }

  public static LSTicketTransactionListItemBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    // Wraps a view that was already inflated from this layout, without inflating it again.
    return bind(view, null);
  }

  @Deprecated
  public static LSTicketTransactionListItemBinding bind(View view, Object component) {
    // The layout ID ties the view to this binding type, and the result is cast to it.
    return (LSTicketTransactionListItemBinding)ViewDataBinding.bind(component, view, R.layout.cell_ls_ticket_transaction_item);
  }
}
