package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkPromotion;

/**
 * Binding of activity_lsstation_carpark_promotion_detail: the promotion's photo and title come
 * from the bound promotion; the page sets the description text (with its links) itself.
 */
public abstract class StationCarparkPromotionDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView description;

  @Nullable
  protected StationCarparkPromotion mPromotion;

  protected StationCarparkPromotionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView titleText, TextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.titleText = titleText;
    this.description = description;
  }

  public abstract void setPromotion(@Nullable StationCarparkPromotion promotion);
}
