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

  /** The notice card's frame and text under the names the fast-exit result page reads them by. */
  @NonNull
  public final FrameLayout noticeLayout;
  @NonNull
  public final TextView noticeText;
  /** Its arrow and dismiss buttons, found by id (null where the layout has none). */
  public final View arrowButton;
  public final View dismissButton;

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
    this.noticeLayout = container;
    this.noticeText = labelText;
    this.arrowButton = _root.findViewById(com.fenbetec.mtrmobile.R.id.arrowButton);
    this.dismissButton = _root.findViewById(com.fenbetec.mtrmobile.R.id.dismissButton);
  }
}
