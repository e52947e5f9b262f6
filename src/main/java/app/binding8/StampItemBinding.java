/*
 * Abstract view binding for a stamp entry layout. It holds a root linear layout with a stamp
 * image, a divider and an info layout of five text views for title, date, count, status and
 * description. It declares no data variable of its own; the constructor only stores the views a
 * subclass passes in.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StampItemBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  public final ImageView stampImage;

  public final View divider;

  public final LinearLayout infoLayout;

  public final TextView titleText;

  public final TextView dateText;

  public final TextView countText;

  public final TextView statusText;

  public final TextView descriptionText;

  protected StampItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, ImageView stampImage, View divider, LinearLayout infoLayout,
      TextView titleText, TextView dateText, TextView countText, TextView statusText,
      TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.stampImage = stampImage;
    this.divider = divider;
    this.infoLayout = infoLayout;
    this.titleText = titleText;
    this.dateText = dateText;
    this.countText = countText;
    this.statusText = statusText;
    this.descriptionText = descriptionText;
  }
}
