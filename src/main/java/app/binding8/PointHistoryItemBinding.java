/*
 * Abstract view binding for one row of a points history list: five text views for date, title,
 * amount, balance and status, two divider views, and the transaction history entry the row shows,
 * kept in a protected field.
 */
package app.binding8;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMProfilePointResponse;

public abstract class PointHistoryItemBinding extends ViewDataBinding {
  public final TextView dateText;

  public final TextView titleText;

  public final TextView amountText;

  public final View divider;

  public final TextView balanceText;

  public final TextView statusText;

  public final View bottomDivider;

  /**
   * The constructor does not set it, so it stays null until assigned.
   */
  protected LSCRMProfilePointResponse.PointTrxHistory mPointTrxHistory;

  protected PointHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateText, TextView titleText, TextView amountText, View divider,
      TextView balanceText, TextView statusText, View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
    this.titleText = titleText;
    this.amountText = amountText;
    this.divider = divider;
    this.balanceText = balanceText;
    this.statusText = statusText;
    this.bottomDivider = bottomDivider;
  }
}
