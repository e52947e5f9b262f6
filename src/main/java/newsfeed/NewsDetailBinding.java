/*
 * Declares the views of a news detail layout: name, address, distance and directions texts plus a
 * container and an icon, all stored as final fields. It has no variables; subclasses locate the
 * views and pass them in.
 */
package newsfeed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class NewsDetailBinding extends ViewDataBinding {
  public final TextView addressText;

  public final TextView distanceText;

  public final TextView howGoText;

  public final TextView nameText;

  public final ConstraintLayout ttpContainer;

  public final ImageView ttpIcon;

  /**
   * The order of the view arguments must match the casts the subclass makes from its bindings
   * array.
   */
  protected NewsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressText, TextView distanceText, TextView howGoText, TextView nameText,
      ConstraintLayout ttpContainer, ImageView ttpIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressText = addressText;
    this.distanceText = distanceText;
    this.howGoText = howGoText;
    this.nameText = nameText;
    this.ttpContainer = ttpContainer;
    this.ttpIcon = ttpIcon;
  }
}
