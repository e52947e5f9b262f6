/*
 * Abstract view binding for a layout with a promotion image and a promotion text, holding those
 * views as final fields beside the carpark promotion that a subclass binds into them.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkPromotion;

public abstract class CarparkPromotionItemBinding extends ViewDataBinding {
  public final ImageView promoImage;

  public final TextView promoText;

  /**
   * The constructor does not set it, so it stays null until something assigns it.
   */
  protected StationCarparkPromotion mPromotion;

  protected CarparkPromotionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView promoImage, TextView promoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.promoImage = promoImage;
    this.promoText = promoText;
  }
}
