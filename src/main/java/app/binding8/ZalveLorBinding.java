/*
 * Holds five value TextViews and two bindable variables, zalveLor and position, for one layout. A
 * subclass supplies the views, and this class declares no setters for the variables.
 */
package app.binding8;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMZalveLorResponse;

public abstract class ZalveLorBinding extends ViewDataBinding {
  @NonNull
  public final TextView valueOne;

  @NonNull
  public final TextView valueTwo;

  @NonNull
  public final TextView valueThree;

  @NonNull
  public final TextView valueFour;

  @NonNull
  public final TextView valueFive;

  /**
   * Typed as a transaction class nested in a network response class, and null until something sets
   * it.
   */
  @Bindable
  protected LSCRMZalveLorResponse.ZalveLorTransaction zalveLor;

  /**
   * Starts at 0 by Java default until something sets it.
   */
  @Bindable
  protected int position;

  protected ZalveLorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView valueOne, TextView valueTwo, TextView valueThree, TextView valueFour,
      TextView valueFive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
    this.valueFive = valueFive;
  }
}
