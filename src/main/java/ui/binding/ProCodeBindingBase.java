/*
 * Abstract data-binding base that holds the icon and title views a subclass passes in, plus four
 * protected variables that the subclass's setters store and its binding pass reads.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProCodeBindingBase extends ViewDataBinding {

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleView;

  protected String earnAmount;

  protected String earnText;

  protected Integer position;

  protected String proCode;

  protected ProCodeBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleView = titleView;
  }
}
