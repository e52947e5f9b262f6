/*
 * Holds the four views of a header layout: a container frame, left and right images, and a title
 * text. A concrete subclass locates them and passes them in. There are no nested bindings or
 * variables.
 */
package app.databinding.landmark;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final ImageView imageLeft;

  public final ImageView imageRight;

  public final TextView titleText;

  /**
   * Assignment is positional, so the caller must pass container, left image, right image and title
   * in that order.
   */
  protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView imageLeft, ImageView imageRight, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.titleText = titleText;
  }
}
