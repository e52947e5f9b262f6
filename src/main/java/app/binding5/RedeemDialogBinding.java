/*
 * Abstract binding for the redeem result dialog. It exposes the dialog's image, container, title
 * and button, and holds a CheckInOutResultViewModel that the concrete class binds into the title
 * and button text.
 */
package app.binding5;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.reward.CheckInOutResultViewModel;

public abstract class RedeemDialogBinding extends ViewDataBinding {
  public final ImageView image;

  public final LinearLayout container;

  public final TextView title;

  public final Button button;

  protected CheckInOutResultViewModel item;

  protected RedeemDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, LinearLayout container, TextView title, Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.container = container;
    this.title = title;
    this.button = button;
  }

  public abstract void setItem(CheckInOutResultViewModel item);
}
