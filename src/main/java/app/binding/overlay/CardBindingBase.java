/*
 * Holds direct references to the five views of a card layout (a padding view, content and title
 * text, a blur-backed image and the title's container) so callers reach them without lookups; a
 * concrete subclass supplies the views.
 */
package app.binding.overlay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.widget.BlurBackgroundImageView;

public abstract class CardBindingBase extends ViewDataBinding {
  public final View bottomPadding;

  public final TextView contentV;

  public final BlurBackgroundImageView imageV;

  public final LinearLayout titleContainer;

  public final TextView titleV;

  protected CardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomPadding, TextView contentV, BlurBackgroundImageView imageV,
      LinearLayout titleContainer, TextView titleV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomPadding = bottomPadding;
    this.contentV = contentV;
    this.imageV = imageV;
    this.titleContainer = titleContainer;
    this.titleV = titleV;
  }
}
