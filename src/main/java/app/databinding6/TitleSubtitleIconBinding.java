/*
 * Stores a layout's title and subtitle TextViews and its icon ImageView as final fields, so
 * callers skip view lookups; the remaining constructor arguments go to ViewDataBinding.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleIconBinding extends ViewDataBinding {
  public final TextView title;

  public final TextView subtitle;

  public final ImageView icon;

  protected TitleSubtitleIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, TextView subtitle, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
    this.icon = icon;
  }
}
