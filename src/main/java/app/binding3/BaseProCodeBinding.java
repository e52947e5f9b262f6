/*
 * Base for a data-binding class: it holds the icon and title views it is built with, plus four
 * nullable variables that a subclass sets and then reads when binding.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseProCodeBinding extends ViewDataBinding {
  public final ImageView icon;
  public final TextView title;
  protected String date;
  protected Integer count;
  protected String titleText;
  protected String imageUrl;

  protected BaseProCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }
}
