package app.binding8;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds three images, a container and a label, with no bindable variables.
 */
public abstract class ThreeImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView labelText;

  /**
   * Views are stored in parameter order. The three ImageView arguments share a type, so a swap is
   * not caught at compile time.
   */
  protected ThreeImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftImage, ImageView centerImage, ImageView rightImage, FrameLayout container,
      TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftImage = leftImage;
    this.centerImage = centerImage;
    this.rightImage = rightImage;
    this.container = container;
    this.labelText = labelText;
  }
}
