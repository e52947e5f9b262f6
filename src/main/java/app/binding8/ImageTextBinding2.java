/*
 * Holds an icon, a title and a subtitle, an arrow image and a frame container for one layout.
 * There are no variables or setters, so the class only carries views that a subclass sets once.
 */
package app.binding8;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final FrameLayout container;

  /**
   * The two TextViews are adjacent parameters of the same type, so their order alone decides which
   * one becomes titleText.
   */
  protected ImageTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView titleText, TextView subtitleText, ImageView arrowImage,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.arrowImage = arrowImage;
    this.container = container;
  }
}
