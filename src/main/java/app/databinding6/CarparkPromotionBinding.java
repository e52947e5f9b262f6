/*
 * Holds the views of a carpark promotion layout: a nested ImageButtonBarBinding as the header, an
 * LSFooterActionButton, an image, a container and two TextViews. The StationCarparkPromotion is
 * kept in a protected field. setPromotion is abstract, so a concrete subclass defines how a new
 * promotion is stored and pushed into these views.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkPromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public abstract class CarparkPromotionBinding extends ViewDataBinding {
  /**
   * This is a binding object rather than a view, so the header's own views are reached through its
   * fields.
   */
  public final ImageButtonBarBinding header;

  public final LSFooterActionButton actionButton;

  public final ImageView imageView;

  public final LinearLayout container;

  public final TextView titleText;

  public final TextView subtitleText;

  protected StationCarparkPromotion promotion;

  protected CarparkPromotionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButtonBarBinding header, LSFooterActionButton actionButton, ImageView imageView,
      LinearLayout container, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.actionButton = actionButton;
    this.imageView = imageView;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setPromotion(StationCarparkPromotion promotion);
}
