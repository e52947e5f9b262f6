/*
 * Exposes fourteen views of a card layout as final fields: a title, three value texts, four
 * labels, two row and two column containers, and the enclosing CardView. The class declares no
 * variables or setters, so it only gives typed references into an inflated layout. A concrete
 * subclass has to supply every view through the protected constructor.
 */
package app.binding8;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardGridBinding extends ViewDataBinding {
  public final TextView titleOne;

  public final LinearLayout rowOne;

  public final RelativeLayout rowTwo;

  public final TextView valueOne;

  public final TextView valueTwo;

  public final TextView valueThree;

  public final LinearLayout columnOne;

  public final LinearLayout columnTwo;

  public final RelativeLayout rowThree;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  public final TextView labelFour;

  public final CardView cardView;

  /**
   * Passes the component, root and observable-field count up to ViewDataBinding first, then stores
   * each view argument once; because the fields are final, a caller cannot swap a view after
   * construction.
   */
  protected CardGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleOne, LinearLayout rowOne, RelativeLayout rowTwo, TextView valueOne,
      TextView valueTwo, TextView valueThree, LinearLayout columnOne, LinearLayout columnTwo,
      RelativeLayout rowThree, TextView labelOne, TextView labelTwo, TextView labelThree,
      TextView labelFour, CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleOne = titleOne;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.columnOne = columnOne;
    this.columnTwo = columnTwo;
    this.rowThree = rowThree;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.cardView = cardView;
  }

}
