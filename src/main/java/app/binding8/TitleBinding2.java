/*
 * Holds a single title TextView for a bound layout, set once in the protected constructor.
 */
package app.binding8;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding2 extends ViewDataBinding {
  public final TextView titleView;

  protected TitleBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

}
