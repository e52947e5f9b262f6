/*
 * Base data-binding class for a card layout. It keeps final references to the card's views, handed
 * in by a subclass constructor, and protected slots for the bindable values imageRes, title,
 * subtitle and date.
 */
package ui.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class ItemCardBinding extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  public final ImageView image;

  protected Integer imageRes;

  public final TextView titleText;

  protected String title;

  public final RelativeLayout viewButtonLayout;

  public final ShadowLayout okButtonShadow;

  public final TextView viewButtonText;

  public final ShadowLayout viewButtonShadow;

  public final TextView proCodeEarnText;

  protected String date;

  protected String subtitle;

  /**
   * The view parameters are in a different order from the field declarations, so a subclass must
   * pass each view in exactly this parameter order.
   */
  protected ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            ShadowLayout okButtonShadow, ShadowLayout viewButtonShadow, RelativeLayout rootLayout, ImageView image,
                            RelativeLayout viewButtonLayout, TextView viewButtonText, TextView proCodeEarnText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.okButtonShadow = okButtonShadow;
    this.viewButtonShadow = viewButtonShadow;
    this.rootLayout = rootLayout;
    this.image = image;
    this.viewButtonLayout = viewButtonLayout;
    this.viewButtonText = viewButtonText;
    this.proCodeEarnText = proCodeEarnText;
    this.titleText = titleText;
  }

  /**
   * Only title and date have abstract setters here. The setters for subtitle and imageRes are
   * declared only on the implementation.
   */
  public abstract void setTitle(String title);

  public abstract void setDate(String date);

}
