/*
 * Holds a title and a subtitle TextView with matching String fields. No setters are declared, and
 * nothing here copies the strings into the views.
 */
package app.databinding6;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {
  public final TextView titleView;

  public final TextView subtitleView;

  protected String title;

  protected String subtitle;

  protected TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
