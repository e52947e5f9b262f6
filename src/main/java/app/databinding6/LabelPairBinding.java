/*
 * Gives direct access to a layout with a LinearLayout on the left and two TextViews, top and
 * bottom; the constructor stores them and passes the rest to ViewDataBinding.
 */
package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LabelPairBinding extends ViewDataBinding {
  public final LinearLayout leftLabel;

  public final TextView topText;

  public final TextView bottomText;

  protected LabelPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout leftLabel, TextView topText, TextView bottomText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftLabel = leftLabel;
    this.topText = topText;
    this.bottomText = bottomText;
  }
}
