/*
 * Holds an icon ImageView and a TextView of a small bound layout, both assigned once in the
 * protected constructor after ViewDataBinding is initialised.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final TextView textView;

  protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.textView = textView;
  }

}
