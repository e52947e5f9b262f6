/*
 * Adds references to two divider views, three column containers and four labels on top of
 * ItemTicketDetailRouteSjBinding. Construction goes through that parent's three-argument
 * constructor, so whatever the parent sets up runs before these fields are assigned. There are no
 * variables or setters, only fixed view references.
 */
package app.binding8;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FourColumnBinding extends app.databinding6.ItemTicketDetailRouteSjBinding {
  public final View dividerOne;

  public final View dividerTwo;

  public final LinearLayout columnOne;

  public final LinearLayout columnTwo;

  public final LinearLayout columnThree;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  public final TextView labelFour;

  protected FourColumnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerOne, View dividerTwo, LinearLayout columnOne, LinearLayout columnTwo,
      LinearLayout columnThree, TextView labelOne, TextView labelTwo, TextView labelThree,
      TextView labelFour) {
    // The parent receives only the component, root and field count; none of the nine views here
    // are passed to it, and each is stored only in this class.
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.columnOne = columnOne;
    this.columnTwo = columnTwo;
    this.columnThree = columnThree;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
  }

}
