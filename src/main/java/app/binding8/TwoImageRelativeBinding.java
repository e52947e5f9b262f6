/*
 * Holds two images, a container LinearLayout and two RelativeLayout rows for one layout. A
 * subclass sets them once, and there are no bindable variables.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoImageRelativeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout rowOne;

  @NonNull
  public final RelativeLayout rowTwo;

  /**
   * imageOne and imageTwo share a type, as do rowOne and rowTwo. A swapped argument would
   * therefore compile and bind the wrong view.
   */
  protected TwoImageRelativeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageOne, ImageView imageTwo, LinearLayout container, RelativeLayout rowOne,
      RelativeLayout rowTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.container = container;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
  }
}
