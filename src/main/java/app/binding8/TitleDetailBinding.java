/*
 * Binds a detail row layout: a divider, a row container with icon, detail and extra containers
 * with an extra icon, and eight value texts. A title string arrives through the abstract setTitle
 * and sits in a protected field. All views are final and supplied together through the protected
 * constructor.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleDetailBinding extends ViewDataBinding {
  /**
   * Starts as null until setTitle is called; no other member shown here writes it.
   */
  protected String title;

  public final View leftDivider;

  public final LinearLayout rowContainer;

  public final ImageView rowIcon;

  public final LinearLayout detailContainer;

  public final LinearLayout extraContainer;

  public final ImageView extraIcon;

  public final TextView valueOne;

  public final TextView valueTwo;

  public final TextView valueThree;

  public final TextView valueFour;

  public final TextView valueFive;

  public final TextView valueSix;

  public final TextView valueSeven;

  public final TextView valueEight;

  protected TitleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View leftDivider, LinearLayout rowContainer, ImageView rowIcon, LinearLayout detailContainer,
      LinearLayout extraContainer, ImageView extraIcon, TextView valueOne, TextView valueTwo,
      TextView valueThree, TextView valueFour, TextView valueFive, TextView valueSix,
      TextView valueSeven, TextView valueEight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftDivider = leftDivider;
    this.rowContainer = rowContainer;
    this.rowIcon = rowIcon;
    this.detailContainer = detailContainer;
    this.extraContainer = extraContainer;
    this.extraIcon = extraIcon;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
    this.valueFive = valueFive;
    this.valueSix = valueSix;
    this.valueSeven = valueSeven;
    this.valueEight = valueEight;
  }

  /**
   * Abstract, so a subclass decides how the title reaches the views; callers supply it after
   * construction.
   */
  public abstract void setTitle(String title);

}
